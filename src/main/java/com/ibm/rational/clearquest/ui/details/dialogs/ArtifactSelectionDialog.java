/*
 * Base dialog that sets its shell title from the subclass and shows a label above a selection area
 * built by the subclass. createDialogArea adds the label, then calls createSelectionArea on the
 * same parent, and returns that parent.
 */
package com.ibm.rational.clearquest.ui.details.dialogs;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public abstract class ArtifactSelectionDialog extends Dialog {
	public ArtifactSelectionDialog(Shell shell) {
		super(shell);
	}

	/**
	 * Called from createDialogArea after the label is added, with the dialog's area composite as
	 * the parent.
	 */
	abstract public void createSelectionArea(Composite composite);

	abstract public List getSelectedArtifacts();

	abstract public String getDialogTitle();

	abstract public String getSelectionListLabel();

	
	protected Control createDialogArea(Composite parent) {
		// create composite to hold the label
		Composite labelComposite = new Composite(parent, SWT.NULL);
		labelComposite.setLayout(new GridLayout(1, false));
		labelComposite.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, true, false));

		Label label = new Label(labelComposite, SWT.NONE);
		label.setText(getSelectionListLabel());
		
		createSelectionArea(parent);

		return parent;
	}

	
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(getDialogTitle());
	}

}
