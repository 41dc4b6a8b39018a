package com.ibm.rational.clearquest.oda.jdbc.ui.model;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Query</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.UIModelPackage#getTeamQuery()
 * @model
 * @generated
 */
public interface TeamQuery extends TeamResource {
} // TeamQuery
