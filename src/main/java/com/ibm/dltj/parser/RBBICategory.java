package com.ibm.dltj.parser;

/**
 * Rule statuses of the word break rules of the analyzers
 * (com/ibm/dltj/parser/word.rules):
 * <ul>
 * <li>0 no status: spaces, symbols</li>
 * <li>100 word of mixed case, 200 word of letters without case,
 *     201 lower case, 202 upper case, 203 capitalized word,
 *     206 word with an apostrophe (its case is taken from the text)</li>
 * <li>101 file name or path, 102 e-mail address, 103 number,
 *     104 URL, 105 date, 106 time, 109 amount of money,
 *     205 abbreviation with periods</li>
 * <li>300 to 399 punctuation</li>
 * </ul>
 */
public final class RBBICategory {

    private RBBICategory() {
    }

    /** @return whether the status is that of a plain word: no case, lower, upper or capitalized */
    public static boolean isWord(int status) {
        // Mixed case (100) and apostrophe words (206) are left out; isWordLike includes them.
        return status >= 200 && status <= 203;
    }

    /** @return whether the status is that of a word, including mixed case and apostrophes */
    public static boolean isWordLike(int status) {
        return isWord(status) || status == 100 || status == 206;
    }

    /** @return whether the status is that of punctuation (or of no token at all) */
    public static boolean isPunctuation(int status) {
        // Status 0 counts as punctuation, so spaces and symbols pass too. The range stops before
        // 400.
        return status == 0 || (status >= 300 && status < 400);
    }
}
