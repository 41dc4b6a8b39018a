package com.ibm.dltj.fst;

import com.ibm.dltj.Messages;

import java.text.CharacterIterator;

public class NDNet extends MultiNetImpl {

    static String getCopyright() {
        return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    /**
     * iteration methods call the recursive methods below
     */
    public final int traverse(CharacterIterator ci, MatchBuffer mb) {
        // The recursion fills mb, and the fork fold-ins keep mpos in step with the saved position.
        recursive_traverse(first(), ci, mb);
        // Resets the write position to the last pushed match, so partial data that was never
        // pushed is dropped.
        mb.mpos = mb.savedPositions[mb.savedIndex];
        return mb.getNumMatches();
    }

    public final boolean traverseLongest(CharacterIterator ci, MatchBuffer mb) {
        return traverse(ci, mb) > 0;
    }

    public final boolean traverseLongestReversed(CharacterIterator ci, MatchBuffer mb) {
        throw new IllegalStateException(Messages.getString("wrong.dict"));
    }

    /**
     * iteration
     *
     * At every fork node we branch into recursive traversals
     */

    boolean recursive_traverse(Node cp, CharacterIterator ci, MatchBuffer mb) {

        // save positions before any further recursion
        int wmpos = mb.mpos;
        // With wmpos, this lets a fork restore mpos relative to a saved position that may have
        // moved during recursion.
        int omatch = mb.savedPositions[mb.savedIndex];

        // check if the pushed documents are actually active
        mb.verify();

        if (mb.mpos > mb.savedPositions[mb.savedIndex]) {
            // this is obviously a pretty good check
            // for the non-overlap of characters
            if (ci.getIndex() < mb.index[mb.mpos - 1]) {
                throw new IllegalArgumentException();
            }
        }

        for (;;) {
            // Each branch of a fork is tried from the same text position, and the iterator is
            // rewound before each branch after the first.
            if (cp instanceof NodeFork) {
                boolean docsSaved = false;
                int nTrans = cp.num_trans();
                int endIndex = ci.getIndex();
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
                    if (recursive_traverse(cp.get_trans(i), ci, mb)) {
                        docsSaved = true;
                    }
                    if (mb.mpos > mb.savedPositions[mb.savedIndex]) {
                        // this is a pretty good check of character non-overlaps
                        if (endIndex < mb.index[mb.mpos - 1]) {
                            throw new IllegalArgumentException();
                        }
                    }
                }
                // fold in
                mb.mpos = mb.savedPositions[mb.savedIndex] + (wmpos - omatch);
                return docsSaved;
            } else {
                mb.verify();
                if (cp instanceof NodeBaseGloss) {
                    // Collects the glosses of final nodes passed along the way, tagged with the
                    // current text position.
                    mb.add(ci.getIndex(), cp.getGloss());
                }
                Node np = cp.next(ci);
                if (np == null) {
                    // terminating node ..
                    if (mb.mpos > mb.savedPositions[mb.savedIndex]) {
                        // A path ending before the longest match so far is discarded, and its
                        // slots are marked -17.
                        if (mb.index[mb.mpos - 1] < mb.maxIndex) {
                            // discard buffer
                            if (mb.mpos > wmpos) {
                                for (int i = wmpos; i < mb.mpos; i++) {
                                    mb.index[i] = -17;
                                }
                            }
                            mb.mpos = wmpos;
                            return false;
                        } 
                        // Only a path that reaches at least maxIndex is pushed, which raises the
                        // bar for later branches.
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
