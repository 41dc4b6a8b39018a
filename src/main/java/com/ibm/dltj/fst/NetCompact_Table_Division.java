/*
 * Stores each cell as the single number char*size+link, held in an int that is read as unsigned.
 * The link range is therefore the table size, and the character range is whatever remains of 2^32.
 * getLink and getChar recover the two parts with unsigned modulo and division by the size.
 */
package com.ibm.dltj.fst;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

final class  NetCompact_Table_Division extends NetCompact_Table
{
    static String getCopyright() {
	return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    static final int SIGNATURE=0x1ab4e244;
    /**
     * Masking with 0xffffffffL widens the int to its unsigned value first, so cells above 2^31
     * still divide correctly.
     */
    static final int safemod(int x,int y){ return ((int)(((x)&0xffffffffl)%y));}
    static final int safediv(int x,int y){ return ((int)(((x)&0xffffffffl)/y));}

    // iff (size+1)*maxlink<=2^32
    static boolean acceptable(int size, int maxlink)
    {
	// The product is taken in long so it cannot overflow; for example, arguments 1000 and 4000000
	// give 4004000000, which fits within 2^32.
	return ((long)(size+1)*maxlink<=(1L<<32));
    }

    protected int[] table;
    private final int MULTIPLIER;
    private final int MAX_CHAR;

    public NetCompact_Table_Division(int size)
    {
	table =new int[size];
	this.MULTIPLIER=size;
	if(size!=0)
	    this.MAX_CHAR=((int)((1l<<32)/MULTIPLIER))-1;
	else
	    this.MAX_CHAR=-1;
    }
    public NetCompact_Table_Division(NetCompact_Table cpy,int offset,int sz)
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
	return table.length*4;
    }
    public final int getSize()
    {
	return table.length;
    }
    public final int getMaxChar()
    {
	return MAX_CHAR;
    }
    public final int getLink(int i)
    {
	return safemod(table[i],MULTIPLIER);
    }
    public final int getChar(int i)
    {
	return safediv(table[i],MULTIPLIER);
    }
    public final void setCell(int i,int c,int link)
    {
	// With assertions enabled, these enforce 0<=c<=MAX_CHAR and 0<=link<size. With size 10, c=5
	// and link=3 store 53, which reads back as 53/10=5 and 53%10=3.
	assert c>=0;
	assert c<=MAX_CHAR;
	assert link>=0;
	assert link<MULTIPLIER;
	table[i]=(c*MULTIPLIER+link);
    }
    public int getTypeSignature(){ return SIGNATURE;}

    public void Load(DataInput dis) throws IOException
    {
	for(int i=0;i<table.length;i++) table[i]=dis.readInt();
    }
    public void Save(DataOutput dos) throws IOException
    {
	for(int i=0;i<table.length;i++) dos.writeInt(table[i]);
    }
}
