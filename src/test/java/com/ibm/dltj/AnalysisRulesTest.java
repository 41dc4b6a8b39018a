/*
 * Builds small dictionaries in a temporary folder, either compiled from a word list or assembled
 * gloss by gloss in memory. It runs text through a spell checker session to see which tokens are
 * reported. Each expected entry has the form token/status as SpellCheckTest.check returns it, and
 * an empty list means no token was reported.
 */
package com.ibm.dltj;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules the spell check rests on: case, compounds, contractions and the
 * kinds of tokens the preference page may ignore.
 */
class AnalysisRulesTest {

    /**
     * JUnit fills this field with a new temporary directory for each test, so one test's list and
     * dictionary files never meet another's.
     */
    @TempDir
    File dir;

    /**
     * Writes the newline-separated words to language.txt as UTF-8 and compiles them into
     * language.dic in the same folder. It then opens a session on that single dictionary for the
     * same language, so the language string names both files and the session.
     */
    SpellCheckerSession session(String language, String words) throws Exception {
        File list = new File(dir, language + ".txt");
        Files.write(list.toPath(), words.getBytes("UTF-8"));
        Dictionary dict = DictionaryCompiler.compile(list, new File(dir, language + ".dic"), language);
        return new SpellCheckerSession(new Dictionary[] { dict }, language);
    }

    @Test
    void caseOfWords() throws Exception {
        // The list holds lowercase the, capitalized Monday, all-caps NASA and mixed iPhone, and
        // the first text only raises words to capitals, which all pass.
        SpellCheckerSession s = session("en_US", "the\nMonday\nNASA\niPhone\n");
        assertEquals(Arrays.asList(), SpellCheckTest.check(s, "The THE Monday MONDAY NASA iPhone"));
        // Lowering a capitalized entry, turning an all-caps entry into title case, mixing the case
        // of a lowercase word and lowering a mixed-case entry are each reported.
        assertEquals(Arrays.asList("monday/201", "Nasa/203", "tHe/100", "iphone/201"),
                SpellCheckTest.check(s, "monday Nasa tHe iphone"));
    }

    @Test
    void hyphenatedWordsAreCheckedByParts() throws Exception {
        SpellCheckerSession s = session("en_US", "well\nknown\n");
        // Hyphenated tokens are split, so only the misspelled part of the second token is
        // reported, not the whole token.
        assertEquals(Arrays.asList("knwn/201"), SpellCheckTest.check(s, "well-known well-knwn"));
    }

    @Test
    void compoundsOfPartsThatMayJoin() throws Exception {
        // Built in memory without a file, so no word list or compile step takes part.
        Dictionary dict = Dictionary.createDictionary(new DictionaryInfo());
        dict.registerType(1, "de");
        dict.registerType(15, "de");
        // "haus" may stand alone or begin a compound, "tür" may stand alone or end one
        Gloss begin = dict.addFeatureSetGloss(0, 1 | 2, false, false, true, true);
        Gloss end = dict.addFeatureSetGloss(0, 1 | 8, false, false, true, true);
        dict.addWord("haus", dict.addMorphGloss(new Gloss[] { begin }));
        dict.addWord("tür", dict.addMorphGloss(new Gloss[] { end }));
        SpellCheckerSession s = new SpellCheckerSession(new Dictionary[] { dict }, "de");
        // haus, tür and haustür pass, while türhaus is reported because it puts the ending part
        // first.
        assertEquals(Arrays.asList("türhaus/201"), SpellCheckTest.check(s, "haus tür haustür türhaus"));
    }

    @Test
    void contractionsAndTypographicApostrophes() throws Exception {
        SpellCheckerSession s = session("en_US", "don't\nit's\ndog\n");
        // Don't passes by case, and don’t with the typographic apostrophe matches the
        // straight-apostrophe entry; doesn't is not in the list.
        assertEquals(Arrays.asList("doesn't/206"), SpellCheckTest.check(s, "Don't don\u2019t it's doesn't"));
    }

    @Test
    void statusesOfTokensThatAreNotWords() throws Exception {
        SpellCheckerSession s = session("en_US", "at\n");
        // Only at is a listed word; each other token gets its own status, the date and URL stay
        // whole despite their slashes, and HTTP is reported as an unknown all-caps word.
        assertEquals(Arrays.asList("42/103", "12/25/2024/105", "10:30/106", "$5/109", "bob@example.com/102",
                "http://example.com/a/104", "readme.txt/101", "HTTP/202"),
                SpellCheckTest.check(s, "42 12/25/2024 at 10:30 $5 bob@example.com http://example.com/a readme.txt HTTP"));
    }
}
