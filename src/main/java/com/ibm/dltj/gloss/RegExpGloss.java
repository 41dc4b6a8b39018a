package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.Messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Marks a span of text classified by a pattern (a word break rule status)
 * rather than found in a dictionary.
 */
public class RegExpGloss extends Gloss {

    private int expCls;

    public RegExpGloss() {
    }

    public RegExpGloss(int expCls) {
        this.expCls = expCls;
    }

    public int getType() {
        // 0 is returned as for MapperGloss, because this is no stored kind.
        return 0;
    }

    /** @return the pattern class (rule status) of the span */
    public int getExpCls() {
        return expCls;
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        // length is not used; the body is a single int.
        expCls = in.readInt();
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        // These glosses mark spans found by pattern, not dictionary entries, so they are never
        // written and write throws.
        throw new DLTException(Messages.getString("wrong.call")); //$NON-NLS-1$
    }

    public boolean equals(Object o) {
        return o instanceof RegExpGloss && ((RegExpGloss) o).expCls == expCls;
    }

    public int hashCode() {
        // The hash is the class itself, in line with equals.
        return expCls;
    }

    public String toString() {
        return "RegExp(" + expCls + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
