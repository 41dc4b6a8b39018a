/*
 * Holds one optional string as an EMF object, the element type the settings package uses for a
 * capability profile's contained list of names. The typed getter and setter keep the field and
 * send change notifications. The reflective eGet, eSet, eUnset and eIsSet route the string feature
 * to them and leave any other feature to EMF's dynamic storage.
 */
package com.ibm.rational.dct.core.internal.settings.impl;

import com.ibm.rational.dct.core.internal.settings.SettingsPackage;
import com.ibm.rational.dct.core.internal.settings.StringHolder;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class StringHolderImpl extends EObjectImpl implements StringHolder {
   /**
    * Default is null, so an unset holder and one explicitly set to null look the same.
    */
   protected static final String STRING_EDEFAULT = null;

   protected String string = STRING_EDEFAULT;

   protected StringHolderImpl() {
		super();
	}

   protected EClass eStaticClass() {
      return SettingsPackage.eINSTANCE.getStringHolder();
   }

   public String getString() {
      return string;
   }

   /**
    * The field always changes; a SET notification carrying old and new values goes out only when
    * adapters are attached and delivery is enabled.
    */
   public void setString(String newString) {
      String oldString = string;
      string = newString;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, SettingsPackage.STRING_HOLDER__STRING, oldString, string));
   }

   public Object eGet(EStructuralFeature eFeature, boolean resolve) {
      // string is the single feature created for StringHolder. Other ids fall through to dynamic
      // handling.
      switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
      case SettingsPackage.STRING_HOLDER__STRING:
         return getString();
      }
      return eDynamicGet(eFeature, resolve);
   }

   public void eSet(EStructuralFeature eFeature, Object newValue) {
      // newValue must be a String or null; any other type throws ClassCastException.
      switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
      case SettingsPackage.STRING_HOLDER__STRING:
         setString((String) newValue);
         return;
      }
      eDynamicSet(eFeature, newValue);
   }

   public void eUnset(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
      case SettingsPackage.STRING_HOLDER__STRING:
         // Unsetting goes through setString, so listeners see a SET from the old value to null.
         setString(STRING_EDEFAULT);
         return;
      }
      eDynamicUnset(eFeature);
   }

   public boolean eIsSet(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
      case SettingsPackage.STRING_HOLDER__STRING:
         // With a null default this reduces to string != null: the empty string counts as set,
         // null does not.
         return STRING_EDEFAULT == null ? string != null : !STRING_EDEFAULT.equals(string);
      }
      return eDynamicIsSet(eFeature);
   }

   public String toString() {
      // A proxy prints only the superclass form, without the string.
      if (eIsProxy())
         return super.toString();

      // Example: a holder with string abc prints the superclass text followed by " (string: abc)";
      // a null string prints as null.
      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (string: ");
      result.append(string);
      result.append(')');
      return result.toString();
   }

}
