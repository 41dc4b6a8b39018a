package com.ibm.dltj.fst;

import java.text.CharacterIterator;

/**
 * A fork of a non deterministic state machine: its transitions take no
 * character, each leads to another way of going on.
 */
public class NodeFork extends TransitionList {

    public NodeFork() {
        // There is room for two ways on.
        super(2);
    }

    NodeFork(int n) {
        super(n);
        // All n slots count as transitions from the start, even before their targets are set.
        size = n;
    }

    public Node next(char c) {
        return null;
    }

    public Node next(CharacterIterator it) {
        return null;
    }

    public int num_chars() {
        return 0;
    }

    public char get_char(int i) {
        return 0;
    }

    public String get_chars(int i) {
        return ""; //$NON-NLS-1$
    }

    public int getType() {
        return _NetDefs.SINGLE_PTR_NODE;
    }
}
