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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintPackage
 * @generated
 */
public class CQOperandconstraintSwitch {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static CQOperandconstraintPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CQOperandconstraintSwitch() {
		if (modelPackage == null) {
			modelPackage = CQOperandconstraintPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject) {
		EClass theEClass = theEObject.eClass();
		if (theEClass.eContainer() == modelPackage) {
			switch (theEClass.getClassifierID()) {
			case CQOperandconstraintPackage.CQ_AND_GROUP_CONSTRAINT: {
				CQAndGroupConstraint cqAndGroupConstraint = (CQAndGroupConstraint)theEObject;
				Object result = caseCQAndGroupConstraint(cqAndGroupConstraint);
				if (result == null) result = caseCQGroupConstraint(cqAndGroupConstraint);
				if (result == null) result = caseANDGroupConstraint(cqAndGroupConstraint);
				if (result == null) result = caseGroupConstraint(cqAndGroupConstraint);
				if (result == null) result = caseCQOperandConstraint(cqAndGroupConstraint);
				if (result == null) result = caseOperandConstraint(cqAndGroupConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CQOperandconstraintPackage.CQ_DATE_DATA_TYPE_CONSTRAINT: {
				CQDateDataTypeConstraint cqDateDataTypeConstraint = (CQDateDataTypeConstraint)theEObject;
				Object result = caseCQDateDataTypeConstraint(cqDateDataTypeConstraint);
				if (result == null) result = caseDateDataTypeConstraint(cqDateDataTypeConstraint);
				if (result == null) result = caseCQDataTypeConstraint(cqDateDataTypeConstraint);
				if (result == null) result = caseDataTypeConstraint(cqDateDataTypeConstraint);
				if (result == null) result = caseCQOperandConstraint(cqDateDataTypeConstraint);
				if (result == null) result = caseOperandConstraint(cqDateDataTypeConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CQOperandconstraintPackage.CQ_INTEGER_DATA_TYPE_CONSTRAINT: {
				CQIntegerDataTypeConstraint cqIntegerDataTypeConstraint = (CQIntegerDataTypeConstraint)theEObject;
				Object result = caseCQIntegerDataTypeConstraint(cqIntegerDataTypeConstraint);
				if (result == null) result = caseIntegerDataTypeConstraint(cqIntegerDataTypeConstraint);
				if (result == null) result = caseCQDataTypeConstraint(cqIntegerDataTypeConstraint);
				if (result == null) result = caseDataTypeConstraint(cqIntegerDataTypeConstraint);
				if (result == null) result = caseCQOperandConstraint(cqIntegerDataTypeConstraint);
				if (result == null) result = caseOperandConstraint(cqIntegerDataTypeConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CQOperandconstraintPackage.CQN_MULTIPLICITY_CONSTRAINT: {
				CQNMultiplicityConstraint cqnMultiplicityConstraint = (CQNMultiplicityConstraint)theEObject;
				Object result = caseCQNMultiplicityConstraint(cqnMultiplicityConstraint);
				if (result == null) result = caseNMultiplicityConstraint(cqnMultiplicityConstraint);
				if (result == null) result = caseCQMultiplicityConstraint(cqnMultiplicityConstraint);
				if (result == null) result = caseMultiplicityConstraint(cqnMultiplicityConstraint);
				if (result == null) result = caseCQOperandConstraint(cqnMultiplicityConstraint);
				if (result == null) result = caseOperandConstraint(cqnMultiplicityConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CQOperandconstraintPackage.CQ_NOT_GROUP_CONSTRAINT: {
				CQNotGroupConstraint cqNotGroupConstraint = (CQNotGroupConstraint)theEObject;
				Object result = caseCQNotGroupConstraint(cqNotGroupConstraint);
				if (result == null) result = caseNOTGroupConstraint(cqNotGroupConstraint);
				if (result == null) result = caseCQGroupConstraint(cqNotGroupConstraint);
				if (result == null) result = caseGroupConstraint(cqNotGroupConstraint);
				if (result == null) result = caseCQOperandConstraint(cqNotGroupConstraint);
				if (result == null) result = caseOperandConstraint(cqNotGroupConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CQOperandconstraintPackage.CQOR_GROUP_CONSTRAINT: {
				CQORGroupConstraint cqorGroupConstraint = (CQORGroupConstraint)theEObject;
				Object result = caseCQORGroupConstraint(cqorGroupConstraint);
				if (result == null) result = caseORGroupConstraint(cqorGroupConstraint);
				if (result == null) result = caseCQGroupConstraint(cqorGroupConstraint);
				if (result == null) result = caseGroupConstraint(cqorGroupConstraint);
				if (result == null) result = caseCQOperandConstraint(cqorGroupConstraint);
				if (result == null) result = caseOperandConstraint(cqorGroupConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CQOperandconstraintPackage.CQ_ONE_MULTIPLICITY_CONSTRAINT: {
				CQOneMultiplicityConstraint cqOneMultiplicityConstraint = (CQOneMultiplicityConstraint)theEObject;
				Object result = caseCQOneMultiplicityConstraint(cqOneMultiplicityConstraint);
				if (result == null) result = caseOneMultiplicityConstraint(cqOneMultiplicityConstraint);
				if (result == null) result = caseCQMultiplicityConstraint(cqOneMultiplicityConstraint);
				if (result == null) result = caseMultiplicityConstraint(cqOneMultiplicityConstraint);
				if (result == null) result = caseCQOperandConstraint(cqOneMultiplicityConstraint);
				if (result == null) result = caseOperandConstraint(cqOneMultiplicityConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CQOperandconstraintPackage.CQ_STRING_DATA_TYPE_CONSTRAINT: {
				CQStringDataTypeConstraint cqStringDataTypeConstraint = (CQStringDataTypeConstraint)theEObject;
				Object result = caseCQStringDataTypeConstraint(cqStringDataTypeConstraint);
				if (result == null) result = caseStringDataTypeConstraint(cqStringDataTypeConstraint);
				if (result == null) result = caseCQDataTypeConstraint(cqStringDataTypeConstraint);
				if (result == null) result = caseDataTypeConstraint(cqStringDataTypeConstraint);
				if (result == null) result = caseCQOperandConstraint(cqStringDataTypeConstraint);
				if (result == null) result = caseOperandConstraint(cqStringDataTypeConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CQOperandconstraintPackage.CQ_TWO_MULTIPLICITY_CONSTRAINT: {
				CQTwoMultiplicityConstraint cqTwoMultiplicityConstraint = (CQTwoMultiplicityConstraint)theEObject;
				Object result = caseCQTwoMultiplicityConstraint(cqTwoMultiplicityConstraint);
				if (result == null) result = caseTwoMultiplicityConstraint(cqTwoMultiplicityConstraint);
				if (result == null) result = caseCQMultiplicityConstraint(cqTwoMultiplicityConstraint);
				if (result == null) result = caseMultiplicityConstraint(cqTwoMultiplicityConstraint);
				if (result == null) result = caseCQOperandConstraint(cqTwoMultiplicityConstraint);
				if (result == null) result = caseOperandConstraint(cqTwoMultiplicityConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CQOperandconstraintPackage.CQ_ZERO_MULTIPLICITY_CONSTRAINT: {
				CQZeroMultiplicityConstraint cqZeroMultiplicityConstraint = (CQZeroMultiplicityConstraint)theEObject;
				Object result = caseCQZeroMultiplicityConstraint(cqZeroMultiplicityConstraint);
				if (result == null) result = caseZeroMultiplicityConstraint(cqZeroMultiplicityConstraint);
				if (result == null) result = caseCQMultiplicityConstraint(cqZeroMultiplicityConstraint);
				if (result == null) result = caseMultiplicityConstraint(cqZeroMultiplicityConstraint);
				if (result == null) result = caseCQOperandConstraint(cqZeroMultiplicityConstraint);
				if (result == null) result = caseOperandConstraint(cqZeroMultiplicityConstraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
			}
		}
		return defaultCase(theEObject);
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CQ And Group Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CQ And Group Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCQAndGroupConstraint(CQAndGroupConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CQ Data Type Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CQ Data Type Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCQDataTypeConstraint(CQDataTypeConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CQ Date Data Type Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CQ Date Data Type Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCQDateDataTypeConstraint(CQDateDataTypeConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CQ Group Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CQ Group Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCQGroupConstraint(CQGroupConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CQ Integer Data Type Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CQ Integer Data Type Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCQIntegerDataTypeConstraint(CQIntegerDataTypeConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CQ Multiplicity Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CQ Multiplicity Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCQMultiplicityConstraint(CQMultiplicityConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CQ NMultiplicity Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CQ NMultiplicity Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCQNMultiplicityConstraint(CQNMultiplicityConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CQ Not Group Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CQ Not Group Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCQNotGroupConstraint(CQNotGroupConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CQOR Group Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CQOR Group Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCQORGroupConstraint(CQORGroupConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CQ One Multiplicity Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CQ One Multiplicity Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCQOneMultiplicityConstraint(CQOneMultiplicityConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CQ Operand Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CQ Operand Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCQOperandConstraint(CQOperandConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CQ String Data Type Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CQ String Data Type Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCQStringDataTypeConstraint(CQStringDataTypeConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CQ Two Multiplicity Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CQ Two Multiplicity Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCQTwoMultiplicityConstraint(CQTwoMultiplicityConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CQ Zero Multiplicity Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CQ Zero Multiplicity Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCQZeroMultiplicityConstraint(CQZeroMultiplicityConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Operand Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Operand Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseOperandConstraint(OperandConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Group Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Group Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseGroupConstraint(GroupConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AND Group Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>AND Group Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseANDGroupConstraint(ANDGroupConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Data Type Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Data Type Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDataTypeConstraint(DataTypeConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Date Data Type Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Date Data Type Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDateDataTypeConstraint(DateDataTypeConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Integer Data Type Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Integer Data Type Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIntegerDataTypeConstraint(IntegerDataTypeConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Multiplicity Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Multiplicity Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMultiplicityConstraint(MultiplicityConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>NMultiplicity Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NMultiplicity Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNMultiplicityConstraint(NMultiplicityConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>NOT Group Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NOT Group Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNOTGroupConstraint(NOTGroupConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>OR Group Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>OR Group Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseORGroupConstraint(ORGroupConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>One Multiplicity Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>One Multiplicity Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseOneMultiplicityConstraint(OneMultiplicityConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>String Data Type Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>String Data Type Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseStringDataTypeConstraint(StringDataTypeConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Two Multiplicity Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Two Multiplicity Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseTwoMultiplicityConstraint(TwoMultiplicityConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Zero Multiplicity Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Zero Multiplicity Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseZeroMultiplicityConstraint(ZeroMultiplicityConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

} //CQOperandconstraintSwitch
