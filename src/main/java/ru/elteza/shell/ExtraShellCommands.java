/*
 * Its static block registers CommandFuck; initialize() only forces that block to run.
 */
package ru.elteza.shell;

import ru.elteza.ae3.console.shell.Shell;

public class ExtraShellCommands {
	static {
		Shell.registerCommand(new CommandFuck());
	}

	public static boolean initialize() {
		return true;
	}
}
