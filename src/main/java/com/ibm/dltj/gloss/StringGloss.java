/*
 * Holds a plain string in the inherited character vector, with the constructor's modif kept in
 * rtData. The typed glosses take one of these as their type name. Serialization, equality, hashing
 * and ordering come from inherited helpers.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A string; also the name of the type of a typed gloss.
 */
public class StringGloss extends AbstractCharVectorGloss {

    public StringGloss() {
    }

    public StringGloss(String value, int modif) {
        super(value);
        rtData = modif;
    }

    public int getType() {
        return TYPE_STRING;
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        read_(in, length);
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        write_(out, mapper);
    }

    public boolean equals(Object other) {
        // Narrows the inherited check to this class, so a synonym with the same text is not equal.
        return other instanceof StringGloss && super.equals(other);
    }

    public int hashCode() {
        return hashCode_();
    }

    public int compareTo(Object other) {
        return compareTo((AbstractCharVectorGloss) other);
    }
}
