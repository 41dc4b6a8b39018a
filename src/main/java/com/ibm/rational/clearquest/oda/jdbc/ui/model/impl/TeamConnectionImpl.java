package com.ibm.rational.clearquest.oda.jdbc.ui.model.impl;

import com.ibm.rational.clearquest.jdbc.CQConnection;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamFolder;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.UIModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Team Connection</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamConnectionImpl#getPersonalQueriesFolder <em>Personal Queries Folder</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamConnectionImpl#getPublicQueriesFolder <em>Public Queries Folder</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
@SuppressWarnings("serial")
public class TeamConnectionImpl extends EObjectImpl implements TeamConnection 
{
	/**
	 * The cached value of the '{@link #getPersonalQueriesFolder() <em>Personal Queries Folder</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPersonalQueriesFolder()
	 * @generated
	 * @ordered
	 */
	protected TeamFolder personalQueriesFolder;

	/**
	 * The cached value of the '{@link #getPublicQueriesFolder() <em>Public Queries Folder</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPublicQueriesFolder()
	 * @generated
	 * @ordered
	 */
	protected TeamFolder publicQueriesFolder;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected TeamConnectionImpl() 
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() 
	{
		return UIModelPackage.Literals.TEAM_CONNECTION;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public TeamFolder getPersonalQueriesFolder() 
	{
		//this just need to point to personal queries folder in the project root folder
		if (personalQueriesFolder != null && personalQueriesFolder.eIsProxy()) 
		{
			InternalEObject oldPersonalQueriesFolder = (InternalEObject)personalQueriesFolder;
			personalQueriesFolder = (TeamFolder)eResolveProxy(oldPersonalQueriesFolder);
			if (personalQueriesFolder != oldPersonalQueriesFolder) 
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, UIModelPackage.TEAM_CONNECTION__PERSONAL_QUERIES_FOLDER, oldPersonalQueriesFolder, personalQueriesFolder));
			}
		}
		return personalQueriesFolder;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public TeamFolder basicGetPersonalQueriesFolder() 
	{
		return personalQueriesFolder;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPersonalQueriesFolder(TeamFolder newPersonalQueriesFolder) 
	{
		TeamFolder oldPersonalQueriesFolder = personalQueriesFolder;
		personalQueriesFolder = newPersonalQueriesFolder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, UIModelPackage.TEAM_CONNECTION__PERSONAL_QUERIES_FOLDER, oldPersonalQueriesFolder, personalQueriesFolder));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public TeamFolder getPublicQueriesFolder() 
	{
		//this just need to point to public queries folder in the project root folder
		if (publicQueriesFolder != null && publicQueriesFolder.eIsProxy()) 
		{
			InternalEObject oldPublicQueriesFolder = (InternalEObject)publicQueriesFolder;
			publicQueriesFolder = (TeamFolder)eResolveProxy(oldPublicQueriesFolder);
			if (publicQueriesFolder != oldPublicQueriesFolder) 
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, UIModelPackage.TEAM_CONNECTION__PUBLIC_QUERIES_FOLDER, oldPublicQueriesFolder, publicQueriesFolder));
			}
		}
		return publicQueriesFolder;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public TeamFolder basicGetPublicQueriesFolder() 
	{
		return publicQueriesFolder;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPublicQueriesFolder(TeamFolder newPublicQueriesFolder) 
	{
		TeamFolder oldPublicQueriesFolder = publicQueriesFolder;
		publicQueriesFolder = newPublicQueriesFolder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, UIModelPackage.TEAM_CONNECTION__PUBLIC_QUERIES_FOLDER, oldPublicQueriesFolder, publicQueriesFolder));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) 
	{
		switch (featureID) {
			case UIModelPackage.TEAM_CONNECTION__PERSONAL_QUERIES_FOLDER:
				if (resolve) return getPersonalQueriesFolder();
				return basicGetPersonalQueriesFolder();
			case UIModelPackage.TEAM_CONNECTION__PUBLIC_QUERIES_FOLDER:
				if (resolve) return getPublicQueriesFolder();
				return basicGetPublicQueriesFolder();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) 
	{
		switch (featureID) {
			case UIModelPackage.TEAM_CONNECTION__PERSONAL_QUERIES_FOLDER:
				setPersonalQueriesFolder((TeamFolder)newValue);
				return;
			case UIModelPackage.TEAM_CONNECTION__PUBLIC_QUERIES_FOLDER:
				setPublicQueriesFolder((TeamFolder)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) 
	{
		switch (featureID) {
			case UIModelPackage.TEAM_CONNECTION__PERSONAL_QUERIES_FOLDER:
				setPersonalQueriesFolder((TeamFolder)null);
				return;
			case UIModelPackage.TEAM_CONNECTION__PUBLIC_QUERIES_FOLDER:
				setPublicQueriesFolder((TeamFolder)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) 
	{
		switch (featureID) {
			case UIModelPackage.TEAM_CONNECTION__PERSONAL_QUERIES_FOLDER:
				return personalQueriesFolder != null;
			case UIModelPackage.TEAM_CONNECTION__PUBLIC_QUERIES_FOLDER:
				return publicQueriesFolder != null;
		}
		return super.eIsSet(featureID);
	}

	// ---- add methods ----
	private CQConnection connection_;

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection#getCQConnection()
	 */
	public CQConnection getCQConnection()
	{
		return connection_;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamConnection#setCQConnection(CQConnection)
	 */
	public CQConnection setCQConnection(CQConnection connection)
	{
		connection_ = connection;
		return connection;
	}
}
