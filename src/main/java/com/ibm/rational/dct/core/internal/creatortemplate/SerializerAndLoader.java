package com.ibm.rational.dct.core.internal.creatortemplate;

import com.ibm.rational.dct.artifact.core.ProviderException;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Serializer And Loader</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.ibm.rational.dct.core.internal.creatortemplate.SerializerAndLoader#getXMIFileName <em>XMI File Name</em>}</li>
 * <li>{@link com.ibm.rational.dct.core.internal.creatortemplate.SerializerAndLoader#getXMIFileLocation <em>XMI File Location</em>}</li>
 * </ul>
 * 
 * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage#getSerializerAndLoader()
 * @model
 * @generated
 */
public interface SerializerAndLoader extends EObject {
    /**
     * Returns the value of the '<em><b>XMI File Name</b></em>' attribute. <!--
     * begin-user-doc -->
     * <p>
     * The name of the XMI file that the CreatorTemplate object model is
     * loaded/serialized to.
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>XMI File Name</em>' attribute.
     * @see #setXMIFileName(String)
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage#getSerializerAndLoader_XMIFileName()
     * @model
     * @generated
     */
    String getXMIFileName();

    /**
     * Sets the value of the '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.SerializerAndLoader#getXMIFileName
     * <em>XMI File Name</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>XMI File Name</em>' attribute.
     * @see #getXMIFileName()
     * @generated
     */
    void setXMIFileName(String value);

    /**
     * This method sets the XMIFileName to be the default value.
     */
    void setXMIFileNameToDefault();

    /**
     * Returns the value of the '<em><b>XMI File Location</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * The location of the XMI file that the CreatorTemplate object model is
     * loaded/serialized to.
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>XMI File Location</em>' attribute.
     * @see #setXMIFileLocation(String)
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage#getSerializerAndLoader_XMIFileLocation()
     * @model
     * @generated
     */
    String getXMIFileLocation();

    /**
     * Sets the value of the '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.SerializerAndLoader#getXMIFileLocation
     * <em>XMI File Location</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>XMI File Location</em>' attribute.
     * @see #getXMIFileLocation()
     * @generated
     */
    void setXMIFileLocation(String value);

    /**
     * This method serializes the templateMap into an XMI file.
     * 
     * @throws ProviderException
     */
    void serializeTemplateMapToXMI() throws ProviderException;

    /**
     * This method loads the EMF object model for the CreatorTemplate objects
     * from the XMI file.
     * 
     * @throws ProviderException
     */
    void loadTemplateMap() throws ProviderException;

} // SerializerAndLoader
