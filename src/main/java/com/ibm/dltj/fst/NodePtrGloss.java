package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;

import java.text.CharacterIterator;

/**
 * A final node that goes on: it holds the gloss of the word that ends here
 * and a successor that holds the transitions of the longer words; going to
 * the successor takes no character.
 */
public class NodePtrGloss extends NodeBaseGloss {

    /** the successor */
    Node next;

    public NodePtrGloss() {
    }

    NodePtrGloss(int n) {
    }

    /**
     * Reading from this node reads from the successor, so the hop to the successor takes no
     * character.
     */
    public Node next(CharacterIterator it) {
        return next == null ? null : next.next(it);
    }

    public Node next(char c) {
        return next == null ? null : next.next(c);
    }

    public Node nextRestricted(CharacterIterator it, int max) {
        return next == null ? null : next.nextRestricted(it, max);
    }

    /**
     * There is always one slot, even when there is no successor.
     */
    public int num_trans() {
        return 1;
    }

    public Node get_trans(int i) {
        return i == 0 ? next : null;
    }

    public void set_trans(int i, Node target) {
        if (i == 0)
            next = target;
    }

    /**
     * Any character only replaces the successor; c and flags are ignored.
     */
    public int addChar(char c, int flags, Node target) throws DLTException {
        next = target;
        return 0;
    }

    public void copy(Node other) {
        gloss = other.getGloss();
        // The other node's first transition becomes the successor.
        next = other.num_trans() > 0 ? other.get_trans(0) : null;
    }

    public int add(CharacterIterator it, int charsRemaining, int flags, Node target) throws DLTException {
        next = target;
        // The iterator is not advanced, so no characters are used.
        return charsRemaining;
    }

    public int getType() {
        return _NetDefs.FINAL_LINK_NODE;
    }
}
