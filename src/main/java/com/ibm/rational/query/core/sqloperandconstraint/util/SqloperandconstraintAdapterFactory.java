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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage
 */
public class SqloperandconstraintAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static SqloperandconstraintPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public SqloperandconstraintAdapterFactory() {
		// Static, so it is shared by every instance and set on first construction.
		// isFactoryForType compares by identity, so it must be the same eINSTANCE that the model
		// classes belong to.
		if (modelPackage == null) {
			modelPackage = SqloperandconstraintPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type, so callers can pass the package as
		// the type key when asking for adapters.
		if (object == modelPackage) {
			return true;
		}
		// Only classes whose own package is this one match. A subclass declared in another package
		// returns false here, even though the switch would still handle it through its supertype.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		// Any other object, including null, is not an instance of this model.
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected SqloperandconstraintSwitch modelSwitch =
		new SqloperandconstraintSwitch() {
		// Each case just forwards to its create method. Since those return null by default, the
		// switch keeps climbing. For a BetweenOperandConstraint it tries
		// createBetweenOperandConstraintAdapter, then createSqlOperandConstraintAdapter,
		// createGroupConstraintAdapter, createOperandConstraintAdapter and last
		// createEObjectAdapter, and it takes the first non-null adapter.
		public Object caseBetweenOperandConstraint(BetweenOperandConstraint object) {
			return createBetweenOperandConstraintAdapter();
		}
		public Object caseEqualOperandConstraint(EqualOperandConstraint object) {
			return createEqualOperandConstraintAdapter();
		}
		public Object caseGreaterThanOperandConstraint(GreaterThanOperandConstraint object) {
			return createGreaterThanOperandConstraintAdapter();
		}
		public Object caseInOperandConstraint(InOperandConstraint object) {
			return createInOperandConstraintAdapter();
		}
		public Object caseLessThanOperandConstraint(LessThanOperandConstraint object) {
			return createLessThanOperandConstraintAdapter();
		}
		public Object caseLikeOperandConstraint(LikeOperandConstraint object) {
			return createLikeOperandConstraintAdapter();
		}
		public Object caseNotEqualOperandConstraint(NotEqualOperandConstraint object) {
			return createNotEqualOperandConstraintAdapter();
		}
		public Object caseNotInOperandConstraint(NotInOperandConstraint object) {
			return createNotInOperandConstraintAdapter();
		}
		public Object caseNotLikeOperandConstraint(NotLikeOperandConstraint object) {
			return createNotLikeOperandConstraintAdapter();
		}
		public Object caseNotNullOperandConstraint(NotNullOperandConstraint object) {
			return createNotNullOperandConstraintAdapter();
		}
		public Object caseNullOperandConstraint(NullOperandConstraint object) {
			return createNullOperandConstraintAdapter();
		}
		// The set factory has no constraint supertypes in the switch, so after this case only
		// createEObjectAdapter is tried.
		public Object caseOperandConstraintSetFactory(OperandConstraintSetFactory object) {
			return createOperandConstraintSetFactoryAdapter();
		}
		public Object caseSqlOperandConstraint(SqlOperandConstraint object) {
			return createSqlOperandConstraintAdapter();
		}
		// GroupConstraint and OperandConstraint belong to the operandconstraint package. They are
		// reached here only as supertypes of this package's classes, not through a classifier ID
		// of their own.
		public Object caseGroupConstraint(GroupConstraint object) {
			return createGroupConstraintAdapter();
		}
		public Object caseOperandConstraint(OperandConstraint object) {
			return createOperandConstraintAdapter();
		}
		// Reached when every more specific create method returned null, or for a class the switch
		// does not list.
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject or the cast throws ClassCastException. The cast to Adapter
		// holds because every case returns a create method's result. A null result means no
		// adapter for this target.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.sqloperandconstraint.BetweenOperandConstraint <em>Between Operand Constraint</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.BetweenOperandConstraint
	 */
	public Adapter createBetweenOperandConstraintAdapter() {
		// Overriding only createSqlOperandConstraintAdapter also covers this class, because a null
		// here passes the object on to that case.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.sqloperandconstraint.EqualOperandConstraint <em>Equal Operand Constraint</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.EqualOperandConstraint
	 */
	public Adapter createEqualOperandConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.sqloperandconstraint.GreaterThanOperandConstraint <em>Greater Than Operand Constraint</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.GreaterThanOperandConstraint
	 */
	public Adapter createGreaterThanOperandConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.sqloperandconstraint.InOperandConstraint <em>In Operand Constraint</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.InOperandConstraint
	 */
	public Adapter createInOperandConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.sqloperandconstraint.LessThanOperandConstraint <em>Less Than Operand Constraint</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.LessThanOperandConstraint
	 */
	public Adapter createLessThanOperandConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.sqloperandconstraint.LikeOperandConstraint <em>Like Operand Constraint</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.LikeOperandConstraint
	 */
	public Adapter createLikeOperandConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.sqloperandconstraint.NotEqualOperandConstraint <em>Not Equal Operand Constraint</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.NotEqualOperandConstraint
	 */
	public Adapter createNotEqualOperandConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.sqloperandconstraint.NotInOperandConstraint <em>Not In Operand Constraint</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.NotInOperandConstraint
	 */
	public Adapter createNotInOperandConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.sqloperandconstraint.NotLikeOperandConstraint <em>Not Like Operand Constraint</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.NotLikeOperandConstraint
	 */
	public Adapter createNotLikeOperandConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.sqloperandconstraint.NotNullOperandConstraint <em>Not Null Operand Constraint</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.NotNullOperandConstraint
	 */
	public Adapter createNotNullOperandConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.sqloperandconstraint.NullOperandConstraint <em>Null Operand Constraint</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.NullOperandConstraint
	 */
	public Adapter createNullOperandConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.sqloperandconstraint.OperandConstraintSetFactory <em>Operand Constraint Set Factory</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.OperandConstraintSetFactory
	 */
	public Adapter createOperandConstraintSetFactoryAdapter() {
		// An OperandConstraintSetFactory falls from here straight to createEObjectAdapter; the
		// constraint-level create methods are never tried for it.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.sqloperandconstraint.SqlOperandConstraint <em>Sql Operand Constraint</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.sqloperandconstraint.SqlOperandConstraint
	 */
	public Adapter createSqlOperandConstraintAdapter() {
		// Reached for twelve classes, SqlOperandConstraint itself and the eleven operand
		// constraints from Between to Null, unless their own create method returned an adapter.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.operandconstraint.GroupConstraint <em>Group Constraint</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.operandconstraint.GroupConstraint
	 */
	public Adapter createGroupConstraintAdapter() {
		// Tried after the Sql adapter and before the OperandConstraint adapter, so if both are
		// overridden this one wins for every constraint class.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.operandconstraint.OperandConstraint <em>Operand Constraint</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.operandconstraint.OperandConstraint
	 */
	public Adapter createOperandConstraintAdapter() {
		// The most general constraint-level hook. Overriding only this adapts all twelve
		// constraint classes, but not the set factory.
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// Last in every chain. Null here means createAdapter returns null for any object that no
		// earlier method handled.
		return null;
	}

}
