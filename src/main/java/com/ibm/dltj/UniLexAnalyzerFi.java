/*
 * Analyses one dictionary-matched token by sorting each match into a whole-word, compound or
 * single-entry case. It collects the match glosses in a GlossStore and the compound split points
 * in positionSet. It then inserts the standalone glosses, an unknown word, or a group of
 * decompositions, forked when there are several. Hyphenated words are split at each '-' and every
 * part is looked up, glossed, guessed or marked unknown. The guesser reruns the lookup and learns
 * the outcome through hasSuggestion, which unknownWord clears while isGuessing is set. Both store
 * and positionSet are reset on each insertGlosses call, so they only ever hold one token's
 * results.
 */
package com.ibm.dltj;

import com.ibm.dltj.fst.MatchBuffer;
import com.ibm.dltj.gloss.BasicCutPasteGloss;
import com.ibm.dltj.gloss.CutPasteGloss;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.LemmaGenerator;
import com.ibm.dltj.gloss.MidGloss;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

class UniLexAnalyzerFi extends UniLexAnalyzerEu {

  static String getCopyright() {
    return "\n\n" +
           "(C) Copyright Example Lexicon Company 2003, 2007.\n\n";
  }

  /**
   * invalid match 
   */
  private final static int INVALID_MATCH=0;

  /**
   * the currently processed word is a standalone word 
   */
  private final static int STANDALONE_MATCH=1;

  /**
   * the currently processed word is a compounded word 
   */
  private final static int COMPOUND_MATCH=2;

  /**
   * the currently processed word is a deterministic standalone word
   */
  private final static int DETERMINISTIC_STANDALONE_MATCH=3;


  /**
   *  indicates whether the guesser found a suggestion 
   */
  private boolean hasSuggestion;

  /**
   *  indicates whether the guesser is running 
   */
  private boolean isGuessing;

  /**
   *  holds the gloss candidates for the decompounded word
   */
  private class GlossStore {
    /**
     * Glosses covering the whole word; null until the first add and reset to null by setup.
     */
    GlossCollection     standaloneCollection;
    /**
     * Indexed by [end offset of the part − 1][part length − 1], both relative to the token start,
     * so a part from 10 to 14 in a token at 10 lands in cell [3][3].
     */
    GlossCollection[][] compoundedCollection;
    
    GlossStore() {}
    
    /**
     * Must run before each token is gathered; the square size end − token start covers every end
     * offset and length a part inside the token can have.
     */
    public void setup(int size) {
      standaloneCollection    = null;
      compoundedCollection    = new GlossCollection[size][size];
    }
    
    /**
     * The cell is created lazily; a null gloss or one equal to a gloss already there is rejected
     * and false is returned.
     */
    public boolean addDecompoundedWord(int x, int y, MidGloss gloss) {
      if (compoundedCollection[x][y] == null)
        compoundedCollection[x][y] = new GlossCollection();
      return addMidGloss(compoundedCollection[x][y], gloss);
    }
    public boolean addStandaloneWord(MidGloss gloss) {
      if (standaloneCollection == null)
        standaloneCollection = new GlossCollection();
      return addMidGloss(standaloneCollection, gloss);

    } 
    /**
     * Unlike the MidGloss overload, this adds the gloss with no null or duplicate check.
     */
    public boolean addStandaloneWord(Gloss gloss) {
      if (standaloneCollection == null)
        standaloneCollection = new GlossCollection();
      return standaloneCollection.add(gloss);
    } 
    
    public boolean hasStandaloneWord() {
      return (
              standaloneCollection != null && 
              !standaloneCollection.isEmpty()
             );
    } 
    
    public GlossCollection getStandaloneWord() {
      return standaloneCollection;
    } 
    
    public GlossCollection getDecompoundedWord(int x, int y) {
      return compoundedCollection[x][y];
    } 
    
    private boolean addMidGloss(
      GlossCollection glossCollection,
      MidGloss gloss) {
      if (glossCollection == null) return false;
      if (acceptMidGloss(glossCollection, gloss)) return glossCollection.add(gloss);
      return false;
    } 

    /**
     * Linear scan that rejects null and any gloss equal to one already stored, so each collection
     * holds distinct MidGlosses.
     */
    private boolean acceptMidGloss(
      GlossCollection glossCollection, 
      MidGloss gloss) {
      if (gloss == null) return false;
      if (glossCollection.isEmpty()) return true;

      MidGloss otherGloss;
      Iterator itr = glossCollection.iterator();
      while (itr.hasNext()) {
        otherGloss = (MidGloss)itr.next();
        if (otherGloss.equals(gloss)) return false;
      }
      return true;
    } 

  } 

  /**
   *  this class holds a int matrix of positions 
   */
  private class IntMatrix {
    /**
     * Parallel arrays with one entry per compound part: the end offset used as the first store
     * index, and the length used as the second.
     */
    int[] pos;
    int[] len;

    public IntMatrix(int[] pos, int[] len) {
      this.pos    = pos;
      this.len    = len;
    }
    
    public boolean equals(Object o) {
      if (!(o instanceof IntMatrix)) return false;
      if (pos.length != len.length) return false;
      if (!Arrays.equals(pos, ((IntMatrix)o).pos)) return false;
      if (!Arrays.equals(len, ((IntMatrix)o).len)) return false;
      return true;
    }
    
    public int hashCode() {
      int result = 1;
      for (int i = 0; i < pos.length; i++) result = 17 * result + pos[i];
      for (int i = 0; i < len.length; i++) result = 31 * result + len[i];
      return result;
    } 

  } 

  /** 
   *  this class compares two int matrices - largest comes first
   */
  protected class IntMatrixComparator implements Comparator {

    /**
     * Orders by len element by element with larger lengths first, then puts the longer array
     * first; {5,2} against {3,4} gives 3 − 5 = −2, so {5,2} sorts first. Because pos is ignored, a
     * TreeSet built on this treats two splits with the same length sequence as one.
     */
    public int compare(Object o1, Object o2) {
      if ((o1 instanceof IntMatrix) && (o2 instanceof IntMatrix)) {
        IntMatrix m1 = (IntMatrix)o1;
        IntMatrix m2 = (IntMatrix)o2;
        for (int i=0; i < m1.len.length && i < m2.len.length; i++) {
          if (m1.len[i] != m2.len[i]) return m2.len[i] - m1.len[i];
        }
        return (m1.len.length == m2.len.length)
               ? 0
               : m2.len.length - m1.len.length;
      }
      throw new ClassCastException();
    } 
    
  }
  
  private GlossStore store = new GlossStore();
  
  /**
   * Holds one candidate split per distinct length sequence, iterated from largest parts to
   * smallest.
   */
  private Set positionSet = new TreeSet (new IntMatrixComparator());


  /**
   * Constructor
   */
  public UniLexAnalyzerFi(String languageCode) throws DLTException {
    super(languageCode);
  }


  /**
   *  decompounds words and inserts the glosses
   */
  protected void insertGlosses(int currentTokenIndex) {
    // find and mark entries in the buffer
    int end        = morphoSyntax.matches.getMaxIndex();
    int numMatches = morphoSyntax.matches.getNumMatches();
    int[] matches  = new int[numMatches];
    int match;
    int matchBegin;
    int matchEnd;
    int numWords;

    // Must precede the gathering loops so that results from the previous token are dropped.
    store.setup(end - currentTokenIndex);
    positionSet.clear();
    
    // check for standalone word and word boundaries
    for (match = 0; match < numMatches; match++) {
      matchBegin = morphoSyntax.matches.getMatchStart(match);
      matchEnd = morphoSyntax.matches.getMatchEnd(match);

      // A match with no entries is left as INVALID_MATCH, the array's default of 0.
      if (matchBegin == matchEnd) {
        // the entry starts at the current tokenposition - no match found

      } else if (matchBegin+1 == matchEnd && morphoSyntax.matches.index[matchEnd-1] == Integer.MIN_VALUE) {
        // entries with only the region - these create a standalone word

        matches[match] = DETERMINISTIC_STANDALONE_MATCH;

      } else if ((morphoSyntax.matches.index[matchEnd-1] >= end) &&
                  (UniMorphoSyntaxFi.isWordEnd((GlossCollection)morphoSyntax.matches.gloss[matchEnd-1]))) {
        // the entry ends at the end of the word - potential word store (standalone or compounded)

        matches[match] = STANDALONE_MATCH;
        
        // Scans all but the last two entries; any boundary gloss that does not sit at the word end
        // turns the whole-word match into a compound.
        for (int i = matchBegin; i < matchEnd-2; i++) {
          if ((morphoSyntax.matches.index[i] != end) && 
              (UniMorphoSyntaxFi.isWordBoundary((GlossCollection)morphoSyntax.matches.gloss[i]))) {
            matches[match] = COMPOUND_MATCH;
            break;
          }
        }
      }
    }
    
    // store decompounded words if they exist, otherwise store standalone words
    for (match = 0; match < numMatches; match++) {
    
      // Each match is handled only after all have been classified, so store and positionSet are
      // complete before insertion.
      if (matches[match] != INVALID_MATCH) {
        matchBegin = morphoSyntax.matches.getMatchStart(match);
        matchEnd = morphoSyntax.matches.getMatchEnd(match);

        switch(matches[match]) {
    
          case STANDALONE_MATCH:
            gatherStandaloneWord(morphoSyntax.matches, currentTokenIndex, matchBegin, matchEnd);
            break;
    
          case COMPOUND_MATCH:
            gatherDecompoundedWords(morphoSyntax.matches, currentTokenIndex, matchBegin, matchEnd);
            break;
    
          case DETERMINISTIC_STANDALONE_MATCH:
            gatherDeterministicStandaloneWord(morphoSyntax.matches, currentTokenIndex, matchBegin, matchEnd);
            break;
    
        }    
      }
    }
    
    // check for compounded words and set glosses accordingly
    if (store.hasStandaloneWord()) {
      
      insertParsedGloss(currentTokenIndex , end, store.getStandaloneWord());
 
    } else {
      if (positionSet.isEmpty()) {
        // Reached when no match produced a gloss or a split.
        unknownWord(currentTokenIndex);
        
      } else {
        startDecompGroup(currentTokenIndex, end);
        boolean isMultiple = (positionSet.size() > 1);
        boolean first = true;
        IntMatrix matrix;
        int actIndex;
        Iterator itr = positionSet.iterator();
        // hint bit 8 suppresses the alternative decompositions
        boolean suppress = ((hints & 8) == 8);
        numWords = 0;
    
        // With several splits the first opens a fork and each later one joins it, so they become
        // alternatives.
        while (itr.hasNext()) {
          matrix = (IntMatrix)itr.next();
          if (isMultiple && !suppress) {
            if (first) {
              fork();
              first = false;
            } else {
              addToFork();
            }
          }
    
          actIndex = currentTokenIndex;
    
          // Each part runs from the end of the previous part to one past its stored end offset;
          // its glosses come from the matching store cell.
          for (int index = 0; index < matrix.pos.length; index++) {
            insertParsedGloss(
              actIndex, 
              currentTokenIndex + matrix.pos[index] + 1, 
              store.getDecompoundedWord(matrix.pos[index], matrix.len[index]));
            actIndex = currentTokenIndex + matrix.pos[index] + 1;
          }
    
          // Counts inserted decompositions, which is 1 when suppressed and otherwise the size of
          // positionSet.
          numWords++;
          if (suppress) break;
        }
    
        closeDecompGroup(numWords);
      }
    }
  } 
   

  /**
   *  finds all possible positions of words
   */
  protected void gatherDecompoundedWords(MatchBuffer b, int currentTokenIndex, 
                                         int matchBegin, int matchEnd) {
    // find and mark entries in the buffer
    int currIndex, prevIndex;
    FeatureSetGloss fgloss;
    LemmaGenerator  lgloss;
    int             wordIndex  = 0;
    int[]           posIndex   = new int[matchEnd-matchBegin];
    int[]           lenIndex   = new int[matchEnd-matchBegin];
    GlossListElement actItem   = null;
    MidGloss    gloss          = null;
    
    // build valid index array
    prevIndex = currentTokenIndex;
    // Split points are boundary entries plus the final entry when it marks a word end.
    for (int i = matchBegin; i < matchEnd; i++) {
      if ((UniMorphoSyntaxFi.isWordBoundary((GlossCollection)morphoSyntax.matches.gloss[i])) ||
          ((UniMorphoSyntaxFi.isWordEnd((GlossCollection)morphoSyntax.matches.gloss[i])) && (i == matchEnd-1))) {
        
        currIndex = b.index[i];
        // Walks back from the split entry to the first gloss carrying a MidGloss with a non-zero
        // POS and a BasicCutPasteGloss lemma; only the first such gloss per split is used.
        for (int j = i; j >= matchBegin; j--) {
          // Stops once a part has been recorded for this split point, and also when an entry ends
          // where the previous part ended, so empty parts are skipped.
          if (prevIndex == currIndex) break;
          for (actItem = ((GlossCollection)b.gloss[j]).getFirst(); 
               actItem != null; 
               actItem = actItem.next) {   
          
            if ((actItem.gloss instanceof MidGloss) && 
                (fgloss     = ((MidGloss)actItem.gloss).getFeatureGloss()) != null && 
                (lgloss     = ((MidGloss)actItem.gloss).getLemmaGloss()) != null &&
                (fgloss.getPOS() != 0) &&
                (lgloss instanceof BasicCutPasteGloss)) {
              // The lemma is dropped when the part is shorter than the lemma rule's minimum source
              // length, leaving a feature-only gloss.
              if (((BasicCutPasteGloss)lgloss).getMinSourceLength() > (currIndex - prevIndex)) lgloss = null;
              // The cut grows by the characters between entry j and the part end: part end 14,
              // entry at 12 and cut 1 give a cut of 3.
              if (lgloss != null) lgloss = new CutPasteGloss(((BasicCutPasteGloss)lgloss).getValue(), 
                                                             (currIndex - b.index[j]) + ((BasicCutPasteGloss)lgloss).getCut(),
                                                             ((BasicCutPasteGloss)lgloss).getConv(), 
                                                             ((BasicCutPasteGloss)lgloss).getOptions());
              // save the gloss
              gloss = null;
              try {
                // If construction throws, gloss stays null and the store rejects it, but the split
                // position is still recorded below.
                gloss = (lgloss == null) ?
                        new MidGloss(new Gloss[] {fgloss})        :
                        new MidGloss(new Gloss[] {(Gloss)lgloss, fgloss});
              } catch (DLTException ex) {}
              
              if (prevIndex > currIndex) throw new IllegalArgumentException();
              
              store.addDecompoundedWord(currIndex-currentTokenIndex-1,  // end
                                        currIndex-prevIndex-1,     // len
                                        gloss);
              posIndex[wordIndex] = currIndex-currentTokenIndex-1;
              lenIndex[wordIndex] = currIndex-prevIndex-1;
              wordIndex++;
              prevIndex = currIndex;
              
              // Leaves only the gloss loop; the next pass of the j loop exits at once because
              // prevIndex now equals currIndex.
              break;
            }
          }
        }
      }
    }
    
    // Trims the arrays to the number of parts found so that equal splits compare equal.
    int[] tmpPosIndex = new int[wordIndex];
    int[] tmpLenIndex = new int[wordIndex];
    System.arraycopy(posIndex, 0, tmpPosIndex, 0, wordIndex);
    System.arraycopy(lenIndex, 0, tmpLenIndex, 0, wordIndex);
    
    positionSet.add(new IntMatrix(tmpPosIndex, tmpLenIndex));
    
  } 


  /**
   *  stores a standalone word
   */
  protected void gatherStandaloneWord(MatchBuffer b, int currentTokenIndex, 
                                      int matchBegin, int matchEnd) {
    int prevIndex;
    FeatureSetGloss fgloss;
    LemmaGenerator  lgloss;
    GlossListElement actItem  = null;
    MidGloss    gloss         = null;
    
    // The part end for the whole word is the index of the match's last entry.
    prevIndex = b.index[matchEnd-1];
    // Scans from the last entry backwards and stores only the first qualifying gloss, then
    // returns.
    for (int i = matchEnd-1; i >= matchBegin; i--) {
      for (actItem = ((GlossCollection)b.gloss[i]).getFirst(); 
           actItem != null; 
           actItem = actItem.next) {   
          
        if ((actItem.gloss instanceof MidGloss) && 
            (fgloss = ((MidGloss)actItem.gloss).getFeatureGloss()) != null && 
            (lgloss = ((MidGloss)actItem.gloss).getLemmaGloss())   != null &&
            (fgloss.getPOS() != 0) &&
            (lgloss instanceof BasicCutPasteGloss)) {
        
          // Here the minimum length is checked against the whole word, measured from the token
          // start.
          if (((BasicCutPasteGloss)lgloss).getMinSourceLength() > (prevIndex - currentTokenIndex)) lgloss = null;
          if (lgloss != null) lgloss = new CutPasteGloss(((BasicCutPasteGloss)lgloss).getValue(), 
                                                            (prevIndex - b.index[i]) + ((BasicCutPasteGloss)lgloss).getCut(),
                                                            ((BasicCutPasteGloss)lgloss).getConv(), 
                                                            ((BasicCutPasteGloss)lgloss).getOptions());
          gloss = null;
          try {
            gloss =  (lgloss == null) ?
                     new MidGloss(new Gloss[] {fgloss})        :
                     new MidGloss(new Gloss[] {(Gloss)lgloss, fgloss});
          } catch (DLTException ex) {}  
          
          if (currentTokenIndex > prevIndex) throw new IllegalArgumentException();
          store.addStandaloneWord(gloss);

          return;
        }
      }
    }
  } 


  /**
   *  stores a standalone word independent of the various gloss sets
   */
  protected void gatherDeterministicStandaloneWord(MatchBuffer b, int currentTokenIndex, 
                                                   int matchBegin, int matchEnd) {

    GlossListElement actItem  = null;
    
    // Only single-entry matches are handled; any other span is ignored.
    if (matchBegin + 1 != matchEnd) return;

    for (actItem = ((GlossCollection)b.gloss[matchEnd-1]).getFirst(); 
         actItem != null; 
         actItem = actItem.next) {
          
      // Every gloss of the entry is copied as it stands, without the POS, lemma or duplicate
      // checks used elsewhere.
      store.addStandaloneWord(actItem.gloss);
    }
    
  } 


  /**
   *  no decomposition is done here
   */
  protected int decompose(int hyphenStart, int hyphenEnd) {
    // Returns 0 and does nothing, so no decomposition happens on this path.
    return 0;
  }
  
  
  /**
   *  guesses a word scanning all word parts
   */
  protected boolean guesser(int nounOrAdj, int wordStart, int wordEnd) {
    int currentParserPosition;
   
    // The dictionary position is saved because the lookup below moves it, and it is restored
    // before returning.
    currentParserPosition = dictPos.dictIdx;
    hasSuggestion         = false;
    isGuessing            = true;
    
    // Only code 202 triggers a lookup; any other value returns false.
    if (nounOrAdj == 202) {
      lwrCseIterator.setIndex(wordStart);
      dictPos.dictIdx = 0;
      morphoSyntax.dictLookup(lwrCseIterator, dictPos);
    
      // A suggestion exists only when the lookup reaches exactly wordEnd; insertGlosses can still
      // clear it through unknownWord.
      if (wordEnd == morphoSyntax.matches.getMaxIndex()) {
        hasSuggestion = true;
        insertGlosses(wordStart);
      }
    }
    
    dictPos.dictIdx = currentParserPosition;
    // Clears the matches so that the caller's next lookup starts empty.
    morphoSyntax.matches.clear();
    isGuessing = false;

    return hasSuggestion;
  } 
  
  
  /**
   *  decomposes the hyphen word scanning all words between hyphens
   */
  protected int decomposeHyphenWord(int hyphenStart, int hyphenEnd, int typeOfNumber) { 
    // Iterator position and dictionary position are saved here and restored at the end, so callers
    // see them unchanged.
    int actualPos         = characterIterator.getIndex();
    int lastPos           = hyphenStart;
    int currentParserPosition = dictPos.dictIdx;
    char c;
    int index;
    int longestMatchEnd;
    
    for (index = hyphenStart ; index < hyphenEnd; index++) {
      c = characterIterator.setIndex(index);

      switch(c) {
        case '-' :
          // Looks up the segment from the last hyphen, or the start, up to this hyphen.
          characterIterator.setIndex(lastPos);
          dictPos.dictIdx = 0;
          morphoSyntax.dictLookup(characterIterator, dictPos);
      
          longestMatchEnd = morphoSyntax.matches.getMaxIndex();
          // Only a match ending exactly at the hyphen is glossed; types 201 and 203 skip guessing.
          if (longestMatchEnd == index) {
            characterIterator.setIndex(longestMatchEnd);
            insertGlosses(lastPos);
          } else if ((typeOfNumber == 201) || 
                                    (typeOfNumber == 203)) {
            insertUnknownWord(lastPos, index, typeOfNumber);
          } else if (!guesser(202, lastPos, index)) {
            insertUnknownWord(lastPos, index, typeOfNumber);
          }
      
          // insert the '-'
          insertPunctuation(index, index + 1, 65535, c);
      
          // The next segment starts just after the hyphen.
          lastPos = index + 1;
        
          morphoSyntax.matches.clear();
          break;
          
      }
    }
    
    // Handles the text after the last hyphen, or the whole range when it contains no hyphen.
    if (lastPos < hyphenEnd) {
      characterIterator.setIndex(lastPos);
      dictPos.dictIdx = 0;
      morphoSyntax.dictLookup(characterIterator, dictPos);
      
      longestMatchEnd = morphoSyntax.matches.getMaxIndex();
      if (longestMatchEnd == hyphenEnd) {
        characterIterator.setIndex(longestMatchEnd);
        insertGlosses(lastPos);
      } else if ((typeOfNumber == 201) || 
                                 (typeOfNumber == 203)) {
        insertUnknownWord(lastPos, hyphenEnd, typeOfNumber);
      } else if (!guesser(202, lastPos, hyphenEnd)) {
        insertUnknownWord(lastPos, hyphenEnd, typeOfNumber);
      }
    }
    
    characterIterator.setIndex(actualPos);
    dictPos.dictIdx = currentParserPosition;
    morphoSyntax.matches.clear();

    // Always returns 1, whatever the segments produced.
    return 1;
  } 


  /**
   *  saves an unknown word as glossed till end of input
   */
  private void unknownWord(int wordStart) {
    int end;
    // While guessing, nothing is inserted; the guesser only learns that no suggestion exists.
    if (isGuessing) {
      hasSuggestion = false;
    } else {
      // The unknown span ends at the iterator's current index, and the break iterator supplies its
      // rule status; the iterator is then put back at that end.
      end = characterIterator.getIndex();
      characterIterator.setIndex(wordStart);
      breakIterator.next();
      insertUnknown(wordStart, end, breakIterator.getRuleStatus());
      characterIterator.setIndex(end);
    }
  } 

}
