package ru.elteza.ae3.exec;

/**
 * Stand-in for the host engine's state of a finished call.
 */
public enum ExecStateCode {
	RETURN, ERROR
}
