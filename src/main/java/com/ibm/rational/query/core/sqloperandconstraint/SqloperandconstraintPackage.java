package com.ibm.rational.query.core.sqloperandconstraint;

import com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintFactory
 * @model kind="package"
 * @generated
 */
public interface SqloperandconstraintPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "sqloperandconstraint";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http:///com/ibm/rational/query/core/sqloperandconstraint.ecore";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.rational.query.core.sqloperandconstraint";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SqloperandconstraintPackage eINSTANCE = SqloperandconstraintPackageImpl
			.init();

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.sqloperandconstraint.impl.SqlOperandConstraintImpl <em>SQL Operand Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.SqlOperandConstraintImpl
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl#getSqlOperandConstraint()
	 * @generated
	 */
	int SQL_OPERAND_CONSTRAINT = 12;

	/**
	 * The feature id for the '<em><b>Operand Constraints</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS = 0;

	/**
	 * The number of structural features of the '<em>SQL Operand Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SQL_OPERAND_CONSTRAINT_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.sqloperandconstraint.impl.BetweenOperandConstraintImpl <em>Between Operand Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.BetweenOperandConstraintImpl
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl#getBetweenOperandConstraint()
	 * @generated
	 */
	int BETWEEN_OPERAND_CONSTRAINT = 0;

	/**
	 * The feature id for the '<em><b>Operand Constraints</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BETWEEN_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS = SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS;

	/**
	 * The number of structural features of the '<em>Between Operand Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BETWEEN_OPERAND_CONSTRAINT_FEATURE_COUNT = SQL_OPERAND_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.sqloperandconstraint.impl.EqualOperandConstraintImpl <em>Equal Operand Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.EqualOperandConstraintImpl
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl#getEqualOperandConstraint()
	 * @generated
	 */
	int EQUAL_OPERAND_CONSTRAINT = 1;

	/**
	 * The feature id for the '<em><b>Operand Constraints</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EQUAL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS = SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS;

	/**
	 * The number of structural features of the '<em>Equal Operand Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EQUAL_OPERAND_CONSTRAINT_FEATURE_COUNT = SQL_OPERAND_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.sqloperandconstraint.impl.GreaterThanOperandConstraintImpl <em>Greater Than Operand Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.GreaterThanOperandConstraintImpl
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl#getGreaterThanOperandConstraint()
	 * @generated
	 */
	int GREATER_THAN_OPERAND_CONSTRAINT = 2;

	/**
	 * The feature id for the '<em><b>Operand Constraints</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GREATER_THAN_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS = SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS;

	/**
	 * The number of structural features of the '<em>Greater Than Operand Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GREATER_THAN_OPERAND_CONSTRAINT_FEATURE_COUNT = SQL_OPERAND_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.sqloperandconstraint.impl.InOperandConstraintImpl <em>In Operand Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.InOperandConstraintImpl
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl#getInOperandConstraint()
	 * @generated
	 */
	int IN_OPERAND_CONSTRAINT = 3;

	/**
	 * The feature id for the '<em><b>Operand Constraints</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IN_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS = SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS;

	/**
	 * The number of structural features of the '<em>In Operand Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IN_OPERAND_CONSTRAINT_FEATURE_COUNT = SQL_OPERAND_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.sqloperandconstraint.impl.LessThanOperandConstraintImpl <em>Less Than Operand Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.LessThanOperandConstraintImpl
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl#getLessThanOperandConstraint()
	 * @generated
	 */
	int LESS_THAN_OPERAND_CONSTRAINT = 4;

	/**
	 * The feature id for the '<em><b>Operand Constraints</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LESS_THAN_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS = SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS;

	/**
	 * The number of structural features of the '<em>Less Than Operand Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LESS_THAN_OPERAND_CONSTRAINT_FEATURE_COUNT = SQL_OPERAND_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.sqloperandconstraint.impl.LikeOperandConstraintImpl <em>Like Operand Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.LikeOperandConstraintImpl
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl#getLikeOperandConstraint()
	 * @generated
	 */
	int LIKE_OPERAND_CONSTRAINT = 5;

	/**
	 * The feature id for the '<em><b>Operand Constraints</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LIKE_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS = SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS;

	/**
	 * The number of structural features of the '<em>Like Operand Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LIKE_OPERAND_CONSTRAINT_FEATURE_COUNT = SQL_OPERAND_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.sqloperandconstraint.impl.NotEqualOperandConstraintImpl <em>Not Equal Operand Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.NotEqualOperandConstraintImpl
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl#getNotEqualOperandConstraint()
	 * @generated
	 */
	int NOT_EQUAL_OPERAND_CONSTRAINT = 6;

	/**
	 * The feature id for the '<em><b>Operand Constraints</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NOT_EQUAL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS = SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS;

	/**
	 * The number of structural features of the '<em>Not Equal Operand Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NOT_EQUAL_OPERAND_CONSTRAINT_FEATURE_COUNT = SQL_OPERAND_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.sqloperandconstraint.impl.NotInOperandConstraintImpl <em>Not In Operand Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.NotInOperandConstraintImpl
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl#getNotInOperandConstraint()
	 * @generated
	 */
	int NOT_IN_OPERAND_CONSTRAINT = 7;

	/**
	 * The feature id for the '<em><b>Operand Constraints</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NOT_IN_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS = SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS;

	/**
	 * The number of structural features of the '<em>Not In Operand Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NOT_IN_OPERAND_CONSTRAINT_FEATURE_COUNT = SQL_OPERAND_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.sqloperandconstraint.impl.NotLikeOperandConstraintImpl <em>Not Like Operand Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.NotLikeOperandConstraintImpl
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl#getNotLikeOperandConstraint()
	 * @generated
	 */
	int NOT_LIKE_OPERAND_CONSTRAINT = 8;

	/**
	 * The feature id for the '<em><b>Operand Constraints</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NOT_LIKE_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS = SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS;

	/**
	 * The number of structural features of the '<em>Not Like Operand Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NOT_LIKE_OPERAND_CONSTRAINT_FEATURE_COUNT = SQL_OPERAND_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.sqloperandconstraint.impl.NotNullOperandConstraintImpl <em>Not Null Operand Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.NotNullOperandConstraintImpl
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl#getNotNullOperandConstraint()
	 * @generated
	 */
	int NOT_NULL_OPERAND_CONSTRAINT = 9;

	/**
	 * The feature id for the '<em><b>Operand Constraints</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NOT_NULL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS = SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS;

	/**
	 * The number of structural features of the '<em>Not Null Operand Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NOT_NULL_OPERAND_CONSTRAINT_FEATURE_COUNT = SQL_OPERAND_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.sqloperandconstraint.impl.NullOperandConstraintImpl <em>Null Operand Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.NullOperandConstraintImpl
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl#getNullOperandConstraint()
	 * @generated
	 */
	int NULL_OPERAND_CONSTRAINT = 10;

	/**
	 * The feature id for the '<em><b>Operand Constraints</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NULL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS = SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS;

	/**
	 * The number of structural features of the '<em>Null Operand Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NULL_OPERAND_CONSTRAINT_FEATURE_COUNT = SQL_OPERAND_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.sqloperandconstraint.impl.OperandConstraintSetFactoryImpl <em>SQL Operand Set Factory</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.OperandConstraintSetFactoryImpl
	 * @see com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl#getOperandConstraintSetFactory()
	 * @generated
	 */
	int OPERAND_CONSTRAINT_SET_FACTORY = 11;

	/**
	 * The number of structural features of the '<em>SQL Operand Set Factory</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OPERAND_CONSTRAINT_SET_FACTORY_FEATURE_COUNT = 0;


	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.sqloperandconstraint.BetweenOperandConstraint <em>Between Operand Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Between Operand Constraint</em>'.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.BetweenOperandConstraint
	 * @generated
	 */
	EClass getBetweenOperandConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.sqloperandconstraint.EqualOperandConstraint <em>Equal Operand Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Equal Operand Constraint</em>'.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.EqualOperandConstraint
	 * @generated
	 */
	EClass getEqualOperandConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.sqloperandconstraint.GreaterThanOperandConstraint <em>Greater Than Operand Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Greater Than Operand Constraint</em>'.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.GreaterThanOperandConstraint
	 * @generated
	 */
	EClass getGreaterThanOperandConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.sqloperandconstraint.InOperandConstraint <em>In Operand Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>In Operand Constraint</em>'.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.InOperandConstraint
	 * @generated
	 */
	EClass getInOperandConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.sqloperandconstraint.LessThanOperandConstraint <em>Less Than Operand Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Less Than Operand Constraint</em>'.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.LessThanOperandConstraint
	 * @generated
	 */
	EClass getLessThanOperandConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.sqloperandconstraint.LikeOperandConstraint <em>Like Operand Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Like Operand Constraint</em>'.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.LikeOperandConstraint
	 * @generated
	 */
	EClass getLikeOperandConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.sqloperandconstraint.NotEqualOperandConstraint <em>Not Equal Operand Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Not Equal Operand Constraint</em>'.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.NotEqualOperandConstraint
	 * @generated
	 */
	EClass getNotEqualOperandConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.sqloperandconstraint.NotInOperandConstraint <em>Not In Operand Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Not In Operand Constraint</em>'.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.NotInOperandConstraint
	 * @generated
	 */
	EClass getNotInOperandConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.sqloperandconstraint.NotLikeOperandConstraint <em>Not Like Operand Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Not Like Operand Constraint</em>'.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.NotLikeOperandConstraint
	 * @generated
	 */
	EClass getNotLikeOperandConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.sqloperandconstraint.NotNullOperandConstraint <em>Not Null Operand Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Not Null Operand Constraint</em>'.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.NotNullOperandConstraint
	 * @generated
	 */
	EClass getNotNullOperandConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.sqloperandconstraint.NullOperandConstraint <em>Null Operand Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Null Operand Constraint</em>'.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.NullOperandConstraint
	 * @generated
	 */
	EClass getNullOperandConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.sqloperandconstraint.OperandConstraintSetFactory <em>SQL Operand Set Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>SQL Operand Set Factory</em>'.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.OperandConstraintSetFactory
	 * @generated
	 */
	EClass getOperandConstraintSetFactory();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.sqloperandconstraint.SqlOperandConstraint <em>SQL Operand Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>SQL Operand Constraint</em>'.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.SqlOperandConstraint
	 * @generated
	 */
	EClass getSqlOperandConstraint();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	SqloperandconstraintFactory getSqloperandconstraintFactory();

} // SqloperandconstraintPackage
