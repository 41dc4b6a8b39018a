package com.ibm.dltj.poe;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.DictionaryInfo;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.MisspeltWord;
import com.ibm.dltj.SpellCheckerSession;
import com.ibm.dltj.gloss.LemmaGloss;
import com.ibm.dltj.nondeterm.AdvancedLookupDriver;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.StringCharacterIterator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * entry point from the native POE code
 * 
 */
public class PoeEntryPoint {

	/**
	 * Returns only a fixed notice string; nothing else in this class calls it.
	 */
	static String getCopyright() {
    	   return "\n\n(C) Copyright Example Vendor 2003, 2007.\n\n";
    }

	
	static final short DICT_POOL_OFFSET=30;  // first pool slot used for dictionary tokens; the lower slots
	                                         // hold the cache of deactivated dictionaries
	
	private static DictionaryRef dictionaryPool[] = new DictionaryRef[50];
	static final String debugPrefix = "JRE: ";


	/**
	 * Dispatches a POE NLP request to its handler and returns the POE return code.
	 * @param ctlBlock the POE control block
	 * @param inBlock the input data
	 * @param outBlock the reply data
	 * @param bigEndian byte order flag of the blocks
	 * @return POE return code
	 */
	
    public synchronized static short NlpEntry(byte[] ctlBlock, byte[] inBlock, byte[] outBlock, boolean bigEndian) {
    	short rc;
    	PoeStyleControlBlock thisCtl; 
    	BinaryBlock inBuf;
    	BinaryBlock outBuf;
    	// Must run before the control block is read, because every field offset stays -1 until
    	// init picks the platform layout.
    	PoeStyleControlBlock.init();
    	thisCtl = new PoeStyleControlBlock(ctlBlock, bigEndian);
    	int fc = thisCtl.getFunctionCode();
    	if (fc == 9) {		// dictionary activate
    		try {
    			rc = dictionaryActivate(thisCtl,new String(inBlock,thisCtl.getCharsetName()), new BinaryBlock(outBlock, bigEndian));
    		}
    		catch (UnsupportedEncodingException e) {
    			// A code page the JVM has no charset for is reported as 109 rather than thrown.
    			rc=109;
    		}
    	}
    	else if (fc == 10) {		// dictionary deactivate
    		rc = dictionaryDeActivate(thisCtl, new BinaryBlock(outBlock, bigEndian)); 
    	}
    	else if (fc == 24 || fc == 13 || fc == 21) {		// word query, add, delete
    		inBuf = new BinaryBlock(inBlock, bigEndian);
    		outBuf = new BinaryBlock(outBlock, bigEndian);
    		rc = processWord(fc, thisCtl, inBuf, outBuf);
    	}
    	else if (fc == 1) {		// spell check
    		inBuf = new BinaryBlock(inBlock, bigEndian);
    		outBuf = new BinaryBlock(outBlock, bigEndian);
    		rc = spellCheck(thisCtl, inBuf, outBuf);
    	}
    	else if (fc == 2) {		// spell suggest
    		inBuf = new BinaryBlock(inBlock, bigEndian);
    		outBuf = new BinaryBlock(outBlock, bigEndian);
    		rc = spellAid(thisCtl, inBuf, outBuf);
    	}
    	else if (fc == 11) {		// create dictionary
    		try {
    			rc = createDictionary(thisCtl,new String(inBlock,thisCtl.getCharsetName()), new BinaryBlock(outBlock, bigEndian));
    		}
    		catch (UnsupportedEncodingException e) {
    			rc=109;
    		}
    	}
    	else if (fc == 23) {		// save dictionary
    		rc = saveDictionary(thisCtl); 
    	}
    	else if (fc == 22) {		// list words
    		rc = listWords(thisCtl, new BinaryBlock(outBlock, bigEndian)); 
    	}
    	else
    		rc = 19;
    	return rc;		
    }
    
    /**
     * Next cache slot to overwrite when an even pool token is deactivated; cycles 0, 1, 0, … below
     * endDictCacheIndex.
     */
    private static int dictCacheIndex = 0;
    private static final int endDictCacheIndex = 2;
    
   /**
    * Save the dictionary to disk and return the POE return code.
    * The outputBuf is unchanged for this call.
    * @param ctlBlock
    * @return error code
    */
    private static short saveDictionary(PoeStyleControlBlock ctlBlock) {
    	short rc;
    	// Exactly one token is required; a null array (more than 20 tokens) gives 11 and any other
    	// count gives 12.
    	byte unLockOut[] = ctlBlock.getDictTokens();
		if (unLockOut == null) {
			rc = 11;
		}
		else if (unLockOut.length != 1) {
			rc = 12;
		}
    	else {
        	try {
        		DictionaryRef ref = poolEntry(unLockOut[0]);
        		if (ref == null) {
        			rc = 11;
        		}
        		else {
        			Dictionary dict = ref.getDictionary();
        			dict.save(true);
        			rc = 73;
        		}
		   	}
		   	catch (Throwable e) {
		   		rc=27;
		   	}
    	}
       	return rc;
    }

    private static short listWords(PoeStyleControlBlock ctlBlock, BinaryBlock outputBuf) {
    	short rc = 73;
    	// Only the first dictionary of the set is listed.
    	Dictionary[] dicts = extractDictionarySet(ctlBlock);
		if (dicts == null) {
			rc = 11;
		}
		else if (dicts[0] == null) {
			rc = 11;
		}
		else {
			Iterator iterator = null;
        	try {
        		iterator = dicts[0].iterator();
			    int noDelivered=0;
			    int skip=0;
				int q = 0;
			    while (iterator.hasNext()) {
				    String pckWord = (String) ((Map.Entry) iterator.next()).getKey();
	         		// A continuation request skips the words already delivered by the earlier
	         		// cut-off reply, counted in continueReplyState.
	         		if (ctlBlock.getRequestType() == 1 && continueReplyState > skip) { // in continuation mode
	         			skip++;			// so advance to where we were
	         		}
	         		else {
	         			byte workBuf[] = pckWord.getBytes(ctlBlock.getCharsetName());
					   	// Each entry takes 3 + n bytes (two zero bytes, a one-byte length, n word
					   	// bytes); the test keeps one extra byte spare.
					   	if (q >= (outputBuf.data.length - (4 + workBuf.length))) {			// going to be too large for output, set continuation
					   		ctlBlock.setContReply();
					   		rc = 76;
					   		// Cumulative position for the next continuation: if 10 words were
					   		// skipped and 8 delivered before filling, the next call skips 18.
					   		continueReplyState = noDelivered + skip;
					   		break;
					   	}	
						else {		// I know it fits!
				   			outputBuf.data[q]=0;		// two zero bytes
							q++;  
							outputBuf.data[q]=0;
							q++;  
							// The length is stored in a single byte.
							outputBuf.data[q]=(byte) workBuf.length;
							q++;
							System.arraycopy(workBuf, 0, outputBuf.data, q, workBuf.length);
							q += workBuf.length;
							noDelivered++;
						}
					}
				}
					
			   	ctlBlock.setDelivered(noDelivered);
			   	ctlBlock.setReplyUsed(q);
			}
			catch (UnsupportedEncodingException e) {
				rc = 109;
			}
			catch (DLTException e) {
				rc = 86;
			}
		}	
		return rc;
    }
    /**
     * Shared by all listWords calls, since the pool and this state are static and access goes
     * through the synchronized NlpEntry.
     */
    private static int continueReplyState = -1;
   /**
	 * Process a POE Lexicon Add, Delete, or Query request and return the POE return code.
	 * A query writes the lemma of the found word into the output buffer.
	 * @param funcCode Adding, Deleting, or Querying a word
	 * @param ctlBlock The POE control block
	 * @param inputBuf The input strings (length|string)
	 * @param outputBuf The reply buffer
	 * @return error code
	 */
	
    private static short processWord(int funcCode, PoeStyleControlBlock ctlBlock, BinaryBlock inputBuf, BinaryBlock outputBuf) { 
		short rc = 73;
		Dictionary[] dicts = extractDictionarySet(ctlBlock);
		if (dicts == null) {
			rc = 11;
		}
		else {
			// Every token must resolve before any word is touched; a token below DICT_POOL_OFFSET
			// is left null by extractDictionarySet and ends up here as 11.
			for (int i = 0; i < dicts.length; ++i) {
				if (dicts[i] == null) {
					return 11;
				}
			}
			// Each dictionary in the set gets every word, so the input is parsed again from offset
			// 0 for each one.
			for (int i = 0; i < dicts.length; ++i) {
				int q=0;
				int dCt = ctlBlock.getElementsCount();
				while (dCt > 0) {
					String theWord = null;
					// Input holds getElementsCount() entries, each a 2-byte length followed by
					// that many bytes in the request code page.
					short theWordLen = inputBuf.getShort(q);
					try {
						theWord = new String(inputBuf.data, q + 2, theWordLen, ctlBlock.getCharsetName());
						q = q + 2 + theWordLen;
						dCt--;
//		 Add
						if (funcCode == 13)  {										// Add request
							dicts[i].addWord(theWord, dicts[i].addFeatureSetGloss(0,1,false,false,true,true));
							continue;												// end of add section
						}
						else if (funcCode == 24) {									// Query request
							GlossCollection list = dicts[i].lookupWord(new StringCharacterIterator(theWord), theWord.length());
							if (list != null) {
								Iterator iterator = list.iterator();
								int v = 0;
								while (iterator.hasNext()) {
									Gloss g = (Gloss)iterator.next();
									// Only lemma glosses are written; several lemmas go to the
									// same offset, so the last one remains.
									if (g instanceof LemmaGloss) {
										String lemma = ((LemmaGloss)g).getValue();
										byte workBuf[] = lemma.getBytes(ctlBlock.getCharsetName());
										// The lemma starts at offset 32 (26 + 6), so the reply
										// needs 32 + n bytes.
										if (outputBuf.data.length < (32 + workBuf.length)) {
											return 93;
										}
										else {		// lemma length at offset 26, lemma bytes six bytes further
											outputBuf.setShort(26,(short)workBuf.length);
				   							System.arraycopy(workBuf, 0, outputBuf.data, 26 + 6, workBuf.length);
										}
									}	
									v++;
								}
								// A query ends at the first word found in any dictionary; the
								// remaining words are not looked up.
								return 73;
							}
							continue;		// not found, go on with the next word
						}
						else if (funcCode == 21)  {													// Delete request
							dicts[i].removeWord(theWord, null);													
							continue;	
						}
					}
					catch (UnsupportedEncodingException ex) {
						return 109;
					}
					catch (DLTException ex) {
						return 86;
					}
					catch (Throwable ex) {
						return 86;
					}
				}
			}
			// A query only gets here when no word was found; add and delete keep 73.
			if (funcCode == 24)
				rc = 87;
		}
		return rc;
    }
    
    private static short createDictionary(PoeStyleControlBlock ctlBlock, String dictionaryName, BinaryBlock outputBuf) {
 
    	short rc = 73;
    	File dFile = new File(dictionaryName);
    	Dictionary dict = null;
    	byte ps = 0;
    	try {
			dict = Dictionary.createDictionary(dFile, new DictionaryInfo());
			dict.registerType(Gloss.TYPE_FEATURESET,"poeDictionary");
			dict.registerType(Gloss.TYPE_LEMMA,"poeDictionary");
			int d;
			// New dictionaries take odd slots 31, 33, …; activated files take even slots, which
			// keeps created dictionaries out of the deactivation cache.
			for (d=31;d<dictionaryPool.length;d+=2) {
				if (dictionaryPool[d] == null) {
					dictionaryPool[d] = new DictionaryRef(dict);
					dictionaryPool[d].incRefCount();
					ps = (byte) d;
					break;
				}
			}
			// The loop ran to the end without a free odd slot.
			if (d >= dictionaryPool.length) {
				rc = 90;
			}
		}
		catch (DLTException e) {
			rc = 86;
		}
		if (rc == 73) {
			// The handle returned to the caller is the pool slot index.
			outputBuf.data[0] = ps;		// dictionary handle
			outputBuf.data[1] = 12;	// dictionary type
			// The language code is echoed from the request, because a new dictionary has no
			// language of its own yet.
			outputBuf.data[4] = ctlBlock.data[PoeStyleControlBlock.languageCodeOffset];	// language code
			outputBuf.data[5] = ctlBlock.data[PoeStyleControlBlock.languageCodeOffset + 1];	
			ctlBlock.setReplyUsed(6);
		}
		return rc;
    }
   /**
    * Reused only when the next request names the same dictionary objects in the same order.
    */
   private static AdvancedLookupDriver lastSpellAidDriver = null;  // caches the last driver
	/**
	 * Entry point for the Spell Assist (suggestions) POE function and return the POE return code.
	 * @param ctlBlock
	 * @param inputBuf
	 * @param outputBuf
	 * @return error code
	 */
   private static short spellAid(PoeStyleControlBlock ctlBlock, BinaryBlock inputBuf, BinaryBlock outputBuf) {
       	short rc = 73;
  
       	try {
       		// Input is a 2-byte length followed by the word bytes.
       		String theWord = new String(inputBuf.data, 2, inputBuf.getShort(0), ctlBlock.getCharsetName());
       		long rightNow = System.currentTimeMillis();
       		Dictionary[] masters = extractDictionarySet(ctlBlock);
        	if (masters == null) {
        		rc = 11;
        	}
        	else {
       			AdvancedLookupDriver driver = null;
       			
        		AdvancedLookupDriver myDriver = lastSpellAidDriver;
        		if (myDriver != null && myDriver.masters != null && myDriver.masters.length == masters.length) {	
        			// check for reuse
        			int x=0;
            		for (;x<masters.length;x++) {
            			Dictionary master = masters[x];
            			if (master != myDriver.masters[x])
            				break;
            		}
            		if (x == masters.length)
            			driver = myDriver;
        		}
        		
        		if (driver == null) {		
        			driver = new AdvancedLookupDriver(masters);
        			// Rules are taken from the last dictionary in the set.
        			driver.setRules(masters[masters.length-1]);
        			lastSpellAidDriver = driver;
        		}
			
        		String[] poeCandidates = driver.match(theWord, 2, 6);
        	
        		if (poeCandidates == null) {
        			rc = 62;
        			ctlBlock.setDelivered(0);
        			ctlBlock.setReplyUsed(0);
        		}
        		else {
        	// write word, zero byte, 2 zero bytes, zero byte, candidate count, { length byte, candidate }*
        	// word is 1 byte size + the input bytes in the request code page
        			int z = 0;
        			// The word length is stored in one byte of the reply.
        			outputBuf.data[z] = (byte) inputBuf.getShort(0);
        			z++;
        			System.arraycopy(inputBuf.data, 2, outputBuf.data, z, (int) inputBuf.getShort(0));  // copy input data (in its code page)
        			z += inputBuf.getShort(0);
        			outputBuf.data[z] = 0; z++;		// zero fill
        			outputBuf.setShort(z,(short) 0);
        			z += 2; 
        			outputBuf.data[z] = 0; z++;
        			outputBuf.data[z] = (byte) poeCandidates.length; z++;
        			int b;
        			for (b=0;b<poeCandidates.length;b++) {	// n
        				byte workBuf[] = poeCandidates[b].getBytes(ctlBlock.getCharsetName());
        				// Each candidate needs 1 + n bytes; when one does not fit, the
        				// continuation flag is set and the loop stops.
        				if (z >= (outputBuf.data.length-1-workBuf.length)) {		// output full, flag a continuation
        					ctlBlock.setContReply();
        					break;
        				}
        				outputBuf.data[z] = (byte) workBuf.length;
        				z++;
        				System.arraycopy(workBuf, 0, outputBuf.data, z, workBuf.length);
        				z += workBuf.length;
        				rc = 73;

        			}
        	    	ctlBlock.setDelivered(poeCandidates.length);
        	    	ctlBlock.setReplyUsed(z); // size to return
        		}
        		long elapsed = System.currentTimeMillis() - rightNow;
        	}
      	}
       	catch (UnsupportedEncodingException e) {
       		rc = 109;
       	}
       	catch (DLTException e) {
       		rc = 86;
       	}
       	return rc;
       }

/**
 * Entry point for the Spellcheck POE function and return the POE return code.
 * @param ctlBlock
 * @param inputBuf
 * @param outputBuf
 * @return error code
 */
  private static short spellCheck(PoeStyleControlBlock ctlBlock, BinaryBlock inputBuf, BinaryBlock outputBuf) {
       	short rc = 73;	
       	try {	
       		String theText = new String(inputBuf.data, 2, inputBuf.getShort(0), ctlBlock.getCharsetName());
       		Dictionary[] dictList = extractDictionarySet(ctlBlock);
        	if (dictList == null) {
        		rc = 11;
        	}
        	else {
        		SpellCheckerSession sc = null;
        		if (sc == null) {
        			// The session language is the first language in the first dictionary's
        			// summary.
        			String lang[] = dictList[0].getSummary().getLanguages();
        			sc = new SpellCheckerSession(dictList, lang[0]);
        		}
		
        		sc.open();
        		List<MisspeltWord> misspeltWords = sc.checkSpelling(theText);
        		sc.close();
        		if (ctlBlock.isLXBlockFormat()==false) {	// ok, here's that Delivered Words Format, no extra data
        			ctlBlock.setDelivered(0);
        			if (misspeltWords.isEmpty()==true)
        				rc = 73;
        			else
        				rc = 87;
        		}
        		else {         // start of LXBlock Format handling
        			// Every misspelling needs one fixed-size element: with 16-byte elements, 5
        			// words need more than 80 bytes.
        			if (outputBuf.data.length <= PoeStyleControlBlock.elementStrictSize * misspeltWords.size()) {
        				// no room for all the elements
        				ctlBlock.setDelivered(0); 
        				ctlBlock.setReplyUsed(0);
        				rc = 93; 
        			}
        			else {
        				int a = 0;
        				int showAux = 0;
          			// 13488 is decoded as UTF-16, so character positions are doubled to get byte
          			// offsets: a word at char 5 of length 3 is reported at 10 with length 6.
          			if (ctlBlock.getPOEStyleCodePage() == 13488)	
          				showAux=2;
        				else
          				showAux=1;
        				byte utf8Bytes[] = theText.getBytes(ctlBlock.getCharsetName());
        				int n;
        				ListIterator<MisspeltWord> iXList = misspeltWords.listIterator();
        				for (n=0;iXList.hasNext();n++) {	
        					MisspeltWord word = iXList.next();
        					outputBuf.setInt(a, word.start * showAux);		// byte offset of the word
        					a += PoeStyleControlBlock.pointerSize;
        					outputBuf.setInt(a, 0);		// reserved
        					a += PoeStyleControlBlock.pointerSize;
        					outputBuf.setShort(a, (short) ((word.end - word.start) * showAux));		// misspelt word length
        					a += 2;
        					outputBuf.setShort(a, (short) 87);		// misspelling type
        					a += 2;
        					outputBuf.data[a] = 0;			// zero fill
        					outputBuf.data[a+1] = 0;
        					a += 2;
        					if (word.end < utf8Bytes.length)		// byte following the word
        						outputBuf.data[a] = utf8Bytes[word.end];
        					else
        						outputBuf.data[a] = 0;
        					a++;
        					outputBuf.data[a] = 0;	// fill byte
        					a++;
        					// Pads the element: 16+16+2+2+2+1+1 = 40 bytes on the 16-byte layout,
        					// rounded to 48; the 4-byte layout gives exactly 16.
        					if (PoeStyleControlBlock.pointerSize == 16) 
        						a = a + (16 - (a % 16));
        					// Each element must end on an elementStrictSize boundary, or nothing
        					// is returned and the result is 86.
        					if (a % PoeStyleControlBlock.elementStrictSize != 0) {
        						ctlBlock.setReplyUsed(0); 
        						return 86;
        					}
        				}
        				ctlBlock.setReplyUsed(a);
        				ctlBlock.setDelivered(n);
        			}
        		}
        	}
        }
        	catch (UnsupportedEncodingException e) {
        		rc = 109;
        	}
        	catch (Throwable e) {
        		rc=86;
        	}
        	return rc;
    }
/**
 * POE Dictionary activation entry point and return the POE return code.
 * @param ctlBlock POE Control Block
 * @param theFileName Name of the dictionary file
 * @param outputBuf 
 * @return POE return code
 */

  static short dictionaryActivate(PoeStyleControlBlock ctlBlock, String theFileName, BinaryBlock outputBuf) {
 
	 	DictionaryRef d = null;
	 	byte ps = 0;
	    short rc = 73;
    	File dFile = new File(theFileName);
    	int c;
    	// A file that is already active reuses its existing even slot and handle.
    	for (c=DICT_POOL_OFFSET;c<dictionaryPool.length;c++) {
    		if (dictionaryPool[c] != null && dictionaryPool[c].getFile().equals(dFile)) {
    			ps = (byte) c;
    			d = dictionaryPool[c];
    			break;
    		}
    	}
    	
    	// Cache slots 0 and 1 keep recently deactivated dictionaries, so reactivating a file can
    	// skip reloading it.
    	for (c=0;c<endDictCacheIndex;c++) {
    		if (dictionaryPool[c] != null && dictionaryPool[c].getFile().equals(dFile)) {
    			d = dictionaryPool[c];
    			break;
    		}
    	}
    	
    	if (d == null) {
	    	try {
					d = new DictionaryRef(new Dictionary(dFile, true));
			}
    		catch (Throwable e) {
				rc = 9;
			}
    	}
    	// ps is still 0 only when the file was not active, so a new even slot from 30 upward is
    	// taken.
    	if (ps == 0 && rc == 73) {
    		for (c=DICT_POOL_OFFSET;c<dictionaryPool.length;c+=2) {
    			if (dictionaryPool[c] == null) {
    				dictionaryPool[c] = d;
    				ps = (byte) c;
    				break;
    			}
    		}
    	}
   		// c reaches the pool length only when the even-slot search ran without finding room.
   		if (c == dictionaryPool.length) {
  			rc=90;
   		}
    	
    	
   		String[] dictLangs = null;
		if (rc == 73) {
			// Every successful activation adds one reference, so each one needs its own
			// deactivation.
			d.incRefCount();
			try {
				dictLangs = d.getDictionary().getLanguages();	// get the iso languages
			}
			catch (Throwable e) {
				// languages stay unknown
			}
		}
		int poeLang = 0;
		if (dictLangs != null) {
			poeLang = PoeStyleControlBlock.getPoeLangCode(dictLangs[0]);
		}
		// The reply header is written even on failure, with handle 0 and language 0.
		outputBuf.data[0] = ps;		// dictionary handle
		outputBuf.data[1] = 12;	// dictionary type
		outputBuf.setShort(4,(short)poeLang);
		ctlBlock.setReplyUsed(6 + PoeStyleControlBlock.pointerSize);   // six header bytes plus a pointer-sized field
    	return rc;
    }
  
/**
 * POE Dictionary De-activation entry point and return the POE return code.
 * @param ctlBlock POE Control Block
 * @param outputBuf 
 * @return POE return code
 */
    private static short dictionaryDeActivate(PoeStyleControlBlock ctlBlock,BinaryBlock outputBuf) {
		short rc;
		byte unLockOut[] = ctlBlock.getDictTokens();
		if (unLockOut == null) {
			rc = 11;
		}
		else if (unLockOut.length == 0) {
			rc = 12;
		}
		else if (poolEntry(unLockOut[0]) == null) {
			rc = 11;
		}
		else {
			// Build an LLRU chain
			byte index = unLockOut[0];
			// Only even (activated) tokens are cached, so the cache entry stays valid after the
			// pool slot is cleared.
			if ((index % 2) == 0) {
				dictionaryPool[dictCacheIndex] = dictionaryPool[index];
				dictCacheIndex++;
				// With two cache slots, the oldest cached dictionary is overwritten.
				dictCacheIndex = (dictCacheIndex == endDictCacheIndex) ? 0 : dictCacheIndex;
			}
			dictionaryPool[index].decRefCount();
			// The slot is freed at the last deactivation; a cached copy in slot 0 or 1 remains.
			if (dictionaryPool[index].isReferenced()==false) {
				dictionaryPool[index]=null;
			}
			rc = 73;
		}
		return rc;
    } 

  
   /** extractDictionarySet converts encoded dictionary token integers 
     * ,the active dictionary pool, into
     * Dictionary object references.  It is used by many functions to get
     * the Dictionaries it operates on for this invocation.
     * @return null or a populated set of Dictionary references
     */

   static Dictionary[] extractDictionarySet(PoeStyleControlBlock ctlBlock) {
	   
       byte unLockOut[] = ctlBlock.getDictTokens();		
       Dictionary[] dictList = null;
       
       if (unLockOut == null) {
	   return null;
       }
       
       if (unLockOut.length == 0) {
	   return null;
       }

       dictList = new Dictionary[unLockOut.length];
       for (int x=0;x<unLockOut.length;x++) {
		   	if (unLockOut[x] >= DICT_POOL_OFFSET) {	// tokens below the pool offset are left null
	    		DictionaryRef ref = poolEntry(unLockOut[x]);
	    		// One unknown token makes the whole set null.
	    		if (ref == null)
	    			return null;
	    		dictList[x] = ref.getDictionary();
	    		if (dictList[x] == null)
	    			return null;
		   	}
		}
		return dictList;
    }

   private static DictionaryRef poolEntry(byte token) {
       // Valid tokens are 30 to 49; negative bytes and cache slots 0 and 1 are rejected.
       if (token < DICT_POOL_OFFSET || token >= dictionaryPool.length) {
           return null;
       }
       return dictionaryPool[token];
   }


  /**
    * The object that manages access to the dictionary.
    */
   private static class DictionaryRef {
       private final Dictionary _dict;
       /**
        * Starts at 0; activation and creation raise it once per request.
        */
       private  int _refCount;
       DictionaryRef(Dictionary dict) {
           _dict = dict;
           _refCount = 0;
       }
       void incRefCount() {
           ++_refCount;
       }
       void decRefCount() {
           --_refCount;
       }
       boolean isReferenced() {
           return (_refCount > 0);
       }
       File getFile() {
           return _dict.getFile();
       }
       Dictionary getDictionary() {
           return _dict;
       }
   }    
}
