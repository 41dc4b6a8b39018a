package com.ibm.dltj;

import com.ibm.dltj.nondeterm.Pool;
import com.ibm.dltj.nondeterm.Poolable;

/**
 * A CharacterBuffer follows a similar approach to {@link java.nio.CharBuffer} with the followings differences:
 * <ul>
 * <li>A CharacterBuffer is not related to corresponding byte buffer. It is more similar to a {@link java.lang.StringBuffer} that can grow itself as the character sequences so demand.</li>
 * <li>A CharacterBuffer is pointing to the starting point of character sequence. Unlike CharBuffer, the moving stragety is not supported for it.</li>
 * <li>Other supporting methods are added.</li>
 * </ul>
 * 
 */
public class CharacterBuffer implements Buffer, Poolable {

    static String getCopyright() {
        return "\n\n(C) Copyright Sample Works 2003, 2007.\n\n"; //$NON-NLS-1$
    }

    /**
     * Length limit for string id, including the last root if any.
     */
    public static final int DLTAID_MAX_STRLEN = 127;

    /**
     * Convenient way of access the length of the buffer. For performance consideration, there are no setter or any other checking methods.
     */
    public int length;

    /**
     * String contents.
     */
    public char[] string;
    
    private String str;

    /**
     * Pool slot assigned by reg4pool; -1 until the buffer is registered. releaseBuffer passes it
     * back to the pool.
     */
    int id = -1;

    /**
     * Compares whether two character buffers have the exact same content. This comparator does NOT normalize the two arguments.
     * 
     * @return <code>true</code> if the two character buffers have the same content.
     */
    public boolean equals(CharacterBuffer obj) {
        // Only the first length characters are compared; the capacity and anything past length do
        // not matter.
        if (obj.length != this.length)
            return false;
        for (int i = 0; i < length; i++) {
            if (obj.string[i] != this.string[i])
                return false;
        }
        return true;
    }

    /**
     * Constructs a character buffer for AID, allocating <code>CharacterBuffer.DLTAID_MAX_STRLEN</code> characters for it.
     */
    public CharacterBuffer() {
        init(DLTAID_MAX_STRLEN);
    }

    /**
     * Creates a CharacterBuffer with a string.
     * 
     * @param s the initial contents
     */
    public CharacterBuffer(String s) {
        init(s.length());
        // init leaves string null for strings longer than DLTAID_MAX_STRLEN; such a buffer keeps
        // length 0 and fails on later use.
        if (string != null) {
            System.arraycopy(s.toCharArray(), 0, string, 0, s.length());
            this.length = s.length();
            this.str = s;
        }
    }

    public CharacterBuffer(int capacity) {
        init(capacity);
    }

    protected void init(int capacity) {
        length = 0;
        // No array is allocated above the limit, so callers must expect string to be null.
        if (capacity > DLTAID_MAX_STRLEN) {
            string = null;
        } else {
            string = new char[capacity];
        }
    }

    /**
     * Cached in str until the next change; every method that alters the contents resets str to
     * null.
     */
    public String toString() {
        if (str == null) {
            str = new String(string, 0, length);
        }
        return str;
    }

    public void addAll(Buffer buffer) {
        throw new IllegalArgumentException(Messages.getString("notimplement")); //$NON-NLS-1$
    }

    public void clear() {
        length = 0;
        str = null;
    }

    public void decLength() {
        length--;
        str = null;
    }

    public int grow() {
        // Doubles the capacity; a zero-length array goes to 1 so growth can begin.
        char[] subs = new char[string.length == 0 ? 1 : string.length * 2];
        System.arraycopy(string, 0, subs, 0, string.length);
        string = subs;
        return string.length;
    }

    public int limit() {
        return string.length;
    }

    public void add(char string) {
        if (this.string.length == this.length)
            grow();
        this.string[this.length] = string;
        this.length++;
        str = null;
    }

    public int position() {
        return length;
    }

    public int remaining() {
        return this.string.length - length;
    }

    void copyFrom(CharacterBuffer root) {
        // No bounds check: the target array must already hold root.length characters. The cached
        // string is shared, since the contents are now the same.
        System.arraycopy(root.string, 0, this.string, 0, root.length);
        this.length = root.length;
        this.str = root.str;
    }

    /**
     * The result is left.string[0..len), then string, then right.string[start..right.length). Its
     * length is len + string.length + right.length - start, which must fit in this buffer.
     */
    void infix(CharacterBuffer left, int len, CharacterBuffer right, char[] string, int start) {
        System.arraycopy(left.string, 0, this.string, 0, len);
        System.arraycopy(string, 0, this.string, len, string.length);
        System.arraycopy(right.string, start, this.string, len + string.length, right.length - start);
        length = len + string.length + right.length - start;
        str = null;
    }

    public void reg4pool(int id, Pool pool) {
        this.id = id;
    }

    /**
     * Return the index of the first occurence of the argument substring, or -1 if there is none.
     */
    public int indexOf(CharacterBuffer s) {
        OX: for (int i = 0; i < length; i++) {
            int atSub = 0;
            int pos = i;
            // The remaining text is shorter than s, so no later start position can match either.
            // An empty s matches at 0 only when this buffer is not empty.
            if (length - pos < s.length)
                break;
            I: for (; atSub < s.length;) {
                if (s.string[atSub] != string[pos]) {
                    break I;
                }
                ++atSub;
                ++pos;
            }
            if (atSub == s.length)
                return i;
            else
                continue OX;
        }
        return -1;
    }

    public CharacterBuffer toFirstTitleCase() {
        // The new buffer has DLTAID_MAX_STRLEN capacity, so this holds at most that many
        // characters; an empty buffer still has its unused first slot title-cased.
        CharacterBuffer ret = new CharacterBuffer();
        ret.copyFrom(this);
        ret.string[0] = Character.toTitleCase(ret.string[0]);
        ret.str = null;
        return ret;
    }

    public CharacterBuffer toUpperCase() {
        // Upper-casing can change the length, for example German sharp s becomes "SS", so the new
        // buffer is built from the string.
        String s = this.toString().toUpperCase();
        return new CharacterBuffer(s);
    }
}
