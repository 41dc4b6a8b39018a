package com.ibm.rational.dct.core.internal.settings;

import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the provider-type settings file that {@link PTXmlWriter} writes and fills QueryFieldMap
 * and SavedSelection from it. The parsed document is kept so a writer can rewrite it.
 */
public class PTXmlParser {

	/** The file format this version writes; saved passwords of any other format are dropped. */
	public static final String FILE_FORMAT_REV = "1.0"; //$NON-NLS-1$

	/**
	 * The last successfully parsed document, or null after a failed parse; a missing file leaves
	 * it unchanged.
	 */
	private static Document document_ = null;

	/** Set when the last parsed file was of another format and its saved passwords were dropped. */
	private static boolean badVersion_ = false;

	public static Document getDocument() {
		return document_;
	}

	public static void setDocument(Document d) {
		document_ = d;
	}

	/**
	 * @return true when the settings file read at start came from another file format, so its
	 * saved passwords were not loaded.
	 */
	public static boolean checkForBadPtXMLFileVersion() {
		return badVersion_;
	}

	/**
	 * Parses the given file, if it exists, and loads its settings. A file that cannot be parsed is
	 * ignored (the settings stay empty and the next write replaces it).
	 */
	public static void parse(String fileName) {
		File file = new File(fileName);
		if (!file.exists())
			return;
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// Disallowing a DOCTYPE and external entities keeps the parser from expanding or
			// fetching content named inside the file.
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			document_ = dbFactory.newDocumentBuilder().parse(file);
		} catch (Exception e) {
			// Cleared so getDocument returns null after a failed parse, even if an earlier parse
			// succeeded.
			document_ = null;
			return;
		}
		load(document_);
	}

	/**
	 * Fills QueryFieldMap and SavedSelection from a ProviderTypes document.
	 */
	static void load(Document d) {
		Element root = d.getDocumentElement();
		if (root == null)
			return;
		Element rev = firstChild(root, "fileFormatRev"); //$NON-NLS-1$
		// A missing fileFormatRev also counts as another format. "1.0", after trimming, clears the
		// flag and any other text sets it. This must run before the loop, because loadLogins reads
		// the flag.
		badVersion_ = rev == null || !FILE_FORMAT_REV.equals(text(rev));

		// Only direct ProviderType children are read, and text and comment nodes are skipped. Each
		// loader returns early when its section is absent.
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!isElement(n, "ProviderType")) //$NON-NLS-1$
				continue;
			Element pt = (Element) n;
			String ptName = pt.getAttribute("name"); //$NON-NLS-1$
			loadQueryFields(ptName, firstChild(pt, "QueryFields")); //$NON-NLS-1$
			loadCreators(ptName, firstChild(pt, "Creators")); //$NON-NLS-1$
			loadLogins(ptName, firstChild(pt, "Logins")); //$NON-NLS-1$
		}
	}

	private static void loadQueryFields(String ptName, Element queryFields) {
		if (queryFields == null)
			return;
		for (Node n = queryFields.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!isElement(n, "ArtifactType")) //$NON-NLS-1$
				continue;
			List fields = new Vector();
			for (Node f = n.getFirstChild(); f != null; f = f.getNextSibling()) {
				if (isElement(f, "Field")) //$NON-NLS-1$
					fields.add(text((Element) f));
			}
			// An ArtifactType with no Field children still registers an empty list for that type.
			QueryFieldMap.getInstance().addQueryFieldsListForArtType(ptName, ((Element) n).getAttribute("name"), fields); //$NON-NLS-1$
		}
	}

	private static void loadCreators(String ptName, Element creators) {
		if (creators == null)
			return;
		for (Node n = creators.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!isElement(n, "Provider")) //$NON-NLS-1$
				continue;
			Element creatorName = firstChild((Element) n, "CreatorName"); //$NON-NLS-1$
			// A Provider entry without a CreatorName element is skipped.
			if (creatorName != null)
				SavedSelection.getInstance().saveCreatorForProviderName(ptName, ((Element) n).getAttribute("name"), text(creatorName)); //$NON-NLS-1$
		}
	}

	private static void loadLogins(String ptName, Element logins) {
		if (logins == null)
			return;
		SavedSelection saved = SavedSelection.getInstance();
		for (Node n = logins.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!isElement(n, "Connection")) //$NON-NLS-1$
				continue;
			Element c = (Element) n;
			String server = childText(c, "ServerName"); //$NON-NLS-1$
			String userId = childText(c, "UserId"); //$NON-NLS-1$
			String name = childText(c, "Name"); //$NON-NLS-1$
			// Name is optional, but a connection without ServerName or UserId is dropped entirely,
			// along with its default, password and query.
			if (name == null)
				name = ""; //$NON-NLS-1$
			if (server == null || userId == null)
				continue;
			String loginTime = childText(c, "loginTime"); //$NON-NLS-1$
			// A missing loginTime is stored as "0".
			saved.saveLoginForProviderTypeName(ptName, server, userId, name, loginTime == null ? "0" : loginTime); //$NON-NLS-1$

			if ("true".equals(childText(c, "Default"))) //$NON-NLS-1$ //$NON-NLS-2$
				saved.setDefaultLogin(ptName, new String[] { server, userId, name });
			String hash = childText(c, "hash"); //$NON-NLS-1$
			// Passwords are loaded only when the file format matched.
			if (hash != null && !badVersion_)
				saved.loadEncryptedPassword(ptName, server, userId, hash);
			String defaultQuery = childText(c, "DefaultQuery"); //$NON-NLS-1$
			if (defaultQuery != null)
				saved.saveDefaultQuery(ptName, name, defaultQuery);
			// Only an explicit "false" changes this setting, and it is keyed by server alone, not
			// by provider type.
			if ("false".equals(childText(c, "rememberPassword"))) //$NON-NLS-1$ //$NON-NLS-2$
				saved.setRememberPasswordEnabled(server, false);
		}
	}

	private static boolean isElement(Node n, String name) {
		return n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getNodeName());
	}

	/**
	 * Only the first matching direct child is returned; deeper descendants are not searched.
	 */
	private static Element firstChild(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (isElement(n, name))
				return (Element) n;
		}
		return null;
	}

	private static String childText(Element parent, String name) {
		Element e = firstChild(parent, name);
		return e == null ? null : text(e);
	}

	private static String text(Element e) {
		// Concatenates all descendant text, then trims the whitespace that indentation leaves
		// around values.
		return e.getTextContent().trim();
	}
}
