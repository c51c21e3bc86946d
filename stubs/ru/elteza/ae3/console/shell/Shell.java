package ru.elteza.ae3.console.shell;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import ru.elteza.ae3.console.Console;
import ru.elteza.ae3.exec.ExecProcess;

/**
 * Stand-in for the host engine's console shell: keeps the registered commands and runs typed
 * lines, one command a line, until the input ends.
 */
public final class Shell {
	private static final Map<String, AbstractShellCommand> COMMANDS = new HashMap<>();

	public static void registerCommand(final AbstractShellCommand command) {
		COMMANDS.put(command.getName(), command);
	}

	/**
	 * One string for each letter after the dash: "-13k" gives "1", "3" and "k".
	 */
	public static Set<String> calculateOptions(final String options) {
		final Set<String> result = new HashSet<>();
		for (final char letter : options.substring(1).toCharArray()) {
			result.add(String.valueOf(letter));
		}
		return result;
	}

	public static void run(final InputStream input, final PrintStream output) {
		final Console console = new Console(output);
		final Scanner scanner = new Scanner(input);
		while (scanner.hasNextLine()) {
			final String[] words = scanner.nextLine().trim().split("\\s+");
			final AbstractShellCommand command = COMMANDS.get(words[0]);
			if (command != null) {
				command.clone().execCallImpl(new ExecProcess(console, words));
			} else if (!words[0].isEmpty()) {
				console.sendMessage(words[0] + ": no such command");
			}
		}
	}
}
