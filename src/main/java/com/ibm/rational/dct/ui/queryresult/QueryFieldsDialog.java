/*
 * The fields page does the editing; the dialog hosts it and reports the outcome through canceled()
 * and applied(). canceled_ starts true and only OK clears it, so closing the dialog any other way
 * reads as canceled. applied_ is only set from outside, through setApplied.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.core.internal.settings.PTXmlParser;
import com.ibm.rational.dct.core.internal.settings.PTXmlWriter;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user pick which fields of a record type the query dialog offers as query rows. OK
 * keeps the choice (also in the saved settings); the page's Apply does the same without closing.
 */
public class QueryFieldsDialog extends Dialog
{
	private ArtifactType artType_;
	private QueryFieldsPage page_;
	private boolean canceled_ = true;
	private boolean applied_ = false;

	public QueryFieldsDialog(Shell shell, ArtifactType artType)
	{
		super(shell);
		artType_ = artType;
	}

	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText(Messages.getString("QueryFields.dialog.title")); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite) super.createDialogArea(parent);
		page_ = new QueryFieldsPage(artType_, this);
		page_.setContainer(this);
		page_.createControl(composite);
		return composite;
	}

	protected void okPressed()
	{
		// The settings file is rewritten only when saveChangesIntoMap returns true; the dialog
		// closes either way.
		if (page_.saveChangesIntoMap())
		{
			PTXmlWriter writer = new PTXmlWriter(PTXmlParser.getDocument());
			writer.createNewDom();
			writer.writeToFile();
		}
		// Set before super.okPressed closes the dialog.
		canceled_ = false;
		super.okPressed();
	}

	public boolean canceled()
	{
		return canceled_;
	}

	public boolean applied()
	{
		return applied_;
	}

	public void setApplied(boolean applied)
	{
		applied_ = applied;
	}

	public void setOkButtonEnabled(boolean enabled)
	{
		// Buttons are created after the dialog area, so a call made while the page is being built
		// finds no button.
		if (getButton(IDialogConstants.OK_ID) != null)
		{
			getButton(IDialogConstants.OK_ID).setEnabled(enabled);
		}
	}
}
