/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test runners): execution events, written by a
 * test runner as XML fragments and read by the execution data processor into an execution log.
 */
package org.eclipse.hyades.test.common.event;

public class EventProperty
{
	protected String name;
	protected String value;

	public void setName(String name) { this.name = name; }
	public void setValue(String value) { this.value = value; }

	public String toString()
	{
		StringBuffer xml = new StringBuffer("<property"); //$NON-NLS-1$
		ExecutionEvent.attribute(xml, "name", name); //$NON-NLS-1$
		ExecutionEvent.attribute(xml, "value", value); //$NON-NLS-1$
		return xml.append("/>").toString(); //$NON-NLS-1$
	}
}
