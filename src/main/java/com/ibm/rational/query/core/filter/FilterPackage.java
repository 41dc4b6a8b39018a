package com.ibm.rational.query.core.filter;

import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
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
 * @see com.ibm.rational.query.core.filter.FilterFactory
 * @model kind="package"
 * @generated
 */
public interface FilterPackage extends EPackage {
	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "filter";

	/**
	 * <!-- begin-user-doc -->
	 * The package namespace URI.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http:///com/ibm/rational/query/core/filter.ecore";

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.rational.query.core.filter";

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	FilterPackage eINSTANCE = FilterPackageImpl.init();

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	int FILTER_RESOURCE = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILTER_RESOURCE__NAME = 0;

	/**
	 * The number of structural features of the '<em>Resource</em>' class.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILTER_RESOURCE_FEATURE_COUNT = 1;

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	int FILTER = 0;

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	int FILTER__NAME = FILTER_RESOURCE__NAME;

	/**
	 * The feature id for the '<em><b>Operator</b></em>' containment reference.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILTER__OPERATOR = FILTER_RESOURCE_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Filter</em>' class.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILTER_FEATURE_COUNT = FILTER_RESOURCE_FEATURE_COUNT + 1;

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	int OPERAND = 2;

	/**
	 * The feature id for the '<em><b>Operand Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OPERAND__OPERAND_VALUE = 0;

	/**
	 * The number of structural features of the '<em>Operand</em>' class.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OPERAND_FEATURE_COUNT = 1;

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	int OPERATOR = 3;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OPERATOR__NAME = 0;

	/**
	 * The feature id for the '<em><b>Operand</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OPERATOR__OPERAND = 1;

	/**
	 * The feature id for the '<em><b>Constraints</b></em>' reference list.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OPERATOR__CONSTRAINTS = 2;

	/**
	 * The number of structural features of the '<em>Operator</em>' class.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OPERATOR_FEATURE_COUNT = 3;

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	int FILTER_RESOURCE_SET = 4;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILTER_RESOURCE_SET__PARENT = 0;

	/**
	 * The feature id for the '<em><b>Filter Resource</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILTER_RESOURCE_SET__FILTER_RESOURCE = 1;

	/**
	 * The number of structural features of the '<em>Filter Resource Set</em>' class.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILTER_RESOURCE_SET_FEATURE_COUNT = 2;

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.filter.Filter <em>Filter</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Filter</em>'.
	 * @see com.ibm.rational.query.core.filter.Filter
	 * @generated
	 */
	EClass getFilter();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.rational.query.core.filter.Filter#getOperator <em>
	 * Operator</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Operator</em>'.
	 * @see com.ibm.rational.query.core.filter.Filter#getOperator()
	 * @see #getFilter()
	 * @generated
	 */
	EReference getFilter_Operator();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.filter.FilterResource <em>Resource</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Resource</em>'.
	 * @see com.ibm.rational.query.core.filter.FilterResource
	 * @generated
	 */
	EClass getFilterResource();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.query.core.filter.FilterResource#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.rational.query.core.filter.FilterResource#getName()
	 * @see #getFilterResource()
	 * @generated
	 */
	EAttribute getFilterResource_Name();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.filter.Operand <em>Operand</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Operand</em>'.
	 * @see com.ibm.rational.query.core.filter.Operand
	 * @generated
	 */
	EClass getOperand();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.query.core.filter.Operand#getOperandValue <em>Operand Value</em>}
	 * '.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Operand Value</em>'.
	 * @see com.ibm.rational.query.core.filter.Operand#getOperandValue()
	 * @see #getOperand()
	 * @generated
	 */
	EAttribute getOperand_OperandValue();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.filter.Operator <em>Operator</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Operator</em>'.
	 * @see com.ibm.rational.query.core.filter.Operator
	 * @generated
	 */
	EClass getOperator();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.query.core.filter.Operator#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.rational.query.core.filter.Operator#getName()
	 * @see #getOperator()
	 * @generated
	 */
	EAttribute getOperator_Name();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.query.core.filter.Operator#getOperand <em>
	 * Operand</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Operand</em>'.
	 * @see com.ibm.rational.query.core.filter.Operator#getOperand()
	 * @see #getOperator()
	 * @generated
	 */
	EReference getOperator_Operand();

	/**
	 * Returns the meta object for the reference list '{@link com.ibm.rational.query.core.filter.Operator#getConstraints
	 * <em>Constraints</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Constraints</em>'.
	 * @see com.ibm.rational.query.core.filter.Operator#getConstraints()
	 * @see #getOperator()
	 * @generated
	 */
	EReference getOperator_Constraints();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.filter.FilterResourceSet <em>Set</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Set</em>'.
	 * @see com.ibm.rational.query.core.filter.FilterResourceSet
	 * @generated
	 */
	EClass getFilterResourceSet();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.query.core.filter.FilterResourceSet#getParent <em>Parent</em>}
	 * '.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Parent</em>'.
	 * @see com.ibm.rational.query.core.filter.FilterResourceSet#getParent()
	 * @see #getFilterResourceSet()
	 * @generated
	 */
	EAttribute getFilterResourceSet_Parent();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.query.core.filter.FilterResourceSet#getFilterResource <em>Filter Resource</em>}'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Filter Resource</em>'.
	 * @see com.ibm.rational.query.core.filter.FilterResourceSet#getFilterResource()
	 * @see #getFilterResourceSet()
	 * @generated
	 */
	EReference getFilterResourceSet_FilterResource();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	FilterFactory getFilterFactory();

} //FilterPackage
