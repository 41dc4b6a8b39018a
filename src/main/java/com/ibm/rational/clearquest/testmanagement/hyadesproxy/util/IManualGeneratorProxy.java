/*
 * Declares generating a script text from a test suite.
 */
package com.ibm.rational.clearquest.testmanagement.hyadesproxy.util;

import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;

public interface IManualGeneratorProxy
{
	public String generateScript(ITestSuite testSuite);
}
