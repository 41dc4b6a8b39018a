package com.ibm.dltj;

/**
 * A word reported by the spell checker, with its offsets in the checked
 * text and the status that tells why it was reported: 200 for a word the
 * dictionaries mark as incorrect, 201 for a lower case word at the start of
 * a sentence, otherwise the rule status of the word break (for example 101
 * file name, 102 e-mail, 103 number, 104 URL, 105 date, 106 time,
 * 109 currency, 201 lower case, 202 upper case, 203 capitalized and
 * 100 mixed case words that are not in the dictionaries).
 */
public class MisspeltWord {
    /** offset of the first character */
    public int start;

    /** offset after the last character */
    public int end;

    /** why the word is reported */
    public int type;

    /**
     * The status goes into type. End is exclusive, so the length of the word is end - start.
     */
    public MisspeltWord(int start, int end, int status) {
        this.start = start;
        this.end = end;
        this.type = status;
    }

    public String toString() {
        // Half-open notation, for example "[3,8)200".
        return "[" + start + "," + end + ")" + type; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
