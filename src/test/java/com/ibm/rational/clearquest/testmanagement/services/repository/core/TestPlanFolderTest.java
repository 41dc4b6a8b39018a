/*
 * Checks that test plan folders built from two different asset registry records are unequal as set
 * members, so a HashSet keeps both of them. A second registry is submitted next to "Sample
 * Registry", each registry is loaded with all attributes, and each one is wrapped in one folder. A
 * set size of 2 shows that the folders' equals and hashCode tell them apart. Display.getDefault()
 * is called first so that a display exists.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import static com.ibm.rational.clearquest.testmanagement.TMTestSupport.artifact;
import static com.ibm.rational.clearquest.testmanagement.TMTestSupport.submit;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

/**
 * The test plans folder of an asset registry, as the test plan tree shows it under each project.
 */
class TestPlanFolderTest {

	@Test
	void theFoldersOfTwoRegistriesStaySeparateInASet() throws Exception {
		Display.getDefault();
		TMTestSupport.services();
		ProviderLocation location = TMTestSupport.login();
		submit(location, "tmassetregistry", "name", "Folder Registry");

		Set<TestPlanFolder> folders = new HashSet<TestPlanFolder>(List.of(new TestPlanFolder(artifact(location, "tmassetregistry", "Sample Registry")),
			new TestPlanFolder(artifact(location, "tmassetregistry", "Folder Registry"))));

		assertEquals(2, folders.size());
	}
}
