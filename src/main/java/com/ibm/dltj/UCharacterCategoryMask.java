package com.ibm.dltj;

import com.ibm.icu.lang.UCharacterCategory;

/**
 * Bit masks over the general categories returned by
 * {@link com.ibm.icu.lang.UCharacter#getType(int)}.
 */
final class UCharacterCategoryMask {

    private UCharacterCategoryMask() {
    }

    /** @return the mask bit of a general category */
    static int UMASK(int type) {
        // ICU general category numbers are below 32, so each gets its own bit of an int:
        // UPPERCASE_LETTER (1) gives 2.
        return 1 << type;
    }

    /** spaces, line and paragraph separators, controls and format characters */
    static final int sp_ctrl = UMASK(UCharacterCategory.SPACE_SEPARATOR)
            | UMASK(UCharacterCategory.LINE_SEPARATOR) | UMASK(UCharacterCategory.PARAGRAPH_SEPARATOR)
            | UMASK(UCharacterCategory.CONTROL) | UMASK(UCharacterCategory.FORMAT);

    /** letters, marks and digits */
    static final int alnum = UMASK(UCharacterCategory.UPPERCASE_LETTER)
            | UMASK(UCharacterCategory.LOWERCASE_LETTER) | UMASK(UCharacterCategory.TITLECASE_LETTER)
            | UMASK(UCharacterCategory.MODIFIER_LETTER) | UMASK(UCharacterCategory.OTHER_LETTER)
            | UMASK(UCharacterCategory.NON_SPACING_MARK) | UMASK(UCharacterCategory.ENCLOSING_MARK)
            | UMASK(UCharacterCategory.COMBINING_SPACING_MARK)
            | UMASK(UCharacterCategory.DECIMAL_DIGIT_NUMBER) | UMASK(UCharacterCategory.LETTER_NUMBER)
            | UMASK(UCharacterCategory.OTHER_NUMBER);

    /** punctuation */
    static final int punct = UMASK(UCharacterCategory.DASH_PUNCTUATION)
            | UMASK(UCharacterCategory.START_PUNCTUATION) | UMASK(UCharacterCategory.END_PUNCTUATION)
            | UMASK(UCharacterCategory.CONNECTOR_PUNCTUATION) | UMASK(UCharacterCategory.OTHER_PUNCTUATION)
            | UMASK(UCharacterCategory.INITIAL_PUNCTUATION) | UMASK(UCharacterCategory.FINAL_PUNCTUATION);
}
