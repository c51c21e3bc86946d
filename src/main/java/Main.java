import ru.elteza.shell.ExtraShellCommands;

/**
 * Referencing ExtraShellCommands loads the class, and its static block registers the command.
 */
public final class Main {
	public static void main(final String[] args) {
		ExtraShellCommands.initialize();
	}
}
