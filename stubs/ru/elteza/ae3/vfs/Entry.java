package ru.elteza.ae3.vfs;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.elteza.ae3.base.BaseList;
import ru.elteza.ae3.know.Guid;

/**
 * Stand-in for the host engine's storage entry: a node of an in-memory tree, which exists once it
 * is written into its parent as a container or a field, and until it is unlinked.
 */
public class Entry implements EntryContainer {
	private final Entry parent;

	private final String key;

	private Map<String, Entry> children;

	private Guid primitive;

	private long lastModified;

	Entry(final Entry parent, final String key) {
		this.parent = parent;
		this.key = key;
	}

	public Entry baseValue() {
		return this;
	}

	@Override
	public boolean isExist() {
		return this.parent == null || this.parent.children != null && this.parent.children.get(this.key) == this;
	}

	public boolean isContainer() {
		return this.children != null;
	}

	public EntryContainer toContainer() {
		return this;
	}

	@Override
	public Entry getContentElement(final String key, final TreeLinkType type) {
		final Entry child = this.children.get(key);
		return child != null || type == null ? child : new Entry(this, key);
	}

	@Override
	public BaseList<Entry> getContentCollection(final TreeReadType type) {
		return new BaseList<>(this.children.values());
	}

	public void doSetContainer() {
		if (this.children == null) {
			this.children = new LinkedHashMap<>();
		}
		this.primitive = null;
		this.link();
	}

	public void doSetPrimitive(final Guid value) {
		this.children = null;
		this.primitive = value;
		this.link();
	}

	private void link() {
		if (this.parent != null) {
			this.parent.children.put(this.key, this);
		}
	}

	@Override
	public void doUnlink() {
		this.parent.children.remove(this.key, this);
	}

	@Override
	public void doSetLastModified(final long date) {
		this.lastModified = date;
	}

	@Override
	public long getLastModified() {
		return this.lastModified;
	}
}
