package com.ibm.rational.clearquest.core.query.filter.impl;

import com.ibm.rational.clearquest.core.dctprovider.impl.DctproviderPackageImpl;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterPackage;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl;
import com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl;
import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.dct.artifact.dct.impl.DctPackageImpl;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * The ClearQuest filter package.
 * <!-- end-user-doc -->
 */
public class CQFilterPackageImpl extends EPackageImpl implements CQFilterPackage {
    /**
     * <!-- begin-user-doc -->
     * The meta object for the '<em>CQ Filter</em>' class.
     * <!-- end-user-doc -->
     */
    private EClass cqFilterEClass = null;

    /**
     * <!-- begin-user-doc -->
     * The meta object for the '<em>CQ Filter Resource</em>' class.
     * <!-- end-user-doc -->
     */
    private EClass cqFilterResourceEClass = null;

    /**
     * <!-- begin-user-doc -->
     * The meta object for the '<em>CQ Group Filter</em>' class.
     * <!-- end-user-doc -->
     */
    private EClass cqGroupFilterEClass = null;

    /**
     * <!-- begin-user-doc -->
     * The meta object for the '<em>CQ Operand</em>' class.
     * <!-- end-user-doc -->
     */
    private EClass cqOperandEClass = null;

    /**
     * <!-- begin-user-doc -->
     * The meta object for the '<em>CQ Operator</em>' class.
     * <!-- end-user-doc -->
     */
    private EClass cqOperatorEClass = null;

    /**
     * <!-- begin-user-doc -->
     * The meta object for the '<em>CQ Filter Resource Set</em>' class.
     * <!-- end-user-doc -->
     */
    private EClass cqFilterResourceSetEClass = null;

    /**
     * <!-- begin-user-doc -->
     * The meta object for the '<em>CQ Filter Type</em>' enum.
     * <!-- end-user-doc -->
     */
    private EEnum cqFilterTypeEEnum = null;

    /**
     * Private so that instances come only from init(); the namespace URI passed here must match
     * the one init() looks up in the registry and the one set in initializePackageContents.
     */
    private CQFilterPackageImpl() {
        super("http:///com/ibm/rational/clearquest/core/query/filter.ecore", CQFilterFactory.eINSTANCE);
   }

    /**
     * <!-- begin-user-doc -->
     * Creates, registers, and initializes the <b>Package</b> for this
     * model, and for the packages it depends on. Meta-model objects for
     * all of the packages are created before any are initialized, since
     * one package's meta-model objects may refer to those of another.
     * <!-- end-user-doc -->
     */
    public static CQFilterPackage init() {
    	// The base packages are initialized first so that their registry entries exist before this
    	// package's supertypes and types are resolved from them.
    	CorePackageImpl.init();
    	QueryPackageImpl.init();
    	OperandconstraintPackageImpl.init();
    	FilterPackageImpl.init();
    	DctPackageImpl.init();
        // A package already in the global registry is reused, so calling init() more than once
        // yields the same instance and does not build a second copy.
        Object registeredCQFilterPackage = EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/filter.ecore");
	    CQFilterPackageImpl theCQFilterPackage = (CQFilterPackageImpl)(registeredCQFilterPackage instanceof EPackage ? registeredCQFilterPackage : new CQFilterPackageImpl());
        Object registeredDctproviderPackage = EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/dctprovider.ecore");
        // The sibling ClearQuest packages come from the registry when present, otherwise from
        // their eINSTANCE fields, so all four packages are built together in the steps below.
        DctproviderPackageImpl theDctproviderPackage = (DctproviderPackageImpl)(registeredDctproviderPackage instanceof EPackage ? registeredDctproviderPackage : DctproviderPackageImpl.eINSTANCE);
        Object registeredCQQueryPackage = EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query.ecore");
        CQQueryPackageImpl theCQQueryPackage = (CQQueryPackageImpl)(registeredCQQueryPackage instanceof EPackage ? registeredCQQueryPackage : CQQueryPackageImpl.eINSTANCE);
        Object registeredCQOperandconstraintPackage = EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore");
        CQOperandconstraintPackageImpl theCQOperandconstraintPackage = (CQOperandconstraintPackageImpl)(registeredCQOperandconstraintPackage instanceof EPackage ? registeredCQOperandconstraintPackage : CQOperandconstraintPackageImpl.eINSTANCE);

        // Create package meta-data objects
        theCQFilterPackage.createPackageContents();
        // Every package creates its contents before any package is initialized, because
        // initialization links classes across packages and those classes must already exist.
        theDctproviderPackage.createPackageContents();
        theCQQueryPackage.createPackageContents();
        theCQOperandconstraintPackage.createPackageContents();

        // Initialize created meta-data
        theCQFilterPackage.initializePackageContents();
        // Each of these calls returns at once if its package is already initialized, so shared
        // dependencies are set up only once.
        theDctproviderPackage.initializePackageContents();
        theCQQueryPackage.initializePackageContents();
        theCQOperandconstraintPackage.initializePackageContents();

        // The returned package is fully populated; its meta objects can be read safely from this
        // point on.
        return theCQFilterPackage;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the meta object for the '<em>CQ Filter</em>' class.
     * <!-- end-user-doc -->
     */
    public EClass getCQFilter() {
        return cqFilterEClass;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the meta object for the '<em><b>Filter Type</b></em>' attribute.
     * <!-- end-user-doc -->
     */
    public EAttribute getCQFilter_FilterType() {
        // The index follows creation order in createPackageContents: the attribute created first
        // is filterType at position 0. Reordering those calls would swap this getter and
        // getCQFilter_Description.
        return cqFilterEClass.getEAttributes().get(0);
    }

    /**
     * Guards createPackageContents so it runs only once, even though init() and other packages may
     * both call it.
     */
    private boolean isCreated = false;
    /**
     * <!-- begin-user-doc -->
     * Returns the meta object for the '<em><b>Description</b></em>' attribute.
     * <!-- end-user-doc -->
     */
    public EAttribute getCQFilter_Description() {
        // Position 1 is the second attribute created on the CQ Filter class, which is description.
        return cqFilterEClass.getEAttributes().get(1);
    }


    /**
     * <!-- begin-user-doc -->
     * Returns the meta object for the '<em>CQ Filter Resource</em>' class.
     * <!-- end-user-doc -->
     */
    public EClass getCQFilterResource() {
        return cqFilterResourceEClass;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the meta object for the '<em>CQ Group Filter</em>' class.
     * <!-- end-user-doc -->
     */
    public EClass getCQGroupFilter() {
        return cqGroupFilterEClass;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the meta object for the '<em><b>Filter Resource</b></em>' containment reference list.
     * <!-- end-user-doc -->
     */
    public EReference getCQGroupFilter_FilterResource() {
        // The group filter's only reference, so it is always at position 0 of its reference list.
        return cqGroupFilterEClass.getEReferences().get(0);
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the meta object for the '<em>CQ Operand</em>' class.
     * <!-- end-user-doc -->
     */
    public EClass getCQOperand() {
        return cqOperandEClass;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the meta object for the '<em>CQ Operator</em>' class.
     * <!-- end-user-doc -->
     */
    public EClass getCQOperator() {
        return cqOperatorEClass;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the meta object for the '<em><b>Operator Constant</b></em>' attribute.
     * <!-- end-user-doc -->
     */
    public EAttribute getCQOperator_OperatorConstant() {
        // The only attribute created on the operator class, so it sits at position 0.
        return cqOperatorEClass.getEAttributes().get(0);
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the meta object for the '<em>CQ Filter Resource Set</em>' class.
     * <!-- end-user-doc -->
     */
    public EClass getCQFilterResourceSet() {
        return cqFilterResourceSetEClass;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the meta object for the '<em>CQ Filter Type</em>' enum.
     * <!-- end-user-doc -->
     */
    public EEnum getCQFilterType() {
        return cqFilterTypeEEnum;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the factory that creates the instances of the model.
     * <!-- end-user-doc -->
     */
    public CQFilterFactory getCQFilterFactory() {
        // The cast holds because the constructor passes CQFilterFactory.eINSTANCE as this
        // package's factory.
        return (CQFilterFactory)getEFactoryInstance();
    }

    /**
     * <!-- begin-user-doc -->
     * Creates the meta-model objects for the package. Does nothing if
     * they have already been created.
     * <!-- end-user-doc -->
     */
    public void createPackageContents() {
        // Runs only once; a second call would otherwise replace the meta objects that other
        // packages already refer to.
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        cqFilterEClass = createEClass(0);
        // The order of these two calls sets the list positions that getCQFilter_FilterType and
        // getCQFilter_Description read.
        createEAttribute(cqFilterEClass, 2);
        createEAttribute(cqFilterEClass, 3);

        cqFilterResourceEClass = createEClass(1);

        cqGroupFilterEClass = createEClass(2);
        createEReference(cqGroupFilterEClass, 1);

        cqOperandEClass = createEClass(3);

        cqOperatorEClass = createEClass(4);
        createEAttribute(cqOperatorEClass, 3);

        cqFilterResourceSetEClass = createEClass(5);

        // Create enums
        cqFilterTypeEEnum = createEEnum(6);
    }

    /**
     * Guards initializePackageContents so that supertypes and enum literals are not added twice.
     */
    private boolean isInitialized = false;
    public void initializePackageContents() {
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName("filter");
        // The namespace URI must equal the constructor's URI, or registry lookups by that URI will
        // not find this package.
        setNsPrefix("com.ibm.rational.clearquest.core.query.filter");
        setNsURI("http:///com/ibm/rational/clearquest/core/query/filter.ecore");

        // Obtain other dependent packages
        DctproviderPackageImpl theDctproviderPackage = (DctproviderPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/dctprovider.ecore");
        // These casts assume init() has already registered each package, so this method must not
        // run before init().
        CQQueryPackageImpl theCQQueryPackage = (CQQueryPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query.ecore");
        CQOperandconstraintPackageImpl theCQOperandconstraintPackage = (CQOperandconstraintPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore");

        // Obtain other dependent packages
        CorePackageImpl theCorePackage = (CorePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore");
        QueryPackageImpl theQueryPackage = (QueryPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/query/core.ecore");
        OperandconstraintPackageImpl theOperandconstraintPackage = (OperandconstraintPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/query/core/operandconstraint.ecore");
        FilterPackageImpl theFilterPackage = (FilterPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/query/core/filter.ecore");
        DctPackageImpl theDctPackage = (DctPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/dct.ecore");

        // Add supertypes to classes
        cqFilterEClass.getESuperTypes().add(theFilterPackage.getFilter());
        // CQ Filter has two supertypes, the base filter class and CQFilterResource, so it can
        // appear wherever a CQ filter resource is expected.
        cqFilterEClass.getESuperTypes().add(this.getCQFilterResource());
        cqFilterResourceEClass.getESuperTypes().add(theFilterPackage.getFilterResource());
        // A group filter is itself a CQFilterResource, so groups can nest inside other groups
        // through filterResource.
        cqGroupFilterEClass.getESuperTypes().add(this.getCQFilterResource());
        cqOperandEClass.getESuperTypes().add(theFilterPackage.getOperand());
        cqOperatorEClass.getESuperTypes().add(theFilterPackage.getOperator());
        cqFilterResourceSetEClass.getESuperTypes().add(theFilterPackage.getFilterResourceSet());

        // Initialize classes and features; add operations and parameters
        initEClass(cqFilterEClass, CQFilter.class, "CQFilter", !IS_ABSTRACT, !IS_INTERFACE);
        // Upper bound 1 makes the attribute single valued; lower bound 0 makes it optional, and
        // its type is the CQFilterType enum.
        initEAttribute(getCQFilter_FilterType(), this.getCQFilterType(), "filterType", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID);
        initEAttribute(getCQFilter_Description(), ecorePackage.getEString(), "description", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID);

        // CQFilterResource is abstract and an interface, so it has no instances of its own and is
        // used only as a common type.
        initEClass(cqFilterResourceEClass, CQFilterResource.class, "CQFilterResource", IS_ABSTRACT, IS_INTERFACE);

        initEClass(cqGroupFilterEClass, CQGroupFilter.class, "CQGroupFilter", !IS_ABSTRACT, !IS_INTERFACE);
        // Upper bound -1 means the list is unbounded. The reference is containment (IS_COMPOSITE)
        // and does not resolve proxies, so each child has exactly one owning group.
        initEReference(getCQGroupFilter_FilterResource(), this.getCQFilterResource(), null, "filterResource", null, 0, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE);

        initEClass(cqOperandEClass, CQOperand.class, "CQOperand", !IS_ABSTRACT, !IS_INTERFACE);

        initEClass(cqOperatorEClass, CQOperator.class, "CQOperator", !IS_ABSTRACT, !IS_INTERFACE);
        // operatorConstant is stored as an EMF long.
        initEAttribute(getCQOperator_OperatorConstant(), ecorePackage.getELong(), "operatorConstant", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID);

        initEClass(cqFilterResourceSetEClass, CQFilterResourceSet.class, "CQFilterResourceSet", !IS_ABSTRACT, !IS_INTERFACE);

        // Initialize enums and add enum literals
        initEEnum(cqFilterTypeEEnum, CQFilterType.class, "CQFilterType");
        // Literals are added in this order, STATIC then DYNAMIC.
        addEEnumLiteral(cqFilterTypeEEnum, CQFilterType.STATIC_LITERAL);
        addEEnumLiteral(cqFilterTypeEEnum, CQFilterType.DYNAMIC_LITERAL);

        // Create resource
        createResource("http:///com/ibm/rational/clearquest/core/query/filter.ecore");
    }
   
} //CQFilterPackageImpl
