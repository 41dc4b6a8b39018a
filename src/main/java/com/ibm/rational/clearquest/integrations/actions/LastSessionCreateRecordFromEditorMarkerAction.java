/*
 * Ruler-marker record-creation action that skips the selection dialog. It creates the record
 * directly from the location and record type saved for the resource's project. Enablement and the
 * enabled label come from LastSessionUtil, which requires a non-empty selection without the
 * workspace root, where all resources share one saved location. When disabled, a fixed label is
 * shown.
 */
package com.ibm.rational.clearquest.integrations.actions;

import com.ibm.rational.dct.artifact.core.ActionResult;

import java.util.HashMap;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.texteditor.ITextEditor;

public class LastSessionCreateRecordFromEditorMarkerAction extends CreateRecordFromEditorRulerMarkerAction
{
	public static final String ENABLED_LABEL = Messages.getString("LastSessionAction.EditorMarker.Create.label"); //$NON-NLS-1$
	public static final String DISABLED_LABEL = Messages.getString("LastSessionAction.EditorMarker.Disabled.text"); //$NON-NLS-1$
	
	public LastSessionCreateRecordFromEditorMarkerAction(ITextEditor editor, IVerticalRulerInfo ruler)
	{
		super(editor, ruler);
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
	
	protected boolean canEnable()
	{
		return LastSessionUtil.canEnableAction(this);
	}

}
