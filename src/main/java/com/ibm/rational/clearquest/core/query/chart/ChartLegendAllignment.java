/*
 * Defines the fixed set of legend placements for a chart as EMF enumerator literals, from RIGHT
 * (0) to NONE (4), each pairing an int value with a display name. VALUES_ARRAY keeps the literals
 * in value order. The name lookup scans that array, and the value lookup switches on the
 * constants. Both return the single shared literal, or null when nothing matches, so callers must
 * check for null before use.
 */
package com.ibm.rational.clearquest.core.query.chart;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Where a chart draws its legend.
 */
public final class ChartLegendAllignment extends AbstractEnumerator {
    public static final int RIGHT = 0;
    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int BOTTOM = 3;
    public static final int NONE = 4;
    public static final ChartLegendAllignment RIGHT_LITERAL = new ChartLegendAllignment(RIGHT, "Right");
    public static final ChartLegendAllignment LEFT_LITERAL = new ChartLegendAllignment(LEFT, "Left");
    public static final ChartLegendAllignment TOP_LITERAL = new ChartLegendAllignment(TOP, "Top");
    public static final ChartLegendAllignment BOTTOM_LITERAL = new ChartLegendAllignment(BOTTOM, "Bottom");
    public static final ChartLegendAllignment NONE_LITERAL = new ChartLegendAllignment(NONE, "None");
    private static final ChartLegendAllignment[] VALUES_ARRAY = new ChartLegendAllignment[] {
            RIGHT_LITERAL, LEFT_LITERAL, TOP_LITERAL, BOTTOM_LITERAL, NONE_LITERAL, };

    /**
     * Read-only list in value order, so index i holds the literal whose value is i (for example,
     * index 2 is TOP_LITERAL).
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays
            .asList(VALUES_ARRAY));

    /**
     * Returns the literal with the given name, or null.
     */
    public static ChartLegendAllignment get(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            ChartLegendAllignment result = VALUES_ARRAY[i];
            // Case-sensitive comparison with the literal name: "Bottom" matches, but "bottom" does
            // not, and neither does null.
            if (result.toString().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the literal with the given value, or null.
     */
    public static ChartLegendAllignment get(int value) {
        switch (value) {
        case RIGHT:
            return RIGHT_LITERAL;
        case LEFT:
            return LEFT_LITERAL;
        case TOP:
            return TOP_LITERAL;
        case BOTTOM:
            return BOTTOM_LITERAL;
        case NONE:
            return NONE_LITERAL;
        }
        // Reached for any value outside 0 to 4, for example 7.
        return null;
    }

    /**
     * Private, so no placements exist beyond these five.
     */
    private ChartLegendAllignment(int value, String name) {
        super(value, name);
    }

}
