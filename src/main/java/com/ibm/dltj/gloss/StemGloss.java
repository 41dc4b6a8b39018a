/*
 * Stores a stem as a fixed string and serves it as a stem generator, returning that string
 * whatever the text span. Reading, writing, equality, hashing and ordering use the inherited
 * character vector helpers.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.CharacterIterator;

/**
 * The stem of a word, stored as it is.
 */
public class StemGloss extends AbstractCharVectorGloss implements LemmaGenerator.ForStem {

    public StemGloss() {
    }

    public StemGloss(String value) {
        super(value);
    }

    public int getType() {
        return TYPE_STEM;
    }

    /**
     * Ignores the text and span, so each call yields the same stored stem.
     */
    public String getLemma(CharacterIterator text, int srcStart, int srcEnd) {
        return value;
    }

    public void getLemma(CharacterIterator text, int srcStart, int srcEnd, StringBuffer buf) {
        // Empties buf so that the stem replaces what it held rather than being appended to it.
        buf.setLength(0);
        buf.append(value);
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        read_(in, length);
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        write_(out, mapper);
    }

    public boolean equals(Object other) {
        return other instanceof StemGloss && super.equals(other);
    }

    public int hashCode() {
        return hashCode_();
    }

    public int compareTo(Object other) {
        return compareTo((AbstractCharVectorGloss) other);
    }
}
