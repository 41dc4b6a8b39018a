/*
 * Builds a tree viewer, with an optional caption above it, inside a new grid composite and reports
 * tree selections to the container. Elements are filtered by SummaryTreeViewFilter and ordered by
 * SummaryTreeSorter. A content provider must be set before setInput, as JFace viewers require. The
 * container's selectFolder decides whether a newly selected element is accepted. When it refuses,
 * the tree is set back to the last accepted element.
 */
package com.ibm.rational.clearquest.ui.workspace.acls;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TreeItem;

public class SummaryTreePanel implements ISelectionChangedListener, ITreeViewerListener
{
	private IWorkspaceACLPanelContainer container;

	private TreeViewer treeViewer;
	/**
	 * Last element the container accepted, or null until one is accepted. selectionChanged
	 * compares it by identity, so reselecting the same element does not ask the container again.
	 */
	private Object previousSelection;
    private SummaryTreeViewFilter filter;

    public SummaryTreePanel(IWorkspaceACLPanelContainer container, Composite parent, String treeLabel) 
	{
		this.container = container;
		
		createSummaryTree(parent, treeLabel);
    }
	
    protected void createSummaryTree(Composite parent, String treeLabelText) 
    {
		Composite main = new Composite(parent, SWT.NONE);
		main.setLayoutData(new GridData(GridData.FILL_BOTH));
		main.setLayout(new GridLayout());

		// The caption label is created only for non-null, non-empty text; otherwise the tree is
		// the composite's only child.
		if (treeLabelText != null && !treeLabelText.equals(""))
		{
			Label treeLabel = new Label(main, SWT.NONE);
			treeLabel.setText(treeLabelText);
			treeLabel.setLayoutData(new GridData());
		}
	
		treeViewer = new TreeViewer(main);
		GridData treeData = new GridData(GridData.FILL_BOTH);
		// Preferred width only; FILL_BOTH still lets the tree grow with the parent.
		treeData.widthHint = 100;
		treeViewer.getTree().setLayoutData(treeData);

		//listen to selection on the left hand side.
		treeViewer.addSelectionChangedListener(this);
		
		//create filter and sorter to control what and how it shows
		filter = new SummaryTreeViewFilter();
		treeViewer.addFilter(filter);	
		treeViewer.setSorter(new SummaryTreeSorter());

		// On expansion, dispose the leading child items that carry no data,
		// stopping at the first item that has data
		treeViewer.getTree().addListener(SWT.Expand, new Listener()
	    {
			public void handleEvent(Event event) 
			{
				TreeItem root = (TreeItem) event.item;
			    TreeItem [] items = root.getItems();
				for (int i = 0; i<items.length; i++)
				{
					// If the first child already has data nothing is disposed; if no child has
					// data, all children are disposed.
					if (items[i].getData() != null)
						return;
					items[i].dispose();
				}
		    }
	    });

    }
    
    public void setContentProvider(IContentProvider contentProvider)
    {
    	treeViewer.setContentProvider(contentProvider);
    }
    
    public void setLabelProvider(ILabelProvider labelProvider)
    {
    	treeViewer.setLabelProvider(labelProvider);
    }
    
    public void setInput(Object input)
    {
    	treeViewer.setInput(input);
    	// Level 2 expands the top-level elements so that their children are visible right after
    	// the input is set.
    	treeViewer.expandToLevel(2);
    }

    public void refresh()
    {
    	// Passing true also updates the labels of elements already shown, not just the structure.
    	treeViewer.refresh(true);
    }
    
    public void refresh(Object object)
    {
    	treeViewer.refresh(object);
    }
    
	// method of ISelectionChangedListener
	public void selectionChanged(SelectionChangedEvent event)
	{
		IStructuredSelection structuredSelection = (IStructuredSelection) event.getSelection();
		Object selection = structuredSelection.getFirstElement();

		if (selection != previousSelection)
		{
			// A true result accepts the selection; false means the tree must be reverted.
			boolean result = container.selectFolder(selection);

			// Trace: accepted and non-null is stored. Accepted but null (empty selection) changes
			// nothing. A refused selection, null or not, restores the previous one.
			if (result && selection != null)
			{
				previousSelection = selection;
			
			}
			else if (!result || selection != null)
			{
				// temporarily remove tree listener while restoring the previous selection
				treeViewer.removeTreeListener(this);
				// If nothing has been accepted yet, previousSelection is null and the restored
				// selection is empty.
				treeViewer.setSelection(previousSelection == null ? StructuredSelection.EMPTY : new StructuredSelection(previousSelection));
				// Restored after setSelection so later expand and collapse events reach this panel
				// again.
				treeViewer.addTreeListener(this);
	      }
		}
	}

	// method of ITreeViewerListener
	public void treeCollapsed(TreeExpansionEvent event)
	{
	}

	// method of ITreeViewerListener
	public void treeExpanded(TreeExpansionEvent event)
	{
	}

	public void select(Object object)
	{
		// JFace fires a selection change here, so the element still goes through selectionChanged
		// and the container's check.
		treeViewer.setSelection(new StructuredSelection(object));
	}

	public void updateFilter(String[] names)
	{
		// Only the filter's list changes; the tree is not refiltered until refresh is called.
		filter.setGroupNames(names);
	}

	public void expandToLevel(int level)
	{
		treeViewer.expandToLevel(level);
	}

	public void collapseAll()
	{
		treeViewer.collapseAll();
	}
}
