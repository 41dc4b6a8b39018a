package com.ibm.dltj;

import java.text.CharacterIterator;

/**
 * <em>Purpose:</em><br>
 * consideration which type of numerals occurs word.
 * 
 * @see {@link com.ibm.dltj.HanNumeralCharacterNormalizer}
 * @see {@link com.ibm.dltj.HanNumeralCharacterClassifierJa}
 * @see {@link com.ibm.dltj.HanNumeralCharacterClassifierZh}
 */
final class HanNormalizer
{
    /** Returns copyright value. */
    public static final String COPYRIGHT = "\n\n" +
        "(C) Copyright Acme Labs 2003, 2007.\n\n";

    /** Zero digit. */
    private static final String ZERO = "0";

    /** Separator between year, month and day. */
    private static final String HYPHEN = "-";

    /** Eras which can be converted a year. */
    private static final String ERA[] =
    {
        "\u6c11\u56fd",
        "\u6c11\u570b",
        "\u660e\u6cbb",
        "\u5927\u6b63",
        "\u662d\u548c",
        "\u5e73\u6210"
    };

    /** Year bases for ERA[]. */
    private static final int ERA_YEAR[] =
    {
        1912,
        1912,
        1868,
        1912,
        1926,
        1989
    };

    /** Represents that a token is CJK number. */
    public static final int NUMBER = 1;

    /** Represents that a token is Latin1 Date. */
    public static final int ALNUM_DATE = 2;

    /** Represents that a token is CJK Date. */
    public static final int HAN_DATE = 3;

    /** The normalizer for a CJK number. */
    private final HanNumeralCharacterNormalizer normalizer;


    /**
     * Constructor of the object.<br>
     * 
     * @param classfier a character classifier which has same language feature as specified document.
     */
    public HanNormalizer(final HanNumeralCharacterClassfier classfier)
    {
        normalizer = new HanNumeralCharacterNormalizer(classfier);
    }

    /**
     * Normalize. <br>
     *  
     * @param iterator a character iterator for reading document.
     * @param begin begin index of the token.
     * @param end end index of the token.
     * @param type type of the token.
     * @return normalized string of the token.
     */
    public final String normalize(
        final CharacterIterator iterator, 
        final int begin, 
        final int end, 
        final int type)
    {
        // Dispatches on the token type; any unknown type falls back to number normalization, so a
        // bad type code never yields null from here.
        String result;
        switch (type)
        {
            case NUMBER:
                result = normalizeNumber(iterator, begin, end);
                break;
            case ALNUM_DATE:
                result = normalizeAlnumDate(iterator, begin, end);
                break;
            case HAN_DATE:
                result = normalizeHanDate(iterator, begin, end);
                break;
            default:
                result = normalizeNumber(iterator, begin, end);
        }
        return result;
    }


    /**
     * Normalized a number. <br>
     * 
     * @param iterator a character iterator for a document.
     * @param begin begin index of a number.
     * @param end end index of a number.
     * @return normalized number.
     * @todo create unit test case.
     */  
    final String normalizeNumber(CharacterIterator iterator, int begin, int end)
    {
        return normalizer.normalize(iterator, begin, end);
    }

    /**
     * escape a date written in Chinese or Japanese.
     * 
     * @param iterator a character iterator for a document. 
     * @param begin begin index of a date
     * @param end end index of a date.
     * @return a escaped date.
     * @todo create unit test case.
     */  
    final String normalizeHanDate(CharacterIterator iterator, int begin, int end)
    {
        /*
         * The result is formatted as yyyy-mm-dd
         */ 
        int index = iterator.getIndex();
        // The number normalizer repositions the iterator itself; the caller's position is saved
        // above and restored on both exit paths.
        iterator.setIndex(begin);
        StringBuffer buffer = new StringBuffer();
        // Numerals are converted first, so the date parser below only sees Arabic digits next to
        // the year, month and day markers.
        String str = normalizer.normalize(iterator, begin, end);

        /*
         * Got a result string, str here.
         */
        try 
        {
            /*
             * decide era: ERA and base year: ERA_YEAR
             */
            int year_base = 0;
            String year = "0";
            String month = "0";
            String day = "0";
            String era = null;
            int i = 0;
            // The first era prefix that matches wins; if none matches, i ends at ERA.length and
            // year_base stays 0, so the year is taken as written.
            for(i = 0; i < ERA.length; i++)
            {
                era = ERA[i];
                if(str.startsWith(era))
                {
                    // One is subtracted because the first year of an era is year 1; for example a
                    // base of 1989 with year 3 gives 1988 + 3 = 1991.
                    year_base = ERA_YEAR[i] - 1;
                    break;
                }
            }

            // Parsing of the year field starts after the era prefix; with no era it starts at
            // offset 0.
            int old = (i == ERA.length ? 0 : era.length());
            for(i = old; i < str.length(); i++)
            {
                switch(str.charAt(i))
                {
                    /*
                     * YEAR
                     */
                    case '\u5E74':
                    case '\uB144':
                        String tmp = getNonSpaceString(str.substring(old, i));

                        // This special first-year character stands for year 1 of the era, so it
                        // gives year_base + 1 instead of going through parseInt.
                        if("\u5143".equals(tmp))
                        {
                            year = Integer.toString(year_base + 1);
                        }
                        else
                        {
                            // A year field that is not numeric throws NumberFormatException, and
                            // the catch below returns the normalized string unchanged.
                            year = Integer.toString(year_base + Integer.parseInt(tmp));
                        }
                        old = i + 1;
                        break;
                    case '\u6708':
                    case '\uC6D4':
                        // Month and day are copied as text and never checked for range, so "13" or
                        // an empty field passes straight into the output.
                        month = getNonSpaceString(str.substring(old, i));
                        old = i + 1;
                        break;
                    case '\u65E5':
                    case '\uC77C':
                    case '\u53F7':
                        day = getNonSpaceString(str.substring(old, i));
                        old = i + 1;
                        break;
                    // Each of these single characters encodes a whole month, so it sets the month
                    // without any digits before it.
                    case '\u32C0':
                        month = "1"; /* Jan. */
                        old = i + 1;
                        break;
                    case '\u32C1':
                        month = "2";
                        old = i + 1;
                        break;
                    case '\u32C2':
                        month = "3";
                        old = i + 1;
                        break;
                    case '\u32C3':
                        month = "4";
                        old = i + 1;
                        break;
                    case '\u32C4':
                        month = "5";
                        old = i + 1;
                        break;
                    case '\u32C5':
                        month = "6";
                        old = i + 1;
                        break;
                    case '\u32C6':
                        month = "7";
                        old = i + 1;
                        break;
                    case '\u32C7':
                        month = "8";
                        old = i + 1;
                        break;
                    case '\u32C8':
                        month = "9";
                        old = i + 1;
                        break;
                    case '\u32C9':
                        month = "10";
                        old = i + 1;
                        break;
                    case '\u32CA':
                        month = "11";
                        old = i + 1;
                        break;
                    case '\u32CB':
                        month = "12";
                        old = i + 1;
                        break;
                    default:
                }
            }
            iterator.setIndex(index);
            // A field that was not found stays "0", so a date with only a month and day gives
            // "0-m-d".
            buffer.append(year).append(HYPHEN).append(month).append(HYPHEN).append(day);
            return buffer.toString();
        } 
        catch (NumberFormatException e) 
        {
            /*
             * We can't treat it as a date, so should return the original string
             */
            iterator.setIndex(index);
            // If the token cannot be read as a date, the output degrades to plain number
            // normalization.
            return str;
        }
    }

    /**
     * Escapes date written in Latin1 or Numbers. <br>
     * 
     * @param iterator a character iterator for a document. 
     * @param begin begin index of a date
     * @param end end index of a date.
     * @return escaped a date.
     * @todo create unit test case.
     */  
    final String normalizeAlnumDate(CharacterIterator iterator, int begin, int end)
    {
        /*
         * The result is formatted as yyyy-mm-dd
         */
        int index = iterator.getIndex();
        // This method reads through the iterator directly, so the caller's index is restored
        // before every return.
        iterator.setIndex(begin);

        int token_digit = 0;
        int token_index = begin;
        int year_index = -1;
        int token1_in_int = 0;
        int token2_in_int = 0;
        int token1_end = 0;
        int token2_end = 0;
        int token_in_int = 0;
        char c;

        // At most three separators are counted. Characters after the third separator are still
        // read, but their digits add to the same last field.
        for(token_index = begin; token_index < end && token_digit < 3; token_index++)
        {
            c = iterator.current();
            // An apostrophe, a right single quote or a modifier apostrophe marks the field after
            // it as an abbreviated year, e.g. 3/4/'05; this records which field that is.
            if('\'' == c || 0x2019 == c || 0x02BC == c)
            {
		/*
		 * Keeps digit position in which a year comes.
		 */
                year_index = token_digit;
            }
            else if('0' <= c && c <= '9')
            {
                token_in_int *= 10;
                token_in_int += (c - '0');
            }
            else if(0xFF10 <= c && c <= 0xFF19)
            {
                // Fullwidth digits map to 0-9 by their offset from U+FF10.
                token_in_int *= 10;
                token_in_int += (c - 0xFF10);
            }
            else if('/' == c || 
                '.' == c || 
                c == '-' || 
                0xFF0D <= c && c <= 0xFF0F)
            {
                // Only the first two fields are stored along with their end offsets; the current
                // field stays in token_in_int and becomes the third field at the end.
                if(token_digit == 0)
                {
                    token1_in_int = token_in_int;
                    token1_end = token_index; 
                }
                else if(token_digit == 1)
                {
                    token2_in_int = token_in_int;
                    token2_end = token_index;
                }
                token_digit++;
                token_in_int = 0;
            }
            else
            {
                // Any other character ends the scan.
                break;
            }
            iterator.next();
        }

        // A date is produced only when every character was consumed; any other character means the
        // method returns null.
        if(token_index == end)
        {
            int year = 0;
            int month = 0;
            int day = 0;
            if(year_index == 0) // check a year in the first place
            {
                // A two-digit year pivots at 29: values 0-29 become 20xx and larger values become
                // 19xx, so '05 gives 2005 and '85 gives 1985.
                year = token1_in_int + (token1_in_int <= 29 ? 2000 : 1900); /* Check for two digit year */
            }
            else if(year_index == 2) // check a year in the last place.
            {
                year = token_in_int + (token_in_int <= 29 ? 2000 : 1900); /* Check for two digit year */
            }
            // no year specification. The following codes are a method to specify a year.
            else if(token1_in_int <= 31 && 
                    !(token1_end - begin >= 2 && token2_end - token1_end == 1 && end - token2_end == 1))
            {
                if(token_in_int <= 31 && 
                   !(token1_end - begin == 1 && token2_end - token1_end == 1 && end - token2_end <= 2))
                {
                    year = token_in_int + (token_in_int <= 29 ? 2000 : 1900); /* Check for two digit year */
                }
                else
                {
                    year = token_in_int;
                }
            }
            else // the first field is taken as the year.
            {
                // Otherwise the first field is taken as the year, with no two-digit expansion.
                year = token1_in_int;
                year_index = 0;                
            }

            if(year_index == 0) // after all, a year is specified
            {
                month = token2_in_int;
                day = token_in_int;
            }
            else 
            {
                // A second field of at most 12 is read as the month (d/m/y) unless the first two
                // fields have lengths 1 and 2; otherwise the order is m/d/y.
                if(token2_in_int <= 12 && (token1_end - begin != 1 || token2_end - token1_end != 2))
                {
                    month = token2_in_int;
                    day = token1_in_int; /* EU style d/m/y */
                }
                else
                {
                    month = token1_in_int; /* US style m/d/y */
                    day = token2_in_int;
                }
            }

            iterator.setIndex(index);
            // The output is year-month-day with no zero padding, for example 2005-3-4.
            return new StringBuffer().append(year).append(HYPHEN).append(month).append(HYPHEN).append(day).toString();
        }
        iterator.setIndex(index);
        return null;
    }

    /**
     * remove whitespaces in the str. <br>
     * 
     * @param str a string for removing white spaces.
     * @return removed white spaces string.
     * @todo create unit test case.
     */  
    private String getNonSpaceString(String str)
    {
        // Whitespace anywhere in a field is removed so that " 12 " still parses as an integer.
        StringBuffer buffer = new StringBuffer();
        for(int i = 0;i < str.length();i++)
        {
            char ch = str.charAt(i); 
            if (!Character.isWhitespace(ch))
            {
                buffer.append(ch);
            }
        }
        // This copies the text into a new String only when the buffer has spare capacity; either
        // way the returned text is the same.
        if (buffer.capacity() > buffer.length())
        {
            return new String(buffer.toString());
        }
        return buffer.toString();
    }
}
