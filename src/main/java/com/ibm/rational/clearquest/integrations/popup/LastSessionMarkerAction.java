/*
 * Specializes the saved-settings action for marker selections. The contributor is a
 * MarkerObjectActionContribImpl, and the labels come from message keys. The enabled label is a
 * pattern whose {0} and {1} receive the record type and the server.
 */
package com.ibm.rational.clearquest.integrations.popup;

import com.ibm.rational.clearquest.integrations.actions.Messages;

public class LastSessionMarkerAction extends AbstractLastSessionAction {
	/**
	 * These fields are initialized only after the superclass constructor has called createAction;
	 * only the label getters read them.
	 */
	private String disabledlabel = Messages.getString("LastSessionAction.createRecord.disabled.text");
	private String enabledlabel = Messages.getString("LastSessionAction.EditorMarker.Create.label");
	
	//----------------------------------------------------------------------
	//constructor for the markers
	
	public LastSessionMarkerAction() {
		super();
	}


	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.integrations.popup.AbstractLastSessionAction#createAction()
	 */
	public AbstractObjectContributor createAction() {
		// Each action instance gets its own contributor, which holds the selection that this
		// action reads in run.
		return new MarkerObjectActionContribImpl();
	}


	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.integrations.popup.AbstractLastSessionAction#getDisabledText()
	 */
	public String getDisabledText() {
		return disabledlabel;
	}


	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.integrations.popup.AbstractLastSessionAction#getEnabledText()
	 */
	public String getEnabledText() {
		return enabledlabel;
	}
}
