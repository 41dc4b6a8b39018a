package com.ibm.dltj;

import java.text.CharacterIterator;

/**
 * Implementations report whether a candidate string may be offered as a suggestion; the Japanese
 * comments describe this as excluding never_suggest entries.
 */
public interface ISuggestionValidator
{
	/** Returns copyright value. */
	public static final String COPYRIGHT = "\n\n" +
		"(C) Copyright Acme Labs 2003, 2007.\n\n";

	/**
	 * ある文字列が never_suggest でないかを判定する
	 * 
	 * @param str
	 *            確認文字列
	 * @return true - str は never_suggest ではない
	 *         false - str は never_suggest である
	 */
	public boolean isValidSuggestion ( final String str ) throws DLTException;

	/**
	 * ある character iterator の 文字列が never_suggest でないかを判定する
	 * 
	 * @param iterator
	 *            確認文字列をもつcharacter iteratorのインスタンス
	 * @return true - str は never_suggest ではない
	 *         false - str は never_suggest である
	 */
	public boolean isValidSuggestion ( final CharacterIterator iterator ) throws DLTException;
}
