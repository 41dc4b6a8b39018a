/*
 * Performs Japanese morphological analysis on top of the trellis analyzer. Dictionary lookups are
 * NFKD-normalized, and each processed span is read from a state trellis whose returned path
 * becomes words, punctuation, unknown words and optional decompositions. open must run first: it
 * loads four reserved dictionary entries that doProcessText requires and that the state extractor
 * turns into state matrices for numeral and unknown-word edges. doProcessText adds an inflection
 * stage to the parsing stream before delegating, then doProcessTrellis walks the path, forking
 * alternatives for compound katakana, dividable dictionary words, dates and numerals. A second
 * trellis re-parses compound spans, and stepForward picks how far scanning advances.
 */
package com.ibm.dltj;

import com.ibm.dltj.fst.MatchBuffer;
import com.ibm.dltj.fst.MultiNet;
import com.ibm.dltj.gloss.JaGramSetGloss;
import com.ibm.dltj.gloss.JaMorphGloss;
import com.ibm.dltj.gloss.LemmaGloss;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.gloss.RegExpGloss;
import com.ibm.dltj.parser.ParsingStream;
import com.ibm.dltj.parser.RBBICategory;
import com.ibm.dltj.trellis.EdgeListElement;
import com.ibm.dltj.trellis.GlossFilter;
import com.ibm.dltj.trellis.StateBuffer;
import com.ibm.dltj.trellis.StateExtractor;
import com.ibm.dltj.trellis.StateMatrix;
import com.ibm.dltj.trellis.StateTrellis;
import com.ibm.dltj.trellis.Trellis;
import com.ibm.icu.text.Normalizer;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * Japanese-specific analyzer implementation.
 */
final class UniLexAnalyzerJa extends UniLexAnalyzerTrellis {

    static String getCopyright()
    {
        return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n"; //$NON-NLS-1$
    }
    
    /**
     * Installs a state trellis whose filter accepts every gloss, so the main lattice keeps all
     * dictionary candidates; the reserved entries are still null until open runs.
     */
    public UniLexAnalyzerJa(String mainDict) throws DLTException {
        super(mainDict);
        trellis = new StateTrellis(new StateExtractorImpl(), new StandardGlossFilter());
        decompFlags |= 1;
    }
    
    /**
     * Same setup as the single-dictionary constructor, with a user dictionary passed to the
     * superclass as well.
     */
    public UniLexAnalyzerJa(String mainDict, String userDict) throws DLTException {
        super(mainDict, userDict);
        trellis = new StateTrellis(new StateExtractorImpl(), new StandardGlossFilter());
        decompFlags |= 1;
    }

    /**
     * Each reserved key is looked up across its full length (end index of the iterator), so only
     * an exact whole-key entry is found; if any of the four is missing the dictionaries are
     * rejected, since the trellis end marker and the extractor's state matrices depend on them.
     */
    public void open(Dictionary[] dicts, int maxLoPaths, int maxParses, int hintFlags) throws DLTException {
        super.open(dicts, maxLoPaths, maxParses, hintFlags);
        
        morphoSyntax.cmPolicy = 0;
        
        // One iterator is reused for all four keys by resetting its text before each lookup.
        StringCharacterIterator sci = new StringCharacterIterator(""); //$NON-NLS-1$
        
        sci.setText(LAST_EPSILON_ENTRY_KEY);
        last_epsilon_entry = dictLookup(sci, sci.getEndIndex());
        
        sci.setText(UNKNOWN_WORD_ENTRY_KEY);
        unknown_entry = dictLookup(sci, sci.getEndIndex());
        
        sci.setText(UNKNOWN_PROPER_NOUN_WORD_ENTRY_KEY);
        unknown_proper_noun_entry = dictLookup(sci, sci.getEndIndex());
        
        sci.setText(NUMERAL_WORD_ENTRY_KEY);
        numeral_entry = dictLookup(sci, sci.getEndIndex());
        
        if ((last_epsilon_entry == null) || (unknown_entry == null) || (unknown_proper_noun_entry == null) || (numeral_entry == null)) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }
    }
    
    /**
     * Reopens with the dictionaries already held by morphoSyntax, so the reserved entries are
     * looked up again.
     */
    public void open(int maxLoPaths, int maxParses, int hintFlags) throws DLTException {
        this.open(morphoSyntax.dictionaries, maxLoPaths, maxParses, hintFlags);
    }
    
    public void close() throws DLTException {
        super.close();
    }
    
    /**
     * NFKD maps compatibility characters such as halfwidth or fullwidth forms to their decomposed
     * standard forms, so these variants reach the same dictionary entries as the standard
     * spelling.
     */
    protected int rawLookup(CharacterIterator text, MultiNet dict, MatchBuffer mbuff)
    {
        // traverse the dictionary with NFKD normalization
        return dict.normalizingTraverse(text, mbuff, Normalizer.NFKD);
    }
    
    /**
     * Fails early when open has not filled the reserved entries, because doProcessTrellis and the
     * state extractor dereference them.
     */
    protected ParsingStream doProcessText(CharacterIterator text) throws DLTException {
        if ((last_epsilon_entry == null) || (unknown_entry == null) || (unknown_proper_noun_entry == null) || (numeral_entry == null)) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }
        
        // put the inflection parsing stream in the pipeline to handle the
        // Japanese conjugations, unless the dwbreak flag is set or it is
        // already in place.
        if (!(hasDwbreakFlag() || (m_pLPS instanceof InflectionParsingStreamJa))) {
            // The instanceof test above keeps repeated calls from wrapping the stream more than
            // once; the new stage is reset against this analyzer before use.
            m_pLPS = new InflectionParsingStreamJa(m_pLPS);
            m_pLPS.reset(this);
        }
        
        return super.doProcessText(text);
    }
    
    /**
     * Turns the filled trellis into output. A zero-width end marker built from the last-epsilon
     * entry is added at the end position, then the edge list from process is walked in order;
     * zero-width edges, including that marker, produce nothing. The trellis is cleared afterwards
     * so the next span starts empty.
     */
    protected void doProcessTrellis() throws DLTException {
        if (trellis.isEmpty())
            return;
        
        int endPosition = trellis.getEndIndex();
        trellis.addElement(endPosition, endPosition, last_epsilon_entry);
        
        
        for (EdgeListElement element = trellis.process(); element != null; element = element.getNext()) {
            int startPosition = element.getStartIndex();
            int elementEnd = element.getEndIndex();
            Object gloss = element.getGloss();
            if (startPosition == elementEnd) {
                // do nothing
            } else if (gloss instanceof RegExpGloss) {
                int pClass = ((RegExpGloss) gloss).getExpCls();
                
                // The iterator's position is saved and restored around reading the first character
                // of the edge, so the caller's scan position is not disturbed.
                if (RBBICategory.isPunctuation(pClass)) {
                    // "punctuation"
                    int saved = characterIterator.getIndex();
                    characterIterator.setIndex(startPosition);
                    insertPunctuation(startPosition, elementEnd, 0xffff, characterIterator.current());
                    characterIterator.setIndex(saved);
                } else if (pClass == 304) {
                    // "katakana"
                    
                    if (hasDecompositionFlag() && isCompoundKatakana(startPosition, elementEnd)) {
                        // A decomposition group holds two alternatives: the whole span as one
                        // unknown word, then the pieces split at middle dots; numCompGroup counts
                        // them, so 2 is passed to closeDecompGroup.
                        int numCompGroup = 0;
                        startDecompGroup(startPosition, elementEnd);
                        
                        fork();
                        insertUnknownWord(startPosition, elementEnd, pClass);
                        numCompGroup += 1;
                        
                        addToFork();
                        decomposeKatakana(startPosition, elementEnd, pClass);
                        numCompGroup += 1;
                        
                        closeDecompGroup(numCompGroup);
                    } else {
                        insertUnknownWord(startPosition, elementEnd, pClass);
                    }
                } else {
                    // Only the cases commented as date and numeral produce reparsed text; every
                    // other class leaves it null and falls through to the hyphen or unknown-word
                    // branches.
                    String reparsedText = null;
                    switch (pClass) {
                        case 105:
                            // "date"
                            if (hasNormalizationFlag()) {
                                // Normalizer mode 2 is tried first; when it yields null the date
                                // is normalized with mode 3 instead, and either result is prefixed
                                // with the date marker.
                                String dateNum = normalizer.normalize(characterIterator, startPosition, elementEnd, 2);
                                if (dateNum == null) {
                                    reparsedText = UniLexAnalyzerJa.NORMALIZED_DATE_PREFIX + normalizer.normalize(characterIterator, startPosition, elementEnd, 3);
                                } else {
                                    reparsedText = UniLexAnalyzerJa.NORMALIZED_DATE_PREFIX + dateNum;
                                }
                            }
                            
                            break;
                        case 109:
                            // "numeral"
                            if (hasNormalizationFlag()) {
                                // normalizer normalizes the character range from text.
                                reparsedText = normalizer.normalize(characterIterator, startPosition, elementEnd, 1);
                            }
                            
                            break;
                    }
                    if (reparsedText != null) {
                        // Okay, we've got a compound symbol word of some kind that needs
                        // to be deconstructed.
                        int numCompGroup = 0;
                        // Two alternatives again: the span as an unknown word, and the same span
                        // carrying a lemma gloss built from the normalized text.
                        startDecompGroup(startPosition, elementEnd);
                        
                        fork();
                        insertUnknownWord(startPosition, elementEnd, pClass);
                        numCompGroup += 1;
                        
                        addToFork();
                        GlossCollection destGloss;
                        MidGloss mg = new MidGloss(new Gloss[] { new LemmaGloss(reparsedText) });
                        destGloss = (GlossCollection) gFactory.getInstance(mg);
                        insertDecompElement(startPosition, elementEnd, destGloss);
                        numCompGroup += 1;
                        
                        closeDecompGroup(numCompGroup);
                    } else if (!hasDecompHyphenOffFlag() && isHyphenWord(startPosition, elementEnd, pClass)) {
                        // insert hyphenated words; the DECOMP_HYPHEN_OFF flag
                        // disables this.
                        m_pLPS.startGroup(startPosition, elementEnd, 4);
                        decomposeHyphenWord(startPosition, elementEnd, pClass);
                        m_pLPS.closeGroup(1);
                    } else {
                        insertUnknownWord(startPosition, elementEnd, pClass);
                    }
                }
            } else if (gloss instanceof Gloss) {
                // A dictionary gloss marked dividable forks into the whole word and its
                // decomposition by the decomposer trellis; otherwise the gloss is converted
                // through the factory and inserted as one parse.
                if (hasDecompositionFlag() && isCompoundWord(gloss)) {
                    int numCompGroup = 0;
                    startDecompGroup(startPosition, elementEnd);
                    
                    fork();
                    GlossCollection destGloss = (GlossCollection) gFactory.getInstance(gloss);
                    insertDecompElement(startPosition, elementEnd, destGloss);
                    numCompGroup += 1;
                    
                    addToFork();
                    decomposeWord(startPosition, elementEnd, gloss);
                    numCompGroup += 1;
                    
                    closeDecompGroup(numCompGroup);
                } else {
                    GlossCollection destGloss = (GlossCollection) gFactory.getInstance(gloss);
                    insertParsedGloss(startPosition, elementEnd, destGloss);
                }
            } else if (gloss instanceof GlossCollection) {
                // Gloss collections are already in the output form and are inserted without
                // conversion.
                insertParsedGloss(startPosition, elementEnd, (GlossCollection) gloss);
            }
        }
        
        trellis.clear();
    }
    
    /**
     * Chooses the next scan position. For classes 300, 302 and 304 with the decomposition hint
     * set, and always for 301, it moves one character: position 5 gives 6. Otherwise it jumps to
     * iteratorLastModified when that lies beyond position, e.g. position 5 with last-modified 9
     * gives 9, and with last-modified 4 gives 6. The initial increment is always overwritten by
     * one of the branches.
     */
    protected int stepForward(int position, int iteratorLastModified, int paFlag) {
        int stepForward = 0;
        
        stepForward += 1;
        
        switch (paFlag) {
            case 300:
            case 302:
            case 304:
                if (hasDecompositionFlag()) {
                    stepForward = position + 1;
                } else {
                    if (iteratorLastModified > position) {
                        // advance to the last modified position
                        stepForward = iteratorLastModified;
                    } else {
                        stepForward = position + 1;
                    }
                }
                break;
            case 301:
                stepForward = position + 1;
                break;
            default:
                if (iteratorLastModified > position) {
                    // advance to the last modified position
                    stepForward = iteratorLastModified;
                } else {
                    stepForward = position + 1;
                }
                break;
        }
        return stepForward;
    }
    
    
    /**
     * Bit 1 of flagSpec; when set, doProcessText leaves the inflection stage out of the stream.
     */
    private boolean hasDwbreakFlag() {
        return (flagSpec & 1) != 0;
    }
    
    /**
     * Bit 1 of hints enables the decomposition forks for katakana and dividable words and the
     * one-character stepping in stepForward.
     */
    private boolean hasDecompositionFlag() {
        return (hints & 1) != 0;
    }
    
    // used to control whether date and numeral information should be inserted
    // into the output of UniLexAnalyzerJa.
    //
    // NORMALIZATION_FLAG is ALWAYS TRUE.
    private final static boolean NORMALIZATION_FLAG = true;
    private boolean hasNormalizationFlag() {
        return NORMALIZATION_FLAG;
    }
    
    /**
     * Filter for the decomposer trellis: any MidGloss whose morph gloss is marked dividable (value
     * 1) is rejected, so a compound is not split into another compound; all other glosses pass.
     */
    private final static class CompoundWordGlossFilter implements GlossFilter {
        public boolean accept(Object gloss) {
            boolean result = true;
            
            if (gloss instanceof MidGloss) {
                // assumes that Gloss will be a MidGloss of JaMorphGloss/JaGramSetGloss
                JaMorphGloss jmg = (JaMorphGloss) ((MidGloss) gloss).getGloss(jaMorphGlossClass == null ? (jaMorphGlossClass = classForName("com.ibm.dltj.gloss.JaMorphGloss")) : jaMorphGlossClass); //$NON-NLS-1$
                if (jmg != null) {
                    int dividable = jmg.getDividable();
                    if (dividable == 1) {
                        result = false;
                    }
                }
            }
            
            return result;
        }
    }
    
    private final static class StandardGlossFilter implements GlossFilter {
        public boolean accept(Object gloss) {
            return true;
        }
    }
    
    /**
     * True only for a MidGloss whose morph gloss exists and has dividable equal to 1; any other
     * gloss counts as non-compound.
     */
    private boolean isCompoundWord(Object gloss) {
        boolean result = false;
        
        if (gloss instanceof MidGloss) {
            // assumes that Gloss will be a MidGloss of JaMorphGloss/JaGramSetGloss
            JaMorphGloss jmg = (JaMorphGloss) ((MidGloss) gloss).getGloss(jaMorphGlossClass == null ? (jaMorphGlossClass = classForName("com.ibm.dltj.gloss.JaMorphGloss")) : jaMorphGlossClass); //$NON-NLS-1$
            if (jmg != null) {
                int dividable = jmg.getDividable();
                if (dividable == 1) {
                    result = true;
                }
            }
        }
        
        return result;
    }
    
    /**
     * Scans the span from the start for either the full-width or halfwidth katakana middle dot and
     * stops at the first one; an empty span returns false. The iterator index is restored before
     * returning.
     */
    private boolean isCompoundKatakana(int startPosition, int endPosition) {
        boolean result = false;
        int saved = characterIterator.getIndex();
        
        for (int i = startPosition; i < endPosition; i++) {
            char currChar = characterIterator.setIndex(i);
            switch (currChar) {
            case KATAKANA_MIDDLE_DOT:
            case HALFWIDTH_KATAKANA_MIDDLE_DOT:
                result = true;
                break;
            default:
                // ignore all other characters!
                break;
            }
            if (result)
                break;
        }
        
        characterIterator.setIndex(saved);
        
        return result;
    }
    
    /**
     * Splits a span at each middle dot. For a span 0..7 with a dot at 3 it inserts the piece 0..3,
     * the dot as punctuation 3..4, then the tail 4..7; a dot at the last index leaves no tail
     * because lastStart then equals endPosition. Each piece uses the trellis candidates for its
     * exact range: none gives an unknown word of wordClass, a single regular-expression gloss
     * gives an unknown word of that gloss's class, anything else the first gloss collection.
     */
    private int decomposeKatakana(int startPosition, int endPosition, int wordClass) throws DLTException {
        int saved = characterIterator.getIndex();
        
        int lastStart = startPosition;
        for (int i = startPosition; i < endPosition; i++) {
            char currChar = characterIterator.setIndex(i);
            switch (currChar) {
            case KATAKANA_MIDDLE_DOT:
            case HALFWIDTH_KATAKANA_MIDDLE_DOT:
                // insert from lastStart to i
                
                Object[] trellisElement = trellis.getElement(lastStart, i);
                if (trellisElement.length == 0) {
                    // no parse for text lastStart to i, insert unknown word
                    insertUnknownWord(lastStart, i, wordClass);
                } else if ((trellisElement.length == 1) && (trellisElement[0] instanceof RegExpGloss)) {
                    // only one parse for text lastStart to i and it was definitely unknown
                    insertUnknownWord(lastStart, i, ((RegExpGloss) trellisElement[0]).getExpCls());
                } else {
                    // have at least one parse for text lastStart to i
                    insertDecompElement(lastStart, i, getFirstGlossCollection(trellisElement));
                }
                // insert middle dot
                insertPunctuation(i, i + 1, 0xffff, currChar);
                lastStart = i + 1;
                // advance past the middle dot
                break;
            default:
                // ignore all other characters!
                break;
            }
        }
        
        // Handles the text after the last dot, or the whole span if it holds no dot.
        if (lastStart < endPosition) {
            Object[] trellisElement = trellis.getElement(lastStart, endPosition);
            if (trellisElement.length == 0) {
                // no parse for text lastStart to endPosition, insert unknown word
                insertUnknownWord(lastStart, endPosition, wordClass);
            } else if ((trellisElement.length == 1) && (trellisElement[0] instanceof RegExpGloss)) {
                // only one parse for text lastStart to endPosition and it was definitely unknown
                insertUnknownWord(lastStart, endPosition, ((RegExpGloss) trellisElement[0]).getExpCls());
            } else {
                // have at least one parse for text lastStart to endPosition
                insertDecompElement(lastStart, endPosition, getFirstGlossCollection(trellisElement));
            }
        }
        
        characterIterator.setIndex(saved);
        
        return 1;
    }
    
    /**
     * Re-parses a span with the decomposer trellis, seeded from the main trellis edges within the
     * span. It returns 0 when nothing could be built, telling the caller nothing was inserted, and
     * 1 after inserting pieces. When the decomposer finds no path it is cleared and the span falls
     * back to middle-dot splitting with word class 100 if it has a dot.
     */
    private int decomposeWord(int startPosition, int endPosition, Object gloss) throws DLTException {
        int saved = characterIterator.getIndex();
        
        decomposer.init(startPosition);
        decomposer.append(trellis, startPosition, endPosition);
        
        if (decomposer.isEmpty())
            return 0; // no decomposition -- back off to caller!
        
        int decomposerEnd = decomposer.getEndIndex();
        // The zero-width end marker closes the decomposer lattice the same way doProcessTrellis
        // closes the main one.
        decomposer.addElement(decomposerEnd, decomposerEnd, last_epsilon_entry);
        
        EdgeListElement startElement = decomposer.process();
        if (startElement == null) {
            // no path through the decomposer
            decomposer.clear();
            
            if (isCompoundKatakana(startPosition, endPosition)) {
                decomposeKatakana(startPosition, endPosition, 100);
                characterIterator.setIndex(saved);
                return 1;
            } else {
                characterIterator.setIndex(saved);
                return 0; // back off to caller.
            }
        }
        
        // Regular-expression pieces become punctuation (class 1), further katakana splits (class
        // 304) or unknown words; dictionary pieces are inserted as decomposition elements,
        // converting plain glosses through the factory.
        for (EdgeListElement element = startElement; element != null; element = element.getNext()) {
            int elementStart = element.getStartIndex();
            int elementEnd = element.getEndIndex();
            Object elementGloss = element.getGloss();
            if (elementStart == elementEnd) {
                // do nothing
            } else if (elementGloss instanceof RegExpGloss) {
                int pClass = ((RegExpGloss) elementGloss).getExpCls();
                switch (pClass) {
                case 1:
                    // "punctuation"
                    int saved1 = characterIterator.getIndex();
                    characterIterator.setIndex(elementStart);
                    insertPunctuation(elementStart, elementEnd, 0xffff, characterIterator.current());
                    characterIterator.setIndex(saved1);
                    break;
                case 304:
                    // "katakana"
                    decomposeKatakana(elementStart, elementEnd, pClass);
                    break;
                default:
                    insertUnknownWord(elementStart, elementEnd, pClass);
                    break;
                }
            } else if (elementGloss instanceof GlossCollection) {
                insertDecompElement(elementStart, elementEnd, (GlossCollection) elementGloss);
            } else {
                insertDecompElement(elementStart, elementEnd, (GlossCollection) gFactory.getInstance(elementGloss));
            }
        }
        
        // The decomposer is cleared so its next use starts from an empty lattice.
        decomposer.clear();
        characterIterator.setIndex(saved);
        
        return 1;
    }
    
    /**
     * Full-width and halfwidth forms of the katakana middle dot; both split katakana compounds.
     */
    private final static char KATAKANA_MIDDLE_DOT = '\u30fb';
    private final static char HALFWIDTH_KATAKANA_MIDDLE_DOT = '\uff65';
    
    /**
     * Separate from the main trellis so a decomposition can run while the main edge list is still
     * being walked.
     */
    private final Trellis decomposer = new StateTrellis(new StateExtractorImpl(), new CompoundWordGlossFilter());
    /**
     * Converts date and numeral spans to normalized text; the mode number passed to normalize
     * selects the form.
     */
    private final HanNormalizer normalizer = new HanNormalizer(new HanNumeralCharacterClassifierJa());
    
    /**
     * Marks reparsed date lemmas so they can be told apart from plain numeral lemmas, which carry
     * no prefix.
     */
    private final static String NORMALIZED_DATE_PREFIX = "date!";         //$NON-NLS-1$
    
    /**
     * Supplies state matrices for trellis edges: regular-expression edges take the matrices from
     * the numeral or unknown-word entry, and dictionary edges take the grammar-set data of each of
     * their glosses.
     */
    private final class StateExtractorImpl implements StateExtractor {
        /**
         * One matrix per gloss in the unknown-word entry, filled by open.
         */
        private StateMatrix[] unknown;
        /**
         * One matrix per gloss in the numeral entry, filled by open.
         */
        private StateMatrix[] numeral;
        
        public StateExtractorImpl() {
        }
        
        /**
         * Counts the glosses in each reserved entry, sizes the array to that count and fills it
         * from the grammar-set gloss inside each MidGloss. It dereferences numeral_entry and
         * unknown_entry, so both must be loaded first.
         */
        public void open() {
            int count = 0;
            for (GlossListElement glossList = numeral_entry.first; glossList != null; glossList = glossList.next) {
                count += 1;
            }
            numeral = new StateMatrix[count];
            int index = 0;
            for (GlossListElement glossList = numeral_entry.first; glossList != null; glossList = glossList.next) {
                Gloss gloss = glossList.gloss;
                if (gloss instanceof MidGloss) {
                    // assumes JaGramSetGloss!
                    JaGramSetGloss jgsg = (JaGramSetGloss) ((MidGloss) gloss).getGloss(jaGramSetGlossClass == null ? (jaGramSetGlossClass = classForName("com.ibm.dltj.gloss.JaGramSetGloss")) : jaGramSetGlossClass); //$NON-NLS-1$
                    numeral[index++] = jgsg.getData();
                }
            }
            
            
            count = 0;
            for (GlossListElement glossList = unknown_entry.first; glossList != null; glossList = glossList.next) {
                count += 1;
            }
            unknown = new StateMatrix[count];
            index = 0;
            for (GlossListElement glossList = unknown_entry.first; glossList != null; glossList = glossList.next) {
                Gloss gloss = glossList.gloss;
                if (gloss instanceof MidGloss) {
                    // assumes JaGramSetGloss!
                    JaGramSetGloss jgsg = (JaGramSetGloss) ((MidGloss) gloss).getGloss(jaGramSetGlossClass == null ? (jaGramSetGlossClass = classForName("com.ibm.dltj.gloss.JaGramSetGloss")) : jaGramSetGlossClass); //$NON-NLS-1$
                    unknown[index++] = jgsg.getData();
                }
            }
        }
        
        /**
         * Drops both arrays; extract needs open to have run again before further use.
         */
        public void close() {
            numeral = null;
            unknown = null;
        }
        
        /**
         * Each matrix produces one buffer entry for the same span, so a regular-expression edge
         * with three unknown-word glosses yields three candidate states. The classes listed in the
         * switch use the numeral matrices; every other class uses the unknown-word ones.
         */
        public void extract(int startPosition, int endPosition, Object gloss, StateBuffer buffer) {
            if (gloss instanceof RegExpGloss) {
                StateMatrix[] parts;
                int pClass = ((RegExpGloss) gloss).getExpCls();
                switch (pClass) {
                case 103:
                case 106:
                case 108:
                case 109:
                case 206:
                case 105:
                    parts = numeral;
                    break;
                default:
                    parts = unknown;
                    break;
                }
                for (int i = 0; i < parts.length; i += 1) {
                    buffer.add(startPosition, endPosition, gloss, gloss, parts[i]);
                }
            } else if (gloss instanceof GlossCollection) {
                for (GlossListElement glossList = ((GlossCollection) gloss).first; glossList != null; glossList = glossList.next) {
                    Gloss thisGloss = glossList.gloss;
                    JaGramSetGloss jgsg = null;
                    if (thisGloss instanceof MidGloss) {
                        // assumes JaGramSetGloss!
                        jgsg = (JaGramSetGloss) ((MidGloss) thisGloss).getGloss(jaGramSetGlossClass == null ? (jaGramSetGlossClass = classForName("com.ibm.dltj.gloss.JaGramSetGloss")) : jaGramSetGlossClass); //$NON-NLS-1$
                    }
                    // A gloss without grammar-set data makes the whole collection be treated as an
                    // unknown word: the unknown-word matrices are added and the rest of the
                    // collection is skipped, while entries added for earlier glosses stay in the
                    // buffer.
                    if (jgsg == null) {
                        for (int j = 0; j < unknown.length; j += 1) {
                            buffer.add(startPosition, endPosition, gloss, gloss, unknown[j]);
                        }
                        break;
                    } else {
                        buffer.add(startPosition, endPosition, gloss, thisGloss, jgsg.getData());
                    }
                }
            }
        }
    }

    /**
     * Reserved dictionary keys looked up by open; each must match an entry exactly as written.
     */
    private static final String UNKNOWN_WORD_ENTRY_KEY = "__IBM_LANGUAGEWARE_5_JAPANESE_MICHIGO__";
    private static final String LAST_EPSILON_ENTRY_KEY = "__IBM_LANGUAGEWARE_5_JAPANESE_LAST_EPSILON__";
    private static final String UNKNOWN_PROPER_NOUN_WORD_ENTRY_KEY = "__IBM_LANGUAGEWARE_5_JAPANESE_MICHI_KOYUU_MEISHI__";
    private static final String NUMERAL_WORD_ENTRY_KEY = "__IBM_LANGUAGEWARE_5_JAPANESE_NUMERAL__";
    
    /**
     * Gloss collections fetched by open from the reserved keys; all four must be non-null before
     * text is processed.
     */
    protected GlossCollection unknown_entry;
    private GlossCollection last_epsilon_entry;
    private GlossCollection unknown_proper_noun_entry;
    protected GlossCollection numeral_entry;
    
    
    // lazily resolved gloss classes used for gloss lookups
    static Class jaMorphGlossClass;
    /**
     * Lazily filled on first use by the gloss lookups and then reused instead of resolving the
     * class again.
     */
    static Class jaGramSetGlossClass;

    /**
     * Resolves a class by name and reports a missing class as NoClassDefFoundError, with the
     * original exception kept as its cause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
