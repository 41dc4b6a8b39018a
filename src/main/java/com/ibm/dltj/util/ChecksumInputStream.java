package com.ibm.dltj.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that adds up the bytes read through it (as unsigned values),
 * the same sum {@link ChecksumOutputStream} computes when a dictionary is
 * written. A mark and reset also take the sum back to the marked position.
 */
public class ChecksumInputStream extends FilterInputStream {

    private long checksum = 0;
    private long markedChecksum = 0;

    public ChecksumInputStream(InputStream in) {
        super(in);
    }

    public int read() throws IOException {
        int b = in.read();
        // The -1 at end of stream is not added.
        if (b >= 0)
            checksum += b;
        return b;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        int n = in.read(b, off, len);
        // At end of stream n is -1 and nothing is added. The mask makes byte -1 count as 255.
        for (int i = 0; i < n; i++)
            checksum += b[off + i] & 0xff;
        return n;
    }

    public long skip(long n) throws IOException {
        long skipped = 0;
        byte[] buf = new byte[512];
        while (skipped < n) {
            // Reads instead of skipping in the wrapped stream, so that skipped bytes still enter
            // the sum.
            int r = read(buf, 0, (int) Math.min(buf.length, n - skipped));
            if (r < 0)
                break;
            skipped += r;
        }
        return skipped;
    }

    public synchronized void mark(int readlimit) {
        in.mark(readlimit);
        // The sum is saved with the mark so that bytes read again after reset are not counted
        // twice.
        markedChecksum = checksum;
    }

    public synchronized void reset() throws IOException {
        in.reset();
        checksum = markedChecksum;
    }

    /** @return the sum of the bytes read so far */
    public long getCheckSum() {
        return checksum;
    }
}
