/*
 * Carries a synonym as the string value of the inherited character vector, tagged TYPE_SYNONYM,
 * with reading, writing, comparison and hashing all handed to inherited helpers.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A synonym of a word.
 */
public class SynonymGloss extends AbstractCharVectorGloss {

    public SynonymGloss() {
    }

    public SynonymGloss(String value) {
        super(value);
    }

    public int getType() {
        return TYPE_SYNONYM;
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        read_(in, length);
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        write_(out, mapper);
    }

    public boolean equals(Object other) {
        return other instanceof SynonymGloss && super.equals(other);
    }

    public int hashCode() {
        return hashCode_();
    }

    public int compareTo(Object other) {
        // Orders by the inherited character vector comparison; an argument outside that hierarchy
        // makes the cast throw ClassCastException.
        return compareTo((AbstractCharVectorGloss) other);
    }
}
