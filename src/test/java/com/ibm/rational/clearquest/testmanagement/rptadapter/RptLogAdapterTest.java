package com.ibm.rational.clearquest.testmanagement.rptadapter;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IWorkspaceUI;
import com.ibm.rational.dct.ui.UITestSupport;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * A log the performance-tester adapter is asked to open must lie inside a workspace project.
 */
class RptLogAdapterTest {

	@Test
	void aLogOutsideEveryProjectFailsAsALogAdapterException() throws Exception {
		// the workspace finds no project holding the path
		TMTestSupport.services().registerWorkspaceUI(UITestSupport.fake(IWorkspaceUI.class,
			Map.of("getProjectLoadProjectIfNecessary", a -> null)));

		try {
			assertThrows(LogAdapterException.class, () -> new RptLogAdapter().openTestLog(new String[] { "/tmp/results/run1.execution" }));
		} finally {
			TMTestSupport.services().registerWorkspaceUI(null); // a test run has no Eclipse workspace
		}
	}
}
