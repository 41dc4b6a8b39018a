/*
 * Defines the fixed set of ways a chart can draw its series as EMF enumerator literals, each
 * pairing an int value with a display name. The int constants and literals run in the same order
 * as VALUES_ARRAY, from BAR (0) to PIE (4). The two get methods map a name or a value back to the
 * one shared literal for it, so callers can compare literals with ==.
 */
package com.ibm.rational.clearquest.core.query.chart;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * How a chart draws its series.
 */
public final class ChartDisplayType extends AbstractEnumerator {
    public static final int BAR = 0;
    public static final int STACKED_BAR = 1;
    public static final int LINE = 2;
    public static final int AREA = 3;
    public static final int PIE = 4;
    public static final ChartDisplayType BAR_LITERAL = new ChartDisplayType(BAR, "Bar");
    public static final ChartDisplayType STACKED_BAR_LITERAL = new ChartDisplayType(STACKED_BAR, "StackedBar");
    public static final ChartDisplayType LINE_LITERAL = new ChartDisplayType(LINE, "Line");
    public static final ChartDisplayType AREA_LITERAL = new ChartDisplayType(AREA, "Area");
    public static final ChartDisplayType PIE_LITERAL = new ChartDisplayType(PIE, "Pie");
    private static final ChartDisplayType[] VALUES_ARRAY = new ChartDisplayType[] {
            BAR_LITERAL, STACKED_BAR_LITERAL, LINE_LITERAL, AREA_LITERAL, PIE_LITERAL, };

    /**
     * Read-only view in value order; callers can iterate the literals but cannot add, remove or
     * reorder them.
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays
            .asList(VALUES_ARRAY));

    /**
     * Returns the literal with the given name, or null.
     */
    public static ChartDisplayType get(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            ChartDisplayType result = VALUES_ARRAY[i];
            // Matching is exact and case-sensitive on the literal name: "StackedBar" gives
            // STACKED_BAR_LITERAL, while "stackedbar" or null matches nothing and falls through to
            // null.
            if (result.toString().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the literal with the given value, or null.
     */
    public static ChartDisplayType get(int value) {
        switch (value) {
        case BAR:
            return BAR_LITERAL;
        case STACKED_BAR:
            return STACKED_BAR_LITERAL;
        case LINE:
            return LINE_LITERAL;
        case AREA:
            return AREA_LITERAL;
        case PIE:
            return PIE_LITERAL;
        }
        // Any value outside 0 to 4, such as 5 or -1, ends here.
        return null;
    }

    /**
     * Private, so the five literals above are the only instances.
     */
    private ChartDisplayType(int value, String name) {
        super(value, name);
    }

}
