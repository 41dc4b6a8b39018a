package com.ibm.dltj.parser;

import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.UniLexAnalyzer;

/**
 * Receives the tokens an analyzer finds in a text, in text order. Offsets
 * are those of the analyzed character iterator.
 */
public interface ParsingStream {

    /** Starts a text analyzed by the analyzer. */
    void reset(UniLexAnalyzer analyzer);

    /** Ends the text. */
    void close();

    /** A word found in the dictionaries, with its glosses. */
    void createStd(int type, int start, int end, GlossCollection glosses);

    /** A token not found in the dictionaries; status is the rule status of the word break. */
    void createUnknown(int type, int start, int end, int status);

    /** A punctuation token. */
    void createPunctuation(int type, int start, int end, int status);

    /** A break (such as a paragraph break) between tokens. */
    void createBreakpoint(int type, int start, int end);

    /**
     * Starts a group of tokens that make up one word: flags 1 for the parts of
     * a compound, 4 for the parts of a hyphenated word.
     * @return a key of the group
     */
    int startGroup(int start, int end, int flags);

    /** Ends the group; for a compound, count is the number of its decompositions. */
    void closeGroup(int count);

    /** Starts the first of several ways to read the current group. */
    void fork();

    /** Starts another way to read the current group. */
    void addToFork();

    /** Joins the ways of a fork. */
    void mergeRoutes(int flags);
}
