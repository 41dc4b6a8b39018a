/*
 * Holds a vector of glosses tagged with a part-of-speech code, which the constructor keeps in the
 * inherited rtData field and getPOS returns. Reading and writing use the inherited helpers, and
 * equality needs the same class, an equal vector and the same code.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Glosses collected under a part of speech (the rule of the collection).
 */
public class PosCollectionGloss extends AbstractGlossVectorGloss {

    public PosCollectionGloss() {
    }

    public PosCollectionGloss(int rule, Gloss[] glosses, int modif) throws DLTException {
        super(glosses);
        rtData = rule;
    }

    public int getType() {
        return TYPE_POSCOL;
    }

    /** @return the part of speech of the collection */
    public int getPOS() {
        return rtData;
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        read_(in, length);
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        write_(out, mapper);
    }

    public boolean equals(Object o) {
        return o instanceof PosCollectionGloss && super.equals(o) && ((PosCollectionGloss) o).rtData == rtData;
    }

    public int hashCode() {
        // Adds the code after scaling the vector hash by 31, e.g. a vector hash of 3 and a code of
        // 1 give 94.
        return hashCode_() * 31 + rtData;
    }
}
