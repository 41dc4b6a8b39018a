/*
 * Deletes the selection recorded by createCommand, asking first when a query resource is selected.
 * run inspects only the first selected object. A CQQueryFolder must pass the folder verification
 * helper, a CQQueryResource needs the user to confirm a message naming its path, and any other
 * object is deleted without a prompt.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.action.DeleteAction;
import org.eclipse.jface.dialogs.MessageDialog;

public class CQDeleteAction extends DeleteAction {
	/**
	 * Set by createCommand. run reads its first element, so createCommand must have been called
	 * beforehand with a non-empty selection.
	 */
	private Collection collection_;
	
	public CQDeleteAction(EditingDomain editingDomain) {
		super(editingDomain);
	}
	
	public CQDeleteAction(){
		super();
	}
	
	public Command createCommand(Collection selection) {
		this.collection_ = selection;
		return super.createCommand(selection);
	}
	
	public void run() {
		Object obj = collection_.iterator().next();
		if (obj instanceof CQQueryFolder) {
			CQQueryFolder folder = (CQQueryFolder)obj;
			VerifyQueryFolderForActionHelper verifyFolderHelper = new VerifyQueryFolderForActionHelper(folder);
			if (!verifyFolderHelper.verifyFolder(false))
				return;
		}
		if(obj instanceof CQQueryResource){
			CQQueryResource CQRR = (CQQueryResource)obj;
			boolean ans = true;
			String pathName = CQRR.getPathName();
		 	ans = MessageDialog.openQuestion(WorkbenchUtils.getDefaultShell(), CQQueryMessages.getString("CQDeleteAction.Confirm_Delete_Confirmation_Dialog_Title"),  //$NON-NLS-1$
		 			MessageFormat.format(CQQueryMessages.getString("CQDeleteAction.Delete_Confirmation_Dialog_Message"),   //$NON-NLS-1$
		 					new Object[] { pathName }));  
		 	if(ans)
		 		super.run();
		} else {
			super.run();
		}
			
	}
}
