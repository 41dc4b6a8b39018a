package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;
import com.ibm.dltj.Gloss;

/**
 * Compounds whose parts after the first are nouns (or of unknown part of
 * speech), as in German and Dutch.
 */
public class DeReformedPosAnalyzer extends PosAnalyzer {

    public DeReformedPosAnalyzer() {
    }

    public boolean canContinueWithPos(int pos, int bofaPos, int bofaLevel, CharacterBuffer accu) {
        // The first part may be of any part of speech; every later part must be a noun or of
        // unknown part of speech.
        return bofaLevel == 0 || pos == Gloss.POS_NOUN || pos == Gloss.POS_UNKNOWN;
    }
}
