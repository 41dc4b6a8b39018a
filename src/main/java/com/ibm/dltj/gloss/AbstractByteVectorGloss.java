/*
 * Wraps a byte array as a gloss value, with an extra int, rtData, and streams both through write_
 * and read_. write_ writes the mapper's index for this gloss, the array length, rtData and the raw
 * bytes. read_ reads what follows the first two of those, taking the length as gtype.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public abstract class AbstractByteVectorGloss extends Gloss {

	// Constructors
	
	public AbstractByteVectorGloss() {
		value = EMPTY;
	}

	/**
	 * Rejecting null keeps value usable by equals, hashCode and write_, which read its length or
	 * contents.
	 */
	public AbstractByteVectorGloss(byte[] newValue) {
		if(newValue == null) {
			throw new NullPointerException();
		}

		value = newValue;
	}

	public void read_(DataInputStream in, int gtype) throws IOException {
		
		// read the databytes
		rtData = in.readInt();
		value = new byte[gtype];
		in.readFully(value);

	}

	public void write_(DataOutputStream out, GlossMapper m) throws IOException, DLTException {

		int thisGlossIndex = m.getGlossIndex(this);
		out.writeInt(thisGlossIndex);
		out.writeInt(value.length);
		out.writeInt(rtData);
		out.write(value);

	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public final int hashCode_() {
		return value.hashCode();
	}

	/**
	 * Returns the value
	 * @return byte[]
	 */
	public byte[] getValue() {
		return value;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return value.toString();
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
	
	/**
	 * @see com.ibm.dltj.Gloss#getType()
	 */
	public int getType() {
	    return 0;
	}

	/**
	 * Two glosses are equal when their arrays hold the same bytes in the same order, whatever the
	 * subclass on either side.
	 */
	public boolean equals(Object other) {
	    return (other instanceof AbstractByteVectorGloss &&
	            Arrays.equals(((AbstractByteVectorGloss) other).value, value));
	}
	
	public int hashCode() {
		int h = 1;
		for(int i = 0; i < value.length; i++) {
			// Content hash over the bytes: for {1, 2}, h goes from 1 to 31*1+1=32, then to
			// 31*32+2=994.
			h = 31 * h + value[i];
		}
		return h;
	}
		
    static String copyright() {
        return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

	// Fields
	
	/** The gloss value. */
	public byte[] value;
	
	public int rtData;
	
    private static final byte[] EMPTY = {};

}
