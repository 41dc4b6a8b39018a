/*
 * Any word may start a compound; nouns and words of unknown part of speech may follow; other words
 * may follow only directly after a hyphen or an apostrophe.
 */
package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;
import com.ibm.dltj.Gloss;

/**
 * Compounds whose later parts are nouns, or follow a hyphen or an
 * apostrophe.
 */
public class HyphenApostrofePosAnalyzer extends PosAnalyzer {

    public HyphenApostrofePosAnalyzer() {
    }

    public boolean canContinueWithPos(int pos, int bofaPos, int bofaLevel, CharacterBuffer accu) {
        if (bofaLevel == 0)
            return true;
        if (pos == Gloss.POS_NOUN || pos == Gloss.POS_UNKNOWN)
            return true;
        // With no characters accumulated (null or empty), a later part that is not a noun is
        // refused.
        if (accu != null && accu.length > 0) {
            char last = accu.string[accu.length - 1];
            return last == '-' || last == '\'';
        }
        return false;
    }
}
