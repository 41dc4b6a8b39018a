package com.ibm.dltj.util;

import java.text.CharacterIterator;

/**
 * Shows the text of another iterator in title case: the first letter of
 * each word in title case, the other letters in lower case. Both iterators
 * share the position.
 */
public class TitlecasingCharacterIterator extends MappingCharacterIterator {

    public TitlecasingCharacterIterator(CharacterIterator base) {
        super(base);
    }

    char map(char c, int index) {
        boolean wordStart = true;
        // A character is a word start when it is at the begin index or follows a non-letter. For
        // example, "o'neil" shows as "O'Neil".
        if (index > base.getBeginIndex()) {
            char before = base.setIndex(index - 1);
            wordStart = !Character.isLetter(before);
            // The base is shared and is moved to read the character before, so the index must go
            // back.
            base.setIndex(index);
        }
        return wordStart ? Character.toTitleCase(c) : Character.toLowerCase(c);
    }
}
