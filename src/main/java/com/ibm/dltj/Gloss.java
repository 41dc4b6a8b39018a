package com.ibm.dltj;

import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.GlossMapper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The glossary element.
 * 
 * A gloss is a piece of linguistic information associated with a word or
 * sequence of words in a dictionary. Each gloss has a type, given as one of
 * the values defined in {@link GlossTypes}.
 */
public abstract class Gloss implements com.ibm.dltj.GlossTypes {
	public static final int POS_UNKNOWN = 0;
	public static final int POS_PRONOUN = 1;
	public static final int POS_VERB = 2;
	public static final int POS_NOUN = 3;
	public static final int POS_ADJECTIVE = 4;
	public static final int POS_ADVERB = 5;
	public static final int POS_ADPOSITION = 6;
	public static final int POS_INTERJECTION = 7;
	public static final int POS_CONJUNCTION = 8;

	static String getCopyright() {
		return "\n\n(C) Copyright Example Corp. 2003, 2007.\n\n";
	}

	public Gloss() {
		super();
	}

	public interface FeatureTags extends FeatureSetGloss.FeatureTags {
		// empty
	}

	/**
	 * is the gloss type user defined?
	 * 
	 * @return true if the gloss type is user defined, false otherwise
	 */
	final public static boolean isUserGloss(int gt) {
		// Codes from 128 up are user defined, matching TYPE_USERDEFINED_MIN; the check sets no
		// upper bound.
		return (gt >= 128);
	}

	/**
	 * Indexed by type code, so codes run 0..254; slots left null have no predefined name and print
	 * as their number.
	 */
	final static private String[] TYPE_NAME = new String[255];
	/**
	 * Maps each name in TYPE_NAME back to its code, so parseInt accepts either form.
	 */
	final static private Map NAME_TYPE; // reverse

	static {
		TYPE_NAME[0] = "void";
		TYPE_NAME[1] = "mset";
		// Code 2 is named "poscol" only; parseInt("syn") resolves to 22, not 2, even though
		// TYPE_SYN is also 2.
		TYPE_NAME[2] = "poscol"; // synonym for syn
		TYPE_NAME[4] = "jkomcol";
		TYPE_NAME[11] = "lemma";
		TYPE_NAME[12] = "lemcp";
		TYPE_NAME[13] = "gramm";
		TYPE_NAME[14] = "pcode";
		TYPE_NAME[15] = "fset";
		TYPE_NAME[16] = "lang";
		TYPE_NAME[17] = "tcr";
		TYPE_NAME[18] = "int";
		TYPE_NAME[19] = "cat";
		TYPE_NAME[20] = "stem";
		TYPE_NAME[21] = "stemcp";
		TYPE_NAME[22] = "syn";
		TYPE_NAME[23] = "phs"; // phonetic spelling
		TYPE_NAME[24] = "sgst"; // suggestion
		TYPE_NAME[26] = "morphrule"; // morphological rule
		TYPE_NAME[27] = "constcode";
		TYPE_NAME[28] = "case"; // capitalization
		TYPE_NAME[31] = "JMAgr";
		TYPE_NAME[32] = "JAmph";
		TYPE_NAME[33] = "JAgrm";
		TYPE_NAME[34] = "JAgrs";
		TYPE_NAME[35] = "transform";
		TYPE_NAME[36] = "transclass";
		TYPE_NAME[37] = "transrule";
		TYPE_NAME[40] = "ZHmph"; // Chinese Morphology
		TYPE_NAME[41] = "ZHlemma"; // Chinese Lemma
		TYPE_NAME[55] = "MWElement";
		TYPE_NAME[56] = "MWUnit";
		TYPE_NAME[60] = "string";
		TYPE_NAME[66] = "Tstring";
		TYPE_NAME[67] = "Tint";
		TYPE_NAME[68] = "Tdouble";
		TYPE_NAME[69] = "Tvector";
		TYPE_NAME[70] = "Tarray";
		TYPE_NAME[71] = "ArabicTC";
		TYPE_NAME[80] = "ZHfreq"; // ZH frequency predictor
		TYPE_NAME[81] = "ZHcpos"; // ZH constrained part-of-speech
		TYPE_NAME[82] = "ZHdecomp"; // ZH decomposition
		TYPE_NAME[83] = "hyphen"; // hyphenation break points
		TYPE_NAME[84] = "AlgorithmicHyphenationRule"; // algorithmic hyphenation rule

		// build reverse map
		NAME_TYPE = new TreeMap();
		// Filled after every TYPE_NAME slot is set; a name added to the table later would not
		// reach this map.
		for (int i = 0; i < TYPE_NAME.length; ++i)
			if (TYPE_NAME[i] != null) NAME_TYPE.put(TYPE_NAME[i], new Integer(i));
	}

	/**
	 * get the name associated with the type.
	 * 
	 * @param gt the type code
	 * @param throwIfNotNamed -- if true, {@code null} is returned when there is
	 *            no pre-defined name associated with this type code; otherwise
	 *            the number itself is returned as a string.
	 * @return The name associated with the type code.
	 * @throws DLTException if the code is out of range
	 */
	final public static String parseStr(int gt, boolean throwIfNotNamed) throws DLTException {
		// Same range as the TYPE_NAME array; 255 itself is out of range even though it equals
		// TYPE_LIMIT.
		if (gt >= 255 || gt < 0) throw new DLTException(
				Messages.getString("error.gloss.range")); //$NON-NLS-1$
		String tn = TYPE_NAME[gt];
		// When the caller asked for null on unnamed codes, tn stays null here, e.g. parseStr(3,
		// true) gives null and parseStr(3, false) gives "3"; no exception is thrown for an unnamed
		// code.
		if ((tn == null) && (throwIfNotNamed == false)) tn = Integer.toString(gt);
		return tn;
	}

	/**
	 * get the name associated with the type.
	 * 
	 * @param gt the type code
	 * @return The name associated with the type code, or the number itself as a
	 *         string if the type has no pre-defined name.
	 * @throws DLTException if the code is out of range
	 */
	final public static String parseStr(int gt) throws DLTException {
		return parseStr(gt, false);
	}

	/**
	 * parse the type name into the type value
	 * 
	 * @param gt a Gloss type represented as either a string name or an integer.
	 * @return an integer type value representing the provided type value.
	 * @throws DLTException if the provided type value is out of range.
	 * @throws NumberFormatException if the provided type value is neither a
	 *             known name nor a number.
	 */
	final public static int parseInt(String gt) throws NumberFormatException, DLTException {
		// Names are tried before numbers, so a string like "lemma" gives 11 and "11" also gives
		// 11.
		Integer type = (Integer) NAME_TYPE.get(gt);
		if (type != null) return type.intValue();
		// Throws NumberFormatException for a string that is neither a known name nor a decimal
		// integer, and for null.
		int typeval = Integer.parseInt(gt);
		if (typeval >= 255 || typeval < 0) throw new DLTException(
				Messages.getString("error.gloss.range")); //$NON-NLS-1$
		return typeval;
	}

	/**
	 * Get the object type.
	 * 
	 * @return the type of this gloss object, expressed as a value defined in
	 *         the GlossTypes interface.
	 */
	public abstract int getType();

	/**
	 * the type name of the object based on the type value returned by getType.
	 * 
	 * @return the type name of this gloss, as a string.
	 */
	public String getTypeName() throws DLTException {
		return parseStr(getType());
	}

	/**
	 * read a serialized gloss object.
	 * 
	 * @param in a stream containing data of a serialized gloss object.
	 * @param verid the version of the serialized data
	 * @throws DLTException if the data does not represent a supported
	 *             gloss type.
	 * @throws java.io.IOException if the stream becomes damaged.
	 */
	public abstract void read(DataInputStream in, int verid)
			throws IOException, DLTException;

	/**
	 * write a serialized gloss object to the data stream.
	 * 
	 * @param out a stream to contain the data for a serialized gloss object.
	 * @param mapper is a gloss mapping object.
	 * @throws java.io.IOException if the stream becomes damaged.
	 */
	public abstract void write(DataOutputStream out, GlossMapper mapper)
			throws IOException, DLTException;

	/**
	 * recalculate the internal object pointers for tree structures.
	 * 
	 * @param l the glosses the pointers refer to
	 */
	public void recalcPointers(Gloss[] l) {
		// do nothing
	}

	/**
	 * Overrides Object.equals method.
	 * 
	 * @return {@code true} if all fields of the two glosses are equal to each
	 *         other.
	 */
	public abstract boolean equals(Object obj);

	/**
	 * a quick hash code based on the identity of the object.
	 * 
	 * @return the identity hash code of the object.
	 */
	public int quickHashCode() {
		// Object's identity hash, independent of the content-based hashCode that subclasses
		// define.
		return super.hashCode();
	}

	/**
	 * Overrides Object.hashCode method.
	 * 
	 * @return a hash code of the contents of the object.
	 */
	public abstract int hashCode();

	/**
	 * count the number of children in this object.
	 * 
	 * @return the number of contained objects in this one.
	 * @see #getChild
	 */
	public int numChildren() {
		return 0;
	}

	/**
	 * Get a child of this object.
	 * 
	 * @param i which contained gloss object is returned. 
	 * @return the <code>i-th</code> contained object (top level).
	 * @see #numChildren()
	 */
	public Gloss getChild(int i) {
		return null;
	}

	/**
	 * set a child to a new gloss.
	 * 
	 * @see #numChildren()
	 */
	public void setChild(int i, Gloss newGloss) {
		// The base gloss has no children, so any index is rejected.
		throw new IllegalArgumentException();
	}

	/**
	 * describe this gloss in one word (no spaces).
	 * 
	 * @return the overall type name of the gloss, essentially "Gloss".
	 */
	public String toString() {
		return "Gloss";
	}

	/**
	 * is this gloss a given type?
	 * 
	 * @return {@code true} if the gloss type is the same as the check.
	 */
	public boolean is(int check) {
		return false;
	}

	/**
	 * specify a type for the gloss.
	 * 
	 * @throws DLTException if this gloss cannot be used in the context requested.
	 */
	public void set(int target) throws DLTException {
		// nothing
	}

}
