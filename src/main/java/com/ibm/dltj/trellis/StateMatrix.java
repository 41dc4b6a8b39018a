package com.ibm.dltj.trellis;

import java.util.Arrays;

/**
 * Weighted transitions between grammar states: the ways a word may follow
 * the word before it. Entry s of {@link #getAll()} holds the transitions
 * out of state s.
 */
public class StateMatrix {

    private StateArray[] arrays = new StateArray[0];

    public StateMatrix() {
    }

    /**
     * @param start the start states
     * @param end the end states
     * @param weight the weights
     */
    public StateMatrix(int[] start, int[] end, int[] weight) {
        add(start, end, weight);
    }

    /** Adds the transitions start[i] to end[i] with weight[i]. */
    public void add(int[] start, int[] end, int[] weight) {
        // start, end and weight are read in step, so end and weight must be at least as long as
        // start.
        for (int i = 0; i < start.length; i++) {
            int s = start[i];
            // The array grows to the highest start state, and states without transitions stay
            // null. A negative start state throws.
            if (s >= arrays.length)
                arrays = Arrays.copyOf(arrays, s + 1);
            if (arrays[s] == null)
                arrays[s] = new StateArray();
            arrays[s].add(end[i], weight[i]);
        }
    }

    /** @return the transitions out of each state (null where there are none) */
    public StateArray[] getAll() {
        return arrays;
    }

    /** @return the transitions out of a state, or null */
    public StateArray get(int state) {
        // Negative and out of range states give null, the same as a state with no transitions.
        return state >= 0 && state < arrays.length ? arrays[state] : null;
    }

    public boolean equals(Object o) {
        return o instanceof StateMatrix && Arrays.equals(((StateMatrix) o).arrays, arrays);
    }

    public int hashCode() {
        return Arrays.hashCode(arrays);
    }
}
