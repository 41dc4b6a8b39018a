/*
 * Stores a widget label's two model attributes, a required flag and an arbitrary label object, as
 * an abstract EMF object. Each setter keeps the old value, stores the new one and, when adapters
 * listen, sends a SET notification carrying the feature ID and both values. The reflective eGet,
 * eSet, eUnset and eIsSet map the two feature IDs to those accessors and pass any other feature to
 * dynamic storage. eUnset restores the defaults declared at the end of the class.
 */
package com.ibm.rational.dct.core.widget.impl;

import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.core.widget.WidgetPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <p>
 *     The <code>WidgetLabelImpl</code> object is an implementation of
 *     the <code>WidgetLabel</code> object.
 * </p>
 */
public abstract class WidgetLabelImpl extends EObjectImpl implements WidgetLabel
{
	//##################################################
	//	Instance Variables
	//##################################################
	
	protected boolean 	required	= REQUIRED_EDEFAULT;
	/**
	 * Typed Object to match the EJavaObject attribute type in the package metadata, so any value,
	 * including null, is accepted.
	 */
	protected Object 	label 		= LABEL_EDEFAULT;
	
	//##################################################
	//	Constructors
	//##################################################
	
	protected WidgetLabelImpl()
	{
		super();
	}
    	
	protected WidgetLabelImpl(Object labelObj)
	{
		super();
		// Assigned directly rather than through setLabel, so construction sends no notification.
		label = labelObj;
	}
    	
	//##################################################
	//	Object Overrides
	//##################################################

	/**
	 *
	 *
	 * @return
	 *
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	protected EClass eStaticClass() 
	{
		// Binds instances to the WidgetLabel EClass that WidgetPackageImpl builds; the reflective
		// methods resolve their feature IDs against it.
		return WidgetPackage.eINSTANCE.getWidgetLabel();
	}

	//##################################################
	//	WidgetLabel Implementation
	//##################################################

	/**
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetLabel#isRequired()
	 */
	public boolean isRequired()
	{
		return this.required;
	}
    
	/**
	 *
	 * @param newRequired
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetLabel#setRequired(boolean)
	 */
	public void setRequired(boolean newRequired)
	{
		boolean oldRequired = this.required;
		this.required = newRequired;
		
		// The notification is built only when something listens, but the value is stored either
		// way; it is sent even when the new value equals the old one.
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET_LABEL__REQUIRED, oldRequired, this.required));
		}
	}
    
	/**
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetLabel#getLabel()
	 */
	public Object getLabel()
	{
		return this.label;
	}
    
	/**
	 *
	 * @param newLabel
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetLabel#setLabel(java.lang.Object)
	 */
	public void setLabel(Object newLabel)
	{
		Object oldLabel = this.label;
		this.label = newLabel;
		
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET_LABEL__LABEL, oldLabel, this.label));
		}
	}

	/**
	 *
	 *
	 * @param feature
	 * @param resolve
	 * @return
	 *
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature feature, boolean resolve) 
	{
		switch (eDerivedStructuralFeatureID(feature)) 
		{
			case WidgetPackage.WIDGET_LABEL__REQUIRED:
				// Boxed because the reflective API returns Object.
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;

			case WidgetPackage.WIDGET_LABEL__LABEL:
				return getLabel();
			}
		// Features other than the two handled above go to dynamic feature storage.
		return eDynamicGet(feature, resolve);
	}

	/**
	 *
	 * @param feature
	 * @param newValue
	 *
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void eSet(EStructuralFeature feature, Object newValue) 
	{
		switch (eDerivedStructuralFeatureID(feature)) 
		{
			case WidgetPackage.WIDGET_LABEL__REQUIRED:
				// The cast means a non-Boolean value throws ClassCastException, and null throws
				// NullPointerException on unboxing.
				setRequired(((Boolean)newValue).booleanValue());
				return;
			
			case WidgetPackage.WIDGET_LABEL__LABEL:
				setLabel(newValue);
				return;
		}
		eDynamicSet(feature, newValue);
	}

	/**
	 *
	 * @param feature
	 *
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature feature) 
	{
		switch (eDerivedStructuralFeatureID(feature)) 
		{
			case WidgetPackage.WIDGET_LABEL__REQUIRED:
				// Resetting goes through the setters, so listeners receive a SET notification back
				// to the default rather than an UNSET.
				setRequired(REQUIRED_EDEFAULT);
				return;
			case WidgetPackage.WIDGET_LABEL__LABEL:
				setLabel(LABEL_EDEFAULT);
				return;
		}
		eDynamicUnset(feature);
	}

	/**
	 *
	 * @param feature
	 * @return
	 *
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature feature) 
	{
		switch (eDerivedStructuralFeatureID(feature)) 
		{
			case WidgetPackage.WIDGET_LABEL__REQUIRED:
				// Required counts as set only when true, since false is the default.
				return this.required != REQUIRED_EDEFAULT;
			case WidgetPackage.WIDGET_LABEL__LABEL:
				// With the null default this reduces to label != null; the equals branch would
				// apply only to a non-null default.
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
			}
		return eDynamicIsSet(feature);
	}

	/**
	 *
	 * @return
	 *
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#toString()
	 */
	public String toString() 
	{
		// An unresolved proxy prints only the superclass text, without attribute values.
		if (eIsProxy())
		{
			return super.toString();
		}

		// For example, required true and label "Name" give the superclass text followed by "
		// (required: true, label: Name)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (required: ");
		result.append(this.required);
		result.append(", label: ");
		result.append(this.label);
		result.append(')');
		return result.toString();
	}
    
	/**
	 * The default value of the '{@link #isRequired() <em>Required</em>}' attribute.
	 */
	protected static final boolean REQUIRED_EDEFAULT = false;

	/**
	 * The default value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 */
	protected static final Object LABEL_EDEFAULT = null;
}
