package com.ibm.rational.clearquest.core.query.impl;

import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.CQRecentlySubmittedQuery;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.query.core.DisplayFieldSet;
import com.ibm.rational.query.core.filter.FilterResourceSet;
import com.rational.clearquest.cqjni.CQQueryDef;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * An implementation of the model object '<em><b>CQ Recently Submitted Query</b></em>'.
 */
public class CQRecentlySubmittedQueryImpl extends CQLocalParameterizedQueryImpl
		implements CQRecentlySubmittedQuery
{

	/**
	 * Instances are meant to come from the package factory, so the constructor stays protected.
	 */
	protected CQRecentlySubmittedQueryImpl(  )
	{
		super(  );
	}



	/**
	 * Ties this object to its model class; the IDs used below are numbered against this class, so
	 * they differ from the folder's IDs for the same names.
	 */
	protected EClass eStaticClass(  )
	 {
		return CQQueryPackage.eINSTANCE.getCQRecentlySubmittedQuery(  );
	 }



	/**
	 * Clears the local side of a containment when the display field set or filter resource set is
	 * detached from this query.
	 */
	public NotificationChain eInverseRemove(  InternalEObject otherEnd,
			int featureID,
			Class baseClass,
			NotificationChain msgs )
	{
		// A negative ID denotes the container link, which is cleared instead of an own feature.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID,
					baseClass))
			{

				case 8:
					// The basic setter changes only the field and adds any notification to msgs,
					// so the inverse end is not updated a second time.
					return basicSetDisplayFieldSet(null,
						msgs);
				case 9:
					return basicSetFilterResourceSet(null,
						msgs);
				default:
					return eDynamicInverseRemove(otherEnd,
						featureID,
						baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null,
			featureID,
			msgs);
	}



	public Object eGet( EStructuralFeature eFeature,
			boolean resolve )
	{
		// Feature IDs 0 to 16 must stay in step with the model package; other IDs fall through to
		// dynamic lookup.
		switch (eDerivedStructuralFeatureID(eFeature))
		{

			case 0:
				return getName(  );
			case 1:
				return getPathName(  );
			case 2:
				return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return getContainer(  );
			case 4:
				return getType(  );
			case 5:
				return getProvider(  );
			case 6:
				return getServerLocation(  );
			case 7:
				return isDefault() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				return getDisplayFieldSet(  );
			case 9:
				return getFilterResourceSet(  );
			case 10:
				// The long ID is boxed because the reflective API returns Object.
				return new Long(getDbId(  ));
			case 11:
				return getWorkspaceType(  );
			case 12:
				return isCreated() ? Boolean.TRUE : Boolean.FALSE;
			case 13:
				return isChanged() ? Boolean.TRUE : Boolean.FALSE;
			case 14:
				return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
			case 15:
				return getMastershipLocation(  );
			case 16:
				return getCQQueryDef(  );
		}
		return eDynamicGet(eFeature,
			resolve);
	}



	public void eSet( EStructuralFeature eFeature,
			Object newValue )
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{

			// Path name (1) and container (3) are derived and have no setter case, so writes to
			// them reach eDynamicSet.
			case 0:
				setName((String)newValue);
				return;
			case 2:
				setModifiable(((Boolean)newValue).booleanValue(  ));
				return;
			case 4:
				setType((String)newValue);
				return;
			case 5:
				setProvider((String)newValue);
				return;
			case 6:
				setServerLocation((String)newValue);
				return;
			case 7:
				setDefault(((Boolean)newValue).booleanValue(  ));
				return;
			case 8:
				// Uses the public setter, not the basic one, so any old contained object is
				// detached and notifications are fired.
				setDisplayFieldSet((DisplayFieldSet)newValue);
				return;
			case 9:
				setFilterResourceSet((FilterResourceSet)newValue);
				return;
			case 10:
				setDbId(((Long)newValue).longValue(  ));
				return;
			case 11:
				setWorkspaceType((WorkspaceType)newValue);
				return;
			case 12:
				setCreated(((Boolean)newValue).booleanValue(  ));
				return;
			case 13:
				setChanged(((Boolean)newValue).booleanValue(  ));
				return;
			case 14:
				setMasteredLocally(((Boolean)newValue).booleanValue(  ));
				return;
			case 15:
				setMastershipLocation((String)newValue);
				return;
			case 16:
				setCQQueryDef((CQQueryDef)newValue);
				return;
		}
		eDynamicSet(eFeature,
			newValue);
	}



	public void eUnset( EStructuralFeature eFeature )
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{

			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setModifiable(false);
				return;
			case 4:
				setType(TYPE_EDEFAULT);
				return;
			case 5:
				setProvider(PROVIDER_EDEFAULT);
				return;
			case 6:
				setServerLocation(SERVER_LOCATION_EDEFAULT);
				return;
			case 7:
				setDefault(false);
				return;
			case 8:
				// The null casts pick the typed setter overload.
				setDisplayFieldSet((DisplayFieldSet)null);
				return;
			case 9:
				setFilterResourceSet((FilterResourceSet)null);
				return;
			case 10:
				// Resets to 0, the value eIsSet treats as unset.
				setDbId(0);
				return;
			case 11:
				setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
				return;
			case 12:
				setCreated(false);
				return;
			case 13:
				setChanged(false);
				return;
			case 14:
				setMasteredLocally(false);
				return;
			case 15:
				setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
				return;
			case 16:
				// Each reset uses the same default that eIsSet compares against, so unset followed
				// by isSet gives false.
				setCQQueryDef(CQQUERY_DEF_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}



	public boolean eIsSet( EStructuralFeature eFeature )
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{

			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return PATH_NAME_EDEFAULT == null ? getPathName(  ) != null : !PATH_NAME_EDEFAULT.equals(getPathName(  ));
			case 2:
				return modifiable;
			case 3:
				return CONTAINER_EDEFAULT == null ? getContainer(  ) != null : !CONTAINER_EDEFAULT.equals(getContainer(  ));
			case 4:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case 5:
				return PROVIDER_EDEFAULT == null ? provider != null : !PROVIDER_EDEFAULT.equals(provider);
			case 6:
				return SERVER_LOCATION_EDEFAULT == null ? serverLocation != null : !SERVER_LOCATION_EDEFAULT.equals(serverLocation);
			case 7:
				return default_;
			case 8:
				// Containment features count as set whenever an object is present, whatever its
				// contents.
				return displayFieldSet != null;
			case 9:
				return filterResourceSet != null;
			case 10:
				return dbId != 0L;
			case 11:
				return workspaceType != WORKSPACE_TYPE_EDEFAULT;
			case 12:
				return created;
			case 13:
				return changed;
			case 14:
				return masteredLocally;
			case 15:
				return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT.equals(mastershipLocation);
			case 16:
				// Compared with equals unless the default is null, in which case any non-null
				// query definition counts as set.
				return CQQUERY_DEF_EDEFAULT == null ? cQQueryDef != null : !CQQUERY_DEF_EDEFAULT.equals(cQQueryDef);
		}
		return eDynamicIsSet(eFeature);
	}

} //CQRecentlySubmittedQueryImpl
