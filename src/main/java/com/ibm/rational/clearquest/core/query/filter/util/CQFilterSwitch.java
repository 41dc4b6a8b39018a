/*
 * Dispatches a model object to typed handler methods. doSwitch reads the object's EClass; if that
 * class belongs to the CQ filter package, it picks a branch by classifier ID. It then calls the
 * case methods from the most specific type to the most general, stopping at the first non-null
 * result. Every case here returns null, so a subclass overrides only the cases it handles and
 * inherits the fall-through; CQFilterAdapterFactory uses it this way to choose an adapter. Objects
 * from other packages go straight to defaultCase.
 */
package com.ibm.rational.clearquest.core.query.filter.util;

import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterPackage;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.query.core.filter.Filter;
import com.ibm.rational.query.core.filter.FilterResource;
import com.ibm.rational.query.core.filter.FilterResourceSet;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.filter.Operator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class CQFilterSwitch
{
    /**
     * Static and shared with all instances; filled from CQFilterPackage.eINSTANCE by the first
     * constructor call.
     */
    protected static CQFilterPackage modelPackage;

    public CQFilterSwitch()
    {
        if (modelPackage == null)
        {
            modelPackage = CQFilterPackage.eINSTANCE;
        }
    }

    public Object doSwitch(EObject theEObject)
    {
        // theEObject must not be null, or eClass() throws NullPointerException.
        EClass theEClass = theEObject.eClass();
        // An EClass's container is its EPackage, so this identity test limits the typed branches
        // to classes of this model.
        if (theEClass.eContainer() == modelPackage)
        {
            // Classifier IDs must match the package's numbering; CQ_FILTER_RESOURCE has no case, so
            // it goes to defaultCase, as does any unknown ID.
            switch (theEClass.getClassifierID())
            {
                // For a filter the fallback order is CQFilter, Filter, CQFilterResource,
                // FilterResource, then defaultCase. If a subclass overrides both caseFilter and
                // caseCQFilterResource, caseFilter wins because it is tried first.
                case CQFilterPackage.CQ_FILTER:
                {
                    CQFilter cqFilter = (CQFilter)theEObject;
                    Object result = caseCQFilter(cqFilter);
                    if (result == null) result = caseFilter(cqFilter);
                    if (result == null) result = caseCQFilterResource(cqFilter);
                    if (result == null) result = caseFilterResource(cqFilter);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                // A group filter never reaches caseFilter; a subclass that overrides only
                // caseFilterResource gets the same result for filters and group filters.
                case CQFilterPackage.CQ_GROUP_FILTER:
                {
                    CQGroupFilter cqGroupFilter = (CQGroupFilter)theEObject;
                    Object result = caseCQGroupFilter(cqGroupFilter);
                    if (result == null) result = caseCQFilterResource(cqGroupFilter);
                    if (result == null) result = caseFilterResource(cqGroupFilter);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                // Operands and operators fall back only to the generic Operand or Operator case
                // before defaultCase.
                case CQFilterPackage.CQ_OPERAND:
                {
                    CQOperand cqOperand = (CQOperand)theEObject;
                    Object result = caseCQOperand(cqOperand);
                    if (result == null) result = caseOperand(cqOperand);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case CQFilterPackage.CQ_OPERATOR:
                {
                    CQOperator cqOperator = (CQOperator)theEObject;
                    Object result = caseCQOperator(cqOperator);
                    if (result == null) result = caseOperator(cqOperator);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                // A resource set skips the filter-resource cases and falls back only to
                // caseFilterResourceSet.
                case CQFilterPackage.CQ_FILTER_RESOURCE_SET:
                {
                    CQFilterResourceSet cqFilterResourceSet = (CQFilterResourceSet)theEObject;
                    Object result = caseCQFilterResourceSet(cqFilterResourceSet);
                    if (result == null) result = caseFilterResourceSet(cqFilterResourceSet);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                default: return defaultCase(theEObject);
            }
        }
        else
        {
            // All typed cases are skipped here, whatever interfaces the object implements.
            return defaultCase(theEObject);
        }
    }

    /**
     * A null return means not handled and moves dispatch on to the next, more general case.
     */
    public Object caseCQFilter(CQFilter object)
    {
        return null;
    }

    public Object caseCQFilterResource(CQFilterResource object)
    {
        return null;
    }

    public Object caseCQGroupFilter(CQGroupFilter object)
    {
        return null;
    }

    public Object caseCQOperand(CQOperand object)
    {
        return null;
    }

    public Object caseCQOperator(CQOperator object)
    {
        return null;
    }

    public Object caseCQFilterResourceSet(CQFilterResourceSet object)
    {
        return null;
    }

    public Object caseFilterResource(FilterResource object)
    {
        return null;
    }

    public Object caseFilter(Filter object)
    {
        return null;
    }

    public Object caseOperand(Operand object)
    {
        return null;
    }

    public Object caseOperator(Operator object)
    {
        return null;
    }

    public Object caseFilterResourceSet(FilterResourceSet object)
    {
        return null;
    }

    /**
     * Final fallback; because it returns null, doSwitch returns null when no override produced a
     * value.
     */
    public Object defaultCase(EObject object)
    {
        return null;
    }

}
