package com.ibm.rational.common.core.internal.g11n;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.util.EList;

import com.ibm.icu.text.Collator;

/**
 * Sorts a list of strings in place in the order of the default locale (ICU collation).
 */
public class StringCollectionSorter {

	private final int strength_;

	private final boolean moveElements_;

	/**
	 * A sorter at tertiary collator strength.
	 */
	public StringCollectionSorter() {
		// Goes through the strength constructor, so moveElements_ is false.
		this(Collator.TERTIARY);
	}

	/**
	 * A sorter at tertiary collator strength.
	 *
	 * @param moveElements true to refill the list rather than set its elements one by one, for
	 *            lists that refuse duplicates (an EMF EList is always reordered by moves)
	 */
	public StringCollectionSorter(boolean moveElements) {
		strength_ = Collator.TERTIARY;
		moveElements_ = moveElements;
	}

	/**
	 * A sorter at the given collator strength (see <code>StringUtil</code>).
	 */
	public StringCollectionSorter(int strength) {
		strength_ = strength;
		moveElements_ = false;
	}

	/**
	 * Sorts the list in place. The elements must be strings (null sorts first).
	 */
	public void sort(List list) {
		if (list == null || list.size() < 2) {
			return;
		}
		Object[] sorted = list.toArray();
		// StringUtil.compare puts null before every string. A non-string element fails the cast
		// here.
		Arrays.sort(sorted, (o1, o2) -> StringUtil.compare((String) o1, (String) o2, strength_));
		if (list instanceof EList) {
			// Moving keeps each element in the list at all times, so unique lists accept it.
			EList eList = (EList) list;
			for (int i = 0; i < sorted.length; i++) {
				int j = i;
				// Finds sorted[i] by identity at or after i. Positions before i already hold
				// sorted[0..i-1], so the search always ends inside the list.
				while (eList.get(j) != sorted[i]) {
					j++;
				}
				if (j != i) {
					// Moves the element from j to i and shifts the ones between down by one. No
					// element is ever absent or doubled.
					eList.move(i, j);
				}
			}
		} else if (moveElements_) {
			list.clear();
			list.addAll(Arrays.asList(sorted));
		} else {
			for (int i = 0; i < sorted.length; i++) {
				// Setting in order can hold an element twice for a moment, which lists refusing
				// duplicates reject. moveElements_ avoids that.
				list.set(i, sorted[i]);
			}
		}
	}
}
