/*
 * Item provider for a ClearQuest provider location at the root of the tree. It always reports
 * children and refuses drag and drop. When asked for children, it builds and runs a new query that
 * lists the location's asset registries.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.dctprovider.provider.CQProviderLocationItemProvider;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.domain.EditingDomain;

public class TestRecordExecuteProviderLocationAdapter extends CQProviderLocationItemProvider
{
	
	 public TestRecordExecuteProviderLocationAdapter(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}
   
    /**
	 * @see com.ibm.rational.clearquest.core.dctprovider.provider.CQProviderLocationItemProvider#hasChildren
	 */
    public boolean hasChildren(Object object)
    {
        // Always true so the tree shows an expander before any query runs; the real list comes
        // only from getChildren.
        return true;
    }
    
	 /**
	 * @see com.ibm.rational.clearquest.core.dctprovider.provider.CQProviderLocationItemProvider#getChildren
	 */
    public Collection getChildren(Object object)
    {
    	 // Expects a CQProviderLocation; any other object fails the cast.
    	 CQProviderLocation providerLocation = (CQProviderLocation)object;
		 return getAssetRegistries(providerLocation);
    }
    
    
    protected Command createDragAndDropCommand(EditingDomain domain, Object owner, float location, int operations, int operation, Collection collection)
    {
        // Disables drops onto a location node for every operation.
        return UnexecutableCommand.INSTANCE;
    }
    
    
   	/**
	 * @param providerLocation
	 * @return collection of asset registries using query.
	 */
	private Collection getAssetRegistries(CQProviderLocation providerLocation)
	{
		// Steps run in order: look up the asset registry record type, build a query over it, add
		// its display fields to that query, then execute it with this provider passed to the
		// helper.
		CQArtifactTypeImpl artifactType = TestAssetBrowserQueryUtil.getAssetRegistryType(providerLocation);
		CQParameterizedQuery query = TestAssetBrowserQueryUtil.createQuery(providerLocation, artifactType);					
		TestAssetBrowserQueryUtil.addDisplayFields(providerLocation, artifactType, query); 
		return TestAssetBrowserQueryUtil.executeQuery(query, artifactType, this);
			
	}	
}
