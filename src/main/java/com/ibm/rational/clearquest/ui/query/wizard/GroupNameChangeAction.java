package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Base for actions that rename a selected group filter from getName to getNewName.
 */
public abstract class GroupNameChangeAction extends Action 
{
	protected Object selectedObject_;
	private TreeViewer selectedFiltersTreeViewer;
	
	public boolean selectionChanged(List objectsSelected)
	{		
		if (objectsSelected.size() != 1)
			return false;
		selectedObject_ = objectsSelected.get(0);
		boolean isGroupFilter = (selectedObject_ instanceof CQGroupFilter);
		if (!isGroupFilter)
			return false;
				
		// Check that it is a CQGroupFilter and the name matches.
		CQGroupFilter groupFilter = (CQGroupFilter)selectedObject_;
		// A group filter with a null name would throw here.
		return groupFilter.getName().equals(getName());
	}
	
	public void run()
	{					
		// Depends on selectionChanged having returned true first; otherwise the cast can fail.
		CQGroupFilter groupFilter = (CQGroupFilter)selectedObject_;
		groupFilter.setName(getNewName());		
		if(selectedFiltersTreeViewer != null){
			// Clear the tree viewer's selection so that it does not keep
			// a stale selection of the renamed group filter.
			selectedFiltersTreeViewer.setSelection(new StructuredSelection(Collections.EMPTY_LIST));
		}
	}
	
	protected abstract String getName();
	
	protected abstract String getNewName();

	/**
	 * @param selectedFiltersTreeViewer The selectedFiltersTreeViewer to set.
	 */
	public void setSelectedFiltersTreeViewer(TreeViewer selectedFiltersTreeViewer) {
		this.selectedFiltersTreeViewer = selectedFiltersTreeViewer;
	}
}
