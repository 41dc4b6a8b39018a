/*
 * Group-name change action shown with the AND-group icon. It supplies the message named for OR as
 * its current name and the one named for AND as its new name.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import org.eclipse.jface.resource.ImageDescriptor;

public class AndGroupNameChangeAction extends GroupNameChangeAction
{
    
	public AndGroupNameChangeAction()
	{
		super();
		setImageDescriptor(ImageDescriptor.createFromFile(AndGroupNameChangeAction.class, "andgroupfilter.gif")); //$NON-NLS-1$
	}
	
	protected String getName() {
		return CQQueryWizardMessages.getString("AndGroupNameChangeAction.getNameOr"); //$NON-NLS-1$
	}
	
	protected String getNewName() {
		return CQQueryWizardMessages.getString("AndGroupNameChangeAction.getNewNameAnd"); //$NON-NLS-1$
	}
}
