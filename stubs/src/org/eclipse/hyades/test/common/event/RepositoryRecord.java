/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test runners): execution events, written by a
 * test runner as XML fragments and read by the execution data processor into an execution log.
 */
package org.eclipse.hyades.test.common.event;

/**
 * A record (such as a defect) of a record repository, attached to an event.
 */
public class RepositoryRecord
{
	protected String id;
	protected String label;
	protected String type;
	protected String uri;

	public void setId(String id) { this.id = id; }
	public void setLabel(String label) { this.label = label; }
	public void setType(String type) { this.type = type; }
	public void setURI(String uri) { this.uri = uri; }

	public String toString()
	{
		StringBuffer xml = new StringBuffer("<repositoryRecord"); //$NON-NLS-1$
		ExecutionEvent.attribute(xml, "id", id); //$NON-NLS-1$
		ExecutionEvent.attribute(xml, "label", label); //$NON-NLS-1$
		ExecutionEvent.attribute(xml, "type", type); //$NON-NLS-1$
		ExecutionEvent.attribute(xml, "uri", uri); //$NON-NLS-1$
		return xml.append("/>").toString(); //$NON-NLS-1$
	}
}
