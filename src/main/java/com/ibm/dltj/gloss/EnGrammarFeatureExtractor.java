package com.ibm.dltj.gloss;

/**
 * Grammar features of English grammar glosses: the bit of each feature in
 * the mask words.
 */
public class EnGrammarFeatureExtractor extends GrammarFeatureExtractor {

    public EnGrammarFeatureExtractor() {
        // Each value is a bit position in the mask words.
        OFF_INFINITIVE = 0;
        OFF_SINGULAR = 1;
        OFF_PLURAL = 2;
        OFF_FIRST_P = 3;
        OFF_SECOND_P = 4;
        OFF_THIRD_P = 5;
        OFF_PRESENT = 6;
        OFF_PAST = 7;
        OFF_PRESENT_PARTICIPLE = 8;
        OFF_PAST_PARTICIPLE = 9;
        OFF_POSITIVE = 10;
        OFF_COMPARATIVE = 11;
        OFF_SUPERLATIVE = 12;
        OFF_POSSESSIVE = 13;
        OFF_PROPER_NOUN = 14;
        // -1 marks features that English glosses do not carry: gender has no bit.
        OFF_FEMININE = -1;
        OFF_MASCULINE = -1;
    }
}
