/*
 * Holds Chinese part-of-speech codes as bytes in the inherited byte vector. The static
 * getPOSbyCPOS maps each code to a general part of speech. Codes 1 to 8 run from noun to
 * interjection, and reading and writing use the inherited helpers.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Chinese parts of speech of a word (one byte each).
 */
public class ZhCposGloss extends AbstractByteVectorGloss {

    /** Chinese parts of speech: noun, verb, adjective, adverb, pronoun, preposition, conjunction, interjection */
    public static final int CPOS_NOUN = 1;
    public static final int CPOS_VERB = 2;
    public static final int CPOS_ADJECTIVE = 3;
    public static final int CPOS_ADVERB = 4;
    public static final int CPOS_PRONOUN = 5;
    public static final int CPOS_PREPOSITION = 6;
    public static final int CPOS_CONJUNCTION = 7;
    public static final int CPOS_INTERJECTION = 8;

    public ZhCposGloss() {
    }

    public ZhCposGloss(byte[] value) {
        super(value);
    }

    public int getType() {
        return TYPE_ZHCPOS;
    }

    /** @return the general part of speech of a Chinese one */
    public static int getPOSbyCPOS(int cpos) {
        // Each of the eight codes maps to one Gloss constant, e.g. 6 (preposition) gives
        // POS_ADPOSITION, and 3 gives POS_ADJECTIVE.
        switch (cpos) {
        case CPOS_NOUN:
            return Gloss.POS_NOUN;
        case CPOS_VERB:
            return Gloss.POS_VERB;
        case CPOS_ADJECTIVE:
            return Gloss.POS_ADJECTIVE;
        case CPOS_ADVERB:
            return Gloss.POS_ADVERB;
        case CPOS_PRONOUN:
            return Gloss.POS_PRONOUN;
        case CPOS_PREPOSITION:
            return Gloss.POS_ADPOSITION;
        case CPOS_CONJUNCTION:
            return Gloss.POS_CONJUNCTION;
        case CPOS_INTERJECTION:
            return Gloss.POS_INTERJECTION;
        // Any other code, such as 0 or 9, yields POS_UNKNOWN, so the method always returns a
        // value.
        default:
            return Gloss.POS_UNKNOWN;
        }
    }

    public void read(DataInputStream in, int length) throws IOException, DLTException {
        read_(in, length);
    }

    public void write(DataOutputStream out, GlossMapper mapper) throws IOException, DLTException {
        write_(out, mapper);
    }
}
