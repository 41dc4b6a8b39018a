/*
 * Models one creator template as an EMF object with three identifying strings, a default flag and
 * a lazily created containment list of CreatorTemplateElement children. Each setter stores the new
 * value and then, only when notification is required, sends a SET notification carrying the old
 * and new values. The reflective methods eGet, eSet, eUnset and eIsSet route each feature ID to
 * these typed accessors, and send IDs they do not list to the dynamic handlers. Equality rests
 * only on provider location, creator name and template name, so neither the default flag nor the
 * elements affect it. clone builds a fresh template and copies each element through its own clone,
 * and two helpers scan the elements by name.
 */
package com.ibm.rational.clearquest.core.creatortemplate.impl;

import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatortemplatePackage;
import com.ibm.rational.common.core.internal.g11n.StringUtil;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * This is the model object that represents a creator template. Each creator template has a name (which is expected to
 * be unique), a reference to the creator schema that this creator template is for, and a flag indicating if this is the
 * default template for the creator.
 * 
 */
public class CreatorTemplateImpl extends EObjectImpl implements CreatorTemplate
{
    /**
     * Default for the default flag; eUnset restores it and eIsSet compares against it, so a
     * template counts as set only when flagged true.
     */
    protected static final boolean DEFAULT_EDEFAULT = false;

    protected boolean default_ = DEFAULT_EDEFAULT;

    /**
     * Every string default here is null, so eIsSet treats any non-null value, even an empty
     * string, as set, and eUnset puts the field back to null.
     */
    protected static final String PROVIDER_LOCATION_STRING_EDEFAULT = null;

    protected String providerLocationString = PROVIDER_LOCATION_STRING_EDEFAULT;

    protected static final String CREATOR_NAME_EDEFAULT = null;

    protected String creatorName = CREATOR_NAME_EDEFAULT;

    protected static final String TEMPLATE_NAME_EDEFAULT = null;

    protected String templateName = TEMPLATE_NAME_EDEFAULT;

    /**
     * Left null until getElementList first runs; eIsSet reads this field directly, so a list that
     * was never created counts as unset.
     */
    protected EList elementList = null;

    /**
     * Constructor.
     */
    protected CreatorTemplateImpl()
    {
        super();
    }

    /**
     * Constructor.
     * 
     * @param providerLocationString
     * @param creatorName
     * @param templateName
     */
    protected CreatorTemplateImpl(String providerLocationString, String creatorName, String templateName)
    {
        // Assigns the fields directly instead of calling the setters, so no notifications are
        // sent; the default flag stays false and the element list stays uncreated.
        super();
        this.providerLocationString = providerLocationString;
        this.creatorName = creatorName;
        this.templateName = templateName;
    }

    /**
     * {@inheritDoc}
     */
    protected EClass eStaticClass()
    {
        // Tells EMF which EClass this object belongs to; the feature IDs in the switches below are
        // resolved against it.
        return CreatortemplatePackage.eINSTANCE.getCreatorTemplate();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isDefault()
    {
        return default_;
    }

    /**
     * {@inheritDoc}
     */
    public void setDefault(boolean newDefault)
    {
        // The old value is kept so the notification can carry both values, and the field is
        // assigned before notifying so listeners reading the object already see the new value.
        boolean oldDefault = default_;
        default_ = newDefault;
        // eNotificationRequired lets the code skip building a notification object when nothing is
        // listening.
        if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET, CreatortemplatePackage.CREATOR_TEMPLATE__DEFAULT,
                    oldDefault, default_));
        }
    }

    /**
     * {@inheritDoc}
     */
    public String getProviderLocationString()
    {
        return providerLocationString;
    }

    /**
     * {@inheritDoc}
     */
    public void setProviderLocationString(String newProviderLocationString)
    {
        // Same order as setDefault: save the old value, assign, then notify only if needed; a null
        // value is stored as given.
        String oldProviderLocationString = providerLocationString;
        providerLocationString = newProviderLocationString;
        if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    CreatortemplatePackage.CREATOR_TEMPLATE__PROVIDER_LOCATION_STRING, oldProviderLocationString,
                    providerLocationString));
        }
    }

    /**
     * {@inheritDoc}
     */
    public String getCreatorName()
    {
        return creatorName;
    }

    /**
     * {@inheritDoc}
     */
    public void setCreatorName(String newCreatorName)
    {
        String oldCreatorName = creatorName;
        creatorName = newCreatorName;
        if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET, CreatortemplatePackage.CREATOR_TEMPLATE__CREATOR_NAME,
                    oldCreatorName, creatorName));
        }
    }

    /**
     * {@inheritDoc}
     */
    public String getTemplateName()
    {
        return templateName;
    }

    /**
     * {@inheritDoc}
     */
    public void setTemplateName(String newTemplateName)
    {
        String oldTemplateName = templateName;
        templateName = newTemplateName;
        if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    CreatortemplatePackage.CREATOR_TEMPLATE__TEMPLATE_NAME, oldTemplateName, templateName));
        }
    }

    /**
     * {@inheritDoc}
     */
    public EList getElementList()
    {
        // Created on first call rather than in the constructor; because this template owns the
        // list, adding an element makes this template its container, and EMF takes it out of any
        // earlier container.
        if (elementList == null)
        {
            elementList = new EObjectContainmentEList(CreatorTemplateElement.class, this,
                    CreatortemplatePackage.CREATOR_TEMPLATE__ELEMENT_LIST);
        }
        return elementList;
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals(Object obj)
    {
        // Accepts any CreatorTemplate implementation, not only this class, and compares through
        // the interface getters.
        if (obj == null || !(obj instanceof CreatorTemplate))
        {
            return false;
        }
        CreatorTemplate another = (CreatorTemplate) obj;
        // The default flag and the element list are ignored, so a default and a non-default
        // template with the same three names are equal; CreatorTemplateListImpl relies on this
        // test to find duplicates and to choose what to delete.
        if (StringUtil.equals(getProviderLocationString(), another.getProviderLocationString())
                && StringUtil.equals(getCreatorName(), another.getCreatorName())
                && StringUtil.equals(getTemplateName(), another.getTemplateName()))
        {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs)
    {
        // Non-negative IDs name a feature of this object; a negative ID stands for the link to
        // this object's own container and is handled at the end.
        if (featureID >= 0)
        {
            // The element list is the only containment feature, so a child leaving it is
            // removed without a second inverse notification; any other non-negative ID goes to the
            // dynamic handler.
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case CreatortemplatePackage.CREATOR_TEMPLATE__ELEMENT_LIST:
                    return ((InternalEList) getElementList()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // Clears the container reference and adds any resulting notification to msgs.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * {@inheritDoc}
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.CREATOR_TEMPLATE__DEFAULT:
                // Returns the shared Boolean constants instead of allocating a new wrapper on each
                // call.
                return isDefault() ? Boolean.TRUE : Boolean.FALSE;
            case CreatortemplatePackage.CREATOR_TEMPLATE__PROVIDER_LOCATION_STRING:
                return getProviderLocationString();
            case CreatortemplatePackage.CREATOR_TEMPLATE__CREATOR_NAME:
                return getCreatorName();
            case CreatortemplatePackage.CREATOR_TEMPLATE__TEMPLATE_NAME:
                return getTemplateName();
            case CreatortemplatePackage.CREATOR_TEMPLATE__ELEMENT_LIST:
                return getElementList();
        }
        // Features not listed in the switch go to EMF's dynamic lookup.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * {@inheritDoc}
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.CREATOR_TEMPLATE__DEFAULT:
                // Casts without checking, so a null or non-Boolean value throws.
                setDefault(((Boolean) newValue).booleanValue());
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE__PROVIDER_LOCATION_STRING:
                setProviderLocationString((String) newValue);
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE__CREATOR_NAME:
                setCreatorName((String) newValue);
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE__TEMPLATE_NAME:
                setTemplateName((String) newValue);
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE__ELEMENT_LIST:
                // Replacing the list first clears it, which detaches every current element, then
                // adds the new collection; newValue must be a Collection or the cast throws.
                getElementList().clear();
                getElementList().addAll((Collection) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * {@inheritDoc}
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.CREATOR_TEMPLATE__DEFAULT:
                // Goes through the setter, so listeners are told when the flag drops back to
                // false.
                setDefault(DEFAULT_EDEFAULT);
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE__PROVIDER_LOCATION_STRING:
                setProviderLocationString(PROVIDER_LOCATION_STRING_EDEFAULT);
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE__CREATOR_NAME:
                setCreatorName(CREATOR_NAME_EDEFAULT);
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE__TEMPLATE_NAME:
                setTemplateName(TEMPLATE_NAME_EDEFAULT);
                return;
            case CreatortemplatePackage.CREATOR_TEMPLATE__ELEMENT_LIST:
                getElementList().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * {@inheritDoc}
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.CREATOR_TEMPLATE__DEFAULT:
                return default_ != DEFAULT_EDEFAULT;
            case CreatortemplatePackage.CREATOR_TEMPLATE__PROVIDER_LOCATION_STRING:
                return PROVIDER_LOCATION_STRING_EDEFAULT == null ? providerLocationString != null
                        : !PROVIDER_LOCATION_STRING_EDEFAULT.equals(providerLocationString);
            case CreatortemplatePackage.CREATOR_TEMPLATE__CREATOR_NAME:
                return CREATOR_NAME_EDEFAULT == null ? creatorName != null : !CREATOR_NAME_EDEFAULT.equals(creatorName);
            case CreatortemplatePackage.CREATOR_TEMPLATE__TEMPLATE_NAME:
                return TEMPLATE_NAME_EDEFAULT == null ? templateName != null : !TEMPLATE_NAME_EDEFAULT
                        .equals(templateName);
            case CreatortemplatePackage.CREATOR_TEMPLATE__ELEMENT_LIST:
                // A list that was never created and an empty list both count as unset.
                return elementList != null && !elementList.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * {@inheritDoc}
     */
    public String toString()
    {
        // A proxy prints only the base description.
        if (eIsProxy()) return super.toString();
        // Produces, for example, the base text followed by " (default: true,
        // providerLocationString: null, creatorName: c, templateName: t)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (default: "); //$NON-NLS-1$
        result.append(default_);
        result.append(", providerLocationString: "); //$NON-NLS-1$
        result.append(providerLocationString);
        result.append(", creatorName: "); //$NON-NLS-1$
        result.append(creatorName);
        result.append(", templateName: "); //$NON-NLS-1$
        result.append(templateName);
        result.append(')');
        return result.toString();
    }

    /**
     * Performs a deep copy.
     * 
     * @see java.lang.Object#clone()
     */
    protected Object clone()
    {
        // Builds the copy through the factory, then copies the four attributes through the
        // setters.
        CreatorTemplate clone = CreatortemplateFactoryImpl.eINSTANCE.createCreatorTemplate();
        clone.setProviderLocationString(getProviderLocationString());
        clone.setCreatorName(getCreatorName());
        clone.setDefault(isDefault());
        clone.setTemplateName(getTemplateName());

        // Each element is copied with its own clone, and elements that are not
        // CreatorTemplateElementImpl instances are not copied; adding the copies to the clone's
        // containment list makes the clone their container, while the originals stay with this
        // template.
        Iterator ii = getElementList().iterator();
        while (ii.hasNext())
        {
            Object element = ii.next();
            if (element instanceof CreatorTemplateElementImpl)
            {
                clone.getElementList().add(((CreatorTemplateElementImpl) element).clone());
            }
        }
        return clone;
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate#getValueForField(java.lang.String)
     */
    public String getValueForField(String fieldName)
    {
        // Returns the value of the first element in list order whose name equals fieldName by
        // String.equals, or null when none matches, so null can also mean the matching element's
        // value is null; an element with a null name throws here.
        Iterator ii = this.getElementList().iterator();
        while (ii.hasNext())
        {
            CreatorTemplateElement element = (CreatorTemplateElement) ii.next();
            if (element.getName().equals(fieldName))
            {
                return element.getValue();
            }
        }
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate#containsElement(java.lang.String)
     */
    public boolean containsElement(String name)
    {
        // Same scan as getValueForField, but it only reports whether a match exists.
        Iterator ii = this.getElementList().iterator();
        while (ii.hasNext())
        {
            CreatorTemplateElement elm = (CreatorTemplateElement) ii.next();
            if (elm.getName().equals(name))
            {
                return true;
            }
        }
        return false;
    }
}
