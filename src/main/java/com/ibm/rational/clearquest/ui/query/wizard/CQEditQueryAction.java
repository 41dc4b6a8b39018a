/*
 * Context-menu action that opens the edit query wizard for a selected parameterized query that is
 * modifiable. Unlike the display field and filter actions, only a query node itself enables it,
 * and run opens the wizard directly instead of going through a separate performAction. As in those
 * actions, the dispatcher's query data change listener is taken out while the wizard is built and
 * opened, then put back in a finally block.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.util.IQueryDataChangeListener;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class CQEditQueryAction extends PTContextMenuAction {
	private CQParameterizedQuery parameterizedQuery_;
	
	public CQEditQueryAction() {
		// The image is loaded relative to CQEditDisplayFieldAction's class, which is in the same
		// package as this one.
		super(CQQueryWizardMessages.getString("CQEditQueryAction.superDescription"), //$NON-NLS-1$
				ImageDescriptor.createFromFile(CQEditDisplayFieldAction.class, "EditQueryWizard.gif")); //$NON-NLS-1$
	}

	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		
		if (!(selection instanceof IStructuredSelection)) {
			setEnabled(false);
			return;
		}
		
		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		
		// Empty selections and multi-selections both disable the action.
		if (structuredSelection.size() != 1) {
			setEnabled(false);
			return;
		}
		
		Object selectedObject = structuredSelection.getFirstElement();

		setEnabled(isValid(selectedObject));
	}

	private boolean isValid(Object selectedObject) {
		if (!(selectedObject instanceof CQParameterizedQuery))
		{
			return false;			
		}
		// Selected the query node
		parameterizedQuery_ = (CQParameterizedQuery) selectedObject;
		
		// The query is recorded before this check, so run uses it only once the action is enabled.
		return parameterizedQuery_.isModifiable();
	}


	
	
	public void run() {
		IQueryDataChangeListener listener = null;
		try {
			// The listener is also passed to the wizard below, as in the display field and filter
			// actions.
			listener = QueryDataChangeDispatcher.getInstance().getQueryDataChangeListener();			
			
			// Remove the query data change listener while the wizard is open
			QueryDataChangeDispatcher.getInstance()
					.removeListener(listener);
			// The field is null only if no query node has been selected; then no wizard opens, but
			// the finally block still adds the listener back.
			if (parameterizedQuery_ != null) {
				QueryResourceDctHelper queryResourceDctHelper =
					new QueryResourceDctHelper(parameterizedQuery_);
				CQEditQueryWizard editQueryWizard =
					new CQEditQueryWizard(queryResourceDctHelper.getProviderLocation(),
										parameterizedQuery_,						
										listener);				
				QueryWizardDialog wizardDialog =
					new QueryWizardDialog(WorkbenchUtils.getDefaultShell(), editQueryWizard);
				Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), wizardDialog);
			}
		} finally {
			// Add the query data change listener back
			QueryDataChangeDispatcher
					.getInstance().addListener(listener);
		}
	}
}
