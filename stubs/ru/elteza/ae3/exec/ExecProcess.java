package ru.elteza.ae3.exec;

import ru.elteza.ae3.base.BaseArray;
import ru.elteza.ae3.console.Console;

/**
 * Stand-in for the host engine's process of one call: the typed words, the command's name at
 * index 0, and the console they came from.
 */
public class ExecProcess extends BaseArray {
	private final Console console;

	public ExecProcess(final Console console, final String... words) {
		super(words);
		this.console = console;
	}

	public Console getConsole() {
		return this.console;
	}

	public ExecStateCode vmRaise(final String message) {
		this.console.sendMessage("Error: " + message);
		return ExecStateCode.ERROR;
	}

	public ExecStateCode vmSetCallResultTrue() {
		return ExecStateCode.RETURN;
	}

	public ExecStateCode vmSetCallResultUndefined() {
		return ExecStateCode.RETURN;
	}
}
