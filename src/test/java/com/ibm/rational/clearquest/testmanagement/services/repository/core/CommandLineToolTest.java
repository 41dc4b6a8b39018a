package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * A command that writes much to its error output before its output still finishes, and both are
 * read.
 */
class CommandLineToolTest {

	@Test
	void aCommandWithLongErrorOutputFinishes() {
		Vector so = new Vector();
		Vector se = new Vector();

		// 20000 lines go to error output before anything goes to output. Unless error output is
		// read while the command runs, the command can block and the 30 second limit fails the
		// test.
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> new CommandLineTool().exec(
			new String[] { "/bin/sh", "-c", "yes warning | head -n 20000 >&2; echo done" }, so, se, null));

		assertEquals(List.of("done"), so);
		// Every error line is kept, one line per element.
		assertEquals(20000, se.size());
	}
}
