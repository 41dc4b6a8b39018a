package com.ibm.rational.query.core;

import com.ibm.rational.query.core.impl.QueryFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a
 * create method for each non-abstract class of the model. <!-- end-user-doc -->
 * 
 * @see com.ibm.rational.query.core.QueryPackage
 */
public interface QueryFactory extends EFactory
{
	/**
	 * The singleton instance of the factory <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	QueryFactory eINSTANCE = new QueryFactoryImpl();

	/**
	 * Returns a new object of class '<em>Display Field</em>'. <!--
	 * begin-user-doc -->
	 * <p>
	 * This is the definition for a Display Field which has been selected by the
	 * user to be displayed on the user interface
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Display Field</em>'.
	 * @generated
	 */
	DisplayField createDisplayField();

	/**
	 * Returns a new object of class '<em>Free Form Query</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Free Form Query</em>'.
	 * 
	 */
	FreeFormQuery createFreeFormQuery();

	/**
	 * Returns a new object of class '<em>Parameterized Query</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Parameterized Query</em>'.
	 * 
	 * @generated
	 */
	ParameterizedQuery createParameterizedQuery();

	/**
	 * Returns a new object of class '<em>Query Folder</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Query Folder</em>'.
	 * 
	 */
	QueryFolder createQueryFolder();

	/**
	 * Returns a new object of class '<em>Query List</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Query List</em>'.
	 * 
	 */
	QueryList createQueryList();
	/**
	 * Creates an object of type '{@link com.ibm.rational.query.core.DisplayFieldSet}'
	 * @return a new object of class '{@link com.ibm.rational.query.core.DisplayFieldSet}'
	 * 
	 * 
	 */
	DisplayFieldSet createDisplayFieldSet();

	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 */
	QueryPackage getQueryPackage();

}
