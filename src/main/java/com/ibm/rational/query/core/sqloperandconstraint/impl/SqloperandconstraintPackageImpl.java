/*
 * Builds the Ecore metadata for the SQL operand constraint model and ties it to three related
 * packages. init finds this package and the query, filter and operandconstraint packages in the
 * global EPackage registry by namespace URI. For a missing entry it falls back to a new instance
 * or to that class's eINSTANCE, then runs createPackageContents on all four before
 * initializePackageContents on all four. The create phase makes the thirteen EClass objects with
 * their classifier IDs. The initialize phase names the package, adds supertypes, declares the
 * classes and one operation, and creates the resource. The isCreated and isInitialized flags let
 * each phase run only once per instance.
 */
package com.ibm.rational.query.core.sqloperandconstraint.impl;

import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;
import com.ibm.rational.query.core.sqloperandconstraint.BetweenOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.EqualOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.GreaterThanOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.InOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.LessThanOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.LikeOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.NotEqualOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.NotInOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.NotLikeOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.NotNullOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.NullOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.OperandConstraintSetFactory;
import com.ibm.rational.query.core.sqloperandconstraint.SqlOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintFactory;
import com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class SqloperandconstraintPackageImpl extends EPackageImpl implements SqloperandconstraintPackage {
	/**
	 * Each EClass field stays null until createPackageContents fills it, and the getters below
	 * return these fields directly, so before the create phase they give null.
	 */
	private EClass betweenOperandConstraintEClass = null;

	private EClass equalOperandConstraintEClass = null;

	private EClass greaterThanOperandConstraintEClass = null;

	private EClass inOperandConstraintEClass = null;

	private EClass lessThanOperandConstraintEClass = null;

	private EClass likeOperandConstraintEClass = null;

	private EClass notEqualOperandConstraintEClass = null;

	private EClass notInOperandConstraintEClass = null;

	private EClass notLikeOperandConstraintEClass = null;

	private EClass notNullOperandConstraintEClass = null;

	private EClass nullOperandConstraintEClass = null;

	private EClass operandConstraintSetFactoryEClass = null;

	private EClass sqlOperandConstraintEClass = null;

	/**
	 * Private, so instances come only from init, which builds one only when the registry holds no
	 * real EPackage under this namespace URI. The URI and factory passed to the superclass become
	 * this package's namespace and its factory instance.
	 */
	private SqloperandconstraintPackageImpl() {
		super("http:///com/ibm/rational/query/core/sqloperandconstraint.ecore", SqloperandconstraintFactory.eINSTANCE);
	}

	public static SqloperandconstraintPackage init() {
		// Registry entries may be EPackage objects or lazy descriptors. The instanceof test reuses
		// a real package registered under the URI and otherwise builds a new one. The cast throws
		// ClassCastException if the registered package is of another class.
		SqloperandconstraintPackageImpl theSqloperandconstraintPackage = (SqloperandconstraintPackageImpl) (EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/query/core/sqloperandconstraint.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/query/core/sqloperandconstraint.ecore")
				: new SqloperandconstraintPackageImpl());
		// When the registry has no real package under their URIs, the three dependent packages
		// fall back to their static eINSTANCE objects rather than to new ones.
		QueryPackageImpl theQueryPackage = (QueryPackageImpl) (EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/query/core.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/query/core.ecore")
				: QueryPackageImpl.eINSTANCE);
		FilterPackageImpl theFilterPackage = (FilterPackageImpl) (EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/query/core/filter.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/query/core/filter.ecore")
				: FilterPackageImpl.eINSTANCE);
		OperandconstraintPackageImpl theOperandconstraintPackage = (OperandconstraintPackageImpl) (EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/query/core/operandconstraint.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/query/core/operandconstraint.ecore")
				: OperandconstraintPackageImpl.eINSTANCE);
		// Every package runs its create phase before any runs its initialize phase. Initializing
		// this package uses classes of the operandconstraint package as a supertype and as an
		// operation's return type, and those classes must already have been created.
		theSqloperandconstraintPackage.createPackageContents();
		theQueryPackage.createPackageContents();
		theFilterPackage.createPackageContents();
		theOperandconstraintPackage.createPackageContents();
		// The second phase links supertypes, names and operations. This package's isInitialized
		// flag makes a repeated init call skip the work here.
		theSqloperandconstraintPackage.initializePackageContents();
		theQueryPackage.initializePackageContents();
		theFilterPackage.initializePackageContents();
		theOperandconstraintPackage.initializePackageContents();
		// Returns the typed package; when the registry already held one, the caller gets that same
		// object back.
		return theSqloperandconstraintPackage;
	}

	public EClass getBetweenOperandConstraint() {
		return betweenOperandConstraintEClass;
	}

	public EClass getEqualOperandConstraint() {
		return equalOperandConstraintEClass;
	}

	public EClass getGreaterThanOperandConstraint() {
		return greaterThanOperandConstraintEClass;
	}

	public EClass getInOperandConstraint() {
		return inOperandConstraintEClass;
	}

	public EClass getLessThanOperandConstraint() {
		return lessThanOperandConstraintEClass;
	}

	public EClass getLikeOperandConstraint() {
		return likeOperandConstraintEClass;
	}

	public EClass getNotEqualOperandConstraint() {
		return notEqualOperandConstraintEClass;
	}

	public EClass getNotInOperandConstraint() {
		return notInOperandConstraintEClass;
	}

	public EClass getNotLikeOperandConstraint() {
		return notLikeOperandConstraintEClass;
	}

	public EClass getNotNullOperandConstraint() {
		return notNullOperandConstraintEClass;
	}

	public EClass getNullOperandConstraint() {
		return nullOperandConstraintEClass;
	}

	public EClass getOperandConstraintSetFactory() {
		return operandConstraintSetFactoryEClass;
	}

	public EClass getSqlOperandConstraint() {
		return sqlOperandConstraintEClass;
	}

	/**
	 * getEFactoryInstance gives the factory handed to the constructor unless it has since been
	 * replaced. The cast expects that factory to implement SqloperandconstraintFactory.
	 */
	public SqloperandconstraintFactory getSqloperandconstraintFactory() {
		return (SqloperandconstraintFactory) getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents so the EClass objects, and the IDs they carry, are created only
	 * once per package instance.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the EClass objects with their classifier IDs. These IDs are the ones
	 * SqloperandconstraintFactoryImpl.create switches on, so both lists must be kept in the same
	 * order.
	 */
	public void createPackageContents() {
		// A second call returns at once. Without this guard, new EClass objects would replace the
		// fields and drop any supertypes already attached to the old ones.
		if (isCreated)
			return;
		isCreated = true;
		betweenOperandConstraintEClass = createEClass(BETWEEN_OPERAND_CONSTRAINT);
		equalOperandConstraintEClass = createEClass(EQUAL_OPERAND_CONSTRAINT);
		greaterThanOperandConstraintEClass = createEClass(GREATER_THAN_OPERAND_CONSTRAINT);
		inOperandConstraintEClass = createEClass(IN_OPERAND_CONSTRAINT);
		lessThanOperandConstraintEClass = createEClass(LESS_THAN_OPERAND_CONSTRAINT);
		likeOperandConstraintEClass = createEClass(LIKE_OPERAND_CONSTRAINT);
		notEqualOperandConstraintEClass = createEClass(NOT_EQUAL_OPERAND_CONSTRAINT);
		notInOperandConstraintEClass = createEClass(NOT_IN_OPERAND_CONSTRAINT);
		notLikeOperandConstraintEClass = createEClass(NOT_LIKE_OPERAND_CONSTRAINT);
		notNullOperandConstraintEClass = createEClass(NOT_NULL_OPERAND_CONSTRAINT);
		nullOperandConstraintEClass = createEClass(NULL_OPERAND_CONSTRAINT);
		operandConstraintSetFactoryEClass = createEClass(OPERAND_CONSTRAINT_SET_FACTORY);
		sqlOperandConstraintEClass = createEClass(SQL_OPERAND_CONSTRAINT);
	}

	private boolean isInitialized = false;

	/**
	 * Second phase: names the package, wires supertypes, and declares the classes and their one
	 * operation. It dereferences the EClass fields, so createPackageContents must already have run
	 * on this instance, or a NullPointerException follows.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		// The flag is set before any work, so a call that re-enters during setup returns at once
		// instead of adding every supertype a second time.
		isInitialized = true;
		// Initialize package
		setName("sqloperandconstraint");
		setNsPrefix("com.ibm.rational.query.core.sqloperandconstraint");
		setNsURI("http:///com/ibm/rational/query/core/sqloperandconstraint.ecore");
		// Obtain other dependent packages
		QueryPackageImpl queryPackage = (QueryPackageImpl) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/query/core.ecore");
		FilterPackageImpl filterPackage = (FilterPackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/query/core/filter.ecore");
		OperandconstraintPackageImpl theOperandconstraintPackage = (OperandconstraintPackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/query/core/operandconstraint.ecore");
		// Add supertypes to classes
		betweenOperandConstraintEClass.getESuperTypes().add(this.getSqlOperandConstraint());
		// Each of the eleven comparison classes gets SqlOperandConstraint as its only supertype,
		// so any of them can be treated as an SqlOperandConstraint.
		equalOperandConstraintEClass.getESuperTypes().add(this.getSqlOperandConstraint());
		greaterThanOperandConstraintEClass.getESuperTypes().add(this.getSqlOperandConstraint());
		inOperandConstraintEClass.getESuperTypes().add(this.getSqlOperandConstraint());
		lessThanOperandConstraintEClass.getESuperTypes().add(this.getSqlOperandConstraint());
		likeOperandConstraintEClass.getESuperTypes().add(this.getSqlOperandConstraint());
		notEqualOperandConstraintEClass.getESuperTypes().add(this.getSqlOperandConstraint());
		notInOperandConstraintEClass.getESuperTypes().add(this.getSqlOperandConstraint());
		notLikeOperandConstraintEClass.getESuperTypes().add(this.getSqlOperandConstraint());
		notNullOperandConstraintEClass.getESuperTypes().add(this.getSqlOperandConstraint());
		nullOperandConstraintEClass.getESuperTypes().add(this.getSqlOperandConstraint());
		// The chain continues into the other package: SqlOperandConstraint extends
		// GroupConstraint, so in the model every constraint class here is also a GroupConstraint.
		sqlOperandConstraintEClass.getESuperTypes().add(theOperandconstraintPackage.getGroupConstraint());
		// Initialize classes and features; add operations and parameters
		initEClass(betweenOperandConstraintEClass, BetweenOperandConstraint.class, "BetweenOperandConstraint", false, false);
		initEClass(equalOperandConstraintEClass, EqualOperandConstraint.class, "EqualOperandConstraint", false, false);
		initEClass(greaterThanOperandConstraintEClass, GreaterThanOperandConstraint.class, "GreaterThanOperandConstraint", false, false);
		initEClass(inOperandConstraintEClass, InOperandConstraint.class, "InOperandConstraint", false, false);
		initEClass(lessThanOperandConstraintEClass, LessThanOperandConstraint.class, "LessThanOperandConstraint", false, false);
		initEClass(likeOperandConstraintEClass, LikeOperandConstraint.class, "LikeOperandConstraint", false, false);
		initEClass(notEqualOperandConstraintEClass, NotEqualOperandConstraint.class, "NotEqualOperandConstraint", false, false);
		initEClass(notInOperandConstraintEClass, NotInOperandConstraint.class, "NotInOperandConstraint", false, false);
		initEClass(notLikeOperandConstraintEClass, NotLikeOperandConstraint.class, "NotLikeOperandConstraint", false, false);
		initEClass(notNullOperandConstraintEClass, NotNullOperandConstraint.class, "NotNullOperandConstraint", false, false);
		initEClass(nullOperandConstraintEClass, NullOperandConstraint.class, "NullOperandConstraint", false, false);
		// The two false arguments mark each class as neither abstract nor an interface, which is
		// why the factory can instantiate all thirteen. OperandConstraintSetFactory gets no
		// supertype.
		initEClass(operandConstraintSetFactoryEClass, OperandConstraintSetFactory.class, "OperandConstraintSetFactory", false, false);

		// Declares one operation, getOperandConstraint, which returns an OperandConstraint of the
		// other package and takes a string parameter named operatorName. Only the signature is
		// recorded here.
		EOperation op = addEOperation(operandConstraintSetFactoryEClass, theOperandconstraintPackage.getOperandConstraint(), "getOperandConstraint");
		addEParameter(op, ecorePackage.getEString(), "operatorName");

		// Declared concrete like the others. createResource afterward places the finished package
		// in a resource under its namespace URI.
		initEClass(sqlOperandConstraintEClass, SqlOperandConstraint.class, "SqlOperandConstraint", false, false);
		// Create resource
		createResource("http:///com/ibm/rational/query/core/sqloperandconstraint.ecore");
	}

} //SqloperandconstraintPackageImpl
