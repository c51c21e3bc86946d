package ru.elteza.ae3.vfs;

import ru.elteza.ae3.base.BaseList;

/**
 * Stand-in for the host engine's container entry: an entry that holds children by key.
 */
public interface EntryContainer {
	boolean isExist();

	/**
	 * The child under that key; one not yet written when a link type is given, else null.
	 */
	Entry getContentElement(String key, TreeLinkType type);

	/**
	 * A copy of the existing children.
	 */
	BaseList<Entry> getContentCollection(TreeReadType type);

	void doSetLastModified(long date);

	long getLastModified();

	void doUnlink();
}
