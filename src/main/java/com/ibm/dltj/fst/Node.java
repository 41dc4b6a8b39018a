package com.ibm.dltj.fst;

import java.text.CharacterIterator;

/**
 * Automaton node, common to reading and writing nodes
 */

public interface Node
{
    final static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";

    /**
     * Get next node by transitioning on a character
     * @return next node
     */
    public Node next(char cInput);

    /**
     * State transition taken from CharacterIterator. Position of iterator is moved.
     * @return next node
     */
    public Node next(CharacterIterator i);
    /**
     * @return number of transitions taken
     */
    public int num_trans();
    /**
     * @return number of chars input
     */
    public int num_chars();
    /**
     * @return a transition node, for i=0...num_trans()-1
     */
    public Node get_trans(int i);
    /**
     * @return a single-letter transition, for i=0...num_trans()-1
     */
    public char get_char(int i);
    /**
     * Get a single or multiple letter transition, for i=0...num_chars()-1
     */
    public String get_chars(int i);
    /**
     * A final node ends an accepted string; getGloss carries its attached data.
     */
    public boolean isFinal();
    public Object getGloss();

    /**
     * Like next(CharacterIterator) but may consume at most max characters.
     */
    public Node nextRestricted(CharacterIterator i, int max);

    /**
     * Frees the state, relinquishing reusable storage.
     */
    public void dispose();

}
