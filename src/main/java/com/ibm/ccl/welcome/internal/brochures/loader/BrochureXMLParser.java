package com.ibm.ccl.welcome.internal.brochures.loader;

import org.eclipse.ui.internal.intro.impl.model.loader.IntroContentParser;
import org.w3c.dom.Document;

/**
 * Parses a brochure file into a DOM, as the Eclipse intro parses its content files.
 */
public class BrochureXMLParser {

	private final Document document_;

	/**
	 * @param resolvedLocation the URL of the brochure file
	 */
	public BrochureXMLParser(String resolvedLocation) {
		document_ = new IntroContentParser(resolvedLocation).getDocument();
	}

	/**
	 * Returns the parsed document, or null when the file could not be parsed.
	 */
	public Document getDocument() {
		return document_;
	}
}
