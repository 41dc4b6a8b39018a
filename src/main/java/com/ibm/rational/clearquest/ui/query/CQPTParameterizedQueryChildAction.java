/*
 * Opens the new-query wizard for the folder that was first in the selection when the action was
 * created.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.ui.query.wizard.CQQueryWizard;
import com.ibm.rational.clearquest.ui.query.wizard.QueryWizardDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.ui.querylist.PTQueryListCreateChildAction;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;

/**
 * The handler for the "New Query" action that runs a wizard to create a new query.
 */
public class CQPTParameterizedQueryChildAction extends PTQueryListCreateChildAction
{
	private Object selectedObject_;

	public CQPTParameterizedQueryChildAction(EditingDomain editingDomain, ISelection selection, Object descriptor)
	{
		super(editingDomain, selection, descriptor);

		// remember the selected element as the target folder
		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		// Only the first selected element is kept; run() casts it to CQQueryFolder, so it must be
		// a folder.
		selectedObject_ = structuredSelection.getFirstElement();
	}

	@Override
	public void run()
	{
		// The wizard and its dialog are built on the calling thread; only opening them is moved to
		// the UI thread.
		CQQueryWizard queryWizard = new CQQueryWizard((CQQueryFolder) selectedObject_);
		final QueryWizardDialog wizardDialog = new QueryWizardDialog(WorkbenchUtils.getDefaultShell(), queryWizard);

		// syncExec runs the dialog on the UI thread and waits until it closes.
		Display.getDefault().syncExec(new Runnable()
		{
			public void run()
			{
			    Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), wizardDialog);
			}
		});
	}
}
