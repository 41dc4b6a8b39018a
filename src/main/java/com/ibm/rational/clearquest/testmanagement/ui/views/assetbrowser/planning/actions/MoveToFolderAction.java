/*
 * Menu action that moves one artifact into another folder by rewriting its ParentFolder field. run
 * lets the user pick a folder in a dialog. Only if that dialog ends with OK does
 * moveArtifactToFolder perform the update inside a progress dialog. The artifact and provider
 * location given to the constructor are shared by both steps.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactImpl;
import com.ibm.rational.clearquest.testmanagement.ui.dialogs.MoveToFolderDialog;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.clearquest.testmanagement.ui.views.RecordModifier;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.util.Messages;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class MoveToFolderAction extends Action {
	private CQArtifactImpl m_art=null;
	private CQProviderLocation m_loc=null;
	
	public MoveToFolderAction(CQArtifactImpl art,CQProviderLocation loc) {
		super(PlanningActionMessages.getString("MoveToFolderAction.MovetoFolder"), CQTMImages.FOLDER_ICON);//$NON-NLS-1$
		m_art=art;
		m_loc=loc;
	}
	
	public void run(){
		
		MoveToFolderDialog diag = new MoveToFolderDialog(WorkbenchUtils.getDefaultShell(),m_art,m_loc);
		// Cancelling the folder dialog skips the move, but the inherited run is still called
		// afterwards.
		if(diag.open()==Dialog.OK){
			moveArtifactToFolder(diag.getSelectedFolder());
		}
		super.run();
	}

	private void moveArtifactToFolder(final Object newParent) {
		final ProgressMonitorDialog dialog = new ProgressMonitorDialog(
				WorkbenchUtils.getDefaultShell());
	
			try
			{
			// Both flags are false, so the runnable runs on the calling thread and the progress
			// dialog offers no cancel button.
			dialog.run(false, false,
					new IRunnableWithProgress() {
						public void run(IProgressMonitor monitor)
								throws InvocationTargetException,
								InterruptedException
						{	try{
								
								if (monitor.isCanceled())
									throw new InterruptedException();
		
								m_art.getAttributeAsString("ParentFolder");
								
								// If no LB_MODIFY action exists, the move aborts before any
								// update.
								CQAction action = RecordHelper.getAction(m_art, Constants.LB_MODIFY);
		
								if (action == null)
									throw new ProviderException(Messages
											.getString("RecordHelper.actionNotFound.message"), //$NON-NLS-1$
											1);
		
								HashMap attributesToUpdate = new HashMap();
								String newparentFolder="";
								// Only a CQArtifactImpl selection supplies a value, its primary
								// key as a string; any other selection writes an empty
								// ParentFolder.
								if(newParent instanceof CQArtifactImpl)
								{
									newparentFolder = ((CQArtifactImpl)newParent).getPrimaryKeyAttribute().getValue().toString();
								}
								attributesToUpdate.put("ParentFolder", newparentFolder);
								ActionResult res = RecordModifier.modify(m_art, attributesToUpdate, true);
								// If the direct modify reports an error, the LB_MODIFY action
								// dialog is opened for the artifact and the event loop is run on
								// the default shell, letting the user edit the record there.
								if (res.isError()) {
									DialogManager.openActionDialog(
											WorkbenchUtils.getDefaultShell(),
											m_art, null, action.getActionWidget());				
									DialogManager.runEventLoop(WorkbenchUtils.getDefaultShell());						
								}
							
							
								monitor.worked(1);
							
					
							}
							catch(Exception e){
								e.getMessage();
							}
						}
					});
			}
			catch(Exception e){}
}
}
