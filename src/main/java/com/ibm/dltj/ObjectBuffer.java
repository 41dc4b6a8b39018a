package com.ibm.dltj;

/**
 * A growable list of objects whose slots are kept after {@link #clear()},
 * so that a caller may take up an object stored before and use it again.
 */
final class ObjectBuffer {

    private Object[] data = new Object[8];

    /** number of objects added since the last clear */
    private int size = 0;

    /** number of slots ever filled */
    private int filled = 0;

    ObjectBuffer() {
    }

    void add(Object o) {
        // Doubles when full: 8, 16, 32 slots.
        if (size == data.length) {
            Object[] grown = new Object[data.length * 2];
            System.arraycopy(data, 0, grown, 0, data.length);
            data = grown;
        }
        data[size++] = o;
        // filled only grows; clear does not lower it.
        if (size > filled)
            filled = size;
    }

    /**
     * @return the object in the slot, which may be left from before the last
     *         clear, or null past the slots ever filled.
     */
    Object get(int i) {
        // Bounded by filled, not size, so indexes between size and filled return objects stored
        // before the last clear.
        return (i >= 0 && i < filled) ? data[i] : null;
    }

    Object getFirst() {
        return get(0);
    }

    void clear() {
        // Keeps the references, so the objects stay reachable until their slots are overwritten.
        size = 0;
    }
}
