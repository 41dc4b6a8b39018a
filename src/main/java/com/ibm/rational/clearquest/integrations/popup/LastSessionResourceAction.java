/*
 * Specializes the saved-settings action for resource selections by pairing it with a
 * ResourceActionContribImpl. The enabled label is resource-specific, while the disabled label uses
 * the same key as the marker variant.
 */
package com.ibm.rational.clearquest.integrations.popup;

import com.ibm.rational.clearquest.integrations.actions.Messages;

public class LastSessionResourceAction extends AbstractLastSessionAction {

	private String disabledLabel = Messages.getString("LastSessionAction.createRecord.disabled.text");
	private String enabledLabel = Messages.getString("LastSessionAction.resource.create.label");
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.integrations.popup.AbstractLastSessionAction#createAction()
	 */
	public AbstractObjectContributor createAction() {
		// This contributor casts selected elements to IResource, so the action expects selections
		// made only of resources.
		return new ResourceActionContribImpl();
	}


	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.integrations.popup.AbstractLastSessionAction#getDisabledText()
	 */
	public String getDisabledText() {
		return disabledLabel;
	}


	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.integrations.popup.AbstractLastSessionAction#getEnabledText()
	 */
	public String getEnabledText() {
		return enabledLabel;
	}
	
}
