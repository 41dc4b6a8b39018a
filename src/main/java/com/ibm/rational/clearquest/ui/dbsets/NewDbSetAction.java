package com.ibm.rational.clearquest.ui.dbsets;

import com.ibm.rational.clearquest.ui.wizard.AddDBSetWizard;
import com.ibm.rational.clearquest.ui.wizard.DBSetWizardDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;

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
		setToolTipText(DbSetsMessages.getString("DbSetsView.newAction.label"));
		container_ = container;
	}

	public void run()
	{
		DBSetWizardDialog dialog = new DBSetWizardDialog(WorkbenchUtils.getDefaultShell(), new AddDBSetWizard(container_));
		dialog.create();
		if (dialog.open() == Window.OK)
			container_.reloadContents();
	}
}
