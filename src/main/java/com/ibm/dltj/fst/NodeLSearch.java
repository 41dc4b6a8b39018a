package com.ibm.dltj.fst;

/**
 * A node whose characters are searched linearly.
 */
public class NodeLSearch extends TransitionList {

    public NodeLSearch() {
        // The list starts with four slots and doubles as needed.
        super(4);
    }

    NodeLSearch(int capacity) {
        super(capacity);
    }

    public int getType() {
        return _NetDefs.CHARS_PTRS_NODE;
    }
}
