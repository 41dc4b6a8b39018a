/*
 * Models a state reached through a fixed run of characters that leads to a single target node.
 * next consumes the whole run from a CharacterIterator, or restores the start index and returns
 * null. nextRestricted does the same under a limit on the number of characters read, and match
 * only counts the matching prefix. add fills or retargets the run from an iterator. Lookup by a
 * single character through next(char) always yields null, and addChar always throws.
 */
package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.Messages;

import java.text.CharacterIterator;

/**
 * A state which can be reached through a chain of more than one character
 */

class NodeChain implements WritableNode
{
    static String getCopyright() {
	return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    /**
     * The characters of the run, matched in order.
     */
    char[] inChar;
    /**
     * The one target reached after the full run matches.
     */
    Node outNode;
    NodeChain()
    {
	this.inChar=null;
    }
    NodeChain(int n)
    {
	this.inChar=new char[n];
    }
    public final Node next(CharacterIterator x)
    {
	int mpos=x.getIndex();
	// The iterator advances once per matched character. With an empty run the loop never executes,
	// and outNode is returned without consuming any input.
	for(int i=0;i<inChar.length;i++,x.next())
	    if(x.current()!=inChar[i])
		{
		    x.setIndex(mpos);
		    return null;
		}
	// x is matched at this: return rest
	return outNode;
    }
    public final Node nextRestricted(CharacterIterator x, int maxchars)
    {
	// A zero limit fails immediately. For example, with run "abc", limit 2 and input "abcd", a and
	// b match, the limit reaches zero, and the length check below fails.
	if(maxchars==0) return null;
	int mpos=x.getIndex();
	int i=0;
	while(i<inChar.length && maxchars!=0)
	    {
		if(x.current()!=inChar[i])
		    {
			x.setIndex(mpos);
			return null;
		    }
		i++;maxchars--;x.next();
	    }
	// Running out of the limit before the chain ends yields null and rewinds the iterator
	// to the start position.
	if(i<inChar.length)
	    {
		x.setIndex(mpos);
		return null;
	    }
	return outNode;
    }
    /**
     * @return matched chars (note: does not move char iterator)
     */
    final int match(CharacterIterator x)
    {
	int mpos=x.getIndex();
	int i=0;
	// Counts matching characters until the run ends or the input differs; for run "abc" on input
	// "abx" it returns 2, then restores the index.
	while(i<inChar.length && inChar[i]==x.current())
	    {
		i++; x.next();
	    }
	x.setIndex(mpos);
	return i;
    }
    public final Node next(char x)
    {
	return null;
    }
    public final int num_trans()
    {
	return 1;
    }
    public final Node get_trans(int i)
    {
	if(i==0)
	    return outNode;
	else
	    throw new ArrayIndexOutOfBoundsException();
    }
    public char get_char(int i)
    {
	return inChar[i];
    }
    public String get_chars(int i)
    {
	// Returns the whole run, whatever the value of i.
	return new String(inChar);
    }
    public final void set_trans(int i,Node target)
    {
	if(i==0)
	    outNode=target;
	else
	    throw new ArrayIndexOutOfBoundsException();
    }
    public final void process_glosses(GlossProcessor processor) throws DLTException
    {
    }
    public int addChar(char cInput,int flags,Node outNode)
	throws DLTException
    {
	// replace flag
	if(flags==1073741824)
	    {
		// Under the replace flag the target is set, but the method throws in every case, so the
		// retarget persists even though the caller sees an error.
		this.outNode=outNode;
	    }
	throw new DLTException(Messages.getString("notimplement")); //$NON-NLS-1$
    }

    public int removeChar(char cInput, int remove_out)
	throws DLTException
    {
	throw new DLTException(Messages.getString("cannot.removechar")); //$NON-NLS-1$
    }

    public Node dupRemoveChar(char cInput) throws DLTException {
	throw new DLTException(Messages.getString("cannot.dupremove")); //$NON-NLS-1$
    }

    public int num_chars()
    {
	return inChar.length;
    }
    public boolean isFinal(){ return false;}
    public void copy(Node toCopy)
    {
	if(toCopy instanceof NodeChain)
	    {
		NodeChain tc=(NodeChain)toCopy;
		this.outNode=tc.outNode;
		// The characters are copied into a new array, while the target node is shared with the
		// source.
		this.inChar=new char[tc.inChar.length];
		System.arraycopy(tc.inChar,0,inChar,0,inChar.length);
	    }
	else throw(new IllegalArgumentException(Messages.getString("cannot.copy"))); //$NON-NLS-1$
    }
    public int add(CharacterIterator i,
		   int charsRemaining,int flags,Node newNode)
 throws DLTException
    {
	switch(flags)
	    {
	    case -2147483648: // clear flag
	    case 0:
		{
		    // Reuses the existing array only when its length already equals charsRemaining.
		    if(inChar==null || charsRemaining!=inChar.length)
			inChar=new char[charsRemaining];
		    int j;
		    for(j=0;j<charsRemaining;j++)
			{
			    char c=i.current();
			    // Reaching DONE stops the copy early. The return value is the count not consumed,
			    // so charsRemaining 5 with input "abc" returns 2.
			    if(c==CharacterIterator.DONE)
				break;
			    else
				{
				    inChar[j]=c;
				    i.next();
				}
			}
		    charsRemaining-=j;
		    outNode=newNode;
		    return charsRemaining;
		}
	    case 1073741824: // replace flag
		{
		    int j;
		    // Each iterator character must equal the run. A mismatch throws with the iterator
		    // already advanced past the matched part, and success returns 0.
		    for(j=0;j<inChar.length;j++)
			{
			    char c=i.current();
			    if(c!=inChar[j])
				throw new DLTException(Messages.getString("cannot.replacestring")); //$NON-NLS-1$
			    else
				{
				    i.next();
				}
			}
		    outNode=newNode;
		    return 0;
		}
	    default:
		// Any flags other than clear, zero and replace throw.
		throw new DLTException(Messages.getString("error.hintvalue"));
	    }
    }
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
	return _NetDefs.CHAINED_CHARS_NODE;
    }
    public void deallocate(){
    }
    public void dispose(){
    }
}
