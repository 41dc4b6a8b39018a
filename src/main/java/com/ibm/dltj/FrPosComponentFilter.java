package com.ibm.dltj;

import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.MidGloss;

import java.util.Iterator;

/**
 * FrPosComponentFilter accepts the component following an elided d', l' or t' only if its part of speech fits.
 */
class FrPosComponentFilter implements Decomposer.ComponentFilter {

    static String getCopyright() {
        String licensedMaterialsPropertyOfIBM = "\n\nLicensed Materials - Property of IBM\n";
        String asw16zz = "ASW16ZZ\n";
        String copyright = "(C) Copyright IBM Corp. 2003, 2007. All Rights Reserved.\n";
        String usRestrictedRights = "US Government Users Restricted Rights - Use, duplication or\n";
        String gsaAdpSchedule = "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

        return licensedMaterialsPropertyOfIBM + asw16zz + copyright
        + usRestrictedRights + gsaAdpSchedule;
    }
    
    // Constructor.                       
    public FrPosComponentFilter(UniLexAnalyzerEu analyzer) {
        this.analyzer = analyzer;
    }
    
    /**
     * Returns 1 to accept the decomposition, 0 to reject it.
     */
    public int doFilter(Decomposer.Component head) {

        if (head == null) {
            return NOT_ACCEPTABLE;
        }
        
        // a single component is accepted as is
        if (head.next == null) {
            return DEFAULT_ACCEPTANCE;
        }

        // check for ',
        Iterator itor = ((GlossCollection)head.next.element).iterator();
	// The source text from startIndex to brPos; the rules below apply only when it begins with the
	// elided d', l' or t', either case.
	String target = analyzer.text(analyzer.startIndex,analyzer.brPos);

	if(target.indexOf(Dapostrophe)==0 || target.indexOf(dapostrophe)==0) {
          // get the POS of g and compare    
          while(itor.hasNext()) {
	    // Any gloss of the second component with an allowed POS accepts; after d' that is POS 1,
	    // 2, 3 or 5.
	    int POS=getPOS((Gloss)itor.next());
	    if(POS==1 || POS==3 ||
	       POS== 2 || POS==5) return DEFAULT_ACCEPTANCE;
          }        
          return NOT_ACCEPTABLE;
	}
	if(target.indexOf(Lapostrophe)==0 || target.indexOf(lapostrophe)==0) {
          // get the POS of g and compare    
          while(itor.hasNext()) {
	    int POS=getPOS((Gloss)itor.next());
	    // After l' only POS 2 or 3 are allowed.
	    if(POS==3 || POS== 2 )
	      return DEFAULT_ACCEPTANCE;
          }        
          return NOT_ACCEPTABLE;
	}

	if(target.indexOf(Tapostrophe)==0 || target.indexOf(tapostrophe)==0) {
          // get the POS of g and compare    
          while(itor.hasNext()) {
	    int POS=getPOS((Gloss)itor.next());
	    // After t' only POS 2 is allowed.
	    if(POS==2 ) return DEFAULT_ACCEPTANCE;
          }        
          return NOT_ACCEPTABLE;
	}

	// Two or more components without a leading d', l' or t' are always rejected.
	return NOT_ACCEPTABLE;
    }

    private int getPOS(Gloss g) {
      if (g.getType() == Gloss.TYPE_MORPH)
	return ((MidGloss) g).getFeatureGloss().getPOS();
      else if  (g.getType() == Gloss.TYPE_FEATURESET)
	return ((FeatureSetGloss) g).getPOS();
      // Any gloss type other than TYPE_MORPH or TYPE_FEATURESET gives 0, which no rule accepts.
      return 0;
    }


    // private data members
    private UniLexAnalyzerEu analyzer;
    private static final String apostrophe = "'";
    private static final String hyphen = "-";
    private static final String Dapostrophe = "D'";
    private static final String Lapostrophe = "L'";
    private static final String Tapostrophe = "T'";
    private static final String dapostrophe = "d'";
    private static final String lapostrophe = "l'";
    private static final String tapostrophe = "t'";

}
