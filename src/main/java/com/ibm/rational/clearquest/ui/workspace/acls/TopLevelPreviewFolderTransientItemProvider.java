package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.edit.provider.ItemProvider;

/**
 * TopLevelPreviewFolderTransientItemProvider is a dummy item provider needed to provide consistency for top level preview folder
 */
public class TopLevelPreviewFolderTransientItemProvider extends ItemProvider
{
	private String name;
	private long dbid;
	private ProviderLocation providerLocation;
	/**
	 * The defaults are no effective permissions and no group filter until the setters are called.
	 */
	private boolean showEffectivePermission = false;
	private String filterGroupName = null;
	
	public TopLevelPreviewFolderTransientItemProvider(String name, long dbid, ProviderLocation providerLocation)
	{
      super();

      this.name = name;
      this.dbid = dbid;
      this.providerLocation = providerLocation;
	}

	/**
	 * Overrides method of ItemProvider to return a single preview item for the top level folder
	 */	
	public Collection getChildren(Object object)
	{
		List children = new ArrayList();

		// A new preview item is created on each call from the current flags. Setter calls only
		// affect children fetched after them.
		children.add(new CQWorkspaceACLPreviewTransientItemProvider(name, dbid, providerLocation, filterGroupName, showEffectivePermission));

		return children;
	}
	
	public void setShowEffectivePermission(boolean showEffectivePermission)
	{
		this.showEffectivePermission = showEffectivePermission;
	}
	
	public void setFilterGroupName(String filterGroupName)
	{
		this.filterGroupName = filterGroupName;
	}
}
