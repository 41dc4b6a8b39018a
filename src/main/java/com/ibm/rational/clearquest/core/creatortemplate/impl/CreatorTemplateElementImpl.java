/*
 * Implements the plain template element: a name, a single value and a list of distinct strings,
 * with change notifications sent when the name or value is set. The reflective eGet, eSet, eUnset
 * and eIsSet methods dispatch on feature IDs 0 to 2 and hand anything else to EMF's dynamic
 * handlers. clone makes a new element through the factory and copies all three features into it.
 */
package com.ibm.rational.clearquest.core.creatortemplate.impl;

import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatortemplatePackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * The implementation class of the creator template element.
 *
 * An element holds a name, a single value and a list of values.
 */
public class CreatorTemplateElementImpl extends EObjectImpl implements CreatorTemplateElement
{
    /**
     * Both defaults are null, so a new element has no name or value, and eUnset puts them back to
     * null.
     */
    protected static final String NAME_EDEFAULT = null;
    protected String name = NAME_EDEFAULT;
    protected static final String VALUE_EDEFAULT = null;
    protected String value = VALUE_EDEFAULT;
    /**
     * Created lazily by getValueList; toString and eIsSet read this field so neither creates the
     * list.
     */
    protected EList valueList = null;

    protected CreatorTemplateElementImpl()
    {
        super();
    }

    protected EClass eStaticClass()
    {
        return CreatortemplatePackage.eINSTANCE.getCreatorTemplateElement();
    }

    public String getName()
    {
        return name;
    }

    public void setName(String newName)
    {
        // The old name is kept so the notification can carry both the old and the new value.
        String oldName = name;
        name = newName;
        // Listeners are told only when the object asks for notifications, as when adapters are
        // attached and delivery is on; otherwise the change is silent.
        if (eNotificationRequired())
        {
            // Uses the plain element's name ID 0; subclasses keep name at ID 0, so the same
            // notification fits them.
            eNotify(new ENotificationImpl(this, Notification.SET, CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT__NAME, oldName, name));
        }
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String newValue)
    {
        String oldValue = value;
        value = newValue;
        if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET, CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT__VALUE, oldValue, value));
        }
    }

    public EList getValueList()
    {
        if (valueList == null)
        {
            // A unique data type list: adding a string already present does nothing, so adding
            // "a", "b", "a" leaves ["a", "b"].
            valueList = new EDataTypeUniqueEList(String.class, this, CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT__VALUE_LIST);
        }
        return valueList;
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        // Features not matched here, after mapping to this class's IDs, go to EMF's dynamic
        // storage.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT__NAME:
                return getName();
            case CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT__VALUE:
                return getValue();
            case CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT__VALUE_LIST:
                return getValueList();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT__NAME:
                setName((String)newValue);
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT__VALUE:
                setValue((String)newValue);
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT__VALUE_LIST:
                // Clearing first makes the list equal newValue's contents, less any repeats, since
                // the list keeps entries unique; newValue must be a Collection or the cast fails.
                getValueList().clear();
                getValueList().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT__NAME:
                setName(NAME_EDEFAULT);
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT__VALUE:
                setValue(VALUE_EDEFAULT);
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT__VALUE_LIST:
                // Empties the existing list rather than dropping it, so later callers keep the
                // same list object.
                getValueList().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT__NAME:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT__VALUE:
                return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
            case CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT__VALUE_LIST:
                // Set means the list exists and holds at least one entry.
                return valueList != null && !valueList.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString()
    {
        // An unresolved proxy prints only the base description.
        if (eIsProxy()) return super.toString();

        // For an element named Owner with value X whose list was never created, the text ends in "
        // (name: Owner, value: X, valueList: null)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(", value: ");
        result.append(value);
        result.append(", valueList: ");
        result.append(valueList);
        result.append(')');
        return result.toString();
    }

    /**
     * Produce a deep copy of the creator template element.
     * @return Cloned creator template element object.
     */
    protected Object clone()
    {
        // The factory gives a new object, so only the features copied below carry over from this
        // element.
        CreatorTemplateElement clone = CreatortemplateFactoryImpl.eINSTANCE.createCreatorTemplateElement();

        // Copy element's attributes
        clone.setName( this.getName());
        clone.setValue( this.getValue());

        // Copy each entry on the value list
        Iterator iter = this.getValueList().iterator();
        while( iter.hasNext())
        {
            // Entries are added one by one; the source list is already unique, so the copy has the
            // same entries in the same order.
            clone.getValueList().add(iter.next());
        }

        return clone;
    }
}
