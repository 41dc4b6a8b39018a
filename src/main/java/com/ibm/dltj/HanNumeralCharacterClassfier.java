package com.ibm.dltj;

/**
 * <b>Purpose:</b><br>
 * The types of characters.
 * 
 */
interface HanNumeralCharacterClassfier 
{
  /** Returns copyright value. */
  public static final String COPYRIGHT = "\n\n" +
    "(C) Copyright Acme Labs 2003, 2007.\n\n";

  /**
   * This value means the character has no corresponding value.
   */
  public static final int INVALID_NUMBER = -1;

  /**
   * Returns whether the character is comma or not.
   *  
   * @param ch the character want to know.
   * @return true if the character is comma.
   * @todo create unit test case.
   */  
  public abstract boolean isComma(char ch);
  
  /**
   * Returns whether the character is point or not.
   *  
   * @param ch the character want to know.
   * @return true if the character is point.
   * @todo create unit test case.
   */  
  public abstract boolean isPoint(char ch);

  /**
   * character radix. <br>
   *  
   * @param ch character want to check.
   * @return a normalized numeric value corresponds to the character.
   *         If the character has not corresponded value, -1.
   * @todo create unit test case.
   */  
  public abstract int toRadix(char ch);

  /**
   * Unit. <br>
   *  
   * @param ch character want to check.
   * @return value of the character. If the character has not corresponded value, -1.
   * @todo create unit test case.
   */  
  public abstract int toSmallMultiplierFactor(char ch);

  /**
   * Mega, Giga, Tera, ... <br>
   * 
   * @param ch character want to check.
   * @return value of the character. If the character has not corresponded value, -1.
   * @todo create unit test case.
   */  
  public abstract long toBigMultiplierFactor(char ch);
  
  
  /**
   * Tens. <br>
   *  
   * @param ch character want to check.
   * @return value of the character. If the character has not corresponded value, -1.
   */  
  public abstract int toTensMultiple(char ch);
}
