package com.ibm.dltj.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that adds up the bytes written through it (as unsigned
 * values). Because the sum does not depend on where a byte is, a value
 * patched into the file afterwards can be accounted for with
 * {@link #updateInteger(int)}.
 */
public class ChecksumOutputStream extends FilterOutputStream {

    private long checksum = 0;

    public ChecksumOutputStream(OutputStream out) {
        super(out);
    }

    public void write(int b) throws IOException {
        out.write(b);
        // Only the low eight bits are written, so only they are added: write(0x1FF) adds 255.
        checksum += b & 0xff;
    }

    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        // Added only after the write returns, so a failed write leaves the sum unchanged.
        for (int i = 0; i < len; i++)
            checksum += b[off + i] & 0xff;
    }

    /**
     * Adds the four bytes of an integer that will be written over a zero
     * placeholder after the stream is closed.
     */
    public void updateInteger(int value) {
        // The sum does not depend on byte order. For example, 0x01020304 adds 1+2+3+4 = 10.
        checksum += (value >>> 24) & 0xff;
        checksum += (value >>> 16) & 0xff;
        checksum += (value >>> 8) & 0xff;
        checksum += value & 0xff;
    }

    /** @return the sum of the bytes written so far */
    public long getCheckSum() {
        return checksum;
    }
}
