package ru.elteza.ae3.console;

import java.io.PrintStream;

/**
 * Stand-in for the host engine's console: each message is one line of the output.
 */
public class Console {
	private final PrintStream output;

	public Console(final PrintStream output) {
		this.output = output;
	}

	public void sendMessage(final String message) {
		this.output.println(message);
	}
}
