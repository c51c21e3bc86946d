package ru.elteza.ae3.vfs;

import ru.elteza.ae3.exec.ExecProcess;

/**
 * Stand-in for the host engine's storage: one in-memory tree, kept while the program runs.
 */
public final class Storage {
	private static final Entry ROOT = new Entry(null, "");

	static {
		ROOT.doSetContainer();
	}

	/**
	 * The entry at that path from the root ("/" is the root); null where a part is missing and no
	 * link type is given, or where a part above it is no container.
	 */
	public static Entry getRelative(final ExecProcess ctx, final String path, final TreeLinkType type) {
		Entry entry = ROOT;
		for (final String key : path.split("/")) {
			if (entry == null) {
				return null;
			}
			if (!key.isEmpty()) {
				entry = entry.isContainer() ? entry.getContentElement(key, type) : null;
			}
		}
		return entry;
	}
}
