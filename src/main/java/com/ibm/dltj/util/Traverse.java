package com.ibm.dltj.util;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.fst.Node;

/**
 * Depth first walk over the words of a state machine. {@link #process}
 * is called for every final node reached; {@link #path} then holds the
 * word that leads to it.
 */
public abstract class Traverse {

    /** the characters from the first node to the current one */
    protected final StringBuffer path = new StringBuffer();

    public Traverse() {
    }

    /** Walks all words reachable from the given node. */
    public void doTraverse(Node node) throws DLTException {
        path.setLength(0);
        walk(node);
    }

    private void walk(Node node) throws DLTException {
        if (node == null)
            return;
        // A word is processed before the longer words it is a prefix of.
        if (node.isFinal())
            process(node);
        // Recursion depth grows with the length of the longest word.
        int n = node.num_trans();
        for (int i = 0; i < n; i++) {
            Node next = node.get_trans(i);
            if (next != null) {
                // Restoring the length after each branch lets sibling branches share the prefix.
                int len = path.length();
                path.append(node.get_char(i));
                walk(next);
                path.setLength(len);
            }
        }
    }

    /** Called for each final node, with {@link #path} holding its word. */
    public abstract void process(Node node) throws DLTException;
}
