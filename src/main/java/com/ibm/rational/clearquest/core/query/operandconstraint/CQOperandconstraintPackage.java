package com.ibm.rational.clearquest.core.query.operandconstraint;

import com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** 
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * 
 */
public interface CQOperandconstraintPackage extends EPackage {
    /** 
     * The package name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNAME = "operandconstraint";

    /** 
     * The package namespace URI.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNS_URI = "http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore";

    /** 
     * The package namespace name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNS_PREFIX = "com.ibm.rational.clearquest.core.query.operandconstraint";

    /** 
     * The singleton instance of the package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    CQOperandconstraintPackage eINSTANCE = CQOperandconstraintPackageImpl.init();

    /** 
     * The meta object id for the '<em>CQ Group Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQGroupConstraint
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl#getCQGroupConstraint()
     * @generated
     */
    int CQ_GROUP_CONSTRAINT = 3;

    /** 
     * The feature id for the '<em><b>Operand Constraints</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQ_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS = 0;

    /** 
     * The number of structural features of the '<em>CQ Group Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQ_GROUP_CONSTRAINT_FEATURE_COUNT = 1;

    /** 
     * The meta object id for the '<em>CQ And Group Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQAndGroupConstraintImpl
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl#getCQAndGroupConstraint()
     * @generated
     */
    int CQ_AND_GROUP_CONSTRAINT = 0;

    /** 
     * The feature id for the '<em><b>Operand Constraints</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQ_AND_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS = CQ_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS;

    /** 
     * The number of structural features of the '<em>CQ And Group Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQ_AND_GROUP_CONSTRAINT_FEATURE_COUNT = CQ_GROUP_CONSTRAINT_FEATURE_COUNT + 0;

    /** 
     * The meta object id for the '<em>CQ Data Type Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQDataTypeConstraint
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl#getCQDataTypeConstraint()
     * @generated
     */
    int CQ_DATA_TYPE_CONSTRAINT = 1;

    /** 
     * The number of structural features of the '<em>CQ Data Type Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQ_DATA_TYPE_CONSTRAINT_FEATURE_COUNT = 0;

    /** 
     * The meta object id for the '<em>CQ Date Data Type Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQDateDataTypeConstraintImpl
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl#getCQDateDataTypeConstraint()
     * @generated
     */
    int CQ_DATE_DATA_TYPE_CONSTRAINT = 2;

    /** 
     * The number of structural features of the '<em>CQ Date Data Type Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQ_DATE_DATA_TYPE_CONSTRAINT_FEATURE_COUNT = CQ_DATA_TYPE_CONSTRAINT_FEATURE_COUNT + 0;

    /** 
     * The meta object id for the '<em>CQ Integer Data Type Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQIntegerDataTypeConstraintImpl
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl#getCQIntegerDataTypeConstraint()
     * @generated
     */
    int CQ_INTEGER_DATA_TYPE_CONSTRAINT = 4;

    /** 
     * The number of structural features of the '<em>CQ Integer Data Type Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQ_INTEGER_DATA_TYPE_CONSTRAINT_FEATURE_COUNT = CQ_DATA_TYPE_CONSTRAINT_FEATURE_COUNT + 0;

    /** 
     * The meta object id for the '<em>CQ Multiplicity Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQMultiplicityConstraint
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl#getCQMultiplicityConstraint()
     * @generated
     */
    int CQ_MULTIPLICITY_CONSTRAINT = 5;

    /** 
     * The number of structural features of the '<em>CQ Multiplicity Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQ_MULTIPLICITY_CONSTRAINT_FEATURE_COUNT = 0;

    /** 
     * The meta object id for the '<em>CQN Multiplicity Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQNMultiplicityConstraintImpl
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl#getCQNMultiplicityConstraint()
     * @generated
     */
    int CQN_MULTIPLICITY_CONSTRAINT = 6;

    /** 
     * The number of structural features of the '<em>CQN Multiplicity Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQN_MULTIPLICITY_CONSTRAINT_FEATURE_COUNT = CQ_MULTIPLICITY_CONSTRAINT_FEATURE_COUNT + 0;

    /** 
     * The meta object id for the '<em>CQ Not Group Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQNotGroupConstraintImpl
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl#getCQNotGroupConstraint()
     * @generated
     */
    int CQ_NOT_GROUP_CONSTRAINT = 7;

    /** 
     * The feature id for the '<em><b>Operand Constraints</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQ_NOT_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS = CQ_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS;

    /** 
     * The number of structural features of the '<em>CQ Not Group Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQ_NOT_GROUP_CONSTRAINT_FEATURE_COUNT = CQ_GROUP_CONSTRAINT_FEATURE_COUNT + 0;

    /** 
     * The meta object id for the '<em>CQOR Group Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQORGroupConstraintImpl
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl#getCQORGroupConstraint()
     * @generated
     */
    int CQOR_GROUP_CONSTRAINT = 8;

    /** 
     * The feature id for the '<em><b>Operand Constraints</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQOR_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS = CQ_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS;

    /** 
     * The number of structural features of the '<em>CQOR Group Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQOR_GROUP_CONSTRAINT_FEATURE_COUNT = CQ_GROUP_CONSTRAINT_FEATURE_COUNT + 0;

    /** 
     * The meta object id for the '<em>CQ One Multiplicity Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOneMultiplicityConstraintImpl
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl#getCQOneMultiplicityConstraint()
     * @generated
     */
    int CQ_ONE_MULTIPLICITY_CONSTRAINT = 9;

    /** 
     * The number of structural features of the '<em>CQ One Multiplicity Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQ_ONE_MULTIPLICITY_CONSTRAINT_FEATURE_COUNT = CQ_MULTIPLICITY_CONSTRAINT_FEATURE_COUNT + 0;

    /** 
     * The meta object id for the '<em>CQ Operand Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandConstraint
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl#getCQOperandConstraint()
     * @generated
     */
    int CQ_OPERAND_CONSTRAINT = 10;

    /** 
     * The number of structural features of the '<em>CQ Operand Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQ_OPERAND_CONSTRAINT_FEATURE_COUNT = 0;

    /** 
     * The meta object id for the '<em>CQ String Data Type Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQStringDataTypeConstraintImpl
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl#getCQStringDataTypeConstraint()
     * @generated
     */
    int CQ_STRING_DATA_TYPE_CONSTRAINT = 11;

    /** 
     * The number of structural features of the '<em>CQ String Data Type Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQ_STRING_DATA_TYPE_CONSTRAINT_FEATURE_COUNT = CQ_DATA_TYPE_CONSTRAINT_FEATURE_COUNT + 0;

    /** 
     * The meta object id for the '<em>CQ Two Multiplicity Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQTwoMultiplicityConstraintImpl
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl#getCQTwoMultiplicityConstraint()
     * @generated
     */
    int CQ_TWO_MULTIPLICITY_CONSTRAINT = 12;

    /** 
     * The number of structural features of the '<em>CQ Two Multiplicity Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQ_TWO_MULTIPLICITY_CONSTRAINT_FEATURE_COUNT = CQ_MULTIPLICITY_CONSTRAINT_FEATURE_COUNT + 0;

    /** 
     * The meta object id for the '<em>CQ Zero Multiplicity Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQZeroMultiplicityConstraintImpl
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl#getCQZeroMultiplicityConstraint()
     * @generated
     */
    int CQ_ZERO_MULTIPLICITY_CONSTRAINT = 13;

    /** 
     * The number of structural features of the '<em>CQ Zero Multiplicity Constraint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CQ_ZERO_MULTIPLICITY_CONSTRAINT_FEATURE_COUNT = CQ_MULTIPLICITY_CONSTRAINT_FEATURE_COUNT + 0;

    /** 
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.operandconstraint.CQAndGroupConstraint <em>CQ And Group Constraint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>CQ And Group Constraint</em>'.
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQAndGroupConstraint
     * @generated
     */
    EClass getCQAndGroupConstraint();

    /** 
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.operandconstraint.CQDataTypeConstraint <em>CQ Data Type Constraint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>CQ Data Type Constraint</em>'.
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQDataTypeConstraint
     * @generated
     */
    EClass getCQDataTypeConstraint();

    /** 
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.operandconstraint.CQDateDataTypeConstraint <em>CQ Date Data Type Constraint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>CQ Date Data Type Constraint</em>'.
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQDateDataTypeConstraint
     * @generated
     */
    EClass getCQDateDataTypeConstraint();

    /** 
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.operandconstraint.CQGroupConstraint <em>CQ Group Constraint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>CQ Group Constraint</em>'.
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQGroupConstraint
     * @generated
     */
    EClass getCQGroupConstraint();

    /** 
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.operandconstraint.CQIntegerDataTypeConstraint <em>CQ Integer Data Type Constraint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>CQ Integer Data Type Constraint</em>'.
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQIntegerDataTypeConstraint
     * @generated
     */
    EClass getCQIntegerDataTypeConstraint();

    /** 
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.operandconstraint.CQMultiplicityConstraint <em>CQ Multiplicity Constraint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>CQ Multiplicity Constraint</em>'.
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQMultiplicityConstraint
     * @generated
     */
    EClass getCQMultiplicityConstraint();

    /** 
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.operandconstraint.CQNMultiplicityConstraint <em>CQN Multiplicity Constraint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>CQN Multiplicity Constraint</em>'.
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQNMultiplicityConstraint
     * @generated
     */
    EClass getCQNMultiplicityConstraint();

    /** 
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.operandconstraint.CQNotGroupConstraint <em>CQ Not Group Constraint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>CQ Not Group Constraint</em>'.
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQNotGroupConstraint
     * @generated
     */
    EClass getCQNotGroupConstraint();

    /** 
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.operandconstraint.CQORGroupConstraint <em>CQOR Group Constraint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>CQOR Group Constraint</em>'.
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQORGroupConstraint
     * @generated
     */
    EClass getCQORGroupConstraint();

    /** 
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.operandconstraint.CQOneMultiplicityConstraint <em>CQ One Multiplicity Constraint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>CQ One Multiplicity Constraint</em>'.
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQOneMultiplicityConstraint
     * @generated
     */
    EClass getCQOneMultiplicityConstraint();

    /** 
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandConstraint <em>CQ Operand Constraint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>CQ Operand Constraint</em>'.
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandConstraint
     * @generated
     */
    EClass getCQOperandConstraint();

    /** 
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.operandconstraint.CQStringDataTypeConstraint <em>CQ String Data Type Constraint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>CQ String Data Type Constraint</em>'.
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQStringDataTypeConstraint
     * @generated
     */
    EClass getCQStringDataTypeConstraint();

    /** 
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.operandconstraint.CQTwoMultiplicityConstraint <em>CQ Two Multiplicity Constraint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>CQ Two Multiplicity Constraint</em>'.
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQTwoMultiplicityConstraint
     * @generated
     */
    EClass getCQTwoMultiplicityConstraint();

    /** 
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.operandconstraint.CQZeroMultiplicityConstraint <em>CQ Zero Multiplicity Constraint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>CQ Zero Multiplicity Constraint</em>'.
     * @see com.ibm.rational.clearquest.core.query.operandconstraint.CQZeroMultiplicityConstraint
     * @generated
     */
    EClass getCQZeroMultiplicityConstraint();

    /** 
     * Returns the factory that creates the instances of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     * @generated
     */
    CQOperandconstraintFactory getCQOperandconstraintFactory();

} //CQOperandconstraintPackage
