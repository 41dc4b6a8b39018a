package com.ibm.dltj.trellis;

/**
 * Finds the readings, with their grammar states, of the elements added to a
 * trellis.
 */
public interface StateExtractor {

    /** Called before the first element is extracted. */
    void open();

    void close();

    /** Hands the readings of an element to the buffer. */
    void extract(int start, int end, Object element, StateBuffer buffer);
}
