/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.test.ui.navigator;

import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public interface ITestSuiteProxyNode extends IProxyNode
{
	TPFTestSuite getTestSuite();
}
