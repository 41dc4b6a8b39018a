package com.ibm.rational.query.core.operandconstraint;

import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintFactory
 * @model kind="package"
 * @generated
 */
public interface OperandconstraintPackage extends EPackage {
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
	String eNS_URI = "http:///com/ibm/rational/query/core/operandconstraint.ecore";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.rational.query.core.operandconstraint";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	OperandconstraintPackage eINSTANCE = OperandconstraintPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.operandconstraint.OperandConstraint <em>Operand Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.operandconstraint.OperandConstraint
	 * @see com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl#getOperandConstraint()
	 * @generated
	 */
	int OPERAND_CONSTRAINT = 10;

	/**
	 * The number of structural features of the '<em>Operand Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OPERAND_CONSTRAINT_FEATURE_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.operandconstraint.impl.GroupConstraintImpl <em>Group Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.operandconstraint.impl.GroupConstraintImpl
	 * @see com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl#getGroupConstraint()
	 * @generated
	 */
	int GROUP_CONSTRAINT = 3;

	/**
	 * The feature id for the '<em><b>Operand Constraints</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GROUP_CONSTRAINT__OPERAND_CONSTRAINTS = OPERAND_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Group Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GROUP_CONSTRAINT_FEATURE_COUNT = OPERAND_CONSTRAINT_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.operandconstraint.impl.ANDGroupConstraintImpl <em>AND Group Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.operandconstraint.impl.ANDGroupConstraintImpl
	 * @see com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl#getANDGroupConstraint()
	 * @generated
	 */
	int AND_GROUP_CONSTRAINT = 0;

	/**
	 * The feature id for the '<em><b>Operand Constraints</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int AND_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS = GROUP_CONSTRAINT__OPERAND_CONSTRAINTS;

	/**
	 * The number of structural features of the '<em>AND Group Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int AND_GROUP_CONSTRAINT_FEATURE_COUNT = GROUP_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.operandconstraint.impl.DataTypeConstraintImpl <em>Data Type Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.operandconstraint.impl.DataTypeConstraintImpl
	 * @see com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl#getDataTypeConstraint()
	 * @generated
	 */
	int DATA_TYPE_CONSTRAINT = 1;

	/**
	 * The number of structural features of the '<em>Data Type Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_TYPE_CONSTRAINT_FEATURE_COUNT = OPERAND_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.operandconstraint.impl.DateDataTypeConstraintImpl <em>Date Data Type Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.operandconstraint.impl.DateDataTypeConstraintImpl
	 * @see com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl#getDateDataTypeConstraint()
	 * @generated
	 */
	int DATE_DATA_TYPE_CONSTRAINT = 2;

	/**
	 * The number of structural features of the '<em>Date Data Type Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATE_DATA_TYPE_CONSTRAINT_FEATURE_COUNT = DATA_TYPE_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.operandconstraint.impl.IntegerDataTypeConstraintImpl <em>Integer Data Type Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.operandconstraint.impl.IntegerDataTypeConstraintImpl
	 * @see com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl#getIntegerDataTypeConstraint()
	 * @generated
	 */
	int INTEGER_DATA_TYPE_CONSTRAINT = 4;

	/**
	 * The number of structural features of the '<em>Integer Data Type Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTEGER_DATA_TYPE_CONSTRAINT_FEATURE_COUNT = DATA_TYPE_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.operandconstraint.impl.MultiplicityConstraintImpl <em>Multiplicity Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.operandconstraint.impl.MultiplicityConstraintImpl
	 * @see com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl#getMultiplicityConstraint()
	 * @generated
	 */
	int MULTIPLICITY_CONSTRAINT = 5;

	/**
	 * The number of structural features of the '<em>Multiplicity Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MULTIPLICITY_CONSTRAINT_FEATURE_COUNT = OPERAND_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.operandconstraint.impl.NMultiplicityConstraintImpl <em>NMultiplicity Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.operandconstraint.impl.NMultiplicityConstraintImpl
	 * @see com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl#getNMultiplicityConstraint()
	 * @generated
	 */
	int NMULTIPLICITY_CONSTRAINT = 6;

	/**
	 * The number of structural features of the '<em>NMultiplicity Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NMULTIPLICITY_CONSTRAINT_FEATURE_COUNT = MULTIPLICITY_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.operandconstraint.impl.NOTGroupConstraintImpl <em>NOT Group Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.operandconstraint.impl.NOTGroupConstraintImpl
	 * @see com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl#getNOTGroupConstraint()
	 * @generated
	 */
	int NOT_GROUP_CONSTRAINT = 7;

	/**
	 * The feature id for the '<em><b>Operand Constraints</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NOT_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS = GROUP_CONSTRAINT__OPERAND_CONSTRAINTS;

	/**
	 * The number of structural features of the '<em>NOT Group Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NOT_GROUP_CONSTRAINT_FEATURE_COUNT = GROUP_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.operandconstraint.impl.ORGroupConstraintImpl <em>OR Group Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.operandconstraint.impl.ORGroupConstraintImpl
	 * @see com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl#getORGroupConstraint()
	 * @generated
	 */
	int OR_GROUP_CONSTRAINT = 8;

	/**
	 * The feature id for the '<em><b>Operand Constraints</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OR_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS = GROUP_CONSTRAINT__OPERAND_CONSTRAINTS;

	/**
	 * The number of structural features of the '<em>OR Group Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OR_GROUP_CONSTRAINT_FEATURE_COUNT = GROUP_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.operandconstraint.impl.OneMultiplicityConstraintImpl <em>One Multiplicity Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.operandconstraint.impl.OneMultiplicityConstraintImpl
	 * @see com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl#getOneMultiplicityConstraint()
	 * @generated
	 */
	int ONE_MULTIPLICITY_CONSTRAINT = 9;

	/**
	 * The number of structural features of the '<em>One Multiplicity Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ONE_MULTIPLICITY_CONSTRAINT_FEATURE_COUNT = MULTIPLICITY_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.operandconstraint.impl.StringDataTypeConstraintImpl <em>String Data Type Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.operandconstraint.impl.StringDataTypeConstraintImpl
	 * @see com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl#getStringDataTypeConstraint()
	 * @generated
	 */
	int STRING_DATA_TYPE_CONSTRAINT = 11;

	/**
	 * The number of structural features of the '<em>String Data Type Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int STRING_DATA_TYPE_CONSTRAINT_FEATURE_COUNT = DATA_TYPE_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.operandconstraint.impl.TwoMultiplicityConstraintImpl <em>Two Multiplicity Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.operandconstraint.impl.TwoMultiplicityConstraintImpl
	 * @see com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl#getTwoMultiplicityConstraint()
	 * @generated
	 */
	int TWO_MULTIPLICITY_CONSTRAINT = 12;

	/**
	 * The number of structural features of the '<em>Two Multiplicity Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TWO_MULTIPLICITY_CONSTRAINT_FEATURE_COUNT = MULTIPLICITY_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.operandconstraint.impl.ZeroMultiplicityConstraintImpl <em>Zero Multiplicity Constraint</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.operandconstraint.impl.ZeroMultiplicityConstraintImpl
	 * @see com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl#getZeroMultiplicityConstraint()
	 * @generated
	 */
	int ZERO_MULTIPLICITY_CONSTRAINT = 13;

	/**
	 * The number of structural features of the '<em>Zero Multiplicity Constraint</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ZERO_MULTIPLICITY_CONSTRAINT_FEATURE_COUNT = MULTIPLICITY_CONSTRAINT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '<em>List</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see java.util.List
	 * @see com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl#getList()
	 * @generated
	 */
	int LIST = 14;


	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.operandconstraint.ANDGroupConstraint <em>AND Group Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>AND Group Constraint</em>'.
	 * @see com.ibm.rational.query.core.operandconstraint.ANDGroupConstraint
	 * @generated
	 */
	EClass getANDGroupConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.operandconstraint.DataTypeConstraint <em>Data Type Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Data Type Constraint</em>'.
	 * @see com.ibm.rational.query.core.operandconstraint.DataTypeConstraint
	 * @generated
	 */
	EClass getDataTypeConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.operandconstraint.DateDataTypeConstraint <em>Date Data Type Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Date Data Type Constraint</em>'.
	 * @see com.ibm.rational.query.core.operandconstraint.DateDataTypeConstraint
	 * @generated
	 */
	EClass getDateDataTypeConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.operandconstraint.GroupConstraint <em>Group Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Group Constraint</em>'.
	 * @see com.ibm.rational.query.core.operandconstraint.GroupConstraint
	 * @generated
	 */
	EClass getGroupConstraint();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.query.core.operandconstraint.GroupConstraint#getOperandConstraints <em>Operand Constraints</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Operand Constraints</em>'.
	 * @see com.ibm.rational.query.core.operandconstraint.GroupConstraint#getOperandConstraints()
	 * @see #getGroupConstraint()
	 * @generated
	 */
	EReference getGroupConstraint_OperandConstraints();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.operandconstraint.IntegerDataTypeConstraint <em>Integer Data Type Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Integer Data Type Constraint</em>'.
	 * @see com.ibm.rational.query.core.operandconstraint.IntegerDataTypeConstraint
	 * @generated
	 */
	EClass getIntegerDataTypeConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.operandconstraint.MultiplicityConstraint <em>Multiplicity Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Multiplicity Constraint</em>'.
	 * @see com.ibm.rational.query.core.operandconstraint.MultiplicityConstraint
	 * @generated
	 */
	EClass getMultiplicityConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.operandconstraint.NMultiplicityConstraint <em>NMultiplicity Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NMultiplicity Constraint</em>'.
	 * @see com.ibm.rational.query.core.operandconstraint.NMultiplicityConstraint
	 * @generated
	 */
	EClass getNMultiplicityConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.operandconstraint.NOTGroupConstraint <em>NOT Group Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NOT Group Constraint</em>'.
	 * @see com.ibm.rational.query.core.operandconstraint.NOTGroupConstraint
	 * @generated
	 */
	EClass getNOTGroupConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.operandconstraint.ORGroupConstraint <em>OR Group Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>OR Group Constraint</em>'.
	 * @see com.ibm.rational.query.core.operandconstraint.ORGroupConstraint
	 * @generated
	 */
	EClass getORGroupConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.operandconstraint.OneMultiplicityConstraint <em>One Multiplicity Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>One Multiplicity Constraint</em>'.
	 * @see com.ibm.rational.query.core.operandconstraint.OneMultiplicityConstraint
	 * @generated
	 */
	EClass getOneMultiplicityConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.operandconstraint.OperandConstraint <em>Operand Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Operand Constraint</em>'.
	 * @see com.ibm.rational.query.core.operandconstraint.OperandConstraint
	 * @generated
	 */
	EClass getOperandConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.operandconstraint.StringDataTypeConstraint <em>String Data Type Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>String Data Type Constraint</em>'.
	 * @see com.ibm.rational.query.core.operandconstraint.StringDataTypeConstraint
	 * @generated
	 */
	EClass getStringDataTypeConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.operandconstraint.TwoMultiplicityConstraint <em>Two Multiplicity Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Two Multiplicity Constraint</em>'.
	 * @see com.ibm.rational.query.core.operandconstraint.TwoMultiplicityConstraint
	 * @generated
	 */
	EClass getTwoMultiplicityConstraint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.operandconstraint.ZeroMultiplicityConstraint <em>Zero Multiplicity Constraint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Zero Multiplicity Constraint</em>'.
	 * @see com.ibm.rational.query.core.operandconstraint.ZeroMultiplicityConstraint
	 * @generated
	 */
	EClass getZeroMultiplicityConstraint();

	/**
	 * Returns the meta object for data type '{@link java.util.List <em>List</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>List</em>'.
	 * @see java.util.List
	 * @model instanceClass="java.util.List"
	 * @generated
	 */
	EDataType getList();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	OperandconstraintFactory getOperandconstraintFactory();

} //OperandconstraintPackage
