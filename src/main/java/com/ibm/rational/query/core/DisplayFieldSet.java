package com.ibm.rational.query.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This class contains a set of display fields for a query. To allow navigation,
 * the set has a parent that is the Query which owns the set.
 */
public interface DisplayFieldSet extends EObject
{

	/**
	 * Returns the parent of the display field set
	 * 
	 * @return Returns the parent of the display field set
	 */
	Object getParent();

	/**
	 * Allows the specification of the parent of the display field set
	 * 
	 * @param parent
	 *            Sets the parent of the display field set
	 */
	void setParent(Object parent);

	/**
	 * Returns the value of the '<em><b>Display Field</b></em>' containment
	 * reference list. The list contents are of type
	 * {@link com.ibm.rational.query.core.DisplayField}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Fields selected by the user to be displayed in the result of the query on
	 * the user interface
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return An EList of DisplayField objects
	 */
	EList getDisplayField();

}
