/*
 * Decides whether a chain of Decomposer components may stand as separate words, by checking each
 * joint between components in the analyzer's source text: a hyphen after a component, or an
 * apostrophe ending one. doFilter walks the chain and hands each joint to checkHyphenWord or
 * checkApostrophe, which dispatch to narrower checks on the surrounding words and on the POS codes
 * and grammar features of their glosses. A passing hyphen check also writes numberOfCompsToSkip,
 * the number of components its pattern spans, which doFilter reads at once to jump past them. Any
 * joint that fails makes the whole chain rejected with 0.
 */
package com.ibm.dltj;

import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.FrGrammarFeatureExtractor;
import com.ibm.dltj.gloss.GrammarFeatureExtractor;
import com.ibm.dltj.gloss.GrammarGloss;
import com.ibm.dltj.gloss.MidGloss;

import java.text.CharacterIterator;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * FrComponentFilter is used to disallow components that are part of words and not
 * separate words as such.
 * 
 */
class FrComponentFilter implements Decomposer.ComponentFilter {
    
    /**
     * Joins the five notice lines into one string, with blank lines before and after.
     */
    static String getCopyright() {
        String licensedMaterialsPropertyOfIBM = "\n\nLicensed Materials - Property of IBM\n";
        String asw16zz = "ASW16ZZ\n";
        String copyright = "(C) Copyright IBM Corp. 2003, 2007. All Rights Reserved.\n";
        String usRestrictedRights = "US Government Users Restricted Rights - Use, duplication or\n";
        String gsaAdpSchedule = "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

        return licensedMaterialsPropertyOfIBM + asw16zz + copyright
        + usRestrictedRights + gsaAdpSchedule;
    }
    

    // Constructor
    public FrComponentFilter(UniLexAnalyzerEu analyzer) {
        // The analyzer supplies the source text whose indexes the components' start and end fields
        // refer to.
        this.analyzer = analyzer;
        extractor = new FrGrammarFeatureExtractor();
	// Color words for checkAdjHyphenAdj, which needs both sides of a hyphen to be in this set;
	// lookups use lowercased text.
	String[] french_adj = { "blanc", "gris", "noir", "brun", "rouge", "rose", "orange", "jaune", "vert", "bleu", "violet" };
	adjectives = new HashSet(Arrays.asList(french_adj));
	// Letters a following word may start with after an elision; besides plain and accented vowels
	// in both cases it holds h and H.
	char[] vow = { 'h', 'H', 'a', 'A', 'e', 'E', 'i', 'I', 'o', 'O', 'u', 'U',
		       '\u00E8', '\u00C8', '\u00E9', '\u00C9', '\u00EA', '\u00CA',
		       '\u00E2', '\u00C2', '\u00E0', '\u00C0', '\u00F4', '\u00D4',
		       '\u00F9', '\u00D9', '\u00FB', '\u00DB', '\u00EE', '\u00CE',
		       '\u00EF', '\u00CF', '\u00E6', '\u00C6', '\u0153', '\u0152' };
	// Chars are boxed as Character so that later contains(new Character(c)) calls match by equals.
	vowels = new HashSet(vow.length);
	for ( int i=0; i<vow.length; i++ ) {
	    vowels.add( new Character(vow[i]) );
	}
	// Letters that may form a two-character elided component with an apostrophe, which
	// checkApostrophe then passes to checkAfterApostrophe.
	char[] aplet = { 'l', 'L', 's', 'S', 'm', 'M', 'j', 'J', 'd', 'D', 't', 'T', 'n', 'N', 'c', 'C' };
	apLetters = new HashSet(aplet.length);
	for ( int i=0; i<aplet.length; i++ ) {
	    apLetters.add( new Character(aplet[i]) );
	}
        
    }

    // public member function
    public int doFilter(Decomposer.Component head) {
	char currentChar;
	// Component start and end are indexes into this iterator, and the check methods move its
	// current index.
	CharacterIterator buffer = analyzer.getSourceText();
	// The last component has no joint after it, so reaching it means every joint passed and the
	// chain is accepted.
	while (head.next != null) {
	    // A hyphen sits at the first index after the component, while an apostrophe is the
	    // component's own last character.
	    currentChar = buffer.setIndex(head.end);
	    if ( currentChar == '-' ) {
		if ( checkHyphenWord( head, buffer ) != 1 ) return 0;
		// The skip count comes from the check that just passed, e.g. 2 moves from a word over the
		// hyphen component to the word after it, so the next round checks the joint following that
		// word.
		int size = 0;
		while ( (size++ < numberOfCompsToSkip) ) head = head.next;
	    }
	    else if ( buffer.setIndex(head.end - 1) == '\'' ) {
		// An apostrophe joint covers only the elided component and the one after it, so one step
		// is enough.
		if ( checkApostrophe(head, buffer) == 1 ) head = head.next;
		else return 0;
	    }
	    else return 0;
	}
	return 1;
    }




    // private member functions
    private int checkHyphenWord(Decomposer.Component head, CharacterIterator buffer) {
	String word;
	// head.next is the component right after the hyphen.
	int start = head.next.start;
	int end = head.next.end;

	// A two-character next component with t or T second, not preceded by t or T, is treated as a
	// hyphen plus t; checkVerbT then expects one further component and the word three components
	// after head.
	if ( ((end - start) == 2) &&
	     ( (buffer.setIndex(start + 1) == 't') || (buffer.current() == 'T') ) &&
	     !( (buffer.setIndex(start - 1) == 't') || (buffer.current() == 'T') ) ) {
	    return checkVerbT( head, buffer );
	}
	
	else if ( (end - start) != 1 ) return 0;
	// From here the rules look at head's own word and glosses, and the component after the hyphen
	// must be exactly one character.
	start = head.start;
	end = head.end;
	if ( (end - start) == 3 ) {
	    word = toLowerCaseStr( buffer, start, end );
	    // For non the result of checkNONHyphenVerb is returned directly; the gloss rules below are
	    // not tried.
	    if ( word.equals( "non" ) ) return checkNONHyphenVerb( head );
	}
	// Each gloss of head is tried in turn and the first rule that passes accepts the joint; if
	// none does, 0 is returned.
	Iterator it = ((GlossCollection)head.element).iterator();
	while ( it.hasNext()) {
	  Gloss gloss = (Gloss)it.next(); 
	  int POS=0;
	  GrammarGloss g=null;
	  // TYPE_MORPH glosses carry both a POS and a grammar gloss; TYPE_FEATURESET carries only a
	  // POS, so g stays null and the rules that need grammar features cannot pass for it.
	  if (gloss.getType() == Gloss.TYPE_MORPH) {
	    POS=((MidGloss)gloss).getFeatureGloss().getPOS();
	    g=((MidGloss)gloss).getGrammarGloss();
	  }
	  else if  (gloss.getType() == Gloss.TYPE_FEATURESET)
	    POS=((FeatureSetGloss)gloss).getPOS();
	  else continue;
	  // Only glosses with a grammar gloss can pass here, and the skip count is set inside
	  // checkVerbHyphenPronoun.
	  if (POS == 2) {
	    if ( ( g != null) && (checkVerbHyphenPronoun( head, buffer, true )==1) )
	      return 1;
	    }
	    else if (POS == 3) {
		// The word two components on, after the hyphen, must be ci or là; the match spans head,
		// hyphen and that word, hence a skip of 2.
		word = toLowerCaseStr(buffer, head.next.next.start, head.next.next.end);
			     if ( word.equals("ci") || word.equals("l\u00E0") ) {
			       numberOfCompsToSkip = 2;
			       return 1;
			     }
	    }
	    else if (POS == 4) {
		if ( checkAdjHyphenAdj(head, buffer) == 1 ) {
		  numberOfCompsToSkip = 2;
		  return 1;
		}
	    }
	  }
	return 0;
    }



    /**
     * Accepts adjective-hyphen-adjective: head's lowercased word must be in the adjectives set,
     * and the component after the hyphen must have a gloss with POS code 4 whose word is also in
     * that set.
     */
    private int checkAdjHyphenAdj(Decomposer.Component head, CharacterIterator buffer) {
	String word1 = toLowerCaseStr( buffer, head.start, head.end );
	if ( !adjectives.contains(word1) ) return 0;
                      // POS is not reset per gloss, but every path that reaches the test assigns
                      // it first; other gloss types skip via continue.
                      Iterator it = ((GlossCollection)head.next.next.element).iterator();
			int POS=0;
                      while(it.hasNext()){
                        Gloss gloss = (Gloss)it.next(); 
			if (gloss.getType() == Gloss.TYPE_MORPH)
			  POS=((MidGloss)gloss).getFeatureGloss().getPOS();
			else
			  if  (gloss.getType() == Gloss.TYPE_FEATURESET)
			    POS=((FeatureSetGloss)gloss).getPOS();
			else
			  continue;
                          if (POS == 4) {
			      String word2 = toLowerCaseStr( buffer, head.next.next.start, head.next.next.end);
			      if ( adjectives.contains(word2) ) return 1;
			  }
		      }
       return 0;
        }



    /**
     * Accepts head, hyphen, then a component with a POS code 1 gloss that has a grammar gloss;
     * that component must be last, or be followed by a one-character hyphen and one more such last
     * component, checked by recursing once with firstHyphen false.
     */
    private int checkVerbHyphenPronoun(Decomposer.Component head, CharacterIterator buffer, boolean firstHyphen ) {
	Decomposer.Component head2 = head.next.next;
                      Iterator it = ((GlossCollection)head2.element).iterator();
			int POS=0;
			GrammarGloss g=null;
                      while(it.hasNext()){
                        Gloss gloss = (Gloss)it.next(); 
			// Resetting g per gloss stops a FEATURESET gloss from reusing the grammar gloss of an
			// earlier MORPH gloss.
			g=null;
			if (gloss.getType() == Gloss.TYPE_MORPH) {
			  POS=((MidGloss)gloss).getFeatureGloss().getPOS();
			  g=((MidGloss)gloss).getGrammarGloss();
			}
			else
			  if  (gloss.getType() == Gloss.TYPE_FEATURESET)
			    POS=((FeatureSetGloss)gloss).getPOS();
			else
			  continue;
			if ( (POS ==  1) && (g != null)) {
			// The pattern must end the chain; for A - B the skip is 2, and for A - B - C the
			// recursive call runs with head = B, so from A the skip is 4, landing on C.
			if ( head2.next == null ){
			  if (firstHyphen)
			    numberOfCompsToSkip = 2;
			  else
			    numberOfCompsToSkip = 4;
			  return 1;
			}
			else {
			  if ( firstHyphen ) {
			    // Once head2 is not last, the first matching gloss decides: any failure here
			    // returns 0 without trying the remaining glosses.
			    if ( (head2.next.end - head2.next.start) != 1) return 0;
			    else {
		    	      if ( buffer.setIndex(head2.next.start) != '-' ) return 0;
		              else return checkVerbHyphenPronoun( head2, buffer, false );
				}
			    }	
			  else return 0;
			}
		    }
		  }
       return 0;
	}


    /**
     * After non and a hyphen, accepts when the next word has a POS code 2 gloss that the extractor
     * reports as infinitive; the span is non, hyphen, word, so the skip is 2.
     */
    private int checkNONHyphenVerb( Decomposer.Component head ) {
	Iterator it = ((GlossCollection)head.next.next.element).iterator();
	int POS=0;
	GrammarGloss g=null;
	while(it.hasNext()){
	  Gloss gloss = (Gloss)it.next(); 
	  g=null;
	  if (gloss.getType() == Gloss.TYPE_MORPH) {
	    POS=((MidGloss)gloss).getFeatureGloss().getPOS();
	    g=((MidGloss)gloss).getGrammarGloss();
	  }
	  else
	    if  (gloss.getType() == Gloss.TYPE_FEATURESET)
	      POS=((FeatureSetGloss)gloss).getPOS();
	    else
	      continue;
  	  if (POS ==  2) {
	    if ( ( g != null) && (extractor.isInfinitive(g) == true )) {
		numberOfCompsToSkip = 2;
		return 1;
	    }
	  }
        }
	return 0;
	}


    /**
     * The word three components after head must be il, elle or on, and head must have a POS code 2
     * gloss that is third person and singular; the skip of 3 lands on that word.
     */
    private int checkVerbT( Decomposer.Component head, CharacterIterator buffer ) {
	String word = toLowerCaseStr(buffer, head.next.next.next.start, head.next.next.next.end);
	if ( word.equals("il") || word.equals("elle") || word.equals("on") ) {
	    Iterator it = ((GlossCollection)head.element).iterator();
	    int POS=0;
	    GrammarGloss g=null;
	    while(it.hasNext()){
	      Gloss gloss = (Gloss)it.next(); 
	      g=null;
	      if (gloss.getType() == Gloss.TYPE_MORPH) {
		POS=((MidGloss)gloss).getFeatureGloss().getPOS();
		g=((MidGloss)gloss).getGrammarGloss();
	      }
	      else
		if  (gloss.getType() == Gloss.TYPE_FEATURESET)
		  POS=((FeatureSetGloss)gloss).getPOS();
	      else
		continue;
	      if ((POS == 2) && (g != null) &&
		  (extractor.isThirdPerson(g)) && (extractor.isSingular(g)) ) {
			numberOfCompsToSkip =3;
			return 1;
		    
	    } 
	  }
	}
       return 0;
	}


    /**
     * head ends with the apostrophe, so a length of 2 means one letter plus apostrophe and a
     * length of 3 means two letters plus apostrophe.
     */
    private int checkApostrophe(Decomposer.Component head, CharacterIterator buffer) {
	int start = head.start;
	int end = head.end;
	String word;
	char Char1 = buffer.setIndex(start);
	char Char2 = buffer.setIndex(start + 1);
	if ( ((end - start) == 2) && apLetters.contains( new Character(Char1) ) ) {
	    return checkAfterApostrophe(head.next, buffer, Char1);
	}
	else if ( (end - start) == 3 ) {
	    // Since && binds tighter than ||, this accepts q or Q followed by a lowercase u, or Q
	    // followed by U.
	    if ( ( (Char1 == 'q') || (Char1 == 'Q') ) && (Char2 == 'u' ) ||
		 (Char1 == 'Q') && (Char2 == 'U') ) {
		// The qu' form is checked under letter q or Q, which the switch in checkAfterApostrophe
		// handles.
		return checkAfterApostrophe(head.next, buffer, Char1);
	    } 
	}
	else {
	    // Longer components are compared without their trailing apostrophe, lowercased.
	    word = toLowerCaseStr(buffer, start, end - 1);
 	    if ( word.equals("jusqu") ) return checkJusquApostrophe( head.next, buffer);
 	    else if ( word.equals("lorsqu") ) return checkLorsquApostrophe( head.next, buffer);
 	    else if ( word.equals("puisqu") ) return checkPuisquApostrophe( head.next, buffer);
 	    else if ( word.equals("quoiqu") ) return checkQuoiquApostrophe( head.next, buffer);
	}
	return 0;
    }



    /**
     * The following word must start with a letter in the vowels set; then a gloss with POS code 1,
     * 4, 5 or 6 passes, as does code 2 if past participle or code 3 if proper noun.
     */
    private int checkQuoiquApostrophe( Decomposer.Component head, CharacterIterator buffer ) {
	int start = head.start;
	if ( !vowels.contains( new Character( buffer.setIndex(start) ) ) ) return 0;
                      Iterator it = ((GlossCollection)head.element).iterator();
			int POS=0;
			GrammarGloss g=null;
                      while(it.hasNext()){
                          Gloss gloss = (Gloss)it.next(); 
			  g=null;
			  if (gloss.getType() == Gloss.TYPE_MORPH) {
			    POS=((MidGloss)gloss).getFeatureGloss().getPOS();
			    g=((MidGloss)gloss).getGrammarGloss();
			  }
			  else
			    if  (gloss.getType() == Gloss.TYPE_FEATURESET)
			      POS=((FeatureSetGloss)gloss).getPOS();
			  else
			    continue;
			  if  (POS == 1) return 1;
			  if  (POS == 5) return 1;
			  if  (POS == 4) return 1;
			  if  ( (POS == 2) && (g != null)
				&& extractor.isPastParticiple(g) )
					return 1;
			  if  ( (POS == 3) && ( g != null) && extractor.isProperNoun(g) ) return 1;
			  if  (POS == 6) return 1;
		      }
       return 0;
        }


    /**
     * Applies exactly the same rules as checkQuoiquApostrophe.
     */
    private int checkPuisquApostrophe( Decomposer.Component head, CharacterIterator buffer ) {
	int start = head.start;
	if ( !vowels.contains( new Character( buffer.setIndex(start) ) ) ) return 0;
                      Iterator it = ((GlossCollection)head.element).iterator();
			int POS=0;
			GrammarGloss g=null;
                      while(it.hasNext()){
                          Gloss gloss = (Gloss)it.next(); 
			  g=null;
			  if (gloss.getType() == Gloss.TYPE_MORPH) {
			    POS=((MidGloss)gloss).getFeatureGloss().getPOS();
			    g=((MidGloss)gloss).getGrammarGloss();
			  }
			  else
			    if  (gloss.getType() == Gloss.TYPE_FEATURESET)
			      POS=((FeatureSetGloss)gloss).getPOS();
			  else
			    continue;
			  if  (POS == 1) return 1;
			  if  (POS == 5) return 1;
			  if  (POS == 4) return 1;
			  if  ( (POS == 2) && (g != null)
				&& extractor.isPastParticiple(g) )
					return 1;
			  if  ( (POS == 3) && ( g != null) && extractor.isProperNoun(g) ) return 1;
			  if  (POS == 6) return 1;
		      }
       return 0;
        }

    /**
     * Like checkPuisquApostrophe, but POS codes 5 and 6 do not pass, and the word eux is refused
     * first.
     */
    private int checkLorsquApostrophe( Decomposer.Component head, CharacterIterator buffer ) {
	int start = head.start;
	String word = toLowerCaseStr(buffer, start, head.end);
	if ( word.equals("eux") ) return 0; // "lorsqu'eux" is not a possible construct
	if ( !vowels.contains( new Character( buffer.setIndex(start) ) ) ) return 0;
                      Iterator it = ((GlossCollection)head.element).iterator();
			int POS=0;
			GrammarGloss g=null;
                      while(it.hasNext()){
                          Gloss gloss = (Gloss)it.next(); 
			  g=null;
			  if (gloss.getType() == Gloss.TYPE_MORPH) {
			    POS=((MidGloss)gloss).getFeatureGloss().getPOS();
			    g=((MidGloss)gloss).getGrammarGloss();
			  }
			  else
			    if  (gloss.getType() == Gloss.TYPE_FEATURESET)
			      POS=((FeatureSetGloss)gloss).getPOS();
			  else
			    continue;
			  if  (POS == 1) return 1;
			  if  (POS == 4) return 1;
			  if  ( (POS == 2) && (g != null)
				&& extractor.isPastParticiple(g) )
					return 1;
			  if  ( (POS == 3) && ( g != null) && extractor.isProperNoun(g) ) return 1;
		      }
       return 0;
        }

					
    /**
     * Needs the vowels-set first letter, then passes only for a gloss with POS code 5 or 6;
     * grammar features are not consulted.
     */
    private int checkJusquApostrophe( Decomposer.Component head, CharacterIterator buffer ) {
	int start = head.start;
	if ( !vowels.contains( new Character( buffer.setIndex(start) ) ) ) return 0;
                      Iterator it = ((GlossCollection)head.element).iterator();
			int POS=0;
                      while(it.hasNext()){
                          Gloss gloss = (Gloss)it.next(); 
			  if (gloss.getType() == Gloss.TYPE_MORPH) 
			    POS=((MidGloss)gloss).getFeatureGloss().getPOS();
			  else
			    if  (gloss.getType() == Gloss.TYPE_FEATURESET)
			      POS=((FeatureSetGloss)gloss).getPOS();
			  else
			    continue;
			  if  (POS == 6) return 1;
			  if  (POS == 5) return 1;
			  
		      }
       return 0;
        }

    /**
     * head is the component after the elided one, and Char0 is the elided letter, as it was typed
     * in the source.
     */
    private int checkAfterApostrophe( Decomposer.Component head, CharacterIterator buffer, char Char0 ) {
	int start = head.start;
	String word = toLowerCaseStr(buffer, start, head.end);
	if ( (Char0 != 'c') && (Char0 != 'C') ) {
	    // "en" and "y" are always accepted after the elided letter
	    if ( word.equals("en") || word.equals("y") ) return 1;
	    // For every letter except c the following word must start with a letter in the vowels set,
	    // which includes h.
	    if ( !vowels.contains( new Character( buffer.setIndex(start) ) ) ) return 0;
	}
	switch(Char0) {
	    case 'j': case 'J':
		// it, POS and g are declared here but the switch body is one scope, so the later cases
		// reuse them and must assign them before use.
		Iterator it = ((GlossCollection)head.element).iterator();
		int POS=0;
		GrammarGloss g=null;
		while(it.hasNext()){
                    Gloss gloss = (Gloss)it.next(); 
		    g=null;
		    if (gloss.getType() == Gloss.TYPE_MORPH) {
			POS=((MidGloss)gloss).getFeatureGloss().getPOS();
			g=((MidGloss)gloss).getGrammarGloss();
		    }
		    else
			if  (gloss.getType() == Gloss.TYPE_FEATURESET)
			    POS=((FeatureSetGloss)gloss).getPOS();
			else
			    continue;
		    if (POS == 2) {
			if ( ( g != null) && (extractor.isFirstPerson(g) ) &&(extractor.isSingular(g)) )
			    return 1;
		    } 
                      }
		return 0;

	    // Passes a POS code 2 gloss that is infinitive, third person or present participle, or a
	    // POS code 1 gloss when the word is il or ils.
	    case 's': case 'S':
                      it = ((GlossCollection)head.element).iterator();
			POS=0;
			g=null;
		while(it.hasNext()){
                    Gloss gloss = (Gloss)it.next(); 
		    g=null;
		    if (gloss.getType() == Gloss.TYPE_MORPH) {
			POS=((MidGloss)gloss).getFeatureGloss().getPOS();
			g=((MidGloss)gloss).getGrammarGloss();
		    }
		    else
			if  (gloss.getType() == Gloss.TYPE_FEATURESET)
			    POS=((FeatureSetGloss)gloss).getPOS();
			else
			    continue;
		    if  (POS == 2) {
			if ( (g != null) && ( (extractor.isInfinitive(g) == true ) || extractor.isThirdPerson(g) 
					      || extractor.isPresentParticiple(g) ))
			    return 1;
		    }
		    if  (POS == 1) {
			if ( word.equals("il") || word.equals("ils") ) return 1;
		    }
		}
		return 0;
	    // Any POS code 2 gloss passes; POS codes 3 and 4 need a grammar gloss marked singular.
	    case 'l': case 'L':
                      it = ((GlossCollection)head.element).iterator();
			POS=0;
			g=null;
		while(it.hasNext()){
                    Gloss gloss = (Gloss)it.next(); 
		    g=null;
		    if (gloss.getType() == Gloss.TYPE_MORPH) {
			POS=((MidGloss)gloss).getFeatureGloss().getPOS();
			g=((MidGloss)gloss).getGrammarGloss();
		    }
		    else
			if  (gloss.getType() == Gloss.TYPE_FEATURESET)
			    POS=((FeatureSetGloss)gloss).getPOS();
			else
			    continue;
		    if ( POS == 2) 
			return 1;
		    if  ( (POS == 4) || (POS == 3)) {
			if ( (g != null) && (extractor.isSingular(g) == true) ) return 1;
		    }
		}
		return 0;
	    // Only POS code 2 glosses with a grammar gloss pass, if first person singular, second
	    // person, third person, infinitive or present participle.
	    case 'm': case 'M':
                      it = ((GlossCollection)head.element).iterator();
			POS=0;
			g=null;
		while(it.hasNext()){
                    Gloss gloss = (Gloss)it.next(); 
		    g=null;
		    if (gloss.getType() == Gloss.TYPE_MORPH) {
			POS=((MidGloss)gloss).getFeatureGloss().getPOS();
			g=((MidGloss)gloss).getGrammarGloss();
		    }
		    else
			if  (gloss.getType() == Gloss.TYPE_FEATURESET)
			    POS=((FeatureSetGloss)gloss).getPOS();
			else
			    continue;
		    if ( ( POS == 2) && ( g != null) &&
			 ( (extractor.isFirstPerson(g) && extractor.isSingular(g))
			   || (extractor.isSecondPerson(g)) || (extractor.isThirdPerson(g)) ||
			   (extractor.isInfinitive(g)) || (extractor.isPresentParticiple(g)))  ) return 1;
		} 
		return 0;
	    // Passes POS code 2 if infinitive, codes 3, 4 and 5 always, and code 1 unless the word is
	    // on or ils.
	    case 'd': case 'D':
                        it = ((GlossCollection)head.element).iterator();
			POS=0;
			g=null;
		while(it.hasNext()){
                    Gloss gloss = (Gloss)it.next(); 
		    g=null;
		    if (gloss.getType() == Gloss.TYPE_MORPH) {
			POS=((MidGloss)gloss).getFeatureGloss().getPOS();
			g=((MidGloss)gloss).getGrammarGloss();
		    }
		    else
			if  (gloss.getType() == Gloss.TYPE_FEATURESET)
			    POS=((FeatureSetGloss)gloss).getPOS();
			else
			    continue;
		    if ( (POS == 2) && ( g != null) && extractor.isInfinitive(g) ) return 1;
		    if ( (POS == 4) || (POS == 3) ) return 1;
		    if  (POS == 1) {
			if (  !(word.equals("on") || word.equals("ils")) ) return 1;
		    } 
		    if ( (POS == 5) ) return 1;
		} 
		return 0;
	    // Any POS code 2 gloss passes.
	    case 'n': case 't': case 'T': case 'N':
                      it = ((GlossCollection)head.element).iterator();
			POS=0;
			g=null;
		while(it.hasNext()){
                    Gloss gloss = (Gloss)it.next(); 
		    if (gloss.getType() == Gloss.TYPE_MORPH)
			POS=((MidGloss)gloss).getFeatureGloss().getPOS();
		    else
			if  (gloss.getType() == Gloss.TYPE_FEATURESET)
			    POS=((FeatureSetGloss)gloss).getPOS();
			else
			    continue;
		    if (POS == 2)
			return 1;
		}
		return 0;
	    case 'c': case 'C':
		// With c no vowel test was made; only these three words are accepted.
		if ( word.equals("est" ) || word.equals("\u00E9tait") || word.equals("\u00E9taient") )
		    return 1;
		return 0;
	    // Any gloss with a POS code from 1 to 6 passes.
	    case 'q': case 'Q':
                      it = ((GlossCollection)head.element).iterator();
			POS=0;
		while(it.hasNext()){
                    Gloss gloss = (Gloss)it.next(); 
		    if (gloss.getType() == Gloss.TYPE_MORPH) 
			POS=((MidGloss)gloss).getFeatureGloss().getPOS();
		    else
			if  (gloss.getType() == Gloss.TYPE_FEATURESET)
			    POS=((FeatureSetGloss)gloss).getPOS();
			else
			    continue;
		    if ( POS == 2) 
			return 1;
		    if  (POS == 1) 
			return 1;
		    if  (POS == 5) 
			return 1;
		    if  (POS == 4) 
			return 1;
		    if  (POS == 3) 
			return 1;
		    if  (POS == 6) 
			return 1;
		} 
		return 0;
	}
       // checkApostrophe only passes letters from apLetters or q and Q, and each of them returns
       // inside the switch.
       return 0;
	}

    /**
     * Reads end minus start characters from start and lowercases them with the default locale; the
     * iterator is left on the last character read.
     */
    private String toLowerCaseStr(CharacterIterator buffer, int start, int end) {
	int max = end-start;
	sb = new StringBuffer();
	sb.append( buffer.setIndex(start) );
	// setIndex already supplied the first character, so next() is called max minus 1 times.
	for (int  temp = 0; temp < max-1; temp++) sb.append( buffer.next() );
	return sb.toString().toLowerCase();

    }

    // private data members
    private UniLexAnalyzerEu analyzer;
    private Set adjectives;
    private Set vowels;
    private Set apLetters;
    /**
     * Written by each hyphen check just before it returns 1 and read by doFilter right afterwards;
     * a stale value from an earlier check would skip the wrong number of components.
     */
    private int numberOfCompsToSkip = 0;
    private GrammarFeatureExtractor extractor;
    /**
     * Rebuilt on each toLowerCaseStr call; it holds no state between calls.
     */
    private StringBuffer sb;
    
}
