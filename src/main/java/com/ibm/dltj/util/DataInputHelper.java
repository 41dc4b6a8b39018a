package com.ibm.dltj.util;

import java.io.DataInput;
import java.io.IOException;

/**
 * Reading helpers for big endian data.
 */
public final class DataInputHelper {

    private DataInputHelper() {
    }

    /**
     * Fills the array with ints read from the input, in chunks.
     */
    public static void readIntArray(DataInput in, int[] array) throws IOException {
        byte[] buf = new byte[8192];
        int pos = 0;
        while (pos < array.length) {
            // At most 2048 ints (8192 bytes) are read per chunk.
            int count = Math.min(buf.length / 4, array.length - pos);
            // A short input throws EOFException and leaves the array partly filled.
            in.readFully(buf, 0, count * 4);
            for (int i = 0, b = 0; i < count; i++, b += 4) {
                // Big endian: bytes 00 00 01 02 give 258.
                array[pos++] = ((buf[b] & 0xff) << 24) | ((buf[b + 1] & 0xff) << 16)
                        | ((buf[b + 2] & 0xff) << 8) | (buf[b + 3] & 0xff);
            }
        }
    }
}
