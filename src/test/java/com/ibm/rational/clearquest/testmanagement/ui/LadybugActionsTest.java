package com.ibm.rational.clearquest.testmanagement.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.clearquest.testmanagement.ui.actions.TestLogImportAction;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

/**
 * J43/J45: the record actions of a configured test case read its test type and script in one
 * query; each value must land in its own field whatever order the record type lists them in.
 */
class LadybugActionsTest {

	@Test
	void aConfiguredTestCaseWithATestTypeButNoScriptCannotImportALog() throws Exception {
		// The actions are JFace actions, so a display exists before they are built.
		Display.getDefault();
		TMTestSupport.services();
		ProviderLocation location = TMTestSupport.login();
		String testCase = TMTestSupport.submit(location, "tmtestcase", "headline", "Typed only", "parentplan", "SAMPL00000007");
		// Only the test type is set and the script stays empty. If the two queried values landed
		// in each other's fields, the log import would look enabled.
		String ctc = TMTestSupport.submit(location, "tmconfiguredtestcase", "headline", "Typed only", "testcase", testCase,
			"testtype", "Manual");

		List<?> actions = new LadybugActions().getActions(null, List.of(TMTestSupport.artifact(location, "tmconfiguredtestcase", ctc)));

		IAction importLog = (IAction) actions.stream().filter(a -> a instanceof TestLogImportAction).findFirst().orElseThrow();
		assertFalse(importLog.isEnabled());
	}
}
