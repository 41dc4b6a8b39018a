package com.ibm.rational.query.core.operandconstraint.util;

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
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;
import com.ibm.rational.query.core.operandconstraint.StringDataTypeConstraint;
import com.ibm.rational.query.core.operandconstraint.TwoMultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.ZeroMultiplicityConstraint;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage
 */
public class OperandconstraintAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    protected static OperandconstraintPackage modelPackage;

    /**
     * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    public OperandconstraintAdapterFactory() {
	// The package is cached in a static field shared with every factory instance, so
	// isFactoryForType can compare it by identity. The first constructor call fills it. The field
	// must be set before isFactoryForType is used, or the identity test compares against null.
	if (modelPackage == null) {
	    modelPackage = OperandconstraintPackage.eINSTANCE;
	}
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc --> This implementation returns <code>true</code> if
     * the object is either the model's package or is an instance object of the
     * model. <!-- end-user-doc -->
     * 
     * @return whether this factory is applicable for the type of the object.
     */
    public boolean isFactoryForType(Object object) {
	// The package object itself counts as a supported type. This is an identity test, not an
	// equals test.
	if (object == modelPackage) {
	    return true;
	}
	// Objects that are not EObjects are never accepted, because createAdapter casts its target to
	// EObject.
	if (object instanceof EObject) {
	    // Only the direct package of the object's class is compared. A subclass defined in another
	    // package is rejected even if it extends a constraint class from this package.
	    if (((EObject) object).eClass().getEPackage() == modelPackage) {
		return true;
	    }
	    else {
		return false;
	    }
	}
	else {
	    return false;
	}
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected OperandconstraintSwitch modelSwitch = new OperandconstraintSwitch() {
	public Object caseANDGroupConstraint(ANDGroupConstraint object) {
	    return createANDGroupConstraintAdapter();
	}

	public Object caseDataTypeConstraint(DataTypeConstraint object) {
	    return createDataTypeConstraintAdapter();
	}

	public Object caseDateDataTypeConstraint(DateDataTypeConstraint object) {
	    return createDateDataTypeConstraintAdapter();
	}

	public Object caseGroupConstraint(GroupConstraint object) {
	    return createGroupConstraintAdapter();
	}

	public Object caseIntegerDataTypeConstraint(
		IntegerDataTypeConstraint object) {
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

	public Object caseOneMultiplicityConstraint(
		OneMultiplicityConstraint object) {
	    return createOneMultiplicityConstraintAdapter();
	}

	public Object caseOperandConstraint(OperandConstraint object) {
	    return createOperandConstraintAdapter();
	}

	public Object caseStringDataTypeConstraint(
		StringDataTypeConstraint object) {
	    return createStringDataTypeConstraintAdapter();
	}

	public Object caseTwoMultiplicityConstraint(
		TwoMultiplicityConstraint object) {
	    return createTwoMultiplicityConstraintAdapter();
	}

	public Object caseZeroMultiplicityConstraint(
		ZeroMultiplicityConstraint object) {
	    return createZeroMultiplicityConstraintAdapter();
	}

	// This is reached for objects outside this package, or when every more specific create method
	// returned null.
	public Object defaultCase(EObject object) {
	    return createEObjectAdapter();
	}
    };

    /**
     * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param target
     *            the object to adapt.
     * @return the adapter for the <code>target</code>.
     */
    public Adapter createAdapter(Notifier target) {
	// The target must be an EObject, or the cast throws a ClassCastException. The cast to Adapter
	// holds because every case returns an Adapter or null. A null result means no adapter is made
	// for the target.
	return (Adapter) modelSwitch.doSwitch((EObject) target);
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.operandconstraint.ANDGroupConstraint <em>AND Group Constraint</em>}'. <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.rational.query.core.operandconstraint.ANDGroupConstraint
     */
    public Adapter createANDGroupConstraintAdapter() {
	// Returning null passes the AND group on to createGroupConstraintAdapter and then to
	// createOperandConstraintAdapter.
	return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.operandconstraint.DataTypeConstraint <em>Data Type Constraint</em>}'. <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.rational.query.core.operandconstraint.DataTypeConstraint
     */
    public Adapter createDataTypeConstraintAdapter() {
	// Date, integer and string constraints all fall back to this method when their specific method
	// returns null.
	return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.operandconstraint.DateDataTypeConstraint <em>Date Data Type Constraint</em>}'. <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.rational.query.core.operandconstraint.DateDataTypeConstraint
     */
    public Adapter createDateDataTypeConstraintAdapter() {
	return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.operandconstraint.GroupConstraint <em>Group Constraint</em>}'. <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.rational.query.core.operandconstraint.GroupConstraint
     */
    public Adapter createGroupConstraintAdapter() {
	// NOT, AND and OR group constraints fall back to this method when their specific method
	// returns null.
	return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.operandconstraint.IntegerDataTypeConstraint <em>Integer Data Type Constraint</em>}'. <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.rational.query.core.operandconstraint.IntegerDataTypeConstraint
     */
    public Adapter createIntegerDataTypeConstraintAdapter() {
	return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.operandconstraint.MultiplicityConstraint <em>Multiplicity Constraint</em>}'. <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.rational.query.core.operandconstraint.MultiplicityConstraint
     */
    public Adapter createMultiplicityConstraintAdapter() {
	// Zero, one, two and N multiplicity constraints fall back to this method when their specific
	// method returns null.
	return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.operandconstraint.NMultiplicityConstraint <em>NMultiplicity Constraint</em>}'. <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.rational.query.core.operandconstraint.NMultiplicityConstraint
     */
    public Adapter createNMultiplicityConstraintAdapter() {
	return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.operandconstraint.NOTGroupConstraint <em>NOT Group Constraint</em>}'. <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.rational.query.core.operandconstraint.NOTGroupConstraint
     */
    public Adapter createNOTGroupConstraintAdapter() {
	return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.operandconstraint.ORGroupConstraint <em>OR Group Constraint</em>}'. <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.rational.query.core.operandconstraint.ORGroupConstraint
     */
    public Adapter createORGroupConstraintAdapter() {
	return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.operandconstraint.OneMultiplicityConstraint <em>One Multiplicity Constraint</em>}'. <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.rational.query.core.operandconstraint.OneMultiplicityConstraint
     */
    public Adapter createOneMultiplicityConstraintAdapter() {
	return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.operandconstraint.OperandConstraint <em>Operand Constraint</em>}'. <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.rational.query.core.operandconstraint.OperandConstraint
     */
    public Adapter createOperandConstraintAdapter() {
	// Every constraint class handled by the switch reaches this method when its more specific
	// methods return null. Overriding it alone gives all of them one shared adapter.
	return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.operandconstraint.StringDataTypeConstraint <em>String Data Type Constraint</em>}'. <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.rational.query.core.operandconstraint.StringDataTypeConstraint
     */
    public Adapter createStringDataTypeConstraintAdapter() {
	return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.operandconstraint.TwoMultiplicityConstraint <em>Two Multiplicity Constraint</em>}'. <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.rational.query.core.operandconstraint.TwoMultiplicityConstraint
     */
    public Adapter createTwoMultiplicityConstraintAdapter() {
	return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.operandconstraint.ZeroMultiplicityConstraint <em>Zero Multiplicity Constraint</em>}'. <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.rational.query.core.operandconstraint.ZeroMultiplicityConstraint
     */
    public Adapter createZeroMultiplicityConstraintAdapter() {
	return null;
    }

    /**
     * Creates a new adapter for the default case. <!-- begin-user-doc -->
     * This default implementation returns null. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     */
    public Adapter createEObjectAdapter() {
	// This returns null, so with no overrides createAdapter yields null for every target.
	return null;
    }

}
