/*
 * Submits two test logs that differ only in verdict, then asks getImage for each with the same
 * overlay flag and remote list. It checks that the two images are not the same object.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils;

import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.UITestSupport;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The asset browser's icons of test records. */
class TestAssetBrowserUtilTest {

	/** A remotely mastered failed log keeps the fail icon after a passed one was shown. */
	@Test
	void overlaidIconsOfLogsFollowTheirVerdicts() throws Exception {
		UITestSupport.display();
		TMTestSupport.ui();
		ProviderLocation location = TMTestSupport.login();
		CQArtifact passed = (CQArtifact) TMTestSupport.artifact(location, "TMTestLog",
			TMTestSupport.submit(location, "tmtestlog", "headline", "passed run", "verdict", "pass"));
		CQArtifact failed = (CQArtifact) TMTestSupport.artifact(location, "TMTestLog",
			TMTestSupport.submit(location, "tmtestlog", "headline", "failed run", "verdict", "fail"));
		// The same one-element list is used for both calls, so only the verdict differs between
		// them.
		List<String> remote = List.of("masteredremotely");

		// Arguments are evaluated left to right, so the passed icon is built before the failed
		// one.
		assertNotSame(TestAssetBrowserUtil.getImage(passed, true, remote), TestAssetBrowserUtil.getImage(failed, true, remote));
	}
}
