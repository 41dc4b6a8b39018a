package com.ibm.dltj.poe;

/**
 * A block of bytes exchanged with native code, read and written as shorts
 * and ints in the byte order of the caller.
 */
public class BinaryBlock {

    /** the bytes */
    public byte[] data;

    private final boolean bigEndian;

    public BinaryBlock(byte[] data, boolean bigEndian) {
        this.data = data;
        this.bigEndian = bigEndian;
    }

    public short getShort(int offset) {
        // Masking with 0xff stops sign extension. Bytes 0x12 0x34 read as 0x1234 big endian and
        // 0x3412 little endian.
        int b0 = data[offset] & 0xff, b1 = data[offset + 1] & 0xff;
        return (short) (bigEndian ? (b0 << 8) | b1 : (b1 << 8) | b0);
    }

    public void setShort(int offset, short value) {
        byte hi = (byte) (value >>> 8), lo = (byte) value;
        data[offset] = bigEndian ? hi : lo;
        data[offset + 1] = bigEndian ? lo : hi;
    }

    public void setInt(int offset, int value) {
        for (int i = 0; i < 4; i++) {
            byte b = (byte) (value >>> (24 - 8 * i));
            // Byte i is the i-th most significant. 0x01020304 is stored as 01 02 03 04 big endian
            // and as 04 03 02 01 little endian.
            data[offset + (bigEndian ? i : 3 - i)] = b;
        }
    }
}
