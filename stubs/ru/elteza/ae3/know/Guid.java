package ru.elteza.ae3.know;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the host engine's id: a name-based UUID.
 */
public final class Guid {
	private final UUID uuid;

	private Guid(final UUID uuid) {
		this.uuid = uuid;
	}

	public static Guid forString(final String string) {
		return new Guid(UUID.nameUUIDFromBytes(string.getBytes(StandardCharsets.UTF_8)));
	}
}
