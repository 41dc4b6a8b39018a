/*
 * Holds a provider definition made of two plain string attributes, a name and a class name, on a
 * standard EMF object. Each setter stores the new value and, only when eNotificationRequired says
 * some adapter needs it, sends a SET notification carrying the feature id and the old and new
 * values. The reflective eGet, eSet, eUnset and eIsSet route ids 0 and 1 to these same accessors.
 * They hand any other feature to EMF's dynamic storage.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.ProviderDefn;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ProviderDefnImpl extends EObjectImpl implements ProviderDefn {

    /**
     * Both attributes default to null, so a fresh object reports neither as set, and eUnset
     * returns them to null.
     */
    protected static final String NAME_EDEFAULT = null;

    protected String name = NAME_EDEFAULT;

    protected static final String CLASS_NAME_EDEFAULT = null;

    protected String className = CLASS_NAME_EDEFAULT;

    protected ProviderDefnImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return CorePackage.eINSTANCE.getProviderDefn();
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        // The old value is captured before assignment so the notification can carry both the
        // previous and the new value.
        String oldName = name;
        name = newName;
        // feature id 0: name
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this,
                    Notification.SET, 0, oldName, name));
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String newClassName) {
        String oldClassName = className;
        className = newClassName;
        // feature id 1: className
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this,
                    Notification.SET, 1, oldClassName, className));
    }

    /**
     * Ids other than 0 and 1 go to eDynamicGet, as in the other three reflective methods, so
     * features added beyond these two are stored dynamically.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
            eFeature.getContainerClass())) {
            case 0:
                return getName();
            case 1:
                return getClassName();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
            eFeature.getContainerClass())) {
            case 0:
                setName((String)newValue);
                return;
            case 1:
                setClassName((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
            eFeature.getContainerClass())) {
            case 0:
                setName(NAME_EDEFAULT);
                return;
            case 1:
                setClassName(CLASS_NAME_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * With both defaults null, each ternary reduces to a non-null test: an empty string counts as
     * set, while null does not.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
            eFeature.getContainerClass())) {
            case 0:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
                    .equals(name);
            case 1:
                return CLASS_NAME_EDEFAULT == null ? className != null
                    : !CLASS_NAME_EDEFAULT.equals(className);
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        // A proxy prints only the inherited description, without reading the attributes.
        if (eIsProxy())
            return super.toString();

        // Example: name "p" and className "a.B" give the inherited text followed by " (name: p,
        // className: a.B)"; a null attribute prints as null.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(", className: ");
        result.append(className);
        result.append(')');
        return result.toString();
    }

} // ProviderDefnImpl
