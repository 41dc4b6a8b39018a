package com.ibm.dltj;

/**
 * Finnish word parts: a part that may end a word (it stands alone or ends
 * a compound) and a part after which another part may follow.
 */
class UniMorphoSyntaxFi {

    private UniMorphoSyntaxFi() {
    }

    /** @return whether a gloss of the collection may end a word */
    static boolean isWordEnd(GlossCollection gc) {
        // Any one gloss with the ALONE or END bit suffices.
        return hasBofa(gc, BOFAConstraintChecker.ALONE | BOFAConstraintChecker.END);
    }

    /** @return whether a gloss of the collection may be followed by another part */
    static boolean isWordBoundary(GlossCollection gc) {
        return hasBofa(gc, BOFAConstraintChecker.BEGIN | BOFAConstraintChecker.MIDDLE);
    }

    private static boolean hasBofa(GlossCollection gc, int bits) {
        // A null collection has no part that may end or continue a word.
        if (gc == null)
            return false;
        for (GlossListElement e = gc.getFirst(); e != null; e = e.next) {
            if ((BOFAConstraintChecker.bofaOf(e.gloss) & bits) != 0)
                return true;
        }
        return false;
    }
}
