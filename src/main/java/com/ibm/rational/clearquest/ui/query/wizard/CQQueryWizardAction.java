/*
 * Opens the query wizard for a provider location and, once the dialog call returns, saves any
 * query the wizard built and selects it in the query list view. The no-argument run uses the
 * location stored by setProviderLocation and a plain WizardDialog, and it updates the list
 * selection only under the Motif windowing system. run(ProviderLocation) stores the given
 * location, uses QueryWizardDialog, and always queues the selection onto the UI thread.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.dctprovider.util.SaveUtil;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.IQueryAction;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

public class CQQueryWizardAction extends Action implements IQueryAction {

    ProviderLocation providerLocation_;
    
	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {		
		CQQueryWizard queryWizard = new CQQueryWizard(providerLocation_);
		WizardDialog dialog = new WizardDialog(WorkbenchUtils.getDefaultShell(), queryWizard);

		// A non-null query after this call means performFinish ran; a cancelled wizard leaves it
		// null, so nothing is saved.
		Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dialog);
		//Save the query
		if(queryWizard.getParameterizedQuery()!=null){
			SaveUtil.save(queryWizard.getParameterizedQuery());
		}
		//	making the returned CQParamQuery the "selected" query.
		if(Platform.getWS().equals(Platform.WS_MOTIF) && queryWizard.getParameterizedQuery()!=null)
		{
			PTQueryListView queryListView = PTQueryListView.findInActivePerspective();
			queryListView.changeSelectionAndRefresh(queryWizard.getParameterizedQuery());
		}
	}

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.IQueryAction#setProviderLocation(com.ibm.rational.dct.artifact.core.ProviderLocation)
     */
    public void setProviderLocation(ProviderLocation providerLocation) {
        providerLocation_ = providerLocation;
        
    }
    
    public ProviderLocation getProviderLocation() {
        return providerLocation_;
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.IQueryAction#run(com.ibm.rational.dct.artifact.core.ProviderLocation)
     */
    public void run(ProviderLocation providerLocation) {
    	providerLocation_ = providerLocation;
		final CQQueryWizard queryWizard = new CQQueryWizard(providerLocation_);
		QueryWizardDialog dialog = new QueryWizardDialog(WorkbenchUtils.getDefaultShell(), queryWizard);

		Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dialog);
		//Save the query
		if(queryWizard.getParameterizedQuery()==null)
		{
			// A cancelled wizard returns without saving or changing the selection.
			return;
		}
		SaveUtil.save(queryWizard.getParameterizedQuery()); 
		// The selection change is queued with asyncExec, so it runs later on the UI thread; it
		// reveals the query inside the folder the wizard chose.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				PTQueryListView queryListView = PTQueryListView.findInActivePerspective();
				queryListView.changeSelectionAndRefresh(queryWizard.getQueryFolder(),queryWizard.getParameterizedQuery());
			}
		});				
	}
}
