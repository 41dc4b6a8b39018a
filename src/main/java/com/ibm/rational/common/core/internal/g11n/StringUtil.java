package com.ibm.rational.common.core.internal.g11n;

import com.ibm.icu.text.Collator;

/**
 * Locale-aware string comparison. The strength arguments are the ICU collator strengths:
 * <code>Collator.PRIMARY</code> (0: base letters only, ignores case and accents),
 * <code>Collator.SECONDARY</code> (1: ignores case), <code>Collator.TERTIARY</code> (2, the
 * default) and <code>Collator.IDENTICAL</code> (15: code point identity after normalization).
 * A null string equals only null and sorts before any other string.
 */
public class StringUtil {

	private StringUtil() {
	}

	private static Collator getCollator(int strength) {
		// Configured on every call, since the strength and decomposition depend on the arguments.
		Collator collator = Collator.getInstance();
		collator.setStrength(strength);
		// Canonical decomposition makes the precomposed and decomposed forms of a letter compare
		// equal. For example, "é" as one char equals "e" followed by a combining acute accent.
		collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
		return collator;
	}

	/**
	 * Tells if the strings are equal for the default locale at tertiary strength.
	 */
	public static boolean equals(String s1, String s2) {
		return equals(s1, s2, Collator.TERTIARY);
	}

	/**
	 * Tells if the strings are equal for the default locale at the given collator strength.
	 */
	public static boolean equals(String s1, String s2, int strength) {
		return compare(s1, s2, strength) == 0;
	}

	/**
	 * Compares the strings for the default locale at tertiary strength.
	 */
	public static int compare(String s1, String s2) {
		return compare(s1, s2, Collator.TERTIARY);
	}

	/**
	 * Compares the strings for the default locale at the given collator strength.
	 */
	public static int compare(String s1, String s2, int strength) {
		// The same reference, both null included, is equal without needing a collator.
		if (s1 == s2) {
			return 0;
		}
		if (s1 == null) {
			return -1;
		}
		if (s2 == null) {
			return 1;
		}
		// Negative, zero or positive, as for any comparator. Zero at PRIMARY strength can still
		// mean the strings differ in case or accents.
		return getCollator(strength).compare(s1, s2);
	}

	/**
	 * Returns the string with each run of control characters (line breaks, tabs...) replaced by
	 * one space, so it shows on a single line; null gives "".
	 */
	public static String removeControlChars(String s) {
		if (s == null) {
			return ""; //$NON-NLS-1$
		}
		StringBuffer result = new StringBuffer(s.length());
		boolean inControl = false;
		// Each run counts once, e.g. "a\r\n\tb" gives "a b" and "a\nb\nc" gives "a b c". A leading
		// or trailing run leaves a space.
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (Character.isISOControl(c)) {
				if (!inControl) {
					result.append(' ');
				}
				inControl = true;
			} else {
				result.append(c);
				inControl = false;
			}
		}
		return result.toString();
	}
}
