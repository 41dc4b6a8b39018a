/*
 * Holds each cell as three 16-bit chars: the link's low half, the link's high half, and the
 * character. Links therefore span the full 32-bit int, while characters are limited to 0xffff.
 * Load and Save move every char through DataInput and DataOutput at two bytes per char, and
 * getByteSize matches this at six bytes per cell.
 */
package com.ibm.dltj.fst;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

final class NetCompact_Table_Generic extends NetCompact_Table
{
    static String getCopyright() {
	return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    static final int SIGNATURE=0x1ab4e042;

    // acceptable for any non-negative values
    static boolean acceptable(int size, int maxlink)
    {
	// Accepts any pair of non-negative values, with no upper bound on either.
	return (size>=0 && maxlink>=0);
    }

    protected char[] table;
    protected static final int NODE_SIZE=3;

    private final int size;

    public NetCompact_Table_Generic(int size)
    {
	table =new char[size*NODE_SIZE];
	this.size=size;
    }
    public NetCompact_Table_Generic(NetCompact_Table cpy,int offset,int sz)
    {
	this(sz);
	for(int i=0;i<Math.min(sz,cpy.getSize());i++)
	    {
		int c=cpy.getChar(i+offset);
		// links of the reserved characters below 4 are not relocated
		setCell(i,c,cpy.getLink(i+offset)-(c<4?0:offset));
	    }
    }
    public final int getByteSize()
    {
	return size*NODE_SIZE*2;
    }
    public final int getSize()
    {
	return size;
    }
    public final int getMaxChar()
    {
	return 0xffff;
    }
    public final int getLink(int i)
    {
	// Both halves are masked to 16 bits before being joined, so a link 0x12345 stored as 0x2345
	// and 0x0001 reads back as 0x12345.
	return (((int)table[i*NODE_SIZE])&0xffff)|((((int)table[i*NODE_SIZE+1])&0xffff)<<16);
    }
    public final int getChar(int i)
    {
	return (((int)table[i*NODE_SIZE+2])&0xffff);
    }
    public final void setLink(int i,int link)
    {
	// Each char cast keeps only 16 bits of its half. Because the right shift is arithmetic, a link
	// of -1 is stored as 0xffff twice and reads back as -1.
	table[i*NODE_SIZE]=(char)link;
	table[i*NODE_SIZE+1]=(char)(link>>16);
    }
    public final void clearLink(int i)
    {
	setLink(i,0);
    }
    /**
     * Link 0 is the same value that clearLink writes and that unassign stores for an empty cell.
     */
    public final int getDeadLink(){return 0;}
    public final void setChar(int i,int c)
    {
	table[i*NODE_SIZE+2]=(char)c;
    }
    public int getTypeSignature(){ return SIGNATURE;}

    public void Load(DataInput dis) throws IOException
    {
	for(int i=0;i<table.length;i++) table[i]=dis.readChar();
    }
    public void Save(DataOutput dos) throws IOException
    {
	for(int i=0;i<table.length;i++) dos.writeChar(table[i]);
    }

    public void setCell(int i,int c,int link)
    {
	setChar(i,c);
	setLink(i,link);
    }

};
