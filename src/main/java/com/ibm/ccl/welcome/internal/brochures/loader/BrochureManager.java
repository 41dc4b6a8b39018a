package com.ibm.ccl.welcome.internal.brochures.loader;

import java.util.Iterator;
import java.util.Vector;

import org.osgi.framework.Bundle;
import org.w3c.dom.Document;

/**
 * Manages the brochures defined in the product.
 */
public class BrochureManager {

	public static BrochureManager brochureManager = new BrochureManager();

	private Vector brochures;
	private Vector incompleteBrochures;

	private BrochureManager() {
		brochures = new Vector();
		incompleteBrochures = new Vector();
	}

	public Brochure findBrochure(String brochureID) {
		Brochure broc = null;
		for (int i = 0; i < brochures.size(); i++) {
			broc = (Brochure) brochures.get(i);
			if (broc.getId().equalsIgnoreCase(brochureID))
				return broc;
		}
		return null;
	}

	protected boolean addBrochure(Document dom, Bundle bundle) {
		
		Brochure brochure;
		BrochureBuilder builder = new BrochureBuilder();
		brochure = builder.buildBrochure(dom, bundle);
		
		if (brochure == null){
			return false;
		}
		
		// A brochure whose id is already registered goes to the incomplete list even when it is
		// complete, so it can later serve as a replacement.
		if (!brochures.contains(brochure) && brochure.isComplete()) {
			brochures.add(brochure);
			return true;
		} else {
			incompleteBrochures.add(brochure);
			return false;
		}
	}

	/**
	 * Resolves references to "new" brochures using the incomplete page
	 * definition data from other brochures. To use, add ALL possible brochure
	 * extension definitions to the manager prior to calling this method. After
	 * it completes, the list of incomplete brochures will represent
	 * no-longer-valid brochures that have remaining incomplete pages.
	 * @return The number of brochures that remain incomplete.
	 */
	protected int resolveReplacements() {
		
		if( incompleteBrochures.isEmpty() ) {
			return 0;
		}
		
		Vector incompleteCopy = new Vector();
		Brochure replacement = null;

		// The loop repeats while a pass still shrinks the incomplete list, since one resolution
		// can enable another, and it stops once a pass removes nothing.
		int num = incompleteBrochures.size(); // num is the current number of
											  // incompletes
		int i = 0; 							  // i is the updated number of incompletes

		while (i < num) {

			num = incompleteBrochures.size();
			// Work from a copy, because replaceBrochure removes entries from incompleteBrochures
			// during the pass.
			incompleteCopy.addAll(incompleteBrochures);
			for (Iterator incompleteBrochuresIter = incompleteCopy.iterator(); incompleteBrochuresIter.hasNext();) {
				replacement = (Brochure) incompleteBrochuresIter.next();
				replaceBrochure(replacement);
			}
			i = incompleteBrochures.size();
			incompleteCopy.removeAllElements();
		}
		return incompleteBrochures.size();
	}

	private boolean replaceBrochure(Brochure replacement) {
		Brochure existingBrochure = findBrochure(replacement.getId());
		// nothing to complete the brochure from yet
		if (existingBrochure == null)
			return false;
		Page page = null;
		for (int i = 0; i < replacement.numberOfPages(); i++) {
			page = replacement.page(i);
			// Pages already known to the registered brochure take its icon and title, and a new
			// page with no icon stops the replacement.
			if (existingBrochure.containsPage(page.getId()))
				replacement.replacePage(i, existingBrochure.getPage(page.getId()));
			else if (page.getIcon().length() == 0) {
				return false;
			}
		}
		replacement.setComplete(true);
		incompleteBrochures.remove(replacement);
		// The replacement takes the registered brochure's place, so a later findBrochure returns
		// the new one.
		brochures.remove(existingBrochure);
		return brochures.add(replacement);
	}

	protected void removeAll() {
		brochures = new Vector();
		incompleteBrochures = new Vector();
	}

}
