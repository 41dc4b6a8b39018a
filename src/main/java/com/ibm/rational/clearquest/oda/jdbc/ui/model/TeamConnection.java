package com.ibm.rational.clearquest.oda.jdbc.ui.model;

import com.ibm.rational.clearquest.jdbc.CQConnection;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Connection</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection#getCQConnection <em>CQ Connection</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection#getPersonalQueriesFolder <em>Personal Queries Folder</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection#getPublicQueriesFolder <em>Public Queries Folder</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.UIModelPackage#getTeamConnection()
 * @model kind="class"
 * @generated
 */
public interface TeamConnection extends EObject {

	/**
	 * Returns the value of the '<em><b>CQ Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the value of the '<em>CQ Connection</em>' attribute.
	 * @see #setCQConnection(CQConnection)
	 * @generated
	 */
	CQConnection getCQConnection();

	
	/**
	 * Sets the value of the '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection#getCQConnection <em>CQ Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @param value the new value of the '<em>CQ Connection</em>' attribute.
	 * @see #getCQConnection()
	 * @generated
	 */
	CQConnection setCQConnection(CQConnection value);
	
	/**
	 * Returns the value of the '<em><b>Personal Queries Folder</b></em>' containment reference.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the value of the '<em>Personal Queries Folder</em>' containment reference.
	 * @see #setPersonalQueriesFolder(TeamFolder)
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.UIModelPackage#getTeamConnection_PersonalQueriesFolder()
	 * @model containment="true"
	 * @generated
	 */
	TeamFolder getPersonalQueriesFolder();

	
	/**
	 * Sets the value of the '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection#getPersonalQueriesFolder <em>Personal Queries Folder</em>}' containment reference.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Personal Queries Folder</em>' containment reference.
	 * @see #getPersonalQueriesFolder()
	 * @generated
	 */
	void setPersonalQueriesFolder(TeamFolder value);
	
	/**
	 * Returns the value of the '<em><b>Public Queries Folder</b></em>' containment reference.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the value of the '<em>Public Queries Folder</em>' containment reference.
	 * @see #setPublicQueriesFolder(TeamFolder)
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.UIModelPackage#getTeamConnection_PublicQueriesFolder()
	 * @model containment="true"
	 * @generated
	 */
	TeamFolder getPublicQueriesFolder();

	
	/**
	 * Sets the value of the '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection#getPublicQueriesFolder <em>Public Queries Folder</em>}' containment reference.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Public Queries Folder</em>' containment reference.
	 * @see #getPublicQueriesFolder()
	 * @generated
	 */
	void setPublicQueriesFolder(TeamFolder value);

} // TeamConnection
