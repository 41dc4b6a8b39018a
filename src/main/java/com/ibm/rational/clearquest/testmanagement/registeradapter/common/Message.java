package com.ibm.rational.clearquest.testmanagement.registeradapter.common;

import java.text.MessageFormat;

/**
 * Represents a formatted message to the user in the Test Management feature.
 * 
 *
 */
public class Message {
	
	/**
	 * The product name
	 */
	public static final String PRODUCT_NAME = Messages.getString("Message.0"); //$NON-NLS-1$
	
	/**
	 * Generate a message by passing in a arguments
	 * @param key
	 * @param arg0
	 * @return
	 */
	public static String fmt(String key, String arg0) {
		// Key is used as the pattern itself, so a value from Messages.getString is passed in. The
		// {0} in it takes arg0.
		return MessageFormat.format(key, new String[] {arg0});
	}
	
	/**
	 * Generate a message by passing in a arguments
	 * @param key
	 * @param arg0
	 * @param arg1
	 * @return
	 */
	public static String fmt(String key, String arg0, String arg1) {
		return MessageFormat.format(key, new String[] {arg0, arg1});
	}

	/**
	 * Generate a message by passing in a arguments
	 * @param key
	 * @param arg0
	 * @param arg1
	 * @param arg2
	 * @return
	 */
	public static String fmt(String key, String arg0, String arg1, String arg2) {
		return MessageFormat.format(key, new String[] {arg0, arg1, arg2});
	}

}
