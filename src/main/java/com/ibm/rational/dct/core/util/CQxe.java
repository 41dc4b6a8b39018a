package com.ibm.rational.dct.core.util;

import java.io.StringReader;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Helper for the XML documents the repository puts into its error messages: customized
 * messages (msg_summary, msg_details, msg_type) and form commands (a response document).
 */
public class CQxe
{
	/**
	 * Read when each parse creates its factory, so a change affects only later parses.
	 */
	private static boolean namespaceAware = false;

	/** Name/value pairs given to each new repository session; none are set by default. */
	private static Properties sessionVariables = new Properties();

	public static void setNamespaceAware(boolean aware)
	{
		namespaceAware = aware;
	}

	/**
	 * @return a copy of the name/value pairs to put into a new repository session.
	 */
	public static Properties getSessionVariables()
	{
		// Returns a copy so callers cannot alter the shared pairs given to every session.
		return (Properties) sessionVariables.clone();
	}

	/**
	 * Parses an XML document.
	 * @return the document, or null if the text is not well-formed XML.
	 */
	public static Document parseXml(String xml)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(namespaceAware);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		}
		catch (Exception e)
		{
			// Any configuration or parse failure yields null instead of an exception.
			return null;
		}
	}

	/**
	 * Parses a message text that may be an XML document.
	 * @return the document, or null when the text is not XML.
	 */
	public static Document parseText(String text)
	{
		// Text that does not start with "<" after leading whitespace is treated as a plain message
		// without calling the parser.
		if (text == null || !text.trim().startsWith("<")) //$NON-NLS-1$
			return null;
		return parseXml(text.trim());
	}

	/**
	 * @return true when the document is a customized message (it has a summary or details).
	 */
	public static boolean supportCustomMSG(Document doc)
	{
		// A document with only msg_type does not count as a customized message.
		return findElements(doc, "msg_summary").getLength() > 0 //$NON-NLS-1$
			|| findElements(doc, "msg_details").getLength() > 0; //$NON-NLS-1$
	}

	/**
	 * @return the text of the first element with the given tag name, or "" when there is none.
	 */
	public static String getTextContentByTagName(Document doc, String tagName)
	{
		NodeList list = findElements(doc, tagName);
		if (list.getLength() == 0)
			return ""; //$NON-NLS-1$
		String text = list.item(0).getTextContent();
		// Surrounding whitespace is removed, so "  Done\n" yields "Done".
		return text == null ? "" : text.trim(); //$NON-NLS-1$
	}

	private static NodeList findElements(Document doc, String tagName)
	{
		NodeList list = doc.getElementsByTagName(tagName);
		// The fallback matches by local name in any namespace. With namespace-aware parsing, a
		// prefixed element such as "cq:msg_summary" is found this way, because the first lookup
		// compares the full prefixed name.
		if (list.getLength() == 0)
			list = doc.getElementsByTagNameNS("*", tagName); //$NON-NLS-1$
		return list;
	}
}
