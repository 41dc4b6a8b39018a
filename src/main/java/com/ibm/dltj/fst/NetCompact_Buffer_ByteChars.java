/*
 * Keeps a compact transition table in a big-endian ByteBuffer of four-byte cells, each packing an
 * 8-bit character in its top byte and a 24-bit link in the low bytes. A table is allocated empty
 * or copied from another table with its links rebased, then moved as raw cells by Load and Save.
 */
package com.ibm.dltj.fst;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** all chars in the table are < 256
 */

final class NetCompact_Buffer_ByteChars extends NetCompact_Table {
    	static String getCopyright() {
		return "\n\n(C) Copyright Exampleco 2003, 2007.\n\n";	
    	}

    	static final int  SIGNATURE = 0x1AB4E031;
    	/**
    	 * True only when every character fits the 8-bit field and every link fits the 24-bit
    	 * field, since larger links would be cut by LINK_MASK.
    	 */
    	static boolean acceptable(int size, int max_link) {
    		return (size <= 256 && max_link < (1<<24));
    	}
    	
    	protected ByteBuffer table;

    	private static final int CHAR_SHIFT = 24;
    	private static final int CHAR_MASK_SHIFTED = ((1<<8)-1);
    	private static final int CHAR_MASK = CHAR_MASK_SHIFTED << CHAR_SHIFT;
    	private static final int LINK_MASK = (1<<24)-1;
    	
    	private static final int INDEXMUL = 4; 
    	
    	public NetCompact_Buffer_ByteChars(int size) {
    		table = ByteBuffer.allocate(size * INDEXMUL);
    		table.order(ByteOrder.BIG_ENDIAN);
    	}
    	
    	public NetCompact_Buffer_ByteChars(NetCompact_Table data, int offset, int size) {
    		this(size);
    		
    		int tsize = Math.min(size, data.getSize());
    		for (int i = 0; i < tsize; i++) {
    			int oldLink = data.getChar(i + offset);
    			int newLink = data.getLink(i + offset);
    			// Cells whose character is 4 or more hold node addresses, so they are shifted to
    			// point into the copy, e.g. link 130 copied with offset 100 becomes 30; cells
    			// below 4 keep their value.
    			newLink -= oldLink < 4 ? 0 : offset;
    			
	    		setCell(i, oldLink, newLink);
    		}
    	}
    	
    	public final int getByteSize() { return table.capacity(); }
    	public final int getSize() { return table.capacity() / INDEXMUL; }
    	public final int getMaxChar() { return CHAR_MASK_SHIFTED; }

    	public final int getLink(int position) {
    		return table.getInt((position) * INDEXMUL) & LINK_MASK; 
    	}
    	
    	/**
    	 * Reading one byte suffices because the big-endian layout puts the top eight bits, where
    	 * setCell stores the character, first.
    	 */
    	public final int getChar(int position) {
    		return table.get(position * INDEXMUL) & CHAR_MASK_SHIFTED;
    	}

    	public final void setCell(int position, int out, int link) {
    		table.putInt(position * INDEXMUL, (out << CHAR_SHIFT) & CHAR_MASK | link & LINK_MASK);
    	}

    	public int getTypeSignature() {
    		return SIGNATURE;
    	}
    	
	    /**
	     * Both branches fill getSize() cells in big-endian order, so the stream must hold exactly
	     * the byte count fixed at construction.
	     */
	    public void Load(DataInput in) throws IOException{
	    	if (table.hasArray()) {
	    		in.readFully(table.array());
	    	} else {
	    		for (int i = 0; i < getSize(); i++) {
	    			this.table.putInt(i * INDEXMUL, in.readInt());
	    		}
	    	}
	    }
	    
	    public void Save(DataOutput out) throws IOException {
	    	if (table.hasArray()) {
	    		out.write(table.array());
	    	} else {
	    		for (int i = 0; i < getSize(); i++) {
	    			out.writeInt(this.table.getInt(i * INDEXMUL));
	    		}
	    	}
	    }
	}
