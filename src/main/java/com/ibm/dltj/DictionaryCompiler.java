package com.ibm.dltj;

import com.ibm.dltj.gloss.CaseGloss;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Builds a spelling dictionary from a word list: a UTF-8 text file with one
 * word per line (blank lines and lines starting with '#' are skipped). Every
 * word is correct and may be suggested. The dictionary keeps the words in
 * lower case, each with its capitalization in a case gloss. The language of the dictionary is the name of the word list
 * without its extension, for example "en_US" for en_US.txt.
 * <p>
 * Usage: <code>DictionaryCompiler wordlist dictionary</code>
 */
public class DictionaryCompiler {

    private DictionaryCompiler() {
    }

    /**
     * @return the dictionary of the words of the list, for the language
     */
    public static Dictionary compile(File wordList, File dictionaryFile, String language)
            throws IOException, DLTException {
        DictionaryInfo info = new DictionaryInfo(Dictionary.DLT_DEFAULT_VERSION, true, true, false, true, false, "", //$NON-NLS-1$
                false, true, false);
        Dictionary dict = Dictionary.createDictionary(dictionaryFile, info);
        // The three gloss types are registered for the language before any gloss of those types is
        // added below.
        dict.registerType(Gloss.TYPE_MORPH, language);
        dict.registerType(Gloss.TYPE_FEATURESET, language);
        dict.registerType(Gloss.TYPE_CASE, language);
        // One feature set gloss is shared by every word of the list.
        Gloss features = dict.addFeatureSetGloss(0, 1, false, false, true, true);
        // Words are added only between startBuild and endBuild, and contract runs before endBuild.
        dict.getNet().startBuild(true);
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(wordList), "UTF-8")); //$NON-NLS-1$
        try {
            String line;
            while ((line = in.readLine()) != null) {
                // Surrounding blanks are trimmed first, so an indented '#' line is still skipped.
                String word = line.trim();
                if (word.length() == 0 || word.charAt(0) == '#')
                    continue;
                // The word is stored in lower case, so its case gloss keeps the spelling as
                // written: "Paris" is stored as "paris" with a case gloss of "Paris".
                Gloss caseGloss = dict.addGloss(28, new CaseGloss(word));
                dict.addWord(word.toLowerCase(), dict.addMorphGloss(new Gloss[] { features, caseGloss }));
            }
        } finally {
            // The list is closed even when adding a word throws.
            in.close();
        }
        dict.contract();
        dict.getNet().endBuild();
        return dict;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: DictionaryCompiler wordlist dictionary"); //$NON-NLS-1$
            // Exit status 2 means wrong arguments.
            System.exit(2);
        }
        File wordList = new File(args[0]);
        File output = new File(args[1]);
        String name = wordList.getName();
        // Cuts at the first dot: "en_US.txt" gives "en_US" and "a.b.txt" gives "a". A name without
        // a dot, or one that starts with a dot, is kept whole.
        String language = name.indexOf('.') > 0 ? name.substring(0, name.indexOf('.')) : name;
        // The absolute path gives a bare output name a parent folder to create.
        File parent = output.getAbsoluteFile().getParentFile();
        if (parent != null)
            parent.mkdirs();
        compile(wordList, output, language).save();
    }
}
