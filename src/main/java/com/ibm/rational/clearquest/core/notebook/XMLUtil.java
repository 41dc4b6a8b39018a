package com.ibm.rational.clearquest.core.notebook;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormfieldFactory;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQForm;
import com.rational.clearquest.cqjni.CQSession;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Static utility methods to transform XML trees.
 */
public class XMLUtil
{
	/**
	 * Find the first instance of a (child)element with a given name.
	 * 
	 * @param
	 * 		elm - element to search under (which is typically a form (using the CQ DTD))
	 * @param
	 * 		tag - tag name to search for (using DCT xml tags) 
	 * @return
	 * 		Element - matching element within ClearQuest form DTD
	 * @see
	 * 		FormNotebookBuilder.createField	 */
	public static Element getElementForTag(Element elm, String tag)
	{
		// Searches all descendants, not only direct children, and returns the first in document
		// order.
		NodeList list = elm.getElementsByTagName(tag);

		if (list.getLength() == 0)
		{
			// could not find one.
			return null;
		}
		else
			return (Element)list.item(0);
	}

	/**
	 *
	 * @param
	 * 		elm - element to search under (which is typically a form (using the CQ DTD))
	 * @param
	 * 		tag - tag name to search for (using DCT xml tags)
	 * @return
	 */
	public static String getAttributeForTag(Element elm, String tag)
	{
		// A null element gives null; a present element without the attribute gives an empty string
		// per the DOM API.
		if (elm != null)
			return elm.getAttribute(tag);
		else
			return null;
	}

	/**
	 *
	 * @param elm
	 * @param tag
	 */
	public static NodeList getNodeListForTag(Element elm, String tag)
	{
        // Scans direct children only, returning matches in document order.
        NodeList nl = elm.getChildNodes();
		ANodeList result = new ANodeList();

		int nlLength = nl.getLength();
		for (int i = 0; i < nlLength; i++)
		{
			Node node = nl.item(i);
		
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				if (node.getNodeName().equals(tag))
				{
					result.add(node);
				}
				else
				{
					// add in all form fields from groups
					if (node.getNodeName().equals("button") || node.getNodeName().equals("item"))
					{        		
						NodeList recursive = getNodeListForTag((Element)node, tag);
						int recursiveSize = recursive.getLength();

						for (int j = 0; j < recursiveSize; j++)
						{
							result.add(recursive.item(j));
						}
					}
				}        		 
			}
		}

		return result;
	}

	/**
	 *
	 * @param elm
	 */
	public static FormData getFormDataFromElement(Element elm)
	{
		// Missing or non-numeric attributes become 0, so for example width="abc" yields a zero
		// width.
		int x = getInt(getAttributeForTag(elm, "x"));
		int y = getInt(getAttributeForTag(elm, "y"));
		int w = getInt(getAttributeForTag(elm, "width"));
		int h = getInt(getAttributeForTag(elm, "height"));

		return FormfieldFactory.eINSTANCE.createFormData(x, y, w, h);
	}

	/**
	 *
	 * @param s
	 */
	private static int getInt(String s)
	{
		if (s == null || s.length() == 0) return 0;
		try 
		{
			return Integer.parseInt(s);
		} 
		catch (NumberFormatException e) 
		{
			return 0;
		}	
	}

	/**
	 * 
	 * @param elm
	 * @return
	 */
	public static String getValueForElement(Element elm, String tag)
	{
		Element element = getElementForTag(elm, tag);

		if (element != null && element.hasChildNodes())
		{
			// Returns only the first child's value, so text split across several child nodes is
			// truncated.
			return element.getFirstChild().getNodeValue();
		}

		// Empty string, not null, when the tag is absent or has no content.
		return "";
	}

	/**
	 * Create a document that captures both the form object order for the supplied form
	 * and the current field values applying to this form.
	 * XML data is obtained via an API on the (independent) form object, not the current ClearQuest record object.
	 * @param at artifact type that has an entityDef
	 * @param action fieldForm submit form name (empty string is the base data entry template)
	 * @return XML document holding fields, types and current values for a given artifact type.
	 * @throws CQException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public static Document extractFormXML(final ArtifactType at, final String action) 
		throws CQException, ParserConfigurationException, SAXException, IOException, ProviderException
	{
		if (!(at instanceof CQArtifactType))
			throw new ProviderException("Artifact type not instanceof CQArtifact type", ProviderException.ERROR);

		// Get form data
		CQForm form = ((CQArtifactType)at).getEntityDef().GetActionDefForm(action);

		// Setup builder ready to consume form data
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// Disabling external entities and DOCTYPE declarations stops the form XML from pulling in
		// outside content during parsing.
		dbFactory.setValidating(false);
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

		DocumentBuilder docBuilder = dbFactory.newDocumentBuilder();

		// join up ClearQuest session and Form data
        CQSession session = ((CQAuth)at.getProviderLocation().getAuthentication()).getCQSession();
        // The XML text is fetched before detach, since the form is not used after that call.
        StringReader  reader = new StringReader(form.GetFormDataAsXMLForUser(session));
		form.detach();

		// Creates the DOM
		InputSource source = new InputSource(reader);
		return docBuilder.parse(source);        		
	}    
}
