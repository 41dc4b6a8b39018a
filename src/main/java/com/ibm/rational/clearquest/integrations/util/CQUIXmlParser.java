package com.ibm.rational.clearquest.integrations.util;

import com.ibm.rational.common.core.internal.crypto.Crypt;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the project locations file that {@link CQUIXmlWriter} writes into SavedSettings.
 */
public class CQUIXmlParser
{
	/**
	 * Loads every Project entry of the file, if it exists. A file that cannot be parsed is ignored,
	 * so the settings stay as they are and the next write replaces it.
	 */
	public static void parseXml(String fileName)
	{
		File file = new File(fileName);
		if (!file.exists())
			return;
		Document document;
		try
		{
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// Together with the next line: a file that declares a DOCTYPE fails to parse and is
			// skipped by the catch below.
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			document = dbFactory.newDocumentBuilder().parse(file);
		}
		catch (Exception e)
		{
			// An unsupported parser feature or an unreadable file also ends here, leaving
			// SavedSettings unchanged.
			return;
		}
		Element root = document.getDocumentElement();
		// A file with another root element loads nothing.
		if (root == null || !XMLConstants.PROJECT_LOCATIONS.equals(root.getTagName()))
			return;
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n.getNodeType() != Node.ELEMENT_NODE || !XMLConstants.PROJECT.equals(n.getNodeName()))
				continue;
			Element project = (Element) n;
			String name = childText(project, XMLConstants.NAME);
			// The name is the key of the saved project, so entries without one are skipped.
			if (name.length() == 0)
				continue;
			String user = childText(project, XMLConstants.UID);
			// The password is kept encrypted with a key made from the user name, as the provider
			// keeps it in its authentication.
			String password = childText(project, XMLConstants.PASSWORD);
			// Only non-empty passwords are decrypted, just as the writer only encrypts non-empty
			// ones. A missing UID reads as "", the same key the writer uses for a null user.
			if (password.length() > 0)
				password = Crypt.decrypt(Crypt.create16byteHash(user), password);
			SavedSettings.getInstance().saveProject(name, childText(project, XMLConstants.PROVIDER),
					childText(project, XMLConstants.SERVER_NAME), user, password,
					childText(project, XMLConstants.RECORD_TYPE));
		}
	}

	/**
	 * The text of the first child element of that name, or "" when there is none.
	 */
	private static String childText(Element parent, String name)
	{
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getNodeName()))
				return n.getTextContent().trim();
		}
		return ""; //$NON-NLS-1$
	}
}
