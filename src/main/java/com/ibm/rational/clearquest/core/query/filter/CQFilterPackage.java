/*
 * Describes the filter model to EMF. Each class and the filter-type enum get a classifier ID from
 * 0 to 6, and each class's features are numbered from 0, with every FEATURE_COUNT one past the
 * last feature ID. The factory switches on these classifier IDs and CQFilterImpl on the feature
 * IDs, so these values must match the metadata that CQFilterPackageImpl.init() builds when
 * eINSTANCE is first read.
 */
package com.ibm.rational.clearquest.core.query.filter;

import com.ibm.rational.clearquest.core.query.filter.impl.CQFilterPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface CQFilterPackage extends EPackage {
    String eNAME = "filter";
    String eNS_URI = "http:///com/ibm/rational/clearquest/core/query/filter.ecore";
    String eNS_PREFIX = "com.ibm.rational.clearquest.core.query.filter";

    CQFilterPackage eINSTANCE = CQFilterPackageImpl.init();

    int CQ_FILTER = 0;
    /**
     * Name and operator come from the base filter and take IDs 0 and 1; the filter's own
     * filterType and description follow at 2 and 3.
     */
    int CQ_FILTER__NAME = 0;
    int CQ_FILTER__OPERATOR = 1;
    int CQ_FILTER__FILTER_TYPE = 2;
    int CQ_FILTER__DESCRIPTION = 3;
    int CQ_FILTER_FEATURE_COUNT = 4;

    int CQ_FILTER_RESOURCE = 1;
    int CQ_FILTER_RESOURCE__NAME = 0;
    int CQ_FILTER_RESOURCE_FEATURE_COUNT = 1;

    int CQ_GROUP_FILTER = 2;
    int CQ_GROUP_FILTER__NAME = 0;
    int CQ_GROUP_FILTER__FILTER_RESOURCE = 1;
    int CQ_GROUP_FILTER_FEATURE_COUNT = 2;

    int CQ_OPERAND = 3;
    int CQ_OPERAND__OPERAND_VALUE = 0;
    int CQ_OPERAND_FEATURE_COUNT = 1;

    int CQ_OPERATOR = 4;
    int CQ_OPERATOR__NAME = 0;
    int CQ_OPERATOR__OPERAND = 1;
    int CQ_OPERATOR__CONSTRAINTS = 2;
    int CQ_OPERATOR__OPERATOR_CONSTANT = 3;
    int CQ_OPERATOR_FEATURE_COUNT = 4;

    int CQ_FILTER_RESOURCE_SET = 5;
    int CQ_FILTER_RESOURCE_SET__PARENT = 0;
    int CQ_FILTER_RESOURCE_SET__FILTER_RESOURCE = 1;
    int CQ_FILTER_RESOURCE_SET_FEATURE_COUNT = 2;

    /**
     * This is an enum data type rather than a class, so it has no feature IDs; the factory uses it
     * only for text conversion.
     */
    int CQ_FILTER_TYPE = 6;

    EClass getCQFilter();

    EAttribute getCQFilter_FilterType();

    EAttribute getCQFilter_Description();

    EClass getCQFilterResource();

    EClass getCQGroupFilter();

    EReference getCQGroupFilter_FilterResource();

    EClass getCQOperand();

    EClass getCQOperator();

    EAttribute getCQOperator_OperatorConstant();

    EClass getCQFilterResourceSet();

    EEnum getCQFilterType();

    CQFilterFactory getCQFilterFactory();
}
