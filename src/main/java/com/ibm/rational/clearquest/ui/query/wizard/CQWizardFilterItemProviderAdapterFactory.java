/*
 * Overrides the filter and group-filter adapter creation to return wizard item providers. Each
 * provider is created lazily on first request and kept in the inherited field, so every filter of
 * one kind shares a single provider instance.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.query.filter.provider.CQFilterItemProviderAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;

public class CQWizardFilterItemProviderAdapterFactory extends CQFilterItemProviderAdapterFactory 
{
    public Adapter createCQFilterAdapter() {
        if (cqFilterItemProvider == null)
            cqFilterItemProvider = new CQWizardFilterItemProvider(this);
        return cqFilterItemProvider;
    }
    
    public Adapter createCQGroupFilterAdapter() {
        if (this.cqGroupFilterItemProvider == null)
            this.cqGroupFilterItemProvider = new CQWizardGroupFilterItemProvider(this);
        return this.cqGroupFilterItemProvider;
    }
    
   
}
