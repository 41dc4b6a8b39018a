package com.ibm.dltj;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Contains fields describing an open DLT dictionary.
 * 
 * <pre>
 * 4 bytes * checksum
 * 4 bytes * signature = 0x49424D44
 * 2 bytes * reserved (0)
 * 4 bytes * content type
 * 4 bytes * the dictionary version
 * 4 bytes * last modified datetime in sec from epoch
 * 4 bytes * number of nodes in FSA
 * 4 bytes * header length
 * 4 bytes * number of raw glosses
 * 1 byte  * pool no.
 * 1 byte  * flag of rewrite (contents update)
 * 1 byte  * flag of minimizability
 * 1 byte  * flag of minimized
 * 1 byte  * flags of deterministic and reversed
 *   optional header extension starting with 0x49424D65
 * 4 bytes * signature = 0x49424D44
 * 4 bytes * number of languages
 *   repeat per languages
 *   2 bytes * length of the language
 *   length of the bytes * language (encoded Latin1)
 *   2 bytes * length of supported functions
 *   1 byte  * a supported function (repeated as 
 *             many times as the length of supported functions)
 *   optional copyright statement (4 bytes length, then Latin1 bytes)
 * </pre>
 */
public class DictionaryInfo implements Cloneable {
    private String copyrightStatement = "";
    private int numberOfStates;
    private int headerLength;
    long version;
    private int last_modified;
    private int numberOfPools;
    private int numberOfGlosses;
    private boolean isEditable = true;
    /**
     * Default setting for <code>isViewable</code>.
     */
    public static final boolean VIEWABLE_DEFAULT = false;
    private boolean isViewable = VIEWABLE_DEFAULT;
    boolean isMinimizable = true;
    boolean isMinimized = false;
    private boolean isDeterministic = true;
    boolean isReversed = false;
    /**
     * Default setting for <code>isProperCase</code>.
     */
    public static final boolean PROPER_CASE_DEFAULT = false;
    private boolean isProperCase = PROPER_CASE_DEFAULT;
    /**
     * Default setting for <code>isLowerCase</code>.
     */
    public static final boolean LOWER_CASE_DEFAULT = false;
    private boolean isLowerCase = LOWER_CASE_DEFAULT;
    private String description;

    private TreeMap langToTypesMap = new TreeMap();

    /**
     * Identifies the DLT release that this dictionary is intended to be read by.
     */
    private int releaseCompatibility = RELEASE_COMPAT_DEFAULT;

    // not used when writing out a dictionary
    /**
     * A dictionary has an unknown value for
     * <code>releaseCompatibility</code> when it is opened. It is set to the
     * appropriate minimum value when read.
     */
    private static final int DLT_REL_COMPAT_UNKNOWN = -1;
    /**
     * Value of <code>releaseCompatibility</code> to indicate the earliest DLT
     * which will read the dictionary.
     */
    public static final int DLT_REL_COMPAT_V53 = 5300;

    /**
     * Value of <code>releaseCompatibility</code> for dictionaries produced in R6.0 and which will not be read by  DLT v5.3
     */
    public static final int DLT_REL_COMPAT_V60 = 6000;

    /**
     * Value of <code>releaseCompatibility</code> for dictionaries produced by R6.1 and which will not be read by DLT_REL_COMPAT_V60 earlier.
     */
    public static final int DLT_REL_COMPAT_V61 = 6100;

    /**
     * Value for <code>releaseCompatibility</code> for dictionaries produced by R7.0 and which will not be read by DLT_REL_COMPAT_V61 or earlier.
     */
    public static final int DLT_REL_COMPAT_V70 = 7000;

    /**
     * Default setting for <code>releaseCompatibility</code>.
     */
    public static final int RELEASE_COMPAT_DEFAULT = DLT_REL_COMPAT_V61;

    /**
     * Dictionary file used a single 32-bit word as the signature.
     */
    private static final int DLT_DICTIONARY_SIGNATURE = 0x49424D44;

    private static final int DLT_DICTIONARY_HDR_EXT = 0x49424D65;

    private static final byte HDR_EXT_PROPER_CASE = 1;
    private static final byte HDR_EXT_LOWER_CASE = 2;
    private static final byte HDR_EXT_DESC = 3;
    private static final byte HDR_EXT_VIEWABLE = 4;
    private static final byte HDR_EXT_REL_COMPAT = 5;

    /**
     * Dictionary file used a single 32-bit word as the content type.
     */
    private static final int CONTENT_TYPE = 0x6673615F; // content type of a normal dictionary

    private static final String UTF_8 = "UTF-8";

    public static final String LATIN1 = "Latin1"; // 8bit native encoding

    /**
     * @return a string including the copyright statement
     */
    static String getCopyright() {
        return "\n\n(C) Copyright Sample Systems Ltd. 2003, 2007.\n\n";
    }

    /**
     * Constructor with the default version and flags and an empty copyright statement.
     */
    public DictionaryInfo() {
        // The default constructor uses the defaults, so its release compatibility resolves to V61.
        this(100728832L, true, // edit
                true, // minimizable
                false, // minimized
                true, // deterministic
                false, // NOT reversed
                "", PROPER_CASE_DEFAULT, LOWER_CASE_DEFAULT, VIEWABLE_DEFAULT);
    }

    /**
     * Store information about a new dictionary.
     * 
     * @param dver
     *                The version of the new dictionary.
     * @param isEdit
     *                Is this modifiable?
     * @param isMinablz
     *                Can this be minimized?
     * @param isMin
     *                Is this minimized?
     * @param isDet
     *                Is this deterministic?
     * @param isRev
     *                Is this reversed?
     * @param copyrightStatement
     *                the copyright statement
     */
    public DictionaryInfo(long dver, boolean isEdit, boolean isMinablz, boolean isMin, boolean isDet, boolean isRev,
            String copyrightStatement) {
        this(dver, isEdit, isMinablz, isMin, isDet, isRev, copyrightStatement, PROPER_CASE_DEFAULT,// isProperCase
                false, // isLowerCase
                VIEWABLE_DEFAULT);
    }

    /**
     * Store information about a new dictionary.
     * 
     * @param dver
     *                The version of the new dictionary.
     * @param isEdit
     *                Is this modifiable?
     * @param isMinablz
     *                Can this be minimized?
     * @param isMin
     *                Is this minimized?
     * @param isDet
     *                Is this deterministic?
     * @param isRev
     *                Is this reversed?
     * @param copyrightStatement
     *                the copyright statement
     * @param isProperCase
     *                does the dictionary begin each word with upper case?
     * @param isLowerCase
     *                does the dictionary contain only lower case words?
     * @param isViewable
     *                can the contents of the dictionary be viewed?
     */
    public DictionaryInfo(long dver, boolean isEdit, boolean isMinablz, boolean isMin, boolean isDet, boolean isRev,
            String copyrightStatement, boolean isProperCase, boolean isLowerCase, boolean isViewable) {
        // The level is chosen automatically: V60 when any case or viewable flag is set, otherwise
        // V61. This never triggers the V53 check below.
        this(dver, isEdit, isMinablz, isMin, isDet, isRev, copyrightStatement, isProperCase, isLowerCase, isViewable,
                isProperCase || isLowerCase || isViewable ? DLT_REL_COMPAT_V60 : DLT_REL_COMPAT_V61);
    }

    /**
     * Store information about a new dictionary.
     * 
     * @param dver
     *                The version of the new dictionary.
     * @param isEdit
     *                Is this modifiable?
     * @param isMinablz
     *                Can this be minimized?
     * @param isMin
     *                Is this minimized?
     * @param isDet
     *                Is this deterministic?
     * @param isRev
     *                Is this reversed?
     * @param copyrightStatement
     *                the copyright statement
     * @param isProperCase
     *                does the dictionary begin each word with upper case?
     * @param isLowerCase
     *                does the dictionary contain only lower case words?
     * @param isViewable
     *                can the contents of the dictionary be viewed?
     * @param releaseCompatibility
     *                earliest release compatible
     * @throws IllegalArgumentException
     *                 if proper, lower or viewable is set for a R5.3 dictionary
     */
    public DictionaryInfo(long dver, boolean isEdit, boolean isMinablz, boolean isMin, boolean isDet, boolean isRev,
            String copyrightStatement, boolean isProperCase, boolean isLowerCase, boolean isViewable,
            int releaseCompatibility) throws IllegalArgumentException {
        // Null is ignored and the initial empty string is kept, which lets later code call
        // length() without a null check.
        if (copyrightStatement != null) this.copyrightStatement = copyrightStatement;
        version = dver;
        isEditable = isEdit;
        isMinimizable = isMinablz;
        isMinimized = isMin;
        isDeterministic = isDet;
        isReversed = isRev;
        this.isProperCase = isProperCase;
        this.isLowerCase = isLowerCase;
        this.isViewable = isViewable;
        this.releaseCompatibility = releaseCompatibility;
        // The fields are assigned before the check, but the exception means the object is never
        // handed out.
        if (releaseCompatibility == DLT_REL_COMPAT_V53 && (isProperCase || isLowerCase || isViewable))
            throw new IllegalArgumentException(Messages.getString("error.relcompat.flag"));
    }

    /**
     * Clear all the languages and technology types that have been stored.
     */
    public synchronized void clear() {
        langToTypesMap.clear();
    }

    /**
     * Get a <code>String</code> array that contains all the languages defined
     * in this dictionary.
     * 
     * @return an array of <code>String</code> objects, each representing a
     *         language defined in the current dictionary.
     */
    public synchronized String[] getLanguages() {
        Collection keys = langToTypesMap.keySet();
        return (String[]) keys.toArray(new String[keys.size()]);
    }

    /**
     * Returns the languages as a <code>Set</code> backed by the map of
     * languages to types.
     * 
     * @see Dictionary#getLanguages()
     * @return a collection of <code>String</code> objects
     */
    public synchronized Set getLanguagesSet() {
        // This is a live view of the map keys, so removing from it removes the language from the
        // map.
        return langToTypesMap.keySet();
    }

    /**
     * Obtain an array of Locales that represent the language names of this
     * dictionary.
     * 
     * @return an array of Locales
     */
    public synchronized Locale[] getLocales() {
        // assured to be unique but unordered
        Collection locales = new HashSet();

        // Different language strings that parse to the same Locale appear only once in the result.
        String[] langs = getLanguages();
        for (int i = 0; i < langs.length; i++) {
            locales.add(CapMatrix.parseLocale(langs[i]));
        }

        return (Locale[]) locales.toArray(new Locale[locales.size()]);
    }

    /**
     * Get an array of <code>Integer</code>s that contains all the technology
     * types used for a specific language.
     * 
     * @param language
     *                A <code>String</code> that represents the language to
     *                get the supported tech types for.
     * @return an array of <code>Integer</code>s, each representing a
     *         technology function defined for a specific language in the
     *         current dictionary. If the language is not supported in the
     *         current dictionary, then the array will be empty (it is not
     *         null).
     */
    public synchronized Integer[] getFunctions(String language) {
        Collection types = (Collection) langToTypesMap.get(language);
        if (types != null) {
            return (Integer[]) types.toArray(new Integer[types.size()]);
        } else {
            return new Integer[0];
        }
    }

    /**
     * Does the dictionary contain glosses with this attribute?
     * 
     * @param attr
     *                desired type attribute
     * @return boolean indicating
     */
    public boolean hasFunction(int attr) {
        Integer id = new Integer(attr);
        for (Iterator iter = langToTypesMap.values().iterator(); iter.hasNext();) {
            Collection coll = (Collection) iter.next();
            if (coll.contains(id)) return true;
        }
        return false;
    }

    /**
     * @return the copyright statement for the dictionary
     */
    public synchronized String getCopyrightStatement() {
        return copyrightStatement;
    }

    /**
     * Allows copyright statement to be filled in
     * 
     * @param copyrightStatement
     *                the copyright statement for this dictionary
     */
    public void setCopyrightStatement(String copyrightStatement) throws DLTException {
        if (copyrightStatement == null) throw new DLTException(Messages.getString("invalid.parameter"));
        if (this.copyrightStatement.length() > 0)
            throw new DLTException(Messages.getString("message.copyright"));
        this.copyrightStatement = copyrightStatement;
    }

    /**
     * How long is the header section?
     * 
     * @return the header length in bytes
     */
    public synchronized long getHeaderLength() {
        return headerLength;
    }

    /**
     * Dictionaries are always big-endian.
     */
    public synchronized boolean isBigEndian() {
        return true;
    }

    /**
     * Is this a fully determinized dictionary? Needed for minimization.
     * 
     * @return <code>true<code> if and only if it is deterministic.
     */
    public synchronized boolean isDeterministic() {
        return isDeterministic;
    }

    /**
     * Can this dictionary be modified or are updates prohibited?
     * 
     * @return <code>true<code> if added and deleted glosses
     *         can be written out
     */
    public boolean isEditable() {
        return isEditable;
    }

    /**
     * make this dictionary Not Modifiable
     */
    public void setNotEditable() {
        isEditable = false;
    }

    /**
     * make this dictionary Not Viewable
     */
    public void setNotViewable() {
        isViewable = false;
    }

    /**
     * Can this dictionary be minimized?
     * 
     * @return <code>true<code> if and only if it is minimizable.
     */
    public synchronized boolean isMinimizable() {
        return isMinimizable;
    }

    /**
     * Is this dictionary Minimized?
     * 
     * @return <code>true<code> if and only if it is minimized. Dictionaries
     *         in minimized form cannot be further minimized. Nor may glosses be
     *         added to them. A minimized dictionary is read only and its
     *         glosses and states cannot be modified.
     */
    public synchronized boolean isMinimized() {
        return isMinimized;
    }

    /**
     * Is this dictionary reversed?
     * 
     * @return <code>true<code> if and only if the input alphabet symbols
     *         were in reversed order
     */
    public synchronized boolean isReversed() {
        return isReversed;
    }

    /**
     * @return map of all languages to defined glossary types.
     */
    public synchronized TreeMap getLangToTypesMap() {
        return langToTypesMap;
    }

    /**
     * @return the date/time of last update to dictionary (seconds since Jan 1, 1970)
     */
    public synchronized int getLast_modified() {
        return last_modified;
    }

    /**
     * @return number of languages
     */
    public synchronized long getNumberOfLanguages() {
        return 0;
    }

    /**
     * @return number of lemmas
     */
    public synchronized long getNumberOfLinks() {
        return numberOfGlosses;
    }

    /**
     * @return number of lemmas
     */
    public synchronized long getNumberOfGlosses() {
        return numberOfGlosses;
    }

    /**
     * @return how many pools 
     */
    public synchronized long getNumberOfPools() {
        return numberOfPools;
    }

    /**
     * @return number of states
     */
    public synchronized long getNumberOfStates() {
        return numberOfStates;
    }

    /**
     * @return the version of the open dictionary as a <code>long</code>.
     * @see #getVersionStr()
     */
    public long getVersion() {
        return version;
    }

    /**
     * required to update the version string when updating the dictionary.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * @return the version of the open dictionary in a <code>String</code>.
     * @see #getVersion()
     */
    public synchronized String getVersionStr() {
        return DLT.buildVersionString((int) version);
    }

    /**
     * @return level of DLT required to access the content in the dictionary
     */
    public int getReleaseCompatibility() {
        return releaseCompatibility;
    }

    /**
     * @return the <code>isProperCase</code> value of dictionary
     */
    public boolean isProperCase() {
        return isProperCase;
    }

    /**
     * @return the <code>isLowerCase</code> value of dictionary
     */
    public boolean isLowerCase() {
        return isLowerCase;
    }

    /**
     * @return the <code>isViewable</code> value of dictionary
     */
    public boolean isViewable() {
        return isViewable;
    }

    /**
     * @return the <code>description</code> value of dictionary
     */
    public String getDescription() {
        return description;
    }

    /**
     * @throws DLTException if setting a non-empty description on a R5.3 compatible dictionary
     */
    public void setDescription(String description) throws DLTException {
        // The value is stored before validation, so it remains set even when the exception is
        // thrown.
        this.description = description;
        if (releaseCompatibility == DLT_REL_COMPAT_V53 && this.description != null
                && this.description.length() > 0)
            throw new DLTException(Messages.getString("error.relcompat.desc"));
    }

    /**
     * Add a new type to the collection of technologies for a specific language.
     * Note that the collections of technologies are sorted by this value.
     * 
     * @param language
     *                a <code>String</code> that defines the required
     *                language.
     * @param type
     *                the <code>Integer</code> that represents the type of
     *                technology we need to add to the collection of technology
     *                types for the given language.
     * @throws DLTException
     * @see #getFunctions(String)
     */
    public synchronized void addType(String language, int type) throws DLTException {
        // A null language is ignored silently rather than treated as an error.
        if (language == null) return;
        // does this type exceed the initially specified compatibility level?
        if (getGlossCompatibilityLevel(type) > releaseCompatibility)
            throw new DLTException(Messages.getString("error.relcompat.gloss"));

        List types = (List) langToTypesMap.get(language);
        if (types == null) {
            langToTypesMap.put(language, types = new ArrayList()); // create a new array
        }

        // find the first type not less than the new one
        ListIterator iter = types.listIterator();
        Integer iType = null;
        // The empty loop body stops at the first type that is not less than the new one, or at the
        // end of the list. Afterwards iType holds the last element visited.
        while (iter.hasNext() && null != (iType = (Integer) iter.next()) && iType.intValue() < type) {
        }

        if (iType != null) {
            // An equal type is skipped, so each language's list stays sorted and free of
            // duplicates.
            if (iType.intValue() != type) {
                // insert before a greater one, otherwise at the end
                if (iType.intValue() > type) iter.previous();
                iter.add(new Integer(type));
            }
        } else {
            // add it as the last one.
            types.add(new Integer(type));
        }
    }

    /**
     * For reading, append a glossary type to the list of technologies for the
     * specified language.
     * 
     * @see #addType(String, int) addType
     */
    synchronized void appendType(String language, int type) {

        // Unlike addType, this neither sorts nor removes duplicates and does no compatibility
        // check. It keeps the order found in the file.
        List types = (List) langToTypesMap.get(language);
        if (types == null) langToTypesMap.put(language, types = new ArrayList()); // create a new array
        types.add(new Integer(type));
    }

    /**
     * Copies the language dependent types from another dictionary info to this
     * one, merging the copyright statements and the editable and viewable
     * flags.
     * 
     * @param other
     *                the DictionaryInfo object to get the languages and types
     *                map from
     * @throws DLTException
     */
    synchronized void addAllTypes(DictionaryInfo other) throws DLTException {
        if (other == null) throw new DLTException(Messages.getString("invalid.dictinfo"));
        mergeCopyright(other);
        mergeFlags(other);
        String[] languages = other.getLanguages();
        for (int i = 0; i < languages.length; i++) {
            String lang = languages[i];
            Integer[] types = other.getFunctions(lang);
            for (int j = 0; j < types.length; j++) {
                // TODO Need to find a way to warn if adding a translator when
                // some other is already in these sets.
                addType(lang, types[j].intValue());
            }
        }
    }

    /**
     * Copy the types from a dictionary info and assigns them to every language
     * already in this dictionary. This enables making new dictionaries from
     * super-lingware sets for individual languages.
     * 
     * @param other
     * @throws DLTException
     */
    synchronized void addAllTypesIgnoreLang(DictionaryInfo other) throws DLTException {
        if (other == null) throw new DLTException(Messages.getString("invalid.dictinfo"));
        mergeCopyright(other);
        mergeFlags(other);
        String[] languages = getLanguages();
        // At least one language must already be present, because the other dictionary's types are
        // spread across this dictionary's languages.
        if (languages.length == 0) throw new DLTException(Messages.getString("no.lang"));

        String[] otherLang = other.getLanguages();
        for (int i = 0; i < otherLang.length; i++) {
            Integer[] types = other.getFunctions(otherLang[i]);
            for (int j = 0; j < types.length; j++) {
                int type = types[j].intValue();
                // TODO Need to find a way to warn if adding a translator when
                // some other is already in these sets.
                for (int k = 0; k < languages.length; k++)
                    addType(languages[k], type);
            }
        }
    }

    /**
     * Adds the copyright statement of <code>other</code> to the copyright
     * statement in the existing dictionary only if they are not equal
     * 
     * @throws DLTException
     *                 if copyright statement is null
     */
    private void mergeCopyright(DictionaryInfo other) throws DLTException {
        mergeCopyright(other.getCopyrightStatement());
    }

    /**
     * Adds a copyright statement to the end of our current copyright statement
     * and a space separator only if it is not equal to our current copyright
     * statement.
     * 
     * @throws DLTException
     *                 if parameter null
     */
    public synchronized void mergeCopyright(String cs) throws DLTException {
        if (cs == null) throw new DLTException(Messages.getString("invalid.parameter"));
        // When the current statement is empty, the new text replaces it. Identical text is not
        // repeated. Anything else is appended after a single space.
        if (copyrightStatement == null || copyrightStatement.length() == 0)
            copyrightStatement = cs;
        else if (copyrightStatement.equals(cs)) return;
        else {
            StringBuffer sb = new StringBuffer(copyrightStatement.length() + 1 + cs.length());
            sb.append(copyrightStatement).append(' ').append(cs);
            copyrightStatement = sb.toString();
        }
    }

    private void mergeFlags(DictionaryInfo other) {
        // The flags only move toward restriction. Merging never makes this dictionary editable or
        // viewable again.
        if (!other.isEditable()) setNotEditable();
        if (!other.isViewable()) setNotViewable();
    }

    // a simple checksum over the header fields
    int getCheckSum() {
        // The order of the fields determines the result and must match whatever verifies the
        // checksum. isReversed and the header extension fields are not included.
        int hash = 0;
        hash = DLTDICT_HASHFUN(version, hash);
        hash = DLTDICT_HASHFUN(last_modified, hash);
        hash = DLTDICT_HASHFUN(isEditable, hash);
        hash = DLTDICT_HASHFUN(isMinimizable, hash);
        hash = DLTDICT_HASHFUN(isMinimized, hash);
        hash = DLTDICT_HASHFUN(isDeterministic, hash);
        hash = DLTDICT_HASHFUN(numberOfStates, hash);
        hash = DLTDICT_HASHFUN(headerLength, hash);
        hash = DLTDICT_HASHFUN(numberOfGlosses, hash);
        hash = DLTDICT_HASHFUN(numberOfPools, hash);
        hash = DLTDICT_HASHFUN(CONTENT_TYPE, hash);
        // The map iterates in key order, so the hash is deterministic for a given set of
        // languages. Type ids are hashed before the characters of each language name.
        for (Iterator iter = langToTypesMap.entrySet().iterator(); iter.hasNext();) {
            Map.Entry entry = (Map.Entry) iter.next();
            Collection lists = (Collection) entry.getValue();
            String lang = (String) entry.getKey();
            for (Iterator iterator = lists.iterator(); iterator.hasNext();) {
                int type = ((Integer) iterator.next()).intValue();
                hash = DLTDICT_HASHFUN(type, hash);
            }
            int length = lang.length();
            for (int i = 0; i < length; i++) {
                hash = DLTDICT_HASHFUN(lang.charAt(i), hash);
            }
        }

        // the copyright goes at the end of the header
        if (copyrightStatement.length() > 0) {
            int length = copyrightStatement.length();
            for (int i = 0; i < length; i++)
                hash = DLTDICT_HASHFUN(copyrightStatement.charAt(i), hash);
        } else copyrightStatement = "";

        return hash;
    }

    /**
     * Save the information about the dictionary into a stream. The information
     * about the dictionary is the values, some default and some are taken from
     * the dictionary itself.
     * 
     * @param fos
     *                A DataOutput object which represents the binary file to
     *                save the Dictionary in.
     * @param dict
     *                used to access poolSizeSum, poolNum
     * @return the header length
     * @throws IOException
     */
    synchronized long writeHeader(DataOutput fos, Dictionary dict, int numberOfStates)
            throws IOException {

        long offset = -1;
        this.numberOfStates = numberOfStates;

        // Calculate other values, some of which depend on how the dictionary was read
        last_modified = (int) (System.currentTimeMillis() / 1000);
        numberOfGlosses = dict.getPoolSizeSum();
        // The extension size must be known before headerLength is computed, because headerLength
        // is written into the header and also covered by the checksum.
        int dltExtSize = calcHdrExtensionSize();
        // 43 bytes of fixed fields, from the checksum up to the second signature
        headerLength = 43 + dltExtSize + calcHeaderSize();
        offset = headerLength;
        numberOfPools = dict.getPoolNum();
        isMinimizable = !dict.fsa.getChainPolicy();
        isMinimized = dict.fsa.isContracted();

        // The checksum is computed before the values below are written. numberOfPools,
        // isMinimizable and isMinimized were already set on this object, so when they change, the
        // stored checksum can reflect the values from the previous write or read rather than the
        // ones written now.
        fos.writeInt(getCheckSum());
        fos.writeInt(DLT_DICTIONARY_SIGNATURE);
        // reserved
        fos.writeShort(0);
        fos.writeInt(CONTENT_TYPE);
        fos.writeInt((int) version);
        fos.writeInt(last_modified);
        fos.writeInt(this.numberOfStates);
        fos.writeInt(headerLength);
        fos.writeInt(numberOfGlosses);
        // Only the low 8 bits are kept. readHeader reads the byte back unsigned, so pool counts
        // from 0 to 255 round-trip.
        fos.writeByte((byte) numberOfPools);
        fos.writeByte(isEditable ? 1 : 0);
        fos.writeByte(isMinimizable ? 1 : 0);
        fos.writeByte(isMinimized ? 1 : 0);
        // Bit 0 holds deterministic and bit 1 holds reversed. readHeader decodes them with the
        // masks 0x01 and 0x02.
        fos.writeByte((isDeterministic ? 1 : 0) + (isReversed ? 2 : 0));
        // The extension is written only when calcHdrExtensionSize reported a nonzero size, which
        // keeps headerLength and the bytes actually written in agreement.
        if (dltExtSize > 0) writeHdrExtension(fos);
        fos.writeInt(DLT_DICTIONARY_SIGNATURE);

        writeLanguages(fos);
        if (copyrightStatement != null && copyrightStatement.length() > 0) {
            byte[] bytes = copyrightStatement.getBytes(LATIN1);
            fos.writeInt(bytes.length);
            fos.write(bytes);
        }
        return offset;
    }

    /**
     * Save the information about the languages in the dictionary
     * 
     * @param fos
     *                A DataOutput object which represents the binary
     * @throws IOException
     */
    private void writeLanguages(DataOutput fos) throws IOException {
        fos.writeInt(getLangToTypesMap().size());
        String[] languages = getLanguages();
        for (int i = 0; i < languages.length; i++) {
            String lang = languages[i];
            byte[] bytes = lang.getBytes(DictionaryInfo.LATIN1);
            fos.writeShort((short) bytes.length);
            fos.write(bytes);
            Integer[] types = getFunctions(lang);
            int library_num = types.length;
            fos.writeShort((short) library_num);
            for (int j = 0; j < library_num; j++)
                fos.writeByte(types[j].byteValue());
        }
    }

    /**
     * Save the dlt header flags in the dictionary
     * 
     * @param fos
     *                A DataOutput object which represents the binary
     * @throws IOException
     */
    private void writeHdrExtension(DataOutput fos) throws IOException {
        fos.writeInt(DLT_DICTIONARY_HDR_EXT);
        if (isProperCase) writeHdrProperCaseExtension(fos);
        if (isLowerCase) writeHdrLowerCaseExtension(fos);
        if (description != null && description.length() > 0) writeHdrDescriptionExtension(fos);
        if (isViewable) writeHdrViewableExtension(fos);
        // This condition must stay in step with the one in calcHdrExtensionSize, or headerLength
        // will not match the bytes written.
        if (releaseCompatibility != DLT_REL_COMPAT_V61) writeHdrRelCompat(fos);
        fos.writeShort(-1); // end of extensions marker
    }

    /**
     * Write the optional header extension for Proper Case
     * 
     * @param fos
     * @throws IOException
     */
    private void writeHdrProperCaseExtension(DataOutput fos) throws IOException {
        fos.writeShort(1);
        fos.writeByte(HDR_EXT_PROPER_CASE);
        fos.writeByte(isProperCase ? 1 : 0);
    }

    /**
     * Write the optional header extension for Lower Case
     * 
     * @param fos
     * @throws IOException
     */
    private void writeHdrLowerCaseExtension(DataOutput fos) throws IOException {
        fos.writeShort(1);
        fos.writeByte(HDR_EXT_LOWER_CASE);
        fos.writeByte(isLowerCase ? 1 : 0);
    }

    /**
     * Write the optional header extension for description
     * 
     * @param fos
     * @throws IOException
     */
    private void writeHdrDescriptionExtension(DataOutput fos) throws IOException {
        byte[] bytes = description.getBytes(UTF_8);
        // The length counts UTF-8 bytes, not characters, matching calcHdrExtensionSize. Very long
        // descriptions would not fit the signed short length.
        fos.writeShort(bytes.length);
        fos.writeByte(HDR_EXT_DESC);
        fos.write(bytes);
    }

    /**
     * Write the optional header extension for viewable
     * 
     * @param fos
     * @throws IOException
     */
    private void writeHdrViewableExtension(DataOutput fos) throws IOException {
        fos.writeShort(1);
        fos.writeByte(HDR_EXT_VIEWABLE);
        fos.writeByte(isViewable ? 1 : 0);
    }

    private void writeHdrRelCompat(DataOutput fos) throws IOException {
        fos.writeShort(4);
        fos.writeByte(HDR_EXT_REL_COMPAT);
        fos.writeInt(releaseCompatibility);
    }

    /**
     * get the size of the languages section and the copyright statement
     * 
     * @return the size in bytes
     */
    private int calcHeaderSize() {
        int result = 4;// # languages
        String[] languages = getLanguages();
        for (int i = 0; i < languages.length; i++) {
            String lang = languages[i];
            result += 2; // lang length
            // This counts characters, which equals the Latin1 byte count written by writeLanguages
            // only for single-byte text.
            result += lang.length(); // language
            result += 2; // number of functions for this language
            // There is one byte per function type. It assumes every map value is a List, which
            // addType, appendType and readLanguages all create.
            result += ((List) getLangToTypesMap().get(lang)).size(); // types
        }
        result += getCopyrightSize();
        return result;
    }

    /**
     * Get the size of the optional DLT hdr extension
     * 
     * @return the size in bytes, 0 if no extension is written
     * @throws UnsupportedEncodingException
     */
    private int calcHdrExtensionSize() throws UnsupportedEncodingException {
        // No extension is needed when no flag or description is set and the level is V53 or lower.
        // With the default V61, an extension is always written because the REL_COMPAT entry
        // applies.
        if (!isProperCase && !isLowerCase && !isViewable && releaseCompatibility <= DLT_REL_COMPAT_V53
                && (description == null || description.length() == 0)) return 0;
        int result = 4; // extension signature
        if (isProperCase) result += 2 + 1 + 1;
        if (isLowerCase) result += 2 + 1 + 1;
        if (description != null && description.length() > 0)
            result += 2 + 1 + description.getBytes(UTF_8).length;
        if (isViewable) result += 2 + 1 + 1;
        // Each entry is a 2-byte length, a 1-byte id and then the payload. The release
        // compatibility entry is omitted only for V61, the level a reader assumes is implied.
        if (releaseCompatibility != DLT_REL_COMPAT_V61) result += 2 + 1 + 4;
        result += 2; // end of extensions marker
        return result;
    }

    /**
     * Read the information about the dictionary from a stream.
     * 
     * @param fis
     *                A DataInput object which represents the input of the data
     * @return the checksum that was read for the header
     * @throws IOException
     * @throws DLTException
     *                 if the header is not in the DLT dictionary format
     */
    synchronized int readHeader(DataInput fis) throws IOException, DLTException {
        int totalread = 0;
        int chkSum = fis.readInt();
        totalread += 4;
        int sig = fis.readInt();
        totalread += 4;
        if (sig != DLT_DICTIONARY_SIGNATURE)
            throw new DLTException(Messages.getString("wrong.dictformat"));

        // The value is reset before the extension is read so determineCompatibility can tell
        // whether an explicit REL_COMPAT entry was present.
        releaseCompatibility = DLT_REL_COMPAT_UNKNOWN;

        fis.readShort(); // reserved
        totalread += 2;
        // ignore the content type
        fis.readInt(); // content type
        totalread += 4;
        version = fis.readInt();
        totalread += 4;
        last_modified = fis.readInt();
        totalread += 4;
        numberOfStates = fis.readInt();
        totalread += 4;
        headerLength = fis.readInt();
        totalread += 4;
        numberOfGlosses = fis.readInt();
        totalread += 4;
        numberOfPools = fis.readUnsignedByte();
        totalread += 1;
        isEditable = fis.readByte() != 0;
        totalread += 1;
        isMinimizable = fis.readByte() != 0;
        totalread += 1;
        isMinimized = fis.readByte() != 0;
        totalread += 1;
        byte bflags = fis.readByte();
        totalread += 1;
        isDeterministic = (bflags & 0x01) != 0;
        isReversed = (bflags & 0x02) != 0;
        int sig2 = fis.readInt();
        totalread += 4;
        boolean hasHeaderExtension = false;
        // When the word after the fixed fields is the extension signature, the extension follows
        // and the main signature is expected after it. Otherwise this word itself must be the main
        // signature.
        if (sig2 == DLT_DICTIONARY_HDR_EXT) {
            hasHeaderExtension = true;
            totalread += readHdrExtension(fis);
            sig2 = fis.readInt();
            totalread += 4;
        }
        if (sig2 != DLT_DICTIONARY_SIGNATURE)
            throw new DLTException(Messages.getString("wrong.dictformat"));
        totalread += readLanguages(fis);
        // check the header length to see if we should read the copyright statement
        if (headerLength > totalread) {
            int length = fis.readInt();
            totalread += 4; // 4 bytes for the length of the copyright statement
            // sanity check on the length
            if (length < 0 || length > 10000)
                throw new DLTException(Messages.getString("error.dict.format"));
            byte[] bytes = new byte[length];
            fis.readFully(bytes);
            totalread += length;
            copyrightStatement = new String(bytes, LATIN1);
        }

        determineCompatibility(hasHeaderExtension);
        return chkSum;
    }

    /**
     * Derives the release compatibility from the glosses when the header did
     * not state it; a header extension without the entry means R6.1, the only level the
     * writer leaves out.
     * @param hasHeaderExtension
     */
    private void determineCompatibility(boolean hasHeaderExtension) {
        // An explicit value from the header extension takes precedence. Otherwise the level is
        // derived from the gloss types, and it is V61 when any extension was present.
        if (releaseCompatibility != DLT_REL_COMPAT_UNKNOWN)
            // already given by the header extension
            return;
        releaseCompatibility = getGlossesCompatibilityLevel();
        if (hasHeaderExtension && releaseCompatibility < DLT_REL_COMPAT_V61)
            releaseCompatibility = DLT_REL_COMPAT_V61;
    }

    private int getGlossesCompatibilityLevel() {
        int result = DLT_REL_COMPAT_V53;
        for (Iterator iter = langToTypesMap.values().iterator(); iter.hasNext();) {
            Collection functions = (Collection) iter.next();
            for (Iterator glossTypeIter = functions.iterator(); glossTypeIter.hasNext();) {
                Integer glossType = (Integer) glossTypeIter.next();
                int glossCompatibility = getGlossCompatibilityLevel(glossType.intValue());
                if (glossCompatibility > result) result = glossCompatibility;
            }
        }
        return result;
    }

    /**
     * @param gloss
     * @return the release compatibility level required by the gloss type
     */
    public static int getGlossCompatibilityLevel(int gloss) {
        // Types not listed here need only V53.
        switch (gloss) {
        case 0x1b: // 27
        case 0x1c: // 28
        case 0x53: // 83
            return DLT_REL_COMPAT_V60;

        case 0x23: // 35
        case 0x24: // 36
        case 0x25: // 37
        case 0x54: // 84
            return DLT_REL_COMPAT_V61;

        default:
            return DLT_REL_COMPAT_V53;
        }
    }

    /**
     * Read languages and its supported functions for dict header
     * 
     * @param fis
     *                A DataInput object which represents the input of the data
     * @throws IOException
     * @return the number of bytes read
     */
    private int readLanguages(DataInput fis) throws IOException {
        int bytesReadLang = 0;
        // read the array of languages:
        int num_languages = fis.readInt();
        bytesReadLang += 4;
        for (int i = 0; i < num_languages; i++) {
            // read the length of the language
            int lang_len = fis.readUnsignedShort();
            bytesReadLang += 2;
            // read the language itself
            byte[] bytes = new byte[lang_len];// using the length entry to reserve memory
            fis.readFully(bytes);
            bytesReadLang += lang_len;
            String lang = new String(bytes, LATIN1);
            // read the functions
            int numFunctions = fis.readUnsignedShort();
            bytesReadLang += 2;

            // create the container for the list of functions for this language
            List types = (List) langToTypesMap.get(lang);
            // An existing list is reused when a language name appears twice in the file, so the
            // functions of both entries are concatenated.
            if (types == null) langToTypesMap.put(lang, types = new ArrayList(numFunctions)); // create a new array

            // read each function and add it to the array for that language
            for (int j = 0; j < numFunctions; j++) {
                // Each type is one unsigned byte, so 0 to 255. writeLanguages writes only the low
                // byte of each Integer.
                int type = fis.readUnsignedByte();
                bytesReadLang += 1;
                types.add(new Integer(type));
            }
        }
        return bytesReadLang;
    }

    private int readHdrExtension(DataInput fis) throws IOException {
        int totalread = 0;
        while (true) {
            // The read is signed, so the -1 end marker written by writeHdrExtension shows up as a
            // negative length. Lengths of 0x8000 and above would also end the loop.
            int len = fis.readShort();
            totalread += 2;
            if (len < 0) return totalread; // end of extensions mark
            byte ext = fis.readByte();
            // The whole payload is consumed even for unknown extension ids, so the stream stays
            // aligned for later entries.
            byte[] data = new byte[len];
            fis.readFully(data);
            totalread += 1 + len;
            switch (ext) {
            case HDR_EXT_PROPER_CASE:
                // A flag counts as true only when its byte is exactly 1. Payloads shorter than one
                // byte leave the current value unchanged.
                if (len >= 1) isProperCase = data[0] == 1;
                break;
            case HDR_EXT_LOWER_CASE:
                if (len >= 1) isLowerCase = data[0] == 1;
                break;
            case HDR_EXT_DESC:
                description = new String(data, UTF_8);
                break;
            case HDR_EXT_VIEWABLE:
                if (len >= 1) isViewable = data[0] == 1;
                break;
            case HDR_EXT_REL_COMPAT:
                if (len >= 4)
                    releaseCompatibility = (data[0] << 24) + ((data[1] & 0xFF) << 16) + ((data[2] & 0xFF) << 8)
                            + ((data[3] & 0xFF) << 0);
                break;
            }
        }
    }

    /**
     * Hash function for primitive type long value; required a hash value
     * 
     * @param hash
     *                the initial hash value
     * @param value
     *                a long value to hash
     * @return the modified hash value of the parameter
     */
    static final int DLTDICT_HASHFUN(long value, int hash) {
        // Only the low 32 bits take part, so versions differing above bit 31 hash the same.
        return DLTDICT_HASHFUN((int) value, hash);
    }

    /**
     * Hash function for primitive type boolean value; required a hash value
     * 
     * @param hash
     *                the initial hash value
     * @param value
     *                a boolean value to hash
     * @return the modified hash value of the parameter
     */
    static final int DLTDICT_HASHFUN(boolean value, int hash) {
        return DLTDICT_HASHFUN(value ? 1 : 0, hash);
    }

    /**
     * Hash function for primitive type int value; required a hash value
     * 
     * @param hash
     *                the initial hash value
     * @param value
     *                a int value to hash
     * @return the modified hash value of the parameter
     */
     static final int DLTDICT_HASHFUN(int value, int hash) {
         // hash * 31 + value + hash equals hash * 32 + value, with int overflow wrapping silently.
         // Example: hash 2 with value 5 gives 69.
         return hash * 31 + value + hash;
     }

    /**
     * Performs a shallow copy.
     * 
     * @return DictionaryInfo a copy of this object
     */
    public Object clone() throws CloneNotSupportedException {
        DictionaryInfo copy = new DictionaryInfo();
        copy.version = version;
        copy.copyrightStatement = copyrightStatement; // String : immutable
        copy.headerLength = headerLength;
        copy.isDeterministic = isDeterministic; // primitive
        copy.isEditable = isEditable; // primitive
        copy.isMinimizable = isMinimizable; // primitive
        copy.isMinimized = isMinimized; // primitive
        copy.isReversed = isReversed; // primitive
        copy.isProperCase = isProperCase; // primitive
        copy.isLowerCase = isLowerCase; // primitive
        copy.isViewable = isViewable; // primitive

        copy.last_modified = last_modified; // primitive

        // TreeMap.clone is shallow, so the per-language type lists are shared with the original,
        // and adding a type to one is seen by the other.
        copy.langToTypesMap = (TreeMap) langToTypesMap.clone();

        copy.numberOfGlosses = numberOfGlosses;
        copy.numberOfPools = numberOfPools;
        copy.numberOfStates = numberOfStates;
        copy.description = description; // immutable
        copy.releaseCompatibility = releaseCompatibility;

        return copy;
    }

    /**
     * Compare equality of dictionaries, overrides
     * Object.equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof DictionaryInfo)) return false;
        DictionaryInfo info = (DictionaryInfo) obj;
        if (info.numberOfStates != numberOfStates || info.headerLength != headerLength
                || info.version != version || info.numberOfPools != numberOfPools
                || info.numberOfGlosses != numberOfGlosses || info.isEditable != isEditable
                || info.isMinimizable != isMinimizable || info.isMinimized != isMinimized
                || info.isDeterministic != isDeterministic || info.isReversed != isReversed
                || info.isProperCase != isProperCase || info.isLowerCase != isLowerCase
                || info.isViewable != isViewable || info.releaseCompatibility != releaseCompatibility
                || !info.langToTypesMap.equals(langToTypesMap)) return false;
        return true;
    }

    int getCopyrightSize() {
        int result = 0;
        int length = copyrightStatement.length();
        if (length > 0) result += 4 + length; // length of the statement followed by statement
        return result;
    }

    /**
     * @return the version and the map of languages to technology types
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("v.").append(DLT.buildVersionString((int) getVersion()));
        sb.append(" {");
        Iterator iterator = langToTypesMap.entrySet().iterator();
        String lang;
        while (iterator.hasNext()) {
            sb.append('[');
            Map.Entry entry = (Map.Entry) iterator.next();
            sb.append('"').append(lang = (String) entry.getKey()).append("\" ");
            // serialize the list of functions
            Iterator functionIter = ((Collection) entry.getValue()).iterator();
            while (functionIter.hasNext()) {
                sb.append(functionIter.next());
                if (functionIter.hasNext()) sb.append(',');
            }
            // done serializing the list of values
            sb.append(']');
            if (iterator.hasNext()) sb.append(',');
        }
        sb.append('}');
        return sb.toString();
    }
}
