package com.ibm.ccl.welcome.internal.brochures.loader;

/**
 * Stores information for a page inside a brochure.
 */
public class Page {
	private String id;
	private String icon;
	private String title;
	/**
	 * Links are set by Brochure.addPage: the first page has no previous page and the last has no
	 * next page.
	 */
	private Page prev;
	private Page next;

	/**
	 * Default constructor.
	 * @param pageTitle The title of the new Page.
	 * @param pageIcon The location of the image icon for the title bar.
	 */
	public Page(String pageID, String pageIcon, String pageTitle, Page aPrev, Page aNext) {
		id = pageID;
		icon = pageIcon;
		title = pageTitle;
		prev = aPrev;
		next = aNext;
	}

	public String getId() {
		return id;
	}

	public String getIcon() {
		return icon;
	}

	public void setNext(Page newNext) {
		next = newNext;
	}

	public Page getPrevious() {
		return prev;
	}

	public Page getNext() {
		return next;
	}

	public boolean hasPrevious() {
		if (prev != null)
			return true;
		else
			return false;
	}

	public boolean hasNext() {
		if (next != null)
			return true;
		else
			return false;
	}

	/**
	 * Returns the generic title of the page.
	 * @return The generic title of the Page.
	 */
	public String getTitle() {
		return this.title;
	}
	
	public boolean equals(Object anObj) {
		Page pg = (Page)anObj;
		// Equality is by id, ignoring case, and this throws if the argument is not a Page, so
		// Vector lookups compare ids.
		return id.equalsIgnoreCase(pg.id);
	}
	
	/**
	 * Sets the new icon, in case information is updated.
	 * @param val The icon to assign to the page.
	 */
	public void setIcon(String val) {
		icon = val;
	}
	

	/**
	 * Sets the new title, in case information is updated.
	 * @param val The title to assign to the page.
	 */
	public void setTitle(String val) {
		title = val;
	}
	
}
