package com.ibm.rational.clearquest.core.query.operandconstraint;

import com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** 
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * 
 */
public interface CQOperandconstraintFactory extends EFactory {
    /** 
     * The singleton instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    CQOperandconstraintFactory eINSTANCE = new CQOperandconstraintFactoryImpl();

    /** 
     * Returns a new object of class '<em>CQ And Group Constraint</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ And Group Constraint</em>'.
     * @generated
     */
    CQAndGroupConstraint createCQAndGroupConstraint();

    /** 
     * Returns a new object of class '<em>CQ Date Data Type Constraint</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Date Data Type Constraint</em>'.
     * @generated
     */
    CQDateDataTypeConstraint createCQDateDataTypeConstraint();

    /** 
     * Returns a new object of class '<em>CQ Integer Data Type Constraint</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Integer Data Type Constraint</em>'.
     * @generated
     */
    CQIntegerDataTypeConstraint createCQIntegerDataTypeConstraint();

    /** 
     * Returns a new object of class '<em>CQN Multiplicity Constraint</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQN Multiplicity Constraint</em>'.
     * @generated
     */
    CQNMultiplicityConstraint createCQNMultiplicityConstraint();

    /** 
     * Returns a new object of class '<em>CQ Not Group Constraint</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Not Group Constraint</em>'.
     * @generated
     */
    CQNotGroupConstraint createCQNotGroupConstraint();

    /** 
     * Returns a new object of class '<em>CQOR Group Constraint</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQOR Group Constraint</em>'.
     * @generated
     */
    CQORGroupConstraint createCQORGroupConstraint();

    /** 
     * Returns a new object of class '<em>CQ One Multiplicity Constraint</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ One Multiplicity Constraint</em>'.
     * @generated
     */
    CQOneMultiplicityConstraint createCQOneMultiplicityConstraint();

    /** 
     * Returns a new object of class '<em>CQ String Data Type Constraint</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ String Data Type Constraint</em>'.
     * @generated
     */
    CQStringDataTypeConstraint createCQStringDataTypeConstraint();

    /** 
     * Returns a new object of class '<em>CQ Two Multiplicity Constraint</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Two Multiplicity Constraint</em>'.
     * @generated
     */
    CQTwoMultiplicityConstraint createCQTwoMultiplicityConstraint();

    /** 
     * Returns a new object of class '<em>CQ Zero Multiplicity Constraint</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Zero Multiplicity Constraint</em>'.
     * @generated
     */
    CQZeroMultiplicityConstraint createCQZeroMultiplicityConstraint();

    /** 
     * Returns the package supported by this factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the package supported by this factory.
     * @generated
     */
    CQOperandconstraintPackage getCQOperandconstraintPackage();

}
