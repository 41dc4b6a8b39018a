package com.ibm.dltj;

/**
 * <b>Purpose:</b><br>
 * The types of characters.
 */
final class HanNumeralCharacterClassifierJa implements HanNumeralCharacterClassfier 
{
  /** Returns copyright value. */
  public static final String COPYRIGHT = "\n\n" +
    "(C) Copyright Acme Labs 2003, 2007.\n\n";

  /**
   * This class holds no state, so a single instance can be shared.
   */
  public HanNumeralCharacterClassifierJa()
  {
  }

  /**
   * Returns whether the character is comma or not.
   *  
   * @param ch the character want to know.
   * @return true if the character is comma.
   * @todo create unit test case.
   */  
  public boolean isComma(char c)
  {
    // Both the ASCII comma and the fullwidth comma count as grouping separators; the normalizer
    // skips them.
    boolean result = false;
    switch(c)
    {
      case ',':
      case '\uFF0C':
        result = true;
        break;
      default:
    }
    return result;
  }

  /**
   * Returns whether the character is point or not.
   *  
   * @param ch the character want to know.
   * @return true if the character is point.
   * @todo create unit test case.
   */  
  public boolean isPoint(char c)
  {
    // Several dot-like characters, including middle dots and the katakana middle dot, are accepted
    // as the decimal point.
    boolean result = false;
    switch(c)
    {
      case '\u0589':
      case '\u30FB':
      case '.':
      case '\uFF0E':
      case '\u00B7':
        result = true;
        break;
      default:
    }
    return result;
  }

  /**
   * character radix. <br>
   *  
   * @param ch character want to check.
   * @return a normalized numeric value corresponds to the character.
   *         If the character has not corresponded value, -1.
   * @todo create unit test case.
   */  
  public int toRadix(char c)
  {
    // Each case maps ASCII, fullwidth and CJK forms of a digit to 0-9. Any character not listed
    // returns INVALID_NUMBER, which the normalizer uses to try the next character class.
    int result = HanNumeralCharacterClassfier.INVALID_NUMBER;
    switch(c)
    {
      /*
       * 0: ascii, Japanese number, Japanese old number, Fullwidth ascii
       */
      case '0':
      case '\uFF10':
      case '\u3007':
      case '\u25CB':
      case '\u25EF':
      case '\u96F6':
        result = 0;
        break;
      /*
       * 1: ascii, Japanese number, Japanese old number, Fullwidth ascii
       */
      case '1':
      case '\uFF11':
      case '\u58F9':
      case '\u58F1':
      case '\u5F0C':
      case '\u4E00':
        result = 1;
        break;
      /*
       * 2: ascii, Japanese number, Japanese old number, Fullwidth ascii
       */
      case '2':
      case '\uFF12':
      case '\u4E8C':
      case '\u5F0D':
      case '\u5F10':
      case '\u8CAE':
      case '\u8CB3':
      case '\u8D30':
      case '\u5169':
      case '\u4E24':
        result = 2;
        break;
      /*
       * 3: ascii, Japanese number, Japanese old number, Fullwidth ascii
       */
      case '3':
      case '\uFF13':
      case '\u4E09':
      case '\u53C1':
      case '\u53C3':
      case '\u53C2':
      case '\u5F0E':
        result = 3;
        break;
      /*
       * 4: ascii, Japanese number, Japanese old number, Fullwidth ascii
       */
      case '4':
      case '\uFF14':
      case '\u56DB':
      case '\u8086':
        result = 4;
        break;
      /*
       * 5: ascii, Japanese number, Japanese old number, Fullwidth ascii
       */
      case '5':
      case '\uFF15':
      case '\u4F0D':
      case '\u4E94':
        result = 5;
        break;
      /*
       * 6: ascii, Japanese number, Japanese old number, Fullwidth ascii
       */
      case '6':
      case '\uFF16':
      case '\u516D':
      case '\u9678':
      case '\u9646':
        result = 6;
        break;
      /*
       * 7: ascii, Japanese number, Japanese old number, Fullwidth ascii
       */
      case '7':
      case '\uFF17':
      case '\u4E03':
      case '\u67D2':
        result = 7;
        break;
      /*
       * 8: ascii, Japanese number, Japanese old number, Fullwidth ascii
       */
      case '8':
      case '\uFF18':
      case '\u634C':
      case '\u516B':
        result = 8;
        break;
      /*
       * 9: ascii, Japanese number, Japanese old number, Fullwidth ascii
       */
      case '9':
      case '\uFF19':
      case '\u7396':
      case '\u4E5D':
        result = 9;
        break;
      default:
    }
    return result;
  }

  /**
   * Multiplicates <br>
   *  
   * @param ch character want to check.
   * @return value of the character. If the character has not corresponded value, -1.
   * @todo create unit test case.
   */  
  public int toSmallMultiplierFactor(char c)
  {
    // Small multipliers scale the digit before them and are added within a group below ten
    // thousand.
    int result = HanNumeralCharacterClassfier.INVALID_NUMBER;
    switch(c)
    {
        /*
         * Sen
         */
        case '\u4EDF':
        case '\u5343':
            result = 1000;
            break;
        /*
         * Hyaku
         */
        case '\u4F70':
        case '\u767E':
            result = 100;
            break;
        /*
         * Jyu
         */
        case '\u5341':
        case '\u62FE':
            result = 10;
            break;
        default:
    }
    return result;
  }  

  /**
   * Mega, Giga, Tera, ... <br>
   * 
   * @param ch character want to check.
   * @return value of the character. If the character has not corresponded value, -1.
   * @todo create unit test case.
   */  
  public long toBigMultiplierFactor(char c)
  {
    // Big multipliers scale everything accumulated so far. The Ja values go up to 10^16, which
    // still fits in a long.
    long result = HanNumeralCharacterClassfier.INVALID_NUMBER;
    switch(c)
    {
        /*
         * Man
         */
        case '\u4E07':
        case '\u842C':
            result = 10000;
            break;
        /*
         * Oku
         */
        case '\u4EBF':
        case '\u5104':
            result = 100000000;
            break;
        /*
         * Chou
         */
        case '\u5146':
            // In this table this character is 10^12. The Zh classifier maps the same character to
            // 10^6, so results depend on which classifier is used.
            result = 1000000000000L;
            break;
        /*
         * Kei
         */
        case '\u4EAC':
            result = 10000000000000000L;
            break;
        default:
    }
    return result;
  }
  
  /**
   * Tens. <br>
   *  
   * @param ch character want to check.
   * @return value of the character. If the character has not corresponded value, -1.
   * @todo create unit test case.
   */  
  public int toTensMultiple(final char c)
  {
    // Each of these characters is a complete multiple of ten and is added as-is, with no digit
    // before it.
    int result = HanNumeralCharacterClassfier.INVALID_NUMBER;
    switch(c)
    {
        /*
         * Nijyuu
         */
        case '\u5EFF':
        case '\u5FF5':
            result = 20;
            break;
        /*
         * Sanjyuu
         */
        case '\u5345':
            result = 30;
            break;
        /*
         * Yonjyuu
         */
        case '\u534C':
            result = 40;
            break;
        default:
    }
    return result;
  }
}
