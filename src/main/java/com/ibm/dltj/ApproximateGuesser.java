package com.ibm.dltj;

import com.ibm.dltj.nondeterm.AdvancedLookupDriver;
import com.ibm.dltj.util.Guesser;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * Guesses the glosses of an unknown word from the closest dictionary word:
 * the one a single edit away that the suggestion search ranks first.
 */
class ApproximateGuesser implements Guesser {

    private final UniMorphoSyntax morphoSyntax;
    private final AdvancedLookupDriver driver;

    /** @return whether the morpho syntax has dictionaries to guess from */
    static boolean checkDicts(UniMorphoSyntax morphoSyntax) {
        // The constructor reads the dictionaries, so it needs a morpho syntax that passes this
        // check.
        return morphoSyntax != null && morphoSyntax.dictionaries.length > 0;
    }

    ApproximateGuesser(UniMorphoSyntax morphoSyntax, String locale) {
        this.morphoSyntax = morphoSyntax;
        this.driver = new AdvancedLookupDriver(morphoSyntax.dictionaries);
    }

    public GlossCollection guessingLookup(CharacterIterator text, int start, int end) {
        StringBuffer sb = new StringBuffer();
        UniLexAnalyzer.memcpy(sb, text, start, end);
        try {
            String[] close = driver.match(sb.toString(), 1, 1);
            // No close word means no guess.
            if (close == null || close.length == 0)
                return null;
            // Only the first suggestion is looked up, over its whole length.
            return morphoSyntax.dictLookupWord(new StringCharacterIterator(close[0]), close[0].length());
        } catch (DLTException e) {
            // A failed lookup gives no guess instead of an error.
            return null;
        }
    }
}
