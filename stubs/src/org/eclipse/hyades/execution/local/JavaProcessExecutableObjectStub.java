/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.local;

import org.eclipse.hyades.execution.core.IExecutableObject;

/**
 * A Java process to run a test in: the arguments of the java command (VM arguments, main class
 * and its arguments) and the ids of the test and of its suite.
 */
public class JavaProcessExecutableObjectStub implements IExecutableObject
{
	private String args;
	private String testID;
	private String suiteID;

	public String getArgs() { return args; }
	public void setArgs(String args) { this.args = args; }
	public String getTestID() { return testID; }
	public void setTestID(String testID) { this.testID = testID; }
	public String getSuiteID() { return suiteID; }
	public void setSuiteID(String suiteID) { this.suiteID = suiteID; }
}
