/*
 * Extends the European analyzer with English handling of possessive "'s", hyphenated compounds and
 * contractions. Each public open runs the base open and then looks up "'s" in the dictionaries
 * with the match policy set to 0, caching the glosses in possessiveGloss. insertUnknownWord reads
 * that cache to split an unknown word ending in 's into an unknown stem and a known 's token. The
 * nested decomposer passes a decomposition sequence to the base store_sequence only when
 * checkValid accepts it; otherwise it lowers the decomposition count.
 */
package com.ibm.dltj;

import com.ibm.dltj.gloss.EnGrammarFeatureExtractor;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.GrammarGloss;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.parser.RBBICategory;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * English-specific implementation for {@link UniLexAnalyzer}.
 */
class UniLexAnalyzerEn extends UniLexAnalyzerEu {
	/**
	 * Written by prepareApostropheS on every open and read by insertUnknownWord; it stays null
	 * unless a dictionary match spans exactly the two characters of "'s".
	 */
	GlossCollection possessiveGloss;
	
	static String getCopyright() { return "\n\n(C) Copyright Example Company 2003, 2007.\n\n";};

	/**
	 * The base constructor has already run, so this replaces the base decomposer with the English
	 * filtering one, handing it this analyzer.
	 */
	public UniLexAnalyzerEn(String inputText) throws DLTException {
		super(inputText);
        decomposer = new EnBOFADecomposer(this);
    }

	/**
	 * Shared tail of both public open overloads; it runs only after the base open has returned, so
	 * the "'s" lookup goes through the dictionary state that open has just set up.
	 */
	private void open( int cmPolicy ) throws DLTException {
		/*
		 * Whatever match policy is in effect, turn it off while the 's entry is looked up.
		 */
		morphoSyntax.cmPolicy = 0;
		/*
		 * Set up the specialized dictionary environment required for the decomposition of 's
		 */
		prepareApostropheS();
		/*
		 * Restore match policy
		 */
		morphoSyntax.cmPolicy = cmPolicy;
	}
	
	public void open( Dictionary[] dictionarys, int cmPolicy, int length, int whichIBM )
			throws DLTException {
		super.open(dictionarys, cmPolicy, length, whichIBM);
		open(cmPolicy);
	}

	

	public void open(int cmPolicy, int length, int whichIBM) throws DLTException {
		super.open(cmPolicy, length, whichIBM);
		open(cmPolicy);
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.dltj.UniLexAnalyzerEu#insertUnknownWord(int, int, int)
	 */
	protected void insertUnknownWord( int Start, int End, int Category ) {
		// The method moves the shared iterator to inspect the word ending, so the caller's
		// position is saved here and restored on both return paths.
		int		ix = characterIterator.getIndex();

		// Requiring more than two characters keeps the stem non-empty; for "Smith's" with Start=10
		// and End=17, index 15 holds the apostrophe, 16 holds 's', and the stem is [10,15).
		if	(RBBICategory.isWordLike(Category) && (End - Start) > 2)
		{
			characterIterator.setIndex(End - 2);
	        char	c = characterIterator.current();
	        char	n;
	        // Accepts the ASCII apostrophe or U+2019 (right single quotation mark) followed by
	        // either a lower- or upper-case s.
	        if	((c == '\'' || c == (char)0x2019) && ((n = characterIterator.next()) == 's' || n == 'S'))
	        {
	        	// A null possessiveGloss means the dictionary had no entry covering all of 's, so
	        	// the whole span falls through to a single unknown word.
	        	if	(possessiveGloss != null)
	        	{
	    	        // The word is split into an unknown stem [Start, End-2) and a known 's token
	    	        // [End-2, End), and the 's token carries the glosses cached by
	    	        // prepareApostropheS.
	    	        m_pLPS.createUnknown(65535,					Start,		End - 2,		Category);
	    			m_pLPS.createStd(65535,		End - 2,		End,						possessiveGloss);
	    			inSentence =  true;
	    			characterIterator.setIndex(ix);
	    			return;
	        	}
	        }
		}
		// Reached for non-word-like categories, spans of two characters or fewer, endings other
		// than 's, or when no "'s" gloss was cached.
		m_pLPS.createUnknown(65535,										Start,		End,						Category);
		characterIterator.setIndex(ix);
		inSentence =  true;
		if	(isFirstWord)
			isFirstWord = false;
	};
	private void prepareApostropheS() throws DLTException {
		// The analyzer's iterator is replaced by one over the literal "'s", so dictLookup reads
		// that string rather than the input text.
		characterIterator = new StringCharacterIterator("'s");
		possessiveGloss = new GlossCollection();
		// Starts the lookup at the first dictionary.
		dictPos.dictIdx = 0;
		if (dictLookup(dictPos)) {
            int     numGloss;
			// A max index of 2 means some match ends after both characters; the glosses of every
			// match, found at the match end minus one, are merged into one collection.
			if ((numGloss = morphoSyntax.matches.getNumMatches()) > 0 && morphoSyntax.matches.getMaxIndex() == 2) {
				for (int i = 0; i < numGloss; i++){
                    possessiveGloss.addAll((GlossCollection)(morphoSyntax.matches.gloss[morphoSyntax.matches.getMatchEnd(i) - 1]));
                }
			} else {
				possessiveGloss = null;
			}
		} else {
			possessiveGloss = null;
		}		
	}
	
    /*
     * Decomposer that keeps only the English compound and contraction sequences accepted by checkValid.
     */
    protected static final class EnBOFADecomposer extends UniLexAnalyzerEu.BOFADecomposer {
			 
	    /**
	     * A composition type of 0 in checkValid means a single component or a second component
	     * that matches none of these strings, and such paths are always rejected.
	     */
	    final static int COMPOSITION_TYPE_HYPHEN           = 1;
		final static int COMPOSITION_TYPE_APOSTROPHE_S     = 2;
		final static int COMPOSITION_TYPE_APOSTROPHE_VE    = 3;
		final static int COMPOSITION_TYPE_APOSTROPHE_LL    = 4;
		final static int COMPOSITION_TYPE_APOSTROPHE_D     = 5;
		final static int COMPOSITION_TYPE_APOSTROPHE_RE    = 6;
		final static int COMPOSITION_TYPE_APOSTROPHE_M     = 7;
		final static int COMPOSITION_TYPE_APOSTROPHE_NT    = 8;
		final static int COMPOSITION_TYPE_APOSTROPHE       = 9;

		final static String APOSTROPHE                     = "'";
		final static String HYPHEN                         = "-";
		final static String APOSTROPHE_S                   = "'s";
		final static String APOSTROPHE_VE                  = "'ve";
		final static String APOSTROPHE_LL                  = "'ll";
		final static String APOSTROPHE_D                   = "'d";
		final static String APOSTROPHE_RE                  = "'re";
		final static String APOSTROPHE_M                   = "'m";
		final static String APOSTROPHE_NT                  = "n't";

    	EnGrammarFeatureExtractor    grammarGetter;
    	
        EnBOFADecomposer (UniLexAnalyzerEu aOuter){
            super(aOuter);
           	grammarGetter = new EnGrammarFeatureExtractor();
        }

        
        /**
        * Stores the sequence only if it is valid; otherwise the decomposition count is decremented.
        */
        public void     store_sequence                  (int pos, int pos_a, Component p_component,  int numElts ) {
        	// A rejected sequence never reaches the base store_sequence, and num_decomp is lowered
        	// so the count covers only the sequences that were stored.
        	if (!checkValid(p_component) ) {
        		num_decomp--;
        		return;
        	}
			super.store_sequence(pos, pos_a, p_component, numElts);
		}

        /**
         * Classifies the path by its second component's lower-cased text, then tests
         * part-of-speech codes and grammar features from the components' glosses, returning true
         * as soon as any one gloss meets a rule for that type.
         */
        private boolean checkValid(Component sourcePtr) {
		    Component	cursor, component;
		    
		    cursor = sourcePtr;
		    int code = 1;
		    GrammarGloss g = null;
		    int pos = 0;
		    int compType = 0;
		    int size = 0;
		    
		  	if (sourcePtr == null ) { // reject empty paths
		            return false;
		            } else {
		            // Counts the components in the linked path; hyphen paths must have 3 and
		            // contraction paths exactly 2.
		            while (cursor != null){
		            	cursor = cursor.next;
		            	size++;
		            	}
		            }
		    
			// A clone is read so the characters can be copied without moving the decomposer's own
			// iterator pItr.
			CharacterIterator charTempItr = (CharacterIterator)pItr.clone();
		    component = sourcePtr;
		    
		    // lower-cased text of the first component
		    charTempItr.setIndex(component.start);
    		StringBuffer sb = new StringBuffer();
    		for (int j = 0, n = component.end - component.start; j < n; j++) {
    			sb.append(Character.toLowerCase(charTempItr.current()));
    			charTempItr.next();
    		}
    		String s = sb.toString(); 
    		
		    // the text of the second component decides the composition type
		    if (component.next != null) {
		    	charTempItr.setIndex(component.next.start);
	    		sb = new StringBuffer();
	    		for (int j = 0, n = component.next.end - component.next.start; j < n; j++) {
	    			sb.append(Character.toLowerCase(charTempItr.current()));
	    			charTempItr.next();
	    		}
	    		String secondText = sb.toString();
	    		// A hyphen paired with any size other than 3 is rejected here and again below.
	    		if (secondText.equals(HYPHEN)){
    				compType = COMPOSITION_TYPE_HYPHEN;
    				if (size != 3){
    					return false;
    				}
    			} else {	
    				if (secondText.equals(APOSTROPHE_S)){
    					compType= COMPOSITION_TYPE_APOSTROPHE_S; 
    				} else {	
    					if (secondText.equals(APOSTROPHE_VE)){
    						compType= COMPOSITION_TYPE_APOSTROPHE_VE; 
    					} else {	
    						if (secondText.equals(APOSTROPHE_LL)){
    							compType= COMPOSITION_TYPE_APOSTROPHE_LL; 
    						} else {	
    							if (secondText.equals(APOSTROPHE_D)){
    								compType= COMPOSITION_TYPE_APOSTROPHE_D; 
    							} else {	
    								if (secondText.equals(APOSTROPHE_RE)){
    									compType= COMPOSITION_TYPE_APOSTROPHE_RE; 
    								} else {	
    									if (secondText.equals(APOSTROPHE_M)){
    										compType= COMPOSITION_TYPE_APOSTROPHE_M; 
    									} else {	
    										if (secondText.equals(APOSTROPHE_NT)){
    											compType= COMPOSITION_TYPE_APOSTROPHE_NT; 
    										} else {	
    											// A bare apostrophe qualifies only after a first
    											// word ending in s, as in "dogs" + "'".
    											if (secondText.equals(APOSTROPHE)){
    												compType= COMPOSITION_TYPE_APOSTROPHE; 
    												if (! (s.charAt(s.length() -1) == 's')){
    													return false;
    												}
    											} 
    										}
    									}
    								}
    							}
    						}
    					}
    				}
    			}
		    }
    			
  		    int found_noun = 0;
  		    int found_vp = 0;
  		    int found_adverb = 0;
  		    int found_adjective = 0;
  		    int found_comp = 0;
  		    int found_super = 0;
  		    int found_high = 0;
  		    int found_once_twice = 0;
  		    
  		    // Every apostrophe-based type needs exactly two components: the word and its suffix.
  		    if (compType > COMPOSITION_TYPE_HYPHEN && size != 2){
  		    	return false;
  		    }
  		    

  		  if  (compType == COMPOSITION_TYPE_HYPHEN){
  			  	if (size != 3){
  			  		return false;
  			  	}
  			  
  			  	// After "high", "low", "once", "twice" or "thrice" the first component's glosses
  			  	// are skipped and only the word after the hyphen is tested.
  			  	if  (s.equals("high")){
  			          	found_high = 1;
  			          } else if (s.equals( "low")){
  			            	found_high = 1;
  			        } else if  ((s.equals("once")) || (s.equals("twice")) || (s.equals("thrice"))){
  			              	found_once_twice = 1;
  			        }
  		         }
  	
  		     // Walks the components with level as the index; code stays 1 throughout, so falling
  		     // out of the loop returns false.
  		     int level = 0;
  		     while (component != null) {
  		    	 if (level == 3) {
  		    		 return false;
  		    	 }
  		   	   if (compType > COMPOSITION_TYPE_HYPHEN && level > 0){
  		    		   break;  // contractions only look at the first component
  		    	   }
  		    	 // Level 1 of a hyphen path is the hyphen itself, which has no glosses worth
  		    	 // testing.
  		    	 if  (compType == COMPOSITION_TYPE_HYPHEN && level == 1){
  		    		 // skip the hyphen itself
  		    		 component = component.next;
  		    	 }  else if (!((found_high == 1) || (found_once_twice == 1)) || (level == 2)) {
  		    		 
  		    		 // Each gloss is tested on its own, so a single matching reading of the
  		    		 // component is enough for acceptance.
  		    		 for (Gloss gloss : (Iterable<Gloss>)(GlossCollection)component.element){
  		    		 
  		    		 // TYPE_MORPH: mid gloss, TYPE_FEATURESET: feature set gloss; other types keep the previous values
  		    		 if  (gloss.getType() == Gloss.TYPE_MORPH){
  		    			 pos =  ((MidGloss)gloss).getFeatureGloss().getPOS();
  		    			 g = ((MidGloss)gloss).getGrammarGloss();
  		    		  } else if  (gloss.getType() == Gloss.TYPE_FEATURESET) { 
  		    		  	pos =  ((FeatureSetGloss)gloss).getPOS();
  		    		  	// Feature-set glosses carry no grammar gloss, so the feature tests below
  		    		  	// receive null for them.
  		    		  	g = null;
  		    		  }
  		    		 
  		    		 if (compType ==  COMPOSITION_TYPE_HYPHEN ){
  		    			 
  		    			 if  (level == 0){
  		    			 
  		    			// Flags gathered from the first word are combined with the third word's
  		    			// code at level 2.
  		    			switch (pos ) {
  		    			 case 2:found_adverb = 1;  break;
  		    			 case 3:found_noun = 1;  break;
  		    			 case 4:found_vp = 1;  break;
  		    			 case 5:found_adjective = 1;  break;
  		    			 default:
  		    			 	break;
  		    			 
  		    			  }
  		    			 
  		    			 if (grammarGetter.isComparative(g)  ){      	
  		    				 found_comp = 1;
  		    			 }
  		    			 if (grammarGetter.isSuperlative(g)){
  		    				 found_super = 1;
  		    			 }
  		    			
  		    			 }
  		
  		    			 if (level == 2){
  		    				
  		    				// With a third word of code 3, "high-quality" is accepted through
  		    				// found_high, and so is a compound whose first word had code 4 through
  		    				// found_vp.
  		    				switch (pos) {
  		    			 case 3:
  		    				 if (found_vp == 1){ 
  		    					return true;}
  		    			
	  		    			 if (found_comp == 1){ 
  		    			 	return true;}
  		    			 
  		    				 if (found_super == 1){ 
  		    					 return true;}
  		    			 
  		    				 if (found_high == 1){ 
  		    					 return true;}
  		    				 break;
  		    				 case 4: 
  		    					 if (found_adverb == 1) {
  		    						 return true;
  		    					 }
  		    					 
  		    					 if (found_comp == 1){ 
  		    						 return true;}
  		    					 
  		    					 if (found_super == 1){ 
  		    						 return true;}
  		    					 break;
  		    	
  		    				 case 5:
  		    					 if (found_adverb == 1) {
  		    						 return true;
  		    					 }
  		    					 break;
  		    				 case 6:
  		    					 if (found_adverb == 1) {
  		    						 return true;
  		    					 }
  		    					 break;
  		    				 default:
  		    					 	break;
  		    				 
  		    			 }
  		    			 
  		    			 // "once-removed" style compounds pass when the third word is a past
  		    			 // participle; a present participle needs a first word of code 3 or 5.
  		    			 if ((grammarGetter.isPastParticiple(g)) ) {
  		    				 if  (found_once_twice == 1){ 
  		    					 return true;}
  		    			 }
  		    			 if (grammarGetter.isPresentParticiple(g)){ 
  		    				 if  (found_noun == 1){ 
  		    					 return true;}
  		    				 if  (found_adjective == 1){ 
  		    					 return true;}
  		    			 }
  		    		}
  		    		
  		    		}
  		    		
  		    	
  		    	// Trailing apostrophe after a word ending in s: accepted when that word has code 3
  		    	// with a plural or singular feature.
  		    	if (compType == COMPOSITION_TYPE_APOSTROPHE ){
  		    		if (pos == 3)    {
  		    			if  ((grammarGetter.isPlural(g) || grammarGetter.isSingular(g)))  {
  		    				return true;
  		    			}
  		    		}
  		
  		    	}
  		    	// For 's, a code 3 word not ending in s, a third-person singular code 1 word, or
  		    	// one of the listed question words qualifies.
  		    	if  (compType  == COMPOSITION_TYPE_APOSTROPHE_S) {
  		    		if ((pos == 3 )) {
  		    			if ((grammarGetter.isPlural(g) ||   grammarGetter.isSingular(g)) ) {
  		    				if ((!(s.charAt(s.length() -1) == 's'))) {
  		    					return true;}
  		    			}
  		    		}  
  		    		// A possessive code 1 gloss rejects the whole path at once, even when another
  		    		// gloss might have matched.
  		    		if  ((pos == 1)) {
  		    				if (grammarGetter.isPossessive(g))  {
  		    					return false;
  		    				} else {
  		    					if (grammarGetter.isThirdPerson(g)  && grammarGetter.isSingular(g)) {
  		    						return true;}
  		    				}
  		    		} 
  		    			if  (s.equals("what") || s.equals("where") || s.equals("when") 
  		    					|| s.equals("who") || s.equals("how")) {
  		    					return true;}
  		    			
  		    	} 
  		    	// For 've, code 1 words need a singular first or second person or a plural
  		    	// feature; the listed modal and question words pass regardless.
  		    	if  (compType == COMPOSITION_TYPE_APOSTROPHE_VE) {
  		    			if ((pos == 1)) {
  		    				if (grammarGetter.isSingular(g) && (grammarGetter.isFirstPerson(g) || grammarGetter.isSecondPerson(g))) {
  		    					return true;
  		    				} else {
  		    					if (grammarGetter.isPlural(g) && (grammarGetter.isThirdPerson(g) || grammarGetter.isFirstPerson(g) || grammarGetter.isSecondPerson(g))) {
  		    						return true;}
  		    				}
  		    			}  
  		    			if  (s.equals("must") || s.equals("how") || s.equals("what") 
  		    					|| s.equals("should") || s.equals("would") || s.equals("could") || s.equals("ought")) {
  		    					return true;
  		    				}
  		    	} 
  		    	// 'll and 'd share one rule: any code 1 word with a person feature, or one of the
  		    	// listed question words.
  		    	if (compType == COMPOSITION_TYPE_APOSTROPHE_LL || compType == COMPOSITION_TYPE_APOSTROPHE_D) {
  		    			if (pos == 1) {
  		    				if ((grammarGetter.isFirstPerson(g) || grammarGetter.isSecondPerson(g) || grammarGetter.isThirdPerson(g))   ) {
  		    					return true;}
  		    			
  		    			}
  		    			if  (s.equals("what") || s.equals("where") || s.equals("when") 
  		    					|| s.equals("who") || s.equals("how")) {
  		    					return true;}
  		    
  		    	} 
  		    	// For 're, code 1 needs a singular second person or a plural of any person; "why"
  		    	// is accepted here too.
  		    	if (compType == COMPOSITION_TYPE_APOSTROPHE_RE) {
  		    			if ((pos == 1)) {
  		    				if ( grammarGetter.isSingular(g) && grammarGetter.isSecondPerson(g)) {
  		    					return true;}
  		    				if ( grammarGetter.isPlural(g) && (grammarGetter.isFirstPerson(g) || grammarGetter.isSecondPerson(g) || grammarGetter.isThirdPerson(g))) {
  		    					return true;}
  		    			}
  		    			
  		    			if (s.equals("what") || s.equals("where") || s.equals("when") 
  		    					|| s.equals("who") || s.equals("how") || s.equals("why")) {
  		    					return true;}
  		    		
  		    	}
  		    	// Only a singular first-person code 1 word takes 'm.
  		    	if (compType == COMPOSITION_TYPE_APOSTROPHE_M)  {
  		    		if ((pos == 1) && grammarGetter.isSingular(g) && grammarGetter.isFirstPerson(g)) {
  		    				return true;}
  		    	}
  		    	// Only the listed auxiliaries pass, including stems that are left after n't is
  		    	// split off, such as "ca" from "can't".
  		    	if  (compType == COMPOSITION_TYPE_APOSTROPHE_NT) {
		    				if ((s.equals("need") || s.equals("am") || s.equals("are") 
		    						|| s.equals("were") || s.equals("was") || s.equals("is") 
		    						|| s.equals("has") || s.equals("do") || s.equals("may") || s.equals("did") 
		    						|| s.equals("might") || s.equals("must") || s.equals("have") || s.equals("had")
		    						|| s.equals("wo") || s.equals("sha") || s.equals("did") || s.equals("does")
		    						|| s.equals("ought") || s.equals("would") || s.equals("should") || s.equals("could")
		    						|| s.equals("ai") || s.equals("ca") )) {
		  		    			return true;
		    				 }
  		    		} 
  		    	}	
		  		  	component = component.next;
  		    	 } else {
		  		  	component = component.next;
  		    	 }
		  		  // For contraction types the next pass breaks out after level 0, so only the
		  		  // first word is ever tested.
		  		  level++;
  		    	}
  		   	   
  		     // no accepted pattern was found
  		     return (code == 0);   
  		}      
	}
    
    
    
}
