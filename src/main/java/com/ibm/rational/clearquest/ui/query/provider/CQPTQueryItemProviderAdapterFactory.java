package com.ibm.rational.clearquest.ui.query.provider;

import com.ibm.rational.clearquest.core.query.provider.CQQueryItemProviderAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;

/**
 * This is the factory that is used to provide the interfaces needed to support
 * Viewers.
 * 
 * It replaces the query list, free form query, parameterized query, query folder
 * and display field adapters of CQQueryItemProviderAdapterFactory with the
 * CQPT item providers.
 * 
 * @see CQQueryItemProviderAdapterFactory
 */

public class CQPTQueryItemProviderAdapterFactory
    extends CQQueryItemProviderAdapterFactory
{
    public CQPTQueryItemProviderAdapterFactory()
    {
        super();
    }

    /**
     * This creates an adapter for a CQQueryList.
     */
    public Adapter createCQQueryListAdapter()
    {
        // Each create method builds its provider once and reuses it, so all objects of one kind
        // share a single stateless item provider; assigning the inherited field makes the
        // superclass use the CQPT provider too.
        if (cqQueryListItemProvider == null)
        {
            cqQueryListItemProvider = new CQPTQueryListItemProvider(this);
        }

        return cqQueryListItemProvider;
    }

    /**
     * This creates an adapter for a CQFreeFormQuery.
     */
    public Adapter createCQFreeFormQueryAdapter()
    {
        // Reuses the single free form query provider once created.
        if (cqFreeFormQueryItemProvider == null)
        {
            cqFreeFormQueryItemProvider = new CQPTFreeFormQueryItemProvider(this);
        }

        return cqFreeFormQueryItemProvider;
    }

    /**
     * This creates an adapter for a CQParameterizedQuery.
     */
    public Adapter createCQParameterizedQueryAdapter()
    {
        // Reuses the single parameterized query provider once created.
        if (cqParameterizedQueryItemProvider == null)
        {
            cqParameterizedQueryItemProvider = new CQPTParameterizedQueryItemProvider(this);
        }

        return cqParameterizedQueryItemProvider;
    }

    /**
     * This creates an adapter for a CQQueryFolder.
     */
    public Adapter createCQQueryFolderAdapter()
    {
        // Reuses the single query folder provider once created.
        if (cqQueryFolderItemProvider == null)
        {
            cqQueryFolderItemProvider = new CQPTQueryFolderItemProvider(this);
        }

        return cqQueryFolderItemProvider;
    }
    
    /**
     * This creates an adapter for a CQDisplayField.
     */
    public Adapter createCQDisplayFieldAdapter() 
    {
    	// Reuses the single display field provider once created.
    	if (cqDisplayFieldItemProvider == null)
    	{
    		cqDisplayFieldItemProvider = new CQPTDisplayFieldItemProvider(this);
    	}

    	return cqDisplayFieldItemProvider;
    }   
}
