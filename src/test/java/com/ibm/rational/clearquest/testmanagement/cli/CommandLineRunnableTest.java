package com.ibm.rational.clearquest.testmanagement.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SMBMount;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * J47: the command line application answers each command on standard output, ending every reply
 * with the completion marker.
 */
class CommandLineRunnableTest {

	/** Elsewhere than on Windows a log in a mounted share is read from its mounted path. */
	@Test
	void aLogInAMountedShareIsFoundForTheCommit(@TempDir Path dir) throws Exception {
		// The services must start before the registered login, so that the application can find
		// the provider.
		TMTestSupport.services();
		ProviderLocation location = TMTestSupport.registeredLogin();
		// The test case is filed under plan SAMPL00000007.
		String testCase = TMTestSupport.submit(location, "tmtestcase", "headline", "CLI share case", "parentplan", "SAMPL00000007");
		// Commit takes this display name of the configured test case.
		String ctc = TMTestSupport.submit(location, "tmconfiguredtestcase", "headline", "CLI share", "testcase", testCase, "configuration", "Default");
		Path mount = Files.createDirectories(dir.resolve("mnt"));
		Path log = Files.writeString(mount.resolve("run.execution"), "");
		Path command = dir.resolve("mounts.sh");
		// The script prints one mount-listing line that maps the share //build/logs to the
		// temporary folder.
		Files.writeString(command, "#!/bin/sh\necho '//build/logs on " + mount + " type smbfs (rw)'\n");
		command.toFile().setExecutable(true);
		// SMBMount runs this command in place of the system's mount listing; recalculating makes
		// it read the listing now.
		System.setProperty("com.ibm.rational.testmanagement.services.repository.core.MountCommand", command.toString());
		SMBMount.getInstance().recalculateMountPoints();
		try {
			String reply = commit(ctc, log.toString());

			// the commit goes on past the log (the empty log itself is then refused)
			assertFalse(reply.contains("does not exist"), reply);
		} finally {
			// The property is cleared and the mounts are recalculated even when the test fails, so
			// later tests see the real listing.
			System.clearProperty("com.ibm.rational.testmanagement.services.repository.core.MountCommand");
			SMBMount.getInstance().recalculateMountPoints();
		}
	}

	/** The replies to a login and a commit of the log, as the application writes them. */
	static String commit(String ctc, String log) throws Exception {
		// Each command goes on its own line: a login first, then the commit that needs it.
		Marshaller m = new Marshaller();
		return replies("login" + m.packLoginParams("admin", "admin", "SAMPLE", "SAMPL") + "\n"
			+ "commit" + m.packCommitParams(ctc, log, "Iteration 1", null, "b1", null) + "\n");
	}

	/** The replies of the application to the command lines. */
	static String replies(String input) throws Exception {
		// The console streams are saved and put back in the finally block, so later tests still
		// write to the real console.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream(input.getBytes()));
			// Autoflush makes every reply reach the buffer before run returns.
			System.setOut(new PrintStream(reply, true));
			// The input ends after the last command, so run returns once both commands are
			// answered.
			new CommandLineRunnable().run(null);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return reply.toString();
	}

	/** A wrong password is answered with the login failure, and the next command is still read. */
	@Test
	void aWrongPasswordIsAnsweredAndTheNextLoginStillRead() throws Exception {
		TMTestSupport.services();
		TMTestSupport.registeredLogin();
		Marshaller m = new Marshaller();

		String reply = replies("login" + m.packLoginParams("admin", "wrong", "SAMPLE", "SAMPL") + "\n"
			+ "login" + m.packLoginParams("admin", "admin", "SAMPLE", "SAMPL") + "\n");

		// Every reply, the failure message or the empty reply of a successful login, is followed
		// by the completion marker.
		assertEquals("Login failed for user admin.\n" + Marshaller.COMMAND_COMPLETE + "\n"
			+ "\n" + Marshaller.COMMAND_COMPLETE + "\n", reply);
	}

	/** Logs are committed by their share (UNC) path, so a purely local path is refused. */
	@Test
	void loginThenCommitOfALogOutsideAShareIsAnsweredWithTheReason() throws Exception {
		TMTestSupport.services();
		ProviderLocation location = TMTestSupport.registeredLogin();
		String testCase = TMTestSupport.submit(location, "tmtestcase", "headline", "CLI case", "parentplan", "SAMPL00000007");
		String ctc = TMTestSupport.submit(location, "tmconfiguredtestcase", "headline", "CLI", "testcase", testCase, "configuration", "Default");

		// This path is under no mounted share, so it has no UNC form; the login before it still
		// answers with an empty line.
		String reply = commit(ctc, "/no/such/log.execution");

		assertEquals("\n" + Marshaller.COMMAND_COMPLETE + "\n"
			+ "The path cannot be converted to a UNC path.\n" + Marshaller.COMMAND_COMPLETE + "\n", reply);
	}
}
