package com.ibm.rational.report.core.util;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;

/**
 * Utility methods for dealing with Codepages.
 */
public class CodePageUtil {


	////////////////////////////////////////////////////////////////////////////////
	// Constants                                                
	////////////////////////////////////////////////////////////////////////////////

	// UTF8 string name
	public static final String UTF8 = "UTF-8";
	// UTF16 string name
	public static final String UTF16 = "UTF-16";
	// UTF16 endian-aware byte-order-mark
	public static final char ByteOrderMark = 0xFEFF;


	////////////////////////////////////////////////////////////////////////////////
	// Static Data                                                
	////////////////////////////////////////////////////////////////////////////////

	// Static map to hold some well-known codepage names and their convenient aliases
	private static HashMap CpMappings;
	// Static flag indicating endianness of the running JVM
	private static Boolean IsBigEndian = null;
	// Value of the endian system property that identifies little-endian
	private final static String LittleEndianIdentifier = "little";


	////////////////////////////////////////////////////////////////////////////////
	// Utility Methods                                                
	////////////////////////////////////////////////////////////////////////////////


	/**
	 * Extracts the Java codepage alias for a Windows-style codepage who's name is
	 * embedded inside a given string.
	 * 
	 * e.g.	 Sometimes you will see a Windows codepage name referenced by its
	 * 		 OS-specific long name in parenthesis:
	 * 
	 *       "1252 (Windows Romanian)" or "Windows Serbian (Cyrillic)"
	 * 
	 *       In cases like this, a default alias will be mapped to this codepage.. 
	 * 
	 * @param text the text containing the codepage name
	 * @return a valid Java codepage name, or null if none could be found
	 */
	public static String extractCodePage(String text)
	{
		String result = null;
		// see if we can pull out a name in parens at the end of the string
		int openParen = text.indexOf('(');
		// Only a parenthesis after the first character is used. Text with none, or starting with
		// "(", returns null. Null text throws.
		if (openParen > 0)
		{
			// extract the first word as the codepage name
			String cpName = text.substring(0, openParen-1);
			// map this codepage to a canonical Java codepage (if necessary)
			result = getCpMapping(cpName);
			// A table entry wins over every guess below, so "20127 (US)" gives "ASCII" and is
			// never tried with a prefix.
			if (result != null)
				return result;
			
			// look to see if the codepage name is actually a codepage number
			if (Character.isDigit(cpName.charAt(0)))
			{
				// prefix number with "Ms" to get Java charset
				result = "Ms" + cpName;
				// "Ms" is tried before "Cp", so for "1252 (Western)" the first supported name of
				// "Ms1252" or "Cp1252" is returned.
				if (getCharset(result) != null)
					return result;
				// Prefix number with "Cp" to get Java charset
				result = "Cp" + cpName;
				if (getCharset(result) != null)
					return result;
				// look to see if the codepage name is embedded inside paren instead
				result = text.substring(openParen+1, text.length()-1);
				// This takes everything between the first "(" and the last character, which must
				// be ")". For example, "1252 (Cp1252)" yields "Cp1252".
				if (getCharset(result) != null)
					return result;
			}
			else
			{
				// we have a straight java charset name
				if (getCharset(cpName) != null)
					return cpName;
			}

		}
		
		// A leading number with no supported prefix, and no supported name in the parentheses,
		// ends here.
		return null;

	}

	/**
	 * Determine if codepage specified in the 'dbCodePage' (e.g. codepage
	 * used by the data contained within the probe/database) is compatible
	 * with the 'clientCodePage' (i.e. codepage used by clients in order to
	 * be able to store/display such data).
	 * 
	 * @param dbCodePage the codepage of the data
	 * @param clientCodePage the codepage used by the client
	 * @return true if data charset contained within client charset
	 */
	public static boolean isCodePageCompatible(String dbCodePage, String clientCodePage)
	{
		// Look up charsets for each of the given codepages..
		Charset dbCharset = getCharset(dbCodePage);
		if (dbCharset == null)
			return false;
		Charset clientCharset = getCharset(clientCodePage);
		if (clientCharset == null)
			return false;
		
		// This is true only if every character the data charset can hold is also in the client
		// charset, so the check is one-way.
		return clientCharset.contains(dbCharset);
	}


	/**
	 * Returns a character set for a given code page.
	 * 
	 * @param codePage the code page to retrieve the character set for.
	 * @return the character set for the given code page
	 */
	public static Charset getCharset(String codePage)
	{
		Charset charset = null;
		
		// Remap code page to canonical code page name, if necessary.
		String canonicalCodePage = getCpMapping(codePage);
		// Names with no entry in the table are passed to the lookup unchanged.
		if (canonicalCodePage == null)
			canonicalCodePage = codePage;
		
		// Get the charset
		try {
			// This throws for null, malformed or unsupported names. The catch below turns all of
			// these into a null result.
			charset = Charset.forName(canonicalCodePage);
		}
		catch (Exception ex) {} // unsupported charset will reside in 'charset' variable as 'null'
	
		return charset;	
	}


	/**
	 * Returns a character set encoder for a given code page.
	 * 
	 * @param codePage the code page to retrieve the encoder for.
	 * @return the character set encoder for the given code page
	 */
	public static CharsetEncoder getCharsetEncoder(String codePage)
	{
		// Get the charset for the given codepage name
		Charset charset = getCharset(codePage);

		// Get an encoder from this charset
		CharsetEncoder encoder = null;
		if (charset != null) {
			encoder = charset.newEncoder();
			// With REPORT, encoding fails on characters the target cannot hold, instead of
			// silently writing replacements.
			encoder.onUnmappableCharacter(CodingErrorAction.REPORT);
			encoder.onMalformedInput(CodingErrorAction.REPORT);
		}
		
		// This is null when the code page is unknown.
		return encoder;	
	}

	
	/**
	 * Lazy getter for CP mappings.
	 * 
	 * @return CP mappings
	 */
	private static HashMap getCpMappings()
	{
		// Lazy init and fill mappings with a gross hard-coded assignment
		if (CpMappings == null)
		{
			CpMappings = new HashMap();
			CpMappings.put("20127", "ASCII");
			CpMappings.put("60932", "EUCJP");
			
			// Plain "UTF-16" is mapped to the JVM's byte order. The choice is made once, on first
			// use.
			if (isBigEndian())
			{
				// Java's UTF-16BE and UTF-16LE encoders write no byte order mark, unlike plain
				// UTF-16.
				CpMappings.put("UTF-16", "UTF-16BE");
			}
			else
			{
				CpMappings.put("UTF-16", "UTF-16LE");
			}			
		}
		return CpMappings;
	}
	
	
	/**
	 * Returns the proper charset name for use with Java Charset utilities, given
	 * an existing codepage identifier
	 * 
	 * @param codePg the codepage identifier
	 * @return the mapped charset name, or null if there is no mapping
	 */
	private static String getCpMapping(String codePg)
	{
		return (String)getCpMappings().get(codePg);			
	}
	
	
	/**
	 * Uses system-specific means to determine endianness of the currently
	 * running IBM or SUN JVM.. If unrecognized, BIG is assumed.
	 * 
	 * @return true if big endian
	 */
	private static Boolean isBigEndian()
	{
		// The result is computed once and cached for the life of the class.
		if (IsBigEndian == null)
		{
			// setting this system property can fake the JVM into thinking something else
			String cpuEndian = System.getProperty("com.ibm.cpu.endian");
			if (cpuEndian == null)
			{
				// The IBM property takes precedence; the Sun property is only read when it is
				// absent.
				cpuEndian = System.getProperty("sun.cpu.endian");
				if (cpuEndian == null)
				{
					// With neither property set, the empty string below compares unequal to
					// "little", so big-endian is assumed.
					cpuEndian = "";
				}
			}
			
			// Any value other than "little", ignoring case, counts as big-endian.
			IsBigEndian = new Boolean(!cpuEndian.equalsIgnoreCase(LittleEndianIdentifier));
			
		}
		return IsBigEndian;
	}
	
}
