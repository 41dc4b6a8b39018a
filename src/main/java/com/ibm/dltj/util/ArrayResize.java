package com.ibm.dltj.util;

import java.lang.reflect.Array;

/**
 * Resizing of arrays of any component type.
 */
public final class ArrayResize {

    private ArrayResize() {
    }

    /**
     * @return a new array of the same component type and the given size,
     *         holding the leading elements of the old one.
     */
    public static Object resize(Object array, int size) {
        int length = Array.getLength(array);
        // A smaller size drops the tail and a larger one pads with null, zero or false. For
        // example, length 3 resized to 5 keeps 3 elements. A negative size throws
        // NegativeArraySizeException.
        Object result = Array.newInstance(array.getClass().getComponentType(), size);
        System.arraycopy(array, 0, result, 0, Math.min(length, size));
        return result;
    }
}
