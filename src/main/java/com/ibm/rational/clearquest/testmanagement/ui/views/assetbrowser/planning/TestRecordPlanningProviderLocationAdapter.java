/*
 * Builds the top level of the planning tree under a provider location. It always reports that
 * children exist. Its children are always group nodes for projects and configurations, plus nodes
 * for computers and computer groups only when the location defines those artifact types. Dragging
 * and dropping onto the location node is refused.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.provider.CQProviderLocationItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestProjectTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * The ItemProvider for the base Project of the hierarchy
 * 
 * 
*/
public class TestRecordPlanningProviderLocationAdapter extends CQProviderLocationItemProvider
{
	/**
	 * Constructor for TestRecordPlanningProviderLocationAdapter.
	 * @param adapterFactory
	 */
	public TestRecordPlanningProviderLocationAdapter(AdapterFactory adapterFactory) 
	{
		super(adapterFactory);
	}

	/**
	 * @see org.eclipse.emf.edit.provider.ITreeItemContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object object) 
	{
		// Answers true without a query, which matches getChildren because that method always adds
		// at least two nodes.
		return true;
	}
		
	/**
	 * @see org.eclipse.emf.edit.provider.ITreeItemContentProvider#getChildren(java.lang.Object)
	 */
	public Collection getChildren(Object object) 
	{
		EList children = new BasicEList();
		// The object must be a CQProviderLocation, otherwise the cast throws a ClassCastException.
		CQProviderLocation cqProviderLocation = (CQProviderLocation)object;			
									
		// New transient nodes are created on every call, and they appear in the order they are
		// added.
		children.add(new TestProjectTransientItemProvider(cqProviderLocation));
		children.add(new TestConfigurationTransientItemProvider(cqProviderLocation));
		
		// For example, a location that has the computer type but not the computer group type
		// yields three children: project, configuration and computer.
		if(TestAssetBrowserUtil.containsComputerArtifactType(cqProviderLocation))
			children.add(new TestComputerTransientItemProvider(cqProviderLocation));
		if(TestAssetBrowserUtil.containsComputerGroupArtifactType(cqProviderLocation))
			children.add(new TestComputerGroupTransientItemProvider(cqProviderLocation));
		return children;
	}

	/**
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#createDragAndDropCommand(org.eclipse.emf.edit.domain.EditingDomain, java.lang.Object, float, int, int, java.util.Collection)
	 */
	protected Command createDragAndDropCommand(EditingDomain domain, Object owner, float location, int operations, int operation, Collection collection) 
	{
		// UnexecutableCommand can never execute, so nothing can be dropped onto the location node.
		return UnexecutableCommand.INSTANCE;
	}
}
