package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;
import com.ibm.dltj.CharacterBufferPool;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.fst.Node;
import com.ibm.dltj.fst.NodePtrGloss;

/**
 * Walks the words of a state machine depth first, possibly along several
 * ways at once (forks), handing each node to the hooks of a subclass. The
 * walker state of each node is a fresh copy taken from the options pool.
 */
abstract class NondeterministicWalker {

    /** buffers for the characters walked */
    protected CharacterBufferPool characterBufferPool;

    /** walker states */
    protected Pool optionsPool;

    /** how many results are wanted */
    protected int replySize = 0;

    /** whether the searched word itself may be a result */
    public boolean allowExactMatch = false;

    /** whether a word may go on with another word (compounds) */
    public boolean doCompoundLooping = false;

    /** whether the weights of the words add to their costs */
    public boolean extraRanking = false;

    /** whether a space in the searched word goes on with the next word */
    public boolean whiteSpaceTokenization = false;

    NondeterministicWalker(CharacterBufferPool cbPool) {
        this.characterBufferPool = cbPool;
    }

    NondeterministicWalker(CharacterBufferPool cbPool, Pool optionsPool) {
        this.characterBufferPool = cbPool;
        this.optionsPool = optionsPool;
    }

    /** @return the number of ranking steps of the word weights */
    public int getScaleFactor() {
        // The default is a single step.
        return 1;
    }

    /** Copies the state that is kept from node to node. */
    abstract void preSwitchHandler(WalkerOptions copy, WalkerOptions src);

    /** Walks the transitions of an ordinary node. */
    abstract void defaultNodeHandler(Node net, CharacterBuffer accu, WalkerOptions copy, WalkerOptions src)
            throws DLTException;

    /** Walks each way of a fork. */
    abstract void forkNodeHandler(Node net, CharacterBuffer accu, WalkerOptions copy, WalkerOptions src)
            throws DLTException;

    /** Handles a final node that goes on with a successor. */
    abstract void ptrGlossNodeHandler(Node net, CharacterBuffer accu, WalkerOptions copy, WalkerOptions src)
            throws DLTException;

    /** Handles the word that ends at a final node. */
    abstract boolean finalise(Node net, CharacterBuffer accu, WalkerOptions copy, WalkerOptions src)
            throws DLTException;

    /**
     * Walks the words below a node; accu holds the characters that lead to
     * it and src the walker state there.
     */
    public void enumWords(Node net, CharacterBuffer accu, WalkerOptions src) throws DLTException {
        if (net == null)
            return;
        // Each node gets a fresh state, so the changes a child makes never reach src. The finally
        // gives the state back even when a hook throws.
        WalkerOptions copy = (WalkerOptions) optionsPool.evoke();
        try {
            // The state is copied again after finalise and before the successor, so each hook
            // starts from the state of src and not from what the previous hook left.
            preSwitchHandler(copy, src);
            if (net.isFinal()) {
                finalise(net, accu, copy, src);
                preSwitchHandler(copy, src);
            }
            // A non-final node with transitions but no characters is a fork: each transition is
            // another way through the same text.
            if (!net.isFinal() && net.num_chars() == 0 && net.num_trans() > 0) {
                forkNodeHandler(net, accu, copy, src);
            } else if (net instanceof NodePtrGloss) {
                ptrGlossNodeHandler(net, accu, copy, src);
                // Only the first transition of a pointer-gloss node is followed; a null successor
                // ends the walk there.
                Node successor = net.get_trans(0);
                if (successor != null) {
                    preSwitchHandler(copy, src);
                    defaultNodeHandler(successor, accu, copy, src);
                }
            } else {
                defaultNodeHandler(net, accu, copy, src);
            }
        } finally {
            // The id comes from reg4pool. A state this pool did not make keeps id -1 and is
            // ignored here.
            optionsPool.reclaim(copy.id);
        }
    }
}
