/*
 * Context action that marks one selected filter resource as the first member of a new group.
 * selectionChanged enables the action and sets its label from the selection. run passes the
 * remembered resource to the PerformGroupFilterAction supplied through setPerformAction, which
 * therefore has to be set first. Once set, the grouping flag is never cleared.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class GroupFilterResourceAction  extends Action
{
	private CQFilterResource currentlySelected_;
	private PerformGroupFilterAction performAction_;
	private boolean grouping=false;
	
	public GroupFilterResourceAction()
	{	
		setImageDescriptor(ImageDescriptor.createFromFile(GroupFilterResourceAction.class, "use.gif"));//$NON-NLS-1$
	}
	
	public boolean selectionChanged(List objectsSelected)
	{		
		// Anything other than exactly one selected item disables the action and leaves the
		// previous selection and label as they were.
		if (objectsSelected.size() != 1)
			return false;
		currentlySelected_ = (CQFilterResource)objectsSelected.get(0);		
		Object currContainer = currentlySelected_.eContainer();
		// If the containing object is not a CQFilterResource, disable.
		if (!(currContainer instanceof CQFilterResource)){
			String itemText = MessageFormat.format(Messages.getString("CQFilterWizardPage.setItemTextGroupUse"), //$NON-NLS-1$
												   new String[] {"" }); //$NON-NLS-1$
			setText(itemText);
			return false;
		} else {		
			String itemText = MessageFormat.format(Messages.getString("CQFilterWizardPage.setItemTextGroupUse"), //$NON-NLS-1$
												   new Object[] {currentlySelected_.getName() });
			setText(itemText);
		}
		return true;		
	}
	
	public void run()
	{
		// The instanceof test is also false for null, so run does nothing before a selection has
		// been made.
		if (currentlySelected_ instanceof CQFilterResource){			
			performAction_.setFirstResourceSelected(currentlySelected_);
			grouping = true;
		}
	}
	public boolean isGrouping()
	{
		return grouping;
	}
	
	public void setPerformAction(PerformGroupFilterAction performAction_) {
		this.performAction_ = performAction_;
	}
}
