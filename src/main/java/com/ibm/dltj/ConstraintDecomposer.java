package com.ibm.dltj;

import com.ibm.dltj.fst.MatchBuffer;
import com.ibm.dltj.fst.Node;

import java.text.CharacterIterator;
import java.util.ArrayList;

/**
 * Splits a word into a sequence of dictionary words accepted by a
 * {@link ConstraintChecker}. The words that start at a position are found by
 * {@link #lookup()}, which traverses the dictionary from {@link #pItr} into
 * {@link #match_buffer}. Each complete sequence is handed to
 * {@link #store_sequence} with the number of sequences found before it.
 */
abstract class ConstraintDecomposer implements Decomposer {

    /** longest sequence of parts looked at */
    static final int MAX_PARTS = 8;

    /** most sequences kept for one word */
    static final int MAX_DECOMPOSITIONS = 16;

    /** number of sequences stored */
    protected int num_decomp = 0;

    /** the words found at the positions being looked at */
    protected MatchBuffer match_buffer = new MatchBuffer();

    /** the text being decomposed */
    protected CharacterIterator pItr;

    /** 0 keep the first sequence only, 1 keep all */
    protected int policy = 1;

    private ConstraintChecker checker;
    private int end;
    private boolean stop;

    ConstraintDecomposer() {
    }

    /** Adds the dictionary words that start at pItr's position to match_buffer. */
    protected abstract void lookup();

    public void reset() {
        num_decomp = 0;
        match_buffer.clear();
    }

    /**
     * Finds the sequences of dictionary words that make up the text between
     * start and end.
     */
    public void decompose(int start, int end, CharacterIterator iter, ConstraintChecker checker) {
        this.pItr = iter;
        this.checker = checker;
        this.end = end;
        this.stop = false;
        // search moves the iterator; its index is restored afterwards.
        int save = iter.getIndex();
        // Sized to MAX_PARTS; the depth check in search keeps the indexes inside.
        Component[] parts = new Component[MAX_PARTS];
        Node[] states = new Node[MAX_PARTS];
        search(start, 0, checker.init_state(), parts, states, new ArrayList());
        iter.setIndex(save);
    }

    private void search(int pos, int depth, Node state, Component[] parts, Node[] states, ArrayList path) {
        if (stop)
            return;
        if (pos == end) {
            // The text is used up. This needs at least two parts and a final checker state.
            if (depth >= 2 && checker.is_final((GlossCollection) parts[depth - 1].element, state, 0, pos))
                complete(depth, parts, states);
            return;
        }
        if (depth == MAX_PARTS)
            return;
        // Words found at this level are appended above the mark and dropped on return, leaving the
        // caller's entries intact.
        int markPos = match_buffer.mpos;
        int markSaved = match_buffer.savedIndex;
        pItr.setIndex(pos);
        lookup();
        int found = match_buffer.mpos;
        for (int j = found - 1; j >= markPos && !stop; j--) {
            int to = match_buffer.index[j];
            // Empty matches (which would recurse without end) and matches past end are skipped.
            if (to <= pos || to > end || !(match_buffer.gloss[j] instanceof GlossCollection))
                continue;
            GlossCollection gc = (GlossCollection) match_buffer.gloss[j];
            // one state per distinct way the word can be used here
            ArrayList tried = new ArrayList();
            for (GlossListElement e = gc.getFirst(); e != null && !stop; e = e.next) {
                Node next = checker.next_state(e, path, state, 0, pos);
                if (next == null || containsState(tried, next))
                    continue;
                tried.add(next);
                Component c = new Component();
                c.start = pos;
                c.end = to;
                c.element = gc;
                parts[depth] = c;
                states[depth] = next;
                path.add(c);
                search(to, depth + 1, next, parts, states, path);
                path.remove(path.size() - 1);
            }
        }
        match_buffer.mpos = markPos;
        match_buffer.savedIndex = markSaved;
    }

    /**
     * Only BOFA states are compared; any other state is never a duplicate.
     */
    private static boolean containsState(ArrayList states, Node s) {
        if (s instanceof BOFAConstraintChecker.State) {
            BOFAConstraintChecker.State n = (BOFAConstraintChecker.State) s;
            for (int i = 0; i < states.size(); i++) {
                BOFAConstraintChecker.State o = (BOFAConstraintChecker.State) states.get(i);
                if (o.parts == n.parts && o.lastBofa == n.lastBofa)
                    return true;
            }
        }
        return false;
    }

    private void complete(int count, Component[] parts, Node[] states) {
        Component first = null, last = null;
        for (int i = 0; i < count; i++) {
            // The role follows the position: three parts get 2, 4 and 8.
            int role = i == 0 ? BOFAConstraintChecker.BEGIN
                    : i == count - 1 ? BOFAConstraintChecker.END : BOFAConstraintChecker.MIDDLE;
            GlossCollection element = checker.get_element(
                    new BOFAConstraintChecker.State(i + 1, role), (GlossCollection) parts[i].element);
            if (element == null)
                element = (GlossCollection) parts[i].element;
            Component c = new Component();
            c.start = parts[i].start;
            c.end = parts[i].end;
            c.element = element;
            if (first == null)
                first = c;
            else
                last.next = c;
            last = c;
        }
        // The first sequence gets option 0.
        int option = num_decomp++;
        store_sequence(first.start, last.end, first, option);
        // Policy 0 stops after the first sequence; otherwise the search stops at 16.
        if (policy == 0 && num_decomp > 0 || num_decomp >= MAX_DECOMPOSITIONS)
            stop = true;
    }

    public void close() {
    }

    public int numDecomp() {
        return num_decomp;
    }
}
