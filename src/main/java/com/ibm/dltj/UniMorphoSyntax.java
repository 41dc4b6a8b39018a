package com.ibm.dltj;

import com.ibm.dltj.fst.MatchBuffer;
import com.ibm.dltj.gloss.CaseGloss;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.util.LowercasingCharacterIterator;

import java.text.CharacterIterator;
import java.util.ArrayList;

/**
 * The dictionaries an analyzer looks words up in, and how it does so.
 * Dictionaries stored backwards (reversed) are used to guess words by their
 * endings (out of vocabulary lookup); the others are looked up directly.
 * <p>
 * A dictionary that keeps its words in lower case (see
 * {@link DictionaryInfo#isLowerCase()}) gives each word its capitalization
 * in a case gloss. A word of such a dictionary is found in a text only where
 * the text has that capitalization, has it in upper case, or, for a word in
 * lower case, has it with a capital first letter.
 */
class UniMorphoSyntax {

    /** dictionaries looked up directly */
    Dictionary[] dictionaries;

    /** dictionaries of word endings, stored backwards */
    Dictionary[] oov_dictionaries;

    /** the text being analyzed, for the case of the words found in lower case */
    CharacterIterator text;

    /** the words found at the current position */
    MatchBuffer matches = new MatchBuffer();

    /**
     * 0 to collect the words of all dictionaries, 1 to stop at the first
     * dictionary that holds a word and keep only its longest word
     */
    int cmPolicy;

    /** 1 exact case, 3 retry in lower case, 4 capitalized words in lower case */
    private int processingMode = 3;

    /** 0 no guessing, 1 approximate, 2 transliterating */
    private int guessingMode = 0;

    /**
     * A null dictionary, or one without a summary, is dropped. Each group keeps the order of
     * dicts, which is the order of lookup.
     */
    UniMorphoSyntax(Dictionary[] dicts, int cmPolicy) {
        ArrayList direct = new ArrayList();
        ArrayList reversed = new ArrayList();
        if (dicts != null) {
            for (int i = 0; i < dicts.length; i++) {
                Dictionary d = dicts[i];
                if (d == null || d.getSummary() == null)
                    continue;
                if (d.getSummary().isReversed())
                    reversed.add(d);
                else
                    direct.add(d);
            }
        }
        dictionaries = (Dictionary[]) direct.toArray(new Dictionary[direct.size()]);
        oov_dictionaries = (Dictionary[]) reversed.toArray(new Dictionary[reversed.size()]);
        this.cmPolicy = cmPolicy;
    }

    int getProcessingMode() {
        return processingMode;
    }

    void setProcessingMode(int mode) {
        processingMode = mode;
    }

    int getGuessingMode() {
        return guessingMode;
    }

    void setGuessingMode(int mode) {
        guessingMode = mode;
    }

    /**
     * In case strict mode the analyzers reject the matches found in a case
     * other than the one of the text. The lookups of this class check the
     * case of the words themselves, so the analyzers never need to.
     */
    boolean getCaseStrictMode() {
        return false;
    }

    /**
     * @return whether a word written as text may be the word with the case
     *         gloss: the text has the capitalization of the gloss, is in upper
     *         case, or is the word in lower case with a capital first letter
     */
    static boolean caseFits(String text, CaseGloss cg) {
        // A gloss without a case gloss fits any text.
        if (cg == null || text.equals(cg.getCase(text)))
            return true;
        CaseGloss written = new CaseGloss(text);
        // For example, "PARIS" fits any capitalization through upper case, and "Paris" fits a word
        // stored in lower case.
        return written.isUpperCase() || (written.isFirstTitleCase() && cg.isLowerCase());
    }

    /**
     * @return the glosses whose capitalization fits the text, or null if none
     *         does
     */
    static GlossCollection filterCase(GlossCollection gc, String text) {
        GlossCollection result = null;
        for (GlossListElement e = gc.getFirst(); e != null; e = e.next) {
            CaseGloss cg = null;
            if (e.gloss instanceof CaseGloss)
                cg = (CaseGloss) e.gloss;
            else if (e.gloss instanceof MidGloss)
                cg = (CaseGloss) ((MidGloss) e.gloss).getGloss(28);
            // A gloss with no case information leaves cg null and so is always kept.
            if (caseFits(text, cg)) {
                // The result is created only for a fitting gloss, so an empty collection is never
                // returned; null means none fits.
                if (result == null)
                    result = new GlossCollection();
                // Each gloss keeps its owner dictionary.
                result.add(e.gloss, e.getOwnerDictionary());
            }
        }
        return result;
    }

    /** @return the text the iterator shows, in the case of the analyzed text */
    private String original(CharacterIterator it, int start, int end) {
        // A lowercasing iterator shows the text in lower case, so the original capitalization is
        // read from text at the same positions. The iterator itself is used when text is null.
        CharacterIterator source = (it instanceof LowercasingCharacterIterator && text != null) ? text : it;
        StringBuffer sb = new StringBuffer(end - start);
        UniLexAnalyzer.memcpy(sb, source, start, end);
        return sb.toString();
    }

    /**
     * Looks up the len characters at the iterator's position in all
     * dictionaries; the position is kept.
     * @return the glosses found, or null
     */
    GlossCollection dictLookupWord(CharacterIterator it, int len) {
        // A length of zero or less gives null without moving the iterator.
        if (len <= 0)
            return null;
        int start = it.getIndex();
        GlossCollection result = null;
        for (int i = 0; i < dictionaries.length; i++) {
            // Each lookup moves the iterator, so every dictionary starts from the same position.
            it.setIndex(start);
            GlossCollection gc;
            try {
                gc = dictionaries[i].lookupWord(it, len);
            } catch (DLTException e) {
                gc = null;
            }
            // Only dictionaries in lower case are filtered by the case of the text.
            if (gc != null && dictionaries[i].getSummary().isLowerCase())
                gc = filterCase(gc, original(it, start, start + len));
            // A lookup that is filtered down to no glosses adds nothing.
            if (gc != null && !gc.isEmpty()) {
                if (result == null)
                    result = new GlossCollection();
                result.addAll(gc, dictionaries[i]);
            }
        }
        it.setIndex(start);
        return result;
    }

    /**
     * Adds the words that start at the iterator's position to
     * {@link #matches}, from the dictionary pos.dictIdx on. The position is
     * kept.
     * @return whether any word was found
     */
    boolean dictLookup(CharacterIterator it, DictLookupPos pos) {
        int start = it.getIndex();
        boolean found = false;
        // pos.dictIdx moves past each dictionary looked up. With policy 1 the loop stops after the
        // first hit, and a later call resumes with the next dictionary.
        while (pos.dictIdx < dictionaries.length) {
            Dictionary d = dictionaries[pos.dictIdx++];
            it.setIndex(start);
            boolean hit;
            if (!d.getSummary().isLowerCase()) {
                if (cmPolicy == 1)
                    hit = d.lookupLongest(it, matches);
                else
                    hit = d.traverse(it, matches) > 0;
            } else {
                // the words found in lower case must fit the case of the text
                MatchBuffer words = new MatchBuffer();
                d.traverse(it, words);
                int kept = -1;
                // Walking from the last entry, kept becomes the last entry in traversal order
                // whose case fits the text.
                for (int j = words.mpos - 1; j >= 0; j--) {
                    if (!(words.gloss[j] instanceof GlossCollection))
                        continue;
                    GlossCollection gc = filterCase((GlossCollection) words.gloss[j],
                            original(it, start, words.index[j]));
                    if (gc != null) {
                        words.gloss[j] = gc;
                        if (kept < 0)
                            kept = j;
                    } else {
                        // A null gloss marks an entry whose case does not fit, so the copy below
                        // skips it.
                        words.gloss[j] = null;
                    }
                }
                hit = kept >= 0;
                if (hit) {
                    if (cmPolicy == 1) {
                        matches.add(words.index[kept], words.gloss[kept]);
                    } else {
                        for (int j = 0; j < words.mpos; j++)
                            if (words.gloss[j] != null)
                                matches.add(words.index[j], words.gloss[j]);
                    }
                    // The words kept from this dictionary form one match.
                    matches.pushMatch();
                }
            }
            it.setIndex(start);
            if (hit) {
                found = true;
                if (cmPolicy == 1)
                    break;
            }
        }
        it.setIndex(start);
        return found;
    }

    /**
     * Guesses a word by its ending: the iterator reads the word backwards
     * from its last character; the longest ending found in the dictionaries
     * of endings gives the glosses.
     * @return the glosses of the longest ending, or null
     */
    GlossCollection oov_dictLookup(CharacterIterator reversed, int end) {
        int start = reversed.getIndex();
        GlossCollection result = null;
        // Read backwards, a longer ending stops at a smaller position, so the smallest last index
        // wins. On a tie the earlier dictionary keeps it.
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < oov_dictionaries.length; i++) {
            MatchBuffer mb = new MatchBuffer();
            reversed.setIndex(start);
            oov_dictionaries[i].traverseReversed(reversed, mb);
            // The last entry of a traversal is taken as its longest ending, and only a gloss
            // collection counts.
            if (mb.mpos > 0 && mb.index[mb.mpos - 1] < best && mb.gloss[mb.mpos - 1] instanceof GlossCollection) {
                best = mb.index[mb.mpos - 1];
                result = new GlossCollection((GlossCollection) mb.gloss[mb.mpos - 1], oov_dictionaries[i]);
            }
        }
        reversed.setIndex(start);
        return result;
    }
}
