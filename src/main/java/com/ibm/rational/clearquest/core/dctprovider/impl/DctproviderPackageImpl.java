/*
 * Builds and holds the Ecore metamodel of the provider package: its classes with their attributes
 * and references, two enums, six data types that wrap outside Java classes, and a few operations
 * declared on classes. The static init() obtains or constructs the instance, fully initialises
 * five dependency packages, then drives this package and six sibling packages through two phases
 * in step. First createPackageContents() makes bare classifier and feature objects for all seven,
 * and only then does initializePackageContents() set names, supertypes, feature types, bounds and
 * flags. The feature getters read each class's local feature list by position, so they depend on
 * the exact call order inside createPackageContents(). Until that phase has run, the classifier
 * fields and their getters yield null.
 */
package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.creatortemplate.impl.CreatortemplatePackageImpl;
import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactTypeHolder;
import com.ibm.rational.clearquest.core.dctprovider.CQAssociatedArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeDescriptorHelper;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQAuthParms;
import com.ibm.rational.clearquest.core.dctprovider.CQEventMapper;
import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQParameter;
import com.ibm.rational.clearquest.core.dctprovider.CQParameterList;
import com.ibm.rational.clearquest.core.dctprovider.CQProvider;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.CQQueryParameterList;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.GroupAttribute;
import com.ibm.rational.clearquest.core.dctprovider.GroupQueryParameter;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.core.dctprovider.RemoteLinks;
import com.ibm.rational.clearquest.core.query.chart.impl.ChartPackageImpl;
import com.ibm.rational.clearquest.core.query.filter.impl.CQFilterPackageImpl;
import com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl;
import com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl;
import com.ibm.rational.clearquest.core.query.report.impl.ReportPackageImpl;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.dct.artifact.dct.impl.DctPackageImpl;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;
import com.ibm.rational.query.core.util.QueryResult;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQSession;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The constructor is private, so instances come only from init(), which hands back the registry's
 * entry after its first call. The isCreated and isInitialized flags make each build phase do
 * nothing when it is called again on the same instance.
 */
public class DctproviderPackageImpl extends EPackageImpl implements DctproviderPackage {
	
	/**
	 * Each classifier field stays null until createPackageContents() assigns it. A classifier
	 * getter called before that returns null, and a feature getter throws NullPointerException
	 * because it dereferences the field.
	 */
	private EClass cqActionEClass = null;

	private EClass cqArtifactEClass = null;

	private EClass cqArtifactTypeEClass = null;

	private EClass cqAuthEClass = null;

	private EClass cqAuthParmsEClass = null;

	private EClass cqEventMapperEClass = null;

	private EClass cqParameterEClass = null;

	private EClass cqParameterListEClass = null;

	private EClass cqProviderEClass = null;

	private EClass cqProviderLocationEClass = null;

	private EClass cqQueryParameterListEClass = null;

	private EClass cqArtifactCreatorActionEClass = null;

	private EClass remoteLinksEClass = null;

	private EClass cqHistoryArtifactEClass = null;

	private EClass groupAttributeEClass = null;

	private EClass groupQueryParameterEClass = null;

	private EClass cqAttributeDescriptorHelperEClass = null;

	private EClass cqHistoryArtifactTypeEClass = null;

	private EClass cqAssociatedArtifactTypeEClass = null;

	/**
	 * Both enums are created after all classes, but their literals are only added in
	 * initializePackageContents().
	 */
	private EEnum cqAttributeTypeEEnum = null;

	private EEnum loadedAttributeStatusEEnum = null;

	private EClass cqAttachmentArtifactEClass = null;

	private EClass cqAttachmentArtifactTypeEClass = null;

	private EClass cqAttachmentActionEClass = null;

	private EClass cqArtifactTypeHolderEClass = null;

	/**
	 * These data types let attributes and operations carry instances of outside Java classes; they
	 * have no features, only an instance class bound in initializePackageContents().
	 */
	private EDataType cqEntityEDataType = null;

	private EDataType cqSessionEDataType = null;

	private EDataType listEDataType = null;

	private EDataType queryResultEDataType = null;

	private EDataType actionWidgetEDataType = null;

	private EDataType cqEntityDefEDataType = null;
	
	private DctproviderPackageImpl() {
		// init() looks the package up in the registry under this same URI string, and
		// initializePackageContents() sets it again as the namespace URI, so the copies must stay
		// identical or init() will not find the registered instance.
		super("http:///com/ibm/rational/clearquest/core/dctprovider.ecore", DctproviderFactory.eINSTANCE);		
	}
	
	/**
	 * Static and shared by all callers, so after the first call to init() the flag routes every
	 * later call, including a re-entrant one made while dependencies initialise, to the early
	 * return instead of a new build.
	 */
	private static boolean isInited = false;

	public static DctproviderPackage init() {
		// On later calls the result is whatever the global registry holds under the namespace URI;
		// neither phase method runs again here.
		if (isInited) return (DctproviderPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/dctprovider.ecore");
		
		// An entry already in the registry is reused only if it is an instance of this class; a
		// null entry or an object of any other type leads to a fresh instance from the private
		// constructor.
		DctproviderPackageImpl theDctproviderPackage = (DctproviderPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/dctprovider.ecore") instanceof DctproviderPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/dctprovider.ecore") : new DctproviderPackageImpl());

		// Set before the dependency init() calls below rather than after them, so that any
		// re-entry into this init() from those packages returns early instead of constructing a
		// second instance and recursing.
		isInited = true;


		// These five packages run their own init() to completion first, so their classifiers exist
		// when initializePackageContents() later links supertypes and feature types to them
		// through the registry.
		CorePackageImpl.init();
		QueryPackageImpl.init();
		FilterPackageImpl.init();
		OperandconstraintPackageImpl.init();
		DctPackageImpl.init();

		// The six sibling packages are only obtained here, not initialised: each comes from the
		// registry when an instance of its implementation class is there, otherwise from its
		// eINSTANCE field. Their two phases are then run below, interleaved with this package's.
		CQFilterPackageImpl theCQFilterPackage = (CQFilterPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/filter.ecore") instanceof CQFilterPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/filter.ecore") : CQFilterPackageImpl.eINSTANCE);
		ChartPackageImpl theChartPackage = (ChartPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/chart.ecore") instanceof ChartPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/chart.ecore") : ChartPackageImpl.eINSTANCE);
		CQOperandconstraintPackageImpl theCQOperandconstraintPackage = (CQOperandconstraintPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore") instanceof CQOperandconstraintPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore") : CQOperandconstraintPackageImpl.eINSTANCE);
		ReportPackageImpl theReportPackage = (ReportPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/report.ecore") instanceof ReportPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/report.ecore") : ReportPackageImpl.eINSTANCE);
		CQQueryPackageImpl theCQQueryPackage = (CQQueryPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query.ecore") instanceof CQQueryPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query.ecore") : CQQueryPackageImpl.eINSTANCE);
		CreatortemplatePackageImpl theCreatortemplatePackage = (CreatortemplatePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/creatortemplate.ecore") instanceof CreatortemplatePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/creatortemplate.ecore") : CreatortemplatePackageImpl.eINSTANCE);

		// Create package meta-data objects
		theDctproviderPackage.createPackageContents();
		// All seven create phases finish before any initialize phase starts, because initialising
		// one package can refer to classifiers of another, and those must already exist as objects
		// by then.
		theCQFilterPackage.createPackageContents();
		theChartPackage.createPackageContents();
		theCQOperandconstraintPackage.createPackageContents();
		theReportPackage.createPackageContents();
		theCQQueryPackage.createPackageContents();
		theCreatortemplatePackage.createPackageContents();

		// Initialize created meta-data
		theDctproviderPackage.initializePackageContents();
		// The initialize calls follow in the same package order as the create calls; this
		// package's call is guarded by isInitialized, so repeating it is harmless.
		theCQFilterPackage.initializePackageContents();
		theChartPackage.initializePackageContents();
		theCQOperandconstraintPackage.initializePackageContents();
		theReportPackage.initializePackageContents();
		theCQQueryPackage.initializePackageContents();
		theCreatortemplatePackage.initializePackageContents();

		// The returned instance has completed both of its own phases, so its classifier getters no
		// longer return null.
		return theDctproviderPackage;
	}

	
	/**
	 * Classifier getters like this one just return the field set in createPackageContents();
	 * before that phase they return null.
	 */
	public EClass getCQAction() {
		return cqActionEClass;
	}

	
	/**
	 * Feature getters index getEStructuralFeatures(), which holds only the features declared on
	 * this class and not the inherited Action ones, so index 0 is the first creation call made for
	 * cqActionEClass.
	 */
	public EReference getCQAction_Artifact() {
		return (EReference)cqActionEClass.getEStructuralFeatures().get(0);
	}

	
	public EAttribute getCQAction_Type() {
		return (EAttribute)cqActionEClass.getEStructuralFeatures().get(1);
	}

	
	/**
	 * Index 2 is the third creation call for this class; the cast to EAttribute holds only while
	 * that call is createEAttribute, otherwise a ClassCastException is thrown here.
	 */
	public EAttribute getCQAction_Batch() {
		return (EAttribute)cqActionEClass.getEStructuralFeatures().get(2);
	}

	
	public EClass getCQArtifact() {
		return cqArtifactEClass;
	}

	
	public EAttribute getCQArtifact_CQEntity() {
		// Index 0 is the first feature created on cqArtifactEClass, even though it was created
		// with CQ_ARTIFACT__CQENTITY. Ids and list positions are separate numbers.
		return (EAttribute)cqArtifactEClass.getEStructuralFeatures().get(0);
	}

	
	/**
	 * Positions 1 to 3 are the three widget-list references, in the order change-state, modify,
	 * utility, matching their creation calls.
	 */
	public EReference getCQArtifact_ChangeStateActionWidgetList() {
		return (EReference)cqArtifactEClass.getEStructuralFeatures().get(1);
	}

	
	public EReference getCQArtifact_ModifyActionWidgetList() {
		return (EReference)cqArtifactEClass.getEStructuralFeatures().get(2);
	}

	
	public EReference getCQArtifact_UtilityActionWidgetList() {
		return (EReference)cqArtifactEClass.getEStructuralFeatures().get(3);
	}

	
	/**
	 * Worked example: the loaded-status attribute is the fifth creation call for cqArtifactEClass,
	 * so it sits at index 4. Inserting a new feature before it would move it to index 5 and make
	 * this getter return the wrong feature or fail its cast.
	 */
	public EAttribute getCQArtifact_LoadedAttributeStatus() {
		return (EAttribute)cqArtifactEClass.getEStructuralFeatures().get(4);
	}

	
	public EClass getCQArtifactType() {
		return cqArtifactTypeEClass;
	}

	
	/**
	 * The entity definition attribute is the only local feature of this class, so it is at index
	 * 0; inherited features are not in this list.
	 */
	public EAttribute getCQArtifactType_EntityDef() {
		return (EAttribute)cqArtifactTypeEClass.getEStructuralFeatures().get(0);
	}

	
	public EClass getCQAuth() {
		return cqAuthEClass;
	}

	
	/**
	 * CQAuth's three attributes sit at 0, 1 and 2 as database name, session and database set name,
	 * in their creation order.
	 */
	public EAttribute getCQAuth_DbName() {
		return (EAttribute)cqAuthEClass.getEStructuralFeatures().get(0);
	}

	
	public EAttribute getCQAuth_CQSession() {
		return (EAttribute)cqAuthEClass.getEStructuralFeatures().get(1);
	}

	
	public EAttribute getCQAuth_DbSetName() {
		return (EAttribute)cqAuthEClass.getEStructuralFeatures().get(2);
	}

	
	public EClass getCQAuthParms() {
		return cqAuthParmsEClass;
	}

	
	/**
	 * The db reference is the only local feature of CQAuthParms.
	 */
	public EReference getCQAuthParms_Db() {
		return (EReference)cqAuthParmsEClass.getEStructuralFeatures().get(0);
	}

	
	public EClass getCQEventMapper() {
		return cqEventMapperEClass;
	}

	
	public EClass getCQParameter() {
		return cqParameterEClass;
	}

	
	/**
	 * The message text attribute is the sole local feature of CQParameter.
	 */
	public EAttribute getCQParameter_MessageText() {
		return (EAttribute)cqParameterEClass.getEStructuralFeatures().get(0);
	}

	
	public EClass getCQParameterList() {
		return cqParameterListEClass;
	}

	
	public EClass getCQProvider() {
		return cqProviderEClass;
	}

	
	public EClass getCQProviderLocation() {
		return cqProviderLocationEClass;
	}

	
	public EAttribute getCQProviderLocation_MultisiteActivated() {
		// Index 0 of cqProviderLocationEClass is the first of its three attributes, created with
		// CQ_PROVIDER_LOCATION__MULTISITE_ACTIVATED.
		return (EAttribute)cqProviderLocationEClass.getEStructuralFeatures().get(0);
	}

	
	public EAttribute getCQProviderLocation_LocalReplicaDbId() {
		return (EAttribute)cqProviderLocationEClass.getEStructuralFeatures().get(1);
	}

	
	public EAttribute getCQProviderLocation_UserLocallyReplicated() {
		return (EAttribute)cqProviderLocationEClass.getEStructuralFeatures().get(2);
	}

	
	public EClass getCQQueryParameterList() {
		return cqQueryParameterListEClass;
	}

	
	public EClass getCQArtifactCreatorAction() {
		return cqArtifactCreatorActionEClass;
	}

	
	public EClass getRemoteLinks() {
		return remoteLinksEClass;
	}

	
	public EClass getCQHistoryArtifact() {
		return cqHistoryArtifactEClass;
	}

	
	/**
	 * Headers at index 0 and entries at index 1, both declared in initializePackageContents() as
	 * unbounded lists of strings.
	 */
	public EAttribute getCQHistoryArtifact_Headers() {
		return (EAttribute)cqHistoryArtifactEClass.getEStructuralFeatures().get(0);
	}

	
	public EAttribute getCQHistoryArtifact_Entries() {
		return (EAttribute)cqHistoryArtifactEClass.getEStructuralFeatures().get(1);
	}

	
	public EClass getGroupAttribute() {
		return groupAttributeEClass;
	}

	
	/**
	 * Neighbouring getters here cast to different types, a reference at 0, an attribute at 1 and a
	 * reference at 2, so creation must keep that reference, attribute, reference order.
	 */
	public EReference getGroupAttribute_ChildAttributeList() {
		return (EReference)groupAttributeEClass.getEStructuralFeatures().get(0);
	}

	
	public EAttribute getGroupAttribute_ParentEntityDef() {
		return (EAttribute)groupAttributeEClass.getEStructuralFeatures().get(1);
	}

	
	public EReference getGroupAttribute_ProviderLocation() {
		return (EReference)groupAttributeEClass.getEStructuralFeatures().get(2);
	}

	
	public EClass getGroupQueryParameter() {
		return groupQueryParameterEClass;
	}

	
	public EReference getGroupQueryParameter_ChildQueryParameterList() {
		// The same reference, attribute, reference layout as GroupAttribute.
		return (EReference)groupQueryParameterEClass.getEStructuralFeatures().get(0);
	}

	
	public EAttribute getGroupQueryParameter_ParentEntityDef() {
		return (EAttribute)groupQueryParameterEClass.getEStructuralFeatures().get(1);
	}

	
	public EReference getGroupQueryParameter_ProviderLocation() {
		return (EReference)groupQueryParameterEClass.getEStructuralFeatures().get(2);
	}

	
	public EClass getCQAttributeDescriptorHelper() {
		return cqAttributeDescriptorHelperEClass;
	}

	
	public EClass getCQHistoryArtifactType() {
		return cqHistoryArtifactTypeEClass;
	}

	
	public EClass getCQAssociatedArtifactType() {
		return cqAssociatedArtifactTypeEClass;
	}

	
	/**
	 * The parent artifact type reference is the only local feature of this class.
	 */
	public EReference getCQAssociatedArtifactType_ParentArtifactType() {
		return (EReference)cqAssociatedArtifactTypeEClass.getEStructuralFeatures().get(0);
	}

	
	public EEnum getCQAttributeType() {
		return cqAttributeTypeEEnum;
	}

	
	public EEnum getLoadedAttributeStatus() {
		return loadedAttributeStatusEEnum;
	}

	
	public EClass getCQAttachmentArtifact() {
		return cqAttachmentArtifactEClass;
	}

	
	/**
	 * CQAttachmentArtifact has CQArtifact as supertype, yet its own list starts again at 0 with
	 * the file size, because inherited features such as cQEntity are not in the local list.
	 */
	public EAttribute getCQAttachmentArtifact_FileSize() {
		return (EAttribute)cqAttachmentArtifactEClass.getEStructuralFeatures().get(0);
	}

	
	public EAttribute getCQAttachmentArtifact_DatabasePathName() {
		return (EAttribute)cqAttachmentArtifactEClass.getEStructuralFeatures().get(1);
	}

	
	/**
	 * Index 2 is the reference to the CQArtifact this attachment belongs to, created after the two
	 * attributes.
	 */
	public EReference getCQAttachmentArtifact_CQArtifact() {
		return (EReference)cqAttachmentArtifactEClass.getEStructuralFeatures().get(2);
	}

	
	public EClass getCQAttachmentArtifactType() {
		return cqAttachmentArtifactTypeEClass;
	}

	
	public EClass getCQAttachmentAction() {
		return cqAttachmentActionEClass;
	}

	
	/**
	 * This cQEntity attribute is a separate feature of CQAttachmentAction, distinct from
	 * CQArtifact's attribute of the same name.
	 */
	public EAttribute getCQAttachmentAction_CQEntity() {
		return (EAttribute)cqAttachmentActionEClass.getEStructuralFeatures().get(0);
	}

	
	public EClass getCQArtifactTypeHolder() {
		return cqArtifactTypeHolderEClass;
	}

	
	public EDataType getCQEntity() {
		return cqEntityEDataType;
	}

	
	public EDataType getCQSession() {
		return cqSessionEDataType;
	}

	
	public EDataType getList() {
		return listEDataType;
	}

	
	public EDataType getQueryResult() {
		return queryResultEDataType;
	}

	
	public EDataType getActionWidget() {
		return actionWidgetEDataType;
	}

	
	public DctproviderFactory getDctproviderFactory() {
		// The factory handed to the superclass constructor in the private constructor is returned,
		// cast to the provider factory interface.
		return (DctproviderFactory)getEFactoryInstance();
	}

	
	public EDataType getCQEntityDef() {
		return cqEntityDefEDataType;
	}

	
	/**
	 * Per-instance guard, set at the start of createPackageContents() before any object is made,
	 * so a repeated call creates nothing twice.
	 */
	private boolean isCreated = false;

	
	/**
	 * Makes bare classifier and feature objects that carry only an id; names, types, bounds and
	 * supertypes are left for initializePackageContents(). The ids come from constants of
	 * DctproviderPackage, while a feature's list position is fixed only by the order of its
	 * creation call within its class, which the indexed getters rely on.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Classes come first, then the two enums and the data types. The fields receive these
		// objects in that same sequence.
		cqActionEClass = createEClass(CQ_ACTION);
		// The feature ids of this class start at CQ_ACTION__ARTIFACT, after the inherited Action
		// ones. The three features of this class become list positions 0 to 2.
		createEReference(cqActionEClass, CQ_ACTION__ARTIFACT);
		createEAttribute(cqActionEClass, CQ_ACTION__TYPE);
		createEAttribute(cqActionEClass, CQ_ACTION__BATCH);

		cqArtifactEClass = createEClass(CQ_ARTIFACT);
		// CQArtifact features take list positions 0 to 4, in this call order.
		createEAttribute(cqArtifactEClass, CQ_ARTIFACT__CQENTITY);
		createEReference(cqArtifactEClass, CQ_ARTIFACT__CHANGE_STATE_ACTION_WIDGET_LIST);
		createEReference(cqArtifactEClass, CQ_ARTIFACT__MODIFY_ACTION_WIDGET_LIST);
		createEReference(cqArtifactEClass, CQ_ARTIFACT__UTILITY_ACTION_WIDGET_LIST);
		createEAttribute(cqArtifactEClass, CQ_ARTIFACT__LOADED_ATTRIBUTE_STATUS);

		// Classes with no local features get only a createEClass call; whatever features they have
		// come from the supertypes added in initializePackageContents().
		cqArtifactCreatorActionEClass = createEClass(CQ_ARTIFACT_CREATOR_ACTION);

		cqArtifactTypeEClass = createEClass(CQ_ARTIFACT_TYPE);
		createEAttribute(cqArtifactTypeEClass, CQ_ARTIFACT_TYPE__ENTITY_DEF);

		cqArtifactTypeHolderEClass = createEClass(CQ_ARTIFACT_TYPE_HOLDER);

		cqAttachmentActionEClass = createEClass(CQ_ATTACHMENT_ACTION);
		createEAttribute(cqAttachmentActionEClass, CQ_ATTACHMENT_ACTION__CQENTITY);

		cqAttachmentArtifactEClass = createEClass(CQ_ATTACHMENT_ARTIFACT);
		// The attachment artifact declares two attributes and then one reference.
		createEAttribute(cqAttachmentArtifactEClass, CQ_ATTACHMENT_ARTIFACT__FILE_SIZE);
		createEAttribute(cqAttachmentArtifactEClass, CQ_ATTACHMENT_ARTIFACT__DATABASE_PATH_NAME);
		createEReference(cqAttachmentArtifactEClass, CQ_ATTACHMENT_ARTIFACT__CQARTIFACT);

		cqAttachmentArtifactTypeEClass = createEClass(CQ_ATTACHMENT_ARTIFACT_TYPE);

		cqAuthEClass = createEClass(CQ_AUTH);
		createEAttribute(cqAuthEClass, CQ_AUTH__DB_NAME);
		createEAttribute(cqAuthEClass, CQ_AUTH__CQSESSION);
		createEAttribute(cqAuthEClass, CQ_AUTH__DB_SET_NAME);

		cqAuthParmsEClass = createEClass(CQ_AUTH_PARMS);
		createEReference(cqAuthParmsEClass, CQ_AUTH_PARMS__DB);

		cqEventMapperEClass = createEClass(CQ_EVENT_MAPPER);

		cqParameterEClass = createEClass(CQ_PARAMETER);
		createEAttribute(cqParameterEClass, CQ_PARAMETER__MESSAGE_TEXT);

		cqParameterListEClass = createEClass(CQ_PARAMETER_LIST);

		cqProviderEClass = createEClass(CQ_PROVIDER);

		cqProviderLocationEClass = createEClass(CQ_PROVIDER_LOCATION);
		// Provider location features are created in the order the getters expect.
		createEAttribute(cqProviderLocationEClass, CQ_PROVIDER_LOCATION__MULTISITE_ACTIVATED);
		createEAttribute(cqProviderLocationEClass, CQ_PROVIDER_LOCATION__LOCAL_REPLICA_DB_ID);
		createEAttribute(cqProviderLocationEClass, CQ_PROVIDER_LOCATION__USER_LOCALLY_REPLICATED);

		cqQueryParameterListEClass = createEClass(CQ_QUERY_PARAMETER_LIST);

		remoteLinksEClass = createEClass(REMOTE_LINKS);

		// Headers are created first and entries second, giving them positions 0 and 1 for the two
		// history getters.
		cqHistoryArtifactEClass = createEClass(CQ_HISTORY_ARTIFACT);
		createEAttribute(cqHistoryArtifactEClass, CQ_HISTORY_ARTIFACT__HEADERS);
		createEAttribute(cqHistoryArtifactEClass, CQ_HISTORY_ARTIFACT__ENTRIES);

		groupAttributeEClass = createEClass(GROUP_ATTRIBUTE);
		createEReference(groupAttributeEClass, GROUP_ATTRIBUTE__CHILD_ATTRIBUTE_LIST);
		createEAttribute(groupAttributeEClass, GROUP_ATTRIBUTE__PARENT_ENTITY_DEF);
		createEReference(groupAttributeEClass, GROUP_ATTRIBUTE__PROVIDER_LOCATION);

		groupQueryParameterEClass = createEClass(GROUP_QUERY_PARAMETER);
		createEReference(groupQueryParameterEClass, GROUP_QUERY_PARAMETER__CHILD_QUERY_PARAMETER_LIST);
		createEAttribute(groupQueryParameterEClass, GROUP_QUERY_PARAMETER__PARENT_ENTITY_DEF);
		createEReference(groupQueryParameterEClass, GROUP_QUERY_PARAMETER__PROVIDER_LOCATION);

		cqAttributeDescriptorHelperEClass = createEClass(CQ_ATTRIBUTE_DESCRIPTOR_HELPER);

		cqHistoryArtifactTypeEClass = createEClass(CQ_HISTORY_ARTIFACT_TYPE);

		cqAssociatedArtifactTypeEClass = createEClass(CQ_ASSOCIATED_ARTIFACT_TYPE);
		createEReference(cqAssociatedArtifactTypeEClass, CQ_ASSOCIATED_ARTIFACT_TYPE__PARENT_ARTIFACT_TYPE);

		// Creating an enum here adds no literals; they are appended later by addEEnumLiteral
		// calls.
		cqAttributeTypeEEnum = createEEnum(CQ_ATTRIBUTE_TYPE);

		loadedAttributeStatusEEnum = createEEnum(LOADED_ATTRIBUTE_STATUS);

		// The data types are created in a different order from their field declarations; only the
		// id constant passed to each call decides which classifier the object becomes.
		cqEntityDefEDataType = createEDataType(CQ_ENTITY_DEF);
		cqEntityEDataType = createEDataType(CQ_ENTITY);
		cqSessionEDataType = createEDataType(CQ_SESSION);
		listEDataType = createEDataType(LIST);
		queryResultEDataType = createEDataType(QUERY_RESULT);
		actionWidgetEDataType = createEDataType(ACTION_WIDGET);
	}

	
	/**
	 * Second per-instance guard, independent of isCreated, so the two phases can each run once.
	 */
	private boolean isInitialized = false;

	
	/**
	 * Fills in the objects made by createPackageContents(), which must already have run on this
	 * package, and reads classifiers from the core, query and dct packages, which init() must have
	 * initialised first. It sets package identity, supertypes, then each class with its features
	 * and operations, then enum literals and data type bindings, and finally creates the package's
	 * resource.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("dctprovider"); 
		// The namespace prefix is the full Java package name, while the name is only its last
		// segment.
		setNsPrefix("com.ibm.rational.clearquest.core.dctprovider");
		setNsURI("http:///com/ibm/rational/clearquest/core/dctprovider.ecore");

		// Obtain other dependent packages
		CorePackageImpl theCorePackage = (CorePackageImpl) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore");
		// Each lookup is cast straight to its implementation class; if a package were not
		// registered, the null result would show up as a NullPointerException at its first use
		// below.
		QueryPackageImpl theQueryPackage = (QueryPackageImpl) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/query/core.ecore");
		DctPackageImpl theDctPackage = (DctPackageImpl) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/dct.ecore");

		// Add supertypes to classes
		cqActionEClass.getESuperTypes().add(theCorePackage.getAction());
		cqArtifactEClass.getESuperTypes().add(theCorePackage.getArtifact());
		// Supertypes inside this package can be taken from this package's own getters here because
		// createPackageContents() has already made every class of it.
		cqArtifactCreatorActionEClass.getESuperTypes().add(this.getCQAction());
		cqArtifactTypeEClass.getESuperTypes().add(theCorePackage.getArtifactType());
		cqArtifactTypeHolderEClass.getESuperTypes().add(theCorePackage.getAssociableTypeHolder());
		cqAttachmentActionEClass.getESuperTypes().add(this.getCQAction());
		// Attachment and history artifacts both extend CQArtifact, so they inherit its cQEntity
		// attribute, widget lists, loaded status and the retrieveAndSetPrimaryKeyAttribute
		// operation.
		cqAttachmentArtifactEClass.getESuperTypes().add(this.getCQArtifact());
		cqAttachmentArtifactTypeEClass.getESuperTypes().add(this.getCQArtifactType());
		cqAuthEClass.getESuperTypes().add(theCorePackage.getAuthentication());
		cqAuthParmsEClass.getESuperTypes().add(theCorePackage.getAuthParameterList());
		cqEventMapperEClass.getESuperTypes().add(theCorePackage.getMapper());
		cqParameterEClass.getESuperTypes().add(theCorePackage.getParameter());
		cqParameterListEClass.getESuperTypes().add(theCorePackage.getParameterList());
		cqProviderEClass.getESuperTypes().add(theCorePackage.getProvider());
		// The only supertype taken from the dct package; all others here come from the core
		// package or from this package.
		cqProviderLocationEClass.getESuperTypes().add(theDctPackage.getDctProviderLocation());
		cqQueryParameterListEClass.getESuperTypes().add(theCorePackage.getQueryParameterList());
		// RemoteLinks extends the core ArtifactType directly, not CQArtifactType, so it does not
		// get the entityDef attribute or the query operation.
		remoteLinksEClass.getESuperTypes().add(theCorePackage.getArtifactType());
		cqHistoryArtifactEClass.getESuperTypes().add(this.getCQArtifact());
		groupAttributeEClass.getESuperTypes().add(theCorePackage.getAttribute());
		groupQueryParameterEClass.getESuperTypes().add(theCorePackage.getQueryParameter());
		cqAttributeDescriptorHelperEClass.getESuperTypes().add(theCorePackage.getAttributeDescriptorHelper());
		cqHistoryArtifactTypeEClass.getESuperTypes().add(this.getCQArtifactType());
		cqAssociatedArtifactTypeEClass.getESuperTypes().add(this.getCQArtifactType());

		// Initialize classes and features; add operations and parameters
		initEClass(cqActionEClass, CQAction.class, "CQAction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// After the name come default value null, lower bound 0, upper bound 1 and the owning Java
		// interface, then the flags; being non-composite with proxy resolution, the action points
		// at an artifact without containing it.
		initEReference(getCQAction_Artifact(), theCorePackage.getArtifact(), null, "artifact", null, 0, 1, CQAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The action type is a plain int and batch a boolean, both single-valued and optional with
		// lower bound 0.
		initEAttribute(getCQAction_Type(), ecorePackage.getEInt(), "type", null, 0, 1, CQAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCQAction_Batch(), ecorePackage.getEBoolean(), "batch", null, 0, 1, CQAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(cqArtifactEClass, CQArtifact.class, "CQArtifact", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Typed by this package's CQEntity data type, so the attribute holds an outside Java
		// object rather than a modelled one; note the feature name is cQEntity with a lower-case
		// first letter.
		initEAttribute(getCQArtifact_CQEntity(), this.getCQEntity(), "cQEntity", null, 0, 1, CQArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 makes the list unbounded; since the reference is not composite, widgets
		// in the list are not owned by the artifact and can be shared.
		initEReference(getCQArtifact_ChangeStateActionWidgetList(), theCorePackage.getActionWidget(), null, "changeStateActionWidgetList", null, 0, -1, CQArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCQArtifact_ModifyActionWidgetList(), theCorePackage.getActionWidget(), null, "modifyActionWidgetList", null, 0, -1, CQArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCQArtifact_UtilityActionWidgetList(), theCorePackage.getActionWidget(), null, "utilityActionWidgetList", null, 0, -1, CQArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCQArtifact_LoadedAttributeStatus(), this.getLoadedAttributeStatus(), "loadedAttributeStatus", null, 0, 1, CQArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// A null return type makes the operation void, and no parameters are added to it.
		addEOperation(cqArtifactEClass, null, "retrieveAndSetPrimaryKeyAttribute");

		initEClass(cqArtifactCreatorActionEClass, CQArtifactCreatorAction.class, "CQArtifactCreatorAction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqArtifactTypeEClass, CQArtifactType.class, "CQArtifactType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCQArtifactType_EntityDef(), this.getCQEntityDef(), "entityDef", null, 0, 1, CQArtifactType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// query returns a value of the QueryResult data type and takes a Query from the query
		// package, then a List of default display names, in that parameter order.
		EOperation op = addEOperation(cqArtifactTypeEClass, this.getQueryResult(), "query");
		addEParameter(op, theQueryPackage.getQuery(), "query");
		addEParameter(op, this.getList(), "defaultDisplayNames");

		initEClass(cqArtifactTypeHolderEClass, CQArtifactTypeHolder.class, "CQArtifactTypeHolder", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqAttachmentActionEClass, CQAttachmentAction.class, "CQAttachmentAction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCQAttachmentAction_CQEntity(), this.getCQEntity(), "cQEntity", null, 0, 1, CQAttachmentAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(cqAttachmentArtifactEClass, CQAttachmentArtifact.class, "CQAttachmentArtifact", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The file size is a long, so sizes beyond the int range fit; the database path name is a
		// String.
		initEAttribute(getCQAttachmentArtifact_FileSize(), ecorePackage.getELong(), "fileSize", null, 0, 1, CQAttachmentArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCQAttachmentArtifact_DatabasePathName(), ecorePackage.getEString(), "databasePathName", null, 0, 1, CQAttachmentArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Points from an attachment to a CQArtifact without containing it; at most one per
		// attachment.
		initEReference(getCQAttachmentArtifact_CQArtifact(), this.getCQArtifact(), null, "cQArtifact", null, 0, 1, CQAttachmentArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(cqAttachmentArtifactTypeEClass, CQAttachmentArtifactType.class, "CQAttachmentArtifactType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqAuthEClass, CQAuth.class, "CQAuth", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCQAuth_DbName(), ecorePackage.getEString(), "dbName", null, 0, 1, CQAuth.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The session attribute is typed by the CQSession data type and sits between the two
		// string attributes, matching creation order.
		initEAttribute(getCQAuth_CQSession(), this.getCQSession(), "cQSession", null, 0, 1, CQAuth.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCQAuth_DbSetName(), ecorePackage.getEString(), "dbSetName", null, 0, 1, CQAuth.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(cqAuthParmsEClass, CQAuthParms.class, "CQAuthParms", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// db refers to at most one core Parameter, again without containment.
		initEReference(getCQAuthParms_Db(), theCorePackage.getParameter(), null, "db", null, 0, 1, CQAuthParms.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(cqEventMapperEClass, CQEventMapper.class, "CQEventMapper", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqParameterEClass, CQParameter.class, "CQParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCQParameter_MessageText(), ecorePackage.getEString(), "messageText", null, 0, 1, CQParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(cqParameterListEClass, CQParameterList.class, "CQParameterList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqProviderEClass, CQProvider.class, "CQProvider", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqProviderLocationEClass, CQProviderLocation.class, "CQProviderLocation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Marked unsettable, unlike the other attributes of this package except
		// userLocallyReplicated, so an attribute never set can be told apart from one set
		// explicitly to false; localReplicaDbId lacks this flag.
		initEAttribute(getCQProviderLocation_MultisiteActivated(), ecorePackage.getEBoolean(), "multisiteActivated", null, 0, 1, CQProviderLocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCQProviderLocation_LocalReplicaDbId(), ecorePackage.getEString(), "localReplicaDbId", null, 0, 1, CQProviderLocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCQProviderLocation_UserLocallyReplicated(), ecorePackage.getEBoolean(), "userLocallyReplicated", null, 0, 1, CQProviderLocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Another void operation with no parameters, declared on the provider location class.
		addEOperation(cqProviderLocationEClass, null, "saveQueryList");

		initEClass(cqQueryParameterListEClass, CQQueryParameterList.class, "CQQueryParameterList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(remoteLinksEClass, RemoteLinks.class, "RemoteLinks", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqHistoryArtifactEClass, CQHistoryArtifact.class, "CQHistoryArtifact", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Upper bound -1 turns headers and entries into ordered, unique lists of strings rather
		// than single values.
		initEAttribute(getCQHistoryArtifact_Headers(), ecorePackage.getEString(), "headers", null, 0, -1, CQHistoryArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCQHistoryArtifact_Entries(), ecorePackage.getEString(), "entries", null, 0, -1, CQHistoryArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(groupAttributeEClass, GroupAttribute.class, "GroupAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An unbounded, non-containing list of core attributes; the parent entity definition that
		// follows is typed by the CQEntityDef data type.
		initEReference(getGroupAttribute_ChildAttributeList(), theCorePackage.getAttribute(), null, "childAttributeList", null, 0, -1, GroupAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGroupAttribute_ParentEntityDef(), this.getCQEntityDef(), "parentEntityDef", null, 0, 1, GroupAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGroupAttribute_ProviderLocation(), theCorePackage.getProviderLocation(), null, "providerLocation", null, 0, 1, GroupAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(groupQueryParameterEClass, GroupQueryParameter.class, "GroupQueryParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Mirrors GroupAttribute, with a list of core query parameters in place of attributes.
		initEReference(getGroupQueryParameter_ChildQueryParameterList(), theCorePackage.getQueryParameter(), null, "childQueryParameterList", null, 0, -1, GroupQueryParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGroupQueryParameter_ParentEntityDef(), this.getCQEntityDef(), "parentEntityDef", null, 0, 1, GroupQueryParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGroupQueryParameter_ProviderLocation(), theCorePackage.getProviderLocation(), null, "providerLocation", null, 0, 1, GroupQueryParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(cqAttributeDescriptorHelperEClass, CQAttributeDescriptorHelper.class, "CQAttributeDescriptorHelper", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqHistoryArtifactTypeEClass, CQHistoryArtifactType.class, "CQHistoryArtifactType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqAssociatedArtifactTypeEClass, CQAssociatedArtifactType.class, "CQAssociatedArtifactType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// At most one reference to a core ArtifactType, not restricted to this package's
		// CQArtifactType.
		initEReference(getCQAssociatedArtifactType_ParentArtifactType(), theCorePackage.getArtifactType(), null, "parentArtifactType", null, 0, 1, CQAssociatedArtifactType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Literals are appended in call order, which gives their positions in the enum's literal
		// list.
		initEEnum(cqAttributeTypeEEnum, CQAttributeType.class, "CQAttributeType");
		addEEnumLiteral(cqAttributeTypeEEnum, CQAttributeType.SHORT_STRING_LITERAL);
		addEEnumLiteral(cqAttributeTypeEEnum, CQAttributeType.MULTILINE_STRING_LITERAL);
		addEEnumLiteral(cqAttributeTypeEEnum, CQAttributeType.LB_INT_LITERAL);
		addEEnumLiteral(cqAttributeTypeEEnum, CQAttributeType.DATE_TIME_LITERAL);
		addEEnumLiteral(cqAttributeTypeEEnum, CQAttributeType.REFERENCE_LITERAL);
		addEEnumLiteral(cqAttributeTypeEEnum, CQAttributeType.REFERENCE_LIST_LITERAL);
		addEEnumLiteral(cqAttributeTypeEEnum, CQAttributeType.ATTACHMENT_LIST_LITERAL);
		addEEnumLiteral(cqAttributeTypeEEnum, CQAttributeType.ID_LITERAL);
		addEEnumLiteral(cqAttributeTypeEEnum, CQAttributeType.STATE_LITERAL);
		addEEnumLiteral(cqAttributeTypeEEnum, CQAttributeType.JOURNAL_LITERAL);
		addEEnumLiteral(cqAttributeTypeEEnum, CQAttributeType.DBID_LITERAL);
		addEEnumLiteral(cqAttributeTypeEEnum, CQAttributeType.STATETYPE_LITERAL);
		addEEnumLiteral(cqAttributeTypeEEnum, CQAttributeType.RECORDTYPE_LITERAL);
		addEEnumLiteral(cqAttributeTypeEEnum, CQAttributeType.RECORDTYPE_LITERAL);

		// Three literals in call order; CQArtifact's loadedAttributeStatus attribute is typed by
		// this enum.
		initEEnum(loadedAttributeStatusEEnum, LoadedAttributeStatus.class, "LoadedAttributeStatus");
		addEEnumLiteral(loadedAttributeStatusEEnum, LoadedAttributeStatus.PRIMARY_KEY_ATTRIBUTE_LOADED_LITERAL);
		addEEnumLiteral(loadedAttributeStatusEEnum, LoadedAttributeStatus.DISPLAY_ATTRIBUTES_LOADED_LITERAL);
		addEEnumLiteral(loadedAttributeStatusEEnum, LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);

		// Each data type is bound to an outside Java class; the negated generated-instance flag
		// marks that class as not one of the model's own interfaces, and the serializable flag
		// allows values of the type to be converted to and from strings.
		initEDataType(cqEntityDefEDataType, CQEntityDef.class, "CQEntityDef", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(cqEntityEDataType, CQEntity.class, "CQEntity", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(cqSessionEDataType, CQSession.class, "CQSession", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// Bound to the raw java.util.List; used as the type of the defaultDisplayNames parameter
		// of query.
		initEDataType(listEDataType, List.class, "List", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(queryResultEDataType, QueryResult.class, "QueryResult", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// This ActionWidget data type is a separate classifier from the core package's
		// ActionWidget class that types the three widget-list references on CQArtifact.
		initEDataType(actionWidgetEDataType, ActionWidget.class, "ActionWidget", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http:///com/ibm/rational/clearquest/core/dctprovider.ecore");
	}

} //DctproviderPackageImpl
