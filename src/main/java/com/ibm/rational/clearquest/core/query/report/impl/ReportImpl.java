package com.ibm.rational.clearquest.core.query.report.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.ReportFactory;
import com.ibm.rational.clearquest.core.query.report.ReportPackage;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.query.core.QueryFolder;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQReportDef;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Report</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.query.Element#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.Element#getPathName <em>Path Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.WorkspaceObject#isModifiable <em>Modifiable</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.Element#getContainer <em>Container</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.WorkspaceObject#getDbId <em>Db Id</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.WorkspaceObject#getWorkspaceType <em>Workspace Type</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.WorkspaceObject#isCreated <em>Created</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.WorkspaceObject#isChanged <em>Changed</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.WorkspaceObject#isMasteredLocally <em>Mastered Locally</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.WorkspaceObject#getMastershipLocation <em>Mastership Location</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.report.Report#getReportDef <em>Report Def</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.report.Report#getReportFormatPathName <em>Report Format Path Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.report.Report#getRecordType <em>Record Type</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.report.Report#getQueryDefPathName <em>Query Def Path Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.report.Report#isDefault <em>Default</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ReportImpl extends EObjectImpl implements Report {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPathName() <em>Path Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPathName()
	 * @generated
	 * @ordered
	 */
	protected static final String PATH_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #isModifiable() <em>Modifiable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isModifiable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MODIFIABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isModifiable() <em>Modifiable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isModifiable()
	 * @generated
	 * @ordered
	 */
	protected boolean modifiable = MODIFIABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getContainer() <em>Container</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContainer()
	 * @generated
	 * @ordered
	 */
	protected static final Object CONTAINER_EDEFAULT = null;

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
	 * The default value of the '{@link #getReportDef() <em>Report Def</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReportDef()
	 * @generated
	 * @ordered
	 */
	protected static final CQReportDef REPORT_DEF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReportDef() <em>Report Def</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReportDef()
	 * @generated
	 * @ordered
	 */
	protected CQReportDef reportDef = REPORT_DEF_EDEFAULT;

	/**
	 * The default value of the '{@link #getReportFormatPathName() <em>Report Format Path Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReportFormatPathName()
	 * @generated
	 * @ordered
	 */
	protected static final String REPORT_FORMAT_PATH_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReportFormatPathName() <em>Report Format Path Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReportFormatPathName()
	 * @generated
	 * @ordered
	 */
	protected String reportFormatPathName = REPORT_FORMAT_PATH_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getRecordType() <em>Record Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRecordType()
	 * @generated
	 * @ordered
	 */
	protected static final String RECORD_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRecordType() <em>Record Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRecordType()
	 * @generated
	 * @ordered
	 */
	protected String recordType = RECORD_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getQueryDefPathName() <em>Query Def Path Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getQueryDefPathName()
	 * @generated
	 * @ordered
	 */
	protected static final String QUERY_DEF_PATH_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getQueryDefPathName() <em>Query Def Path Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getQueryDefPathName()
	 * @generated
	 * @ordered
	 */
	protected String queryDefPathName = QUERY_DEF_PATH_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isDefault() <em>Default</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDefault()
	 * @generated
	 * @ordered
	 */
	protected static final boolean DEFAULT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDefault() <em>Default</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDefault()
	 * @generated
	 * @ordered
	 */
	protected boolean default_ = DEFAULT_EDEFAULT;

	/**
	 * Provider Location Information
	 */
	private String providerLocationInfo = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ReportImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ReportPackage.eINSTANCE.getReport();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getPathName() {
		Object container = getContainer(); 
		if (container instanceof QueryFolder) {
			return ((QueryFolder) container).getPathName() + "/" + getName();
		} else {
			return getName();
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isModifiable() {
		return modifiable;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setModifiable(boolean newModifiable) {
		boolean oldModifiable = modifiable;
		modifiable = newModifiable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT__MODIFIABLE, oldModifiable, modifiable));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getContainer() {
		return eContainer;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT__DB_ID, oldDbId, dbId));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT__WORKSPACE_TYPE, oldWorkspaceType, workspaceType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT__CREATED, oldCreated, created));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT__CHANGED, oldChanged, changed));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT__MASTERED_LOCALLY, oldMasteredLocally, masteredLocally));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT__MASTERSHIP_LOCATION, oldMastershipLocation, mastershipLocation));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CQReportDef getReportDef() {
		return reportDef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setReportDef(CQReportDef newReportDef) {
		CQReportDef oldReportDef = reportDef;
		reportDef = newReportDef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT__REPORT_DEF, oldReportDef, reportDef));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getReportFormatPathName() {
		return reportFormatPathName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setReportFormatPathName(String newReportFormatPathName) {
		String oldReportFormatPathName = reportFormatPathName;
		reportFormatPathName = newReportFormatPathName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT__REPORT_FORMAT_PATH_NAME, oldReportFormatPathName, reportFormatPathName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRecordType() {
		return recordType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRecordType(String newRecordType) {
		String oldRecordType = recordType;
		recordType = newRecordType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT__RECORD_TYPE, oldRecordType, recordType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getQueryDefPathName() {
		return queryDefPathName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setQueryDefPathName(String newQueryDefPathName) {
		String oldQueryDefPathName = queryDefPathName;
		queryDefPathName = newQueryDefPathName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT__QUERY_DEF_PATH_NAME, oldQueryDefPathName, queryDefPathName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isDefault() {
		return default_;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDefault(boolean newDefault) {
		boolean oldDefault = default_;
		default_ = newDefault;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT__DEFAULT, oldDefault, default_));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void save() {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void delete() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Overriding clone able
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// create a new object instance
		Report copyOfReport = ReportFactory.eINSTANCE.createReport();
		// copy attributes
		copyOfReport.setName(getName());
		copyOfReport.setReportDef(getReportDef());
		copyOfReport.setDbId(getDbId());
		copyOfReport.setModifiable(isModifiable());
		copyOfReport.setWorkspaceType(getWorkspaceType());
		copyOfReport.setProviderLocationInfo(getProviderLocationInfo());
		copyOfReport.setRecordType(getRecordType());
		copyOfReport.setReportFormatPathName(getReportFormatPathName());
		copyOfReport.setQueryDefPathName(getQueryDefPathName());
		return copyOfReport;
	}

	/**
	 * check validity of current report
	 * @return true if valid else false
	 */
	public boolean isValid() {
		if (this.recordType != null) {
			return true;
		}
		return false;
	}

	/**
	 * find prefix to be used for decoration
	 * @return prefix for decoration
	 */
	public String findPrefixForDecoration() {
		if ((isCreated() == false) && (isChanged() == false)) {
			return "";
		}
		return " * ";
	}

	/**
	 * Run this report at startup.
	 * 
	 * @see com.ibm.rational.clearquest.core.query.report.Report#runAtStartup()
	 */
	public void runAtStartup() throws CQException {
		setDefault(true);
		final CQQueryResourceHelper helper = new CQQueryResourceHelper(this);
		helper.runAtStartup();
	}

	/**
	 * Don't run this report at startup.
	 * 
	 * @see com.ibm.rational.clearquest.core.query.report.Report#dontrunAtStartup()
	 */
	public void dontrunAtStartup() throws CQException {
		setDefault(false);
		final CQQueryResourceHelper helper = new CQQueryResourceHelper(this);
		helper.dontrunAtStartup();
	}

	/**
	 * @return provider location of this resource
	 */
	private CQProviderLocation getProviderLocation() {
		QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(
				this);
		return (CQProviderLocation) queryResourceDctHelper
				.getProviderLocation();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.REPORT__NAME:
				return getName();
			case ReportPackage.REPORT__PATH_NAME:
				return getPathName();
			case ReportPackage.REPORT__MODIFIABLE:
				return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
			case ReportPackage.REPORT__CONTAINER:
				return getContainer();
			case ReportPackage.REPORT__DB_ID:
				return new Long(getDbId());
			case ReportPackage.REPORT__WORKSPACE_TYPE:
				return getWorkspaceType();
			case ReportPackage.REPORT__CREATED:
				return isCreated() ? Boolean.TRUE : Boolean.FALSE;
			case ReportPackage.REPORT__CHANGED:
				return isChanged() ? Boolean.TRUE : Boolean.FALSE;
			case ReportPackage.REPORT__MASTERED_LOCALLY:
				return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
			case ReportPackage.REPORT__MASTERSHIP_LOCATION:
				return getMastershipLocation();
			case ReportPackage.REPORT__REPORT_DEF:
				return getReportDef();
			case ReportPackage.REPORT__REPORT_FORMAT_PATH_NAME:
				return getReportFormatPathName();
			case ReportPackage.REPORT__RECORD_TYPE:
				return getRecordType();
			case ReportPackage.REPORT__QUERY_DEF_PATH_NAME:
				return getQueryDefPathName();
			case ReportPackage.REPORT__DEFAULT:
				return isDefault() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.REPORT__NAME:
				setName((String) newValue);
				return;
			case ReportPackage.REPORT__MODIFIABLE:
				setModifiable(((Boolean) newValue).booleanValue());
				return;
			case ReportPackage.REPORT__DB_ID:
				setDbId(((Long) newValue).longValue());
				return;
			case ReportPackage.REPORT__WORKSPACE_TYPE:
				setWorkspaceType((WorkspaceType) newValue);
				return;
			case ReportPackage.REPORT__CREATED:
				setCreated(((Boolean) newValue).booleanValue());
				return;
			case ReportPackage.REPORT__CHANGED:
				setChanged(((Boolean) newValue).booleanValue());
				return;
			case ReportPackage.REPORT__MASTERED_LOCALLY:
				setMasteredLocally(((Boolean) newValue).booleanValue());
				return;
			case ReportPackage.REPORT__MASTERSHIP_LOCATION:
				setMastershipLocation((String) newValue);
				return;
			case ReportPackage.REPORT__REPORT_DEF:
				setReportDef((CQReportDef) newValue);
				return;
			case ReportPackage.REPORT__REPORT_FORMAT_PATH_NAME:
				setReportFormatPathName((String) newValue);
				return;
			case ReportPackage.REPORT__RECORD_TYPE:
				setRecordType((String) newValue);
				return;
			case ReportPackage.REPORT__QUERY_DEF_PATH_NAME:
				setQueryDefPathName((String) newValue);
				return;
			case ReportPackage.REPORT__DEFAULT:
				setDefault(((Boolean) newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.REPORT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ReportPackage.REPORT__MODIFIABLE:
				setModifiable(MODIFIABLE_EDEFAULT);
				return;
			case ReportPackage.REPORT__DB_ID:
				setDbId(DB_ID_EDEFAULT);
				return;
			case ReportPackage.REPORT__WORKSPACE_TYPE:
				setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
				return;
			case ReportPackage.REPORT__CREATED:
				setCreated(CREATED_EDEFAULT);
				return;
			case ReportPackage.REPORT__CHANGED:
				setChanged(CHANGED_EDEFAULT);
				return;
			case ReportPackage.REPORT__MASTERED_LOCALLY:
				setMasteredLocally(MASTERED_LOCALLY_EDEFAULT);
				return;
			case ReportPackage.REPORT__MASTERSHIP_LOCATION:
				setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
				return;
			case ReportPackage.REPORT__REPORT_DEF:
				setReportDef(REPORT_DEF_EDEFAULT);
				return;
			case ReportPackage.REPORT__REPORT_FORMAT_PATH_NAME:
				setReportFormatPathName(REPORT_FORMAT_PATH_NAME_EDEFAULT);
				return;
			case ReportPackage.REPORT__RECORD_TYPE:
				setRecordType(RECORD_TYPE_EDEFAULT);
				return;
			case ReportPackage.REPORT__QUERY_DEF_PATH_NAME:
				setQueryDefPathName(QUERY_DEF_PATH_NAME_EDEFAULT);
				return;
			case ReportPackage.REPORT__DEFAULT:
				setDefault(DEFAULT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.REPORT__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ReportPackage.REPORT__PATH_NAME:
				return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
			case ReportPackage.REPORT__MODIFIABLE:
				return modifiable != MODIFIABLE_EDEFAULT;
			case ReportPackage.REPORT__CONTAINER:
				return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
			case ReportPackage.REPORT__DB_ID:
				return dbId != DB_ID_EDEFAULT;
			case ReportPackage.REPORT__WORKSPACE_TYPE:
				return workspaceType != WORKSPACE_TYPE_EDEFAULT;
			case ReportPackage.REPORT__CREATED:
				return created != CREATED_EDEFAULT;
			case ReportPackage.REPORT__CHANGED:
				return changed != CHANGED_EDEFAULT;
			case ReportPackage.REPORT__MASTERED_LOCALLY:
				return masteredLocally != MASTERED_LOCALLY_EDEFAULT;
			case ReportPackage.REPORT__MASTERSHIP_LOCATION:
				return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT.equals(mastershipLocation);
			case ReportPackage.REPORT__REPORT_DEF:
				return REPORT_DEF_EDEFAULT == null ? reportDef != null : !REPORT_DEF_EDEFAULT.equals(reportDef);
			case ReportPackage.REPORT__REPORT_FORMAT_PATH_NAME:
				return REPORT_FORMAT_PATH_NAME_EDEFAULT == null ? reportFormatPathName != null : !REPORT_FORMAT_PATH_NAME_EDEFAULT.equals(reportFormatPathName);
			case ReportPackage.REPORT__RECORD_TYPE:
				return RECORD_TYPE_EDEFAULT == null ? recordType != null : !RECORD_TYPE_EDEFAULT.equals(recordType);
			case ReportPackage.REPORT__QUERY_DEF_PATH_NAME:
				return QUERY_DEF_PATH_NAME_EDEFAULT == null ? queryDefPathName != null : !QUERY_DEF_PATH_NAME_EDEFAULT.equals(queryDefPathName);
			case ReportPackage.REPORT__DEFAULT:
				return default_ != DEFAULT_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", modifiable: ");
		result.append(modifiable);
		result.append(", dbId: ");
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
		result.append(", reportDef: ");
		result.append(reportDef);
		result.append(", reportFormatPathName: ");
		result.append(reportFormatPathName);
		result.append(", recordType: ");
		result.append(recordType);
		result.append(", queryDefPathName: ");
		result.append(queryDefPathName);
		result.append(", default: ");
		result.append(default_);
		result.append(')');
		return result.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getProviderLocationInfo() {
		return providerLocationInfo;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setProviderLocationInfo(String providerLocation) {
		this.providerLocationInfo = providerLocation;
	}

} //ReportImpl
