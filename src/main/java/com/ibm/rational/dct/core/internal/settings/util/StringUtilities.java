package com.ibm.rational.dct.core.internal.settings.util;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class contains utilities used for manipulating Strings in various ways.
 * 
 */
public class StringUtilities {

	/**
	 * This method merges a list of Strings into a single comma separated
	 * String. A String of the form "one,two,three" is returned for a listOfStrings of
	 * {"one", "two", "three"}
	 * 
	 * @param listOfStrings
	 *            the list of Strings to be merged
	 * @return a comma separated String
	 */
	public static String mergeStringsIntoCommaSeparatedString(List listOfStrings) {

		StringBuffer buffer = new StringBuffer();

		// Duplicates are removed from the caller's list itself, so the caller sees the shortened
		// list afterwards; with no duplicates it is left unchanged.
		consolidateDuplicates(listOfStrings);

		for (int i = 0; i < listOfStrings.size(); i++) {

			buffer.append(((String) listOfStrings.get(i)).trim());

			// A separator goes only between entries, so an empty list gives "" and a single entry
			// gives that entry trimmed with no comma.
			if (listOfStrings.size() > (i + 1))
				buffer.append(",");
		}
		return buffer.toString();
	}

	/**
	 * This method merges a list of Strings into a single space separated String.
	 * A String of the form "one two three" is returned for a listOfStrings of
	 * {"one", "two", "three"}
	 * 
	 * @param listOfStrings
	 *            the list of Strings to be merged
	 * @return a space separated String
	 */
	public static String mergeStringsIntoSpaceSeparatedString(List listOfStrings) {

		StringBuffer buffer = new StringBuffer();

		// The caller's list is changed in place here too, exactly as in the comma version.
		consolidateDuplicates(listOfStrings);

		for (int i = 0; i < listOfStrings.size(); i++) {

			buffer.append(((String) listOfStrings.get(i)).trim());

			if (listOfStrings.size() > (i + 1))
				buffer.append(" ");
		}
		return buffer.toString();
	}

	/**
	 * This method splits the given String into a list of Strings. The String must be
	 * in the form: "one,two,three"
	 * 
	 * @param whatToSplit
	 *            a comma separated String to be split into a list of Strings
	 * @return a list of Strings that contains "one", "two", "three" for example
	 * 
	 */
	public static List splitCommaSeparatedStringIntoStrings(String whatToSplit) {

		// StringTokenizer skips empty tokens, so "a,,b" gives two entries and "" or "," gives an
		// empty list; a null argument throws.
		StringTokenizer token = new StringTokenizer(whatToSplit, ",");
		List list = new Vector(token.countTokens());
		int i = 0;
		String str;
		while (token.hasMoreTokens()) {
			str = token.nextToken().trim();
			list.add(i, str);
			i++;
		}
		return list;
	}

	/**
	 * This method splits the given String into a list of Strings. The String must be
	 * in the form: "one two three"
	 * 
	 * @param whatToSplit
	 *            a space separated String to be split into a list of Strings
	 * @return a list of Strings that contains "one", "two", "three" for example
	 * 
	 */
	public static List splitSpaceSeparatedStringIntoStrings(String whatToSplit) {

		// Runs of spaces count as one separator, and tabs are not separators, so "a\tb" stays a
		// single entry.
		StringTokenizer token = new StringTokenizer(whatToSplit.trim(), " ");
		List list = new Vector(token.countTokens());
		int i = 0;
		String str;
		while (token.hasMoreTokens()) {
			str = token.nextToken().trim();
			list.add(i, str);
			i++;
		}
		return list;
	}
	
	
	/**
	 * This method removes duplicate strings from the list
	 * @param listOfStrings
	 */
	private static void consolidateDuplicates(List listOfStrings) {
		
		// The loop works on a copy so that removals from the caller's list cannot disturb the
		// iterator.
		List temp = new Vector();
		temp.addAll(listOfStrings);
		
		String str = null;
		Iterator i = temp.iterator();
		while (i.hasNext()) {
			 str = (String)i.next();
			 // Removing the current entry before the contains check means the check only sees
			 // later entries, so it tells whether the value occurs again.
			 i.remove();
			 if (temp.contains(str))
			 {
				// List.remove drops the first equal entry, so of several equal values the last one
				// is kept; {"a","b","a"} becomes {"b","a"}.
				listOfStrings.remove(str); 
			 }
		}
		
	}

}
