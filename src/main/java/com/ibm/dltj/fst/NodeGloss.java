package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Messages;

import java.text.CharacterIterator;

/**
 * A final node without transitions: it holds the gloss of the word that
 * ends here.
 */
public class NodeGloss extends NodeBaseGloss {

    public NodeGloss() {
    }

    /**
     * n is ignored.
     */
    NodeGloss(int n) {
    }

    public Node nextRestricted(CharacterIterator it, int max) {
        return null;
    }

    public void copy(Node other) {
        // Only the gloss is copied; a leaf keeps no transitions.
        gloss = other.getGloss();
    }

    public int add(CharacterIterator it, int charsRemaining, int flags, Node target) throws DLTException {
        // A leaf never takes a transition, so this always throws.
        throw new DLTException(Messages.getString("cannot.addtransition")); //$NON-NLS-1$
    }

    public int getType() {
        return _NetDefs.LEAF_NODE;
    }
}
