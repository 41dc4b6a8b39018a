package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;

/**
 * Any word may be used at any position of a compound.
 */
public class DefaultPosAnalyzer extends PosAnalyzer {

    public DefaultPosAnalyzer() {
    }

    public boolean canContinueWithPos(int pos, int bofaPos, int bofaLevel, CharacterBuffer accu) {
        // There is no limit on the number of parts either.
        return true;
    }
}
