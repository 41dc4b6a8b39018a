/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.harness;

import org.eclipse.hyades.execution.core.IExecutableObject;
import org.eclipse.hyades.execution.local.JavaProcessExecutableObjectStub;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;

/**
 * Sets up the Java process a test runs in; test types whose runner is a Java main class extend it
 * to give the arguments of that process.
 */
public class JavaProcessExecutableObjectAdapter implements IExecutableObjectAdapter
{
	/**
	 * Gives the process the ids of the test.
	 */
	public void setupExecutableObject(IExecutableObject executableObject, CFGClass rootResource, IImplementor implementor, TPFDeployment deployment) throws ClassCastException
	{
		JavaProcessExecutableObjectStub process = (JavaProcessExecutableObjectStub)executableObject;
		process.setTestID(implementor.getId());
		process.setSuiteID(rootResource.getId());
	}
}
