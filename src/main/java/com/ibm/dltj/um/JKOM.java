package com.ibm.dltj.um;

/**
 * Japanese conjugation codes (JKOM).
 */
public final class JKOM {

    private JKOM() {
    }

    /**
     * @return the part of speech (JPOS) a conjugation code implies when an
     *         entry gives none: verb conjugations (1 to 29) give 1 (verb),
     *         adjective conjugations (30 to 39) 22 (adjective), auxiliary
     *         conjugations (40 to 69) 31 (auxiliary verb), particles (70 to
     *         79) 37, other codes 7 (noun)
     */
    public static int toJPOS(int jkom) {
        // The ranges do not overlap, so the order of the tests does not change the result. Zero,
        // negative codes and codes above 79 all give 7.
        if (jkom >= 1 && jkom <= 29)
            return 1;
        if (jkom >= 30 && jkom <= 39)
            return 22;
        if (jkom >= 40 && jkom <= 69)
            return 31;
        if (jkom >= 70 && jkom <= 79)
            return 37;
        return 7;
    }
}
