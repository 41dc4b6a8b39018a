package com.ibm.dltj;

/**
 * Gloss reader.
 * <p>
 * A {@code GlossReader} is responsible for processing one {@link Dictionary}
 * association entry.
 */
public abstract class GlossReader {

	static String getCopyright() {
		return "\n\n(C) Copyright Example Corp. 2003, 2007.\n\n";
	}

	/**
	 * Recalculate the function this reads.
	 * 
	 * @param offset of the information to be recalculated
	 * @return the result of the recalculation
	 * @exception DLTException if anything goes wrong
	 */
	public abstract Object recalc(long offset) throws DLTException;

	/**
	 * Decodes an ordinal: non-zero multiples of 4 are invalid, and every
	 * fourth value is skipped in the encoding.
	 * 
	 * @param x -- the encoded value
	 * @return the decoded ordinal
	 * @throws DLTException if x is a non-zero multiple of 4
	 */
	public static final int decode_ordinal(int x) throws DLTException {
		// Valid codes skip every multiple of 4 except 0, e.g. 1,2,3,5 decode to 1,2,3,4 and 7
		// decodes to 6; 4, 8 and the like throw.
		if ((x != 0) && (x % 4) == 0) throw new DLTException();
		// Subtracts the number of skipped multiples of 4 below x, e.g. 9 - 2 = 7.
		return (x - (x / 4));
	}
}
