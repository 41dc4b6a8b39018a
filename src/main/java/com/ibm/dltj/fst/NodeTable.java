/*
 * Keeps transitions in an array indexed by character, so a lookup is one array access and a slot's
 * index is its character; size counts the non-null slots.
 */
package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;

import java.text.CharacterIterator;

/**
 * A node with a slot for each character; slot c holds the target of the
 * transition on c, or null.
 */
public class NodeTable extends TransitionList {

    public NodeTable() {
        this(65536);
    }

    NodeTable(int slots) {
        super(1);
        // The list's storage is replaced by one slot per character, with at least one slot even
        // when slots is zero.
        outNode = new Node[Math.max(slots, 1)];
        size = 0;
    }

    public Node next(char c) {
        // A character at or beyond the slot count has no transition: 'a' (97) in a 64-slot table
        // gives null.
        return c < outNode.length ? outNode[c] : null;
    }

    public Node next(CharacterIterator it) {
        Node n = next(it.current());
        if (n != null)
            it.next();
        return n;
    }

    public int num_trans() {
        // This counts slots, not transitions, so callers must skip null targets.
        return outNode.length;
    }

    public Node get_trans(int i) {
        return outNode[i];
    }

    public char get_char(int i) {
        return (char) i;
    }

    public String get_chars(int i) {
        return String.valueOf((char) i);
    }

    public int addChar(char c, int flags, Node target) throws DLTException {
        // size grows only when an empty slot is filled, so replacing a target keeps it; c must be
        // below the slot count.
        if (outNode[c] == null)
            size++;
        outNode[c] = target;
        return c;
    }

    public int removeChar(char c, int flags) throws DLTException {
        if (outNode[c] != null)
            size--;
        outNode[c] = null;
        return c;
    }

    public void copy(Node other) {
        // Clearing first keeps old transitions from surviving the copy.
        for (int i = 0; i < outNode.length; i++)
            outNode[i] = null;
        size = 0;
        int n = other.num_trans();
        for (int i = 0; i < n; i++) {
            Node t = other.get_trans(i);
            if (t != null) {
                // Each non-null target goes to the slot of its character: a list with 'x' at index
                // 0 puts its target in slot 120.
                outNode[other.get_char(i)] = t;
                size++;
            }
        }
    }

    public int getType() {
        return _NetDefs.COMPLETE_PTRS_NODE;
    }
}
