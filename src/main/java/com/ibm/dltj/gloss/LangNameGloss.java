/*
 * Holds a language name or tag as the string value of the inherited character vector, with the
 * constructor's modif kept in rtData. Reading, writing, equality, hashing and ordering are handed
 * to the inherited helpers, with equality narrowed to this class.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A language name (or a tag such as the one of ignored words) given to a
 * word.
 */
public class LangNameGloss extends AbstractCharVectorGloss {

    public LangNameGloss() {
    }

    public LangNameGloss(String value, int modif) {
        super(value);
        rtData = modif;
    }

    public int getType() {
        return TYPE_LANGNAME;
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        read_(in, length);
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        write_(out, mapper);
    }

    public boolean equals(Object other) {
        return other instanceof LangNameGloss && super.equals(other);
    }

    public int hashCode() {
        return hashCode_();
    }

    public int compareTo(Object other) {
        return compareTo((AbstractCharVectorGloss) other);
    }

    public String toString() {
        // Wraps the value in Lang(...), so a value of en prints as Lang(en).
        return "Lang(" + value + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
