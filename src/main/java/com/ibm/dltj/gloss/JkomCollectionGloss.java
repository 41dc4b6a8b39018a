/*
 * Holds a vector of glosses tagged with a conjugation code, which the constructor keeps in the
 * inherited rtData field and getJKOM returns. Reading and writing go through the inherited read_
 * and write_ helpers, and equality adds the code to the inherited vector check.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Glosses collected under a Japanese conjugation code (the rule of the collection).
 */
public class JkomCollectionGloss extends AbstractGlossVectorGloss {

    public JkomCollectionGloss() {
    }

    public JkomCollectionGloss(int rule, Gloss[] glosses, int modif) throws DLTException {
        super(glosses);
        rtData = rule;
    }

    public int getType() {
        return TYPE_JKOMCOL;
    }

    /** @return the conjugation code of the collection */
    public int getJKOM() {
        return rtData;
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        read_(in, length);
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        write_(out, mapper);
    }

    public boolean equals(Object o) {
        // Besides the class and the inherited vector check, the codes must match, so the same
        // glosses under codes 3 and 4 are unequal.
        return o instanceof JkomCollectionGloss && super.equals(o) && ((JkomCollectionGloss) o).rtData == rtData;
    }

    public int hashCode() {
        // Mixes the code into the vector hash, e.g. a vector hash of 2 and a code of 5 give 2 * 31
        // + 5 = 67.
        return hashCode_() * 31 + rtData;
    }
}
