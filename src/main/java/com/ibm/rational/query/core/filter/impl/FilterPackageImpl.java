package com.ibm.rational.query.core.filter.impl;

import com.ibm.rational.query.core.filter.Filter;
import com.ibm.rational.query.core.filter.FilterFactory;
import com.ibm.rational.query.core.filter.FilterPackage;
import com.ibm.rational.query.core.filter.FilterResource;
import com.ibm.rational.query.core.filter.FilterResourceSet;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.filter.Operator;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;
import com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class FilterPackageImpl extends EPackageImpl implements FilterPackage {
	private EClass filterEClass = null;

	private EClass filterResourceEClass = null;

	private EClass operandEClass = null;

	private EClass operatorEClass = null;

	private EClass filterResourceSetEClass = null;

	/**
	 * <!-- begin-user-doc --> Creates an instance of the model <b>Package</b>,
	 * registered with {@link org.eclipse.emf.ecore.EPackage.Registry
	 * EPackage.Registry} by the package package URI value. <p>Note: the
	 * correct way to create the package is via the static factory method
	 * {@link #init init()}, which also performs initialization of the package,
	 * or returns the registered package, if one already exists. <!--
	 * end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.ibm.rational.query.core.filter.FilterPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private FilterPackageImpl() {
		super(eNS_URI, FilterFactory.eINSTANCE);
	}

	/**
	 * Obtains the registered package (or creates a new one) together with its
	 * dependent packages, then creates and initializes their contents.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static FilterPackage init() {
		FilterPackageImpl theFilterPackage = (FilterPackageImpl)(EPackage.Registry.INSTANCE
				.get(eNS_URI) instanceof EPackage ? EPackage.Registry.INSTANCE
				.get(eNS_URI)
				: new FilterPackageImpl());

		QueryPackageImpl theQueryPackage = (QueryPackageImpl)(EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/query/core.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/query/core.ecore")
				: QueryPackageImpl.eINSTANCE);
		SqloperandconstraintPackageImpl theSqloperandconstraintPackage = (SqloperandconstraintPackageImpl)(EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/query/core/sqloperandconstraint.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/query/core/sqloperandconstraint.ecore")
				: SqloperandconstraintPackageImpl.eINSTANCE);
		OperandconstraintPackageImpl theOperandconstraintPackage = (OperandconstraintPackageImpl)(EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/query/core/operandconstraint.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/query/core/operandconstraint.ecore")
				: OperandconstraintPackageImpl.eINSTANCE);

		// Create package meta-data objects
		theFilterPackage.createPackageContents();
		theQueryPackage.createPackageContents();
		theSqloperandconstraintPackage.createPackageContents();
		theOperandconstraintPackage.createPackageContents();

		// Initialize created meta-data
		theFilterPackage.initializePackageContents();
		theQueryPackage.initializePackageContents();
		theSqloperandconstraintPackage.initializePackageContents();
		theOperandconstraintPackage.initializePackageContents();

		return theFilterPackage;
	}

	public EClass getFilter() {
		return filterEClass;
	}

	public EReference getFilter_Operator() {
		return filterEClass.getEReferences().get(0);
	}

	public EClass getFilterResource() {
		return filterResourceEClass;
	}

	public EAttribute getFilterResource_Name() {
		return filterResourceEClass.getEAttributes().get(0);
	}

	public EClass getOperand() {
		return operandEClass;
	}

	public EAttribute getOperand_OperandValue() {
		return operandEClass.getEAttributes().get(0);
	}

	public EClass getOperator() {
		return operatorEClass;
	}

	public EAttribute getOperator_Name() {
		return operatorEClass.getEAttributes().get(0);
	}

	public EReference getOperator_Operand() {
		return operatorEClass.getEReferences().get(0);
	}

	public EReference getOperator_Constraints() {
		return operatorEClass.getEReferences().get(1);
	}

	public EClass getFilterResourceSet() {
		return filterResourceSetEClass;
	}

	public EAttribute getFilterResourceSet_Parent() {
		return filterResourceSetEClass.getEAttributes().get(0);
	}

	public EReference getFilterResourceSet_FilterResource() {
		return filterResourceSetEClass.getEReferences().get(0);
	}

	public FilterFactory getFilterFactory() {
		return (FilterFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * <!-- begin-user-doc --> Creates the meta-model objects for the package.
	 * This method is guarded to have no affect on any invocation but its first.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		filterEClass = createEClass(FILTER);
		createEReference(filterEClass, FILTER__OPERATOR);

		filterResourceEClass = createEClass(FILTER_RESOURCE);
		createEAttribute(filterResourceEClass, FILTER_RESOURCE__NAME);

		operandEClass = createEClass(OPERAND);
		createEAttribute(operandEClass, OPERAND__OPERAND_VALUE);

		operatorEClass = createEClass(OPERATOR);
		createEAttribute(operatorEClass, OPERATOR__NAME);
		createEReference(operatorEClass, OPERATOR__OPERAND);
		createEReference(operatorEClass, OPERATOR__CONSTRAINTS);

		filterResourceSetEClass = createEClass(FILTER_RESOURCE_SET);
		createEAttribute(filterResourceSetEClass, FILTER_RESOURCE_SET__PARENT);
		createEReference(filterResourceSetEClass,
				FILTER_RESOURCE_SET__FILTER_RESOURCE);
	}

	private boolean isInitialized = false;

	/**
	 * <!-- begin-user-doc --> Complete the initialization of the package and its
	 * meta-model. This method is guarded to have no affect on any invocation
	 * but its first. <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("filter");
		setNsPrefix("com.ibm.rational.query.core.filter");
		setNsURI("http:///com/ibm/rational/query/core/filter.ecore");

		// Obtain other dependent packages
		QueryPackageImpl theQueryPackage = (QueryPackageImpl)EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/query/core.ecore");
		SqloperandconstraintPackageImpl theSqloperandconstraintPackage = (SqloperandconstraintPackageImpl)EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/query/core/sqloperandconstraint.ecore");
		OperandconstraintPackageImpl theOperandconstraintPackage = (OperandconstraintPackageImpl)EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/query/core/operandconstraint.ecore");

		// Add supertypes to classes
		filterEClass.getESuperTypes().add(this.getFilterResource());

		// Initialize classes and features; add operations and parameters
		initEClass(filterEClass, Filter.class, "Filter", !IS_ABSTRACT,
				!IS_INTERFACE);
		initEReference(getFilter_Operator(), this.getOperator(), null,
				"operator", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE);

		addEOperation(filterEClass, ecorePackage.getEString(),
				"getFilterValue");

		initEClass(filterResourceEClass, FilterResource.class, "FilterResource",
				IS_ABSTRACT, IS_INTERFACE);
		initEAttribute(getFilterResource_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID);

		initEClass(operandEClass, Operand.class, "Operand", !IS_ABSTRACT,
				!IS_INTERFACE);
		initEAttribute(getOperand_OperandValue(), ecorePackage.getEString(),
				"operandValue", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID);

		initEClass(operatorEClass, Operator.class, "Operator", !IS_ABSTRACT,
				!IS_INTERFACE);
		initEAttribute(getOperator_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID);
		initEReference(getOperator_Operand(), this.getOperand(), null, "operand",
				null, 0, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE);
		initEReference(getOperator_Constraints(),
				theOperandconstraintPackage.getOperandConstraint(), null,
				"constraints", null, 0, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE);

		addEOperation(operatorEClass, null, "validateOperands");

		initEClass(filterResourceSetEClass, FilterResourceSet.class,
				"FilterResourceSet", !IS_ABSTRACT, !IS_INTERFACE);
		initEAttribute(getFilterResourceSet_Parent(), ecorePackage
				.getEJavaObject(), "parent", null, 0, 1, IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID);
		initEReference(getFilterResourceSet_FilterResource(), this
				.getFilterResource(), null, "filterResource", null, 0, -1,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE);

		// Create resource
		createResource(eNS_URI);
	}

} //FilterPackageImpl
