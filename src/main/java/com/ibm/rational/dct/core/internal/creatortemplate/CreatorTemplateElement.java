package com.ibm.rational.dct.core.internal.creatortemplate;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Creator Template Element</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateElement#getName <em>Name</em>}</li>
 * <li>{@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateElement#getValue <em>Value</em>}</li>
 * </ul>
 * 
 * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage#getCreatorTemplateElement()
 * @model
 * @generated
 */
public interface CreatorTemplateElement extends EObject {
    /**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Name</em>' attribute.
     * @see #setName(String)
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage#getCreatorTemplateElement_Name()
     * @model
     * @generated
     */
    String getName();

    /**
     * Sets the value of the '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateElement#getName <em>Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Name</em>' attribute.
     * @see #getName()
     * @generated
     */
    void setName(String value);

    /**
     * Returns the value of the '<em><b>Value</b></em>' attribute. <!--
     * begin-user-doc -->
     * <p>
     * This is a string representation of the &quot;value&quot; of this
     * element of the CreatorTemplate.
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Value</em>' attribute.
     * @see #setValue(String)
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage#getCreatorTemplateElement_Value()
     * @model
     * @generated
     */
    String getValue();

    /**
     * Sets the value of the '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateElement#getValue <em>Value</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Value</em>' attribute.
     * @see #getValue()
     * @generated
     */
    void setValue(String value);

} // CreatorTemplateElement
