package com.ibm.dltj;

import com.ibm.dltj.parser.ParsingStream;
import com.ibm.dltj.parser.RBBICategory;
import com.ibm.icu.text.RuleBasedBreakIterator;

import java.io.IOException;
import java.io.InputStream;
import java.text.CharacterIterator;

/**
 * Base of the analyzers: it splits a text into words with the word break
 * rules, looks the words up in the dictionaries and hands the tokens to a
 * {@link ParsingStream}. Subclasses do the analysis of a language in
 * {@link #doProcessText(CharacterIterator)}.
 */
public abstract class UniLexAnalyzer {

    /** the text being analyzed */
    protected CharacterIterator characterIterator;

    /** the word break rules; {@link BreakIteratorAdapter#next()} starts at the text's position */
    BreakIteratorAdapter breakIterator;

    /** the dictionaries */
    protected UniMorphoSyntax morphoSyntax;

    /** receives the tokens */
    protected ParsingStream m_pLPS;

    /**
     * analysis hints: 1 decompose words into dictionary words, 2 do not split
     * hyphenated words, 8 keep one decomposition only, 0x10 decompose entries
     * marked compositional
     */
    protected int hints;

    /** decomposition flags: 1 the language builds compounds */
    protected int decompFlags;

    /** the locale of the analyzer */
    protected String localeStr;

    /** rule file of the transliterating guesser, or null */
    protected String transliteratorRuleFile;

    /** set before a token that may take part in a multi-word unit */
    protected boolean insertForMWDecorator;

    /** whether a sentence has started */
    protected boolean inSentence;

    /** whether the next word is the first of a sentence */
    protected boolean isFirstWord;

    protected UniLexAnalyzer(String locale) throws DLTException {
        this.localeStr = locale;
        // Each analyzer gets its own break iterator, cloned from the shared compiled rules.
        this.breakIterator = new BreakIteratorAdapter();
    }

    /**
     * Opens the analyzer over dictionaries.
     * @param dicts the dictionaries
     * @param cmPolicy see {@link UniMorphoSyntax#cmPolicy}
     * @param hints see {@link #hints}
     * @param caseMode how the case of words is handled: 0 exact, 1 a word may
     *        also be found in lower case, 2 capitalized words are found in lower
     *        case and upper case words are reported
     */
    public void open(Dictionary[] dicts, int cmPolicy, int hints, int caseMode) throws DLTException {
        // Builds a new lookup over the dictionaries, so matches from an earlier open are dropped.
        morphoSyntax = new UniMorphoSyntax(dicts, cmPolicy);
        setCaseMode(caseMode);
        this.hints = hints;
    }

    /** Opens the analyzer again over the same dictionaries. */
    public void open(int cmPolicy, int hints, int caseMode) throws DLTException {
        if (morphoSyntax == null)
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        // Keeps the dictionaries but clears the matches, so collectGlosses sees nothing from the
        // last text.
        morphoSyntax.cmPolicy = cmPolicy;
        morphoSyntax.matches.clear();
        setCaseMode(caseMode);
        this.hints = hints;
    }

    private void setCaseMode(int caseMode) {
        // Maps case mode 0 to 1 and 2 to 4. Every other value, 1 included, maps to 3.
        morphoSyntax.setProcessingMode(caseMode == 0 ? 1 : caseMode == 2 ? 4 : 3);
    }

    void setGuessingMode(int mode) {
        // Ignored until open has created the lookup.
        if (morphoSyntax != null)
            morphoSyntax.setGuessingMode(mode);
    }

    public void close() throws DLTException {
        // Only the stream is dropped. The dictionaries stay, so open(int, int, int) can reuse
        // them.
        m_pLPS = null;
    }

    /**
     * Analyzes the text and hands its tokens to the stream.
     * @return the stream
     */
    public ParsingStream processText(CharacterIterator text, ParsingStream stream) throws DLTException {
        if (morphoSyntax == null)
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        characterIterator = text;
        // The lookup must read the same text as the analyzer.
        morphoSyntax.text = text;
        m_pLPS = stream;
        // Sentence state is reset for every text, so the first word of a text counts as a sentence
        // start.
        isFirstWord = true;
        inSentence = false;
        insertForMWDecorator = false;
        // The stream is reset before the analysis, and the finally block closes it even when the
        // analysis throws.
        stream.reset(this);
        try {
            return doProcessText(text);
        } finally {
            stream.close();
        }
    }

    /** Analyzes the text from the iterator's position to its end. */
    protected abstract ParsingStream doProcessText(CharacterIterator text) throws DLTException;

    // ------------------------------------------------------------ output

    /** Hands a word with its glosses to the stream. */
    protected void insertParsedGloss(int start, int end, GlossCollection glosses) {
        m_pLPS.createStd(65535, start, end, glosses);
        // Inserting a word clears the multi-word flag set before it.
        insertForMWDecorator = false;
        wordDone();
    }

    /**
     * Hands the longest word found by the last lookup (in
     * morphoSyntax.matches), starting at start, to the stream.
     */
    protected void insertGlosses(int start) {
        // getMaxIndex gives the end of the longest match, so the longest dictionary word wins.
        int end = morphoSyntax.matches.getMaxIndex();
        GlossCollection gc = collectGlosses(end);
        // When no match ending there carries a gloss collection, the word is reported as unknown
        // with status 0.
        if (gc != null)
            insertParsedGloss(start, end, gc);
        else
            insertUnknownWord(start, end, 0);
    }

    /**
     * @return the glosses of all words found by the last lookup that end at
     *         the position, or null
     */
    protected GlossCollection collectGlosses(int end) {
        GlossCollection result = null;
        // Only the first mpos entries belong to the last lookup.
        for (int i = 0; i < morphoSyntax.matches.mpos; i++) {
            // Only matches ending exactly at end count, and glosses that are not collections are
            // skipped.
            if (morphoSyntax.matches.index[i] == end && morphoSyntax.matches.gloss[i] instanceof GlossCollection) {
                GlossCollection gc = (GlossCollection) morphoSyntax.matches.gloss[i];
                if (result == null)
                    result = new GlossCollection();
                result.addAll(gc);
            }
        }
        return result;
    }

    /** Hands a token not in the dictionaries to the stream. */
    protected void insertUnknown(int start, int end, int status) {
        m_pLPS.createUnknown(65535, start, end, status);
        wordDone();
    }

    /** Hands a word not in the dictionaries to the stream. */
    protected void insertUnknownWord(int start, int end, int status) {
        insertUnknown(start, end, status);
    }

    /** Hands a punctuation mark to the stream; . ? and ! end a sentence. */
    protected void insertPunctuation(int start, int end, int type, char c) {
        m_pLPS.createPunctuation(type, start, end, c);
        // Only '.', '?' and '!' start a new sentence; ':' and ';' do not.
        if (c == '.' || c == '?' || c == '!') {
            isFirstWord = true;
            inSentence = false;
        }
    }

    /** Hands a part of a decomposed word to the stream. */
    protected void insertDecompElement(int start, int end, GlossCollection glosses) {
        // Unlike insertParsedGloss, this does not end the word; closeDecompGroup does that once
        // for the whole decomposed word.
        m_pLPS.createStd(65535, start, end, glosses);
    }

    /** Starts the parts of a decomposed word. */
    protected void startDecompGroup(int start, int end) {
        m_pLPS.startGroup(start, end, 1);
    }

    /** Ends the parts of a decomposed word. */
    protected void closeDecompGroup(int count) {
        m_pLPS.closeGroup(count);
        wordDone();
    }

    /** Starts the first of several decompositions. */
    protected void fork() {
        m_pLPS.fork();
    }

    /** Starts another decomposition. */
    protected void addToFork() {
        m_pLPS.addToFork();
    }

    /** Marks a paragraph break at the position; a new sentence starts. */
    protected void markParagraph(int position) {
        // The breakpoint covers the one character at the position.
        m_pLPS.createBreakpoint(65535, position, position + 1);
        isFirstWord = true;
        inSentence = false;
    }

    private void wordDone() {
        inSentence = true;
        isFirstWord = false;
    }

    // ------------------------------------------------------------ lookup

    /**
     * Adds the dictionary words that start at the position of the text to
     * morphoSyntax.matches, from the dictionary pos.dictIdx on.
     */
    protected boolean dictLookup(DictLookupPos pos) {
        // Keeps the lookup's text in step with the analyzer's before searching.
        morphoSyntax.text = characterIterator;
        return morphoSyntax.dictLookup(characterIterator, pos);
    }

    /** Like {@link #dictLookup(DictLookupPos)} on another view of the text. */
    protected boolean dictLookup(DictLookupPos pos, CharacterIterator text) {
        // The other view must share the indexes of the analyzed text, since it is set to the same
        // position.
        text.setIndex(characterIterator.getIndex());
        return morphoSyntax.dictLookup(text, pos);
    }

    // ------------------------------------------------------------ analysis helpers

    /**
     * Decomposes the text into dictionary words. The base analyzer has no
     * decomposer and finds none.
     * @return the number of decompositions found
     */
    protected int decompose(CharacterIterator text, int start, int end) {
        return 0;
    }

    /**
     * @return whether the word between start and end is made of parts joined
     *         by hyphens
     */
    protected boolean isHyphenWord(int start, int end, int type) {
        // Fewer than three characters cannot hold a part, a hyphen and a part, so "a-b" is the
        // shortest.
        if (!RBBICategory.isWordLike(type) || end - start < 3)
            return false;
        // The text position is restored in the finally block, even on the early returns.
        int save = characterIterator.getIndex();
        try {
            boolean hyphen = false;
            char prev = characterIterator.setIndex(start);
            if (prev == '-')
                return false;
            for (int i = start + 1; i < end; i++) {
                char c = characterIterator.setIndex(i);
                if (c == '-') {
                    // A leading, doubled or trailing hyphen rejects the word: "a-b" is accepted,
                    // while "-ab", "a--b" and "ab-" are not.
                    if (prev == '-' || i == end - 1)
                        return false;
                    hyphen = true;
                }
                prev = c;
            }
            return hyphen;
        } finally {
            characterIterator.setIndex(save);
        }
    }

    /** @return whether the current word is the first of a sentence */
    public boolean isFirstWordOfSentence() {
        return isFirstWord;
    }

    /** @return the text between start and end; the position is kept */
    protected String text(int start, int end) {
        // Math.max makes an end before start give an empty string instead of throwing.
        StringBuffer sb = new StringBuffer(Math.max(0, end - start));
        memcpy(sb, characterIterator, start, end);
        return sb.toString();
    }

    /** @return the text being analyzed */
    public CharacterIterator getSourceText() {
        return characterIterator;
    }

    /**
     * Puts the characters between start and end of the iterator into the
     * buffer (replacing its contents); the iterator's position is kept.
     */
    public static void memcpy(StringBuffer sb, CharacterIterator ci, int start, int end) {
        // The buffer is emptied first, so it holds only the copied range.
        sb.setLength(0);
        int save = ci.getIndex();
        // start and end must lie within the iterator's range, or setIndex throws.
        for (int i = start; i < end; i++)
            sb.append(ci.setIndex(i));
        ci.setIndex(save);
    }

    // ------------------------------------------------------------ word breaks

    /**
     * The word break rules of com/ibm/dltj/parser/word.rules. {@link #next()}
     * finds the end of the token that starts at the position of the text and
     * leaves the text there.
     */
    static final class BreakIteratorAdapter {

        /** longest token looked at */
        private static final int WINDOW = 512;

        private static RuleBasedBreakIterator prototype;

        private final RuleBasedBreakIterator rbbi;
        private CharacterIterator text;
        private int status = 0;

        BreakIteratorAdapter() throws DLTException {
            // Cloning compiles the rules only once and gives each adapter its own iteration state.
            rbbi = (RuleBasedBreakIterator) prototype().clone();
        }

        /**
         * Synchronized so that only the first caller compiles the rules and every later caller
         * shares the result.
         */
        private static synchronized RuleBasedBreakIterator prototype() throws DLTException {
            if (prototype == null) {
                InputStream in = UniLexAnalyzer.class.getResourceAsStream("parser/word.rules"); //$NON-NLS-1$
                // A missing rules resource is reported as an internal error.
                if (in == null)
                    throw new DLTException(Messages.getString("error.internal")); //$NON-NLS-1$
                try {
                    try {
                        prototype = new RuleBasedBreakIterator(new String(in.readAllBytes(), "UTF-8")); //$NON-NLS-1$
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    throw new DLTException(e.getMessage());
                }
            }
            return prototype;
        }

        void setText(CharacterIterator text) {
            this.text = text;
        }

        CharacterIterator getText() {
            return text;
        }

        /**
         * @return the end of the token at the position of the text, or -1 at
         *         its end
         */
        int next() {
            int start = text.getIndex();
            // At most 512 characters are looked at, so a longer token is cut at the end of the
            // window.
            int end = Math.min(text.getEndIndex(), start + WINDOW);
            // At or past the end of the text, the method returns -1 with status 0.
            if (start >= end) {
                status = 0;
                return -1;
            }
            // The iterator is given a String copy of the window, so the boundaries it returns are
            // relative to start.
            char[] window = new char[end - start];
            for (int i = 0; i < window.length; i++)
                window[i] = text.setIndex(start + i);
            rbbi.setText(new String(window));
            rbbi.first();
            int b = rbbi.next();
            // When no boundary is found, the text position is left at start.
            if (b <= 0) {
                text.setIndex(start);
                status = 0;
                return -1;
            }
            // The status belongs to the boundary just found and is kept for getRuleStatus.
            status = rbbi.getRuleStatus();
            // Leaves the text at the end of the token, so the next call continues from there.
            text.setIndex(start + b);
            return start + b;
        }

        /** @return the rule status of the last token found */
        int getRuleStatus() {
            return status;
        }
    }
}
