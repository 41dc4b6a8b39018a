/*
 * Deletes the single selected filter node from its container. A group reduced to exactly one child
 * is then dissolved, and that child moves up into the group's own container. selectionChanged must
 * pick the node before run.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class RemoveFilterResourceAction extends Action {

	private Object selectedObject_;
	public RemoveFilterResourceAction() {
		super();
		setImageDescriptor(ImageDescriptor.createFromFile(RemoveFilterResourceAction.class,
				"delete.gif")); //$NON-NLS-1$

	}
	
	public boolean selectionChanged(List objectsSelected) {

		// Anything but exactly one selection clears the target and disables the action.
		if (objectsSelected.size() != 1) {
			selectedObject_ = null;
			return false;
		}
		selectedObject_ = objectsSelected.get(0);
		return true;
	}	
	
	public void run() {
		if (selectedObject_ == null)
			return;
		// The selection is cast to CQFilterResource; its container is taken as a resource set or
		// else a group filter.
		CQFilterResource filterResource = (CQFilterResource) selectedObject_;
		Object container = filterResource.eContainer();
		if (container instanceof CQFilterResourceSet) {
			CQFilterResourceSet filterResourceSet = (CQFilterResourceSet) container;
			filterResourceSet.getFilterResource().remove(selectedObject_);
		} else {
			CQGroupFilter groupFilter = (CQGroupFilter) container;
			groupFilter.getFilterResource().remove(selectedObject_);
			deleteGroupWithSingleChild(groupFilter);
		}
	}
	
	private void deleteGroupWithSingleChild(CQGroupFilter groupFilter) {

		// Only a size of exactly one collapses the group, and only one level; for example,
		// removing A from group(A,B) in set S leaves S holding B, while a group emptied to zero
		// stays.
		if (groupFilter.getFilterResource().size() == 1) {
			Object container = groupFilter.eContainer();
			addFilterNodeToParent(container, groupFilter);
		}
	}

	private void addFilterNodeToParent(Object container, CQGroupFilter groupFilter) {
		if (container instanceof CQGroupFilter) {
			((CQGroupFilter) container).getFilterResource().addAll(
					groupFilter.getFilterResource());
			((CQGroupFilter) container).getFilterResource().remove(groupFilter);
		} else {
			((CQFilterResourceSet) container).getFilterResource().addAll(
					groupFilter.getFilterResource());
			((CQFilterResourceSet) container).getFilterResource().remove(groupFilter);
		}
	}

}
