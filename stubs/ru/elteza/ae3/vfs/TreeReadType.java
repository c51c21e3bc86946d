package ru.elteza.ae3.vfs;

/**
 * Stand-in for the host engine's choice of children to read: ANY reads those of every link type.
 */
public enum TreeReadType {
	ANY
}
