package com.ibm.rational.dct.core.internal.settings.impl;

import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.core.internal.settings.ColumnInfo;
import com.ibm.rational.dct.core.internal.settings.SettingsPackage;

import java.util.Comparator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * This model class is used to maintain information on Columns that are displayed in Tables
 * in the UI. The <b>label</b> is what will be displayed in the table and the <b>name</b>
 * is used to determine which attribute information in the Artifacts will be displayed.
 * 
 */
public class ColumnInfoImpl extends EObjectImpl implements ColumnInfo {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLabel()
	 * @generated
	 * @ordered
	 */
	protected static final String LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLabel()
	 * @generated
	 * @ordered
	 */
	protected String label = LABEL_EDEFAULT;

	protected ColumnInfoImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SettingsPackage.eINSTANCE.getColumnInfo();
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SettingsPackage.COLUMN_INFO__NAME, oldName, name));
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String newLabel) {
		String oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SettingsPackage.COLUMN_INFO__LABEL, oldLabel, label));
	}

	/*
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof ColumnInfo))
			return false;
		
		ColumnInfo another = (ColumnInfo)obj;
		if (!getName().equalsIgnoreCase(another.getName()) && !getLabel().equalsIgnoreCase(another.getLabel()) && !getName().equalsIgnoreCase(another.getLabel()) && !getLabel().equalsIgnoreCase(another.getName()))
			return false;
		
		return true;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case SettingsPackage.COLUMN_INFO__NAME:
				return getName();
			case SettingsPackage.COLUMN_INFO__LABEL:
				return getLabel();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case SettingsPackage.COLUMN_INFO__NAME:
				setName((String)newValue);
				return;
			case SettingsPackage.COLUMN_INFO__LABEL:
				setLabel((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case SettingsPackage.COLUMN_INFO__NAME:
				setName(NAME_EDEFAULT);
				return;
			case SettingsPackage.COLUMN_INFO__LABEL:
				setLabel(LABEL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case SettingsPackage.COLUMN_INFO__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case SettingsPackage.COLUMN_INFO__LABEL:
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", label: ");
		result.append(label);
		result.append(')');
		return result.toString();
	}
	
	public static Comparator getComparator(final boolean sortAscending) {
		class ColumnInfoComparator implements Comparator {
			public int compare(Object o1, Object o2) {
				ColumnInfo column1 = null;
				ColumnInfo column2 = null;
				
				if (sortAscending) {
					column1 = (ColumnInfo)o1;
					column2 = (ColumnInfo)o2;
				}
				else {
					column1 = (ColumnInfo)o2;
					column2 = (ColumnInfo)o1;
				}
				
				return StringUtil.compare(column1.getLabel(), column2.getLabel());
			}
		}
		
		return new ColumnInfoComparator();
	}

} //ColumnInfoImpl
