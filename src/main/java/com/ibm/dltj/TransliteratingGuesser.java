/*
 * Guesses glosses for a word the dictionaries lack by rewriting its characters with an ICU
 * Transliterator and looking the rewritten form up through the shared UniMorphoSyntax. The
 * transliterator is built once per guesser, from DEFAULT_RULES or from a UTF-8 rule file.
 * guessingLookup copies the word's span out of the text, transliterates it, and returns null when
 * nothing changed.
 */
package com.ibm.dltj;

import com.ibm.dltj.util.Guesser;
import com.ibm.icu.text.Transliterator;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * Guesses the glosses of an unknown word by writing it another way (by
 * default without its accents) and looking that up.
 */
class TransliteratingGuesser implements Guesser {

    /** rules used without a rule file: drop the accents */
    static final String DEFAULT_RULES = ":: NFD; :: [:Nonspacing Mark:] Remove; :: NFC;"; //$NON-NLS-1$

    private final UniMorphoSyntax morphoSyntax;
    private final Transliterator transliterator;

    TransliteratingGuesser(UniMorphoSyntax morphoSyntax, String locale) {
        this.morphoSyntax = morphoSyntax;
        this.transliterator = Transliterator.createFromRules("dltj-guess", DEFAULT_RULES, Transliterator.FORWARD); //$NON-NLS-1$
    }

    TransliteratingGuesser(UniMorphoSyntax morphoSyntax, String locale, String ruleFile) throws DLTException {
        this.morphoSyntax = morphoSyntax;
        try {
            InputStream in = new FileInputStream(ruleFile);
            try {
                String rules = new String(in.readAllBytes(), "UTF-8"); //$NON-NLS-1$
                this.transliterator = Transliterator.createFromRules("dltj-guess", rules, Transliterator.FORWARD); //$NON-NLS-1$
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Any read failure, not only a missing file, becomes a DLTException with the
            // file.notexist message.
            throw new DLTException(Messages.getString("file.notexist")); //$NON-NLS-1$
        }
    }

    public GlossCollection guessingLookup(CharacterIterator text, int start, int end) {
        StringBuffer sb = new StringBuffer();
        UniLexAnalyzer.memcpy(sb, text, start, end);
        String other = transliterator.transliterate(sb.toString());
        // An unchanged form would just repeat the lookup of the word itself; for example, "cafe"
        // stays "cafe" under the default rules.
        if (other.length() == 0 || other.equals(sb.toString()))
            return null;
        // The lookup uses the transliterated length, which a rule file may make differ from end -
        // start.
        return morphoSyntax.dictLookupWord(new StringCharacterIterator(other), other.length());
    }
}
