/*
 * Formats messages with java.text.MessageFormat, using the first argument as the pattern and the
 * rest as its arguments; for example fmt("{0} of {1}", "3", "5") gives "3 of 5".
 */
package com.ibm.rational.clearquest.testmanagement.services.common;

import java.text.MessageFormat;

public class Message {
	public static final String PRODUCT_NAME = "ClearQuest Test Manager";
	
	public static String fmt (String key, String arg0) { 
		return MessageFormat.format (key, new String [] {arg0}) ; 
	}
	public static String fmt (String key, String arg0, String arg1) { 
		return MessageFormat.format (key, new String [] {arg0, arg1}) ; 
	}
	public static String fmt (String key, String arg0, String arg1, String arg2) { 
		return MessageFormat.format (key, new String [] {arg0, arg1, arg2}) ; 
	}
	public static String fmt (String key, String arg0, String arg1, String arg2, String arg3) { 
		return MessageFormat.format (key, new String [] {arg0, arg1, arg2, arg3}) ; 
	}
}
