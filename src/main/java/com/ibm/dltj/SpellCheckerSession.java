package com.ibm.dltj;

import com.ibm.dltj.gloss.CaseGloss;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.LangNameGloss;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.parser.ParsingStream;
import com.ibm.dltj.parser.RBBICategory;
import com.ibm.dltj.util.PunctNormalizingCharacterIterator;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class provides methods to perform spelling checks over Strings or CharacterIterators.
 * <p>
 * A session checks text against an array of Dictionaries.  One of these dictionaries may be
 * identified as the addenda; it is used by the addenda management routines
 * ({@link #addWordToAddenda addWordToAddenda} and
 * {@link #removeWordFromAdenda removeWordFromAdenda}).  When the addenda constructor is used, an
 * additional in-memory dictionary for ignored words is appended to the supplied dictionaries.
 * <p>
 * Spell checking is done in these steps.
 * <ol>
 * <li>Create a SpellCheckerSession using one of the 3 constructors.
 * <li>Open the spellchecker with the {@link #open() open} method.
 * <li>Begin spell checking other words or text with the {@link #checkSpelling(String)
 *     checkSpelling(String)} or
 *     {@link #checkSpelling(CharacterIterator) checkSpelling(CharacterIterator)} methods.
 * </ol>
 *
 * @see Dictionary
 * @see MorphByter
 * @see UniLexAnalyzer
 */
public class SpellCheckerSession extends Session {

    /**
     * A reference to the various dictionaries passed to the constructor, with an additional
     * ignored word dictionary added to the end when an addenda index was given.
     */
    public Dictionary[] dicts;
    private Dictionary addenda;
    private Dictionary ignored;

    public String currentLanguage;

    /**
     * These glosses belong to this session's addenda and ignored-word dictionaries.
     */
    private Gloss ignoreGloss;
    private Gloss ignoreTag;
    private Gloss ignoreMset;
    private Gloss addendaFeatureSetGloss;

    public final static String ignoredWordsTagPrefix = "ignored_";

    // minimum initial buffer sizes for dictionary string, fst & morphology extension buffers
    private static int minExtSize = 0x10008;

    private boolean doHyphenDecomp = false;
    private boolean checkStandaloneConstraint = true;
    private boolean checkFirstWordOfSentence = false;

    static String getCopyright() {
        return "\n\n(C) Copyright Example Corp. 2003, 2007.\n\n";
    }

    /**
     * Create a SpellCheckerSession using the Dictionaries passed, and use the addendum supplied
     * as a destination for new additions.  A dictionary for ignored words is created and
     * appended to the supplied dictionaries.
     *
     * @param dictionarys an array of Dictionaries to perform spell checking against
     * @param addendaIndex the index of the supplied dictionaries that should be used as an
     *     addendum, or -1 for none.
     * @param language the language of the session.
     * @throws DLTException if the language or the array is null, or the dictionaries cannot
     *     be set up.
     */
    public SpellCheckerSession(Dictionary[] dictionarys, int addendaIndex, String language)
            throws DLTException {
        super(language);
        if (language == null) {
            throw new DLTException(Messages.getString("null.language"));
        }
        if (dictionarys == null) {
            throw new DLTException(Messages.getString("null.array"));
        }
        // Called only after the null check, because checkLocale takes a substring of the language.
        // Field initialisers have already run, so the defaults it overrides are in place.
        checkLocale(language);
        // One slot more than supplied is allocated so the ignored-word dictionary can occupy the
        // last index. Two supplied dictionaries give dicts indices 0 and 1, with ignored at 2.
        dicts = new Dictionary[dictionarys.length + 1];
        System.arraycopy(dictionarys, 0, dicts, 0, dictionarys.length);
        if (addendaIndex != -1) {
            // addendaIndex must be -1 or a valid index into the supplied array. An index equal to
            // dictionarys.length selects the ignored slot, which is still null at this point.
            addenda = dicts[addendaIndex];
            addendaFeatureSetGloss = addenda.addFeatureSetGloss(0, 1, false, false, true, true);
        } else {
            addenda = null;
            addendaFeatureSetGloss = null;
        }
        // Allocate and open a list for the ignored word list(s)
        String ignoredTokensType = new StringBuffer().append(ignoredWordsTagPrefix).append(language).append(
            "_tokens").toString();
        DictionaryInfo dlt5Info = new DictionaryInfo();
        ignored = Dictionary.createDictionary(dlt5Info, minExtSize);
        // The type numbers 15, 16 and 1 are the gloss types createStd inspects: feature set,
        // language name and mid gloss.
        ignored.registerType(15, ignoredTokensType);
        ignored.registerType(16, ignoredTokensType);
        ignored.registerType(1, ignoredTokensType);
        dicts[dicts.length - 1] = ignored;
        ignoreGloss = ignored.addFeatureSetGloss(0, 1, false, false, true, false);
        ignoreTag = ignored.addLanguageGloss(ignoredTokensType, 0);
        // Every ignored word carries this gloss, whose language tag makes createStd drop the word
        // without reporting it.
        ignoreMset = ignored.addMorphGloss(new Gloss[]{ignoreGloss, ignoreTag});
    }

    /**
     * Create a SpellCheckerSession using the Dictionaries passed.  No addenda and no ignored
     * word dictionary are used by this session.
     *
     * @param dictionarys an array of opened Dictionaries to perform spell checking against.
     * @param language the language of the session.
     * @throws DLTException if the language or the array is null.
     */
    public SpellCheckerSession(Dictionary[] dictionarys, String language) throws DLTException {
        super(language);
        if (language == null) {
            throw new DLTException(Messages.getString("null.language"));
        }
        if (dictionarys == null) {
            throw new DLTException(Messages.getString("null.array"));
        }
        checkLocale(language);
        dicts = new Dictionary[dictionarys.length];
        System.arraycopy(dictionarys, 0, dicts, 0, dictionarys.length);
        addenda = null;
        ignored = null;
    }

    /**
     * Create a SpellCheckerSession for the given language without any dictionaries.
     *
     * @param language the language of the session.
     * @throws DLTException if the language is null.
     */
    public SpellCheckerSession(String language)
           throws DLTException {
        super(language);
        if (language == null) {
            throw new DLTException( Messages.getString( "null.language" ) );
        }
        checkLocale(language);
    }

    /**
     * Open the spell checker over the session's dictionaries.  Hyphen decomposition is only
     * enabled for the languages that support it.
     *
     * @throws DLTException if there is an unrecoverable error performing the operation.
     */
    public synchronized void open() throws DLTException {
        // The flag word is 1 when hyphen decomposition is enabled and 3 when it is not. With the
        // language-only constructor dicts stays null and is passed as is.
        super.open( dicts, 0, 1 |
                (doHyphenDecomp?0:2), 0, 1);
    }

    /**
     * This method creates a CharacterIterator around the given String and passes it to
     * {@link #checkSpelling(CharacterIterator)}.
     *
     * @param text the String that is to be analyzed.
     * @return the list of misspelt words found.
     */
    public List checkSpelling(String text) throws DLTException {
        CharacterIterator ci = new StringCharacterIterator(text);
        return checkSpelling(new PunctNormalizingCharacterIterator(ci));
    }

    /**
     * This method feeds the CharacterIterator to the analyzer opened in
     * {@link #open} and collects the words that are reported as unknown.
     *
     * @param ci the iterator that is to be analyzed.
     * @return the list of misspelt words found.
     */
    public synchronized List checkSpelling(CharacterIterator ci)
    throws DLTException {
        // A new stream is created per call, so the returned list holds only this text's words.
        SpellParsingStream sps = new SpellParsingStream();
        // The stream has no analyzer yet, so the decompFlags change in the setter does not happen
        // here. It takes effect in reset once the analyzer is supplied.
        sps.setCheckBOFA_FLAG_ALONE(checkStandaloneConstraint);
        sps.setCheckIsFirstWord(checkFirstWordOfSentence);
        super.processText(ci, sps);
        return sps.retList;
    }

    /**
     * Save the dictionary that was identified as the addenda when the SpellCheckerSession was
     * created.  Nothing is done if there is no addenda.
     *
     * @throws DLTException if there is an unrecoverable error performing the operation.
     * @throws FileNotFoundException if the file cannot be opened.
     * @throws IOException if an error occurs while writing.
     */
    public void saveAddenda() throws DLTException, FileNotFoundException, IOException {
        if (addenda == null) return;
        addenda.lockWrite();
        try {
            addenda.save();
        } finally {
            addenda.unlockWrite();
        }
     }

    /**
     * Add a word that was identified as unknown or misspelt to the
     * addenda.  The addition is recorded in memory; use the
     * {@link #saveAddenda saveAddenda} call to persist it.
     * <p>
     * This method does not perform any validations on the word that is added.
     *
     * @param word the word that should be added to the addenda list.
     */
    public void addWordToAddenda(String word) {
        if (addenda == null) return;
        try {
           addenda.lockWrite();
           addAddendaWord(word);
        } catch ( DLTException e ) {
            // Errors are printed and swallowed, so the caller cannot tell whether the word was
            // added. addWordToAddendaWithError propagates them instead.
            e.printStackTrace();
        } finally {
            try {
                addenda.unlockWrite();
            } catch ( DLTException e ) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Add a word to the addenda, passing any error on to the caller.  The addition is
     * recorded in memory; use the {@link #saveAddenda saveAddenda} call to persist it.
     * <p>
     * This method does not perform any validations on the word.
     *
     * @param word the word that should be added to the addenda list.
     */
    public void addWordToAddendaWithError(String word) throws DLTException {
        if (addenda == null) return;
        // The lock is taken before the try, so unlockWrite runs only after lockWrite succeeded.
        addenda.lockWrite();
        try {
            addAddendaWord(word);
        } finally {
            addenda.unlockWrite();
        }
    }

    /**
     * Add an array of words that were identified as unknown or misspelt to the addenda.
     * Changes are not written to disk until the
     * {@link #saveAddenda() saveAddenda} call is made.
     * <p>
     * This method does not perform any validations on the words that are added.
     *
     * @param words an array containing the words that should be added to the
     *     addenda list.
     */
    public void addWordToAddenda(String[] words) {
        if (addenda == null) return;
        try {
           addenda.lockWrite();
           for (int i = 0; i < words.length; i++) {
               addAddendaWord(words[i]);
           }
        } catch (DLTException e) {
            e.printStackTrace();
        } finally {
            try {
                addenda.unlockWrite();
            } catch (DLTException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Add a word to the addenda--this will eventually call the addWord in the Dictionary class.
     * <p>
     * This method does not perform any validations on the word that is added.
     *
     * @param word the word that should be added to the addenda list.
     */
    private void addAddendaWord(String word) throws DLTException {
        // Each word gets its own case gloss, combined with the shared addenda feature set.
        // addendaFeatureSetGloss belongs to this session's addenda.
        Gloss caseGloss = addenda.addGloss(28,
                                              new CaseGloss(word));
        Gloss mset = addenda.addMorphGloss(
                          new Gloss[] {addendaFeatureSetGloss, caseGloss});
        // The whole string is added, with length equal to word.length().
        addenda.addWord(new StringCharacterIterator(word), word.length(), mset);
    }

    /**
     * Add a word that was identified as unknown or misspelt to the list of ignored words. This
     * will eventually call the {@link Dictionary#addWord addWord} method.
     * <p>
     * This method does not perform any validations on the word that is added.
     *
     * @param word the word that should be added to the ignored list.
     */
    public void ignoreWord(String word) {
        if (ignored == null) return;
        try {
           ignored.lockWrite();
           ignored.addWord(new StringCharacterIterator(word),
                                 word.length(), ignoreMset);
        } catch (DLTException e) {
            e.printStackTrace();
        } finally {
            try {
                ignored.unlockWrite();
            } catch (DLTException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Remove the word from the addenda dictionary.
     * <p>
     * This method does not perform any validations on the word that is removed.
     *
     * @param word the word that should be removed from the addenda list.
     */
    public void removeWordFromAdenda(final String word) {
        if (addenda == null) return;
        try {
            addenda.lockWrite();
            addenda.removeWord(word, null);
        } catch (DLTException e) {
            e.printStackTrace();
        } finally {
            try {
                addenda.unlockWrite();
            } catch (DLTException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the reference is dropped; the dictionaries themselves are not closed here.
     */
    public void dispose() {
        dicts = null;
    }

    /** Get the current min size for the fst, morphology, or dictionary string extension buffers.
     *
     *  @return the current size, in bytes.
     */
    public static int getMinExtSize() { return minExtSize; }

    /** Set the current min size for the fst, morphology, or dictionary string extension buffers.
     *
     *  @param newMin the desired minimum, in bytes.
     */
    public static void setMinExtSize(int newMin) { minExtSize = newMin; }

    // Enables hyphen decomposition and the standalone check according to the language prefix
    private void checkLocale(String language) {
        String cur;
        // Only the first two characters are compared, lower-cased, so "EN_us" gives "en". An empty
        // language gives "" and matches no entry.
        cur = language.substring(0, Math.min(2, language.length())).toLowerCase();

        if (cur.equals("en") || cur.equals("es") || cur.equals("it") || cur.equals("de")
                || cur.equals("nl") || cur.equals("nb") || cur.equals("nn") || cur.equals("sv")
                || cur.equals("da") || cur.equals("fi")  || cur.equals("ko") || cur.equals("af")) {
            doHyphenDecomp = true;
        }
        // For Finnish the standalone check is turned off, so every feature gloss counts outside
        // compound groups too.
        if (cur.equals("fi")) {
            checkStandaloneConstraint = false;
        }
    }

    public void setCheckFirstWordOfSentence(boolean checkFirstWordOfSentence) {
        this.checkFirstWordOfSentence = checkFirstWordOfSentence;
    }

    /*
     * Parsing stream that collects the words reported as unknown into retList.
     */
    private static class SpellParsingStream implements ParsingStream {

        /**
         * This list is returned to the caller directly, not copied.
         */
        final List retList = new LinkedList();
        private UniLexAnalyzer analyzer;
        private boolean isCompoundGroup = false;
        private boolean checkBOFA_FLAG_ALONE = false;
        private boolean checkIsFirstWord = false;

        SpellParsingStream() {
        }

        public void reset(UniLexAnalyzer analyzer) {
            this.analyzer = analyzer;
            isCompoundGroup = false;
            // With the standalone check on, an Eu analyzer gets bit 1 set in decompFlags on every
            // reset.
            if (checkBOFA_FLAG_ALONE && analyzer instanceof UniLexAnalyzerEu) {
                analyzer.decompFlags |= 1;
            }
        }

        public void close() {
            analyzer = null;
        }

        public void createStd(int type, int start, int end, GlossCollection glossCollection) {
            // A token without glosses is never reported, not even by rule status.
            if (glossCollection == null) {
                return;
            }

            boolean isCorrect = false;
            boolean isIncorrect = false;

            Gloss tmpGloss;
            FeatureSetGloss fgloss;
            Iterator walker = glossCollection.iterator();
            while (walker.hasNext()) {
                tmpGloss = (Gloss)walker.next();
                fgloss = null;
                // A TYPE_MORPH gloss is a mid gloss. Its feature gloss is used, but a language tag
                // (TYPE_LANGNAME) starting with the ignored prefix ends processing for the whole
                // token. This holds even if another gloss was judged incorrect.
                if (tmpGloss.getType() == Gloss.TYPE_MORPH) {
                    MidGloss mgloss = (MidGloss)tmpGloss;
                    // If this is an ignored glossCollection, then ignore it.  This token is just a placeholder.
                    LangNameGloss lngloss = (LangNameGloss)mgloss.getGloss(Gloss.TYPE_LANGNAME);
                    if ((lngloss != null) && (lngloss.value.startsWith(ignoredWordsTagPrefix))) {
                        return;
                    }
                    // Outside a compound group with the standalone check on, only feature glosses
                    // with BOFA_ALONE set count as correct or incorrect.
                    fgloss = mgloss.getFeatureGloss();
                } else if (tmpGloss.getType() == Gloss.TYPE_FEATURESET) {
                    fgloss = (FeatureSetGloss)tmpGloss;
                } else {
                    // Otherwise, just continue on.  This is an informational gloss (case, tag, etc.).
                    continue;
                }

                // If the standalone check is active, then outside a compound group only
                // glosses flagged as standalone are taken into account.
                if (fgloss != null
                        && (!checkBOFA_FLAG_ALONE
                        || isCompoundGroup
                        || fgloss.is(FeatureSetGloss.FeatureTags.BOFA_ALONE))) {
                    // Flag whether a correct or an incorrect spelling was seen.
                    if (fgloss.isCorrectSpelling()) {
                        isCorrect = true;
                    }
                    else {
                        isIncorrect = true;
                    }
                }
          	}

          	// A sentence-initial word whose first character is lowercase is reported with status
          	// 201 when the following break has rule status 201. In that case the gloss verdict is
          	// skipped. setIndex returns the character at start, which is what is tested.
          	if (checkIsFirstWord && analyzer.isFirstWordOfSentence()) {
          	    int lastIdx = analyzer.characterIterator.getIndex();
          	    if (Character.isLowerCase(analyzer.characterIterator.
                                                setIndex(start))) {
                    analyzer.breakIterator.next();
          	        if (analyzer.breakIterator.getRuleStatus() ==
                                            201) {
                        createUnknown(type, start, end, 201);
                        // The character iterator position is restored on both paths so the
                        // analyzer resumes where it was.
                        analyzer.characterIterator.setIndex(lastIdx);
                        return;
                    }
          	    }
          	    analyzer.characterIterator.setIndex(lastIdx);
          	}

          	// If we have an incorrect spelling, then report as unknown!
          	if (isIncorrect) {
          	    // Incorrect outweighs correct: one incorrect feature gloss reports the word even
          	    // if another gloss marked it correct.
          	    createUnknown(type, start, end, 200);
          	}
          	// If no gloss was taken into account for this word, then report it by its rule status.
          	else if (isCorrect == isIncorrect) {
          	    // Reached only when neither flag was set, meaning no gloss was counted. The rule
          	    // status of the break after start then decides the outcome. Punctuation goes to
          	    // createPunctuation, which records nothing, so only non-punctuation is reported.
          	    int lastIdx = analyzer.characterIterator.getIndex();
          	    analyzer.characterIterator.setIndex(start);
                analyzer.breakIterator.next();
          	    int status = analyzer.breakIterator.getRuleStatus();
          	    if (RBBICategory.isPunctuation(status)) {
                    createPunctuation(type, start, end, status);
                }
          	    else {
                    createUnknown(type, start, end, status);
          	    }
          	    analyzer.characterIterator.setIndex(lastIdx);
          	}
        }

        public void createPunctuation(int type, int start, int end, int status) {
            // Do nothing
        }

        public void createBreakpoint(int type, int start, int end) {
            // Do nothing
        }

        public int startGroup(int type, int eflags, int cflags) {
            // Only cflags equal to 1 marks a compound group. closeGroup clears the single flag
            // without counting nesting.
            if (cflags == 1) {
                isCompoundGroup = true;
            }
            return 0;
        }

        public void closeGroup(int token) {
            isCompoundGroup = false;
        }

        public void fork() {
            // Do nothing
        }

        public void addToFork() {
        }

        public void mergeRoutes(int token) {
            // Do nothing
        }


        /**
         * start and end are the offsets received from the analyzer. status is 200 for a spelling
         * verdict, 201 for the first-word case, or otherwise the break rule status.
         */
        public void createUnknown(int type, int start, int end, int status) {
            retList.add(new MisspeltWord(start, end, status));
        }

        public void setCheckBOFA_FLAG_ALONE(boolean checkBOFA_FLAG_ALONE) {
            this.checkBOFA_FLAG_ALONE = checkBOFA_FLAG_ALONE;
            if (this.checkBOFA_FLAG_ALONE && analyzer instanceof UniLexAnalyzerEu) {
                analyzer.decompFlags |= 1;
            }
        }

        public void setCheckIsFirstWord(boolean checkIsFirstWord) {
            this.checkIsFirstWord = checkIsFirstWord;
        }
    }
}
