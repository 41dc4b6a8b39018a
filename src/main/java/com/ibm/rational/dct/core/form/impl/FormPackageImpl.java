/*
 * Builds the Ecore metamodel for forms, pages, tab folders, tab pages, form events and form
 * builders, plus a font-preference enum and an AdapterFactory data type, and publishes it as one
 * registered package. init() gets or creates the package, then runs two phases across it and six
 * interdependent packages: every createPackageContents() runs before any
 * initializePackageContents(), so references into another package find objects that already exist.
 * The feature accessors read features by position in each class's own feature list, so they work
 * only after the create phase and depend on its creation order. Each phase is guarded by a flag,
 * so repeated calls do nothing.
 */
package com.ibm.rational.dct.core.form.impl;

import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.dct.artifact.dct.impl.DctPackageImpl;
import com.ibm.rational.dct.core.form.FontPreference;
import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.FormBuilder;
import com.ibm.rational.dct.core.form.FormEvent;
import com.ibm.rational.dct.core.form.FormFactory;
import com.ibm.rational.dct.core.form.FormPackage;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.form.TabFolder;
import com.ibm.rational.dct.core.form.TabForm;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.formfield.impl.FormfieldPackageImpl;
import com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatortemplatePackageImpl;
import com.ibm.rational.dct.core.internal.settings.impl.SettingsPackageImpl;
import com.ibm.rational.dct.core.widget.impl.WidgetPackageImpl;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.edit.provider.INotifyChangedListener;

/**
 * An implementation of the model <b>Package</b>.
 */
public class FormPackageImpl extends EPackageImpl implements FormPackage {
	/**
	 * Like the other classifier fields below, this stays null until createPackageContents() runs;
	 * before that getForm() returns null and the getForm_* accessors throw NullPointerException
	 * when they dereference it.
	 */
	private EClass formEClass = null;

	private EClass formBuilderEClass = null;

	private EClass formEventEClass = null;

	private EClass pageEClass = null;

	private EClass tabFolderEClass = null;

	private EClass tabFormEClass = null;

	private EClass tabPageEClass = null;

	/**
	 * Model of the EMF.Edit INotifyChangedListener interface; initializePackageContents() makes it
	 * Form's supertype.
	 */
	private EClass iNotifyChangedListenerEClass = null;

	private EEnum fontPreferenceEEnum = null;

	/**
	 * Type of Form's adapterFactory attribute, bound to AdapterFactory during initialization and
	 * marked serializable and not generated.
	 */
	private EDataType adapterFactoryEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
	 * package package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private FormPackageImpl() {
		// This URI must equal the one init() looks up and initializePackageContents() sets as
		// nsURI, because init() finds the package in the registry only under that key.
		super("http:///com/ibm/rational/dct/core/form.ecore", FormFactory.eINSTANCE);
	}

	/**
	 * Static and never reset, so init() does its setup at most once per class loader.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends. Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else. This method drives
	 * initialization for interdependent packages directly, in parallel
	 * with this package, itself.
	 * <p>Of this package and its interdependencies, all packages which
	 * have not yet been registered by their URI values are first
	 * created and registered. The packages are then initialized in two
	 * steps: meta-model objects for all of the packages are created
	 * before any are initialized, since one package's meta-model objects
	 * may refer to those of another.
	 * @see #isInited
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static FormPackage init() {
		// Later calls skip all setup and return whatever the registry holds for the URI, cast to
		// FormPackage.
		if (isInited) { return (FormPackage) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/form.ecore"); }

		// Obtain or create and register package
		FormPackageImpl theFormPackage = (FormPackageImpl) (EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/core/form.ecore") instanceof FormPackageImpl ? EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/core/form.ecore") : new FormPackageImpl());

		// Set before the dependent init() calls below: if one of them calls FormPackageImpl.init()
		// back, that call takes the early return and receives this instance, which the constructor
		// registered, even though its contents are not created yet.
		isInited = true;

		// Obtain or create and register interdependencies
		QueryPackageImpl.init();
		// Like QueryPackageImpl.init() above, these run for registration only; their results are
		// discarded and their packages are not driven through the two phases below.
		FilterPackageImpl.init();
		OperandconstraintPackageImpl.init();
		// Each interdependent package is taken from the registry when an instance of its impl
		// class is already there, otherwise from its eINSTANCE; either way it then takes part in
		// both phases below.
		SettingsPackageImpl theSettingsPackage = (SettingsPackageImpl) (EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/core/internal/settings.ecore") instanceof SettingsPackageImpl ? EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/core/internal/settings.ecore") : SettingsPackageImpl.eINSTANCE);
		CreatortemplatePackageImpl theCreatortemplatePackage = (CreatortemplatePackageImpl) (EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/creatortemplate.ecore") instanceof CreatortemplatePackageImpl ? EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/creatortemplate.ecore") : CreatortemplatePackageImpl.eINSTANCE);
		FormfieldPackageImpl theFormfieldPackage = (FormfieldPackageImpl) (EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/core/formfield.ecore") instanceof FormfieldPackageImpl ? EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/core/formfield.ecore") : FormfieldPackageImpl.eINSTANCE);
		WidgetPackageImpl theWidgetPackage = (WidgetPackageImpl) (EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/core/widget.ecore") instanceof WidgetPackageImpl ? EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/core/widget.ecore") : WidgetPackageImpl.eINSTANCE);
		CorePackageImpl theCorePackage = (CorePackageImpl) (EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore") instanceof CorePackageImpl ? EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore") : CorePackageImpl.eINSTANCE);
		DctPackageImpl theDctPackage = (DctPackageImpl) (EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/artifact/dct.ecore") instanceof DctPackageImpl ? EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/artifact/dct.ecore") : DctPackageImpl.eINSTANCE);

		// Create package meta-data objects
		theFormPackage.createPackageContents();
		theSettingsPackage.createPackageContents();
		theCreatortemplatePackage.createPackageContents();
		theFormfieldPackage.createPackageContents();
		theWidgetPackage.createPackageContents();
		theCorePackage.createPackageContents();
		// Every create phase finishes before any initialize phase begins; for example, Form's
		// action reference is typed by theCorePackage.getAction() during initialization, and that
		// call needs the Core package's classes to exist already.
		theDctPackage.createPackageContents();

		// Initialize created meta-data
		theFormPackage.initializePackageContents();
		theSettingsPackage.initializePackageContents();
		theCreatortemplatePackage.initializePackageContents();
		theFormfieldPackage.initializePackageContents();
		theWidgetPackage.initializePackageContents();
		theCorePackage.initializePackageContents();
		theDctPackage.initializePackageContents();

		// The constructor registered this object, so later init() calls return this same instance.
		return theFormPackage;
	}

	/**
	 * Also used inside initializePackageContents() as a type, e.g. as TabForm's supertype and as
	 * the type of FormEvent.form.
	 */
	public EClass getForm() {
		return formEClass;
	}

	public EAttribute getForm_AdapterFactory() {
		// Position 0 because FORM__ADAPTER_FACTORY is the first feature created on formEClass; the
		// cast would throw ClassCastException if that slot held a reference.
		return (EAttribute) formEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getForm_Control() {
		return (EAttribute) formEClass.getEStructuralFeatures().get(1);
	}

	public EReference getForm_Action() {
		// Cast to EReference because action is created with createEReference; Core's Action class
		// types it.
		return (EReference) formEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getForm_NotificationEnabled() {
		return (EAttribute) formEClass.getEStructuralFeatures().get(3);
	}

	public EReference getForm_FormBuilder() {
		return (EReference) formEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getForm_Valid() {
		return (EAttribute) formEClass.getEStructuralFeatures().get(5);
	}

	public EReference getForm_Artifact() {
		return (EReference) formEClass.getEStructuralFeatures().get(6);
	}

	public EReference getForm_ParameterList() {
		return (EReference) formEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getForm_Editable() {
		return (EAttribute) formEClass.getEStructuralFeatures().get(8);
	}

	public EReference getForm_FormNotebook() {
		return (EReference) formEClass.getEStructuralFeatures().get(9);
	}

	public EReference getForm_Page() {
		return (EReference) formEClass.getEStructuralFeatures().get(10);
	}

	public EReference getForm_ModifiedParms() {
		return (EReference) formEClass.getEStructuralFeatures().get(11);
	}

	public EReference getForm_FontScheme() {
		return (EReference) formEClass.getEStructuralFeatures().get(12);
	}

	public EReference getForm_ActionResult() {
		return (EReference) formEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getForm_Dirty() {
		return (EAttribute) formEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * A many-valued string attribute (upper bound -1), unlike the single-valued boolean attributes
	 * at positions 3, 5, 8 and 14.
	 */
	public EAttribute getForm_InvalidFields() {
		return (EAttribute) formEClass.getEStructuralFeatures().get(15);
	}

	public EClass getFormBuilder() {
		return formBuilderEClass;
	}

	public EClass getFormEvent() {
		return formEventEClass;
	}

	public EReference getFormEvent_Form() {
		// FormEvent has two own features, form at 0 and id at 1, matching their creation order.
		return (EReference) formEventEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFormEvent_Id() {
		return (EAttribute) formEventEClass.getEStructuralFeatures().get(1);
	}

	public EClass getPage() {
		return pageEClass;
	}

	public EReference getPage_Widgets() {
		// widgets is many-valued and typed by the Widget package's ActionGuiWidget class.
		return (EReference) pageEClass.getEStructuralFeatures().get(0);
	}

	public EReference getPage_ParameterList() {
		return (EReference) pageEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPage_Control() {
		return (EAttribute) pageEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPage_Drawn() {
		return (EAttribute) pageEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPage_Required() {
		return (EAttribute) pageEClass.getEStructuralFeatures().get(4);
	}

	public EReference getPage_Form() {
		// Page.form and Form.page are both declared with no opposite, so the metamodel does not
		// keep the two in step.
		return (EReference) pageEClass.getEStructuralFeatures().get(5);
	}

	public EReference getPage_NotebookPage() {
		return (EReference) pageEClass.getEStructuralFeatures().get(6);
	}

	public EClass getTabFolder() {
		return tabFolderEClass;
	}

	public EReference getTabFolder_TabPages() {
		// tabPages is a many-valued list typed by TabPage.
		return (EReference) tabFolderEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTabFolder_Control() {
		return (EAttribute) tabFolderEClass.getEStructuralFeatures().get(1);
	}

	public EReference getTabFolder_Form() {
		return (EReference) tabFolderEClass.getEStructuralFeatures().get(2);
	}

	public EClass getTabForm() {
		return tabFormEClass;
	}

	public EReference getTabForm_TabFolder() {
		// getEStructuralFeatures() lists only the features declared on TabForm itself, not the
		// ones inherited from Form, so index 0 is correct here.
		return (EReference) tabFormEClass.getEStructuralFeatures().get(0);
	}

	public EClass getTabPage() {
		return tabPageEClass;
	}

	public EReference getTabPage_TabFolder() {
		return (EReference) tabPageEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Used in initializePackageContents() as Form's supertype.
	 */
	public EClass getINotifyChangedListener() {
		return iNotifyChangedListenerEClass;
	}

	public EEnum getFontPreference() {
		return fontPreferenceEEnum;
	}

	public EDataType getAdapterFactory() {
		return adapterFactoryEDataType;
	}

	public FormFactory getFormFactory() {
		// Returns the factory passed to the constructor (FormFactory.eINSTANCE), cast back to
		// FormFactory, unless it has since been replaced on the package.
		return (FormFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance flag; init() stops a second instance from building contents by reusing the
	 * registered one.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Without this guard, a second call would create fresh EClass objects and overwrite the
		// fields, so anything holding the first ones would disagree with the getters.
		if (isCreated) { return; }
		isCreated = true;

		// Create classes and their features
		formEClass = createEClass(FORM);
		// These are the feature IDs within formEClass and must match the order and kind that the
		// getters read, for example FORM__VALID at index 5 being the boolean "valid" attribute.
		createEAttribute(formEClass, FORM__ADAPTER_FACTORY);
		createEAttribute(formEClass, FORM__CONTROL);
		createEReference(formEClass, FORM__ACTION);
		createEAttribute(formEClass, FORM__NOTIFICATION_ENABLED);
		createEReference(formEClass, FORM__FORM_BUILDER);
		createEAttribute(formEClass, FORM__VALID);
		createEReference(formEClass, FORM__ARTIFACT);
		createEReference(formEClass, FORM__PARAMETER_LIST);
		createEAttribute(formEClass, FORM__EDITABLE);
		createEReference(formEClass, FORM__FORM_NOTEBOOK);
		createEReference(formEClass, FORM__PAGE);
		createEReference(formEClass, FORM__MODIFIED_PARMS);
		createEReference(formEClass, FORM__FONT_SCHEME);
		createEReference(formEClass, FORM__ACTION_RESULT);
		createEAttribute(formEClass, FORM__DIRTY);
		createEAttribute(formEClass, FORM__INVALID_FIELDS);

		// The class IDs, then the enum and the data type, form one sequence across the package's
		// classifiers and have to stay contiguous.
		formBuilderEClass = createEClass(FORM_BUILDER);

		formEventEClass = createEClass(FORM_EVENT);
		createEReference(formEventEClass, FORM_EVENT__FORM);
		createEAttribute(formEventEClass, FORM_EVENT__ID);

		// The Page accessors read this order back: widgets at 0 through notebookPage at 6.
		pageEClass = createEClass(PAGE);
		createEReference(pageEClass, PAGE__WIDGETS);
		createEReference(pageEClass, PAGE__PARAMETER_LIST);
		createEAttribute(pageEClass, PAGE__CONTROL);
		createEAttribute(pageEClass, PAGE__DRAWN);
		createEAttribute(pageEClass, PAGE__REQUIRED);
		createEReference(pageEClass, PAGE__FORM);
		createEReference(pageEClass, PAGE__NOTEBOOK_PAGE);

		// TabFolder's three features, tabPages, control and form, are read at positions 0 to 2.
		tabFolderEClass = createEClass(TAB_FOLDER);
		createEReference(tabFolderEClass, TAB_FOLDER__TAB_PAGES);
		createEAttribute(tabFolderEClass, TAB_FOLDER__CONTROL);
		createEReference(tabFolderEClass, TAB_FOLDER__FORM);

		// Feature ids continue after the inherited Form features
		tabFormEClass = createEClass(TAB_FORM);
		// TAB_FORM__TAB_FOLDER is TabForm's only own feature; the getter still reads it at local
		// index 0.
		createEReference(tabFormEClass, TAB_FORM__TAB_FOLDER);

		// Feature ids continue after the inherited Page features
		tabPageEClass = createEClass(TAB_PAGE);
		// TAB_PAGE__TAB_FOLDER is TabPage's only own feature; its getter reads local index 0.
		createEReference(tabPageEClass, TAB_PAGE__TAB_FOLDER);

		// Created with no features; its meaning comes from the interface class bound to it in
		// initializePackageContents().
		iNotifyChangedListenerEClass = createEClass(INOTIFY_CHANGED_LISTENER);

		// Create enums
		fontPreferenceEEnum = createEEnum(FONT_PREFERENCE);

		// Create data types
		adapterFactoryEDataType = createEDataType(ADAPTER_FACTORY);
	}

	/**
	 * Same one-shot pattern as isCreated, applied to the second phase.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.
	 * This method is guarded to have no affect on any invocation but its
	 * first.
	 */
	public void initializePackageContents() {
		// init() calls this on every interdependent package, and without the guard a repeat would
		// add each operation and parameter a second time.
		if (isInitialized) { return; }
		isInitialized = true;

		// Initialize package
		setName("form");
		setNsPrefix("com.ibm.rational.dct.core.form");
		// Same URI as the constructor's; createResource() at the end of this method uses it too.
		setNsURI("http:///com/ibm/rational/dct/core/form.ecore");

		// Obtain other dependent packages
		CorePackageImpl theCorePackage = (CorePackageImpl) EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore");
		// Plain registry lookups with no fallback: init() must have registered these packages
		// first, otherwise the casts yield null and later calls such as theCorePackage.getAction()
		// throw NullPointerException.
		FormfieldPackageImpl theFormfieldPackage = (FormfieldPackageImpl) EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/core/formfield.ecore");
		WidgetPackageImpl theWidgetPackage = (WidgetPackageImpl) EPackage.Registry.INSTANCE
			.getEPackage("http:///com/ibm/rational/dct/core/widget.ecore");

		// Add supertypes to classes
		formEClass.getESuperTypes().add(this.getINotifyChangedListener());
		// TabForm inherits Form's features and operations, and TabPage inherits Page's, so each of
		// their own feature lists holds only tabFolder.
		tabFormEClass.getESuperTypes().add(this.getForm());
		tabPageEClass.getESuperTypes().add(this.getPage());

		// Initialize classes and features; add operations and parameters
		initEClass(formEClass, Form.class, "Form", true, false, true);
		// The eight flags after Form.class mean: not transient, not volatile, changeable, not
		// unsettable, not an ID, unique, not derived, ordered; every attribute in this method uses
		// the same pattern.
		initEAttribute(getForm_AdapterFactory(), this.getAdapterFactory(), "adapterFactory", null, 0, 1,
			Form.class, false, false, true, false, false, true, false, true);
		// control is typed EJavaObject, so any Java object fits; Page and TabFolder declare their
		// control attributes the same way.
		initEAttribute(getForm_Control(), ecorePackage.getEJavaObject(), "control", null, 0, 1, Form.class,
			false, false, true, false, false, true, false, true);
		// Reference flags: not transient, not volatile, changeable, not containment, resolves
		// proxies, not unsettable, unique, not derived, ordered. Every reference in this package
		// uses this pattern with no opposite, so Form never becomes the container of its action,
		// artifact or page.
		initEReference(getForm_Action(), theCorePackage.getAction(), null, "action", null, 0, 1, Form.class, false,
			false, true, false, true, false, true, false, true);
		initEAttribute(getForm_NotificationEnabled(), ecorePackage.getEBoolean(), "notificationEnabled", null, 0, 1,
			Form.class, false, false, true, false, false, true, false, true);
		initEReference(getForm_FormBuilder(), this.getFormBuilder(), null, "formBuilder", null, 0, 1, Form.class,
			false, false, true, false, true, false, true, false,
			true);
		initEAttribute(getForm_Valid(), ecorePackage.getEBoolean(), "valid", null, 0, 1, Form.class, false,
			false, true, false, false, true, false, true);
		initEReference(getForm_Artifact(), theCorePackage.getArtifact(), null, "artifact", null, 0, 1, Form.class,
			false, false, true, false, true, false, true, false,
			true);
		initEReference(getForm_ParameterList(), theCorePackage.getParameterList(), null, "parameterList", null, 0, 1,
			Form.class, false, false, true, false, true, false, true,
			false, true);
		initEAttribute(getForm_Editable(), ecorePackage.getEBoolean(), "editable", null, 0, 1, Form.class, false,
			false, true, false, false, true, false, true);
		initEReference(getForm_FormNotebook(), theFormfieldPackage.getFormNotebook(), null, "formNotebook", null, 0, 1,
			Form.class, false, false, true, false, true, false, true,
			false, true);
		initEReference(getForm_Page(), this.getPage(), null, "page", null, 0, 1, Form.class, false, false,
			true, false, true, false, true, false, true);
		// Upper bound -1 makes modifiedParms an unbounded list of Core Parameter objects.
		initEReference(getForm_ModifiedParms(), theCorePackage.getParameter(), null, "modifiedParms", null, 0, -1,
			Form.class, false, false, true, false, true, false, true,
			false, true);
		initEReference(getForm_FontScheme(), theFormfieldPackage.getFontScheme(), null, "fontScheme", null, 0, 1,
			Form.class, false, false, true, false, true, false, true,
			false, true);
		initEReference(getForm_ActionResult(), theCorePackage.getActionResult(), null, "actionResult", null, 0, 1,
			Form.class, false, false, true, false, true, false, true,
			false, true);
		initEAttribute(getForm_Dirty(), ecorePackage.getEBoolean(), "dirty", null, 0, 1, Form.class, false,
			false, true, false, false, true, false, true);
		initEAttribute(getForm_InvalidFields(), ecorePackage.getEString(), "invalidFields", null, 0, -1, Form.class,
			false, false, true, false, false, true, false, true);

		// These operations are declared on the metamodel only; a null type, as for revert and
		// dispose, means void.
		addEOperation(formEClass, ecorePackage.getEBoolean(), "canShow");

		addEOperation(formEClass, null, "revert");

		addEOperation(formEClass, theCorePackage.getActionResult(), "doAction");

		addEOperation(formEClass, null, "dispose");

		// op is reused, so the parameters attach in order to the operation just added, giving
		// edit(action, pList).
		EOperation op = addEOperation(formEClass, null, "edit");
		addEParameter(op, theCorePackage.getAction(), "action");
		addEParameter(op, theCorePackage.getParameterList(), "pList");

		addEOperation(formEClass, null, "update");

		op = addEOperation(formEClass, null, "handleError");
		addEParameter(op, ecorePackage.getEString(), "message");

		// FormBuilder is neither abstract nor an interface and has no features in this model.
		initEClass(formBuilderEClass, FormBuilder.class, "FormBuilder", false, false,
			true);

		initEClass(formEventEClass, FormEvent.class, "FormEvent", false, false, true);
		initEReference(getFormEvent_Form(), this.getForm(), null, "form", null, 0, 1, FormEvent.class, false,
			false, true, false, true, false, true, false, true);
		initEAttribute(getFormEvent_Id(), ecorePackage.getEInt(), "id", null, 0, 1, FormEvent.class, false,
			false, true, false, false, true, false, true);

		// Page is declared abstract, as are Form, TabFolder, TabForm and TabPage; FormBuilder and
		// FormEvent are not.
		initEClass(pageEClass, Page.class, "Page", true, false, true);

		initEReference(getPage_Widgets(), theWidgetPackage.getActionGuiWidget(), null, "widgets", null, 0, -1,
			Page.class, false, false, true, false, true, false, true,
			false, true);
		initEReference(getPage_ParameterList(), theCorePackage.getParameter(), null, "parameterList", null, 0, -1,
			Page.class, false, false, true, false, true, false, true,
			false, true);
		initEAttribute(getPage_Control(), ecorePackage.getEJavaObject(), "control", null, 0, 1, Page.class, false,
			false, true, false, false, true, false, true);
		initEAttribute(getPage_Drawn(), ecorePackage.getEBoolean(), "drawn", null, 0, 1, Page.class, false,
			false, true, false, false, true, false, true);
		initEAttribute(getPage_Required(), ecorePackage.getEBoolean(), "required", null, 0, 1, Page.class, false,
			false, true, false, false, true, false, true);
		initEReference(getPage_Form(), this.getForm(), null, "form", null, 0, 1, Page.class, false, false,
			true, false, true, false, true, false, true);
		initEReference(getPage_NotebookPage(), theFormfieldPackage.getFormPage(), null, "notebookPage", null, 0, 1,
			Page.class, false, false, true, false, true, false, true,
			false, true);

		addEOperation(pageEClass, null, "dispose");

		addEOperation(pageEClass, null, "update");

		// Page.edit takes a boolean while Form.edit takes an action and a parameter list; these
		// are separate operations that share a name.
		op = addEOperation(pageEClass, null, "edit");
		addEParameter(op, ecorePackage.getEBoolean(), "editable");

		op = addEOperation(pageEClass, null, "applyFont");
		addEParameter(op, theFormfieldPackage.getFontScheme(), "newFont");

		initEClass(tabFolderEClass, TabFolder.class, "TabFolder", true, false, true);
		initEReference(getTabFolder_TabPages(), this.getTabPage(), null, "tabPages", null, 0, -1, TabFolder.class,
			false, false, true, false, true, false, true, false,
			true);
		initEAttribute(getTabFolder_Control(), ecorePackage.getEJavaObject(), "control", null, 0, 1, TabFolder.class,
			false, false, true, false, false, true, false, true);
		initEReference(getTabFolder_Form(), this.getForm(), null, "form", null, 0, 1, TabFolder.class, false,
			false, true, false, true, false, true, false, true);

		addEOperation(tabFolderEClass, null, "update");

		op = addEOperation(tabFolderEClass, null, "edit");
		addEParameter(op, ecorePackage.getEBoolean(), "editable");

		addEOperation(tabFolderEClass, null, "dispose");

		// Declares getTabPage(int index) returning TabPage; TabForm's getPage(int index) below has
		// the same shape.
		op = addEOperation(tabFolderEClass, this.getTabPage(), "getTabPage");
		addEParameter(op, ecorePackage.getEInt(), "index");

		initEClass(tabFormEClass, TabForm.class, "TabForm", true, false, true);
		initEReference(getTabForm_TabFolder(), this.getTabFolder(), null, "tabFolder", null, 0, 1, TabForm.class,
			false, false, true, false, true, false, true, false,
			true);

		op = addEOperation(tabFormEClass, this.getTabPage(), "getPage");
		addEParameter(op, ecorePackage.getEInt(), "index");

		initEClass(tabPageEClass, TabPage.class, "TabPage", true, false, true);
		initEReference(getTabPage_TabFolder(), this.getTabFolder(), null, "tabFolder", null, 0, 1, TabPage.class,
			false, false, true, false, true, false, true, false,
			true);

		// markTabRequired(boolean required) is TabPage's only own operation.
		op = addEOperation(tabPageEClass, null, "markTabRequired");
		addEParameter(op, ecorePackage.getEBoolean(), "required");

		// Abstract, an interface and not generated: the model describes the existing EMF.Edit
		// interface without generating a class for it.
		initEClass(iNotifyChangedListenerEClass, INotifyChangedListener.class, "INotifyChangedListener", true,
			true, false);

		// Initialize enums and add enum literals
		initEEnum(fontPreferenceEEnum, FontPreference.class, "FontPreference");
		// Literals are added in this order, so DEFAULT_FONT_LITERAL comes before
		// USER_DEFINED_FONT_LITERAL in the enum's literal list.
		addEEnumLiteral(fontPreferenceEEnum, FontPreference.DEFAULT_FONT_LITERAL);
		addEEnumLiteral(fontPreferenceEEnum, FontPreference.USER_DEFINED_FONT_LITERAL);

		// Initialize data types
		initEDataType(adapterFactoryEDataType, AdapterFactory.class, "AdapterFactory", true, false);

		// Create resource
		createResource("http:///com/ibm/rational/dct/core/form.ecore");
	}

} //FormPackageImpl
