package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;
import com.ibm.dltj.CharacterBufferPool;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.GlossListElement;
import com.ibm.dltj.ISuggestionValidator;
import com.ibm.dltj.SuggestionValidator;
import com.ibm.dltj.fst.MatchBuffer;
import com.ibm.dltj.fst.Node;
import com.ibm.dltj.gloss.CaseGloss;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.IntegerGloss;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.gloss.TCRGloss;

import java.text.StringCharacterIterator;

/**
 *
 *  This class defines the basic information and structures required for
 *  computing approximate matches with-in a trie.
 *  Subclasses supply the cost increments, the allowed edit operations
 *  and the tolerance through the abstract methods.
 *  
 */
abstract class ApproximateMatcher extends NondeterministicWalker
{
    static String getCopyright()
    {
        return "\n\n(C) Copyright Sample Vendor 2003, 2007.\n\n";
    }
    
    public static final int DLTAID_REM_COSTINC = 40;
    public static final int DLTAID_SUB_COSTINC = 65;
    public static final int DLTAID_TRN_COSTINC = 35;
    public static final int DLTAID_INS_COSTINC = 35;
    public static final int DLTAID_WHT_COSTINC = 185;
    public static final int DLTAID_DEFAULT_COSTINC = DLTAID_INS_COSTINC;
    public static final int DLTAID_DEFAULT_EXTRACOST_1 = 10;
    public static final int DLTAID_DEFAULT_EXTRACOST_2 = 10;
    public static final int DLTAID_DEFAULT_DELTA = 45;

    public static final int DICTAID_EDIT_LIMIT        = 256;

    /** Cost increments of the edit operations */
    int remInc;
    int subInc;
    int trnInc;
    int insInc;
    /** An increment to compute the cost of a white space insertion */
    int whtInc;
    /** Extra cost increments */
    int ext1Inc;
    int ext2Inc;
    /** Fixed cost of a rule application; 0 means the cost of the rule itself is used */
    int rulInc = 0;
    /** An increment to compute the cost of crossing a compound boundary */
    int bofaInc;
    /** Maximum edit distance for the current target */
    int actualTolerance;
    
    private static final char KATAKANA_MIDDLE_DOT = 0x30FB;
    private static final char INSERTABLE_APOSTROPHE = '\'';

    protected Pool matchBufferPool = null;

    public Dictionary iDict;                // dictionary with index and gloss material (resp)
    Dictionary rDict = null;                // dictionary with the rewrite rules

    protected int deltaCost = 0;
    
    public SuggestionSet sgSet = null;

    public boolean doWhiteSpaces = true;    // allows splitting the input by inserting a white space
    public boolean doExtraSuffix = true;    // allows dropping extra letters at the end of the input
    public boolean doKatakanaMiddleDot = false;

    public boolean strictMWU = false; 


    final StringCharacterIterator itr = new StringCharacterIterator("");

    // Special PosAnalyzer for GERMAN_REFORMED, SPANISH, HYPHEN_APOSTROPHE and DEFAULT
    protected static final PosAnalyzer DE_REFORMED_POS_ANALYZER = new DeReformedPosAnalyzer();
    protected static final PosAnalyzer ES_POS_ANALYZER          = new EsPosAnalyzer();
    protected static final PosAnalyzer HYPHEN_APOSTROPHE_POS_ANALYZER = new HyphenApostrofePosAnalyzer();
    protected static final PosAnalyzer POS_ANALYZER             = new DefaultPosAnalyzer();
    protected static final PosAnalyzer LOOSE_POS_ANALYZER       = new BiCompoundAnalyzer();


    protected ISuggestionValidator spellerValidator = null;

    /*------------------------------------  Public Methods  ----------------------------------------*/

    /** Initializes instance of the approximate string matcher. */
    public ApproximateMatcher(CharacterBufferPool cbPool)
    {
        super(cbPool);
        optionsPool = new Pool();
        // The class object is looked up once and cached in a static field. Both pools hold 32
        // objects.
        optionsPool.init(appmWalkerOptionsClass==null?(appmWalkerOptionsClass=classForName("com.ibm.dltj.nondeterm.AppmWalkerOptions")):appmWalkerOptionsClass, 32);
        matchBufferPool = new Pool();
        matchBufferPool.init(poolableMatchBufferClass==null?(poolableMatchBufferClass=classForName("com.ibm.dltj.nondeterm.ApproximateMatcher$PoolableMatchBuffer")):poolableMatchBufferClass, 32);
    }
    
    //=============================================================================================
    //===== Abstract methods
    //=============================================================================================
    
    public abstract int getTolerance(int length);
    
    public abstract void assignIncrements();
    
    public abstract void assignOperations(AppmWalkerOptions options) throws DLTException;

    
    //=============================================================================================
    //===== State selection hooks on switch
    //=============================================================================================

    /** Should be called before switching from one
     * state to another in the NDFSA traversal. 
     */
    void preSwitchHandler(WalkerOptions copy, WalkerOptions src)
    {
        AppmWalkerOptions ach = (AppmWalkerOptions)copy, asr = (AppmWalkerOptions)src;
        ach.end              =asr.end; 
        ach.bofaLevel        =asr.bofaLevel;
        ach.bofaPos          =asr.bofaPos; 
        ach.posAnalyzer      =asr.posAnalyzer; 
        ach.originalCase     =asr.originalCase;
        ach.bofaCase         =asr.bofaCase; 
    }

    
    //=============================================================================================
    //===== Node type selection hooks
    //=============================================================================================
    
    //=============================================================================================
    //===== (G) Node with a second gloss pointer 
    //=============================================================================================
    void forkNodeHandler(Node net, CharacterBuffer accu, WalkerOptions copy, WalkerOptions src) throws DLTException
    {
        int trans_total = net.num_trans();
        // prepLoop copies the position with end = 8 before every transition is walked from the
        // fork node.
        prepLoop((AppmWalkerOptions) copy, (AppmWalkerOptions)src);
        for (int trans = trans_total-1; trans >= 0; trans--)
        {
            Node nn = net.get_trans(trans);
            if (nn != null)
            {
                // Enumerate all words for the new node.
                enumWords(nn, accu, copy);
                nn.dispose();
            }
        }

    }

    //=============================================================================================
    //===== (W) White space node type
    //=============================================================================================
    void ptrGlossNodeHandler(Node net, CharacterBuffer accu, WalkerOptions copy, WalkerOptions src) throws DLTException
    {
        if (!doExtraSuffix)
            return;     // Normal Match Traversal


        AppmWalkerOptions ach = (AppmWalkerOptions) copy, asr = (AppmWalkerOptions)src;

        // Is removal allowed ?
        boolean skipRemoval = asr.skipRemoval == 0;

        if (skipRemoval)
        {
            // Traverse the node ignoring the white space terminator.
            preSwitchHandler(ach, asr);
            // The white-space terminator is skipped as if a target character had been removed, at
            // the removal cost plus any pending extra cost.
            ach.cost = asr.cost + remInc + asr.extraCost;

            if (canContinue(asr.editDistance+1, accu.length, ach.cost))
            {
                // Increment cost and mark this as a removal
                prepRemoval(ach, asr);
                ach.target = asr.target;
                enumWords(net, accu, ach);
            }
        }
    }

    //=============================================================================================
    //===== (D) Default node type
    //=============================================================================================
    void defaultNodeHandler(Node net, CharacterBuffer accu, WalkerOptions copy, WalkerOptions src) throws DLTException
    {
        AppmWalkerOptions ach = (AppmWalkerOptions) copy, asr = (AppmWalkerOptions)src;
        int trans_total = net.num_trans();
        if (trans_total == 0) // Nothing left below ..
            return;

        // Set initial skip indicators
        boolean doInsertion = asr.skipInsertion == 0;
        boolean doSubstitution = asr.skipSubstitution == 0;
        boolean doTransposition = asr.skipTransposition == 0;
        boolean doRemoval = asr.skipRemoval == 0;


        // Test for edit distance bound. Add one to accommodate pipelining of operations.
        if (!canContinue(asr.editDistance + 1, accu.length))
        {
            doInsertion = false;
            doSubstitution = false;
            doRemoval = false;
        }
        else if (asr.skipRules == 0 && rDict!=null && asr.level < asr.target.length)
        {
            // Recursive traversal ...
            doRules(net, accu, ach, asr);
        }


        char token = 0;
        ach.target = asr.target;
        boolean ssUpped = false;

        // See that the offset is less then the length minus addressing from zero
        if (asr.level < asr.target.length)
        {
            token = asr.target.string[asr.level];
            if (Character.isUpperCase(token))
                ssUpped = true;

        }
        else    // Target is exhausted - Therefore, transpose, remove and substitution are no longer valid operations. 
        {
            doSubstitution = false;
            doTransposition = false;
            doRemoval = false;

            // Determine upper case on the last char of the current result 
            if (accu.length != 0)
                ssUpped = Character.isUpperCase(accu.string[accu.length-1]);    
        }

        // auxAccu is a pooled copy of accu. Every early exit after this point has to release it,
        // and children extend it one character at a time and then shrink it back.
        CharacterBuffer auxAccu = characterBufferPool.newBuffer(accu);
        
        if (auxAccu == null)
        {
            return;
        }

        if (doRemoval)
        {
            ach.cost = asr.cost + remInc + asr.extraCost;
            
            if (canContinue(asr.editDistance + 1, accu.length, ach.cost))
            {
                prepRemoval(ach, asr);
                // Recursively continue the traversal ...
                enumWords(net, auxAccu, ach);
            }
        }

        // create new nodes for each following character in the dictionary
        for (int i = trans_total-1; i >= 0; i--)
        {
            
            Node nn = null;
            char currentLetter;
            
            // Only an exact match is possible: follow the target character directly
            if (!(doTransposition || doSubstitution || doInsertion || doKatakanaMiddleDot))
            {
                currentLetter = token;
                nn = net.next(token);
                // Leave the loop after this pass.
                i = 0;
            }
            else
            {
                nn = net.get_trans(i);
                currentLetter = net.get_char(i);
            }

            if (nn != null)
            {   
                // currentUpped holds the case of the target, targetUpped the case of the current letter
                boolean currentUpped, targetUpped;
                currentUpped = targetUpped = ssUpped;
                // The cases count as equal when the letters differ only in case from the target
                // letter; otherwise targetUpped takes the case of the tree letter.
                if (currentUpped != (targetUpped = Character.isUpperCase(currentLetter)))
                {
                    if (Character.toLowerCase(currentLetter) == Character.toLowerCase(token))
                    {
                        targetUpped = currentUpped;
                    }
                }
            
                // In the interest of avoiding buffer over run, do the current letter before any test.
                auxAccu.add(currentLetter);
               
                if (currentLetter != token)
                { 
                    // Transposition of the first two letters, charged as a substitution
                    if (doTransposition && asr.level == 0 && asr.target.length > 1
                    && asr.target.string[1] == currentLetter) 
                    {
                        ach.cost = asr.cost + subInc + asr.extraCost;
                        prepSubstitution(ach, asr);
                        // Recursively continue the traversal ...
                        enumWords(nn, auxAccu, ach);
                    }

                    
                    // This completes a swap: the previous tree letter equals the current target
                    // letter and this tree letter equals the previous target letter. The cost was
                    // set when the first half was taken as a substitution.
                    if(doTransposition && asr.level != 0
                    && accu.length != 0
                    && asr.target.string[asr.level-1] == auxAccu.string[accu.length] 
                    && asr.target.string[asr.level]   == auxAccu.string[accu.length-1] 
                    // the first half of the swap was the only edit so far; this prevents
                    // forbidden chained swaps like [wds -> dws -> dwe]:
                    && asr.editDistance==1) 
                    {
                        // Swap of two adjacent letters
                        prepTransposition(ach, asr);
                        enumWords(nn, auxAccu, ach);
                        // After a swap this node tries no further transpositions. The continue
                        // skips the shared cleanup, so the buffer shrink and the dispose are
                        // repeated here.
                        doTransposition = false;
                        auxAccu.decLength();
                        nn.dispose();
                        continue;
                    }

                    if (doSubstitution)
                    {   
                        ach.cost = asr.cost + subInc + asr.extraCost;
                        // Test for limit compatibility.
                        if (canContinue(asr.editDistance + 1, auxAccu.length))
                        {
                            // An upper case letter substituted for its lower case target letter counts as matching case
                            if( !currentUpped && targetUpped )
                            {
                                if( Character.toLowerCase(currentLetter) == token )
                                {
                                    targetUpped = currentUpped;
                                }
                            }
                                
                            // Test for CASE Match (similar to Ignore Case):
                            if (currentUpped==targetUpped)
                            { 
                                prepSubstitution(ach, asr);
                                enumWords(nn, auxAccu, ach);
                            }
                            
                        }
                    }

                    // Insertion requires matching case; an apostrophe may always be inserted.
                    if (doInsertion 
                     && (currentUpped==targetUpped
                      || (currentLetter == INSERTABLE_APOSTROPHE)
                         ) 
                    )
                    {
                        ach.cost = asr.cost + insInc + asr.extraCost;
                        // Test for cost compatibility.
                        if(canContinue(asr.editDistance + 1, auxAccu.length, ach.cost))
                        {
                            prepInsertion(ach, asr);
                            enumWords(nn, auxAccu, ach);
                        }
                    }

                    // Insertion of a Katakana middle dot
                    if (doKatakanaMiddleDot 
                     && (currentUpped==targetUpped)
                     && (currentLetter == KATAKANA_MIDDLE_DOT) )
                    {
                        ach.cost = asr.cost + insInc + asr.extraCost;
                        if (canContinue(asr.editDistance + 1, auxAccu.length, ach.cost))
                        {
                            prepInsertion(ach, asr);
                            enumWords(nn, auxAccu, ach);
                        }   
                    }
                
                }
                else
                {
                    // The character matched. Prepare to move to the next level.

                    prepMatch(ach, asr);
                    enumWords(nn, auxAccu, ach);
                }
                // Try with the next character...
                auxAccu.decLength();
                nn.dispose();
            }

        }

        // Cleanup the space required to store the incoming result.
        characterBufferPool.releaseBuffer(auxAccu);
    }

    /**
     * Applies the rewrite rules of the rule dictionary that match the target
     * at the current level and continues the traversal of the current node
     * with the rewritten target.
     * @param net current node
     * @param accu characters accumulated so far
     * @param copy new position (copy target)
     * @param src current position (copy source)
     */
    void doRules(Node net, CharacterBuffer accu, WalkerOptions copy, WalkerOptions src) throws DLTException
    {
        AppmWalkerOptions ach = (AppmWalkerOptions) copy, asr = (AppmWalkerOptions)src;
        // The rule dictionary is traversed from the current level of the target, so only rules
        // that start at this position can match.
        itr.setText(asr.target.toString());
        itr.setIndex(asr.level);    // Traverse the rule dictionary.
        GlossCollection glosses;
        
        PoolableMatchBuffer match=(PoolableMatchBuffer)matchBufferPool.evoke();
        match.clear();
        rDict.traverse(itr, match);

        // Matches are walked from the last one to the first, so longer prefix matches are tried
        // first if traverse stores them in ascending order.
        for( int j=match.mpos; --j>=0; ) {
            glosses = (GlossCollection)match.gloss[j];
            int remains = match.index[j];
            for( GlossListElement it=glosses.getFirst(); it!=null; it=it.next )
            {
                // only rule glosses
                if(it.gloss.getType()==Gloss.TYPE_TCR)
                {
                    TCRGloss rule=(TCRGloss)it.gloss;
                    // BOFA Awareness:
                    // bits 1 and 2 select rules at the beginning of the word,
                    // bits 8 and 4 rules further inside;
                    // bits 1 and 8 apply when the rule reaches the end of the target
                    int bofa=rule.getBOFA();

                    // At level 0 the rule needs bit 1 when it consumes the whole target and bit 2
                    // otherwise. Deeper in the word it needs bit 8 at the end of the target and
                    // bit 4 otherwise. The level<=0 test in the else branch can only be reached
                    // with a negative level.
                    if(asr.level==0
                    ?(asr.target.length==remains?((bofa&(1))!=0):((bofa&(2))!=0))
                    :(asr.level<=0
                      || (asr.target.length==remains?((bofa&(8))!=0):((bofa&(4))!=0)))
                    )
                    {
                        char[] rest=rule.charValue;
                        // no selfies: skip a rule whose replacement already matches the target
                        if(rest.length>=remains-asr.level)
                        {
                            int k;
                            for (k = 0; k < rest.length && k + asr.level < asr.target.length
                                    && rest[k] == asr.target.string[k + asr.level]; k++) {}
                            if (k == rest.length)
                                continue;
                        }

                        // a replacement containing a space splits the word
                        boolean hasSpace = false;
                        for (int k = 0; k < rest.length; k++)
                        {
                            if (rest[k] == ' ')
                            {
                                hasSpace = true;
                                break;
                            }
                        }

                        // A replacement that splits the word is only tried while no other edit has
                        // been made.
                        if (!hasSpace || asr.editDistance == 0)
                        {
                            int cost = rulInc != 0
                              ? rulInc
                              : (rule.getCost() << 7);
                            ach.cost = asr.cost + cost + asr.extraCost;
                            
                            int xaddLen=rest.length;

                            prepRule(ach, asr, xaddLen);
                            if (canContinue(ach.editDistance, accu.length, ach.cost) )
                            {
                                // Continue on the same node with the rewritten target.
                                ach.target=characterBufferPool.infix(accu,accu.length,asr.target,rest,remains);
                                // adopLen grows by the replacement length minus the number of
                                // target characters it replaces. For example, replacing 3
                                // characters with 1 lowers adopLen by 2.
                                ach.adopLen = asr.adopLen + xaddLen - (remains-asr.level);
                                CharacterBuffer auxAccu=characterBufferPool.newBuffer(accu);               
                              
                                // After a split no further edits are allowed.
                                if (hasSpace)
                                    ach.editDistance = actualTolerance;
                                
                                if(auxAccu != null)
                                {
                                    enumWords(net, auxAccu, ach);
                                    characterBufferPool.releaseBuffer(auxAccu);
                                }
                                // ach.target is released on every path that took a buffer through
                                // infix, including the one where auxAccu could not be obtained.
                                characterBufferPool.releaseBuffer(ach.target);
                            }
                        }
                    }
                }
            }
        
        }
        // The match buffer goes back to its pool by id. The evoke/reclaim pair has to stay
        // balanced even though the loop above uses continue.
        matchBufferPool.reclaim(match.id);
    }



    private boolean canContinue(int editDistance, int aduln)
    {
        if(editDistance  > actualTolerance)
          return false;
        // restrict the total length as well as the intermediate edit distance
        if(aduln > 125)
          return false;
        return true;
    }

    /**
     * advanced edit distance limiter with look ahead
     *
     */
    private boolean canContinue(int editDistance, int aduln, int cost)
    {
        // A cost that equals or exceeds the worst cost kept in the suggestion set cannot improve
        // the result, so the branch is pruned early.
        if (cost >= sgSet.worstCost)    // if the cost is too high
            return false;
        if(editDistance  > actualTolerance)
          return false;
        // restrict the total length as well as the intermediate edit distance
        if(aduln > 125)
          return false;
        return true;
    }

    //=============================================================================================
    //===== State selection hooks on suffix
    //=============================================================================================

    /**
     * Checks if current traversed string is a suggested word.
     */
    boolean finalise(Node net, CharacterBuffer accu, WalkerOptions copy, WalkerOptions src) throws DLTException
    {

        int bofa=0,pos=0, rank=0;

        boolean nowhite=!doWhiteSpaces;            
        boolean once = true;


        AppmWalkerOptions ach = (AppmWalkerOptions) copy, asr = (AppmWalkerOptions)src;
        // Iterate through all attached glosses
        for( GlossListElement it=((GlossCollection)net.getGloss()).getFirst(); it!=null; it=it.next ) 
        {   
            int gt = it.gloss.getType();
            if(gt == Gloss.TYPE_MORPH)
            {
                FeatureSetGloss feature = ((MidGloss)it.gloss).getFeatureGloss();

                if (feature != null)
                {
                    // A word marked as not suggestible rejects the whole node, not just this
                    // gloss.
                    if (!feature.isSuggestion())    // Must match a valid suggestion.
                        return false;

                    bofa = feature.getBOFA();
                    pos  = feature.getPOS();

                    // The case gloss is captured only for the first part of a compound. Finding
                    // one allows a white-space split again and resets the once flag.
                    if (asr.originalCase != null && asr.bofaLevel == 0)
                    {
                        for(int j = 0, s = it.gloss.numChildren(); j<s; ++j)
                        {
                            if( it.gloss.getChild(j).getType()==Gloss.TYPE_CASE )
                            {   
                                ach.bofaCase = (CaseGloss) it.gloss.getChild(j);    
                                nowhite = false;
                                once = true;
                              
                                break;
                            }
                        }
                    }
                }
            }
            else if (gt == Gloss.TYPE_FEATURESET)
            {
                FeatureSetGloss fgl = (FeatureSetGloss)it.gloss;
                if (!fgl.isSuggestion())    // Must match a valid suggestion.
                    return false;

                bofa = fgl.getBOFA();
                pos = fgl.getPOS();
            }
            else if(gt == Gloss.TYPE_TCR)
            {
                // Bypass rule glosses.
                continue;
            }
            else
                bofa=1;

            // Check if rules to see word only occurs at begin or end of compound, and they do not match then fail
            if (!ach.posAnalyzer.canContinueWithPos(pos ,asr.bofaPos , asr.bofaLevel, accu)) 
                continue;

            if (extraRanking)
            {
                // Use the weight of the word if there is one, else the highest ranking value.
                rank = -1;  
                // rank is only read for whole-word glosses (bofa 1). Otherwise the lowest ranking
                // value, scale factor minus one clamped at 0, is used.
                if (bofa == 1) 
                {
                    if (gt == Gloss.TYPE_MORPH)
                    {
                        Gloss mgl = ((MidGloss)it.gloss).getGloss( Gloss.TYPE_INTEGER );
                        if (mgl != null)
                            rank = ((IntegerGloss)mgl).weight;
                    }
                    else if (gt == Gloss.TYPE_INTEGER)
                        rank = ((IntegerGloss)it.gloss).weight;

                }
                if (rank == -1)
                    rank= ( getScaleFactor()-1 < 0 ? 0 : getScaleFactor()-1 );
            }

        
            if( 0!=(bofa&asr.end) )
            {
                // Remaining letters in the target
                int lo=asr.adopLen-accu.length;
                // once limits each finalise call to a single suggestion of the plain kind, so the
                // same word is not added twice at different costs.
                if(once)
                {
                    if(0 == lo)
                    {
                        once=false;
                        process(accu, asr.cost + rank, ach.bofaCase, ach.originalCase, 0!=ach.bofaLevel);
                    }
                    
                    // Extrapolate that all the extra letters in the target have been deleted
                    if(0<lo && doExtraSuffix)
                    {
                        // The leftover letters are charged as removals, plus ext2Inc for each
                        // consecutive one after the first. With the defaults and lo = 2 the added
                        // cost is 2*40 + 1*10 = 90, before rank.
                        int xcost = asr.cost + lo*remInc + (lo-1)*ext2Inc + rank;
                        if(once && canContinue(asr.editDistance + lo, accu.length, xcost))
                        {
                            once=false;
                            process(accu, xcost, ach.bofaCase, ach.originalCase, 0!=ach.bofaLevel);
                        } 
                    }
                }

                // A white space may be inserted only when the word can end here (bofa bit 1) and
                // target letters remain to start the next word.
                if ( nowhite == false && lo>0  && (0 != (bofa & 1)) )
                {
                    // level where we want to suggest a white space 
                    int level = asr.level;

                    // Look out for the . , ! ? ; : characters since we would like to not put a leading 
                    // space in front of them 
                    if ((asr.target.string[asr.level] == '.') || (asr.target.string[asr.level] == ',') || (asr.target.string[asr.level] == '!') || (asr.target.string[asr.level] == '?') || (asr.target.string[asr.level] == ':') || (asr.target.string[asr.level] == ';'))
                        if ((asr.level < asr.target.length-1))
                        {
                            level++;                // the space goes after the punctuation
                        }
                    
                    if (asr.target.string[level] != ' ')
                    {
                        // A split is allowed only on an otherwise unedited path.
                        if (asr.editDistance == 0)
                        {
                            ach.cost = asr.cost + whtInc + asr.extraCost + rank;

                            if (canContinue(asr.editDistance + 1, accu.length, ach.cost))
                            {
                                CharacterBuffer newAccu = characterBufferPool.newBuffer(accu);
                                if (newAccu != null)
                                {
                                if (level != asr.level)     // add the punctuation first
                                    newAccu.add(asr.target.string[asr.level]);
                                newAccu.add(' ');                   
                                
                                prepWhiteSpace(ach, asr);
                              
                                ach.level = level;

                                // No further edits after a split.
                                ach.editDistance = actualTolerance;

                                // a new FSA `start' allows pos-dependent bounds          
                                Node fsa=iDict.getNet().first();
                                enumWords(fsa, newAccu, ach);
                                fsa.dispose();
                                characterBufferPool.releaseBuffer(newAccu);
                                // nowhite stops a second split from being generated for another
                                // gloss at this node.
                                nowhite = true;     // avoids this node to be repeated
                                }
                            }
                        }
                    }
                    else
                    {
                        // The target already contains a space here, so the traversal continues
                        // with the next word as a multi-word unit and no split cost is charged.
                        if(whiteSpaceTokenization)
                        {
                            CharacterBuffer auxAccu = characterBufferPool.newBuffer(accu);
                            if (auxAccu != null)
                            {
                            auxAccu.add(' ');

                            prepMatch(ach, asr);
                            ach.target = asr.target;
                            ach.cost += rank;

                                if (strictMWU && (ach.editDistance != 0))
                                    ach.editDistance = actualTolerance; // User asked for strict MWUs only
                               
                            if (extraRanking)
                                ach.cost += insInc; // cost of suggesting a multi word unit
                            
                            Node fsa = iDict.getNet().first();      
                            enumWords(fsa, auxAccu, ach);
                            fsa.dispose();
                            
                            characterBufferPool.releaseBuffer(auxAccu);
                            nowhite = true;
                            }
                        }
                    }
                }
            }

            // Compound loop: continue with the next part of a compound at the root
            if ( doCompoundLooping
                  && (accu.length<asr.adopLen)
                  && ( ((asr.bofaLevel !=0) && ((bofa&4)!=0))
                    || ((asr.bofaLevel  ==0) && ((bofa&2)!=0)) )
                )
            {               
                prepLoop(ach, asr);

                // bofaPos keeps the part of speech of the first part of the compound, so later
                // parts are checked against it.
                ach.bofaPos = asr.bofaLevel != 0 ? asr.bofaPos : pos;
                ach.bofaLevel      = asr.bofaLevel+1;
                // Crossing a compound boundary is free on an exact path and costs bofaInc once an
                // edit has been made.
                ach.cost = asr.cost + (asr.editDistance==0?0:bofaInc);

                if(canContinue(asr.editDistance, accu.length, ach.cost))
                {
                    CharacterBuffer auxAccu = characterBufferPool.newBuffer(accu);
                    if (auxAccu != null)
                    {
                    // Must start the trip at the root state. 
                    Node fsa = iDict.getNet().first();
                    enumWords(fsa, auxAccu, ach);
                    fsa.dispose();
                    characterBufferPool.releaseBuffer(auxAccu);
                    }
                }
            }
        }
        
        return false;
    }
    

    /**
     * Adds a suggestion to the suggestion set, expanding it to the case
     * variants required by the compound case gloss.
     * @param newAccu the suggested word
     * @param cost the cost of the suggestion
     */
    private void process(CharacterBuffer newAccu, int cost, CaseGloss bofaCase, CaseGloss originalCase, boolean depressType)
        throws DLTException
    {
        int ext = 0;

        // With a compound case gloss, the word is added again in each case form allowed by both
        // that gloss and the original input's case. Each recursive call passes null glosses, so it
        // ends in the else branch. The casts assume originalCase is non-null whenever bofaCase is
        // set, which holds because bofaCase is only assigned when originalCase exists.
        if (bofaCase != null)
        {
            if (bofaCase.isLowerCase())
            {
                if (!originalCase.isFirstTitleCase())
                    process(newAccu, cost, null, null, depressType);
		
                if (!originalCase.isUpperCase())
                    process(newAccu.toFirstTitleCase(), cost, null, null, depressType);
		
                if (originalCase.isUpperCase())
                    process(newAccu.toUpperCase(), cost, null, null, depressType);
            }

            if (bofaCase.isFirstTitleCase())
            {
                process(newAccu.toFirstTitleCase(), cost, null, null, depressType);
                if (originalCase.isUpperCase())
                    process(newAccu.toUpperCase(), cost, null, null, depressType);
            }
		
            if (bofaCase.isUpperCase() || bofaCase.isCrazyCase())
            {
                if (originalCase.isUpperCase())
                    process(newAccu.toUpperCase(), cost, null, null, depressType);
            }
        }
        else
        {

    	    // The input itself is not offered as a suggestion unless exact matches are allowed.
    	    if (!allowExactMatch && newAccu.equals(sgSet.target))
                return;
        
            // Extra cost if the first letters differ (and are not swapped)
    	    if (newAccu.length > 2 && sgSet.target.length > 2 && (sgSet.target.string[0] != newAccu.string[0])
            && !((sgSet.target.string[1] == newAccu.string[0]) && (sgSet.target.string[0] == newAccu.string[1])))
           ext += ext1Inc;
        
            // Extra cost if the last letters differ (and are not swapped)
            if (newAccu.length > 3 && sgSet.target.length > 3 && (sgSet.target.string[sgSet.target.length-1] != newAccu.string[newAccu.length-1])
            && !((sgSet.target.string[sgSet.target.length-1] == newAccu.string[newAccu.length-2])
            && (sgSet.target.string[sgSet.target.length-2] == newAccu.string[newAccu.length-1])))
                ext += ext1Inc;

            cost += ext;
        
            // Compound results are accepted only if the speller validator approves them, which
            // requires spellerValidator to be set whenever a compound suggestion can be produced.
            if (depressType)
            {
                if (spellerValidator.isValidSuggestion(newAccu.toString()))
                    sgSet.add(newAccu.toString(), cost);
            }
            else
                sgSet.add(newAccu.toString(), cost);
        }
    }
    
    /**
     * Check if the strings differ only in the case of the first character.
     * Returns 1 if s1 has the upper case letter, 2 if s2 has it, else 0.
     */
    private int checkCapital(String s1, String s2)
    {
        if (s1.length() != s2.length())
            return 0;
            
        // Start at position 1 to bypass the case character.
        if (!s1.regionMatches(1, s2, 1, s2.length()-1))
            return 0;
            
        char c1 = s1.charAt(0);
        char c2 = s2.charAt(0);
        
        if (c1 == c2)
            return 0;
            
        if (c1 == Character.toUpperCase(c2)) // c1 uppercase c2
            return 1;
        if (c2 == Character.toUpperCase(c1)) // c2 uppercase c1
            return 2;
            
        return 0;
    }

    /**
     * Return n number of correct suggestions (words) for the input target.
     * Sorting is based on cost in <i>ascending</i> order (descending weight).
     */
    private String[] retResult()
    {
        // retd is filled with cheapest-first picks. Ties go to the later index because the test
        // uses <=.
        String[] retd = new String[replySize];
        int [] costc = new int[replySize];
        int mark = 0;

        if (sgSet.count == 0)
            return null;        // No suggestions
        
        // Case-variant merging only happens when the target starts in lower case, and sgSet.target
        // must be non-empty for this read.
        boolean lowerCase = Character.isLowerCase(sgSet.target.string[0]);

        int i = 0;
        while (i < retd.length)
        {
            int min = Integer.MAX_VALUE;

            // Pick the cheapest remaining suggestion
            for (int j = 0; j < sgSet.count; j++)
            {
                if (sgSet.sgsSet[j] == null)
                    continue;
                    
                if (sgSet.sgsCost[j] <= min)
                {
                    min = sgSet.sgsCost[j];
                    mark = j;
                }
            }
            if (min == Integer.MAX_VALUE)   
                break;

            retd[i] = sgSet.sgsSet[mark];
            costc[i] = sgSet.sgsCost[mark];
            
            sgSet.sgsSet[mark] = null; // So not to pick up again.
            
            // check caps!
            // we only want to do this for lowercase or titlecase words
            if (lowerCase)
            {
                // Of two case variants keep one, preferring lower case at equal cost
                int j;
                for (j = 0; j < i; j++)
                {
                    if(retd[j] == null)
                        continue;

                    int lowerUpper = checkCapital(retd[i], retd[j]);
                    // If an earlier entry is the upper-case form of the new one and costs no less,
                    // the new entry replaces it. If the new entry is the upper-case form and costs
                    // no less, it is dropped. In both cases i is not advanced, so the slot is
                    // filled again.
                    if (lowerUpper == 1 && costc[i] >= costc[j])
                        break;
                    if (lowerUpper == 2 && costc[i] <= costc[j])
                    {
                        retd[j] = retd[i];
                        costc[j] = costc[i];
                        break;
                    }
                }
                
                // Keep the new suggestion only if it is no case variant of an earlier one
                if (j == i)
                {
                    i++;
                }
            }
            else
            {
                i++;
            }
        }

        // Find the cost break point and eliminate super-set of valid suggestions
        if( deltaCost != 0 )
        {
            // The list is cut at the first gap between neighbouring costs that exceeds deltaCost.
            // For example, with delta 45 and costs 70, 100 and 160, only the first two are
            // returned.
            for(int k=0; k<(i-1); ++k)
            {
    	        if(costc[k+1]-costc[k] > deltaCost)
                {
                    String[] dummy = new String[k+1];
                    System.arraycopy(retd, 0, dummy, 0, dummy.length);
                    return dummy;
                }
            }
        }

        // truncate the array of suggestions to the number found
        if(i < retd.length)
        {
            String[] donor = new String[i];
            System.arraycopy(retd, 0, donor, 0, i);
            return donor;
        }

        return retd;
    }

    /*------------------------------------------- Private Methods  --------------------------------*/


    /** Skip counters: decrement down to zero, resp. set zero to one.
     *  Used in state translations.
     */
    static int aidSkipDec(int i) { return i!=0?--i:i; }
    /**
     * Raises 0 to 1 and leaves larger values unchanged, so it blocks the operation for at least
     * the next step.
     */
    static final int aidSkipInc(int i) { return i==0?++i:i; }



    private void prepRemoval(AppmWalkerOptions ach, AppmWalkerOptions asr)
    {
        ach.adopLen = asr.adopLen-1;
        ach.editDistance = asr.editDistance + 1;
        ach.level = asr.level + 1;

        ach.skipRemoval=aidSkipDec(asr.skipRemoval);
        ach.skipInsertion=aidSkipInc(asr.skipInsertion);
        ach.skipSubstitution=aidSkipInc(asr.skipSubstitution);
        ach.skipTransposition=aidSkipInc(asr.skipTransposition);
        ach.skipRules=aidSkipDec(asr.skipRules);

        ach.extraCost = ext2Inc;
    }

    /** @param asr the source position in the current traversal */
    private void prepTransposition(AppmWalkerOptions ach, AppmWalkerOptions asr)
    {
        ach.adopLen = asr.adopLen;
        // The edit distance is not raised here, because the substitution that came one level
        // earlier already counted this swap as one edit.
        ach.editDistance = asr.editDistance;

        ach.level = asr.level + 1;

        ach.skipRemoval=aidSkipDec(asr.skipRemoval);
        ach.skipInsertion = aidSkipDec(asr.skipInsertion);
        ach.skipSubstitution = aidSkipDec(asr.skipSubstitution);
        ach.skipTransposition=aidSkipInc(asr.skipTransposition); 
        ach.skipRules=aidSkipDec(asr.skipRules);

        ach.extraCost = ext2Inc;
        // The caller has already added subInc to ach.cost, so this swaps that charge for trnInc.
        // With the defaults the net change is -65 + 35 = -30, which makes a transposition cheaper
        // than the substitution it was first counted as.
        ach.cost = asr.cost - subInc + trnInc;      
    }



    /**
     * Called for substitution.
     * @param asr the source position in the current traversal
     * @param ach new position (must be distinct from asr)
     */
    private void prepSubstitution(AppmWalkerOptions ach, AppmWalkerOptions asr)
    {
        ach.adopLen = asr.adopLen;
        ach.editDistance=asr.editDistance+1;
        ach.level = asr.level + 1;

        ach.skipRemoval=aidSkipDec(asr.skipRemoval);
        ach.skipInsertion=aidSkipInc(asr.skipInsertion);
        ach.skipSubstitution=aidSkipDec(asr.skipSubstitution);
        ach.skipTransposition=aidSkipDec(asr.skipTransposition);
        ach.skipRules=aidSkipDec(asr.skipRules);

        ach.extraCost = ext2Inc;
    }





    private void prepInsertion(AppmWalkerOptions ach, AppmWalkerOptions asr)
    {
        ach.adopLen=asr.adopLen+1;
        ach.editDistance=asr.editDistance+1;
        ach.level = asr.level; 

        ach.skipInsertion=aidSkipDec(asr.skipInsertion);
        // Two skip counters act as flags here: raising a 0 to 1 blocks that operation for the next
        // step, and decrementing clears it again after that step.
        ach.skipRemoval=aidSkipInc(asr.skipRemoval);        // a removal right after an insertion is prohibited
        ach.skipSubstitution=aidSkipDec(asr.skipSubstitution);
        ach.skipTransposition=aidSkipInc(asr.skipTransposition);
        ach.skipRules=aidSkipDec(asr.skipRules);

        ach.extraCost = ext2Inc;
    }

    private void prepMatch(AppmWalkerOptions ach, AppmWalkerOptions asr)
    {
        ach.adopLen = asr.adopLen;
        ach.bofaLevel = asr.bofaLevel;
        ach.editDistance = asr.editDistance;
        ach.level = asr.level + 1;

        ach.skipRemoval=aidSkipDec(asr.skipRemoval);
        ach.skipInsertion=aidSkipDec(asr.skipInsertion);
        ach.skipSubstitution=aidSkipDec(asr.skipSubstitution);
        ach.skipTransposition=aidSkipInc(asr.skipTransposition); 
        ach.skipRules=aidSkipDec(asr.skipRules);

        // A match right after a rule-driven state keeps the rule's pending extra cost; once the
        // rule's skip window has run out (skipRules is 0) the extra cost drops back to zero, so
        // only consecutive edits pay ext2Inc.
        ach.extraCost = asr.skipRules == 0? 0 : asr.extraCost;
        ach.cost = asr.cost;
    }



    private void prepWhiteSpace(AppmWalkerOptions ach, AppmWalkerOptions asr)
    {
        ach.target = asr.target;

        ach.bofaLevel      =asr.bofaLevel;

        ach.end=1;

        ach.adopLen=asr.adopLen+1;
        ach.editDistance=asr.editDistance+1;
        ach.level = asr.level;

        ach.skipRemoval=aidSkipDec(asr.skipRemoval);
        ach.skipInsertion=aidSkipDec(asr.skipInsertion);
        ach.skipSubstitution=aidSkipDec(asr.skipSubstitution);
        ach.skipTransposition=aidSkipInc(asr.skipTransposition);
        ach.skipRules=aidSkipDec(asr.skipRules);

        ach.extraCost = ext2Inc + remInc;
    }




    private void prepLoop(AppmWalkerOptions ach, AppmWalkerOptions asr)
    {
        ach.target = asr.target;
        ach.end=8;  // perform recursive matching here.
        ach.adopLen = asr.adopLen;
        ach.editDistance=asr.editDistance;
        ach.level = asr.level;

        ach.skipRemoval=asr.skipRemoval;
        ach.skipInsertion=asr.skipInsertion;
        ach.skipSubstitution=asr.skipSubstitution;
        ach.skipTransposition=asr.skipTransposition;
        ach.skipRules=asr.skipRules;

        ach.cost = asr.cost;                
        ach.extraCost = asr.extraCost;
    }
    
    private void prepRule(AppmWalkerOptions ach, AppmWalkerOptions asr, int aux)
    {   
        // level adjusted by the length difference between target and adopted length
        ach.level = asr.level - (asr.target.length - asr.adopLen);

        int increment = aux ;
        
        ach.editDistance = asr.editDistance + 1;

        // no other operation within the replaced characters
        ach.skipRemoval=asr.skipRemoval+increment;
        ach.skipInsertion=asr.skipInsertion+increment;
        ach.skipSubstitution=asr.skipSubstitution+increment;
        ach.skipTransposition=asr.skipTransposition+increment;
        ach.skipRules=asr.skipRules+increment;

        ach.extraCost = ext2Inc;
    }
    

    void verifyIsSuggestion(String[] sgsSet, int num, Dictionary iDict)
    {
        // Go through suggestion set and mark as null where needed
        for (int i = 0; i < num; i++)
        {
            if (sgsSet[i] != null)
            {
                if (checkIsSuggestion(sgsSet[i], iDict) == false)
                    sgsSet[i] = null;
            }
        }
    }

    private boolean checkIsSuggestion(String keyord, Dictionary index)
    {
        // A word the index does not know is kept. Only an explicit non-suggestion feature removes
        // it.
        GlossCollection gl = index.get(keyord);
        // i.e. by default, all suggestions are granted.
        if (gl == null)
            return true;    

        // Iterate through all attached glosses
        for (GlossListElement it=gl.getFirst(); it!=null; it=it.next) {
            int gt = it.gloss.getType();
            FeatureSetGloss sgl;
            if (gt==Gloss.TYPE_MORPH)    {
                sgl = ((MidGloss)it.gloss).getFeatureGloss();
                if (sgl != null && !sgl.isSuggestion()) {
                    return false;
                }
            } else if (gt==Gloss.TYPE_FEATURESET) {
                sgl = (FeatureSetGloss)it.gloss;
                if (sgl != null && !sgl.isSuggestion()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Collects the suggestions for the target from the given dictionaries.
     */
    public String[] gather(String target, Dictionary[] iDictCluster, Dictionary rDict, int replySize, boolean rules)
        throws DLTException
    {
        sgSet = new SuggestionSet(replySize, new CharacterBuffer(target));
        this.replySize = replySize;
        boolean toldYa = false;
        
        // Only the first non-null dictionary is searched. toldYa is never set to true here, so the
        // version-string branch is never taken.
        for(int d=0; d<iDictCluster.length; ++d)
        {
            iDict = iDictCluster[d];
            if(iDict==null) continue;
        
            
            if(toldYa)
            {
                String[] langArr = iDict.getLanguages();
                String langStr = "";

                for (int a =0; a <langArr.length; a++)
                    langStr += langArr[a] +" ";
                
                sgSet.add(langStr + iDict.getSummary().getVersionStr(), 0);
            }
            else
            {   
                AppmWalkerOptions ach = (AppmWalkerOptions)optionsPool.evoke(); 

                // Set up the rule dictionary.
                this.rDict = rules
                    ?(rDict!=null?rDict:iDict)
                    :null;
            
                // For dictionaries stored in lower case the target is lowered, and the original
                // case is kept so it can be restored in process.
                if (iDict.getSummary().isLowerCase())
                {
                    ach.originalCase = new CaseGloss(target);
                    
                    if (!ach.originalCase.isLowerCase())
                        ach.target = new CharacterBuffer(target.toLowerCase());
                    else
                        ach.target = new CharacterBuffer(target);
                }
                else
                {
                    ach.originalCase = null;
                    ach.target = new CharacterBuffer(target);
                }
                if (ach.target.string == null)
                    return null;
                // The walk starts with end = 1, so only whole words can finish it. adopLen starts
                // as the raw target length.
                ach.end = 1;
                ach.adopLen = target.length();
                ach.editDistance = 0;
                ach.level = 0;
                ach.skipRemoval = 0;
                ach.skipTransposition = 0;
                ach.skipRules = 0;
                ach.extraCost = 0;
                ach.cost = 0;
                ach.bofaLevel =0;
                ach.bofaPos = 0;
                ach.bofaCase = null;

                // The increments must be assigned before the tolerance and the traversal, because
                // canContinue and the cost arithmetic read them.
                assignIncrements();
                assignOperations(ach);
                            
                actualTolerance = getTolerance(target.length());

                // Each dictionary sets its own analyzer, validator and compound looping.
                setPosAnalyzer(ach, iDictCluster);
                if(spellerValidator!=null) ((SuggestionValidator)spellerValidator).open();
                
                CharacterBuffer aux = characterBufferPool.newBuffer();

                aux.clear();    // Empty word buffer for suggestions.
                // Start the traversal at the root node.
                Node fsa = iDict.getNet().first();
                enumWords(fsa, aux, ach);
                fsa.dispose();

                // The options object is returned to its pool after the walk, so no reference to it
                // may outlive this call.
                optionsPool.reclaim(ach.id);

                characterBufferPool.releaseBuffer(aux);
                if(spellerValidator!=null) ((SuggestionValidator)spellerValidator).close();
            }
        }
        
        // Filter suggestions
        if (!toldYa)
        {
            // Suggestions that any dictionary marks as not suggestible are nulled out before the
            // ranking.
            for (int d=0; d<iDictCluster.length; ++d)
                if (iDictCluster[d] != null)
                    this.verifyIsSuggestion(sgSet.sgsSet, sgSet.count, iDictCluster[d]);
        }

        return retResult();
    }
    
    
    protected void setPosAnalyzer(
      AppmWalkerOptions ach,
      Dictionary[] iDictCluster)
    throws DLTException
    {
        ach.posAnalyzer = POS_ANALYZER;
        spellerValidator = null;
        doCompoundLooping = false;

        String[] langArr = iDict.getLanguages();

        for (int i =0; i <langArr.length; i++)
        {
            String tok = langArr[i].toLowerCase();

            // indexOf > 0 requires "reform" after the first character, which a tag starting with
            // "de" always satisfies.
            if (tok.startsWith("de") && tok.indexOf("reform") > 0)
            {
                ach.posAnalyzer = DE_REFORMED_POS_ANALYZER;
                
                // For these languages a compound boundary costs as much as inserting a white
                // space.
                bofaInc=whtInc;

                break;
            }
            else if (tok.startsWith("en"))
            {
                ach.posAnalyzer = LOOSE_POS_ANALYZER;
                spellerValidator = new SuggestionValidator(iDictCluster, tok);
                // Compound looping is switched on for English only, as compounds need the
                // validator.
                doCompoundLooping = true;
                break;
            }
            else if (tok.startsWith("sv"))
            {
                ach.posAnalyzer = HYPHEN_APOSTROPHE_POS_ANALYZER;
                break;
            }
            else if (tok.startsWith("nl"))
            {
                ach.posAnalyzer = DE_REFORMED_POS_ANALYZER;
                
                bofaInc = whtInc;
                
                break;
            }
            else if (tok.startsWith("es"))
            {
            	ach.posAnalyzer = ES_POS_ANALYZER;
                break;
            }
        }

    }
    
    public static class PoolableMatchBuffer extends MatchBuffer implements Poolable
    {
        public int id=-1;
        public void reg4pool(int id, Pool pool)
        {
            this.id=id;
        }
    }

    static Class appmWalkerOptionsClass, poolableMatchBufferClass;
    /**
     * A missing class is turned into an error instead of a checked exception, because the pools
     * cannot be built without it.
     */
    static Class classForName(String className)
    {
        Class result=null;
        
        try
        {
            result = Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            NoClassDefFoundError error=new NoClassDefFoundError();
            error.initCause(ex);
            
            throw error;
        }
        
        return result;
    }
    
    /**
     * This constructor shares the given pools instead of creating its own, so the same pools may
     * serve several matchers.
     */
    public ApproximateMatcher(CharacterBufferPool cbPool, Pool optionsPool, Pool protoPool)
    {
        super(cbPool, optionsPool);
        matchBufferPool=protoPool;
    }
}
