/*
 * Runs spell checking end to end against a small dictionary. Before each test,
 * `DictionaryCompiler` builds it from `WORDS` into a temporary directory. `masters()` opens the
 * language dictionaries found through `CapMatrix` and appends the user dictionary. That dictionary
 * is read when its file exists and created with registered types when it does not. Sessions built
 * on these arrays are checked for misspelt words, suggestions, words added to the user dictionary
 * across sessions, and ignored words. The remaining tests cover the dictionary language list and
 * the copying of a fork read from a hand-written stored net.
 */
package com.ibm.dltj;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.dltj.fst.Net;
import com.ibm.dltj.fst.Node;
import com.ibm.dltj.fst.NodeFork;
import com.ibm.dltj.nondeterm.AdvancedLookupDriver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The spell-check jobs as the text widget and the preference page run them:
 * a dictionary built from a word list, the user dictionary, checking,
 * suggestions, adding a word, the dictionary languages.
 */
class SpellCheckTest {

    /**
     * One word per line. It includes a capitalised word, an acronym and an apostrophe, while
     * "quikc", "and", "fax" and "Zorblax" are left out.
     */
    static final String WORDS = "the\nquick\nbrown\nfox\njumped\nover\nlazy\ndog\nMonday\nNASA\ndon't\nwell\nknown\n";

    @TempDir
    File dir;

    File dictFile;
    File userFile;

    @BeforeEach
    void build() throws Exception {
        File list = new File(dir, "en_US.txt");
        Files.write(list.toPath(), WORDS.getBytes("UTF-8"));
        // The compiled dictionary goes into a `dictionaries` subdirectory, so `CapMatrix` and
        // `DLT.init` scan a directory holding only it.
        dictFile = new File(dir, "dictionaries/en_US.dic");
        DictionaryCompiler.main(new String[] { list.getPath(), dictFile.getPath() });
        userFile = new File(dir, "rcp/userDictionary.dic");
    }

    /** The masters as the text widget opens them: the dictionaries of the language and the user dictionary. */
    Dictionary[] masters() throws DLTException, IOException {
        CapMatrix cm = new CapMatrix(dictFile.getParent());
        CapMatrix.Entry[] entries = cm.getAvailableEntries("en_US", 15);
        // One slot more than the dictionaries found; the last slot is the user dictionary.
        // Sessions receive `masters.length - 1` as its index.
        Dictionary[] masters = new Dictionary[entries.length + 1];
        for (int i = 0; i < entries.length; i++)
            masters[i] = new Dictionary(entries[i].getFile());
        // The user dictionary is looked up by a `Locale` made from its file name. When no file
        // exists yet, a new dictionary is created and types 1, 15 and 28 are registered.
        File[] af = new CapMatrix(userFile.getParent()).getAvailableFiles(new Locale("userDictionary.dic"), 15);
        if (af.length != 0) {
            masters[entries.length] = new Dictionary(af[0]);
        } else {
            masters[entries.length] = Dictionary.createDictionary(userFile, new DictionaryInfo());
            masters[entries.length].registerType(1, "userDictionary.dic");
            masters[entries.length].registerType(15, "userDictionary.dic");
            masters[entries.length].registerType(28, "userDictionary.dic");
        }
        return masters;
    }

    /**
     * Opens the session, checks the text, and closes it again. Each hit is reported as its
     * substring plus "/" plus its type, such as "quikc/201".
     */
    static List check(SpellCheckerSession session, String text) throws DLTException {
        session.open();
        List found = session.checkSpelling(text);
        session.close();
        List words = new ArrayList();
        for (Object o : found) {
            MisspeltWord w = (MisspeltWord) o;
            words.add(text.substring(w.start, w.end) + "/" + w.type);
        }
        return words;
    }

    @Test
    void checksSentence() throws Exception {
        Dictionary[] masters = masters();
        SpellCheckerSession session = new SpellCheckerSession(masters, masters.length - 1, "en_US");
        // "The" at the start of the sentence is not reported, although the list holds only "the".
        assertEquals(Arrays.asList("quikc/201"), check(session, "The quikc brown fox jumped over the lazy dog."));
    }

    @Test
    void suggestsWords() throws Exception {
        AdvancedLookupDriver driver = new AdvancedLookupDriver(masters());
        // The first element of `match` is the top suggestion. The capitalisation of "Teh" carries
        // over to "The", and a word with no close match gives null rather than an empty array.
        assertEquals("quick", driver.match("quikc", 2, 7)[0]);
        assertEquals("The", driver.match("Teh", 2, 7)[0]);
        assertNull(driver.match("zzzzzzzz", 2, 7));
    }

    @Test
    void secondSearchSuggestsAsTheFirst() throws Exception {
        // a German dictionary searched before an English one: "tv-" may begin a compound, "apparat" end one
        Dictionary de = Dictionary.createDictionary(new DictionaryInfo());
        de.registerType(1, "de");
        de.registerType(15, "de");
        Gloss begin = de.addFeatureSetGloss(0, 1 | 2, false, false, true, true);
        de.addWord("tv", de.addMorphGloss(new Gloss[] { begin }));
        de.addWord("tv-", de.addMorphGloss(new Gloss[] { begin }));
        de.addWord("apparat", de.addMorphGloss(new Gloss[] { de.addFeatureSetGloss(0, 1 | 8, false, false, true, true) }));
        // The German dictionary comes first in the array, so it is searched before the compiled
        // English one.
        AdvancedLookupDriver driver = new AdvancedLookupDriver(new Dictionary[] { de, new Dictionary(dictFile) });
        String[] first = driver.match("tv-aparat", 2, 7);
        // Both calls must return equal arrays, so nothing left from the first search may change
        // the second.
        assertArrayEquals(first, driver.match("tv-aparat", 2, 7));
    }

    @Test
    void addsWordToUserDictionary() throws Exception {
        Dictionary[] masters = masters();
        SpellCheckerSession session = new SpellCheckerSession(masters, masters.length - 1, "en_US");
        assertEquals(Arrays.asList("Zorblax/203"), check(session, "Zorblax jumped."));
        session.addWordToAddenda("Zorblax");
        // Saving writes the user dictionary file, which the next call to `masters()` finds and
        // reads instead of creating a new one.
        session.saveAddenda();
        assertTrue(check(session, "Zorblax jumped.").isEmpty());

        // the user dictionary is read back in the next session, and grows again
        masters = masters();
        session = new SpellCheckerSession(masters, masters.length - 1, "en_US");
        assertTrue(check(session, "Zorblax jumped.").isEmpty());
        session.addWordToAddenda("qwerty");
        session.saveAddenda();
        masters = masters();
        session = new SpellCheckerSession(masters, masters.length - 1, "en_US");
        // Only "and" is reported, so both added words survived two saves and reloads.
        assertEquals(Arrays.asList("and/201"), check(session, "Zorblax and qwerty jumped."));
    }

    @Test
    void ignoresWordsForTheSession() throws Exception {
        Dictionary[] masters = masters();
        SpellCheckerSession session = new SpellCheckerSession(masters, masters.length - 1, "en_US");
        session.ignoreWord("Blarg");
        assertTrue(check(session, "Blarg jumped.").isEmpty());
        // An ignored word is accepted while checking but gives no suggestions, so "Blarx" finds no
        // match among `session.dicts`.
        assertNull(new AdvancedLookupDriver(session.dicts).match("Blarx", 2, 7));
    }

    @Test
    void listsDictionaryLanguages() throws Exception {
        // The glob covers the dictionary directory, and the language is taken from `en_US.dic`.
        DLT.init(dictFile.getParent() + "/*");
        assertArrayEquals(new String[] { "en_US" }, DLT.getLanguages());
        Dictionary dict = new Dictionary(dictFile);
        assertNotNull(dict.get("Monday"));
        // `get` is an exact lookup, so "fax", one letter from "fox", is absent.
        assertNull(dict.get("fax"));
    }

    @Test
    void copiesEveryBranchOfAFork() throws Exception {
        // a stored net whose start is a fork of two branches, each an empty node
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0xBABEBEEF); out.writeInt(3); out.writeInt(0); out.writeInt(0);
        out.writeInt(0x02080000); out.writeShort(2); out.writeInt(1); out.writeInt(2);
        for (int i = 0; i < 2; i++) { out.writeInt(0x02010000); out.writeShort(0); }
        Net net = new Net();
        // The stream is read with a null second argument.
        net.read_contents(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), null);
        Node fork = net.first();
        NodeFork copy = new NodeFork();
        copy.copy(fork);
        assertEquals(2, copy.num_trans());
        // `assertSame` requires the copy to keep both branches, in order, and to share the target
        // nodes rather than duplicating them.
        assertSame(fork.get_trans(0), copy.get_trans(0));
        assertSame(fork.get_trans(1), copy.get_trans(1));
    }
}
