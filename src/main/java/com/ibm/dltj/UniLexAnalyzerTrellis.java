package com.ibm.dltj;

import com.ibm.dltj.fst.MatchBuffer;
import com.ibm.dltj.fst.MultiNet;
import com.ibm.dltj.gloss.RegExpGloss;
import com.ibm.dltj.parser.ParsingStream;
import com.ibm.dltj.parser.RBBICategory;
import com.ibm.dltj.trellis.Trellis;
import com.ibm.dltj.util.factory.CachedObjectFactory;
import com.ibm.dltj.util.factory.ObjectFactory;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * Base of the analyzers of languages written without spaces: every
 * dictionary word found at every position, and every token of the word
 * break rules, goes into a {@link Trellis}; the best path through it gives
 * the words, which {@link #doProcessTrellis()} hands on.
 */
abstract class UniLexAnalyzerTrellis extends UniLexAnalyzer {

    /** the lattice of the text */
    protected Trellis trellis;

    /** gives the gloss collection holding one gloss */
    protected final ObjectFactory gFactory = new CachedObjectFactory() {
        // The key is the gloss itself, so the collection made for it holds that one gloss and no
        // other.
        protected Object create(Object key) {
            return new GlossCollection((Gloss) key);
        }
    };

    /** analyzer flags: 1 keep inflections as they are, 2 do not split hyphenated words */
    protected int flagSpec = 0;

    UniLexAnalyzerTrellis(String locale) throws DLTException {
        this(locale, null);
    }

    /**
     * @param userDict the name of a user dictionary; its words come in with
     *        the dictionaries given to open
     */
    UniLexAnalyzerTrellis(String locale, String userDict) throws DLTException {
        super(locale);
    }

    /** @return whether hyphenated words are kept whole */
    protected boolean hasDecompHyphenOffFlag() {
        // Only bit 2 of flagSpec is read here. For example, flags 3 and 2 both keep hyphenated
        // words whole, and flag 1 does not.
        return (flagSpec & 2) != 0;
    }

    /** @return the glosses of the len characters of the text, or null */
    protected GlossCollection dictLookup(StringCharacterIterator text, int len) {
        // The lookup always starts at the iterator's first character, whatever its current index,
        // and leaves the index moved.
        text.setIndex(text.getBeginIndex());
        return morphoSyntax.dictLookupWord(text, len);
    }

    /** @return the first element that is a gloss collection, a gloss as a collection, or null */
    protected GlossCollection getFirstGlossCollection(Object[] elements) {
        // Collections win over plain glosses anywhere in the array; a plain gloss is wrapped only
        // when no element is a collection.
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] instanceof GlossCollection)
                return (GlossCollection) elements[i];
        }
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] instanceof Gloss)
                return (GlossCollection) gFactory.getInstance(elements[i]);
        }
        return null;
    }

    /** Finds the dictionary words at the text's position. */
    protected int rawLookup(CharacterIterator text, MultiNet dict, MatchBuffer mbuff) {
        return dict.traverse(text, mbuff);
    }

    /**
     * @return the position to look at after the one given
     * @param position the position looked at
     * @param iteratorLastModified the end of the last token of the break rules
     * @param paFlag the rule status of that token
     */
    protected int stepForward(int position, int iteratorLastModified, int paFlag) {
        // Jumps to the end of the break-rule token when it lies beyond position, so positions
        // inside a token are not looked at again. Otherwise it advances one character, so the loop
        // always moves on. Position 3 with end 7 gives 7; with end 3 it gives 4.
        return iteratorLastModified > position ? iteratorLastModified : position + 1;
    }

    /** Hands on the words of the best path through the trellis. */
    protected abstract void doProcessTrellis() throws DLTException;

    protected ParsingStream doProcessText(CharacterIterator text) throws DLTException {
        breakIterator.setText(text);
        // The lattice starts at the iterator's current index, not at its begin index.
        int begin = text.getIndex();
        int end = text.getEndIndex();
        trellis.init(begin);
        int lastModified = begin;
        MatchBuffer mb = new MatchBuffer();
        for (int pos = begin; pos < end;) {
            // The buffer is reused for every position; without clearing, words of earlier
            // positions would be added again here.
            mb.clear();
            for (int d = 0; d < morphoSyntax.dictionaries.length; d++) {
                // Each traversal moves the iterator, so every dictionary must start from pos.
                text.setIndex(pos);
                rawLookup(text, morphoSyntax.dictionaries[d].getNet(), mb);
            }
            int longest = pos;
            // Only words that end after pos and have a gloss or gloss collection enter the
            // lattice.
            for (int j = 0; j < mb.mpos; j++) {
                GlossCollection gc = getFirstGlossCollection(new Object[] { mb.gloss[j] });
                if (mb.index[j] > pos && gc != null) {
                    trellis.addElement(pos, mb.index[j], gc);
                    longest = Math.max(longest, mb.index[j]);
                }
            }
            text.setIndex(pos);
            int br = breakIterator.next();
            int status = breakIterator.getRuleStatus();
            // A break-rule token goes in when it reaches beyond every dictionary word here, or
            // when its status is not a word. A word token covered by a dictionary word is left to
            // the dictionary.
            if (br > pos && (longest < br || !RBBICategory.isWord(status)))
                trellis.addElement(pos, br, new RegExpGloss(status));
            // lastModified only grows, so a shorter token found later never moves the next
            // position back.
            if (br > lastModified)
                lastModified = br;
            pos = stepForward(pos, lastModified, status);
        }
        // The iterator is left at the end of the text before the best path is handed on.
        text.setIndex(end);
        doProcessTrellis();
        return m_pLPS;
    }

    /** Hands on the parts of a hyphenated word and its hyphens. */
    protected int decomposeHyphenWord(int start, int end, int type) {
        // The iterator's index is restored before returning, whatever the parts were.
        int save = characterIterator.getIndex();
        int partStart = start;
        for (int i = start; i <= end; i++) {
            // Position end acts as a hyphen so the last part is handed on. For example, "ab-c"
            // with start 0 and end 4 gives parts 0..2 and 3..4 and the hyphen 2..3.
            char c = i < end ? characterIterator.setIndex(i) : '-';
            if (c != '-')
                continue;
            // Empty parts, from a leading, trailing or doubled hyphen, add nothing.
            if (i > partStart) {
                characterIterator.setIndex(partStart);
                GlossCollection gc = morphoSyntax.dictLookupWord(characterIterator, i - partStart);
                if (gc != null)
                    insertParsedGloss(partStart, i, gc);
                else
                    insertUnknownWord(partStart, i, type);
            }
            // The hyphen standing in at position end is not in the text and is never inserted.
            if (i < end)
                insertPunctuation(i, i + 1, 65535, '-');
            partStart = i + 1;
        }
        characterIterator.setIndex(save);
        return 1;
    }
}
