package com.ibm.dltj.fst;

/**
 * Collects the words a traversal finds in a text. Each word found is an
 * entry: the text position after it ({@link #index}) and its gloss
 * ({@link #gloss}). The entries of one traversal are grouped into a match
 * by {@link #pushMatch()}; match m holds the entries from
 * {@link #getMatchStart(int)} to {@link #getMatchEnd(int)}.
 */
public class MatchBuffer {

    private static final int INITIAL_SIZE = 16;

    /** end positions of the entries */
    public int[] index = new int[INITIAL_SIZE];

    /** glosses of the entries */
    public Object[] gloss = new Object[INITIAL_SIZE];

    /** number of entries */
    public int mpos = 0;

    /** savedPositions[m] is the entry where match m starts; the last one is where the next starts */
    public int[] savedPositions = new int[INITIAL_SIZE];

    /** number of matches pushed */
    public int savedIndex = 0;

    /** largest end position of the entries (smallest for reversed traversals) */
    public int maxIndex = -1;

    public MatchBuffer() {
    }

    private void ensure(int size) {
        if (size > index.length) {
            // Growth is at least doubling; 16 entries needing 17 gives 32.
            int n = Math.max(size, index.length * 2);
            int[] ni = new int[n];
            System.arraycopy(index, 0, ni, 0, index.length);
            index = ni;
            Object[] ng = new Object[n];
            System.arraycopy(gloss, 0, ng, 0, gloss.length);
            gloss = ng;
        }
    }

    /** Adds an entry. */
    public void add(int idx, Object g) {
        // Keeps a spare slot after the new entry.
        ensure(mpos + 2);
        index[mpos] = idx;
        gloss[mpos] = g;
        mpos++;
        if (idx > maxIndex)
            maxIndex = idx;
    }

    /** Adds an entry found reading backwards; maxIndex keeps the smallest position. */
    public void addReversed(int idx, Object g) {
        boolean first = mpos == 0;
        ensure(mpos + 2);
        index[mpos] = idx;
        gloss[mpos] = g;
        mpos++;
        // The first entry sets maxIndex whatever its value; otherwise the starting -1 would stay
        // smaller than any position.
        if (first || idx < maxIndex)
            maxIndex = idx;
    }

    /**
     * Keeps the entry only if it is longer than the entry of the current match.
     * @return whether the entry was kept
     */
    public boolean addMax(int idx, Object g) {
        // Only the last entry of the current match is compared and replaced, so a match built only
        // by addMax holds one entry.
        int base = savedPositions[savedIndex];
        if (mpos > base) {
            if (idx <= index[mpos - 1])
                return false;
            index[mpos - 1] = idx;
            gloss[mpos - 1] = g;
            // maxIndex only grows here.
            if (idx > maxIndex)
                maxIndex = idx;
            return true;
        }
        add(idx, g);
        return true;
    }

    /**
     * Keeps the entry only if it ends before the entry of the current match
     * (for backward reading).
     * @return whether the entry was kept
     */
    public boolean addMin(int idx, Object g) {
        int base = savedPositions[savedIndex];
        if (mpos > base) {
            if (idx >= index[mpos - 1])
                return false;
            index[mpos - 1] = idx;
            gloss[mpos - 1] = g;
            // Unlike addReversed, this does not force maxIndex for the first entry of a match.
            if (idx < maxIndex)
                maxIndex = idx;
            return true;
        }
        addReversed(idx, g);
        return true;
    }

    /** @return the number of entries added since the last push */
    public int matchLength() {
        return mpos - savedPositions[savedIndex];
    }

    /**
     * Closes the current match. The slot after its last entry is marked with
     * Integer.MIN_VALUE until another entry is added.
     */
    public void pushMatch() {
        // The next slot, savedIndex + 1, must exist; the array grows by doubling.
        if (savedIndex + 2 > savedPositions.length) {
            int[] n = new int[savedPositions.length * 2];
            System.arraycopy(savedPositions, 0, n, 0, savedPositions.length);
            savedPositions = n;
        }
        savedPositions[++savedIndex] = mpos;
        ensure(mpos + 1);
        // The marker slot is overwritten by the next add, which writes at mpos.
        index[mpos] = Integer.MIN_VALUE;
        gloss[mpos] = null;
    }

    /** @return the number of matches pushed */
    public int getNumMatches() {
        return savedIndex;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    /** @return the first entry of match m */
    public int getMatchStart(int m) {
        return savedPositions[m];
    }

    /** @return the entry after the last one of match m */
    public int getMatchEnd(int m) {
        // Valid for m below savedIndex.
        return savedPositions[m + 1];
    }

    /** Removes all entries and matches. */
    public void clear() {
        mpos = 0;
        savedIndex = 0;
        // Entry 0 starts the first match. The arrays keep their size and their old glosses until
        // overwritten.
        savedPositions[0] = 0;
        maxIndex = -1;
    }

    /**
     * Drops the entries of the current match that were discarded (marked with
     * the position -17) at its end.
     */
    public void verify() {
        int base = savedPositions[savedIndex];
        // Only discarded entries at the end are dropped; those before a kept entry stay.
        while (mpos > base && index[mpos - 1] == -17)
            mpos--;
    }

    /**
     * Copies the entries from..to to the end, so that they also start the
     * next match (a prefix shared by several paths).
     */
    public void prepend(int from, int to) {
        // For example, from 2 to 5 copies entries 2, 3 and 4 to mpos .. mpos + 2. maxIndex is not
        // updated.
        int n = to - from;
        if (n <= 0)
            return;
        ensure(mpos + n + 1);
        System.arraycopy(index, from, index, mpos, n);
        System.arraycopy(gloss, from, gloss, mpos, n);
        mpos += n;
    }
}
