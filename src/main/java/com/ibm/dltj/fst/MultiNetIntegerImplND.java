/*
 * Traverses the integer-array transducer nondeterministically: at every fork node (type 8) each
 * branch is followed recursively from the same input position. Along each path, final states add
 * their gloss collections to the match buffer. When a path ends, its entries are kept only if they
 * reach at least as far as the farthest match already kept, which then moves up; shorter paths are
 * rolled back. traverse starts from the first node and returns the match count, and reversed
 * traversal throws.
 */
package com.ibm.dltj.fst;

import com.ibm.dltj.Messages;

import java.text.CharacterIterator;

public class MultiNetIntegerImplND extends MultiNetIntegerImpl {

    static String getCopyright() {
        return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    /**
     * After the recursion the write position is set back to the last saved position before the
     * match count is read.
     */
    public final int traverse(CharacterIterator ci, MatchBuffer mb) {
        recursive_traverse(first_ptr(), ci, mb, ci.getIndex());
        mb.mpos = mb.savedPositions[mb.savedIndex];
        return mb.getNumMatches();
    }

    public final boolean traverseLongest(CharacterIterator ci, MatchBuffer mb) {
        return traverse(ci, mb) > 0;
    }

    public final boolean traverseLongestReversed(CharacterIterator ci, MatchBuffer mb) {
        throw new IllegalStateException(Messages.getString("wrong.dict"));
    }

    /** iteration */

    boolean recursive_traverse(int ptr, CharacterIterator ci, MatchBuffer mb, int beginIndex) {

        int cp = ptr;

        // save positions before any further recursion
        int wmpos = mb.mpos;
        int omatch = mb.savedPositions[mb.savedIndex];

        // check if the pushed documents were fine ..
        mb.verify();

        if (mb.mpos > mb.savedPositions[mb.savedIndex]) {
            // this is a pretty good check of character non-overlaps
            if (ci.getIndex() < mb.index[mb.mpos - 1]) {
                throw new IllegalArgumentException();
            }
        }

        for (;;) {
            // type 8 is a fork node
            if (getType(cp) == 8) {
                boolean docsSaved = false;
                int nTrans = num_trans(cp);
                int endIndex = ci.getIndex();
                // Each branch restarts at endIndex, where the fork was reached, so all siblings
                // read the same input.
                for (int i = 0; i < nTrans; i++) {
                    if (i != 0) {
                        ci.setIndex(endIndex);
                    }
                    if (mb.mpos > mb.savedPositions[mb.savedIndex]) {
                        // this is a pretty good check of character non-overlaps
                        if (endIndex < mb.index[mb.mpos - 1]) {
                            throw new IllegalArgumentException();
                        }
                    }
                    if (recursive_traverse(get_trans(cp, i), ci, mb, endIndex)) {
                        docsSaved = true;
                    }
                    if (mb.mpos > mb.savedPositions[mb.savedIndex]) {
                        // this is a pretty good check of character non-overlaps
                        if (endIndex < mb.index[mb.mpos - 1]) {
                            throw new IllegalArgumentException();
                        }
                    }
                }
                // this is a fold-in
                mb.mpos = mb.savedPositions[mb.savedIndex] + (wmpos - omatch);
                return docsSaved;
            } else {
                mb.verify();
                if (isFinal(cp)) {
                    // A final node records the current input position with its gloss collection
                    // before trying to advance.
                    mb.add(ci.getIndex(), getGlossByIdx(getGlossIdx(cp)));
                }
                int np = next(cp, ci);
                if (np == -1) {
                    // terminating node ..
                    if (mb.mpos > mb.savedPositions[mb.savedIndex]) {
                        // This path ends before a match already kept, so its entries are marked
                        // -17 and the write position returns to wmpos.
                        if (mb.index[mb.mpos - 1] < mb.maxIndex) {
                            // discard buffer
                            if (mb.mpos > wmpos) {
                                for (int i = wmpos; i < mb.mpos; i++) {
                                    // null the positions no longer used ...
                                    mb.index[i] = -17;
                                }
                            }
                            mb.mpos = wmpos;
                            return false;
                        } 
                        // This path reaches at least maxIndex, so the limit moves to its end and
                        // its matches are pushed.
                        mb.maxIndex = mb.index[mb.mpos - 1];
                        // so we have a real match
                        mb.pushMatch();
                        // retain the unsaved prefix ..
                        mb.prepend(omatch, wmpos);
                        return true;
                    } 
                    // there was no initial gloss
                    return false;
                } else {
                    cp = np;
                }
            }
        }
    }
    
}
