package com.ibm.dltj.fst;

/**
 * Node types of the integer state machines. The values are those of the
 * node records of the stored format: 1 linear search, 2 binary search,
 * 3 table, 4 chain, 5 final leaf, 6 final node with a successor, 8 fork.
 */
public abstract class _NetDefs {

    /** characters searched linearly, with one pointer each */
    static final int CHARS_PTRS_NODE = 1;

    /** sorted characters searched binarily, with one pointer each */
    static final int SORTED_CHARS_PTRS_NODE = 2;

    /** a pointer for each of the 65536 characters */
    static final int COMPLETE_PTRS_NODE = 3;

    /** a run of characters leading to one pointer */
    static final int CHAINED_CHARS_NODE = 4;

    /** final node without transitions: a gloss index */
    static final int LEAF_NODE = 5;

    /** final node with a gloss index and a link to its transitions */
    static final int FINAL_LINK_NODE = 6;

    /** pointers without characters: a fork of a non deterministic net */
    static final int SINGLE_PTR_NODE = 8;
}
