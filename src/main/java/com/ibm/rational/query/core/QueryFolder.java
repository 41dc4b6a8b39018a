package com.ibm.rational.query.core;

import org.eclipse.emf.common.util.EList;

/**
 * QueryFolder is a container for query objects and contains a list of them.
 * This class refers to QueryObjects which can be present as content within a
 * QueryFolder
 */
public interface QueryFolder extends QueryResource
{
	/**
	 * Returns the value of the '<em><b>Query Resource</b></em>' containment
	 * reference list. The list contents are of type
	 * {@link com.ibm.rational.query.core.QueryResource}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * This list stores query objects which are present within this folder
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return elist containing query objects
	 * 
	 */
	EList getQueryResource();

	/**
	 * Returns the parent of the query folder
	 * 
	 * @return the parent of the query folder
	 */
	Object getParent();

	/**
	 * Allows the object which is the parent container of this folder to be set
	 * 
	 * @param parent
	 *            The parent container of the query folder
	 */
	void setParent(Object parent);

	/**
	 * Returns the value of the '<em><b>Secure Id</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Secure Id</em>' attribute.
	 */
	String getSecureId();

	/**
	 * Returns the value of the '<em><b>Children Modifiable</b></em>' attribute.
	 * The default value is <code>"true"</code>. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Children Modifiable</em>' attribute.
	 */
	boolean isChildrenModifiable();

	/**
	 * Set whether the children of the folder are modifiable or not.
	 * 
	 * @param value
	 *            If the parameter value is true then the children in the folder
	 *            can be modified
	 */
	void setChildrenModifiable(boolean value);

}
