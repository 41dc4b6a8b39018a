/*
 * Builds a registry with two file locations, only one of which has its scripts under source
 * control, and a suite holding one configured test case from each. areAnyUnderCM must return true
 * even though only the second case's location is managed.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import static com.ibm.rational.clearquest.testmanagement.TMTestSupport.artifact;
import static com.ibm.rational.clearquest.testmanagement.TMTestSupport.submit;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

/**
 * A suite has material under source control as soon as one of its test cases has.
 */
class TestSuiteTest {

	@Test
	void aSuiteWithOneScriptUnderSourceControlHasMaterialUnderIt() throws Exception {
		Display.getDefault();
		TMTestSupport.services();
		ProviderLocation location = TMTestSupport.login();
		submit(location, "tmassetregistry", "name", "Mixed Registry");
		submit(location, "tmfileLocation", "name", "Plain", "assetregistry", "Mixed Registry",
			"scriptfileslocation", "/data/plain", "logfileslocation", "/data/plain/logs",
			"assetregistrycmmanaged", "0", "logscmmanaged", "0");
		// The only location with assetregistrycmmanaged set to 1, so the only one that can make
		// the result true.
		submit(location, "tmfileLocation", "name", "Versioned", "assetregistry", "Mixed Registry",
			"scriptfileslocation", "/vobs/tests", "logfileslocation", "/data/versioned/logs",
			"assetregistrycmmanaged", "1", "logscmmanaged", "0");
		CQProject project = new CQProject(artifact(location, "tmassetregistry", "Mixed Registry"));
		// The URI's first part matches the location name Plain, which links this case to the
		// unmanaged location.
		ConfiguredTestCase plain = new ConfiguredTestCase("1", "plain", "Manual", location.getName(),
			new URI("cqtm://Plain/a.txt"), null, "", "", "", project, "Mixed Registry");
		ConfiguredTestCase versioned = new ConfiguredTestCase("2", "versioned", "Manual", location.getName(),
			new URI("cqtm://Versioned/b.txt"), null, "", "", "", project, "Mixed Registry");

		// The unmanaged case comes first, so a result taken from the first case alone would be
		// false.
		TestSuite suite = new TestSuite("", "mixed", location.getName(), "", new ConfiguredTestCase[] { plain, versioned });

		assertTrue(suite.areAnyUnderCM());
	}
}
