package com.ibm.dltj;

import com.ibm.dltj.fst.MultiNet;

import java.text.CharacterIterator;

public interface Decomposer
{
    static final String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";

    /**
     * One component in a sequence of matched characters.
     */
    public final static class Component
    {
        /**
         * Offsets of the component within the matched characters; element holds whatever the
         * decomposer attached to the match.
         */
        public int start;
        public int end;
        public Object element;

        // For internal use
        public Component next;

        /**
         * An object set by the component decomposer to indicate that
         * this component might be a valid choice. It must be cleared before it is reused.
         * 
         * @see ComponentFilter
         */
        public Object validity;
    }
    
    /**
     * Allow filtering of components as they are decomposed to allow rejection 
     * if clients intend to take another path down in the decomposer or 
     * if the component is deemed not to be acceptable.
     */
    public interface ComponentFilter
    {
        /**
         * Any value other than NOT_ACCEPTABLE counts as acceptable, so filters may return their
         * own positive statuses.
         */
        static final int NOT_ACCEPTABLE    = 0;
        static final int DEFAULT_ACCEPTANCE = 1;

        /**
         * Check if a <code>Component</code> is &quot;acceptable&quot;.
         *
         * @return one of the &quot;acceptable&quot; statuses;
         *  <b>NOT_ACCEPTABLE</b> means that the component should not be returned
         */
        int doFilter(Component c);
    }

    /**
     * Decompose a token into component tokens.
     */
    void decompose(int start, int end, CharacterIterator iter, MultiNet net);

    /**
     * Reset the class for potential reinitialization.
     */
    void reset();

    /**
     * Close the decomposer.
     */
    void close();

    /**
     * Adds a component to a linked-list completed sequence for output.
     */
    void store_sequence(int start, int end, Component c, int offset);

    /**
     * Get the number of decompositions at a particular position
     */
    int numDecomp();

}
