package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Japanese morphology of a word: its conjugation code (JKOM), its part of
 * speech (JPOS), whether a phrase starts with it and whether a compound
 * entry may be divided. The body has a fixed size: two shorts and two
 * bytes.
 */
public class JaMorphGloss extends Gloss {

    private int jkom;
    private int jpos;
    private int phraseStart;
    private int dividable;

    public JaMorphGloss() {
    }

    /**
     * @param morphtype 1 if a phrase starts with the word
     */
    public JaMorphGloss(int jkom, int jpos, int morphtype) {
        this.jkom = jkom;
        this.jpos = jpos;
        // dividable stays 0 here, so an entry built this way reads as one that may not be divided.
        this.phraseStart = morphtype;
    }

    /**
     * @param morphable whether a phrase starts with the word
     * @param unstoppable whether the entry may not be divided
     */
    public JaMorphGloss(int jkom, int jpos, boolean morphable, boolean unstoppable) {
        this.jkom = jkom;
        this.jpos = jpos;
        this.phraseStart = morphable ? 1 : 0;
        // This is inverted on purpose: an unstoppable entry stores 0.
        this.dividable = unstoppable ? 0 : 1;
    }

    public int getType() {
        return TYPE_JAMORPH;
    }

    public int getJKOM() {
        return jkom;
    }

    public int getJPOS() {
        return jpos;
    }

    public int getPhraseStart() {
        return phraseStart;
    }

    /** @return 1 if the entry is a compound that may be divided */
    public int getDividable() {
        return dividable;
    }

    /**
     * length is not used, because the body is always 6 bytes. The fields are read in the order
     * write puts them after the gloss number.
     */
    public void read(DataInputStream in, int length) throws IOException, DLTException {
        jkom = in.readUnsignedShort();
        jpos = in.readUnsignedShort();
        phraseStart = in.readUnsignedByte();
        dividable = in.readUnsignedByte();
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        // The gloss number leads the record. read starts after it, at jkom.
        out.writeInt(mapper.getGlossIndex(this));
        // writeShort keeps the low 16 bits and read gives them back unsigned, so only 0 to 65535
        // survive. For example, -1 comes back as 65535.
        out.writeShort(jkom);
        out.writeShort(jpos);
        // Only 0 to 255 survive a byte. For example, 256 comes back as 0.
        out.writeByte(phraseStart);
        out.writeByte(dividable);
    }

    public boolean equals(Object o) {
        if (!(o instanceof JaMorphGloss))
            return false;
        JaMorphGloss g = (JaMorphGloss) o;
        return g.jkom == jkom && g.jpos == jpos && g.phraseStart == phraseStart && g.dividable == dividable;
    }

    public int hashCode() {
        // All four fields that equals compares go into the hash.
        return ((jkom * 31 + jpos) * 31 + phraseStart) * 2 + dividable;
    }

    public String toString() {
        return "JaMorph(" + jkom + "," + jpos + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
