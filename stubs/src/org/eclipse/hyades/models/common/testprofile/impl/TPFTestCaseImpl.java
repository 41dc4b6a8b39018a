/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class TPFTestCaseImpl extends TPFTestImpl implements TPFTestCase
{
	public TPFTestSuite getTestSuite() { return eContainer() instanceof TPFTestSuite ? (TPFTestSuite)eContainer() : null; }
}
