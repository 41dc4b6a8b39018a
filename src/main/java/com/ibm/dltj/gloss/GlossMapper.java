package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.Messages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Numbers the glosses of the gloss pools of a dictionary for writing: every
 * pooled gloss gets a number, from 0 up in the order of the pools. A gloss
 * is found by equality within its class, so an equal copy of a pooled
 * gloss gets the number of the pooled one.
 */
public class GlossMapper {

    private final GlossPool[] pools;

    /** class of gloss to a map of gloss to number */
    private final Map byClass = new HashMap();

    private int count;

    public GlossMapper(GlossPool[] pools) {
        // The array is kept as given. Later changes to the pools are seen only after reAssign.
        this.pools = pools;
        reAssign();
    }

    /**
     * @return the number of a gloss
     * @throws DLTException if the gloss is not in a pool
     */
    public int getGlossIndex(Gloss gloss) throws DLTException {
        // A null gloss, or one of a class that no pool holds, falls through to the exception.
        if (gloss != null) {
            Map numbers = (Map) byClass.get(gloss.getClass());
            if (numbers != null) {
                Integer n = (Integer) numbers.get(gloss);
                if (n != null)
                    return n.intValue();
            }
        }
        throw new DLTException(Messages.getString("error.gloss.notregister")); //$NON-NLS-1$
    }

    /**
     * Numbers the glosses of the pools anew, taking in changes of the pools.
     */
    public void reAssign() {
        byClass.clear();
        count = 0;
        // With no pools, every lookup throws.
        if (pools == null)
            return;
        for (int p = 0; p < pools.length; p++) {
            if (pools[p] == null)
                continue;
            for (Iterator it = pools[p].getGlossIterator(); it.hasNext();) {
                Gloss g = (Gloss) it.next();
                // Numbers are kept in one map per class, so glosses of different classes never
                // share a number even where equals would match them.
                Map numbers = (Map) byClass.get(g.getClass());
                if (numbers == null) {
                    numbers = new HashMap();
                    byClass.put(g.getClass(), numbers);
                }
                // An equal gloss met again, in the same or a later pool, keeps its first number,
                // so numbers stay dense. For example, pools [A, B] and [A', C] with A' equal to A
                // give A=0, B=1, C=2.
                if (!numbers.containsKey(g))
                    numbers.put(g, Integer.valueOf(count++));
            }
        }
    }
}
