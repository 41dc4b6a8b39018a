/*
 * Checks that pressing OK keeps a build that was set in advance even when no table row was picked.
 * A BTBuild record is submitted with a build system ID and loaded as an artifact. It is then set
 * as the current build before the dialog opens without blocking. okPressed is called directly, and
 * the selected artifact must equal that build.
 */
package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BuildRecord;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.UITestSupport;

import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/**
 * The build dialog of a run or an import: OK keeps the build shown as selected.
 */
class BuildRecordBrowseDialogTest {

	@Test
	void okKeepsAPresetBuildNotPickedInTheTable() throws Exception {
		Shell shell = new Shell(UITestSupport.display());
		TMTestSupport.ui();
		ProviderLocation location = TMTestSupport.login();
		String id = TMTestSupport.submit(location, "BTBuild", "Build_System_ID", "build-7");
		Artifact build = TMTestSupport.artifact(location, "BTBuild", id);
		BuildRecordBrowseDialog dialog = new BuildRecordBrowseDialog(shell, new String[] { "Build_System_ID" },
			location.getArtifactType("BTBuild"), true, "");
		dialog.setCurrentBuild(new BuildRecord(build));
		// Without this, open would wait until the dialog closed and the test could never reach
		// okPressed.
		dialog.setBlockOnOpen(false);
		dialog.open();

		dialog.okPressed();

		assertEquals(build, dialog.getSelectedArtifact());
	}
}
