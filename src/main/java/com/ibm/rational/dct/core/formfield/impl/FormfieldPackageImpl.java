/*
 * Builds and holds the Ecore metadata for a model of classes such as Button, TextField, FormField,
 * FormPage, FormNotebook, FormData and Rectangle, plus one enum and two data types that wrap Java
 * classes. The static init method gets or creates the single registered instance and marks it
 * inited. It then drives this package and six interdependent ones through two phases: every
 * createPackageContents runs before any initializePackageContents, because the second phase links
 * classifiers across packages. createPackageContents makes empty classes and features in a fixed
 * order, and initializePackageContents fills in supertypes, types, bounds, operations and enum
 * literals. The feature getters read features back by their position in that creation order, and
 * per-instance flags let each phase run only once.
 */
package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.dct.artifact.dct.impl.DctPackageImpl;
import com.ibm.rational.dct.core.form.impl.FormPackageImpl;
import com.ibm.rational.dct.core.formfield.AttachmentControl;
import com.ibm.rational.dct.core.formfield.Button;
import com.ibm.rational.dct.core.formfield.Caption;
import com.ibm.rational.dct.core.formfield.CheckBox;
import com.ibm.rational.dct.core.formfield.DuplicateBase;
import com.ibm.rational.dct.core.formfield.DuplicateDependent;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.formfield.FormfieldFactory;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;
import com.ibm.rational.dct.core.formfield.Group;
import com.ibm.rational.dct.core.formfield.History;
import com.ibm.rational.dct.core.formfield.ListBox;
import com.ibm.rational.dct.core.formfield.ListControl;
import com.ibm.rational.dct.core.formfield.RadioButton;
import com.ibm.rational.dct.core.formfield.Rectangle;
import com.ibm.rational.dct.core.formfield.TableColumn;
import com.ibm.rational.dct.core.formfield.TextField;
import com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatortemplatePackageImpl;
import com.ibm.rational.dct.core.internal.settings.impl.SettingsPackageImpl;
import com.ibm.rational.dct.core.widget.impl.WidgetPackageImpl;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;

import java.text.FieldPosition;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class FormfieldPackageImpl extends EPackageImpl implements FormfieldPackage {
	/**
	 * Each classifier field stays null until createPackageContents assigns it, and its getter
	 * returns the field as is, so a getter called before that phase returns null.
	 */
	private EClass attachmentControlEClass = null;

	private EClass buttonEClass = null;

	private EClass captionEClass = null;

	private EClass checkBoxEClass = null;

	private EClass duplicateBaseEClass = null;

	private EClass duplicateDependentEClass = null;

	private EClass fontSchemeEClass = null;

	private EClass formFieldEClass = null;

	private EClass formNotebookEClass = null;

	private EClass formPageEClass = null;

	private EClass groupEClass = null;

	private EClass historyEClass = null;

	private EClass listControlEClass = null;

	private EClass radioButtonEClass = null;

	private EClass rectangleEClass = null;

	private EClass tableColumnEClass = null;

	private EClass textFieldEClass = null;

	/**
	 * Holds the classifier for Cloneable, which has no features of its own and serves as a
	 * supertype for FormField, FormNotebook, FormPage, Rectangle and FormData.
	 */
	private EClass cloneableEClass = null;

	private EClass listBoxEClass = null;

	private EClass formDataEClass = null;

	/**
	 * The enum classifier gets its literals only in initializePackageContents, so before that
	 * phase it exists but lists none.
	 */
	private EEnum formFieldUITypeEEnum = null;

	/**
	 * Both data-type fields wrap plain Java classes, EMap and java.text.FieldPosition, rather than
	 * classes built from this model.
	 */
	private EDataType eMapEDataType = null;

	private EDataType fieldPositionEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private FormfieldPackageImpl() {
		// The URI passed here must match the one used in init's registry lookups, in setNsURI and
		// in createResource; if they differ, init cannot find this instance again under the URI it
		// registered.
		super("http:///com/ibm/rational/dct/core/formfield.ecore", FormfieldFactory.eINSTANCE);
	}

	/**
	 * This variable holds onto the initialization state for this package.
	 */
	private static boolean isInited = false;

	/**
	 * Creates and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.
	 * @return the package for the model.
	 */
	public static FormfieldPackage init() {
		// After the first call, init skips everything and returns whatever the registry maps to
		// the package URI. Because the flag is set before the two phases run, a call that
		// re-enters from one of the dependency inits below receives this package before its
		// classifiers exist.
		if (isInited) return (FormfieldPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/formfield.ecore");

		// Create or obtain and register interdependencies
		FormfieldPackageImpl theFormfieldPackage = (FormfieldPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/formfield.ecore") instanceof FormfieldPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/formfield.ecore") : new FormfieldPackageImpl());

		// The flag is set before the dependency inits and before either phase. A re-entrant init
		// therefore returns at the check above instead of building a second instance or looping.
		// This flag is static, while isCreated and isInitialized belong to the instance.
		isInited = true;

		// Initialize simple dependencies
		QueryPackageImpl.init();
		// Like Query above, these simple dependencies are started through their own init and the
		// returned package is not kept. Only the interdependent packages below are pushed through
		// the two phases from here.
		FilterPackageImpl.init();
		OperandconstraintPackageImpl.init();

		// Initialize interdependencies
		SettingsPackageImpl theSettingsPackage = (SettingsPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/internal/settings.ecore") instanceof SettingsPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/internal/settings.ecore") : SettingsPackageImpl.eINSTANCE);
		// As with the settings package, each interdependent package is taken from the registry
		// when an instance of its Impl class is registered under its URI, and from its eINSTANCE
		// otherwise. This method then runs their two phases below alongside this package's.
		CreatortemplatePackageImpl theCreatortemplatePackage = (CreatortemplatePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/creatortemplate.ecore") instanceof CreatortemplatePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/creatortemplate.ecore") : CreatortemplatePackageImpl.eINSTANCE);
		WidgetPackageImpl theWidgetPackage = (WidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/widget.ecore") instanceof WidgetPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/widget.ecore") : WidgetPackageImpl.eINSTANCE);
		CorePackageImpl theCorePackage = (CorePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore") instanceof CorePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore") : CorePackageImpl.eINSTANCE);
		FormPackageImpl theFormPackage = (FormPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/form.ecore") instanceof FormPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/form.ecore") : FormPackageImpl.eINSTANCE);
		DctPackageImpl theDctPackage = (DctPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/dct.ecore") instanceof DctPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/dct.ecore") : DctPackageImpl.eINSTANCE);

		// Create package meta-data objects
		theFormfieldPackage.createPackageContents();
		// All create phases run before any initialize phase because initializePackageContents
		// links classifiers across packages. This package's initialize step, for example, uses the
		// core package's Parameter, Action, ArtifactType and Artifact, which must already exist
		// when it runs.
		theSettingsPackage.createPackageContents();
		theCreatortemplatePackage.createPackageContents();
		theWidgetPackage.createPackageContents();
		theCorePackage.createPackageContents();
		theFormPackage.createPackageContents();
		theDctPackage.createPackageContents();

		// Initialize created meta-data
		theFormfieldPackage.initializePackageContents();
		// Every create phase above has finished by this point, so each initialize step can reach
		// classifiers of the other packages no matter which package initializes first.
		theSettingsPackage.initializePackageContents();
		theCreatortemplatePackage.initializePackageContents();
		theWidgetPackage.initializePackageContents();
		theCorePackage.initializePackageContents();
		theFormPackage.initializePackageContents();
		theDctPackage.initializePackageContents();

		// The returned instance is the one held in the registry under the package URI, with its
		// contents now both created and initialized.
		return theFormfieldPackage;
	}

	/**
	 * Like every classifier getter here, this returns the field that createPackageContents
	 * assigned, with no lookup.
	 */
	public EClass getAttachmentControl() {
		return attachmentControlEClass;
	}

	public EClass getButton() {
		return buttonEClass;
	}

	public EAttribute getButton_PreClickHook() {
		// Each feature getter reads by position in the class's own feature list. Position 0 here
		// is the first createEAttribute call on buttonEClass, BUTTON__PRE_CLICK_HOOK. Adding or
		// reordering create calls shifts these indexes, and the getters and their casts must shift
		// with them.
		return (EAttribute)buttonEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 is the second attribute created on buttonEClass, postClickHook. The cast to
	 * EAttribute holds only while a createEAttribute call sits at that position.
	 */
	public EAttribute getButton_PostClickHook() {
		return (EAttribute)buttonEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getButton_ButtonType() {
		return (EAttribute)buttonEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getButton_PreClickHookEnabledForWeb() {
		return (EAttribute)buttonEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getButton_PostClickEnabledForWeb() {
		return (EAttribute)buttonEClass.getEStructuralFeatures().get(4);
	}

	public EClass getCaption() {
		return captionEClass;
	}

	/**
	 * Index 0 is correct even though Caption inherits FormData's five features, because
	 * getEStructuralFeatures lists only a class's own features; inherited ones appear only in
	 * getEAllStructuralFeatures.
	 */
	public EAttribute getCaption_Name() {
		return (EAttribute)captionEClass.getEStructuralFeatures().get(0);
	}

	public EClass getCheckBox() {
		return checkBoxEClass;
	}

	public EAttribute getCheckBox_CheckedValue() {
		return (EAttribute)checkBoxEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCheckBox_UncheckedValue() {
		return (EAttribute)checkBoxEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDuplicateBase() {
		return duplicateBaseEClass;
	}

	public EClass getDuplicateDependent() {
		return duplicateDependentEClass;
	}

	public EClass getFontScheme() {
		return fontSchemeEClass;
	}

	public EAttribute getFontScheme_FamilyName() {
		return (EAttribute)fontSchemeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFontScheme_PointSize() {
		return (EAttribute)fontSchemeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFontScheme_Style() {
		return (EAttribute)fontSchemeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getFormField() {
		return formFieldEClass;
	}

	public EReference getFormField_Children() {
		// FormField's own features are at positions 0 to 12 and were created with ids
		// FORM_FIELD__CHILDREN to FORM_FIELD__TAB_ORDER.
		// The positions must follow the createEReference and createEAttribute order in
		// createPackageContents. Position 0 is a reference, so it is cast to EReference.
		return (EReference)formFieldEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * The second FormField feature is a reference to a Caption, so the cast is to EReference,
	 * while index 2 after it is an attribute.
	 */
	public EReference getFormField_Caption() {
		return (EReference)formFieldEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * webDependentFields is one of two FormField attributes with upper bound -1, so its value is a
	 * list of strings rather than a single string.
	 */
	public EAttribute getFormField_WebDependentFields() {
		return (EAttribute)formFieldEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFormField_AssociatedItemName() {
		return (EAttribute)formFieldEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFormField_AutoSort() {
		return (EAttribute)formFieldEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * The page reference is set up with no opposite, so setting a field's page leaves FormPage's
	 * fields list unchanged, and the reverse also holds.
	 */
	public EReference getFormField_Page() {
		return (EReference)formFieldEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getFormField_ItemName() {
		return (EAttribute)formFieldEClass.getEStructuralFeatures().get(6);
	}

	public EReference getFormField_FontScheme() {
		return (EReference)formFieldEClass.getEStructuralFeatures().get(7);
	}

	public EReference getFormField_Action() {
		return (EReference)formFieldEClass.getEStructuralFeatures().get(8);
	}

	public EReference getFormField_FormData() {
		return (EReference)formFieldEClass.getEStructuralFeatures().get(9);
	}

	public EReference getFormField_ArtifactType() {
		return (EReference)formFieldEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getFormField_ContextMenuHooks() {
		return (EAttribute)formFieldEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getFormField_TabOrder() {
		return (EAttribute)formFieldEClass.getEStructuralFeatures().get(12);
	}

	public EClass getFormNotebook() {
		return formNotebookEClass;
	}

	/**
	 * The three FormNotebook features are all references, created in the order pages, allFields,
	 * formData.
	 */
	public EReference getFormNotebook_Pages() {
		return (EReference)formNotebookEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * The notebook's allFields is a plain reference list. The FormPage allFields at its index 2,
	 * by contrast, is a containment list.
	 */
	public EReference getFormNotebook_AllFields() {
		return (EReference)formNotebookEClass.getEStructuralFeatures().get(1);
	}

	public EReference getFormNotebook_FormData() {
		return (EReference)formNotebookEClass.getEStructuralFeatures().get(2);
	}

	public EClass getFormPage() {
		return formPageEClass;
	}

	public EReference getFormPage_Caption() {
		return (EReference)formPageEClass.getEStructuralFeatures().get(0);
	}

	public EReference getFormPage_Fields() {
		return (EReference)formPageEClass.getEStructuralFeatures().get(1);
	}

	public EReference getFormPage_AllFields() {
		return (EReference)formPageEClass.getEStructuralFeatures().get(2);
	}

	public EReference getFormPage_FormData() {
		return (EReference)formPageEClass.getEStructuralFeatures().get(3);
	}

	public EClass getGroup() {
		return groupEClass;
	}

	public EClass getHistory() {
		return historyEClass;
	}

	/**
	 * History's own features start at index 0 here, even though their feature ids come after every
	 * FormField feature it inherits.
	 */
	public EReference getHistory_Columns() {
		return (EReference)historyEClass.getEStructuralFeatures().get(0);
	}

	public EReference getHistory_Entries() {
		return (EReference)historyEClass.getEStructuralFeatures().get(1);
	}

	public EClass getListControl() {
		return listControlEClass;
	}

	/**
	 * ListControl's columns list references TableColumn objects without owning them, unlike
	 * History's columns, which are contained.
	 */
	public EReference getListControl_Columns() {
		return (EReference)listControlEClass.getEStructuralFeatures().get(0);
	}

	public EClass getRadioButton() {
		return radioButtonEClass;
	}

	public EAttribute getRadioButton_GroupName() {
		return (EAttribute)radioButtonEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRadioButton_RadioValue() {
		return (EAttribute)radioButtonEClass.getEStructuralFeatures().get(1);
	}

	public EClass getRectangle() {
		return rectangleEClass;
	}

	public EAttribute getRectangle_Height() {
		return (EAttribute)rectangleEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRectangle_Width() {
		return (EAttribute)rectangleEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Rectangle's attributes were created in the order height, width, x, y, so x sits at index 2
	 * and y at index 3 rather than first.
	 */
	public EAttribute getRectangle_X() {
		return (EAttribute)rectangleEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getRectangle_Y() {
		return (EAttribute)rectangleEClass.getEStructuralFeatures().get(3);
	}

	public EClass getTableColumn() {
		return tableColumnEClass;
	}

	public EAttribute getTableColumn_Width() {
		return (EAttribute)tableColumnEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTableColumn_Label() {
		return (EAttribute)tableColumnEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTableColumn_FieldName() {
		return (EAttribute)tableColumnEClass.getEStructuralFeatures().get(2);
	}

	public EClass getTextField() {
		return textFieldEClass;
	}

	/**
	 * The seven TextField attributes occupy indexes 0 to 6: five boolean flags, then the dateCode
	 * and timeCode integers.
	 */
	public EAttribute getTextField_HScroll() {
		return (EAttribute)textFieldEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTextField_VScroll() {
		return (EAttribute)textFieldEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTextField_AutoHScroll() {
		return (EAttribute)textFieldEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getTextField_AutoVScroll() {
		return (EAttribute)textFieldEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getTextField_MultiLine() {
		return (EAttribute)textFieldEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getTextField_DateCode() {
		return (EAttribute)textFieldEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getTextField_TimeCode() {
		return (EAttribute)textFieldEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Cloneable has no features, so this is its only getter.
	 */
	public EClass getCloneable() {
		return cloneableEClass;
	}

	public EClass getListBox() {
		return listBoxEClass;
	}

	/**
	 * ListBox has one own attribute; DuplicateDependent inherits it through ListBox and defines
	 * none of its own.
	 */
	public EAttribute getListBox_UseEdit() {
		return (EAttribute)listBoxEClass.getEStructuralFeatures().get(0);
	}

	public EClass getFormData() {
		return formDataEClass;
	}

	public EAttribute getFormData_Height() {
		return (EAttribute)formDataEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFormData_Width() {
		return (EAttribute)formDataEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFormData_HorizontalSpan() {
		return (EAttribute)formDataEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFormData_VerticalSpan() {
		return (EAttribute)formDataEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * bounds is the only reference among FormData's five features. It comes after the four integer
	 * attributes, so it is cast to EReference at index 4.
	 */
	public EReference getFormData_Bounds() {
		return (EReference)formDataEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the enum classifier, whose literal list is filled in by initializePackageContents.
	 */
	public EEnum getFormFieldUIType() {
		return formFieldUITypeEEnum;
	}

	public EDataType getEMap() {
		return eMapEDataType;
	}

	public EDataType getFieldPosition() {
		return fieldPositionEDataType;
	}

	/**
	 * Returns the factory held by the package, cast to the model's factory type. The constructor
	 * supplied FormfieldFactory.eINSTANCE for it.
	 */
	public FormfieldFactory getFormfieldFactory() {
		return (FormfieldFactory)getEFactoryInstance();
	}

	/**
	 * This per-instance guard, together with isInitialized, lets init call both phases without
	 * checking whether they already ran.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// The flag is set before any classifier is created, so a second call returns at once even
		// if the first one is still running.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		attachmentControlEClass = createEClass(ATTACHMENT_CONTROL);

		// Calling createEClass only makes an empty class with its id and adds it to the package's
		// classifier list in call order. Names, supertypes and feature types are all set in
		// initializePackageContents.
		buttonEClass = createEClass(BUTTON);
		// Feature ids count the features inherited from supertypes, so each subclass of FormField
		// numbers its own features from FORM_FIELD_FEATURE_COUNT.
		createEAttribute(buttonEClass, BUTTON__PRE_CLICK_HOOK);
		createEAttribute(buttonEClass, BUTTON__POST_CLICK_HOOK);
		createEAttribute(buttonEClass, BUTTON__BUTTON_TYPE);
		createEAttribute(buttonEClass, BUTTON__PRE_CLICK_HOOK_ENABLED_FOR_WEB);
		createEAttribute(buttonEClass, BUTTON__POST_CLICK_ENABLED_FOR_WEB);

		// Caption, like the other classes, gets its supertype only in the second phase; at this
		// point it is just an id with one empty attribute.
		captionEClass = createEClass(CAPTION);
		// Caption extends FormData, so its single feature follows FormData's five.
		createEAttribute(captionEClass, CAPTION__NAME);

		// The checked and unchecked values are created in that order, which gives them the indexes
		// 0 and 1 read by the CheckBox getters.
		checkBoxEClass = createEClass(CHECK_BOX);
		createEAttribute(checkBoxEClass, CHECK_BOX__CHECKED_VALUE);
		createEAttribute(checkBoxEClass, CHECK_BOX__UNCHECKED_VALUE);

		// DuplicateBase and DuplicateDependent have no features of their own. Everything they
		// carry comes through the supertypes TextField and ListBox added later.
		duplicateBaseEClass = createEClass(DUPLICATE_BASE);

		duplicateDependentEClass = createEClass(DUPLICATE_DEPENDENT);

		// FontScheme is not tied to FormField by a supertype; FormField reaches it through its
		// fontScheme reference.
		fontSchemeEClass = createEClass(FONT_SCHEME);
		createEAttribute(fontSchemeEClass, FONT_SCHEME__FAMILY_NAME);
		createEAttribute(fontSchemeEClass, FONT_SCHEME__POINT_SIZE);
		createEAttribute(fontSchemeEClass, FONT_SCHEME__STYLE);

		formFieldEClass = createEClass(FORM_FIELD);
		// FormField adds a supertype from the core package. Its features come first, up to
		// FORM_FIELD__MESSAGE_TEXT, and FormField's own ids follow them.
		createEReference(formFieldEClass, FORM_FIELD__CHILDREN);
		createEReference(formFieldEClass, FORM_FIELD__CAPTION);
		createEAttribute(formFieldEClass, FORM_FIELD__WEB_DEPENDENT_FIELDS);
		createEAttribute(formFieldEClass, FORM_FIELD__ASSOCIATED_ITEM_NAME);
		createEAttribute(formFieldEClass, FORM_FIELD__AUTO_SORT);
		createEReference(formFieldEClass, FORM_FIELD__PAGE);
		createEAttribute(formFieldEClass, FORM_FIELD__ITEM_NAME);
		createEReference(formFieldEClass, FORM_FIELD__FONT_SCHEME);
		createEReference(formFieldEClass, FORM_FIELD__ACTION);
		createEReference(formFieldEClass, FORM_FIELD__FORM_DATA);
		createEReference(formFieldEClass, FORM_FIELD__ARTIFACT_TYPE);
		createEAttribute(formFieldEClass, FORM_FIELD__CONTEXT_MENU_HOOKS);
		createEAttribute(formFieldEClass, FORM_FIELD__TAB_ORDER);

		// FormNotebook's three references are created here only as ids. Their target types and the
		// lack of containment are set in initializePackageContents.
		formNotebookEClass = createEClass(FORM_NOTEBOOK);
		createEReference(formNotebookEClass, FORM_NOTEBOOK__PAGES);
		createEReference(formNotebookEClass, FORM_NOTEBOOK__ALL_FIELDS);
		createEReference(formNotebookEClass, FORM_NOTEBOOK__FORM_DATA);

		// The four FormPage features are all references, created in the order caption, fields,
		// allFields, formData to match getter indexes 0 to 3.
		formPageEClass = createEClass(FORM_PAGE);
		createEReference(formPageEClass, FORM_PAGE__CAPTION);
		createEReference(formPageEClass, FORM_PAGE__FIELDS);
		createEReference(formPageEClass, FORM_PAGE__ALL_FIELDS);
		createEReference(formPageEClass, FORM_PAGE__FORM_DATA);

		// Group has no features of its own and gets everything from FormField once its supertype
		// is added.
		groupEClass = createEClass(GROUP);

		historyEClass = createEClass(HISTORY);
		// History extends FormField, so its two references follow the FormField features.
		createEReference(historyEClass, HISTORY__COLUMNS);
		createEReference(historyEClass, HISTORY__ENTRIES);

		// ListControl's single reference, columns, is what AttachmentControl inherits through its
		// supertype ListControl.
		listControlEClass = createEClass(LIST_CONTROL);
		createEReference(listControlEClass, LIST_CONTROL__COLUMNS);

		// groupName and radioValue are created in this order, matching RadioButton getter indexes
		// 0 and 1.
		radioButtonEClass = createEClass(RADIO_BUTTON);
		createEAttribute(radioButtonEClass, RADIO_BUTTON__GROUP_NAME);
		createEAttribute(radioButtonEClass, RADIO_BUTTON__RADIO_VALUE);

		// These four creation calls fix the order height, width, x, y that the Rectangle getters
		// read back by index.
		rectangleEClass = createEClass(RECTANGLE);
		createEAttribute(rectangleEClass, RECTANGLE__HEIGHT);
		createEAttribute(rectangleEClass, RECTANGLE__WIDTH);
		createEAttribute(rectangleEClass, RECTANGLE__X);
		createEAttribute(rectangleEClass, RECTANGLE__Y);

		// TableColumn has no supertype of its own, and History and ListControl both point their
		// columns lists at it.
		tableColumnEClass = createEClass(TABLE_COLUMN);
		createEAttribute(tableColumnEClass, TABLE_COLUMN__WIDTH);
		createEAttribute(tableColumnEClass, TABLE_COLUMN__LABEL);
		createEAttribute(tableColumnEClass, TABLE_COLUMN__FIELD_NAME);

		textFieldEClass = createEClass(TEXT_FIELD);
		// TextField's seven attributes follow the features inherited from FormField.
		createEAttribute(textFieldEClass, TEXT_FIELD__HSCROLL);
		createEAttribute(textFieldEClass, TEXT_FIELD__VSCROLL);
		createEAttribute(textFieldEClass, TEXT_FIELD__AUTO_HSCROLL);
		createEAttribute(textFieldEClass, TEXT_FIELD__AUTO_VSCROLL);
		createEAttribute(textFieldEClass, TEXT_FIELD__MULTI_LINE);
		createEAttribute(textFieldEClass, TEXT_FIELD__DATE_CODE);
		createEAttribute(textFieldEClass, TEXT_FIELD__TIME_CODE);

		// Cloneable is created with no features, and in initializePackageContents it becomes an
		// abstract interface.
		cloneableEClass = createEClass(CLONEABLE);

		listBoxEClass = createEClass(LIST_BOX);
		// ListBox extends FormField, so its single attribute follows the FormField features.
		createEAttribute(listBoxEClass, LIST_BOX__USE_EDIT);

		// FormData is created after Caption, its own subclass; this is possible because supertypes
		// are linked only in the second phase.
		formDataEClass = createEClass(FORM_DATA);
		// FormData's five features take the first ids, which are also the start of Caption's
		// inherited range.
		createEAttribute(formDataEClass, FORM_DATA__HEIGHT);
		createEAttribute(formDataEClass, FORM_DATA__WIDTH);
		createEAttribute(formDataEClass, FORM_DATA__HORIZONTAL_SPAN);
		createEAttribute(formDataEClass, FORM_DATA__VERTICAL_SPAN);
		createEReference(formDataEClass, FORM_DATA__BOUNDS);

		// Create enums
		formFieldUITypeEEnum = createEEnum(FORM_FIELD_UI_TYPE);

		// Create data types
		eMapEDataType = createEDataType(EMAP);
		// Both data types are created last, after the enum, and are typed to their Java classes
		// only in the second phase.
		fieldPositionEDataType = createEDataType(FIELD_POSITION);
	}

	/**
	 * This variable holds onto the initialization state for this package.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// As in createPackageContents, the flag is set first so that a repeated call becomes a
		// no-op.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("formfield");
		// The namespace prefix is the Java package name, while setNsURI below repeats the URI used
		// for registration.
		setNsPrefix("com.ibm.rational.dct.core.formfield");
		setNsURI("http:///com/ibm/rational/dct/core/formfield.ecore");

		// Obtain other dependent packages
		CorePackageImpl theCorePackage = (CorePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore");

		// Add supertypes to classes
		attachmentControlEClass.getESuperTypes().add(this.getListControl());
		// Supertypes are added only once every classifier exists. For example, AttachmentControl
		// gets ListControl, which gets FormField further down, so AttachmentControl inherits both.
		// The core package is fetched with a plain registry cast, so this method must run after
		// init has registered that package and created its contents.
		buttonEClass.getESuperTypes().add(this.getFormField());
		// Caption's only supertype is FormData, so a Caption carries height, width, both spans and
		// bounds in addition to its name.
		captionEClass.getESuperTypes().add(this.getFormData());
		checkBoxEClass.getESuperTypes().add(this.getFormField());
		// DuplicateBase extends TextField and so inherits all of TextField's and FormField's
		// features.
		duplicateBaseEClass.getESuperTypes().add(this.getTextField());
		// DuplicateDependent extends ListBox, which itself extends FormField in the list below.
		duplicateDependentEClass.getESuperTypes().add(this.getListBox());
		// FormField has two supertypes. The core package's Parameter is added first, so its
		// features come before FormField's own; that is why FormField's own ids start after
		// FORM_FIELD__MESSAGE_TEXT.
		formFieldEClass.getESuperTypes().add(theCorePackage.getParameter());
		// Cloneable is FormField's second supertype and follows the core Parameter, keeping
		// Parameter's features ahead of FormField's own.
		formFieldEClass.getESuperTypes().add(this.getCloneable());
		// FormNotebook and FormPage extend only Cloneable, not FormField, so they do not inherit
		// the FormField features or operations.
		formNotebookEClass.getESuperTypes().add(this.getCloneable());
		formPageEClass.getESuperTypes().add(this.getCloneable());
		groupEClass.getESuperTypes().add(this.getFormField());
		historyEClass.getESuperTypes().add(this.getFormField());
		listControlEClass.getESuperTypes().add(this.getFormField());
		radioButtonEClass.getESuperTypes().add(this.getFormField());
		// Rectangle also extends only Cloneable; FormData refers to it through bounds.
		rectangleEClass.getESuperTypes().add(this.getCloneable());
		textFieldEClass.getESuperTypes().add(this.getFormField());
		listBoxEClass.getESuperTypes().add(this.getFormField());
		formDataEClass.getESuperTypes().add(this.getCloneable());

		// Initialize classes and features; add operations and parameters
		initEClass(attachmentControlEClass, AttachmentControl.class, "AttachmentControl", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// The Boolean flags mark Button as a concrete class whose Java interface is Button; the
		// other concrete classes below use the same flags.
		initEClass(buttonEClass, Button.class, "Button", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The arguments after the feature give its type, name, default literal (null here), lower
		// bound 0 and upper bound 1, so preClickHook holds at most one optional string.
		initEAttribute(getButton_PreClickHook(), ecorePackage.getEString(), "preClickHook", null, 0, 1, Button.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getButton_PostClickHook(), ecorePackage.getEString(), "postClickHook", null, 0, 1, Button.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// buttonType is an EInt attribute, while the other four Button features are strings and
		// booleans.
		initEAttribute(getButton_ButtonType(), ecorePackage.getEInt(), "buttonType", null, 0, 1, Button.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getButton_PreClickHookEnabledForWeb(), ecorePackage.getEBoolean(), "preClickHookEnabledForWeb", null, 0, 1, Button.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getButton_PostClickEnabledForWeb(), ecorePackage.getEBoolean(), "postClickEnabledForWeb", null, 0, 1, Button.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(captionEClass, Caption.class, "Caption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCaption_Name(), ecorePackage.getEString(), "name", null, 0, 1, Caption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(checkBoxEClass, CheckBox.class, "CheckBox", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCheckBox_CheckedValue(), ecorePackage.getEString(), "checkedValue", null, 0, 1, CheckBox.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCheckBox_UncheckedValue(), ecorePackage.getEString(), "uncheckedValue", null, 0, 1, CheckBox.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(duplicateBaseEClass, DuplicateBase.class, "DuplicateBase", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(duplicateDependentEClass, DuplicateDependent.class, "DuplicateDependent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(fontSchemeEClass, FontScheme.class, "FontScheme", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFontScheme_FamilyName(), ecorePackage.getEString(), "familyName", null, 0, 1, FontScheme.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFontScheme_PointSize(), ecorePackage.getEInt(), "pointSize", null, 0, 1, FontScheme.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFontScheme_Style(), ecorePackage.getEInt(), "style", null, 0, 1, FontScheme.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(formFieldEClass, FormField.class, "FormField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// children has upper bound -1, meaning any number of FormFields. It is neither containment
		// nor paired with an opposite, so one field may appear in several children lists.
		initEReference(getFormField_Children(), this.getFormField(), null, "children", null, 0, -1, FormField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFormField_Caption(), this.getCaption(), null, "caption", null, 0, 1, FormField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This attribute is many-valued and unique, so the list holds each string at most once.
		initEAttribute(getFormField_WebDependentFields(), ecorePackage.getEString(), "webDependentFields", null, 0, -1, FormField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormField_AssociatedItemName(), ecorePackage.getEString(), "associatedItemName", null, 0, 1, FormField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormField_AutoSort(), ecorePackage.getEBoolean(), "autoSort", null, 0, 1, FormField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The null third argument means page has no opposite reference, so nothing keeps it in
		// step with any FormPage list.
		initEReference(getFormField_Page(), this.getFormPage(), null, "page", null, 0, 1, FormField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormField_ItemName(), ecorePackage.getEString(), "itemName", null, 0, 1, FormField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFormField_FontScheme(), this.getFontScheme(), null, "fontScheme", null, 0, 1, FormField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// action and, below, artifactType are typed by classes from the core package; this is one
		// reason that package must have its contents created before this one is initialized.
		initEReference(getFormField_Action(), theCorePackage.getAction(), null, "action", null, 0, 1, FormField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFormField_FormData(), this.getFormData(), null, "formData", null, 0, 1, FormField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFormField_ArtifactType(), theCorePackage.getArtifactType(), null, "artifactType", null, 0, 1, FormField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormField_ContextMenuHooks(), ecorePackage.getEString(), "contextMenuHooks", null, 0, -1, FormField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormField_TabOrder(), ecorePackage.getEInt(), "tabOrder", null, 0, 1, FormField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// addEOperation only records the operation's signature in the metadata; what it does lives
		// in the FormField Java class. hasAssociation returns an EBoolean and takes no parameters.
		addEOperation(formFieldEClass, ecorePackage.getEBoolean(), "hasAssociation");

		// op holds the operation just added so that addEParameter can attach the field parameter
		// to containsChild.
		EOperation op = addEOperation(formFieldEClass, ecorePackage.getEBoolean(), "containsChild");
		addEParameter(op, this.getFormField(), "field");

		// A null return type makes updateValue a void operation, taking one core Artifact as its
		// parameter.
		op = addEOperation(formFieldEClass, null, "updateValue");
		addEParameter(op, theCorePackage.getArtifact(), "artifact");

		addEOperation(formFieldEClass, ecorePackage.getEBoolean(), "hasSeparateCaption");

		// clone returns EJavaObject, which maps to java.lang.Object, so callers must cast the
		// result.
		addEOperation(formFieldEClass, ecorePackage.getEJavaObject(), "clone");

		initEClass(formNotebookEClass, FormNotebook.class, "FormNotebook", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// pages is a reference list, not containment, so FormPages are not owned by the notebook
		// through this feature.
		initEReference(getFormNotebook_Pages(), this.getFormPage(), null, "pages", null, 0, -1, FormNotebook.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFormNotebook_AllFields(), this.getFormField(), null, "allFields", null, 0, -1, FormNotebook.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFormNotebook_FormData(), this.getFormData(), null, "formData", null, 0, 1, FormNotebook.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(formPageEClass, FormPage.class, "FormPage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFormPage_Caption(), this.getCaption(), null, "caption", null, 0, 1, FormPage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFormPage_Fields(), this.getFormField(), null, "fields", null, 0, -1, FormPage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// allFields is the only FormPage feature that is containment, and its proxies are not
		// resolved. Under EMF containment a FormField has one container, so adding it to another
		// page's allFields moves it out of the first.
		initEReference(getFormPage_AllFields(), this.getFormField(), null, "allFields", null, 0, -1, FormPage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFormPage_FormData(), this.getFormData(), null, "formData", null, 0, 1, FormPage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(groupEClass, Group.class, "Group", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(historyEClass, History.class, "History", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Both History references are containment: the TableColumns and the core Artifacts in
		// entries belong to the History that lists them.
		initEReference(getHistory_Columns(), this.getTableColumn(), null, "columns", null, 0, -1, History.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getHistory_Entries(), theCorePackage.getArtifact(), null, "entries", null, 0, -1, History.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(listControlEClass, ListControl.class, "ListControl", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// This non-containment list lets TableColumns be shared; a column owned by a History can
		// also be listed here.
		initEReference(getListControl_Columns(), this.getTableColumn(), null, "columns", null, 0, -1, ListControl.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(radioButtonEClass, RadioButton.class, "RadioButton", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRadioButton_GroupName(), ecorePackage.getEString(), "groupName", null, 0, 1, RadioButton.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRadioButton_RadioValue(), ecorePackage.getEString(), "radioValue", null, 0, 1, RadioButton.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rectangleEClass, Rectangle.class, "Rectangle", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// All four Rectangle coordinates are single int attributes with no default literal.
		initEAttribute(getRectangle_Height(), ecorePackage.getEInt(), "height", null, 0, 1, Rectangle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRectangle_Width(), ecorePackage.getEInt(), "width", null, 0, 1, Rectangle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRectangle_X(), ecorePackage.getEInt(), "x", null, 0, 1, Rectangle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRectangle_Y(), ecorePackage.getEInt(), "y", null, 0, 1, Rectangle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tableColumnEClass, TableColumn.class, "TableColumn", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTableColumn_Width(), ecorePackage.getEInt(), "width", null, 0, 1, TableColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumn_Label(), ecorePackage.getEString(), "label", null, 0, 1, TableColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumn_FieldName(), ecorePackage.getEString(), "fieldName", null, 0, 1, TableColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(textFieldEClass, TextField.class, "TextField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTextField_HScroll(), ecorePackage.getEBoolean(), "hScroll", null, 0, 1, TextField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTextField_VScroll(), ecorePackage.getEBoolean(), "vScroll", null, 0, 1, TextField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTextField_AutoHScroll(), ecorePackage.getEBoolean(), "autoHScroll", null, 0, 1, TextField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTextField_AutoVScroll(), ecorePackage.getEBoolean(), "autoVScroll", null, 0, 1, TextField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTextField_MultiLine(), ecorePackage.getEBoolean(), "multiLine", null, 0, 1, TextField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// dateCode and timeCode are ints, while the five TextField attributes before them are
		// booleans.
		initEAttribute(getTextField_DateCode(), ecorePackage.getEInt(), "dateCode", null, 0, 1, TextField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTextField_TimeCode(), ecorePackage.getEInt(), "timeCode", null, 0, 1, TextField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Cloneable is flagged abstract and an interface, with its instance class the JDK's
		// java.lang.Cloneable rather than a class generated from this model, so the factory builds
		// no instances of it.
		initEClass(cloneableEClass, Cloneable.class, "Cloneable", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

		initEClass(listBoxEClass, ListBox.class, "ListBox", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getListBox_UseEdit(), ecorePackage.getEBoolean(), "useEdit", null, 0, 1, ListBox.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(formDataEClass, FormData.class, "FormData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFormData_Height(), ecorePackage.getEInt(), "height", null, 0, 1, FormData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormData_Width(), ecorePackage.getEInt(), "width", null, 0, 1, FormData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormData_HorizontalSpan(), ecorePackage.getEInt(), "horizontalSpan", null, 0, 1, FormData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormData_VerticalSpan(), ecorePackage.getEInt(), "verticalSpan", null, 0, 1, FormData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFormData_Bounds(), this.getRectangle(), null, "bounds", null, 0, 1, FormData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// isAbsolutePosition is declared on FormData with no parameters, returning EBoolean.
		addEOperation(formDataEClass, ecorePackage.getEBoolean(), "isAbsolutePosition");

		// FormData declares its own clone operation, separate from FormField's, returning a plain
		// Java object.
		addEOperation(formDataEClass, ecorePackage.getEJavaObject(), "clone");

		// Initialize enums and add enum literals
		initEEnum(formFieldUITypeEEnum, FormFieldUIType.class, "FormFieldUIType");
		// The order of these calls fixes the order of the enum's literal list. There are 18
		// literals, from BUTTON_LITERAL to DUPLICATES_DEPENDENT_LITERAL.
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.BUTTON_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.STATICTEXT_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.EDIT_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.GROUP_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.CHECKBOX_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.OPTION_GROUP_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.OPTION_BUTTON_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.LISTBOX_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.COMBOBOX_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.DROP_COMBOBOX_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.DROP_LISTBOX_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.PICTURE_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.LIST_CONTROL_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.ACTIVEX_CONTROL_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.HISTORY_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.ATTACHMENT_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.DUPLICATE_BASE_LITERAL);
		addEEnumLiteral(formFieldUITypeEEnum, FormFieldUIType.DUPLICATES_DEPENDENT_LITERAL);

		// Initialize data types
		initEDataType(eMapEDataType, EMap.class, "EMap", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// Both data types are serializable and use existing Java classes as their instance
		// classes. After them, createResource places the package in a resource under its URI,
		// completing the initialize phase.
		initEDataType(fieldPositionEDataType, FieldPosition.class, "FieldPosition", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http:///com/ibm/rational/dct/core/formfield.ecore");
	}

} //FormfieldPackageImpl
