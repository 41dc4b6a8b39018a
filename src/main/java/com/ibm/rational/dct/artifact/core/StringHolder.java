package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>String Holder</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.artifact.core.StringHolder#getString <em>String</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.dct.artifact.core.CorePackage#getStringHolder()
 * @model abstract="true"
 * @generated
 */
public interface StringHolder extends EObject{
	/**
	 * Returns the value of the '<em><b>String</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>String</em>' attribute.
	 * @see #setString(String)
	 * @see com.ibm.rational.dct.artifact.core.CorePackage#getStringHolder_String()
	 * @model dataType="com.ibm.rational.storage.core.String" required="true"
	 * @generated
	 */
	String getString();

	/**
	 * Sets the value of the '{@link com.ibm.rational.dct.artifact.core.StringHolder#getString <em>String</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>String</em>' attribute.
	 * @see #getString()
	 * @generated
	 */
	void setString(String value);

} // StringHolder
