package com.ibm.dltj;

import com.ibm.dltj.parser.ParsingStream;

import java.text.CharacterIterator;

/**
 * An analysis session for one language: it creates the analyzer of the
 * language (English, Finnish, French, Japanese or the generic European one)
 * and runs texts through it.
 */
public class Session {

    /** the language of the session */
    protected final String language;

    /** the analyzer, created on the first open */
    protected UniLexAnalyzer analyzer;

    public Session(String language) {
        this.language = language;
    }

    /**
     * Creates the analyzer of a language, chosen by the language code (the
     * first two letters).
     */
    static UniLexAnalyzer createAnalyzer(String language) throws DLTException {
        if (language == null)
            throw new DLTException(Messages.getString("null.language")); //$NON-NLS-1$
        // Only the first two letters count, and their case is ignored, so "EN-gb" gets the English
        // analyzer. Other codes, and names shorter than two letters, get the generic European
        // analyzer.
        String code = language.substring(0, Math.min(2, language.length())).toLowerCase();
        if (code.equals("en")) //$NON-NLS-1$
            return new UniLexAnalyzerEn(language);
        if (code.equals("fi")) //$NON-NLS-1$
            return new UniLexAnalyzerFi(language);
        if (code.equals("fr")) //$NON-NLS-1$
            return new UniLexAnalyzerFr(language);
        if (code.equals("ja")) //$NON-NLS-1$
            return new UniLexAnalyzerJa(language);
        return new UniLexAnalyzerEu(language);
    }

    /**
     * Opens the session over dictionaries.
     * @param dicts the dictionaries
     * @param cmPolicy 0 to collect the words of all dictionaries, 1 to stop
     *        at the first dictionary that holds a word
     * @param hints analysis hints: 1 decompose words, 2 do not split
     *        hyphenated words, 8 keep one decomposition, 0x10 decompose entries
     *        marked compositional
     * @param guessingMode 0 no guessing of unknown words, 1 approximate,
     *        2 transliterating
     * @param caseMode 0 exact case, 1 a word may also be found in lower case,
     *        2 capitalized words are found in lower case, upper case words are
     *        reported
     */
    public void open(Dictionary[] dicts, int cmPolicy, int hints, int guessingMode, int caseMode)
            throws DLTException {
        if (dicts == null)
            throw new DLTException(Messages.getString("null.array")); //$NON-NLS-1$
        // The analyzer is created once. A later open reuses it with the new dictionaries.
        if (analyzer == null)
            analyzer = createAnalyzer(language);
        analyzer.open(dicts, cmPolicy, hints, caseMode);
        // Set after open, because open creates the lookup that takes the guessing mode; before
        // that the mode is ignored.
        analyzer.setGuessingMode(guessingMode);
    }

    /** Analyzes the text and hands its tokens to the stream. */
    public void processText(CharacterIterator text, ParsingStream stream) throws DLTException {
        // Processing before the first open fails.
        if (analyzer == null)
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        analyzer.processText(text, stream);
    }

    /** Closes the analyzer; the session may be opened again. */
    public void close() throws DLTException {
        // Closing before any open does nothing. The analyzer is kept for the next open.
        if (analyzer != null)
            analyzer.close();
    }
}
