package com.ibm.rational.dct.core.internal.settings.util;

import com.ibm.rational.dct.core.internal.settings.ColumnInfo;
import com.ibm.rational.dct.core.internal.settings.ColumnProfile;
import com.ibm.rational.dct.core.internal.settings.ColumnProfileList;
import com.ibm.rational.dct.core.internal.settings.ColumnProfileSerializerAndLoader;
import com.ibm.rational.dct.core.internal.settings.SettingsPackage;
import com.ibm.rational.dct.core.internal.settings.StringHolder;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the inheritance
 * hierarchy until a non-null result is returned, which is the result of the
 * switch. <!-- end-user-doc -->
 * 
 * @see com.ibm.rational.dct.core.internal.settings.SettingsPackage
 * @generated
 */
public class SettingsSwitch {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static SettingsPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public SettingsSwitch() {
		if (modelPackage == null) {
			modelPackage = SettingsPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case SettingsPackage.STRING_HOLDER: {
			StringHolder stringHolder = (StringHolder) theEObject;
			Object result = caseStringHolder(stringHolder);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case SettingsPackage.COLUMN_INFO: {
			ColumnInfo columnInfo = (ColumnInfo) theEObject;
			Object result = caseColumnInfo(columnInfo);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case SettingsPackage.COLUMN_PROFILE: {
			ColumnProfile columnProfile = (ColumnProfile) theEObject;
			Object result = caseColumnProfile(columnProfile);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case SettingsPackage.COLUMN_PROFILE_SERIALIZER_AND_LOADER: {
			ColumnProfileSerializerAndLoader columnProfileSerializerAndLoader = (ColumnProfileSerializerAndLoader) theEObject;
			Object result = caseColumnProfileSerializerAndLoader(columnProfileSerializerAndLoader);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case SettingsPackage.COLUMN_PROFILE_LIST: {
			ColumnProfileList columnProfileList = (ColumnProfileList) theEObject;
			Object result = caseColumnProfileList(columnProfileList);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

    /**
     * Returns the result of interpreting the object as an instance of '<em>String Holder</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>String Holder</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
     */
	public Object caseStringHolder(StringHolder object) {
		return null;
	}

    /**
     * Returns the result of interpreting the object as an instance of '<em>Column Info</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Column Info</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
     */
	public Object caseColumnInfo(ColumnInfo object) {
		return null;
	}

    /**
     * Returns the result of interpreting the object as an instance of '<em>Column Profile</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Column Profile</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
     */
	public Object caseColumnProfile(ColumnProfile object) {
		return null;
	}

    /**
     * Returns the result of interpreting the object as an instance of '<em>Column Profile Serializer And Loader</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Column Profile Serializer And Loader</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
     */
	public Object caseColumnProfileSerializerAndLoader(ColumnProfileSerializerAndLoader object) {
		return null;
	}

    /**
     * Returns the result of interpreting the object as an instance of '<em>Column Profile List</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Column Profile List</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
     */
	public Object caseColumnProfileList(ColumnProfileList object) {
		return null;
	}

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
     */
	public Object defaultCase(EObject object) {
		return null;
	}

}
