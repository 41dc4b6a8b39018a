/*
 * Builds the analyzer with a decomposer that checks candidate splits through
 * BOFAFrenchConstraintChecker and then filters their components through FrComponentFilter.
 */
package com.ibm.dltj;

class UniLexAnalyzerFr extends UniLexAnalyzerEu {

    static String getCopyright() {
        return "\n\n" +
               "(C) Copyright Example Lexicon Company 2003, 2007.\n\n";
    }

  UniLexAnalyzerFr(String languageCode) throws DLTException {
    super(languageCode);
    decomposer = new BOFAFilteringDecomposer(
                      this,
                      new BOFAFrenchConstraintChecker());
    ((BOFAFilteringDecomposer)decomposer).addFilter(new FrComponentFilter(this));
  }
  
} // end class UniLexAnalyzerFr
