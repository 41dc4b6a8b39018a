package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.core.formfield.FormfieldPackage;
import com.ibm.rational.dct.core.formfield.Rectangle;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Rectangle</b></em>': the bounds of a form element. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.core.formfield.impl.RectangleImpl#getHeight <em>Height</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.formfield.impl.RectangleImpl#getWidth <em>Width</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.formfield.impl.RectangleImpl#getX <em>X</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.formfield.impl.RectangleImpl#getY <em>Y</em>}</li>
 * </ul>
 * </p>
 */
public class RectangleImpl extends EObjectImpl implements Rectangle {
	/**
	 * The default value of the height, width, x and y attributes.
	 * @generated
	 * @ordered
	 */
	protected static final int HEIGHT_EDEFAULT = 0;
	protected static final int WIDTH_EDEFAULT = 0;
	protected static final int X_EDEFAULT = 0;
	protected static final int Y_EDEFAULT = 0;

	protected int height = HEIGHT_EDEFAULT;
	protected int width = WIDTH_EDEFAULT;
	protected int x = X_EDEFAULT;
	protected int y = Y_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected RectangleImpl() {
		super();
	}

	/**
	 * Creates a rectangle with the given bounds.
	 */
	protected RectangleImpl(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return FormfieldPackage.eINSTANCE.getRectangle();
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int newHeight) {
		int oldHeight = height;
		height = newHeight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.RECTANGLE__HEIGHT, oldHeight, height));
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int newWidth) {
		int oldWidth = width;
		width = newWidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.RECTANGLE__WIDTH, oldWidth, width));
	}

	public int getX() {
		return x;
	}

	public void setX(int newX) {
		int oldX = x;
		x = newX;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.RECTANGLE__X, oldX, x));
	}

	public int getY() {
		return y;
	}

	public void setY(int newY) {
		int oldY = y;
		y = newY;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.RECTANGLE__Y, oldY, y));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.RECTANGLE__HEIGHT:
				return Integer.valueOf(getHeight());
			case FormfieldPackage.RECTANGLE__WIDTH:
				return Integer.valueOf(getWidth());
			case FormfieldPackage.RECTANGLE__X:
				return Integer.valueOf(getX());
			case FormfieldPackage.RECTANGLE__Y:
				return Integer.valueOf(getY());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.RECTANGLE__HEIGHT:
				setHeight(((Integer)newValue).intValue());
				return;
			case FormfieldPackage.RECTANGLE__WIDTH:
				setWidth(((Integer)newValue).intValue());
				return;
			case FormfieldPackage.RECTANGLE__X:
				setX(((Integer)newValue).intValue());
				return;
			case FormfieldPackage.RECTANGLE__Y:
				setY(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.RECTANGLE__HEIGHT:
				setHeight(HEIGHT_EDEFAULT);
				return;
			case FormfieldPackage.RECTANGLE__WIDTH:
				setWidth(WIDTH_EDEFAULT);
				return;
			case FormfieldPackage.RECTANGLE__X:
				setX(X_EDEFAULT);
				return;
			case FormfieldPackage.RECTANGLE__Y:
				setY(Y_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.RECTANGLE__HEIGHT:
				return height != HEIGHT_EDEFAULT;
			case FormfieldPackage.RECTANGLE__WIDTH:
				return width != WIDTH_EDEFAULT;
			case FormfieldPackage.RECTANGLE__X:
				return x != X_EDEFAULT;
			case FormfieldPackage.RECTANGLE__Y:
				return y != Y_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A new rectangle with the same bounds; the copy has no adapters and no container.
	 */
	public Object clone() throws CloneNotSupportedException {
		return new RectangleImpl(x, y, width, height);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (height: ");
		result.append(height);
		result.append(", width: ");
		result.append(width);
		result.append(", x: ");
		result.append(x);
		result.append(", y: ");
		result.append(y);
		result.append(')');
		return result.toString();
	}

} //RectangleImpl
