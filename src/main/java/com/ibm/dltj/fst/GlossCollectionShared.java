package com.ibm.dltj.fst;

import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;

/**
 * A gloss collection that may be shared by several entries of a state
 * machine: it knows its own slot and how many entries refer to it. Equality
 * is by content.
 */
class GlossCollectionShared extends GlossCollection {

    /**
     * Stays -1 until a slot is set.
     */
    private int index = -1;
    /**
     * Starts at one for the entry that creates the collection.
     */
    private int refCount = 1;

    GlossCollectionShared() {
    }

    GlossCollectionShared(Gloss g) {
        super(g);
    }

    GlossCollectionShared(GlossCollection other) {
        super(other);
    }

    int getIndex() {
        return index;
    }

    void setIndex(int index) {
        this.index = index;
    }

    void incRefCount() {
        refCount++;
    }

    void decRefCount() {
        // Never goes below zero, so an extra decrement does no harm.
        if (refCount > 0)
            refCount--;
    }

    /**
     * Also true at zero references.
     */
    boolean isSingleRef() {
        return refCount <= 1;
    }
}
