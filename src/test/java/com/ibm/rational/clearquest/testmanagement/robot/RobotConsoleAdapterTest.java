package com.ibm.rational.clearquest.testmanagement.robot;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The same console adapter browses logs and scripts: each call of enumSelectableObjects sets up
 * the tree for the file type asked for.
 */
class RobotConsoleAdapterTest {

	@Test
	void browsingScriptsAfterLogsShowsRobotProjects(@TempDir Path dir) {
		RobotConsoleAdapter adapter = new RobotConsoleAdapter();
		String[] names = { "Project" };
		String[] paths = { dir.toString() };
		// Logs are browsed first, so the second call must replace the tree that the first call
		// built.
		adapter.enumSelectableObjects("Robot", names, paths, IConsoleAdapter.FILE_TYPE_LOG);
		adapter.enumSelectableObjects("Robot", names, paths, IConsoleAdapter.FILE_TYPE_SCRIPT);
		// The root is a RobotProject only if the second call rebuilt the tree for scripts.
		assertTrue(adapter.getRootObjects()[0] instanceof RobotProject);
	}
}
