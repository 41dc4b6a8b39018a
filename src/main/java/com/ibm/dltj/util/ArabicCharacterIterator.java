/*
 * Wraps a CharacterIterator so that the moving calls first, last, next and previous pass over
 * every character isSkipped accepts, stopping on the next kept character or DONE. current,
 * setIndex and the index getters go straight to the base. After setIndex, the current character
 * may therefore be one that the moving calls would skip. Indices are always those of the base, and
 * the text is never copied.
 */
package com.ibm.dltj.util;

import java.text.CharacterIterator;

/**
 * Steps over Arabic vowel marks and the tatweel of another iterator, so that
 * only the letters are seen. Both iterators share the position.
 */
public class ArabicCharacterIterator implements CharacterIterator {

    private CharacterIterator base;

    public ArabicCharacterIterator(CharacterIterator base) {
        this.base = base;
    }

    /**
     * True for the inclusive range and the two single characters listed; these are only passed
     * over, never changed.
     */
    static boolean isSkipped(char c) {
        return (c >= '\u064B' && c <= '\u0652') || c == '\u0640' || c == '\u0670';
    }

    public char first() {
        char c = base.first();
        while (c != DONE && isSkipped(c))
            c = base.next();
        return c;
    }

    public char last() {
        char c = base.last();
        // Walks backwards from the end, so a text made only of skipped characters ends in DONE.
        while (c != DONE && isSkipped(c))
            c = base.previous();
        return c;
    }

    public char current() {
        return base.current();
    }

    public char next() {
        char c = base.next();
        while (c != DONE && isSkipped(c))
            c = base.next();
        return c;
    }

    public char previous() {
        char c = base.previous();
        while (c != DONE && isSkipped(c))
            c = base.previous();
        return c;
    }

    public char setIndex(int position) {
        return base.setIndex(position);
    }

    public int getBeginIndex() {
        return base.getBeginIndex();
    }

    public int getEndIndex() {
        return base.getEndIndex();
    }

    public int getIndex() {
        return base.getIndex();
    }

    public Object clone() {
        try {
            ArabicCharacterIterator copy = (ArabicCharacterIterator) super.clone();
            // The copy gets its own clone of the base, so moving the copy leaves this iterator
            // where it is.
            copy.base = (CharacterIterator) base.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
