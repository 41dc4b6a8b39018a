package com.ibm.dltj.gloss;

/**
 * Base of the glosses that build a lemma from their value and the word.
 */
public abstract class BasicLemmaGloss extends AbstractCharVectorGloss implements LemmaGenerator {

    public BasicLemmaGloss() {
    }

    /**
     * The value is passed unchanged to the base class.
     */
    public BasicLemmaGloss(String value) {
        super(value);
    }
}
