/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test runners): execution events, written by a
 * test runner as XML fragments and read by the execution data processor into an execution log.
 */
package org.eclipse.hyades.test.common.event;

public class MessageEvent extends ExecutionEvent
{
	protected String getXMLRoot() { return "messageEvent"; } //$NON-NLS-1$
}
