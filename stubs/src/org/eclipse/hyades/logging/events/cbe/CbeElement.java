/*
 * Stand-in for the TPTP test platform (Eclipse TPTP logging: Common Base Events).
 */
package org.eclipse.hyades.logging.events.cbe;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A part of a Common Base Event: its attributes, written as an XML element.
 */
abstract class CbeElement
{
	protected final Map attributes = new LinkedHashMap();

	protected void set(String name, Object value)
	{
		if (value == null)
			attributes.remove(name);
		else
			attributes.put(name, value.toString());
	}

	/**
	 * Appends &lt;name attributes&gt;content&lt;/name&gt;, or &lt;name attributes/&gt; without content.
	 */
	protected void toXML(StringBuffer xml, String name, String extraAttributes, String content)
	{
		xml.append('<').append(name);
		if (extraAttributes != null)
			xml.append(' ').append(extraAttributes);
		for (Iterator it = attributes.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry attribute = (Map.Entry)it.next();
			xml.append(' ').append(attribute.getKey()).append("=\"").append(escape((String)attribute.getValue())).append('"'); //$NON-NLS-1$
		}
		if (content == null || content.length() == 0)
			xml.append("/>"); //$NON-NLS-1$
		else
			xml.append('>').append(content).append("</").append(name).append('>'); //$NON-NLS-1$
	}

	static String escape(String text)
	{
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&': escaped.append("&amp;"); break; //$NON-NLS-1$
				case '<': escaped.append("&lt;"); break; //$NON-NLS-1$
				case '>': escaped.append("&gt;"); break; //$NON-NLS-1$
				case '"': escaped.append("&quot;"); break; //$NON-NLS-1$
				case '\n': escaped.append("&#10;"); break; //$NON-NLS-1$
				case '\r': escaped.append("&#13;"); break; //$NON-NLS-1$
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
