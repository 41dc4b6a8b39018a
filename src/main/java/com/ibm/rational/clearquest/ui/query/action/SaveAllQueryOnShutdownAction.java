/*
 * A shutdown variant of the save-all action: saves run through a SaveQueryOnShutdownAction bound
 * to the given query list, the confirmation dialog offers no Cancel button, and No or No to All
 * fire no change events.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryResource;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * 
 * Class used during shutdown. Handles the logic for SWT dialog creation regarding
 * save all changed Queries on shutdown
 *
 */
public class SaveAllQueryOnShutdownAction extends SaveAllQueryAction
{
    /**
     * Handed to every SaveQueryOnShutdownAction that getSaveQueryAction creates.
     */
    private QueryList queryList_;

	public SaveAllQueryOnShutdownAction(QueryList queryList)
	{
	    queryList_ = queryList;
	}

	/**
	 * @return Returns SaveQueryOnShutdownAction
	 */
	protected SaveQueryAction getSaveQueryAction(ProviderLocation providerLocation)
	{
		return new SaveQueryOnShutdownAction(providerLocation, queryList_);
	}

    /**
     * With only four buttons the result is YES to NO_TO_ALL (0 to 3), or CLOSED if the dialog is
     * dismissed, which the inherited loop still treats as a cancel.
     */
    protected int canSave(QueryResource queryResource, String objectName)
    {
        MessageDialog dialog = new MessageDialog
              (WorkbenchUtils.getDefaultShell(),
               getConfirmationDialogTitle(queryResource),
               null,
               MessageFormat.format(getConfirmationDialogQuestion(queryResource), new String [] {objectName}),
               MessageDialog.QUESTION,
               new String[]{IDialogConstants.YES_LABEL,
                            IDialogConstants.YES_TO_ALL_LABEL,
                            IDialogConstants.NO_LABEL,
                            IDialogConstants.NO_TO_ALL_LABEL},
               0);

		Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dialog);
		return dialog.getReturnCode();
    }

    /*
     * Override the no click actions so that they do nothing.
     */
	protected void performNoClickAction(QueryResource resource)
	{
	}
    /**
     * Both No overloads are empty here, so declined resources fire no events and No to All simply
     * ends the loop.
     */
    protected void performNoClickAction(QueryResource resource, Iterator i)
    {
    }
}
