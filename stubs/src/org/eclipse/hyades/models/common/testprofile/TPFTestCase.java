/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile;

public interface TPFTestCase extends TPFTest
{
	/** The suite that holds this test case. */
	TPFTestSuite getTestSuite();
}
