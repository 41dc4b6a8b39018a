package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A rewrite rule of a rule dictionary: the word it is stored under is
 * replaced by the value of the rule, at a cost, where the compound
 * positions (BOFA bits) of the mask allow it.
 */
public class TCRGloss extends Gloss {

    private int rtype;
    private int cost;
    private int bofa;
    /**
     * setValue keeps value and charValue holding the same text.
     */
    private String value = ""; //$NON-NLS-1$

    /** the replacement */
    public char[] charValue = new char[0];

    public TCRGloss() {
    }

    /**
     * @param key the rule type
     * @param function the cost of the rule
     * @param mask the positions it applies at (BOFA bits)
     * @param value the replacement
     */
    public TCRGloss(int key, int function, int mask, String value) {
        this.rtype = key;
        this.cost = function;
        this.bofa = mask;
        setValue(value);
    }

    private void setValue(String v) {
        value = v;
        // toCharArray makes a copy, so writing into charValue leaves value as it is.
        charValue = v.toCharArray();
    }

    public int getType() {
        return TYPE_TCR;
    }

    public int getBOFA() {
        return bofa;
    }

    public int getCost() {
        return cost;
    }

    public int getRType() {
        return rtype;
    }

    public String getValue() {
        return value;
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        // length counts chars, not bytes; 3 chars take 6 bytes after the three single bytes.
        rtype = in.readUnsignedByte();
        // Only 0 to 255 survive the byte write. For example, a cost of 300 comes back as 44.
        cost = in.readUnsignedByte();
        bofa = in.readUnsignedByte();
        StringBuffer sb = new StringBuffer(length);
        for (int i = 0; i < length; i++)
            sb.append((char) in.readShort());
        setValue(sb.toString());
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        out.writeInt(mapper.getGlossIndex(this));
        // The char count comes before the three bytes. read expects this count as its length.
        out.writeInt(value.length());
        out.writeByte(rtype);
        out.writeByte(cost);
        out.writeByte(bofa);
        for (int i = 0; i < value.length(); i++)
            out.writeShort(value.charAt(i));
    }

    public boolean equals(Object o) {
        if (!(o instanceof TCRGloss))
            return false;
        TCRGloss t = (TCRGloss) o;
        return t.rtype == rtype && t.cost == cost && t.bofa == bofa && t.value.equals(value);
    }

    public int hashCode() {
        // Every field that equals compares goes into the hash.
        return ((rtype * 31 + cost) * 31 + bofa) * 31 + value.hashCode();
    }

    public String toString() {
        return "TCR(" + value + "," + cost + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
