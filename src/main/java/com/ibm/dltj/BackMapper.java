package com.ibm.dltj;

import com.ibm.dltj.gloss.MapperGloss;

/**
 * Maps the gloss numbers read from a dictionary file back to the glosses
 * read from its gloss pools. Gloss collections read from the file hold
 * {@link MapperGloss} placeholders, which {@link #process(Object)} replaces
 * by the real glosses.
 */
public class BackMapper implements GlossProcessor {

    private final Gloss[] glosses;

    /**
     * @param size the number of gloss numbers that may occur
     */
    public BackMapper(long size) {
        // A negative size gives an empty map, which rejects every number.
        glosses = new Gloss[(int) Math.max(0, size)];
    }

    /** Records the gloss read under the given number. */
    public void setGloss(int id, Gloss gloss) throws DLTException {
        // Numbers outside 0 to size-1 are errors.
        if (id < 0 || id >= glosses.length)
            throw new DLTException(Messages.getString("error.dict.glossmap")); //$NON-NLS-1$
        glosses[id] = gloss;
    }

    /** @return the gloss read under the given number, or null */
    public Gloss getGloss(int id) {
        return (id >= 0 && id < glosses.length) ? glosses[id] : null;
    }

    /**
     * Nothing to reset: the numbering is kept across calls.
     */
    public void reset() {
    }

    /**
     * Replaces the placeholders of a gloss collection (or a single
     * placeholder) by the glosses they stand for.
     */
    public Object process(Object o) throws DLTException {
        if (o instanceof MapperGloss) {
            return resolve((MapperGloss) o);
        }
        if (o instanceof GlossCollection) {
            for (GlossListElement e = ((GlossCollection) o).getFirst(); e != null; e = e.next) {
                if (e.gloss instanceof MapperGloss) {
                    // Replaced in place; the same collection is returned.
                    e.gloss = resolve((MapperGloss) e.gloss);
                }
            }
        }
        return o;
    }

    private Gloss resolve(MapperGloss m) throws DLTException {
        Gloss g = getGloss(m.map);
        // A number that was never set is an error, not a null gloss.
        if (g == null)
            throw new DLTException(Messages.getString("error.dict.glossmap")); //$NON-NLS-1$
        return g;
    }

    /**
     * Lets every gloss that refers to other glosses (a vector of glosses)
     * replace its placeholders.
     */
    public void recalcPointers() {
        // Call once every gloss is set, since the glosses look each other up by number in this
        // array.
        for (int i = 0; i < glosses.length; i++) {
            if (glosses[i] != null) {
                glosses[i].recalcPointers(glosses);
            }
        }
    }
}
