/*
 * Reuses the rename-resource dialog to name a new folder. Every constructor argument is passed
 * unchanged to the superclass, including the list of other existing names, and only the title text
 * and the initial OK state are overridden.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.ui.query.CQQueryMessages;
import com.ibm.rational.clearquest.ui.query.dialog.CQQueryListRenameResourceDialog;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.List;

import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for entering the name of a new folder; the OK button is
 * enabled from the start.
 */
public class NewFolderNameDialog extends CQQueryListRenameResourceDialog
{
    public NewFolderNameDialog(Shell newParent, String initialName, List otherExistingNames, int newType, int newContext, ProviderLocation providerLocation)
    {
        super(newParent, initialName, otherExistingNames, newType, newContext, providerLocation);
    }
    
    protected String getTitle() {
        return CQQueryMessages.getString("NewFolderAction.superNewFolder");            
    }
    
    /**
     * Returning true lets the user accept the initial name without editing it.
     */
    protected boolean getOkInitiallyEnabled() {
        return true;            
    }
}
