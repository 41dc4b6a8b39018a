package com.ibm.rational.query.core.sqloperandconstraint;

import com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage
 * @generated
 */
public interface SqloperandconstraintFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SqloperandconstraintFactory eINSTANCE = new SqloperandconstraintFactoryImpl();

	/**
	 * Returns a new object of class '<em>Between Operand Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Between Operand Constraint</em>'.
	 * @generated
	 */
	BetweenOperandConstraint createBetweenOperandConstraint();

	/**
	 * Returns a new object of class '<em>Equal Operand Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Equal Operand Constraint</em>'.
	 * @generated
	 */
	EqualOperandConstraint createEqualOperandConstraint();

	/**
	 * Returns a new object of class '<em>Greater Than Operand Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Greater Than Operand Constraint</em>'.
	 * @generated
	 */
	GreaterThanOperandConstraint createGreaterThanOperandConstraint();

	/**
	 * Returns a new object of class '<em>In Operand Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>In Operand Constraint</em>'.
	 * @generated
	 */
	InOperandConstraint createInOperandConstraint();

	/**
	 * Returns a new object of class '<em>Less Than Operand Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Less Than Operand Constraint</em>'.
	 * @generated
	 */
	LessThanOperandConstraint createLessThanOperandConstraint();

	/**
	 * Returns a new object of class '<em>Like Operand Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Like Operand Constraint</em>'.
	 * @generated
	 */
	LikeOperandConstraint createLikeOperandConstraint();

	/**
	 * Returns a new object of class '<em>Not Equal Operand Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Not Equal Operand Constraint</em>'.
	 * @generated
	 */
	NotEqualOperandConstraint createNotEqualOperandConstraint();

	/**
	 * Returns a new object of class '<em>Not In Operand Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Not In Operand Constraint</em>'.
	 * @generated
	 */
	NotInOperandConstraint createNotInOperandConstraint();

	/**
	 * Returns a new object of class '<em>Not Like Operand Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Not Like Operand Constraint</em>'.
	 * @generated
	 */
	NotLikeOperandConstraint createNotLikeOperandConstraint();

	/**
	 * Returns a new object of class '<em>Not Null Operand Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Not Null Operand Constraint</em>'.
	 * @generated
	 */
	NotNullOperandConstraint createNotNullOperandConstraint();

	/**
	 * Returns a new object of class '<em>Null Operand Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Null Operand Constraint</em>'.
	 * @generated
	 */
	NullOperandConstraint createNullOperandConstraint();

	/**
	 * Returns a new object of class '<em>SQL Operand Set Factory</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>SQL Operand Set Factory</em>'.
	 * @generated
	 */
	OperandConstraintSetFactory createOperandConstraintSetFactory();

	/**
	 * Returns a new object of class '<em>SQL Operand Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>SQL Operand Constraint</em>'.
	 * @generated
	 */
	SqlOperandConstraint createSqlOperandConstraint();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	SqloperandconstraintPackage getSqloperandconstraintPackage();

} // SqloperandconstraintFactory
