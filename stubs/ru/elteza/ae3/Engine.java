package ru.elteza.ae3;

import java.util.SplittableRandom;

/**
 * Stand-in for the host engine: only the random numbers that the shell command asks for.
 */
public final class Engine {
	/** Steps its seed by an odd gamma and mixes it one-to-one, so no value repeats within a run. */
	private static final SplittableRandom RANDOM = new SplittableRandom();

	public static synchronized long createRandom() {
		return RANDOM.nextLong();
	}
}
