package com.ibm.rational.common.core.internal.accessibility;

import java.util.StringTokenizer;

/**
 * Builds display labels: subclasses supply the raw text and the proper-noun test, and this class
 * adds the terminator and lowercases every word but the first.
 */
public abstract class LabelGenerator {

	private boolean neverAppendTerminator_;
	
	
	/**
	 * Set if a the label from this generator should never have a terminator appended.
	 * The terminator is the character (usually ':') appended to a label which is used
	 * to separate the label from the field value. If the terminator should not be appended
	 * to the label in this context, then do not append one to the returned label regardless
	 * of what the discretionary shouldAppendTerminator() says.
	 * @param neverAppendTerminator The neverAppendTerminator_ to set.
	 */
	public void setNeverAppendTerminator(boolean neverAppendTerminator) {
		neverAppendTerminator_ = neverAppendTerminator;
	}
	
	
	/**
	 * Get the terminator.
	 * Extending classes may override this method to specify something other than the
	 * default character (':')
	 * @return the terminator string
	 */
	protected String getTerminator() {
		 return ":"; //$NON-NLS-1$
	}
	
	
	/**
	 * Get the label, sentence capitalized, for <code>obj</code> and append the terminator
	 * if applicable. 
	 * @param obj The object which to get the label.
	 * @return String the label for <code>obj</code>
	 */
	public String getLabelText(Object obj) {
		StringBuffer labelBuffer =  getStringBufferFromObject(obj);		 
		// The never flag is checked first, so shouldAppendTerminator is not called at all while it
		// is set.
		if(!getNeverAppendTerminator()) {
			if(shouldAppendTerminator(obj)) {
				appendTerminator(labelBuffer);
			}
		}
		// Capitalization runs after the terminator is appended, so the terminator stays attached
		// to the last word. For "Host Name:" isProperNoun is asked about "Name:", not "Name".
		labelBuffer = applySentenceCapitalization(labelBuffer);
		return labelBuffer.toString();
	} 
	
	
	/**
	 * @return true if the terminator character should never be appended to the label.
	 */
	private boolean getNeverAppendTerminator() {
		return neverAppendTerminator_;
	}
	
	
	/**
	 * Get a StringBuffer with the content of this label generetor's label for <code>o</code>. 
	 * @param o The object from which to get the label.
	 * @return a StringBuffer whose contents are the label which does not yet have terminators 
	 * appended to it.
	 */
	abstract protected StringBuffer getStringBufferFromObject(Object o);
	
	
	/**
	 * Apply sentence capitalization to the contents of inBuffer
	 * @param inBuffer 
	 * @return a StringBuffer whose content is the result of the sentence capitalization. 
	 */
	protected StringBuffer applySentenceCapitalization(StringBuffer inBuffer) {
		StringBuffer outBuffer = new StringBuffer(inBuffer.length());

		// Separators are returned as tokens too. "File Name/Path" yields "File", " ", "Name", "/",
		// "Path", and separators are never lowercased or tested.
		StringTokenizer st = new StringTokenizer(inBuffer.toString(), " /", true); //$NON-NLS-1$
		// Only marks whether the first word has been written; it never goes above 1.
		int index = 0;
		
		// Each pass writes one word and then the separator after it through appendNextToken.
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			// The first token of the label is kept unchanged.
			if(index == 0) {
				outBuffer.append(token);
				index++;
			}
			else {
				applySentenceCapitalizationToToken(token, outBuffer);
			}
			appendNextToken(outBuffer, st);
		}
		return outBuffer;
	}
	
	
	/**
	 * Apply sentence capitalization to a single token
	 * @param token A single word
	 */
	protected void applySentenceCapitalizationToToken(String token, StringBuffer outBuffer) {
		if(isProperNoun(token)) {
			outBuffer.append(token);
		}
		else {
			// toLowerCase uses the default locale.
			outBuffer.append(token.toLowerCase());
		}
	}
	
	
	/**
	 * Entry point for an extending class to implement/adapt a mechanism to determine
	 * if a word is a proper noun and therefore should not have sentence capitalization applied.
	 * @return true if the String <code>token</code> represents a proper noun and therefore should
	 * not have sentence capitalization applied
	 */
	abstract protected boolean isProperNoun(String token);
	
	
	/**
	 * Append a separator
	 * @param sb
	 * @param st
	 */
	protected void appendNextToken(StringBuffer sb, StringTokenizer st) {
		// The last word has no separator after it, so the tokenizer may already be empty here.
		if (st.hasMoreTokens()) {
			sb.append(st.nextToken());
		}		
	}
	
	
	/**
	 * Entry point for an extending class to refine the logic that determines if the terminator
	 * should be appended to the label
	 * This method will not be called if getNeverAppendTerminator() returns true.
	 * @param obj The object whose label is being generated
	 * @return true if the terminator should be appended, otherwise false
	 */
	protected abstract boolean shouldAppendTerminator(Object obj);


	/**
	 * Appends a colon, or another string returned by getTerminator(), to the given 
	 * StringBuffer object.
	 * @param text The string buffer to append the terminator to
	 */
	protected void appendTerminator(StringBuffer text) {
		text.append(getTerminator());
	}


}
