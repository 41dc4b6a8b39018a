/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test runners): execution events, written by a
 * test runner as XML fragments and read by the execution data processor into an execution log.
 */
package org.eclipse.hyades.test.common.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Something that happened during a test run. Its toString() is the XML element of the event, for
 * example &lt;messageEvent id="3" parentId="ROOT" name="n" text="t" timestamp="1"/&gt;; a parentId of
 * ROOT or of no earlier event puts the event at the top of the log.
 */
public class ExecutionEvent
{
	protected String id;
	protected String parentId;
	protected String ownerId;
	protected String name;
	protected String text;
	protected String eventType;
	protected long timestamp;
	protected List properties = new ArrayList();
	protected List repositoryRecords = new ArrayList();

	public void setId(String id) { this.id = id; }
	public String getId() { return id; }
	public void setParentId(String parentId) { this.parentId = parentId; }
	/** The id of the test case (in the test suite file) the event belongs to. */
	public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
	public void setName(String name) { this.name = name; }
	public void setText(String text) { this.text = text; }
	public void setEventType(String eventType) { this.eventType = eventType; }
	public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

	/** The EventProperty objects of the event. */
	public List getProperties() { return properties; }

	public void addRepositoryRecords(RepositoryRecord record) { repositoryRecords.add(record); }

	protected String getXMLRoot() { return "executionEvent"; } //$NON-NLS-1$

	protected void addXMLAttributes(StringBuffer xml)
	{
		attribute(xml, "id", id); //$NON-NLS-1$
		attribute(xml, "parentId", parentId); //$NON-NLS-1$
		attribute(xml, "ownerId", ownerId); //$NON-NLS-1$
		attribute(xml, "name", name); //$NON-NLS-1$
		attribute(xml, "text", text); //$NON-NLS-1$
		attribute(xml, "eventType", eventType); //$NON-NLS-1$
		attribute(xml, "timestamp", Long.toString(timestamp)); //$NON-NLS-1$
	}

	public String toString()
	{
		StringBuffer xml = new StringBuffer("<").append(getXMLRoot()); //$NON-NLS-1$
		addXMLAttributes(xml);
		xml.append('>');
		for (Iterator it = properties.iterator(); it.hasNext();)
			xml.append(it.next());
		for (Iterator it = repositoryRecords.iterator(); it.hasNext();)
			xml.append(it.next());
		return xml.append("</").append(getXMLRoot()).append('>').toString(); //$NON-NLS-1$
	}

	/**
	 * Appends name="value" with the value escaped for XML; a null value is left out.
	 */
	static void attribute(StringBuffer xml, String name, String value)
	{
		if (value == null)
			return;
		xml.append(' ').append(name).append("=\""); //$NON-NLS-1$
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&': xml.append("&amp;"); break; //$NON-NLS-1$
				case '<': xml.append("&lt;"); break; //$NON-NLS-1$
				case '>': xml.append("&gt;"); break; //$NON-NLS-1$
				case '"': xml.append("&quot;"); break; //$NON-NLS-1$
				case '\n': xml.append("&#10;"); break; //$NON-NLS-1$
				case '\r': xml.append("&#13;"); break; //$NON-NLS-1$
				case '\t': xml.append("&#9;"); break; //$NON-NLS-1$
				default: xml.append(c);
			}
		}
		xml.append('"');
	}
}
