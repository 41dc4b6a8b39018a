package com.ibm.dltj.gloss;

/**
 * Builds the lemma of a word by cutting and pasting its ending.
 */
public class CutPasteGloss extends BasicCutPasteGloss implements LemmaGenerator.ForLemma {

    public CutPasteGloss() {
    }

    public CutPasteGloss(String cut, String paste) {
        super(cut, paste);
    }

    public CutPasteGloss(String paste, int cut, int conv, int options) {
        super(paste, cut, conv, options);
    }

    /**
     * The type tells a lemma built by cut and paste from other cut and paste glosses with the same
     * data.
     */
    public int getType() {
        return TYPE_LEMMACP;
    }
}
