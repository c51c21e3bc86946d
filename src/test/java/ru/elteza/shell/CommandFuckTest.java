/*
 * Runs the command that ExtraShellCommands registers through the stub Shell, typing lines into it
 * as UTF-8 input and reading everything it prints back as one string. Each test checks a different
 * part of the command: the counts it prints for each level, the order in which levels run, whether
 * it keeps or deletes its trees, the manual it shows when no path is given, and its errors.
 * Storage keeps one static tree for the whole run, so trees left by one call or test are still
 * there for the next. For that reason, sizes are compared with a count taken earlier, and trees
 * are found by the key the command prints.
 */
package ru.elteza.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import ru.elteza.ae3.console.shell.Shell;
import ru.elteza.ae3.vfs.Storage;
import ru.elteza.ae3.vfs.TreeReadType;

/**
 * Types lines at the shell with the command as ExtraShellCommands registers it, and reads what it
 * prints and what the storage then holds; the command's asserts run too.
 */
public class CommandFuckTest {
	/**
	 * Runs every typed line until the input ends and returns all the output. The PrintStream
	 * flushes on each line, so nothing is lost before the output is read.
	 */
	private static String type(final String lines) {
		ExtraShellCommands.initialize();
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		Shell.run(new ByteArrayInputStream(lines.getBytes(StandardCharsets.UTF_8)), new PrintStream(output, true, StandardCharsets.UTF_8));
		return output.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Gives the absolute path of the first printed root, so "key=fuck-12-3" gives "/fuck-12-3".
	 * The assert fails the test when no root was printed.
	 */
	private static String firstRoot(final String output) {
		final Matcher matcher = Pattern.compile("key=(fuck-[-0-9]+)").matcher(output);
		assertTrue(matcher.find());
		return "/" + matcher.group(1);
	}

	/**
	 * Counts the existing children at a path. A null link type makes getRelative look entries up
	 * without creating them.
	 */
	private static int size(final String path) {
		return Storage.getRelative(null, path, null).toContainer().getContentCollection(TreeReadType.ANY).baseValue().size();
	}

	@Test
	public void pathAloneRunsLevelTwoAndDeletesIt() {
		// The tree outlives each test, so the check is against this count, not zero.
		final int before = size("/");
		final String output = type("fuck /\n");
		assertTrue(output.startsWith("micro fuck\nCreating fuck root: key=fuck-"));
		// Passing the expected text as the assert message names which count is missing.
		for (final String count : new String[] { "created: 110 collections", "updated: 111 items", "created: 222 primitives", "visited: 333 items", "deleted: 333 items" }) {
			assertTrue(count, output.contains(count));
		}
		assertEquals(before, size("/"));
	}

	@Test
	public void levelsRunInAscendingOrderAndKIsKeepingTheTrees() {
		// The options become the set "3", "1" and "k", so the order in which they are typed cannot
		// decide the order of the runs.
		final String output = type("fuck -31k /\n");
		assertTrue(output.indexOf("nano fuck") < output.indexOf("milli fuck"));
		for (final String count : new String[] { "created: 10 collections", "visited: 33 items", "created: 1110 collections", "updated: 1111 items", "created: 2222 primitives", "visited: 3333 items" }) {
			assertTrue(count, output.contains(count));
		}
		assertFalse(output.contains("deleted:"));
		// A limit of -1 keeps trailing empty pieces, so a match at the very end still counts;
		// pieces minus one is the number of matches.
		assertEquals(2, output.split("SKIPPED according to arguments.", -1).length - 1);
		final String nano = firstRoot(output);
		assertEquals(12, size(nano));
		// Runs without "k", so the tree this call builds inside nano is deleted again, and nano
		// keeps its 12 children.
		final String inside = type("fuck -1 " + nano + "\n");
		assertTrue(inside.contains("deleted: 33 items"));
		assertEquals(12, size(nano));
	}

	@Test
	public void noPathShowsTheManual() {
		// A bare name and options without a path must each print the manual once.
		final String output = type("fuck\nfuck -2\n");
		assertEquals(2, output.split("Usage: fuck -123456k <path>", -1).length - 1);
		assertFalse(output.contains("fuck root"));
	}

	@Test
	public void pathToNothingOrToAFieldRaises() {
		// Keeps a level-one tree, which gives an existing container to point at.
		final String kept = firstRoot(type("fuck -1k /\n"));
		assertEquals("Error: Not found!\n", type("fuck " + kept + "/nosuch\n"));
		assertEquals("Error: not a container.\n", type("fuck -1 " + kept + "/field2\n"));
	}
}
