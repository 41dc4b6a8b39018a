package com.ibm.rational.clearquest.testmanagement.services.cqbridge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.clearquest.ui.util.RecordCreator;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.HashMap;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

/**
 * J44: committing a suite's results creates its suite log first, then a test log for each
 * configured test case that refers to the suite log by the suite log's dbid.
 */
class SuiteLogReferenceTest {

	@Test
	void aTestLogNamesItsSuiteLogByDbid() throws Exception {
		Display.getDefault();
		TMTestSupport.services();
		ProviderLocation location = TMTestSupport.login();
		String suiteLog = TMTestSupport.submit(location, "tmsuitelog", "rollupresult", "pass");
		HashMap<String, String> fields = new HashMap<String, String>();
		// The suitelog field is set to the suite log's numeric dbid, not to its display name.
		fields.put("suitelog", String.valueOf(TMTestSupport.session(location).GetEntity("tmsuitelog", suiteLog).GetDbId()));
		fields.put("verdict", "pass");

		ActionResult result = RecordCreator.doCreate(location, "tmtestlog", fields, null, null, false, false);

		assertTrue(result.isSuccess(), result.getMessage());
		// Reading the field back gives the suite log's display name, so the dbid points at the
		// same record.
		assertEquals(suiteLog, CQBridge.getFieldValue((Artifact) result.getReturnValueList().get(0), "suitelog"));
	}
}
