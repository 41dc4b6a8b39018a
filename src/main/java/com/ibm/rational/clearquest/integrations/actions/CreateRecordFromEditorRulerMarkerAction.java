package com.ibm.rational.clearquest.integrations.actions;

import com.ibm.rational.clearquest.integrations.popup.MarkerRulerAction;

import java.util.List;

import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Editor-ruler variant of the marker action: its selection is the markers on the ruler line last
 * clicked, found by the ruler logic of {@link MarkerRulerAction}.
 */
public class CreateRecordFromEditorRulerMarkerAction extends CreateRecordFromMarkerAction
{
	private RulerMarkers rulerMarkers = null;

	public CreateRecordFromEditorRulerMarkerAction(ITextEditor editor, IVerticalRulerInfo ruler)
	{
		rulerMarkers = new RulerMarkers(editor, ruler);
		// Starts empty so the action has a selection before the first update.
		_selection = StructuredSelection.EMPTY;
	}

	/**
	 * Called by the ruler delegate before the menu shows: the markers of the clicked line become the
	 * selection, then enablement and label follow from it.
	 */
	public void update()
	{
		// Rebuilt on every update so it follows the latest ruler click. It must be set before
		// super.update, which takes enablement and label from it.
		_selection = new StructuredSelection(rulerMarkers.markers());
		super.update();
	}

	/**
	 * Gives access to the markers of the clicked ruler line; it is never shown or run itself.
	 */
	private static class RulerMarkers extends MarkerRulerAction
	{
		RulerMarkers(ITextEditor editor, IVerticalRulerInfo ruler)
		{
			super(editor, ruler);
		}

		List markers()
		{
			return getMarkers();
		}

		/**
		 * The null text and the empty run and update keep this helper inert; only its marker
		 * lookup is used.
		 */
		public String getText()
		{
			return null;
		}

		public void run()
		{
		}

		public void update()
		{
		}
	}
}
