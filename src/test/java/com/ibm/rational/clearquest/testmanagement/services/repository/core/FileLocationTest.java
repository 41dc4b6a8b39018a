/*
 * Exercises FileLocation and CQProject against the sample records. The first test saves a new
 * location and reads it back from its tmfileLocation record. The second submits a location whose
 * paths lie on a share. It points the mount listing at a script that maps that share onto a
 * temporary folder. It then checks that a local path under that folder resolves to the new
 * location.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import static com.ibm.rational.clearquest.testmanagement.TMTestSupport.artifact;
import static com.ibm.rational.clearquest.testmanagement.TMTestSupport.submit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * J42: registering a file location of an asset registry creates its record, and the location
 * reads back from the record.
 */
class FileLocationTest {

	@Test
	void aRegisteredLocationIsSavedAsARecordOfTheRegistry() throws Exception {
		Display.getDefault();
		TMTestSupport.services();
		ProviderLocation location = TMTestSupport.login();
		submit(location, "tmassetregistry", "name", "Plans Registry");
		// Wraps the registry record just submitted; the location saved below belongs to it.
		CQProject project = new CQProject(artifact(location, "tmassetregistry", "Plans Registry"));

		// Each path comes with a flag, false for scripts and true for logs; the assertions below
		// expect isUnderCM(2) to give the first flag and isUnderCM(1) the second.
		FileLocation created = new FileLocation(project, "Nightly", new URI("/data/nightly/scripts", "", false), false,
			new URI("/data/nightly/logs", "", false), true);
		created.save();

		Artifact record = artifact(location, "tmfileLocation", "Plans Registry Nightly"); // keyed by registry and name
		assertEquals("Plans Registry", CQBridge.getFieldValue(record, "assetregistry"));
		FileLocation read = new FileLocation(project, record);
		assertEquals("/data/nightly/scripts", read.getScriptPath());
		assertEquals("/data/nightly/logs", read.getLogPath());
		assertFalse(read.isUnderCM(2));
		assertTrue(read.isUnderCM(1));
	}

	/** A script in a folder named "scripts" of a new location belongs to that location, not to the shipped one. */
	@Test
	void aScriptBelongsToTheLocationThatHoldsIt(@TempDir Path mount) throws Exception {
		Display.getDefault();
		TMTestSupport.services().registerEclipseUI(new EclipseUI());
		TMTestSupport.services().registerWorkspaceUI(null); // a test run has no Eclipse workspace
		// The script prints one mount line that maps //server/share onto the temporary folder, so
		// SMBMount treats that folder as the share.
		Path listing = Files.writeString(mount.resolve("mounts.sh"), "#!/bin/sh\necho '//server/share on " + mount + " type smbfs'\n");
		listing.toFile().setExecutable(true);
		System.setProperty("com.ibm.rational.testmanagement.services.repository.core.MountCommand", listing.toString());
		// Rereads the listing now that the property names the script; until then the earlier
		// listing stays in use.
		SMBMount.getInstance().recalculateMountPoints();
		ProviderLocation location = TMTestSupport.login();
		// Both paths are file: URLs on the share, so a local path can only match them through the
		// mount listing.
		submit(location, "tmfileLocation", "name", "Web Tests", "assetregistry", "Sample Registry",
			"scriptfileslocation", "file:\\\\server\\share\\web\\scripts", "logfileslocation", "file:\\\\server\\share\\web\\logs",
			"assetregistrycmmanaged", "0", "logscmmanaged", "0");
		CQProject project = new CQProject(artifact(location, "tmassetregistry", "Sample Registry"));
		// Called before the lookup so that the locations' share paths are resolved against the
		// mount read above.
		project.resolveUNC();

		// The local path lies in web/scripts under the mount, i.e. share path
		// \\server\share\web\scripts, the script location of Web Tests.
		assertEquals("Web Tests", project.findLocationContaining(mount + "/web/scripts/web.testsuite", 2).getName());
	}
}
