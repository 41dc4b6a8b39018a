/*
 * Classifies the capitalization of a word once, in the constructor, into one of five kinds, and
 * getCase can later apply that kind to other text. Only a mixture keeps a per-character array;
 * every other kind has an empty one, so equals and hashCode compare kind and array the same way
 * for glosses that were built and glosses that were read. read and write move only the body that
 * follows the gloss number.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The capitalization of a word: lower case ("walk"), upper case ("NASA"),
 * first letter in title case ("Paris"), every part in title case
 * ("Jean-Paul", "Los Angeles") or any other mixture ("iPhone"), which is
 * kept letter by letter.
 * <p>
 * The body is one byte for the kind, followed for a mixture by a short count
 * and one byte per character (1 for upper case).
 */
public class CaseGloss extends Gloss {

    static final int LOWER = 0;
    static final int UPPER = 1;
    static final int FIRST_TITLE = 2;
    static final int ALL_TITLE = 3;
    static final int CRAZY = 4;

    private int kind = LOWER;

    /** for a mixture: which characters are in upper case */
    private boolean[] upper = new boolean[0];

    public CaseGloss() {
    }

    /** Records the capitalization of the word. */
    public CaseGloss(String word) {
        int letters = 0, uppers = 0;
        boolean firstUpper = false;
        boolean allTitle = true;
        boolean partStart = true;
        boolean firstSeen = false;
        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            // Title case letters count as upper. A letter that is neither upper nor lower, such as
            // one from an uncased script, falls through both branches: it is not counted and does
            // not end a part.
            boolean isUp = Character.isUpperCase(c) || Character.isTitleCase(c);
            boolean isLow = Character.isLowerCase(c);
            if (isUp || isLow) {
                letters++;
                if (isUp)
                    uppers++;
                if (!firstSeen) {
                    firstSeen = true;
                    firstUpper = isUp;
                }
                // A part keeps allTitle only if its first cased letter is upper and every later
                // cased letter is lower.
                if (partStart ? !isUp : isUp)
                    allTitle = false;
                partStart = false;
            } else if (!Character.isLetter(c)) {
                partStart = true;
            }
        }
        // The order of the tests matters. A word with no cased letters, including the empty word,
        // is LOWER, and a single capital such as "A" is UPPER before FIRST_TITLE is tried.
        // "Jean-Paul" has two uppers, so it skips FIRST_TITLE and becomes ALL_TITLE. "iPhone"
        // fails allTitle at its lower "i" and becomes CRAZY with upper = [false, true, false,
        // false, false, false].
        if (uppers == 0) {
            kind = LOWER;
        } else if (uppers == letters) {
            kind = UPPER;
        } else if (firstUpper && uppers == 1) {
            kind = FIRST_TITLE;
        } else if (allTitle) {
            kind = ALL_TITLE;
        } else {
            kind = CRAZY;
            upper = new boolean[word.length()];
            for (int i = 0; i < word.length(); i++) {
                char c = word.charAt(i);
                upper[i] = Character.isUpperCase(c) || Character.isTitleCase(c);
            }
        }
    }

    public int getType() {
        return TYPE_CASE;
    }

    public boolean isLowerCase() {
        return kind == LOWER;
    }

    public boolean isUpperCase() {
        return kind == UPPER;
    }

    public boolean isFirstTitleCase() {
        return kind == FIRST_TITLE;
    }

    public boolean isAllTitleCase() {
        return kind == ALL_TITLE;
    }

    public boolean isCrazyCase() {
        return kind == CRAZY;
    }

    /**
     * @return the text written with the capitalization of this gloss
     */
    public String getCase(String text) {
        switch (kind) {
        case UPPER:
            return text.toUpperCase();
        case FIRST_TITLE: {
            StringBuffer sb = new StringBuffer(text.toLowerCase());
            for (int i = 0; i < sb.length(); i++) {
                if (Character.isLetter(sb.charAt(i))) {
                    sb.setCharAt(i, Character.toTitleCase(sb.charAt(i)));
                    break;
                }
            }
            return sb.toString();
        }
        case ALL_TITLE: {
            StringBuffer sb = new StringBuffer(text.length());
            boolean partStart = true;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (Character.isLetter(c)) {
                    sb.append(partStart ? Character.toTitleCase(c) : Character.toLowerCase(c));
                    partStart = false;
                } else {
                    sb.append(c);
                    partStart = true;
                }
            }
            return sb.toString();
        }
        case CRAZY: {
            StringBuffer sb = new StringBuffer(text.length());
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                // Characters past the recorded length are lowered, so applying the mixture of
                // "iPhone" to a longer text gives a lower-case tail.
                sb.append(i < upper.length && upper[i] ? Character.toUpperCase(c) : Character.toLowerCase(c));
            }
            return sb.toString();
        }
        // Covers LOWER and any other kind value read from a stream.
        default:
            return text.toLowerCase();
        }
    }

    public void read(DataInputStream in, int verid) throws IOException, DLTException {
        // verid is not used, and the kind byte is taken as read without a range check.
        kind = in.readUnsignedByte();
        if (kind == CRAZY) {
            int n = in.readUnsignedShort();
            upper = new boolean[n];
            for (int i = 0; i < n; i++)
                upper[i] = in.readByte() != 0;
        } else {
            // The array is reset so that a reused gloss drops an earlier mixture and equals a
            // newly constructed gloss of the same kind.
            upper = new boolean[0];
        }
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        // The gloss number is written first; getGlossIndex throws DLTException when this gloss is
        // not in a pool.
        out.writeInt(mapper.getGlossIndex(this));
        out.writeByte(kind);
        if (kind == CRAZY) {
            out.writeShort(upper.length);
            for (int i = 0; i < upper.length; i++)
                out.writeByte(upper[i] ? 1 : 0);
        }
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof CaseGloss))
            return false;
        CaseGloss o = (CaseGloss) obj;
        return kind == o.kind && java.util.Arrays.equals(upper, o.upper);
    }

    public int hashCode() {
        return kind * 31 + java.util.Arrays.hashCode(upper);
    }

    public String toString() {
        return "Case(" + kind + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
