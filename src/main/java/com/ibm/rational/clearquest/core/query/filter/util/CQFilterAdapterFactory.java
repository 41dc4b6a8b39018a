/*
 * Builds EMF adapters for the CQ filter model: createAdapter hands the target to an anonymous
 * CQFilterSwitch, whose case overrides each call one create method for that type. Every create
 * method here returns null, so a null from a specific create method lets the switch fall through
 * to the create method of a more general type, ending at createEObjectAdapter. Subclasses override
 * the create methods for the types they want to observe. isFactoryForType accepts the model
 * package itself or any EObject whose EClass belongs to that package.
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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class CQFilterAdapterFactory extends AdapterFactoryImpl {
    /**
     * Shared by all instances and set once, on first construction, to CQFilterPackage.eINSTANCE;
     * isFactoryForType compares against it by identity.
     */
    protected static CQFilterPackage modelPackage;

    public CQFilterAdapterFactory()
    {
        super();
        if (modelPackage == null)
        {
            modelPackage = CQFilterPackage.eINSTANCE;
        }
    }

    public boolean isFactoryForType(Object object)
    {
        if (object == modelPackage)
        {
            return true;
        }
        // Any object that is neither the package itself nor an EObject yields false.
        if (object instanceof EObject)
        {
            if (((EObject)object).eClass().getEPackage() == modelPackage)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Each case returns the result of its create method, and a null result makes the switch try
     * the next, more general case. For example, for a CQFilter target with only
     * createFilterAdapter overridden, createCQFilterAdapter gives null, and then caseFilter
     * returns the overridden adapter.
     */
    protected CQFilterSwitch modelSwitch =
        new CQFilterSwitch()
        {
            public Object caseCQFilter(CQFilter object)
            {
                return createCQFilterAdapter();
            }
            public Object caseCQFilterResource(CQFilterResource object)
            {
                return createCQFilterResourceAdapter();
            }
            public Object caseCQGroupFilter(CQGroupFilter object)
            {
                return createCQGroupFilterAdapter();
            }
            public Object caseCQOperand(CQOperand object)
            {
                return createCQOperandAdapter();
            }
            public Object caseCQOperator(CQOperator object)
            {
                return createCQOperatorAdapter();
            }
            public Object caseCQFilterResourceSet(CQFilterResourceSet object)
            {
                return createCQFilterResourceSetAdapter();
            }
            public Object caseFilterResource(FilterResource object)
            {
                return createFilterResourceAdapter();
            }
            public Object caseFilter(Filter object)
            {
                return createFilterAdapter();
            }
            public Object caseOperand(Operand object)
            {
                return createOperandAdapter();
            }
            public Object caseOperator(Operator object)
            {
                return createOperatorAdapter();
            }
            public Object caseFilterResourceSet(FilterResourceSet object)
            {
                return createFilterResourceSetAdapter();
            }
            // Reached when every typed case returned null, or when the object's class lies outside
            // the model package.
            public Object defaultCase(EObject object)
            {
                return createEObjectAdapter();
            }
        };

    /**
     * The target must be an EObject or the cast throws ClassCastException; the switch result,
     * which may be null, is then cast to Adapter.
     */
    public Adapter createAdapter(Notifier target)
    {
        return (Adapter)modelSwitch.doSwitch((EObject)target);
    }

    /**
     * Returning null makes the switch move on to caseFilter and then to the resource cases;
     * override this to adapt CQFilter objects specifically.
     */
    public Adapter createCQFilterAdapter()
    {
        return null;
    }

    public Adapter createCQFilterResourceAdapter()
    {
        return null;
    }

    public Adapter createCQGroupFilterAdapter()
    {
        return null;
    }

    public Adapter createCQOperandAdapter()
    {
        return null;
    }

    public Adapter createCQOperatorAdapter()
    {
        return null;
    }

    public Adapter createCQFilterResourceSetAdapter()
    {
        return null;
    }

    public Adapter createFilterResourceAdapter()
    {
        return null;
    }

    public Adapter createFilterAdapter()
    {
        return null;
    }

    public Adapter createOperandAdapter()
    {
        return null;
    }

    public Adapter createOperatorAdapter()
    {
        return null;
    }

    public Adapter createFilterResourceSetAdapter()
    {
        return null;
    }

    /**
     * Last fallback for every target; a null here makes createAdapter return null.
     */
    public Adapter createEObjectAdapter()
    {
        return null;
    }

}
