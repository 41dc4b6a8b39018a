/*
 * Runs the Japanese-configured normalizers on short strings and compares their text output. It
 * then saves a one-word dictionary to a temporary file and reads its header and that word back.
 */
package com.ibm.dltj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.text.StringCharacterIterator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Dates and numbers as the normalizers write them, and the header of a saved
 * dictionary as it is read back.
 */
class NormalizedValuesAndHeaderTest {

    @TempDir
    File dir;

    @Test
    void twoDigitYearOfADateIsExpanded() {
        HanNormalizer n = new HanNormalizer(new HanNumeralCharacterClassifierJa());
        String s = "12/25/05";
        // The iterator covers the whole string from 0 to its length; the two-digit year 05 comes
        // back as 2005, ordered year, month, day.
        assertEquals("2005-12-25", n.normalizeAlnumDate(new StringCharacterIterator(s), 0, s.length()));
    }

    @Test
    void fractionsKeepTheirValue() {
        HanNumeralCharacterNormalizer n = new HanNumeralCharacterNormalizer(new HanNumeralCharacterClassifierJa());
        String s = "1.05";
        assertEquals("1.05", n.normalize(new StringCharacterIterator(s), 0, s.length()));
        s = "0.5\u767e"; // 0.5 hundred
        // The trailing character is the hundred numeral, so 0.5 times 100 gives 50, written
        // without a fraction part.
        assertEquals("50", n.normalize(new StringCharacterIterator(s), 0, s.length()));
    }

    @Test
    void releaseLevelOfASavedDictionaryIsReadBack() throws Exception {
        File file = new File(dir, "user.dic");
        // Unlike a dictionary built from info alone, this one is tied to a file, so save writes it
        // there.
        Dictionary dict = Dictionary.createDictionary(file, new DictionaryInfo());
        dict.registerType(1, "en");
        dict.registerType(15, "en");
        dict.addWord("hello", dict.addFeatureSetGloss(0, 1, false, false, true, true));
        dict.save();
        DictionaryInfo info = new DictionaryInfo();
        // readHeader fills the given info object from the file header only; the word is then
        // looked up through a dictionary opened separately from the same file.
        Dictionary.readHeader(file, info);
        assertEquals(DictionaryInfo.DLT_REL_COMPAT_V61, info.getReleaseCompatibility());
        assertNotNull(new Dictionary(file).get("hello"));
    }
}
