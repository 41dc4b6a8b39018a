package com.ibm.rational.clearquest.testmanagement.ui.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.rational.clearquest.cqjni.CQEntity;

import org.junit.jupiter.api.Test;

/**
 * J48: a form's browse button finds its file through the record's parent, so a test case that is
 * not yet in a plan gets the reason back on the form instead of a file chooser.
 */
class CQTMBrowseHookDelegatorTest {

	@Test
	void browsingFromATestCaseWithoutAPlanAsksForTheParent() throws Exception {
		TMTestSupport.services();
		// The record is built but never submitted, and no parent plan is set, so the hook has no
		// parent to find the file through.
		CQEntity testCase = TMTestSupport.session(TMTestSupport.registeredLogin()).BuildEntity("tmtestcase");
		testCase.SetFieldValue("headline", "Not in a plan yet");

		String reply = new TestCaseFileBrowse().runHook(testCase, "FileBrowse", null);

		assertEquals("Parent must be set", reply);
	}
}
