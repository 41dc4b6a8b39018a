/*
 * Accepts any part of speech while at most one part precedes the word, so compounds stay at two
 * parts.
 */
package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;

/**
 * Compounds of at most two parts.
 */
public class BiCompoundAnalyzer extends PosAnalyzer {

    public BiCompoundAnalyzer() {
    }

    public boolean canContinueWithPos(int pos, int bofaPos, int bofaLevel, CharacterBuffer accu) {
        return bofaLevel <= 1;
    }
}
