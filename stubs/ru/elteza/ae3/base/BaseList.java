package ru.elteza.ae3.base;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the host engine's list value: a list that is its own base value.
 */
public class BaseList<E> extends ArrayList<E> {
	public BaseList(final Collection<? extends E> items) {
		super(items);
	}

	public BaseList<E> baseValue() {
		return this;
	}
}
