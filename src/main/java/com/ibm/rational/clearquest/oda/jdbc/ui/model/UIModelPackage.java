package com.ibm.rational.clearquest.oda.jdbc.ui.model;

import com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.UIModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.UIModelFactory
 * @model kind="package"
 * @generated
 */
public interface UIModelPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "model";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http:///com/ibm/rational/clearquest/oda/jdbc/ui/model.ecore";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.rational.clearquest.oda.jdbc.ui.model";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	UIModelPackage eINSTANCE = UIModelPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamResourceImpl <em>Resource</em>}' class.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamResourceImpl
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.UIModelPackageImpl#getTeamResource()
	 * @generated
	 */
	int TEAM_RESOURCE = 2;

	/**
	 * The feature id for the '<em><b>Display Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TEAM_RESOURCE__DISPLAY_NAME = 0;

	/**
	 * The number of structural features of the '<em>Resource</em>' class.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TEAM_RESOURCE_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamFolderImpl <em>Folder</em>}' class.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamFolderImpl
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.UIModelPackageImpl#getTeamFolder()
	 * @generated
	 */
	int TEAM_FOLDER = 0;

	/**
	 * The feature id for the '<em><b>Display Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TEAM_FOLDER__DISPLAY_NAME = TEAM_RESOURCE__DISPLAY_NAME;

	/**
	 * The feature id for the '<em><b>Team Resource</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TEAM_FOLDER__TEAM_RESOURCE = TEAM_RESOURCE_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Folder</em>' class.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TEAM_FOLDER_FEATURE_COUNT = TEAM_RESOURCE_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamQueryImpl <em>Query</em>}' class.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamQueryImpl
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.UIModelPackageImpl#getTeamQuery()
	 * @generated
	 */
	int TEAM_QUERY = 1;

	/**
	 * The feature id for the '<em><b>Display Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TEAM_QUERY__DISPLAY_NAME = TEAM_RESOURCE__DISPLAY_NAME;

	/**
	 * The number of structural features of the '<em>Query</em>' class.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TEAM_QUERY_FEATURE_COUNT = TEAM_RESOURCE_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamConnectionImpl <em>Connection</em>}' class.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamConnectionImpl
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.UIModelPackageImpl#getTeamConnection()
	 * @generated
	 */
	int TEAM_CONNECTION = 3;

	/**
	 * The feature id for the '<em><b>Personal Queries Folder</b></em>' containment reference.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TEAM_CONNECTION__PERSONAL_QUERIES_FOLDER = 0;

	/**
	 * The feature id for the '<em><b>Public Queries Folder</b></em>' containment reference.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TEAM_CONNECTION__PUBLIC_QUERIES_FOLDER = 1;

	/**
	 * The number of structural features of the '<em>Connection</em>' class.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TEAM_CONNECTION_FEATURE_COUNT = 2;

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamFolder <em>Folder</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Folder</em>'.
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamFolder
	 * @generated
	 */
	EClass getTeamFolder();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamFolder#getTeamResource <em>Team Resource</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Team Resource</em>'.
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamFolder#getTeamResource()
	 * @see #getTeamFolder()
	 * @generated
	 */
	EReference getTeamFolder_TeamResource();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamQuery <em>Query</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Query</em>'.
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamQuery
	 * @generated
	 */
	EClass getTeamQuery();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamResource <em>Resource</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Resource</em>'.
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamResource
	 * @generated
	 */
	EClass getTeamResource();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamResource#getDisplayName <em>Display Name</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Display Name</em>'.
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamResource#getDisplayName()
	 * @see #getTeamResource()
	 * @generated
	 */
	EAttribute getTeamResource_DisplayName();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection <em>Connection</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Connection</em>'.
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection
	 * @generated
	 */
	EClass getTeamConnection();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection#getPersonalQueriesFolder <em>Personal Queries Folder</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Personal Queries Folder</em>'.
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection#getPersonalQueriesFolder()
	 * @see #getTeamConnection()
	 * @generated
	 */
	EReference getTeamConnection_PersonalQueriesFolder();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection#getPublicQueriesFolder <em>Public Queries Folder</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Public Queries Folder</em>'.
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection#getPublicQueriesFolder()
	 * @see #getTeamConnection()
	 * @generated
	 */
	EReference getTeamConnection_PublicQueriesFolder();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	UIModelFactory getUIModelFactory();

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public interface Literals {
		/**
		 * The meta object literal for the '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamFolderImpl <em>Folder</em>}' class.
		 * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
		 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamFolderImpl
		 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.UIModelPackageImpl#getTeamFolder()
		 * @generated
		 */
		EClass TEAM_FOLDER = eINSTANCE.getTeamFolder();

		/**
		 * The meta object literal for the '<em><b>Team Resource</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
		 * @generated
		 */
		EReference TEAM_FOLDER__TEAM_RESOURCE = eINSTANCE.getTeamFolder_TeamResource();

		/**
		 * The meta object literal for the '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamQueryImpl <em>Query</em>}' class.
		 * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
		 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamQueryImpl
		 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.UIModelPackageImpl#getTeamQuery()
		 * @generated
		 */
		EClass TEAM_QUERY = eINSTANCE.getTeamQuery();

		/**
		 * The meta object literal for the '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamResourceImpl <em>Resource</em>}' class.
		 * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
		 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamResourceImpl
		 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.UIModelPackageImpl#getTeamResource()
		 * @generated
		 */
		EClass TEAM_RESOURCE = eINSTANCE.getTeamResource();

		/**
		 * The meta object literal for the '<em><b>Display Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TEAM_RESOURCE__DISPLAY_NAME = eINSTANCE.getTeamResource_DisplayName();

		/**
		 * The meta object literal for the '{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamConnectionImpl <em>Connection</em>}' class.
		 * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
		 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamConnectionImpl
		 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.UIModelPackageImpl#getTeamConnection()
		 * @generated
		 */
		EClass TEAM_CONNECTION = eINSTANCE.getTeamConnection();

		/**
		 * The meta object literal for the '<em><b>Personal Queries Folder</b></em>' containment reference feature.
		 * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
		 * @generated
		 */
		EReference TEAM_CONNECTION__PERSONAL_QUERIES_FOLDER = eINSTANCE
				.getTeamConnection_PersonalQueriesFolder();

		/**
		 * The meta object literal for the '<em><b>Public Queries Folder</b></em>' containment reference feature.
		 * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
		 * @generated
		 */
		EReference TEAM_CONNECTION__PUBLIC_QUERIES_FOLDER = eINSTANCE
				.getTeamConnection_PublicQueriesFolder();

	}

} //UIModelPackage
