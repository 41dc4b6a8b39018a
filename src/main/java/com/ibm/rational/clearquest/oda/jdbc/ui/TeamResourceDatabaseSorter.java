/*
 * Sorts an array in place by comparing the elements' toString values with an ICU collator at
 * primary strength, so "abc" and "ABC" compare equal; a null string counts as empty.
 */
package com.ibm.rational.clearquest.oda.jdbc.ui;

import com.ibm.icu.text.Collator;
import com.ibm.rational.wvcm.stp.StpResource;

import java.util.Arrays;
import java.util.Comparator;

public class TeamResourceDatabaseSorter  {

	/**
	 * Sorts the given elements in place using {@link #compare(Object, Object)}.
	 */
	public void sort(Object[] elements)
	{
		Arrays.sort(elements, new Comparator() {
			public int compare(Object e1, Object e2) {
				return TeamResourceDatabaseSorter.this.compare(e1, e2);

			}
		});
	}

	public int compare(Object e1, Object e2)
	{
		int result = 0;
		// A new collator for the default locale is obtained for each comparison.
		Collator defaultCollator = Collator.getInstance();
		defaultCollator.setStrength(Collator.PRIMARY);
		
		if (e1.getClass()==e2.getClass())
		{
			if(e1.getClass()==StpResource.class)
			{
				String string1 = ((StpResource)e1).toString();
				String string2 = ((StpResource)e2).toString();
				if (string1 == null) string1 = "";
				if (string2 == null) string2 = "";
				result = defaultCollator.compare(string1, string2);
			}
			else
			{
				String string1 = e1.toString();
				String string2 = e2.toString();
				if (string1 == null) string1 = "";
				if (string2 == null) string2 = "";
				result = defaultCollator.compare(string1, string2);
			}
			return result;
		}

		// Elements of different classes always compare as 1, so the first element is placed after
		// the second.
		return 1;
	}

}
