package ru.elteza.ae3.vfs;

/**
 * Stand-in for the host engine's kinds of link from a container to its child.
 */
public enum TreeLinkType {
	PUBLIC_TREE_REFERENCE, HIDDEN_TREE_REFERENCE, PRODUCT_REFERENCE, HIDDEN_FIELD_REFERENCE, PUBLIC_FIELD_REFERENCE
}
