package com.ibm.rational.dct.core.internal.settings;

import org.eclipse.emf.ecore.EObject;

/**
 * A holder of string
 * 
 * @generated
 */
public interface StringHolder extends EObject {

	/**
	 * Returns the value of the '<em><b>String</b></em>' attribute.
	 * @return  the string value.
	 * @generated
	 */
	String getString();

	/**
	 * Sets the value of the '{@link com.ibm.rational.dct.core.internal.settings.StringHolder#getString <em>String</em>}' attribute.
	 * @param value  the new value of the '<em>String</em>' attribute.
	 * @generated
	 */
	void setString(String value);
	
}
