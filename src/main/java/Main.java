import ru.elteza.ae3.console.shell.Shell;
import ru.elteza.shell.ExtraShellCommands;

/**
 * Referencing ExtraShellCommands loads the class, and its static block registers the command.
 * Then the shell runs the lines typed on standard input.
 */
public final class Main {
	public static void main(final String[] args) {
		ExtraShellCommands.initialize();
		Shell.run(System.in, System.out);
	}
}
