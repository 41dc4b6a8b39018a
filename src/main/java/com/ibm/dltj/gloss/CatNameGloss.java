/*
 * Holds a category name as a character vector. Storage, equality, hashing and ordering are left to
 * the AbstractCharVectorGloss helpers; only the type tag and the class check in equals belong to
 * this class.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The name of the category of a word.
 */
public class CatNameGloss extends AbstractCharVectorGloss {

    public CatNameGloss() {
    }

    public CatNameGloss(String value) {
        super(value);
    }

    public int getType() {
        return TYPE_CATNAME;
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        read_(in, length);
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        write_(out, mapper);
    }

    public boolean equals(Object other) {
        return other instanceof CatNameGloss && super.equals(other);
    }

    public int hashCode() {
        return hashCode_();
    }

    /**
     * The cast throws ClassCastException for an argument that is not an AbstractCharVectorGloss.
     */
    public int compareTo(Object other) {
        return compareTo((AbstractCharVectorGloss) other);
    }
}
