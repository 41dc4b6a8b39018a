/*
 * Builds the widget model's EMF metadata: three abstract classes, ActionGuiWidget, WidgetLabel and
 * ActionGuiGroupWidget, plus an Adapter data type. init reuses or constructs the package, brings
 * up the packages it depends on, and runs createPackageContents on every package before any
 * initializePackageContents, because initialization types features with classifiers from other
 * packages. createPackageContents creates the classes and their features in a fixed order, and the
 * feature getters read them back by position. initializePackageContents then sets names,
 * supertypes, types, bounds and operations. Flags make each phase run once.
 */
package com.ibm.rational.dct.core.widget.impl;

import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.dct.artifact.dct.impl.DctPackageImpl;
import com.ibm.rational.dct.core.form.impl.FormPackageImpl;
import com.ibm.rational.dct.core.formfield.impl.FormfieldPackageImpl;
import com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatortemplatePackageImpl;
import com.ibm.rational.dct.core.internal.settings.impl.SettingsPackageImpl;
import com.ibm.rational.dct.core.widget.ActionGuiGroupWidget;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.core.widget.WidgetFactory;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.core.widget.WidgetPackage;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <p>
 *     The <code>WidgetPackageImpl</code> object is an implementation of
 *     the <code>WidgetPackage</code> object.
 * </p>
 */
public class WidgetPackageImpl extends EPackageImpl implements WidgetPackage
{
	/**
	 * Creates and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 *
	 * @see #createPackageContents()
	 */
	public static WidgetPackage init() 
	{
		// After the first call the static flag short-circuits, and the package registered under
		// the namespace URI is returned.
		if (isInited) return (WidgetPackage)EPackage.Registry.INSTANCE.getEPackage(WidgetPackage.eNS_URI);

		// Retrieve the package
		//
		WidgetPackageImpl theWidgetPackage = (WidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(WidgetPackage.eNS_URI) instanceof WidgetPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(WidgetPackage.eNS_URI) : new WidgetPackageImpl());

		// The flag is set before the dependent packages are set up, so a reentrant call to init
		// returns early instead of recursing.
		isInited = true;

		// Initialize the query packages this one depends on
		//
		QueryPackageImpl.init();
		// These packages are brought up through their own init entry points rather than through
		// the two-phase calls below.
		FilterPackageImpl.init();
		OperandconstraintPackageImpl.init();

		// Obtain or create the other packages of this model
		//
		SettingsPackageImpl theSettingsPackage = (SettingsPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/internal/settings.ecore") instanceof SettingsPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/internal/settings.ecore") : SettingsPackageImpl.eINSTANCE);
		// Each peer package comes from the registry when the registered entry has the expected
		// implementation type, and otherwise from that class's eINSTANCE; the lines around this
		// one follow the same pattern.
		CreatortemplatePackageImpl theCreatortemplatePackage = (CreatortemplatePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/creatortemplate.ecore") instanceof CreatortemplatePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/creatortemplate.ecore") : CreatortemplatePackageImpl.eINSTANCE);
		FormfieldPackageImpl theFormfieldPackage = (FormfieldPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/formfield.ecore") instanceof FormfieldPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/formfield.ecore") : FormfieldPackageImpl.eINSTANCE);
		CorePackageImpl theCorePackage = (CorePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore") instanceof CorePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore") : CorePackageImpl.eINSTANCE);
		FormPackageImpl theFormPackage = (FormPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/form.ecore") instanceof FormPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/form.ecore") : FormPackageImpl.eINSTANCE);
		DctPackageImpl theDctPackage = (DctPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/dct.ecore") instanceof DctPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/dct.ecore") : DctPackageImpl.eINSTANCE);

		// Create package meta-data objects
		//
		theWidgetPackage.createPackageContents();
		// Every package creates its contents before any package initializes, since initialization
		// wires references across packages, such as the parameter reference typed by the core
		// package's Parameter class.
		theSettingsPackage.createPackageContents();
		theCreatortemplatePackage.createPackageContents();
		theFormfieldPackage.createPackageContents();
		theCorePackage.createPackageContents();
		theFormPackage.createPackageContents();
		theDctPackage.createPackageContents();

		// Initialize created meta-data
		//
		theWidgetPackage.initializePackageContents();
		// By now every package's classifiers exist, so the cross-package lookups inside each
		// initialization step find their targets.
		theSettingsPackage.initializePackageContents();
		theCreatortemplatePackage.initializePackageContents();
		theFormfieldPackage.initializePackageContents();
		theCorePackage.initializePackageContents();
		theFormPackage.initializePackageContents();
		theDctPackage.initializePackageContents();
  
		// The returned instance has completed both phases.
		return theWidgetPackage;
	}
	
	private WidgetPackageImpl() 
	{
		// Being private, the constructor forces creation through init; the namespace URI and the
		// factory instance go to EPackageImpl, which ties the factory to this package.
		super(eNS_URI, WidgetFactory.eINSTANCE);
	}

	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getActionGuiWidget()
	 */
	public EClass getActionGuiWidget() 
	{
		// Null until createPackageContents has run.
		return actionGuiWidgetEClass;
	}
	
	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getActionGuiWidget_Label()
	 */
	public EReference getActionGuiWidget_Label() 
	{
		// Index 0 matches the first feature created for this class in createPackageContents;
		// reordering those create calls shifts every index read here and in the getters below.
		return (EReference)actionGuiWidgetEClass.getEStructuralFeatures().get(0);
	}

	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getActionGuiWidget_Parameter()
	 */
	public EReference getActionGuiWidget_Parameter() 
	{
		return (EReference)actionGuiWidgetEClass.getEStructuralFeatures().get(1);
	}

	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getActionGuiWidget_Disposed()
	 */
	public EAttribute getActionGuiWidget_Disposed() 
	{
		return (EAttribute)actionGuiWidgetEClass.getEStructuralFeatures().get(2);
	}

	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getActionGuiWidget_Enabled()
	 */
	public EAttribute getActionGuiWidget_Enabled() 
	{
		return (EAttribute)actionGuiWidgetEClass.getEStructuralFeatures().get(3);
	}

	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getActionGuiWidget_Widget()
	 */
	public EAttribute getActionGuiWidget_Widget() 
	{
		return (EAttribute)actionGuiWidgetEClass.getEStructuralFeatures().get(4);
	}

	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getActionGuiWidget_Required()
	 */
	public EAttribute getActionGuiWidget_Required() 
	{
		// This Required attribute belongs to ActionGuiWidget and is a separate feature from
		// WidgetLabel's Required; it sits at index 5 of its own class.
		return (EAttribute)actionGuiWidgetEClass.getEStructuralFeatures().get(5);
	}

	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getActionGuiWidget_Parent()
	 */
	public EReference getActionGuiWidget_Parent() 
	{
		return (EReference)actionGuiWidgetEClass.getEStructuralFeatures().get(6);
	}

	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getActionGuiWidget_ItemAdapter()
	 */
	public EAttribute getActionGuiWidget_ItemAdapter() 
	{
		return (EAttribute)actionGuiWidgetEClass.getEStructuralFeatures().get(7);
	}

	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getActionGuiWidget_AssociatedWidgets()
	 */
	public EReference getActionGuiWidget_AssociatedWidgets() 
	{
		// Index 8 is the last of the nine features created for ActionGuiWidget.
		return (EReference)actionGuiWidgetEClass.getEStructuralFeatures().get(8);
	}

	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getWidgetLabel()
	 */
	public EClass getWidgetLabel() 
	{
		return widgetLabelEClass;
	}

	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getWidgetLabel_Required()
	 */
	public EAttribute getWidgetLabel_Required() 
	{
		// WidgetLabel's own feature list starts at 0, with required created first and label
		// second.
		return (EAttribute)widgetLabelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getWidgetLabel_Label()
	 */
	public EAttribute getWidgetLabel_Label() 
	{
		return (EAttribute)widgetLabelEClass.getEStructuralFeatures().get(1);
	}

	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getActionGuiGroupWidget()
	 */
	public EClass getActionGuiGroupWidget() 
	{
		return actionGuiGroupWidgetEClass;
	}
	
	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getActionGuiGroupWidget_Children()
	 */
	public EReference getActionGuiGroupWidget_Children() 
	{
		// getEStructuralFeatures lists only the features declared locally, not those inherited
		// from ActionGuiWidget, so children is at index 0.
		return (EReference)actionGuiGroupWidgetEClass.getEStructuralFeatures().get(0);
	}

	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getAdapter()
	 */
	public EDataType getAdapter() 
	{
		return adapterEDataType;
	}

	/**
	 *
	 *
	 * @return
	 *
	 * @see com.ibm.rational.dct.core.widget.WidgetPackage#getWidgetFactory()
	 */
	public WidgetFactory getWidgetFactory() 
	{
		// The factory given to the constructor, cast back to the widget factory interface.
		return (WidgetFactory)getEFactoryInstance();
	}

	/**
	 * Creates the meta-model objects of this package; runs only once.
	 */
	public void createPackageContents() 
	{
		// Repeat calls return at once, so the EClass fields keep pointing to the objects made the
		// first time.
		if (isCreated) return;
		isCreated = true;
		
		// Each create call appends a feature to the class's list, so the call order fixes the
		// indices the getters use.
		actionGuiWidgetEClass = createEClass(ACTION_GUI_WIDGET);
		createEReference(actionGuiWidgetEClass, ACTION_GUI_WIDGET__LABEL);
		createEReference(actionGuiWidgetEClass, ACTION_GUI_WIDGET__PARAMETER);
		createEAttribute(actionGuiWidgetEClass, ACTION_GUI_WIDGET__DISPOSED);
		createEAttribute(actionGuiWidgetEClass, ACTION_GUI_WIDGET__ENABLED);
		createEAttribute(actionGuiWidgetEClass, ACTION_GUI_WIDGET__WIDGET);
		createEAttribute(actionGuiWidgetEClass, ACTION_GUI_WIDGET__REQUIRED);
		createEReference(actionGuiWidgetEClass, ACTION_GUI_WIDGET__PARENT);
		createEAttribute(actionGuiWidgetEClass, ACTION_GUI_WIDGET__ITEM_ADAPTER);
		createEReference(actionGuiWidgetEClass, ACTION_GUI_WIDGET__ASSOCIATED_WIDGETS);

		widgetLabelEClass = createEClass(WIDGET_LABEL);
		createEAttribute(widgetLabelEClass, WIDGET_LABEL__REQUIRED);
		createEAttribute(widgetLabelEClass, WIDGET_LABEL__LABEL);

		actionGuiGroupWidgetEClass = createEClass(ACTION_GUI_GROUP_WIDGET);
		createEReference(actionGuiGroupWidgetEClass, ACTION_GUI_GROUP_WIDGET__CHILDREN);

		// The Adapter data type is created here and receives its Java class only in
		// initializePackageContents.
		adapterEDataType = createEDataType(ADAPTER);
	}

	/**
	 * Fills in the meta-model objects created by {@link #createPackageContents()}; runs only once.
	 */
	public void initializePackageContents() 
	{
		// This phase must follow createPackageContents, since every getter used below reads
		// features created there.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		//
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		//
		CorePackageImpl theCorePackage = (CorePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore");
		// These casts require the core, form and formfield packages to be registered under those
		// URIs with these implementation types.
		FormPackageImpl theFormPackage = (FormPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/form.ecore");
		FormfieldPackageImpl theFormfieldPackage = (FormfieldPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/formfield.ecore");

		// Add supertypes to classes
		//
		actionGuiGroupWidgetEClass.getESuperTypes().add(this.getActionGuiWidget());

		// Initialize classes and features; add operations and parameters
		//
		initEClass(actionGuiWidgetEClass, ActionGuiWidget.class, "ActionGuiWidget", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Label is a 0..1 reference to WidgetLabel that is not a containment and that resolves
		// proxies; the nulls stand for no opposite reference and no default value.
		initEReference(getActionGuiWidget_Label(), this.getWidgetLabel(), null, "label", null, 0, 1, ActionGuiWidget.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Parameter is typed by the core package's class, one of the cross-package links that need
		// that package's classifiers to exist already.
		initEReference(getActionGuiWidget_Parameter(), theCorePackage.getParameter(), null, "parameter", null, 0, 1, ActionGuiWidget.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Each attribute here has bounds 0..1, is neither unsettable nor an ID, and has no default
		// value literal.
		initEAttribute(getActionGuiWidget_Disposed(), ecorePackage.getEBoolean(), "disposed", null, 0, 1, ActionGuiWidget.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionGuiWidget_Enabled(), ecorePackage.getEBoolean(), "enabled", null, 0, 1, ActionGuiWidget.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Widget is typed EJavaObject, so any Java object can be stored.
		initEAttribute(getActionGuiWidget_Widget(), ecorePackage.getEJavaObject(), "widget", null, 0, 1, ActionGuiWidget.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionGuiWidget_Required(), ecorePackage.getEBoolean(), "required", null, 0, 1, ActionGuiWidget.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Parent refers to the form package's Page class as a plain, proxy-resolving reference,
		// not as a container.
		initEReference(getActionGuiWidget_Parent(), theFormPackage.getPage(), null, "parent", null, 0, 1, ActionGuiWidget.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// itemAdapter uses this package's own Adapter data type; the EDataType object already
		// exists, although its instance class is set further down.
		initEAttribute(getActionGuiWidget_ItemAdapter(), this.getAdapter(), "itemAdapter", null, 0, 1, ActionGuiWidget.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 means unbounded; as a containment list, the widget owns its
		// associated widgets, and proxies are not resolved.
		initEReference(getActionGuiWidget_AssociatedWidgets(), this.getActionGuiWidget(), null, "associatedWidgets", null, 0, -1, ActionGuiWidget.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Operations have no return type (null) and no parameters, except applyFont, which takes a
		// FontScheme from the formfield package.
		addEOperation(actionGuiWidgetEClass, null, "setFocus");

		addEOperation(actionGuiWidgetEClass, null, "update");

		addEOperation(actionGuiWidgetEClass, null, "dispose");

		EOperation op = addEOperation(actionGuiWidgetEClass, null, "applyFont");
		addEParameter(op, theFormfieldPackage.getFontScheme(), "newFont");

		// The class is marked abstract, which matches WidgetLabelImpl being abstract and
		// WidgetFactoryImpl.create rejecting every class.
		initEClass(widgetLabelEClass, WidgetLabel.class, "WidgetLabel", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWidgetLabel_Required(), ecorePackage.getEBoolean(), "required", null, 0, 1, WidgetLabel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWidgetLabel_Label(), ecorePackage.getEJavaObject(), "label", null, 0, 1, WidgetLabel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(actionGuiGroupWidgetEClass, ActionGuiGroupWidget.class, "ActionGuiGroupWidget", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Children is an unbounded containment list of ActionGuiWidget; because of the supertype
		// added above, a group is itself an ActionGuiWidget, so groups can nest.
		initEReference(getActionGuiGroupWidget_Children(), this.getActionGuiWidget(), null, "children", null, 0, -1, ActionGuiGroupWidget.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Marked serializable, so EMF converts Adapter values to and from strings through the
		// factory's createFromString and convertToString.
		initEDataType(adapterEDataType, Adapter.class, "Adapter", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		//
		createResource(eNS_URI);
	}
  
	//##################################################
	//	Instance Variables
	//##################################################
	
	private static boolean isInited = false;
	
	/**
	 * Filled by createPackageContents and returned by the getters; null before that.
	 */
	private EClass actionGuiWidgetEClass 	  	= null;
	private EClass widgetLabelEClass 	  	  	= null;
	private EClass actionGuiGroupWidgetEClass 	= null;
	private EDataType adapterEDataType 	  		= null;
	
	/**
	 * These per-instance guards cover the two phases, while the static isInited guards init.
	 */
	private boolean isCreated 		= false;		
	private boolean isInitialized 	= false;
}
