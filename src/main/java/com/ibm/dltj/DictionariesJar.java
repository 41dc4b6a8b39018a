package com.ibm.dltj;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipFile;

/**
 * An instance of this class represents a ".jar" file containing
 * a collection of Dictionary objects.  In addition, a jar file
 * for a LanguageWare resources plugin contains other kinds of
 * LanguageWare resources, which can be accessed via
 * getGenericTypeEntryInputStreams().
 *
 */

public class DictionariesJar {
  private final File       _file;
  private final JarFile    _jarFile;

  private final Map  _generic = new TreeMap(NoCaseStringComparator.COMPARATOR);
  private final Map  _dictionaries = new TreeMap(NoCaseStringComparator.COMPARATOR);

  private final Map        _dictionaryCache;
  private final int        _dictionaryCacheType;
  private final int        _loadFlags;

  private static final boolean DEFAULT_VERIFY     = false;
  private static final int     DEFAULT_LOADFLAGS = 0;

  public static final int CACHE_NONE         = 0;
  public static final int CACHE_WEAK         = 1;
  public static final int CACHE_SOFT         = 2;
  public static final int CACHE_HARD         = 3;

  //  Constants for manifest file scanning;
  public static final String LANGUAGEWARE_PREFIX =
                "LanguageWare-";
  private static final String LANGUAGEWARE_PREFIX_LOWER =
                LANGUAGEWARE_PREFIX.toLowerCase();

  public static final String LANGUAGEWARE_DICTIONARY_PREFIX =
                "LanguageWare-Dictionary-";
  private static final String LANGUAGEWARE_DICTIONARY_PREFIX_LOWER =
                LANGUAGEWARE_DICTIONARY_PREFIX.toLowerCase();

  public static final String STANDARD        = "Std";
  private static final String PROPERTIES_TYPE = "properties";


  static String getCopyright() 
  {
    return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
  }

  /**
   * Load a Jar file containing LanguageWare Dictionaries and/or other resources.
   * @param file The Jar file to be loaded.
   */

  public DictionariesJar(File file)
    throws IOException, DLTException
  {
    this(file, DEFAULT_VERIFY, CACHE_NONE, DEFAULT_LOADFLAGS);
  }

  /**
   * Load a Jar file containing LanguageWare Dictionaries and/or other resources.
   * @param file The Jar file to be loaded.
   * @param verify Verify the integrity of the jar file as it is loaded.
   * @param cacheType Indicates the cache strategy for Dictionaries.
   */

  public DictionariesJar(File file, boolean verify, int cacheType)
    throws IOException, DLTException
  {
    this(file, verify, cacheType, DEFAULT_LOADFLAGS);
  }

  /**
   * Load a Jar file containing LanguageWare Dictionaries and/or other resources.
   * @param file The Jar file to be loaded.
   * @param verify Verify the integrity of the jar file as it is loaded.
   * @param cacheType Indicates the cache strategy for Dictionaries.
   * @param loadFlags Indicates the load strategy for Dictionaries.
   */

  public DictionariesJar(
    File file,
    boolean verify,
    int cacheType,
    int loadFlags)
    throws IOException, DLTException
  {
    _file = file;
    _loadFlags = loadFlags;

    //  open jar file, optionally verifying it...
    _jarFile = new JarFile(file, verify, ZipFile.OPEN_READ);

    Manifest manifest = _jarFile.getManifest();
    if (manifest==null) {
      // Closes the jar before throwing, since the caller gets no object through which to close it.
      close();
      throw new DLTException(Messages.format(
                       "error.nomanifest", file.getPath()));
    }

    // check the main section, to determine what the packaging is
    // for this plugin.

    readManifest(manifest);

    // The cache type must be assigned before the cache map, because getValueToCache and
    // getDictionaryFromCache switch on it.
    _dictionaryCacheType = cacheType;

    // The range check relies on CACHE_NONE..CACHE_HARD being the consecutive values 0..3; any
    // other value makes construction fail.
    if (cacheType >= CACHE_NONE && cacheType <= CACHE_HARD) {
      _dictionaryCache =
        cacheType==CACHE_NONE ? null : new TreeMap();
    }
    else {
      throw new DLTException(
        Messages.getString("error.badcachetype"));
    }
  }

  private void readManifest(Manifest manifest)
  {
    for (Iterator itr = manifest.getMainAttributes().entrySet().iterator();
        itr.hasNext(); ) {
      Map.Entry entry = (Map.Entry)itr.next();

      String attrName = entry.getKey().toString();
      String lowerName = attrName.toLowerCase();

      // Attribute names are matched case-insensitively; attributes without the LanguageWare-
      // prefix are ignored.
      if (!lowerName.startsWith(LANGUAGEWARE_PREFIX_LOWER)) continue;

      // Every LanguageWare attribute, dictionaries included, is also recorded as a generic type,
      // so "LanguageWare-Dictionary-abc" appears under generic type "Dictionary" with name "abc".
      readGenericAttr(attrName,(String)entry.getValue());
      if (lowerName.startsWith(LANGUAGEWARE_DICTIONARY_PREFIX_LOWER)) {
        // The prefix length is taken from the lower-case constant, which has the same length as
        // the original, so the name keeps its original case.
        readAttrNames(new String(attrName.substring(LANGUAGEWARE_DICTIONARY_PREFIX_LOWER.length())),
                     (String)entry.getValue(),
                     _dictionaries);
      }
    }
  }

  private void readGenericAttr(String attrName, String attrValue)
  {
    // With a limit of 3, "LanguageWare-properties-x-y" splits into "LanguageWare", "properties"
    // and "x-y", so the resource name may contain hyphens; names with fewer than three parts are
    // skipped.
    String[] parts = attrName.split("-",3);
    if (parts==null || parts.length!=3) return;
    String type = parts[1];
    Map names = (Map)_generic.get(type);
    if (names==null) {
      names = new TreeMap(NoCaseStringComparator.COMPARATOR);
      _generic.put(type,names);
    }
    
    readAttrNames(parts[2],attrValue,names);
  }

  private static void readAttrNames(
    String name,
    String attrValue,
    Map names)
  {
    // Empty values add no entry at all, so later lookups for that name return null rather than an
    // empty array.
    if (attrValue==null || attrValue.length()==0) return;

    String[] entries =
        attrValue.split(",");

    if (entries==null || entries.length==0) return;

    ArrayList lst = new ArrayList(entries.length);

    for (int i=0; i<entries.length; i++) {
      // Blank items between commas are dropped, so "a,,b " yields {"a","b"}; an all-blank value
      // still stores an empty array.
      String v = entries[i].trim();
      if (v.length()>0) {
        lst.add(v);
      }
    }

    String[] value = new String[lst.size()];
    lst.toArray(value);
    names.put(name,value);
  }

  /**
   * Closes this jar file.
   */

  public void close() throws IOException
  {
    _jarFile.close();
  }

  /**
   * Flushes the contents of the cache.
   * (This is only useful if caching is enabled).
   */

  public void clearCache()
  {
    if (_dictionaryCache!=null) _dictionaryCache.clear();
  }

  /**
   * Returns the generic types contained in this Jar file.
   */

  public String[] getGenericTypes()
  {
    Set types = _generic.keySet();
    String[] typeNames = new String[types.size()];
    types.toArray(typeNames);
    return typeNames;
  }

  /**
   * Returns the names of generic resources of with the specified type.
   * @param type The type of the generic resource.
   */

  public String[] getGenericTypeEntryNames(String type)
  {
    Map names = (Map)_generic.get(type);
    if (names==null) return null;

    Set keys = names.keySet();
    String[] keyNames = new String[keys.size()];
    keys.toArray(keyNames);
    return keyNames;
  }

  /**
   * Inputstreams of generic resource data with the given type and name.
   * @param type Type of the generic resource.
   * @param name Name of the generic resource.
   * @return An array of 1 or more InputStreams.
   */

  public InputStream[]
  getGenericTypeEntryInputStreams(
    String type,
    String name)
    throws DLTException, IOException
  {
    Map names = (Map)_generic.get(type);
    if (names==null) return null;

    String[] jarEntryNames = (String[])names.get(name);
    // An empty list is reported as null, the same as an unknown name.
    if (jarEntryNames==null || jarEntryNames.length==0) return null;

    InputStream[] results = new InputStream[jarEntryNames.length];

    for (int i=0; i<jarEntryNames.length; i++) {
      String jarName = jarEntryNames[i];
      JarEntry jarEntry = _jarFile.getJarEntry(jarName);
      // A listed entry missing from the jar fails the whole call, and any streams already opened
      // for earlier entries stay open.
      if (jarEntry==null) throw new DLTException(
                 Messages.format("error.nojarentry",new Object[]{jarName,_jarFile.getName()}));
      results[i] = _jarFile.getInputStream(jarEntry);
    }

    return results;
  }

  /**
   * Load a <code>java.util.Properties</code> object from this jar file.
   */

  public Properties getProperties(String name)
    throws IOException, DLTException
  {
    InputStream[] streams =
          getGenericTypeEntryInputStreams(PROPERTIES_TYPE,name);
    if (streams==null) return null;
    Properties results = new Properties();
    for (int i=0; i<streams.length; i++) {
      InputStream stream = streams[i];
      // Later streams override keys loaded from earlier ones.
      results.load(stream);
      stream.close();
    }
    return results;
  }

  /**
   * Returns the names of the Properties packages in this Jar file.
   */

  public String[] getPropertiesTypes()
  {
    return getGenericTypeEntryNames(PROPERTIES_TYPE);
  }

  /**
   * Returns the resource name of the LanguageWare Dictionary types
   * indicated in this Jar file.
   */

  public String[] getDictionaryTypes()
  {
    Set types = _dictionaries.keySet();
    String[] typeNames = new String[types.size()];
    types.toArray(typeNames);
    return typeNames;
  }

  /**
   *  Jar entry names for a given LanguageWare Dictionary type.
   *  @param dictType The type of dictionary to be loaded.  Can be
   *  added to <code>DictionariesJar.LANGUAGEWARE_DICTIONARY_PREFIX</code>
   *  to construct the full resourceName.
   */

  public String[] getDictionaryNames(String dictType) {
    return (String[])_dictionaries.get(dictType);
  }

  /**
   * Returns an array of Dictionary objects with the given type indicating
   * the kind of dictionary to use.
   * @param dictType The type of dictionaries to be loaded.  This string should be
   * the name of an attribute in the manifest without the prefix
   * "LanguageWare-Dictionary-".   e.g.  <name>LanguageWare-Dictionary-abc<name>
   * can be referred to with the "abc" string.
   * @return The <code>Dictionary</code> objects or null if no such dictionary type exists.
   */

  public Dictionary[] getDictionaries(String dictType)
    throws DLTException, IOException
  {
    return getDictionaries(
               (String[])_dictionaries.get(dictType));
  }

  /**
   * Returns an array of Dictionary objects with the given resource
   * names in the jar.
   */

  private Dictionary[] getDictionaries(String[] names)
    throws DLTException, IOException
  {
    // Returns null, not an empty array, for an unknown dictionary type.
    if (names==null) return null;

    Dictionary[] results = new Dictionary[names.length];
    getDictionaries(names,results);
    return results;
  }

  /** Loads a list of dictionaries. */

  private void getDictionaries(String[] names, Dictionary[] results)
    throws DLTException, IOException
  {
    if (names==null) return;
    for (int i=0; i<names.length; i++) {
      results[i] = getDictionary(names[i]);
    }
  }
  /**
   * Loads or returns a cached copy of the given Dictionary representing
   * the object named by the resourceName.
   */

  public Dictionary getDictionary(
    String resourceName)
    throws IOException, DLTException
  {
    // Check cache status
    Dictionary results = getDictionaryFromCache(resourceName);
    // A cache hit returns the shared instance, not a fresh load.
    if (results!=null) return results;

    JarEntry jarEntry = _jarFile.getJarEntry(resourceName);
    if (jarEntry==null) throw new DLTException(
              Messages.format("error.nojarentry",new Object[]{resourceName,
               _jarFile.getName()}));

    InputStream stream = null;

    try { 
      stream = _jarFile.getInputStream(jarEntry);
      results = new Dictionary();

      // Load flag 0x10 requests a class loader for this jar file.
      ClassLoader loader = null;

      // The class loader chains to this class's own loader as parent.
      if ((_loadFlags & 0x10) != 0) {
        loader = getJarClassLoader();
      }

      results.load(stream,_loadFlags,loader);
    }
    finally {
      if (stream!=null) stream.close();
    }

    // Only a fully loaded dictionary is cached; a failed load throws before this point.
    if (_dictionaryCache!=null) {
      _dictionaryCache.put(resourceName,
           getValueToCache(results));
    }

    return results;
  }

  private ClassLoader getJarClassLoader()
    throws MalformedURLException
  {
    URL[] urls = { _file.toURL() };
    return new URLClassLoader(urls,
            this.getClass().getClassLoader());
  }

  private Dictionary getDictionaryFromCache(String resourceName)
  {
    if (_dictionaryCache==null) return null;
    Object obj = _dictionaryCache.get(resourceName);
    if (obj==null) return null;
    if (_dictionaryCacheType==CACHE_HARD)
      return (Dictionary)obj;
    // For weak and soft caching the stored value is a Reference; a cleared one is evicted and
    // treated as a miss so the dictionary is reloaded.
    Object result = ((Reference)obj).get();
    if (result==null) {
      _dictionaryCache.remove(resourceName);
      return null;
    }
    else return (Dictionary)result;
  }

  private Object getValueToCache(Dictionary dict)
  {
    Object result = null;
    switch (_dictionaryCacheType) {
      // CACHE_NONE is never reached in practice, since no cache map exists in that mode.
      case CACHE_NONE:  result = null; break;
      case CACHE_WEAK:  result = new WeakReference(dict); break;
      case CACHE_SOFT:  result = new SoftReference(dict); break;
      case CACHE_HARD:  result = dict; break;
    }
    return result;
  }

  private static class NoCaseStringComparator implements Comparator {
    static final Comparator COMPARATOR = new NoCaseStringComparator();

    NoCaseStringComparator() {}

    public int compare(Object a, Object b) {
      // Keys differing only in case, such as "Std" and "std", collide, and the later put replaces
      // the earlier.
      return ((String)a).compareToIgnoreCase((String)b);
    }
  }
}
