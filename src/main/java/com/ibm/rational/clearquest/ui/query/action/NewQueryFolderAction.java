/*
 * Creates a new ClearQuest query folder under a given parent folder. The folder is first added
 * with a default name so that a unique name can be proposed, and the user then confirms or edits
 * that name in a dialog. Cancelling removes the folder again. On OK the folder is renamed, saved,
 * given its modifiable flags from the parent and the workspace ACL, and made available through
 * getNewFolder.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.rational.clearquest.core.dctprovider.util.CQCoreWorkspaceACLHelper;
import com.ibm.rational.clearquest.core.dctprovider.util.SaveUtil;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;
import com.ibm.rational.clearquest.ui.query.CQQueryMessages;
import com.ibm.rational.clearquest.ui.query.wizard.NewFolderNameDialog;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.helper.QueryContainerConstructionUtil;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Action New Folder implementation for ClearQuest
 **/
public class NewQueryFolderAction extends Action {
	private Shell shell_ = null;
    private ProviderLocation providerLocation_;
    private QueryFolder parentFolder_;
    /**
     * Stays null unless run reaches the end, so callers can tell whether a folder was created.
     */
    private QueryFolder newFolder_ = null;

	public NewQueryFolderAction(Shell sh, ProviderLocation pl, QueryFolder parent){
		shell_ = sh;
		providerLocation_ = pl;
		parentFolder_ = parent;
	}
		
    @Override
    public void run(){
		// Nothing is created when the parent does not allow changes to its children.
		if(!parentFolder_.isChildrenModifiable()){
			return;
		}
		// The names are collected before the new folder is added, and the dialog checks the chosen
		// name against them.
		List usedNameList = QueryContainerConstructionUtil.createQueryContainerHelper(parentFolder_).getAllQueryResourceNames();
	
        parentFolder_.getQueryResource();
        CQQueryFolder newFolder = CQQueryFactory.eINSTANCE.createCQQueryFolder();

    	String folderName = CQQueryMessages.getString("NewFolderAction.superNewFolder"); //$NON-NLS-1$
    	newFolder.setName(folderName);
    	newFolder.setProviderLocationInfo(providerLocation_.getName());
  	    // Id 0 together with the created flag marks the folder as not yet stored.
  	    newFolder.setDbId(0L);
  	    newFolder.setCreated(true);
  	    newFolder.setChanged(false);
    	// The folder is in the parent before createUniqueName runs and is removed again if the
    	// dialog is not confirmed.
    	parentFolder_.getQueryResource().add(newFolder);
    	    	
        // get a non-duplicated name if current is already used
    	CQQueryResourceHelper queryHelper = new CQQueryResourceHelper(newFolder);
		String proposedFolderName = queryHelper.createUniqueName();		
		NewFolderNameDialog dlg = new NewFolderNameDialog(shell_, proposedFolderName, usedNameList, 1, 1, providerLocation_);
		int returnVal = dlg.open();
		if (returnVal != Window.OK) {
			parentFolder_.getQueryResource().remove(newFolder);
			return;
		}
		// Folder name is the new name specified by user
		folderName = dlg.getNewName();
		
		newFolder.setName(folderName);
		// Remove and add the folder again
		parentFolder_.getQueryResource().remove(newFolder);
		parentFolder_.getQueryResource().add(newFolder);
		
		//save the folder 
		SaveUtil.save(newFolder);
		newFolder.setModifiable(parentFolder_.isChildrenModifiable());
		newFolder.setChildrenModifiable(CQCoreWorkspaceACLHelper.isAllowsWrite(newFolder));
		newFolder_ = newFolder;
    }
    
    public QueryFolder getNewFolder(){
    	return newFolder_;
    }
}
