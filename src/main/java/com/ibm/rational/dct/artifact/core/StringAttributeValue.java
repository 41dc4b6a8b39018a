package com.ibm.rational.dct.artifact.core;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>String Attribute Value</b></em>'.
 * <!-- end-user-doc -->
 * 
 *
 * @model superTypes="com.ibm.rational.storage.model.artifact.basic.AttributeValue"
 * @generated
 */
public interface StringAttributeValue extends AttributeValue {
} // StringAttributeValue
