package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.Messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Placeholder for a gloss that is known only by its number while a
 * dictionary is read; it is replaced by the gloss once all are read.
 */
public class MapperGloss extends Gloss {

    /** the number of the gloss this stands for */
    public int map;

    public MapperGloss(int map) {
        this.map = map;
    }

    public int getType() {
        // 0 is returned because a placeholder has no stored kind of its own.
        return 0;
    }

    public void read(DataInputStream in, int verid) throws IOException, DLTException {
        // A placeholder is never read or written itself. Both calls throw, so one that was never
        // replaced fails here instead of being stored.
        throw new DLTException(Messages.getString("wrong.call")); //$NON-NLS-1$
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        throw new DLTException(Messages.getString("wrong.call")); //$NON-NLS-1$
    }

    public boolean equals(Object obj) {
        return obj instanceof MapperGloss && ((MapperGloss) obj).map == map;
    }

    public int hashCode() {
        // Equality and hash rest on the number alone, so two placeholders for the same gloss are
        // equal.
        return map;
    }

    public String toString() {
        return "Map(" + map + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
