package com.ibm.rational.clearquest.core.query.operandconstraint.util;

import com.ibm.rational.clearquest.core.query.operandconstraint.CQAndGroupConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQDataTypeConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQDateDataTypeConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQGroupConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQIntegerDataTypeConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQMultiplicityConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQNMultiplicityConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQNotGroupConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQORGroupConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOneMultiplicityConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintPackage;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQStringDataTypeConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQTwoMultiplicityConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQZeroMultiplicityConstraint;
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
import com.ibm.rational.query.core.operandconstraint.StringDataTypeConstraint;
import com.ibm.rational.query.core.operandconstraint.TwoMultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.ZeroMultiplicityConstraint;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter factory for the CQ operand constraint package. Each create method returns null by
 * default, so no adapter is produced until a subclass overrides the method for the type it needs.
 */
public class CQOperandconstraintAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package
	 */
	protected static CQOperandconstraintPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory
	 */
	public CQOperandconstraintAdapterFactory() {
		// The package is shared by all instances in a static field and is set on the first
		// construction only.
		if (modelPackage == null) {
			modelPackage = CQOperandconstraintPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object
	 */
	public boolean isFactoryForType(Object object) {
		// The factory also answers true for the package object itself, not only for objects in the
		// package.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// This is true only when the object's class belongs directly to this package. Objects
			// of the base query package's classes give false, even though the switch below has
			// cases for those base types.
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		// Objects that are not EObjects, and null, are not handled by this factory.
		return false;
	}

	/**
	 * The switch that delegates to the create<X> methods
	 */
	protected CQOperandconstraintSwitch modelSwitch = new CQOperandconstraintSwitch() {
		// These cases are tried along the type hierarchy of the target object. A case that returns
		// null lets the switch go on to a more general type, and defaultCase is reached only when
		// every case returns null.
		public Object caseCQAndGroupConstraint(CQAndGroupConstraint object) {
			return createCQAndGroupConstraintAdapter();
		}

		public Object caseCQDataTypeConstraint(CQDataTypeConstraint object) {
			return createCQDataTypeConstraintAdapter();
		}

		public Object caseCQDateDataTypeConstraint(CQDateDataTypeConstraint object) {
			return createCQDateDataTypeConstraintAdapter();
		}

		public Object caseCQGroupConstraint(CQGroupConstraint object) {
			return createCQGroupConstraintAdapter();
		}

		public Object caseCQIntegerDataTypeConstraint(CQIntegerDataTypeConstraint object) {
			return createCQIntegerDataTypeConstraintAdapter();
		}

		public Object caseCQMultiplicityConstraint(CQMultiplicityConstraint object) {
			return createCQMultiplicityConstraintAdapter();
		}

		public Object caseCQNMultiplicityConstraint(CQNMultiplicityConstraint object) {
			return createCQNMultiplicityConstraintAdapter();
		}

		public Object caseCQNotGroupConstraint(CQNotGroupConstraint object) {
			return createCQNotGroupConstraintAdapter();
		}

		public Object caseCQORGroupConstraint(CQORGroupConstraint object) {
			return createCQORGroupConstraintAdapter();
		}

		public Object caseCQOneMultiplicityConstraint(CQOneMultiplicityConstraint object) {
			return createCQOneMultiplicityConstraintAdapter();
		}

		public Object caseCQOperandConstraint(CQOperandConstraint object) {
			return createCQOperandConstraintAdapter();
		}

		public Object caseCQStringDataTypeConstraint(CQStringDataTypeConstraint object) {
			return createCQStringDataTypeConstraintAdapter();
		}

		public Object caseCQTwoMultiplicityConstraint(CQTwoMultiplicityConstraint object) {
			return createCQTwoMultiplicityConstraintAdapter();
		}

		public Object caseCQZeroMultiplicityConstraint(CQZeroMultiplicityConstraint object) {
			return createCQZeroMultiplicityConstraintAdapter();
		}

		// The cases from here on cover the inherited base query types, so overriding a base create
		// method also supplies adapters for the CQ subtypes that extend that type.
		public Object caseOperandConstraint(OperandConstraint object) {
			return createOperandConstraintAdapter();
		}

		public Object caseGroupConstraint(GroupConstraint object) {
			return createGroupConstraintAdapter();
		}

		public Object caseANDGroupConstraint(ANDGroupConstraint object) {
			return createANDGroupConstraintAdapter();
		}

		public Object caseDataTypeConstraint(DataTypeConstraint object) {
			return createDataTypeConstraintAdapter();
		}

		public Object caseDateDataTypeConstraint(DateDataTypeConstraint object) {
			return createDateDataTypeConstraintAdapter();
		}

		public Object caseIntegerDataTypeConstraint(IntegerDataTypeConstraint object) {
			return createIntegerDataTypeConstraintAdapter();
		}

		public Object caseMultiplicityConstraint(MultiplicityConstraint object) {
			return createMultiplicityConstraintAdapter();
		}

		public Object caseNMultiplicityConstraint(NMultiplicityConstraint object) {
			return createNMultiplicityConstraintAdapter();
		}

		public Object caseNOTGroupConstraint(NOTGroupConstraint object) {
			return createNOTGroupConstraintAdapter();
		}

		public Object caseORGroupConstraint(ORGroupConstraint object) {
			return createORGroupConstraintAdapter();
		}

		public Object caseOneMultiplicityConstraint(OneMultiplicityConstraint object) {
			return createOneMultiplicityConstraintAdapter();
		}

		public Object caseStringDataTypeConstraint(StringDataTypeConstraint object) {
			return createStringDataTypeConstraintAdapter();
		}

		public Object caseTwoMultiplicityConstraint(TwoMultiplicityConstraint object) {
			return createTwoMultiplicityConstraintAdapter();
		}

		public Object caseZeroMultiplicityConstraint(ZeroMultiplicityConstraint object) {
			return createZeroMultiplicityConstraintAdapter();
		}

		// This is the fallback when no typed case gives a non-null result; by default it also
		// returns null.
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, or the cast fails with a ClassCastException. A null
		// result means no adapter is created for the target.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQAndGroupConstraint <em>CQ And Group Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createCQAndGroupConstraintAdapter() {
		// Returning null here does not stop the search; the switch goes on to the more general
		// supertypes of CQAndGroupConstraint.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQDataTypeConstraint <em>CQ Data Type Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createCQDataTypeConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQDateDataTypeConstraint <em>CQ Date Data Type Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createCQDateDataTypeConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQGroupConstraint <em>CQ Group Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createCQGroupConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQIntegerDataTypeConstraint <em>CQ Integer Data Type Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createCQIntegerDataTypeConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQMultiplicityConstraint <em>CQ Multiplicity Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createCQMultiplicityConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQNMultiplicityConstraint <em>CQ N Multiplicity Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createCQNMultiplicityConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQNotGroupConstraint <em>CQ Not Group Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createCQNotGroupConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQORGroupConstraint <em>CQOR Group Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createCQORGroupConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQOneMultiplicityConstraint <em>CQ One Multiplicity Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createCQOneMultiplicityConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandConstraint <em>CQ Operand Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createCQOperandConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQStringDataTypeConstraint <em>CQ String Data Type Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createCQStringDataTypeConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQTwoMultiplicityConstraint <em>CQ Two Multiplicity Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createCQTwoMultiplicityConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQZeroMultiplicityConstraint <em>CQ Zero Multiplicity Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createCQZeroMultiplicityConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.query.core.operandconstraint.OperandConstraint <em>Operand Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createOperandConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.query.core.operandconstraint.GroupConstraint <em>Group Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createGroupConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.query.core.operandconstraint.ANDGroupConstraint <em>AND Group Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createANDGroupConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.query.core.operandconstraint.DataTypeConstraint <em>Data Type Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createDataTypeConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.query.core.operandconstraint.DateDataTypeConstraint <em>Date Data Type Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createDateDataTypeConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.query.core.operandconstraint.IntegerDataTypeConstraint <em>Integer Data Type Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createIntegerDataTypeConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.query.core.operandconstraint.MultiplicityConstraint <em>Multiplicity Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createMultiplicityConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.query.core.operandconstraint.NMultiplicityConstraint <em>N Multiplicity Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createNMultiplicityConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.query.core.operandconstraint.NOTGroupConstraint <em>NOT Group Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createNOTGroupConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.query.core.operandconstraint.ORGroupConstraint <em>OR Group Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createORGroupConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.query.core.operandconstraint.OneMultiplicityConstraint <em>One Multiplicity Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createOneMultiplicityConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.query.core.operandconstraint.StringDataTypeConstraint <em>String Data Type Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createStringDataTypeConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.query.core.operandconstraint.TwoMultiplicityConstraint <em>Two Multiplicity Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createTwoMultiplicityConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.query.core.operandconstraint.ZeroMultiplicityConstraint <em>Zero Multiplicity Constraint</em>}
	 * '. This default implementation returns null.
	 */
	public Adapter createZeroMultiplicityConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. This default implementation
	 * returns null.
	 */
	public Adapter createEObjectAdapter() {
		// If this also returns null, createAdapter returns null and the target gets no adapter
		// from this factory.
		return null;
	}

}
