/*
 * Turns a parsed brochure XML document into a Brochure object. buildBrochure records the
 * contributing bundle, reads the id and title from the first brochure element, and collects the
 * page elements that sit directly under the root element. It returns null when there are no pages.
 * Otherwise makeNewBrochure adds each page with its icon resolved against the bundle, and marks
 * the brochure incomplete if any page lacks an icon or title.
 */
package com.ibm.ccl.welcome.internal.brochures.loader;

import com.ibm.ccl.welcome.internal.util.BundleUtil;

import java.util.Vector;

import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds the brochure from the provided DOM document.
 */
public class BrochureBuilder {

	/**
	 * Set by each buildBrochure call and read by makeNewBrochure, so makeNewBrochure resolves
	 * icons against the bundle from the most recent buildBrochure call.
	 */
	private Bundle bundle;
	
	// Magic Strings
	private final static String TAG_PAGE = "page";
	private final static String ATT_ID = "id";
	private final static String ATT_TITLE = "title";
	private final static String ATT_ICON = "icon";

	public BrochureBuilder() {}

	protected Brochure buildBrochure(Document dom, Bundle aBundle) {
		
		bundle = aBundle;
		
		String brochureId, brochureTitle;
		
		brochureId = getBrochureId(dom);
		brochureTitle = getBrochureTitle(dom);
		Element[] pages = getPages(dom);
		
		// A root with no direct page children yields null rather than an empty brochure, and
		// BrochureManager.addBrochure then reports it as not added.
		if (pages.length == 0){
			return null;
		}
		else{
			return makeNewBrochure(brochureId, brochureTitle, pages);
		}
	}
	
	protected Brochure makeNewBrochure(String brochureId, String brochureTitle, Element[] pages){
		Brochure brochure = new Brochure(brochureId, brochureTitle);
		// Stays true only if every page has a non-empty resolved icon and a non-empty title. For
		// example, with three pages where the second lacks a title, the result is false for the
		// whole brochure.
		boolean complete = true;
		
		for (int i = 0; i < pages.length; i++) {
			// DOM getAttribute returns an empty string for an absent attribute, so the length
			// checks below also catch missing attributes.
			String pageId = pages[i].getAttribute(ATT_ID);
			String pageIcon = BundleUtil.getResolvedResourceLocation(pages[i].getAttribute(ATT_ICON), bundle);
			String pageTitle = pages[i].getAttribute(ATT_TITLE);
			if (pageIcon.length() == 0 || pageTitle.length() == 0)
				complete = false;
			brochure.addPage(pageId, pageIcon, pageTitle);
		}		
		
		brochure.setComplete(complete);		
		
		return brochure;
	}

	private Element[] getPages(Document dom) {
		return getElementsByTagName(dom, TAG_PAGE);
	}
	
	private String getBrochureId(Document dom) {
		// Searches the whole document, not only the root, and uses the first match; yields null
		// when no brochure element exists.
		NodeList brochure = dom.getElementsByTagName("brochure");
		if ( brochure.getLength() > 0 ) {
			Element e = (Element)brochure.item(0);
			return e.getAttribute("id");
		}
		return null;
	}
	
	private String getBrochureTitle(Document dom) {
		NodeList brochure = dom.getElementsByTagName("brochure");
		if ( brochure.getLength() > 0 ) {
			Element e = (Element)brochure.item(0);
			return e.getAttribute("title");
		}
		return null;
	}

	private static Element[] getElementsByTagName(Document dom, String tagName) {
		NodeList allChildElements = dom.getElementsByTagName(tagName);
		Vector vector = new Vector();
		for (int i = 0; i < allChildElements.getLength(); i++) {
			Element aElement = (Element)allChildElements.item(i);
			// Keeps only elements whose parent is the root element, so page elements nested deeper
			// are ignored.
			if(aElement.getParentNode().equals(dom.getDocumentElement())){
				vector.add(aElement);
			}
		}
		Element[] filteredElements = new Element[vector.size()];
		vector.copyInto(filteredElements);
		return filteredElements;
	}

}
