/*
 * A detail dialog for viewing an artifact, whose toolbar gets only a print item; hasToolBarItems
 * always answers true. Its protected constructor is used from this package, as in
 * DialogManager.openReadOnlyDialog, or by subclasses.
 */
package com.ibm.rational.clearquest.ui.details.dialogs;

import com.ibm.rational.dct.artifact.core.Artifact;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;

public class ReadOnlyDetailDialog extends DetailDialog {

	/**
	 * Constructor for ReadOnlyDetailDialog.
	 * 
	 * @param parentShell
	 * @param artifact
	 */
	protected ReadOnlyDetailDialog(Shell parentShell, Artifact artifact) {
		super(parentShell, artifact);
	}
	public boolean hasToolBarItems() {
		return true;
	}
	
	public void fillToolBar(ToolBar toolBar) {
		createPrintTooItem(toolBar);	
	}
}
