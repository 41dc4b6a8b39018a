package com.ibm.dltj;

import com.ibm.dltj.gloss.AbstractCharVectorGloss;
import com.ibm.dltj.gloss.AbstractGlossVectorGloss;
import com.ibm.dltj.gloss.CatNameGloss;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.GrammarGloss;
import com.ibm.dltj.gloss.IntegerGloss;
import com.ibm.dltj.gloss.JaMorphGloss;
import com.ibm.dltj.gloss.JkomCollectionGloss;
import com.ibm.dltj.gloss.LangNameGloss;
import com.ibm.dltj.gloss.LemmaGenerator;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.gloss.PcodeGloss;
import com.ibm.dltj.gloss.PhoneticSpellingGloss;
import com.ibm.dltj.gloss.PosCollectionGloss;
import com.ibm.dltj.gloss.SynonymGloss;
import com.ibm.dltj.gloss.TCRGloss;
import com.ibm.dltj.gloss.UserDefinedDefaultGloss;
import com.ibm.dltj.gloss.ZhCposGloss;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 Iterator-like object used to access Gloss objects.
 */
public class Entry {
    /**
     The collection of glosses for the entry.
     */
    GlossCollection collection = emptyCollection;

    /**
     The current element in the list of glosses.
     */
    GlossListElement current = null;

    /**
     The gloss collection used to reset objects.
     */
    static GlossCollection emptyCollection =
            new GlossCollection();

    /**
     A reference to the JaMorphGloss class.
     */
    static Class jaMorphGlossClass;

    /**
     A reference to the LangNameGloss class.
     */
    static Class langNameGlossClass;

    /**
     A reference to the AbstractGlossVectorGloss class.
     */
    static Class abstractGlossVectorGlossClass;

    /**
     A reference to the ZhCposGloss class.
     */
    static Class zhCposGlossClass;

    /**
     A reference to the CatNameGloss class.
     */
    static Class catNameGlossClass;

    /**
     A reference to the IntegerGloss class.
     */
    static Class integerGlossClass;

    /**
     A reference to the PcodeGloss class.
     */
    static Class pcodeGlossClass;

    /**
     A reference to the UserDefinedDefaultGloss class.
     */
    static Class userDefinedDefaultGlossClass;

    /**
     Return the copyright notice.
     */
    static String getCopyright() {
        return "\n\n(C) Copyright Example Corp. 2003, 2007.\n\n";
    }

    /**
     Create a new empty entry.
     */
    public Entry() {}

    /**
     Create an entry positioned at the first gloss of the given collection.
     */
    public Entry(GlossCollection seed) {
        // Unlike set, this constructor does not accept null; a null seed throws
        // NullPointerException.
        collection = seed;
        current = seed.first;
    }

    /**
     Reset to a new collection.
     */
    public final void set(GlossCollection seed) {
        // A null seed leaves collection null rather than emptyCollection, unlike reset; valid() is
        // still false.
        collection = seed;
        if (seed != null) {
            current = collection.first;
        } else {
            current = null;
        }
    }

    /**
     Reset for a new collection.
     */
    public void reset() {
        // The shared empty collection keeps collection non-null after reset, so the object can be
        // reused without allocation.
        collection = emptyCollection;
        current = null;
    }

    /**
     Return whether the INT_NUMBER feature flag is set.

     @return 1 if the feature gloss has INT_NUMBER set, 0 otherwise.
     @exception DLTException a problem with thrown exception occurred.
     */
    public final int getDT() throws DLTException {
        // A MidGloss is tried first, and only its feature gloss is used; if it has none, the later
        // FeatureSetGloss test fails too, since a MidGloss is not expected to be one, and the
        // method throws.
        if (current.gloss instanceof MidGloss) {
            MidGloss mid = (MidGloss) current.gloss;
            FeatureSetGloss hinshi;

            hinshi = mid.getFeatureGloss();
            if (hinshi != null)
                return hinshi.is(FeatureSetGloss.FeatureTags.INT_NUMBER) ? 1 : 0;
        }
        if (current.gloss instanceof FeatureSetGloss) {
            FeatureSetGloss hinshi = (FeatureSetGloss) current.gloss;

            return hinshi.is(FeatureSetGloss.FeatureTags.INT_NUMBER) ? 1 : 0;
        }
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Return the grammar feature information at the given index.

     @param grammarIndex the grammar feature index.
     @return A grammar feature flag.
     @exception DLTException a problem with thrown exception occurred.
     */
    public final long getGrammar(int grammarIndex) throws DLTException {
        if (current.gloss instanceof MidGloss) {
            MidGloss mid = (MidGloss) current.gloss;
            GrammarGloss qualifier;

            qualifier = mid.getGrammarGloss();
            if (qualifier != null)
                return qualifier.mask[grammarIndex];
        }
        if (current.gloss instanceof GrammarGloss) {
            GrammarGloss grammarG = (GrammarGloss) current.gloss;

            return grammarG.mask[grammarIndex];
        }
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Returns the number of grammar features tracked by the gloss object.
     Settings run [0..getGrammarN()-1].

     @return The number of grammar feature settings.
     */
    public final int getGrammarN() throws DLTException {
        if (current.gloss instanceof MidGloss) {
            MidGloss mid = (MidGloss) current.gloss;
            // Each Class field is filled lazily on first use by loadClass; the unsynchronized
            // check-then-assign is harmless because Class.forName returns the same Class object
            // for a given loader, so a race only repeats the lookup.
            GrammarGloss qualifier;

            qualifier = mid.getGrammarGloss();
            if (qualifier != null)
                return qualifier.mask.length;
        }
        if (current.gloss instanceof GrammarGloss) {
            GrammarGloss grammarG = (GrammarGloss) current.gloss;

            return grammarG.mask.length;
        }
        // Unlike getGrammar, a gloss with no grammar data yields 0 here instead of an exception,
        // so a caller may loop 0 to getGrammarN() - 1 without a type check.
        return 0;
    }

    /**
     Return the morphology number.

     @exception DLTException a problem with thrown exception occurred.
     */
    public final int getJKOM() throws DLTException {
        if (current.gloss instanceof MidGloss) {
            MidGloss mid = (MidGloss) current.gloss;
            JaMorphGloss misc;

            misc = (JaMorphGloss) mid.getGloss(jaMorphGlossClass ==
                                               null ?
                                               (jaMorphGlossClass = loadClass(
                    "com.ibm.dltj.gloss.JaMorphGloss"))
                                               : jaMorphGlossClass);
            if (misc != null)
                return misc.getJKOM();
        }
        if (current.gloss instanceof JaMorphGloss) {
            JaMorphGloss misc = (JaMorphGloss) current.gloss;

            return misc.getJKOM();
        } else if (current.gloss instanceof JkomCollectionGloss) {
            JkomCollectionGloss col = (JkomCollectionGloss) current.gloss;

            return col.getJKOM();
        }
        return 0;
    }

    /**
     Return the morphology part of speech.

     @exception DLTException a problem with thrown exception occurred.
     */
    public final int getJPOS() throws DLTException {
        if (current.gloss instanceof MidGloss) {
            MidGloss mid = (MidGloss) current.gloss;
            JaMorphGloss misc;

            misc = (JaMorphGloss) mid.getGloss(jaMorphGlossClass ==
                                               null ?
                                               (jaMorphGlossClass = loadClass(
                    "com.ibm.dltj.gloss.JaMorphGloss"))
                                               : jaMorphGlossClass);
            if (misc != null)
                return misc.getJPOS();
        }
        if (current.gloss instanceof JaMorphGloss) {
            JaMorphGloss misc = (JaMorphGloss) current.gloss;

            return misc.getJPOS();
        }
        return 0;
    }

    /**
     Return the start position of the phrase.

     @exception DLTException a problem with thrown exception occurred.
     */
    public final int getJPSTART() throws DLTException {
        if (current.gloss instanceof MidGloss) {
            MidGloss mid = (MidGloss) current.gloss;
            JaMorphGloss misc;

            misc = (JaMorphGloss) mid.getGloss(jaMorphGlossClass ==
                                               null ?
                                               (jaMorphGlossClass = loadClass(
                    "com.ibm.dltj.gloss.JaMorphGloss"))
                                               : jaMorphGlossClass);
            if (misc != null)
                return misc.getPhraseStart();
        }
        if (current.gloss instanceof JaMorphGloss) {
            JaMorphGloss misc = (JaMorphGloss) current.gloss;

            return misc.getPhraseStart();
        }
        return 0;
    }

    /**
     Return the language tag string of this gloss.

     @exception DLTException a problem with thrown exception occurred.
     */
    public final String getLanguage() throws DLTException {
        // The vector lookup is tried first; if the vector holds no LangNameGloss, a gloss that is
        // also a LangNameGloss or CatNameGloss is still handled below, otherwise the method
        // throws.
        if (current.gloss instanceof AbstractGlossVectorGloss) {
            AbstractGlossVectorGloss hinshi =
                    (AbstractGlossVectorGloss) current.gloss;
            LangNameGloss misc;

            misc = (LangNameGloss) hinshi.getGloss(langNameGlossClass ==
                                                   null ?
                                                   (langNameGlossClass = loadClass(
                    "com.ibm.dltj.gloss.LangNameGloss"))
                                                   : langNameGlossClass);
            if (misc != null)
                return misc.value;
        }
        if (current.gloss instanceof LangNameGloss) {
            LangNameGloss misc = (LangNameGloss) current.gloss;

            return misc.value;
        } else if (current.gloss instanceof CatNameGloss) {
            CatNameGloss cda = (CatNameGloss) current.gloss;

            // A CatNameGloss name is returned as the language string when no language gloss
            // applies.
            return cda.value;
        }
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Return the lemma string from the given buffer.

     @param buffer the buffer string to pull the lemma string from.
     @param start the start position of the buffer string.
     @param limit the end position of the buffer string.
     @return The lemma form of the character sequence defined by the
     start and limit integer positions,
     @exception DLTException a problem with thrown exception occurred.
     */
    public final String getLemma(String buffer,
                                 int start,
                                 int limit) throws DLTException {
        // The String-based overloads wrap the buffer in a new iterator each call, so start and
        // limit are indices into buffer.
        StringCharacterIterator it = new StringCharacterIterator(buffer);
        LemmaGenerator misc;

        if (current.gloss instanceof MidGloss) {
            MidGloss wordList = (MidGloss) current.gloss;

            misc = wordList.getLemmaGloss();
            if (misc != null)
                return misc.getLemma(it, start, limit);
        }
        // The marker interface LemmaGenerator.ForLemma, not LemmaGenerator itself, decides whether
        // a direct gloss may produce a lemma; stems use ForStem, so one generator type can serve
        // either role.
        if (current.gloss instanceof LemmaGenerator.ForLemma) {
            misc = (LemmaGenerator) current.gloss;

            return misc.getLemma(it, start, limit);
        }
        // With no lemma generator the surface text between start and limit is returned unchanged;
        // out-of-range bounds throw StringIndexOutOfBoundsException from substring.
        return buffer.substring(start, limit);
    }

    /**
     Return the lemma string from the given buffer and append it
     to the given buffer.

     @param str   the buffer string to append the lemma string to.
     @param buffer the buffer string to pull the lemma string from.
     @param start the start position of the buffer string.
     @param limit the end position of the buffer string.
     @return the given StringBuffer, with the lemma string appended to
     it for further processing.
     @exception DLTException a problem with thrown exception occurred.
     */
    public final StringBuffer getLemma(
            StringBuffer str,
            String buffer,
            int start,
            int limit) throws DLTException {
        StringCharacterIterator it = new StringCharacterIterator(buffer);
        LemmaGenerator misc;

        if (current.gloss instanceof MidGloss) {
            MidGloss wordList = (MidGloss) current.gloss;

            misc = wordList.getLemmaGloss();
            if (misc != null) {
                misc.getLemma(it, start, limit, str);
                return str;
            }
        }
        if (current.gloss instanceof LemmaGenerator.ForLemma) {
            misc = (LemmaGenerator) current.gloss;

            misc.getLemma(it, start, limit, str);
            return str;
        }
        // Unlike the String-returning form, this overload throws instead of appending the surface
        // text when no lemma generator applies.
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Return the lemma string from the given character iterator.

     @exception DLTException a problem with thrown exception occurred.
     @see CharacterIterator
     */
    public final String getLemma(CharacterIterator it, int start,
                                 int end) throws DLTException {
        if (current.gloss instanceof MidGloss) {
            MidGloss mid = (MidGloss) current.gloss;
            LemmaGenerator gle;

            gle = mid.getLemmaGloss();
            if (gle != null)
                return gle.getLemma(it, start, end);
        }
        if (current.gloss instanceof LemmaGenerator.ForLemma) {
            LemmaGenerator gle = (LemmaGenerator) current.gloss;

            return gle.getLemma(it, start, end);
        }
        // With no lemma generator this overload returns an empty string, unlike the String-buffer
        // form, which returns the surface text.
        return "";
    }

    /**
     Return the lemma string from the given buffer and append it
     to the given buffer.

     @param str   the buffer string to append the lemma string to.
     @param it the buffer string to pull the lemma string from.
     @param start the start position of the buffer string.
     @param end the end position of the buffer string.
     @return the given StringBuffer, with the lemma string appended to
     it for further processing.
     @exception DLTException a problem with thrown exception occurred.
     @see CharacterIterator
     */
    public final StringBuffer getLemma(StringBuffer str,
                                       CharacterIterator it,
                                       int start,
                                       int end) throws DLTException {
        if (current.gloss instanceof MidGloss) {
            MidGloss wordlist = (MidGloss) current.gloss;
            LemmaGenerator gle;

            gle = wordlist.getLemmaGloss();
            if (gle != null) {
                gle.getLemma(it, start, end, str);
                return str;
            }
        }
        if (current.gloss instanceof LemmaGenerator.ForLemma) {
            LemmaGenerator gle = (LemmaGenerator) current.gloss;

            gle.getLemma(it, start, end, str);
            return str;
        }
        // With no lemma generator, the surface characters from start to end are appended, so the
        // buffer always grows by some text.
        UniLexAnalyzer.memcpy(str,
                              it,
                              start,
                              end);
        return str;
    }

    /**
     Return the morphology information

     @exception DLTException a problem with thrown exception occurred.
     */
    public final int getMT() throws DLTException {
        if (current.gloss instanceof MidGloss) {
            MidGloss mid = (MidGloss) current.gloss;
            FeatureSetGloss hinshi;

            hinshi = mid.getFeatureGloss();
            if (hinshi != null)
                return hinshi.getBOFA();
        }
        if (current.gloss instanceof FeatureSetGloss) {
            FeatureSetGloss hinshi = (FeatureSetGloss) current.gloss;

            return hinshi.getBOFA();
        } else if (current.gloss instanceof TCRGloss) {
            TCRGloss tcr = (TCRGloss) current.gloss;

            return tcr.getBOFA();
        }
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Return the part of speech.

     @exception DLTException a problem with thrown exception occurred.
     */
    public final int getPOS() throws DLTException {
        if (current.gloss instanceof MidGloss) {
            MidGloss mid = (MidGloss) current.gloss;
            FeatureSetGloss hinshi;

            hinshi = mid.getFeatureGloss();
            if (hinshi != null)
                return hinshi.getPOS();

            // With no feature gloss on a MidGloss, the part of speech falls back to the Chinese
            // CPOS; if no ZhCposGloss is present either, getCposFromZhMidGloss yields 0 and that 0
            // is mapped through getPOSbyCPOS rather than raising an error.
            return ZhCposGloss.getPOSbyCPOS(getCposFromZhMidGloss(
                    (MidGloss) current.gloss));
        } else if (current.gloss instanceof FeatureSetGloss) {
            return ((FeatureSetGloss) current.gloss).getPOS();
        } else if (current.gloss instanceof PosCollectionGloss) {
            PosCollectionGloss col = (PosCollectionGloss) current.gloss;

            return col.getPOS();
        } else {
            throw new DLTException(Messages.getString("invalid.gloss"));
        }
    }

    /**
     Return whether the NOCOUNT feature flag is set.

     @return 1 if the feature gloss has NOCOUNT set, 0 otherwise.
     @exception DLTException a problem with thrown exception occurred.
     */
    public final int getSW() throws DLTException {
        if (current.gloss instanceof MidGloss) {
            MidGloss mid = (MidGloss) current.gloss;
            FeatureSetGloss hinshi;

            hinshi = mid.getFeatureGloss();
            if (hinshi != null)
                return hinshi.is(FeatureSetGloss.FeatureTags.NOCOUNT) ? 1 : 0;
        }
        if (current.gloss instanceof FeatureSetGloss) {
            FeatureSetGloss hinshi = (FeatureSetGloss) current.gloss;

            return hinshi.is(FeatureSetGloss.FeatureTags.NOCOUNT) ? 1 : 0;
        }
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Return the number of synonym and phonetic spelling glosses.

     @exception DLTException a problem with thrown exception occurred.
     @see #getSynonym
     */
    public final int getSynCount() throws DLTException {
        AbstractGlossVectorGloss sn;
        int cnt;

        if (current.gloss instanceof MidGloss) {
            MidGloss mid = (MidGloss) current.gloss;

            sn = (AbstractGlossVectorGloss) mid.getGloss(
                    abstractGlossVectorGlossClass ==
                    null ? (abstractGlossVectorGlossClass = loadClass(
                            "com.ibm.dltj.gloss.AbstractGlossVectorGloss"))
                         : abstractGlossVectorGlossClass);
        } else if (current.gloss instanceof AbstractGlossVectorGloss) {
            sn = (AbstractGlossVectorGloss) current.gloss;
        } else {
            // A gloss without a synonym vector reports zero synonyms rather than failing, whereas
            // getSynonym throws for the same gloss.
            return 0;
        }
        if (sn == null)
            return 0;
        // Only SynonymGloss and PhoneticSpellingGloss elements are counted, so the count can be
        // less than element.length; for elements [Synonym, Other, Phonetic] the count is 2.
        for (int i = cnt = 0; i < sn.element.length; i++) {
            Gloss syn = sn.element[i];

            if (syn instanceof SynonymGloss
                || syn instanceof PhoneticSpellingGloss)
                cnt++;
        }
        return cnt;
    }

    /**
     Return the String that represents the designated synonym.

     @param i the designated synonym number.

     @exception DLTException a problem with thrown exception occurred.
     @see #getSynCount
     */
    public final String getSynonym(int i) throws DLTException {
        AbstractGlossVectorGloss sn;
        int cnt;

        if (current.gloss instanceof MidGloss) {
            MidGloss mid = (MidGloss) current.gloss;

            sn = (AbstractGlossVectorGloss) mid.getGloss(
                    abstractGlossVectorGlossClass ==
                    null ? (abstractGlossVectorGlossClass = loadClass(
                            "com.ibm.dltj.gloss.AbstractGlossVectorGloss"))
                         : abstractGlossVectorGlossClass);
        } else if (current.gloss instanceof AbstractGlossVectorGloss) {
            sn = (AbstractGlossVectorGloss) current.gloss;
        } else {
            throw new DLTException(Messages.getString("invalid.gloss"));
        }
        if (sn == null)
            throw new DLTException(Messages.getString("invalid.gloss"));
        cnt = 0;
        // Index i counts only synonym and phonetic elements, in array order, matching getSynCount;
        // for [Synonym, Other, Phonetic], i == 1 returns the phonetic value, and i == 2 or a
        // negative i falls through to the exception.
        for (int j = 0; j < sn.element.length; j++) {
            Gloss syn = sn.element[j];

            if (syn instanceof SynonymGloss
                || syn instanceof PhoneticSpellingGloss) {
                if (i == cnt)
                    return ((AbstractCharVectorGloss) syn).value;
                cnt++;
            }
        }
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Return the type of the Gloss (Category dictionary name,
     DLTJ TCR rule, etc...).

     @return The gloss type.
     @exception DLTException a problem with thrown exception occurred.
     */
    public final int getType() throws DLTException {
        // This and getGlossType read the same value; both throw NullPointerException once valid()
        // is false.
        return current.gloss.getType();
    }

    /**
     Return the chinese part of speech for the word.
     */
    public static int getCposFromZhMidGloss(MidGloss gloss) {
        // Here we try to retrieve the CPOS from gloss of ZhCposGloss type
        ZhCposGloss zhCposGloss = (ZhCposGloss) gloss.getGloss(
                zhCposGlossClass == null ? (zhCposGlossClass =
                loadClass("com.ibm.dltj.gloss.ZhCposGloss")) :
                                    zhCposGlossClass);
        // Only the first element of the ZhCposGloss value array is used; an empty array would
        // throw ArrayIndexOutOfBoundsException here.
        if (zhCposGloss != null)
            return zhCposGloss.value[0];
        return 0;
    }

    /**
     Return the chinese part of speech for the word.

     @exception DLTException a problem with thrown exception occurred.
     */
    public final int getCPOS() throws DLTException {
        if (current.gloss instanceof MidGloss) {
            // Only a MidGloss carries a CPOS; any other current gloss throws, while a MidGloss
            // without a ZhCposGloss yields 0.
            return getCposFromZhMidGloss((MidGloss) current.gloss);
        } else {
            throw new DLTException(Messages.getString("invalid.gloss"));
        }
    }

    /**
     Return the Category dictionary name.

     @exception DLTException a problem with thrown exception occurred.
     */
    public final String getCatName() throws DLTException {
        if (current.gloss instanceof MidGloss) {
            MidGloss mid = (MidGloss) current.gloss;
            CatNameGloss catA;

            catA = (CatNameGloss) mid.getGloss(catNameGlossClass ==
                                               null ?
                                               (catNameGlossClass = loadClass(
                    "com.ibm.dltj.gloss.CatNameGloss"))
                                               : catNameGlossClass);
            if (catA != null)
                return catA.value;
        }
        if (current.gloss instanceof CatNameGloss) {
            CatNameGloss cda = (CatNameGloss) current.gloss;

            return cda.value;
        }
        // A missing category name yields an empty string rather than an exception.
        return "";
    }

    /**
     Return the stem string from the given buffer.

     @param it the buffer string to pull the stem string from.
     @param start the start position of the buffer string.
     @param end the end position of the buffer string.

     @return the designated stem of the buffer.
     @exception DLTException a problem with thrown exception occurred.
     @see CharacterIterator
     @see #getStem(String,int,int)
     */
    public final String getStem(CharacterIterator it, int start,
                                int end) throws DLTException {
        if (current.gloss instanceof MidGloss) {
            MidGloss wordList = (MidGloss) current.gloss;
            LemmaGenerator misc;

            misc = wordList.getStemGloss();
            if (misc != null)
                return misc.getLemma(it, start, end);
        }
        // Stem lookup has no surface-text fallback: every stem overload throws when neither a stem
        // gloss nor a ForStem generator is present.
        if (current.gloss instanceof LemmaGenerator.ForStem) {
            LemmaGenerator misc = (LemmaGenerator) current.gloss;

            return misc.getLemma(it, start, end);
        }
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Return the stem string from the given buffer and append it
     to the given buffer.

     @param str   the buffer string to append the stem string to.
     @param it the buffer string to pull the stem string from.
     @param start the start position of the buffer string.
     @param end the end position of the buffer string.
     @return the given StringBuffer, with the stem string appended to
     it for further processing.
     @exception DLTException a problem with thrown exception occurred.
     */
    public final StringBuffer getStem(StringBuffer str,
                                      CharacterIterator it, int start,
                                      int end) throws DLTException {
        if (current.gloss instanceof MidGloss) {
            MidGloss wordlist = (MidGloss) current.gloss;
            LemmaGenerator gle;

            gle = wordlist.getStemGloss();
            if (gle != null) {
                gle.getLemma(it, start, end, str);
                return str;
            }
        }
        if (current.gloss instanceof LemmaGenerator.ForStem) {
            LemmaGenerator gle = (LemmaGenerator) current.gloss;

            gle.getLemma(it, start, end, str);
            return str;
        }
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Return the stem string from the given buffer and append it
     to the given buffer.

     @param str   the buffer string to append the stem string to.
     @param buffer the buffer string to pull the stem string from.
     @param start the start position of the buffer string.
     @param limit the end position of the buffer string.
     @return the given StringBuffer, with the stem string appended to
     it for further processing.
     @exception DLTException a problem with thrown exception occurred.
     */
    public final StringBuffer getStem(StringBuffer str,
                                      String buffer,
                                      int start,
                                      int limit) throws DLTException {
        StringCharacterIterator it = new StringCharacterIterator(buffer);
        LemmaGenerator gle;

        if (current.gloss instanceof MidGloss) {
            MidGloss wordlist = (MidGloss) current.gloss;

            gle = wordlist.getStemGloss();
            if (gle != null) {
                gle.getLemma(it, start, limit, str);
                return str;
            }
        }
        if (current.gloss instanceof LemmaGenerator.ForStem) {
            gle = (LemmaGenerator) current.gloss;

            gle.getLemma(it, start, limit, str);
            return str;
        }
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Return the stem string from the given buffer.

     @param buffer the buffer string to pull the stem string from.
     @param start the start position of the buffer string.
     @param limit the end position of the buffer string.
     @return the designated stem of the buffer.
     @see #getLemma(String,int,int)
     */
    public final String getStem(String buffer,
                                int start,
                                int limit) throws DLTException {
        StringCharacterIterator it = new StringCharacterIterator(buffer);
        LemmaGenerator misc;

        if (current.gloss instanceof MidGloss) {
            MidGloss wordList = (MidGloss) current.gloss;

            misc = wordList.getStemGloss();
            if (misc != null)
                return misc.getLemma(it, start, limit);
        }
        if (current.gloss instanceof LemmaGenerator.ForStem) {
            misc = (LemmaGenerator) current.gloss;

            return misc.getLemma(it, start, limit);
        }
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Returns the integer value of the gloss.

     @exception DLTException a problem with thrown exception occurred.
     */
    public final int getInt() throws DLTException {
        if (current.gloss instanceof MidGloss) {
            MidGloss mid = (MidGloss) current.gloss;
            IntegerGloss gloss = (IntegerGloss) mid.getGloss(
                    integerGlossClass ==
                    null ? (integerGlossClass = loadClass(
                            "com.ibm.dltj.gloss.IntegerGloss"))
                         : integerGlossClass);

            if (gloss != null)
                return gloss.weight;
        }
        if (current.gloss instanceof IntegerGloss) {
            IntegerGloss gloss = (IntegerGloss) current.gloss;

            return gloss.weight;
        }
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Return the TCR rule.

     @exception DLTException a problem with thrown exception occurred.
     */
    public final String getTCRRule() throws DLTException {
        if (current.gloss instanceof TCRGloss) {
            TCRGloss list = (TCRGloss) current.gloss;

            return list.getValue();
        }
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Return the TCR cost.

     @exception DLTException a problem with thrown exception occurred.
     */
    public final int getTCRCost() throws DLTException {
        if (current.gloss instanceof TCRGloss) {
            TCRGloss list = (TCRGloss) current.gloss;

            return list.getCost();
        }
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Return the pcode value.

     @exception DLTException a problem occurred.
     */
    public final String getPcode() throws DLTException {
        if (current.gloss instanceof MidGloss) {
            MidGloss mid = (MidGloss) current.gloss;
            PcodeGloss list;

            list = (PcodeGloss) mid.getGloss(pcodeGlossClass == null ?
                                             (pcodeGlossClass = loadClass(
                    "com.ibm.dltj.gloss.PcodeGloss"))
                                             : pcodeGlossClass);
            if (list != null)
                return list.value;
        }
        if (current.gloss instanceof PcodeGloss) {
            PcodeGloss list = (PcodeGloss) current.gloss;

            return list.value;
        }
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Return the TCR rule type.

     @exception DLTException a problem with thrown exception occurred.
     */
    public final int getTCRType() throws DLTException {
        if (current.gloss instanceof TCRGloss) {
            TCRGloss list = (TCRGloss) current.gloss;
            return list.getRType();
        }
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Return the user defined data for that gloss.

     @param size not used
     @return the user defined data of the current gloss.
     @exception DLTException a problem with thrown exception occurred.
     */
    public final byte[] getUserData(int size) throws DLTException {
        if (current.gloss instanceof MidGloss) {
            MidGloss mid = (MidGloss) current.gloss;
            UserDefinedDefaultGloss list =
                    (UserDefinedDefaultGloss) mid
                            .getGloss(userDefinedDefaultGlossClass ==
                                      null ?
                                      (userDefinedDefaultGlossClass =
                                               loadClass(
                    "com.ibm.dltj.gloss.UserDefinedDefaultGloss"))
                                      : userDefinedDefaultGlossClass);
            if (list != null)
                return list.getValue();
        }
        if (current.gloss instanceof UserDefinedDefaultGloss) {
            UserDefinedDefaultGloss list =
                    (UserDefinedDefaultGloss) current.gloss;
            return list.getValue();
        }
        throw new DLTException(Messages.getString("invalid.gloss"));
    }

    /**
     Position to the next element.

     @exception DLTException a problem with thrown exception occurred.
     @see #getGlossType
     */
    public final void next() throws DLTException {
        // Calling next when valid() is false throws NullPointerException; check valid() first.
        current = current.next;
    }

    /**
     Returns a type of current gloss information.

     @return the type code defined by the Gloss class.
     @exception DLTException a problem with thrown exception occurred.
     @see #next
     @see Gloss
     */
    public final int getGlossType() throws DLTException {
        return current.gloss.getType();
    }

    /**
     Determine if there are more Gloss objects to process.

     @return true if there are more Gloss objects, false otherwise.
     */
    public boolean valid() {
        // False both after the last gloss and after reset or set(null), since current is then
        // null.
        return current != null;
    }

    /**
     Return the current Gloss object associated with this entry.
     @return the current gloss object.
     */
    public Gloss getCurrentGloss() {
        // Returns the gloss at the current position; every accessor above dereferences current, so
        // all of them require valid() to be true.
        return current.gloss;
    }

    /**
     Load the class for the given name.

     @return The referenced class object.

     @throws NoClassDefFoundError if the class cannot be found.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            // ClassNotFoundException is checked, so it is rethrown as an unchecked
            // NoClassDefFoundError with the original as cause; every lazy Class field lookup in
            // this class relies on this so callers need not declare it.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
