package com.ibm.dltj.trellis;

/**
 * Chooses the readings a trellis keeps.
 */
public interface GlossFilter {

    /**
     * A reading refused here is never added to the trellis, so it takes no part in any path.
     */
    boolean accept(Object gloss);
}
