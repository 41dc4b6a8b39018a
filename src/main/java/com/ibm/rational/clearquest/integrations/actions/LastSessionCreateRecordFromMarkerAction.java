/*
 * Marker record-creation action that bypasses the dialog and creates records at the project's
 * saved location and record type. It keeps the parent's marker parameters and its run and result
 * handling, which append new record ids to the marker. Enablement and labels are delegated to
 * LastSessionUtil.
 */
package com.ibm.rational.clearquest.integrations.actions;

import com.ibm.rational.dct.artifact.core.ActionResult;

import java.util.HashMap;

import org.eclipse.core.resources.IResource;

public class LastSessionCreateRecordFromMarkerAction extends CreateRecordFromMarkerAction
{
	public static final String DISABLED_LABEL = Messages.getString("LastSessionAction.EditorMarker.Disabled.text"); //$NON-NLS-1$
	public static final String ENABLED_LABEL = Messages.getString("LastSessionAction.EditorMarker.Create.label"); //$NON-NLS-1$
		
	protected boolean canEnable()
	{
		return LastSessionUtil.canEnableAction(this);
	}

	protected String getDisabledLabel()
	{
		return DISABLED_LABEL;
	}

	protected String getEnabledLabel()
	{
		return LastSessionUtil.formatEnabledLabel(this, ENABLED_LABEL);
	}
	
	protected ActionResult createRecord(HashMap defaultParms, IResource resource)
	{
		return LastSessionUtil.createRecordFromSavedLocation(defaultParms,resource);
	}

}
