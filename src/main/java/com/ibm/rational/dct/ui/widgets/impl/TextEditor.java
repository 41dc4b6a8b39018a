package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.rational.dct.ui.queryresult.PTTextEditor;

import org.eclipse.swt.widgets.Shell;

/**
 * The large-text editor opened from a form's text field: the result view's text editor dialog
 * with the form editor's title and close hover.
 */
public class TextEditor extends PTTextEditor {

	public TextEditor(Shell shell, String text, int limit, boolean editable) {
		// Title and hover text come from this package's Messages bundle. Text, limit and editable
		// pass through unchanged.
		super(shell, Messages.getString("Editor.dialog.title"), text, limit, editable, //$NON-NLS-1$
				Messages.getString("TextEditor.close.hover")); //$NON-NLS-1$
	}

	/**
	 * The text as it was when the editor closed.
	 */
	public String getText() {
		return getInput();
	}
}
