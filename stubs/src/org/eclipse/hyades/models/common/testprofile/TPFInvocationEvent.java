/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile;

/**
 * The run of a test case inside the run of its suite.
 */
public interface TPFInvocationEvent extends TPFExecutionEvent
{
	TPFExecutionResult getInvokedExecutionResult();
	void setInvokedExecutionResult(TPFExecutionResult result);
}
