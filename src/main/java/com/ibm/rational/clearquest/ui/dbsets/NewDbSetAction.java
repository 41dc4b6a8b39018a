package com.ibm.rational.clearquest.ui.dbsets;

import com.ibm.rational.clearquest.ui.wizard.AddDBSetWizard;
import com.ibm.rational.clearquest.ui.wizard.DBSetWizardDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the add database set wizard for the sets of its container, and reloads the container
 * when the wizard finishes.
 */
public class NewDbSetAction extends Action
{
	private IDBSetActionContainer container_;

	public NewDbSetAction(IDBSetActionContainer container)
	{
		setText(DbSetsMessages.getString("DbSetsView.newAction.label"));
		// The tooltip reuses the label key.
		setToolTipText(DbSetsMessages.getString("DbSetsView.newAction.label"));
		container_ = container;
	}

	public void run()
	{
		// The wizard is parented to the window it is opened from (the connection management
		// dialog), so the dialogs its action opens leave it usable.
		DBSetWizardDialog dialog = new DBSetWizardDialog(Display.getCurrent().getActiveShell(), new AddDBSetWizard(container_));
		// create() builds the wizard's pages before open shows them.
		dialog.create();
		// Cancelling the wizard leaves the container as it was, without a reload.
		if (dialog.open() == Window.OK)
			container_.reloadContents();
	}
}
