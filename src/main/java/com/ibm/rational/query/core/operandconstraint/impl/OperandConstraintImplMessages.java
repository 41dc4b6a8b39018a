/*
 * Looks up localized strings in a fixed resource bundle that is loaded once, when the class
 * initializes. A missing key returns the key wrapped in exclamation marks, such as !abc! for key
 * abc, instead of throwing.
 */
package com.ibm.rational.query.core.operandconstraint.impl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class OperandConstraintImplMessages {

	private static final String BUNDLE_NAME = "com.ibm.rational.query.core.operandconstraint.impl.querycoreOperandConImpl"; //$NON-NLS-1$

	private static final ResourceBundle
		RESOURCE_BUNDLE= ResourceBundle.getBundle(BUNDLE_NAME);

	private OperandConstraintImplMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}	

}
