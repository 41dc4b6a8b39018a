package com.ibm.ccl.welcome.internal.brochures.loader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Parses a brochure file into a DOM. (The intro's own content parser keeps only documents whose
 * root is introContent or html, so it cannot read a brochure.)
 */
public class BrochureXMLParser {

	private final Document document_;

	/**
	 * @param resolvedLocation the URL of the brochure file
	 */
	public BrochureXMLParser(String resolvedLocation) {
		Document document = null;
		try {
			// parse(String) takes a URI, so the location must be a URL rather than a plain file
			// path.
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(resolvedLocation);
		} catch (Exception e) {
			// unreadable or not XML: no document
		}
		document_ = document;
	}

	/**
	 * Returns the parsed document, or null when the file could not be parsed.
	 */
	public Document getDocument() {
		return document_;
	}
}
