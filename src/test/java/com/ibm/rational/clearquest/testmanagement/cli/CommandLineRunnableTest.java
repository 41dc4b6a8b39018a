package com.ibm.rational.clearquest.testmanagement.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * J47: the command line application answers each command on standard output, ending every reply
 * with the completion marker.
 */
class CommandLineRunnableTest {

	/** Logs are committed by their share (UNC) path, so a purely local path is refused. */
	@Test
	void loginThenCommitOfALogOutsideAShareIsAnsweredWithTheReason() throws Exception {
		TMTestSupport.services();
		ProviderLocation location = TMTestSupport.registeredLogin();
		String testCase = TMTestSupport.submit(location, "tmtestcase", "headline", "CLI case", "parentplan", "SAMPL00000007");
		String ctc = TMTestSupport.submit(location, "tmconfiguredtestcase", "headline", "CLI", "testcase", testCase, "configuration", "Default");

		Marshaller m = new Marshaller();
		String input = "login" + m.packLoginParams("admin", "admin", "SAMPLE", "SAMPL") + "\n"
			+ "commit" + m.packCommitParams(ctc, "/no/such/log.execution", "Iteration 1", null, "b1", null) + "\n";
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream(input.getBytes()));
			System.setOut(new PrintStream(reply, true));
			new CommandLineRunnable().run(null);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}

		assertEquals("\n" + Marshaller.COMMAND_COMPLETE + "\n"
			+ "The path cannot be converted to a UNC path.\n" + Marshaller.COMMAND_COMPLETE + "\n", reply.toString());
	}
}
