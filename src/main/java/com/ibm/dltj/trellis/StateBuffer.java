package com.ibm.dltj.trellis;

/**
 * Receives the readings of an element of a trellis.
 */
public interface StateBuffer {

    /**
     * Adds a reading.
     * @param start start of the element
     * @param end end of the element
     * @param element what was added to the trellis
     * @param gloss the reading
     * @param matrix how the reading follows the readings before it
     */
    void add(int start, int end, Object element, Object gloss, StateMatrix matrix);
}
