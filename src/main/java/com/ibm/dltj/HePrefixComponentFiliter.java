package com.ibm.dltj;

import java.util.Map;

/**
 * Filters decompositions around the Hebrew letter vav.
 * @see ConstraintCodeComponentFilter
 */
class HePrefixComponentFiliter extends ConstraintCodeComponentFilter {

    static String getCopyright(){
        return "\n\nLicensed Materials - Property of Acme Labs\n" +
            "ASW16ZZ\n" +
            "(C) Copyright Acme Labs 2003, 2007. All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with Acme Labs.\n\n";
    }
    
    static final private  char HEBREW_VAV = '\u05D5';

    /* a tool to iterate these characters*/
    private UniLexAnalyzerEu analyzer;

    /**
     * constructs object.
     * @param map         set of morphemes with a temporal form.
     * @param parser      analyzer whose character iterator is read.
     */
    public HePrefixComponentFiliter(Map map, UniLexAnalyzerEu parser) {
        super(map);
        analyzer = parser;
    }

    /**
     * filters chain of components with a specified MorphoFeature.
     * @param component   a chain of connected components. 
     * @return filtered dismembered morphemes.
     */
    public int doFilter(Decomposer.Component component) {

        // A component with nothing after it has no boundary to check, so it is rejected.
        if( component == null || component.next == null) {
            return NOT_ACCEPTABLE;
        }

        /* filter with the constraint codes first. */
        int length = super.doFilter(component);
        // An even result from the constraint filter is passed on as rejection; only odd results go
        // on to the vav check.
        if((length & 1) == 0) {
            return NOT_ACCEPTABLE;
        }

        /* get the next component. */
        Decomposer.Component next = component.next;
        final int nextLength = next.end - next.start;
        if(nextLength < 2) {
            /* the next component is too short to check. */
            return length;
        }

        // The shared iterator is only peeked at, and its position is restored before any decision
        // is made.
        int curPos = analyzer.characterIterator.getIndex();
        char lstChar = analyzer.characterIterator.setIndex(component.end-1);
        char nxtCH0 = analyzer.characterIterator.setIndex(next.start);
        char nxtCH1 = analyzer.characterIterator.setIndex(next.start+1);
        analyzer.characterIterator.setIndex(curPos);
        
        // When a component of more than one letter ends in vav, it is kept only if the next
        // component starts with exactly one vav.
        if((lstChar == HEBREW_VAV)&& ((component.end - component.start)>1)){
            if( nxtCH0==HEBREW_VAV && nxtCH1!=HEBREW_VAV) {
                /* the next component starts with a single vav. */
                return length;
            }else{
                return NOT_ACCEPTABLE;
            }
        }else if(( nxtCH0==HEBREW_VAV && nxtCH1!=HEBREW_VAV)
                &&(component.end - component.start == 1)
                &&(lstChar!=HEBREW_VAV)){
            // A one-letter component that is not vav, followed by a single leading vav, is
            // rejected.
            return NOT_ACCEPTABLE;    
        }else{
            return length;
        }
    }
}
