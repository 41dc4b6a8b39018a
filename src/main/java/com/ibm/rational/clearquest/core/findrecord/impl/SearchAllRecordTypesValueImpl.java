package com.ibm.rational.clearquest.core.findrecord.impl;

import com.ibm.rational.clearquest.core.findrecord.FindrecordFactory;
import com.ibm.rational.clearquest.core.findrecord.FindrecordPackage;
import com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Search All Record Types Value</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.findrecord.impl.SearchAllRecordTypesValueImpl#getLocationString <em>Location String</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.findrecord.impl.SearchAllRecordTypesValueImpl#isSearchAllRecordTypes <em>Search All Record Types</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SearchAllRecordTypesValueImpl extends EObjectImpl implements SearchAllRecordTypesValue
{
		/**
	 * The default value of the '{@link #getLocationString() <em>Location String</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocationString()
	 * @generated
	 * @ordered
	 */
	protected static final String LOCATION_STRING_EDEFAULT = null;

						/**
	 * The cached value of the '{@link #getLocationString() <em>Location String</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocationString()
	 * @generated
	 * @ordered
	 */
	protected String locationString = LOCATION_STRING_EDEFAULT;

				/**
	 * The default value of the '{@link #isSearchAllRecordTypes() <em>Search All Record Types</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSearchAllRecordTypes()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SEARCH_ALL_RECORD_TYPES_EDEFAULT = false;

				/**
	 * The cached value of the '{@link #isSearchAllRecordTypes() <em>Search All Record Types</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSearchAllRecordTypes()
	 * @generated
	 * @ordered
	 */
	protected boolean searchAllRecordTypes = SEARCH_ALL_RECORD_TYPES_EDEFAULT;

		/**
	 * <!-- begin-user-doc -->
				 * <!-- end-user-doc -->
				 * @generated
	 */
	protected SearchAllRecordTypesValueImpl()
	{
		super();
	}

			/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass()
	{
		return FindrecordPackage.eINSTANCE.getSearchAllRecordTypesValue();
	}

		/**
	 * <!-- begin-user-doc -->
			 * <!-- end-user-doc -->
			 * @generated
	 */
	public String getLocationString()
	{
		return locationString;
	}

				/**
	 * <!-- begin-user-doc -->
				 * <!-- end-user-doc -->
				 * @generated
	 */
	public void setLocationString(String newLocationString)
	{
		String oldLocationString = locationString;
		locationString = newLocationString;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FindrecordPackageImpl.SEARCH_ALL_RECORD_TYPES_VALUE__LOCATION_STRING, oldLocationString, locationString));
	}

						/**
	 * <!-- begin-user-doc -->
										 * <!-- end-user-doc -->
										 * @generated
	 */
	public boolean isSearchAllRecordTypes()
	{
		return searchAllRecordTypes;
	}

						/**
	 * <!-- begin-user-doc -->
							 * <!-- end-user-doc -->
							 * @generated
	 */
	public void setSearchAllRecordTypes(boolean newSearchAllRecordTypes)
	{
		boolean oldSearchAllRecordTypes = searchAllRecordTypes;
		searchAllRecordTypes = newSearchAllRecordTypes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FindrecordPackageImpl.SEARCH_ALL_RECORD_TYPES_VALUE__SEARCH_ALL_RECORD_TYPES, oldSearchAllRecordTypes, searchAllRecordTypes));
	}

							/**
	 * <!-- begin-user-doc -->
							 * <!-- end-user-doc -->
							 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case FindrecordPackageImpl.SEARCH_ALL_RECORD_TYPES_VALUE__LOCATION_STRING:
				return getLocationString();
			case FindrecordPackageImpl.SEARCH_ALL_RECORD_TYPES_VALUE__SEARCH_ALL_RECORD_TYPES:
				return isSearchAllRecordTypes() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

				/**
	 * <!-- begin-user-doc -->
				 * <!-- end-user-doc -->
				 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case FindrecordPackageImpl.SEARCH_ALL_RECORD_TYPES_VALUE__LOCATION_STRING:
				setLocationString((String)newValue);
				return;
			case FindrecordPackageImpl.SEARCH_ALL_RECORD_TYPES_VALUE__SEARCH_ALL_RECORD_TYPES:
				setSearchAllRecordTypes(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

									/**
	 * <!-- begin-user-doc -->
									 * <!-- end-user-doc -->
									 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case FindrecordPackageImpl.SEARCH_ALL_RECORD_TYPES_VALUE__LOCATION_STRING:
				setLocationString(LOCATION_STRING_EDEFAULT);
				return;
			case FindrecordPackageImpl.SEARCH_ALL_RECORD_TYPES_VALUE__SEARCH_ALL_RECORD_TYPES:
				setSearchAllRecordTypes(SEARCH_ALL_RECORD_TYPES_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

							/**
	 * <!-- begin-user-doc -->
							 * <!-- end-user-doc -->
							 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case FindrecordPackageImpl.SEARCH_ALL_RECORD_TYPES_VALUE__LOCATION_STRING:
				return LOCATION_STRING_EDEFAULT == null ? locationString != null : !LOCATION_STRING_EDEFAULT.equals(locationString);
			case FindrecordPackageImpl.SEARCH_ALL_RECORD_TYPES_VALUE__SEARCH_ALL_RECORD_TYPES:
				return searchAllRecordTypes != SEARCH_ALL_RECORD_TYPES_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

							/**
	 * <!-- begin-user-doc -->
							 * <!-- end-user-doc -->
							 * @generated
	 */
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (locationString: ");
				result.append(locationString);
		result.append(", searchAllRecordTypes: ");
		result.append(searchAllRecordTypes);
		result.append(')');
		return result.toString();
	}

	/**
	 * Returns a new value created by the factory with the same location string and flag.
	 */
    @Override
	public Object clone()
    {
        SearchAllRecordTypesValue clone = FindrecordFactory.eINSTANCE.createSearchAllRecordTypesValue();

        clone.setLocationString(getLocationString());

        clone.setSearchAllRecordTypes(this.isSearchAllRecordTypes());
        
        return clone;
    }
} //SearchAllRecordTypesValueImpl
