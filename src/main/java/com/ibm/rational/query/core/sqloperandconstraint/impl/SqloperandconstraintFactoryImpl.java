/*
 * Turns a model class into a new instance of its implementation class. create reads the classifier
 * ID of the given EClass and dispatches to one of thirteen typed creator methods. Each creator
 * builds the matching Impl object with no feature values set and nothing cached. The IDs it
 * switches on are constants of SqloperandconstraintPackage, the same constants
 * SqloperandconstraintPackageImpl passes to createEClass, so each EClass built by that package
 * lands on its own case. The two accessors reach the package either through this factory's own
 * link to it or through the static package constant.
 */
package com.ibm.rational.query.core.sqloperandconstraint.impl;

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
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class SqloperandconstraintFactoryImpl extends EFactoryImpl implements SqloperandconstraintFactory {
	/**
	 * Generic entry point for reflective creation. Only the integer from getClassifierID is
	 * compared, not which package the EClass belongs to, so the caller is expected to pass a class
	 * from this package. For example, an EClass whose ID is NULL_OPERAND_CONSTRAINT yields a new
	 * NullOperandConstraintImpl.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case SqloperandconstraintPackage.BETWEEN_OPERAND_CONSTRAINT: return createBetweenOperandConstraint();
		case SqloperandconstraintPackage.EQUAL_OPERAND_CONSTRAINT: return createEqualOperandConstraint();
		case SqloperandconstraintPackage.GREATER_THAN_OPERAND_CONSTRAINT: return createGreaterThanOperandConstraint();
		case SqloperandconstraintPackage.IN_OPERAND_CONSTRAINT: return createInOperandConstraint();
		case SqloperandconstraintPackage.LESS_THAN_OPERAND_CONSTRAINT: return createLessThanOperandConstraint();
		case SqloperandconstraintPackage.LIKE_OPERAND_CONSTRAINT: return createLikeOperandConstraint();
		case SqloperandconstraintPackage.NOT_EQUAL_OPERAND_CONSTRAINT: return createNotEqualOperandConstraint();
		case SqloperandconstraintPackage.NOT_IN_OPERAND_CONSTRAINT: return createNotInOperandConstraint();
		case SqloperandconstraintPackage.NOT_LIKE_OPERAND_CONSTRAINT: return createNotLikeOperandConstraint();
		case SqloperandconstraintPackage.NOT_NULL_OPERAND_CONSTRAINT: return createNotNullOperandConstraint();
		case SqloperandconstraintPackage.NULL_OPERAND_CONSTRAINT: return createNullOperandConstraint();
		case SqloperandconstraintPackage.OPERAND_CONSTRAINT_SET_FACTORY: return createOperandConstraintSetFactory();
		case SqloperandconstraintPackage.SQL_OPERAND_CONSTRAINT: return createSqlOperandConstraint();
		// An ID outside the thirteen cases gives null instead of an exception, so callers of
		// create have to check the result before using it.
		default:
			return null;
		}
	}

	/**
	 * Each typed creator returns a new object on every call, typed as the model interface so
	 * callers need not depend on the Impl class; two calls give two distinct objects.
	 */
	public BetweenOperandConstraint createBetweenOperandConstraint() {
		BetweenOperandConstraintImpl betweenOperandConstraint = new BetweenOperandConstraintImpl();
		return betweenOperandConstraint;
	}

	public EqualOperandConstraint createEqualOperandConstraint() {
		EqualOperandConstraintImpl equalOperandConstraint = new EqualOperandConstraintImpl();
		return equalOperandConstraint;
	}

	public GreaterThanOperandConstraint createGreaterThanOperandConstraint() {
		GreaterThanOperandConstraintImpl greaterThanOperandConstraint = new GreaterThanOperandConstraintImpl();
		return greaterThanOperandConstraint;
	}

	public InOperandConstraint createInOperandConstraint() {
		InOperandConstraintImpl inOperandConstraint = new InOperandConstraintImpl();
		return inOperandConstraint;
	}

	public LessThanOperandConstraint createLessThanOperandConstraint() {
		LessThanOperandConstraintImpl lessThanOperandConstraint = new LessThanOperandConstraintImpl();
		return lessThanOperandConstraint;
	}

	public LikeOperandConstraint createLikeOperandConstraint() {
		LikeOperandConstraintImpl likeOperandConstraint = new LikeOperandConstraintImpl();
		return likeOperandConstraint;
	}

	public NotEqualOperandConstraint createNotEqualOperandConstraint() {
		NotEqualOperandConstraintImpl notEqualOperandConstraint = new NotEqualOperandConstraintImpl();
		return notEqualOperandConstraint;
	}

	public NotInOperandConstraint createNotInOperandConstraint() {
		NotInOperandConstraintImpl notInOperandConstraint = new NotInOperandConstraintImpl();
		return notInOperandConstraint;
	}

	public NotLikeOperandConstraint createNotLikeOperandConstraint() {
		NotLikeOperandConstraintImpl notLikeOperandConstraint = new NotLikeOperandConstraintImpl();
		return notLikeOperandConstraint;
	}

	public NotNullOperandConstraint createNotNullOperandConstraint() {
		NotNullOperandConstraintImpl notNullOperandConstraint = new NotNullOperandConstraintImpl();
		return notNullOperandConstraint;
	}

	public NullOperandConstraint createNullOperandConstraint() {
		NullOperandConstraintImpl nullOperandConstraint = new NullOperandConstraintImpl();
		return nullOperandConstraint;
	}

	/**
	 * OperandConstraintSetFactory is built the same way as the constraint classes; the package
	 * declares on it the operation getOperandConstraint, which takes an operator name.
	 */
	public OperandConstraintSetFactory createOperandConstraintSetFactory() {
		OperandConstraintSetFactoryImpl operandConstraintSetFactory = new OperandConstraintSetFactoryImpl();
		return operandConstraintSetFactory;
	}

	/**
	 * The package makes SqlOperandConstraint the supertype of the eleven comparison classes, yet
	 * it is registered as non-abstract, so it can also be created directly here.
	 */
	public SqlOperandConstraint createSqlOperandConstraint() {
		SqlOperandConstraintImpl sqlOperandConstraint = new SqlOperandConstraintImpl();
		return sqlOperandConstraint;
	}

	/**
	 * getEPackage returns the package this factory instance is attached to. The cast expects that
	 * package to implement SqloperandconstraintPackage and throws ClassCastException otherwise.
	 */
	public SqloperandconstraintPackage getSqloperandconstraintPackage() {
		return (SqloperandconstraintPackage) getEPackage();
	}

	/**
	 * Static route to the same model metadata that needs no factory instance; it reads the
	 * interface constant instead of this object's link.
	 */
	public static SqloperandconstraintPackage getPackage() {
		return SqloperandconstraintPackage.eINSTANCE;
	}

} //SqloperandconstraintFactoryImpl
