package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Feature set of a word: its part of speech, its compound positions
 * (BOFA bits: 1 the word stands alone, 2 it begins, 4 it is inside and 8 it
 * ends a compound) and a set of flags. In spelling dictionaries the cardinal
 * flag marks a correct spelling and the substantive flag a word that may be
 * offered as a suggestion.
 * <p>
 * The body has a fixed size of four bytes: part of speech, BOFA, flags and
 * the user byte.
 */
public class FeatureSetGloss extends Gloss {

    /**
     * Tags for {@link FeatureSetGloss#is(int)}.
     */
    public interface FeatureTags {
        /** the word may stand alone (BOFA bit 1) */
        int BOFA_ALONE = 101;
        /** the word may begin a compound (BOFA bit 2) */
        int BOFA_BEGIN = 102;
        /** the word may be inside a compound (BOFA bit 4) */
        int BOFA_MIDDLE = 104;
        /** the word may end a compound (BOFA bit 8) */
        int BOFA_END = 108;
        /** the word does not count (stop word) */
        int NOCOUNT = 200;
        /** the word carries an inherent number */
        int INT_NUMBER = 201;
        /** ordinal */
        int ORDINAL = 202;
        /** adverbial modifier */
        int ADVMOD = 203;
        /** cardinal; in spelling dictionaries: correct spelling */
        int CARDINAL = 204;
        /** substantive; in spelling dictionaries: may be suggested */
        int SUBSTANTIVE = 205;
        /** number */
        int NUMBER = 206;
        /** the entry is made of parts and is to be decomposed */
        int COMPOSITIONAL = 207;
    }

    /**
     * Bits of the flags byte; all eight fit in the one byte the body stores.
     */
    static final int F_ORDIN = 0x01;
    static final int F_ADVMOD = 0x02;
    static final int F_CARD = 0x04;
    static final int F_SUBS = 0x08;
    static final int F_NUMBER = 0x10;
    static final int F_INTNUMBER = 0x20;
    static final int F_NOCOUNT = 0x40;
    static final int F_COMPOSITIONAL = 0x80;

    private int pos;
    private int bofa;
    private int flags;
    private int user;

    public FeatureSetGloss() {
    }

    /**
     * @param pos part of speech
     * @param accProp compound positions (BOFA bits)
     * @param intNumber 1 if the word carries an inherent number
     * @param nocount 1 if the word does not count
     * @param defNumber user byte
     */
    public FeatureSetGloss(int pos, int accProp, int intNumber, int nocount, int defNumber) {
        // Each field keeps only its low byte, since the body stores one byte per field.
        this.pos = pos & 0xff;
        this.bofa = accProp & 0xff;
        // This form sets only the inherent number and no count flags, and is the only constructor
        // that sets the user byte.
        this.flags = (intNumber != 0 ? F_INTNUMBER : 0) | (nocount != 0 ? F_NOCOUNT : 0);
        this.user = defNumber & 0xff;
    }

    public FeatureSetGloss(int pos, int accProp, boolean ordin, boolean advmod, boolean card, boolean subs) {
        this(pos, accProp, ordin, advmod, card, subs, false);
    }

    public FeatureSetGloss(int pos, int accProp, boolean ordin, boolean advmod, boolean card, boolean subs,
            boolean number) {
        // Here the user byte stays 0, and neither no count nor compositional can be set;
        // compositional only comes from read.
        this.pos = pos & 0xff;
        this.bofa = accProp & 0xff;
        this.flags = (ordin ? F_ORDIN : 0) | (advmod ? F_ADVMOD : 0) | (card ? F_CARD : 0) | (subs ? F_SUBS : 0)
                | (number ? F_NUMBER : 0);
    }

    public int getType() {
        return TYPE_FEATURESET;
    }

    public int getPOS() {
        return pos;
    }

    public int getBOFA() {
        return bofa;
    }

    public int getUser() {
        return user;
    }

    public boolean is(int tag) {
        switch (tag) {
        // The last digit of a BOFA tag is its bit: 108 tests bit 8.
        case FeatureTags.BOFA_ALONE:
            return (bofa & 1) != 0;
        case FeatureTags.BOFA_BEGIN:
            return (bofa & 2) != 0;
        case FeatureTags.BOFA_MIDDLE:
            return (bofa & 4) != 0;
        case FeatureTags.BOFA_END:
            return (bofa & 8) != 0;
        case FeatureTags.NOCOUNT:
            return (flags & F_NOCOUNT) != 0;
        case FeatureTags.INT_NUMBER:
            return (flags & F_INTNUMBER) != 0;
        case FeatureTags.ORDINAL:
            return (flags & F_ORDIN) != 0;
        case FeatureTags.ADVMOD:
            return (flags & F_ADVMOD) != 0;
        case FeatureTags.CARDINAL:
            return (flags & F_CARD) != 0;
        case FeatureTags.SUBSTANTIVE:
            return (flags & F_SUBS) != 0;
        case FeatureTags.NUMBER:
            return (flags & F_NUMBER) != 0;
        case FeatureTags.COMPOSITIONAL:
            return (flags & F_COMPOSITIONAL) != 0;
        default:
            // Unknown tags are never set.
            return false;
        }
    }

    /** @return whether the word is spelt correctly */
    public boolean isCorrectSpelling() {
        return (flags & F_CARD) != 0;
    }

    /** @return whether the word may be offered as a suggestion */
    public boolean isSuggestion() {
        return (flags & F_SUBS) != 0;
    }

    /** @return whether the entry is to be decomposed into its parts */
    public boolean isCompositional() {
        return (flags & F_COMPOSITIONAL) != 0;
    }

    public void read(DataInputStream in, int verid) throws IOException, DLTException {
        // Four unsigned bytes in the order write puts them after the gloss index.
        pos = in.readUnsignedByte();
        bofa = in.readUnsignedByte();
        flags = in.readUnsignedByte();
        user = in.readUnsignedByte();
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        out.writeInt(mapper.getGlossIndex(this));
        out.writeByte(pos);
        out.writeByte(bofa);
        out.writeByte(flags);
        out.writeByte(user);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof FeatureSetGloss))
            return false;
        FeatureSetGloss o = (FeatureSetGloss) obj;
        return pos == o.pos && bofa == o.bofa && flags == o.flags && user == o.user;
    }

    public int hashCode() {
        // Every field is 0 to 255, so packing them gives distinct glosses distinct hashes.
        // Example: pos 3, bofa 1, flags 4, user 0 gives 0x03010400.
        return (pos << 24) | (bofa << 16) | (flags << 8) | user;
    }

    public String toString() {
        return "Fset(" + pos + "," + bofa + "," + Integer.toHexString(flags) + "," + user + ")"; //$NON-NLS-1$
    }
}
