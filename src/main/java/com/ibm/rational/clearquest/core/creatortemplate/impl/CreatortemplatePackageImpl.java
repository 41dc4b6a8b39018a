/*
 * Builds and registers the Ecore metamodel for creator templates: a template list that contains
 * templates, templates that contain elements, tab page, table and attachment elements, path and
 * description pairs, a Cloneable interface class and an EList data type. The static init method is
 * the entry point. It registers this package and asks the packages it depends on to register. It
 * then runs createPackageContents on this package and six related packages before running
 * initializePackageContents on the same seven. Creation fills the EClass fields and their features
 * in a fixed order, and the feature getters read features back by that position, so creation must
 * come before both the getters and initialization.
 */
package com.ibm.rational.clearquest.core.creatortemplate.impl;

import com.ibm.rational.clearquest.core.creatortemplate.AttachmentValuePair;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateAttachmentElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateList;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateTabPageElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateTableElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatortemplateFactory;
import com.ibm.rational.clearquest.core.creatortemplate.CreatortemplatePackage;
import com.ibm.rational.clearquest.core.dctprovider.impl.DctproviderPackageImpl;
import com.ibm.rational.clearquest.core.query.chart.impl.ChartPackageImpl;
import com.ibm.rational.clearquest.core.query.filter.impl.CQFilterPackageImpl;
import com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl;
import com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl;
import com.ibm.rational.clearquest.core.query.report.impl.ReportPackageImpl;
import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.dct.artifact.dct.impl.DctPackageImpl;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class CreatortemplatePackageImpl extends EPackageImpl implements CreatortemplatePackage {
	/**
	 * Metaclass handle for templates; null until createPackageContents runs, so its getter returns
	 * null before that.
	 */
	private EClass creatorTemplateEClass = null;

	/**
	 * Metaclass for attachment elements, which initializePackageContents makes a subtype of the
	 * element metaclass.
	 */
	private EClass creatorTemplateAttachmentElementEClass = null;

	/**
	 * Metaclass for plain elements; it is the supertype of both the attachment and table element
	 * metaclasses, so they inherit its three features.
	 */
	private EClass creatorTemplateElementEClass = null;

	/**
	 * Metaclass for the top-level list; its only feature contains templates, and most operation
	 * signatures in the package are declared on it.
	 */
	private EClass creatorTemplateListEClass = null;

	/**
	 * Metaclass for tab pages, which carry a name and their own contained element list.
	 */
	private EClass creatorTemplateTabPageElementEClass = null;

	/**
	 * Metaclass for table elements, adding one artifact type name attribute to the inherited
	 * element features.
	 */
	private EClass creatorTemplateTableElementEClass = null;

	/**
	 * Metaclass for a path and description pair, held in an attachment element's containment list.
	 */
	private EClass attachmentValuePairEClass = null;

	/**
	 * Created with no features and later initialized as an abstract interface bound to
	 * java.lang.Cloneable; it is the supertype of templates, elements and tab pages.
	 */
	private EClass cloneableEClass = null;

	/**
	 * Data type bound to EList, used only as the return type of the template list's two
	 * list-returning operations.
	 */
	private EDataType eListEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.ibm.rational.clearquest.core.creatortemplate.CreatortemplatePackage#eNS_URI
	 * @see #init()
	 */
	private CreatortemplatePackageImpl() {
		// The factory passed here is the instance that getCreatortemplateFactory later casts back
		// from getEFactoryInstance.
		super(eNS_URI, CreatortemplateFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every call to init, so the setup below runs once for the class rather
	 * than once per call.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.  This method drives
	 * initialization for interdependent packages directly, in parallel
	 * with this package, itself.
	 * <p>Of this package and its interdependencies, all packages which
	 * have not yet been registered by their URI values are first created
	 * and registered.  The packages are then initialized in two steps:
	 * meta-model objects for all of the packages are created before any
	 * are initialized, since one package's meta-model objects may refer to
	 * those of another.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static CreatortemplatePackage init() {
		// On repeat calls, including any call that comes back in from a dependency's init, the
		// registered package is fetched by namespace URI and nothing is rebuilt.
		if (isInited) return (CreatortemplatePackage)EPackage.Registry.INSTANCE.getEPackage(CreatortemplatePackage.eNS_URI);

		// Obtain or create and register package
		CreatortemplatePackageImpl theCreatortemplatePackage = (CreatortemplatePackageImpl)(EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof CreatortemplatePackageImpl ? EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new CreatortemplatePackageImpl());

		// Set before the dependency inits below, so that if one of them calls back into this
		// method it takes the early return above instead of recursing.
		isInited = true;

		// Obtain or create and register interdependencies
		CorePackageImpl.init();
		// These plain init calls, like the CorePackageImpl call above, only make sure those
		// packages are registered; their results are discarded, and they do not take part in the
		// two phases below.
		QueryPackageImpl.init();
		FilterPackageImpl.init();
		OperandconstraintPackageImpl.init();
		DctPackageImpl.init();
		// For each interdependent package, a registered instance of the expected implementation
		// class is reused; otherwise that class's eINSTANCE is taken. These six results are the
		// packages driven through both phases below.
		DctproviderPackageImpl theDctproviderPackage = (DctproviderPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/dctprovider.ecore") instanceof DctproviderPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/dctprovider.ecore") : DctproviderPackageImpl.eINSTANCE);
		CQFilterPackageImpl theCQFilterPackage = (CQFilterPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/filter.ecore") instanceof CQFilterPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/filter.ecore") : CQFilterPackageImpl.eINSTANCE);
		ChartPackageImpl theChartPackage = (ChartPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/chart.ecore") instanceof ChartPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/chart.ecore") : ChartPackageImpl.eINSTANCE);
		CQOperandconstraintPackageImpl theCQOperandconstraintPackage = (CQOperandconstraintPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore") instanceof CQOperandconstraintPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore") : CQOperandconstraintPackageImpl.eINSTANCE);
		ReportPackageImpl theReportPackage = (ReportPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/report.ecore") instanceof ReportPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/report.ecore") : ReportPackageImpl.eINSTANCE);
		CQQueryPackageImpl theCQQueryPackage = (CQQueryPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query.ecore") instanceof CQQueryPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query.ecore") : CQQueryPackageImpl.eINSTANCE);

		// Create package meta-data objects
		theCreatortemplatePackage.createPackageContents();
		// This package's own call is guarded by isCreated, so contents that were already created
		// by an earlier call are not built again.
		theDctproviderPackage.createPackageContents();
		theCQFilterPackage.createPackageContents();
		theChartPackage.createPackageContents();
		theCQOperandconstraintPackage.createPackageContents();
		theReportPackage.createPackageContents();
		theCQQueryPackage.createPackageContents();

		// Initialize created meta-data
		theCreatortemplatePackage.initializePackageContents();
		// Runs only after all seven packages have created their contents; this package's call
		// fills in its names, supertypes, feature types and operation signatures.
		theDctproviderPackage.initializePackageContents();
		theCQFilterPackage.initializePackageContents();
		theChartPackage.initializePackageContents();
		theCQOperandconstraintPackage.initializePackageContents();
		theReportPackage.initializePackageContents();
		theCQQueryPackage.initializePackageContents();

		// Returns either the instance the constructor registered or the one that was already in
		// the registry under eNS_URI.
		return theCreatortemplatePackage;
	}


	public EClass getCreatorTemplate() {
		return creatorTemplateEClass;
	}

	public EAttribute getCreatorTemplate_Default() {
		// Index 0 matches the first createEAttribute call on the template metaclass; indices 0 to
		// 3 are attributes and 4 is the element list, so reordering createPackageContents would
		// change what these getters return.
		return (EAttribute)creatorTemplateEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCreatorTemplate_ProviderLocationString() {
		return (EAttribute)creatorTemplateEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCreatorTemplate_CreatorName() {
		return (EAttribute)creatorTemplateEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getCreatorTemplate_TemplateName() {
		return (EAttribute)creatorTemplateEClass.getEStructuralFeatures().get(3);
	}

	public EReference getCreatorTemplate_ElementList() {
		// Index 4 is the single reference, created after the four attributes; if it were moved in
		// createPackageContents, this cast would throw ClassCastException.
		return (EReference)creatorTemplateEClass.getEStructuralFeatures().get(4);
	}

	public EClass getCreatorTemplateAttachmentElement() {
		return creatorTemplateAttachmentElementEClass;
	}

	public EReference getCreatorTemplateAttachmentElement_AttachmentValuePairs() {
		// getEStructuralFeatures lists only locally declared features, so this reference is index
		// 0; the inherited name, value and value list are reached through the element metaclass
		// getters.
		return (EReference)creatorTemplateAttachmentElementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getCreatorTemplateElement() {
		return creatorTemplateElementEClass;
	}

	public EAttribute getCreatorTemplateElement_Name() {
		return (EAttribute)creatorTemplateElementEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCreatorTemplateElement_Value() {
		return (EAttribute)creatorTemplateElementEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCreatorTemplateElement_ValueList() {
		// Index 2, the multi-valued string attribute created third on the element metaclass.
		return (EAttribute)creatorTemplateElementEClass.getEStructuralFeatures().get(2);
	}

	public EClass getCreatorTemplateList() {
		return creatorTemplateListEClass;
	}

	public EReference getCreatorTemplateList_TemplatesList() {
		// Index 0 is the list's only feature, the containment of templates.
		return (EReference)creatorTemplateListEClass.getEStructuralFeatures().get(0);
	}

	public EClass getCreatorTemplateTabPageElement() {
		return creatorTemplateTabPageElementEClass;
	}

	public EAttribute getCreatorTemplateTabPageElement_Name() {
		return (EAttribute)creatorTemplateTabPageElementEClass.getEStructuralFeatures().get(0);
	}

	public EReference getCreatorTemplateTabPageElement_ElementList() {
		// Index 1 follows the name attribute at index 0 in creation order.
		return (EReference)creatorTemplateTabPageElementEClass.getEStructuralFeatures().get(1);
	}

	public EClass getCreatorTemplateTableElement() {
		return creatorTemplateTableElementEClass;
	}

	public EAttribute getCreatorTemplateTableElement_ArtifactTypeName() {
		// The only locally declared feature of the table element metaclass; its name, value and
		// value list come from the element supertype.
		return (EAttribute)creatorTemplateTableElementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getAttachmentValuePair() {
		return attachmentValuePairEClass;
	}

	public EAttribute getAttachmentValuePair_Path() {
		return (EAttribute)attachmentValuePairEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAttachmentValuePair_Description() {
		return (EAttribute)attachmentValuePairEClass.getEStructuralFeatures().get(1);
	}

	public EClass getCloneable() {
		// Returns the metaclass bound to java.lang.Cloneable; it has no structural features of its
		// own.
		return cloneableEClass;
	}

	public EDataType getEList() {
		return eListEDataType;
	}

	public CreatortemplateFactory getCreatortemplateFactory() {
		// The cast holds because the constructor passes CreatortemplateFactory.eINSTANCE as the
		// package's factory.
		return (CreatortemplateFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, unlike the static isInited, so each package object builds its contents
	 * only once.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// The flag is set before anything is built, so every later call returns without adding
		// duplicate classes.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		creatorTemplateEClass = createEClass(CREATOR_TEMPLATE);
		// Creation order fixes the feature indices: default is 0, provider location 1, creator
		// name 2, template name 3 and element list 4, which the getters above rely on.
		createEAttribute(creatorTemplateEClass, CREATOR_TEMPLATE__DEFAULT);
		createEAttribute(creatorTemplateEClass, CREATOR_TEMPLATE__PROVIDER_LOCATION_STRING);
		createEAttribute(creatorTemplateEClass, CREATOR_TEMPLATE__CREATOR_NAME);
		createEAttribute(creatorTemplateEClass, CREATOR_TEMPLATE__TEMPLATE_NAME);
		createEReference(creatorTemplateEClass, CREATOR_TEMPLATE__ELEMENT_LIST);

		// Each create call appends the new metaclass to this package's classifiers and tags it
		// with the given ID constant.
		creatorTemplateAttachmentElementEClass = createEClass(CREATOR_TEMPLATE_ATTACHMENT_ELEMENT);
		createEReference(creatorTemplateAttachmentElementEClass, CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__ATTACHMENT_VALUE_PAIRS);

		// Element features are created as name, value and value list, which gives indices 0, 1 and
		// 2 for its three getters.
		creatorTemplateElementEClass = createEClass(CREATOR_TEMPLATE_ELEMENT);
		createEAttribute(creatorTemplateElementEClass, CREATOR_TEMPLATE_ELEMENT__NAME);
		createEAttribute(creatorTemplateElementEClass, CREATOR_TEMPLATE_ELEMENT__VALUE);
		createEAttribute(creatorTemplateElementEClass, CREATOR_TEMPLATE_ELEMENT__VALUE_LIST);

		creatorTemplateListEClass = createEClass(CREATOR_TEMPLATE_LIST);
		createEReference(creatorTemplateListEClass, CREATOR_TEMPLATE_LIST__TEMPLATES_LIST);

		// Tab page name is created before its element list, so they sit at indices 0 and 1.
		creatorTemplateTabPageElementEClass = createEClass(CREATOR_TEMPLATE_TAB_PAGE_ELEMENT);
		createEAttribute(creatorTemplateTabPageElementEClass, CREATOR_TEMPLATE_TAB_PAGE_ELEMENT__NAME);
		createEReference(creatorTemplateTabPageElementEClass, CREATOR_TEMPLATE_TAB_PAGE_ELEMENT__ELEMENT_LIST);

		creatorTemplateTableElementEClass = createEClass(CREATOR_TEMPLATE_TABLE_ELEMENT);
		createEAttribute(creatorTemplateTableElementEClass, CREATOR_TEMPLATE_TABLE_ELEMENT__ARTIFACT_TYPE_NAME);

		attachmentValuePairEClass = createEClass(ATTACHMENT_VALUE_PAIR);
		createEAttribute(attachmentValuePairEClass, ATTACHMENT_VALUE_PAIR__PATH);
		createEAttribute(attachmentValuePairEClass, ATTACHMENT_VALUE_PAIR__DESCRIPTION);

		// Cloneable gets no features; it exists only to be a supertype.
		cloneableEClass = createEClass(CLONEABLE);

		// Create data types
		eListEDataType = createEDataType(ELIST);
	}

	/**
	 * A separate guard, so initialization runs once per instance however creation was reached.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Must run after createPackageContents: every getter used below reads an EClass field that
		// is null before creation, and would raise a NullPointerException here.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		// The prefix and URI set here are the ones serialized instances use to name this package.
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Add supertypes to classes
		creatorTemplateEClass.getESuperTypes().add(this.getCloneable());
		// Attachment and table elements extend the element metaclass and reach Cloneable through
		// it; the list and the value pair get no supertype.
		creatorTemplateAttachmentElementEClass.getESuperTypes().add(this.getCreatorTemplateElement());
		creatorTemplateElementEClass.getESuperTypes().add(this.getCloneable());
		creatorTemplateTabPageElementEClass.getESuperTypes().add(this.getCloneable());
		creatorTemplateTableElementEClass.getESuperTypes().add(this.getCreatorTemplateElement());

		// Initialize classes and features; add operations and parameters
		initEClass(creatorTemplateEClass, CreatorTemplate.class, "CreatorTemplate", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each attribute is typed from the Ecore package with bounds 0..1, so it holds a single
		// optional value; default is an EBoolean, so it reads false when unset.
		initEAttribute(getCreatorTemplate_Default(), ecorePackage.getEBoolean(), "default", null, 0, 1, CreatorTemplate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCreatorTemplate_ProviderLocationString(), ecorePackage.getEString(), "providerLocationString", null, 0, 1, CreatorTemplate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCreatorTemplate_CreatorName(), ecorePackage.getEString(), "creatorName", null, 0, 1, CreatorTemplate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCreatorTemplate_TemplateName(), ecorePackage.getEString(), "templateName", null, 0, 1, CreatorTemplate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 means unbounded. IS_COMPOSITE makes this a containment, so adding an
		// element here removes it from any earlier container, and !IS_RESOLVE_PROXIES skips proxy
		// resolution on access.
		initEReference(getCreatorTemplate_ElementList(), this.getCreatorTemplateElement(), null, "elementList", null, 0, -1, CreatorTemplate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Declares an equals operation that takes any Java object and returns a boolean;
		// addEParameter appends parameters to op in call order, and op is reassigned for each
		// later operation.
		EOperation op = addEOperation(creatorTemplateEClass, ecorePackage.getEBoolean(), "equals"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEJavaObject(), "obj"); //$NON-NLS-1$

		initEClass(creatorTemplateAttachmentElementEClass, CreatorTemplateAttachmentElement.class, "CreatorTemplateAttachmentElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Attachment value pairs are contained, unbounded and ordered, in the same way as the
		// template's element list.
		initEReference(getCreatorTemplateAttachmentElement_AttachmentValuePairs(), this.getAttachmentValuePair(), null, "attachmentValuePairs", null, 0, -1, CreatorTemplateAttachmentElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(creatorTemplateElementEClass, CreatorTemplateElement.class, "CreatorTemplateElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCreatorTemplateElement_Name(), ecorePackage.getEString(), "name", null, 0, 1, CreatorTemplateElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCreatorTemplateElement_Value(), ecorePackage.getEString(), "value", null, 0, 1, CreatorTemplateElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 makes value list a multi-valued string attribute, unlike the
		// single-valued value above; IS_UNIQUE keeps duplicate strings out of it.
		initEAttribute(getCreatorTemplateElement_ValueList(), ecorePackage.getEString(), "valueList", null, 0, -1, CreatorTemplateElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(creatorTemplateListEClass, CreatorTemplateList.class, "CreatorTemplateList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Templates are contained by the list, so a template belongs to one list at a time.
		initEReference(getCreatorTemplateList_TemplatesList(), this.getCreatorTemplate(), null, "templatesList", null, 0, -1, CreatorTemplateList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Both query operations return the EList data type rather than a typed many-valued result;
		// the second one narrows the lookup by creator name as well.
		op =addEOperation(creatorTemplateListEClass, this.getEList(), "getCreatorTemplateListForProviderLocation");
		addEParameter(op, ecorePackage.getEString(), "providerLocationString");
		op =addEOperation(creatorTemplateListEClass, this.getEList(), "getCreatorTemplateListForCreator");
		addEParameter(op, ecorePackage.getEString(), "providerLocationString");
		addEParameter(op, ecorePackage.getEString(), "creatorName");
	    op =addEOperation(creatorTemplateListEClass, this.getCreatorTemplate(), "getTemplate");
		addEParameter(op, ecorePackage.getEString(), "providerLocationString"); 
		addEParameter(op, ecorePackage.getEString(), "creatorName"); 
		addEParameter(op, ecorePackage.getEString(), "templateName");
        // Takes a template and a boolean overwrite flag and returns a template.
        op =addEOperation(creatorTemplateListEClass, this.getCreatorTemplate(), "addCreatorTemplate");
		addEParameter(op, this.getCreatorTemplate(), "template");
		addEParameter(op, ecorePackage.getEBoolean(), "overwrite");
        // A null return type declares a void operation; deleteCreatorTemplate is declared twice,
        // once taking a template and once taking the three name strings.
        op =addEOperation(creatorTemplateListEClass, null, "deleteCreatorTemplate");
		addEParameter(op, this.getCreatorTemplate(), "template");
		op =addEOperation(creatorTemplateListEClass, null, "deleteCreatorTemplate");
		addEParameter(op, ecorePackage.getEString(), "providerLocationString");
		addEParameter(op, ecorePackage.getEString(), "creatorName");
		addEParameter(op, ecorePackage.getEString(), "templateName");
		op =addEOperation(creatorTemplateListEClass, ecorePackage.getEBoolean(), "duplicateNameExists");
		addEParameter(op, ecorePackage.getEString(), "providerLocationString");
		addEParameter(op, ecorePackage.getEString(), "creatorName");
		addEParameter(op, ecorePackage.getEString(), "newName");
		// getDefaultTemplate is keyed by provider location and creator only, while
		// setAsDefaultTemplate below also takes a template name; both return a template.
		op =addEOperation(creatorTemplateListEClass, this.getCreatorTemplate(), "getDefaultTemplate");
		addEParameter(op, ecorePackage.getEString(), "providerLocationString");
		addEParameter(op, ecorePackage.getEString(), "creatorName");
		op =addEOperation(creatorTemplateListEClass, this.getCreatorTemplate(), "setAsDefaultTemplate");
		addEParameter(op, ecorePackage.getEString(), "providerLocationString");
		addEParameter(op, ecorePackage.getEString(), "creatorName");
		addEParameter(op, ecorePackage.getEString(), "templateName");

		initEClass(creatorTemplateTabPageElementEClass, CreatorTemplateTabPageElement.class, "CreatorTemplateTabPageElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCreatorTemplateTabPageElement_Name(), ecorePackage.getEString(), "name", null, 0, 1, CreatorTemplateTabPageElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Tab pages contain their own list typed with the element metaclass, so attachment and
		// table elements fit in it through their supertype.
		initEReference(getCreatorTemplateTabPageElement_ElementList(), this.getCreatorTemplateElement(), null, "elementList", null, 0, -1, CreatorTemplateTabPageElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

	    // Both tab page operations look up an element by name; one returns the element and the
	    // other a boolean.
	    op =addEOperation(creatorTemplateTabPageElementEClass, this.getCreatorTemplateElement(), "getElement");
		addEParameter(op, ecorePackage.getEString(), "elementName"); 
		op =addEOperation(creatorTemplateTabPageElementEClass, ecorePackage.getEBoolean(), "duplicateElementExists");
		addEParameter(op, ecorePackage.getEString(), "elementName");

		initEClass(creatorTemplateTableElementEClass, CreatorTemplateTableElement.class, "CreatorTemplateTableElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCreatorTemplateTableElement_ArtifactTypeName(), ecorePackage.getEString(), "artifactTypeName", null, 0, 1, CreatorTemplateTableElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(attachmentValuePairEClass, AttachmentValuePair.class, "AttachmentValuePair", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAttachmentValuePair_Path(), ecorePackage.getEString(), "path", null, 0, 1, AttachmentValuePair.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttachmentValuePair_Description(), ecorePackage.getEString(), "description", null, 0, 1, AttachmentValuePair.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Cloneable is the only class marked abstract and interface here, and
		// !IS_GENERATED_INSTANCE_CLASS binds it to the platform type java.lang.Cloneable rather
		// than to a model interface.
		initEClass(cloneableEClass, Cloneable.class, "Cloneable", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

		// Initialize data types
		initEDataType(eListEDataType, EList.class, "EList", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource(eNS_URI);
	}

} //CreatortemplatePackageImpl
