package com.ibm.rational.clearquest.core.creatortemplate;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Wrapper for a list of creator templates.
 */
public interface CreatorTemplateList extends EObject
{
    // accessor function
    public EList getTemplatesList();

    /**
     * Get a list of templates for a given provider name and location.
     *
     * @param providerLocation the provider location string.
     * @return the list of templates for the given location.
     */
    public EList getCreatorTemplateListForProviderLocation(String providerLocation);

    /**
     * Get a list of templates for a creator name within a provider name and location.
     *
     * @param providerLocation the provider location string.
     * @param creatorName creator name
     * @return EList the list of templates for the given creator/location.
     */
    public EList getCreatorTemplateListForCreator(String providerLocation, String creatorName);

    /**
     * Get a template given a provider location, creator name and template name.
     *
     * @param providerLocation provider location string.
     * @param creatorName creator name.
     * @param templateName template name.
     * @return the found template, null otherwise.
     */
    public CreatorTemplate getTemplate(String providerLocation, String creatorName, String templateName);

    /**
     * Add a Creator Template to the CreatorTemplates List.
     *
     * @param creatorTemplate The Creator Template to be added.
     * @param setAsDefaultFlag The new creatorTemplate will be set as default if and only if this flag is true.
     * @return The added creator template which may not be the same as the creatorTemplate passed in.
     */
    public CreatorTemplate addCreatorTemplate(CreatorTemplate creatorTemplate, boolean setAsDefaultFlag);

    /**
     * Delete a Creator Template from the CreatorTemplates List.
     * @param creatorTemplate
     */
    public void deleteCreatorTemplate(CreatorTemplate creatorTemplate);

    /**
     * Delete the template with the specified providerLocation, creatorName and templateName
     *
     * @param providerLocation
     * @param creatorName
     * @param templateName
     */
    public void deleteCreatorTemplate(String providerLocation, String creatorName, String templateName);

    /**
     * Check if a creator template for a specific creator
     * has the same name as another creator template for the specific creator.
     *
     * @param providerLocation
     * @param creatorName
     * @param templateName
     * @return true if duplicate name found, otherwise return false
     */
    public boolean duplicateNameExists(String providerLocation, String creatorName, String templateName);

    /**
     * Get a default template for a given provider and creator.
     *
     * @param providerLocationString
     * @param creatorName
     * @return the creator template that is the default.  Null if not found.
     */
    public CreatorTemplate getDefaultTemplate(String providerLocationString, String creatorName);

    /**
     * Set as default template for a given provider location, creator and template name.
     *
     * @param providerLocation provider location string.
     * @param creatorName creator name.
     * @param templateName template name.
     * @return The new default template, null otherwise.
     */
    public CreatorTemplate setAsDefaultTemplate(String providerLocation, String creatorName, String templateName);
}
