package com.ibm.rational.clearquest.core.query.chart.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.chart.ChartFactory;
import com.ibm.rational.clearquest.core.query.chart.ChartLegendAllignment;
import com.ibm.rational.clearquest.core.query.chart.ChartPackage;
import com.ibm.rational.clearquest.core.query.chart.ChartType;
import com.ibm.rational.clearquest.core.query.chart.DistributionChart;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartParameters;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;
import com.ibm.rational.clearquest.core.query.util.DeleteWorkspaceItemConstructionUtil;
import com.ibm.rational.clearquest.core.query.util.DeleteWorkspaceItemHelper;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.query.core.QueryFolder;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQQueryDef;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Distribution Chart</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#getPathName <em>Path Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#isModifiable <em>Modifiable</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#getContainer <em>Container</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#getDbId <em>Db Id</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#getWorkspaceType <em>Workspace Type</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#isCreated <em>Created</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#isChanged <em>Changed</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#isMasteredLocally <em>Mastered Locally</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#getMastershipLocation <em>Mastership Location</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#getChartType <em>Chart Type</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#getRecordType <em>Record Type</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#getFilterResourceSet <em>Filter Resource Set</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#getTitle <em>Title</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#getFooter <em>Footer</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#getXAxisLabel <em>XAxis Label</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#getYAxisLabel <em>YAxis Label</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#getChartLegendAllignment <em>Chart Legend Allignment</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#getCQQueryDef <em>CQQuery Def</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#isDefault <em>Default</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartImpl#getDistributionChartParameters <em>Distribution Chart Parameters</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DistributionChartImpl extends EObjectImpl implements
		DistributionChart {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Name</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Name</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPathName() <em>Path Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Path Name</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getPathName()
	 * @generated
	 * @ordered
	 */
	protected static final String PATH_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #isModifiable() <em>Modifiable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Modifiable</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #isModifiable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MODIFIABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isModifiable() <em>Modifiable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Modifiable</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #isModifiable()
	 * @generated
	 * @ordered
	 */
	protected boolean modifiable = MODIFIABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getContainer() <em>Container</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Container</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getContainer()
	 * @generated
	 * @ordered
	 */
	protected static final Object CONTAINER_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDbId() <em>Db Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Db Id</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getDbId()
	 * @generated
	 * @ordered
	 */
	protected static final long DB_ID_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getDbId() <em>Db Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Db Id</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getDbId()
	 * @generated
	 * @ordered
	 */
	protected long dbId = DB_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getWorkspaceType() <em>Workspace Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Workspace Type</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getWorkspaceType()
	 * @generated
	 * @ordered
	 */
	protected static final WorkspaceType WORKSPACE_TYPE_EDEFAULT = WorkspaceType.LOCAL_LITERAL;

	/**
	 * The cached value of the '{@link #getWorkspaceType() <em>Workspace Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Workspace Type</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getWorkspaceType()
	 * @generated
	 * @ordered
	 */
	protected WorkspaceType workspaceType = WORKSPACE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isCreated() <em>Created</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Created</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #isCreated()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CREATED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCreated() <em>Created</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Created</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #isCreated()
	 * @generated
	 * @ordered
	 */
	protected boolean created = CREATED_EDEFAULT;

	/**
	 * The default value of the '{@link #isChanged() <em>Changed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Changed</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #isChanged()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CHANGED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isChanged() <em>Changed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Changed</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #isChanged()
	 * @generated
	 * @ordered
	 */
	protected boolean changed = CHANGED_EDEFAULT;

	/**
	 * The default value of the '{@link #isMasteredLocally() <em>Mastered Locally</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Mastered Locally</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #isMasteredLocally()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MASTERED_LOCALLY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMasteredLocally() <em>Mastered Locally</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Mastered Locally</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #isMasteredLocally()
	 * @generated
	 * @ordered
	 */
	protected boolean masteredLocally = MASTERED_LOCALLY_EDEFAULT;

	/**
	 * The default value of the '{@link #getMastershipLocation() <em>Mastership Location</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Mastership Location</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getMastershipLocation()
	 * @generated
	 * @ordered
	 */
	protected static final String MASTERSHIP_LOCATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMastershipLocation() <em>Mastership Location</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Mastership Location</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getMastershipLocation()
	 * @generated
	 * @ordered
	 */
	protected String mastershipLocation = MASTERSHIP_LOCATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getChartType() <em>Chart Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Chart Type</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getChartType()
	 * @generated
	 * @ordered
	 */
	protected static final ChartType CHART_TYPE_EDEFAULT = ChartType.DISTRIBUTION_LITERAL;

	/**
	 * The cached value of the '{@link #getChartType() <em>Chart Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Chart Type</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getChartType()
	 * @generated
	 * @ordered
	 */
	protected ChartType chartType = CHART_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getRecordType() <em>Record Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Record Type</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getRecordType()
	 * @generated
	 * @ordered
	 */
	protected static final String RECORD_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRecordType() <em>Record Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Record Type</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getRecordType()
	 * @generated
	 * @ordered
	 */
	protected String recordType = RECORD_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFilterResourceSet() <em>Filter Resource Set</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Filter Resource Set</em>' reference isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getFilterResourceSet()
	 * @generated
	 * @ordered
	 */
	protected CQFilterResourceSet filterResourceSet = null;

	/**
	 * The default value of the '{@link #getTitle() <em>Title</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Title</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getTitle()
	 * @generated
	 * @ordered
	 */
	protected static final String TITLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTitle() <em>Title</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Title</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getTitle()
	 * @generated
	 * @ordered
	 */
	protected String title = TITLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFooter() <em>Footer</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Footer</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getFooter()
	 * @generated
	 * @ordered
	 */
	protected static final String FOOTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFooter() <em>Footer</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Footer</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getFooter()
	 * @generated
	 * @ordered
	 */
	protected String footer = FOOTER_EDEFAULT;

	/**
	 * The default value of the '{@link #getXAxisLabel() <em>XAxis Label</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>XAxis Label</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getXAxisLabel()
	 * @generated
	 * @ordered
	 */
	protected static final String XAXIS_LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXAxisLabel() <em>XAxis Label</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>XAxis Label</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getXAxisLabel()
	 * @generated
	 * @ordered
	 */
	protected String xAxisLabel = XAXIS_LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getYAxisLabel() <em>YAxis Label</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>YAxis Label</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getYAxisLabel()
	 * @generated
	 * @ordered
	 */
	protected static final String YAXIS_LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getYAxisLabel() <em>YAxis Label</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>YAxis Label</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getYAxisLabel()
	 * @generated
	 * @ordered
	 */
	protected String yAxisLabel = YAXIS_LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getChartLegendAllignment() <em>Chart Legend Allignment</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Chart Legend Allignment</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getChartLegendAllignment()
	 * @generated
	 * @ordered
	 */
	protected static final ChartLegendAllignment CHART_LEGEND_ALLIGNMENT_EDEFAULT = ChartLegendAllignment.RIGHT_LITERAL;

	/**
	 * The cached value of the '{@link #getChartLegendAllignment() <em>Chart Legend Allignment</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Chart Legend Allignment</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getChartLegendAllignment()
	 * @generated
	 * @ordered
	 */
	protected ChartLegendAllignment chartLegendAllignment = CHART_LEGEND_ALLIGNMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getCQQueryDef() <em>CQQuery Def</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>CQQuery Def</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getCQQueryDef()
	 * @generated
	 * @ordered
	 */
	protected static final CQQueryDef CQQUERY_DEF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCQQueryDef() <em>CQQuery Def</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>CQQuery Def</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getCQQueryDef()
	 * @generated
	 * @ordered
	 */
	protected CQQueryDef cQQueryDef = CQQUERY_DEF_EDEFAULT;

	/**
	 * The default value of the '{@link #isDefault() <em>Default</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Default</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #isDefault()
	 * @generated
	 * @ordered
	 */
	protected static final boolean DEFAULT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDefault() <em>Default</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Default</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #isDefault()
	 * @generated
	 * @ordered
	 */
	protected boolean default_ = DEFAULT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDistributionChartParameters() <em>Distribution Chart Parameters</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Distribution Chart Parameters</em>' reference isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #getDistributionChartParameters()
	 * @generated
	 * @ordered
	 */
	protected DistributionChartParameters distributionChartParameters = null;
	/**
	 * Store the provider location information here
	 */
	private String providerLocationInfo = null;

	protected DistributionChartImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ChartPackage.eINSTANCE.getDistributionChart();
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__NAME, oldName, name));
	}

	public String getPathName() {
		Object container = getContainer();
		if (container instanceof QueryFolder)
			return ((QueryFolder) container).getPathName()+"/"+getName();
		else {
			return getName();
		}
	}

	public boolean isModifiable() {
		return modifiable;
	}

	public void setModifiable(boolean newModifiable) {
		boolean oldModifiable = modifiable;
		modifiable = newModifiable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__MODIFIABLE, oldModifiable,
					modifiable));
	}

	public Object getContainer() {
		return eContainer;
	}

	public long getDbId() {
		return dbId;
	}

	public void setDbId(long newDbId) {
		long oldDbId = dbId;
		dbId = newDbId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__DB_ID, oldDbId, dbId));
	}

	public WorkspaceType getWorkspaceType() {
		return workspaceType;
	}

	public void setWorkspaceType(WorkspaceType newWorkspaceType) {
		WorkspaceType oldWorkspaceType = workspaceType;
		workspaceType = newWorkspaceType == null ? WORKSPACE_TYPE_EDEFAULT
				: newWorkspaceType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__WORKSPACE_TYPE,
					oldWorkspaceType, workspaceType));
	}

	public boolean isCreated() {
		return created;
	}

	public void setCreated(boolean newCreated) {
		boolean oldCreated = created;
		created = newCreated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__CREATED, oldCreated,
					created));
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean newChanged) {
		boolean oldChanged = changed;
		changed = newChanged;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__CHANGED, oldChanged,
					changed));
	}

	public boolean isMasteredLocally() {
		return masteredLocally;
	}

	public void setMasteredLocally(boolean newMasteredLocally) {
		boolean oldMasteredLocally = masteredLocally;
		masteredLocally = newMasteredLocally;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__MASTERED_LOCALLY,
					oldMasteredLocally, masteredLocally));
	}

	public String getMastershipLocation() {
		return mastershipLocation;
	}

	public void setMastershipLocation(String newMastershipLocation) {
		String oldMastershipLocation = mastershipLocation;
		mastershipLocation = newMastershipLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__MASTERSHIP_LOCATION,
					oldMastershipLocation, mastershipLocation));
	}

	public ChartType getChartType() {
		return chartType;
	}

	public void setChartType(ChartType newChartType) {
		ChartType oldChartType = chartType;
		chartType = newChartType == null ? CHART_TYPE_EDEFAULT : newChartType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__CHART_TYPE, oldChartType,
					chartType));
	}

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String newRecordType) {
		String oldRecordType = recordType;
		recordType = newRecordType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__RECORD_TYPE,
					oldRecordType, recordType));
	}

	public CQFilterResourceSet getFilterResourceSet() {
		if (filterResourceSet != null && filterResourceSet.eIsProxy()) {
			CQFilterResourceSet oldFilterResourceSet = filterResourceSet;
			filterResourceSet = (CQFilterResourceSet) eResolveProxy((InternalEObject) filterResourceSet);
			if (filterResourceSet != oldFilterResourceSet) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							ChartPackage.DISTRIBUTION_CHART__FILTER_RESOURCE_SET,
							oldFilterResourceSet, filterResourceSet));
			}
		}
		return filterResourceSet;
	}

	public CQFilterResourceSet basicGetFilterResourceSet() {
		return filterResourceSet;
	}

	public void setFilterResourceSet(CQFilterResourceSet newFilterResourceSet) {
		CQFilterResourceSet oldFilterResourceSet = filterResourceSet;
		filterResourceSet = newFilterResourceSet;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__FILTER_RESOURCE_SET,
					oldFilterResourceSet, filterResourceSet));
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String newTitle) {
		String oldTitle = title;
		title = newTitle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__TITLE, oldTitle, title));
	}

	public String getFooter() {
		return footer;
	}

	public void setFooter(String newFooter) {
		String oldFooter = footer;
		footer = newFooter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__FOOTER, oldFooter, footer));
	}

	public String getXAxisLabel() {
		return xAxisLabel;
	}

	public void setXAxisLabel(String newXAxisLabel) {
		String oldXAxisLabel = xAxisLabel;
		xAxisLabel = newXAxisLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__XAXIS_LABEL,
					oldXAxisLabel, xAxisLabel));
	}

	public String getYAxisLabel() {
		return yAxisLabel;
	}

	public void setYAxisLabel(String newYAxisLabel) {
		String oldYAxisLabel = yAxisLabel;
		yAxisLabel = newYAxisLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__YAXIS_LABEL,
					oldYAxisLabel, yAxisLabel));
	}

	public ChartLegendAllignment getChartLegendAllignment() {
		return chartLegendAllignment;
	}

	public void setChartLegendAllignment(
			ChartLegendAllignment newChartLegendAllignment) {
		ChartLegendAllignment oldChartLegendAllignment = chartLegendAllignment;
		chartLegendAllignment = newChartLegendAllignment == null ? CHART_LEGEND_ALLIGNMENT_EDEFAULT
				: newChartLegendAllignment;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__CHART_LEGEND_ALLIGNMENT,
					oldChartLegendAllignment, chartLegendAllignment));
	}

	public CQQueryDef getCQQueryDef() {
		return cQQueryDef;
	}

	public void setCQQueryDef(CQQueryDef newCQQueryDef) {
		CQQueryDef oldCQQueryDef = cQQueryDef;
		cQQueryDef = newCQQueryDef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__CQQUERY_DEF,
					oldCQQueryDef, cQQueryDef));
	}

	public boolean isDefault() {
		return default_;
	}

	public void setDefault(boolean newDefault) {
		boolean oldDefault = default_;
		default_ = newDefault;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__DEFAULT, oldDefault,
					default_));
	}

	public DistributionChartParameters getDistributionChartParameters() {
		if (distributionChartParameters != null
				&& distributionChartParameters.eIsProxy()) {
			DistributionChartParameters oldDistributionChartParameters = distributionChartParameters;
			distributionChartParameters = (DistributionChartParameters) eResolveProxy((InternalEObject) distributionChartParameters);
			if (distributionChartParameters != oldDistributionChartParameters) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(
							this,
							Notification.RESOLVE,
							ChartPackage.DISTRIBUTION_CHART__DISTRIBUTION_CHART_PARAMETERS,
							oldDistributionChartParameters,
							distributionChartParameters));
			}
		}
		return distributionChartParameters;
	}

	public DistributionChartParameters basicGetDistributionChartParameters() {
		return distributionChartParameters;
	}

	public void setDistributionChartParameters(
			DistributionChartParameters newDistributionChartParameters) {
		DistributionChartParameters oldDistributionChartParameters = distributionChartParameters;
		distributionChartParameters = newDistributionChartParameters;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					ChartPackage.DISTRIBUTION_CHART__DISTRIBUTION_CHART_PARAMETERS,
					oldDistributionChartParameters,
					distributionChartParameters));
	}

	public void save() throws WrappedException {
		throw new UnsupportedOperationException();
	}

	public void delete() throws WrappedException {
		try {
			DeleteWorkspaceItemHelper deleteWorkspaceItemHelper = DeleteWorkspaceItemConstructionUtil
					.createDeleteWorkspaceItemHelper(this);
			deleteWorkspaceItemHelper.deleteFromServer();
			
		} catch (CQException e) {
			throw new WrappedException(e);
		} catch (ProviderException e) {
			throw new WrappedException(e);
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		DistributionChart copyOfDistributionChart = ChartFactory.eINSTANCE
				.createDistributionChart();

		copyOfDistributionChart.setName(getName());
		copyOfDistributionChart.setDbId(getDbId());
		copyOfDistributionChart.setModifiable(isModifiable());
		copyOfDistributionChart.setWorkspaceType(getWorkspaceType());
		copyOfDistributionChart.setCQQueryDef(getCQQueryDef());
		copyOfDistributionChart.setTitle(getTitle());
		copyOfDistributionChart.setFooter(getFooter());
		copyOfDistributionChart.setXAxisLabel(getXAxisLabel());
		copyOfDistributionChart.setYAxisLabel(getYAxisLabel());
		copyOfDistributionChart.setRecordType(getRecordType());
		copyOfDistributionChart.getFilterResourceSet().getFilterResource()
				.addAll(
						EcoreUtil.copyAll(getFilterResourceSet()
								.getFilterResource()));
		copyOfDistributionChart
				.setDistributionChartParameters((DistributionChartParameters) getDistributionChartParameters()
						.clone());
		copyOfDistributionChart
				.setChartLegendAllignment(getChartLegendAllignment());
		copyOfDistributionChart.setChartType(getChartType());
		copyOfDistributionChart.setProviderLocationInfo(getProviderLocationInfo());

		return copyOfDistributionChart;
	}

	public boolean isValid() {
		if ((recordType != null))
			return true;
		else
			return false;

	}

	public String findPrefixForDecoration() {
		if (!isCreated() && !isChanged()) {
			return "";
		} else {
			return " * ";
		}
	}

	public void runAtStartup() throws CQException {
		this.setDefault(true);
		CQQueryResourceHelper helper = new CQQueryResourceHelper(this);
		helper.runAtStartup();
	}

	public void dontrunAtStartup() throws CQException {
		this.setDefault(false);
		CQQueryResourceHelper helper = new CQQueryResourceHelper(this);
		helper.dontrunAtStartup();
	}

	private CQProviderLocation getProviderLocation() {
		QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(
				this);
		return (CQProviderLocation) queryResourceDctHelper.getProviderLocation();
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ChartPackage.DISTRIBUTION_CHART__NAME:
			return getName();
		case ChartPackage.DISTRIBUTION_CHART__PATH_NAME:
			return getPathName();
		case ChartPackage.DISTRIBUTION_CHART__MODIFIABLE:
			return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
		case ChartPackage.DISTRIBUTION_CHART__CONTAINER:
			return getContainer();
		case ChartPackage.DISTRIBUTION_CHART__DB_ID:
			return new Long(getDbId());
		case ChartPackage.DISTRIBUTION_CHART__WORKSPACE_TYPE:
			return getWorkspaceType();
		case ChartPackage.DISTRIBUTION_CHART__CREATED:
			return isCreated() ? Boolean.TRUE : Boolean.FALSE;
		case ChartPackage.DISTRIBUTION_CHART__CHANGED:
			return isChanged() ? Boolean.TRUE : Boolean.FALSE;
		case ChartPackage.DISTRIBUTION_CHART__MASTERED_LOCALLY:
			return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
		case ChartPackage.DISTRIBUTION_CHART__MASTERSHIP_LOCATION:
			return getMastershipLocation();
		case ChartPackage.DISTRIBUTION_CHART__CHART_TYPE:
			return getChartType();
		case ChartPackage.DISTRIBUTION_CHART__RECORD_TYPE:
			return getRecordType();
		case ChartPackage.DISTRIBUTION_CHART__FILTER_RESOURCE_SET:
			if (resolve)
				return getFilterResourceSet();
			return basicGetFilterResourceSet();
		case ChartPackage.DISTRIBUTION_CHART__TITLE:
			return getTitle();
		case ChartPackage.DISTRIBUTION_CHART__FOOTER:
			return getFooter();
		case ChartPackage.DISTRIBUTION_CHART__XAXIS_LABEL:
			return getXAxisLabel();
		case ChartPackage.DISTRIBUTION_CHART__YAXIS_LABEL:
			return getYAxisLabel();
		case ChartPackage.DISTRIBUTION_CHART__CHART_LEGEND_ALLIGNMENT:
			return getChartLegendAllignment();
		case ChartPackage.DISTRIBUTION_CHART__CQQUERY_DEF:
			return getCQQueryDef();
		case ChartPackage.DISTRIBUTION_CHART__DEFAULT:
			return isDefault() ? Boolean.TRUE : Boolean.FALSE;
		case ChartPackage.DISTRIBUTION_CHART__DISTRIBUTION_CHART_PARAMETERS:
			if (resolve)
				return getDistributionChartParameters();
			return basicGetDistributionChartParameters();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ChartPackage.DISTRIBUTION_CHART__NAME:
			setName((String) newValue);
			return;
		case ChartPackage.DISTRIBUTION_CHART__MODIFIABLE:
			setModifiable(((Boolean) newValue).booleanValue());
			return;
		case ChartPackage.DISTRIBUTION_CHART__DB_ID:
			setDbId(((Long) newValue).longValue());
			return;
		case ChartPackage.DISTRIBUTION_CHART__WORKSPACE_TYPE:
			setWorkspaceType((WorkspaceType) newValue);
			return;
		case ChartPackage.DISTRIBUTION_CHART__CREATED:
			setCreated(((Boolean) newValue).booleanValue());
			return;
		case ChartPackage.DISTRIBUTION_CHART__CHANGED:
			setChanged(((Boolean) newValue).booleanValue());
			return;
		case ChartPackage.DISTRIBUTION_CHART__MASTERED_LOCALLY:
			setMasteredLocally(((Boolean) newValue).booleanValue());
			return;
		case ChartPackage.DISTRIBUTION_CHART__MASTERSHIP_LOCATION:
			setMastershipLocation((String) newValue);
			return;
		case ChartPackage.DISTRIBUTION_CHART__CHART_TYPE:
			setChartType((ChartType) newValue);
			return;
		case ChartPackage.DISTRIBUTION_CHART__RECORD_TYPE:
			setRecordType((String) newValue);
			return;
		case ChartPackage.DISTRIBUTION_CHART__FILTER_RESOURCE_SET:
			setFilterResourceSet((CQFilterResourceSet) newValue);
			return;
		case ChartPackage.DISTRIBUTION_CHART__TITLE:
			setTitle((String) newValue);
			return;
		case ChartPackage.DISTRIBUTION_CHART__FOOTER:
			setFooter((String) newValue);
			return;
		case ChartPackage.DISTRIBUTION_CHART__XAXIS_LABEL:
			setXAxisLabel((String) newValue);
			return;
		case ChartPackage.DISTRIBUTION_CHART__YAXIS_LABEL:
			setYAxisLabel((String) newValue);
			return;
		case ChartPackage.DISTRIBUTION_CHART__CHART_LEGEND_ALLIGNMENT:
			setChartLegendAllignment((ChartLegendAllignment) newValue);
			return;
		case ChartPackage.DISTRIBUTION_CHART__CQQUERY_DEF:
			setCQQueryDef((CQQueryDef) newValue);
			return;
		case ChartPackage.DISTRIBUTION_CHART__DEFAULT:
			setDefault(((Boolean) newValue).booleanValue());
			return;
		case ChartPackage.DISTRIBUTION_CHART__DISTRIBUTION_CHART_PARAMETERS:
			setDistributionChartParameters((DistributionChartParameters) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ChartPackage.DISTRIBUTION_CHART__NAME:
			setName(NAME_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__MODIFIABLE:
			setModifiable(MODIFIABLE_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__DB_ID:
			setDbId(DB_ID_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__WORKSPACE_TYPE:
			setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__CREATED:
			setCreated(CREATED_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__CHANGED:
			setChanged(CHANGED_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__MASTERED_LOCALLY:
			setMasteredLocally(MASTERED_LOCALLY_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__MASTERSHIP_LOCATION:
			setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__CHART_TYPE:
			setChartType(CHART_TYPE_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__RECORD_TYPE:
			setRecordType(RECORD_TYPE_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__FILTER_RESOURCE_SET:
			setFilterResourceSet((CQFilterResourceSet) null);
			return;
		case ChartPackage.DISTRIBUTION_CHART__TITLE:
			setTitle(TITLE_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__FOOTER:
			setFooter(FOOTER_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__XAXIS_LABEL:
			setXAxisLabel(XAXIS_LABEL_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__YAXIS_LABEL:
			setYAxisLabel(YAXIS_LABEL_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__CHART_LEGEND_ALLIGNMENT:
			setChartLegendAllignment(CHART_LEGEND_ALLIGNMENT_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__CQQUERY_DEF:
			setCQQueryDef(CQQUERY_DEF_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__DEFAULT:
			setDefault(DEFAULT_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART__DISTRIBUTION_CHART_PARAMETERS:
			setDistributionChartParameters((DistributionChartParameters) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ChartPackage.DISTRIBUTION_CHART__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals(name);
		case ChartPackage.DISTRIBUTION_CHART__PATH_NAME:
			return PATH_NAME_EDEFAULT == null ? getPathName() != null
					: !PATH_NAME_EDEFAULT.equals(getPathName());
		case ChartPackage.DISTRIBUTION_CHART__MODIFIABLE:
			return modifiable != MODIFIABLE_EDEFAULT;
		case ChartPackage.DISTRIBUTION_CHART__CONTAINER:
			return CONTAINER_EDEFAULT == null ? getContainer() != null
					: !CONTAINER_EDEFAULT.equals(getContainer());
		case ChartPackage.DISTRIBUTION_CHART__DB_ID:
			return dbId != DB_ID_EDEFAULT;
		case ChartPackage.DISTRIBUTION_CHART__WORKSPACE_TYPE:
			return workspaceType != WORKSPACE_TYPE_EDEFAULT;
		case ChartPackage.DISTRIBUTION_CHART__CREATED:
			return created != CREATED_EDEFAULT;
		case ChartPackage.DISTRIBUTION_CHART__CHANGED:
			return changed != CHANGED_EDEFAULT;
		case ChartPackage.DISTRIBUTION_CHART__MASTERED_LOCALLY:
			return masteredLocally != MASTERED_LOCALLY_EDEFAULT;
		case ChartPackage.DISTRIBUTION_CHART__MASTERSHIP_LOCATION:
			return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null
					: !MASTERSHIP_LOCATION_EDEFAULT.equals(mastershipLocation);
		case ChartPackage.DISTRIBUTION_CHART__CHART_TYPE:
			return chartType != CHART_TYPE_EDEFAULT;
		case ChartPackage.DISTRIBUTION_CHART__RECORD_TYPE:
			return RECORD_TYPE_EDEFAULT == null ? recordType != null
					: !RECORD_TYPE_EDEFAULT.equals(recordType);
		case ChartPackage.DISTRIBUTION_CHART__FILTER_RESOURCE_SET:
			return filterResourceSet != null;
		case ChartPackage.DISTRIBUTION_CHART__TITLE:
			return TITLE_EDEFAULT == null ? title != null : !TITLE_EDEFAULT
					.equals(title);
		case ChartPackage.DISTRIBUTION_CHART__FOOTER:
			return FOOTER_EDEFAULT == null ? footer != null : !FOOTER_EDEFAULT
					.equals(footer);
		case ChartPackage.DISTRIBUTION_CHART__XAXIS_LABEL:
			return XAXIS_LABEL_EDEFAULT == null ? xAxisLabel != null
					: !XAXIS_LABEL_EDEFAULT.equals(xAxisLabel);
		case ChartPackage.DISTRIBUTION_CHART__YAXIS_LABEL:
			return YAXIS_LABEL_EDEFAULT == null ? yAxisLabel != null
					: !YAXIS_LABEL_EDEFAULT.equals(yAxisLabel);
		case ChartPackage.DISTRIBUTION_CHART__CHART_LEGEND_ALLIGNMENT:
			return chartLegendAllignment != CHART_LEGEND_ALLIGNMENT_EDEFAULT;
		case ChartPackage.DISTRIBUTION_CHART__CQQUERY_DEF:
			return CQQUERY_DEF_EDEFAULT == null ? cQQueryDef != null
					: !CQQUERY_DEF_EDEFAULT.equals(cQQueryDef);
		case ChartPackage.DISTRIBUTION_CHART__DEFAULT:
			return default_ != DEFAULT_EDEFAULT;
		case ChartPackage.DISTRIBUTION_CHART__DISTRIBUTION_CHART_PARAMETERS:
			return distributionChartParameters != null;
		}
		return eDynamicIsSet(eFeature);
	}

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
		result.append(", chartType: ");
		result.append(chartType);
		result.append(", recordType: ");
		result.append(recordType);
		result.append(", title: ");
		result.append(title);
		result.append(", footer: ");
		result.append(footer);
		result.append(", xAxisLabel: ");
		result.append(xAxisLabel);
		result.append(", yAxisLabel: ");
		result.append(yAxisLabel);
		result.append(", chartLegendAllignment: ");
		result.append(chartLegendAllignment);
		result.append(", cQQueryDef: ");
		result.append(cQQueryDef);
		result.append(", default: ");
		result.append(default_);
		result.append(')');
		return result.toString();
	}

	/**
	 * @return Reads the provider location info property saved.
	 */
	public String getProviderLocationInfo() {
		return providerLocationInfo;
	}


	/**
	 * @param providerLocation Sets the provider location info property to the string passed in.
	 */
	public void setProviderLocationInfo(String providerLocation) {
		providerLocationInfo = providerLocation;
	}

} //DistributionChartImpl
