package com.ibm.dltj;

import java.text.CharacterIterator;

/**
 * <b>Purpose:</b><br>
 * a normalizer for CJK numbers.
 * 
 * @see HanNormalizer
 * @see HanNumeralCharacterClassifierJa
 * @see HanNumeralCharacterClassifierZh
 */
final class HanNumeralCharacterNormalizer 
{
    /** Returns copyright value. */
    public static final String COPYRIGHT = "\n\n"
            + "(C) Copyright Acme Labs 2003, 2007.\n\n";

    /** The type of characters. */
    private final HanNumeralCharacterClassfier classifier;


    /**
     * constructor. <br>
     * 
     * @param classifier character classfier.
     * @todo create unit test case.
     */
    public HanNumeralCharacterNormalizer(
            HanNumeralCharacterClassfier classifier)
    {
        this.classifier = classifier;
    }

    /**
     * Normalizes a Japanese or Chinese number string. <br>
     * Words which can be treated as numbers are compound words such as
     * "\u4e00\u5343" which means "one thousand."
     * 
     * @see com.ibm.dltj.HanNormalizer
     * @see com.ibm.dltj.HanNumeralCharacterClassifierJa
     * @see com.ibm.dltj.HanNumeralCharacterClassifierZh
     * 
     * @param iterator a character iterator for a document.
     * @param begin begin index of a number sequence.
     * @param end end index of a number sequence.
     * @return normalized number sequence.
     * @todo create unit test case.
     */
    public final String normalize(
            final CharacterIterator iterator, 
            final int begin, 
            final int end) 
    {
        // The caller's iterator position is saved and restored, so normalizing a token has no
        // visible effect on the iterator.
        int index = iterator.getIndex();
        iterator.setIndex(begin);
        StringBuffer buffer = new StringBuffer();
        long main_total = 0;
        long sub_smM_acc = 0;
        long frac_scale = 1;
        long smM_acc = 0;
        long digit_acc = 0;
        long tmp_num = HanNumeralCharacterClassfier.INVALID_NUMBER;
        boolean done_decimal = false;

        // Characters are classified in a fixed order: digit, ten-multiple, small multiplier, big
        // multiplier, comma, point. The first class that matches decides how the character is
        // handled.
        for(iterator.setIndex(begin); iterator.getIndex() < end; iterator.next()) 
        {
            char c = iterator.current();
            if((tmp_num = classifier.toRadix(c)) != HanNumeralCharacterClassfier.INVALID_NUMBER) 
            { // single character, number
                // When the group already holds ten thousand or more (after a big multiplier), it
                // is folded into main_total so that later small units start a new group, e.g. 2
                // man 3 sen gives 20000 + 3000.
                if (smM_acc >= 10000) 
                { // a part of a too long string, split it
                    main_total += smM_acc;
                    smM_acc = 0;
                }

                if(done_decimal) 
                {
                    // After a decimal point, digits collect in sub_smM_acc as the fractional
                    // digits.
                    sub_smM_acc = sub_smM_acc * 10L + tmp_num;
                    frac_scale *= 10L;
                } 
                else 
                {
                    digit_acc = digit_acc * 10L + tmp_num;
                }
                continue;
            }

            if((tmp_num = classifier.toTensMultiple(c)) != HanNumeralCharacterClassfier.INVALID_NUMBER) 
            {
                if (smM_acc >= 10000) 
                { // a part of a too long string, split it
                    main_total += smM_acc;
                    smM_acc = 0;
                }

                smM_acc += tmp_num;
                continue;
            }

            tmp_num = classifier.toSmallMultiplierFactor(c);
            if(tmp_num != HanNumeralCharacterClassfier.INVALID_NUMBER) 
            {
                if(smM_acc >= 10000) 
                { // a part of a too long string, split it
                    main_total += smM_acc;
                    smM_acc = 0;
                }
                if(sub_smM_acc > 0) 
                {
                    // A small multiplier after a decimal scales the combined value, e.g. 1.5 times
                    // 100 = 150. The double result is cast back to a long, which truncates it.
                    smM_acc = (long) (smM_acc 
                            + concat(digit_acc, sub_smM_acc, frac_scale) * tmp_num);
                    sub_smM_acc = 0;
                    frac_scale = 1;
                    digit_acc = 0;
                } 
                else {
                    // A multiplier with no digit before it implies 1, so a bare hundred counts as
                    // 100.
                    smM_acc += (digit_acc == 0 ? 1 : digit_acc) * tmp_num;
                    digit_acc = 0;
                }
                continue;
            }

            tmp_num = classifier.toBigMultiplierFactor(c);
            if(tmp_num != HanNumeralCharacterClassfier.INVALID_NUMBER)
            {
                // The big multiplier replaces smM_acc instead of adding to it, so main_total must
                // already hold any earlier large groups.
                long acc = smM_acc + digit_acc;
                if(sub_smM_acc > 0)
                {
                    smM_acc = (long) (concat(acc, sub_smM_acc, frac_scale)
                               * tmp_num);
                    sub_smM_acc = 0;
                    frac_scale = 1;
                    digit_acc = 0;
                } else {
                    smM_acc = (acc == 0 ? 1 : acc) * tmp_num;
                    digit_acc = 0;
                }
                continue;
            }

            if(classifier.isComma(c))
            {
                continue;
            }

            if(classifier.isPoint(c))
            {
                done_decimal = true;
                continue;
            }

            // This character doesn't represent a numeral
            long result = main_total + (smM_acc + digit_acc);
            // A character that is not a numeral flushes the number so far and is copied through,
            // then all accumulators reset. A value of zero with no fraction is dropped, so a bare
            // zero digit produces no output.
            if (sub_smM_acc > 0) 
            {
                buffer.append(concat(result, sub_smM_acc, frac_scale));
            } 
            else if (result > 0) 
            {
                buffer.append(result);
            }

            buffer.append(c);
            main_total = 0;
            digit_acc = 0;
            smM_acc = 0;
            sub_smM_acc = 0;
            frac_scale = 1;
            done_decimal = false;
        }

        long result = main_total + (smM_acc + digit_acc);

        if (sub_smM_acc > 0) 
        {
            buffer.append(concat(result, sub_smM_acc, frac_scale));
        } 
        else if (result > 0) 
        {
            buffer.append(result);
        }

        iterator.setIndex(index);
        return buffer.toString();
    }

    /**
     * concatenates decimal and non-decimal segments, keeping leading zeros of the fraction. <br>
     * 
     * @param non_decimal non-decimal segment in the number.
     * @param decimal decimal segment in the number.
     * @param scale ten raised to the number of fractional digits.
     * @return concatenated segments.
     */
    private static double concat(long non_decimal, long decimal, long scale) 
    {
        return non_decimal + (double) decimal / scale;
    }
}
