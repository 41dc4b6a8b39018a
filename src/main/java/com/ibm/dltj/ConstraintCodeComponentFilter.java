package com.ibm.dltj;

import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.MidGloss;

import java.util.Map;
import java.util.Set;

/**
 * Rejects decompositions in which a part is followed by a part of a kind it
 * may not be followed by. The map gives, for the part of speech (an
 * Integer) of a part, the Set of the parts of speech that may follow it;
 * parts of speech the map does not name may be followed by anything.
 */
class ConstraintCodeComponentFilter implements Decomposer.ComponentFilter {

    /**
     * Integer to Set of Integer. A null map accepts every sequence.
     */
    private final Map map;

    ConstraintCodeComponentFilter(Map map) {
        this.map = map;
    }

    /** @return the part of speech of the first gloss of a part */
    static int posOf(Decomposer.Component c) {
        if (c.element instanceof GlossCollection) {
            for (GlossListElement e = ((GlossCollection) c.element).getFirst(); e != null; e = e.next) {
                FeatureSetGloss f = null;
                if (e.gloss instanceof MidGloss)
                    f = ((MidGloss) e.gloss).getFeatureGloss();
                else if (e.gloss instanceof FeatureSetGloss)
                    f = (FeatureSetGloss) e.gloss;
                if (f != null)
                    return f.getPOS();
            }
        }
        return Gloss.POS_UNKNOWN;
    }

    public int doFilter(Decomposer.Component c) {
        if (c == null)
            return NOT_ACCEPTABLE;
        // Each adjacent pair is checked; a single part is always accepted.
        for (Decomposer.Component a = c; a.next != null; a = a.next) {
            Set allowed = map == null ? null : (Set) map.get(Integer.valueOf(posOf(a)));
            // The keys and members must be Integers to match.
            if (allowed != null && !allowed.contains(Integer.valueOf(posOf(a.next))))
                return NOT_ACCEPTABLE;
        }
        return DEFAULT_ACCEPTANCE;
    }
}
