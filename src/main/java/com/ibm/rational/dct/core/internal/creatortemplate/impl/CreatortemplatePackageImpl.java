package com.ibm.rational.dct.core.internal.creatortemplate.impl;

import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.dct.artifact.dct.impl.DctPackageImpl;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateElement;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateList;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplateFactory;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage;
import com.ibm.rational.dct.core.internal.creatortemplate.SerializerAndLoader;
import com.ibm.rational.dct.core.internal.settings.impl.SettingsPackageImpl;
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
 * Registers the creatortemplate model with EMF: four classes (CreatorTemplate,
 * CreatorTemplateElement, CreatorTemplateList, SerializerAndLoader) and one data type (EList). The
 * classifier IDs given here must match the switch cases in CreatortemplateFactoryImpl.
 */
public class CreatortemplatePackageImpl extends EPackageImpl implements CreatortemplatePackage {
    /**
     * Creates an instance of the model <b>Package</b>, registered with {@link org.eclipse.emf.ecore.EPackage.Registry
     * EPackage.Registry} by the package URI value.
     * <p>
     * Note: the correct way to create the package is via the static factory method {@link #init init()}, which also performs initialization of the package, or returns the registered package, if
     * one already exists.
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     */
    private CreatortemplatePackageImpl() {
        // The namespace URI is the registry key that init() looks up. It must stay identical to
        // the string in init() and to the one set in initializePackageContents(), or lookups
        // return a different package or null.
        super("http:///com/ibm/rational/dct/creatortemplate.ecore", CreatortemplateFactory.eINSTANCE); //$NON-NLS-1$
    }

    /**
     * Stays null until createPackageContents() runs; every getter below returns null before then.
     */
    private EClass creatorTemplateEClass = null;

    private EClass creatorTemplateElementEClass = null;

    private EClass creatorTemplateListEClass = null;

    private EClass serializerAndLoaderEClass = null;

    private EDataType eListEDataType = null;

    /**
     * Shared by all callers, so the full init sequence runs at most once per class loader. Later
     * calls just return whatever the registry holds for the URI.
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends. Simple dependencies are satisfied by calling this method on all dependent
     * packages before doing anything else. This method drives initialization for interdependent packages directly, in parallel with this package, itself.
     * <p>
     * Of this package and its interdependencies, all packages which have not yet been registered by their URI values are first created and registered. The packages are then initialized in two steps:
     * meta-model objects for all of the packages are created before any are initialized, since one package's meta-model objects may refer to those of another.
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static CreatortemplatePackage init() {
        // On repeat calls the package comes from the global registry rather than from a field, so
        // it must still be registered under the URI there.
        if (isInited) {
            return (CreatortemplatePackage)EPackage.Registry.INSTANCE
                    .getEPackage("http:///com/ibm/rational/dct/creatortemplate.ecore"); //$NON-NLS-1$
        }

        // Obtain or create and register package
        CreatortemplatePackageImpl theCreatortemplatePackage = (CreatortemplatePackageImpl)(EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/rational/dct/creatortemplate.ecore") instanceof CreatortemplatePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/creatortemplate.ecore") : new CreatortemplatePackageImpl()); //$NON-NLS-1$ //$NON-NLS-2$

        // Set before the dependency packages are initialised, so a dependency whose init calls
        // back into this method gets the early return instead of recursing.
        isInited = true;

        // Initialize dependencies
        QueryPackageImpl.init();
        // Query, filter and operand-constraint packages are initialised fully on their own first.
        // The settings, core and dct packages below are instead created and initialised together
        // with this one.
        FilterPackageImpl.init();
        OperandconstraintPackageImpl.init();
        // Uses the registered settings package if there is one, otherwise the static instance. The
        // cast assumes whichever is found is a SettingsPackageImpl; any other registered type
        // throws ClassCastException.
        SettingsPackageImpl theSettingsPackage = (SettingsPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/internal/settings.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/core/internal/settings.ecore") : SettingsPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
        CorePackageImpl theCorePackage = (CorePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore") : CorePackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
        DctPackageImpl theDctPackage = (DctPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/dct.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/dct.ecore") : DctPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$

        // Create package meta-data objects
        theCreatortemplatePackage.createPackageContents();
        // All four packages get their meta-objects created before any is initialised, because
        // initialisation may refer to classifiers of the other packages.
        theSettingsPackage.createPackageContents();
        theCorePackage.createPackageContents();
        theDctPackage.createPackageContents();

        // Initialize created meta-data
        theCreatortemplatePackage.initializePackageContents();
        // Initialisation runs only after every package's contents exist. Each call is guarded, so
        // a package already initialised elsewhere is skipped.
        theSettingsPackage.initializePackageContents();
        theCorePackage.initializePackageContents();
        theDctPackage.initializePackageContents();

        return theCreatortemplatePackage;
    }

    /**
     * Returns null until createPackageContents() has run.
     */
    public EClass getCreatorTemplate() {
        return creatorTemplateEClass;
    }

    /**
     * The indexes 0 to 3 follow the order in which createPackageContents() creates the features.
     * Reordering the features there breaks these casts and lookups.
     */
    public EAttribute getCreatorTemplate_ProviderName() {
        return (EAttribute)creatorTemplateEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getCreatorTemplate_CreatorName() {
        return (EAttribute)creatorTemplateEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getCreatorTemplate_TemplateName() {
        return (EAttribute)creatorTemplateEClass.getEStructuralFeatures().get(2);
    }

    public EReference getCreatorTemplate_ElementList() {
        return (EReference)creatorTemplateEClass.getEStructuralFeatures().get(3);
    }

    public EClass getCreatorTemplateElement() {
        return creatorTemplateElementEClass;
    }

    /**
     * Index 0 is name and 1 is value, matching the creation order for this class.
     */
    public EAttribute getCreatorTemplateElement_Name() {
        return (EAttribute)creatorTemplateElementEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getCreatorTemplateElement_Value() {
        return (EAttribute)creatorTemplateElementEClass.getEStructuralFeatures().get(1);
    }

    public EClass getCreatorTemplateList() {
        return creatorTemplateListEClass;
    }

    /**
     * The only feature of CreatorTemplateList, so its index is 0.
     */
    public EReference getCreatorTemplateList_TemplatesList() {
        return (EReference)creatorTemplateListEClass.getEStructuralFeatures().get(0);
    }

    public EClass getSerializerAndLoader() {
        return serializerAndLoaderEClass;
    }

    /**
     * Index 0 is the file name and 1 the file location. The feature IDs used in
     * SerializerAndLoaderImpl's notifications and eGet/eSet switches depend on this order.
     */
    public EAttribute getSerializerAndLoader_XMIFileName() {
        return (EAttribute)serializerAndLoaderEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getSerializerAndLoader_XMIFileLocation() {
        return (EAttribute)serializerAndLoaderEClass.getEStructuralFeatures().get(1);
    }

    public EDataType getEList() {
        return eListEDataType;
    }

    public CreatortemplateFactory getCreatortemplateFactory() {
        return (CreatortemplateFactory)getEFactoryInstance();
    }

    /**
     * Guard flag so that repeated createPackageContents() calls, from this init() or another
     * package's, do nothing.
     */
    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to have no affect on any invocation but its first.
     */
    public void createPackageContents() {
        // Returns early on every call after the first.
        if (isCreated) {
            return;
        }
        // Set before any content is built, so reentry during building also returns early.
        isCreated = true;

        // Create classes and their features
        creatorTemplateEClass = createEClass(CREATOR_TEMPLATE);
        // Feature IDs are positions within the class, in the order of these calls.
        createEAttribute(creatorTemplateEClass, CREATOR_TEMPLATE__PROVIDER_NAME);
        createEAttribute(creatorTemplateEClass, CREATOR_TEMPLATE__CREATOR_NAME);
        createEAttribute(creatorTemplateEClass, CREATOR_TEMPLATE__TEMPLATE_NAME);
        createEReference(creatorTemplateEClass, CREATOR_TEMPLATE__ELEMENT_LIST);

        creatorTemplateElementEClass = createEClass(CREATOR_TEMPLATE_ELEMENT);
        createEAttribute(creatorTemplateElementEClass, CREATOR_TEMPLATE_ELEMENT__NAME);
        createEAttribute(creatorTemplateElementEClass, CREATOR_TEMPLATE_ELEMENT__VALUE);

        creatorTemplateListEClass = createEClass(CREATOR_TEMPLATE_LIST);
        createEReference(creatorTemplateListEClass, CREATOR_TEMPLATE_LIST__TEMPLATES_LIST);

        serializerAndLoaderEClass = createEClass(SERIALIZER_AND_LOADER);
        createEAttribute(serializerAndLoaderEClass, SERIALIZER_AND_LOADER__XMI_FILE_NAME);
        createEAttribute(serializerAndLoaderEClass, SERIALIZER_AND_LOADER__XMI_FILE_LOCATION);

        // Create data types
        eListEDataType = createEDataType(ELIST);
    }

    /**
     * Guard flag so that repeated initializePackageContents() calls do nothing.
     */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This method is guarded to have no affect on any invocation but its first. The meta-model objects must be created before this
     * method is invoked. Invocation happens automatically by this class's <code>init()</code> method when the package is first accessed.
     */
    public void initializePackageContents() {
        // Requires createPackageContents() to have run already, because the getters used below
        // would otherwise return null.
        if (isInitialized) {
            return;
        }
        // Set first, so reentry from a dependent package returns early.
        isInitialized = true;

        // Initialize package
        setName("creatortemplate"); //$NON-NLS-1$
        // The prefix is used in serialized XMI; it must stay stable for files already written to
        // load again.
        setNsPrefix("com.ibm.rational.dct.core.internal.creatortemplate"); //$NON-NLS-1$
        setNsURI("http:///com/ibm/rational/dct/creatortemplate.ecore"); //$NON-NLS-1$

        // Initialize classes and features; add operations and parameters
        initEClass(
                creatorTemplateEClass,
                CreatorTemplate.class,
                "CreatorTemplate", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // Each of the three name attributes is an optional single String (bounds 0..1) with no
        // default.
        initEAttribute(
                getCreatorTemplate_ProviderName(),
                ecorePackage.getEString(),
                "providerName", null, 0, 1, CreatorTemplate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(
                getCreatorTemplate_CreatorName(),
                ecorePackage.getEString(),
                "creatorName", null, 0, 1, CreatorTemplate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(
                getCreatorTemplate_TemplateName(),
                ecorePackage.getEString(),
                "templateName", null, 0, 1, CreatorTemplate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // A containment list (0..-1, so unbounded) of elements. Elements are owned by their
        // template and are saved inside it in XMI.
        initEReference(
                getCreatorTemplate_ElementList(),
                this.getCreatorTemplateElement(),
                null, "elementList", null, 0, -1, CreatorTemplate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        // Declares operations for reflection only; their behaviour lives in the implementation
        // classes.
        EOperation op = addEOperation(creatorTemplateEClass, this.getCreatorTemplateElement(), "getElement"); //$NON-NLS-1$
        addEParameter(op, ecorePackage.getEString(), "elementName"); //$NON-NLS-1$

        op = addEOperation(creatorTemplateEClass, ecorePackage.getEBoolean(), "equals"); //$NON-NLS-1$
        addEParameter(op, ecorePackage.getEJavaObject(), "obj"); //$NON-NLS-1$

        initEClass(
                creatorTemplateElementEClass,
                CreatorTemplateElement.class,
                "CreatorTemplateElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEAttribute(
                getCreatorTemplateElement_Name(),
                ecorePackage.getEString(),
                "name", null, 0, 1, CreatorTemplateElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(
                getCreatorTemplateElement_Value(),
                ecorePackage.getEString(),
                "value", null, 0, 1, CreatorTemplateElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        initEClass(
                creatorTemplateListEClass,
                CreatorTemplateList.class,
                "CreatorTemplateList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // A containment list of templates, so each template belongs to at most one list.
        initEReference(
                getCreatorTemplateList_TemplatesList(),
                this.getCreatorTemplate(),
                null, "templatesList", null, 0, -1, CreatorTemplateList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        // Returns the EList data type defined in this package, not a typed list of templates.
        op = addEOperation(creatorTemplateListEClass, this.getEList(), "getCreatorTemplateListForProviderName"); //$NON-NLS-1$
        addEParameter(op, ecorePackage.getEString(), "providerName"); //$NON-NLS-1$

        op = addEOperation(creatorTemplateListEClass, this.getEList(), "getCreatorTemplateListForCreator"); //$NON-NLS-1$
        addEParameter(op, ecorePackage.getEString(), "providerName"); //$NON-NLS-1$
        addEParameter(op, ecorePackage.getEString(), "creatorName"); //$NON-NLS-1$

        op = addEOperation(creatorTemplateListEClass, this.getCreatorTemplate(), "getTemplate"); //$NON-NLS-1$
        addEParameter(op, ecorePackage.getEString(), "providerName"); //$NON-NLS-1$
        addEParameter(op, ecorePackage.getEString(), "creatorName"); //$NON-NLS-1$
        addEParameter(op, ecorePackage.getEString(), "templateName"); //$NON-NLS-1$

        op = addEOperation(creatorTemplateListEClass, null, "addCreatorTemplate"); //$NON-NLS-1$
        addEParameter(op, this.getCreatorTemplate(), "template"); //$NON-NLS-1$

        // Two operations share the name deleteCreatorTemplate: one takes a template object, the
        // other three name strings.
        op = addEOperation(creatorTemplateListEClass, null, "deleteCreatorTemplate"); //$NON-NLS-1$
        addEParameter(op, this.getCreatorTemplate(), "template"); //$NON-NLS-1$

        op = addEOperation(creatorTemplateListEClass, null, "deleteCreatorTemplate"); //$NON-NLS-1$
        addEParameter(op, ecorePackage.getEString(), "providerName"); //$NON-NLS-1$
        addEParameter(op, ecorePackage.getEString(), "creatorName"); //$NON-NLS-1$
        addEParameter(op, ecorePackage.getEString(), "templateName"); //$NON-NLS-1$

        // Takes providerName and creatorName together with a candidate newName.
        op = addEOperation(creatorTemplateListEClass, ecorePackage.getEBoolean(), "duplicateNameExists"); //$NON-NLS-1$
        addEParameter(op, ecorePackage.getEString(), "providerName"); //$NON-NLS-1$
        addEParameter(op, ecorePackage.getEString(), "creatorName"); //$NON-NLS-1$
        addEParameter(op, ecorePackage.getEString(), "newName"); //$NON-NLS-1$

        initEClass(
                serializerAndLoaderEClass,
                SerializerAndLoader.class,
                "SerializerAndLoader", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // The attribute names start with a lowercase x, and that spelling is what reflection and
        // XMI see.
        initEAttribute(
                getSerializerAndLoader_XMIFileName(),
                ecorePackage.getEString(),
                "xMIFileName", null, 0, 1, SerializerAndLoader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(
                getSerializerAndLoader_XMIFileLocation(),
                ecorePackage.getEString(),
                "xMIFileLocation", null, 0, 1, SerializerAndLoader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        // These three operations take no parameters and return nothing (null type).
        addEOperation(serializerAndLoaderEClass, null, "setXMIFileNameToDefault"); //$NON-NLS-1$

        addEOperation(serializerAndLoaderEClass, null, "serializeTemplateMapToXMI"); //$NON-NLS-1$

        addEOperation(serializerAndLoaderEClass, null, "loadTemplateMap"); //$NON-NLS-1$

        // Initialize data types
        initEDataType(
                eListEDataType,
                EList.class,
                "EList", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        // Create resource
        createResource("http:///com/ibm/rational/dct/creatortemplate.ecore"); //$NON-NLS-1$
    }

} // CreatortemplatePackageImpl
