/*
 * Implements the attachment kind of template element: it inherits the name, value and value list
 * of the plain element and adds a contained list of path/description pairs. Reflective access
 * through eGet, eSet, eUnset and eIsSet dispatches on feature IDs where the three inherited
 * features keep IDs 0 to 2 and the pair list is ID 3, and anything unmatched goes to EMF's dynamic
 * handlers. The pair list is created on first access and owns its pairs, so clone builds new pairs
 * instead of reusing the originals.
 */
package com.ibm.rational.clearquest.core.creatortemplate.impl;

import com.ibm.rational.clearquest.core.creatortemplate.AttachmentValuePair;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateAttachmentElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatortemplatePackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * The implementation class of the creator template attachment element.
 *
 * The attachment element adds a list of path/description pairs that represent
 * the list of attachments.
 */
public class CreatorTemplateAttachmentElementImpl extends CreatorTemplateElementImpl
                                                  implements CreatorTemplateAttachmentElement
{
    /**
     * Stays null until getAttachmentValuePairs first runs; eIsSet reads this field directly so a
     * query does not create an empty list.
     */
    protected EList attachmentValuePairs = null;

    protected CreatorTemplateAttachmentElementImpl()
    {
        super();
    }

    protected EClass eStaticClass()
    {
        return CreatortemplatePackage.eINSTANCE.getCreatorTemplateAttachmentElement();
    }

    public EList getAttachmentValuePairs()
    {
        if (attachmentValuePairs == null)
        {
            // A containment list: each pair added gets this element as its container, and in EMF
            // adding a pair already held by another container moves it out of that one.
            attachmentValuePairs = new EObjectContainmentEList(AttachmentValuePair.class, this, CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__ATTACHMENT_VALUE_PAIRS);
        }
        return attachmentValuePairs;
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        // Non-negative IDs name this object's own features; a negative ID stands for the link to
        // this object's container, which the last line handles by detaching.
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__ATTACHMENT_VALUE_PAIRS:
                    // Runs when a pair's containment ends from the other side; basicRemove drops
                    // it from the list and adds any notification to msgs rather than sending it at
                    // once.
                    return ((InternalEList) getAttachmentValuePairs()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        // eDerivedStructuralFeatureID turns the feature into this class's ID, so a feature taken
        // from the plain element, such as name with ID 0, lands on the matching case here.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__NAME:
                return getName();
            case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__VALUE:
                return getValue();
            case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__VALUE_LIST:
                return getValueList();
            case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__ATTACHMENT_VALUE_PAIRS:
                return getAttachmentValuePairs();
        }
        // Features this class does not model fall back to EMF's dynamic storage.
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__NAME:
                setName((String)newValue);
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__VALUE:
                setValue((String)newValue);
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__VALUE_LIST:
                getValueList().clear();
                getValueList().addAll((Collection)newValue);
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__ATTACHMENT_VALUE_PAIRS:
                // Replaces rather than appends: the old pairs go first, then each member of
                // newValue, which must be a Collection of pairs or the cast fails, is added and
                // taken into containment.
                getAttachmentValuePairs().clear();
                getAttachmentValuePairs().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__NAME:
                setName(NAME_EDEFAULT);
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__VALUE:
                setValue(VALUE_EDEFAULT);
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__VALUE_LIST:
                getValueList().clear();
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__ATTACHMENT_VALUE_PAIRS:
                // The list object is kept but emptied, so eIsSet then reports false.
                getAttachmentValuePairs().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__NAME:
                // With a null default, the name counts as set exactly when it is non-null.
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__VALUE:
                return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
            case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__VALUE_LIST:
                return valueList != null && !valueList.isEmpty();
            case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__ATTACHMENT_VALUE_PAIRS:
                // A list never created and an empty list both report unset.
                return attachmentValuePairs != null && !attachmentValuePairs.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Produce a deep copy of the creator template attachment element.
     * @return Cloned creator template attachment element object.
     */
    protected Object clone()
    {
        // The copy is built through the factory so it gets the correct model class. The name,
        // value and value list are copied.
        CreatorTemplateAttachmentElement clone = CreatortemplateFactoryImpl.eINSTANCE.createCreatorTemplateAttachmentElement();

        // Copy element's attributes
        clone.setName( this.getName());
        clone.setValue( this.getValue());
        // Strings are immutable, so sharing the same String entries is enough for the value list
        // copy.
        clone.getValueList().addAll( this.getValueList());

        // Copy each entry on the path/description list
        Iterator iter = this.getAttachmentValuePairs().iterator();
        while( iter.hasNext())
        {
            AttachmentValuePair orig = (AttachmentValuePair) iter.next();

            // A fresh pair is built rather than adding orig itself, because adding an original to
            // the clone's containment list would take it out of this element's list.
            AttachmentValuePair clonePair = CreatortemplateFactoryImpl.eINSTANCE.createAttachmentValuePair();
            clonePair.setPath( orig.getPath());
            clonePair.setDescription( orig.getDescription());
            clone.getAttachmentValuePairs().add(clonePair);
        }

        // The clone shares no pair objects with this element: a source with two pairs gives a
        // clone with two new pairs holding the same path and description strings.
        return clone;
    }
}
