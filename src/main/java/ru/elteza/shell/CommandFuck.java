/*
 * Registers a shell command that stress-tests the storage tree by building a generated hierarchy
 * under a given path and running timed passes over it. execCallImpl parses an optional option word
 * and a path, then calls fuck once for each selected level, lowest first. Each fuck call creates a
 * fresh root and runs its passes in a fixed order: create collections, set last-modified, add
 * primitives, traverse, then optionally delete. Each recursion helper walks the subtree
 * depth-first and returns how many entries it touched, and fuck prints that count with the elapsed
 * time.
 */
package ru.elteza.shell;

import java.util.Set;

import ru.elteza.ae3.Engine;
import ru.elteza.ae3.base.Base;
import ru.elteza.ae3.base.BaseArray;
import ru.elteza.ae3.base.BaseList;
import ru.elteza.ae3.console.Console;
import ru.elteza.ae3.console.shell.AbstractShellCommand;
import ru.elteza.ae3.console.shell.Shell;
import ru.elteza.ae3.exec.ExecProcess;
import ru.elteza.ae3.exec.ExecStateCode;
import ru.elteza.ae3.help.Format;
import ru.elteza.ae3.know.Guid;
import ru.elteza.ae3.vfs.Entry;
import ru.elteza.ae3.vfs.EntryContainer;
import ru.elteza.ae3.vfs.Storage;
import ru.elteza.ae3.vfs.TreeLinkType;
import ru.elteza.ae3.vfs.TreeReadType;

public class CommandFuck extends AbstractShellCommand {
	/**
	 * Single value written into every primitive field by recursionCreatePrimitives.
	 */
	private final Guid primitive = Guid.forString("ru.elteza.ae3.vfs.fucker");

	@Override
	public CommandFuck clone() {
		// Returns the same instance rather than a copy; the only state it holds is the final
		// primitive Guid.
		return this;
	}

	@Override
	public ExecStateCode execCallImpl(final ExecProcess ctx) {
		final Console console = ctx.getConsole();
		final BaseArray arguments = ctx;
		final int length;
		{
			// Shows the manual unless arguments.length() is at least 2, or at least 3 when options
			// are given.
			int argumentIndex = 1;
			if (argumentIndex >= (length = arguments.length())) {
				console.sendMessage(getManual());
				return ctx.vmSetCallResultUndefined();
			}
			// The word at index 1 counts as options only if it starts with '-'; otherwise it is
			// taken as the path, so 'fuck /a' runs level 2 with deletion.
			final String options = Base.getString(arguments, argumentIndex, "");
			final Set<String> calculateOptions;
			// Without an option argument the defaults apply: level 2 only, followed by deletion. Options
			// that name no level still run level 2.
			if (options.startsWith("-")) {
				// The parsed set is checked below for the entries "1" to "6" and "k", and the path
				// moves on to the next argument.
				calculateOptions = Shell.calculateOptions(options);
				argumentIndex++;
			} else {
				calculateOptions = null;
			}
			if (argumentIndex >= length) {
				console.sendMessage(getManual());
				return ctx.vmSetCallResultUndefined();
			}
			final String name = Base.getString(arguments, argumentIndex, "");
			// The path is resolved relative to the process context; a missing entry or a
			// non-container raises an error instead of setting a result.
			final Entry node = Storage.getRelative(ctx, name, null);
			if (node == null) {
				return ctx.vmRaise("Not found!");
			}
			if (!node.isContainer()) {
				return ctx.vmRaise("not a container.");
			}
			// 'k' turns off only the delete stage; every other stage still runs.
			final boolean doDelete = calculateOptions == null || !calculateOptions.contains("k");
			if (calculateOptions != null && calculateOptions.contains("1")) {
				console.sendMessage("nano fuck");
				this.fuck(console, node, 1, doDelete);
			}
			// The digit check runs on the raw option word, not on the set: '-k' has no digit, so
			// level 2 runs, while '-13' runs levels 1 and 3 and skips level 2.
			if (calculateOptions == null || calculateOptions.contains("2") || !options.matches(".*[1-6].*")) {
				console.sendMessage("micro fuck");
				this.fuck(console, node, 2, doDelete);
			}
			if (calculateOptions != null && calculateOptions.contains("3")) {
				console.sendMessage("milli fuck");
				this.fuck(console, node, 3, doDelete);
			}
			if (calculateOptions != null && calculateOptions.contains("4")) {
				console.sendMessage("centi fuck");
				this.fuck(console, node, 4, doDelete);
			}
			if (calculateOptions != null && calculateOptions.contains("5")) {
				console.sendMessage("great fuck");
				this.fuck(console, node, 5, doDelete);
			}
			if (calculateOptions != null && calculateOptions.contains("6")) {
				console.sendMessage("mega fuck");
				this.fuck(console, node, 6, doDelete);
			}
		}
		// Selected levels run one after another, each under its own root, so '-12k' leaves two
		// separate hierarchies under the target.
		return ctx.vmSetCallResultTrue();
	}

	private void fuck(final Console console, final Entry entryForFuck, final int fuckLevel, final boolean doDelete) {

		// Each call gets its own child of the target, named from Engine.createRandom(), and every
		// later pass starts from this root, so the target's other children are never read or
		// changed.
		final String fuckrootKey = "fuck-" + Engine.createRandom();
		console.sendMessage("Creating fuck root: key=" + fuckrootKey);
		{
			final long time = System.currentTimeMillis();
			final EntryContainer fuckroot;
			{
				final Entry entry = entryForFuck.toContainer().getContentElement(fuckrootKey, TreeLinkType.PUBLIC_TREE_REFERENCE).baseValue();
				// This is checked only when assertions are enabled; without them, a null entry
				// fails at doSetContainer.
				assert entry != null : "Content should not be NULL when mode is defined, entry class is: " + entryForFuck.getClass().getName();
				entry.doSetContainer();
				fuckroot = entry.toContainer();
			}
			console.sendMessage("Done, took: " + Format.Compact.toPeriod(System.currentTimeMillis() - time));
			console.sendMessage("Creating collection hierarchy (" + fuckLevel + " levels)...");
			{
				final long time2 = System.currentTimeMillis();
				// At level 2 this reports 110 collections: 10 under the root, plus 10 under each
				// of those.
				final int count = this.recursionCreateCollection(fuckLevel, fuckroot, console);
				console.sendMessage("Done, created: " + count + " collections, took: " + Format.Compact.toPeriod(System.currentTimeMillis() - time2));
			}
			{
				console.sendMessage("Updating last-modified...");
				final long time2 = System.currentTimeMillis();
				final int count = this.recursionUpdateModified(fuckroot, time2, console);
				console.sendMessage("Done, updated: " + count + " items, took: " + Format.Compact.toPeriod(System.currentTimeMillis() - time2));
			}
			{
				console.sendMessage("Creating primitives...");
				final long time2 = System.currentTimeMillis();
				final int count = this.recursionCreatePrimitives(fuckroot, console);
				console.sendMessage("Done, created: " + count + " primitives, took: " + Format.Compact.toPeriod(System.currentTimeMillis() - time2));
			}
			{
				console.sendMessage("Traversing hierarchy...");
				final long time2 = System.currentTimeMillis();
				final int count = this.recursionTraverse(fuckroot, console);
				console.sendMessage("Done, visited: " + count + " items, took: " + Format.Compact.toPeriod(System.currentTimeMillis() - time2));
			}
			if (doDelete) {
				console.sendMessage("Deleting hierarchy...");
				final long time2 = System.currentTimeMillis();
				final int count = this.recursionDelete(fuckroot, console);
				console.sendMessage("Done, deleted: " + count + " items, took: " + Format.Compact.toPeriod(System.currentTimeMillis() - time2));
			} else {
				// When deletion is skipped, the root and its whole hierarchy stay under the
				// target.
				console.sendMessage("Deleting hierarchy, SKIPPED according to arguments.");
			}
		}
	}

	@Override
	public String getDescription() {
		return "Abuse of underlying filesystem";
	}

	@Override
	public String getManual() {
		return "Usage: fuck -123456k <path>\r\n\t" + this.getDescription() + //
				".\r\n\tDefault fuck level is 2." + //
				"\r\n\t'k' - means to keep files (no delete stage).";
	}

	@Override
	public String getName() {
		return "fuck";
	}

	/**
	 * Creates ten child containers under entry (three public, three hidden and four product
	 * references), each named from Engine.createRandom(), and recurses into each one with the
	 * level reduced by one. The result counts what was created below entry, not entry itself:
	 * level 1 gives 10, level 2 gives 10 + 100 = 110, and level L gives the sum of 10^k for k from
	 * 1 to L.
	 */
	int recursionCreateCollection(final int fuckLevel, final EntryContainer entry, final Console console) {
		// Level 0 creates nothing, which ends the recursion.
		if (fuckLevel == 0) {
			return 0;
		}
		int result = 0;
		{
			/** public branch */
			for (int i = 3; i > 0; i--) {
				final Entry createEntry;
				{
					createEntry = entry.getContentElement(String.valueOf(Engine.createRandom()), TreeLinkType.PUBLIC_TREE_REFERENCE).baseValue();
					createEntry.doSetContainer();
					result++;
				}
				result += this.recursionCreateCollection(fuckLevel - 1, //
						createEntry.toContainer(), //
						console //
				);
			}
		}
		{
			/** hidden branch */
			for (int i = 3; i > 0; i--) {
				final Entry createEntry;
				{
					createEntry = entry.getContentElement(String.valueOf(Engine.createRandom()), TreeLinkType.HIDDEN_TREE_REFERENCE).baseValue();
					createEntry.doSetContainer();
					result++;
				}
				result += this.recursionCreateCollection(fuckLevel - 1, //
						createEntry.toContainer(), //
						console //
				);
			}
		}
		{
			/** product branch */
			for (int i = 4; i > 0; i--) {
				final Entry createEntry;
				{
					createEntry = entry.getContentElement(String.valueOf(Engine.createRandom()), TreeLinkType.PRODUCT_REFERENCE).baseValue();
					createEntry.doSetContainer();
					result++;
				}
				result += this.recursionCreateCollection(fuckLevel - 1, //
						createEntry.toContainer(), //
						console //
				);
			}
		}
		return result;
	}

	/**
	 * Adds the hidden field 'field1' and the public field 'field2', both holding primitive, to
	 * entry, then recurses into each child container listed under TreeReadType.ANY. Non-container
	 * children add nothing, so the result counts two for each container reached.
	 */
	int recursionCreatePrimitives(final EntryContainer entry, final Console console) {
		assert entry.isExist() : "Should exist here!";
		int result = 0;
		entry.getContentElement("field1", TreeLinkType.HIDDEN_FIELD_REFERENCE).baseValue().doSetPrimitive(this.primitive);
		result++;
		entry.getContentElement("field2", TreeLinkType.PUBLIC_FIELD_REFERENCE).baseValue().doSetPrimitive(this.primitive);
		result++;
		final BaseList<Entry> list = entry.getContentCollection(TreeReadType.ANY).baseValue();
		for (final Entry nextEntry : list) {
			assert nextEntry.isExist() : "Should exist here!";
			if (nextEntry.isContainer()) {
				result += this.recursionCreatePrimitives(nextEntry.toContainer(), console);
			}
		}
		return result;
	}

	/**
	 * Deletes depth-first: every child is unlinked before entry itself, and entry is counted too,
	 * so a root with two leaf children returns 3.
	 */
	int recursionDelete(final EntryContainer entry, final Console console) {
		assert entry.isExist() : "Should exist here!";
		int result = 0;
		final BaseList<Entry> list = entry.getContentCollection(TreeReadType.ANY).baseValue();
		for (final Entry nextEntry : list) {
			assert nextEntry.isExist() : "Should exist here!";
			if (nextEntry.isContainer()) {
				result += this.recursionDelete(nextEntry.toContainer(), console);
			} else {
				nextEntry.doUnlink();
				result++;
			}
		}
		entry.doUnlink();
		result++;
		return result;
	}

	/**
	 * Counts one for each non-container and one for each container, entry included; it reads the
	 * tree but changes nothing.
	 */
	int recursionTraverse(final EntryContainer entry, final Console console) {
		assert entry.isExist() : "Should exist here!";
		int result = 0;
		final BaseList<Entry> list = entry.getContentCollection(TreeReadType.ANY).baseValue();
		for (final Entry nextEntry : list) {
			assert nextEntry.isExist() : "Should exist here!";
			if (nextEntry.isContainer()) {
				result += this.recursionTraverse(nextEntry.toContainer(), console);
			} else {
				result++;
			}
		}
		result++;
		return result;
	}

	/**
	 * Sets date on each leaf, then on entry once its children are done. Leaves are asserted to
	 * match exactly, while containers are compared only to the whole second: 1234567 and 1234000
	 * both give 1234.
	 */
	int recursionUpdateModified(final EntryContainer entry, final long date, final Console console) {
		assert entry.isExist() : "Should exist here!";
		int result = 0;
		final BaseList<Entry> list = entry.getContentCollection(TreeReadType.ANY).baseValue();
		for (final Entry nextEntry : list) {
			assert nextEntry.isExist() : "Should exist here!";
			if (nextEntry.isContainer()) {
				result += this.recursionUpdateModified(nextEntry.toContainer(), date, console);
			} else {
				nextEntry.doSetLastModified(date);
				assert nextEntry.getLastModified() == date : "Should be equal here!";
				result++;
			}
		}
		entry.doSetLastModified(date);
		assert entry.getLastModified() / 1000 == date / 1000 : "Should be equal here, " + entry.getLastModified() + " != " + date;
		result++;
		return result;
	}
}
