package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossProcessor;
import com.ibm.icu.text.Normalizer;

import java.io.DataInput;
import java.io.IOException;
import java.text.CharacterIterator;
import java.util.Iterator;

/**
 * A state machine that maps strings to gloss collections: the word list of
 * a dictionary.
 */
public interface MultiNet {

    /** @return the first node of the state machine, or null if it is empty */
    Node first();

    /** @return the gloss of the len characters at the iterator's position, or null */
    Object get(CharacterIterator it, int len);

    /** @return the gloss of the string, or null */
    Object get(String s);

    /**
     * Walks the text from the iterator's position and adds every word found
     * to the buffer.
     * @return the number of words added
     */
    int traverse(CharacterIterator it, MatchBuffer buffer);

    /** Like {@link #traverse} for text read backwards. */
    int traverseReversed(CharacterIterator it, MatchBuffer buffer);

    /** Like {@link #traverse} but keeps the longest word only. */
    boolean traverseLongest(CharacterIterator it, MatchBuffer buffer);

    /** Like {@link #traverseReversed} but keeps the longest word only. */
    boolean traverseLongestReversed(CharacterIterator it, MatchBuffer buffer);

    /** Like {@link #traverse}, retrying a character in its normalized form. */
    int normalizingTraverse(CharacterIterator it, MatchBuffer buffer, Normalizer.Mode mode);

    /** Like {@link #traverse}, skipping white space inside a word. */
    int whitespaceIgnoringTraverse(CharacterIterator it, MatchBuffer buffer);

    /** Adds a gloss to the len characters at the iterator's position. */
    void add(CharacterIterator it, int len, Object gloss) throws DLTException;

    /** Removes the entry of the len characters at the iterator's position. */
    int remove(CharacterIterator it, int len) throws DLTException;

    /** Removes a gloss (all glosses if null) from an entry. */
    void removeGloss(CharacterIterator it, int len, Gloss gloss) throws DLTException;

    /** Shares equal parts of the state machine. */
    void contract() throws DLTException;

    void startBuild(boolean shareGlosses) throws DLTException;

    int endBuild();

    WritableNode newNode(int position, int numTrans) throws DLTException;

    void setFirstNode(Node first) throws DLTException;

    /** Reads the state machine and its gloss collections. */
    long readContents(DataInput in, int options) throws IOException, DLTException;

    /** Passes every gloss collection to the processor. */
    void processGlosses(GlossProcessor processor) throws DLTException;

    void endReading();

    /** @return an iterator over the entries (Map.Entry of word and gloss) */
    Iterator iterator();

    /** @return an iterator over the entries that start with the prefix */
    Iterator iteratorAC(String prefix);

    void setChainPolicy(boolean chain);

    boolean getChainPolicy();

    boolean isContracted();

    int getFileFSTFormat();

    void setOwnerDictionary(Dictionary owner);
}
