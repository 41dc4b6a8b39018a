/*
 * Ruler action delegate that builds the marker record-creation action, bound to the given text
 * editor and its vertical ruler.
 */
package com.ibm.rational.clearquest.integrations.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.texteditor.AbstractRulerActionDelegate;
import org.eclipse.ui.texteditor.ITextEditor;

public class EditorRulerMarkerActionFactory extends AbstractRulerActionDelegate
{
	protected IAction createAction(ITextEditor editor, IVerticalRulerInfo rulerInfo) 
	{
		return new CreateRecordFromEditorRulerMarkerAction(editor, rulerInfo);	
	}
}
