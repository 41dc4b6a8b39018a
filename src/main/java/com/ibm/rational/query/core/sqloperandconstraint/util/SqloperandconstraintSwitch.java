package com.ibm.rational.query.core.sqloperandconstraint.util;

import com.ibm.rational.query.core.operandconstraint.GroupConstraint;
import com.ibm.rational.query.core.operandconstraint.OperandConstraint;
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
import com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage
 */
public class SqloperandconstraintSwitch {
	/**
	 * The cached model package
	 */
	protected static SqloperandconstraintPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public SqloperandconstraintSwitch() {
		// Static, so all switches share it, and it is set on first construction. doSwitch compares
		// a class's container against it by identity, so it must be the package instance the model
		// classes belong to.
		if (modelPackage == null) {
			modelPackage = SqloperandconstraintPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject) {
		// Dispatch starts from the object's actual class. A null object throws
		// NullPointerException here.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Classifier IDs only have meaning inside this package, so the ID switch is used only for
		// classes contained directly in it. A class from elsewhere could carry an ID equal to one
		// listed below.
		if (theEClass.eContainer() == modelPackage) {
			// The object is passed unchanged even when the ID belongs to a supertype, so the case
			// methods see the real object.
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// A class from another package is mapped by climbing to its first supertype only;
			// later supertypes are never tried. For example, a class defined elsewhere whose first
			// supertype is EqualOperandConstraint ends up in the Equal case below, with the
			// original object passed through. A class with no supertypes goes to defaultCase.
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// Each case casts the object and tries the case methods from most specific to most
		// general, stopping at the first non-null result.
		switch (classifierID) {
			case SqloperandconstraintPackage.BETWEEN_OPERAND_CONSTRAINT: {
				// The ID came from the object's own class or from a first-supertype ancestor of
				// it, so the object is expected to implement this interface; otherwise the cast
				// throws ClassCastException.
				BetweenOperandConstraint betweenOperandConstraint = (BetweenOperandConstraint)theEObject;
				Object result = caseBetweenOperandConstraint(betweenOperandConstraint);
				// The order fixes precedence: an override of caseSqlOperandConstraint wins over
				// caseGroupConstraint and caseOperandConstraint for every constraint class, even
				// when those are overridden too.
				if (result == null) result = caseSqlOperandConstraint(betweenOperandConstraint);
				if (result == null) result = caseGroupConstraint(betweenOperandConstraint);
				if (result == null) result = caseOperandConstraint(betweenOperandConstraint);
				// defaultCase is always tried last, so if it also returns null the switch returns
				// null.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SqloperandconstraintPackage.EQUAL_OPERAND_CONSTRAINT: {
				EqualOperandConstraint equalOperandConstraint = (EqualOperandConstraint)theEObject;
				Object result = caseEqualOperandConstraint(equalOperandConstraint);
				if (result == null) result = caseSqlOperandConstraint(equalOperandConstraint);
				if (result == null) result = caseGroupConstraint(equalOperandConstraint);
				if (result == null) result = caseOperandConstraint(equalOperandConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SqloperandconstraintPackage.GREATER_THAN_OPERAND_CONSTRAINT: {
				GreaterThanOperandConstraint greaterThanOperandConstraint = (GreaterThanOperandConstraint)theEObject;
				Object result = caseGreaterThanOperandConstraint(greaterThanOperandConstraint);
				if (result == null) result = caseSqlOperandConstraint(greaterThanOperandConstraint);
				if (result == null) result = caseGroupConstraint(greaterThanOperandConstraint);
				if (result == null) result = caseOperandConstraint(greaterThanOperandConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SqloperandconstraintPackage.IN_OPERAND_CONSTRAINT: {
				InOperandConstraint inOperandConstraint = (InOperandConstraint)theEObject;
				Object result = caseInOperandConstraint(inOperandConstraint);
				if (result == null) result = caseSqlOperandConstraint(inOperandConstraint);
				if (result == null) result = caseGroupConstraint(inOperandConstraint);
				if (result == null) result = caseOperandConstraint(inOperandConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SqloperandconstraintPackage.LESS_THAN_OPERAND_CONSTRAINT: {
				LessThanOperandConstraint lessThanOperandConstraint = (LessThanOperandConstraint)theEObject;
				Object result = caseLessThanOperandConstraint(lessThanOperandConstraint);
				if (result == null) result = caseSqlOperandConstraint(lessThanOperandConstraint);
				if (result == null) result = caseGroupConstraint(lessThanOperandConstraint);
				if (result == null) result = caseOperandConstraint(lessThanOperandConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SqloperandconstraintPackage.LIKE_OPERAND_CONSTRAINT: {
				LikeOperandConstraint likeOperandConstraint = (LikeOperandConstraint)theEObject;
				Object result = caseLikeOperandConstraint(likeOperandConstraint);
				if (result == null) result = caseSqlOperandConstraint(likeOperandConstraint);
				if (result == null) result = caseGroupConstraint(likeOperandConstraint);
				if (result == null) result = caseOperandConstraint(likeOperandConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SqloperandconstraintPackage.NOT_EQUAL_OPERAND_CONSTRAINT: {
				NotEqualOperandConstraint notEqualOperandConstraint = (NotEqualOperandConstraint)theEObject;
				Object result = caseNotEqualOperandConstraint(notEqualOperandConstraint);
				if (result == null) result = caseSqlOperandConstraint(notEqualOperandConstraint);
				if (result == null) result = caseGroupConstraint(notEqualOperandConstraint);
				if (result == null) result = caseOperandConstraint(notEqualOperandConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SqloperandconstraintPackage.NOT_IN_OPERAND_CONSTRAINT: {
				NotInOperandConstraint notInOperandConstraint = (NotInOperandConstraint)theEObject;
				Object result = caseNotInOperandConstraint(notInOperandConstraint);
				if (result == null) result = caseSqlOperandConstraint(notInOperandConstraint);
				if (result == null) result = caseGroupConstraint(notInOperandConstraint);
				if (result == null) result = caseOperandConstraint(notInOperandConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SqloperandconstraintPackage.NOT_LIKE_OPERAND_CONSTRAINT: {
				NotLikeOperandConstraint notLikeOperandConstraint = (NotLikeOperandConstraint)theEObject;
				Object result = caseNotLikeOperandConstraint(notLikeOperandConstraint);
				if (result == null) result = caseSqlOperandConstraint(notLikeOperandConstraint);
				if (result == null) result = caseGroupConstraint(notLikeOperandConstraint);
				if (result == null) result = caseOperandConstraint(notLikeOperandConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SqloperandconstraintPackage.NOT_NULL_OPERAND_CONSTRAINT: {
				NotNullOperandConstraint notNullOperandConstraint = (NotNullOperandConstraint)theEObject;
				Object result = caseNotNullOperandConstraint(notNullOperandConstraint);
				if (result == null) result = caseSqlOperandConstraint(notNullOperandConstraint);
				if (result == null) result = caseGroupConstraint(notNullOperandConstraint);
				if (result == null) result = caseOperandConstraint(notNullOperandConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SqloperandconstraintPackage.NULL_OPERAND_CONSTRAINT: {
				NullOperandConstraint nullOperandConstraint = (NullOperandConstraint)theEObject;
				Object result = caseNullOperandConstraint(nullOperandConstraint);
				if (result == null) result = caseSqlOperandConstraint(nullOperandConstraint);
				if (result == null) result = caseGroupConstraint(nullOperandConstraint);
				if (result == null) result = caseOperandConstraint(nullOperandConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The set factory has no supertype cases, only its own case and then defaultCase.
			case SqloperandconstraintPackage.OPERAND_CONSTRAINT_SET_FACTORY: {
				OperandConstraintSetFactory operandConstraintSetFactory = (OperandConstraintSetFactory)theEObject;
				Object result = caseOperandConstraintSetFactory(operandConstraintSetFactory);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// SqlOperandConstraint itself starts at its own case; none of the eleven subclass
			// cases are tried for it.
			case SqloperandconstraintPackage.SQL_OPERAND_CONSTRAINT: {
				SqlOperandConstraint sqlOperandConstraint = (SqlOperandConstraint)theEObject;
				Object result = caseSqlOperandConstraint(sqlOperandConstraint);
				if (result == null) result = caseGroupConstraint(sqlOperandConstraint);
				if (result == null) result = caseOperandConstraint(sqlOperandConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any other ID of this package, such as a classifier with no case above, goes straight
			// to defaultCase.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Between Operand Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Between Operand Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseBetweenOperandConstraint(BetweenOperandConstraint object) {
		// Reached only for BetweenOperandConstraint, or for a class from another package whose
		// first-supertype chain leads to it.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Equal Operand Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Equal Operand Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseEqualOperandConstraint(EqualOperandConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Greater Than Operand Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Greater Than Operand Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseGreaterThanOperandConstraint(GreaterThanOperandConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>In Operand Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>In Operand Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseInOperandConstraint(InOperandConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Less Than Operand Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Less Than Operand Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseLessThanOperandConstraint(LessThanOperandConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Like Operand Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Like Operand Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseLikeOperandConstraint(LikeOperandConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Not Equal Operand Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Not Equal Operand Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseNotEqualOperandConstraint(NotEqualOperandConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Not In Operand Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Not In Operand Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseNotInOperandConstraint(NotInOperandConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Not Like Operand Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Not Like Operand Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseNotLikeOperandConstraint(NotLikeOperandConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Not Null Operand Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Not Null Operand Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseNotNullOperandConstraint(NotNullOperandConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Null Operand Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Null Operand Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseNullOperandConstraint(NullOperandConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Operand Constraint Set Factory</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Operand Constraint Set Factory</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseOperandConstraintSetFactory(OperandConstraintSetFactory object) {
		// Reached only for OperandConstraintSetFactory. A non-null result here is the only way its
		// result differs from defaultCase's.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Sql Operand Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Sql Operand Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseSqlOperandConstraint(SqlOperandConstraint object) {
		// Shared fallback for twelve classes: SqlOperandConstraint and the eleven operand
		// constraint cases above it in each chain. Returning non-null here stops
		// caseGroupConstraint and caseOperandConstraint from being called for them.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Group Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Group Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseGroupConstraint(GroupConstraint object) {
		// Called after caseSqlOperandConstraint for all twelve constraint classes, and never for
		// the set factory.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Operand Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Operand Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseOperandConstraint(OperandConstraint object) {
		// Last constraint-level case. Overriding only this covers all twelve constraint classes
		// with one method.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object defaultCase(EObject object) {
		// Also called directly when a class from another package has no supertypes, and for IDs
		// with no case. Its result, null included, becomes the result of doSwitch.
		return null;
	}

}
