package com.ibm.dltj.gloss;

import java.text.CharacterIterator;

/**
 * A gloss that builds the lemma (or stem) of the word it belongs to.
 */
public interface LemmaGenerator {

    /** @return the lemma of the text between srcStart and srcEnd */
    String getLemma(CharacterIterator text, int srcStart, int srcEnd);

    /** Puts the lemma of the text between srcStart and srcEnd into buf. */
    void getLemma(CharacterIterator text, int srcStart, int srcEnd, StringBuffer buf);

    /** Marks a generator of lemmas. */
    interface ForLemma extends LemmaGenerator {
    }

    /** Marks a generator of stems. */
    interface ForStem extends LemmaGenerator {
    }
}
