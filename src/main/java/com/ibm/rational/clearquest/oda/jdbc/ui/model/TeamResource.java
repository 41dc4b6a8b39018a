package com.ibm.rational.clearquest.oda.jdbc.ui.model;

import com.ibm.rational.wvcm.stp.cq.CqQueryFolderItem;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Resource</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamResource#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamResource#getFolderItem <em>Folder Item</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.UIModelPackage#getTeamResource()
 * @model abstract="true"
 * @generated
 */
public interface TeamResource extends EObject {

	/**
	 * Returns the value of the '<em><b>Display Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the value of the '<em>Display Name</em>' attribute.
	 * @see #setDisplayName(String)
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.UIModelPackage#getTeamResource_DisplayName()
	 * @model default=""
	 * @generated
	 */
	String getDisplayName();

	
	/**
	 * Sets the value of the '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamResource#getDisplayName <em>Display Name</em>}' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Display Name</em>' attribute.
	 * @see #getDisplayName()
	 * @generated
	 */
	void setDisplayName(String value);
	
	/**
	 * Returns the value of the '<em><b>Folder Item</b></em>' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the value of the '<em>Folder Item</em>' attribute.
	 * @see #setFolderItem(CqQueryFolderItem)
	 * @model type="com.ibm.rational.wvcm.stp.cq.CqQueryFolderItem"
	 * @generated
	 */
	CqQueryFolderItem getFolderItem();

	
	/**
	 * Sets the value of the '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamResource#getFolderItem <em>Folder Item</em>}' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Folder Item</em>' attribute.
	 * @see #getFolderItem()
	 * @generated
	 */
	void setFolderItem(CqQueryFolderItem value);

	boolean isFolder();

} // TeamResource
