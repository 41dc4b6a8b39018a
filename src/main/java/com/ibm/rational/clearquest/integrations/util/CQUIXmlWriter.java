/*
 * Turns the project settings held by SavedSettings into an XML file with one Project element per
 * saved project name, in the layout that CQUIXmlParser reads back. The info array of each project
 * is read by position, and its password is encrypted with a key made from the user name before it
 * is written. The finished DOM goes to the file through a default Transformer with indentation on.
 * Any failure while building or writing becomes an exception event, so no exception reaches the
 * caller.
 */
package com.ibm.rational.clearquest.integrations.util;

import com.ibm.rational.common.core.internal.crypto.Crypt;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes the project locations of SavedSettings to the settings file:
 * ProjectLocations/Project{Name, Provider, ServerName, UID, Password, Record}.
 */
public class CQUIXmlWriter
{
	/**
	 * Rewrites the whole file from the current settings. A failure is reported as an exception event.
	 */
	public static void writeXml(String fileName)
	{
		try
		{
			// A new empty document is built on every call, so a project removed from the settings
			// also disappears from the file.
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement(XMLConstants.PROJECT_LOCATIONS);
			document.appendChild(root);
			Map projects = SavedSettings.getInstance().getProjectMap();
			for (Iterator it = projects.keySet().iterator(); it.hasNext();)
			{
				String name = (String) it.next();
				// provider, serverName, user, pass, recordType
				String[] info = (String[]) projects.get(name);
				Element project = document.createElement(XMLConstants.PROJECT);
				append(document, project, XMLConstants.NAME, name);
				append(document, project, XMLConstants.PROVIDER, info[0]);
				append(document, project, XMLConstants.SERVER_NAME, info[1]);
				append(document, project, XMLConstants.UID, info[2]);
				String password = info[3];
				// An empty or null password is written as is, unencrypted, and the parser only
				// decrypts a non-empty one.
				if (password != null && password.length() > 0)
					password = Crypt.encrypt(Crypt.create16byteHash(info[2] == null ? "" : info[2]), password); //$NON-NLS-1$
				append(document, project, XMLConstants.PASSWORD, password);
				append(document, project, XMLConstants.RECORD_TYPE, info[4]);
				root.appendChild(project);
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			transformer.transform(new DOMSource(document), new StreamResult(new File(fileName)));
		}
		catch (Exception e)
		{
			// The exception goes out as an event with a null source and a zero code, and the
			// method returns normally.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
		}
	}

	private static void append(Document document, Element parent, String name, String value)
	{
		Element element = document.createElement(name);
		// A null value still gets its element, with empty text, so each Project always has all six
		// children.
		element.appendChild(document.createTextNode(value == null ? "" : value)); //$NON-NLS-1$
		parent.appendChild(element);
	}
}
