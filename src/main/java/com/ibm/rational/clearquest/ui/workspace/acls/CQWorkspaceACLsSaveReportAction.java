package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks for a file and writes the permissions of a folder and all its subfolders to it as XML,
 * with the effective permissions of the user or group the dialog is filtered by.
 */
public class CQWorkspaceACLsSaveReportAction extends Action {

	private Shell shell;
	private CQQueryFolder rootQueryFolder;
	/**
	 * Null, or the filter kind (FilterBoxPanel.GROUP_RADIO or USER_RADIO) followed by the name.
	 */
	private List filterProperties;

	public CQWorkspaceACLsSaveReportAction(Shell shell, CQQueryFolder rootQueryFolder, List filterProperties) {
		super(Messages.getString("ChangePermissionDialog.Save_Report"));
		this.shell = shell;
		this.rootQueryFolder = rootQueryFolder;
		this.filterProperties = filterProperties;
	}

	public void run() {
		FileDialog fileDialog = new FileDialog(shell, SWT.SAVE);
		fileDialog.setText(Messages.getString("CQWorkspaceACLsSaveReportAction.Dialog_Title"));
		fileDialog.setFilterExtensions(new String[] { "*.xml", "*.*" }); //$NON-NLS-1$ //$NON-NLS-2$
		// The default file name is the folder name plus ".xml", e.g. "Public.xml".
		fileDialog.setFileName(rootQueryFolder.getName() + ".xml"); //$NON-NLS-1$
		// The file dialog asks before replacing an existing file, so the writer is only reached
		// once the user has agreed.
		fileDialog.setOverwrite(true);
		final String fileName = fileDialog.open();
		// Cancelled
		if (fileName == null)
			return;
		// All the work happens in the writer's constructor. It runs on the UI thread, with a busy
		// cursor shown until it returns.
		BusyIndicator.showWhile(shell.getDisplay(), new Runnable() {
			public void run() {
				new CQWorkspaceACLsXMLWriter(fileName, rootQueryFolder, filterProperties);
			}
		});
	}
}
