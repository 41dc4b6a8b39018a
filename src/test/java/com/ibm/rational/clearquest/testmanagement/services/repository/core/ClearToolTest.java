/*
 * Tests the source-control command wrapper by overriding its exec hook in two ways.
 * RecordingClearTool stores each command line, with the program cut down to its file name, and
 * feeds back one fixed answer as standard output. ScriptedClearTool writes a shell script into a
 * temporary directory and runs it through the inherited exec in place of the tool. Recorded
 * commands are compared as lists of words, and scripted runs are judged by what the script prints
 * or appends to a file. The services plug-in is started once before all tests.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;

/**
 * J50: the source-control commands the view registration and log commit run through cleartool
 * (an outside program: the commands are recorded here instead of run, or run by a small script in
 * its place).
 */
class ClearToolTest {

	@BeforeAll
	static void startServices() throws Exception {
		TMTestSupport.services();
	}

	static class RecordingClearTool extends ClearTool {
		List<List<String>> commands = new ArrayList<List<String>>();
		String answer;

		protected void exec(String[] cmdArray, Vector so, Vector se, File dir) {
			List<String> cmd = new ArrayList<String>(Arrays.asList(cmdArray));
			// Element 0 may be a full path to the tool, and only its file name is kept, so a path
			// ending in cleartool is recorded as just "cleartool".
			cmd.set(0, new File(cmd.get(0)).getName());
			commands.add(cmd);
			// Standard output is cleared and then holds at most the one answer line, so a null
			// answer gives empty output; standard error is always left empty.
			if (so != null) {
				so.clear();
				if (answer != null)
					so.add(answer);
			}
			if (se != null)
				se.clear();
		}
	}

	/** Runs the commands with a shell script in place of cleartool. */
	static class ScriptedClearTool extends ClearTool {
		String tool;

		ScriptedClearTool(Path dir, String script) throws IOException {
			// The script is written under the name cleartool into the test's directory, and it
			// needs the execute bit because exec launches it as a program.
			tool = Files.writeString(dir.resolve("cleartool"), "#!/bin/sh\n" + script).toString();
			new File(tool).setExecutable(true);
		}

		protected void exec(String[] cmdArray, Vector so, Vector se, File dir) {
			String[] cmd = cmdArray.clone();
			// Only the program is swapped; the arguments stay as the wrapper built them, so the
			// script sees the subcommand as $1.
			cmd[0] = tool;
			super.exec(cmd, so, se, dir);
		}
	}

	@Test
	void checkoutAndCheckinCarryTheSubcommandAndCommentOptions() throws Exception {
		RecordingClearTool tool = new RecordingClearTool();

		// Both flags are set and there is a comment, which gives -c "run 12", -reserved and
		// -ptime; the checkin with a null comment gives -nc, -identical and -ptime, as asserted
		// below.
		tool.checkout("/vobs/tests/log.txt", "run 12", true, true);
		tool.checkin("/vobs/tests/log.txt", null);

		assertEquals(List.of("cleartool", "checkout", "-c", "run 12", "-reserved", "-ptime", "/vobs/tests/log.txt"), tool.commands.get(0));
		assertEquals(List.of("cleartool", "checkin", "-nc", "-identical", "-ptime", "/vobs/tests/log.txt"), tool.commands.get(1));
	}

	@Test
	void aDirectoryIsInAViewWhenTheWorkingViewQueryNamesOne() {
		RecordingClearTool tool = new RecordingClearTool();
		String dir = System.getProperty("java.io.tmpdir");

		// The view query's answer decides the result: "** NONE **" gives false and a view name
		// such as tester_view gives true, while the same pwv -short -wdview command is sent both
		// times.
		tool.answer = "** NONE **";
		boolean outside = tool.isDirInView(dir);
		tool.answer = "tester_view";
		boolean inside = tool.isDirInView(dir);

		assertEquals(List.of("cleartool", "pwv", "-short", "-wdview"), tool.commands.get(0));
		assertEquals(List.of(false, true), List.of(outside, inside));
	}

	@Test
	void isLatestOfAnOrdinaryFileComparesItWithTheLastVersion(@TempDir Path view) throws Exception {
		Path log = Files.writeString(view.resolve("log.txt"), "passed");
		// For ls the script prints the fourth argument followed by @@/main/2 as the current
		// version, and for lsvtree it lists versions 1 and 2 under the sixth argument. The current
		// version equals the last one listed, so isLatest must be true.
		ClearTool tool = new ScriptedClearTool(view, "case $1 in ls) echo \"$4@@/main/2\";; lsvtree) echo \"$6/1\"; echo \"$6/2\";; esac\n");

		assertTrue(tool.isLatest(log.toString()));
	}

	@Test
	void aDirectoryAddedWithAWarningIsCheckedIn(@TempDir Path view) throws Exception {
		Path logs = Files.createDirectory(view.resolve("logs"));
		Path ran = view.resolve("ran.txt");
		// The script appends every argument line to ran.txt, answers -version, and on mkelem
		// writes only a warning to standard error. The test requires that the directory is still
		// checked in with -nc, so a warning must not stop the add.
		ClearTool tool = new ScriptedClearTool(view, "echo \"$*\" >> " + ran + "\ncase $1 in -version) echo 'ClearCase version 9';;"
			+ " mkelem) echo 'cleartool: Warning: The parent directory is not the latest version.' >&2;; esac\n");

		tool.addElementToClearCase(logs.toString(), "Log file", SourceControlManager.DIRECTORY);

		assertTrue(Files.readAllLines(ran).contains("checkin -nc " + logs));
	}
}
