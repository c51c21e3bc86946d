package ru.elteza.ae3.base;

/**
 * Stand-in for the host engine's array value: a fixed list of strings.
 */
public class BaseArray {
	final String[] items;

	public BaseArray(final String... items) {
		this.items = items;
	}

	public int length() {
		return this.items.length;
	}
}
