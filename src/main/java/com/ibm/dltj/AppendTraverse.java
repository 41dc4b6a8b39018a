package com.ibm.dltj;

import com.ibm.dltj.fst.Node;
import com.ibm.dltj.gloss.GlossPool;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.util.Traverse;

/**
 * Copies the words of a state machine, with their glosses, into a
 * dictionary. The glosses are taken into the pools of the dictionary.
 */
class AppendTraverse extends Traverse {

    private final Dictionary dest;

    AppendTraverse(Dictionary dest) {
        this.dest = dest;
    }

    public void process(Node node) throws DLTException {
        Object g = node.getGloss();
        // Nodes without a gloss collection end no word and add nothing.
        if (!(g instanceof GlossCollection))
            return;
        // The traversal path holds the characters leading to this node, that is, the word.
        String word = path.toString();
        for (GlossListElement e = ((GlossCollection) g).getFirst(); e != null; e = e.next)
            dest.addWord(word, intern(e.gloss));
    }

    /** @return the gloss as held by the pools of the destination */
    private Gloss intern(Gloss g) throws DLTException {
        if (g instanceof MidGloss) {
            // Children are interned first, so the rebuilt MidGloss refers to the destination's
            // glosses, not the source's.
            Gloss[] parts = new Gloss[g.numChildren()];
            for (int i = 0; i < parts.length; i++)
                parts[i] = intern(g.getChild(i));
            g = new MidGloss(parts);
        }
        GlossPool pool = dest.getPoolByNumber(g.getType());
        // The pool for a gloss type is created on the first gloss of that type.
        if (pool == null)
            pool = dest.registerPool(g.getType());
        return pool.checkIn(g);
    }
}
