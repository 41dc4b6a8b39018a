/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.facades.behavioral;

public interface ITestSuite extends ITest
{
}
