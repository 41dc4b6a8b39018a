package com.ibm.rational.clearquest.core.dctprovider.util;

import com.rational.clearquest.cqjni.CQException;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Utilities for Strings in the CQ Provider.
 */
public class StringUtilities {

  /**
   * Split a String into tokens, with support for quoting, escaping and collapsing of expanded tokens.
   * <p><ul><li> - string is split at whitespace only( spaces or tabs ).</li>
   * <li> - quotes are honored at the beginning of tokens, and the contents of the double quotes is one token.</li>
   * <li> - within double quotes, double quotes can be escaped with a backslash, and backslashes can be escaped with a backslash.</li>
   * <li> - whitespace can be inside double quotes.</li></p>
   * @param s - string to parse into tokens.
   * @return a String Array of the tokens - null if string is null, empty array if no tokens.
   * @exception CQException thrown when a parse error occurs, for example a opening quote with no matching closing double quote.
   */
  public static String[] tokenizeString(String s) throws CQException {
    if (s == null) {
      return null;
    }

    List returnList = new Vector();
    // Leading and trailing whitespace is dropped up front, so the first token never starts with a
    // blank and the last character checked at the end of the loop is never a blank.
    s = s.trim();
    int sLength = s.length();

    // The raw token text is kept with its quotes and backslashes; collapseExpandedToken removes
    // them only when the token is added to the result.
    StringBuffer curToken = null; // current token as found in the string (not collapsed).
    boolean startingToken = true;
    // This is set when an unquoted token runs into a double quote, so the next token is opened on
    // that quote without first skipping whitespace.
    boolean startWithQuote = false; // do we start new token with quote.
    boolean tokenQuoted = false;
    boolean escaping = false;
    for (int i = 0; i < sLength; i++) {

      // see if we are starting new Token
      if (startingToken) {
        curToken = new StringBuffer();
        if (startWithQuote) {
          curToken.append('\"');
          tokenQuoted = true;
        }
        else {
          // Skip white space trying to start a token.
          for(; i < sLength && (s.charAt(i) == ' ' || s.charAt(i) == '\t'); i++);
          // A string that ends in whitespace after a closed token yields no further token.
          if (i == sLength) break;

        }
        char c = s.charAt(i);
        curToken.append(c);
        if (!startWithQuote) {
          // A token counts as quoted only when its first character is a double quote; a quote
          // later in an unquoted token ends that token instead.
          tokenQuoted = (c == '\"');
        }
        else if (c == '\"') {
          // we started with a quoted quote.
          String tok = null;
          // When a token was opened by a carried-over quote and the next character is also a
          // quote, the two together form an empty quoted token, so "" gives an empty string.
          tok = collapseExpandedToken( s,curToken.toString());

          returnList.add(tok);
          startingToken = true;
          startWithQuote = false;
          continue;
        }
        startWithQuote = false;
        startingToken = false;
        escaping = (c == '\\');
      }
      else {
        char c = s.charAt(i);
        switch (c) {
          case '\"': {
            // handle the "
            if (escaping) {
              // An escaped quote in the last position leaves escaping set, so the end-of-string
              // check below can tell it from a real closing quote.
              if (i < sLength -1) {
                escaping = false;
              }
              curToken.append(c);
            }
            else if (tokenQuoted) {
              // end this Token
              curToken.append(c);
              String tok = null;
              tok = collapseExpandedToken( s,curToken.toString());

              returnList.add(tok);
              startingToken= true;
              continue;
            }
            else {
              // start quoted Token
              if (i == sLength -1) throw new CQException(Messages.getString("StringUtilities.parseError")); //$NON-NLS-1$
              // The unquoted text before the quote becomes its own token, so ab"c d" gives ab and
              // c d.
              String tok = null;
              tok = collapseExpandedToken( s,curToken.toString());

              returnList.add(tok);
              startingToken = true;
              startWithQuote = true;
              continue;
            }
            break;
          }
          case '\\': {
            // Two backslashes cancel each other, so a quote after \\ is not escaped. Both
            // backslashes stay in the raw token either way.
            if (escaping) {
              escaping = false;
            }
            else {
              escaping = true;
            }
            curToken.append(c);
            break;
          }
          case ' ':
          case '\t': {
            // Whitespace always ends an escape, even inside quotes.
            escaping = false;
            if (tokenQuoted) {
              curToken.append(c);
            }
            else {
              // close off this Token
              String tok = null;
              tok = collapseExpandedToken( s,curToken.toString());

              returnList.add(tok);
              startingToken = true;
              continue;
            }
            break;
          }
          default: {
            escaping = false;
            curToken.append(c);
            break;
          }
        }
      }
      // Runs only when the last character did not already close a token with continue, so the
      // closing-quote case does not add its token twice.
      if (i == sLength -1) {
        // End of the string - make sure we are not in bad state.
        if (tokenQuoted) {
          // A quoted token that ends in \" has its last quote escaped, so it was never closed.
          if (s.charAt(i) == '\"' && escaping) {
            throw new CQException(Messages.getString("StringUtilities.parseError")); //$NON-NLS-1$
          }
          else if (s.charAt(i) != '\"') {
            throw new CQException(Messages.getString("StringUtilities.parseError")); //$NON-NLS-1$
          }
        }
        String tok = null;
        tok = collapseExpandedToken( s,curToken.toString());

        returnList.add(tok);
        break;
      }
    }

    // convert to string Array.
    Object[] objs = returnList.toArray();
    // The list is copied one element at a time into a String array. If no token was found, the
    // array is empty rather than null.
    String[] strs = new String[ objs.length];
    for (int i = 0; i < objs.length; i++) {
      strs[i] = (String)objs[i];
    }
    return strs;
  }

  /**
   * Splits on any of the characters in del and drops tokens that are only whitespace, so "a,,b"
   * and "a, ,b" both give a and b. Quotes and escapes are not handled here.
   */
  public static String[] tokenizeString(String str, String del){
    StringTokenizer st = new StringTokenizer(str, del);
    java.util.Vector v = new java.util.Vector();
    while(st.hasMoreTokens()){
      // skip tokens that contain only whitespace
      String string = st.nextToken();
      if (string.trim().length() > 0)
        v.add(string);
    }
    String[] tokens = new String[ v.size() ];
    return (String[])v.toArray(tokens);

  }

  /**
   * Collapse a expanded token.
   * @param fullString - the full string that has contains the token, this is for error reporting.
   * @param token - the expanded token (quoted with whitespace and escape sequences)
   * @return the collapsed token
   * @exception CQException when parse error occurs.
   */
  private static String collapseExpandedToken( String fullString, String token) throws CQException {
    try {
      // The inner exception is replaced, so callers always get the same parse-error message
      // whatever failed inside.
      return collapseExpandedToken( token);
    }
    catch (CQException e) {
      // wrap the Exception to make more sense, to user.
      throw new CQException(Messages.getString("StringUtilities.parseError")); //$NON-NLS-1$
    }
  }

  /**
   * Collapse a expanded token.
   * @param token - the expanded token (quoted with whitespace and escape sequences)
   * @return the collapsed token
   * @exception CQException when parse error occurs.
   */
  public static String collapseExpandedToken( String token) throws CQException {
    if (token == null) {
      return null;
    }
    // Surrounding quotes are removed before unescaping, so any quote left in the body must be
    // escaped or the token fails.
    token = checkForMatchingQuotes(token,true);

    int sSize = token.length();
    StringBuffer sb = new StringBuffer();

    boolean escaping = false;
    for (int i = 0; i < sSize; i++) {
      char c = token.charAt(i);
      switch (c) {
        case '\\': {
          // could be escape sequence, or at end of String.
          if (escaping) {
            sb.append('\\');
            escaping = false;
          }
          else if (i == sSize-1) {
            // just a trailing \
            sb.append('\\');
          }
          else {
            escaping = true;
          }
          break;
        }
        case '\"': {
          if (escaping) {
            sb.append('\"');
            escaping = false;
          }
          else {
            throw new CQException( Messages.getString("StringUtilities.parseError")); //$NON-NLS-1$
          }
          break;
        }
        default: {
          // A backslash before any other character is not an escape and is kept, so a\b stays a\b.
          if (escaping) {
            sb.append('\\');
            escaping = false;
          }
          sb.append(c);
        }
      }
    }
    // strip trailing spaces
    return rtrimSqlData(sb.toString());

  }

  /**
   * Checks that a leading double quote has a matching closing double quote, and that an unescaped
   * trailing double quote has an opening one.
   * @param s - string to check.
   * @param stripQuotes - whether to remove the enclosing double quotes.
   * @return the trimmed string, without its enclosing double quotes if stripQuotes is set.
   * @exception CQException when the quotes do not match.
   */
  private static String checkForMatchingQuotes(String s, boolean stripQuotes) throws CQException {
    s = s.trim();
    int sSize = s.length();
    if (sSize == 0) {
      return s;
    }
    if (s.charAt(0) == '\"') {
      // A single quote character on its own starts and ends at the same position, so it counts as
      // unmatched.
      if (sSize == 1 || s.charAt(sSize-1) != '\"') {
        throw new CQException(Messages.getString("StringUtilities.parseError")); //$NON-NLS-1$
      }
      if (stripQuotes)
          s = s.substring(1, sSize-1);
      sSize = s.length();
    }
    else if (s.charAt(sSize-1) == '\"') {
      // A trailing quote with no opening quote is allowed only when a backslash comes right before
      // it.
      if (s.charAt(sSize -2) != '\\') {
        throw new CQException(Messages.getString("StringUtilities.parseError")); //$NON-NLS-1$
      }
    }

    return s;
  }


  /**
   * Trim trailing whitespace from a String.
   * <p>
   * A string consisting only of whitespace is returned unchanged.
   * </p>
   * @param s the string to trim characters from.
   */
  private static String rtrimSqlData( String s) {
    int len = s.length();
    int i;
    for (i = len - 1 ; i >= 0 && Character.isWhitespace(s.charAt(i)); i--);

    // Nothing was trimmed, so the same string is returned without building a new one.
    if (i == len -1) {
      return s;
    }
    else if (i == -1) {
      // only whitespace - leave as is
      return s;
    }
    return s.substring(0,i+1);
  }

}
