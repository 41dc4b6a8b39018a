package com.ibm.rational.common.core.internal.string;

import java.util.Iterator;
import java.util.List;

/**
 * String helpers.
 */
public class StringUtilities2 {

	private StringUtilities2() {
	}

	/**
	 * Joins the values of the list (by their string form) with ", ", e.g. "a, b, c".
	 */
	public static String constructExpandedStringFromList(List list) {
		StringBuffer result = new StringBuffer();
		// A null or empty list gives "". A null element appears as "null".
		if (list == null) {
			return result.toString();
		}
		for (Iterator i = list.iterator(); i.hasNext();) {
			result.append(String.valueOf(i.next()));
			if (i.hasNext()) {
				result.append(", "); //$NON-NLS-1$
			}
		}
		return result.toString();
	}
}
