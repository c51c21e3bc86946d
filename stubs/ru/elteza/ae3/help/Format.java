package ru.elteza.ae3.help;

/**
 * Stand-in for the host engine's formatting helpers.
 */
public final class Format {
	/**
	 * Short forms.
	 */
	public static final class Compact {
		/**
		 * Milliseconds as "15ms", "2.3s" or "4m 5s".
		 */
		public static String toPeriod(final long millis) {
			if (millis < 1000) {
				return millis + "ms";
			}
			if (millis < 60000) {
				return millis / 1000 + "." + millis % 1000 / 100 + "s";
			}
			return millis / 60000 + "m " + millis / 1000 % 60 + "s";
		}
	}
}
