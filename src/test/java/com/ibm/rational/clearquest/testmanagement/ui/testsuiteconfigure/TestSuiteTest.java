/*
 * Logs in once for the class and submits one test case under the shipped plan. Both tests make
 * configured test cases of it through ctc, submit a suite, and read the suite back through
 * TestSuite.load. The location and test case are shared statics, but each test submits its own new
 * records.
 */
package com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure;

import static com.ibm.rational.clearquest.testmanagement.TMTestSupport.artifact;
import static com.ibm.rational.clearquest.testmanagement.TMTestSupport.submit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * J46: the configured test cases of a suite and their order, as the suite configuration dialog
 * loads and stores them.
 */
class TestSuiteTest {

	static ProviderLocation location;
	static String testCase;

	@BeforeAll
	static void login() throws Exception {
		Display.getDefault();
		TMTestSupport.services();
		location = TMTestSupport.login();
		// The one test case that every configured test case made here refers to.
		testCase = submit(location, "tmtestcase", "headline", "Suite case", "parentplan", "SAMPL00000007");
	}

	/**
	 * Returns the id of a new configured test case of the shared test case, with the given
	 * headline and configuration.
	 */
	static String ctc(String headline, String configuration) throws Exception {
		return submit(location, "tmconfiguredtestcase", "headline", headline, "testcase", testCase, "configuration", configuration);
	}

	/**
	 * Ids in the suite's own iteration order, so order is part of every comparison.
	 */
	static List<String> ids(TestSuite suite) {
		List<String> ids = new ArrayList<String>();
		for (Object o : suite)
			ids.add(((ConfiguredTestCase) o).getId());
		return ids;
	}

	@Test
	void reorderedAndAddedCasesAreStoredInTheSuite() throws Exception {
		String first = ctc("First", "Default");
		String second = ctc("Second", "Default");
		String third = ctc("Third", "Default");
		// Members are given as newline-separated ids, first then second; third is left out to be
		// added later.
		String suiteId = submit(location, "tmtestsuite", "headline", "Smoke", "assetregistry", "Sample Registry",
			"configuration", "Default", "configuredtestcases", first + "\n" + second);

		TestSuite suite = new TestSuite();
		suite.load(artifact(location, "tmtestsuite", suiteId));
		assertEquals(List.of(first, second), ids(suite));

		// remove(1) returns second, and inserting it at 0 gives [second, first].
		suite.add(0, suite.remove(1));
		// Appended at the end: [second, first, third].
		suite.add(new ConfiguredTestCase(artifact(location, "tmconfiguredtestcase", third)));
		suite.store();

		// A fresh load shows what store actually wrote.
		TestSuite reloaded = new TestSuite();
		reloaded.load(artifact(location, "tmtestsuite", suiteId));
		assertEquals(List.of(second, first, third), ids(reloaded));
	}

	@Test
	void onlyCasesOfTheSuitesRegistryAndConfigurationFit() throws Exception {
		// Creates the configuration that the second case refers to.
		submit(location, "tmconfiguration", "name", "Other");
		String suiteId = submit(location, "tmtestsuite", "headline", "Regression", "assetregistry", "Sample Registry",
			"configuration", "Default");
		TestSuite suite = new TestSuite();
		suite.load(artifact(location, "tmtestsuite", suiteId));

		// Both cases come from the same test case, so only their configuration differs; the suite
		// uses Sample Registry and Default.
		assertTrue(new ConfiguredTestCase(artifact(location, "tmconfiguredtestcase", ctc("Fits", "Default"))).couldBeIn(suite));
		assertFalse(new ConfiguredTestCase(artifact(location, "tmconfiguredtestcase", ctc("Elsewhere", "Other"))).couldBeIn(suite));
	}
}
