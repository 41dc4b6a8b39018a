package com.ibm.rational.clearquest.testmanagement.services;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Options kept as Properties or as one string of key%value% pairs; each form is built from the
 * other on first request and then cached.
 */
public class TestOptions
{
	private String sOptions = null;
	private Properties pOptions = null;
	private static final char SEPARATOR = '%';
	
	public TestOptions(String options)
	{
		sOptions = options;
	}

	public TestOptions(Properties options)
	{
		pOptions = options;
	}
	
	public Properties getProperties() 
	{
		if (pOptions == null) {
			pOptions = new Properties();
			String key = null;
			String value = null;
			int startIndex = 0;
			// The key search starts one past the current start, so a separator in the first character
			// of a key is taken as text; a value may be empty. For "a%1%b%2%" this gives a=1, b=2.
			int endIndex = sOptions.indexOf(SEPARATOR, startIndex+1);
			while (endIndex != -1) {
				key = sOptions.substring(startIndex, endIndex);
				startIndex = endIndex+1;
				endIndex = sOptions.indexOf(SEPARATOR,startIndex);
				// A key with no closing separator after its value gives null, and the half-filled
				// pOptions stays cached.
				if (endIndex == -1)
					return null;
				value = sOptions.substring(startIndex, endIndex);
				startIndex = endIndex+1;
				endIndex = sOptions.indexOf(SEPARATOR, startIndex+1);
				pOptions.put(key,value);
			}
		}
		return pOptions;	
	}
	
	/**
	 * Pair order follows the Properties enumeration, so it is not fixed; keys or values that
	 * contain '%' break parsing later.
	 */
	public String getString() 
	{
		if (sOptions == null) {
			sOptions = new String();
			Enumeration optionsEnum = pOptions.keys();
			while (optionsEnum.hasMoreElements()) {
				String key = (String)optionsEnum.nextElement();
				sOptions += key;
				sOptions += SEPARATOR;
				sOptions += (String)pOptions.get(key);
				sOptions += SEPARATOR;
			}
		}
		return sOptions;
	}
	
}
