package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.icu.text.DateFormat;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.DateAttributeValue;

import java.text.ParseException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * 
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Date
 * Attribute Value</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.rational.dct.artifact.core.impl.DateAttributeValueImpl#getDateFormatter <em>Date Formatter</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class DateAttributeValueImpl extends AttributeValueImpl implements
		DateAttributeValue {
	/**
	 * The default value of the '{@link #getDateFormatter() <em>Date
	 * Formatter</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDateFormatter()
	 * @generated
	 * @ordered
	 */
	protected static final DateFormat DATE_FORMATTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDateFormatter() <em>Date
	 * Formatter</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDateFormatter()
	 * @generated
	 * @ordered
	 */
	protected DateFormat dateFormatter = DATE_FORMATTER_EDEFAULT;

	/**
	 * @generated
	 */
	protected DateAttributeValueImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CorePackage.eINSTANCE.getDateAttributeValue();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public DateFormat getDateFormatter() {
		return dateFormatter;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDateFormatter(DateFormat newDateFormatter) {
		DateFormat oldDateFormatter = dateFormatter;
		dateFormatter = newDateFormatter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2,
					oldDateFormatter, dateFormatter));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
				eFeature.getContainerClass())) {
		case 0:
			return getValue();
		case 1:
			return isModified() ? Boolean.TRUE : Boolean.FALSE;
		case 2:
			return getDateFormatter();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
				eFeature.getContainerClass())) {
		case 0:
			setValue_2(newValue);
			return;
		case 2:
			setDateFormatter((DateFormat) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
				eFeature.getContainerClass())) {
		case 0:
			setValue_2(VALUE_EDEFAULT);
			return;
		case 2:
			setDateFormatter(DATE_FORMATTER_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
				eFeature.getContainerClass())) {
		case 0:
			return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT
					.equals(value);
		case 1:
			return modified;
		case 2:
			return DATE_FORMATTER_EDEFAULT == null ? dateFormatter != null
					: !DATE_FORMATTER_EDEFAULT.equals(dateFormatter);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public String toString() {
		return value.toString();
	}

	/**
	 * @generated NOT
	 */
	public void setValue(String value) throws ParseException {
		setValue_2(dateFormatter.parse(value));
	}

}
