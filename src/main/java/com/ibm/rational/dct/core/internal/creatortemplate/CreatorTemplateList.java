package com.ibm.rational.dct.core.internal.creatortemplate;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Creator Template List</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateList#getTemplatesList <em>Templates List</em>}</li>
 * </ul>
 * 
 * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage#getCreatorTemplateList()
 * @model
 * @generated
 */
public interface CreatorTemplateList extends EObject {

    /**
     * Returns the value of the '<em><b>Templates List</b></em>' containment
     * reference list. The list contents are of type
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate}.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Templates List</em>' containment reference
     *         list.
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage#getCreatorTemplateList_TemplatesList()
     * @model containment="true"
     * @generated
     */
    EList getTemplatesList();

    /**
     * This method returns a list of the CreatorTemplate objects for the given
     * providerName.
     * <p>
     * The actual property being checked for "grouping" the CreatorTemplates is
     * the providerName (i.e., the value of the providerName property of each
     * CreatorTemplate object is matched up against the providerName parameter
     * (the matching is done using
     * <code>CreatorTemplate.getProviderName().equals(providerName)
     * </code>)).
     * </p>
     * 
     * @param providerName
     * @return The list of the CreatorTemplate objects for the given providerName,
     *         or null if there are no templates at all.
     */
    EList getCreatorTemplateListForProviderName(String providerName);

    /**
     * This method returns a list of the CreatorTemplate objects for the given
     * (providerName, creatorName) pair.
     * <p>
     * The actual properties being checked for "grouping" the CreatorTemplates are
     * the providerName and creatorName properties (i.e., the values of the
     * providerName and creatorName properties of each CreatorTemplate object are
     * matched up against the provider and creator parameters (the matching is
     * done using
     * <code>.getProviderName().equals(providerName) && .getCreatorName().equals(creatorName)</code>
     * )).
     * </p>
     * 
     * @param providerName
     * @param creatorName
     * @return the list of CreatorTemplate objects for the given pair, or null if
     *         there are no templates at all.
     */
    EList getCreatorTemplateListForCreator(String providerName, String creatorName);

    /**
     * This method returns the CreatorTemplate object for the given
     * (providerName, creatorName, templateName) triplet.
     * <p>
     * The actual properties being checked for "grouping" the CreatorTemplates are
     * the providerName, creatorName, and templateName properties (i.e., the
     * values of the providerName, creatorName, and templateName properties of
     * each CreatorTemplate object are matched up against the providerName,
     * creatorName, and templateName parameters (the matching is done using
     * <code>CreatorTemplate.getProviderName().equals(providerName) && .getCreatorName().equals(creatorName) && .getTemplateName().equals(templateName)</code>
     * ).
     * </p>
     * 
     * @param providerName
     * @param creatorName
     * @param templateName
     * @return the CreatorTemplate for the given triplet or null if none found.
     */
    CreatorTemplate getTemplate(String providerName, String creatorName, String templateName);

    /**
     * Add the CreatorTemplate to the master list iff it is not already present.
     * An equal template (same providerName, creatorName, and templateName)
     * already in the list is replaced by the given one.
     * 
     * @param template
     *            The CreatorTemplate to be added to the master list.
     */
    void addCreatorTemplate(CreatorTemplate template);

    /**
     * Remove the CreatorTemplate from the master list iff it is present.
     * 
     * @param template
     *            The CreatorTemplate to be deleted.
     */
    void deleteCreatorTemplate(CreatorTemplate template);

    /**
     * Remove the CreatorTemplate corresponding to the given (providerName,
     * creatorName, templateName) triplet.
     * 
     * @param providerName
     * @param creatorName
     * @param templateName
     */
    void deleteCreatorTemplate(String providerName, String creatorName, String templateName);

    /**
     * Returns true if there exists a preexisting CreatorTemplate with the same
     * (providerName, creatorName) pair and newName.
     * 
     * Return false otherwise.
     * 
     * @param providerName
     * @param creatorName
     * @param newName
     * @return True if a duplicate templateName exists when creating a new
     *         CreatorTemplate with these keys.
     */
    boolean duplicateNameExists(String providerName, String creatorName, String newName);
} // CreatorTemplateList
