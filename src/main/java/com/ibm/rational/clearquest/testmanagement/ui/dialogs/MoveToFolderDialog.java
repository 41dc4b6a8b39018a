package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactImpl;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Allows selection of new folder to move artifact to
 * Also includes validation of selection
 */
public class MoveToFolderDialog extends TitleAreaDialog
{
	private String m_sAR = null; // AR to view
	private MoveToFolderViewPart m_tree = null; // tree to show
	private CQProviderLocation m_loc = null; // provider location
	private CQArtifactType m_artType = null; // artifact or folder
	private CQArtifactImpl m_art = null; // artifact to move

	public MoveToFolderDialog(Shell shell, CQArtifactImpl artifact, CQProviderLocation loc) 
	{
		super(shell);
		// APPLICATION_MODAL blocks other windows of the application until a destination is chosen
		// or the dialog is cancelled.
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
		m_loc = loc;
		m_art = artifact;
	}
	
	protected Control createDialogArea(Composite parentComposite)
	{
		// dialog title
		setTitle(MessagesUI.getString("MoveToFolderDialog.Select.New.Parent.For.Artifact"));
		// window title
		getShell().setText(MessagesUI.getString("MoveToFolderDialog.Select.Destination.Folder"));

		// set up container for tree
		Composite composite = new Composite(parentComposite, SWT.NONE);
		composite.setLayout(new GridLayout(1, true));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// initialize tree
		m_tree = new MoveToFolderViewPart(m_art, m_loc, this);
		m_tree.createControl(composite, 1);
		
		return super.createDialogArea(parentComposite);
	}
	
	/**
	 * Get new selection of folder
	 */
	public Object getSelectedFolder()
	{
		return m_tree.getSelectedObject();
	}
	
	protected void createButtonsForButtonBar(Composite buttonBar) 
	{
		// super must run first, because getButton returns null until the buttons exist.
		super.createButtonsForButtonBar(buttonBar);
		// initialize button to disabled (until a valid selection is made)
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		// The tree enables and disables OK on each selection change from here on.
		m_tree.setButton(getButton(IDialogConstants.OK_ID));
	}
}
