/*
 * Holds layout data for a form field as an EMF model object: pixel height and width, horizontal
 * and vertical spans, and an optional bounds rectangle. Each setter stores the new value and, when
 * listeners need it, sends a SET notification with the old and new values under the matching
 * FormfieldPackage feature ID. The reflective eGet, eSet, eUnset and eIsSet methods map those IDs
 * onto the typed accessors and pass any other feature to EObjectImpl's dynamic handling. Bounds
 * may hold a proxy that getBounds resolves lazily, and a non-null resolved bounds marks the field
 * as absolutely positioned.
 */
package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;
import com.ibm.rational.dct.core.formfield.Rectangle;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Form Data</b></em>'.
 */
public class FormDataImpl
	extends EObjectImpl
	implements FormData
{
   /**
    * All four defaults are 0. So eUnset resets a value to 0, and eIsSet reports a value explicitly
    * set to 0 as unset.
    */
   protected static final int HEIGHT_EDEFAULT = 0;
   protected static final int WIDTH_EDEFAULT = 0;
   protected static final int HORIZONTAL_SPAN_EDEFAULT = 0;
   protected static final int VERTICAL_SPAN_EDEFAULT = 0;
	
   /**
	* The actual height of the formfield in pixels.
	*/
   protected int height = HEIGHT_EDEFAULT;
   
   /**
	* The actual width of the formfield in pixels.
	*/
   protected int width = WIDTH_EDEFAULT;

   /**
	* The horizontal span of the formfield.
	*/   
   protected int horizontalSpan = HORIZONTAL_SPAN_EDEFAULT;

   /**
	* The vertical span of the formfield.
	*/   
   protected int verticalSpan = VERTICAL_SPAN_EDEFAULT;
   
   /**
	* The bounds of the formfield.
	*/
   protected Rectangle bounds = null;

    /**
   * Constructor
   */
  protected FormDataImpl() 
  {
    super();
  }
  
  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
   */
  protected EClass eStaticClass() 
  {
    // Feature IDs in the reflective methods are resolved against this EClass, taken from the
    // package singleton.
    return FormfieldPackage.eINSTANCE.getFormData();
  }

	/**
	 * @see com.ibm.rational.dct.core.formfield.FormData#getHeight()
	 */
	public int getHeight()
	{
		return height;
	}

	/**
	 * @see com.ibm.rational.dct.core.formfield.FormData#setHeight(int)
	 */
	public void setHeight(int newHeight)
	{
		// The old value is kept before the overwrite so the notification can report both values. A
		// notification is still sent when the new value equals the old one.
		int oldHeight = height;
		height = newHeight;
		// The notification object is only built when adapters are listening, so setters on an
		// unobserved object do no allocation.
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_DATA__HEIGHT, oldHeight, height));
		}
	}

	/**
	 * @see com.ibm.rational.dct.core.formfield.FormData#getWidth()
	 */
	public int getWidth()
	{
		return width;
	}

	/**
	 * @see com.ibm.rational.dct.core.formfield.FormData#setWidth(int)
	 */
	public void setWidth(int newWidth)
	{
		int oldWidth = width;
		width = newWidth;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_DATA__WIDTH, oldWidth, width));
		}
	}

	/**
	 * @see com.ibm.rational.dct.core.formfield.FormData#getHorizontalSpan()
	 */
	public int getHorizontalSpan()
	{
		return horizontalSpan;
	}

	/**
	 * @see com.ibm.rational.dct.core.formfield.FormData#setHorizontalSpan(int)
	 */
	public  void setHorizontalSpan(int newHorizontalSpan)
	{
		int oldHorizontalSpan = horizontalSpan;
		horizontalSpan = newHorizontalSpan;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_DATA__HORIZONTAL_SPAN,
			                              oldHorizontalSpan, horizontalSpan));
		}
	}

	/**
	 * @see com.ibm.rational.dct.core.formfield.FormData#getVerticalSpan()
	 */
	public int getVerticalSpan()
	{
		return verticalSpan;
	}

	/**
	 * @see com.ibm.rational.dct.core.formfield.FormData#setVerticalSpan(int)
	 */
	public void setVerticalSpan(int newVerticalSpan)
	{
		int oldVerticalSpan = verticalSpan;
		verticalSpan = newVerticalSpan;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_DATA__VERTICAL_SPAN,
			                              oldVerticalSpan, verticalSpan));
		}
	}

	/**
	 * @see com.ibm.rational.dct.core.formfield.FormData#getBounds()
	 */
	public Rectangle getBounds()
	{
		// Resolution is lazy: a proxy is replaced by the real Rectangle on first read, and the
		// resolved object is stored back into the field.
		if (bounds != null && bounds.eIsProxy())
		{
			Rectangle oldBounds = bounds;
			bounds = (Rectangle)eResolveProxy((InternalEObject)bounds);
			// If the proxy cannot be resolved, the same object comes back and no RESOLVE
			// notification is sent. The field then keeps the proxy.
			if (bounds != oldBounds)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormfieldPackage.FORM_DATA__BOUNDS,
					                              oldBounds, bounds));
			}
		}
		return bounds;
	}

	/**
	 * @see com.ibm.rational.dct.core.formfield.FormData#basicGetBounds()
	 */
	public Rectangle basicGetBounds()
	{
		// Returns the raw field without proxy resolution. eGet uses this when its resolve flag is
		// false.
		return bounds;
	}

	/**
	 * @see com.ibm.rational.dct.core.formfield.FormData#setBounds(Rectangle)
	 */
	public  void setBounds(Rectangle newBounds)
	{
		Rectangle oldBounds = bounds;
		bounds = newBounds;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_DATA__BOUNDS, oldBounds, bounds));
		}
	}

	/**
	 * @see com.ibm.rational.dct.core.formfield.FormData#isAbsolutePosition()
	 */
	public boolean isAbsolutePosition() {
		// Goes through getBounds, so this check can trigger proxy resolution and a RESOLVE
		// notification.
		return getBounds() != null;
	}
	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) 
	{
		// The int features are returned boxed as Integer, which is the form eSet expects back.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case FormfieldPackage.FORM_DATA__HEIGHT:	return new Integer(getHeight());
			case FormfieldPackage.FORM_DATA__WIDTH:  return new Integer(getWidth());
			case FormfieldPackage.FORM_DATA__HORIZONTAL_SPAN: return new Integer(getHorizontalSpan());
			case FormfieldPackage.FORM_DATA__VERTICAL_SPAN: return new Integer(getVerticalSpan());
	 		case FormfieldPackage.FORM_DATA__BOUNDS:
	 			if (resolve) return getBounds();
	 			return basicGetBounds();
		}
		// Features that are not declared by this class fall through to dynamic storage.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(EStructuralFeature, Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) 
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			// newValue must be a non-null Integer. A null value throws NullPointerException, and
			// another type throws ClassCastException.
			case FormfieldPackage.FORM_DATA__HEIGHT: setHeight(((Integer)newValue).intValue());
				return;
			case FormfieldPackage.FORM_DATA__WIDTH:  setWidth(((Integer)newValue).intValue());
				return;
			case FormfieldPackage.FORM_DATA__HORIZONTAL_SPAN: setHorizontalSpan(((Integer)newValue).intValue());
				return;				
			case FormfieldPackage.FORM_DATA__VERTICAL_SPAN: setVerticalSpan(((Integer)newValue).intValue());
				return;	
			case FormfieldPackage.FORM_DATA__BOUNDS: setBounds((Rectangle)newValue);
				return;
		}
		// Any feature not matched above is stored dynamically rather than rejected.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			// Unsetting reuses the setters, so it also fires a SET notification whose new value is
			// the default.
			case FormfieldPackage.FORM_DATA__HEIGHT: setHeight(HEIGHT_EDEFAULT);
				return;
			case FormfieldPackage.FORM_DATA__WIDTH:  setWidth(WIDTH_EDEFAULT);
				return;	
			case FormfieldPackage.FORM_DATA__HORIZONTAL_SPAN: setHorizontalSpan(HORIZONTAL_SPAN_EDEFAULT);
				return;
			case FormfieldPackage.FORM_DATA__VERTICAL_SPAN: setVerticalSpan(VERTICAL_SPAN_EDEFAULT);
				return;
			case FormfieldPackage.FORM_DATA__BOUNDS: setBounds((Rectangle)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			// For example, after setHeight(0) this returns false, because "set" means "differs
			// from the default".
			case FormfieldPackage.FORM_DATA__HEIGHT: return height != HEIGHT_EDEFAULT;
			case FormfieldPackage.FORM_DATA__WIDTH:  return width != WIDTH_EDEFAULT;
			case FormfieldPackage.FORM_DATA__HORIZONTAL_SPAN: return horizontalSpan != HORIZONTAL_SPAN_EDEFAULT;
			case FormfieldPackage.FORM_DATA__VERTICAL_SPAN: return verticalSpan != VERTICAL_SPAN_EDEFAULT;
			// Reads the field directly, so an unresolved proxy counts as set and is not resolved
			// here.
			case FormfieldPackage.FORM_DATA__BOUNDS: return bounds != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() 
	{
		// A proxy shows only the base description, because its attribute values are not
		// meaningful.
		if (eIsProxy()) return super.toString();

		// Bounds is left out of the text, so two objects can print the same while their rectangles
		// differ.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (height: ");
		result.append(height);
		result.append(", width: ");
		result.append(width);
		result.append(", horizontalSpan: ");
		result.append(horizontalSpan);
		result.append(", verticalSpan: ");
		result.append(verticalSpan);
		result.append(')');
		return result.toString();
	}
    
    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException 
    {     
        // super.clone copies every field, including the bounds reference, so until the next steps
        // the copy shares that rectangle.
        FormData data = (FormData)super.clone();
        // The copy starts without listeners so that it does not share this object's adapter list.
        ((FormDataImpl)data).eAdapters = null;
        // getBounds resolves any proxy first, so the copy receives a clone of the real rectangle.
        // When bounds is null, the copy keeps null.
        if (getBounds() != null)
        {
            data.setBounds((Rectangle)getBounds().clone());
        }
        return data;
    }
} //FormDataImpl
