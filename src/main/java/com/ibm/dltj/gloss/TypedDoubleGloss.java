/*
 * Pairs a double with a type-name gloss. The type name is written as a gloss index and read back
 * as a MapperGloss placeholder. After loading, recalcPointers swaps the placeholder for the gloss
 * at that index in the loaded array. Equality and hashing compare the type name through its string
 * form.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A floating point number with the name of its type (a {@link StringGloss}).
 */
public class TypedDoubleGloss extends Gloss {

    /** the name of the type */
    public Gloss typeName;
    public double value;
    public int rtData;

    public TypedDoubleGloss() {
    }

    public TypedDoubleGloss(StringGloss typeName, double value, int modif) {
        this.typeName = typeName;
        this.value = value;
        this.rtData = modif;
    }

    public int getType() {
        return TYPE_TYPED_DOUBLE;
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        typeName = new MapperGloss(in.readInt());
        value = in.readDouble();
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        out.writeInt(mapper.getGlossIndex(this));
        out.writeInt(mapper.getGlossIndex(typeName));
        out.writeDouble(value);
    }

    public void recalcPointers(Gloss[] l) {
        // Only a placeholder is replaced, so a second call, or a name set by the constructor, is
        // left as it is.
        if (typeName instanceof MapperGloss)
            typeName = l[((MapperGloss) typeName).map];
    }

    public boolean equals(Object o) {
        // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, in step with
        // Double.hashCode.
        return o instanceof TypedDoubleGloss && Double.compare(((TypedDoubleGloss) o).value, value) == 0
                && String.valueOf(((TypedDoubleGloss) o).typeName).equals(String.valueOf(typeName));
    }

    public int hashCode() {
        // String.valueOf turns a null name into "null", so hashing never fails on a missing type
        // name.
        return Double.hashCode(value) * 31 + String.valueOf(typeName).hashCode();
    }

    public String toString() {
        return typeName + "=" + value; //$NON-NLS-1$
    }
}
