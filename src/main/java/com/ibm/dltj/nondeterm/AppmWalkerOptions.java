package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;
import com.ibm.dltj.gloss.CaseGloss;

/**
 * The state of the approximate matcher at one node.
 */
public class AppmWalkerOptions extends WalkerOptions {

    /** compound positions (BOFA bits) a word may end with here */
    public int end;
    /** number of compound parts before the current one */
    public int bofaLevel;
    /** part of speech of the first compound part */
    public int bofaPos;
    /** the compound rules of the language */
    public PosAnalyzer posAnalyzer;
    /** capitalization of the searched word */
    public CaseGloss originalCase;
    /** capitalization of the first compound part found */
    public CaseGloss bofaCase;
    /** cost so far */
    public int cost;
    /** the searched word */
    public CharacterBuffer target;
    /** number of edits so far */
    public int editDistance;
    /** length of the searched word after the edits so far */
    public int adopLen;
    /** position in the searched word */
    public int level;
    /** counters that block an operation while not zero */
    public int skipRemoval;
    public int skipInsertion;
    public int skipSubstitution;
    public int skipTransposition;
    public int skipRules;
    /** extra cost of a further edit right after one */
    public int extraCost;

    /**
     * Pool makes these objects through this no-argument constructor, so it must stay and must take
     * no arguments.
     */
    public AppmWalkerOptions() {
    }
}
