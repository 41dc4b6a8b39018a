/*
 * Resource record-creation action that creates the record directly at the location and record type
 * saved for the resource's project, instead of opening the selection dialog. Enablement and the
 * enabled label are delegated to LastSessionUtil. The headline and description defaults still come
 * from the parent.
 */
package com.ibm.rational.clearquest.integrations.actions;

import com.ibm.rational.dct.artifact.core.ActionResult;

import java.util.HashMap;

import org.eclipse.core.resources.IResource;

public class LastSessionCreateRecordFromResourceAction extends CreateRecordFromResourceAction {
    private String DISABLED_LABEL = Messages.getString("LastSessionAction.createRecord.disabled.text"); //$NON-NLS-1$
    private String ENABLED_LABEL =  Messages.getString("LastSessionAction.resource.create.label");      //$NON-NLS-1$
    
    protected String getDisabledLabel() {
		return DISABLED_LABEL;
	}
	protected String getEnabledLabel() {
		return LastSessionUtil.formatEnabledLabel(this, ENABLED_LABEL);
	}
	protected boolean canEnable() {
		return LastSessionUtil.canEnableAction(this);
	}
	protected ActionResult createRecord(HashMap defaultParms, IResource resource) {
		return LastSessionUtil.createRecordFromSavedLocation(defaultParms,resource);
	}
}
