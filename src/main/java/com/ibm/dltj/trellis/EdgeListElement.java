package com.ibm.dltj.trellis;

/**
 * A reading on the best path through a trellis; the readings are linked in
 * text order.
 */
public class EdgeListElement {

    private final int start;
    private final int end;
    private final Object gloss;
    /**
     * The trellis sets this link while building the path; it is null on the last reading.
     */
    EdgeListElement next;

    EdgeListElement(int start, int end, Object gloss) {
        this.start = start;
        this.end = end;
        this.gloss = gloss;
    }

    public int getStartIndex() {
        return start;
    }

    public int getEndIndex() {
        return end;
    }

    /** @return the reading */
    public Object getGloss() {
        return gloss;
    }

    public EdgeListElement getNext() {
        return next;
    }
}
