/*
 * Defines the three sort options as shared constant instances, each pairing an int code with a
 * name, and looks them up by either code or name.
 */
package com.ibm.rational.query.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * 
 * A Sort Type specifies the various types of sorting options supported.
 */

public class SortType extends AbstractEnumerator {
    public static final int NO_SORT = 0;
    public static final int ASCENDING = 1;
    public static final int DESCENDING = 2;

    public SortType(int value, String name) {
        super(value, name);
    }

    /**
     * No sort has been specified by the user
     *  
     */
    public static final SortType NO_SORT_LITERAL = new SortType(NO_SORT, "NO_SORT");

    /**
     * Sort in ascending order
     *  
     */
    public static final SortType ASCENDING_LITERAL = new SortType(ASCENDING, "ASCENDING");

    /**
     * Sort in descending order
     *  
     */
    public static final SortType DESCENDING_LITERAL = new SortType(DESCENDING, "DESCENDING");

    /**
     * Backing array for both VALUES and the name lookup; its order is the order VALUES exposes.
     */
    private static final SortType values[] = { NO_SORT_LITERAL, ASCENDING_LITERAL, DESCENDING_LITERAL, };

    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(values));

    /**
     * Scans the literals, comparing each one's toString, the name given at construction, against
     * name; an unknown name, or null, yields null.
     */
    public static SortType get(String name) {
        for (int i = 0; i < values.length; ++i) {
            SortType result = values[i];
            if (result.toString().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Maps a code to its shared literal, so get(2) returns DESCENDING_LITERAL; any code outside 0
     * to 2 returns null.
     */
    public static SortType get(int value) {
        switch (value) {
        case NO_SORT:
            return NO_SORT_LITERAL;
        case ASCENDING:
            return ASCENDING_LITERAL;
        case DESCENDING:
            return DESCENDING_LITERAL;
        }
        return null;
    }

}
