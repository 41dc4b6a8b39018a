/*
 * Ruler action delegate that builds a LastSessionTextEditorRulerAction for each editor and ruler,
 * so ruler markers create records with the project's saved record type.
 */
package com.ibm.rational.clearquest.integrations.popup;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.texteditor.AbstractRulerActionDelegate;
import org.eclipse.ui.texteditor.ITextEditor;

public class LastSessionEditorRulerActionFactory extends AbstractRulerActionDelegate {

	protected IAction createAction(ITextEditor editor, IVerticalRulerInfo rulerInfo) {
		return new LastSessionTextEditorRulerAction(editor, rulerInfo);
}
}
