package com.ibm.rational.query.ui;

import com.ibm.rational.common.ui.internal.plugin.AbstractCommonUIPlugin;
import com.ibm.rational.query.core.impl.QueryPackageImpl;

public class QueryUiPlugin extends AbstractCommonUIPlugin
{
    public QueryUiPlugin() {
    	// The shared instance is set in the constructor, so getDefault returns null until the
    	// plugin is constructed.
    	plugin_ = this;
        // The query model package is registered before any query objects are used.
        QueryPackageImpl.init();
    }

    @Override
    protected void initializeHelpBundle()
    {
        // We do not initialize the help bundle for query.
        
    }
    
    @Override
    protected void initializeResourceBundle()
    {
        // We do not initialize the plugin resource for query.
        
    }
    
    /**
     * Returns the shared instance.
     */
    public static QueryUiPlugin getDefault() {
    	// Holds the most recently constructed instance.
    	return plugin_;
    }
    
    /** The shared instance. */
    private static QueryUiPlugin plugin_;
}
