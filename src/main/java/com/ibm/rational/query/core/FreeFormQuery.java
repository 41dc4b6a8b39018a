package com.ibm.rational.query.core;

/**
 * A FreeFormQuery is a type of query which has been derived from Query and
 * allows users to specify their own query expressed in the providers query
 * language.
 */
public interface FreeFormQuery extends Query
{

	/**
	 * Returns the value of the '<em><b>Free Form Query</b></em>' attribute. The
	 * default value is <code>""</code>. <!-- begin-user-doc -->
	 * <p>
	 * The query specified by the user in the providers query language
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 */
	String getFreeFormQuery();

	/**
	 * Allows the Free Form Query attribute to be set by the user. The Free
	 * Form Query attribute is expressed in the providers query language
	 * 
	 * @param freeFormQuery
	 *            Sets the Free Form Query specified by the user
	 */
	void setFreeFormQuery(String freeFormQuery);
}
