/*
 * An EMF object holding two strings, path and description, that both start as null. Each setter
 * stores the new value and then, if anyone is listening, sends a SET notification carrying the old
 * and the new value. The reflective eGet, eSet, eUnset and eIsSet map the package's feature IDs
 * onto these two fields and pass any other feature to the dynamic store of EObjectImpl.
 */
package com.ibm.rational.clearquest.core.creatortemplate.impl;

import com.ibm.rational.clearquest.core.creatortemplate.AttachmentValuePair;
import com.ibm.rational.clearquest.core.creatortemplate.CreatortemplatePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation class of an attachment of a creator template: the path of the file to attach
 * and its description.
 */
public class AttachmentValuePairImpl extends EObjectImpl implements AttachmentValuePair
{
    /**
     * With a null default, a new object has no path, and eIsSet reports the path unset until a
     * non-null value is stored.
     */
    protected static final String PATH_EDEFAULT = null;
    protected String path = PATH_EDEFAULT;
    protected static final String DESCRIPTION_EDEFAULT = null;
    protected String description = DESCRIPTION_EDEFAULT;

    protected AttachmentValuePairImpl()
    {
        super();
    }

    /**
     * Names the class in CreatortemplatePackage that describes this object; the feature IDs in the
     * switches below are resolved against it.
     */
    protected EClass eStaticClass()
    {
        return CreatortemplatePackage.eINSTANCE.getAttachmentValuePair();
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String newPath)
    {
        // The old value is kept so the notification carries both values; a first setPath("a.txt")
        // reports old null and new "a.txt".
        String oldPath = path;
        path = newPath;
        // False when no adapter is attached or delivery is off, so no notification is built then.
        // Otherwise a notification is sent even when the new value equals the old.
        if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET, CreatortemplatePackage.ATTACHMENT_VALUE_PAIR__PATH, oldPath, path));
        }
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String newDescription)
    {
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET, CreatortemplatePackage.ATTACHMENT_VALUE_PAIR__DESCRIPTION, oldDescription, description));
        }
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        // Turns the feature into its ID in this class; a feature not listed falls through to the
        // dynamic store.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.ATTACHMENT_VALUE_PAIR__PATH:
                return getPath();
            case CreatortemplatePackage.ATTACHMENT_VALUE_PAIR__DESCRIPTION:
                return getDescription();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.ATTACHMENT_VALUE_PAIR__PATH:
                // A non-String value throws ClassCastException here; null passes and clears the
                // path.
                setPath((String)newValue);
                return;
            case CreatortemplatePackage.ATTACHMENT_VALUE_PAIR__DESCRIPTION:
                setDescription((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.ATTACHMENT_VALUE_PAIR__PATH:
                // Unsetting goes through the setter, so listeners see a SET back to the null
                // default.
                setPath(PATH_EDEFAULT);
                return;
            case CreatortemplatePackage.ATTACHMENT_VALUE_PAIR__DESCRIPTION:
                setDescription(DESCRIPTION_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.ATTACHMENT_VALUE_PAIR__PATH:
                // Because the default is null, this comes down to path != null; the equals branch
                // does not run.
                return PATH_EDEFAULT == null ? path != null : !PATH_EDEFAULT.equals(path);
            case CreatortemplatePackage.ATTACHMENT_VALUE_PAIR__DESCRIPTION:
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString()
    {
        // A proxy shows only the superclass text, without the field values.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (path: ");
        // A null field is appended as the text null, giving e.g. " (path: null, description:
        // null)".
        result.append(path);
        result.append(", description: ");
        result.append(description);
        result.append(')');
        return result.toString();
    }
}
