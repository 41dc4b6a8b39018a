package com.ibm.rational.query.core.filter.impl;

import com.ibm.rational.query.core.filter.Filter;
import com.ibm.rational.query.core.filter.FilterFactory;
import com.ibm.rational.query.core.filter.FilterPackage;
import com.ibm.rational.query.core.filter.FilterResourceSet;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.filter.Operator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class FilterFactoryImpl extends EFactoryImpl implements FilterFactory {
	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FilterFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case FilterPackage.FILTER: return createFilter();
			case FilterPackage.OPERAND: return createOperand();
			case FilterPackage.OPERATOR: return createOperator();
			case FilterPackage.FILTER_RESOURCE_SET: return createFilterResourceSet();
			default:
				return null;
		}
	}

	public Filter createFilter() {
		FilterImpl filter = new FilterImpl();
		return filter;
	}

	public Operand createOperand() {
		OperandImpl operand = new OperandImpl();
		return operand;
	}

	public Operator createOperator() {
		OperatorImpl operator = new OperatorImpl();
		return operator;
	}

	public FilterResourceSet createFilterResourceSet() {
		FilterResourceSetImpl filterResourceSet = new FilterResourceSetImpl();
		return filterResourceSet;
	}

	public FilterPackage getFilterPackage() {
		return (FilterPackage)getEPackage();
	}

	public static FilterPackage getPackage() {
		return FilterPackage.eINSTANCE;
	}

} //FilterFactoryImpl
