package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;
import com.ibm.dltj.Gloss;

/**
 * Spanish joins pronouns to a verb ("dámelo"): the parts after a verb must
 * be pronouns.
 */
public class EsPosAnalyzer extends PosAnalyzer {

    public EsPosAnalyzer() {
    }

    public boolean canContinueWithPos(int pos, int bofaPos, int bofaLevel, CharacterBuffer accu) {
        if (bofaLevel == 0)
            return true;
        // After a verb, up to two pronoun parts may follow, at levels 1 and 2; a third part is
        // refused.
        return bofaPos == Gloss.POS_VERB && pos == Gloss.POS_PRONOUN && bofaLevel <= 2;
    }
}
