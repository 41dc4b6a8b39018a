package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base class for Gloss objects that are just a character string.
 * This makes it easy to create a new DLT gloss type.
 * Just derive it and add a type code.
 */
abstract public class AbstractCharVectorGloss extends Gloss implements Comparable {
	
    // Constructors
	
	public AbstractCharVectorGloss() {
		value = "";
	}

	public AbstractCharVectorGloss(String newValue) {
		if(newValue == null) {
			throw new NullPointerException();
		}
		// Interned so equal strings share one instance across many glosses.
		value = newValue.intern();
	}

	public final void read_(DataInputStream in, int gtype) throws IOException {
		
		// gtype is the number of chars; each char is stored as a 16-bit short.
		StringBuffer sb = new StringBuffer(gtype);
		rtData = in.readInt();
	    for(int i = 0; i < gtype; i++) {
			sb.append((char)in.readShort());
	    }
		value = sb.toString().intern();
	}

	public void write_(DataOutputStream out, GlossMapper m) throws IOException, DLTException {

		int thisGlossIndex = m.getGlossIndex(this);
		out.writeInt(thisGlossIndex);
		// Layout is index, length, rtData, then chars; read_ starts at rtData with the length
		// passed in as gtype.
		out.writeInt(value.length());
		out.writeInt(rtData);
		for(int i = 0; i < value.length(); i++) {
			// writes two raw bytes
			// if we ever change our character set from 2 bytes in length we have to rethink this
			out.writeShort(value.charAt(i));
		}

	}
	
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public final int hashCode_() {
		return value.hashCode();
	}

	public int hashCode() {
		return hashCode_();
	}

	public boolean equals(Object other) {
		return ( other instanceof AbstractCharVectorGloss && 
		        value.equals(((AbstractCharVectorGloss)other).value));
	}
	
	
	public int compareTo(AbstractCharVectorGloss other) {
		return value.compareTo(other.value);
	}

	/**
	 * Returns the value
	 * @return String
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return value;
	}

	/**
	 * @see Gloss#getRtData()
	 */
	public int getRtData() {
		return rtData;
	}

	/**
	 * @see Gloss#setRtData()
	 */
	public int setRtData(int data) {
		rtData = data;
		return data;
	}
	
	
    static String copyright() {
        return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

	// Fields
	
	/** The gloss value. */
	public String value;
	
	public int rtData;

}
