package com.ibm.rational.query.core;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * This class defines the attributes of a field selected by the user for display
 * on the User Interface
 */
public interface DisplayField extends EObject
{

	/**
	 * Returns the value of the '<em><b>Field</b></em>' attribute. The default
	 * value is <code>""</code>. <!-- begin-user-doc -->
	 * <p>
	 * This is the attribute storing the field specified by the user
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return The field specified by the user
	 * 
	 */
	String getField();

	/**
	 * Allows the Field attribute to be set by the user
	 * 
	 * @param field
	 *            Sets the field specified by the user
	 */
	void setField(String field);

	/**
	 * Returns the value of the '<em><b>Title</b></em>' attribute. The default
	 * value is <code>""</code>. <!-- begin-user-doc -->
	 * <p>
	 * This is the attribute that stores the Display name of the Field
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return The name of the field as displayed on the user interface
	 */
	String getTitle();

	/**
	 * Allows the Title attribute to be set for the display name of the field
	 * 
	 * @param title
	 *            Set the display name of the field
	 */
	void setTitle(String title);

	/**
	 * Returns the value of the '<em><b>Show</b></em>' attribute. The default
	 * value is <code>"false"</code>. <!-- begin-user-doc -->
	 * <p>
	 * If the filter (query) attribute is true then the field should be
	 * displayed in the user interface
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return true or false indicating whether the user field should be
	 *         displayed
	 * 
	 */
	boolean isShow();

	/**
	 * Allows the setting of the Display attribute
	 * 
	 * @param show
	 *            Sets the flag to inidicate whether the user field should be
	 *            displayed on the user interface
	 */
	void setShow(boolean show);

	/**
	 * Unsets the value of the '{@link com.ibm.rational.query.core.DisplayField#isShow <em>Show</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSetShow()
	 * @see #isShow()
	 * @see #setShow(boolean)
	 */
	void unsetShow();

	/**
	 * Returns whether the value of the '{@link com.ibm.rational.query.core.DisplayField#isShow <em>Show</em>}'
	 * attribute is set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Show</em>' attribute is set.
	 * 
	 */
	boolean isSetShow();

	/**
	 * Returns the value of the '<em><b>Sort Type</b></em>' attribute. The
	 * default value is <code>"NO_SORT"</code>. The literals are from the
	 * enumeration {@link com.ibm.rational.query.core.SortType}. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the sort attribute is present then it stores the sort value specified
	 * by the user for sorting the query results based on the specified field.
	 * Valid values for sort include NO_SORT, ASCENDING and DESCENDING
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return sortType The Sort Type
	 */
	SortType getSortType();

	/**
	 * Allows the specification of the Sort Type attribute
	 * 
	 * @param sortType
	 *            Sets the value of the Sort Type attribute, valid values
	 *            include NO_SORT, ASCENDING and DESCENDING
	 */
	void setSortType(SortType sortType);

	/**
	 * Returns the value of the '<em><b>Sort Order</b></em>' attribute. The
	 * default value is <code>"0"</code>. <!-- begin-user-doc -->
	 * <p>
	 * If the sort attribute is specified then it means that the query result
	 * set should be sorted on the basis of the sort order. This attribute
	 * stores the sort order
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return sortOrder The sort order
	 */
	int getSortOrder();

	/**
	 * Sets the Sort Order attribute.
	 * 
	 * @param sortOrder
	 *            The sort order attribute
	 */
	void setSortOrder(int sortOrder);
}
