package com.ibm.rational.clearquest.testmanagement.services.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SMBMount;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * J45/J47: logs and scripts are recorded by their share (UNC) path; elsewhere than on Windows a
 * path inside a mounted SMB share converts to the share's path.
 */
class PathExTest {

	/**
	 * The system property that names the command SMBMount runs to list the mounts.
	 */
	static final String MOUNT_COMMAND = "com.ibm.rational.testmanagement.services.repository.core.MountCommand";

	@Test
	void aPathInAMountedShareConvertsToTheSharePath(@TempDir Path dir) throws Exception {
		TMTestSupport.services();
		Path mount = Files.createDirectories(dir.resolve("mnt"));
		Path command = dir.resolve("mounts.sh");
		// One listing line that maps the share //build/tests to the temporary folder.
		Files.writeString(command, "#!/bin/sh\necho '//build/tests on " + mount + " type smbfs (rw)'\n");
		command.toFile().setExecutable(true);
		System.setProperty(MOUNT_COMMAND, command.toString());
		SMBMount.getInstance().recalculateMountPoints();
		try {
			// The mount prefix becomes the share with a leading \\ and the rest keeps its forward
			// slashes: <mount>/logs/run.execution gives \\build/tests/logs/run.execution.
			assertEquals("\\\\build/tests/logs/run.execution", new PathEx(mount + "/logs/run.execution").toUNC().toString());
		} finally {
			// Restored even on failure, so other tests see the real mount listing.
			System.clearProperty(MOUNT_COMMAND);
			SMBMount.getInstance().recalculateMountPoints();
		}
	}
}
