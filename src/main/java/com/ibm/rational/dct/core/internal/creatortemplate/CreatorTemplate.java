package com.ibm.rational.dct.core.internal.creatortemplate;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Creator Template</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate#getProviderName <em>Provider Name</em>}</li>
 * <li>{@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate#getCreatorName <em>Creator Name</em>}</li>
 * <li>{@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate#getTemplateName <em>Template Name</em>}</li>
 * <li>{@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate#getElementList <em>Element List</em>}</li>
 * </ul>
 * 
 * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage#getCreatorTemplate()
 * @model
 * @generated
 */
public interface CreatorTemplate extends EObject {
    /**
     * Returns the value of the '<em><b>Provider Name</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Provider Name</em>' attribute.
     * @see #setProviderName(String)
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage#getCreatorTemplate_ProviderName()
     * @model
     * @generated
     */
    String getProviderName();

    /**
     * Sets the value of the '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate#getProviderName <em>Provider Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Provider Name</em>' attribute.
     * @see #getProviderName()
     * @generated
     */
    void setProviderName(String value);

    /**
     * Returns the value of the '<em><b>Creator Name</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Creator Name</em>' attribute.
     * @see #setCreatorName(String)
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage#getCreatorTemplate_CreatorName()
     * @model
     * @generated
     */
    String getCreatorName();

    /**
     * Sets the value of the '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate#getCreatorName <em>Creator Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Creator Name</em>' attribute.
     * @see #getCreatorName()
     * @generated
     */
    void setCreatorName(String value);

    /**
     * Returns the value of the '<em><b>Template Name</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Template Name</em>' attribute.
     * @see #setTemplateName(String)
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage#getCreatorTemplate_TemplateName()
     * @model
     * @generated
     */
    String getTemplateName();

    /**
     * Sets the value of the '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate#getTemplateName <em>Template Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Template Name</em>' attribute.
     * @see #getTemplateName()
     * @generated
     */
    void setTemplateName(String value);

    /**
     * Returns the value of the '<em><b>Element List</b></em>' containment
     * reference list. The list contents are of type
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateElement}.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Element List</em>' containment reference list.
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage#getCreatorTemplate_ElementList()
     * @model containment="true"
     * @generated
     */
    EList getElementList();

    /**
     * Given a name, this method returns the requested CreatorTemplateElement.
     * 
     * @param name
     *            The name of the CreatorTemplateElement that is being requested.
     * @return The corresponding CreatorTemplateElement or null if none is found.
     */
    CreatorTemplateElement getElement(String name);

    /**
     * Two CreatorTemplate objects are equal if they have the same values for the
     * following fields:
     * <ul>
     * <li>Provider Name
     * <li>Creator Name
     * <li>Template Name
     * </ul>
     * Two CreatorTemplate objects with the same contents can still not be equal,
     * if one of these differences exist.
     */
    boolean equals(Object obj);

} // CreatorTemplate
