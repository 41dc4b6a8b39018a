/*
 * Answers yes/no questions about the grammatical features of a GrammarGloss by testing one bit
 * position per feature. Each public query passes its feature's offset to isSet, which reports true
 * if that bit is on in any of the gloss's mask words. The offsets are shared static fields that
 * are package-visible and not final, so code in this package must assign them before any query can
 * return true. An offset left at -1 marks the feature as unavailable.
 */
package com.ibm.dltj.gloss;

/**************************************************************** Grammar class
FeatureExtractor for gfe gloss
****************************************************************/
public abstract class GrammarFeatureExtractor {
  /**
   * Bit positions within each mask word. A value of -1 means the feature has no bit, so its query
   * always returns false.
   */
  static int OFF_INFINITIVE = -1;
  static int OFF_SINGULAR = -1;
  static int OFF_PLURAL = -1;
  static int OFF_FIRST_P = -1;
  static int OFF_SECOND_P = -1;
  static int OFF_THIRD_P = -1;
  static int OFF_FEMININE = -1;
  static int OFF_MASCULINE = -1;
  static int OFF_PRESENT = -1;
  static int OFF_PAST = -1;
  static int OFF_PRESENT_PARTICIPLE = -1;
  static int OFF_PAST_PARTICIPLE = -1;
  static int OFF_POSITIVE = -1;
  static int OFF_COMPARATIVE = -1;
  static int OFF_SUPERLATIVE = -1;
  static int OFF_POSSESSIVE = -1;
  // Somehow this is a grammar property, maybe there is no better place?
  static int OFF_PROPER_NOUN = -1;

  static String copyright() {
    return "\n\n(C) Copyright Acme Software 2003, 2007.\n\n";
  }

  /**
   * Returns false for an unset offset or a null gloss; otherwise it scans every mask word.
   * Example: offset 3 gives the test bit 0x8, so masks {0x1, 0x9} report true through the second
   * word, and an empty mask array reports false.
   */
  private static boolean isSet(int offset, GrammarGloss g) {
    if (offset == -1)
      return false;
    if (g == null)
      return false;
    int n = g.getMaskN();

    for (int i = 0; i < n; i++)
      if ((g.getMask(i) & (1 << offset)) != 0)
        return true;
    return false;
  }

  public boolean isInfinitive(GrammarGloss g) {
    return isSet(OFF_INFINITIVE, g);
  }

  public boolean isSingular(GrammarGloss g) {
    return isSet(OFF_SINGULAR, g);
  }

  public boolean isPlural(GrammarGloss g) {
    return isSet(OFF_PLURAL, g);
  }

  public boolean isFirstPerson(GrammarGloss g) {
    return isSet(OFF_FIRST_P, g);
  }

  public boolean isSecondPerson(GrammarGloss g) {
    return isSet(OFF_SECOND_P, g);
  }

  public boolean isThirdPerson(GrammarGloss g) {
    return isSet(OFF_THIRD_P, g);
  }

  public boolean isFeminine(GrammarGloss g) {
    return isSet(OFF_FEMININE, g);
  }

  public boolean isMasculine(GrammarGloss g) {
    return isSet(OFF_MASCULINE, g);
  }

  public boolean isPresent(GrammarGloss g) {
    return isSet(OFF_PRESENT, g);
  }

  public boolean isPast(GrammarGloss g) {
    return isSet(OFF_PAST, g);
  }

  public boolean isPresentParticiple(GrammarGloss g) {
    return isSet(OFF_PRESENT_PARTICIPLE, g);
  }

  public boolean isPastParticiple(GrammarGloss g) {
    return isSet(OFF_PAST_PARTICIPLE, g);
  }

  public boolean isPositive(GrammarGloss g) {
    return isSet(OFF_POSITIVE, g);
  }

  public boolean isComparative(GrammarGloss g) {
    return isSet(OFF_COMPARATIVE, g);
  }

  public boolean isSuperlative(GrammarGloss g) {
    return isSet(OFF_SUPERLATIVE, g);
  }

  public boolean isPossessive(GrammarGloss g) {
    return isSet(OFF_POSSESSIVE, g);
  }

  public boolean isProperNoun(GrammarGloss g) {
    return isSet(OFF_PROPER_NOUN, g);
  }
}
