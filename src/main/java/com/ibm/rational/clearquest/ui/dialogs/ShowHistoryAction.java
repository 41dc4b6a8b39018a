package com.ibm.rational.clearquest.ui.dialogs;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Artifact;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Show the History Action
 * 
 * (internal)
 */
public class ShowHistoryAction extends Action 
{
    private Artifact _artifact = null;
    
    /**
     * Create the Show History Action
     * 
     * @param artifact the artifact for the action
     */
    public ShowHistoryAction(Artifact artifact)
    {
        // The label and icon come from the dialogs package resources; the icon is loaded relative
        // to this class.
        super(Messages.getString("ShowHistoryDialog.action.title"), ImageDescriptor.createFromFile(ShowHistoryAction.class, "history.gif")); //$NON-NLS-1$
        
        _artifact = artifact;
    }

    /**
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run()
    {
        // Opens a modal history dialog for the single artifact this action was created with.
        HistoryDialog dialog = new HistoryDialog(WorkbenchUtils.getDefaultShell(), _artifact);
        dialog.open();
    }
}
