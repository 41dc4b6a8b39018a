/*
 * Stand-in for the TPTP test platform (Eclipse TPTP logging: Common Base Events).
 */
package org.eclipse.hyades.logging.events.cbe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * A Common Base Event (version 1.0.1 of the format); toString() gives its XML.
 */
public class CommonBaseEvent extends CbeElement
{
	private ComponentIdentification sourceComponentId;
	private Situation situation;
	private final List contextDataElements = new ArrayList();
	private short severity;
	private String msg;

	public void setVersion(String version) { set("version", version); } //$NON-NLS-1$
	public void setGlobalInstanceId(String id) { set("globalInstanceId", id); } //$NON-NLS-1$
	public void setSourceComponentId(ComponentIdentification id) { sourceComponentId = id; }
	public void setSituation(Situation situation) { this.situation = situation; }

	public void setCreationTimeAsLong(long time)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); //$NON-NLS-1$
		format.setTimeZone(TimeZone.getTimeZone("UTC")); //$NON-NLS-1$
		set("creationTime", format.format(new Date(time))); //$NON-NLS-1$
	}

	/** 0 (unknown) to 70 (fatal). */
	public void setSeverity(short severity) { this.severity = severity; set("severity", Short.valueOf(severity)); } //$NON-NLS-1$
	public short getSeverity() { return severity; }
	public void setMsg(String msg) { this.msg = msg; set("msg", msg); } //$NON-NLS-1$
	public String getMsg() { return msg; }
	public void addContextDataElement(ContextDataElement element) { contextDataElements.add(element); }

	public String toString()
	{
		StringBuffer content = new StringBuffer();
		for (Iterator it = contextDataElements.iterator(); it.hasNext();)
		{
			ContextDataElement element = (ContextDataElement)it.next();
			element.toXML(content, "contextDataElements", null, element.contextValue == null ? null //$NON-NLS-1$
				: "<contextValue>" + escape(element.contextValue) + "</contextValue>"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (sourceComponentId != null)
			sourceComponentId.toXML(content, "sourceComponentId", null, null); //$NON-NLS-1$
		if (situation != null)
		{
			StringBuffer type = new StringBuffer();
			if (situation.situationType != null)
				situation.situationType.toXML(type, "situationType", "xsi:type=\"" + situation.situationType.getTypeName() + "\"", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			situation.toXML(content, "situation", null, type.toString()); //$NON-NLS-1$
		}
		StringBuffer xml = new StringBuffer();
		toXML(xml, "CommonBaseEvent", "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"", content.toString()); //$NON-NLS-1$ //$NON-NLS-2$
		return xml.toString();
	}
}
