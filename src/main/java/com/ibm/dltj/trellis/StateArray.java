package com.ibm.dltj.trellis;

import java.util.Arrays;

/**
 * The transitions out of one grammar state: the states reached and their
 * weights.
 */
public class StateArray {

    private int[] states = new int[2];
    private int[] weights = new int[2];
    private int size = 0;

    public StateArray() {
    }

    /** Adds a transition, or lowers the weight of one already held. */
    public void add(int state, int weight) {
        // A state appears at most once; adding it again keeps the lower of the two weights.
        for (int i = 0; i < size; i++) {
            if (states[i] == state) {
                if (weight < weights[i])
                    weights[i] = weight;
                return;
            }
        }
        // Capacity doubles from 2, so it is never zero when doubled.
        if (size == states.length) {
            states = Arrays.copyOf(states, size * 2);
            weights = Arrays.copyOf(weights, size * 2);
        }
        states[size] = state;
        weights[size] = weight;
        size++;
    }

    public int size() {
        return size;
    }

    /** @return the states reached (the first size() entries) */
    public int[] states() {
        // Returns a copy; changing it leaves this array unchanged.
        return Arrays.copyOf(states, size);
    }

    /** @return the weights (the first size() entries) */
    public int[] weights() {
        return Arrays.copyOf(weights, size);
    }

    public boolean equals(Object o) {
        if (!(o instanceof StateArray))
            return false;
        StateArray a = (StateArray) o;
        // Order counts: the same transitions added in another order are not equal.
        return a.size == size && Arrays.equals(a.states(), states()) && Arrays.equals(a.weights(), weights());
    }

    public int hashCode() {
        return Arrays.hashCode(states()) * 31 + Arrays.hashCode(weights());
    }
}
