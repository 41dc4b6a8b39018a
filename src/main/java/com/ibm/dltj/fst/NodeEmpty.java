package com.ibm.dltj.fst;

import com.ibm.dltj.GlossProcessor;

import java.text.CharacterIterator;

public abstract class NodeEmpty implements WritableNode
{
    static String getCopyright() {
	return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    public Node next(char cInput){return null;}
    public Node next(CharacterIterator i){return null;}
    public char get_char(int i){return '\u0000';}
    public String get_chars(int i){ return "";} //$NON-NLS-1$
    public int num_trans(){return 0;}
    public int num_chars(){return 1;}
    public Node get_trans(int i){return null;}
    public void set_trans(int i,Node target){}
    public void process_glosses(GlossProcessor processor){}
    public int addChar(char cInput,int flags,Node outNode){return 0;}
    public int removeChar(char cInput, int remove_out){return 0;}
    public void copy(Node other){}
    public int add(CharacterIterator i,
		   int charsRemaining, int flags,Node newNode)
    {
	return 0;
    }
    public Object getGloss()
    {
	return null;
    }
    public void setGloss(Object o)
    {
    }
    public boolean isFinal(){ return false;}

    public Node nextRestricted(CharacterIterator i, int max) {
	return null;
    }

    public int getType() { return 9;}

    public Node dupRemoveChar(char cInput) {
	return null;
    }
    public void deallocate(){
    }
    public void dispose(){
    }
}
