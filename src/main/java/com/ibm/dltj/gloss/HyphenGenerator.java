package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;

import java.util.List;

/**
 * interface for getting hyphenation points
 */
public interface HyphenGenerator {
  static final String COPYRIGHT = "\n\n(C) Copyright Acme Software 2003, 2007.\n\n";

  /**
   * arguments as in getHyphenationPoints(StringBuffer) but word passed as string
   */
  public List getHyphenationPoints(String word) throws DLTException;

  /**
   * Returns a List of the hyphenation points of 'word', each one holding the word with the
   * hyphen character inserted at that point.
   * 
   * @param word
   *          a StringBuffer storing a single word whose hyphenation points you wish to discover.
   * @return a java.util.List of hyphenation points; positions are indices into word starting
   *         from [0].
   */
  public List getHyphenationPoints(StringBuffer word) throws DLTException;

  /**
   * returns a list of all possible hyphenation points, without the hyphenated word text
   */
  public List getHyphenationPoints() throws DLTException;

  /**
   * As getHyphenationPoints(StringBuffer), with all positions shifted by the given offset.
   * 
   * @param word
   *          a StringBuffer storing the word whose hyphenation points you wish to discover.
   * @param offset
   *          the index in word at which the counting of positions starts.
   * @return a java.util.List of hyphenation points.
   */
  public List getHyphenationPoints(StringBuffer word, int offset) throws DLTException;
}
