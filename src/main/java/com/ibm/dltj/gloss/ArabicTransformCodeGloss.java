package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.util.ArabicCharacterIterator;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A transform code that rewrites a source string into its lemma.
 */
public class ArabicTransformCodeGloss
	extends AbstractCharVectorGloss
	implements LemmaGenerator.ForLemma {

	
	static String copyright() {
		return "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
		}
	
	// Control characters of the transform code
	private static final char CODE_ACCEPT     = '!';
	private static final char CODE_DELETE     = '~';
	private static final char CODE_DELETE_ALL = '^';
	
	
	public ArabicTransformCodeGloss() {
		}
	
	public ArabicTransformCodeGloss(String newValue) {
		super(newValue);
		}
	
	public void getLemma(CharacterIterator cIter, int srcStart, int srcEnd, StringBuffer buf) {
		
	    buf.setLength(0);				// recycle the StringBuffer
	    // The caller's iterator position is restored at the end.
	    int  savedIndex = cIter.getIndex();		// position we were at when we got called
	    
	    if (!(cIter instanceof ArabicCharacterIterator)) {
        	cIter = new ArabicCharacterIterator(cIter);
	    }
	    
		// The code is applied right to left against the source, starting at its last char; the
		// result is built backwards and reversed.
		cIter.setIndex(srcEnd - 1);
		char c = cIter.current();							// Index is zero based, so we're pointing at srcEnd-1
		
		for (int t = value.length() - 1; t >= 0; t--) {		// go through the code from the end
			char code = value.charAt(t);
			
			// ignore characters
			if (code == CODE_DELETE) {
				c = cIter.previous();
			
			// copy character from source
			} else if (code == CODE_ACCEPT) {
				// Accept copies the current source char and moves one left.
				c = cIter.current();
				buf.append(c);
				c = cIter.previous();
			
			// skip the rest of the source
			} else if (code == CODE_DELETE_ALL) {
				// Delete-all jumps before srcStart so the trailing copy loop copies nothing more.
				cIter.setIndex(srcStart);
				c = cIter.previous();
				
			// otherwise, copy the literal character from the code
            } else {
				// Any other code char is a literal inserted into the lemma.
				buf.append(code);
			}
		}
		
		// If the code ends before the source string does, copy the rest of the source.
		while (cIter.getIndex() >= srcStart && c != CharacterIterator.DONE) {
			buf.append(c);
			c = cIter.previous();
		}
		
		buf.reverse();						// must reverse the result to build the lemma
        cIter.setIndex(savedIndex);
	}
	
	public String getLemma(CharacterIterator cIter, int srcStart, int srcEnd) {
		StringBuffer buf = new StringBuffer();
		getLemma(cIter, srcStart, srcEnd, buf);
		return buf.toString();
		}
	
	
	public int getType() {
		return 71;
	}
	
	public void read(DataInputStream din, int type) throws IOException {
		super.read_(din, type);
		}
	
	public void write(DataOutputStream dout, GlossMapper gm) throws IOException, DLTException {
		super.write_(dout, gm);
		}
	
	public int getMinSourceLength() {
		return 0;
		}
	
    /**
     * @see Object#toString()
     */
    public String toString() {
        return "ArabicTC("+value+")";
        }
    
    
    public int hashCode() {
        return hashCode_();
        }
    
    
    public boolean equals(Object other) {
        return ( other instanceof ArabicTransformCodeGloss && super.equals(other));
    }
    
    
    public int compareTo(Object other) {
        return super.compareTo((ArabicTransformCodeGloss)other);
        }
	
	
	public static class Code {
		
		private final String _code;
		
		/** Usage: Call getCode() to get the code. */
		Code(String code) {
			_code = code;
		}
		
		/** Returns the code string. */
		public String getCode() {
			return _code;
		}
		
		
		/** Weighted count of the literal characters in the code. */
		public int insertedChars() {
			int total = 0;
			
			int len = _code.length();
			if (len == 0) {
				return 0;
			}

			char ch;
			for(int i = 0; i < len; i++) {
				ch = _code.charAt(i);
				if (ch != CODE_ACCEPT && ch != CODE_DELETE && ch != CODE_DELETE_ALL) {
					// Each literal costs 10, so codes inserting fewer chars score lower; control
					// chars cost nothing.
					total += 10;
                    }
			}
			return total;
		}

	}
	
	
    /**
     * Given a source string and a target string, this method returns a
     * Collection of Code objects representing all possible transforms
     * from source to target.
     */
	public static Collection getCodes(String source, String target) {
		return buildCode(source, target, true, -1);
		}
	
	
	private static Collection buildCode(String source, String target, boolean isRoot, int maxLen) {
		Collection answer = new ArrayList(100);
		
		int foundLen = findLongestSubstring(source, target);
		// maxLen bounds recursion on the prefix side: a sub-match must be shorter than the match
		// that split it.
		if (foundLen == 0 || (maxLen != -1 && foundLen >= maxLen)) {
			// no code
		} else {
			for (int t = 0; t + foundLen < target.length() + 1; t++) {
				
				for (int subStartInSource = 0; subStartInSource + foundLen < source.length() + 1; subStartInSource++) {
					// Each occurrence of this target window in source is a separate alignment
					// yielding its own codes.
					subStartInSource = source.indexOf(target.substring(t, t + foundLen), subStartInSource);
					if (subStartInSource < 0) {
						break;
					}

					// get the pre part
					Collection preList = null;
					String startOfSourceString = source.substring(0, subStartInSource);
					String startOfTargetString = target.substring(0, t);
					// Both sides have a prefix only then; otherwise the prefix is just deletes
					// plus literal target text.
					if (subStartInSource > 0 && t > 0) {
						preList = buildCode(startOfSourceString, startOfTargetString, isRoot, foundLen);
					} else {
						// build superficial pre code
						StringBuffer codeBuf = new StringBuffer();
						if (subStartInSource > 0) {
							addDeletes(codeBuf, subStartInSource, isRoot);
						}
						codeBuf.append(startOfTargetString);
						preList = new ArrayList(1);
						preList.add(new Code(codeBuf.toString()));
					}
					
					
					// get the post part
					Collection postList = null;
					String endOfSourceString = source.substring(subStartInSource + foundLen);
					String endOfTargetString = target.substring(t + foundLen);
					if (source.length() - subStartInSource - foundLen > 0 &&
						target.length() - t - foundLen > 0) {
						// The suffix is never root, so its deletes are spelled out per char rather
						// than with delete-all.
						postList = buildCode(endOfSourceString, endOfTargetString, false, -1);
					} else {
						// build superficial post code
						StringBuffer codeBuf = new StringBuffer();
						addDeletes(codeBuf, source.length() - subStartInSource - foundLen, false);
						codeBuf.append(endOfTargetString);
						postList = new ArrayList(1);
						postList.add(new Code(codeBuf.toString()));
					}
					
					// for each pre and post code
					for (Iterator i = preList.iterator(); i.hasNext();) {
						Code pre = (Code)i.next();

						for (Iterator ii = postList.iterator(); ii.hasNext();) {
						    Code post = (Code)ii.next();

						    // make the full code
						    StringBuffer codeBuf = new StringBuffer(pre.getCode());
    						// With no prefix on either side the matched chars are left for the
    						// trailing copy in getLemma instead of explicit accepts.
    						if ((subStartInSource > 0) | (t > 0)) {
                                // accept the matched substring
						        for (int tc=foundLen; tc>0; tc--) codeBuf.append(CODE_ACCEPT);
						        }
						    codeBuf.append(post.getCode());

						    // add it to the collection
						    answer.add(new Code(codeBuf.toString()));
                            }
                        }
					}
				}
			}
		
		// add the replace all code too
		StringBuffer codeBuf = new StringBuffer();
		// Always added as a fallback: delete the whole source, then insert the target literally.
		addDeletes(codeBuf, source.length(), isRoot);
		codeBuf.append(target);
		answer.add(new Code(codeBuf.toString()));
		
		return answer;
		}
	
	
	private static void addDeletes(StringBuffer codeBuf, int xLeft, boolean isRoot) {
		// At the root one delete-all covers any number of chars; elsewhere one delete per char.
		if (isRoot) {
			codeBuf.append(CODE_DELETE_ALL);
			} else {
			while (xLeft > 0) {
				codeBuf.append(CODE_DELETE);
				xLeft--;
				}
			}
		}
	
	
	private static int findLongestSubstring(String s, String t) {

		int maxLen = 0;
		int acc;

		// Start positions where the remaining target cannot beat maxLen are skipped.
		for (int startInT = 0; startInT + maxLen < t.length(); startInT++) {
			acc = 0;
			
			while (acc + maxLen < s.length() && startInT + maxLen < t.length()) {

				// Searches for a window one longer than the best so far; failure means no longer
				// match from startInT.
				acc = s.indexOf(t.substring(startInT, startInT + maxLen + 1), acc);
				if (acc < 0) {
					break;		// No match on the acc that worked for maxLen
                	}

				// see how far the match extends
				while (startInT + maxLen + 1 < t.length() && acc + maxLen + 1 < s.length()) {
					if (s.charAt(acc + maxLen + 1) != t.charAt(startInT + maxLen + 1)) {
						break;
						}
					maxLen++;
					}

				// The window of maxLen+1 found above is counted here after the extension loop.
				maxLen++;
				acc++;
			}
		}

		return maxLen;
	}
	
}
