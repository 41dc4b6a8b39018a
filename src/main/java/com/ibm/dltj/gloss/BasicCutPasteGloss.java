package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.CharacterIterator;

/**
 * Builds a form of a word by cutting characters from its end and pasting
 * the value in their place. The number of characters cut, the case
 * conversion (0 none, 1 lower case, 2 first letter upper case) and the
 * options are kept in the run time data.
 */
public abstract class BasicCutPasteGloss extends AbstractCharVectorGloss {

    public BasicCutPasteGloss() {
    }

    /**
     * @param cut the ending to cut (only its length counts)
     * @param paste the ending to paste
     */
    public BasicCutPasteGloss(String cut, String paste) {
        // Only the length of cut is kept, with no conversion or options.
        this(paste, cut.length(), 0, 0);
    }

    public BasicCutPasteGloss(String paste, int cut, int conv, int options) {
        super(paste);
        // cut takes bits 0 to 7, the conversion bits 8 to 15 and the options bits 16 to 31; higher
        // bits are dropped. Example: cut 2, conv 1, options 0 gives 0x0102.
        rtData = (cut & 0xff) | ((conv & 0xff) << 8) | ((options & 0xffff) << 16);
    }

    /** @return the number of characters cut */
    public int getCut() {
        return rtData & 0xff;
    }

    /** @return the case conversion */
    public int getConv() {
        return (rtData >>> 8) & 0xff;
    }

    public int getOptions() {
        return (rtData >>> 16) & 0xffff;
    }

    /** @return the shortest word the gloss applies to */
    public int getMinSourceLength() {
        return getCut();
    }

    public String getLemma(CharacterIterator text, int srcStart, int srcEnd) {
        StringBuffer sb = new StringBuffer();
        getLemma(text, srcStart, srcEnd, sb);
        return sb.toString();
    }

    public void getLemma(CharacterIterator text, int srcStart, int srcEnd, StringBuffer buf) {
        buf.setLength(0);
        int save = text.getIndex();
        // Never fewer than zero characters are kept: a word shorter than the cut keeps nothing and
        // gets only the value. Example: "walking" with cut 3 and value "" gives "walk".
        int keep = Math.max(srcStart, srcEnd - getCut());
        for (int i = srcStart; i < keep; i++)
            buf.append(text.setIndex(i));
        // The iterator is put back where it was.
        text.setIndex(save);
        buf.append(value);
        if (getConv() == 1) {
            String s = buf.toString().toLowerCase();
            buf.setLength(0);
            buf.append(s);
        } else if (getConv() == 2 && buf.length() > 0) {
            buf.setCharAt(0, Character.toUpperCase(buf.charAt(0)));
        }
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        read_(in, length);
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        write_(out, mapper);
    }

    public boolean equals(Object other) {
        // The class must match exactly, so glosses of two subclasses with the same data differ.
        return other != null && other.getClass() == getClass() && super.equals(other)
                && ((BasicCutPasteGloss) other).rtData == rtData;
    }

    public int hashCode() {
        return hashCode_() * 31 + rtData;
    }

    public int compareTo(Object other) {
        return compareTo((AbstractCharVectorGloss) other);
    }
}
