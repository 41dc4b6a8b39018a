/*
 * Checks that a local script path inside a mounted share is stored as a cqtm URI naming its file
 * location, and that the URI resolves back to the same path. Setup runs once for the class. It
 * writes a mount listing that maps //server/share onto the temporary folder, logs in, and submits
 * a registry and a file location whose folders lie in that share. It then builds a project on the
 * registry. The mount command is named and the mount points recalculated before the project calls
 * resolveUNC, so the project sees the temporary folder as the share.
 */
package com.ibm.rational.clearquest.testmanagement.services.uri;

import static com.ibm.rational.clearquest.testmanagement.TMTestSupport.artifact;
import static com.ibm.rational.clearquest.testmanagement.TMTestSupport.submit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SMBMount;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * J45: a result or script file picked on this computer is stored relative to the file location
 * that holds it, and resolves back to the local file. The location is a share (\\server\share),
 * mounted here at a temporary folder as the mount listing reports it.
 */
class URITest {

	/**
	 * Static, so one folder is shared by both tests; it is the mount point and also holds the
	 * listing script.
	 */
	@TempDir
	static Path mount;

	static CQProject project;

	@BeforeAll
	static void shareAndLocation() throws Exception {
		Display.getDefault();
		TMTestSupport.services().registerEclipseUI(new EclipseUI());
		TMTestSupport.services().registerWorkspaceUI(null); // a test run has no Eclipse workspace
		Path listing = mount.resolve("mounts.sh");
		// One listing line, e.g. with the folder /tmp/j1 it prints "//server/share on /tmp/j1 type
		// smbfs".
		Files.writeString(listing, "#!/bin/sh\necho '//server/share on " + mount + " type smbfs'\n");
		listing.toFile().setExecutable(true);
		// Names the script as the mount command by its full path.
		System.setProperty("com.ibm.rational.testmanagement.services.repository.core.MountCommand", listing.toString());
		SMBMount.getInstance().recalculateMountPoints();

		ProviderLocation location = TMTestSupport.login();
		submit(location, "tmassetregistry", "name", "Shared Registry");
		// The script and log folders are UNC paths under \\server\share, so files under
		// mount/scripts belong to Team Scripts.
		submit(location, "tmfileLocation", "name", "Team Scripts", "assetregistry", "Shared Registry",
			"scriptfileslocation", "file:\\\\server\\share\\scripts", "logfileslocation", "file:\\\\server\\share\\logs",
			"assetregistrycmmanaged", "0", "logscmmanaged", "0");
		project = new CQProject(artifact(location, "tmassetregistry", "Shared Registry"));
		project.resolveUNC();
	}

	@Test
	void aFileInALocationIsStoredRelativeAndResolvesBack() throws Exception {
		File script = mount.resolve("scripts/login/check.rec").toFile();

		// Converts the local path against the project; a path that no location covers throws.
		URI uri = new URI(script.getPath(), "", 2, project);
		// Parses the string form back, as a stored value would be read.
		URI stored = new URI(uri.toString(), "", true);

		assertEquals("cqtm://Team Scripts/login/check.rec", uri.toString());
		assertEquals("Team Scripts", stored.getFileLocationName());
		assertEquals(script.getPath(), stored.toPath(project, null, 2, "Manual").toString());
	}

	@Test
	void aFileOutsideEveryLocationCannotBeReferenced() {
		// /elsewhere is not under the temporary folder, so no share and no location contains it.
		assertThrows(CQServiceException.class, () -> new URI("/elsewhere/check.rec", "", 2, project));
	}
}
