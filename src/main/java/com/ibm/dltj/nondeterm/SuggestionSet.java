package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;

/**
 * The cheapest suggestions found for a word. When the set is full a new
 * suggestion replaces the most expensive one if it is cheaper;
 * {@link #worstCost} is then the cost a suggestion must beat.
 */
public class SuggestionSet {

    /** the searched word */
    public CharacterBuffer target;
    /** number of suggestions held */
    public int count = 0;
    /** the suggestions (strings) */
    public String[] sgsSet;
    /** their costs */
    public int[] sgsCost;
    /** the cost a new suggestion must beat */
    public int worstCost = Integer.MAX_VALUE;

    public SuggestionSet(int replySize, CharacterBuffer target) {
        this.target = target;
        // The set holds four times the replies asked for, and at least one even when replySize is
        // 0. For example, 5 replies keep 20.
        int capacity = Math.max(1, replySize * 4);
        sgsSet = new String[capacity];
        sgsCost = new int[capacity];
    }

    /** Adds a suggestion, or lowers the cost of one held. */
    public void add(String s, int cost) {
        for (int i = 0; i < count; i++) {
            // A duplicate never takes a second slot; only a lower cost for it is kept.
            if (s.equals(sgsSet[i])) {
                if (cost < sgsCost[i]) {
                    sgsCost[i] = cost;
                    updateWorst();
                }
                return;
            }
        }
        if (count < sgsSet.length) {
            sgsSet[count] = s;
            sgsCost[count] = cost;
            count++;
        } else {
            // the newest of the most expensive goes
            int worst = 0;
            for (int i = 1; i < count; i++)
                if (sgsCost[i] >= sgsCost[worst])
                    worst = i;
            // A tie with the worst cost does not replace it, so the suggestion held already stays.
            if (cost >= sgsCost[worst])
                return;
            sgsSet[worst] = s;
            sgsCost[worst] = cost;
        }
        updateWorst();
    }

    private void updateWorst() {
        // worstCost stays at MAX_VALUE until the set is full, so any cost is accepted until then.
        if (count < sgsSet.length) {
            worstCost = Integer.MAX_VALUE;
            return;
        }
        int w = Integer.MIN_VALUE;
        for (int i = 0; i < count; i++)
            if (sgsCost[i] > w)
                w = sgsCost[i];
        worstCost = w;
    }
}
