/*
 * Defines the cell table behind NodeCompact automata. Each cell packs one input character and one
 * link, and the four concrete formats trade cell width against the ranges they can hold.
 * CreateTable builds an empty table of a known format and size, which Load then fills, so a reader
 * must know both the signature and the size before loading. createTableCopy picks a format that
 * fits and moves a window of cells into it.
 */
package com.ibm.dltj.fst;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Table for NodeCompact automata
 */

abstract class NetCompact_Table extends NetCompact_Consts
{
    static String getCopyright() {
	return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    public abstract int getByteSize();
    public abstract int getSize();
    public abstract int getMaxChar();
    public abstract int getLink(int x);
    public abstract int getChar(int x);
    public static final NetCompact_Table CreateTable(int typeSignature, int size)
    {
	NetCompact_Table rc=null;
	// An unrecognized signature falls through every branch and returns null, so callers must check
	// the result.
	if(typeSignature==NetCompact_Table_ByteChars.SIGNATURE)
	    rc=new NetCompact_Table_ByteChars(size);
	else if(typeSignature==NetCompact_Table_nBitChars.SIGNATURE)
	    rc=new NetCompact_Table_nBitChars(size);
	else if(typeSignature==NetCompact_Table_Division.SIGNATURE)
	    rc=new NetCompact_Table_Division(size);
	else if(typeSignature==NetCompact_Table_Generic.SIGNATURE)
	    rc=new NetCompact_Table_Generic(size);
	return rc;
    }
    public abstract int getTypeSignature();
    public abstract void Load(DataInput dis) throws IOException;
    public abstract void Save(DataOutput dos) throws IOException;
    public abstract void setCell(int i,int input,int link);
    /**
     * Character 0 marks an empty cell, which is why unassign writes 0 into both the character and
     * the link.
     */
    public final boolean isAssigned(int i)
    {
	return (getChar(i)!=0);
    }
    public final void unassign(int i)
    {
	setCell(i,0,0);
    }
    public static final NetCompact_Table createTableCopy(NetCompact_Table original, int start, int maxChar, int size)
    {
	// Formats are tried in order: ByteChars, nBitChars, Division, then Generic. The final else
	// returns Generic, so a table is always produced.
	if(NetCompact_Table_ByteChars.acceptable(maxChar,size))
	    return new NetCompact_Table_ByteChars(original,start,size);
	else if(NetCompact_Table_nBitChars.acceptable(maxChar,size))
	    return new NetCompact_Table_nBitChars(original,start,size);
	else if(NetCompact_Table_Division.acceptable(maxChar,size))
	    return new NetCompact_Table_Division(original,start,size);
	else
	    return new NetCompact_Table_Generic(original,start,size);
    }
}
