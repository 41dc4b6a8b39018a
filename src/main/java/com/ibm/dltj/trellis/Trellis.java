package com.ibm.dltj.trellis;

/**
 * A lattice of the possible words of a text: elements between text
 * positions, each with one or more readings, of which the best sequence
 * from the start to the end is chosen.
 */
public interface Trellis {

    /** Starts an empty trellis at a text position. */
    void init(int start);

    /** Adds an element (a gloss collection or a pattern gloss) between two positions. */
    void addElement(int start, int end, Object element);

    /** Adds the readings of another trellis that lie between start and end. */
    void append(Trellis other, int start, int end);

    /**
     * Tells whether the trellis holds no element.
     */
    boolean isEmpty();

    /** @return the end of the last element */
    int getEndIndex();

    /** @return the elements between exactly these positions */
    Object[] getElement(int start, int end);

    /** @return the first reading of the best path, or null if there is none */
    EdgeListElement process();

    /**
     * Removes every element, so that the trellis can be started again with init.
     */
    void clear();
}
