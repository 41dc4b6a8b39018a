package com.ibm.dltj;

import com.ibm.dltj.nondeterm.Pool;

/**
 * This class enforce type safety to the element in the character buffer pool. It derives from {@link Pool}; therefore, supports all functionality defined in its parent.
 * 
 */
public class CharacterBufferPool extends Pool {
    static String getCopyright() {
        return "\n\n(C) Copyright Sample Works 2003, 2007.\n\n"; //$NON-NLS-1$
    }

    /**
     * Creates (<i>evokes</i>) a new object from the pool. This method is the preferred way of accessing elements in the pool.
     */
    public CharacterBuffer newBuffer() {
        return (CharacterBuffer) evoke();
    }

    /**
     * Constructs a new {@link CharacterBuffer} from this pool with the same contents of the argument.
     * 
     * @param that
     *            the original character buffer object to be duplication.
     * @return duplicated character buffer object or <code>null</code> if the length of the original buffer object is not below {@link CharacterBuffer#DLTAID_MAX_STRLEN}.
     */
    public final CharacterBuffer newBuffer(CharacterBuffer that) {
        // Keeps the copy within a pooled buffer's capacity, with one character to spare since the
        // test uses >= rather than >.
        if (that.length >= CharacterBuffer.DLTAID_MAX_STRLEN) {
            return null;
        } else {
            CharacterBuffer buf = newBuffer();
            buf.copyFrom(that);
            return buf;
        }
    }

    /**
     * Releases the CharacterBuffer acquired from this pool.
     */
    public void releaseBuffer(CharacterBuffer buffer) {
        reclaim(buffer.id);
    }

    /**
     * Obtains a new character buffer from this pool holding the first <code>begin</code> characters of <code>that</code>, followed by <code>string</code>, followed by the characters of
     * <code>subst</code> from <code>start</code> on.
     * 
     * @param that
     *            the character buffer supplying the prefix.
     * @param begin
     *            the number of characters taken from <code>that</code>.
     * @param subst
     *            the character buffer supplying the suffix.
     * @param string
     *            the characters inserted in between.
     * @param start
     *            the offset in <code>subst</code> where the suffix begins.
     * @return the combined character buffer or <code>null</code> if its length would not be below {@link CharacterBuffer#DLTAID_MAX_STRLEN}.
     */
    public CharacterBuffer infix(CharacterBuffer that, int begin, CharacterBuffer subst, char[] string, int start) {
        // The same sum CharacterBuffer.infix will use as the new length; rejecting it here stops
        // the copies from overrunning the pooled buffer.
        if (begin + string.length + subst.length - start >= CharacterBuffer.DLTAID_MAX_STRLEN) {
            return null;
        } else {
            CharacterBuffer buf = newBuffer();
            buf.infix(that, begin, subst, string, start);
            return buf;
        }
    }
}
