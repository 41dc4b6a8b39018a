package com.ibm.dltj.util;

import java.text.CharacterIterator;

/**
 * Shows the text of another iterator in lower case; both share the position.
 */
public class LowercasingCharacterIterator extends MappingCharacterIterator {

    public LowercasingCharacterIterator(CharacterIterator base) {
        super(base);
    }

    /**
     * One char maps to one char, so the index is ignored and positions never shift.
     */
    char map(char c, int index) {
        return Character.toLowerCase(c);
    }
}
