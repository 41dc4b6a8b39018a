/*
 * Models a saved ClearQuest parameterized query as an EMF object: it extends the inherited
 * parameterized query with a database id, a workspace type, created and changed flags, mastership
 * data and a native CQQueryDef. Each setter stores the new value and, when listeners are attached,
 * sends a SET notification that carries the old and new value. The reflective eGet, eSet, eUnset
 * and eIsSet methods dispatch on this class's feature IDs. eBaseStructuralFeatureID and
 * eDerivedStructuralFeatureID translate those IDs to and from the CQQueryResource and CQQuery
 * interface views. execute looks up the provider location and delegates to its artifact type, the
 * startup methods delegate to CQQueryResourceHelper, and clone builds a fresh instance through the
 * factory.
 */
package com.ibm.rational.clearquest.core.query.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.CQDisplayFieldSet;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.query.core.DisplayFieldSet;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.exception.QueryException;
import com.ibm.rational.query.core.filter.FilterResourceSet;
import com.ibm.rational.query.core.impl.ParameterizedQueryImpl;
import com.ibm.rational.query.core.util.QueryResult;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQQueryDef;

import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Represents a parameterized query in ClearQuest.
 */
public class CQParameterizedQueryImpl extends ParameterizedQueryImpl
		implements CQParameterizedQuery {

	/**
	 * The default value of the '{@link #getDbId() <em>Db Id</em>}' attribute.
	 * 
	 * @see #getDbId()
	 */
	protected static final long DB_ID_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getDbId() <em>Db Id</em>}' attribute.
	 * 
	 * @see #getDbId()
	 */
	protected long dbId = DB_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getWorkspaceType() <em>Workspace Type</em>}' attribute.
	 * 
	 * @see #getWorkspaceType()
	 */
	protected static final WorkspaceType WORKSPACE_TYPE_EDEFAULT = WorkspaceType.LOCAL_LITERAL;

	/**
	 * The cached value of the '{@link #getWorkspaceType() <em>Workspace Type</em>}' attribute.
	 * 
	 * @see #getWorkspaceType()
	 */
	protected WorkspaceType workspaceType = WORKSPACE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isCreated() <em>Created</em>}' attribute.
	 * 
	 * @see #isCreated()
	 */
	protected static final boolean CREATED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCreated() <em>Created</em>}' attribute.
	 * 
	 * @see #isCreated()
	 */
	protected boolean created = CREATED_EDEFAULT;

	/**
	 * The default value of the '{@link #isChanged() <em>Changed</em>}' attribute.
	 * 
	 * @see #isChanged()
	 */
	protected static final boolean CHANGED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isChanged() <em>Changed</em>}' attribute.
	 * 
	 * @see #isChanged()
	 */
	protected boolean changed = CHANGED_EDEFAULT;

	/**
	 * The default value of the '{@link #isMasteredLocally() <em>Mastered Locally</em>}' attribute.
	 * 
	 * @see #isMasteredLocally()
	 */
	protected static final boolean MASTERED_LOCALLY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMasteredLocally() <em>Mastered Locally</em>}' attribute.
	 * 
	 * @see #isMasteredLocally()
	 */
	protected boolean masteredLocally = MASTERED_LOCALLY_EDEFAULT;

	/**
	 * The default value of the '{@link #getMastershipLocation() <em>Mastership Location</em>}' attribute.
	 * 
	 * @see #getMastershipLocation()
	 */
	protected static final String MASTERSHIP_LOCATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMastershipLocation() <em>Mastership Location</em>}' attribute.
	 * 
	 * @see #getMastershipLocation()
	 */
	protected String mastershipLocation = MASTERSHIP_LOCATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getCQQueryDef() <em>CQ Query Def</em>}' attribute.
	 * 
	 * @see #getCQQueryDef()
	 */
	protected static final CQQueryDef CQQUERY_DEF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCQQueryDef() <em>CQ Query Def</em>}' attribute.
	 * 
	 * @see #getCQQueryDef()
	 */
	protected CQQueryDef cQQueryDef = CQQUERY_DEF_EDEFAULT;

	/**
	 * Protected, so other code creates instances through
	 * CQQueryFactory.eINSTANCE.createCQParameterizedQuery, as clone below does.
	 */
	protected CQParameterizedQueryImpl() {
		super();
	}

	/**
	 * EMF uses this EClass to turn an EStructuralFeature into the numeric IDs that the reflective
	 * switches below test against.
	 */
	protected EClass eStaticClass() {
		return CQQueryPackage.eINSTANCE.getCQParameterizedQuery();
	}

	/**
	 * Override this method to prevent name from being empty or null.
	 */
	public void setName(String newName) {
		// A rejected value is dropped with no error and no notification; for example "   " trims
		// to length 0, so the old name stays. An accepted name notifies even when it equals the
		// old one.
		if (newName != null && newName.trim().length() != 0) {
			String oldName = name;
			name = newName;
			// eNotificationRequired is true only when adapters are attached and delivery is on, so
			// no notification object is built when nobody listens.
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_PARAMETERIZED_QUERY__NAME, oldName, name));
		}
	}

	/**
	 * Override this method to send a notification after changing
	 * the default
	 */
	public void setDefault(boolean newDefault) {
		// The field is named default_ because default is a Java keyword; the notification reports
		// it under this class's DEFAULT feature ID.
		boolean oldDefault = default_;
		default_ = newDefault;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_PARAMETERIZED_QUERY__DEFAULT, oldDefault, default_));
	}

	/**
	 * eIsSet treats 0 as unset, so a stored id of 0 cannot be told apart from no id.
	 */
	public long getDbId() {
		return dbId;
	}

	public void setDbId(long newDbId) {
		long oldDbId = dbId;
		dbId = newDbId;
		// Like the other plain setters here, this notifies on every call, even when the new value
		// equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_PARAMETERIZED_QUERY__DB_ID, oldDbId, dbId));
	}

	public WorkspaceType getWorkspaceType() {
		return workspaceType;
	}

	public void setWorkspaceType(WorkspaceType newWorkspaceType) {
		WorkspaceType oldWorkspaceType = workspaceType;
		// A null workspace type falls back to LOCAL, so getWorkspaceType never returns null and
		// the eIsSet workspace type case stays meaningful.
		workspaceType = newWorkspaceType == null ? WORKSPACE_TYPE_EDEFAULT : newWorkspaceType;
		// The notification carries the value after the null fallback, so listeners never see null
		// as the new value.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_PARAMETERIZED_QUERY__WORKSPACE_TYPE, oldWorkspaceType, workspaceType));
	}

	/**
	 * Together with isChanged, this drives findPrefixForDecoration.
	 */
	public boolean isCreated() {
		return created;
	}

	public void setCreated(boolean newCreated) {
		boolean oldCreated = created;
		created = newCreated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_PARAMETERIZED_QUERY__CREATED, oldCreated, created));
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean newChanged) {
		boolean oldChanged = changed;
		changed = newChanged;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_PARAMETERIZED_QUERY__CHANGED, oldChanged, changed));
	}

	public boolean isMasteredLocally() {
		return masteredLocally;
	}

	public void setMasteredLocally(boolean newMasteredLocally) {
		boolean oldMasteredLocally = masteredLocally;
		masteredLocally = newMasteredLocally;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_PARAMETERIZED_QUERY__MASTERED_LOCALLY, oldMasteredLocally, masteredLocally));
	}

	/**
	 * Null by default; eIsSet reports this feature as set only when the value is not null.
	 */
	public String getMastershipLocation() {
		return mastershipLocation;
	}

	public void setMastershipLocation(String newMastershipLocation) {
		String oldMastershipLocation = mastershipLocation;
		mastershipLocation = newMastershipLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_PARAMETERIZED_QUERY__MASTERSHIP_LOCATION, oldMastershipLocation, mastershipLocation));
	}

	public CQQueryDef getCQQueryDef() {
		return cQQueryDef;
	}

	/**
	 * The new definition is stored by reference, and clone does not carry it over.
	 */
	public void setCQQueryDef(CQQueryDef newCQQueryDef) {
		CQQueryDef oldCQQueryDef = cQQueryDef;
		cQQueryDef = newCQQueryDef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CQQueryPackage.CQ_PARAMETERIZED_QUERY__CQQUERY_DEF, oldCQQueryDef, cQQueryDef));
	}

	/**
	 * Only the query's type is checked: a freshly created query with a null type is invalid,
	 * whatever its name or filters.
	 */
	public boolean isValid() {
		if (type != null)
			return true;
		else
			return false;
	}

	/**
	 * Gives the marker for a query that is new or edited. For example, created=false and
	 * changed=true returns " * ", while both false returns the empty string.
	 */
	public String findPrefixForDecoration() {
        if (isCreated() || isChanged())
            return " * ";
        return "";
	}

	public void runAtStartup() throws CQException {
        // The flag is set before the helper runs, so listeners hear of it first, and it stays true
        // even when the helper throws CQException.
        setDefault(true);
        CQQueryResourceHelper helper = new CQQueryResourceHelper(this);
        helper.runAtStartup();
	}

	public void dontrunAtStartup() throws CQException {
        // Mirrors runAtStartup: the flag is cleared first and stays cleared if the helper throws.
        setDefault(false);
        CQQueryResourceHelper helper = new CQQueryResourceHelper(this);
        helper.dontrunAtStartup();
	}
	
	/**
	 * Does the same helper lookup that execute performs inline, narrowed to CQProviderLocation;
	 * the cast throws ClassCastException for any other kind of location.
	 */
	private CQProviderLocation getProviderLocation() {
		QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(this);
		return (CQProviderLocation) queryResourceDctHelper.getProviderLocation();
	}

	/**
	 * Runs the query through the artifact type of its provider location;
	 * throws if the provider location has no artifact type for the query's type.
	 */
	public QueryResult execute(Query copyOfQuery, List displayFields) throws QueryException {
		// The helper wraps this query, not the copy, so the provider location comes from this
		// instance while the artifact type is chosen by the copy's type.
		QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(this);
		ProviderLocation providerLocation = queryResourceDctHelper.getProviderLocation();

		ArtifactType artifactType = providerLocation.getArtifactType(copyOfQuery.getType());
		// A provider location with no artifact type for that type name ends the call here with a
		// localized QueryException.
		if (artifactType == null) {
			throw new QueryException(
				Messages.getString("CQParameterizedQueryImpl.queryException")); //$NON-NLS-1$
		}
		try {
			// The cast requires the artifact type to be a CQArtifactType; the copy and the display
			// field list are passed on to it as received.
			return ((CQArtifactType) artifactType).query(copyOfQuery, displayFields);
		} catch (ProviderException e) {
			// Provider failures are wrapped, so callers only ever have to handle QueryException.
			throw new QueryException(e);
		}
	}

	/**
	 * The contained display field set and filter resource set are handled here. When one of
	 * them is removed from this query, only the reference is cleared. A negative feature ID refers
	 * to the container side, so the container is dropped instead.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// The ID is first mapped from the baseClass view into this class's numbering, so the
			// cases below match whichever interface the caller used.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case CQQueryPackage.CQ_PARAMETERIZED_QUERY__DISPLAY_FIELD_SET:
					// basicSet clears the reference without calling back into the object being
					// removed, which is already detaching, and adds its notification to msgs for
					// the caller to dispatch.
					return basicSetDisplayFieldSet(null, msgs);
				case CQQueryPackage.CQ_PARAMETERIZED_QUERY__FILTER_RESOURCE_SET:
					return basicSetFilterResourceSet(null, msgs);
				default:
					// Any other non-negative feature falls to EMF's dynamic handling.
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Detaches this query from its container and adds the resulting notification to msgs.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Attributes are read through their getters, not the fields, so path name and container
		// come from their derived getters.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__NAME:
				return getName();
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__PATH_NAME:
				return getPathName();
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__MODIFIABLE:
				return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CONTAINER:
				return getContainer();
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__TYPE:
				return getType();
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__PROVIDER:
				return getProvider();
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__SERVER_LOCATION:
				return getServerLocation();
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__DEFAULT:
				return isDefault() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__DISPLAY_FIELD_SET:
				return getDisplayFieldSet();
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__FILTER_RESOURCE_SET:
				return getFilterResourceSet();
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__DB_ID:
				// Primitive features are boxed for the reflective API; eSet expects a Long, and a
				// Boolean for modifiable, default, created, changed and mastered locally, and casts
				// without a check.
				return new Long(getDbId());
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__WORKSPACE_TYPE:
				return getWorkspaceType();
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CREATED:
				return isCreated() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CHANGED:
				return isChanged() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__MASTERED_LOCALLY:
				return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__MASTERSHIP_LOCATION:
				return getMastershipLocation();
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CQQUERY_DEF:
				return getCQQueryDef();
		}
		// Feature IDs not listed above are resolved by EMF's dynamic feature storage.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__NAME:
				// Through setName, a null or blank value leaves the name unchanged.
				setName((String)newValue);
				return;
			// Path name and container are derived and have no setter, so setting them falls
			// through to eDynamicSet.
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__MODIFIABLE:
				setModifiable(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__TYPE:
				setType((String)newValue);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__PROVIDER:
				setProvider((String)newValue);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__SERVER_LOCATION:
				setServerLocation((String)newValue);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__DEFAULT:
				setDefault(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__DISPLAY_FIELD_SET:
				setDisplayFieldSet((DisplayFieldSet)newValue);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__FILTER_RESOURCE_SET:
				setFilterResourceSet((FilterResourceSet)newValue);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__DB_ID:
				setDbId(((Long)newValue).longValue());
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__WORKSPACE_TYPE:
				// Through the setter, a null value is stored as the LOCAL default.
				setWorkspaceType((WorkspaceType)newValue);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CREATED:
				setCreated(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CHANGED:
				setChanged(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__MASTERED_LOCALLY:
				setMasteredLocally(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__MASTERSHIP_LOCATION:
				setMastershipLocation((String)newValue);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CQQUERY_DEF:
				setCQQueryDef((CQQueryDef)newValue);
				return;
		}
		// Any unlisted feature, including the derived path name and container, goes to EMF's
		// dynamic setter.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets each feature through its public setter, so the same notifications and setter rules
	 * apply as for a normal set.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__MODIFIABLE:
				// The literal false matches eIsSet, which treats modifiable as set only when true.
				setModifiable(false);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__PROVIDER:
				setProvider(PROVIDER_EDEFAULT);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__SERVER_LOCATION:
				setServerLocation(SERVER_LOCATION_EDEFAULT);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__DEFAULT:
				setDefault(false);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__DISPLAY_FIELD_SET:
				// The cast fixes the parameter type for the null argument; clearing the reference
				// goes through the regular setter.
				setDisplayFieldSet((DisplayFieldSet)null);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__FILTER_RESOURCE_SET:
				setFilterResourceSet((FilterResourceSet)null);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__DB_ID:
				setDbId(DB_ID_EDEFAULT);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__WORKSPACE_TYPE:
				setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CREATED:
				setCreated(CREATED_EDEFAULT);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CHANGED:
				setChanged(CHANGED_EDEFAULT);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__MASTERED_LOCALLY:
				setMasteredLocally(MASTERED_LOCALLY_EDEFAULT);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__MASTERSHIP_LOCATION:
				setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
				return;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CQQUERY_DEF:
				setCQQueryDef(CQQUERY_DEF_EDEFAULT);
				return;
		}
		// Unlisted features, such as path name and container, are reset by EMF's dynamic handling.
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set when its value differs from its default. For boolean features whose
	 * default is false, the value itself is the answer.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__NAME:
				// This shape handles both a null and a non-null default: with a null default, any
				// non-null name counts as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__PATH_NAME:
				// Path name has no field, so it is tested through its derived getter.
				return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__MODIFIABLE:
				return modifiable;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CONTAINER:
				return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__PROVIDER:
				return PROVIDER_EDEFAULT == null ? provider != null : !PROVIDER_EDEFAULT.equals(provider);
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__SERVER_LOCATION:
				return SERVER_LOCATION_EDEFAULT == null ? serverLocation != null : !SERVER_LOCATION_EDEFAULT.equals(serverLocation);
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__DEFAULT:
				return default_;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__DISPLAY_FIELD_SET:
				// The contained sets count as set whenever a reference is held, even if the set is
				// empty.
				return displayFieldSet != null;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__FILTER_RESOURCE_SET:
				return filterResourceSet != null;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__DB_ID:
				return dbId != DB_ID_EDEFAULT;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__WORKSPACE_TYPE:
				// Enum literals are compared by identity: LOCAL reports unset and any other
				// literal reports set. Since setWorkspaceType turns null into LOCAL, null does not
				// reach this test through the setter.
				return workspaceType != WORKSPACE_TYPE_EDEFAULT;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CREATED:
				return created;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CHANGED:
				return changed;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__MASTERED_LOCALLY:
				return masteredLocally;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__MASTERSHIP_LOCATION:
				return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT.equals(mastershipLocation);
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CQQUERY_DEF:
				return CQQUERY_DEF_EDEFAULT == null ? cQQueryDef != null : !CQQUERY_DEF_EDEFAULT.equals(cQQueryDef);
		}
		// Features not handled above are answered by EMF's dynamic handling.
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Maps this class's feature IDs into the numbering of a given interface. For example,
	 * CQQUERY_DEF with CQQuery.class gives CQ_QUERY__CQQUERY_DEF, while DB_ID with CQQuery.class
	 * gives -1 because that interface does not declare it.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == CQQueryResource.class) {
			switch (derivedFeatureID) {
				case CQQueryPackage.CQ_PARAMETERIZED_QUERY__DB_ID: return CQQueryPackage.CQ_QUERY_RESOURCE__DB_ID;
				case CQQueryPackage.CQ_PARAMETERIZED_QUERY__WORKSPACE_TYPE: return CQQueryPackage.CQ_QUERY_RESOURCE__WORKSPACE_TYPE;
				case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CREATED: return CQQueryPackage.CQ_QUERY_RESOURCE__CREATED;
				case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CHANGED: return CQQueryPackage.CQ_QUERY_RESOURCE__CHANGED;
				case CQQueryPackage.CQ_PARAMETERIZED_QUERY__MASTERED_LOCALLY: return CQQueryPackage.CQ_QUERY_RESOURCE__MASTERED_LOCALLY;
				case CQQueryPackage.CQ_PARAMETERIZED_QUERY__MASTERSHIP_LOCATION: return CQQueryPackage.CQ_QUERY_RESOURCE__MASTERSHIP_LOCATION;
				// -1 tells EMF that the feature is not part of the CQQueryResource view.
				default: return -1;
			}
		}
		if (baseClass == CQQuery.class) {
			switch (derivedFeatureID) {
				case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CQQUERY_DEF: return CQQueryPackage.CQ_QUERY__CQQUERY_DEF;
				default: return -1;
			}
		}
		// Other base classes, such as the inherited query interfaces, are mapped by the
		// superclass.
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Maps a feature ID from the CQQueryResource or CQQuery interface view to this class's own
	 * numbering. It must stay the exact inverse of eBaseStructuralFeatureID; for example,
	 * CQ_QUERY_RESOURCE__DB_ID maps to CQ_PARAMETERIZED_QUERY__DB_ID here and back there.
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == CQQueryResource.class) {
			switch (baseFeatureID) {
				case CQQueryPackage.CQ_QUERY_RESOURCE__DB_ID: return CQQueryPackage.CQ_PARAMETERIZED_QUERY__DB_ID;
				case CQQueryPackage.CQ_QUERY_RESOURCE__WORKSPACE_TYPE: return CQQueryPackage.CQ_PARAMETERIZED_QUERY__WORKSPACE_TYPE;
				case CQQueryPackage.CQ_QUERY_RESOURCE__CREATED: return CQQueryPackage.CQ_PARAMETERIZED_QUERY__CREATED;
				case CQQueryPackage.CQ_QUERY_RESOURCE__CHANGED: return CQQueryPackage.CQ_PARAMETERIZED_QUERY__CHANGED;
				case CQQueryPackage.CQ_QUERY_RESOURCE__MASTERED_LOCALLY: return CQQueryPackage.CQ_PARAMETERIZED_QUERY__MASTERED_LOCALLY;
				case CQQueryPackage.CQ_QUERY_RESOURCE__MASTERSHIP_LOCATION: return CQQueryPackage.CQ_PARAMETERIZED_QUERY__MASTERSHIP_LOCATION;
				default: return -1;
			}
		}
		if (baseClass == CQQuery.class) {
			switch (baseFeatureID) {
				case CQQueryPackage.CQ_QUERY__CQQUERY_DEF: return CQQueryPackage.CQ_PARAMETERIZED_QUERY__CQQUERY_DEF;
				default: return -1;
			}
		}
		// Interfaces not handled here are mapped by the superclass, which keeps the inherited
		// features' numbering.
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	public String toString() {
		// An unresolved proxy prints only the inherited form, since its own attribute fields have
		// not been loaded yet.
		if (eIsProxy())
			return super.toString();

		// Appends this class's fields in parentheses after the inherited text. For a fresh
		// instance the tail reads dbId: 0, created: false, changed: false, masteredLocally: false,
		// mastershipLocation: null, cQQueryDef: null, because a null appended to a StringBuffer
		// prints as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dbId: "); //$NON-NLS-1$
		result.append(dbId);
		result.append(", workspaceType: "); //$NON-NLS-1$
		result.append(workspaceType);
		result.append(", created: "); //$NON-NLS-1$
		result.append(created);
		result.append(", changed: "); //$NON-NLS-1$
		result.append(changed);
		result.append(", masteredLocally: "); //$NON-NLS-1$
		result.append(masteredLocally);
		result.append(", mastershipLocation: "); //$NON-NLS-1$
		result.append(mastershipLocation);
		result.append(", cQQueryDef: "); //$NON-NLS-1$
		result.append(cQQueryDef);
		result.append(')');
		return result.toString();
	}

    /**
     * Publishes a data change event with this query as its source and marked changed, through the
     * dispatcher singleton to whatever listeners it holds.
     */
    protected void fireChangeEvent() {
    	QueryDataChangeEvent queryDataChangeEvent = new QueryDataChangeEvent(this);
		queryDataChangeEvent.setChanged(true);
		// Dispatch goes through the shared singleton, so every listener registered there receives
		// the event, not just listeners of this object.
		QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(queryDataChangeEvent);
    }

    /**
     * The copy is built through the factory, not Object.clone, so it starts as a fresh model
     * object with no container.
     */
    public Object clone() throws CloneNotSupportedException {
		CQParameterizedQuery copyOfparameterizedQuery = CQQueryFactory.eINSTANCE.createCQParameterizedQuery();
		copyOfparameterizedQuery.setDbId(getDbId());
		copyOfparameterizedQuery.setModifiable(isModifiable());
		// The copy gets the name through setName, so a null or blank name leaves the copy with the
		// factory's initial name.
		copyOfparameterizedQuery.setName(getName());
		copyOfparameterizedQuery.setType(getType());
		copyOfparameterizedQuery.setProvider(getProvider());
		copyOfparameterizedQuery.setServerLocation(getServerLocation());         
		copyOfparameterizedQuery.setProviderLocationInfo(getProviderLocationInfo());
		copyOfparameterizedQuery.setWorkspaceType(getWorkspaceType());
		// The cast requires the new query's filter resource set to already exist and be a
		// CQFilterResourceSet.
		CQFilterResourceSet filterResourceSet = (CQFilterResourceSet) copyOfparameterizedQuery.getFilterResourceSet();
		// EcoreUtil.copyAll makes deep copies, so changing the copy's filters leaves this query's
		// filters untouched.
		filterResourceSet.getFilterResource().addAll(EcoreUtil.copyAll(getFilterResourceSet().getFilterResource()));
		CQDisplayFieldSet displayFieldSet = (CQDisplayFieldSet) copyOfparameterizedQuery.getDisplayFieldSet();
		// Display fields are deep-copied the same way into the new query's own display field set.
		displayFieldSet.getDisplayField().addAll(EcoreUtil.copyAll(getDisplayFieldSet().getDisplayField()));
		// Created, changed, default, mastered locally, mastership location and the CQQueryDef are
		// not copied, so the copy holds whatever values the factory gave it.
		return copyOfparameterizedQuery;
    }
} //CQParameterizedQueryImpl
