package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.GlossProcessor;

import java.text.CharacterIterator;

/**
 * A node of the object state machine that can be built and changed.
 */
public interface WritableNode extends Node {

    /** Sets the target of transition i. */
    void set_trans(int i, Node target);

    /** Passes the gloss of this node to the processor and keeps its result. */
    void process_glosses(GlossProcessor processor) throws DLTException;

    /** Adds a transition on a character. @return the index of the transition */
    int addChar(char c, int flags, Node target) throws DLTException;

    /** Removes the transition on a character. @return the index it had */
    int removeChar(char c, int flags) throws DLTException;

    /** Copies the transitions of another node. */
    void copy(Node other);

    /**
     * Adds a transition on the current character(s) of the iterator,
     * advancing it.
     */
    int add(CharacterIterator it, int charsRemaining, int flags, Node target) throws DLTException;

    /**
     * List nodes, which hold no gloss, throw IllegalArgumentException here.
     */
    void setGloss(Object gloss);

    /**
     * This is the type code the node is written and read with.
     */
    int getType();

    /** @return a copy of this node without the transition on the character */
    Node dupRemoveChar(char c) throws DLTException;

    void deallocate();
}
