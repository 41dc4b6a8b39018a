package com.ibm.rational.clearquest.ui.connections;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;

import org.eclipse.jface.action.Action;

/**
 * Opens the connection management dialog (saved connections and database sets). Contributed to
 * the connection management extension point, so it ends the login pull-down menu.
 */
public class ConnectionManagementAction extends Action {

	public ConnectionManagementAction() {
		setText(ConnectionManagementMessages.getString("Action.Label")); //$NON-NLS-1$
		setToolTipText(ConnectionManagementMessages.getString("Action.Tooltip")); //$NON-NLS-1$
	}

	public void run() {
		// A new dialog is built on every run, parented to the workbench's default shell. Nothing
		// is kept between runs.
		ConnectionManagementDialog dialog = new ConnectionManagementDialog(WorkbenchUtils.getDefaultShell());
		dialog.open();
	}
}
