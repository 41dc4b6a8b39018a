/*
 * Packs each cell into one int, with the link in the low bits and the character in the remaining
 * high bits. The split is chosen from the table size at construction: the link field is just wide
 * enough to index the table, and every bit left over goes to the character.
 */
package com.ibm.dltj.fst;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

final class  NetCompact_Table_nBitChars extends NetCompact_Table
{
    static String getCopyright() {
	return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    static final int SIGNATURE=0x1ab4e122;
    // iff the bits needed for size+1 and for maxlink fit in 32 bits
    static boolean acceptable(int size, int maxlink)
    {
	// lg1 counts the bits needed for values up to the first argument, and lg2 the bits needed to
	// cover the second. For arguments 1000 and 5000 they are 10 and 13, and 23 fits within 32.
	int lg1=0,lg2=0;
	for(;(1l<<lg1)<size+1;)lg1++;
	for(;(1l<<lg2)<maxlink;)lg2++;
	return (lg1+lg2<=32);
    }
    
    protected int[] table;
    private final int CHAR_SHIFT;
    private final int CHAR_MASK_SHIFTED;
    private final int CHAR_MASK;
    private final int LINK_MASK;
    public NetCompact_Table_nBitChars(int size)
    {
	table=new int[size];
	int lg1=0;
	// CHAR_SHIFT is the smallest exponent with 2^CHAR_SHIFT >= size. A size of 1000 gives 10, so
	// LINK_MASK is 1023 and the character occupies the top 22 bits, masked by 2^22-1.
	for(;(1l<<lg1)<size;)lg1++;
	CHAR_SHIFT=lg1;
	CHAR_MASK_SHIFTED=(1<<(32-CHAR_SHIFT))-1;
	CHAR_MASK=(CHAR_MASK_SHIFTED<<CHAR_SHIFT);
	LINK_MASK=(1<<CHAR_SHIFT)-1;
    }
    public NetCompact_Table_nBitChars(NetCompact_Table cpy,int offset,int sz)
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
	return CHAR_MASK_SHIFTED;
    }
    public final int getLink(int i)
    {
	return table[i]&LINK_MASK;
    }
    public final int getChar(int i)
    {
	// The arithmetic shift may copy in sign bits, and the mask drops them, so characters that use
	// the top bit read back as positive values.
	return (table[i]>>CHAR_SHIFT)&CHAR_MASK_SHIFTED;
    }
    public final void setCell(int i,int c,int link)
    {
	// Out-of-range parts are cut off by the masks rather than rejected.
	table[i]=((c<<CHAR_SHIFT)&CHAR_MASK)|(link&LINK_MASK);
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
