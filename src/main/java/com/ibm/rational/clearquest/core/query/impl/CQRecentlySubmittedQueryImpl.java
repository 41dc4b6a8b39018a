/*
 * Routes EMF's reflective feature access for the model class returned by
 * getCQRecentlySubmittedQuery onto the typed accessors and fields inherited from
 * CQLocalParameterizedQueryImpl. It covers naming, type, provider and server location, the display
 * field and filter resource sets, database id, workspace type, change and mastership flags, and
 * the CQQueryDef handle. Each method turns the feature into a package constant with
 * eDerivedStructuralFeatureID and switches on it, and any ID without a case goes to the matching
 * eDynamic handler. The display field set and the filter resource set are single references:
 * inverse removal clears them through the basic setters, and eUnset sets them to null.
 */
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
	 * Protected, so outside its package only subclasses can call it; it adds nothing to the
	 * superclass constructor.
	 */
	protected CQRecentlySubmittedQueryImpl(  )
	{
		super(  );
	}



	/**
	 * The metaclass returned here is the one whose feature IDs the switches translate to
	 * CQ_RECENTLY_SUBMITTED_QUERY constants.
	 */
	protected EClass eStaticClass(  )
	 {
		return CQQueryPackage.eINSTANCE.getCQRecentlySubmittedQuery(  );
	 }



	/**
	 * Called by EMF when the object at the other end of a link detaches, so this side can be
	 * cleared without calling back into otherEnd.
	 */
	public NotificationChain eInverseRemove(  InternalEObject otherEnd,
			int featureID,
			Class baseClass,
			NotificationChain msgs )
	{
		// Non-negative IDs are this object's features; in EMF a negative ID means the link to the
		// containing object.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID,
					baseClass))
			{

				case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__DISPLAY_FIELD_SET:
					// basicSetDisplayFieldSet stores null and adds its notification to msgs; it is
					// used instead of setDisplayFieldSet so the departing object is not asked to
					// remove itself again.
					return basicSetDisplayFieldSet(null,
						msgs);
				case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__FILTER_RESOURCE_SET:
					// Same as the display field set: the reference is cleared directly and the
					// notification is added to the chain.
					return basicSetFilterResourceSet(null,
						msgs);
				default:
					return eDynamicInverseRemove(otherEnd,
						featureID,
						baseClass,
						msgs);
			}
		}
		// For the container link, the container reference is cleared and the notification is added
		// to msgs.
		return eBasicSetContainer(null,
			featureID,
			msgs);
	}



	public Object eGet( EStructuralFeature eFeature,
			boolean resolve )
	{
		// The feature IDs must stay in step with the model package; other IDs fall through to
		// dynamic lookup.
		switch (eDerivedStructuralFeatureID(eFeature))
		{

			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__NAME:
				return getName(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__PATH_NAME:
				return getPathName(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__MODIFIABLE:
				return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__CONTAINER:
				return getContainer(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__TYPE:
				return getType(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__PROVIDER:
				return getProvider(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__SERVER_LOCATION:
				return getServerLocation(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__DEFAULT:
				// Boolean features are boxed to the shared Boolean constants because eGet must
				// return an Object.
				return isDefault() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__DISPLAY_FIELD_SET:
				return getDisplayFieldSet(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__FILTER_RESOURCE_SET:
				return getFilterResourceSet(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__DB_ID:
				// A new Long is made on each call, so the result must be compared with equals.
				return new Long(getDbId(  ));
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__WORKSPACE_TYPE:
				return getWorkspaceType(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__CREATED:
				return isCreated() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__CHANGED:
				return isChanged() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__MASTERED_LOCALLY:
				return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__MASTERSHIP_LOCATION:
				return getMastershipLocation(  );
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__CQQUERY_DEF:
				// Returns the stored CQQueryDef handle as is; it is one of the features this class
				// handles that its folder counterpart does not.
				return getCQQueryDef(  );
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

			// Path name and container are derived and have no setter case, so writes to them
			// reach eDynamicSet.
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__NAME:
				setName((String)newValue);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__MODIFIABLE:
				// A null newValue for a boolean or long feature throws NullPointerException when
				// it is unboxed.
				setModifiable(((Boolean)newValue).booleanValue(  ));
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__TYPE:
				setType((String)newValue);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__PROVIDER:
				setProvider((String)newValue);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__SERVER_LOCATION:
				setServerLocation((String)newValue);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__DEFAULT:
				setDefault(((Boolean)newValue).booleanValue(  ));
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__DISPLAY_FIELD_SET:
				// Goes through the public setter, unlike eInverseRemove, which uses the basic
				// setter.
				setDisplayFieldSet((DisplayFieldSet)newValue);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__FILTER_RESOURCE_SET:
				setFilterResourceSet((FilterResourceSet)newValue);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__DB_ID:
				setDbId(((Long)newValue).longValue(  ));
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__WORKSPACE_TYPE:
				setWorkspaceType((WorkspaceType)newValue);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__CREATED:
				setCreated(((Boolean)newValue).booleanValue(  ));
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__CHANGED:
				setChanged(((Boolean)newValue).booleanValue(  ));
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__MASTERED_LOCALLY:
				setMasteredLocally(((Boolean)newValue).booleanValue(  ));
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__MASTERSHIP_LOCATION:
				setMastershipLocation((String)newValue);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__CQQUERY_DEF:
				setCQQueryDef((CQQueryDef)newValue);
				return;
		}
		eDynamicSet(eFeature,
			newValue);
	}



	/**
	 * Each case writes the default that eIsSet below treats as unset, so eIsSet returns false for
	 * that feature afterwards.
	 */
	public void eUnset( EStructuralFeature eFeature )
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{

			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__MODIFIABLE:
				setModifiable(false);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__PROVIDER:
				setProvider(PROVIDER_EDEFAULT);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__SERVER_LOCATION:
				setServerLocation(SERVER_LOCATION_EDEFAULT);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__DEFAULT:
				setDefault(false);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__DISPLAY_FIELD_SET:
				// The cast to DisplayFieldSet picks the setter overload for the null argument; the
				// reference becomes null, which eIsSet treats as unset.
				setDisplayFieldSet((DisplayFieldSet)null);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__FILTER_RESOURCE_SET:
				setFilterResourceSet((FilterResourceSet)null);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__DB_ID:
				// The database id defaults to zero, which matches the dbId != 0L test in eIsSet.
				setDbId(0);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__WORKSPACE_TYPE:
				setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__CREATED:
				setCreated(false);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__CHANGED:
				setChanged(false);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__MASTERED_LOCALLY:
				setMasteredLocally(false);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__MASTERSHIP_LOCATION:
				setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
				return;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__CQQUERY_DEF:
				// Resets the query definition to CQQUERY_DEF_EDEFAULT, the value that eIsSet
				// compares against.
				setCQQueryDef(CQQUERY_DEF_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}



	/**
	 * Object features are compared with their EDEFAULT constant and booleans are returned as they
	 * are, so a false flag counts as unset.
	 */
	public boolean eIsSet( EStructuralFeature eFeature )
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{

			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__NAME:
				// With a null default, any non-null name counts as set; with a non-null default,
				// the name counts as set only when it differs from that default.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__PATH_NAME:
				// getPathName computes the path on each call, and the result is what gets compared
				// with the default.
				return PATH_NAME_EDEFAULT == null ? getPathName(  ) != null : !PATH_NAME_EDEFAULT.equals(getPathName(  ));
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__MODIFIABLE:
				return modifiable;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__CONTAINER:
				return CONTAINER_EDEFAULT == null ? getContainer(  ) != null : !CONTAINER_EDEFAULT.equals(getContainer(  ));
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__PROVIDER:
				return PROVIDER_EDEFAULT == null ? provider != null : !PROVIDER_EDEFAULT.equals(provider);
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__SERVER_LOCATION:
				return SERVER_LOCATION_EDEFAULT == null ? serverLocation != null : !SERVER_LOCATION_EDEFAULT.equals(serverLocation);
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__DEFAULT:
				return default_;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__DISPLAY_FIELD_SET:
				// The display field set and the filter resource set count as set exactly when they
				// are non-null.
				return displayFieldSet != null;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__FILTER_RESOURCE_SET:
				return filterResourceSet != null;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__DB_ID:
				return dbId != 0L;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__WORKSPACE_TYPE:
				// The workspace type is compared by reference with its default, not with equals.
				return workspaceType != WORKSPACE_TYPE_EDEFAULT;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__CREATED:
				return created;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__CHANGED:
				return changed;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__MASTERED_LOCALLY:
				return masteredLocally;
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__MASTERSHIP_LOCATION:
				return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT.equals(mastershipLocation);
			case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY__CQQUERY_DEF:
				// The query definition counts as set when it differs from CQQUERY_DEF_EDEFAULT, or
				// when it is non-null if that default is null.
				return CQQUERY_DEF_EDEFAULT == null ? cQQueryDef != null : !CQQUERY_DEF_EDEFAULT.equals(cQQueryDef);
		}
		return eDynamicIsSet(eFeature);
	}

} //CQRecentlySubmittedQueryImpl
