package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;

/**
 * Intermediate node for building NodeCompact automata
 */
abstract class NetCompact_IntermediateNode extends NetCompact_Consts implements Comparable
{
    /**
     * Node has been reached
     */
    public boolean reachable=false;

    /**
     * Maximum number of transitions in this node has during construction.
     */
    static final int MAX_ADDED_TRANSITIONS=1;

    /**
     * Used to compute weight.
     */
    static final long WEIGHT_MUL_SIZE    =   1 << 28;
    /**
     * Used to compute weight.
     */
    static final long WEIGHT_MUL_MAXSIZE =   1 << 16;
    /**
     * Used to compute weight.
     */
    static final long WEIGHT_MUL_BIGGESTCHAR = 1;

    static String getCopyright() {
	return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    /**
     * Return a copy of the object. NON-RECURSIVE. This returns a new object of the same type with all of the transition information.
     */
    public abstract Object clone();

    /**
     * @param a the nodes array
     */
    public void markReachable(NetCompact_IntermediateNode[] a){ reachable=true;}

    /**
     * Rewrites this node's transition characters through the given mapping array.
     */
    public abstract void remapCharacters(char[] a);

    /**
     * @param c character
     * @param l link
     * @param nodes node array
     */
    public abstract boolean addTransition(int c, int l, NetCompact_IntermediateNode[] nodes) throws DLTException;
    /**
     * @param nodes node array
     */
    public void applyChildFeatures(NetCompact_IntermediateNode[] nodes) throws DLTException {}
    /**
     * what's the absolute maximum size allowed for this node?
     * a node that doesn't return a positive number is unrestricted
     */
    public int getMaxSize() { return 0;} ;
    /**
     * Defaults to doing nothing; only subclasses that take array space override it.
     */
    public void fitInArray(NetCompact_Builder b) throws DLTException {};
    /**
     * @param t table (the table to which the links will be applied)
     * @param nodes node array
     */
    public void assignLinks(NetCompact_Table_Generic t, NetCompact_IntermediateNode[] nodes) {}

    /**
     * @param nodes node array
     */
    public abstract int getLink(NetCompact_IntermediateNode[] nodes);

    // get the weight of the node (used for sorting)
    public abstract long getWeight();
    /**
     * Orders nodes by descending weight; equal weights compare as 0, so the sort keeps no
     * particular order among them.
     */
    public int compareTo(Object o)
    {
	// Subtracting the two weights as longs, not ints, cannot overflow for these weights, so
	// heavier nodes sort first.
	long l= ((NetCompact_IntermediateNode)o).getWeight()-getWeight();
	if(l>0) return 1;
	if(l==0) return 0;
	return -1;
    }
}
