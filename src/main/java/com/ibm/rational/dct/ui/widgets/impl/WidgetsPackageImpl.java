package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.dct.core.form.impl.FormPackageImpl;
import com.ibm.rational.dct.core.formfield.impl.FormfieldPackageImpl;
import com.ibm.rational.dct.core.widget.impl.WidgetPackageImpl;
import com.ibm.rational.dct.ui.widgets.ActionGuiAttachmentWidget;
import com.ibm.rational.dct.ui.widgets.ActionGuiButton;
import com.ibm.rational.dct.ui.widgets.ActionGuiCComboBox;
import com.ibm.rational.dct.ui.widgets.ActionGuiCheckBox;
import com.ibm.rational.dct.ui.widgets.ActionGuiComboBox;
import com.ibm.rational.dct.ui.widgets.ActionGuiDateWidget;
import com.ibm.rational.dct.ui.widgets.ActionGuiDropComboBox;
import com.ibm.rational.dct.ui.widgets.ActionGuiHistoryWidget;
import com.ibm.rational.dct.ui.widgets.ActionGuiListBox;
import com.ibm.rational.dct.ui.widgets.ActionGuiListControl;
import com.ibm.rational.dct.ui.widgets.ActionGuiPasswordFieldWidget;
import com.ibm.rational.dct.ui.widgets.ActionGuiRadioButton;
import com.ibm.rational.dct.ui.widgets.ActionGuiRadioGroup;
import com.ibm.rational.dct.ui.widgets.ActionGuiStaticTextWidget;
import com.ibm.rational.dct.ui.widgets.ActionGuiStyledText;
import com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget;
import com.ibm.rational.dct.ui.widgets.ActionGuiWidgetGroup;
import com.ibm.rational.dct.ui.widgets.SWTActionGuiWidget;
import com.ibm.rational.dct.ui.widgets.SWTWidgetLabel;
import com.ibm.rational.dct.ui.widgets.WidgetsFactory;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;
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
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class WidgetsPackageImpl extends EPackageImpl implements WidgetsPackage {

	private EClass actionGuiButtonEClass = null;

	private EClass actionGuiComboBoxEClass = null;

	private EClass actionGuiDropComboBoxEClass = null;

	private EClass actionGuiListBoxEClass = null;

	private EClass swtActionGuiWidgetEClass = null;

	private EClass swtWidgetLabelEClass = null;

	private EClass actionGuiTableWidgetEClass = null;

	private EClass actionGuiHistoryWidgetEClass = null;

	private EClass actionGuiListControlEClass = null;

	private EClass actionGuiRadioButtonEClass = null;

	private EClass actionGuiDateWidgetEClass = null;

	private EClass actionGuiStyledTextEClass = null;

	private EClass actionGuiAttachmentWidgetEClass = null;

	private EClass actionGuiCheckBoxEClass = null;

	private EClass actionGuiRadioGroupEClass = null;

	private EClass actionGuiWidgetGroupEClass = null;

	private EClass actionGuiStaticTextWidgetEClass = null;

	private EClass actionGuiPasswordFieldWidgetEClass = null;

	private EClass actionGuiCComboBoxEClass = null;

	private EDataType eListEDataType = null;

	private EDataType shellEDataType = null;

	private EDataType actionEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
	 * package package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private WidgetsPackageImpl() {
		super(
				"http:///com/ibm/rational/dct/ui/widgets.ecore", //$NON-NLS-1$
				WidgetsFactory.eINSTANCE);
	}

	/**
	 * Flag for package initialization saying whether the package has
	 * been initialized
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.  This method
	 * drives initialization for interdependent packages directly, in
	 * parallel with this package, itself.
	 * <p>Of this package and its interdependencies, all packages which
	 * have not yet been registered by their URI values are first created
	 * and registered.  The packages are then initialized in two steps:
	 * meta-model objects for all of the packages are created before any
	 * are initialized, since one package's meta-model objects may refer to
	 * those of another.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * @generated
	 */
	public static WidgetsPackage init() {
		if (isInited) {
			return (WidgetsPackage) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/ui/widgets.ecore"); //$NON-NLS-1$
		}

		// Obtain or create and register package
		WidgetsPackageImpl theWidgetsPackage = (WidgetsPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/ui/widgets.ecore") instanceof WidgetsPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/ui/widgets.ecore") : new WidgetsPackageImpl()); //$NON-NLS-1$ //$NON-NLS-2$

		isInited = true;

		// Initialize simple dependencies
		CorePackageImpl.init();
		QueryPackageImpl.init();
		FilterPackageImpl.init();
		OperandconstraintPackageImpl.init();
		FormPackageImpl.init();
		FormfieldPackageImpl.init();
		WidgetPackageImpl.init();

		// Obtain or create and register interdependencies
		com.ibm.rational.dct.ui.form.impl.FormPackageImpl theFormPackage = (com.ibm.rational.dct.ui.form.impl.FormPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/ui/form.ecore") instanceof com.ibm.rational.dct.ui.form.impl.FormPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/ui/form.ecore") : com.ibm.rational.dct.ui.form.impl.FormPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$

		// Create package meta-data objects
		theWidgetsPackage.createPackageContents();
		theFormPackage.createPackageContents();

		// Initialize created meta-data
		theWidgetsPackage.initializePackageContents();
		theFormPackage.initializePackageContents();

		return theWidgetsPackage;
	}

	public EClass getActionGuiButton() {
		return actionGuiButtonEClass;
	}

	public EAttribute getActionGuiButton_PreClickHook() {
		return (EAttribute) actionGuiButtonEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getActionGuiButton_PostClickHook() {
		return (EAttribute) actionGuiButtonEClass.getEStructuralFeatures().get(1);
	}

	public EReference getActionGuiButton_Action() {
		return (EReference) actionGuiButtonEClass.getEStructuralFeatures().get(2);
	}

	public EClass getActionGuiComboBox() {
		return actionGuiComboBoxEClass;
	}

	public EClass getActionGuiDropComboBox() {
		return actionGuiDropComboBoxEClass;
	}

	public EClass getActionGuiListBox() {
		return actionGuiListBoxEClass;
	}

	public EClass getSWTActionGuiWidget() {
		return swtActionGuiWidgetEClass;
	}

	public EAttribute getSWTActionGuiWidget_ContextMenuActions() {
		return (EAttribute) swtActionGuiWidgetEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSWTWidgetLabel() {
		return swtWidgetLabelEClass;
	}

	public EClass getActionGuiTableWidget() {
		return actionGuiTableWidgetEClass;
	}

	public EAttribute getActionGuiTableWidget_ColumnNames() {
		return (EAttribute) actionGuiTableWidgetEClass.getEStructuralFeatures().get(0);
	}

	public EClass getActionGuiHistoryWidget() {
		return actionGuiHistoryWidgetEClass;
	}

	public EClass getActionGuiListControl() {
		return actionGuiListControlEClass;
	}

	public EReference getActionGuiListControl_Table() {
		return (EReference) actionGuiListControlEClass.getEStructuralFeatures().get(0);
	}

	public EReference getActionGuiListControl_Buttons() {
		return (EReference) actionGuiListControlEClass.getEStructuralFeatures().get(1);
	}

	public EClass getActionGuiRadioButton() {
		return actionGuiRadioButtonEClass;
	}

	public EClass getActionGuiDateWidget() {
		return actionGuiDateWidgetEClass;
	}

	public EClass getActionGuiStyledText() {
		return actionGuiStyledTextEClass;
	}

	public EClass getActionGuiAttachmentWidget() {
		return actionGuiAttachmentWidgetEClass;
	}

	public EClass getActionGuiCheckBox() {
		return actionGuiCheckBoxEClass;
	}

	public EClass getActionGuiRadioGroup() {
		return actionGuiRadioGroupEClass;
	}

	public EClass getActionGuiWidgetGroup() {
		return actionGuiWidgetGroupEClass;
	}

	public EClass getActionGuiStaticTextWidget() {
		return actionGuiStaticTextWidgetEClass;
	}

	public EClass getActionGuiPasswordFieldWidget() {
		return actionGuiPasswordFieldWidgetEClass;
	}

	public EClass getActionGuiCComboBox() {
		return actionGuiCComboBoxEClass;
	}

	public EDataType getEList() {
		return eListEDataType;
	}

	public EDataType getShell() {
		return shellEDataType;
	}

	public EDataType getAction() {
		return actionEDataType;
	}

	public WidgetsFactory getWidgetsFactory() {
		return (WidgetsFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		actionGuiButtonEClass = createEClass(ACTION_GUI_BUTTON);
		createEAttribute(actionGuiButtonEClass, 10);
		createEAttribute(actionGuiButtonEClass, 11);
		createEReference(actionGuiButtonEClass, 12);

		actionGuiComboBoxEClass = createEClass(ACTION_GUI_COMBO_BOX);

		actionGuiDropComboBoxEClass = createEClass(ACTION_GUI_DROP_COMBO_BOX);

		actionGuiListBoxEClass = createEClass(ACTION_GUI_LIST_BOX);

		swtActionGuiWidgetEClass = createEClass(SWT_ACTION_GUI_WIDGET);
		createEAttribute(swtActionGuiWidgetEClass, 9);

		swtWidgetLabelEClass = createEClass(SWT_WIDGET_LABEL);

		actionGuiTableWidgetEClass = createEClass(ACTION_GUI_TABLE_WIDGET);
		createEAttribute(actionGuiTableWidgetEClass, 10);

		actionGuiHistoryWidgetEClass = createEClass(ACTION_GUI_HISTORY_WIDGET);

		actionGuiListControlEClass = createEClass(ACTION_GUI_LIST_CONTROL);
		createEReference(actionGuiListControlEClass, 10);
		createEReference(actionGuiListControlEClass, 11);

		actionGuiRadioButtonEClass = createEClass(ACTION_GUI_RADIO_BUTTON);

		actionGuiDateWidgetEClass = createEClass(ACTION_GUI_DATE_WIDGET);

		actionGuiStyledTextEClass = createEClass(ACTION_GUI_STYLED_TEXT);

		actionGuiAttachmentWidgetEClass = createEClass(ACTION_GUI_ATTACHMENT_WIDGET);

		actionGuiCheckBoxEClass = createEClass(ACTION_GUI_CHECK_BOX);

		actionGuiRadioGroupEClass = createEClass(ACTION_GUI_RADIO_GROUP);

		actionGuiWidgetGroupEClass = createEClass(ACTION_GUI_WIDGET_GROUP);

		actionGuiStaticTextWidgetEClass = createEClass(ACTION_GUI_STATIC_TEXT_WIDGET);

		actionGuiPasswordFieldWidgetEClass = createEClass(ACTION_GUI_PASSWORD_FIELD_WIDGET);

		actionGuiCComboBoxEClass = createEClass(ACTION_GUI_CCOMBO_BOX);

		// Create data types
		eListEDataType = createEDataType(E_LIST);
		shellEDataType = createEDataType(SHELL);
		actionEDataType = createEDataType(ACTION);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("widgets"); //$NON-NLS-1$
		setNsPrefix("com.ibm.rational.dct.ui.widgets"); //$NON-NLS-1$
		setNsURI("http:///com/ibm/rational/dct/ui/widgets.ecore"); //$NON-NLS-1$

		// Obtain other dependent packages
		CorePackageImpl theCorePackage = (CorePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore"); //$NON-NLS-1$
		WidgetPackageImpl theWidgetPackage = (WidgetPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/widget.ecore"); //$NON-NLS-1$

		// Add supertypes to classes
		actionGuiButtonEClass.getESuperTypes().add(this.getSWTActionGuiWidget());
		actionGuiComboBoxEClass.getESuperTypes().add(this.getActionGuiDropComboBox());
		actionGuiDropComboBoxEClass.getESuperTypes().add(this.getSWTActionGuiWidget());
		actionGuiListBoxEClass.getESuperTypes().add(this.getSWTActionGuiWidget());
		swtActionGuiWidgetEClass.getESuperTypes().add(theWidgetPackage.getActionGuiWidget());
		swtWidgetLabelEClass.getESuperTypes().add(theWidgetPackage.getWidgetLabel());
		actionGuiTableWidgetEClass.getESuperTypes().add(this.getSWTActionGuiWidget());
		actionGuiHistoryWidgetEClass.getESuperTypes().add(this.getSWTActionGuiWidget());
		actionGuiListControlEClass.getESuperTypes().add(this.getSWTActionGuiWidget());
		actionGuiRadioButtonEClass.getESuperTypes().add(this.getActionGuiButton());
		actionGuiDateWidgetEClass.getESuperTypes().add(this.getActionGuiStyledText());
		actionGuiStyledTextEClass.getESuperTypes().add(this.getSWTActionGuiWidget());
		actionGuiAttachmentWidgetEClass.getESuperTypes().add(this.getActionGuiListControl());
		actionGuiCheckBoxEClass.getESuperTypes().add(this.getActionGuiButton());
		actionGuiRadioGroupEClass.getESuperTypes().add(this.getActionGuiWidgetGroup());
		actionGuiWidgetGroupEClass.getESuperTypes().add(theWidgetPackage.getActionGuiGroupWidget());
		actionGuiStaticTextWidgetEClass.getESuperTypes().add(this.getSWTActionGuiWidget());
		actionGuiPasswordFieldWidgetEClass.getESuperTypes().add(this.getSWTActionGuiWidget());
		actionGuiCComboBoxEClass.getESuperTypes().add(this.getSWTActionGuiWidget());

		// Initialize classes, features, and operations; add parameters
		initEClass(actionGuiButtonEClass, ActionGuiButton.class, "ActionGuiButton", //$NON-NLS-1$
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getActionGuiButton_PreClickHook(), ecorePackage.getEString(), "preClickHook", null, 0, 1, ActionGuiButton.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionGuiButton_PostClickHook(), ecorePackage.getEString(), "postClickHook", null, 0, 1, ActionGuiButton.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getActionGuiButton_Action(), theCorePackage.getAction(), null, "action", null, 0, 1, ActionGuiButton.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(actionGuiComboBoxEClass, ActionGuiComboBox.class, "ActionGuiComboBox", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(actionGuiDropComboBoxEClass, ActionGuiDropComboBox.class, "ActionGuiDropComboBox", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(actionGuiListBoxEClass, ActionGuiListBox.class, "ActionGuiListBox", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(swtActionGuiWidgetEClass, SWTActionGuiWidget.class, "SWTActionGuiWidget", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getSWTActionGuiWidget_ContextMenuActions(), this.getAction(), "contextMenuActions", null, 0, -1, SWTActionGuiWidget.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(swtWidgetLabelEClass, SWTWidgetLabel.class, "SWTWidgetLabel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(actionGuiTableWidgetEClass, ActionGuiTableWidget.class, "ActionGuiTableWidget", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getActionGuiTableWidget_ColumnNames(), ecorePackage.getEString(), "columnNames", null, 0, -1, ActionGuiTableWidget.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		EOperation op = addEOperation(actionGuiTableWidgetEClass, null, "addRow"); //$NON-NLS-1$
		addEParameter(op, theCorePackage.getArtifact(), "artifact"); //$NON-NLS-1$

		op = addEOperation(actionGuiTableWidgetEClass, null, "addRows"); //$NON-NLS-1$
		addEParameter(op, this.getEList(), "list"); //$NON-NLS-1$

		initEClass(actionGuiHistoryWidgetEClass, ActionGuiHistoryWidget.class, "ActionGuiHistoryWidget", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(actionGuiListControlEClass, ActionGuiListControl.class, "ActionGuiListControl", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getActionGuiListControl_Table(), this.getActionGuiTableWidget(), null, "table", null, 0, 1, ActionGuiListControl.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getActionGuiListControl_Buttons(), this.getActionGuiButton(), null, "buttons", null, 0, -1, ActionGuiListControl.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(actionGuiRadioButtonEClass, ActionGuiRadioButton.class, "ActionGuiRadioButton", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(actionGuiDateWidgetEClass, ActionGuiDateWidget.class, "ActionGuiDateWidget", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(actionGuiStyledTextEClass, ActionGuiStyledText.class, "ActionGuiStyledText", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(actionGuiAttachmentWidgetEClass, ActionGuiAttachmentWidget.class, "ActionGuiAttachmentWidget", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(actionGuiCheckBoxEClass, ActionGuiCheckBox.class, "ActionGuiCheckBox", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(actionGuiRadioGroupEClass, ActionGuiRadioGroup.class, "ActionGuiRadioGroup", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(actionGuiWidgetGroupEClass, ActionGuiWidgetGroup.class, "ActionGuiWidgetGroup", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(actionGuiStaticTextWidgetEClass, ActionGuiStaticTextWidget.class, "ActionGuiStaticTextWidget", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(actionGuiPasswordFieldWidgetEClass, ActionGuiPasswordFieldWidget.class, "ActionGuiPasswordFieldWidget", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(actionGuiCComboBoxEClass, ActionGuiCComboBox.class, "ActionGuiCComboBox", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		// Initialize data types
		initEDataType(eListEDataType, EList.class, "EList", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(shellEDataType, Shell.class, "Shell", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(actionEDataType, Action.class, "Action", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		// Create resource
		createResource("http:///com/ibm/rational/dct/ui/widgets.ecore"); //$NON-NLS-1$
	}

} //WidgetsPackageImpl
