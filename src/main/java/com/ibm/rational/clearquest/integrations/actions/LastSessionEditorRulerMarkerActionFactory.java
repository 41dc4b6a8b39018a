/*
 * Ruler action delegate that supplies the saved-location variant of the marker action, so the
 * ruler entry creates records without showing the record selection dialog.
 */
package com.ibm.rational.clearquest.integrations.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.texteditor.AbstractRulerActionDelegate;
import org.eclipse.ui.texteditor.ITextEditor;

public class LastSessionEditorRulerMarkerActionFactory extends AbstractRulerActionDelegate 
{

	protected IAction createAction(ITextEditor editor, IVerticalRulerInfo rulerInfo)
	{
		return new LastSessionCreateRecordFromEditorMarkerAction(editor, rulerInfo);
	}

}
