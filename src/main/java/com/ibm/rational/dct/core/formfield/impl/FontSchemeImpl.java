package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Font description made of a family name, a point size and a style, with the usual EMF
 * notification on each change.
 */
public class FontSchemeImpl extends EObjectImpl implements FontScheme {
	/**
	 * The default value of the '{@link #getFamilyName() <em>Font Name</em>}' attribute.  
	 */
	protected static final String FAMILY_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getFamilyName() <em>Font Name</em>}' attribute.  
	 * @see #getFamilyName()
	 */
	protected String familyName = FAMILY_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPointSize() <em>Point Size</em>}' attribute.  
	 */
	protected static final int POINT_SIZE_EDEFAULT = 0;
	/**
	 * The cached value of the '{@link #getPointSize() <em>Point Size</em>}' attribute.  
	 * @see #getPointSize()
	 */
	protected int pointSize = POINT_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getStyle() <em>Style</em>}' attribute.  
	 */
	protected static final int STYLE_EDEFAULT = 0;
	/**
	 * The cached value of the '{@link #getStyle() <em>Style</em>}' attribute.  
	 * @see #getStyle()
	 */
	protected int style = STYLE_EDEFAULT;

	/**
	 * This value is always 0 and is never read by any method here.
	 */
	private int fontType = 0;

	protected FontSchemeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FormfieldPackage.eINSTANCE.getFontScheme();
	}

	/**
	 * Returns the value of the '<em><b>Font Name</b></em>' attribute.  
	 * The string indicating the font family name (example: Arial).
	 * @return  the value of the '<em>Font Name</em>' attribute.  
	 */
	public String getFamilyName() {
		return familyName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.rational.dct.core.formfield.FontScheme#getFamilyName <em>Font Name</em>}' attribute.  
	 * @param newFamilyName  
	 */
	public void setFamilyName(String newFamilyName) {
		String oldFamilyName = familyName;
		familyName = newFamilyName;
		// The notification is only built when listeners need it, and it carries the old and new
		// values under the FONT_SCHEME__ feature IDs, matching the eGet cases.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					FormfieldPackage.FONT_SCHEME__FAMILY_NAME, oldFamilyName,
					familyName));
	}

	/**
	 * Returns the value of the '<em><b>Point Size</b></em>' attribute.  
	 * The point size of this font scheme.  
	 * @return  the value of the '<em>Point Size</em>' attribute.  
	 */
	public int getPointSize() {
		return pointSize;
	}

	/**
	 * Sets the value of the '{@link com.ibm.rational.dct.core.formfield.FontScheme#getPointSize <em>Point Size</em>}' attribute.  
	 * @param newPointSize  
	 */
	public void setPointSize(int newPointSize) {
		int oldPointSize = pointSize;
		pointSize = newPointSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					FormfieldPackage.FONT_SCHEME__POINT_SIZE, oldPointSize,
					pointSize));
	}

	/**
	 * Returns the value of the '<em><b>Style</b></em>' attribute.  
	 * The font scheme style.  
	 * @return  the value of the '<em>Style</em>' attribute.  
	 */
	public int getStyle() {
		return style;
	}

	/**
	 * Sets the value of the '{@link com.ibm.rational.dct.core.formfield.FontScheme#getStyle <em>Style</em>}' attribute.  
	 * @param newStyle  
	 */
	public void setStyle(int newStyle) {
		int oldStyle = style;
		style = newStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					FormfieldPackage.FONT_SCHEME__STYLE, oldStyle, style));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The int features are boxed as new Integer objects; any other feature ID goes to the
		// dynamic path.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.FONT_SCHEME__FAMILY_NAME:
				return getFamilyName();
			case FormfieldPackage.FONT_SCHEME__POINT_SIZE:
				return new Integer(getPointSize());
			case FormfieldPackage.FONT_SCHEME__STYLE:
				return new Integer(getStyle());
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.FONT_SCHEME__FAMILY_NAME:
				setFamilyName((String)newValue);
				return;
			case FormfieldPackage.FONT_SCHEME__POINT_SIZE:
				// A null newValue throws NullPointerException when it is unboxed; unset is the way
				// to restore 0.
				setPointSize(((Integer)newValue).intValue());
				return;
			case FormfieldPackage.FONT_SCHEME__STYLE:
				setStyle(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.FONT_SCHEME__FAMILY_NAME:
				setFamilyName(FAMILY_NAME_EDEFAULT);
				return;
			case FormfieldPackage.FONT_SCHEME__POINT_SIZE:
				setPointSize(POINT_SIZE_EDEFAULT);
				return;
			case FormfieldPackage.FONT_SCHEME__STYLE:
				setStyle(STYLE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.FONT_SCHEME__FAMILY_NAME:
				// A point size or style of 0 equals the default, so it reads as unset even if it
				// was set explicitly.
				return FAMILY_NAME_EDEFAULT == null
						? familyName != null
						: !FAMILY_NAME_EDEFAULT.equals(familyName);
			case FormfieldPackage.FONT_SCHEME__POINT_SIZE:
				return pointSize != POINT_SIZE_EDEFAULT;
			case FormfieldPackage.FONT_SCHEME__STYLE:
				return style != STYLE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// For a proxy, only the base description is printed and the attribute values are skipped.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (familyName: "); //$NON-NLS-1$
		result.append(familyName);
		result.append(", pointSize: "); //$NON-NLS-1$
		result.append(pointSize);
		result.append(", style: "); //$NON-NLS-1$
		result.append(style);
		result.append(')');
		return result.toString();
	}

	/**
	 * Equality is by value: same family name, point size and style. hashCode is not overridden to
	 * match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof FontScheme) {
			// obj is a font scheme
			
			// check identity
			if (super.equals(obj)) {
				return true;
			}
			
			// has the same name, underlying font and features
			FontScheme fs = (FontScheme) obj;
			// A null family name matches only another null family name.
			if (!((fs.getFamilyName() == null ? getFamilyName() == null
					: fs.getFamilyName().equals(getFamilyName()))
					&& fs.getPointSize() == getPointSize() && fs.getStyle() == getStyle())) {
				return false;
			}
			return true;
		}
		return super.equals(obj);
	}

	/**
	 * Builds a key from the family name, point size and style.
	 */
	public String getFontKey() {
		// Builds a key such as "Arial:10:1" from a family name of Arial, point size 10 and style
		// 1; a null name gives "null:10:1".
		return getFamilyName() + ":" + getPointSize() + ":" + getStyle();
	}

} //FontSchemeImpl
