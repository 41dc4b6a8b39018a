/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.harness;

import org.eclipse.hyades.execution.core.IExecutableObject;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;

/**
 * Sets up what runs a test of one test type.
 */
public interface IExecutableObjectAdapter
{
	void setupExecutableObject(IExecutableObject executableObject, CFGClass rootResource, IImplementor implementor, TPFDeployment deployment) throws ClassCastException;
}
