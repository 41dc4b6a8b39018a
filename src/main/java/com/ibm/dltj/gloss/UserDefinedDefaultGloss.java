/*
 * Keeps raw bytes in the inherited byte vector under a type code chosen by the caller, defaulting
 * to 128. Reading and writing are handed to the inherited helpers.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The bytes of a user defined gloss (types 128 to 254).
 */
public class UserDefinedDefaultGloss extends AbstractByteVectorGloss {

    private int type = 128;

    public UserDefinedDefaultGloss() {
    }

    public UserDefinedDefaultGloss(int type, byte[] value) {
        super(value);
        // getType reports this caller-given code, not a fixed constant.
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        read_(in, length);
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        write_(out, mapper);
    }
}
