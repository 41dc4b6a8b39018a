package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.Messages;

import java.text.CharacterIterator;

/**
 * A node with a gloss: useful base for nodes that are final.
 */
abstract class NodeBaseGloss implements WritableNode
{
    static String getCopyright() {
	return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    Object gloss;
    public final Object getGloss()
    {
	return gloss;
    }
    public final void setGloss(Object g)
    {
	gloss=g;
    }
    public final void process_glosses(GlossProcessor processor)
	throws DLTException
    {
	gloss=processor.process(gloss);
    }
    public final int num_chars()
    {
	return 0;
    }
    public final boolean isFinal()
    {
	return true;
    }

    //
    // Methods which most final nodes dont implement...
    //
    public  Node next(CharacterIterator i)
    {
	return null;
    }
    public Node next(char c) {
	return null;
    }
    public int num_trans()
    {
	return 0;
    }
    public Node get_trans(int i)
    {
	return null;
    }

    public void set_trans(int i,Node target)
    {
    }

    public int addChar(char cInput,int flags,Node outNode)
	throws DLTException
    {
	throw new DLTException(Messages.getString("cannot.addtransition")); //$NON-NLS-1$
    }

    public int removeChar(char cInput, int remove_out)
	throws DLTException
    {
	throw new DLTException(Messages.getString("cannot.removefinal")); //$NON-NLS-1$
    }

    public Node dupRemoveChar(char cInput) throws DLTException {
	throw new DLTException(Messages.getString("cannot.dupremove")); //$NON-NLS-1$
    }

    public char get_char(int i){ return '\u0000';}
    public String get_chars(int i){ return "";} //$NON-NLS-1$
    public void deallocate(){
    }
    public void dispose(){
    }
}
