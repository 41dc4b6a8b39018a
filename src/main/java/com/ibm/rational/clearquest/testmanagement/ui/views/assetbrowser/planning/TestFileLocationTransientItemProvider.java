/*
 * Supplies a child node for the TMFileLocation records of one test file artifact. The artifact and
 * the file-location folder display name go to the superclass constructor, and all child lookup is
 * inherited.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestRecordTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserConstants;

public class TestFileLocationTransientItemProvider extends TestRecordTransientItemProvider {
	public TestFileLocationTransientItemProvider(CQArtifact testFile) {
		super(TestAssetBrowserConstants.TM_FILE_LOCATION_FOLDER_DISPLAY_NAME, testFile);
	}

	protected String getArtifactTypeName() {
		return "TMFileLocation";
	}

}
