package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;

/**
 * Compound rules of a language for the approximate matcher: whether a word
 * with a part of speech may be used at a position of a compound.
 */
public abstract class PosAnalyzer {

    /**
     * @param pos part of speech of the word found
     * @param bofaPos part of speech of the first part of the compound
     * @param bofaLevel number of parts before this one
     * @param accu the characters of the compound so far
     */
    public abstract boolean canContinueWithPos(int pos, int bofaPos, int bofaLevel, CharacterBuffer accu);
}
