/*
 * Orders the items of a JFace viewer. Items of the same class are ranked by display name with an
 * ICU collator at primary strength, so "abc" and "ABC" tie, and a null name counts as empty.
 */
package com.ibm.rational.clearquest.oda.jdbc.ui;

import com.ibm.icu.text.Collator;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamFolder;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamResource;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class TeamResourceSorter extends ViewerSorter  {

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public int compare(Viewer viewer, Object e1, Object e2)
	{
		int result = 0;
		Collator defaultCollator = Collator.getInstance();
		defaultCollator.setStrength(Collator.PRIMARY);
		
		// Same-class elements are cast to TeamResource, so the viewer must hold only TeamResource
		// objects.
		if (e1.getClass()==e2.getClass())
		{
			String string1 = ((TeamResource)e1).getDisplayName();
			String string2 = ((TeamResource)e2).getDisplayName();
			if (string1 == null) string1 = "";
			if (string2 == null) string2 = "";
			result = defaultCollator.compare(string1, string2);
			return result;
		}

		// For elements of different classes, a TeamFolder sorts before the other element; in every
		// other case the first element sorts after the second.
		if (e1 instanceof TeamFolder) return -1;
				
		return 1;
	}

}
