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
	 * Maps an EClass to a new instance by its classifier ID. The case numbers must match the IDs
	 * passed to createEClass in SqloperandconstraintPackageImpl.createPackageContents, so
	 * reordering either side makes this create the wrong type.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case 0: return createBetweenOperandConstraint();
		case 1: return createEqualOperandConstraint();
		case 2: return createGreaterThanOperandConstraint();
		case 3: return createInOperandConstraint();
		case 4: return createLessThanOperandConstraint();
		case 5: return createLikeOperandConstraint();
		case 6: return createNotEqualOperandConstraint();
		case 7: return createNotInOperandConstraint();
		case 8: return createNotLikeOperandConstraint();
		case 9: return createNotNullOperandConstraint();
		case 10: return createNullOperandConstraint();
		case 11: return createOperandConstraintSetFactory();
		case 12: return createSqlOperandConstraint();
		// An unknown classifier ID yields null rather than an exception, so callers must check the
		// result.
		default:
			return null;
		}
	}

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

	public OperandConstraintSetFactory createOperandConstraintSetFactory() {
		OperandConstraintSetFactoryImpl operandConstraintSetFactory = new OperandConstraintSetFactoryImpl();
		return operandConstraintSetFactory;
	}

	public SqlOperandConstraint createSqlOperandConstraint() {
		SqlOperandConstraintImpl sqlOperandConstraint = new SqlOperandConstraintImpl();
		return sqlOperandConstraint;
	}

	/**
	 * The cast holds only while this factory is registered with the sqloperandconstraint package;
	 * a factory attached to another package would fail here with ClassCastException.
	 */
	public SqloperandconstraintPackage getSqloperandconstraintPackage() {
		return (SqloperandconstraintPackage) getEPackage();
	}

	/**
	 * Reads the package singleton, which triggers the package's init() if it has not yet run.
	 */
	public static SqloperandconstraintPackage getPackage() {
		return SqloperandconstraintPackage.eINSTANCE;
	}

} //SqloperandconstraintFactoryImpl
