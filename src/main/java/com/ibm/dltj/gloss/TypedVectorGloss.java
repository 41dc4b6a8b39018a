/*
 * Holds a vector of glosses, whose places may be empty, with a type-name gloss and an rtData word.
 * write stores each element as a gloss index, with -1 for an empty place. read turns each index
 * into a MapperGloss placeholder or null. recalcPointers then replaces every placeholder, in the
 * name and in the vector, by the gloss at that index in the loaded array.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * A vector of glosses (which may hold empty places) with the name of its
 * type (a {@link StringGloss}).
 */
public class TypedVectorGloss extends Gloss {

    /** the name of the type */
    public Gloss typeName;
    public Gloss[] vector = new Gloss[0];
    public int rtData;

    public TypedVectorGloss() {
    }

    public TypedVectorGloss(StringGloss typeName, Gloss[] vector, int modif) {
        this.typeName = typeName;
        // Clones the array, so that later changes to the caller's array leave this vector alone;
        // the glosses in it are shared.
        this.vector = vector.clone();
        this.rtData = modif;
    }

    public int getType() {
        return TYPE_TYPED_VECTOR;
    }

    public int numChildren() {
        return vector.length;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException unless i lies between 0 and numChildren() - 1.
     */
    public Gloss getChild(int i) {
        return vector[i];
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        rtData = in.readInt();
        typeName = new MapperGloss(in.readInt());
        vector = new Gloss[length];
        for (int i = 0; i < length; i++) {
            int idx = in.readInt();
            // A negative index marks an empty place and becomes null; any other index becomes a
            // placeholder.
            vector[i] = idx < 0 ? null : new MapperGloss(idx);
        }
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        out.writeInt(mapper.getGlossIndex(this));
        out.writeInt(vector.length);
        out.writeInt(rtData);
        out.writeInt(mapper.getGlossIndex(typeName));
        // A null place is written as -1, which read turns back into null.
        for (int i = 0; i < vector.length; i++)
            out.writeInt(vector[i] == null ? -1 : mapper.getGlossIndex(vector[i]));
    }

    public void recalcPointers(Gloss[] l) {
        if (typeName instanceof MapperGloss)
            typeName = l[((MapperGloss) typeName).map];
        // Each placeholder becomes the gloss at its index in l; null places stay null.
        for (int i = 0; i < vector.length; i++)
            if (vector[i] instanceof MapperGloss)
                vector[i] = l[((MapperGloss) vector[i]).map];
    }

    public boolean equals(Object o) {
        // Arrays.equals compares the elements pairwise with their own equals, treating nulls in
        // the same places as equal.
        return o instanceof TypedVectorGloss && Arrays.equals(((TypedVectorGloss) o).vector, vector)
                && String.valueOf(((TypedVectorGloss) o).typeName).equals(String.valueOf(typeName));
    }

    public int hashCode() {
        // Arrays.hashCode gives a null place a hash of 0, so empty places still shift the result.
        return Arrays.hashCode(vector) * 31 + String.valueOf(typeName).hashCode();
    }
}
