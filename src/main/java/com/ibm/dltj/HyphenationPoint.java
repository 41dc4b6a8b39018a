/*
 * Holds one hyphenation point as an immutable value: a position, a type code and the word it
 * belongs to, with the word interned so equal words share one string.
 */
package com.ibm.dltj;

/**
 * <b>Purpose:</b><br>
 * The point to hyphenate.
 * <br>
 */
public class HyphenationPoint 
{
	private final int position;
	private final int type;
	private final String word;
	

  	static String copyright() {
        return "\n\n" +
        "(C) Copyright Acme Labs 2003, 2007.\n\n";
    }

  	
	public HyphenationPoint(int position, int type, String word) 
	{
		this.position = position;
		this.type = type;
		this.word = word.intern();
	}
	
	
	public int getPosition() 
	{
		return this.position;
	}

	
	public int getType() 
	{
		return this.type;
	}

	
	public String getWord() 
	{
		return this.word;
	}
	
	}
