package com.ibm.rational.clearquest.oda.jdbc.ui.model;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Folder</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamFolder#getTeamResource <em>Team Resource</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.UIModelPackage#getTeamFolder()
 * @model
 * @generated
 */
public interface TeamFolder extends TeamResource {
	/**
	 * Returns the value of the '<em><b>Team Resource</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamResource}.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the value of the '<em>Team Resource</em>' containment reference list.
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.UIModelPackage#getTeamFolder_TeamResource()
	 * @model type="com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamResource" containment="true"
	 * @generated
	 */
	EList getTeamResource();

} // TeamFolder
