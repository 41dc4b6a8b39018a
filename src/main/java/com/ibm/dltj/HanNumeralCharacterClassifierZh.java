package com.ibm.dltj;

/**
 * <b>Purpose:</b><br>
 * The types of characters.
 * 
 */
final class HanNumeralCharacterClassifierZh implements HanNumeralCharacterClassfier 
{
    /** Returns copyright value. */
    public static final String COPYRIGHT = "\n\n" +
    "(C) Copyright Acme Labs 2003, 2007.\n\n";

    /**
     * This class holds no state, so a single instance can be shared.
     */
    public HanNumeralCharacterClassifierZh()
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
        // Both the ASCII comma and the fullwidth comma count as grouping separators; the
        // normalizer skips them.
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
        // Several dot-like characters, including middle dots and the katakana middle dot, are
        // accepted as the decimal point.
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
        // The digit table is the same as in the Ja classifier apart from the order of cases.
        // Characters not listed return INVALID_NUMBER.
        int result = HanNumeralCharacterClassfier.INVALID_NUMBER;
        switch(c)
        {
            /*
             * 0: ascii, Chinese number, Chinese old number, Fullwidth ascii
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
             * 1: ascii, Chinese number, Chinese old number, Fullwidth ascii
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
             * 2: ascii, Chinese number, Chinese old number, Fullwidth ascii
             */
            case '2':
            case '\uFF12':
            case '\u4E8C':
            case '\u5F0D':
            case '\u5169':
            case '\u8CB3':
            case '\u8CAE':
            case '\u4E24':
            case '\u8D30':
            case '\u5F10':
                result = 2;
                break;
            /*
             * 3: ascii, Chinese number, Chinese old number, Fullwidth ascii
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
             * 4: ascii, Chinese number, Chinese old number, Fullwidth ascii
             */
            case '4':
            case '\uFF14':
            case '\u56DB':
            case '\u8086':
                result = 4;
                break;
            /*
             * 5: ascii, Chinese number, Chinese old number, Fullwidth ascii
             */
            case '5':
            case '\uFF15':
            case '\u4F0D':
            case '\u4E94':
                result = 5;
                break;
            /*
             * 6: ascii, Chinese number, Chinese old number, Fullwidth ascii
             */
            case '6':
            case '\uFF16':
            case '\u516D':
            case '\u9678':
            case '\u9646':
                result = 6;
                break;
            /*
             * 7: ascii, Chinese number, Chinese old number, Fullwidth ascii
             */
            case '7':
            case '\uFF17':
            case '\u4E03':
            case '\u67D2':
                result = 7;
                break;
            /*
             * 8: ascii, Chinese number, Chinese old number, Fullwidth ascii
             */
            case '8':
            case '\uFF18':
            case '\u634C':
            case '\u516B':
                result = 8;
                break;
            /*
             * 9: ascii, Chinese number, Chinese old number, Fullwidth ascii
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
    public int toSmallMultiplierFactor(final char c)
    {
        // These small multipliers are identical to the Ja table.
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
    public long toBigMultiplierFactor(final char c)
    {
        // The big multiplier table differs from Ja: there is no 10^16 entry, and one character is
        // mapped to 10^6 instead of 10^12.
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
            case '\u5104':
            case '\u4EBF':
                result = 100000000;
                break;
            /*
             * Zhao = 10^6
             */
            case '\u5146':
                // This value differs from the Ja classifier's 10^12 for the same character, so a
                // number containing it depends on the chosen language.
                result = 1000000;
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
        // Unlike Ja, only one character is mapped to 20 here.
        int result = HanNumeralCharacterClassfier.INVALID_NUMBER;
        switch(c)
        {
            /*
             * Nijyuu
             */
            case '\u5EFF':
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
