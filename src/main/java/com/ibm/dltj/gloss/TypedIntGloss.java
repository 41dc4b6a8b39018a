/*
 * Pairs an int with a type-name gloss. The type name is stored on disk as a gloss index and read
 * back as a MapperGloss placeholder. recalcPointers then resolves it against the array of loaded
 * glosses. Equality and hashing compare the value and the type name's string form.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An integer with the name of its type (a {@link StringGloss}).
 */
public class TypedIntGloss extends Gloss {

    /** the name of the type */
    public Gloss typeName;
    public int value;
    public int rtData;

    public TypedIntGloss() {
    }

    public TypedIntGloss(StringGloss typeName, int value, int modif) {
        this.typeName = typeName;
        this.value = value;
        this.rtData = modif;
    }

    public int getType() {
        return TYPE_TYPED_INTEGER;
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        // typeName stays a placeholder holding the stored index until recalcPointers runs.
        typeName = new MapperGloss(in.readInt());
        value = in.readInt();
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        out.writeInt(mapper.getGlossIndex(this));
        out.writeInt(mapper.getGlossIndex(typeName));
        out.writeInt(value);
    }

    public void recalcPointers(Gloss[] l) {
        if (typeName instanceof MapperGloss)
            typeName = l[((MapperGloss) typeName).map];
    }

    public boolean equals(Object o) {
        // Type names are compared through String.valueOf, so two null names match, and a
        // placeholder that has not been resolved compares as Map(n).
        return o instanceof TypedIntGloss && ((TypedIntGloss) o).value == value
                && String.valueOf(((TypedIntGloss) o).typeName).equals(String.valueOf(typeName));
    }

    public int hashCode() {
        // E.g. a value of 2 and a name string hashing to 10 give 2 * 31 + 10 = 72.
        return value * 31 + String.valueOf(typeName).hashCode();
    }

    public String toString() {
        return typeName + "=" + value; //$NON-NLS-1$
    }
}
