package com.ibm.rational.common.ui.internal.tree;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionBars;

/**
 * Lets the cut, copy, paste, delete and select-all actions of the action bars work on an in-place
 * text editor (e.g. the rename editor of a tree) while it has the focus, and on the tree's own
 * actions otherwise. This is the workbench's text action handler.
 */
public class TextActionHandler extends org.eclipse.ui.actions.TextActionHandler {

	public TextActionHandler(IActionBars actionBars) {
		super(actionBars);
	}

	/**
	 * An in-place editor disposed while it has the focus sends no deactivate event, so it is
	 * dropped when disposed and the actions go back to the tree's.
	 */
	public void addText(final Text textControl) {
		super.addText(textControl);
		// Removing the text on dispose hands the actions back to the tree's; a null text gets no
		// listener.
		if (textControl != null)
			textControl.addListener(SWT.Dispose, event -> removeText(textControl));
	}
}
