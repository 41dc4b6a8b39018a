package com.ibm.rational.clearquest.core.findrecord.util;

import com.ibm.rational.clearquest.core.findrecord.FindrecordPackage;
import com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue;
import com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValueList;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.ibm.rational.clearquest.core.findrecord.FindrecordPackage
 * @generated
 */
public class FindrecordSwitch {
	/**
	 * The cached model package
	 * @generated
	 */
	protected static FindrecordPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * @generated
	 */
	public FindrecordSwitch() {
		if (modelPackage == null) {
			modelPackage = FindrecordPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case FindrecordPackage.SEARCH_ALL_RECORD_TYPES_VALUE: {
				SearchAllRecordTypesValue searchAllRecordTypesValue = (SearchAllRecordTypesValue)theEObject;
				Object result = caseSearchAllRecordTypesValue(searchAllRecordTypesValue);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case FindrecordPackage.SEARCH_ALL_RECORD_TYPES_VALUE_LIST: {
				SearchAllRecordTypesValueList searchAllRecordTypesValueList = (SearchAllRecordTypesValueList)theEObject;
				Object result = caseSearchAllRecordTypesValueList(searchAllRecordTypesValueList);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>SearchAllRecordTypesValue</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @generated
	 */
	public Object caseSearchAllRecordTypesValue(SearchAllRecordTypesValue object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>SearchAllRecordTypesValueList</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @generated
	 */
	public Object caseSearchAllRecordTypesValueList(SearchAllRecordTypesValueList object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

} //FindrecordSwitch
