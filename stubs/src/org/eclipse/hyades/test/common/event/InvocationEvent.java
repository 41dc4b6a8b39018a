/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test runners): execution events, written by a
 * test runner as XML fragments and read by the execution data processor into an execution log.
 */
package org.eclipse.hyades.test.common.event;

/**
 * The run of a test case (the owner) inside the run of its suite; the events whose parent is this
 * one make the log of that test case.
 */
public class InvocationEvent extends ExecutionEvent
{
	protected String getXMLRoot() { return "invocationEvent"; } //$NON-NLS-1$
}
