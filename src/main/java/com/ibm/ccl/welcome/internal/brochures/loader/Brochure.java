package com.ibm.ccl.welcome.internal.brochures.loader;

import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Stores the brochure information
 */
public class Brochure {
	private String id;
	private String title;
	private Vector pages;
	private boolean complete;
	
	/**
	 * The default constructor.
	 * @param brochureID The id of the Brochure, used for future replacements.
	 * @param brochureTitle The title of the Brochure.
	 */
	public Brochure(String brochureID, String brochureTitle) {
		id = brochureID;
		title = brochureTitle;
		pages = new Vector();
	}
	
	/**
	 * Adds a page to the brochure.
	 * @param pageTitle
	 * @param pageIcon
	 */
	public void addPage(String aPageID, String aPageIcon, String pageTitle) {
		Page page;
		try {
			// Vector.lastElement throws NoSuchElementException when the list is empty, which marks
			// the first page and is handled below.
			Page prev = (Page)pages.lastElement();
			page = new Page(aPageID, aPageIcon, pageTitle, prev, null);
			// Pages form a doubly linked chain in insertion order, so the previous tail must point
			// forward to the new page.
			prev.setNext(page);
		}
		catch (NoSuchElementException nsee) {
			// if there's no last element, that means that its 
			// the first one. Therefore, we can ignore that fact,
			// and create the element.
			page = new Page(aPageID, aPageIcon, pageTitle, null, null);
		}
		pages.add(page);
	}
	
	/**
	 * Returns the page with the given ID if it exists in this
	 * brochure. Otherwise, returns null.
	 * @param pageID The ID of the page to retrieve.
	 * @return The page if it exists, null otherwise.
	 */
	public Page getPage(String pageID) {
		Page pg = null;
		for (int i = 0; i < pages.size(); i++) {
			pg = (Page)pages.get(i);
			// Page ids are matched case-insensitively, and the first match in list order wins if
			// ids repeat.
			if (pg.getId().equalsIgnoreCase(pageID)) 
				return pg; 
		}
		return null;
	}
	
	/**
	 * Determines whether this brochure contains the page by the given ID.
	 * @param pageID The ID of the page to look for.
	 * @return <b>true</b> if the page with the ID exists in this brochure,
	 * <b>false</b> otherwise.
	 */
	public boolean containsPage(String pageID) {
		if (getPage(pageID) != null)
			return true;
		else return false;
	}
	
	/**
	 * Returns the ID of the brochure.
	 * @return the ID of the brochure.
	 */
	public String getId() {
		return id;
	}
	
	public String toString() {
		String s = this.id;
		s += "\n";
		for (int i = 0; i < pages.size(); i++) {
			s += ((Page)pages.get(i)).getId();
			s += " - "; 
		}
		return s;
	}
	
	/**
	 * Returns the number of pages in this brochure.
	 * @return the number of pages in this brochure.
	 */
	public int numberOfPages() {
		return pages.size();
	}
	
	/**
	 * Returns the ith page in this brochure.
	 * @param i The number of the page to return. 
	 * @return The ith page in this brochure (0 is first)
	 */
	public Page page(int i) {
		try {
			return (Page)pages.get(i);
		}
		catch (ArrayIndexOutOfBoundsException ai) {
			return null;
		}
	}

	public int getPageNumber(Page page) {
		// This uses Page.equals, so any page with the same id, in any case, matches, and -1 means
		// not found.
		return pages.indexOf(page);
	}
	
	public String getTitle() {
		return this.title;
	}
	
	/**
	 * Adds a page to the end of current list of pages for this 
	 * brochure.
	 * @param newP The page to add.
	 */
	public void addPage(Page newP) {
		// Unlike the three-argument addPage, this does not link the page to its neighbours.
		pages.add(newP);
	}
	
	public boolean equals(Object anObj) {
		// make sure that the ids match
		return id.equalsIgnoreCase(((Brochure)anObj).getId());
	}
	
	/**
	 * Returns true if the brochure is completely defined
	 * and false otherwise.
	 * @return true if the brochure is defined.
	 */
	public boolean isComplete() {
		return complete;
	}
	
	/**
	 * Sets the definition status of the brochure 
	 * to the value.
	 * @param val The value to set the definition status to. 
	 * Set to <b>true</b> if it is complete, <b>false</b> if not.
	 */
	public void setComplete(boolean val) {
		complete = val;
	}
	
	/**
	 * Replaces the page at the given location with the newly
	 * defined incoming page. This is intended for use when there
	 * is an incomplete brochure, and new definitions can be used
	 * to properly define the remaining pages.
	 * @param position The page number to replace (0 is first)
	 * @param replacement The new page to put in its place.
	 */
	public void replacePage(int position, Page replacement) {
		// The existing page object keeps its id and prev/next links, so the chain stays intact and
		// only icon and title change.
		Page page = (Page)pages.get(position);
		
		// Only replace the icon and title
		// This should be changed if we decide to add more to the
		// page data
		page.setIcon(replacement.getIcon());
		page.setTitle(replacement.getTitle());
		
		pages.set(position, page);
	}
}
