package com.ibm.rational.clearquest.core.findrecord.impl;

import com.ibm.rational.clearquest.core.findrecord.FindrecordFactory;
import com.ibm.rational.clearquest.core.findrecord.FindrecordPackage;
import com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue;
import com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValueList;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class FindrecordFactoryImpl extends EFactoryImpl implements FindrecordFactory
{
						/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FindrecordFactoryImpl()
	{
		super();
	}

			/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass)
	{
		switch (eClass.getClassifierID())
		{
				case FindrecordPackage.SEARCH_ALL_RECORD_TYPES_VALUE:
				return createSearchAllRecordTypesValue();
				case FindrecordPackage.SEARCH_ALL_RECORD_TYPES_VALUE_LIST:
				return createSearchAllRecordTypesValueList();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

				public SearchAllRecordTypesValue createSearchAllRecordTypesValue()
	{
				SearchAllRecordTypesValueImpl searchAllRecordTypesValue = new SearchAllRecordTypesValueImpl();
		return searchAllRecordTypesValue;
	}
								public SearchAllRecordTypesValueList createSearchAllRecordTypesValueList()
	{
								SearchAllRecordTypesValueListImpl searchAllRecordTypesValueList = new SearchAllRecordTypesValueListImpl();
		return searchAllRecordTypesValueList;
	}
										/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FindrecordPackage getFindrecordPackage()
	{
		return (FindrecordPackage)getEPackage();
	}
	
	/**
			 * <!-- begin-user-doc -->
			 * <!-- end-user-doc -->
			 * @generated
			 */
	public static FindrecordPackage getPackage()
	{
		return FindrecordPackage.eINSTANCE;
	}

} //FindrecordFactoryImpl
