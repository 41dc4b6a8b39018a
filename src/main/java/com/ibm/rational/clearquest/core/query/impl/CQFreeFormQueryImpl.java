package com.ibm.rational.clearquest.core.query.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.impl.FreeFormQueryImpl;
import com.ibm.rational.query.core.util.QueryResult;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQQueryDef;

import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Free Form Query</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.query.impl.CQFreeFormQueryImpl#getDbId <em>Db Id</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.impl.CQFreeFormQueryImpl#getWorkspaceType <em>Workspace Type</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.impl.CQFreeFormQueryImpl#isCreated <em>Created</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.impl.CQFreeFormQueryImpl#isChanged <em>Changed</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.impl.CQFreeFormQueryImpl#isMasteredLocally <em>Mastered Locally</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.impl.CQFreeFormQueryImpl#getMastershipLocation <em>Mastership Location</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.impl.CQFreeFormQueryImpl#getCQQueryDef <em>CQQuery Def</em>}</li>
 * </ul>
 *
 * @generated
 */
public class CQFreeFormQueryImpl extends FreeFormQueryImpl implements
		CQFreeFormQuery {
	/**
	 * The default value of the '{@link #getDbId() <em>Db Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbId()
	 * @generated
	 * @ordered
	 */
	protected static final long DB_ID_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getDbId() <em>Db Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbId()
	 * @generated
	 * @ordered
	 */
	protected long dbId = DB_ID_EDEFAULT;


	/**
	 * The default value of the '{@link #getWorkspaceType() <em>Workspace Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWorkspaceType()
	 * @generated
	 * @ordered
	 */
	protected static final WorkspaceType WORKSPACE_TYPE_EDEFAULT = WorkspaceType.LOCAL_LITERAL;

	/**
	 * The cached value of the '{@link #getWorkspaceType() <em>Workspace Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWorkspaceType()
	 * @generated
	 * @ordered
	 */
	protected WorkspaceType workspaceType = WORKSPACE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isCreated() <em>Created</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCreated()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CREATED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCreated() <em>Created</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCreated()
	 * @generated
	 * @ordered
	 */
	protected boolean created = CREATED_EDEFAULT;

	/**
	 * The default value of the '{@link #isChanged() <em>Changed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isChanged()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CHANGED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isChanged() <em>Changed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isChanged()
	 * @generated
	 * @ordered
	 */
	protected boolean changed = CHANGED_EDEFAULT;

	/**
	 * The default value of the '{@link #isMasteredLocally() <em>Mastered Locally</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMasteredLocally()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MASTERED_LOCALLY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMasteredLocally() <em>Mastered Locally</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMasteredLocally()
	 * @generated
	 * @ordered
	 */
	protected boolean masteredLocally = MASTERED_LOCALLY_EDEFAULT;

	/**
	 * The default value of the '{@link #getMastershipLocation() <em>Mastership Location</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMastershipLocation()
	 * @generated
	 * @ordered
	 */
	protected static final String MASTERSHIP_LOCATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMastershipLocation() <em>Mastership Location</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMastershipLocation()
	 * @generated
	 * @ordered
	 */
	protected String mastershipLocation = MASTERSHIP_LOCATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getCQQueryDef() <em>CQQuery Def</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCQQueryDef()
	 * @generated
	 * @ordered
	 */
	protected static final CQQueryDef CQQUERY_DEF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCQQueryDef() <em>CQQuery Def</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCQQueryDef()
	 * @generated
	 * @ordered
	 */
	protected CQQueryDef cQQueryDef = CQQUERY_DEF_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CQFreeFormQueryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return CQQueryPackage.eINSTANCE.getCQFreeFormQuery();
	}

	/**
	 * @return
	 * @generated
	 */
	public long getDbId() {
		return dbId;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDbId(long newDbId) {
		long oldDbId = dbId;
		dbId = newDbId;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					CQQueryPackage.CQ_FREE_FORM_QUERY__DB_ID, oldDbId, dbId));
		}
	}

	/**
	 * @return
	 * @generated
	 */
	public WorkspaceType getWorkspaceType() {
		return workspaceType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWorkspaceType(WorkspaceType newWorkspaceType) {
		WorkspaceType oldWorkspaceType = workspaceType;
		workspaceType = newWorkspaceType == null ? WORKSPACE_TYPE_EDEFAULT : newWorkspaceType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					CQQueryPackage.CQ_FREE_FORM_QUERY__WORKSPACE_TYPE, oldWorkspaceType, workspaceType));
		}
	}

	/**
	 * @return
	 * @generated
	 */
	public boolean isCreated() {
		return created;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCreated(boolean newCreated) {
		boolean oldCreated = created;
		created = newCreated;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					CQQueryPackage.CQ_FREE_FORM_QUERY__CREATED, oldCreated, created));
		}
	}

	/**
	 * @return
	 * @generated
	 */
	public boolean isChanged() {
		return changed;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setChanged(boolean newChanged) {
		boolean oldChanged = changed;
		changed = newChanged;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					CQQueryPackage.CQ_FREE_FORM_QUERY__CHANGED, oldChanged, changed));
		}
	}

	/**
	 * @return
	 * @generated
	 */
	public boolean isMasteredLocally() {
		return masteredLocally;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMasteredLocally(boolean newMasteredLocally) {
		boolean oldMasteredLocally = masteredLocally;
		masteredLocally = newMasteredLocally;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					CQQueryPackage.CQ_FREE_FORM_QUERY__MASTERED_LOCALLY, oldMasteredLocally, masteredLocally));
		}
	}

	/**
	 * @return
	 * @generated
	 */
	public String getMastershipLocation() {
		return mastershipLocation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMastershipLocation(String newMastershipLocation) {
		String oldMastershipLocation = mastershipLocation;
		mastershipLocation = newMastershipLocation;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					CQQueryPackage.CQ_FREE_FORM_QUERY__MASTERSHIP_LOCATION, oldMastershipLocation, mastershipLocation));
		}
	}

	/**
	 * @return
	 * @generated
	 */
	public CQQueryDef getCQQueryDef() {
		return cQQueryDef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCQQueryDef(CQQueryDef newCQQueryDef) {
		CQQueryDef oldCQQueryDef = cQQueryDef;
		cQQueryDef = newCQQueryDef;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					CQQueryPackage.CQ_FREE_FORM_QUERY__CQQUERY_DEF, oldCQQueryDef, cQQueryDef));
		}
	}

	/**
	 * Returns whether this freeform query is valid, which is the case when
	 * it has a type. This is a shallow kind of validation.
	 * 
	 * @return whether the query def is valid.
	 */
	public boolean isValid() {
		if (type != null)
			return true;
		return false;
	}

	/**
	 * Returns the prefix used to decorate this query: " * " if it has been
	 * created or changed, otherwise an empty string.
	 * 
	 * @return the decoration prefix
	 */
	public String findPrefixForDecoration() {
		if (isCreated() || isChanged()) {
			return " * ";
		}
		return "";
	}

	/**
	 * Marks this query as default so that it is run at startup.
	 */
	public void runAtStartup() throws CQException {
		setDefault(true);
		CQQueryResourceHelper helper = new CQQueryResourceHelper(this);
		helper.runAtStartup();
	}

	/**
	 * Removes the default mark so that this query is no longer run at
	 * startup.
	 */
	public void dontrunAtStartup() throws CQException {
		setDefault(false);
		CQQueryResourceHelper helper = new CQQueryResourceHelper(this);
		helper.dontrunAtStartup();
	}

	/**
	 * Get and return the provider location of this query.
	 * 
	 * @return returns a cq specific location object.
	 */
	private CQProviderLocation getProviderLocation() {
        QueryResourceDctHelper queryResourceDctHelper=new QueryResourceDctHelper(this);
        return (CQProviderLocation) queryResourceDctHelper.getProviderLocation();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public QueryResult execute(Query copyOfQuery, List displayFields) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object clone() throws CloneNotSupportedException {
        CQFreeFormQuery newFreeFormQuery=CQQueryFactory.eINSTANCE.createCQFreeFormQuery();
        newFreeFormQuery.setName(getName());
        newFreeFormQuery.setModifiable(isModifiable());
        newFreeFormQuery.setProvider(getProvider());
        newFreeFormQuery.setServerLocation(getServerLocation());
        newFreeFormQuery.setProviderLocationInfo(getProviderLocationInfo());
        newFreeFormQuery.setType(getType());
        newFreeFormQuery.setCQQueryDef(getCQQueryDef());
        newFreeFormQuery.setDbId(getDbId());
        newFreeFormQuery.setWorkspaceType(getWorkspaceType());
        newFreeFormQuery.setFreeFormQuery(getFreeFormQuery());
        return newFreeFormQuery;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CQQueryPackage.CQ_FREE_FORM_QUERY__NAME:
				return getName();
			case CQQueryPackage.CQ_FREE_FORM_QUERY__PATH_NAME:
				return getPathName();
			case CQQueryPackage.CQ_FREE_FORM_QUERY__MODIFIABLE:
				return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CONTAINER:
				return getContainer();
			case CQQueryPackage.CQ_FREE_FORM_QUERY__TYPE:
				return getType();
			case CQQueryPackage.CQ_FREE_FORM_QUERY__PROVIDER:
				return getProvider();
			case CQQueryPackage.CQ_FREE_FORM_QUERY__SERVER_LOCATION:
				return getServerLocation();
			case CQQueryPackage.CQ_FREE_FORM_QUERY__DEFAULT:
				return isDefault() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__FREE_FORM_QUERY:
				return getFreeFormQuery();
			case CQQueryPackage.CQ_FREE_FORM_QUERY__DB_ID:
				return new Long(getDbId());
			case CQQueryPackage.CQ_FREE_FORM_QUERY__WORKSPACE_TYPE:
				return getWorkspaceType();
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CREATED:
				return isCreated() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CHANGED:
				return isChanged() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__MASTERED_LOCALLY:
				return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__MASTERSHIP_LOCATION:
				return getMastershipLocation();
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CQQUERY_DEF:
				return getCQQueryDef();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CQQueryPackage.CQ_FREE_FORM_QUERY__NAME:
				setName((String)newValue);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__MODIFIABLE:
				setModifiable(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__TYPE:
				setType((String)newValue);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__PROVIDER:
				setProvider((String)newValue);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__SERVER_LOCATION:
				setServerLocation((String)newValue);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__DEFAULT:
				setDefault(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__FREE_FORM_QUERY:
				setFreeFormQuery((String)newValue);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__DB_ID:
				setDbId(((Long)newValue).longValue());
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__WORKSPACE_TYPE:
				setWorkspaceType((WorkspaceType)newValue);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CREATED:
				setCreated(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CHANGED:
				setChanged(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__MASTERED_LOCALLY:
				setMasteredLocally(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__MASTERSHIP_LOCATION:
				setMastershipLocation((String)newValue);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CQQUERY_DEF:
				setCQQueryDef((CQQueryDef)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CQQueryPackage.CQ_FREE_FORM_QUERY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__MODIFIABLE:
				setModifiable(false);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__PROVIDER:
				setProvider(PROVIDER_EDEFAULT);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__SERVER_LOCATION:
				setServerLocation(SERVER_LOCATION_EDEFAULT);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__DEFAULT:
				setDefault(false);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__FREE_FORM_QUERY:
				setFreeFormQuery(FREE_FORM_QUERY_EDEFAULT);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__DB_ID:
				setDbId(DB_ID_EDEFAULT);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__WORKSPACE_TYPE:
				setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CREATED:
				setCreated(CREATED_EDEFAULT);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CHANGED:
				setChanged(CHANGED_EDEFAULT);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__MASTERED_LOCALLY:
				setMasteredLocally(MASTERED_LOCALLY_EDEFAULT);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__MASTERSHIP_LOCATION:
				setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
				return;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CQQUERY_DEF:
				setCQQueryDef(CQQUERY_DEF_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CQQueryPackage.CQ_FREE_FORM_QUERY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case CQQueryPackage.CQ_FREE_FORM_QUERY__PATH_NAME:
				return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
			case CQQueryPackage.CQ_FREE_FORM_QUERY__MODIFIABLE:
				return modifiable;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CONTAINER:
				return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
			case CQQueryPackage.CQ_FREE_FORM_QUERY__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case CQQueryPackage.CQ_FREE_FORM_QUERY__PROVIDER:
				return PROVIDER_EDEFAULT == null ? provider != null : !PROVIDER_EDEFAULT.equals(provider);
			case CQQueryPackage.CQ_FREE_FORM_QUERY__SERVER_LOCATION:
				return SERVER_LOCATION_EDEFAULT == null ? serverLocation != null : !SERVER_LOCATION_EDEFAULT.equals(serverLocation);
			case CQQueryPackage.CQ_FREE_FORM_QUERY__DEFAULT:
				return default_;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__FREE_FORM_QUERY:
				return FREE_FORM_QUERY_EDEFAULT == null ? freeFormQuery != null : !FREE_FORM_QUERY_EDEFAULT.equals(freeFormQuery);
			case CQQueryPackage.CQ_FREE_FORM_QUERY__DB_ID:
				return dbId != DB_ID_EDEFAULT;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__WORKSPACE_TYPE:
				return workspaceType != WORKSPACE_TYPE_EDEFAULT;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CREATED:
				return created != CREATED_EDEFAULT;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CHANGED:
				return changed != CHANGED_EDEFAULT;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__MASTERED_LOCALLY:
				return masteredLocally != MASTERED_LOCALLY_EDEFAULT;
			case CQQueryPackage.CQ_FREE_FORM_QUERY__MASTERSHIP_LOCATION:
				return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT.equals(mastershipLocation);
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CQQUERY_DEF:
				return CQQUERY_DEF_EDEFAULT == null ? cQQueryDef != null : !CQQUERY_DEF_EDEFAULT.equals(cQQueryDef);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == CQQueryResource.class) {
			switch (derivedFeatureID) {
				case CQQueryPackage.CQ_FREE_FORM_QUERY__DB_ID: return CQQueryPackage.CQ_QUERY_RESOURCE__DB_ID;
				case CQQueryPackage.CQ_FREE_FORM_QUERY__WORKSPACE_TYPE: return CQQueryPackage.CQ_QUERY_RESOURCE__WORKSPACE_TYPE;
				case CQQueryPackage.CQ_FREE_FORM_QUERY__CREATED: return CQQueryPackage.CQ_QUERY_RESOURCE__CREATED;
				case CQQueryPackage.CQ_FREE_FORM_QUERY__CHANGED: return CQQueryPackage.CQ_QUERY_RESOURCE__CHANGED;
				case CQQueryPackage.CQ_FREE_FORM_QUERY__MASTERED_LOCALLY: return CQQueryPackage.CQ_QUERY_RESOURCE__MASTERED_LOCALLY;
				case CQQueryPackage.CQ_FREE_FORM_QUERY__MASTERSHIP_LOCATION: return CQQueryPackage.CQ_QUERY_RESOURCE__MASTERSHIP_LOCATION;
				default: return -1;
			}
		}
		if (baseClass == CQQuery.class) {
			switch (derivedFeatureID) {
				case CQQueryPackage.CQ_FREE_FORM_QUERY__CQQUERY_DEF: return CQQueryPackage.CQ_QUERY__CQQUERY_DEF;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == CQQueryResource.class) {
			switch (baseFeatureID) {
				case CQQueryPackage.CQ_QUERY_RESOURCE__DB_ID: return CQQueryPackage.CQ_FREE_FORM_QUERY__DB_ID;
				case CQQueryPackage.CQ_QUERY_RESOURCE__WORKSPACE_TYPE: return CQQueryPackage.CQ_FREE_FORM_QUERY__WORKSPACE_TYPE;
				case CQQueryPackage.CQ_QUERY_RESOURCE__CREATED: return CQQueryPackage.CQ_FREE_FORM_QUERY__CREATED;
				case CQQueryPackage.CQ_QUERY_RESOURCE__CHANGED: return CQQueryPackage.CQ_FREE_FORM_QUERY__CHANGED;
				case CQQueryPackage.CQ_QUERY_RESOURCE__MASTERED_LOCALLY: return CQQueryPackage.CQ_FREE_FORM_QUERY__MASTERED_LOCALLY;
				case CQQueryPackage.CQ_QUERY_RESOURCE__MASTERSHIP_LOCATION: return CQQueryPackage.CQ_FREE_FORM_QUERY__MASTERSHIP_LOCATION;
				default: return -1;
			}
		}
		if (baseClass == CQQuery.class) {
			switch (baseFeatureID) {
				case CQQueryPackage.CQ_QUERY__CQQUERY_DEF: return CQQueryPackage.CQ_FREE_FORM_QUERY__CQQUERY_DEF;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dbId: ");
		result.append(dbId);
		result.append(", workspaceType: ");
		result.append(workspaceType);
		result.append(", created: ");
		result.append(created);
		result.append(", changed: ");
		result.append(changed);
		result.append(", masteredLocally: ");
		result.append(masteredLocally);
		result.append(", mastershipLocation: ");
		result.append(mastershipLocation);
		result.append(", cQQueryDef: ");
		result.append(cQQueryDef);
		result.append(')');
		return result.toString();
	}

} //CQFreeFormQueryImpl
