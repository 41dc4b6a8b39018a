package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The morphological gloss of a word: a vector of the glosses that describe
 * one reading of it (feature set, grammar, lemma, case, ...).
 */
public class MidGloss extends AbstractGlossVectorGloss {

    public MidGloss() {
    }

    public MidGloss(Gloss[] glosses) throws DLTException {
        super(glosses);
    }

    public int getType() {
        return TYPE_MORPH;
    }

    /** @return the feature set of this reading, or null */
    public FeatureSetGloss getFeatureGloss() {
        return (FeatureSetGloss) getGloss(TYPE_FEATURESET);
    }

    /** @return the grammar flags of this reading, or null */
    public GrammarGloss getGrammarGloss() {
        return (GrammarGloss) getGloss(TYPE_GRAMMAR);
    }

    /** @return the lemma generator of this reading, or null */
    public LemmaGenerator getLemmaGloss() {
        // The marker interface is tested, not the type, so any ForLemma gloss counts. If the
        // vector holds two, only the first is ever returned.
        for (int i = 0; i < element.length; i++) {
            if (element[i] instanceof LemmaGenerator.ForLemma)
                return (LemmaGenerator) element[i];
        }
        return null;
    }

    /** @return the stem generator of this reading, or null */
    public LemmaGenerator getStemGloss() {
        // Any ForStem gloss counts, stored or cut-paste. Only the first one found is returned.
        for (int i = 0; i < element.length; i++) {
            if (element[i] instanceof LemmaGenerator.ForStem)
                return (LemmaGenerator) element[i];
        }
        return null;
    }

    public void read(DataInputStream in, int verid) throws IOException, DLTException {
        read_(in, verid);
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        write_(out, mapper);
    }

    public boolean equals(Object o) {
        // The class test keeps a collection gloss with the same elements from being equal.
        return o instanceof MidGloss && super.equals(o);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("Mid("); //$NON-NLS-1$
        // Elements are joined by commas, each by its toString, e.g. Mid(Lang(fr),Map(3)).
        for (int i = 0; i < element.length; i++) {
            if (i > 0)
                sb.append(',');
            sb.append(element[i]);
        }
        return sb.append(')').toString();
    }
}
