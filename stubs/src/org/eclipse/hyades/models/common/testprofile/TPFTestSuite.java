/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.configuration.CFGPropertyGroup;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;

public interface TPFTestSuite extends TPFTest, ITestSuite
{
	/** The TPFTestCase objects of the suite. */
	EList getTestCases();

	/** The environment variables of the suite, created empty on first use. */
	CFGPropertyGroup getEnvironmentVariables();

	/** The resource of the suite's implementor, or null when it has none. */
	String getResource();
}
