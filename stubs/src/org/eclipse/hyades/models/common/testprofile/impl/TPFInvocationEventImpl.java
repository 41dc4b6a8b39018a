/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;

public class TPFInvocationEventImpl extends TPFExecutionEventImpl implements TPFInvocationEvent
{
	public TPFExecutionResult getInvokedExecutionResult() { return (TPFExecutionResult)get("invokedExecutionResult"); }
	public void setInvokedExecutionResult(TPFExecutionResult result) { set("invokedExecutionResult", result); }
}
