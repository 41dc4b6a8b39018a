package com.ibm.rational.common.core.internal;

/**
 * An interface for defining a validation method with
 * a return value.
 * 
 */
public interface IValidator {
	/**
	 * Validate method.
	 * 
	 * @param str
	 * @return
	 */
	boolean isValid(String str);
}
