package com.ibm.dltj.util;

import java.text.CharacterIterator;

/**
 * Shows typographic punctuation of another iterator as its plain ASCII
 * form (curly quotes as straight quotes, dashes and hyphens as '-',
 * no-break spaces as spaces). Both iterators share the position.
 */
public class PunctNormalizingCharacterIterator extends MappingCharacterIterator {

    public PunctNormalizingCharacterIterator(CharacterIterator base) {
        super(base);
    }

    char map(char c, int index) {
        return normalize(c);
    }

    static char normalize(char c) {
        switch (c) {
        case '\u2018': // left single quotation mark
        case '\u2019': // right single quotation mark
        case '\u201B': // single high-reversed-9 quotation mark
        case '\u02BC': // modifier letter apostrophe
        case '\u2032': // prime
            return '\'';
        // Left, right and high-reversed-9 double quotation marks.
        case '\u201C':
        case '\u201D':
        case '\u201F':
            return '"';
        case '\u2010': // hyphen
        case '\u2011': // non-breaking hyphen
        case '\u2012': // figure dash
        case '\u2013': // en dash
        case '\u2014': // em dash
        case '\u2212': // minus sign
            return '-';
        // No-break space, figure space and narrow no-break space.
        case '\u00A0':
        case '\u2007':
        case '\u202F':
            return ' ';
        default:
            return c;
        }
    }

    /**
     * Tells whether the text between start and end holds a character that
     * this iterator would show differently. The position of the iterator is
     * kept.
     */
    public static boolean hasPunctuation(CharacterIterator ci, int start, int end) {
        // setIndex moves the caller's iterator, so its index is saved and restored in finally,
        // even on an exception.
        int save = ci.getIndex();
        try {
            // The end is exclusive. An index outside the iterator's range makes setIndex throw
            // IllegalArgumentException.
            for (int i = start; i < end; i++) {
                char c = ci.setIndex(i);
                if (c != CharacterIterator.DONE && normalize(c) != c)
                    return true;
            }
            return false;
        } finally {
            ci.setIndex(save);
        }
    }
}
