package com.ibm.dltj.gloss;

/**
 * Builds the stem of a word by cutting and pasting its ending.
 */
public class StemCutPasteGloss extends BasicCutPasteGloss implements LemmaGenerator.ForStem {

    public StemCutPasteGloss() {
    }

    public StemCutPasteGloss(String cut, String paste) {
        super(cut, paste);
    }

    /**
     * Only the type and the ForStem mark differ from the base class.
     */
    public int getType() {
        return TYPE_STEMCP;
    }
}
