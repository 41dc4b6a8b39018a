package com.ibm.dltj;

import com.ibm.dltj.fst.MatchBuffer;
import com.ibm.dltj.fst.MultiNet;
import com.ibm.dltj.fst.MultiNetImpl;
import com.ibm.dltj.fst.MultiNetIntegerImpl;
import com.ibm.dltj.fst.NDNet;
import com.ibm.dltj.fst.NetCompactImpl;
import com.ibm.dltj.fst.NetCompactNDImpl;
import com.ibm.dltj.fst.NetCompactReadOnly;
import com.ibm.dltj.fst.Node;
import com.ibm.dltj.fst.NodeHashIndex;
import com.ibm.dltj.gloss.BasicCutPasteGloss;
import com.ibm.dltj.gloss.BytesClassLoader;
import com.ibm.dltj.gloss.CatNameGloss;
import com.ibm.dltj.gloss.CutPasteGloss;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.GlossMapper;
import com.ibm.dltj.gloss.GlossPool;
import com.ibm.dltj.gloss.GrammarGloss;
import com.ibm.dltj.gloss.IntegerGloss;
import com.ibm.dltj.gloss.JaGramSetGloss;
import com.ibm.dltj.gloss.JaMorphGloss;
import com.ibm.dltj.gloss.JkomCollectionGloss;
import com.ibm.dltj.gloss.LangNameGloss;
import com.ibm.dltj.gloss.LemmaGloss;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.gloss.PcodeGloss;
import com.ibm.dltj.gloss.PhoneticSpellingGloss;
import com.ibm.dltj.gloss.PosCollectionGloss;
import com.ibm.dltj.gloss.StemCutPasteGloss;
import com.ibm.dltj.gloss.StemGloss;
import com.ibm.dltj.gloss.StringGloss;
import com.ibm.dltj.gloss.SynonymGloss;
import com.ibm.dltj.gloss.TCRGloss;
import com.ibm.dltj.gloss.TypedDoubleGloss;
import com.ibm.dltj.gloss.TypedIntGloss;
import com.ibm.dltj.gloss.TypedStringGloss;
import com.ibm.dltj.gloss.TypedVectorGloss;
import com.ibm.dltj.gloss.UserDefinedDefaultGloss;
import com.ibm.dltj.um.JKOM;
import com.ibm.dltj.util.ChecksumInputStream;
import com.ibm.dltj.util.ChecksumOutputStream;
import com.ibm.dltj.util.LowercasingCharacterIterator;
import com.ibm.dltj.util.Traverse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Iterator;

/**
 * The Dictionary class provides general dictionary functionality,
 * fundamental operations such as loading and unloading dictionaries,
 * and look up operations.
 * <p>Morphological operations are provided in Dictionary via oov finders.
 */

public class Dictionary extends LockManager {
    /** default DLT3 version*/
    public static final int DLT3_DEFAULT_VERSION = 0x300;

    /** DLT3 default type*/
    public static final int DLT3_DEFAULT_TYPE = 1;

    /** generic/default DLT3 type*/
    public static final int DLT3_TYPE_DEFAULT = 1;
    /**
     * DLT3 generic Enchained Dictionary type.
     */
    public static final int DLT3_TYPE_ENCHAINED = 0x10000000;

    /** default DLT version*/
    public static final int DLT_DEFAULT_VERSION = 0x6010000;

    /** DLT default type*/
    public static final int DLT_DEFAULT_TYPE = 1;

    /** generic/default DLT type*/
    public static final int DLT_TYPE_DEFAULT = 1;

    /**
     * DLT generic Enchained Dictionary type.
     */
    public static final int DLT_TYPE_ENCHAINED = 0x10000000;

    /**
     * Append option, used in methods {@link #append(Dictionary)}.
     * The types of the appended dictionary are added ignoring its languages.
     */
    public static final int DLT_APPEND_DEST_LANG = 0;

    /**
     * Append option, used in methods {@link #append(Dictionary, int)}.
     * All types of the appended dictionary are added including its languages.
     */
    public static final int DLT_APPEND_SRC_LANG = 1;
    
    /**
     * Load the state machine as a plain object net instead of checking
     * for a compact one.
     * @see load
     */
    public final static int DLT_LOAD_OBJECT = 0x0001;

    /**
     * Verify checksum during load.
     */
    public final static int DLT_LOAD_CHECKSUM = 0x0002;

    /**
     * Load state machine directly in memory.
     */
    public final static int DLT_LOAD_DIRECTMEM = 0x0004;

    /**
     * Load a dictionary as a NetCompact state machine.
     */
    public final static int DLT_LOAD_FORCE_NETCOMPACT = 0x0008;

    /**
     * Load a dictionary and search in CLASSPATH for the JAR with
     * dictionary info.
     */
    public final static int DLT_LOAD_JAR_IN_CLASSPATH = 0x0010;

    /** MultiNet data structure. */
    MultiNet fsa = new MultiNetIntegerImpl();

    /**
     * DictionaryInfo object for this dictionary.
     */
    private DictionaryInfo summary = new DictionaryInfo();

    /** dictionary file */
    private File dictionaryFile = null;

    /**
     * GlossPools stored in an array.  Gloss pools 0 - 127 are considered
     * generic pools and should not be modified.
     */
    public GlossPool[] pools = new GlossPool[255];

    ///////////// Support for loading glosses from .dictionary file ////////////

    /** Bytes class loader. */
    private BytesClassLoader loader = null;

    /** Predefined pool, its id byte follows. */
    private static final int DLTGLS_POOL_HEXSIGNATURE_BYTE = 0x504F4F4C;

    /** Class name and pool id follow. */
    private static final int DLTGLS_POOL_HEXSIGNATURE_CLASS = 0x504F4F4D;

    /** Class name, bytecodes of the gloss class and pool id follow. */
    private static final int DLTGLS_POOL_HEXSIGNATURE_CLASSDATA = 0x504F4F4E;

    /** Checksum signature. */
    private static final int DLT_CHECKSUM_SIGNATURE = 0x49424D73;

    /**
     * save info for measuring each compoenet size of the state machine.
     */
    public static class SaveInfo {
        /**
         * Byte counts for each part of a saved dictionary, filled in by internSave when a SaveInfo
         * is passed to save. The header size is the stream position after the header, which equals
         * its length because internSave(File) always starts a new stream.
         */
        private int _headerSize;
        private int _fsaHeaderSize;
        private int _fsaSize;
        private int _glossCollectionSize;
        private int _glossSize;
        private int _mwIndicesSize;

        /*
         * @return Returns _fsaHeaderSize.
         */
        public int getFsaHeaderSize() {
            return _fsaHeaderSize;
        }

        /*
         * @param fsaHeaderSize
         *            The fsaHeaderSize to set.
         */
        void setFsaHeaderSize(int fsaHeaderSize) {
            _fsaHeaderSize = fsaHeaderSize;
        }

        /*
         * @return Returns _fsaSize.
         */
        public int getFsaSize() {
            return _fsaSize;
        }

        /*
         * @param fsaSize
         *            The fsaSize to set.
         */
        void setFsaSize(int fsaSize) {
            _fsaSize = fsaSize;
        }

        /*
         * @return Returns _glossCollectionSize.
         */
        public int getGlossCollectionSize() {
            return _glossCollectionSize;
        }

        /*
         * @param glossCollectionSize
         *            The glossCollectionSize to set.
         */
        void setGlossCollectionSize(int glossCollectionSize) {
            _glossCollectionSize = glossCollectionSize;
        }

        /*
         * @param mwIndicesFstSize
         *            The mwIndicesFstSize to set.
         */
        void setMwIndicesFstSize(int mwIndicesFstSize) {
            _mwIndicesSize = mwIndicesFstSize;
        }

        /*
         * @return Returns _mwIndicesSize.
         */
        public int getMwIndicesFstSize() {
            return _mwIndicesSize;
        }

        /*
         * @return Returns _glossSize.
         */
        public int getGlossSize() {
            return _glossSize;
        }

        /*
         * @param glossSize
         *            The glossSize to set.
         */
        void setGlossSize(int glossSize) {
            _glossSize = glossSize;
        }

        /*
         * @return Returns _headerSize.
         */
        public int getHeaderSize() {
            return _headerSize;
        }

        /*
         * @param headerSize
         *            The headerSize to set.
         */
        void setHeaderSize(int headerSize) {
            _headerSize = headerSize;
        }
    }

    static String getCopyright() {
        return "\n" + '\n' + "Licensed Materials - Property of Example Corp" + '\n'
                + "ASW16ZZ" + '\n' + "(C) Copyright Example Corp. 2003, 2007. All Rights Reserved."
                + '\n' + "US Government Users Restricted Rights - Use, duplication or" + '\n'
                + "disclosure restricted by GSA ADP Schedule Contract with Example Corp." + '\n' + '\n';
    }

    /**
     * Get the pool registered under the given pool number.
     * 
     * @param poolNumber
     *            The pool id.
     * @return com.ibm.dltj.gloss.GlossPool The registered gloss pool, or null.
     */
    GlossPool getPoolByNumber(int poolNumber) {
        // Indexes the 255-slot array directly, so valid numbers are 0 to 254. An unregistered slot
        // gives null, and 255 or a negative number throws ArrayIndexOutOfBoundsException.
        return pools[poolNumber];
    }

    /**
     * Every registerPool overload replaces whatever pool sits in the slot without checking.
     * Callers that must not overwrite an existing pool check getPoolByNumber first.
     */
    GlossPool registerPool(int poolNumber) throws DLTException {
        pools[poolNumber] = GlossPool.instantiate(poolNumber);
        return pools[poolNumber];
    }

    GlossPool registerPool(String mainClassName, int poolNumber,
            ClassLoader classLoader) throws DLTException {
        pools[poolNumber] = GlossPool.instantiate(mainClassName, classLoader);
        return pools[poolNumber];
    }

    GlossPool registerPool(String mainClassName, byte[] bytecodes,
            int poolNumber) throws DLTException {
        // One BytesClassLoader is created on first use and shared by every bytecode-supplied pool
        // of this dictionary. Its parent is the loader that loaded Dictionary.
        if (loader == null) {
            loader = new BytesClassLoader(Dictionary.class.getClassLoader());
        }

        pools[poolNumber] = GlossPool.instantiate(mainClassName, loader,
                bytecodes);
        return pools[poolNumber];
    }

    GlossPool registerPool(Class mainClassPool, int poolNumber)
            throws DLTException {
        pools[poolNumber] = new GlossPool(mainClassPool);
        return pools[poolNumber];
    }

    GlossPool registerPool(Class mainClassPool, byte[] bytecodes, int poolNumber)
            throws DLTException {
        pools[poolNumber] = new GlossPool(mainClassPool, bytecodes);
        return pools[poolNumber];
    }

    // ========================Creating New
    // Dictionary==========================

    /**
     * Initialize new empty dictionary. This constructor can be used to
     * initialize the dictionary regardless the dictionary is go to be
     * deterministic or non-deterministic.
     */
    public Dictionary() {
        // createFST chooses the net from the summary, so the summary must be in place before this
        // call. The net created by the field initializer is replaced here.
        fsa = createFST();
        // Must follow every assignment to fsa so the net refers back to this dictionary.
        setFSAOwnerDictionary();
    }

    private MultiNet createFST() {
        MultiNet fst;
        // Non-deterministic dictionaries always get an NDNet. Deterministic ones get a
        // NetCompactImpl from release compatibility V70 on, and a MultiNetIntegerImpl below it.
        if (!summary.isDeterministic())
        {
            fst = new NDNet();
        } else if (summary.getReleaseCompatibility() >= DictionaryInfo.DLT_REL_COMPAT_V70) {
            fst = new NetCompactImpl();
        } else {
            fst = new MultiNetIntegerImpl();
        }
        return fst;
    }

    /**
     * Initialize new empty dictionary.
     * 
     * @param dictionaryFile
     *            To which file this dictionary will be stored.
     * @param rule
     *            Not used.
     * @param dictType
     *            Passed on as the release version.
     * @param dictPid
     *            Passed on as the dictionary type.
     */
    public Dictionary(File dictionaryFile, String rule, int dictType,
            int dictPid) throws DLTException {
        this(dictionaryFile, dictType, dictPid);
    }

    /**
     * Create an empty dictionary bound to a dictionary file.
     * 
     * @param dictionaryFile
     *            The dictionary file.
     * @param releaseVersion
     *            Dictionary release version.
     * @param dictionaryType
     *            The dictionary type.
     */
    public Dictionary(File dictionaryFile, int releaseVersion,
            int dictionaryType) throws DLTException {
        this.dictionaryFile = dictionaryFile;
        // The version is set before createFST runs, so the net is chosen from the updated summary.
        summary.version = releaseVersion;
        fsa = createFST();

        setFSAOwnerDictionary();
    }

    /**
     * Dictionary constructor with DictionaryInfo summary. This is very similar
     * to the regular Dictionary constructor. The summary might be obtained
     * through existing dictionary or through merged dictionary. A general
     * information, such as getFile referring to empty string, is set.  This method
     * clones the summary passed in.
     */
    Dictionary(DictionaryInfo summary) throws DLTException {
        // Holds the caller's summary while cloning so the clone is taken from a consistent state.
        // This dictionary then works only on its own clone.
        synchronized(summary) {
            try {
                this.summary = (DictionaryInfo) summary.clone();
            } catch (CloneNotSupportedException ignore) {
                throw new DLTException(Messages.getString("cannot.clone")); //$NON-NLS-1$
            }
            // An empty path rather than null. A later save() without a file argument would write
            // to that empty path.
            this.dictionaryFile = new File("");
            fsa = createFST();
            setFSAOwnerDictionary();
        }
    }

    /**
     * Dictionary constructor with File and DictionaryInfo summary. This is very
     * similar to the regular Dictionary constructor. The summary might be
     * obtained through existing dictionary or through merged dictionary.
     * This method clones the summary passed in.
     */
    Dictionary(File dictionaryFile, DictionaryInfo summary)
            throws DLTException {
        synchronized(summary) {
            try {
                this.summary = (DictionaryInfo) summary.clone();
            } catch (CloneNotSupportedException ignore) {
                throw new DLTException(Messages.getString("cannot.clone")); //$NON-NLS-1$
            }
            this.dictionaryFile = dictionaryFile;
            fsa = createFST();
            setFSAOwnerDictionary();
        }
    }

    /**
     * The static factory method for creating an empty dictionary with
     * DictionaryInfo.
     */
    public static Dictionary createDictionary(DictionaryInfo summary)
            throws DLTException {
        return new Dictionary(summary);
    }

    /**
     * The static factory method for creating an empty dictionary with
     * DictionaryInfo and disk file.
     */
    public static Dictionary createDictionary(File dictionaryFile,
            DictionaryInfo summary) throws DLTException {
        return new Dictionary(dictionaryFile, summary);
    }

    /**
     * The static factory method for creating an empty dictionary with
     * DictionaryInfo.
     * 
     * @param estimatedNumberOfStates
     *            Estimated number of states, used to increase performance.
     */
    public static Dictionary createDictionary(DictionaryInfo summary,
            int estimatedNumberOfStates) throws DLTException {
        // setMinExtendSize is static, so the estimate applies to every MultiNetIntegerImpl created
        // afterwards, not only this dictionary's. It has no effect here if createFST picks an
        // NDNet or a NetCompactImpl.
        MultiNetIntegerImpl.setMinExtendSize(estimatedNumberOfStates);
        return new Dictionary(summary);
    }

    /**
     * The static factory method for creating an empty dictionary with
     * DictionaryInfo and disk file.
     * 
     * @param estimatedNumberOfStates
     *            Estimated number of states, used to increase performance.
     */
    public static Dictionary createDictionary(File dictionaryFile,
            DictionaryInfo summary, int estimatedNumberOfStates)
            throws DLTException {
        MultiNetIntegerImpl.setMinExtendSize(estimatedNumberOfStates);
        return new Dictionary(dictionaryFile, summary);
    }

    // ============//
    // LOAD //
    // ============//

    /**
     * Load an existing dictionary. All contents in the dictionary will be
     * discarded.
     * 
     * @param dictionaryFile
     *            Dictionary file to load.
     */
    public Dictionary(File dictionaryFile, int options) throws DLTException {
        this(dictionaryFile, options, null);
    }

    public Dictionary(File dictionaryFile, int options, ClassLoader cl)
            throws DLTException {
        try {
            // Set before loading so that save() writes back to the file that was read.
            this.dictionaryFile = dictionaryFile;
            load(dictionaryFile, options, cl);
        } catch (FileNotFoundException fnfe) {
            // A missing file becomes a DLTException with a fixed message. Other I/O errors keep
            // only their message text.
            throw new DLTException(Messages.getString("file.notexist")); //$NON-NLS-1$
        } catch (IOException ioe) {
            throw new DLTException(ioe.getMessage());
        }
    }

    /**
     * Load an existing dictionary. All contents in the dictionary will be
     * discarded.
     * 
     * @param dictionaryFile
     *            Dictionary file to load.
     * @param NetCompact
     *            whether to load ny default as NetCompact.
     * @param checksum
     *            whether to load the checksum.
     */
    public Dictionary(File dictionaryFile, boolean NetCompact, boolean checksum)
            throws DLTException {
        try {
            this.dictionaryFile = dictionaryFile;
            load(dictionaryFile, NetCompact, checksum);
        } catch (FileNotFoundException fnfe) {
            throw new DLTException(Messages.getString("file.notexist")); //$NON-NLS-1$
        } catch (IOException ioe) {
            throw new DLTException(ioe.getMessage());
        }
    }

    /**
     * Load an existing dictionary. All contents in the dictionary will be
     * discarded.
     * 
     * @param dictionaryFile
     *            Dictionary file to load.
     * @param NetCompact
     *            whether to load ny default as NetCompact.
     */
    public Dictionary(File dictionaryFile, boolean NetCompact)
            throws DLTException {
        this(dictionaryFile, NetCompact, false);
    }

    /**
     * Load an existing dictionary. All contents in the dictionary will be
     * discarded.
     * 
     * @param dictionaryFile
     *            Dictionary file to load.
     */
    public Dictionary(File dictionaryFile) throws DLTException {
        // Defaults: a compact net may be used and the checksum trailer is not verified.
        this(dictionaryFile, true, false);
    }

    /**
     * Count the nodes of the state machine. Refused for dictionaries whose
     * copyright statement contains the vendor mark and for non-deterministic
     * dictionaries.
     */
    public synchronized long getNumberOfEntries() throws DLTException {
        if ((summary.getCopyrightStatement().indexOf("IBM") >= 0)
                || !summary.isDeterministic())
            throw new DLTException(Messages.getString("cannot.iteratedict")); //$NON-NLS-1$
        return new CountTraverse().count();
    }
    
    public Iterator iterator() throws DLTException {
        if (summary.getCopyrightStatement().indexOf("IBM") >= 0)
            throw new DLTException(Messages.getString("cannot.iteratedict")); //$NON-NLS-1$
        return fsa.iterator();
    }

    /**
     * Find <b><i>dictionary file name </i></b> that satisfies a given
     * language, and a bit mask can further limit the results.
     * 
     * @param languages
     *            Language identifier, must not be null or empty.
     * @param fileId
     *            File id (bit mask) of the file wanted, 0 to 255.
     * @return Found files.
     */
    public static File[] find(String languages, int fileId)
            throws DLTException {
        // DLT must have been initialised first. fileId is a bit mask limited to 0 to 255.
        if (DLT.cm == null)
            throw new DLTException(Messages.getString("wrong.call.find")); //$NON-NLS-1$
        if ((languages == null) || (languages.length() == 0))
            throw new DLTException(Messages.getString("invalid.langid")); //$NON-NLS-1$
        if ((fileId < 0) || (fileId > 255))
            throw new DLTException(Messages.getString("invalid.option")); //$NON-NLS-1$
        return DLT.getCapMatrix().getAvailableFiles(languages, fileId);
    }

    /**
     * Get the State Table instance.
     */
    public MultiNet getNet() {
        return fsa;
    }

    /**
     * Cache the checksum of the dictionary, the value is from either state load
     * or save process.
     */
    protected int getCheckSum() {
        return summary.getCheckSum();
    }

    /**
     * Load dictionary from Dictionary file given, as NetCompact and WITHOUT
     * checksum.
     * 
     * @param dictionaryFile
     *            Dictionary file.
     * @exception DLTException
     *                Thrown when there are some error messages in reading
     *                Dictionary.
     * @exception FileNotFoundException
     *                Thrown when the file does not exist or cannot be opened.
     * @exception IOException
     *                Thrown when there is a reading error.
     */
    public synchronized void load(File dictionaryFile) throws DLTException,
            FileNotFoundException, IOException {
        load(dictionaryFile, true, false);
    }

    /**
     * Load dictionary from Dictionary file given, WITHOUT checksum.
     * 
     * @param dictionaryFile
     *            Dictionary file.
     * @exception DLTException
     *                Thrown when there are some error messages in reading
     *                Dictionary.
     * @exception FileNotFoundException
     *                Thrown when the file does not exist or cannot be opened.
     * @exception IOException
     *                Thrown when there is a reading error.
     */
    public synchronized void load(File dictionaryFile, boolean NetCompact)
            throws DLTException, FileNotFoundException, IOException {
        load(dictionaryFile, NetCompact, false);
    }

    /**
     * Load dictionary from Dictionary file given.
     * 
     * @param dictionaryFile
     *            Dictionary file.
     * @exception DLTException
     *                Thrown when there are some error messages in reading
     *                Dictionary.
     * @exception FileNotFoundException
     *                Thrown when the file does not exist or cannot be opened.
     * @exception IOException
     *                Thrown when there is a reading error.
     */
    public void load(File dictionaryFile, boolean NetCompact, boolean checksum)
            throws DLTException, FileNotFoundException, IOException {
        // The stream opened here is closed by load(InputStream, int, ClassLoader) in its finally
        // block.
        load(new FileInputStream(dictionaryFile), NetCompact, checksum);
    }

    /**
     * Load dictionary from Dictionary file given, dictionary can be loaded in
     * an object only manner, or load with well known classloader, or Classpath
     * classloader.
     * 
     * @param dictionaryFile
     *            Dictionary file.
     * @param options
     *            loading methods, DLT_LOAD_OBJECT, or
     *            DLT_LOAD_JAR_IN_CLASSPATH.
     * @exception DLTException
     *                Thrown when there are some error messages in reading
     *                Dictionary.
     * @exception FileNotFoundException
     *                Thrown when the file does not exist or cannot be opened.
     * @exception IOException
     *                Thrown when there is a reading error.
     */
    public void load(File dictionaryFile, int options) throws DLTException,
            FileNotFoundException, IOException {
        load(new FileInputStream(dictionaryFile), options, null);
    }

    /**
     * Load dictionary from Dictionary file given, dictionary can be loaded in
     * an object only manner, or load with well known classloader, or Classpath
     * classloader.
     * 
     * @param dictionaryFile
     *            Dictionary file.
     * @param options
     *            loading methods, DLT_LOAD_OBJECT, or
     *            DLT_LOAD_JAR_IN_CLASSPATH.
     * @exception DLTException
     *                Thrown when there are some error messages in reading
     *                Dictionary.
     * @exception FileNotFoundException
     *                Thrown when the file does not exist or cannot be opened.
     * @exception IOException
     *                Thrown when there is a reading error.
     */
    public void load(File dictionaryFile, int options, ClassLoader cl)
            throws DLTException, FileNotFoundException, IOException {
        load(new FileInputStream(dictionaryFile), options, cl);
    }

    /**
     * Load dictionary from the given stream.
     * 
     * @param is
     *            Input stream of the dictionary.
     * @param NetCompact
     *            whether a compact state machine may be used.
     * @param checksum
     *            whether to verify the checksum.
     * @exception DLTException
     *                Thrown when there are some error messages in reading
     *                Dictionary.
     * @exception FileNotFoundException
     *                Thrown when the file does not exist or cannot be opened.
     * @exception IOException
     *                Thrown when there is a reading error.
     */
    public void load(InputStream is, boolean NetCompact, boolean checksum)
            throws DLTException, FileNotFoundException, IOException {
        // Converts the flags to option bits. For example, NetCompact false with checksum true
        // gives DLT_LOAD_OBJECT | DLT_LOAD_CHECKSUM = 0x0003.
        int options = 0;
        if (!NetCompact) {
            options |= DLT_LOAD_OBJECT;
        }
        if (checksum) {
            options |= DLT_LOAD_CHECKSUM;
        }
        load(is, options);
    }

    /**
     * Load dictionary from the given stream with the given options.
     * 
     * @param is
     *            Input stream of the dictionary.
     * @exception DLTException
     *                Thrown when there are some error messages in reading
     *                Dictionary.
     * @exception FileNotFoundException
     *                Thrown when the file does not exist or cannot be opened.
     * @exception IOException
     *                Thrown when there is a reading error.
     */
    public void load(InputStream is, int options) throws DLTException,
            FileNotFoundException, IOException {
        load(is, options, null);
    }

    /**
     * Load dictionary from the given stream with the given options and class
     * loader. The stream is closed afterwards.
     * 
     * @param is
     *            Input stream of the dictionary.
     * @exception DLTException
     *                Thrown when there are some error messages in reading
     *                Dictionary.
     * @exception FileNotFoundException
     *                Thrown when the file does not exist or cannot be opened.
     * @exception IOException
     *                Thrown when there is a reading error.
     */
    public void load(InputStream is, int options, ClassLoader cl)
            throws DLTException, FileNotFoundException, IOException {
        DataInputStream disInputStream = null;
        try {
            // The checksum stream wraps the buffered stream, so every byte the loader consumes
            // passes through the checksum.
            InputStream inputStream = new BufferedInputStream(is, 4096);
            ChecksumInputStream cisInputStream = null;
            if ((options & DLT_LOAD_CHECKSUM) != 0) {
                cisInputStream = new ChecksumInputStream(inputStream);
                inputStream = cisInputStream;
            }
            // The inner load probes the net format through mark and reset, so a stream without
            // mark support gets one more buffer.
            if (inputStream.markSupported()) {
                disInputStream = new DataInputStream(inputStream);
            } else { // make sure we have a marker available
                disInputStream = new DataInputStream(
                        new BufferedInputStream(inputStream));
            }
            load(disInputStream, options, cl);
            // The trailer is checked only when a checksum was requested and bytes remain after the
            // glosses. A file that ends right after its glosses passes without a check.
            if ((cisInputStream != null) && (disInputStream.available() > 0)) {
                // The checksum is taken before the trailer is read, so the 4-byte signature and
                // the 8-byte value are not part of the sum. This matches the write order in
                // internSave(File).
                long checksum = cisInputStream.getCheckSum();
                if (disInputStream.readInt() != DLT_CHECKSUM_SIGNATURE) {
                    throw new DLTException(Messages.getString("bad.checksumsig")); //$NON-NLS-1$
                }
                if (disInputStream.readLong() != checksum) {
                    throw new ChecksumException();
                }
            }
        } finally {
            if (disInputStream != null) {
                disInputStream.close();
            }
        }
    }

    /**
     * Load dictionary from the given stream with default options.
     * 
     * @param source
     *            DataInputStream to dictionary file.
     * @exception DLTException
     *                Thrown when there are some error messages in reading
     *                Dictionary file.
     * @exception IOException
     *                Thrown when there is a reading error.
     */
    public void load(DataInputStream source) throws DLTException, IOException {
        load(source, 0, null);
    }

    /**
     * Reads the dictionary header, the state machine and the glosses, and
     * compares the header checksum with the loaded contents.
     * 
     * @param source
     *            DataInputStream to dictionary file.
     * @param option
     *            Option of loading. Options are as follows:
     *            <ul>
     *            <li>DLT_LOAD_OBJECT Load FSA as a plain object net.
     *            </li>
     *            <li>DLT_LOAD_CHECKSUM If there is a checksum to
     *            validate the file.</li>
     *            <ul>
     * @exception DLTException
     *                Thrown when there are some error messages in reading
     *                Dictionary file.
     * @exception IOException
     *                Thrown when there is a reading error.
     */
    public synchronized void load(DataInputStream source, int option)
            throws DLTException, IOException {
        load(source, option, null);
    }

    /**
     * Reads the dictionary header, the state machine and the glosses, and
     * compares the header checksum with the loaded contents.
     * 
     * @param source
     *            DataInputStream to dictionary file.
     * @param option
     *            Option of loading. Options are as follows:
     *            <ul>
     *            <li>DLT_LOAD_OBJECT Load FSA as a plain object net.
     *            </li>
     *            <li>DLT_LOAD_CHECKSUM If there is a checksum to
     *            validate the file.</li>
     *            <ul>
     * @param classLoader
     *            Class loader for gloss classes.
     * @exception DLTException
     *                Thrown when there are some error messages in reading
     *                Dictionary file.
     * @exception IOException
     *                Thrown when there is a reading error.
     */
    public synchronized void load(DataInputStream source, int option,
            ClassLoader classLoader) throws DLTException, IOException {
        synchronized(summary) {
            // readHeader returns the checksum stored in the header. It is compared only after the
            // net and all glosses have been read.
            int checksum_header = summary.readHeader(source);
            // Without DLT_LOAD_OBJECT, the stream is probed to choose a compact or integer net.
            // With it, a plain MultiNetImpl or NDNet is always used.
            if ((option & DLT_LOAD_OBJECT) == 0) {
                if (!source.markSupported()) {
                    // isNetCompact needs mark support. The rewrapped stream replaces source for
                    // the rest of the read, so no buffered bytes are lost.
                    source = new DataInputStream(new BufferedInputStream(
                            source));
                }
                // check if FST is net compact instance
                if (!summary.isDeterministic()) {
                    if (NetCompactImpl.isNetCompact(source, option, summary)) {
                        fsa = new NetCompactNDImpl();
                    } else {
                        fsa = new NDNet();
                    }
                } else {
                    if (NetCompactImpl.isNetCompact(source, option, summary)) {
                        fsa = new NetCompactImpl();
                    } else {
                        fsa = new MultiNetIntegerImpl();
                    }
                }
            } else {
                if (!summary.isDeterministic()) {
                    fsa = new NDNet();
                } else {
                    fsa = new MultiNetImpl();
                }
            }
            // The new net must know its owner before readContents runs.
            setFSAOwnerDictionary();

            fsa.readContents(source, option);

            // Derived from the flags the net has just read: minimizable when no chain policy is
            // set, minimized when the net is contracted.
            summary.isMinimizable = !fsa.getChainPolicy();
            summary.isMinimized = fsa.isContracted();

            // The int after the net is the signature of the first gloss pool. loadGlosses reads
            // the signatures of the remaining pools itself.
            loadGlosses(source, source.readInt(), classLoader);

            // A mismatch is reported only after the whole dictionary has been read into this
            // object.
            if (getCheckSum() != checksum_header)
                throw new DLTException(Messages.getString("error.dict.checksum")); //$NON-NLS-1$
        }
    }

    /**
     * Load glosses.
     * 
     * @param source
     *            DataInputStream to dictionary file.
     * @param poolToRead
     *            Signature of the gloss pool to read first.
     * @param classLoader
     *            Class loader to read gloss classes.
     * @exception DLTException
     *                Thrown when something goes wrong during reading glosses.
     * @exception IOException
     *                Thrown when there is a reading error.
     */
    private void loadGlosses(DataInputStream source, int poolToRead,
            ClassLoader classLoader) throws DLTException, IOException {
        // Load all the glosses
        BackMapper mapper = new BackMapper(summary.getNumberOfGlosses() + 1L);

        // The mapper is sized one past the gloss count and computed as a long so the sum cannot
        // overflow an int. Pool 0 uses the signature the caller already read, and each later pool
        // reads its own.
        int poolNum;
        for (poolNum = 0; poolNum < summary.getNumberOfPools(); ++poolNum) {
            loadGlossPool(source,
                    poolNum == 0 ? poolToRead : source.readInt(), mapper,
                    classLoader);
        }

        // now change all the gloss pointers to the right value.

        fsa.processGlosses(mapper);
        // Gloss pointers can be recalculated only after every pool has been read, because any pool
        // may hold a referenced gloss.
        mapper.recalcPointers();

        // finally intern the glosses of every pool
        for (Iterator iter = getPools(); iter.hasNext();) {
            GlossPool pool = (GlossPool) iter.next();
            // The pool array keeps null entries for unused numbers.
            if (pool != null) {
                pool.internGlosses();
            }
        }

        // endReading comes last, after pointers are remapped and glosses interned.
        fsa.endReading();
    }

    private void loadGlossPool(DataInputStream source,
            int glssHexSignature, BackMapper mapper, ClassLoader classLoader)
            throws IOException, DLTException {
        int poolId;

        GlossPool pool;

        if (glssHexSignature == DLTGLS_POOL_HEXSIGNATURE_BYTE) {
            // The id is read as an unsigned byte, giving 0 to 255. This form is written only for
            // pools numbered below 128.
            poolId = source.readByte() & 0xff;
            // A pool id that occurs twice in the file is an error; the pool is not silently
            // replaced.
            if (getPoolByNumber(poolId) != null) {
                throw new DLTException(Messages.getString("error.dict.pool")); //$NON-NLS-1$
            }
            pool = registerPool(poolId);

        } else if (glssHexSignature == DLTGLS_POOL_HEXSIGNATURE_CLASS) {
            // load a standard gloss class by name

            String className = source.readUTF();
            poolId = source.readInt();
            if (getPoolByNumber(poolId) != null) {
                throw new DLTException(Messages.getString("error.dict.pool")); //$NON-NLS-1$
            }
            // Pools of this kind are created by class name through the class loader passed to
            // load, which may be null.
            pool = registerPool(className, poolId, classLoader);

        } else if (glssHexSignature == DLTGLS_POOL_HEXSIGNATURE_CLASSDATA) {
            // gloss class for pool known, bytecodes provided
            String className = source.readUTF();
            // Layout: class name, bytecode length, bytecodes, then pool id. This must match the
            // order written in writeGlosses.
            int codesLength = source.readInt();

            byte[] bytecodes = new byte[codesLength];
            source.read(bytecodes);

            poolId = source.readInt();
            if (getPoolByNumber(poolId) != null) {
                throw new DLTException(Messages.getString("error.dict.pool")); //$NON-NLS-1$
            }
            pool = registerPool(className, bytecodes, poolId);

        } else {
            // Any other signature means the stream is not at a pool header.
            throw new DLTException(Messages.getString("error.dict.pool")); //$NON-NLS-1$
        }
        // A pool that could not be created is reported with its id appended to the message.
        if (pool == null) {
            throw new DLTException(Messages.getString("cannot.instantiatepool")
                    + poolId);
        }

        // now read the gloss collections for this pool
        pool.read(source, poolId, mapper);
    }

    public void save() throws DLTException, FileNotFoundException, IOException {
        // Writes to the file given at construction or load, without the compact option.
        internSave(dictionaryFile, false, null);
    }

    public void save(boolean NetCompact) throws DLTException,
            FileNotFoundException, IOException {
        internSave(dictionaryFile, NetCompact, null);
    }

    public void save(boolean NetCompact, SaveInfo saveInfo) throws DLTException,
            FileNotFoundException, IOException {
        internSave(dictionaryFile, NetCompact, saveInfo);
    }

    public void save(File file, boolean NetCompact) throws DLTException,
            FileNotFoundException, IOException {
        internSave(file, NetCompact, null);
    }

    /**
     * Save dictionary to a particular file
     * 
     * @param file
     *            Dictionary file to save.
     * @exception DLTException
     *                Thrown when there are some errors in writing
     *                Dictionary.
     * @exception FileNotFoundException
     *                Thrown when the file cannot be opened.
     * @exception IOException
     *                Thrown when there is a writing error.
     */
    public void save(File file) throws DLTException, FileNotFoundException,
            IOException {
        internSave(file, false, null);
    }

    // HERE be the retrieval commands.

    /**
     * Traverse the text in reverse and return the gloss that matches exactly
     * at the given index, or a generic gloss that matches before it.
     */
    public Object oovLookup(CharacterIterator it, int index) {
        MatchBuffer buffer = new MatchBuffer();
        // Places no upper limit on the match positions recorded during the reverse traversal.
        buffer.setMaxIndex(Integer.MAX_VALUE);

        traverseReversed(it, buffer);

        Object[] gloss_list = buffer.gloss;
        int[] index_list = buffer.index;
        // Scans the recorded matches from the last one back to the first and returns the first
        // that qualifies. A specific gloss must end exactly at index, while a generic gloss
        // qualifies anywhere before index. With no qualifying match the result is null.
        for (int i = buffer.mpos - 1; i >= 0; i--) {
            boolean flag = isGeneric(gloss_list[i]);

            if ((!flag) && (index_list[i] == index)) {
                return gloss_list[i];
            }

            if (flag && (index_list[i] < index)) {
                return gloss_list[i];
            }
        }
        return null;
    }

    private static boolean isGeneric(Object gloss) {
        // Only gloss collections can be generic. Any other object counts as specific.
        if(gloss instanceof GlossCollection) {
            GlossCollection gc = (GlossCollection) gloss;
            return gc.isGeneric();
        } else {
            return false;
        }
    }

    /**
     * This method calls the longest-match lookup method in fsa.
     * 
     * @param it
     *            CharacterIterator to the input character set.
     * @param buffer
     *            A buffer for storing the result.
     */
    public final boolean lookupLongest(CharacterIterator it, MatchBuffer buffer) {
        return fsa.traverseLongest(it, buffer);
    }

    /**
     * This method calls the reversed longest-match lookup method in fsa.
     * 
     * @param it
     *            CharacterIterator to the input character set.
     * @param buffer
     *            A buffer for storing the result.
     */
    public final boolean lookupLongestReversed(CharacterIterator it,
            MatchBuffer buffer) {
        return fsa.traverseLongestReversed(it, buffer);
    }

    /**
     * This method calls the exact lookup method in fsa.
     * 
     * @param it
     *            CharacterIterator
     * @param n
     *            Length of word to look-up.
     * @return GlossCollection
     */
    public final GlossCollection lookupWord(CharacterIterator it, int n)
            throws DLTException {
        GlossCollection gloss;

        // The position is saved because fsa.get moves the iterator, and the lowercase retry has to
        // start from the same place.
        int _index = it.getIndex();
        // Retries in lowercase only when the exact lookup failed, the dictionary is marked
        // lowercase, and the iterator is not already lowercasing, so it is never wrapped twice.
        if (((gloss = (GlossCollection) fsa.get(it, n)) == null)
                && summary.isLowerCase()
                && !(it instanceof LowercasingCharacterIterator)) {
            LowercasingCharacterIterator lower
                    = new LowercasingCharacterIterator(it);
            lower.setIndex(_index);
            gloss = (GlossCollection) fsa.get(lower, n);
        }
        return gloss;
    }

    public final int traverse(CharacterIterator it, MatchBuffer buffer) {
        return fsa.traverse(it, buffer);
    }

    public final int traverseReversed(CharacterIterator it, MatchBuffer buffer) {
        return fsa.traverseReversed(it, buffer);
    }

    public final Entry lookupWord(String text) throws DLTException {
        // Unlike the other lookups, this one rejects null and empty text. A missing word gives an
        // empty Entry, never null.
        if ((text == null) || (text.length() == 0)) {
            throw new DLTException(Messages.getString("wrong.string")); //$NON-NLS-1$
        }

        GlossCollection gc = get(new StringCharacterIterator(text), text
                .length());

        if (gc != null) {
            return new Entry(gc);
        }
        return new Entry();
    }

    /**
     * This method calls lookupWord.
     * 
     * @param chars
     *            char array
     * @param start
     *            int
     * @param end
     *            int
     * @param eLemma
     *            Dictionary.Entry
     */
    public final void lookupWord(char[] chars, int start, int end, Entry eLemma)
            throws DLTException {
        // end is exclusive. For example, start 2 and end 5 look up the three chars at 2, 3 and 4.
        lookupWordUnsafe(new String(chars, start, end - start), eLemma);
    }

    /**
     * This method is same as lookupWord, but it stores the result into the
     * given eLemma parameter.
     */
    public final void lookupWordUnsafe(String text, Entry eLemma)
            throws DLTException {
        // text must not be null. A word that is not found sets eLemma from a null collection.
        eLemma.set(get(new StringCharacterIterator(text), text.length()));
    }

    /**
     * This method is same as lookupWord. But it doesn't throw
     * DLTException and returns null when it fails to lookup.
     * 
     * @param text the String to look up.
     * @return The <code>GlossCollection</code> corresponding to the given
     *         String, or <code>null</code> if None was found.
     * @see #lookupWord(String)
     */
    public final GlossCollection get(String text) {
        try {
            // Skips the valid() check and returns null for any DLTException. A null text throws
            // NullPointerException.
            return lookupWord(new StringCharacterIterator(text), text.length());
        } catch (DLTException e) {
            return null;
        }
    }

    /**
     * This method is same as lookupWord, but first checks that the
     * dictionary is valid.
     * @param it CharacterIterator to the String to look up.
     * @param n int length of word to look-up.
     * @return The <code>GlossCollection</code> corresponding to the given
     *         String, or <code>null</code> if None was found.
     */
    public final GlossCollection get(CharacterIterator it, int n)
            throws DLTException {
        // valid() becomes false after dispose, so lookups then fail with DLTException rather than
        // NullPointerException.
        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        return lookupWord(it, n);
    }

    // ==============================//
    // SUPPLEMENTAL SUPPORTS (for DLTI) //
    // ==============================//
    /** Check integrity of dictionary. */
    public static void check(File dictFile, DictionaryInfo info)
            throws DLTException {
        try {
            readHeader(dictFile, info);
        } catch (FileNotFoundException fnfe) {
            throw new DLTException(fnfe.getMessage());
        } catch (IOException ioe) {
            throw new DLTException(ioe.getMessage());
        }
    }

    /**
     * Read the dictionary header only and store it to summary.
     */
    public static void readHeader(File dictionaryFile, DictionaryInfo summary)
            throws DLTException, FileNotFoundException, IOException {
        DataInputStream source = null;
        try {
            source = new DataInputStream(new BufferedInputStream(
                    new FileInputStream(dictionaryFile)));
            readHeader(source, summary);
        } finally {
            if (source != null) {
                source.close();
            }
        }
    }

    /**
     * Read the dictionary header only and store it to summary.
     * @return The checksum stored in the header.
     */
    public static int readHeader(DataInputStream source, DictionaryInfo summary)
            throws DLTException, IOException {
        return summary.readHeader(source);
    }

    public DictionaryInfo getSummary() {
        return summary;
    }

    /** Register a predefined gloss pool under the given type name. */
    public synchronized void registerType(int poolNumber, String typeName)
            throws DLTException {
        // Accepts 0 to 254 and always replaces the pool in that slot with a new predefined pool.
        // The summary null check catches use after dispose.
        if ((poolNumber >= 0) && (poolNumber < 0xff)) {
            if (summary == null)
                throw new DLTException(Messages.getString("invalid.dictinfo")); //$NON-NLS-1$

            registerPool(poolNumber);
            summary.addType(typeName, poolNumber);
        } else {
            throw new DLTException(Messages.getString("cannot.registergloss")); //$NON-NLS-1$
        }
    }

    /**
     * Register a user gloss pool (128 to 254). If the pool already exists,
     * its main class must be the given class.
     * 
     * @param poolNumber
     *            Type for the new gloss class.
     * @param typeName
     *            Type name.
     * @param cls
     *            Class of the new gloss.
     */
    public synchronized void registerType(int poolNumber, String typeName,
            Class cls) throws DLTException {

        // User pools are 128 to 254. Registering the same class again puts a new GlossPool in the
        // slot; a different class for an occupied slot is refused.
        if ((poolNumber >= 128)
                && (poolNumber < 255)) {
            GlossPool pool = getPoolByNumber(poolNumber);
            if ((pool == null) || (pool.getMainClass() == cls)) {
                registerPool(cls, poolNumber);
                summary.addType(typeName, poolNumber);
            } else {
                throw new DLTException(Messages.getString("error.typeid")); //$NON-NLS-1$
            }
        } else {
            throw new DLTException(Messages.getString("cannot.registergloss")); //$NON-NLS-1$
        }

    }

    /**
     * Register a user gloss pool (128 to 254) together with the bytecodes of
     * its gloss class. If the pool already exists, its main class must be the
     * given class.
     * 
     * @param poolNumber
     *            Type for the new gloss class.
     * @param typeName
     *            Type name.
     * @param cls
     *            Class of the new gloss.
     * @param bytes
     *            Bytecodes of the gloss class.
     */
    public synchronized void registerType(int poolNumber, String typeName,
            Class cls, byte[] bytes) throws DLTException {
        // Same rules as the overload above. The bytecodes are kept with the pool so writeGlosses
        // can store them in the file.
        if ((poolNumber >= 128)
                && (poolNumber < 255)) {
            GlossPool pool = getPoolByNumber(poolNumber);
            if ((pool == null) || (pool.getMainClass() == cls)) {
                registerPool(cls, bytes, poolNumber);
                summary.addType(typeName, poolNumber);
            } else {
                throw new DLTException(Messages.getString("error.typeid")); //$NON-NLS-1$
            }
        } else {
            throw new DLTException(Messages.getString("cannot.registergloss")); //$NON-NLS-1$
        }

    }

    /**
     * Encapsulate the user defined gloss in a UserDefinedDefaultGloss and add
     * it to the dictionary. The generated gloss is returned. This gloss should
     * then be used in other add operations.
     * 
     * @param poolNumber
     *            Gloss pool number to which this gloss will be added.
     * @param arrayGloss
     *            byte array which holds gloss contents.
     * @param modifFlag
     *            The modify flag for this gloss.
     * @exception DLTException
     *                If the data is null or the specified pool is
     *                not defined.
     * @return com.ibm.dltj.gloss.Gloss The added gloss.
     */
    public Gloss addUserGloss(int poolNumber, byte[] arrayGloss, int modifFlag)
            throws DLTException {
        // Only user pools, 128 to 254, may receive raw byte glosses.
        if ((poolNumber >= 128)
                && (poolNumber < 255)) {
            if (arrayGloss == null)
                throw new DLTException(Messages.getString("invalid.data")); //$NON-NLS-1$

            if (!valid()) {
                throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
            }

            GlossPool pool = getPoolByNumber(poolNumber);

            if (pool == null) {
                throw new DLTException(Messages
                        .getString("error.gloss.notregister")); //$NON-NLS-1$
            }

            // The returned gloss is the one checkIn hands back, and it may differ from the object
            // passed in. Callers should use the returned gloss in later add operations.
            return pool.checkIn(new UserDefinedDefaultGloss(poolNumber,
                    arrayGloss));
        } else {
            throw new DLTException(Messages.getString("cannot.addgloss")); //$NON-NLS-1$
        }
    }

    /**
     * @param poolNumber
     *            Gloss pool number which the gloss belongs to.
     * @param gloss
     *            Gloss to be added.
     * @throws DLTException
     *             If poolNumber is invalid or pool based on poolNumber is not
     *             defined.
     * @return com.ibm.dltj.gloss.Gloss The added gloss.
     */
    public Gloss addUserGloss(int poolNumber, Gloss gloss) throws DLTException {
        // This overload accepts 1 to 254, so predefined pools other than 0 are allowed as well.
        if ((poolNumber >= 1)
                && (poolNumber < 255)) {
            if (!valid()) {
                throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
            }

            GlossPool pool = getPoolByNumber(poolNumber);

            if (pool == null) {
                throw new DLTException(Messages
                        .getString("error.gloss.notregister"));
            }

            return pool.checkIn(gloss);
        } else {
            throw new DLTException(Messages.getString("cannot.addgloss"));
        }
    }

    /**
     * Add a gloss with a specified poolNumber.
     * 
     * @param poolNumber
     *            Gloss pool number which the gloss belongs to.
     * @param gloss
     *            Gloss to be added.
     * @throws DLTException
     *             If poolNumber is invalid or pool based on poolNumber is not
     *             defined.
     * @see #addUserGloss
     * @return com.ibm.dltj.gloss.Gloss The added gloss.
     */
    public Gloss addGloss(int poolNumber, Gloss gloss) throws DLTException {
        return addUserGloss(poolNumber, gloss);
    }

    /**
     * Add an entry to the dictionary.
     * 
     * @param s
     *            String of entry to be added.
     * @param gloss
     *            Gloss to be added.
     * @exception DLTException
     *                Thrown when the word to be added is null or empty.
     */
    public final void addWord(String s, Gloss gloss) throws DLTException {
        // An empty surface is refused here. The CharacterIterator overload below performs no
        // checks at all, not even valid().
        if ((s == null) || (s.length() == 0)) {
            throw new DLTException(Messages.getString("invalid.surface")); //$NON-NLS-1$
        }
        fsa.add(new StringCharacterIterator(s), s.length(), gloss);
    }

    /**
     * Add an entry to the dictionary.
     * 
     * @param it
     *            CharacterIterator of entry to be added.
     * @param n
     *            Length of the entry.
     * @param gloss
     *            Gloss to be added.
     */
    public final void addWord(CharacterIterator it, int n, Gloss gloss)
            throws DLTException {
        fsa.add(it, n, gloss);
    }

    /**
     * Add an entry to the dictionary with each of the given glosses.
     * 
     * @param s
     *            String of entry to be added.
     * @param gloss
     *            Array of gloss to be added.
     */
    public final void addWord(String s, Gloss[] gloss) throws DLTException {
        // Adds the word once for each gloss in the array. An empty array adds nothing, and a null
        // array throws NullPointerException.
        for (int i = 0; i < gloss.length; i++) {
            addWord(s, gloss[i]);
        }
    }

    /**
     * Add an entry to dictionary.
     * 
     * @throws DLTException
     *             If s is null or empty.
     */
    public final void put(String s, Gloss o) throws DLTException {
        addWord(s, o);
    }

    /**
     * Add an entry to dictionary.
     */
    public final void put(CharacterIterator s, int n, Gloss o)
            throws DLTException {
        addWord(s, n, o);
    }

    /**
     * Add a morph gloss built from the given glosses to the morph pool.
     * 
     * @throws DLTException
     *             If glosses is null
     */
    public final Gloss addMorphGloss(Gloss[] glosses, int modifFlag)
            throws DLTException {
        if (glosses == null)
            throw new DLTException(Messages.getString("null.parameter")); //$NON-NLS-1$

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_MORPH);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype")); //$NON-NLS-1$
        }

        return pool.checkIn(new MidGloss(glosses));
    }

    /**
     * @throws DLTException
     *             If glosses is null
     */
    public final Gloss addMorphGloss(Gloss[] glosses) throws DLTException {
        return addMorphGloss(glosses, 0);
    }

    /**
     * @throws DLTException
     *             if lemma string is null
     */
    public final Gloss addLemmaGloss(String lemma, int modifFlag)
            throws DLTException {
        if (lemma == null)
            throw new DLTException(Messages.getString("null.parameter")); //$NON-NLS-1$

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_LEMMA);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype")); //$NON-NLS-1$
        }

        return pool.checkIn(new LemmaGloss(lemma));
    }

    /**
     * Add gloss of specified language.
     */
    public final Gloss addLanguageGloss(String lang, int modifFlag)
            throws DLTException {
        if (lang == null)
            throw new DLTException(Messages.getString("null.parameter"));
        if (!valid())
            throw new DLTException(Messages.getString("invalid.dict"));
        GlossPool pool = getPoolByNumber(Gloss.TYPE_LANGNAME);
        if (pool == null)
            throw new DLTException(Messages.getString("error.gloss.registertype"));
        return pool.checkIn(new LangNameGloss(lang, modifFlag));
    }

    /**
     * Add an integer gloss.
     */
    public final Gloss addIntegerGloss(int value) throws DLTException {
        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict"));
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_INTEGER);
        if (pool == null) {
            throw new DLTException(Messages.getString("error.gloss.registertype"));
        }

        return pool.checkIn(new IntegerGloss(value));
    }

    /**
     * Add an integer gloss; the modify flag is not used.
     */
    public final Gloss addIntegerGloss(int value, int modifFlag) throws DLTException {
        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict"));
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_INTEGER);
        if (pool == null) {
            throw new DLTException(Messages.getString("error.gloss.registertype"));
        }

        return pool.checkIn(new IntegerGloss(value));
    }
    /**
     * @throws DLTException
     *             if lemma string is null
     */
    public final Gloss addLemmaGloss(String lemma) throws DLTException {
        return addLemmaGloss(lemma, 0);
    }

    /**
     * @throws DLTException
     *             if arguments are not valid values
     */
    public final Gloss addFeatureSetGloss(int pos, int accProp,
            int intNumber, int nocount, int defNumber) throws DLTException {
        // pos, accProp and defNumber must each be 0 to 255, and intNumber and nocount must be 0 or
        // 1. Negative values fail these masks. For example, pos 300 gives 300 & 0xffffff00 = 256,
        // so the call is rejected.
        if (((defNumber & 0xffffff00) == 0) && ((pos & 0xffffff00) == 0)
                && ((accProp & 0xffffff00) == 0)
                && ((intNumber & 0xfffffffe) == 0)
                && ((nocount & 0xfffffffe) == 0)) {
            if (!valid()) {
                throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
            }

            GlossPool pool = getPoolByNumber(Gloss.TYPE_FEATURESET);
            if (pool == null) {
                throw new DLTException(Messages
                        .getString("error.gloss.registertype")); //$NON-NLS-1$
            }

            return pool.checkIn(new FeatureSetGloss(pos, accProp, intNumber,
                    nocount, defNumber));
        }
        throw new DLTException(Messages.getString("error.data")); //$NON-NLS-1$
    }

    /**
     * @throws DLTException
     *             if arguments are not valid values
     */
    public final Gloss addFeatureSetGloss(int pos, int accProp,
            int intNumber, int nocount) throws DLTException {
        return addFeatureSetGloss(pos, accProp, intNumber, nocount, 0);
    }

    /**
     * @throws DLTException
     *             if arguments are not valid values
     */
    public final Gloss addFeatureSetGloss(int pos, int accProp, boolean ordin,
            boolean advmod, boolean card, boolean subs) throws DLTException {
        // Only pos and accProp are range-checked here; the flags are booleans.
        if (((pos & 0xffffff00) == 0) && ((accProp & 0xffffff00) == 0)) {
            if (!valid()) {
                throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
            }

            GlossPool pool = getPoolByNumber(Gloss.TYPE_FEATURESET);
            if (pool == null) {
                throw new DLTException(Messages
                        .getString("error.gloss.registertype")); //$NON-NLS-1$
            }

            return pool.checkIn(new FeatureSetGloss(pos, accProp, ordin,
                    advmod, card, subs));
        }
        throw new DLTException(Messages.getString("error.data")); //$NON-NLS-1$
    }

    /**
     * @throws DLTException
     *             if arguments are not valid values
     */
    public Gloss addFeatureSetGloss(int pos, int accProp, boolean ordin,
            boolean advmod, boolean card, boolean subs, boolean number)
            throws DLTException {
        if (((pos & 0xffffff00) == 0) && ((accProp & 0xffffff00) == 0)) {
            if (!valid()) {
                throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
            }

            GlossPool pool = getPoolByNumber(Gloss.TYPE_FEATURESET);
            if (pool == null) {
                throw new DLTException(Messages
                        .getString("error.gloss.registertype")); //$NON-NLS-1$
            }

            return pool.checkIn(new FeatureSetGloss(pos, accProp, ordin,
                    advmod, card, subs, number));
        }
        throw new DLTException(Messages.getString("error.data")); //$NON-NLS-1$
    }

    //========================================//
    // DESTROY DICTIONARY CONTENTS //
    //========================================//
    /**
     * Set all field of a dictionary to null.
     */
    public synchronized void dispose() throws DLTException {
        // The lock is closed before any field is cleared. Afterwards valid() is false and
        // getSummary() returns null.
        lockClose();

        fsa = null;
        summary = null;
        dictionaryFile = null;
        pools = null;
    }

    /**
     * Checks whether all necessary fields have been set and are valid.
     * 
     * @return True, if all all required fields are ready.
     */
    protected boolean valid() {
        // Only the net and the pools are checked. summary and dictionaryFile may still be null.
        return ((fsa != null) && (pools != null));
    }

    public final String[] getLanguages() throws DLTException {
        return getSummary().getLanguages();
    }

    /**
     * @throws DLTException
     *             if name string is null
     */
    public final Gloss addCatNameGloss(String name, int modifFlag)
            throws DLTException {
        if (name == null)
            throw new DLTException(Messages.getString("null.parameter")); //$NON-NLS-1$

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_CATNAME);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype")); //$NON-NLS-1$
        }

        return pool.checkIn(new CatNameGloss(name));
    }

    /**
     * @throws DLTException
     *             if cut/paste string is null
     */
    public final Gloss addCutPasteGloss(String cut, String paste, int type,
            int modifFlag) throws DLTException {
        if ((cut == null) || (paste == null))
            throw new DLTException(Messages.getString("null.parameter")); //$NON-NLS-1$

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        BasicCutPasteGloss gloss;
        // The type chooses the gloss class. The pool is then looked up from the gloss's own type,
        // not from this argument.
        switch (type) {
        case 21:
            gloss = new StemCutPasteGloss(cut, paste);
            break;
        case 12:
            gloss = new CutPasteGloss(cut, paste);
            break;
        default:
            throw new DLTException(Messages.getString("invalid.type")); //$NON-NLS-1$
        }

        GlossPool pool = getPoolByNumber(gloss.getType());
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype")); //$NON-NLS-1$
        }

        return pool.checkIn(gloss);
    }

    public final Gloss addGrammarGloss(int[] codes, int modifFlag)
            throws DLTException {
        if (codes == null)
            throw new DLTException(Messages.getString("null.parameter")); //$NON-NLS-1$

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_GRAMMAR);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype")); //$NON-NLS-1$
        }

        return pool.checkIn(new GrammarGloss(codes));
    }

    public Gloss addJAMorphGloss(int jkomMorph, int jpos, int morphtype,
            int modifFlag) throws DLTException {
        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_JAMORPH);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype")); //$NON-NLS-1$
        }

        // morphtype must be 0 or 1. It is checked after the pool lookup, so a missing pool is
        // reported first.
        if ((morphtype != 0) && (morphtype != 1)) { // check for invalid
            // morphtype supplied
            throw new DLTException(Messages.getString("error.parameter")); //$NON-NLS-1$
        } else if (jpos == 0) {
            // A jpos of 0 means the POS is derived from the morph code through JKOM.toJPOS.
            return pool.checkIn(new JaMorphGloss(jkomMorph, JKOM
                    .toJPOS(jkomMorph), morphtype));
        }
        return pool.checkIn(new JaMorphGloss(jkomMorph, jpos, morphtype));
    }

    // This version takes the morphable and unstoppable flags
    public Gloss addJAMorphGloss(int jkomMorph, int jpos, boolean morphable,
            boolean unstoppable) throws DLTException {
        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_JAMORPH);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype")); //$NON-NLS-1$
        } else if (jpos == 0) {
            // The boolean overload has no morphtype to check. A jpos of 0 is derived the same way
            // as above.
            return pool.checkIn(new JaMorphGloss(jkomMorph, JKOM
                    .toJPOS(jkomMorph), morphable, unstoppable));
        } else {
            return pool.checkIn(new JaMorphGloss(jkomMorph, jpos, morphable,
                    unstoppable));
        }
    }

    public final Gloss addJaGramSetGloss(long[] grammarCodes)
            throws DLTException {
        if (grammarCodes == null)
            throw new DLTException(Messages.getString("invalid.data")); //$NON-NLS-1$

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_JAGRAMSET);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype")); //$NON-NLS-1$
        }

        return pool.checkIn(new JaGramSetGloss(grammarCodes));
    }

    /**
     * Add Gloss to the dictionary using the JKOM based collection
     * rules.
     * 
     * @param rule
     * @param jkomGlosses
     * @param modif
     */
    public final Gloss addJkomBasedCollectionGls(int rule,
            Gloss[] jkomGlosses, int modif) throws DLTException {
        if (jkomGlosses == null)
            throw new DLTException(Messages.getString("null.parameter")); //$NON-NLS-1$

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_JKOMCOL);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype")); //$NON-NLS-1$
        }

        return pool.checkIn(new JkomCollectionGloss(rule, jkomGlosses, modif));
    }

    /**
     * @throws DLTException
     *             if spelling string is null
     */
    public final Gloss addPhoneticSpellingGloss(String spelling, int modifFlag)
            throws DLTException {
        if (spelling == null)
            throw new DLTException(Messages.getString("null.parameter")); //$NON-NLS-1$

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_PHONETICSPELLING);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype")); //$NON-NLS-1$
        }

        return pool.checkIn(new PhoneticSpellingGloss(spelling));
    }

    /**
     * Add Gloss to the dictionary using the part-of-speech based
     * collection rules.
     * 
     * @param rule
     * @param posGlosses
     */
    public final Gloss addPosBasedCollectionGls(int rule, Gloss[] posGlosses,
            int modif) throws DLTException {
        if (posGlosses == null)
            throw new DLTException(Messages.getString("null.parameter")); //$NON-NLS-1$

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_POSCOL);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype")); //$NON-NLS-1$
        }

        return pool.checkIn(new PosCollectionGloss(rule, posGlosses, modif));
    }

    /**
     * @throws DLTException
     *             if synonym string is null
     */
    public final Gloss addSynGloss(String synonym, int modifFlag)
            throws DLTException {
        if (synonym == null)
            throw new DLTException(Messages.getString("null.parameter")); //$NON-NLS-1$

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_SYNONYM);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype")); //$NON-NLS-1$
        }

        return pool.checkIn(new SynonymGloss(synonym));
    }

    /**
     * @throws DLTException
     *             if stem string is null
     */
    public final Gloss addStemGloss(String stem, int modifFlag)
            throws DLTException {
        if (stem == null)
            throw new DLTException(Messages.getString("null.parameter")); //$NON-NLS-1$

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_STEM);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype")); //$NON-NLS-1$
        }

        return pool.checkIn(new StemGloss(stem));
    }

    /**
     * @throws DLTException
     *             if rule is null or a key is outside 0 to 255
     */
    public final Gloss addTCRGloss(int tcrkey, int function, int mask,
            String rule, int modifFlag) throws DLTException {
        if (rule == null)
            throw new DLTException(Messages.getString("invalid.rule")); //$NON-NLS-1$

        // Each of tcrkey, function and mask must be 0 to 255.
        if ((tcrkey > 0xff) || (tcrkey < 0) || (function > 0xff)
                || (function < 0) || (mask > 0xff) || (mask < 0))
            throw new DLTException(Messages.getString("invalid.parameter")); //$NON-NLS-1$

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_TCR);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype")); //$NON-NLS-1$
        }

        return pool.checkIn(new TCRGloss(tcrkey, function, mask, rule));
    }

    /**
     * @param code
     *            The PCODE to add.
     * @throws DLTException
     */
    public final Gloss addPcodeGloss(String code) throws DLTException {
        if (code == null)
            throw new DLTException(Messages.getString("null.parameter")); //$NON-NLS-1$

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_PCODE);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype")); //$NON-NLS-1$
        }

        return pool.checkIn(new PcodeGloss(code));
    }

    /**
     * @param code
     *            The string to add.
     * @throws DLTException
     *             if code is null
     */
    public final Gloss addStringGloss(String code, int modifFlag)
            throws DLTException {
        if (code == null)
            throw new DLTException(Messages.getString("null.parameter")); //$NON-NLS-1$

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_STRING);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype")); //$NON-NLS-1$
        }

        return pool.checkIn(new StringGloss(code, modifFlag));
    }

    /*
     * TypedStringGloss
     */
    public final Gloss addTypedStringGloss(StringGloss gloss, String typedString, int modifFlag)
            throws DLTException {
        if (typedString == null || gloss == null)
            throw new DLTException(Messages.getString("null.parameter"));

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict"));
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_TYPED_STRING);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype"));
        }

        return pool.checkIn(new TypedStringGloss(gloss, typedString, modifFlag));
    }

    /*
     * TypedIntGloss
     */
    public final Gloss addTypedIntGloss(StringGloss gloss, int value, int modifFlag)
            throws DLTException {
        if (gloss == null)
            throw new DLTException(Messages.getString("null.parameter"));

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict"));
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_TYPED_INTEGER);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype"));
        }

        return pool.checkIn(new TypedIntGloss(gloss, value, modifFlag));
    }

    /*
     * TypedDoubleGloss
     */
    public final Gloss addTypedDoubleGloss(StringGloss gloss, double value, int modifFlag)
            throws DLTException {
        if (gloss == null)
            throw new DLTException(Messages.getString("null.parameter"));

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict"));
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_TYPED_DOUBLE);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype"));
        }

        return pool.checkIn(new TypedDoubleGloss(gloss, value, modifFlag));
    }

    /*
     * TypedVectorGloss
     */
    public final Gloss addTypedVectorGloss(StringGloss gloss, Gloss[] vector, 
            int modifFlag) throws DLTException {
        // gloss in the array can be null so not check the array
        if (vector == null || gloss == null)
            throw new DLTException(Messages.getString("null.parameter"));

        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict"));
        }

        GlossPool pool = getPoolByNumber(Gloss.TYPE_TYPED_VECTOR);
        if (pool == null) {
            throw new DLTException(Messages
                    .getString("error.gloss.registertype"));
        }

        return pool.checkIn(new TypedVectorGloss(gloss, vector, modifFlag));
    }

    
    /**
     * Contract the state machine.
     */
    public final void contract() throws DLTException {
        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }

        fsa.contract();
    }

    /**
     * append another dictionary to this one, ignoring its languages.
     * @param dict Dictionary to be appended to this dictionary.
     */
    public void append(Dictionary dict) throws DLTException {
        this.append(dict, DLT_APPEND_DEST_LANG);
    }

    /**
     * append another dictionary to this one.
     * @param dict Dictionary to be appended to this dictionary.
     * @param append_lang_option How to append languages.
     */
    public void append(Dictionary dict, int append_lang_option)
            throws DLTException {
        // The option is checked before the dictionaries, so an invalid option is reported even
        // when the dictionaries are also invalid.
        if ((append_lang_option != DLT_APPEND_DEST_LANG)
                && (append_lang_option != DLT_APPEND_SRC_LANG)) {
            throw new DLTException(Messages.getString("invalid.langopt")); //$NON-NLS-1$
        }
        // The target must be valid and deterministic. A contracted target is accepted only when
        // its net is a NetCompactImpl.
        if (!valid() || ((fsa.isContracted() && !(fsa instanceof NetCompactImpl)))
                || !summary.isDeterministic())
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        if (dict.valid() && dict.summary.isDeterministic()) {
            DictionaryInfo info = dict.getSummary();
            if (append_lang_option == DLT_APPEND_SRC_LANG) {
                // Types are merged into this summary before any entries are copied. A later
                // failure in the traversal therefore leaves the merged types in place.
                this.summary.addAllTypes(info);
            } else if (append_lang_option == DLT_APPEND_DEST_LANG) {
                this.summary.addAllTypesIgnoreLang(info);
            }
        } else {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }
        // Walks the source net from its first node and adds its entries into this dictionary.
        new AppendTraverse(this).doTraverse(dict.fsa.first());
    }

    /**
     * Remove the current gloss of the entry from the given word.
     */
    public final void removeEntry(String w, Entry e) throws DLTException {
        if (e == null)
            throw new DLTException(Messages.getString("invalid.entry")); //$NON-NLS-1$
        // An entry without a current gloss passes null as the gloss.
        removeWord(w, e.current == null ? null : e.current.gloss);
    }

    public final void removeWord(String w, Gloss g) throws DLTException {
        if (!valid()) {
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        }
        // w must not be null.
        fsa.removeGloss(new StringCharacterIterator(w), w.length(), g);
    }

    /**
     * Stamp copyright to this dictionary, before saving it out on the disk.
     * 
     * @param info
     *            A string of copyright information.
     */
    public final void stampCopyright(String info) throws DLTException {
        if (info == null) {
            throw new DLTException(Messages.getString("invalid.parameter")); //$NON-NLS-1$
        }
        if (summary == null) {
            throw new DLTException(Messages.getString("invalid.dictinfo")); //$NON-NLS-1$
        }
        summary.setCopyrightStatement(info);
    }

    /**
     * change the product version of the current dictionary.
     * 
     * @param version
     *            product version
     */
    public void setVersion(int version) throws DLTException {
        // No validation is done, and it throws NullPointerException after dispose.
        summary.version = version;
    }

    private void setFSAOwnerDictionary() {
        fsa.setOwnerDictionary(this);
    }

    /**
     * Get the function masks of the held languages, one int array per
     * language in the order of {@link DictionaryInfo#getLanguages()}.
     * @return The function masks corresponding to the held languages.
     */
    public synchronized Object[] getFunctionMasks() {
        String fun[] = null;
        Integer tmp[] = null;
        Object[] ret = null;
        // Holds the summary so the language list and each language's functions are read together.
        // The result holds one int[] per language; for example, two languages with 3 and 1
        // functions give {int[3], int[1]}.
        synchronized(summary) {
            fun = summary.getLanguages();
            ret = new Object[fun.length];
            for(int i = 0; i < fun.length; i++) {
                tmp = summary.getFunctions(fun[i]);
                ret[i] = new int[tmp.length];
                for(int j = 0; j < tmp.length; j++) {
                    Integer tmp1 = tmp[j];
                    ((int[])ret[i])[j] = tmp1.intValue();
                }
            }
        }
        return ret;
    }
    /**
     * @return The number of pools registered.
     */
    public synchronized int getPoolNum() {
        int pn = 0;
        // Counts the non-null slots among the 255.
        for(int i = 0; i < pools.length; i++) {
            if(pools[i] != null) pn++;
        }
        return pn;
    }
    
    /**
     * @return an Iterator positioned just before the first item in the given datastructure.
     */
    Iterator getPools() {
        // The iterator runs over the fixed array, null slots included, so the position of an
        // element equals its pool number. The list view does not support remove.
        return Arrays.asList(pools).iterator();
    }
    
    /*
     * Get the total size of gloss pool contents
     * @return Size of gloss pool contents
     */
    synchronized int getPoolSizeSum() {
    	int size = 0;
    	Iterator iter = getPools();
    	while (iter.hasNext()) {
    		GlossPool pool = (GlossPool) iter.next();
    		// Unregistered slots add nothing to the total.
    		if (pool != null)
    			size += pool.getSize();
    	}
    	return size;
    }

    private void writeFSAheaders(DataOutput out, int fsaSize, int glossCollectionsSize, int fsaType) throws IOException {
        // Seven ints, 28 bytes in all: magic word, 0, gloss collection count, net type, net size,
        // gloss collection count again, flags.
        out.writeInt(0xBABEBEEF);  // Header Magic word
        out.writeInt(0);
        out.writeInt(glossCollectionsSize);
        out.writeInt(fsaType);
        out.writeInt(fsaSize);
        out.writeInt(glossCollectionsSize);
        // Bit 1 is set when the net is contracted and bit 0 for the chain policy. Contracted with
        // a chain policy gives 0x03.
        out.writeInt(((fsa.isContracted()?0x02:0) | (fsa.getChainPolicy()?0x01:0)));
    }

    private synchronized void writeGlosses(DataOutputStream out, GlossMapper mapper)
        throws DLTException, IOException
    {
        Iterator iter = getPools();
        int poolNumber = 0;
        while (iter.hasNext()) {
            GlossPool pool = (GlossPool) iter.next();

            if (pool == null) {
                // Null slots still advance the counter so poolNumber stays equal to the array
                // index.
                ++poolNumber;
                continue;
            }

            // Predefined pools are written as a signature and an id byte and recreated by number
            // on load. Pools from 128 up store their class name, and their bytecodes when they
            // have any.
            if (poolNumber < 128) {
                out.writeInt(DLTGLS_POOL_HEXSIGNATURE_BYTE);
                out.writeByte(poolNumber);
            } else {
                if (pool.getMainClassBytes() != null) {
                    out.writeInt(DLTGLS_POOL_HEXSIGNATURE_CLASSDATA);
                    out.writeUTF(pool.getMainClass().getName());

                    byte[] bytes = pool.getMainClassBytes();
                    out.writeInt(bytes.length);
                    out.write(bytes);

                    // Pool id comes after the bytecodes, the order loadGlossPool reads them in.
                    out.writeInt(poolNumber);
                } else {
                    out.writeInt(DLTGLS_POOL_HEXSIGNATURE_CLASS);
                    out.writeUTF(pool.getMainClass().getName());
                    out.writeInt(poolNumber);
                }
            }

            pool.write(out, mapper);
            poolNumber++;
        }
        // Called only after every pool has been written.
        mapper.reAssign();
    }
    
    /**
     * Save dictionary to an output stream
     * @param out DataOutputStream to save to
     * @param netCompactIt whether a MultiNetIntegerImpl state machine is written
     *            through a NodeHashIndex instead of directly
     * @return Number of bytes written up to the end of the state machine nodes
     */
    private int internSave(DataOutputStream out, boolean netCompactIt, SaveInfo saveInfo) throws DLTException {

        // Sizes are measured from this position, so the returned value includes the dictionary
        // header. For example, a 100-byte header, 28 bytes of net headers and 500 bytes of nodes
        // give 628.
        int start_size = out.size();

        // The mapper is built from the pools before any net writes its gloss collections, which
        // are written through it.
        GlossMapper mapper = new GlossMapper( pools );

        try {
            int fsa_size;
            int fsa_hdr_end;
            int fsa_end;
            int gls_col_end;

            // Three ways to write the net. A read-only compact net is written as it is. A
            // MultiNetIntegerImpl is written directly unless netCompactIt is set. Anything else is
            // re-indexed through a NodeHashIndex from its first node.
            if (fsa instanceof NetCompactReadOnly) {
                NetCompactReadOnly fsaNC = (NetCompactReadOnly) fsa;
                // make sure the compact net is fully initialized before writing
                fsaNC.ensureInitialized();

                // The header records the net size or node count, so that count must be known
                // before the header is written.
                summary.writeHeader(out, this, fsaNC.getSize());
                int hdr_end = out.size();
                if (saveInfo != null) {
                    saveInfo.setHeaderSize(hdr_end);
                }
                
                writeFSAheaders(out, fsaNC.getSize(), fsaNC.getGlossCollectionCount(), fsaNC.getSignature());
                fsa_hdr_end = out.size();
                if (saveInfo != null) {
                    saveInfo.setFsaHeaderSize(fsa_hdr_end - hdr_end);
                }
                fsaNC.writeNodes(out);
                fsa_size = out.size() - start_size;
                fsa_end = out.size();
                if (saveInfo != null) {
                    saveInfo.setFsaSize(fsa_end - fsa_hdr_end);
                }
                fsaNC.writeGlossCollections(out, mapper);

            } else if ((fsa instanceof MultiNetIntegerImpl) && (!netCompactIt)) {
                MultiNetIntegerImpl mniFsa = (MultiNetIntegerImpl) fsa;
                int node_count = mniFsa.getNodeCount();
                summary.writeHeader(out, this, node_count);
                int hdr_end = out.size();
                if (saveInfo != null) {
                    saveInfo.setHeaderSize(hdr_end);
                }

                writeFSAheaders(out, node_count, mniFsa.getGlossCollectionCount(), 0x69467374);
                fsa_hdr_end = out.size();
                if (saveInfo != null) {
                    saveInfo.setFsaHeaderSize(fsa_hdr_end - hdr_end);
                }
                mniFsa.writeNodes(out);
                fsa_size = out.size() - start_size;
                fsa_end = out.size();
                if (saveInfo != null) {
                    saveInfo.setFsaSize(fsa_end - fsa_hdr_end);
                }
                mniFsa.writeGlossCollections(out, mapper);

            } else {
                NodeHashIndex nhi = new NodeHashIndex(fsa.first());

                summary.writeHeader(out, this, nhi.getNodeCount());
                int hdr_end = out.size();
                if (saveInfo != null) {
                    saveInfo.setHeaderSize(hdr_end);
                }

                writeFSAheaders(out, nhi.getNodeCount(), nhi.getGlossCollectionCount(), 0xBABEBEEF);
                fsa_hdr_end = out.size();
                if (saveInfo != null) {
                    saveInfo.setFsaHeaderSize(fsa_hdr_end - hdr_end);
                }
                nhi.write_nodes(out, 0);
                fsa_size = out.size() - start_size;
                fsa_end = out.size();
                if (saveInfo != null) {
                    saveInfo.setFsaSize(fsa_end - fsa_hdr_end);
                }
                nhi.write_gloss_header(out, mapper);
            }

            gls_col_end = out.size();
            if (saveInfo != null) {
                saveInfo.setGlossCollectionSize(gls_col_end - fsa_end);
            }

            writeGlosses(out, mapper);
            int gls_end = out.size();
            if (saveInfo != null) {
                saveInfo.setGlossSize(gls_end - gls_col_end);
            }

            return fsa_size;
        }
        catch (IOException e) {
            throw new DLTException(e.getMessage());
        }
        catch (Exception e) {
        	e.printStackTrace();
            throw new DLTException(e.getMessage());
        }
    }

    /**
     * Save dictionary to a disk file
     * @param file Destination file to save to. 
     * @param netCompactIt see {@link #internSave(DataOutputStream, boolean, SaveInfo)}
     */
    private synchronized void internSave(File file, boolean netCompactIt, SaveInfo saveInfo) throws DLTException, FileNotFoundException, IOException {
        DataOutputStream out = null;
        try {
            // Taking the absolute file first ensures a bare file name still has a parent folder.
            File folder = file.getAbsoluteFile().getParentFile();
            if (folder != null) {
                folder.mkdirs(); // a new user dictionary's folder may not exist yet
            }
            ChecksumOutputStream outStream = new ChecksumOutputStream(
                                 new BufferedOutputStream(
                                         new FileOutputStream(file),
                                         4096));
            out = new DataOutputStream(outStream);
            int fsa_size_pos = internSave(out, netCompactIt, saveInfo);

            // fsa_size_pos is added to the checksum before the sum is taken. The same value is
            // patched into the file below, after this stream has been closed.
            outStream.updateInteger(fsa_size_pos);
            long mychecksum = outStream.getCheckSum();
            // Trailer: the signature int followed by the 8-byte checksum, as load(InputStream,
            // int, ClassLoader) expects them.
            out.writeInt(DLT_CHECKSUM_SIGNATURE);
            out.writeLong(mychecksum);

            
            // The stream must be flushed and closed before the file is reopened for patching.
            // Setting out to null stops the finally block from closing it a second time.
            out.flush();
            out.close();
            out = null;
            
            RandomAccessFile raf = null;
            try { // patch the state machine size into the header
                raf = new RandomAccessFile(file, "rw");
                // Reads the int stored at offset 0x1a and writes the size at that value plus 4.
                raf.seek(0x1a);
                raf.seek(raf.readInt() + 4);
                raf.writeInt(fsa_size_pos);
            } finally {
                if (raf != null) {
                    raf.close();
                }
            }
        } catch (IOException ioe) {
            // IOExceptions pass through unchanged. Other exceptions become a DLTException carrying
            // the class name and the message.
            throw ioe;
        } catch (Exception e) {
        	throw new DLTException(e.getClass().getName() + ":" + e.getMessage()); //$NON-NLS-1$
        } finally {
            if (out != null) {
                out.close();
            }
        }

    }    
    
    public File getFile() {
        return dictionaryFile;
    }

    public void setFile(File file) {
        dictionaryFile = file;
    }

    public String toString() {
        DictionaryInfo sum = getSummary();
        // Gives the absolute path when a file is set; otherwise it falls back to the summary's
        // text.
        return dictionaryFile != null ? dictionaryFile.getAbsolutePath() :
                "(no file) " + ((sum != null) ? sum.toString() : "[no summary]");
    }
    
    /**
     * A simple count traverse class. Simply counts and returns.
     */
    private class CountTraverse extends Traverse {
        /**
         * Counts every node the traversal visits, starting from the net's first node.
         */
        private long count;

        /** @see Traverse#Traverse() */
        CountTraverse() {
            super();
        }

        /** @see com.ibm.dltj.util.Traverse#process(com.ibm.dltj.fst.Node)
         */
        public void process(Node node) {
            count++;
        }

        /** @return the count. */
        public long count() throws DLTException {
            // Reset so that repeated calls do not add to an earlier count.
            count = 0;
            doTraverse(Dictionary.this.fsa.first());
            return count;
        }
    }
    
}
