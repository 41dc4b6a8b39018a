/*
 * Implements a node whose transitions are kept as parallel arrays of input characters and target
 * nodes, sorted by character so that lookups and inserts can use binary search. addChar inserts a
 * character in sorted position, or retargets an existing one only when given the replace flag.
 * removeChar deletes a transition by character. The node is never final and carries no gloss.
 */
package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.Messages;

import java.text.CharacterIterator;

/**
 * A node with binary searchable list of char/transition pairs
 */
public class NodeBSearch extends TransitionList
{
    static String getCopyright() {
	return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    public NodeBSearch()
    {
	// Starts with room for 8 transitions.
	super(8);
    }

    NodeBSearch(int s)
    {
	super(s);
    }

    private final int lowerBound(char x)
    {
	int lo=0;
	int hi=size-1;
	while(lo<=hi)
	    {
		int mid=(lo+hi)>>1;
		char c=inChar[mid];
		if(c<x)
		    lo=mid+1;
		else if(c>x)
		    hi=mid-1;
		else
		    return mid;
	    }
	// On a miss, the result encodes the insertion point as -lo-1, which is always negative.
	// Searching for 'e' in b,d,f ends with lo=2 and returns -3.
	return -lo-1;
    }
    private final Node binMatchInChar(char x)
    {
	int lo=0;
	int hi=size-1;
	while(lo<=hi)
	    {
		int mid=(lo+hi)>>1;
		char c=inChar[mid];
		if(c<x)
		    lo=mid+1;
		else if(c>x)
		    hi=mid-1;
		else
		    return outNode[mid];
	    }
	return null;
    }
    public final Node next(CharacterIterator i)
    {
	// The iterator advances only when a transition matched, so a failed lookup leaves its position
	// unchanged.
	Node rc=binMatchInChar(i.current());
	if(rc!=null) i.next();
	return rc;
    }
    public final Node next(char x)
    {
	return binMatchInChar(x);
    }
    public final void process_glosses(GlossProcessor processor)
    {
    }
    public final int addChar(char cInput, int flags, Node output)
	throws DLTException
    {
	int lb=lowerBound(cInput);
	if(lb>=0)
	    { // overwrite out node? only with the replace flag
		// 1073741824 is the value NodeChain labels the replace flag. Any other flags on an
		// existing character throw instead of overwriting.
		if(flags!=1073741824)
		    throw new DLTException(Messages.getString("cannot.replacetransition")); //$NON-NLS-1$
	    }
	else
	    {
		// Decodes the insertion point; addOne is called with that index before the character and
		// target are written there.
		lb= -lb -1;
		addOne(lb);
	    }
	inChar[lb]=cInput;
	outNode[lb]=output;
	return lb;
    }

    public int removeChar(char input, int remove_out)
	throws DLTException {
	int lb=lowerBound(input);
	// remove_out is never consulted, and a missing character throws rather than being ignored.
	if(lb<0) throw new DLTException(Messages.getString("cannot.removetransition")); //$NON-NLS-1$
	removeOne(lb);
	return lb;
    }

    public boolean isFinal(){ return false;}
    public Object getGloss()
    {
	return null;
    }
    public void setGloss(Object o)
    {
	throw new IllegalArgumentException(Messages.getString("cannot.setgloss")); //$NON-NLS-1$
    }
    public int getType()
    {
	return _NetDefs.SORTED_CHARS_PTRS_NODE;
    }
}
