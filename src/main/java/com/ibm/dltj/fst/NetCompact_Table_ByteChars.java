/*
 * Packs each cell into one int, with the character in the top 8 bits and the link in the low 24
 * bits, and serializes the array as one int per cell. getChar shifts before it masks, so a
 * character with its high bit set does not come back sign-extended.
 */
package com.ibm.dltj.fst;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

final class  NetCompact_Table_ByteChars extends NetCompact_Table
{
    static String getCopyright() {
	return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
    }

    static final int SIGNATURE=0x1ab4e031;

    // iff size<=256 && maxlink<2^24
    static boolean acceptable(int size, int maxlink)
    {
	// Returns true only when the first argument is at most 256 and the second is below 2^24, the
	// width of the link field.
	return (size<=(1<<8) && maxlink<(1<<24));
    }	
    protected final int[] table;
    private static final int CHAR_SHIFT=24;
    private static final int CHAR_MASK_SHIFTED=0xff;
    private static final int CHAR_MASK=(CHAR_MASK_SHIFTED<<CHAR_SHIFT);
    private static final int LINK_MASK=(1<<CHAR_SHIFT)-1;
    public NetCompact_Table_ByteChars(int size)
    {
	table=new int[size];
    }
    public NetCompact_Table_ByteChars(NetCompact_Table cpy,int offset,int sz)
    {
	this(sz);
	// Copies at most sz cells, starting at offset in the source. Subtracting offset from ordinary
	// links makes them relative to the new table, so with offset 100 a link of 150 becomes 50.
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
	return (table[i]>>CHAR_SHIFT)&CHAR_MASK_SHIFTED;
    }
    public final void setCell(int i,int c,int link)
    {
	// Bits outside each field are masked away, so setCell(i, 0x41, 0x123) stores 0x41000123, and
	// an oversized link loses its high bits.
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
