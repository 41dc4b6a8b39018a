/*
 * Carries a phonetic spelling as the string value of the inherited character vector, tagged
 * TYPE_PHONETICSPELLING, with storage, comparison and hashing going through the inherited helpers.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The phonetic spelling of a word.
 */
public class PhoneticSpellingGloss extends AbstractCharVectorGloss {

    public PhoneticSpellingGloss() {
    }

    public PhoneticSpellingGloss(String value) {
        super(value);
    }

    public int getType() {
        return TYPE_PHONETICSPELLING;
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        read_(in, length);
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        write_(out, mapper);
    }

    public boolean equals(Object other) {
        return other instanceof PhoneticSpellingGloss && super.equals(other);
    }

    public int hashCode() {
        return hashCode_();
    }

    public int compareTo(Object other) {
        // Casts to the shared base, so comparing with a gloss outside that hierarchy throws
        // ClassCastException.
        return compareTo((AbstractCharVectorGloss) other);
    }
}
