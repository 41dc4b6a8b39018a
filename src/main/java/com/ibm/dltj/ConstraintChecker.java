package com.ibm.dltj;

import com.ibm.dltj.fst.Node;

import java.util.ArrayList;

/**
 * Checks constraints on glosses state by state, in an iterative fashion.
 *
 */
public interface ConstraintChecker {

    static final String COPYRIGHT = "\n\n(C) Copyright Sample Works 2003, 2007.\n\n"; //$NON-NLS-1$

    /**
     * Creates the initial <code>state</code> of the checker.
     * 
     * @return the initial <code>state</code>.
     */
    Node init_state();

    /**
     * Calculates the state that follows <code>state</code>.
     * 
     * @param rawData
     *            the gloss list element being checked.
     * @param currentPath
     *            the current path up to this point.
     * @param state
     *            the current state.
     * @param lang
     *            The language index.
     * @param offset
     *            the character offset to be checked.
     * @return the next state.
     */
    Node next_state(GlossListElement rawData, ArrayList currentPath, Node state, int lang, int offset);

    /**
     * Returns the collection of Glosses selected for the given state.
     * 
     * @param state
     *            current state via which the <code>input</code> will be checked.
     * @param input
     *            the current collection of Glosses
     * @return the resulting collection of Glosses.
     */
    GlossCollection get_element(Node state, GlossCollection input);

    /**
     * Checks whether the state is a final state.
     * 
     * @param gloss_col
     *            the collection of glosses to be checked.
     * @param state
     *            The state to be checked.
     * @param lang
     *            The language index.
     * @param offset
     *            the character offset to be checked.
     *
     * @return <code>true</code> if the state is a final state.
     */
    boolean is_final(GlossCollection gloss_col, Node state, int lang, int offset);

    /**
     * Returns the next index for the given state and input.
     * 
     * @param gloss_col
     *            the collection of glosses.
     * @param state
     *            The current state.
     * @param lang
     *            The language index.
     * @param input
     *            the current input to be checked.
     * @return the next index.
     */
    int next_index(GlossCollection gloss_col, Node state, int lang, int input);

    /**
     * Returns whether all checks of this checker can be performed together.
     * 
     * @return <code>true</code> if the checks can safely be combined.
     */
    boolean canCheckAll();

}
