package com.ibm.dltj.util;

import java.text.CharacterIterator;

/**
 * A view of another character iterator that maps each character and shares
 * the position with it: moving either one moves both.
 */
abstract class MappingCharacterIterator implements CharacterIterator {

    /**
     * Shared with the caller. A map that moves it must restore the index before returning.
     */
    protected CharacterIterator base;

    MappingCharacterIterator(CharacterIterator base) {
        this.base = base;
    }

    /** @return the character shown for the base character at the index */
    abstract char map(char c, int index);

    private char mapped(char c) {
        // DONE passes through unmapped, so that the end of the text stays visible whatever map
        // does.
        return c == DONE ? DONE : map(c, base.getIndex());
    }

    public char first() {
        return mapped(base.first());
    }

    public char last() {
        return mapped(base.last());
    }

    public char current() {
        return mapped(base.current());
    }

    public char next() {
        return mapped(base.next());
    }

    public char previous() {
        return mapped(base.previous());
    }

    public char setIndex(int position) {
        return mapped(base.setIndex(position));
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
            MappingCharacterIterator copy = (MappingCharacterIterator) super.clone();
            // The base is cloned too, so that the copy's position is independent.
            copy.base = (CharacterIterator) base.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
