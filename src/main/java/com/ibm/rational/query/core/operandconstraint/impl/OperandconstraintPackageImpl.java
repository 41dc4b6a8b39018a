/*
 * Builds the EMF metamodel for operand constraints: fourteen classes, one containment reference
 * and one List data type, with their supertype hierarchy and the validateConstraints operation.
 * init reuses the package registered under its namespace URI or builds a new one, then fetches
 * three related packages the same way. It then runs two phases across all four packages:
 * createPackageContents makes the bare classifier and feature objects with their IDs, and only
 * afterwards does initializePackageContents wire in supertypes, names, types and bounds. Each
 * phase is guarded by its own flag, so calling it again does nothing.
 */
package com.ibm.rational.query.core.operandconstraint.impl;

import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.ANDGroupConstraint;
import com.ibm.rational.query.core.operandconstraint.DataTypeConstraint;
import com.ibm.rational.query.core.operandconstraint.DateDataTypeConstraint;
import com.ibm.rational.query.core.operandconstraint.GroupConstraint;
import com.ibm.rational.query.core.operandconstraint.IntegerDataTypeConstraint;
import com.ibm.rational.query.core.operandconstraint.MultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.NMultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.NOTGroupConstraint;
import com.ibm.rational.query.core.operandconstraint.ORGroupConstraint;
import com.ibm.rational.query.core.operandconstraint.OneMultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.OperandConstraint;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintFactory;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;
import com.ibm.rational.query.core.operandconstraint.StringDataTypeConstraint;
import com.ibm.rational.query.core.operandconstraint.TwoMultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.ZeroMultiplicityConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class OperandconstraintPackageImpl extends EPackageImpl implements OperandconstraintPackage
{
	/**
	 * Each EClass field stays null until createPackageContents runs, and the getters below return
	 * the field as it is, so a getter called earlier returns null.
	 */
	private EClass andGroupConstraintEClass = null;

	private EClass dataTypeConstraintEClass = null;

	private EClass dateDataTypeConstraintEClass = null;

	private EClass groupConstraintEClass = null;

	private EClass integerDataTypeConstraintEClass = null;

	private EClass multiplicityConstraintEClass = null;

	private EClass nMultiplicityConstraintEClass = null;

	private EClass notGroupConstraintEClass = null;

	private EClass orGroupConstraintEClass = null;

	private EClass oneMultiplicityConstraintEClass = null;

	private EClass operandConstraintEClass = null;

	private EClass stringDataTypeConstraintEClass = null;

	private EClass twoMultiplicityConstraintEClass = null;

	private EClass zeroMultiplicityConstraintEClass = null;

	/**
	 * Represents java.util.List in the model; it types the operands parameter of
	 * validateConstraints.
	 */
	private EDataType listEDataType = null;

	/**
	 * @see #init()
	 */
	private OperandconstraintPackageImpl() {
		// The constructor is private, so instances are made only inside this class, through init.
		super("http:///com/ibm/rational/query/core/operandconstraint.ecore", OperandconstraintFactory.eINSTANCE);
	}

	public static OperandconstraintPackage init()
	{
		// Anything already registered under this URI that is an EPackage is reused and cast to
		// this class; otherwise a new, empty package is built.
		OperandconstraintPackageImpl theOperandconstraintPackage = (OperandconstraintPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/query/core/operandconstraint.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/query/core/operandconstraint.ecore") : new OperandconstraintPackageImpl());

		// The related packages are fetched the same way, falling back to each class's eINSTANCE
		// when nothing is registered under its URI.
		QueryPackageImpl theQueryPackage = (QueryPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/query/core.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/query/core.ecore") : QueryPackageImpl.eINSTANCE);
		FilterPackageImpl theFilterPackage = (FilterPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/query/core/filter.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/query/core/filter.ecore") : FilterPackageImpl.eINSTANCE);
		SqloperandconstraintPackageImpl theSqloperandconstraintPackage = (SqloperandconstraintPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/query/core/sqloperandconstraint.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/query/core/sqloperandconstraint.ecore") : SqloperandconstraintPackageImpl.eINSTANCE);

		// Phase one creates the bare classifiers of all four packages before any of them is
		// initialized.
		theOperandconstraintPackage.createPackageContents();
		theQueryPackage.createPackageContents();
		theFilterPackage.createPackageContents();
		theSqloperandconstraintPackage.createPackageContents();

		// Phase two must follow phase one, because setting supertypes and reference types needs
		// the classifiers they point at to exist already.
		theOperandconstraintPackage.initializePackageContents();
		theQueryPackage.initializePackageContents();
		theFilterPackage.initializePackageContents();
		theSqloperandconstraintPackage.initializePackageContents();
		return theOperandconstraintPackage;
	}


	public EClass getANDGroupConstraint()
	{
		return andGroupConstraintEClass;
	}

	public EClass getDataTypeConstraint()
	{
		return dataTypeConstraintEClass;
	}

	public EClass getDateDataTypeConstraint()
	{
		return dateDataTypeConstraintEClass;
	}

	public EClass getGroupConstraint()
	{
		return groupConstraintEClass;
	}

	public EReference getGroupConstraint_OperandConstraints()
	{
		// Index 0 relies on operandConstraints being the only reference created on GroupConstraint
		// in createPackageContents; creating another reference before it would shift the index.
		return groupConstraintEClass.getEReferences().get(0);
	}

	public EClass getIntegerDataTypeConstraint()
	{
		return integerDataTypeConstraintEClass;
	}

	public EClass getMultiplicityConstraint()
	{
		return multiplicityConstraintEClass;
	}

	public EClass getNMultiplicityConstraint()
	{
		return nMultiplicityConstraintEClass;
	}

	public EClass getNOTGroupConstraint()
	{
		return notGroupConstraintEClass;
	}

	public EClass getORGroupConstraint()
	{
		return orGroupConstraintEClass;
	}

	public EClass getOneMultiplicityConstraint()
	{
		return oneMultiplicityConstraintEClass;
	}

	public EClass getOperandConstraint()
	{
		return operandConstraintEClass;
	}

	public EClass getStringDataTypeConstraint()
	{
		return stringDataTypeConstraintEClass;
	}

	public EClass getTwoMultiplicityConstraint()
	{
		return twoMultiplicityConstraintEClass;
	}

	public EClass getZeroMultiplicityConstraint()
	{
		return zeroMultiplicityConstraintEClass;
	}

	public EDataType getList()
	{
		return listEDataType;
	}

	public OperandconstraintFactory getOperandconstraintFactory()
	{
		// Casts the factory that was handed to the constructor to the typed factory interface.
		return (OperandconstraintFactory)getEFactoryInstance();
	}

	/**
	 * Makes createPackageContents run once per instance, so a later call leaves the existing
	 * classifiers and their IDs in place.
	 */
	private boolean isCreated = false;

	public void createPackageContents()
	{
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		andGroupConstraintEClass = createEClass(0);

		// The integers given to createEClass are classifier IDs from 0 to 13, with the List data
		// type taking 14; the factory's switch on getClassifierID depends on them matching the
		// package's ID constants.
		dataTypeConstraintEClass = createEClass(1);

		dateDataTypeConstraintEClass = createEClass(2);

		groupConstraintEClass = createEClass(3);
		// Feature 0 of GroupConstraint is operandConstraints; the AND, NOT and OR classes inherit
		// it through the supertypes added in initializePackageContents.
		createEReference(groupConstraintEClass, 0);

		integerDataTypeConstraintEClass = createEClass(4);

		multiplicityConstraintEClass = createEClass(5);

		nMultiplicityConstraintEClass = createEClass(6);

		notGroupConstraintEClass = createEClass(7);

		orGroupConstraintEClass = createEClass(8);

		oneMultiplicityConstraintEClass = createEClass(9);

		operandConstraintEClass = createEClass(10);

		stringDataTypeConstraintEClass = createEClass(11);

		twoMultiplicityConstraintEClass = createEClass(12);

		zeroMultiplicityConstraintEClass = createEClass(13);

		// Create data types
		listEDataType = createEDataType(14);
	}

	/**
	 * A separate guard for the second phase, so that initialization also runs at most once per
	 * instance.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents()
	{
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("operandconstraint");
		// The URI set here is the same one given to the constructor and looked up by init.
		setNsPrefix("com.ibm.rational.query.core.operandconstraint");
		setNsURI("http:///com/ibm/rational/query/core/operandconstraint.ecore");

		// Obtain other dependent packages
		QueryPackageImpl theQueryPackage = (QueryPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/query/core.ecore");
		FilterPackageImpl theFilterPackage = (FilterPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/query/core/filter.ecore");
		SqloperandconstraintPackageImpl theSqloperandconstraintPackage = (SqloperandconstraintPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/query/core/sqloperandconstraint.ecore");

		// Add supertypes to classes
		andGroupConstraintEClass.getESuperTypes().add(this.getGroupConstraint());
		// Builds the hierarchy. OperandConstraint is the root. DataTypeConstraint, GroupConstraint
		// and MultiplicityConstraint extend it. The date, integer and string classes extend
		// DataTypeConstraint, AND, NOT and OR extend GroupConstraint, and the zero, one, two and N
		// multiplicity classes extend MultiplicityConstraint.
		dataTypeConstraintEClass.getESuperTypes().add(this.getOperandConstraint());
		dateDataTypeConstraintEClass.getESuperTypes().add(this.getDataTypeConstraint());
		groupConstraintEClass.getESuperTypes().add(this.getOperandConstraint());
		integerDataTypeConstraintEClass.getESuperTypes().add(this.getDataTypeConstraint());
		multiplicityConstraintEClass.getESuperTypes().add(this.getOperandConstraint());
		nMultiplicityConstraintEClass.getESuperTypes().add(this.getMultiplicityConstraint());
		notGroupConstraintEClass.getESuperTypes().add(this.getGroupConstraint());
		orGroupConstraintEClass.getESuperTypes().add(this.getGroupConstraint());
		oneMultiplicityConstraintEClass.getESuperTypes().add(this.getMultiplicityConstraint());
		stringDataTypeConstraintEClass.getESuperTypes().add(this.getDataTypeConstraint());
		twoMultiplicityConstraintEClass.getESuperTypes().add(this.getMultiplicityConstraint());
		zeroMultiplicityConstraintEClass.getESuperTypes().add(this.getMultiplicityConstraint());

		// Initialize classes and features; add operations and parameters
		initEClass(andGroupConstraintEClass, ANDGroupConstraint.class, "ANDGroupConstraint", false, false);

		// The two true flags mark DataTypeConstraint as abstract and as an interface, as they also
		// mark GroupConstraint, MultiplicityConstraint and OperandConstraint; the factory has no
		// case for these four, so create returns null for them.
		initEClass(dataTypeConstraintEClass, DataTypeConstraint.class, "DataTypeConstraint", true, true);

		initEClass(dateDataTypeConstraintEClass, DateDataTypeConstraint.class, "DateDataTypeConstraint", false, false);

		initEClass(groupConstraintEClass, GroupConstraint.class, "GroupConstraint", true, true);
		// Types operandConstraints as OperandConstraint with no opposite, a lower bound of 0 and
		// an upper bound of -1, meaning unbounded, and makes it a changeable containment
		// reference. The model therefore allows any number of children; the OR group's demand for
		// exactly two is enforced only when it validates.
		initEReference(getGroupConstraint_OperandConstraints(), this.getOperandConstraint(), null, "operandConstraints", null, 0, -1, false, false, true, true, false, false);

		initEClass(integerDataTypeConstraintEClass, IntegerDataTypeConstraint.class, "IntegerDataTypeConstraint", false, false);

		initEClass(multiplicityConstraintEClass, MultiplicityConstraint.class, "MultiplicityConstraint", true, true);

		initEClass(nMultiplicityConstraintEClass, NMultiplicityConstraint.class, "NMultiplicityConstraint", false, false);

		initEClass(notGroupConstraintEClass, NOTGroupConstraint.class, "NOTGroupConstraint", false, false);

		initEClass(orGroupConstraintEClass, ORGroupConstraint.class, "ORGroupConstraint", false, false);

		initEClass(oneMultiplicityConstraintEClass, OneMultiplicityConstraint.class, "OneMultiplicityConstraint", false, false);

		initEClass(operandConstraintEClass, OperandConstraint.class, "OperandConstraint", true, true);
		// Declares validateConstraints on the root class with no return type and a single List
		// parameter, so every constraint class inherits it as the operation its implementation
		// provides.
		EOperation op = addEOperation(operandConstraintEClass, null, "validateConstraints");
		addEParameter(op, this.getList(), "operands");

		initEClass(stringDataTypeConstraintEClass, StringDataTypeConstraint.class, "StringDataTypeConstraint", false, false);

		initEClass(twoMultiplicityConstraintEClass, TwoMultiplicityConstraint.class, "TwoMultiplicityConstraint", false, false);

		initEClass(zeroMultiplicityConstraintEClass, ZeroMultiplicityConstraint.class, "ZeroMultiplicityConstraint", false, false);

		// Initialize data types
		initEDataType(listEDataType, List.class, "List", true);

		// Create resource
		createResource("http:///com/ibm/rational/query/core/operandconstraint.ecore");
	}

} //OperandconstraintPackageImpl
