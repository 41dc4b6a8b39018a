package com.ibm.rational.clearquest.core.findrecord;

import com.ibm.rational.clearquest.core.findrecord.impl.FindrecordFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.clearquest.core.findrecord.FindrecordPackage
 * @generated
 */
public interface FindrecordFactory extends EFactory
{
		/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	FindrecordFactory eINSTANCE = new FindrecordFactoryImpl();

				/**
	 * Returns a new object of class '{@link com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue <em>Search All Record Types Value</em>}'.
	 * <!-- begin-user-doc -->
				 * <!-- end-user-doc -->
				 * @return a new object of class '<em>Search All Record Types Value</em>'.
	 * @generated
	 */
	SearchAllRecordTypesValue createSearchAllRecordTypesValue();

								/**
	 * Returns a new object of class '{@link com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValueList <em>Search All Record Types Value List</em>}'.
	 * <!-- begin-user-doc -->
								 * <!-- end-user-doc -->
								 * @return a new object of class '<em>Search All Record Types Value List</em>'.
	 * @generated
	 */
	SearchAllRecordTypesValueList createSearchAllRecordTypesValueList();

										/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
										 * <!-- end-user-doc -->
										 * @return the package supported by this factory.
	 * @generated
	 */
	FindrecordPackage getFindrecordPackage();

} //FindrecordFactory
