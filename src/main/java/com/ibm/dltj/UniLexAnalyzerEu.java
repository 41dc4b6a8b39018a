package com.ibm.dltj;

import com.ibm.dltj.data.ConstraintCodeMapFactory;
import com.ibm.dltj.fst.MultiNet;
import com.ibm.dltj.gloss.CaseGloss;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.parser.ParsingStream;
import com.ibm.dltj.parser.RBBICategory;
import com.ibm.dltj.util.Guesser;
import com.ibm.dltj.util.LowercasingCharacterIterator;
import com.ibm.dltj.util.PunctNormalizingCharacterIterator;
import com.ibm.dltj.util.ReverseCharacterIterator;
import com.ibm.dltj.util.TitlecasingCharacterIterator;
import com.ibm.icu.lang.UCharacter;

import java.text.CharacterIterator;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class UniLexAnalyzerEu
    extends UniLexAnalyzer{

    /**
     * Decompose segments of text using a dictionary-based decomposer. (Basically a wrapper
     * for decomposer.decompose(..)).
     * 
     * @param iterator the text to decompose
     * @param startIndex position in text to start
     * @param endIndex position in text one after the end of text segment to decompose.
     * @return The number of decompositions found, 0 if the text could not be decomposed.
     */
    protected int decompose(CharacterIterator iterator, int startIndex, int endIndex) {
        // The caller's iterator position is saved here and put back after each dictionary pass, so
        // the main state machine resumes where it was whatever the decomposer moves.
        int saveIndex = characterIterator.getIndex();

        CharacterIterator ci= iterator;
        // Punctuation is checked on characterIterator even when a case-mapped iterator is passed
        // in; a normalizing wrapper is only built when the range actually holds punctuation.
        if(PunctNormalizingCharacterIterator.hasPunctuation(characterIterator,  startIndex, endIndex))
            ci= new PunctNormalizingCharacterIterator(iterator);

        // One reset before all dictionaries, so decompositions found in every dictionary
        // accumulate into a single group that close() writes out once.
        decomposer.reset();

        for(int i= 0; i < morphoSyntax.dictionaries.length; i++){
            Dictionary dict= morphoSyntax.dictionaries[i];

            // Null slots in the dictionary array are skipped, so a sparse array is allowed.
            if(dict != null){
                decomposer.decompose(startIndex, endIndex, ci, dict.fsa);
                characterIterator.setIndex(saveIndex);
            }
        }

        // close() must follow the loop; it writes the pending single decomposition and closes the
        // group, and numDecomp() is read afterwards so the count covers all dictionaries.
        decomposer.close();

        return decomposer.numDecomp();
    }

  /**
   * Constructor.
   * @param locale string identifying initial locale
   * @throws DLTException 
   */
    UniLexAnalyzerEu(String locale) throws DLTException{
        super(locale);


        this.localeStr= locale;

        decompFlags= 0;

        // Only the first two characters, lowercased, select the language; a locale shorter than
        // two characters yields a shorter string that matches none of the codes below.
        String lang= locale.substring(0, Math.min(2, locale.length())).toLowerCase();

        // Bit 1 of decompFlags marks a compounding language; guesser() also uses it to allow
        // out-of-vocabulary lookup of capitalized words that are not first in a sentence.
        if(    lang.equals("de")
            || lang.equals("nl")
            || lang.equals("nb")
            || lang.equals("nn")
            || lang.equals("sv")
            || lang.equals("da")
            || lang.equals("fi")
            || lang.equals("ko")
            || lang.equals("af")
            || lang.equals("he"))
            decompFlags|= 1;    // language allows decomposition

        // These two languages filter decompositions by constraint codes from a per-language map;
        // all others use the plain decomposer.
        if(lang.equals("ko") || lang.equals("he")){
            decomposer= new BOFAFilteringDecomposer(this);
            ((BOFAFilteringDecomposer)decomposer).addFilter(new ConstraintCodeComponentFilter(ConstraintCodeMapFactory.getInstance().createConstraintMap(lang)));
        } else
            decomposer= new BOFADecomposer(this);
    }

  /** Copyright statement. */
  static String getCopyright(){
    return ("\n\n" + "(C) Copyright IBM Corp. 2003, 2007.\n\n");
  }

  /** Decomposer used for splitting compound words. */
  protected Decomposer    decomposer;

  /** Rule based or transliterating guesser, or null if none applies. */
  protected Guesser     ruleGuesser= null;

  /** Current dictionary lookup position. */
  DictLookupPos       dictPos= new DictLookupPos();

  // state machine constants
  /**
   * State machine: Zero state.
   */
  static final int STATE_ZERO=                        0;
  
  /**
   * State machine: Awaiting input.
   */
  static final int STATE_AWAIT =                      1;  // re-reads the current character
  
  /**
   * State machine: Have one input.
   */
  static final int STATE_HAVE =                       2;  // have an input
  
  /**
   * State machine: Ready for dictionary lookup.
   */
  static final int STATE_READY_FOR_LOOKUP =           3;  // ready for trying a dictionary lookup.
  
  /**
   * State machine: Ready for regular expression processing.
   */
  static final int STATE_READY_FOR_REGEXP =           4;  // ready for trying regexp lookup
  
  /**
   * State machine: Ready for standalone regular expression processing.
   */
  static final int STATE_READY_FOR_REGEXP_STANDALONE= 5;  // ready for trying regexp lookup, stand alone: don't go in a loop.
  
  /**
   * State machine: End state.
   */
  static final int STATE_END=                         255;

  /** First line break character seen; used to detect paragraph breaks. */
  int crlf;

  int state;

  int startIndex;
  int brPos;

  LowercasingCharacterIterator lwrCseIterator;
  ReverseCharacterIterator lwrCseRevCharIterator;
  TitlecasingCharacterIterator titleCseIterator;

  /** Processing mode of the morpho syntax. */
  protected int     processingMode;
  
  /** No rule status has been obtained yet. */
  private static final int  NOT_GET_RBBI_STATE= -1;

  /** Rule status of the current word as returned by the break iterator. */
  private int               exp_cls= NOT_GET_RBBI_STATE;

  /** Set when a dictionary match was found only in an incorrect case form. */
  private boolean hasIncorrectCaseMatch= false;
  
  /** Returns the rule status of the current word. */
  protected int getRBBIState(){
      return exp_cls;
  }
  
  /**
   * Do input text processing.
   * @param iterator 
   * @return the parsing stream
   * @throws DLTException 
   */
    public ParsingStream doProcessText(CharacterIterator iterator) throws DLTException{
        /* process text by breaking into words using
       an appropriate rule-based BreakIterator
       and doing a lookup or a decomposition on each word
     */
    int cl, ct;

    char c;

    // Mode, guesser and case iterators are rebuilt on every call, so a change to the morpho syntax
    // between calls takes effect here.
    processingMode= morphoSyntax.getProcessingMode();
    ruleGuesser= UniLexAnalyzerEu.getGuesser(morphoSyntax, localeStr, transliteratorRuleFile);
    // Create the three extra character iterators
    lwrCseIterator= new LowercasingCharacterIterator(characterIterator);
    titleCseIterator= new TitlecasingCharacterIterator(characterIterator);
    // The reverse iterator wraps the lowercasing one, so suffix lookups in the out-of-vocabulary
    // dictionaries see lowercased text read backwards.
    lwrCseRevCharIterator= new ReverseCharacterIterator(lwrCseIterator);

    breakIterator.setText(characterIterator);

    // Reset per text so the first line break seen in this text decides which character counts as a
    // paragraph break.
    crlf= 0;
    c= characterIterator.current();
    // The first character is classified before the loop because the loop starts in STATE_HAVE,
    // which uses c and ct without reading.
    ct= UCharacter.getType(c);

    // begin by examining the current character
    state= STATE_HAVE;

    mainLoop:
    while(state != STATE_END){
        // Per-word state is cleared on every pass so a rule status or case mismatch from the
        // previous word never leaks into the next.
        exp_cls= NOT_GET_RBBI_STATE;
        hasIncorrectCaseMatch= false;
        brPos= -1;

      switch(state){
      case STATE_AWAIT:
        c= characterIterator.current();
        ct= UCharacter.getType(c);

        // NOTE: fall-thru
      case STATE_HAVE:    // have a character, haven't called next()
        ///////////// ProcessText INITIAL state //////////////
        state= STATE_AWAIT;

        switch(ct){
        case Character.UNASSIGNED:
            if(c == '\uffff'){
                state= STATE_END;
                continue;
            }
            break;
        case Character.SPACE_SEPARATOR:
          characterIterator.next();
          continue;
        case Character.CONTROL:
        case Character.FORMAT:
          // Control and format characters other than CR and LF are skipped like spaces; CR and LF
          // fall through to the line break handling.
          if(c != '\r' && c != '\n'){
            characterIterator.next();
            continue;
          }
          // **** notice the flow here ****
        case Character.LINE_SEPARATOR:
          // ignore newline formatting.
          // wait until we know how the second line begins to determine
          // if we have a paragraph format change.
          if(crlf == 0){
            crlf= c;
          }

          // Two consecutive crlf characters mark a paragraph at the second one; e.g. "a\n\nb"
          // marks a paragraph at the index of the second '\n'.
          if(c == crlf){
            boolean first= true;

            while(true){
              c= characterIterator.next();

              // Only the first immediate repeat marks a paragraph; further repeats and following
              // blanks are skipped without marking again.
              if(first && c == crlf){
                markParagraph(characterIterator.getIndex() - 1);

                first= false;
                continue;
              }

              ct= UCharacter.getType(c);

              // Tabs, spaces, '\n' and line or paragraph separators are consumed; the first other
              // character is rechecked in STATE_HAVE without advancing.
              if(c != '\n' && c != '\t' && c != ' ' && ct != Character.LINE_SEPARATOR && ct != Character.PARAGRAPH_SEPARATOR){
                if(c == '\uffff'){
                  state= STATE_END;
                } else{
                  state= STATE_HAVE;
                }
                continue mainLoop;
              }
            }
          }

          // A line break that is not the remembered crlf character (e.g. '\n' after '\r') is just
          // skipped.
          characterIterator.next();
          continue;
        case Character.PARAGRAPH_SEPARATOR:
          markParagraph(characterIterator.getIndex());

          characterIterator.next();
          continue;
        default:
          break;
        }

        // this is the start of the input
        startIndex= characterIterator.getIndex();

        // Each new word starts the dictionary scan from the first dictionary with an empty match
        // list.
        dictPos.dictIdx= 0;
        morphoSyntax.matches.clear();

        state= STATE_READY_FOR_LOOKUP;

        // NOTE: fall-thru
      case STATE_READY_FOR_LOOKUP:
        ///////////// ProcessText DICT lookup state //////////////
        if(tryCseSensitiveLookup()){
          // The longest match end decides what follows the match: a break, more word characters,
          // or punctuation.
          int substrEndIndex= morphoSyntax.matches.getMaxIndex();

          characterIterator.setIndex(substrEndIndex);
          c= characterIterator.current();
          ct= UCharacter.getType(c);

          cl= UCharacterCategoryMask.UMASK(ct);

          // Match ends at a space, control or the end of text, so it is a complete word unless
          // hints bit 0x10 asks for decomposition of compositional entries.
          if((cl&UCharacterCategoryMask.sp_ctrl) != 0 || c == '\uffff'){
            if((hints&0x10) != 0 && checkComposabilityFlag()){
              state= STATE_READY_FOR_REGEXP_STANDALONE;
            } else{
              insertGlosses(startIndex);
              state= STATE_HAVE;
            }
          } else if((cl&UCharacterCategoryMask.alnum) != 0 || c == '-' || c == '\''){
            // the string matched the dictionary but it may have merely matched a prefix.
            // restore characterIterator to the start of the word, so we can use breakIterator.next() to get the
            // break position of the word later.
            characterIterator.setIndex(startIndex);
            // With cmPolicy 1 the lookup resumes in the next dictionary, so a longer match may
            // still be found; otherwise the word goes to break iterator processing.
            if(morphoSyntax.cmPolicy == 1 && dictPos.dictIdx < morphoSyntax.dictionaries.length){
                state= STATE_READY_FOR_LOOKUP;
            }else{
                state= STATE_READY_FOR_REGEXP;
            }
          } else if((cl&UCharacterCategoryMask.punct) != 0){
            char punct= c;

            c= characterIterator.next();
            ct= UCharacter.getType(c);

            cl= UCharacterCategoryMask.UMASK(ct);

            // Only . , ? ! followed by a space or control are split off as sentence punctuation
            // after the glosses; other punctuation defers to the break iterator.
            if((cl&UCharacterCategoryMask.sp_ctrl) != 0 && (punct == '.' || punct == ',' || punct == '?' || punct == '!')){
              insertGlosses(startIndex);
              insertPunctuation(substrEndIndex, 1 + substrEndIndex, 65535, punct);
              state= STATE_HAVE;
            } else if(c == '\uffff'){    // e.g. xyz!
              insertGlosses(startIndex);
              insertPunctuation(substrEndIndex, 1 + substrEndIndex, 65535, punct);
              state= STATE_END;
            } else{
              state= STATE_READY_FOR_REGEXP;
            }
          } else{
            // Any other character after the match (e.g. a symbol) ends the word at the match;
            // processing resumes by re-reading that character.
            insertGlosses(startIndex);

            state= STATE_AWAIT;
          }

          continue;
        }

        // No dictionary match falls through to the break iterator processing after the switch.
        break;
      case STATE_READY_FOR_REGEXP:
        break;
      case STATE_READY_FOR_REGEXP_STANDALONE:
        ///////////// ProcessText stand alone unknown word state //////////////
        state= STATE_AWAIT;
        // The break iterator is positioned from characterIterator, so the word start must be
        // restored before next().
        characterIterator.setIndex(startIndex);

        brPos= breakIterator.next();
        exp_cls= breakIterator.getRuleStatus();

        // A negative break position means the break iterator found none; one character is emitted
        // as unknown so the loop always advances.
        if(brPos < 0){
          insertUnknown(startIndex, startIndex + 1, 0);
          characterIterator.next();
          continue;
        }

        // Rule statuses 100 and 206 are accepted in addition to word statuses so that mixed-case
        // words are also tried for splitting and decomposition.
        if(RBBICategory.isWord(exp_cls) || exp_cls == 100 || exp_cls == 206){
          // Hints bit 2 disables hyphen splitting; a word whose only match was in the wrong case
          // is not split either.
          if((hints&2) != 2 && isHyphenWord(startIndex, brPos, exp_cls) &&
                  !hasIncorrectCaseMatch){
              // Found a hyphen word, try to split by hyphen.
              m_pLPS.startGroup(startIndex, brPos, 4);    // the hyphen word group
              decomposeHyphenWord(startIndex, brPos, exp_cls);
              m_pLPS.closeGroup(1);

              characterIterator.setIndex(brPos);
              continue;
          }

          // Hints bit 1 enables compound decomposition; the original text is tried first, then
          // case-mapped forms.
          if((hints&1) != 0){
            if(decompose(characterIterator, startIndex, brPos) > 0){
                characterIterator.setIndex(brPos);
                continue;
            }else if ((!hasIncorrectCaseMatch) && tryOtherCseDecomp(exp_cls, startIndex, brPos)){
                characterIterator.setIndex(brPos);
                continue;
            }
          }
        }

        insertUnknown(startIndex, brPos, exp_cls);

        c= characterIterator.setIndex(brPos);
        ct= UCharacter.getType(c);
        // c holds the character at the break position, so end of text detected there ends the
        // loop.
        if(c == '\uffff'){
          state= STATE_END;
          continue;
        }

        state= STATE_HAVE;
        continue;
      // Unknown states skip one character so the loop cannot stall.
      default:
        state= STATE_AWAIT;
        characterIterator.next();
        continue;
      } // switch end

      ///////////// ProcessText use/try unknown word state //////////////
      state= STATE_AWAIT;
      characterIterator.setIndex(startIndex);

      brPos= breakIterator.next();
      exp_cls= breakIterator.getRuleStatus();

      if(brPos < 0){    // no break position found
        insertUnknown(startIndex, startIndex + 1, 0);
        characterIterator.next();
        continue;
      }

      // Here we check the mode for Case sensitive strict match.
      if(hasIncorrectCaseMatch){
          // Reset if the word reaches beyond the incorrect case match.
        if(morphoSyntax.matches.getNumMatches() > 0 && brPos > morphoSyntax.matches.getMaxIndex()){
            hasIncorrectCaseMatch= false;
        }
        // clear the unuseful matches/glosses
        morphoSyntax.matches.clear();
      }

      if(morphoSyntax.matches.getNumMatches() > 0){    // some lookups succeeded
        int substrEndIndex= morphoSyntax.matches.getMaxIndex();

        // if the max substring matched ends at the break position, or one period after it,
        // hand it off; else, try a dictionary lookup on the break string
        if(substrEndIndex == brPos || substrEndIndex - brPos == 1 && characterIterator.current() == '.'){
          insertGlosses(startIndex);
          characterIterator.setIndex(substrEndIndex);
          continue;
        } else if(substrEndIndex > brPos){
          characterIterator.setIndex(startIndex);

          GlossCollection dictLookupWord= null;

          if((dictLookupWord= morphoSyntax.dictLookupWord(characterIterator, brPos - startIndex)) != null){
            // hand off the best one and move on the next 
            insertParsedGloss(startIndex, brPos, dictLookupWord);

            characterIterator.setIndex(brPos);
            continue;
          }
        }
      }

      if(RBBICategory.isWord(exp_cls) || exp_cls == 100 || exp_cls == 206){
        // tryLwrcseLookup returns 1 when glosses were inserted, 0 when the match is compositional
        // and must be decomposed, -1 when nothing was found.
        int flag= tryLwrcseLookup(exp_cls, startIndex, brPos);

        if(flag == 1){
            characterIterator.setIndex(brPos);
            continue;
        } else if(flag == 0){
          state= STATE_READY_FOR_REGEXP_STANDALONE;
          continue;
        }

        if((hints&1) != 0){
          if(decompose(characterIterator, startIndex, brPos) > 0){
              characterIterator.setIndex(brPos);
              continue;
          }else if ((!hasIncorrectCaseMatch) && tryOtherCseDecomp(exp_cls, startIndex, brPos)){
                characterIterator.setIndex(brPos);
                continue;
          }
        }

        // Guessing runs only after lookup and decomposition failed, so guessed glosses never
        // replace dictionary results.
        if(guesser(exp_cls, startIndex, brPos)){
            characterIterator.setIndex(brPos);
            continue;
        }
      }

      // Word-like tokens that no step could analyze are split at hyphens or emitted as one unknown
      // word.
      if(RBBICategory.isWordLike(exp_cls)){
          if((hints&2) != 2 && isHyphenWord(startIndex, brPos, exp_cls) &&
                  !hasIncorrectCaseMatch){
              // Found a hyphen word, try to split by hyphen.
              m_pLPS.startGroup(startIndex, brPos, 4);    // the hyphen word group
              decomposeHyphenWord(startIndex, brPos, exp_cls);
              m_pLPS.closeGroup(1);

              characterIterator.setIndex(brPos);
              continue;
          }

          insertUnknownWord(startIndex, brPos, exp_cls);

          // set the position back to end of unknown word
          characterIterator.setIndex(brPos);
          continue;
      }

      // if we get here, then we have only some kind of punctuation or symbol;
      characterIterator.setIndex(brPos);
      // Punctuation uses c from before the break, i.e. the character at the start of the token.
      if(RBBICategory.isPunctuation(exp_cls)){
          insertPunctuation(startIndex, brPos, 65535, c);
          continue;
      }

      c= characterIterator.current();
      ct= UCharacter.getType(c);

      // For rule status 205 a period right after the token is emitted as a separate punctuation
      // element with tag 32766, and the unknown range still includes it.
      if(exp_cls == 205)
        {
          if(c == '.'){    // handle the following period separately
            insertUnknown(startIndex, brPos + 1, exp_cls);
            insertPunctuation(brPos, brPos + 1, 32766, c);
            characterIterator.next();

            continue;
          }

        // Status 205 without a trailing period is emitted as unknown with status 104.
        insertUnknown(startIndex, brPos, 104);
        continue;
        } 

      insertUnknown(startIndex, brPos, exp_cls);

      if(c == '\uffff'){
        state= STATE_END;
        continue;
      } 
      
      state= STATE_HAVE;
    } // while end

    return m_pLPS;
  }
  
  
  /**
   * Dictionary lookup at the current start position. In processing mode 3 the
   * match is checked against the case of the input text (case strict mode) or
   * retried on the lowercased text.
   * @return true if a usable match was found
   */
  private boolean tryCseSensitiveLookup(){

      // The dictionary index is saved so the lowercase retry in mode 3 restarts from the same
      // dictionary as the first attempt.
      int currIdx= dictPos.dictIdx;
  
      switch(processingMode){
      case 3:
        // Case strict mode: matches are kept only in their lowercase glosses; if none remain the
        // word is flagged as an incorrect case match and lookup reports failure.
        if(morphoSyntax.getCaseStrictMode()){
  
          if(dictLookup(dictPos)){
            int[] matchPositions= morphoSyntax.matches.index;
            Object[] matches= morphoSyntax.matches.gloss;
  
            int maxMatchInsertIndex= morphoSyntax.matches.getMaxIndex();
  
            // With cmPolicy 1 or a single match, the match is in slot 0 and must end after the
            // word start.
            if(morphoSyntax.cmPolicy == 1 || morphoSyntax.matches.getNumMatches() == 1){
              if(startIndex >= maxMatchInsertIndex){
                throw new IllegalArgumentException(Messages.getString("error.entryposition"));
              }
  
              GlossCollection gc= hasLowerCase((GlossCollection)matches[0]);
  
              if(gc != null){
                matches[0]= gc;
  
                return true;
              }
            } else if(morphoSyntax.matches.mpos != 0 &&
                           matchPositions[morphoSyntax.matches.mpos - 1] == maxMatchInsertIndex){
  
              // Scans back over all matches ending at the longest position; the first one with
              // lowercase glosses is kept and becomes the last slot.
              for(int i= morphoSyntax.matches.mpos - 1; i >= 0 && matchPositions[i] == maxMatchInsertIndex; i--){
                GlossCollection gc= null;
  
                if((gc= hasLowerCase((GlossCollection)matches[i])) != null){
                  matches[i]= gc;
                  morphoSyntax.matches.mpos= i + 1;
  
                  // Earlier matches at the same end are filtered too; those with no lowercase
                  // gloss are removed by shifting the array down and shrinking mpos.
                  for(int j= i - 1; j >= 0 && matchPositions[j] == maxMatchInsertIndex; j--){
                    GlossCollection nextGc= hasLowerCase((GlossCollection)matches[j]);
  
                    if(nextGc != null){
                      matches[j]= nextGc;
                    } else{
                      System.arraycopy(matches, j + 1, matches, j, morphoSyntax.matches.mpos - j - 1);
                      morphoSyntax.matches.mpos--;
                    }
                  }
  
                  return true;
                }
              }
            } else{
              GlossCollection gc= null;
  
              if((gc= hasLowerCase((GlossCollection)matches[morphoSyntax.matches.mpos])) != null){
                matches[morphoSyntax.matches.mpos]= gc;
  
                return true;
              }
            }
  
            hasIncorrectCaseMatch= true;
            return false;
          }

          break;
        }

        // Non-strict mode 3: the original text is tried first, then the lowercased text from the
        // same dictionary index, so "The" can match "the".
        if(dictLookup(dictPos)){
          return true;
        }
  
        dictPos.dictIdx= currIdx;
        return dictLookup(dictPos, lwrCseIterator);
      default:
        break;
      }
  
      return dictLookup(dictPos);
    }

  /**
   *  In processing mode 3, 4, decompose the lowercased (or titlecased) text
   *  after the decomposition of the original string failed.
   * @param type
   * @param start
   * @param end
   * @return
   */
  private boolean tryOtherCseDecomp(int type, int start, int end){
  
	    switch(processingMode){
	    case 1:
	      return false;
	    case 3:
	    switch(type){
	    case 200:
	      if(decompose(lwrCseIterator, start, end) > 0){
	        return true;
	      }
	      
	      break;
	    case 202:
	      if(decompose(lwrCseIterator, start, end) > 0){
	          return true;
	      }
	
	      if(decompose(titleCseIterator, start, end) > 0){
	        return true;
	      }
	      
	      break;
	    case 203:
	      if(decompose(lwrCseIterator, start, end) > 0){
	        return true;
	      }
	
	      break;
	    default:
	      break;
	    }
	
	    break;
	    case 4:
	    switch(type){
	    case 203:
	      if(decompose(lwrCseIterator, start, end) > 0){
	        return true;
	      }
	
	      break;
	    default:
	      return false;
	    }
	
	    break;
	    default:
	    break;
	    }
	
	    return false;
	  }

  /**
   *  In processing mode 3, 4, do the lookupWord() on the lowercase iterator.
   *      return 1 if the word was inserted, 0 if it has to be decomposed,
   *      -1 if the lookup did not succeed.
   * @param type
   * @param start
   * @param end
   * @return
   */
  protected int tryLwrcseLookup(int type, int start, int end){
  
    switch(processingMode){
      case 1:
        return -1;
    case 4:
    switch(type){
    case 202:
    case 206:
              insertUnknown(start, end, type);
         return 1;
    case 203:

      lwrCseIterator.setIndex(start);

      GlossCollection dictLookupWord= null;

      if((dictLookupWord= morphoSyntax.dictLookupWord(lwrCseIterator, end - start)) != null){
  
        if((hints&0x10) != 0 && checkComposabilityFlag(dictLookupWord)){
          return 0;    // decompose is required
        }
  
        insertParsedGloss(start, end, dictLookupWord);
  
        return 1;
      } else{
        return -1;
      }
    default:
      return -1;
    }
      case 3:
      GlossCollection lookupWord= null;
      // dx is the end of the range that receives the glosses; it grows by one when a trailing
      // punctuation mark is part of the dictionary entry.
      int dx= end;
  
      // A following period, comma, question or exclamation mark may belong to the word.
      char punct= lwrCseIterator.setIndex(dx);
  
      if(punct == '.' || punct == ',' || punct == '?' || punct == '!'){
        char next_c= lwrCseIterator.next();
        int next_ct= UCharacter.getType(next_c);
        int next_cl= UCharacterCategoryMask.UMASK(next_ct);
  
        // The punctuation is included only before a space, control or the end of text, e.g. "etc."
        // in "etc. and" is looked up as four characters.
        if((next_cl&UCharacterCategoryMask.sp_ctrl) != 0 || next_c == '\uffff'){    // it's "word? " or "word?" at the end
          lwrCseIterator.setIndex(start);
  
          if((lookupWord= morphoSyntax.dictLookupWord(lwrCseIterator, end + 1 - start)) != null){
            dx= end + 1;
            // brPos is moved past the included punctuation so the caller continues after it.
            ++brPos;
          }
        }
      }
  
      if(lookupWord == null){
        lwrCseIterator.setIndex(start);
        lookupWord= morphoSyntax.dictLookupWord(lwrCseIterator, end - start);
      }
  
      // Status 206 is resolved to a concrete case class from the actual text, including any
      // included punctuation.
      if(type == 206){
        type= getSubStringCase(start, dx);
      }
  
      switch(type){
      case 100:
        if(lookupWord != null){
          if(morphoSyntax.getCaseStrictMode())
          {
            // The look up was done in lower case, so the entries found have
            // to match the case of the input text.
            GlossCollection gc= lookupWord;
            GlossCollection gcCheckType= null;
  
            // For mixed case, only glosses whose case form reproduces the input text exactly are
            // kept.
            if((gcCheckType= hasCrazyCase(lookupWord, text(start, dx))) != null){
              
              if((hints&0x10) != 0 && checkComposabilityFlag(lookupWord)){
                return 0;    // decompose is required
              }
  
              insertForMWDecorator= true;
              insertParsedGloss(start, dx, gcCheckType);
  
              return 1;
            } else{
              hasIncorrectCaseMatch= true;
              return -1;
            }
          } else{
            if((hints&0x10) != 0 && checkComposabilityFlag(lookupWord)){
              return 0;    // decompose is required
            }
  
            insertForMWDecorator= true;
            insertParsedGloss(start, dx, lookupWord);
  
            return 1;
          }
        }
  
        return -1;
      case 202:
        if(lookupWord != null){
          if((hints&0x10) != 0 && checkComposabilityFlag(lookupWord)){
            return 0;    // decompose is required
          }
  
          insertForMWDecorator= true;
          insertParsedGloss(start, dx, lookupWord);
  
          return 1;
        }
  
        return -1;
      case 203:
        if(lookupWord != null){
          // The look up was done in lower case, so in strict case mode the
          // upper case entries have to be removed.
          if(morphoSyntax.getCaseStrictMode()){
            GlossCollection gc= lookupWord;
            GlossCollection gcCheckType= null;
  
            // For capitalized input in strict mode, entries spelled all uppercase are removed;
            // lowercase and titlecase entries remain.
            if((gcCheckType= hasNonUpperCase(lookupWord)) != null){
              if((hints&0x10) != 0 && checkComposabilityFlag(gcCheckType)){
                return 0;    // decompose is required
              }
  
              insertForMWDecorator= true;
              insertParsedGloss(start, dx, gcCheckType);
  
              return 1;
            } else{
              hasIncorrectCaseMatch= true;
              return -1;
            }
          } else{
            if((hints&0x10) != 0 && checkComposabilityFlag(lookupWord)){
              return 0;    // decompose is required
            }
  
            insertForMWDecorator= true;
            insertParsedGloss(start, dx, lookupWord);
  
            return 1;
          }
        }
  
        return -1;
      default:
        return -1;
      }
      default:
    break;
    }
  
    return -1;
  }

  /**
   * Return the gloss list without the non-lowercase glosses; <br>
   * return null if only non-lowercase glosses were found.
   */
  GlossCollection hasLowerCase(GlossCollection gc){

    GlossCollection r= null;
  
    for(GlossListElement gle= gc.first; gle != null; gle= gle.next){
      CaseGloss cg= null;
      Gloss tg= gle.gloss;
  
      switch(tg.getType()){
      case Gloss.TYPE_MORPH:
        cg= (CaseGloss)((MidGloss)tg).getGloss(CaseGloss.class);
        break;
      case Gloss.TYPE_CASE:
        cg= (CaseGloss)tg;
        break;
      default:
        break;
      }
  
      // Glosses without case information count as lowercase and are kept.
      if(cg == null || cg.isLowerCase()){
        if(r != null){
          r.add(tg);
        }
      } else if(r == null){
        // The copy is made lazily at the first rejected gloss, so when nothing is rejected the
        // original collection is returned unchanged.
        r= new GlossCollection();
  
        for(GlossListElement gtmp= gc.first; gtmp != gle; gtmp= gtmp.next){
          r.add(gtmp.gloss);
        }
      }
    }
  
    // Result: the original if all glosses passed, null if all were rejected, else the filtered
    // copy.
    return (r == null ? gc : r.isEmpty() ? null : r);
  }

  /**
   * Return the gloss list without the non-titlecase glosses; <br>
   * return null if only non-titlecase glosses were found.
   */
  private GlossCollection hasTitleCase(GlossCollection gc){
  
    GlossCollection r= null;
  
    for(GlossListElement gle= gc.first; gle != null; gle= gle.next){
      CaseGloss cg= null;
      Gloss tg= gle.gloss;
  
      switch(tg.getType()){
      case Gloss.TYPE_MORPH:
        cg= (CaseGloss)((MidGloss)tg).getGloss(CaseGloss.class);
        break;
      case Gloss.TYPE_CASE:
        cg= (CaseGloss)tg;
        break;
      default:
        break;
      }
  
      if(cg == null || cg.isFirstTitleCase() || cg.isAllTitleCase()){
        if(r != null){
          r.add(tg);
        }
      } else if(r == null){
        r= new GlossCollection();
  
        for(GlossListElement gtmp= gc.first; gtmp != gle; gtmp= gtmp.next){
          r.add(gtmp.gloss);
        }
      }
    }
  
    return (r == null ? gc : r.isEmpty() ? null : r);
  }

  /**
   * Return the gloss list without the glosses whose case differs from the input text; <br>
   * return null if no gloss matches the case of the input text.
   */
  private GlossCollection hasCrazyCase(GlossCollection gc, String text){
  
    GlossCollection r= null;
  
    for(GlossListElement gle= gc.first; gle != null; gle= gle.next){
      CaseGloss cg= null;
      Gloss tg= gle.gloss;
  
      switch(tg.getType()){
      case Gloss.TYPE_MORPH:
        cg= (CaseGloss)((MidGloss)tg).getGloss(CaseGloss.class);
        break;
      case Gloss.TYPE_CASE:
        cg= (CaseGloss)tg;
        break;
      default:
        break;
      }
  
      // A gloss is dropped when applying its case to the text changes the text; glosses without
      // case information are kept.
      if(cg != null && !text.equals(cg.getCase(text))){
        
        if(r == null){
          r= new GlossCollection();
  
          for(GlossListElement gtmp= gc.first; gtmp != gle; gtmp= gtmp.next){
            r.add(gtmp.gloss);
          }
        } 
      } else{
        if(r != null){
        r.add(tg);
        }
      }
    }
  
    return (r == null ? gc : r.isEmpty() ? null : r);
  }

  /**
   * Return the gloss list without the uppercase glosses; <br>
   * return null if only uppercase glosses were found.
   */
  private GlossCollection hasNonUpperCase(GlossCollection gc){
  
    GlossCollection r= null;
  
    for(GlossListElement gle= gc.first; gle != null; gle= gle.next){
      CaseGloss cg= null;
      Gloss tg= gle.gloss;
  
      switch(tg.getType()){
      case Gloss.TYPE_MORPH:
        cg= (CaseGloss)((MidGloss)tg).getGloss(CaseGloss.class);
        break;
      case Gloss.TYPE_CASE:
        cg= (CaseGloss)tg;
        break;
      default:
        break;
      }
  
      if(cg == null || !cg.isUpperCase()){
        if(r != null){
          r.add(tg);
        }
      } else if(r == null){
        r= new GlossCollection();
  
        for(GlossListElement gtmp= gc.first; gtmp != gle; gtmp= gtmp.next){
          r.add(gtmp.gloss);
        }
      }
    }
  
    return (r == null ? gc : r.isEmpty() ? null : r);
  }

  /**
   * Guess glosses for a word that was not matched in the attached dictionaries,
   * first from the out-of-vocabulary dictionaries, then with the rule guesser.
   */
  protected boolean guesser(int type, int start, int end){
  
    GlossCollection dictLookupWord= null;

    switch(processingMode){
    case 1:
        switch(type){
        case 201:
            // Out-of-vocabulary lookup needs words longer than four characters; it reads backwards
            // from the last character, matching on endings.
            if(morphoSyntax.oov_dictionaries.length > 0 & end - start > 4){
                lwrCseRevCharIterator.setIndex(end - 1);
                
                if((dictLookupWord= morphoSyntax.oov_dictLookup(lwrCseRevCharIterator, end)) != null){
                    insertParsedGloss(start, end, dictLookupWord);
                    return true;
                }
            }
            
            break;
        case 203:
            // A capitalized first word of a sentence is retried in lowercase before any guessing.
            lwrCseIterator.setIndex(start);
            if(isFirstWordOfSentence() && 
                    (dictLookupWord= morphoSyntax.dictLookupWord(lwrCseIterator, end - start)) != null)
              {
                insertParsedGloss(start, end, dictLookupWord);
                return true;
              }
        
            // Capitalized words go to out-of-vocabulary lookup only in compounding languages or at
            // sentence start.
            if((decompFlags&1) != 0 || isFirstWordOfSentence()){
              if(morphoSyntax.oov_dictionaries.length > 0 & end - start > 4){
                lwrCseRevCharIterator.setIndex(end - 1);
                
                if((dictLookupWord= morphoSyntax.oov_dictLookup(lwrCseRevCharIterator, end)) != null){
                  insertParsedGloss(start, end, dictLookupWord);
                  return true;
                }
              }
            }

            break;
        default:
            break;
        }

        break;
    case 3:
        if(morphoSyntax.oov_dictionaries.length > 0 & end - start > 4){
            lwrCseRevCharIterator.setIndex(end - 1);
            
            if((dictLookupWord= morphoSyntax.oov_dictLookup(lwrCseRevCharIterator, end)) != null){
                insertForMWDecorator= true;
                insertParsedGloss(start, end, dictLookupWord);
                return true;
            }
        }
        
        break;
    case 4:
        // In mode 4 all-uppercase words (status 202) are never guessed.
        switch(type){
        case 202:
            break;
        default:
            if(morphoSyntax.oov_dictionaries.length > 0 & end - start > 4){
                lwrCseRevCharIterator.setIndex(end - 1);
                if((dictLookupWord= morphoSyntax.oov_dictLookup(lwrCseRevCharIterator, end)) != null){
                    insertParsedGloss(start, end, dictLookupWord);
                    return true;
                }
            }
            break;
        }

        break;
    default:
        break;
    }

    // The rule guesser runs only after every dictionary based attempt failed.
    if(ruleGuesser != null){
      GlossCollection l= null;
  
      switch(processingMode){
      case 1:
        l= ruleGuesser.guessingLookup(characterIterator, start, end);
        
        switch(type){
        case 203:
            if(isFirstWordOfSentence()){
              if(l == null){
                l= ruleGuesser.guessingLookup(lwrCseIterator, start, end);
              }
            }
            
            break;
        default:
            break;
        }
        
        break;
      case 3:
            // In mode 3 the original case is tried only for capitalized words at sentence start or
            // in compounding languages; otherwise the lowercased text is used.
            if((isFirstWordOfSentence() || ((decompFlags&1)) != 0) &&
                    type == 203){
                l= ruleGuesser.guessingLookup(characterIterator, start, end);
            }
    
            if(l == null){
              l= ruleGuesser.guessingLookup(lwrCseIterator, start, end);
            }

            break;
      case 4:
        switch(type){
        case 202:
            break;
        default:
            l= ruleGuesser.guessingLookup(lwrCseIterator, start, end);
            break;
        }

        break;
      default:
            break;
      }
    
      if(l != null){// the matched words are in 'l'.
          if(processingMode==3)insertForMWDecorator= true; 
          insertParsedGloss(start, end, l);
          return true;
      }
    
    }// if guesser

    return false;
  }


  /**
   * Returns the guesser selected by the guessing mode of the morpho syntax.
   *
   * @param morphoSyntax The UniMorphoSyntax whose guessing mode and dictionaries are used.
   * @param localeStr The locale of the guesser.
   * @param transliteratorRuleFile The transliterator rule file, or null for the default rules.
   * @return A Guesser object, or null if no guesser applies.
   */
  private static Guesser getGuesser(UniMorphoSyntax morphoSyntax, String localeStr, String transliteratorRuleFile)
  throws DLTException{
  
    // Mode 1 needs the dictionaries ApproximateGuesser checks; mode 2 uses the given rule file or
    // the default rules.
    switch(morphoSyntax.getGuessingMode()){
    case 1:
        if(ApproximateGuesser.checkDicts(morphoSyntax))
      return new ApproximateGuesser(morphoSyntax, localeStr);
    break;
    case 2:
    if(transliteratorRuleFile!=null)
      return new TransliteratingGuesser(morphoSyntax,localeStr,transliteratorRuleFile);
    else
      return new TransliteratingGuesser(morphoSyntax,localeStr);
    default:
    break;
    }
    return null;
  }

  /**
   * Splits a hyphenated word at its hyphens and looks up each element.
   * The rule status of each element is derived from its case.
   */
  protected int decomposeHyphenWord(int start, int end, int type){
  
        char c;
        int i, ts, uc;
        // Iterator position and dictionary index are saved because the element lookups move both.
        int saveindex= characterIterator.getIndex(), svldictidx= dictPos.dictIdx;
        
        // collects case info for each element: number of upper case letters
        // after the first one, and whether the first one is upper case
        boolean is_startup= false;
        uc= 0;
        i= start;
        ts= start;
        
        while(i < end){
          c= characterIterator.setIndex(i);
          switch(c){
          case '-':
            //handle for element
            if(uc == 0){
              if(is_startup)
                    exp_cls= 203;
              else
                    exp_cls= 201;
            }else if (is_startup && (uc == (i-ts-1))) 
                    exp_cls= 202;
              else
                exp_cls= 100;
              
                if(!tryHyphenElementLookup(ts, i))
                    insertUnknownWord(ts, i, exp_cls);
          
                // Each hyphen becomes its own punctuation element between the elements.
                insertPunctuation(i, i + 1, 65535, c);
                is_startup= false;
                ts= i + 1;
            uc= 0;
            
            break;
          default:
            // collect some info
            if(ts == i){
              if(Character.isUpperCase(c))
                is_startup= true;
            } else if (Character.isUpperCase(c)) uc++;
            break;
          }

          i++;
      }
      
      // The part after the last hyphen is handled here; a trailing hyphen leaves nothing more.
      if(ts<end){
          exp_cls=getSubStringCase(ts, end);
          if(!tryHyphenElementLookup(ts, end))
              insertUnknownWord(ts, end, exp_cls);
      } 

      characterIterator.setIndex(saveindex);
      dictPos.dictIdx= svldictidx;
      // The word's own rule status is restored and matches cleared so the caller sees the state of
      // the whole word, not of its last element.
      exp_cls= type;
      morphoSyntax.matches.clear();
  
      return 1;
  }

  /**
   * Gets the case class of a text range: all upper, title, lower or mixed.
   *
   * @param start the start
   * @param limit the limit
   * @return the sub string case
   */
  private int getSubStringCase(int start, int limit){
  
    int  i,uc=0,saveChar;
    boolean is_init=false;
    char c;

    // save the index, so we can put the characterIterator in its original state at the end of the method:
    saveChar= characterIterator.getIndex();
    c= characterIterator.setIndex(start);
    is_init=Character.isUpperCase(c);
    // collect some info
   
    for (i=start+1;i<limit;i++) {
        c=characterIterator.setIndex(i);
        if (Character.isUpperCase(c)) uc++;
    }

    characterIterator.setIndex(saveChar);
    // Returns 202 when every letter is uppercase, 203 when only the first is, 201 when none is,
    // else 100. E.g. "Ab" gives 203, "aB" gives 100.
    if (is_init){
        if (uc == (limit-start-1))
            return 202;
        if (uc == 0)
            return 203;
    }else if (uc == 0){
        return 201;
    }
    return 100;
  }
  
  /**
   * Try lookup a word element.
   *
   * @param ts the start of the element
   * @param i the end of the element
   * @return true, if successful
   */
  private boolean tryHyphenElementLookup(int ts, int i){
  
    characterIterator.setIndex(ts);

    GlossCollection dictLookupWord= morphoSyntax.dictLookupWord(characterIterator, i - ts);
  
    if(dictLookupWord != null){
      // A compositional entry is decomposed first; the dictionary glosses are used only when
      // decomposition fails.
      if((hints&0x10) != 0 && checkComposabilityFlag(dictLookupWord)){
        if (decompose(characterIterator, ts, i)>0)
            return true;
        else if ((!hasIncorrectCaseMatch) && tryOtherCseDecomp(exp_cls, ts, i))
            return true;
      }
      
      if(!morphoSyntax.getCaseStrictMode()){
          // Can insert here since there is no error for the incorrect case. 
          insertParsedGloss(ts, i, dictLookupWord);
          return true;
      }
      
      switch(exp_cls){
      case 100:
        if((dictLookupWord= hasCrazyCase(dictLookupWord, text(ts, i))) != null){
            insertParsedGloss(ts, i, dictLookupWord);
            return true;
        }
            
        break;
      case 201:
        if((dictLookupWord= hasLowerCase(dictLookupWord)) != null){
            insertParsedGloss(ts, i, dictLookupWord);
            return true;
        }
      
        break;
      case 203:
        if((dictLookupWord= hasNonUpperCase(dictLookupWord)) != null){
              insertParsedGloss(ts, i, dictLookupWord);
              return true;
        }
        
        break;
      default:
        insertParsedGloss(ts, i, dictLookupWord);
        return true;
      }
    } else{
      if(decompose(characterIterator, ts, i)> 0){
        return true;
      }
  
      // The lowercase retry starts from the first dictionary and runs with the case flag cleared,
      // and the caller's flag is restored on every path.
      dictPos.dictIdx= 0;
      boolean bkIncorrectCaseMatch = hasIncorrectCaseMatch;
      hasIncorrectCaseMatch = false;
      if(tryLwrcseLookup(exp_cls, ts, i) == 1){
        hasIncorrectCaseMatch=bkIncorrectCaseMatch;
        return true;
      }else if ((!hasIncorrectCaseMatch) && tryOtherCseDecomp(exp_cls, ts, i)){
        hasIncorrectCaseMatch=bkIncorrectCaseMatch;
        return true;
      }
      // restore backup
      hasIncorrectCaseMatch=bkIncorrectCaseMatch;
    }
    
    return false;
  }
  
  protected boolean isHyphenWord(int start, int end, int type){
    if(type==100){
      if(!isLetterSequence(characterIterator, start, end))
        return false;
    }
    return super.isHyphenWord(start, end, type);
  }
  
  private boolean isLetterSequence(CharacterIterator original, int start, int end){
    boolean result=false;
    // save a reference to the original breakIterator text:
    CharacterIterator tmp= breakIterator.getText();
    // Set the breakIterator text to the lwrcseIterator:
    breakIterator.setText(lwrCseIterator);

    lwrCseIterator.setIndex(start);
    int brPos= breakIterator.next();
    int exp_cls= breakIterator.getRuleStatus();

    // Status 201 exactly at end means the range lowercases to one plain word, so a mixed-case
    // token qualifies as a letter sequence.
    if(brPos == end && exp_cls== 201){
       result=true;
    }
    // restore original breakIterator text
    breakIterator.setText(tmp);

    return result;
  }

    /**
   * Checks whether the glosses of the current dictionary match carry the
   * compositional feature.
   *
   * @return
   */
    protected boolean checkComposabilityFlag(){
    
        GlossCollection dictLookup= null;
        Object[] gloss= morphoSyntax.matches.gloss;
        int lastMatchPos= morphoSyntax.matches.getMaxIndex();
        
        // With several matches under another policy the glosses at the longest match are
        // collected; otherwise slot 0 is used and must end after the word start.
        if(morphoSyntax.cmPolicy != 1 && morphoSyntax.matches.getNumMatches() != 1){
            dictLookup= collectGlosses(lastMatchPos);
        }else{
            if(startIndex >= lastMatchPos){
                throw new IllegalArgumentException(Messages.getString("error.entryposition"));
            }
            dictLookup= (GlossCollection)gloss[0];
        }
        
        if(dictLookup == null){
            return false;
        }
        
        return checkComposabilityFlag(dictLookup);
    }
    
    protected boolean checkComposabilityFlag(GlossCollection gc){

        FeatureSetGloss fg= null;
       
        // True as soon as any gloss carries a compositional feature set.
        for(Gloss tg:(Iterable<Gloss>)gc){
            
            switch(tg.getType()){
                case Gloss.TYPE_MORPH:
                    fg= ((MidGloss)tg).getFeatureGloss();
                    break;
                case Gloss.TYPE_FEATURESET:
                    fg= (FeatureSetGloss)tg;
                    break;
                default:
                    fg= null;
                    break;
            }
          
            if(fg != null && fg.isCompositional()){
                return true;
            }
        }
      
        return false;
    }

    /**
     * Filtering decomposer that also drops every decomposition whose sequence of
     * component lengths equals that of an already stored decomposition.
     */
    protected static final class ConstraintStateDecomposer extends BOFAFilteringDecomposer {
    
        /** 
         * The component length sequences of the stored decompositions.
         */
        private final Set storedSequenceSet= new HashSet(); 
        
        /**
         * Constructor - sets a new ConstraintCodeChecker as its checker.
         * @param owner The UniLexAnalyzer object that owns this decomposer.
         */
        ConstraintStateDecomposer(UniLexAnalyzerEu owner){
            super(owner, new ConstraintCodeChecker(owner.localeStr));
        }
        
        
        
        /**
         * Reset - calls its parent class's reset(), then clears the sequence set.
         */
        public void reset(){
            super.reset();
            storedSequenceSet.clear();
        }
        
        /**
         * Stores the decomposition unless an equal length sequence was stored
         * before or a filter rejects it.
         */
        public void store_sequence(int current_width, int position, Component component, int stack_pointer){
            // num_decomp gets incremented each time we call store_sequence(). If we find a duplicate sequence,
            // or a filter rejects the sequence, we must decrement num_decomp.
            
            // we need an IntegerArray for the sequence we're pushing back:
            IntegerArray currentSequence= new IntegerArray(sequenceLen);

            // The key holds the length of each component, so decompositions splitting the text at
            // the same places count as duplicates even with other glosses.
            for(Component c= component; c != null; c= c.next){
             currentSequence.add(c.end - c.start);
            }
            
            // Now lookup the IntegerArray:
            if(storedSequenceSet.contains(currentSequence)){
               // num_decomp is decremented on every drop so numDecomp() matches the buffered
               // decompositions.
               num_decomp--;
               return; 
            }
                   
            // Call each of the filters to see if it gets through
            for(int i= 0; i < filters.length; i++)if(filters[i] != null)
                if(filters[i].doFilter(component) < 1){
                    num_decomp--;
                    return;
                }
    
            // Save a copy of the decomposition.
            Component c= new Component();
            Component cc= c;
            
            while(component != null){
                cc.element= component.element;
                cc.start= component.start;
                cc.end= component.end;
                
                if(component.next != null){
                    cc.next= new Component();
                    cc= cc.next;
                }
                
                component= component.next;
            }
            
            storedDecompositionBuffer.add(c);     
            storedSequenceSet.add(currentSequence);
        }

        /**
         * Fixed-size array of component lengths, used as a set element.
         */
        private class IntegerArray{
            
            public IntegerArray(int size){
                array= new int[size];
                pos= 0;
            }
        
            public void add(int value){
                // Values beyond the fixed size are ignored; the size is the text length, which no
                // component count can exceed.
                if(pos >= array.length)
                    return;
                array[pos]= value;
                pos++;
            }
    
            public boolean equals(Object o){
                if(!(o instanceof IntegerArray)) return false;
                return Arrays.equals(array, ((IntegerArray)o).array);
            }
            
            public int hashCode(){
                int hc= 1;
                for(int i= 0; i < array.length; i++)
                    hc= 17 * hc + array[i];
                // The hash includes the fill count, while equals compares only the arrays.
                return (17 * hc + pos);
            }
            
            private int[] array;
            private int pos;
            
        }

    }

    /**
     * A BOFADecomposer that buffers the decompositions and discards those
     * rejected by any of its component filters.
     */

    protected static class BOFAFilteringDecomposer extends BOFADecomposer {
    
        BOFAFilteringDecomposer(UniLexAnalyzerEu owner){
            super(owner);
        }
    
        BOFAFilteringDecomposer(UniLexAnalyzerEu owner, ConstraintChecker checker){
            super(owner);
            CHECKER= checker;
        }
    
        public void addFilter(ComponentFilter filter){
            // The filter array is replaced by a grown copy, so filters are applied in the order
            // they were added.
            ComponentFilter[] toCopy= new ComponentFilter[filters.length + 1];
            
            System.arraycopy(filters, 0, toCopy, 0, filters.length);
            toCopy[toCopy.length - 1]= filter;
            
            filters= toCopy;
        }
        
        public void decompose(int start, int end, CharacterIterator characterIterator, MultiNet fst){
            // keep a record of the length of the text being decomposed
            this.sequenceLen= end-start;
            
            super.decompose(start, end, characterIterator, fst);
            
            // Decompositions stay buffered across dictionaries; close() writes them out, several
            // of them as forks of one group.
        }
    
        private void flushSavedDecomposition(int start, int end){
            
            if(numDecomp() < 1) return;
            
            owner.startDecompGroup(start, end);
            boolean forked= (numDecomp() > 1);
            
            // The first decomposition opens the fork and each later one is added to it.
            for(int currentDecomposition= 0; currentDecomposition < numDecomp(); currentDecomposition++){
                Component component= (Component)storedDecompositionBuffer.get(currentDecomposition);
        
                if(forked){
                    if(currentDecomposition==0)
                        owner.fork();
                    else 
                        owner.addToFork();
                }
                
                while(component != null){
                    owner.insertDecompElement(component.start, component.end, (GlossCollection)component.element);
                    component= component.next;
                }
            }
            
        }
        
        public void store_sequence(int current_width, int position, Component c, int stack_pointer){
            // num_decomp gets incremented each time we call store_sequence(). If, for whatever reason, this decomposition gets dropped, we need to decrement it too.
            
            // Call each of the filters to see if it gets through
            for(int i= 0; i < filters.length; i++)if(filters[i] != null)
                if(filters[i].doFilter(c) < 1){
                    num_decomp--;
                    return;
                }
    
            // Now save a copy of this decomposition.
            Component dc= new Component();
            Component ddc= dc;
            
            while(c != null){
                ddc.element= c.element;
                ddc.start= c.start;
                ddc.end= c.end;
                
                if(c.next != null){
                    ddc.next= new Component();
                    ddc= ddc.next;
                }
                
                c= c.next;
            }
            
            storedDecompositionBuffer.add(dc);            
        }
        
        public void close(){
            // All kept decompositions are written as one group here, after every dictionary's
            // pass; nothing is written when none was kept.
            if(numDecomp() > 0){
                Component first= (Component)storedDecompositionBuffer.get(0);
                Component last= first;
                while(last.next != null) last= last.next;
                flushSavedDecomposition(first.start, last.end);
                owner.closeDecompGroup(numDecomp());
            }
        }
        
        public void reset(){
            super.reset();
            sequenceLen= 0;
            
            // BOFADecomposer.reset() already clears the stored decompositions.
        }
    
        // This is used for the uniqueness test
        protected int sequenceLen;
        
        protected ComponentFilter[] filters= new ComponentFilter[0];
    }


    /**
     * An implementation of the ConstraintDecomposer that looks up the
     * components in a dictionary transducer and passes the decompositions
     * on to the owning analyzer.
     * In case strict mode, lowercase words only match lowercase entries.
     */
    protected static class BOFADecomposer extends ConstraintDecomposer {
    
        /**
         * CHECKER is static, so every new decomposer replaces the checker for all instances.
         */
        protected static ConstraintChecker CHECKER;

        BOFADecomposer(UniLexAnalyzerEu owner){
            super();
            this.owner= owner;
            CHECKER= new BOFAConstraintChecker();
        }
        
        protected UniLexAnalyzerEu owner;
        
        private boolean caseLookup= true;

        public void checkCase(boolean caseLookup){
            this.caseLookup= caseLookup;
        }

        /**
         * Reset the buffers and other variables. Should be called
         * before decomposing a new item.
         */
        public void reset(){
            super.reset();
            storedDecompositionBuffer.clear();
            
            // Hints bit 8 selects policy 0 for the next decomposition, otherwise policy 1.
            if((owner.hints & 8) == 8) 
                policy= 0;
            else
                policy= 1;
            
        }
        
        private MultiNet pNet;
        
        /**
         * Stores the transducer and decomposes the given range of the text.
         *
         * @param characterIterator A CharacterIterator pointing at
         * the text that is to be decomposed.
         *
         * @param pNet The transducer of the dictionary to look up the components in.
         */
        public void decompose(int startingIndex, int endingIndex, CharacterIterator characterIterator, MultiNet pNet){
        
            // Just store the transducer for later use and call the
            // decompose method of the superclass
            this.pNet= pNet;
            super.decompose(startingIndex, endingIndex, characterIterator, CHECKER);
        
        }
        
        /**
         * Implementation of the lookup method of Decomposer. 
         * Traverses the transducer and, in case strict mode, removes
         * the non-lowercase glosses for lowercase words.
         */
        protected void lookup(){
            
            int previousMatchpos= match_buffer.mpos;
            pNet.traverse(pItr, match_buffer);
            
            // In mode 3 strict case, for lowercase words (status 201) only the matches added by
            // this traversal are filtered to their lowercase glosses.
            if(caseLookup && owner.processingMode == 3 && owner.morphoSyntax.getCaseStrictMode())
            switch(owner.getRBBIState()){
                case 201:
                    // Go through the new matches and drop the glosses that are not lower case.
                    Object[] g = match_buffer.gloss;
                    int[] mp = match_buffer.index;
                    GlossCollection gc=null;
                    // Iterates backwards so removing an entry by shifting does not skip the next
                    // one; glosses and positions are shifted together.
                    for(int j= match_buffer.mpos - 1; j >= previousMatchpos; j--){
                        if((gc=owner.hasLowerCase((GlossCollection)g[j]))!=null)
                            g[j]=gc;
                        else{
                            System.arraycopy(g,j + 1,g,j,match_buffer.mpos - j - 1);
                            System.arraycopy(mp,j + 1,mp,j,match_buffer.mpos - j - 1);
                            match_buffer.mpos--;
                        }
                    }
                    break;
                default:
                    break;

            }
        }

        protected final ObjectBuffer storedDecompositionBuffer = new ObjectBuffer();
        
        /**
         * The first decomposition is only buffered until it is known whether others follow; it
         * then opens the group, as a fork if needed.
         */
        private void flushFirstSavedDecomposition(boolean fork){
            Component d = (Component)storedDecompositionBuffer.getFirst();
            Component c =d;
            while (c.next!=null) c=c.next;
                
            owner.startDecompGroup(d.start, c.end);
            if (fork) owner.fork();
            
            while(d != null){
                owner.insertDecompElement(d.start, d.end, (GlossCollection)d.element);
                d = d.next;
            }
        }
        
        public void store_sequence(int start, int end, Component d, int option){
            // The first decomposition is only buffered; it is written out once it is
            // known whether further decompositions follow, which are then added as forks.
            int currentDecomposition=0;
            // Option 0 buffers the first decomposition, reusing buffered Component objects; option
            // 1 writes it as the first fork and adds this one; higher options add further forks.
            if(option==0){
                Component c=(Component)storedDecompositionBuffer.get(currentDecomposition);
                if(c==null)
                    c=new Component();
              storedDecompositionBuffer.add(c);
                int stash=0;

                while (d != null){
                    c.element = d.element;
                    c.start = d.start;
                    c.end = d.end;
                    if (d.next!=null){
                        c.next=(Component)storedDecompositionBuffer.get(++stash);
                        if (c.next==null) c.next=new Component();
                        storedDecompositionBuffer.add(c.next);
                        c=c.next;
                    }
                    else c.next=null;
                    d = d.next;
                }
            }
            else{
                if (option==1)
                    flushFirstSavedDecomposition(true);
                if (option >= 1)
                    owner.addToFork();
                while (d!=null){
                  owner.insertDecompElement(d.start, d.end, (GlossCollection)d.element);
                  d = d.next;
                }
            }
        }
    
        public int numDecomp(){
          return this.num_decomp;
        }
    
        public void close(){
          // A single decomposition was never written, so it is flushed here without a fork.
          if(this.num_decomp == 1)
            this.flushFirstSavedDecomposition(false);
    
          if(this.num_decomp > 0)
            owner.closeDecompGroup(this.num_decomp);
        }
    
    }
}
