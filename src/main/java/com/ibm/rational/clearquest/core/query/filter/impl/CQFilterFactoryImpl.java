/*
 * Builds the filter model objects and converts the filter-type enum to and from text for EMF.
 * create dispatches on a class's classifier ID from CQFilterPackage to the typed create methods,
 * and those methods set starting values where needed: a new filter starts as Static, and a new
 * group filter gets a name looked up from messages. Text conversion handles only the
 * CQ_FILTER_TYPE data type, so both directions return null for any other data type. The package is
 * reached through getEPackage on an instance, or statically through the shared eINSTANCE.
 */
package com.ibm.rational.clearquest.core.query.filter.impl;

import com.ibm.rational.clearquest.core.dctprovider.util.Messages;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterPackage;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.filter.CQSubFilterType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class CQFilterFactoryImpl extends EFactoryImpl implements CQFilterFactory {

    /**
     * A classifier ID with no case here, such as CQ_FILTER_RESOURCE (1) or the enum CQ_FILTER_TYPE
     * (6), gives null instead of an object.
     */
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
        case CQFilterPackage.CQ_FILTER:
            return createCQFilter();
        case CQFilterPackage.CQ_GROUP_FILTER:
            return createCQGroupFilter();
        case CQFilterPackage.CQ_OPERAND:
            return createCQOperand();
        case CQFilterPackage.CQ_OPERATOR:
            return createCQOperator();
        case CQFilterPackage.CQ_FILTER_RESOURCE_SET:
            return createCQFilterResourceSet();
        default:
            return null;
        }
    }

    /**
     * Only the filter-type enum converts from text, including the Dynamic Unset and Dynamic Set
     * literals. An unmatched name returns null.
     */
    public Object createFromString(EDataType eDataType, String initialValue) {
        switch (eDataType.getClassifierID()) {
        case CQFilterPackage.CQ_FILTER_TYPE:
            // These are checked first because CQFilterType.get searches only Static and Dynamic.
            // For example, "Dynamic Set" returns DYNAMIC_SET_LITERAL here but null from get.
            if (CQSubFilterType.DYNAMIC_UNSET_LITERAL.getName().equals(initialValue))
                return CQSubFilterType.DYNAMIC_UNSET_LITERAL;
            if (CQSubFilterType.DYNAMIC_SET_LITERAL.getName().equals(initialValue))
                return CQSubFilterType.DYNAMIC_SET_LITERAL;
            return CQFilterType.get(initialValue);
        default:
            return null;
        }
    }

    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
        case CQFilterPackage.CQ_FILTER_TYPE:
            // A literal's toString is its name, so "Dynamic Set" round-trips through
            // createFromString to the same literal.
            return instanceValue == null ? null : instanceValue.toString();
        default:
            return null;
        }
    }

    public CQFilter createCQFilter() {
        CQFilterImpl cqFilter = new CQFilterImpl();
        cqFilter.setFilterType(CQFilterType.STATIC_LITERAL);
        return cqFilter;
    }

    public CQGroupFilter createCQGroupFilter() {
        CQGroupFilterImpl cqGroupFilter = new CQGroupFilterImpl();
        // The starting name is looked up through Messages by key rather than written into the
        // code.
        cqGroupFilter.setName(Messages.getString("RetrieveQueryUtil.AndGroupFilter"));
        return cqGroupFilter;
    }

    public CQOperand createCQOperand() {
        CQOperandImpl cqOperand = new CQOperandImpl();
        return cqOperand;
    }

    public CQOperator createCQOperator() {
        CQOperatorImpl cqOperator = new CQOperatorImpl();
        return cqOperator;
    }

    public CQFilterResourceSet createCQFilterResourceSet() {
        CQFilterResourceSetImpl cqFilterResourceSet = new CQFilterResourceSetImpl();
        return cqFilterResourceSet;
    }

    public CQFilterPackage getCQFilterPackage() {
        // Returns the package this factory belongs to, cast to the ClearQuest filter package.
        return (CQFilterPackage) getEPackage();
    }

    public static CQFilterPackage getPackage() {
        return CQFilterPackage.eINSTANCE;
    }

}
