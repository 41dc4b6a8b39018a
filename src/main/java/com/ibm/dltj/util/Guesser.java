package com.ibm.dltj.util;

import com.ibm.dltj.GlossCollection;

import java.text.CharacterIterator;

/**
 * Guesses the glosses of a word the dictionaries do not hold.
 */
public interface Guesser {

    /**
     * @return the guessed glosses of the text between start and end, or null.
     */
    GlossCollection guessingLookup(CharacterIterator text, int start, int end);
}
