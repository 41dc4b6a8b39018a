package com.ibm.rational.clearquest.oda.jdbc.ui.model.impl;

import com.ibm.rational.clearquest.jdbc.teamapi.Utility;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamFolder;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamResource;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.UIModelFactory;
import com.ibm.rational.clearquest.oda.jdbc.ui.model.UIModelPackage;
import com.ibm.rational.wvcm.stp.cq.CqQueryFolder;
import com.ibm.rational.wvcm.stp.cq.CqQueryFolderItem;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Team Folder</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.oda.jdbc.ui.model.impl.TeamFolderImpl#getTeamResource <em>Team Resource</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
@SuppressWarnings("serial")
public class TeamFolderImpl extends TeamResourceImpl implements TeamFolder 
{
	/**
	 * The cached value of the '{@link #getTeamResource() <em>Team Resource</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTeamResource()
	 * @generated
	 * @ordered
	 */
	protected EList teamResource;
	private boolean fetchedChildren_ = false;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected TeamFolderImpl() 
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
		return UIModelPackage.Literals.TEAM_FOLDER;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getTeamResource() 
	{
		if (teamResource == null) 
		{
			teamResource = new EObjectContainmentEList(TeamResource.class, this, UIModelPackage.TEAM_FOLDER__TEAM_RESOURCE);
		}
		//fetch children on demand
		if(false == fetchedChildren_)
		{
			fetchedChildren_ = true;
			fetchChildren(teamResource);
		}
		return teamResource;
	}
	
	private void fetchChildren(EList childResourceList)
	{
		List folderItems = null;
		try {
			folderItems =  Utility.getQueryResources((CqQueryFolder)getFolderItem());
		} catch (SQLException e) {
		}
		if (folderItems == null)
		{
			return;
		}
		for(Iterator iterator = folderItems.iterator(); iterator.hasNext(); /**/)
		{
			CqQueryFolderItem current = (CqQueryFolderItem)iterator.next();
			TeamResource newUIItem = null;
			//create the TeamResource depending on the folder item type
			if(current instanceof CqQueryFolder)
			{
				newUIItem = UIModelFactory.eINSTANCE.createTeamFolder();
			}
			else
			{
				newUIItem = UIModelFactory.eINSTANCE.createTeamQuery();
			}
			newUIItem.setFolderItem(current);
			childResourceList.add(newUIItem);
		}	
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) 
	{
		switch (featureID) {
			case UIModelPackage.TEAM_FOLDER__TEAM_RESOURCE:
				return ((InternalEList)getTeamResource()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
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
			case UIModelPackage.TEAM_FOLDER__TEAM_RESOURCE:
				return getTeamResource();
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
			case UIModelPackage.TEAM_FOLDER__TEAM_RESOURCE:
				getTeamResource().clear();
				getTeamResource().addAll((Collection)newValue);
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
			case UIModelPackage.TEAM_FOLDER__TEAM_RESOURCE:
				getTeamResource().clear();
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
			case UIModelPackage.TEAM_FOLDER__TEAM_RESOURCE:
				return teamResource != null && !teamResource.isEmpty();
		}
		return super.eIsSet(featureID);
	}
	
	// ---- add methods ----
	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.oda.jdbc.ui.model.TeamResource#isFolder()
	 */
	@Override
	public boolean isFolder()
	{
		return true;
	}
}
