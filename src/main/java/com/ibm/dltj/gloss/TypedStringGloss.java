/*
 * Pairs a string with a type-name gloss and an rtData word. write lays out this gloss's index, the
 * value length, rtData, the type index, then one short per char. read picks up this layout at
 * rtData, with the length given as its parameter. The type name comes back as a MapperGloss
 * placeholder that recalcPointers later resolves.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A string with the name of its type (a {@link StringGloss}).
 */
public class TypedStringGloss extends Gloss {

    /** the name of the type */
    public Gloss typeName;
    public String value = ""; //$NON-NLS-1$
    public int rtData;

    public TypedStringGloss() {
    }

    public TypedStringGloss(StringGloss typeName, String value, int modif) {
        this.typeName = typeName;
        this.value = value;
        this.rtData = modif;
    }

    public int getType() {
        return TYPE_TYPED_STRING;
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        // The read order (rtData, type index, characters) must mirror the order write uses after
        // its leading index and length.
        rtData = in.readInt();
        typeName = new MapperGloss(in.readInt());
        StringBuffer sb = new StringBuffer(length);
        for (int i = 0; i < length; i++)
            sb.append((char) in.readShort());
        value = sb.toString();
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        out.writeInt(mapper.getGlossIndex(this));
        // The length goes out before the characters so that the reader knows how many shorts
        // follow, e.g. a 3-char value takes 6 bytes.
        out.writeInt(value.length());
        out.writeInt(rtData);
        out.writeInt(mapper.getGlossIndex(typeName));
        for (int i = 0; i < value.length(); i++)
            out.writeShort(value.charAt(i));
    }

    public void recalcPointers(Gloss[] l) {
        if (typeName instanceof MapperGloss)
            typeName = l[((MapperGloss) typeName).map];
    }

    public boolean equals(Object o) {
        // Both value and type name must match; the name is compared as a string, so an unresolved
        // placeholder only equals one with the same index.
        return o instanceof TypedStringGloss && ((TypedStringGloss) o).value.equals(value)
                && String.valueOf(((TypedStringGloss) o).typeName).equals(String.valueOf(typeName));
    }

    public int hashCode() {
        // E.g. a value hashing to 4 and a name string hashing to 1 give 4 * 31 + 1 = 125.
        return value.hashCode() * 31 + String.valueOf(typeName).hashCode();
    }

    public String toString() {
        return typeName + "=" + value; //$NON-NLS-1$
    }
}
