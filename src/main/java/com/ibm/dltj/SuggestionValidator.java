package com.ibm.dltj;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * Accepts a suggestion (such as a word made of two dictionary words) only
 * if the spell checker finds no fault in it.
 */
public class SuggestionValidator implements ISuggestionValidator {

    private final Dictionary[] dicts;
    private final String language;
    private SpellCheckerSession session;

    public SuggestionValidator(Dictionary[] dicts, String language) {
        this.dicts = dicts;
        this.language = language;
    }

    /** Opens the spell checker used for the checks. */
    public void open() throws DLTException {
        // The spell checker session is created once and reused by later opens.
        if (session == null)
            session = new SpellCheckerSession(dicts, language);
        session.open();
    }

    public void close() throws DLTException {
        if (session != null)
            session.close();
    }

    public boolean isValidSuggestion(String str) throws DLTException {
        return isValidSuggestion(new StringCharacterIterator(str));
    }

    public boolean isValidSuggestion(CharacterIterator iterator) throws DLTException {
        // The first check opens the session if open was not called.
        if (session == null)
            open();
        // A suggestion is valid only when the check reports no misspelt word.
        return session.checkSpelling(iterator).isEmpty();
    }
}
