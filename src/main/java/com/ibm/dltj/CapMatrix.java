package com.ibm.dltj;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * A capabilities matrix used to manage the summary information of a collection of Morphological Dictionaries. The Morphological Dictionaries are normally identified by files in the file system.
 * 
 * <p>
 * Entries for Morphological Dictionaries are built up on construction of a CapMatrix object or incrementally as data specifications are proceeded. Each entry keeps the following information:
 * 
 * <ul>
 * <li>The physical location of the dictionary file;</li>
 * <li>The languages and Morphological Functions (part-of-speech) of the dictionary.</li>
 * <li>The activated time - It is for later usage of the deactivation of fuzzily choosen dictionaries;</li>
 * </ul>
 * 
 */
public class CapMatrix {
    static String getCopyright() {
        return "\n\n(C) Copyright Sample Works 2003, 2007.\n\n";
    }

    /**
     * Never null: setDataSpec turns a null argument into the empty string before storing it.
     */
    private String theDataSpec = ""; //$NON-NLS-1$

    /**
     * Every element is an Entry. Duplicates by file can arise through registerDictionary and
     * registerEntry, which do not check for an existing entry; getEntryByFile and setDataSpec
     * reuse matches instead.
     */
    private ArrayList/*<Entry>*/ entries = new ArrayList/*<Entry>*/();

    /**
     * Constructs a CapMatrix object according to data specification. Equivalent to construct a CapMatrix object first and then call {@link #setDataSpec(String)} on it.
     *
     * @see #setDataSpec(String)
     * @param spec
     *            The data specification - which is composed of physical filenames of Morphological Dictionaries separated by the platform path separator.
     */
    public CapMatrix(String spec) throws DLTException {
        // Unreadable or invalid files in the spec are skipped silently, so construction succeeds
        // even when no dictionary is usable.
        setDataSpec(spec);
    }

    /**
     * Returns all languages support by the Morphological Dictionaries managed in this CapMatrix.
     * 
     * @return An array of BCP-47/RFC-3066 language ID or alias name. The array will be empty if there is no valid Morphological Dictionaries in this capMatrix.
     */
    public synchronized String[] getAvailableLangs() throws DLTException {
        // A set, so a language offered by several dictionaries is reported once; the order of the
        // returned array is not defined.
        Set/*<String>*/ langs = new HashSet/*<String>*/();

        for (Iterator iter = entries.iterator(); iter.hasNext();) {
            Entry entry = (Entry) iter.next();
            addAll(langs, entry.getDictInfo().getLanguages());
        }

        return (String[]) langs.toArray(new String[langs.size()]);
    }

    /**
     * Returns all functions (Part-of-speech) available in the specified locale.
     * 
     * @param locale
     *            the locale of interested.
     * @return An array of part-of-speech constants. The array will be empty if there is no functions under the argument locale.
     * @see #getAvailableFuncs(String)
     */
    public Integer[] getAvailableFuncs(Locale locale) throws DLTException {
        return getAvailableFuncs(locale, LocaleComparator.COMP);
    }

    /**
     * Returns all functions (Part-of-speech) available in the specified language.
     * 
     * @param lang
     *            the BCP-47/RFC-3066 language ID. Wild match matters.
     * @return An array of part-of-speech constants. The array will be empty if there is no functions under the argument lang.
     * @see DictionaryInfo
     */
    public Integer[] getAvailableFuncs(String lang) throws DLTException {
        return getAvailableFuncs(lang, StringComparator.COMP);
    }

    /**
     * Shared by the Locale and String overloads; the comparator decides how the argument is
     * matched against each dictionary language and returns 0 on a match. A dictionary listing
     * several matching languages contributes the functions of each.
     */
    private synchronized Integer[] getAvailableFuncs(Object lang, Comparator langComparator) throws DLTException {
        Set/*<Integer>*/ funcs = new HashSet/*<Integer>*/();

        for (Iterator iter = entries.iterator(); iter.hasNext();) {
            Entry entry = (Entry) iter.next();
            DictionaryInfo summary = entry.getDictInfo();

            String[] langs = summary.getLanguages();

            for (int i = 0; i < langs.length; i++) {
                String dictLang = langs[i];
                // The argument goes first: LocaleComparator casts its first argument to Locale and
                // parses the second as a language string, so swapping them would throw
                // ClassCastException.
                if (langComparator.compare(lang, dictLang) == 0) {
                    addAll(funcs, summary.getFunctions(dictLang));
                }
            }
        }

        return (Integer[]) funcs.toArray(new Integer[funcs.size()]);
    }

    /**
     * Returns the Morphlogical Dictionary Entries with the argument physical filename. If the filename matches no Entries, return null.
     * 
     * @param filename
     *              filename part of the dictionary file.
     *              
     * @return Entry given the physical filename. 
     */
    public synchronized Entry getEntryByFilename(String filename) throws DLTException {
        Iterator iter = entries.iterator();
        while (iter.hasNext()) {
            Entry entry = (Entry) iter.next();
            final File file = entry.getFile();
            
            // Only the last path component is compared, ignoring case, so the first entry whose
            // name matches wins even if other directories hold a file with the same name.
            if( file.getName().equalsIgnoreCase(filename) ) {
                return entry;
            }
        }
        
        return null;
    }
    
    /**
     * Returns the Morphlogical Dictionary Entries with the argument physical filename. A new entry is registered if none exists yet.
     * 
     * @param file
     *              Physical dictionary file.
     *              
     * @return Entry
     *              Entry for the dictionary file. 
     */
    public synchronized Entry getEntryByFile(File file) throws DLTException {
        // Checked before the lookup, so even an already registered file that was later deleted is
        // rejected.
        if (file == null || !file.exists())
            throw new DLTException(Messages.getString("file.notexist")); //$NON-NLS-1$
        
        Iterator iter = entries.iterator();
        while (iter.hasNext()) {
            Entry entry = (Entry) iter.next();
            // Uses File.equals, which compares abstract paths: a relative and an absolute path to
            // the same file do not match, and a second entry gets created.
            if( file.equals(entry.getFile())) {
                return entry;
            }
        }
        
        try {
            Entry entry = new Entry(file);
            entries.add(entry);
            
            return entry;
        }
        catch( FileNotFoundException fnfe ) {
            throw new DLTException(Messages.getString("file.notexist")); //$NON-NLS-1$
        }
        catch( IOException ioe ) {
            throw new DLTException(Messages.getString("invalid.dict") + "\n" + ioe.getLocalizedMessage() );
        }
    }

    /**
     * Returns all relavent Morphological Dictionaries that contains information for an argument lang.
     * 
     * @param lang
     *            The BCP-47/RFC-3066 language ID or alias name. Wild match matters.
     * @param function
     *            The Part-Of-Speech(POS). Use 0 to represent all POS.
     * @return An array of Morphological Dictionary , filtered over lang and function.
     * @see DictionaryInfo
     */
    public Entry[] getAvailableEntries(String lang, int function) throws DLTException {
        Collection/*<Entry>*/ dicts = getAvailableEntries(lang, function, StringComparator.COMP);
        return (Entry[]) dicts.toArray(new Entry[dicts.size()]);
    }

    private synchronized Collection getAvailableEntries(Object lang, int function, Comparator langComparator) throws DLTException {
        ArrayList/*<Entry>*/ dicts = new ArrayList/*<Entry>*/(entries.size());
        compare_lang: for (Iterator iter = entries.iterator(); iter.hasNext();) {
            Entry entry = (Entry) iter.next();
            DictionaryInfo summary = entry.getDictInfo();
            String[] langs = summary.getLanguages();
            // Zero means "any function"; null then stands for that case so the match below can
            // skip the function test.
            Integer queryfunc = (function != 0) ? new Integer(function) : null;

            for (int i = 0; i < langs.length; i++) {
                String dictLang = langs[i];
                if (langComparator.compare(lang, dictLang) == 0) {
                    // lang matches
                    if (queryfunc == null) {
                        dicts.add(entry);
                        // Continue the outer loop so an entry is added at most once, even if
                        // several of its languages match.
                        continue compare_lang;
                    } else {
                        Integer[] availFuncs = summary.getFunctions(dictLang);
                        for (int j = 0; j < availFuncs.length; j++) {
                            Integer availFunc = availFuncs[j];
                            if (availFunc.equals(queryfunc)) {
                                dicts.add(entry);
                                continue compare_lang;
                            }
                        }
                    }

                }
            }
        }
        dicts.trimToSize();
        return dicts;
    }

    /**
     * Returns all relavent Morphological Dictionaries that contains information for an argument lang and functions.
     * 
     * @param lang
     *            The BCP-47/RFC-3066 language ID or alias name. Wild match matters.
     * @param functions
     *            The Part-Of-Speech(POS) values. Positive values must be present, negative values must be absent. Use null to represent all POS.
     * @return An array of Morphological Dictionary , filtered over lang and functions.
     * @see #getAvailableFiles
     */
    public Entry[] getAvailableEntries(String lang, int[] functions) throws DLTException {
        return getAvailableEntries(lang, functions, StringComparator.COMP);
    }

    /**
     * Returns all Morphological Dictionaries under the locales.
     * 
     * @param locale
     *            The locale to be matched.
     * @param functions
     *            The Part-Of-Speech(POS) values. Positive values must be present, negative values must be absent. Use null to represent all POS.
     * @return An array of matching morphological dictionary entries.
     * @see #getAvailableFiles
     */
    public Entry[] getEntries(Locale locale, int[] functions) throws DLTException {
        return getAvailableEntries(locale, functions, LocaleComparator.COMP);
    }
    
    /**
     * Returns all entries in this CapMatrix.
     * 
     * @return Array of all Entries.
     */
    public synchronized Entry[] getAllEntries() {
        Entry[] busyEntries = new Entry[entries.size()];
        entries.toArray(busyEntries);
        return busyEntries;
    }

    /**
     * Each value in functions is a condition on the matched language: a positive value must appear
     * among its functions, a negative value -f requires f to be absent. For example {3, -5}
     * accepts functions {1, 3} but rejects {3, 5}. All conditions must hold. An empty array
     * accepts every matching entry, as null does.
     */
    private synchronized Entry[] getAvailableEntries(Object lang, int[] functions, Comparator langComparator) throws DLTException {
        Collection/*<Entry>*/ dicts = new ArrayList/*<Entry>*/(entries.size());
        compare_lang: for (Iterator iter = entries.iterator(); iter.hasNext();) {
            Entry entry = (Entry) iter.next();
            DictionaryInfo summary = entry.getDictInfo();
            String[] langs = summary.getLanguages();

            next_lang: for (int i = 0; i < langs.length; i++) {
                String dictLang = langs[i];
                if (langComparator.compare(lang, dictLang) == 0) {
                    // lang matches
                    if (functions == null) {
                        dicts.add(entry);
                        continue compare_lang;
                    }
                    Integer[] availFuncs = summary.getFunctions(dictLang);
                    int j;
                    for (j = 0; j < functions.length; j++) {
                        int availFunc = functions[j];
                        // A zero value falls into the exclusive branch and rejects the language
                        // only if it lists function 0.
                        if (availFunc > 0) {
                            // inclusive
                            int k;
                            for (k = 0; k < availFuncs.length; k++) {
                                int queryFunc = availFuncs[k];
                                if (queryFunc == availFunc) {
                                    break;
                                }
                            }
                            // The required function is missing for this language; try the entry's
                            // next matching language rather than rejecting the entry.
                            if (k == availFuncs.length)
                                continue next_lang;
                        } else {
                            // exclusive
                            int k;
                            for (k = 0; k < availFuncs.length; k++) {
                                int queryFunc = availFuncs[k];
                                if (queryFunc == -availFunc) {
                                    // An excluded function is present; this language fails, but
                                    // another language of the same entry may still qualify.
                                    continue next_lang;
                                }
                            }
                        }
                    }
                    dicts.add(entry);
                    continue compare_lang;
                }
            }
        }
        return (Entry[]) dicts.toArray(new Entry[dicts.size()]);
    }

    /**
     * Returns all relavent file names that contains information for an argument locale.
     * 
     * @param locale
     *            The locale to be matched.
     * @param function
     *            The Part-Of-Speech(POS). Use 0 to represent all POS.
     * @return An array of morphological dictionary filenames, filtered over locale and function.
     * @see #getAvailableEntries
     */
    public File[] getAvailableFiles(Locale locale, int function) throws DLTException {
        return getAvailableFiles(locale, function, LocaleComparator.COMP);
    }

    /**
     * Returns all filenames of Morphlogical Dictionaries under the language.
     * 
     * @param lang
     *            The BCP-47/RFC-3066 language ID or alias name. Wild match matters.
     * @param function
     *            The Part-Of-Speech(POS). Use 0 to represent all POS.
     * @return An array of morphological dictionary filenames.
     * @see #getAvailableEntries
     */
    public File[] getAvailableFiles(String lang, int function) throws DLTException {
        return getAvailableFiles(lang, function, StringComparator.COMP);
    }

    /**
     * Reuses the entry filter, so the files come back in the same order as the matching entries.
     */
    private synchronized File[] getAvailableFiles(Object lang, int function, Comparator langComparator) throws DLTException {
        Collection/*<Entry>*/ dicts = getAvailableEntries(lang, function, langComparator);
        File[] files = new File[dicts.size()];
        int i = 0;
        for (Iterator iter = dicts.iterator(); iter.hasNext(); ++i) {
            Entry m = (Entry) iter.next();
            files[i] = m.getFile();
        }
        return files;
    }

    /**
     * Returns all activated morphlogical dictionaries. This operation will not activate a dictionary.
     */
    public synchronized Dictionary[] getActivatedDicts() {
        ArrayList dicts = new ArrayList(entries.size());

        for (Iterator it = entries.iterator(); it.hasNext();) {
            Entry entry = (Entry) it.next();
            // Only entries whose soft reference still holds a valid Dictionary count, so a
            // dictionary the collector cleared is left out without being reopened.
            Dictionary dictionary = (Dictionary) entry.dict.get();
            if (dictionary != null && dictionary.valid()) {
                dicts.add(dictionary);
            }
        }
        return (Dictionary[]) dicts.toArray(new Dictionary[dicts.size()]);
    }

    /**
     * Reuse or activate all dictionaries according to locale/function.
     * 
     * <p>
     * Any previously activated dictionary will be reused instead of reopened.
     * 
     * @param locale
     *            The locale of the dictionaries to be activated.
     * @param function
     *            POS to be activated. Use 0 to represent all POS.
     * @return The entries of all activated morphlogical dictionaries
     * @see #activate
     */
    public synchronized Entry[] activate(Locale locale, int function) throws DLTException {
        return activate(locale, function, LocaleComparator.COMP);
    }

    /**
     * Reuse or activate all dictionaries according to lanuage/function.
     * 
     * <p>
     * Any previously activated dictionary will be reused instead of reopened.
     * 
     * @param lang
     *            The wild matched language names to be activated.
     * @param function
     *            POS to be activated. Use 0 to represent all POS.
     * @return The entries of all activated morphlogical dictionaries
     * @see #activate
     */
    public synchronized Entry[] activate(String lang, int function) throws DLTException {
        return activate(lang, function, StringComparator.COMP);
    }

    /**
     * Not synchronized itself; both public callers hold the CapMatrix lock. Each matching entry is
     * opened or reused, which also refreshes its activation time.
     */
    private Entry[] activate(Object lang, int function, Comparator langComparator) throws DLTException {
        Collection/*<Entry>*/ dicts = new ArrayList/*<Entry>*/(entries.size());
        Collection/*<Dictionary>*/ activatedDicts = new ArrayList/*<Dictionary>*/(entries.size());
        compare_lang: for (Iterator iter = entries.iterator(); iter.hasNext();) {
            Entry entry = (Entry) iter.next();
            DictionaryInfo summary = entry.getDictInfo();
            String[] langs = summary.getLanguages();
            Integer queryfunc = (function != 0) ? new Integer(function) : null;

            for (int i = 0; i < langs.length; i++) {
                String dictLang = langs[i];
                if (langComparator.compare(lang, dictLang) == 0) {
                    // lang matches
                    if (queryfunc == null) {
                        // Activation happens before the entry is recorded, so if it throws, no
                        // entry is returned and entries activated earlier in the loop stay open.
                        activatedDicts.add(entry.activate());
                        dicts.add(entry);
                        continue compare_lang;
                    } else {
                        Integer[] availFuncs = summary.getFunctions(dictLang);
                        for (int j = 0; j < availFuncs.length; j++) {
                            Integer availFunc = availFuncs[j];
                            if (availFunc.equals(queryfunc)) {
                                activatedDicts.add(entry.activate());
                                dicts.add(entry);
                                continue compare_lang;
                            }
                        }
                    }
                }
            }
        }
        return (Entry[]) dicts.toArray(new Entry[dicts.size()]);
    }

    /**
     * Deactivates all dictionaries.
     */
    public synchronized void deactivateAll() throws DLTException {
        for (Iterator iter = entries.iterator(); iter.hasNext();) {
            Entry entry = (Entry) iter.next();
            entry.deactivate();
        }
    }

    /**
     * Deactivates the least recently activated dictionaries so that at most maxcommits of them remain activated. Entries marked as no-deactivate-fuzzy are left alone.
     * 
     * @param maxcommits
     *            the dictionary of the recent largest maxcommits activated times are guranteed to remain opened.
     */
    @SuppressWarnings("unchecked")
    public synchronized void deactivateFuzzy(int maxcommits) throws DLTException {
        // Maps each activation time to the entries activated at that millisecond, since several
        // entries can share the same timestamp.
        SortedMap time2entry = new TreeMap();
        int openedDicts = 0;

        for (Iterator it = entries.iterator(); it.hasNext();) {
            Entry entry = (Entry) it.next();
            // Inactive and exempt entries are not counted, so maxcommits limits only the
            // dictionaries that may be closed.
            if (!entry.isActivated() || entry.isNoDeactivateFuzzy())
                continue;
            long activeTime = entry.getActivatedTime();
            Long key = new Long(activeTime);
            Collection sameTimeEntries = (Collection) time2entry.get(key);
            if (sameTimeEntries == null) {
                sameTimeEntries = new ArrayList();
                time2entry.put(key, sameTimeEntries);
            }
            sameTimeEntries.add(entry);
            openedDicts++;
        }

        // For example, 7 open dictionaries and maxcommits 5 close the 2 with the oldest activation
        // times. A maxcommits of zero or less closes every counted one.
        int deactivate = openedDicts - maxcommits;
        if (deactivate <= 0)
            return;

        // oldest activation times come first
        Iterator values = time2entry.values().iterator();
        // values.next() cannot run out here: deactivate never exceeds the number of entries placed
        // in the map.
        O: do {
            Collection col = (Collection) values.next();
            for (Iterator it = col.iterator(); it.hasNext();) {
                Entry entry = (Entry) it.next();

                entry.deactivate();

                --deactivate;
                if (deactivate <= 0) {
                    break O;
                }
            }
        } while (deactivate > 0);
    }

    /**
     * Register a dictionary that already opens in this capmatrix. There are two major use of this method:
     * <ul>
     * <li>Delay the FileNotFoundException, <i>etc.</i>, to some later time when necessary</li>
     * <li>Use the previously activated dictionary without deactivating.</li>
     * </ul>
     * 
     * @param dictfile
     *            The file name of morphological dictionary.
     * @param dictionary
     *            The activated dictionary that will be saved as soft reference. This operation will <b>not</b> activate the dictionary.
     * @return the Entry representing the entry registered to CapMatrix.
     * @throws DLTException
     *             if the dictionary is invalid.
     * @see #registerEntry
     */
    public synchronized Entry registerDictionary(File dictfile, Dictionary dictionary) throws DLTException {
        // The dictionary's read lock is held while the entry reads its summary; a null dictionary
        // throws NullPointerException here before the Entry constructor can reject it.
        synchronized (dictionary.readLockObject) {
            Entry entry = new Entry(dictfile, dictionary);
            entries.add(entry);
            
            return entry;
        }
    }

    /**
     * Add an Entry to this CapMatrix.
     * 
     * @param entry the previously created entry
     * @see #registerDictionary
     */
    public synchronized void registerEntry(Entry entry) throws DLTException {
        entries.add(entry);
    }

    /**
     * Returns the data specification that is set to this CapMatrix. You may see {@link #setDataSpec}.
     */
    public synchronized String getDataSpec() {
        return theDataSpec;
    }

    /**
     * Resets this CapMatrix from a data specification - which is composed of physical filenames of Morphological Dictionaries separated by the platform path separator. This method is
     * logically identically to {@link #setDataSpec(String, boolean)} with the respective boolean value as <code>true</code>
     *
     * <p>
     * All relative path(s) in the data specification is relative to the user's current working directory.
     *
     * @see #getDataSpec
     * @see #setDataSpec(String, boolean)
     * @param spec
     *            The data specficiation of this CapMatrix
     */
    public synchronized void setDataSpec(String spec) {
        setDataSpec(spec, true);
    }

    /**
     * Resets this CapMatrix from a data specification  - which is composed of physical filenames of Morphological Dictionaries separated by the platform path separator. Each element may be
     * a file, a directory or a filename pattern. Invalid dictionary files are ignored.
     * 
     * <p>
     * All relative path(s) in the data specification is relative to the user's current working directory.

     * @see #getDataSpec
     * @param theDataSpec
     *              The data specficiation of this CapMatrix. Reset to empty String if null is passed in.
     * @param rebuildHeader
     *              <code>true</code> if the header information of an existing entry should be updated when it differs from the file
     */
    public synchronized void setDataSpec(String theDataSpec, boolean rebuildHeader) {
        // Assigned to the parameter, not the field, so the field below is set to the empty string.
        if (theDataSpec == null) {
            theDataSpec = ""; //$NON-NLS-1$
        }
        this.theDataSpec = theDataSpec;

        // Snapshot keyed by File, used to reuse existing entries instead of creating duplicates.
        // Entries that no longer appear in the new spec are kept, not removed.
        Map/*<File, Entry>*/ existingEntries = getEntriesMap();

        Collection/*<File>*/ dictfiles = getRequestedFiles(this.theDataSpec);
        entries.ensureCapacity(entries.size() + dictfiles.size());
        for (Iterator iterator = dictfiles.iterator(); iterator.hasNext();) {
            final File file = (File) iterator.next();
            
            // Directory listings can include subdirectories; only regular files are considered.
            if (file.isFile()) {
                try {
                    Entry entry = (Entry) existingEntries.get(file);
                    
                    if (entry != null) {
                        // update the old entry
                        DictionaryInfo headerInfo = new DictionaryInfo();
                        // The header is read again on every call, even if rebuildHeader is false,
                        // so an unreadable file throws here and gets skipped by the catch below.
                        Dictionary.readHeader(file, headerInfo);
                        synchronized (entry) {
                            if( rebuildHeader && (!headerInfo.equals(entry.getDictInfo())) ) {
                                // update clears the soft reference, so the next activation reopens
                                // the file and picks up the new header.
                                entry.update(headerInfo);
                            }
                            // The continue sits inside the synchronized block; leaving the block
                            // releases the entry lock, and the existing entry is never added
                            // twice.
                            continue;
                        }
                    }
                    
                    Entry m = new Entry(file);
                    entries.add(m);
                } catch (DLTException dltiex) {
                    // ignore invalid dictionary file
                } catch (IOException ioe) {
                    // ignore invalid dictionary file
                }
            }
        }
        // Releases the capacity reserved above, which is left unused whenever files are skipped or
        // reused.
        entries.trimToSize();
    }

    private Map getEntriesMap() {
        Map/*<File, Entry>*/ map = new HashMap/*<File, Entry>*/();
        
        for (Iterator it = entries.iterator(); it.hasNext(); ) {
            Entry entry = (Entry) it.next();
            map.put(entry.getFile(), entry);
        }
        
        return map;
    }

    /**
     * Splits on the platform path separator. Empty segments, as in a leading, trailing or doubled
     * separator, become new File(""), which is neither a file nor a directory, so they go through
     * the pattern branch with an empty name.
     */
    private static Set/*<File>*/ getRequestedFiles(String theDataSpec) {
        Set result = new HashSet();
        int delimiter = File.pathSeparatorChar;
        int end = 0;
        int start = 0;
        while (end != -1) {
            end = theDataSpec.indexOf(delimiter, start);
            String entry = theDataSpec.substring(start, end != -1 ? end : theDataSpec.length());
            File file = new File(entry);
            if (file.isDirectory()) {
                // Only direct children are added, not nested directories. listFiles returns null
                // on failure, and addAll ignores null.
                addAll(result, file.listFiles());
            } else if (file.isFile()) {
                // add individual dictionary file
                result.add(file);
            } else {
                // may be wildcard character in the filename
                String filename = file.getName();
                String fullpath = file.getAbsolutePath();
                // Keeps the absolute path up to and including the last separator, so the pattern
                // is applied to the files in that parent directory.
                String parent = fullpath.substring(0, fullpath.length() - filename.length());
                file = new File(parent);
                addAll(result, file.listFiles(new PatternNameFilter(filename)));
            }
            start = end + 1;
        }
        return result;
    }

    private static void addAll(Set/*<Object>*/ set, Object[] array) {
        if (array == null)
            return;
        for (int i = 0; i < array.length; i++) {
            Object object = array[i];
            set.add(object);
        }
    }

    /**
     * Used by subclass to change the size cache. By default, this is a no operation implementation.
     */
    public void setDictCacheSize(int size) {
        ;
    }

    /**
     * Used by subclass to return the size of cache. By default, this is a no operation implementation that returns 0.
     */
    public int getDictCacheSize() {
        return 0;
    }

    /**
     * Parses the argument into java.util.Locale object.
     */
    static Locale parseLocale(String langString) {
        // Either '-' or '_' separates fields, so "en-US" and "en_US" give the same Locale. Only
        // the first three tokens are used; an empty string gives an empty language.
        StringTokenizer tokenizer = new StringTokenizer(langString, "-_"); //$NON-NLS-1$

        String lang = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : ""; //$NON-NLS-1$
        String country = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : ""; //$NON-NLS-1$
        String variant = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : ""; //$NON-NLS-1$

        return new Locale(lang, country, variant);
    }

    /**
     * A match test, not an ordering: it returns 0 on match and 1 otherwise, so it must not be used
     * for sorting or in sorted collections. The first argument must be a Locale and the second a
     * String.
     */
    private static class LocaleComparator implements Comparator {
        static final Comparator COMP = new LocaleComparator();

        public int compare(Object lang, Object langp) {
            Locale locale1 = (Locale) lang;
            Locale locale2 = parseLocale((String) langp);

            return PatternNameFilter.localeWildmatch(locale1, locale2) ? 0 : 1;
        }
    }

    /**
     * A match test like LocaleComparator: 0 means the names match, and every other pair gives 1,
     * so the result is not symmetric and cannot order anything.
     */
    private static class StringComparator implements Comparator {
        static final Comparator COMP = new StringComparator();

        public int compare(Object lang1, Object lang2) {
            return PatternNameFilter.langNameWildmatch((String) lang1, (String) lang2) ? 0 : 1;
        }
    }

    /**
     * Represents a single entry managed by the CapMatrix. Holds the following information:
     * <ul>
     * <li>The physical location of the dictionary file;</li>
     * <li>The Morphological Functions(part-of-speeches) and languages of the dictionary.</li>
     * <li>The activated time - It is for later usage of the deactivation of fuzzily choosen dictionaries;</li>
     * <li>Whether the dictionary is exempt from fuzzy deactivation.</li>
     * </ul>
     * 
     * <p>
     * A Dictionary for it may or may not be activated. An activated dictionary is held through a soft reference.
     */
    public static class Entry {

        /**
         * A soft reference, so the collector may drop an open dictionary under memory pressure. A
         * reference holding null, or a dictionary that is no longer valid, means not activated.
         */
        private Reference/*<Dictionary>*/ dict;

        private DictionaryInfo cachedInfo;

        private final File file;

        private String description;

        private long activatedTime;
        
        private boolean noDeactivateFuzzy;

        /**
         * Creates an entry from a pure file entry. The dictionary will not be activated at this point.
         */
        Entry(File file) throws FileNotFoundException, IOException, DLTException {
            this.file = file;
            this.dict = new SoftReference/*<Dictionary>*/(null);
            cachedInfo = new DictionaryInfo();
            // The header is read when the entry is created, so getDictInfo works without opening
            // the dictionary; a bad header throws and no entry is made.
            Dictionary.readHeader(this.file, cachedInfo);
            description = buildDescription();
        }

        /**
         * Creats an entry from dictionary and its file.
         */
        Entry(File file, Dictionary dict) throws DLTException {
            if (dict == null || !dict.valid())
                throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
            this.file = file;
            this.dict = new SoftReference/*<Dictionary>*/(dict);
            this.cachedInfo = dict.getSummary();
            description = buildDescription();
        }

        void update(DictionaryInfo info) {
            // Dropping the dictionary keeps an open instance from disagreeing with the new cached
            // header.
            dict.clear();
            this.cachedInfo = info;
            description = buildDescription();
        }

        private String buildDescription() {
            StringBuffer buf = new StringBuffer();
            buf.append(file.getName());
            buf.append('(');
            String[] langs = cachedInfo.getLanguages();
            for (int i = 0; i < langs.length; i++) {
                if (i > 0)
                    buf.append(',');
                buf.append(langs[i]);
            }
            buf.append(')');
            // Copying the string trims any unused buffer capacity, since the description is kept
            // as long as the entry lives.
            if (buf.capacity() > buf.length()) {
                return new String(buf.toString());
            }
            return buf.toString();

        }

        /**
         * Returns the physical file for this entry.
         */
        public File getFile() {
            return file;
        }

        /**
         * Returns the cached summary information of this dictionary entry.
         */
        public synchronized DictionaryInfo getDictInfo() {
            return cachedInfo;
        }

        /**
         * Returns the activated dictionary for this entry, activating it if necessary. Returns <code>null</code> if the activation fails.
         * 
         * @see #activate()
         */
        public Dictionary getDict() {
            try {
                return activate();
            } catch (DLTException e) {
                return null;
            }
        }

        /**
         * If the dictionary is already opened, return it; otherwise, open it with the default flags.
         * 
         * @see CapMatrix#activate
         */
        public synchronized Dictionary activate() throws DLTException {
            return activate(0);
        }

        /**
         * If the dictionary is already opened, return it; otherwise, open read/write or read-only according to the argument.
         * 
         * @see CapMatrix#activate
         */
        public synchronized Dictionary activate(boolean upgradeable) throws DLTException {
            // Flag bit 1 asks for a read-only open, and bit 2 a privatized one, matching the
            // two-argument overload.
            return activate(upgradeable ? 0 : 1);
        }

        /**
         * If the dictionary is already opened, return it; otherwise, open read/write or read-only according to the argument.
         * 
         * @see CapMatrix#activate
         */
        public synchronized Dictionary activate(boolean upgradeable, boolean privatized) throws DLTException {
            int flags = 0;
            if (!upgradeable)
                flags |= 1;
            if (privatized)
                flags |= 2;
            return activate(flags);
        }

        /**
         * If the dictionary is already opened, return it; otherwise, open it according to the argument flags.
         * 
         * @see CapMatrix#activate
         */
        public synchronized Dictionary activate(int flags) throws DLTException {
            // An open dictionary is reused whatever flags it was opened with, so the flags take
            // effect only when a new open is needed.
            Dictionary dictionary = (Dictionary) dict.get();
            if (dictionary == null || !dictionary.valid()) {
                dictionary = new Dictionary(file, flags);
                dict = new SoftReference/*<Dictionary>*/(dictionary);
                // Replaces the header read when the entry was created with the summary of the
                // freshly opened dictionary.
                cachedInfo = dictionary.getSummary();
            }

            // Set on every call, even when an open dictionary is reused, so deactivateFuzzy treats
            // reused dictionaries as recent.
            activatedTime = System.currentTimeMillis();
            return dictionary;
        }

        /**
         * Deactivates a dictionary to save memory.
         */
        public synchronized void deactivate() {
            dict.clear();
        }

        public synchronized boolean isActivated() {
            Dictionary dictionary = (Dictionary) dict.get();
            return dictionary != null && dictionary.valid();
        }

        public String getDescription() {
            return description;
        }

        /**
         * Zero until the first activation. The field is read without the entry lock.
         */
        public long getActivatedTime() {
            return activatedTime;
        }

        public boolean isNoDeactivateFuzzy() {
            return noDeactivateFuzzy;
        }

        public void setNoDeactivateFuzzy(boolean noDeactivateFuzzy) {
            this.noDeactivateFuzzy = noDeactivateFuzzy;
        }

        public String toString() {
            return description;
        }

        /**
         * Identity rests on the file alone, consistent with equals, so two entries with the same
         * path are equal whatever their state.
         */
        public int hashCode() {
            return file.hashCode();
        }

        public boolean equals(Object obj) {
            if (!(obj instanceof Entry))
                return false;
            return file.equals(((Entry) obj).file);
        }
    }
}
