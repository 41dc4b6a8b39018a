package com.ibm.rational.clearquest.ui.util;

import com.ibm.rational.clearquest.ui.query.provider.CQPTQueryItemProviderAdapterFactory;
import com.ibm.rational.clearquest.ui.query.report.provider.CQReportItemProviderAdapterFactory;
import com.ibm.rational.query.core.provider.QueryItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TreeItem;

/**
 * 
 * This class is used to apply some changes to Tree viewers
 */
public class WizardTreeViewerUtil {
	
	/**
	 * Lazily created and not synchronized. Every call to getInstance() is expected to come from
	 * the UI thread.
	 */
	private static WizardTreeViewerUtil instance;
	
	private WizardTreeViewerUtil(){}
	
	public static WizardTreeViewerUtil getInstance()
	{
		if(instance == null)
		{
			instance = new WizardTreeViewerUtil();
		}
		return instance;
	}
	
	/**
	 * Adds a listener to control when a tree node is expanded.
	 * 
	 * @param treeViewer
	 */
	public void addTreeExpandListener(TreeViewer treeViewer) 
	{
		// The first expansion removes the empty placeholder children. Once a child with data is
		// found the handler returns, so later expansions change nothing.
		treeViewer.getTree().addListener(SWT.Expand, new Listener() 
		{
			public void handleEvent(Event event)
			{
				TreeItem rootItem = (TreeItem) event.item;				
				TreeItem[] children = rootItem.getItems();

				for(int i = 0; i < children.length; i++) {
					TreeItem target = children[i];
					Object data = target.getData();
					// Any child that has data means the real items are already in place. Children
					// ahead of it with no data have already been disposed.
					if (data != null) {    // if QueryListItems already added to subnodes, return
						return;
					}			
					target.dispose();     // remove empty child node
				}
			}
		});
	}

	/**
	 * Sets a content provider and a label provider to the Tree Viewer passed as argument
	 * 
	 * @param treeViewer
	 */
	public void setContentAndLabelProviders(TreeViewer treeViewer)
	{
		// create composed adapter factory and add CQPTQueryItemProviderAdapterFactory
		List cql = new ArrayList();
		//register import item provider
		cql.add(new ResourceItemProviderAdapterFactory());
		// Added ahead of the generic query factory, so for types both factories support, the
		// ComposedAdapterFactory picks these more specific item providers.
		cql.add(new CQPTQueryItemProviderAdapterFactory());
		cql.add(new CQReportItemProviderAdapterFactory());
		QueryItemProviderAdapterFactory querylistItemProviderAdapterFactory = new QueryItemProviderAdapterFactory();
		cql.add(querylistItemProviderAdapterFactory);
		// The content provider and label provider share a single adapter factory, so both present
		// the same item providers for each element.
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(cql);
		treeViewer.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
		treeViewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
	}	
}
