/*
 * Group-rename action with the OR-group icon that overrides getName and getNewName with the
 * message strings for the And label and the Or label.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import org.eclipse.jface.resource.ImageDescriptor;

public class OrGroupNameChangeAction extends GroupNameChangeAction {

	public OrGroupNameChangeAction() {
		super();
		// The image is resolved relative to AndGroupNameChangeAction, which is in the same
		// package.
		setImageDescriptor(ImageDescriptor.createFromFile(AndGroupNameChangeAction.class,
				"orgroupfilter.gif")); //$NON-NLS-1$
	}


	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.ui.query.wizard.GroupNameChangeAction#getName()
	 */
	protected String getName() {
		return CQQueryWizardMessages.getString("OrGroupNameChangeAction.getNameAnd");
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.ui.query.wizard.GroupNameChangeAction#getNewName()
	 */
	protected String getNewName() {
		return CQQueryWizardMessages.getString("OrGroupNameChangeAction.getNewNameOr");
	}

}
