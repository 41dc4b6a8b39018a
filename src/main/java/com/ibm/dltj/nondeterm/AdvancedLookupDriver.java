package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;
import com.ibm.dltj.CharacterBufferPool;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;

/**
 * Finds spelling suggestions for a word in a set of dictionaries: the
 * dictionary words within a few edits (removal, insertion, substitution,
 * transposition of letters, a split by a space) of it, cheapest first.
 */
public class AdvancedLookupDriver extends ApproximateMatcher {

    /** the dictionaries searched */
    public Dictionary[] masters;

    /** dictionary of rewrite rules, or null */
    private Dictionary rules = null;

    /** largest number of edits asked for */
    private int tolerance = 2;

    public AdvancedLookupDriver(Dictionary[] dictionaries) {
        super(newCharacterBufferPool());
        this.masters = dictionaries;
    }

    private static CharacterBufferPool newCharacterBufferPool() {
        CharacterBufferPool pool = new CharacterBufferPool();
        // The pool starts with 64 character buffers.
        pool.init(CharacterBuffer.class, 64);
        return pool;
    }

    /** Sets a dictionary of rewrite rules (TCR glosses) used while searching. */
    public void setRules(Dictionary rules) {
        this.rules = rules;
    }

    /**
     * @param word the misspelt word
     * @param tolerance the largest number of edits
     * @param maxReplies the largest number of suggestions
     * @return the suggestions, cheapest first, or null if there are none
     */
    public synchronized String[] match(String word, int tolerance, int maxReplies) throws DLTException {
        // An empty word, a disposed driver or no room for replies gives null, never an empty
        // array.
        if (word == null || word.length() == 0 || masters == null || maxReplies <= 0)
            return null;
        // Words that do not fit a character buffer with a position to spare are not searched.
        if (word.length() >= CharacterBuffer.DLTAID_MAX_STRLEN)
            return null;
        // A tolerance below 1 is raised to 1, so every search allows at least one edit. The field
        // stays set after the call and is read by getTolerance.
        this.tolerance = Math.max(1, tolerance);
        // Rewrite rules are applied only when a rule dictionary has been set.
        return gather(word, masters, rules, maxReplies, rules != null);
    }

    /** Releases the dictionaries. */
    public void dispose() {
        // After this, match returns null until masters is set again.
        masters = null;
        rules = null;
    }

    public int getTolerance(int length) {
        // Short words allow one edit, and longer words allow 2 plus one per ten letters, capped by
        // the tolerance asked for. Length 3 gives 1, and length 12 gives 3, which the default
        // tolerance cuts to 2.
        int byLength = length <= 3 ? 1 : 2 + length / 10;
        return Math.min(tolerance, byLength);
    }

    public void assignIncrements() {
        remInc = DLTAID_REM_COSTINC;
        subInc = DLTAID_SUB_COSTINC;
        trnInc = DLTAID_TRN_COSTINC;
        insInc = DLTAID_INS_COSTINC;
        whtInc = DLTAID_WHT_COSTINC;
        ext1Inc = DLTAID_DEFAULT_EXTRACOST_1;
        ext2Inc = DLTAID_DEFAULT_EXTRACOST_2;
        bofaInc = DLTAID_DEFAULT_COSTINC;
        deltaCost = DLTAID_DEFAULT_DELTA;
    }

    public void assignOperations(AppmWalkerOptions options) throws DLTException {
        // Zero counters leave every edit operation open from the first node on.
        options.skipRemoval = 0;
        options.skipInsertion = 0;
        options.skipSubstitution = 0;
        options.skipTransposition = 0;
        options.skipRules = 0;
    }
}
