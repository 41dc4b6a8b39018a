package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.query.core.filter.provider.FilterItemProviderAdapterFactory;
import com.ibm.rational.query.core.filter.provider.OperandItemProvider;

import org.eclipse.emf.common.notify.Adapter;

/** 
 * The PTFilterItemProviderAdapterFactory class extends the query core; FilterItemProviderAdapterFactory.
 * to provide information about a provider location's filters.
 * 
 *
 */
public class PTFilterItemProviderAdapterFactory extends FilterItemProviderAdapterFactory
{
    /**
     * This creates a singleton OperatorItemProvider.
     */
    public Adapter createOperatorAdapter()
    {
        // Lazily creates one shared provider, so every operator adapts to the same
        // PTOperatorItemProvider instance.
        if (operatorItemProvider == null)
        {
            operatorItemProvider = new PTOperatorItemProvider(this);
        }

        return operatorItemProvider;
    }
    
    /**
     * This creates a singleton OperandItemProvider.
    */
    public Adapter createOperandAdapter()
    {
        if (operandItemProvider == null)
        {
            // Uses the base OperandItemProvider, since there is no PT-specific subclass for
            // operands.
            operandItemProvider = new OperandItemProvider(this);
        }

        return operandItemProvider;
    }
    
    /**
     * This creates a singleton FilterItemProvider.
     */
    public Adapter createFilterAdapter()
    {
        if (filterItemProvider == null)
        {
            // The factory installs PTFilterItemProvider so that filter-name validation and the
            // label combo box apply.
            filterItemProvider = new PTFilterItemProvider(this);
        }

        return filterItemProvider;
    }

}
