/*
 * Defines the three chart kinds (Distribution 0, Trend 1, Aging 2) as EMF enumerator literals.
 * Lookups by name or by value return the shared literal, or null when the input matches none of
 * them.
 */
package com.ibm.rational.clearquest.core.query.chart;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Kind of chart: distribution, trend or aging.
 */
public final class ChartType extends AbstractEnumerator {
    public static final int DISTRIBUTION = 0;
    public static final int TREND = 1;
    public static final int AGING = 2;
    public static final ChartType DISTRIBUTION_LITERAL = new ChartType(DISTRIBUTION, "Distribution");
    public static final ChartType TREND_LITERAL = new ChartType(TREND, "Trend");
    public static final ChartType AGING_LITERAL = new ChartType(AGING, "Aging");
    private static final ChartType[] VALUES_ARRAY = new ChartType[] {
            DISTRIBUTION_LITERAL, TREND_LITERAL, AGING_LITERAL, };

    /**
     * Read-only list in value order, so position equals value for all three literals.
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays
            .asList(VALUES_ARRAY));

    /**
     * Returns the literal with the given name, or null.
     */
    public static ChartType get(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            ChartType result = VALUES_ARRAY[i];
            // Exact, case-sensitive name match, so "Trend" finds TREND_LITERAL and "trend" gives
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
    public static ChartType get(int value) {
        switch (value) {
        case DISTRIBUTION:
            return DISTRIBUTION_LITERAL;
        case TREND:
            return TREND_LITERAL;
        case AGING:
            return AGING_LITERAL;
        }
        // Any value other than 0, 1 or 2 ends here.
        return null;
    }

    private ChartType(int value, String name) {
        super(value, name);
    }

}
