/*
 * Groups two nodes of a query's filter tree in two steps. setFirstResourceSelected marks the first
 * node and turns grouping mode on. selectionChanged records the current single selection, updates
 * the label and reports whether grouping may run. run groups the first node with the current one
 * and ends the mode. Grouping either moves the first node into a target group or wraps both in a
 * new group. It then dissolves any group left with fewer than two children.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class PerformGroupFilterAction extends Action {

	/**
	 * The node chosen first; set by setFirstResourceSelected and cleared by stopGrouping.
	 */
	private CQFilterResource firstResourceSelected_;

	/**
	 * The last single selection, kept when a later selection has zero or several items.
	 */
	private CQFilterResource currentlySelected_;

	/**
	 * True between setFirstResourceSelected and stopGrouping.
	 */
	private boolean grouping = false;

	public PerformGroupFilterAction() {
		super();
		setImageDescriptor(ImageDescriptor.createFromFile(PerformGroupFilterAction.class,
				"groupaction.gif")); //$NON-NLS-1$
	}
	
	/**
	 * Gets called when the grouping is finalized by a user action.
	 * 
	 */
	public void run() {
		CQFilterResource firstResource = firstResourceSelected_;
		CQFilterResource secondResource = currentlySelected_;
		performGroup(firstResource, secondResource);
		stopGrouping();
	}
	
	public boolean selectionChanged(List objectsSelected) {
		// An empty or multiple selection leaves currentlySelected_ unchanged and disables the
		// action.
		if (objectsSelected.size() != 1) return false;
        currentlySelected_ = (CQFilterResource) objectsSelected.get(0);
        if (firstResourceSelected_ != null) {
        	// The label reads as grouping under the target when the target is a group, otherwise
        	// as grouping with it; the placeholders are the first name, then the current name.
        	if (currentlySelected_ instanceof CQGroupFilter) {
        	    setText(MessageFormat.format(Messages.getString("CQFilterWizardPage.setItemTextGroupUnderTarget"), //$NON-NLS-1$
						new Object [] {firstResourceSelected_.getName(), currentlySelected_.getName()}));
        	}
        	else 
        	    setText(MessageFormat.format(Messages.getString("CQFilterWizardPage.setItemTextGroupWithTarget"), //$NON-NLS-1$
						new Object [] {firstResourceSelected_.getName(), currentlySelected_.getName()}));
        	
        	// A node cannot be grouped with itself.
        	if (firstResourceSelected_.equals(currentlySelected_))
        		return false;
    		if (firstResourceSelected_ instanceof CQGroupFilter) {
    			CQGroupFilter firstGroupFilter = (CQGroupFilter)firstResourceSelected_;
    			// A first node that is a group cannot be grouped with anything inside it; isChild
    			// searches every level.
    			boolean result = grouping && (!isChild(firstGroupFilter, currentlySelected_));
    			if (result)
    				return true;
    			else 
    				return false;
    		}
    		return grouping;
        }
        else {
        	// Without a first node only the generic label is shown and the action stays disabled.
        	setText(Messages.getString("CQFilterWizardPage.setItemTextGroup")); //$NON-NLS-1$
        	return false;
        }
    }
	
    public void setFirstResourceSelected(CQFilterResource res) {
		firstResourceSelected_ = res;
		List list = new ArrayList();
		list.add(currentlySelected_);
    	if (res instanceof CQGroupFilter) {
    	    // No target is chosen yet, so both placeholders show the first node's name.
    	    setText(MessageFormat.format(Messages.getString("CQFilterWizardPage.setItemTextGroupUnderTarget"), //$NON-NLS-1$
					new Object [] {res.getName(), res.getName()}));
    	}
    	else 
    	    setText(MessageFormat.format(Messages.getString("CQFilterWizardPage.setItemTextGroupWithTarget"), //$NON-NLS-1$
					new Object [] {res.getName(), res.getName()}));
    	
		grouping = true;
		// Expects selectionChanged to have set currentlySelected_ already; with the first node
		// still selected the action is disabled.
		if (currentlySelected_.equals(res)) {
			setEnabled(false);
		}
	}
    

	/**
	 * Handles the grouping of filter resources.
	 * 
	 * @param firstResource
	 *            a filter resource
	 * @param secondResource
	 *            another filter resource
	 */
	public void performGroup(CQFilterResource firstResource, CQFilterResource secondResource) {
		EObject firstFilterResourcesContainer = firstResource.eContainer();
		EObject secondResourceContainer = secondResource.eContainer();


		// if same node dropped onto itself, skip
		// "Skip if target is child of node"
		if (firstResource == secondResource)
			return;
		if (firstFilterResourcesContainer == secondResource)
			return;
		// Only a first node inside a group filter is grouped; one lying directly in the resource
		// set is left unchanged.
		if (firstFilterResourcesContainer instanceof CQGroupFilter) {
			if (firstResource instanceof CQGroupFilter) {
				// Stops a group from being moved into one of its own descendants.
				if (isChild((CQGroupFilter) firstResource, secondResource))
					return;
			}

			this.handleFilterResourceAdditionToParentNode(firstResource,
			        firstFilterResourcesContainer, secondResource, secondResourceContainer);
		}
	}

    /**
     * Depth-first search that also counts the parent itself; for example, group G holding group H
     * holding A gives true for G, H or A, and a null parent gives false.
     */
    public boolean isChild(CQGroupFilter parent, Object childToFind) {
    	if (parent == null) return false;
    	if (parent.equals(childToFind)) return true;
    	
    	Iterator iter = parent.getFilterResource().iterator();
    	while (iter.hasNext()) {
    		CQFilterResource res = (CQFilterResource)iter.next();
    		if (res.equals(childToFind)) return true;
    		if (res instanceof CQGroupFilter) {
    			CQGroupFilter child = (CQGroupFilter)res;
    			if (isChild(child, childToFind)) return true;
    		}
    	}
    	return false;
    }
    
    /**
	 * Determines if the node should be added to a target node
	 * 
	 * @param firstResource  A filter resource
	 * @param firstResourceContainer  its container object.
	 * @param secondResource  another filter resource
	 * @param secondResourceContainer and its container object.
	 */

    private void handleFilterResourceAdditionToParentNode(
    		CQFilterResource firstResource, 
	        EObject firstResourceContainer,
	        CQFilterResource secondResource, 
	        EObject secondResourceContainer) {
        if (secondResource == null || !(secondResource instanceof CQFilterResource)
                || secondResource.equals(firstResource))
            return;

        CQFilterResource cqFilterResource = secondResource;

        // A target group receives the first node, and both the old parent and the target are then
        // checked for collapse.
        if (cqFilterResource instanceof CQGroupFilter) {
            // Move the first resource into the second group
            CQGroupFilter firstContainerFilter = (CQGroupFilter) firstResourceContainer;
            CQGroupFilter secondFilter = (CQGroupFilter) secondResource;
            secondFilter.getFilterResource().add(firstResource);
            firstContainerFilter.getFilterResource().remove(firstResource);
            removeRedundantGroups(firstContainerFilter);
            removeRedundantGroups(cqFilterResource);
        } else {
            // Otherwise the two nodes are wrapped in a new group placed in the target's container.
            createNewGroupFilter(firstResource, secondResource,
                    secondResourceContainer);
            removeRedundantGroups(firstResourceContainer);
            removeRedundantGroups(secondResourceContainer);
        }
    }

	/**
	 * Creates a new CQGroupFilter node that subsumes the two specified filter
	 * resources and adds it to the container. In addition, the original
	 * filter resources will be deleted from the container.
	 * 
	 * @param firstResource
	 *            a filter resource
	 * @param secondResource
	 *            another filter resource
	 * @param container
	 *            the container object the new group is added to
	 */
	private void createNewGroupFilter(CQFilterResource firstResource, CQFilterResource secondResource,
	        EObject container) {
		// Add a new CQGroupFilter to the parentNode's container.
		CQGroupFilter newGroupFilter = CQFilterFactory.eINSTANCE
				.createCQGroupFilter();
		// The new group is named with the And label.
		newGroupFilter.setName(CQQueryWizardMessages.getString("GroupFilterResourceAction.newGroupFilterAnd")); //$NON-NLS-1$
		newGroupFilter.getFilterResource().add(firstResource);               
		newGroupFilter.getFilterResource().add(secondResource);
		
		// The container is either a group filter or the top-level resource set; the new group is
		// added before the two originals are removed.
		if (container instanceof CQGroupFilter) {
		    ((CQGroupFilter)container).getFilterResource().add(newGroupFilter);
		    ((CQGroupFilter)container).getFilterResource().remove(firstResource);
		    ((CQGroupFilter)container).getFilterResource().remove(secondResource);  
		}
		else {
		    ((CQFilterResourceSet)container).getFilterResource().add(newGroupFilter);
		    ((CQFilterResourceSet)container).getFilterResource().remove(firstResource);  
		    ((CQFilterResourceSet)container).getFilterResource().remove(secondResource);  
		}
		return;
	}

	/**
	 * A group with fewer than two children is dissolved: its children move up to its container and
	 * the group is removed, then the check repeats on the group's container. Example: set S
	 * holding group G(A) becomes S holding A.
	 */
	private void removeRedundantGroups(Object container) {
		if (container != null && container instanceof CQGroupFilter) {
			CQGroupFilter groupFilter = (CQGroupFilter) container;
			if (groupFilter.getFilterResource().size() < 2) {
				Object groupFiltersContainer = groupFilter.eContainer();
				if (groupFiltersContainer instanceof CQGroupFilter) {
					((CQGroupFilter) groupFiltersContainer).getFilterResource().addAll(
							groupFilter.getFilterResource());
					// Clears the group after copying, so the removed group keeps no children.
					groupFilter.getFilterResource().clear();
					((CQGroupFilter) groupFiltersContainer).getFilterResource().remove(groupFilter);
				} else if (groupFiltersContainer instanceof CQFilterResourceSet) {
					((CQFilterResourceSet) groupFiltersContainer).getFilterResource().addAll(
							groupFilter.getFilterResource());
					groupFilter.getFilterResource().clear();
					((CQFilterResourceSet) groupFiltersContainer).getFilterResource().remove(
							groupFilter);
				}
			}
			removeRedundantGroups(groupFilter.eContainer());
		}
	}
	
    /**
     * After the reset, selectionChanged finds no first node and returns false, so the action is
     * always disabled here.
     */
    public void stopGrouping() { 
    	grouping = false;
    	firstResourceSelected_ = null;
    	List list = new ArrayList();
    	list.add(currentlySelected_);
    	setEnabled(selectionChanged(list));
    }
}
