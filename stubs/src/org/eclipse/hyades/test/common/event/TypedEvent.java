/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test runners): execution events, written by a
 * test runner as XML fragments and read by the execution data processor into an execution log.
 */
package org.eclipse.hyades.test.common.event;

/**
 * The start (type 0) or the stop (type 1) of a run.
 */
public class TypedEvent extends ExecutionEvent
{
	public static final int START = 0;
	public static final int STOP = 1;

	protected int type;

	public void setType(int type) { this.type = type; }

	protected String getXMLRoot() { return "typedEvent"; } //$NON-NLS-1$

	protected void addXMLAttributes(StringBuffer xml)
	{
		super.addXMLAttributes(xml);
		attribute(xml, "type", Integer.toString(type)); //$NON-NLS-1$
	}
}
