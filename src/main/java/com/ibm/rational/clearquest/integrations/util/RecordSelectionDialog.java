package com.ibm.rational.clearquest.integrations.util;

import com.ibm.rational.clearquest.ui.util.RecordCreator;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user pick a connection and a record type for a record made from a workspace resource.
 * On OK the choice is saved as the resource's project settings, then the record is created with
 * the given default field values (a file is also attached to it).
 */
public class RecordSelectionDialog extends Dialog
{
	private HashMap defaultParms = null;
	/**
	 * Callers pass null: every record type of the selected connection is offered.
	 */
	private List recordTypes = null;
	private IResource resource = null;
	private RecordSelectionPanel panel = null;
	/**
	 * Null until a record has been created through OK.
	 */
	private ActionResult actionResult = null;

	public RecordSelectionDialog(Shell parentShell, HashMap defaultParms, List recordTypes, IResource resource)
	{
		super(parentShell);
		this.defaultParms = defaultParms;
		this.recordTypes = recordTypes;
		this.resource = resource;
	}

	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText(Messages.getString("RecordSelectionDialog.title")); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout(2, true));
		panel = new RecordSelectionPanel(composite, null);
		SelectionAdapter validate = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				validate();
			}
		};
		// Either list's selection change revalidates OK.
		panel.getConnectionList().addSelectionListener(validate);
		panel.getRecordTypeList().addSelectionListener(validate);
		return composite;
	}

	protected void createButtonsForButtonBar(Composite parent)
	{
		super.createButtonsForButtonBar(parent);
		// Runs after the buttons exist, so OK starts disabled until a connection and a record type
		// are chosen.
		validate();
	}

	/**
	 * OK needs a connection and one of its record types.
	 */
	private void validate()
	{
		// getButton gives null before the button bar is created, so listeners that fire earlier do
		// nothing.
		if (getButton(IDialogConstants.OK_ID) != null)
			getButton(IDialogConstants.OK_ID).setEnabled(panel.getSelectedProviderLocation() != null
					&& panel.getRecordTypeList().getSelectionCount() > 0);
	}

	/**
	 * Closes the dialog, remembers the connection and record type for the resource's project and
	 * creates the record through the record form.
	 */
	protected void okPressed()
	{
		// Both selections are read before super.okPressed closes the dialog and disposes its
		// widgets.
		ProviderLocation location = panel.getSelectedProviderLocation();
		// OK is enabled only with a record type selected, so the selection holds at least one
		// entry here.
		String recordType = panel.getRecordTypeList().getSelection()[0];
		super.okPressed();

		// Saved before the record is created, so the choice is kept even if creation fails. The
		// password comes from the open connection.
		SavedSettings.getInstance().saveProject(resource.getProject().getName(), location.getProvider().getName(),
				location.getProviderServer(), location.getAuthentication().getLoginName(),
				location.getAuthentication().getPassword(), recordType);

		// Only a file is attached; a folder or project gives a record without an attachment. The
		// field name is null when the type has no attachment list.
		if (resource instanceof IFile)
			actionResult = RecordCreator.doCreate(location, recordType, defaultParms, resource.getLocation().toOSString(),
					IntegrationUtil.getAttachmentFieldName(location, recordType), true);
		else
			actionResult = RecordCreator.doCreate(location, recordType, defaultParms, true);
	}

	/**
	 * The result of the record creation, or null when the dialog was cancelled.
	 */
	public ActionResult getActionResult()
	{
		return actionResult;
	}
}
