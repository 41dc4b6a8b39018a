package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.core.formfield.Caption;
import com.ibm.rational.dct.core.formfield.FormfieldFactory;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;
import com.ibm.rational.dct.core.formfield.Rectangle;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * A caption keeps two forms of its label: the stripped name, which is the modelled feature, and
 * the raw text with its mnemonic marker, which no reflective accessor reaches.
 */
public class CaptionImpl extends FormDataImpl implements Caption {

	protected static final String NAME_EDEFAULT = "";
	
	/**
	 * The caption text, with the mneumonic character removed.
	 */
	protected String name = NAME_EDEFAULT;
	
	/**
	 * the name of this field, with a mneumonic character if one is
	 * given, that is a field string like this which is intended for display
	 * to the user.
	 */
	protected String nameWithMneumonic = "";
	
	
	protected CaptionImpl() {
		super();
	}
	
	/**
	 * Bounds are set before the name, and both setters may notify listeners; the label passes
	 * through setName, so its first '&' is removed.
	 */
	protected CaptionImpl(int x, int y, int width, int height, String label) {
		setBounds(FormfieldFactory.eINSTANCE.createRectangle(x, y, width, height));
		setName(label);
	}
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	protected EClass eStaticClass() {
		return FormfieldPackage.eINSTANCE.getCaption();
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.formfield.Caption#getName()
	 */
	public String getName() {
		return name;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.formfield.Caption#setName(java.lang.String)
	 */
	public void setName(String newName) {
		String oldName = name;
		//
		//---store the mnuemonic value and remove the character from the name
		//
		nameWithMneumonic = newName;
		// Only the first '&' is stripped, so "&&Save" keeps one '&' and a second marker in "A&b&c"
		// stays. A null name throws here before any field but nameWithMneumonic has changed.
		name = removeMneumonic(newName);
		
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.CAPTION__NAME, oldName, name));
	}


	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The height, width, span and bounds features are inherited from FormDataImpl; then comes
		// the name. Any other feature falls through to dynamic handling.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.CAPTION__HEIGHT:
				return new Integer(getHeight());
			case FormfieldPackage.CAPTION__WIDTH:
				return new Integer(getWidth());
			case FormfieldPackage.CAPTION__HORIZONTAL_SPAN:
				return new Integer(getHorizontalSpan());
			case FormfieldPackage.CAPTION__VERTICAL_SPAN:
				return new Integer(getVerticalSpan());
			case FormfieldPackage.CAPTION__BOUNDS:
				if (resolve)
					return getBounds();
				return basicGetBounds();
			case FormfieldPackage.CAPTION__NAME:
				return getName();
		}
		return eDynamicGet(eFeature, resolve);
	}


	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.CAPTION__HEIGHT:
				setHeight(((Integer)newValue).intValue());
				return;
			case FormfieldPackage.CAPTION__WIDTH:
				setWidth(((Integer)newValue).intValue());
				return;
			case FormfieldPackage.CAPTION__HORIZONTAL_SPAN:
				setHorizontalSpan(((Integer)newValue).intValue());
				return;
			case FormfieldPackage.CAPTION__VERTICAL_SPAN:
				setVerticalSpan(((Integer)newValue).intValue());
				return;
			case FormfieldPackage.CAPTION__BOUNDS:
				setBounds((Rectangle)newValue);
				return;
			case FormfieldPackage.CAPTION__NAME:
				setName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}


	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.CAPTION__HEIGHT:
				setHeight(0);
				return;
			case FormfieldPackage.CAPTION__WIDTH:
				setWidth(0);
				return;
			case FormfieldPackage.CAPTION__HORIZONTAL_SPAN:
				setHorizontalSpan(0);
				return;
			case FormfieldPackage.CAPTION__VERTICAL_SPAN:
				setVerticalSpan(0);
				return;
			case FormfieldPackage.CAPTION__BOUNDS:
				setBounds((Rectangle)null);
				return;
			case FormfieldPackage.CAPTION__NAME:
				// Unset leaves nameWithMneumonic as the empty string, because setName stores its
				// argument there as well.
				setName(NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}


	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.CAPTION__HEIGHT:
				return height != 0;
			case FormfieldPackage.CAPTION__WIDTH:
				return width != 0;
			case FormfieldPackage.CAPTION__HORIZONTAL_SPAN:
				return horizontalSpan != 0;
			case FormfieldPackage.CAPTION__VERTICAL_SPAN:
				return verticalSpan != 0;
			case FormfieldPackage.CAPTION__BOUNDS:
				return bounds != null;
			case FormfieldPackage.CAPTION__NAME:
				// The name counts as set only when it differs from the empty default, so an
				// explicitly set empty caption reports unset.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return eDynamicIsSet(eFeature);
	}


	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#toString()
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.formfield.Caption#getNameWithMneumonic()
	 */
	public String getNameWithMneumonic() {
		return nameWithMneumonic;
	}

	/**
	 * Given a string return a string with the mneumonic character removed.
	 * @param label String
	 * @return String
	 */
	private String removeMneumonic(String label) {
		String left;
		String right;
		// Example: "&File" gives "File" and "Sa&ve" gives "Save"; a trailing '&' gives the text
		// without it.
		int idx = label.indexOf("&");
		if (idx == -1)
			return label;
		else {
			left = label.substring(0, idx);
			right = label.substring(idx+1, label.length());
			return left + right;
		}
	}
	
}	// end of class
