package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import static com.ibm.rational.clearquest.testmanagement.TMTestSupport.artifact;
import static com.ibm.rational.clearquest.testmanagement.TMTestSupport.submit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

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
		CQProject project = new CQProject(artifact(location, "tmassetregistry", "Plans Registry"));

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
}
