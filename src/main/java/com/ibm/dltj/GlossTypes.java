package com.ibm.dltj;

/**
 * This interface defines the set of gloss object types.
 * <p>
 * Values from {@link #TYPE_USERDEFINED_MIN} up to below {@link #TYPE_LIMIT}
 * are user defined types.
 */
public interface GlossTypes {
	public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2003, 2007.\n\n";

	/**
	 * Codes fit 0..254; Gloss.TYPE_NAME and the range checks in parseStr and parseInt use the same
	 * bound.
	 */
	public static final int NUMBER_OF_TYPES = 255;

	/**
	 * specify all gloss types (has semantic meaning only in some contexts).
	 */
	public static final int TYPE_ANY = 0;
	/**
	 * Same code as TYPE_ANY; which meaning applies depends on the context the value is used in.
	 */
	public static final int TYPE_VOID = 0;

	public static final int TYPE_MORPH = 1;
	public static final int TYPE_SYN = 2;
	/**
	 * TYPE_SYN and TYPE_POSCOL share code 2, while TYPE_SYNONYM is 22; Gloss names code 2 "poscol"
	 * and code 22 "syn".
	 */
	public static final int TYPE_POSCOL = 2;

	public static final int TYPE_JKOMCOL = 4;

	public static final int TYPE_LEMMA = 11;
	public static final int TYPE_LEMMACP = 12;
	public static final int TYPE_GRAMMAR = 13;
	public static final int TYPE_PCODE = 14;
	public static final int TYPE_FEATURESET = 15;
	public static final int TYPE_LANGNAME = 16;
	public static final int TYPE_TCR = 17;
	public static final int TYPE_INTEGER = 18;
	public static final int TYPE_CATNAME = 19;
	public static final int TYPE_STEM = 20;
	public static final int TYPE_STEMCP = 21;
	public static final int TYPE_SYNONYM = 22;

	/** Phonetic Spelling */
	public static final int TYPE_PHONETICSPELLING = 23;

	/** Spelling Suggestion */
	public static final int TYPE_SUGGESTION = 24;

	public static final int TYPE_MORPH_RULE = 26;

	public static final int TYPE_CONSTRAINT_CODE = 27;

	/** Information may be used for capitalization */
	public static final int TYPE_CASE = 28;

	public static final int TYPE_JMAGRAMMAR = 31;

	public static final int TYPE_JAMORPH = 32;

	public static final int TYPE_JAGRAMM = 33;

	public static final int TYPE_JAGRAMSET = 34;

	/** Transform code */
	public static final int TYPE_TRANSFORM = 35;

	/** Transform class */
	public static final int TYPE_TRANSFORM_CLASS = 36;

	/** Transform rule */
	public static final int TYPE_TRANSFORM_RULE = 37;

	/** Chinese Morphology */
	public static final int TYPE_ZHMORPH = 40;

	/** Chinese Lemma */
	public static final int TYPE_ZHLEMMA = 41;

	/** Multi-word Element */
	public static final int TYPE_MWELEMENT = 55;

	/** Multi-word Unit */
	public static final int TYPE_MWUNIT = 56;

	/** A string */
	public static final int TYPE_STRING = 60;

	/** A typed string */
	public static final int TYPE_TYPED_STRING = 66;

	/** A typed integer */
	public static final int TYPE_TYPED_INTEGER = 67;

	/** A typed double */
	public static final int TYPE_TYPED_DOUBLE = 68;

	/** A typed vector */
	public static final int TYPE_TYPED_VECTOR = 69;

	/** A typed array */
	public static final int TYPE_TYPED_ARRAY = 70;

	public static final int TYPE_ARABIC_TC = 71;

	/** Chinese Frequency */
	public static final int TYPE_ZHFREQ = 80;

	/** Chinese Constrained Part-of-speech */
	public static final int TYPE_ZHCPOS = 81;

  /** Chinese Decomposition */
  public static final int TYPE_ZHDECOMP = 82;

  /** Hyphenation Points */
  public static final int TYPE_HYPHEN = 83;

  /** Algorithmic hyphenation rule */
  public static final int TYPE_ALGORITHMICHYPHENATIONRULE = 84;
  
	/**
	 * Matches Gloss.isUserGloss; codes 128..254 are user defined and have no predefined names.
	 */
	public static final int TYPE_USERDEFINED_MIN = 128;

	/**
	 * Exclusive: 255 is rejected by Gloss.parseStr and Gloss.parseInt.
	 */
	public static final int TYPE_LIMIT = 255;
}
