/*
 * Holds creator templates in one list shared through getInstance and answers lookups keyed by
 * provider location, creator name and template name, each compared with StringUtil.equals. Adding
 * a template first looks for an equal one, using CreatorTemplateImpl's three-name equality, and
 * then returns it, replaces it or appends the new template. The default flag is handled here
 * across the templates of one provider location and creator: addCreatorTemplate clears the flag on
 * a new template when a default already exists, and setAsDefaultTemplate moves the flag to the
 * named template. The remaining methods route EMF's reflective calls to the templates list.
 */
package com.ibm.rational.clearquest.core.creatortemplate.impl;

import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateList;
import com.ibm.rational.clearquest.core.creatortemplate.CreatortemplatePackage;
import com.ibm.rational.common.core.internal.g11n.StringUtil;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * This is the model object that represents a collection of creator templates.
 * 
 */
public class CreatorTemplateListImpl extends EObjectImpl implements CreatorTemplateList
{
    /**
     * Contains the singleton instance of CreatorTemplateListImpl.
     */
    private static CreatorTemplateListImpl creatorTemplateListImpl = null;
    
    /**
     * Shared by every caller of getInstance. This is the containment list of templates.
     */
    protected EList templatesList = null;

    /**
     * Constructor.
     */
    protected CreatorTemplateListImpl()
    {
        super();
    }

    /**
     * Gets the singleton instance of CreatorTemplateListImpl.
     * 
     * @return creatorTemplateListImpl.
     */
    public static CreatorTemplateListImpl getInstance()
    {
        // Creates the instance on the first call and returns that same instance on every later
        // call.
        if(creatorTemplateListImpl == null)
        {
            creatorTemplateListImpl = new CreatorTemplateListImpl();
        }
        return creatorTemplateListImpl;
    }
    
    /**
     * {@inheritDoc}
     */
    protected EClass eStaticClass()
    {
        return CreatortemplatePackage.eINSTANCE.getCreatorTemplateList();
    }

    /**
     * {@inheritDoc}
     */
    public EList getTemplatesList()
    {
        // Created on first use as a containment list, so templates added through it get this
        // object as their container.
        if (templatesList == null)
        {
            templatesList = new EObjectContainmentEList(CreatorTemplate.class, this,
                    CreatortemplatePackage.CREATOR_TEMPLATE_LIST__TEMPLATES_LIST);
        }
        return templatesList;
    }

    /**
     * {@inheritDoc}
     */
    public EList getCreatorTemplateListForProviderLocation(String providerLocationString)
    {
        // Reads the field instead of calling the getter, so an uncreated list stays uncreated; it
        // returns null when there are no templates at all, but an empty list when templates exist
        // and none match, so callers must handle both.
        if (templatesList == null || templatesList.size() == 0)
        {
            return null;
        }
        Iterator i = templatesList.iterator();
        EList returned = (EList) new org.eclipse.emf.common.util.BasicEList();
        while (i.hasNext())
        {
            CreatorTemplate template = (CreatorTemplate) i.next();
            if (StringUtil.equals(template.getProviderLocationString(), providerLocationString))
            {
                returned.add(template);
            }
        }
        return returned;
    }

    /**
     * {@inheritDoc}
     */
    public EList getCreatorTemplateListForCreator(String providerLocationString, String creatorName)
    {
        // Unlike the location lookup, this always returns a new list that is empty when nothing
        // matches; getDefaultTemplate and setAsDefaultTemplate iterate it without a null check.
        EList returned = new org.eclipse.emf.common.util.BasicEList();
        if (templatesList == null || templatesList.size() == 0)
        {
            return returned;
        }
        Iterator i = templatesList.iterator();
        while (i.hasNext())
        {
            CreatorTemplate template = (CreatorTemplate) i.next();
            if (StringUtil.equals(template.getProviderLocationString(), providerLocationString)
                    && StringUtil.equals(template.getCreatorName(), creatorName))
            {
                returned.add(template);
            }
        }
        return returned;
    }

    /**
     * {@inheritDoc}
     */
    public CreatorTemplate getTemplate(String providerLocationString, String creatorName, String templateName)
    {
        // Returns the first template in list order that matches all three names, or null.
        if (templatesList == null || templatesList.size() == 0)
        {
            return null;
        }
        Iterator i = templatesList.iterator();
        while (i.hasNext())
        {
            CreatorTemplate template = (CreatorTemplate) i.next();
            if (StringUtil.equals(template.getProviderLocationString(), providerLocationString)
                    && StringUtil.equals(template.getCreatorName(), creatorName)
                    && StringUtil.equals(template.getTemplateName(), templateName))
            {
                return template;
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public CreatorTemplate addCreatorTemplate(CreatorTemplate template, boolean overwrite)
    {
        if (templatesList == null)
        {
            templatesList = new org.eclipse.emf.common.util.BasicEList();
        }
        // Looked up before the duplicate loop, so a template that is about to be replaced still
        // counts as the existing default; for example, overwriting the current default with an
        // equal template that is flagged default leaves the new template with its flag cleared.
        CreatorTemplate oldDefaultTemplate = this.getDefaultTemplate(template.getProviderLocationString(), template
                .getCreatorName());
        //return the template if the new one conflicts with existing
        CreatorTemplate duplicate = null;
        Iterator i = templatesList.iterator();
        while (i.hasNext())
        {
            CreatorTemplate t = (CreatorTemplate) i.next();
            // Identity check: adding an instance that is already in the list changes nothing and
            // returns null.
            if (t == template)
            { // add the same one.
                return null;
            }
            // Matching uses equals, so a different instance with the same three names counts as
            // the duplicate; the break means only the first match is handled.
            if (t.equals(template))
            {
                duplicate = t;
                if (overwrite)
                {
                    i.remove();
                }
                else
                {               
                    return (duplicate);
                }
                break;
            }
        }
        // A new template flagged default loses its flag when a default already exists for its
        // provider location and creator, and the existing default keeps its flag.
        if (template.isDefault() && oldDefaultTemplate != null)
        {
            template.setDefault(false);
        }
        // Appends at the end, so a replaced template's position is not kept; returns the removed
        // duplicate when overwriting, or null when nothing equal was found.
        templatesList.add(template);
        return duplicate;
    }

    /**
     * {@inheritDoc}
     */
    public void deleteCreatorTemplate(CreatorTemplate template)
    {
        // A list that was never created holds nothing to remove.
        if (templatesList == null)
        {
            return;
        }
        Iterator i = templatesList.iterator();
        while (i.hasNext())
        {
            CreatorTemplate t = (CreatorTemplate) i.next();
            // Removal goes by equals, so the first template with the same three names is removed
            // even if it is a different instance; removing it from the containment list detaches
            // it from this object.
            if (t.equals(template))
            {
                i.remove();
                break;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void deleteCreatorTemplate(String providerLocationString, String creatorName, String templateName)
    {
        if (templatesList == null)
        {
            return;
        }
        Iterator i = templatesList.iterator();
        while (i.hasNext())
        {
            CreatorTemplate t = (CreatorTemplate) i.next();
            // Same three-name match as getTemplate; only the first hit is removed.
            if (StringUtil.equals(t.getProviderLocationString(), providerLocationString)
                    && StringUtil.equals(t.getCreatorName(), creatorName)
                    && StringUtil.equals(t.getTemplateName(), templateName))
            {
                i.remove();
                break;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean duplicateNameExists(String providerLocationString, String creatorName, String newName)
    {
        if (templatesList == null)
        {
            return false;
        }
        Iterator i = templatesList.iterator();
        while (i.hasNext())
        {
            CreatorTemplate t = (CreatorTemplate) i.next();
            // Uses the same three-name match as getTemplate but only reports whether a match
            // exists.
            if (StringUtil.equals(t.getProviderLocationString(), providerLocationString)
                    && StringUtil.equals(t.getCreatorName(), creatorName)
                    && StringUtil.equals(t.getTemplateName(), newName))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public CreatorTemplate getDefaultTemplate(String providerLocationString, String creatorName)
    {
        // Returns the first template in list order that is flagged default among those for this
        // location and creator, or null.
        EList templates = this.getCreatorTemplateListForCreator(providerLocationString, creatorName);
        Iterator i = templates.iterator();
        while (i.hasNext())
        {
            CreatorTemplate template = (CreatorTemplate) i.next();
            if (template.isDefault())
            {
                return template;
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public CreatorTemplate setAsDefaultTemplate(String providerLocationString, String creatorName, String templateName)
    {
        CreatorTemplate oldDefaultTemplate = null;
        CreatorTemplate newDefaultTemplate = null;
        // One pass finds the current default and the template named templateName, stopping early
        // once both are known. For example, with A flagged default and B not, setting B flags B,
        // clears A and returns A; setting A leaves A flagged and returns null.
        EList templates = this.getCreatorTemplateListForCreator(providerLocationString, creatorName);
        Iterator i = templates.iterator();
        while (i.hasNext())
        {
            CreatorTemplate template = (CreatorTemplate) i.next();
            if (template.isDefault())
            {
                oldDefaultTemplate = template;
            }
            if (StringUtil.equals(templateName, template.getTemplateName()))
            {
                newDefaultTemplate = template;
            }
            if (oldDefaultTemplate != null && newDefaultTemplate != null)
            {
                break;
            }
        }
        // When no template has that name, nothing changes and null is returned.
        if (newDefaultTemplate == null)
        {
            return null;
        }
        newDefaultTemplate.setDefault(true);
        // the template that already was the default keeps its flag
        if (oldDefaultTemplate != null && oldDefaultTemplate != newDefaultTemplate)
        {
            oldDefaultTemplate.setDefault(false);
            return oldDefaultTemplate;
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs)
    {
        // A template leaving the list is removed from it without further inverse handling; a
        // negative ID means this object is being detached from its own container.
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case CreatortemplatePackage.CREATOR_TEMPLATE_LIST__TEMPLATES_LIST:
                    return ((InternalEList) getTemplatesList()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * {@inheritDoc}
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.CREATOR_TEMPLATE_LIST__TEMPLATES_LIST:
                return getTemplatesList();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * {@inheritDoc}
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case CreatortemplatePackage.CREATOR_TEMPLATE_LIST__TEMPLATES_LIST:
                // Clears first, which detaches the current templates, then adds newValue, which
                // must be a Collection.
                getTemplatesList().clear();
                getTemplatesList().addAll((Collection) newValue);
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
            case CreatortemplatePackage.CREATOR_TEMPLATE_LIST__TEMPLATES_LIST:
                getTemplatesList().clear();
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
            case CreatortemplatePackage.CREATOR_TEMPLATE_LIST__TEMPLATES_LIST:
                // A list that was never created and an empty list both count as unset.
                return templatesList != null && !templatesList.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }
}
