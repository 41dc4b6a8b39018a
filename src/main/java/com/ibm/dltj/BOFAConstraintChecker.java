package com.ibm.dltj;

import com.ibm.dltj.fst.Node;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.MidGloss;

import java.text.CharacterIterator;
import java.util.ArrayList;

/**
 * Accepts a sequence of dictionary words as a compound by the compound
 * positions (BOFA bits) of their feature sets: the first part must be able
 * to begin a compound (2), the parts inside to be in the middle (4) and the
 * last part to end it (8). A word without a feature set may only stand
 * alone (1).
 */
class BOFAConstraintChecker implements ConstraintChecker {

    /** BOFA bit of a word that stands alone */
    static final int ALONE = 1;
    /** BOFA bit of a word that begins a compound */
    static final int BEGIN = 2;
    /** BOFA bit of a word inside a compound */
    static final int MIDDLE = 4;
    /** BOFA bit of a word that ends a compound */
    static final int END = 8;

    BOFAConstraintChecker() {
    }

    /** @return the BOFA bits of a gloss */
    static int bofaOf(Gloss g) {
        FeatureSetGloss f = null;
        if (g instanceof MidGloss)
            f = ((MidGloss) g).getFeatureGloss();
        else if (g instanceof FeatureSetGloss)
            f = (FeatureSetGloss) g;
        // A word without a feature set gets only ALONE, so next_state rejects it as a compound
        // part.
        return f == null ? ALONE : f.getBOFA();
    }

    /**
     * A state: the number of parts so far and the BOFA bits the last part may
     * have (it is not known yet whether it is inside or at the end).
     */
    static final class State implements Node {
        /**
         * Moved only by next_state, never by characters; the Node transition methods below are
         * empty for that reason.
         */
        final int parts;
        final int lastBofa;

        State(int parts, int lastBofa) {
            this.parts = parts;
            this.lastBofa = lastBofa;
        }

        public Node next(char c) {
            return null;
        }

        public Node next(CharacterIterator it) {
            return null;
        }

        public int num_trans() {
            return 0;
        }

        public int num_chars() {
            return 0;
        }

        public Node get_trans(int i) {
            return null;
        }

        public char get_char(int i) {
            return 0;
        }

        public String get_chars(int i) {
            return ""; //$NON-NLS-1$
        }

        public boolean isFinal() {
            // One part is no compound: there must be at least two, and the last must be able to
            // end one.
            return parts >= 2 && (lastBofa & END) != 0;
        }

        public Object getGloss() {
            return null;
        }

        public Node nextRestricted(CharacterIterator it, int max) {
            return null;
        }

        public void dispose() {
        }
    }

    public Node init_state() {
        return new State(0, 0);
    }

    /**
     * @return the state after a part with the gloss, or null if the previous
     *         part cannot go on with a further part
     */
    public Node next_state(GlossListElement rawData, ArrayList currentPath, Node state, int lang, int offset) {
        State s = (State) state;
        // The previous part's place is now fixed: the first part must be able to begin, later ones
        // to be in the middle. For example, parts 1 with bits 8 rejects any next part.
        if (s.parts > 0) {
            int needed = s.parts == 1 ? BEGIN : MIDDLE;
            if ((s.lastBofa & needed) == 0)
                return null;
        }
        int bofa = bofaOf(rawData.gloss);
        // A word whose only bit is ALONE cannot be any part.
        if ((bofa & (BEGIN | MIDDLE | END)) == 0)
            return null;
        return new State(s.parts + 1, bofa);
    }

    /**
     * @return the glosses of the input that fit the position the state gives
     *         to its last part: 2 for the first part, 4 inside, 8 at the end
     */
    public GlossCollection get_element(Node state, GlossCollection input) {
        State s = (State) state;
        // The last part's bits serve as the mask. complete passes one role bit here, so 4 keeps
        // only the glosses that may stand inside.
        int needed = s.lastBofa;
        GlossCollection result = new GlossCollection();
        for (GlossListElement e = input.getFirst(); e != null; e = e.next) {
            if ((bofaOf(e.gloss) & needed) != 0)
                result.add(e.gloss, e.getOwnerDictionary());
        }
        // Null rather than empty; the decomposer then keeps all the glosses.
        return result.isEmpty() ? null : result;
    }

    public boolean is_final(GlossCollection gloss_col, Node state, int lang, int offset) {
        return state != null && state.isFinal();
    }

    public int next_index(GlossCollection gloss_col, Node state, int lang, int input) {
        return input;
    }

    public boolean canCheckAll() {
        return true;
    }
}
