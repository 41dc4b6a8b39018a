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

	protected CQParameterizedQueryImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return CQQueryPackage.eINSTANCE.getCQParameterizedQuery();
	}

	/**
	 * Override this method to prevent name from being empty or null.
	 */
	public void setName(String newName) {
		// Null, empty and whitespace-only names are silently ignored, with no exception and no
		// notification. For example, "  " keeps the old name. Because eUnset calls this method
		// with NAME_EDEFAULT, unsetting the name only takes effect when that default is non-blank.
		if (newName != null && newName.trim().length() != 0) {
			String oldName = name;
			name = newName;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
		}
	}

	/**
	 * Override this method to send a notification after changing
	 * the default
	 */
	public void setDefault(boolean newDefault) {
		boolean oldDefault = default_;
		default_ = newDefault;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDefault, default_));
	}

	public long getDbId() {
		return dbId;
	}

	public void setDbId(long newDbId) {
		long oldDbId = dbId;
		dbId = newDbId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldDbId, dbId));
	}

	public WorkspaceType getWorkspaceType() {
		return workspaceType;
	}

	public void setWorkspaceType(WorkspaceType newWorkspaceType) {
		WorkspaceType oldWorkspaceType = workspaceType;
		// A null workspace type falls back to LOCAL, so getWorkspaceType never returns null and
		// eIsSet case 11 stays meaningful.
		workspaceType = newWorkspaceType == null ? WORKSPACE_TYPE_EDEFAULT : newWorkspaceType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldWorkspaceType, workspaceType));
	}

	public boolean isCreated() {
		return created;
	}

	public void setCreated(boolean newCreated) {
		boolean oldCreated = created;
		created = newCreated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldCreated, created));
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean newChanged) {
		boolean oldChanged = changed;
		changed = newChanged;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldChanged, changed));
	}

	public boolean isMasteredLocally() {
		return masteredLocally;
	}

	public void setMasteredLocally(boolean newMasteredLocally) {
		boolean oldMasteredLocally = masteredLocally;
		masteredLocally = newMasteredLocally;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldMasteredLocally, masteredLocally));
	}

	public String getMastershipLocation() {
		return mastershipLocation;
	}

	public void setMastershipLocation(String newMastershipLocation) {
		String oldMastershipLocation = mastershipLocation;
		mastershipLocation = newMastershipLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldMastershipLocation, mastershipLocation));
	}

	public CQQueryDef getCQQueryDef() {
		return cQQueryDef;
	}

	public void setCQQueryDef(CQQueryDef newCQQueryDef) {
		CQQueryDef oldCQQueryDef = cQQueryDef;
		cQQueryDef = newCQQueryDef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldCQQueryDef, cQQueryDef));
	}

	/**
	 * A query counts as valid exactly when it has a record type; the name and filters are not
	 * checked.
	 */
	public boolean isValid() {
		if (type != null)
			return true;
		else
			return false;
	}

	/**
	 * Returns " * " for queries that are new or modified but not yet saved, and an empty string
	 * otherwise. Callers can prepend it to the label without a null check.
	 */
	public String findPrefixForDecoration() {
        if (isCreated() || isChanged())
            return " * ";
        return "";
	}

	/**
	 * The default flag is set and its notification sent before the helper runs. If the helper
	 * throws CQException, the flag stays true.
	 */
	public void runAtStartup() throws CQException {
        setDefault(true);
        CQQueryResourceHelper helper = new CQQueryResourceHelper(this);
        helper.runAtStartup();
	}

	/**
	 * As with runAtStartup, the flag is cleared before the helper runs and is not restored if the
	 * helper fails.
	 */
	public void dontrunAtStartup() throws CQException {
        setDefault(false);
        CQQueryResourceHelper helper = new CQQueryResourceHelper(this);
        helper.dontrunAtStartup();
	}
	
	/**
	 * The location is cast to CQProviderLocation, so queries belonging to any other kind of
	 * provider would fail here.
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
		QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(this);
		ProviderLocation providerLocation = queryResourceDctHelper.getProviderLocation();

		// The artifact type is looked up from the copy's type rather than this query's type, so a
		// copy retyped by the caller runs against its own record type.
		ArtifactType artifactType = providerLocation.getArtifactType(copyOfQuery.getType());
		if (artifactType == null) {
			throw new QueryException(
				Messages.getString("CQParameterizedQueryImpl.queryException")); //$NON-NLS-1$
		}
		try {
			// The provider location is assumed to hand back CQArtifactType instances; any other
			// ArtifactType would fail this cast with a ClassCastException, which is not wrapped in
			// a QueryException.
			return ((CQArtifactType) artifactType).query(copyOfQuery, displayFields);
		} catch (ProviderException e) {
			// Provider failures are wrapped so callers only need to handle QueryException.
			throw new QueryException(e);
		}
	}

	/**
	 * Features 8 and 9 are the contained display field set and filter resource set. When one of
	 * them is removed from this query, only the reference is cleared. A negative feature ID refers
	 * to the container side, so the container is dropped instead.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 8:
					return basicSetDisplayFieldSet(null, msgs);
				case 9:
					return basicSetFilterResourceSet(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getPathName();
			case 2:
				return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return getContainer();
			case 4:
				return getType();
			case 5:
				return getProvider();
			case 6:
				return getServerLocation();
			case 7:
				return isDefault() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				return getDisplayFieldSet();
			case 9:
				return getFilterResourceSet();
			case 10:
				// Primitive features are boxed for the reflective API; eSet expects a Long, and a
				// Boolean for cases 2, 7 and 12 through 14, and casts without a check.
				return new Long(getDbId());
			case 11:
				return getWorkspaceType();
			case 12:
				return isCreated() ? Boolean.TRUE : Boolean.FALSE;
			case 13:
				return isChanged() ? Boolean.TRUE : Boolean.FALSE;
			case 14:
				return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
			case 15:
				return getMastershipLocation();
			case 16:
				return getCQQueryDef();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String)newValue);
				return;
			// Features 1 (path name) and 3 (container) are derived and have no setter, so setting
			// them falls through to eDynamicSet.
			case 2:
				setModifiable(((Boolean)newValue).booleanValue());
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
				setDefault(((Boolean)newValue).booleanValue());
				return;
			case 8:
				setDisplayFieldSet((DisplayFieldSet)newValue);
				return;
			case 9:
				setFilterResourceSet((FilterResourceSet)newValue);
				return;
			case 10:
				setDbId(((Long)newValue).longValue());
				return;
			case 11:
				setWorkspaceType((WorkspaceType)newValue);
				return;
			case 12:
				setCreated(((Boolean)newValue).booleanValue());
				return;
			case 13:
				setChanged(((Boolean)newValue).booleanValue());
				return;
			case 14:
				setMasteredLocally(((Boolean)newValue).booleanValue());
				return;
			case 15:
				setMastershipLocation((String)newValue);
				return;
			case 16:
				setCQQueryDef((CQQueryDef)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				// The literal false is the default for the modifiable and default flags, matching
				// eIsSet, which treats true as set.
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
				setDisplayFieldSet((DisplayFieldSet)null);
				return;
			case 9:
				setFilterResourceSet((FilterResourceSet)null);
				return;
			case 10:
				setDbId(DB_ID_EDEFAULT);
				return;
			case 11:
				setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
				return;
			case 12:
				setCreated(CREATED_EDEFAULT);
				return;
			case 13:
				setChanged(CHANGED_EDEFAULT);
				return;
			case 14:
				setMasteredLocally(MASTERED_LOCALLY_EDEFAULT);
				return;
			case 15:
				setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
				return;
			case 16:
				setCQQueryDef(CQQUERY_DEF_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
			case 2:
				return modifiable;
			case 3:
				return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
			case 4:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case 5:
				return PROVIDER_EDEFAULT == null ? provider != null : !PROVIDER_EDEFAULT.equals(provider);
			case 6:
				return SERVER_LOCATION_EDEFAULT == null ? serverLocation != null : !SERVER_LOCATION_EDEFAULT.equals(serverLocation);
			case 7:
				return default_;
			case 8:
				return displayFieldSet != null;
			case 9:
				return filterResourceSet != null;
			case 10:
				// A dbId of 0 counts as unset, so a real database ID of 0 cannot be told apart
				// from no ID.
				return dbId != DB_ID_EDEFAULT;
			case 11:
				// Compared by identity, which holds because WorkspaceType values are enum
				// literals. Setting the default LOCAL value explicitly therefore still reports it
				// as unset.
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
				return CQQUERY_DEF_EDEFAULT == null ? cQQueryDef != null : !CQQUERY_DEF_EDEFAULT.equals(cQQueryDef);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Maps this class's feature IDs to the IDs the same features have in the CQQueryResource and
	 * CQQuery interfaces. The result is -1 when the feature is not part of that interface.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == CQQueryResource.class) {
			switch (derivedFeatureID) {
				case 10: return 4;
				case 11: return 5;
				case 12: return 6;
				case 13: return 7;
				case 14: return 8;
				case 15: return 9;
				default: return -1;
			}
		}
		if (baseClass == CQQuery.class) {
			switch (derivedFeatureID) {
				case 16: return 14;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Maps a feature ID from the CQQueryResource or CQQuery interface view to this class's own
	 * numbering. It must stay the exact inverse of eBaseStructuralFeatureID; for example,
	 * CQQueryResource feature 4 maps to dbId 10 here and back to 4 there.
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == CQQueryResource.class) {
			switch (baseFeatureID) {
				case 4: return 10;
				case 5: return 11;
				case 6: return 12;
				case 7: return 13;
				case 8: return 14;
				case 9: return 15;
				default: return -1;
			}
		}
		if (baseClass == CQQuery.class) {
			switch (baseFeatureID) {
				case 14: return 16;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	public String toString() {
		// A proxy has not been resolved, so its attribute values are not meaningful and only the
		// base description is shown.
		if (eIsProxy())
			return super.toString();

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
     * Tells query data listeners that this query changed. Each call creates a new event marked as
     * changed.
     */
    protected void fireChangeEvent() {
    	QueryDataChangeEvent queryDataChangeEvent = new QueryDataChangeEvent(this);
		queryDataChangeEvent.setChanged(true);
		QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(queryDataChangeEvent);
    }

    /**
     * Builds the copy through the factory instead of Object.clone, so the copy is a fresh object
     * with its own filter and display field sets. It relies on the factory-made query already
     * having non-null filter and display sets, because they are cast and filled without a check.
     * Created, changed, default, mastership and the query definition are not copied, so the copy
     * starts with their defaults.
     */
    public Object clone() throws CloneNotSupportedException {
		CQParameterizedQuery copyOfparameterizedQuery = CQQueryFactory.eINSTANCE.createCQParameterizedQuery();
		copyOfparameterizedQuery.setDbId(getDbId());
		copyOfparameterizedQuery.setModifiable(isModifiable());
		copyOfparameterizedQuery.setName(getName());
		copyOfparameterizedQuery.setType(getType());
		copyOfparameterizedQuery.setProvider(getProvider());
		copyOfparameterizedQuery.setServerLocation(getServerLocation());         
		copyOfparameterizedQuery.setProviderLocationInfo(getProviderLocationInfo());
		copyOfparameterizedQuery.setWorkspaceType(getWorkspaceType());
		CQFilterResourceSet filterResourceSet = (CQFilterResourceSet) copyOfparameterizedQuery.getFilterResourceSet();
		// EcoreUtil.copyAll makes deep copies of the filter resources. Adding the originals
		// instead would move them, because a contained EMF object can have only one container, and
		// this query would lose its filters.
		filterResourceSet.getFilterResource().addAll(EcoreUtil.copyAll(getFilterResourceSet().getFilterResource()));
		CQDisplayFieldSet displayFieldSet = (CQDisplayFieldSet) copyOfparameterizedQuery.getDisplayFieldSet();
		// Display fields are deep-copied for the same containment reason as the filter resources.
		displayFieldSet.getDisplayField().addAll(EcoreUtil.copyAll(getDisplayFieldSet().getDisplayField()));
		return copyOfparameterizedQuery;
    }
} //CQParameterizedQueryImpl
