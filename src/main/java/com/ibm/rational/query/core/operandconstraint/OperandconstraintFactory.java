package com.ibm.rational.query.core.operandconstraint;

import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage
 * @generated
 */
public interface OperandconstraintFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	OperandconstraintFactory eINSTANCE = new OperandconstraintFactoryImpl();

	/**
	 * Returns a new object of class '<em>AND Group Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>AND Group Constraint</em>'.
	 * @generated
	 */
	ANDGroupConstraint createANDGroupConstraint();

	/**
	 * Returns a new object of class '<em>Date Data Type Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Date Data Type Constraint</em>'.
	 * @generated
	 */
	DateDataTypeConstraint createDateDataTypeConstraint();

	/**
	 * Returns a new object of class '<em>Integer Data Type Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Integer Data Type Constraint</em>'.
	 * @generated
	 */
	IntegerDataTypeConstraint createIntegerDataTypeConstraint();

	/**
	 * Returns a new object of class '<em>NMultiplicity Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>NMultiplicity Constraint</em>'.
	 * @generated
	 */
	NMultiplicityConstraint createNMultiplicityConstraint();

	/**
	 * Returns a new object of class '<em>NOT Group Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>NOT Group Constraint</em>'.
	 * @generated
	 */
	NOTGroupConstraint createNOTGroupConstraint();

	/**
	 * Returns a new object of class '<em>OR Group Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>OR Group Constraint</em>'.
	 * @generated
	 */
	ORGroupConstraint createORGroupConstraint();

	/**
	 * Returns a new object of class '<em>One Multiplicity Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>One Multiplicity Constraint</em>'.
	 * @generated
	 */
	OneMultiplicityConstraint createOneMultiplicityConstraint();

	/**
	 * Returns a new object of class '<em>String Data Type Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>String Data Type Constraint</em>'.
	 * @generated
	 */
	StringDataTypeConstraint createStringDataTypeConstraint();

	/**
	 * Returns a new object of class '<em>Two Multiplicity Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Two Multiplicity Constraint</em>'.
	 * @generated
	 */
	TwoMultiplicityConstraint createTwoMultiplicityConstraint();

	/**
	 * Returns a new object of class '<em>Zero Multiplicity Constraint</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Zero Multiplicity Constraint</em>'.
	 * @generated
	 */
	ZeroMultiplicityConstraint createZeroMultiplicityConstraint();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	OperandconstraintPackage getOperandconstraintPackage();

} //OperandconstraintFactory
