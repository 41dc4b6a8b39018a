package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.query.core.provider.QueryItemProviderAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;

/** 
 * The PTQueryItemProviderAdapterFactory class extends the query core; QueryItemProviderAdapterFactory
 * to provide information about a provider location's queries.
 * 
 *
 */
public class PTQueryItemProviderAdapterFactory extends QueryItemProviderAdapterFactory
{
    /**
     * This creates the one adapter used for all
     * <c>FreeFormQuery</c> instances.
     */
    public Adapter createFreeFormQueryAdapter()
    {
        // Lazily creates one shared provider, so every free-form query adapts to the same
        // PTFreeFormQueryItemProvider instance.
        if (freeFormQueryItemProvider == null)
        {
            freeFormQueryItemProvider = new PTFreeFormQueryItemProvider(this);
        }

        return freeFormQueryItemProvider;
    }
    
    /**
     * This creates the one adapter used for all
     * <c>ParameterizedQuery</c> instances.
     */
    public Adapter createParameterizedQueryAdapter()
    {
        if (parameterizedQueryItemProvider == null)
        {
            // One PTParameterizedQueryItemProvider is shared by all parameterized queries, so it
            // must not hold per-query state. Its typeDescriptor is overwritten whenever the type
            // descriptor is added again.
            parameterizedQueryItemProvider = new PTParameterizedQueryItemProvider(this);
        }

        return parameterizedQueryItemProvider;
    }

}//PTQueryItemProviderAdapterFactory
