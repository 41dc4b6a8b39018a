/*
 * Routes EMF's reflective feature access for the model class returned by
 * getCQRecentlySubmittedFolder onto typed accessors and fields inherited from
 * CQLocalQueryFolderImpl; the class declares no state of its own. Each method turns the feature
 * into a package constant with eDerivedStructuralFeatureID and switches on it, and any ID without
 * a case goes to the matching eDynamic handler. The defaults written by eUnset and the tests in
 * eIsSet agree, so unsetting a handled feature makes eIsSet report false for it; for example,
 * retrieveFromServer unsets to true, and only false counts as set.
 */
package com.ibm.rational.clearquest.core.query.impl;

import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.CQRecentlySubmittedFolder;
import com.ibm.rational.clearquest.core.query.WorkspaceType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>CQ Recently Submitted Folder</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.query.impl.CQRecentlySubmittedFolderImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.impl.CQRecentlySubmittedFolderImpl#getContainer <em>Container</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.impl.CQRecentlySubmittedFolderImpl#getQueryResource <em>Query Resource</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.impl.CQRecentlySubmittedFolderImpl#getParent <em>Parent</em>}</li>
 * </ul>
 * </p>
 */
public class CQRecentlySubmittedFolderImpl extends CQLocalQueryFolderImpl
		implements CQRecentlySubmittedFolder
{

	/**
	 * Protected, so outside its package only subclasses can call it; it adds nothing to the
	 * superclass constructor.
	 */
	protected CQRecentlySubmittedFolderImpl(  )
	{
		super(  );
	}



	/**
	 * The metaclass returned here is the one whose feature IDs the switches below translate to
	 * CQ_RECENTLY_SUBMITTED_FOLDER constants, so it must match those constants.
	 */
	protected EClass eStaticClass(  )
	 {
		return CQQueryPackage.eINSTANCE.getCQRecentlySubmittedFolder(  );
	 }



	/**
	 * Called by EMF when the other end of a bidirectional link detaches from this folder, so the
	 * matching side can be dropped here without notifying back.
	 */
	public NotificationChain eInverseRemove(  InternalEObject otherEnd,
			int featureID,
			Class baseClass,
			NotificationChain msgs )
	{
		// Non-negative IDs name features of this object; in EMF a negative ID stands for the link
		// to the containing object.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID,
					baseClass))
			{

				case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__QUERY_RESOURCE:
					// basicRemove takes otherEnd out of the query resource list without making the
					// inverse call on otherEnd, which would otherwise start the removal over
					// again.
					return ((InternalEList)getQueryResource(  )).basicRemove(otherEnd,
						msgs);
				default:
					return eDynamicInverseRemove(otherEnd,
						featureID,
						baseClass,
						msgs);
			}
		}
		// For the container link, the container reference is cleared and any notification is added
		// to msgs.
		return eBasicSetContainer(null,
			featureID,
			msgs);
	}



	public Object eGet( EStructuralFeature eFeature,
			boolean resolve )
	{
		// The feature IDs must stay in step with the model package; any other ID falls through to
		// dynamic lookup.
		switch (eDerivedStructuralFeatureID(eFeature))
		{

			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__NAME:
				return getName(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__PATH_NAME:
				return getPathName(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__MODIFIABLE:
				// Primitive booleans are boxed to the shared Boolean constants, because eGet must
				// return an Object.
				return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__CONTAINER:
				return getContainer(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__QUERY_RESOURCE:
				return getQueryResource(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__PARENT:
				return getParent(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__DB_ID:
				// A new Long is made on each call, so callers must compare the result with equals,
				// not ==.
				return new Long(getDbId(  ));
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__WORKSPACE_TYPE:
				return getWorkspaceType(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__CREATED:
				return isCreated() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__CHANGED:
				return isChanged() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__MASTERED_LOCALLY:
				return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__MASTERSHIP_LOCATION:
				return getMastershipLocation(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__RETRIEVE_FROM_SERVER:
				return isRetrieveFromServer() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature,
			resolve);
	}



	/**
	 * Each case casts newValue to the feature's type; a value of the wrong type throws
	 * ClassCastException.
	 */
	public void eSet( EStructuralFeature eFeature,
			Object newValue )
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{

			// The derived path name and container have no case here, so a set on them goes to
			// the dynamic handler.
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__NAME:
				setName((String)newValue);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__MODIFIABLE:
				// A null newValue for a boolean or long feature throws NullPointerException when
				// it is unboxed.
				setModifiable(((Boolean)newValue).booleanValue(  ));
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__QUERY_RESOURCE:
				// The list is cleared before addAll so it ends up holding exactly the given
				// collection, not the old entries plus the new ones.
				getQueryResource(  ).clear(  );
				getQueryResource(  ).addAll((Collection)newValue);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__PARENT:
				// parent accepts any value, so newValue is passed unchanged.
				setParent(newValue);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__DB_ID:
				setDbId(((Long)newValue).longValue(  ));
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__WORKSPACE_TYPE:
				setWorkspaceType((WorkspaceType)newValue);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__CREATED:
				setCreated(((Boolean)newValue).booleanValue(  ));
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__CHANGED:
				setChanged(((Boolean)newValue).booleanValue(  ));
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__MASTERED_LOCALLY:
				setMasteredLocally(((Boolean)newValue).booleanValue(  ));
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__MASTERSHIP_LOCATION:
				setMastershipLocation((String)newValue);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__RETRIEVE_FROM_SERVER:
				setRetrieveFromServer(((Boolean)newValue).booleanValue(  ));
				return;
		}
		eDynamicSet(eFeature,
			newValue);
	}



	/**
	 * Each case writes the same default that eIsSet below treats as unset.
	 */
	public void eUnset( EStructuralFeature eFeature )
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{

			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__NAME:
				setName(NAME_EDEFAULT);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__MODIFIABLE:
				setModifiable(false);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__QUERY_RESOURCE:
				// After clear, eIsSet reports false because an empty list counts as unset.
				getQueryResource(  ).clear(  );
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__PARENT:
				setParent(PARENT_EDEFAULT);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__DB_ID:
				setDbId(0);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__WORKSPACE_TYPE:
				setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__CREATED:
				setCreated(false);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__CHANGED:
				setChanged(false);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__MASTERED_LOCALLY:
				setMasteredLocally(false);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__MASTERSHIP_LOCATION:
				setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__RETRIEVE_FROM_SERVER:
				// true is the default here, which is why eIsSet tests !retrieveFromServer.
				setRetrieveFromServer(true);
				return;
		}
		eDynamicUnset(eFeature);
	}



	public boolean eIsSet( EStructuralFeature eFeature )
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{

			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__NAME:
				// With a null default, any non-null name counts as set; with a non-null default, a
				// name counts as set only when it is not equal to that default.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__PATH_NAME:
				// The path name is not read from a field; getPathName computes it on each call and
				// the result is compared with its default.
				return PATH_NAME_EDEFAULT == null ? getPathName(  ) != null : !PATH_NAME_EDEFAULT.equals(getPathName(  ));
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__MODIFIABLE:
				return modifiable;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__CONTAINER:
				return CONTAINER_EDEFAULT == null ? getContainer(  ) != null : !CONTAINER_EDEFAULT.equals(getContainer(  ));
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__QUERY_RESOURCE:
				// A null list and an empty list both count as unset, so only a list with at least
				// one entry makes this true.
				if (queryResource != null)
				{
					if (queryResource.isEmpty())
					{
						return false;
					}
					else
					{
						return true;
					}
				}
				return false;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__PARENT:
				return PARENT_EDEFAULT == null ? parent != null : !PARENT_EDEFAULT.equals(parent);
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__DB_ID:
				return dbId != 0L;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__WORKSPACE_TYPE:
				// The workspace type is compared by reference with its default, not with equals.
				return workspaceType != WORKSPACE_TYPE_EDEFAULT;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__CREATED:
				return created;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__CHANGED:
				return changed;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__MASTERED_LOCALLY:
				return masteredLocally;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__MASTERSHIP_LOCATION:
				return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT.equals(mastershipLocation);
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER__RETRIEVE_FROM_SERVER:
				// retrieveFromServer defaults to true, so only false counts as set
				return !retrieveFromServer;
		}
		return eDynamicIsSet(eFeature);
	}

} //CQRecentlySubmittedFolderImpl
