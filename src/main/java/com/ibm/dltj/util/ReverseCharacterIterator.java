package com.ibm.dltj.util;

import java.text.CharacterIterator;

/**
 * Reads another iterator backwards: {@link #next()} moves to the character
 * before the current one. Positions are those of the base iterator; after
 * the first character of the base has been read the position is one before
 * its begin index and the current character is DONE.
 */
public class ReverseCharacterIterator implements CharacterIterator {

    private CharacterIterator base;

    /** set when the position is before the begin index of the base */
    private boolean beforeBegin = false;

    public ReverseCharacterIterator(CharacterIterator base) {
        this.base = base;
    }

    public char first() {
        beforeBegin = false;
        int end = base.getEndIndex();
        // An empty base gives DONE at its end index.
        if (end == base.getBeginIndex())
            return base.setIndex(end);
        // The last character of the base is the first one read.
        return base.setIndex(end - 1);
    }

    public char last() {
        beforeBegin = false;
        // The first character of the base is the last one read.
        return base.setIndex(base.getBeginIndex());
    }

    public char current() {
        return beforeBegin ? DONE : base.current();
    }

    public char next() {
        if (beforeBegin)
            return DONE;
        // Stepping past the begin index parks the base there and sets the flag.
        if (base.getIndex() <= base.getBeginIndex()) {
            base.setIndex(base.getBeginIndex());
            beforeBegin = true;
            return DONE;
        }
        return base.previous();
    }

    public char previous() {
        if (beforeBegin) {
            beforeBegin = false;
            // Coming back from before the begin index lands on the first character of the base.
            return base.setIndex(base.getBeginIndex());
        }
        // At the last character of the base this gives DONE and does not move.
        if (base.getIndex() >= base.getEndIndex() - 1)
            return DONE;
        return base.next();
    }

    public char setIndex(int position) {
        // Any position below the begin index counts as one before it.
        if (position < base.getBeginIndex()) {
            base.setIndex(base.getBeginIndex());
            beforeBegin = true;
            return DONE;
        }
        beforeBegin = false;
        return base.setIndex(position);
    }

    public int getBeginIndex() {
        // One less than the base. For example, a base of 0 to 5 gives -1 to 5.
        return base.getBeginIndex() - 1;
    }

    public int getEndIndex() {
        return base.getEndIndex();
    }

    public int getIndex() {
        return beforeBegin ? base.getBeginIndex() - 1 : base.getIndex();
    }

    public Object clone() {
        try {
            ReverseCharacterIterator copy = (ReverseCharacterIterator) super.clone();
            copy.base = (CharacterIterator) base.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
