package com.ibm.dltj.gloss;

import com.ibm.dltj.BackMapper;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.Messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * A GlossPool is a factory class that creates Gloss objects from a stream
 * or class file.  It ignores the actual types of the Gloss objects
 * that it contains. But they are all of the same type. The GlossPool
 * also performs uniquing of gloss entries, similar to String.intern.
 *
 * A pool is initialized based on a Class or a class name.  Then all the
 * glosses are read from the stream and added to the pool.
 */
public class GlossPool {

    /*
     * static private members:
     */
    private static final int DLTGLS_HASHTABLE_SIZE = 1021; /* a magic number */

    /** Maps each unique Gloss to itself. */
    public final Map glossHash;

    /*
     * member data.
     */
    /** the actual type of this glossary. */
    private final Class                mainClass;
    private final Constructor mainConstructor;

    /** if classFile. This is the data as bytes. */
    private final byte[] classBytes;

    /** used temporarily when reading in. */
    private Gloss localMap[];

    static String copyright() {
        return "\n\n(C) Copyright Example Lexicon Ltd. 2003, 2007.\n\n";
    }

    /**
     * Create an "empty" GlossPool based on an IntegerGloss.
     * Not very interesting.
     * @throws DLTException if unable to read the class.
     */
    public GlossPool() throws DLTException {
        // The default pool holds IntegerGloss, the same class that glossType 18 maps to.
        this(integerGlossClass != null 
            ? integerGlossClass 
            : (integerGlossClass = classLiteral("com.ibm.dltj.gloss.IntegerGloss")));
    }

    /** 
     * create an "empty" pool based on the glosstype passed in.
     * @throws DLTException if unable to create based on the information passed in.
     */
    public GlossPool(Class underlyingClass) throws DLTException {
    // A pool built from a Class alone has no class bytes, so getMainClassBytes returns null.
    this(underlyingClass, null);
    }

    public GlossPool(Class underlyingClass, byte[] optionalClassBytes)
    throws DLTException {
        // The final fields are assigned before the checks below. A failed check throws, so no
        // partly built pool ever reaches the caller.
        this.mainClass = underlyingClass;
        this.classBytes = optionalClassBytes;
        this.glossHash = new Hashtable(DLTGLS_HASHTABLE_SIZE);

        // A null class is reported as a DLTException rather than as a later NullPointerException.
        if (underlyingClass == null)
            throw new DLTException(Messages.getString("null.class"));
        
        // Any class that cannot be assigned to Gloss is rejected here, before the reflection
        // lookup of its constructor.
        if (!(glossClass != null ? glossClass : (glossClass = classLiteral("com.ibm.dltj.Gloss"))).isAssignableFrom(underlyingClass))
            throw new DLTException(Messages.getString("cannot.createpool"));
        
        try {
            // The gloss class needs a public constructor with no arguments. newGloss depends on
            // this constructor for every record it reads.
            mainConstructor = underlyingClass.getConstructor(null /*no parameters */);
        } catch (SecurityException se) {
            throw new DLTException(Messages.format("dlt.access", underlyingClass.getName()));
        } catch (NoSuchMethodException nsme) {
            throw new DLTException(Messages.format("dlt.class", underlyingClass.getName()));
        }
    }

    /**
     * Instantiate a GlossPool from a class name.
     * @param className name of a class that can be assigned to 
     * {@link com.ibm.dltj.Gloss}
     * @throws DLTException if unable to build the gloss based on the class
     * specified.
     */
    public static GlossPool instantiate(String className, ClassLoader loader) throws DLTException {
        try {
            Class klass;
            // With no loader, the class is resolved by the loader of this class. With a loader,
            // the class is also initialized when it is loaded.
            if (loader == null)
                klass = Class.forName(className);
            else
                klass = Class.forName(className, true, loader);
            return new GlossPool(klass);
        } catch (ClassNotFoundException e) {
            throw new DLTException(Messages.format("dlt.noclass", className));
        }
    }

    /**
     * Instantiate a GlossPool from a class name and a byte array passed
     * to a BytesClassloader.
     * @param className name of a class that can be assigned to 
     * {@link com.ibm.dltj.Gloss}
     * @param byteCode a byte[] containing the valid Class bytes for this class.
     * @throws DLTException if unable to build the gloss based on the class
     * specified.
     */
    public static GlossPool instantiate(String className, BytesClassLoader loader, byte byteCode[]) throws DLTException {
        // The same bytes are kept in the pool so that getMainClassBytes can return them later.
        Class klass = loader.loadClass(className, byteCode);
        return new GlossPool(klass, byteCode);
    }

    /**
     * Instantiate a GlossPool from a glosstype.
     * @param glossType the numeric gloss type; type 0 and TYPE_JMAGRAMMAR yield no pool,
     * types 128 to 254 are user defined.
     * @throws DLTException if unable to create a gloss from the given type.
     */
    public static GlossPool instantiate(int glossType)
    throws DLTException {
        GlossPool x = null;

        // Each case looks up its class by name only on first use and caches it in a static field.
        // Every later call for that type reuses the cached Class.
        switch (glossType) {
	        case Gloss.TYPE_MORPH:
	            x = new GlossPool(
	                    midGlossClass != null ? midGlossClass : (midGlossClass = classLiteral("com.ibm.dltj.gloss.MidGloss")));
	            break;
	        case Gloss.TYPE_POSCOL:
	            x = new GlossPool(
	                    posCollectionGlossClass != null ? posCollectionGlossClass : (posCollectionGlossClass = classLiteral("com.ibm.dltj.gloss.PosCollectionGloss")));
	            break;
	        case Gloss.TYPE_JKOMCOL:
	            x = new GlossPool(
	                    jkomCollectionGlossClass != null ? jkomCollectionGlossClass : (jkomCollectionGlossClass = classLiteral("com.ibm.dltj.gloss.JkomCollectionGloss")));
	            break;

	        case Gloss.TYPE_LEMMA: 
	            x = new GlossPool(
	                    lemmaGlossClass != null ? lemmaGlossClass : (lemmaGlossClass = classLiteral("com.ibm.dltj.gloss.LemmaGloss")));
	            break;
	        case Gloss.TYPE_LEMMACP: 
	            x = new GlossPool(
	                    cutPasteGlossClass != null ? cutPasteGlossClass : (cutPasteGlossClass = classLiteral("com.ibm.dltj.gloss.CutPasteGloss")));
	            break;                
	        case Gloss.TYPE_GRAMMAR: 
	            x = new GlossPool(
	                    grammarGlossClass != null ? grammarGlossClass : (grammarGlossClass = classLiteral("com.ibm.dltj.gloss.GrammarGloss")));
	            break;                
	        case Gloss.TYPE_PCODE: 
	            x = new GlossPool(
	                    pcodeGlossClass != null ? pcodeGlossClass : (pcodeGlossClass = classLiteral("com.ibm.dltj.gloss.PcodeGloss")));
	            break;   
	        case Gloss.TYPE_FEATURESET:
	            x = new GlossPool(
	                    featureSetGlossClass != null ? featureSetGlossClass : (featureSetGlossClass = classLiteral("com.ibm.dltj.gloss.FeatureSetGloss")));
	            break;   
	        case Gloss.TYPE_LANGNAME:
	            x = new GlossPool(
	                    langNameGlossClass != null ? langNameGlossClass : (langNameGlossClass = classLiteral("com.ibm.dltj.gloss.LangNameGloss")));
	            break;   
	        case Gloss.TYPE_TCR:
	            x = new GlossPool(
	                    tcrGlossClass != null ? tcrGlossClass : (tcrGlossClass = classLiteral("com.ibm.dltj.gloss.TCRGloss")));
	            break;   
	        case Gloss.TYPE_INTEGER:
	            x = new GlossPool(
	                    integerGlossClass != null ? integerGlossClass : (integerGlossClass = classLiteral("com.ibm.dltj.gloss.IntegerGloss")));
	            break;
	        case Gloss.TYPE_CATNAME:
	            x = new GlossPool(
	                    catNameGlossClass != null ? catNameGlossClass : (catNameGlossClass = classLiteral("com.ibm.dltj.gloss.CatNameGloss")));
	            break;
	        case Gloss.TYPE_STEM:
	            x = new GlossPool(
	                    stemGlossClass != null ? stemGlossClass : (stemGlossClass = classLiteral("com.ibm.dltj.gloss.StemGloss")));
	            break;
	        case Gloss.TYPE_STEMCP:
	            x = new GlossPool(
	                    stemCutPasteGlossClass != null ? stemCutPasteGlossClass : (stemCutPasteGlossClass = classLiteral("com.ibm.dltj.gloss.StemCutPasteGloss")));
	            break;
	        case Gloss.TYPE_SYNONYM:
	            x = new GlossPool(
	                    synonymGlossClass != null ? synonymGlossClass : (synonymGlossClass = classLiteral("com.ibm.dltj.gloss.SynonymGloss")));
	            break;
	
	        case Gloss.TYPE_PHONETICSPELLING:
	            x = new GlossPool(
	                    phoneticSpellingGlossClass != null ? phoneticSpellingGlossClass : (phoneticSpellingGlossClass = classLiteral("com.ibm.dltj.gloss.PhoneticSpellingGloss")));
	            break;
	
	        case Gloss.TYPE_MORPH_RULE:
	            x = new GlossPool(
	                    morphRuleGlossClass != null ? morphRuleGlossClass : (morphRuleGlossClass = classLiteral("com.ibm.dltj.gloss.MorphRuleGloss")));
	            break;
	        case Gloss.TYPE_CONSTRAINT_CODE:
	            x = new GlossPool(
	                    constraintCodeGlossClass != null ? constraintCodeGlossClass : (constraintCodeGlossClass = classLiteral("com.ibm.dltj.gloss.ConstraintCodeGloss")));
	            break;
	        case Gloss.TYPE_CASE:
	            x = new GlossPool(
	                    caseGlossClass != null ? caseGlossClass : (caseGlossClass = classLiteral("com.ibm.dltj.gloss.CaseGloss")));
	            break;
	
	        case Gloss.TYPE_JAMORPH:
	            x = new GlossPool(
	                    jaMorphGlossClass != null ? jaMorphGlossClass : (jaMorphGlossClass = classLiteral("com.ibm.dltj.gloss.JaMorphGloss")));
	            break;
	        case Gloss.TYPE_JAGRAMM:
	            x = new GlossPool(
	                    jaGrammGlossClass != null ? jaGrammGlossClass : (jaGrammGlossClass = classLiteral("com.ibm.dltj.gloss.JaGrammGloss")));
	            break;
	        case Gloss.TYPE_JAGRAMSET:
	            x = new GlossPool(
	                    jaGramSetGlossClass != null ? jaGramSetGlossClass : (jaGramSetGlossClass = classLiteral("com.ibm.dltj.gloss.JaGramSetGloss")));
	            break;
	        case Gloss.TYPE_TRANSFORM:
	            x = new GlossPool(
	                    transformGlossClass != null ? transformGlossClass : (transformGlossClass = classLiteral("com.ibm.dltj.gloss.TransformGloss")));
	            break;
	        case Gloss.TYPE_TRANSFORM_CLASS:
	            x = new GlossPool(
	                    transformClassGlossClass != null ? transformClassGlossClass : (transformClassGlossClass = classLiteral("com.ibm.dltj.gloss.TransformClassGloss")));
	            break;
	        case Gloss.TYPE_TRANSFORM_RULE:
	            x = new GlossPool(
	                    transformRuleGlossClass != null ? transformRuleGlossClass : (transformRuleGlossClass = classLiteral("com.ibm.dltj.gloss.TransformRuleGloss")));
	            break;
	
	        case Gloss.TYPE_ZHMORPH:
	            x = new GlossPool(
	                    zhMorphGlossClass != null ? zhMorphGlossClass : (zhMorphGlossClass = classLiteral("com.ibm.dltj.gloss.ZhMorphGloss")));
	            break;
	        case Gloss.TYPE_ZHLEMMA:
	            x = new GlossPool(
	                    zhLemmaGlossClass != null ? zhLemmaGlossClass : (zhLemmaGlossClass = classLiteral("com.ibm.dltj.gloss.ZhLemmaGloss")));
	            break;
	        case Gloss.TYPE_MWELEMENT:
	            x = new GlossPool(
	                    mwElementGlossClass != null ? mwElementGlossClass : (mwElementGlossClass = classLiteral("com.ibm.dltj.gloss.MWElementGloss")));
	            break;
	        case Gloss.TYPE_MWUNIT:
	            x = new GlossPool(
	                    mwuGlossClass != null ? mwuGlossClass : (mwuGlossClass = classLiteral("com.ibm.dltj.gloss.MWUGloss")));
	            break;
	        case Gloss.TYPE_STRING:
	            x = new GlossPool(
	                    stringGlossClass != null ? stringGlossClass : (stringGlossClass = classLiteral("com.ibm.dltj.gloss.StringGloss")));
	            break;

	        case Gloss.TYPE_TYPED_STRING:
	            x = new GlossPool(
	                    typedStringGlossClass != null ? typedStringGlossClass : (typedStringGlossClass = classLiteral("com.ibm.dltj.gloss.TypedStringGloss")));
	            break;
	        case Gloss.TYPE_TYPED_INTEGER:
	            x = new GlossPool(
	                    typedIntGlossClass != null ? typedIntGlossClass : (typedIntGlossClass = classLiteral("com.ibm.dltj.gloss.TypedIntGloss")));
	            break;
	        case Gloss.TYPE_TYPED_DOUBLE:
	            x = new GlossPool(
	                    typedDoubleGlossClass != null ? typedDoubleGlossClass : (typedDoubleGlossClass = classLiteral("com.ibm.dltj.gloss.TypedDoubleGloss")));
	            break;
	        case Gloss.TYPE_TYPED_VECTOR:
	            x = new GlossPool(
	                    typedVectorGlossClass != null ? typedVectorGlossClass : (typedVectorGlossClass = classLiteral("com.ibm.dltj.gloss.TypedVectorGloss")));
	            break;

	        case Gloss.TYPE_TYPED_ARRAY:
	            x = new GlossPool(
	                    typedArrayGlossClass != null ? typedArrayGlossClass : (typedArrayGlossClass = classLiteral("com.ibm.dltj.gloss.TypedArrayGloss")));
	            break;

	        case Gloss.TYPE_ARABIC_TC:
	            x = new GlossPool(
	                    arabicTransformCodeGlossClass != null ? arabicTransformCodeGlossClass : (arabicTransformCodeGlossClass = classLiteral("com.ibm.dltj.gloss.ArabicTransformCodeGloss")));
	            break;


	        case Gloss.TYPE_ZHFREQ:
	            x = new GlossPool(
	                    zhFreqGlossClass != null ? zhFreqGlossClass : (zhFreqGlossClass = classLiteral("com.ibm.dltj.gloss.ZhFreqGloss")));
	            break;
	        case Gloss.TYPE_ZHCPOS:
	            x = new GlossPool(
	                    zhCposGlossClass != null ? zhCposGlossClass : (zhCposGlossClass = classLiteral("com.ibm.dltj.gloss.ZhCposGloss")));
	            break;
	        case Gloss.TYPE_ZHDECOMP:
	            x = new GlossPool(
	                    zhDecompGlossClass != null ? zhDecompGlossClass : (zhDecompGlossClass = classLiteral("com.ibm.dltj.gloss.ZhDecompGloss")));
	            break;
	        case Gloss.TYPE_HYPHEN:
	            x = new GlossPool(
	                    hyphenationGlossClass != null ? hyphenationGlossClass : (hyphenationGlossClass = classLiteral("com.ibm.dltj.gloss.HyphenationGloss")));
	            break;
	        case Gloss.TYPE_ALGORITHMICHYPHENATIONRULE:
	            x = new GlossPool(
	                    hyphenationRuleGlossClass != null ? hyphenationRuleGlossClass : (hyphenationRuleGlossClass = classLiteral("com.ibm.dltj.gloss.HyphenationRuleGloss")));
	            break;

	        // Type 0 and TYPE_JMAGRAMMAR are valid but have no pool, so the caller receives null
	        // and must check for it.
	        case 0:
	        case Gloss.TYPE_JMAGRAMMAR:
	            break;

	        default:
	            // Types 128 to 254 all share the user-defined default class. Type 255 and every
	            // unlisted number fall through to the exception below.
	            if (glossType >= 128 && glossType < 255) {
	                x = new GlossPool(
	                        userDefinedDefaultGlossClass != null ? userDefinedDefaultGlossClass : (userDefinedDefaultGlossClass = classLiteral("com.ibm.dltj.gloss.UserDefinedDefaultGloss")));
	            } else {
	                throw new DLTException(Messages.getString("invalid.glosstype"));
	            }
	    }
    
        return x;
    }
    
    /**
     * a quick method to obtain an iterator on the glosses that are in this pool.
     */
    public Iterator getGlossIterator() {
        // Glosses are the keys of glossHash. Values only repeat the keys.
        return glossHash.keySet().iterator();
    }
    public int getSize() {
        return glossHash.size();
    }
    /**
     * Returns the Class object used for the Gloss objects in this
     * GlossPool.
     */
    public Class getMainClass() {
        return mainClass;
    }
    public byte[] getMainClassBytes() {
        // The array is returned as it is stored, without a copy, and is null for pools not built
        // from bytes.
        return classBytes;
    }

    /**
     * Instantiate a new, empty Gloss of the type so that it can be filled
     * in and loaded into this GlossPool.
     * @return an instance of a Gloss
     * @exception DLTException if unable to instantiate, probably a linkage
     * error.
     */
    private Gloss newGloss()
    throws DLTException {

        try {
            // Every reflection failure, including an exception thrown inside the gloss
            // constructor, is rethrown as DLTException.
            return (Gloss)mainConstructor.newInstance(null);
        } catch (IllegalArgumentException e) {
            throw new DLTException(Messages.format("exception.encountered", e));
        } catch (InstantiationException e) {
            throw new DLTException(Messages.format("exception.encountered", e));
        } catch (IllegalAccessException e) {
            throw new DLTException(Messages.format("exception.encountered", e));
        } catch (InvocationTargetException e) {
            throw new DLTException(Messages.format("exception.encountered", e));
        }
    }

    /**
     * Write out the entire pool to the stream: the number of glosses,
     * followed by each gloss.
     * @param outStream to write to.
     * @param g2gid mapping Gloss -> Glossality ID.
     */
    public void write(final DataOutputStream outStream, final GlossMapper g2gid)
    throws IOException, DLTException {

        // The count is written first so that read knows how many records follow. The order of the
        // glosses is whatever order the Hashtable iterates in, and it is not fixed.
        outStream.writeInt(glossHash.size());
        for (Iterator gl = glossHash.keySet().iterator(); gl.hasNext();) {
            Gloss gloss = (Gloss)gl.next();
            if (glossHash.containsKey(gloss)) {
                // Each gloss writes its own record, including its ID taken from g2gid and any
                // length prefix its type needs.
                gloss.write(outStream, g2gid);
            } else {
                /* and it should always be in the hash!! */
                throw new DLTException(Messages.getString("cannot.createpool"));
            }
        }
    }

    /**
     * Read the gloss pool from the stream.  Each gloss is registered with
     * the mapper and kept for later interning.
     * @param dbFile the stream to read from
     * @param type the gloss type of this pool
     * @param g2gid mapping Glossality ID -> Gloss
     * @return the number of glosses read
     */
    public int read(final DataInputStream dbFile, final int type,
            final BackMapper g2gid)
    throws DLTException, IOException {
        if (g2gid == null) {
            throw new DLTException(Messages.getString("error.dict.glossmap"));
        }

        // A negative count is rejected before any allocation. Zero is accepted and leaves localMap
        // as an empty array, so a later internGlosses does nothing.
        int numGlosses = dbFile.readInt();
        if (numGlosses < 0) {
            throw new DLTException(Messages.getString("error.dict.read"));
        }

        final ArrayList readGlosses = new ArrayList();

        for (int glossIndex = 0; glossIndex < numGlosses; glossIndex++) {

            // Each record on the stream is the glossality ID, then an optional 4-byte length, then
            // the gloss body read by the gloss itself. This order must match what the writing side
            // produced.
            final int gloID = dbFile.readInt();
            final int lengthOfSavedGloss;
            switch (type) {
                /* the following types DON'T have the length of the Gloss stored in the
                   file, so report back 0.  Otherwise, read 4 bytes and return them. */
                case Gloss.TYPE_FEATURESET:
                // These types store no length prefix, so the gloss gets 0 and must find its own
                // end in the stream. A type added here or removed from here changes how every
                // following byte is read.
                case Gloss.TYPE_INTEGER:
                case Gloss.TYPE_MORPH_RULE:
                case Gloss.TYPE_CONSTRAINT_CODE:
                case Gloss.TYPE_CASE:
                case Gloss.TYPE_JAMORPH:
                case Gloss.TYPE_JAGRAMM:
                case Gloss.TYPE_TRANSFORM_CLASS:
                case Gloss.TYPE_ZHMORPH:
                case Gloss.TYPE_TYPED_INTEGER:
                case Gloss.TYPE_TYPED_DOUBLE:
                case Gloss.TYPE_ZHFREQ:
                case Gloss.TYPE_HYPHEN:
                case Gloss.TYPE_ALGORITHMICHYPHENATIONRULE:
                    lengthOfSavedGloss = 0;
                    break;
                default:
                    // All other types carry a 4-byte length before the body.
                    lengthOfSavedGloss = dbFile.readInt();
            }

            // A fresh instance of mainClass is needed for every record, because each one is kept
            // by the mapper and in localMap.
            final Gloss gloss = newGloss();
            gloss.read(dbFile, lengthOfSavedGloss);

            /* Now, save this in a localMap, for interning later... */
            g2gid.setGloss(gloID, gloss);
            // The mapper receives the gloss as read, before any interning. If an equal gloss is
            // already in the pool, the mapper still holds this copy and not the pooled one.
            readGlosses.add(gloss);
        }
        // This replaces any earlier localMap. A second read before internGlosses drops the earlier
        // batch from interning, although the mapper still holds those glosses.
        localMap = (Gloss[])readGlosses.toArray(new Gloss[readGlosses.size()]);
        return numGlosses;
    }

    /**
     * if an object is checked in to this GlossPool, then return the
     * unique, pre-existing object.
     * @param g a Gloss.
     * @return a Gloss.
     * @throws DLTException if this Gloss isn't of the same type as the rest
     * of this pool.
     */
    public Gloss checkIn(final Gloss g) throws DLTException {
        // The class must match exactly. A subclass of mainClass is rejected just like an unrelated
        // class.
        if (g.getClass() != this.mainClass) {
            throw new DLTException(Messages.getString("error.gloss.type"));
        }

        // Uniquing relies on the gloss type's equals and hashCode. Two glosses that are equal by
        // those methods collapse into the first one checked in.
        final Object o = glossHash.get(g);
        if (o == null) {
            // Each key is stored as its own value, so a later lookup with an equal gloss returns
            // this instance.
            glossHash.put(g, g);
            /* g is the unique version in the set for now. */
            return g;
        } else if (o instanceof Gloss) {
            return (Gloss)o;
        } else {
            throw new DLTException(Messages.getString("error.gloss.type"));
        }
    }

    /**
     * An internal method used to clean up Glosses that were read into a pool.
     * It should also be used with extreme care.
     */
    public void internGlosses() throws DLTException {
        // This must follow read. Before any read, or after a previous call, localMap is null.
        // Glosses that are equal to a pooled one are not added again, so the pool keeps the first
        // one checked in.
        for (int i = 0; i < localMap.length; i++) {
            checkIn(localMap[i]);
        }
        // The array is released once its glosses are in glossHash. The mapper still refers to the
        // glosses that were read.
        localMap = null;
    }

    /*
     * Cached gloss classes, looked up by name on first use.
     */
    static Class integerGlossClass;
    static Class glossClass;
    static Class midGlossClass;
    static Class lemmaGlossClass;
    static Class cutPasteGlossClass;
    static Class stemGlossClass;
    static Class stemCutPasteGlossClass;
    static Class grammarGlossClass;
    static Class pcodeGlossClass;
    static Class posCollectionGlossClass;
    static Class synonymGlossClass;
    static Class jaMorphGlossClass;
    static Class jaGrammGlossClass;
    static Class jaGramSetGlossClass;
    static Class featureSetGlossClass;
    static Class zhMorphGlossClass;
    static Class zhLemmaGlossClass;
    static Class langNameGlossClass;
    static Class tcrGlossClass;
    static Class catNameGlossClass;
    static Class morphRuleGlossClass;
    static Class constraintCodeGlossClass;
    static Class caseGlossClass;
    static Class jkomCollectionGlossClass;
    static Class phoneticSpellingGlossClass;
    static Class mwElementGlossClass;
    static Class mwuGlossClass;
    static Class stringGlossClass;
    static Class transformGlossClass;
    static Class transformClassGlossClass;
    static Class transformRuleGlossClass;

    static Class typedStringGlossClass;
    static Class typedIntGlossClass;
    static Class typedDoubleGlossClass;
    static Class typedVectorGlossClass;
    static Class typedArrayGlossClass;
    static Class arabicTransformCodeGlossClass;

    static Class zhFreqGlossClass;
    static Class zhCposGlossClass;
    static Class zhDecompGlossClass;
    static Class hyphenationGlossClass;
    static Class hyphenationRuleGlossClass;

    static Class userDefinedDefaultGlossClass;

    static Class classLiteral(final String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing built-in class is turned into an unchecked error, so the constructors and
            // switch cases need not handle ClassNotFoundException.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
}
