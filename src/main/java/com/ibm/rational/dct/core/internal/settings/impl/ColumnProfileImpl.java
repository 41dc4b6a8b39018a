package com.ibm.rational.dct.core.internal.settings.impl;

import com.ibm.rational.dct.core.internal.settings.ColumnInfo;
import com.ibm.rational.dct.core.internal.settings.ColumnProfile;
import com.ibm.rational.dct.core.internal.settings.SettingsPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * This model class is used to maintain an <b>ordered</b> list of ColumnInfo objects.
 * This class is used by an instance of the ColumnProfileList class.
 * 
 */
public class ColumnProfileImpl extends EObjectImpl implements ColumnProfile {
	/**
	 * The default value of the '{@link #getOwnerProviderName() <em>Owner Provider Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOwnerProviderName()
	 * @generated
	 * @ordered
	 */
	protected static final String OWNER_PROVIDER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOwnerProviderName() <em>Owner Provider Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOwnerProviderName()
	 * @generated
	 * @ordered
	 */
	protected String ownerProviderName = OWNER_PROVIDER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getOwnerProviderLocationName() <em>Owner Provider Location Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOwnerProviderLocationName()
	 * @generated
	 * @ordered
	 */
	protected static final String OWNER_PROVIDER_LOCATION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOwnerProviderLocationName() <em>Owner Provider Location Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOwnerProviderLocationName()
	 * @generated
	 * @ordered
	 */
	protected String ownerProviderLocationName = OWNER_PROVIDER_LOCATION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getOwnerArtifactTypeName() <em>Owner Artifact Type Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOwnerArtifactTypeName()
	 * @generated
	 * @ordered
	 */
	protected static final String OWNER_ARTIFACT_TYPE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOwnerArtifactTypeName() <em>Owner Artifact Type Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOwnerArtifactTypeName()
	 * @generated
	 * @ordered
	 */
	protected String ownerArtifactTypeName = OWNER_ARTIFACT_TYPE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getColumnInfoList() <em>Column Info List</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumnInfoList()
	 * @generated
	 * @ordered
	 */
	protected EList columnInfoList = null;

	protected ColumnProfileImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SettingsPackage.eINSTANCE.getColumnProfile();
	}

	public String getOwnerProviderName() {
		return ownerProviderName;
	}

	public void setOwnerProviderName(String newOwnerProviderName) {
		String oldOwnerProviderName = ownerProviderName;
		ownerProviderName = newOwnerProviderName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SettingsPackage.COLUMN_PROFILE__OWNER_PROVIDER_NAME, oldOwnerProviderName, ownerProviderName));
	}

	public String getOwnerProviderLocationName() {
		return ownerProviderLocationName;
	}

	public void setOwnerProviderLocationName(String newOwnerProviderLocationName) {
		String oldOwnerProviderLocationName = ownerProviderLocationName;
		ownerProviderLocationName = newOwnerProviderLocationName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SettingsPackage.COLUMN_PROFILE__OWNER_PROVIDER_LOCATION_NAME, oldOwnerProviderLocationName, ownerProviderLocationName));
	}

	public String getOwnerArtifactTypeName() {
		return ownerArtifactTypeName;
	}

	public void setOwnerArtifactTypeName(String newOwnerArtifactTypeName) {
		String oldOwnerArtifactTypeName = ownerArtifactTypeName;
		ownerArtifactTypeName = newOwnerArtifactTypeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SettingsPackage.COLUMN_PROFILE__OWNER_ARTIFACT_TYPE_NAME, oldOwnerArtifactTypeName, ownerArtifactTypeName));
	}

	public EList getColumnInfoList() {
		if (columnInfoList == null) {
			columnInfoList = new EObjectContainmentEList(ColumnInfo.class, this, SettingsPackage.COLUMN_PROFILE__COLUMN_INFO_LIST);
		}
		return columnInfoList;
	}

	public boolean columnInfoExistInProfile(ColumnInfo columnInfo) {
		if (columnInfoList == null)
			return false;
		
		Iterator i = columnInfoList.iterator();
		while (i.hasNext()) {
			ColumnInfo ci = (ColumnInfo)i.next();
			if (ci.equals(columnInfo))
				return true;
		}
		
		return false;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
				case SettingsPackage.COLUMN_PROFILE__COLUMN_INFO_LIST:
					return ((InternalEList)getColumnInfoList()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case SettingsPackage.COLUMN_PROFILE__OWNER_PROVIDER_NAME:
				return getOwnerProviderName();
			case SettingsPackage.COLUMN_PROFILE__OWNER_PROVIDER_LOCATION_NAME:
				return getOwnerProviderLocationName();
			case SettingsPackage.COLUMN_PROFILE__OWNER_ARTIFACT_TYPE_NAME:
				return getOwnerArtifactTypeName();
			case SettingsPackage.COLUMN_PROFILE__COLUMN_INFO_LIST:
				return getColumnInfoList();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case SettingsPackage.COLUMN_PROFILE__OWNER_PROVIDER_NAME:
				setOwnerProviderName((String)newValue);
				return;
			case SettingsPackage.COLUMN_PROFILE__OWNER_PROVIDER_LOCATION_NAME:
				setOwnerProviderLocationName((String)newValue);
				return;
			case SettingsPackage.COLUMN_PROFILE__OWNER_ARTIFACT_TYPE_NAME:
				setOwnerArtifactTypeName((String)newValue);
				return;
			case SettingsPackage.COLUMN_PROFILE__COLUMN_INFO_LIST:
				getColumnInfoList().clear();
				getColumnInfoList().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case SettingsPackage.COLUMN_PROFILE__OWNER_PROVIDER_NAME:
				setOwnerProviderName(OWNER_PROVIDER_NAME_EDEFAULT);
				return;
			case SettingsPackage.COLUMN_PROFILE__OWNER_PROVIDER_LOCATION_NAME:
				setOwnerProviderLocationName(OWNER_PROVIDER_LOCATION_NAME_EDEFAULT);
				return;
			case SettingsPackage.COLUMN_PROFILE__OWNER_ARTIFACT_TYPE_NAME:
				setOwnerArtifactTypeName(OWNER_ARTIFACT_TYPE_NAME_EDEFAULT);
				return;
			case SettingsPackage.COLUMN_PROFILE__COLUMN_INFO_LIST:
				getColumnInfoList().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case SettingsPackage.COLUMN_PROFILE__OWNER_PROVIDER_NAME:
				return OWNER_PROVIDER_NAME_EDEFAULT == null ? ownerProviderName != null : !OWNER_PROVIDER_NAME_EDEFAULT.equals(ownerProviderName);
			case SettingsPackage.COLUMN_PROFILE__OWNER_PROVIDER_LOCATION_NAME:
				return OWNER_PROVIDER_LOCATION_NAME_EDEFAULT == null ? ownerProviderLocationName != null : !OWNER_PROVIDER_LOCATION_NAME_EDEFAULT.equals(ownerProviderLocationName);
			case SettingsPackage.COLUMN_PROFILE__OWNER_ARTIFACT_TYPE_NAME:
				return OWNER_ARTIFACT_TYPE_NAME_EDEFAULT == null ? ownerArtifactTypeName != null : !OWNER_ARTIFACT_TYPE_NAME_EDEFAULT.equals(ownerArtifactTypeName);
			case SettingsPackage.COLUMN_PROFILE__COLUMN_INFO_LIST:
				return columnInfoList != null && !columnInfoList.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ownerProviderName: ");
		result.append(ownerProviderName);
		result.append(", ownerProviderLocationName: ");
		result.append(ownerProviderLocationName);
		result.append(", ownerArtifactTypeName: ");
		result.append(ownerArtifactTypeName);
		result.append(')');
		return result.toString();
	}

} //ColumnProfileImpl
