package ru.elteza.ae3.base;

/**
 * Stand-in for the host engine's value helpers.
 */
public final class Base {
	public static String getString(final BaseArray array, final int index, final String defaultValue) {
		return index >= 0 && index < array.length() ? array.items[index] : defaultValue;
	}
}
