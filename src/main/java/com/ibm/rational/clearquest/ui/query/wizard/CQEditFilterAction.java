/*
 * Context-menu action that opens the filter wizard for the query behind the selected node, then
 * selects and refreshes that query in the query list view. It is enabled only for a single
 * selected query, filter resource or filter resource set whose owning query exists and is
 * modifiable. isValid keeps that query in a field for run. While the wizard is built and opened,
 * the dispatcher's query data change listener is taken out, and a finally block puts it back.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.filter.util.CQFilterResourceConstructionUtil;
import com.ibm.rational.clearquest.core.query.filter.util.CQFilterResourceHelper;
import com.ibm.rational.clearquest.core.query.util.IQueryDataChangeListener;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.query.core.QueryResource;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class CQEditFilterAction extends PTContextMenuAction {
	/**
	 * Set as a side effect of isValid during selection handling, and used by run both for the
	 * wizard and for the refresh.
	 */
	private CQParameterizedQuery parameterizedQuery_;
	
	public CQEditFilterAction() {
		super(CQQueryWizardMessages.getString("CQEditFilterAction.superDescription"), //$NON-NLS-1$
				ImageDescriptor.createFromFile(CQEditFilterAction.class, "Filter.gif")); //$NON-NLS-1$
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
		if (!(selectedObject instanceof CQParameterizedQuery) &&
				!(selectedObject instanceof CQFilterResource) && 
				!(selectedObject instanceof CQFilterResourceSet)) {
			return false;	
		}
		
		if (selectedObject instanceof CQParameterizedQuery) {
			// Selected the query node
			parameterizedQuery_ = (CQParameterizedQuery) selectedObject;		
		} else if(selectedObject instanceof CQFilterResource) {
			// Selected the filter node
			CQFilterResourceHelper filterResourceHelper = 
				CQFilterResourceConstructionUtil.createCQFilterResourceHelper((CQFilterResource)selectedObject);
			// Filter nodes reach their query through a helper built by
			// CQFilterResourceConstructionUtil; the cast throws ClassCastException if the query
			// found is not a CQParameterizedQuery.
			parameterizedQuery_ = (CQParameterizedQuery)filterResourceHelper.findCQQuery();
		} else if(selectedObject instanceof CQFilterResourceSet) {
			//Selected the filterresourceset
			parameterizedQuery_ = (CQParameterizedQuery)((CQFilterResourceSet)selectedObject).getParent();			
		}
		// No owning query is found, as can happen for a filter or set, so the action stays
		// disabled.
		if(parameterizedQuery_ == null)
		{
			return false;
		}
		return parameterizedQuery_.isModifiable();
	}	

	public void run() {
		performAction(parameterizedQuery_);
		// Runs after performAction returns, so the query list view is refreshed once the wizard
		// has been handled.
		refreshObjectSelected(parameterizedQuery_);
	}
	
	public void performAction(CQParameterizedQuery parameterizedQuery) {
		IQueryDataChangeListener listener = null;
		try {
			// The listener is also handed to the wizard, which can register it again when it
			// reports a change.
			listener = QueryDataChangeDispatcher.getInstance().getQueryDataChangeListener();			
			
			// Remove the query data change listener while the wizard is open
			QueryDataChangeDispatcher.getInstance()
					.removeListener(listener);
			// A null query opens nothing, but the finally block still adds the listener back.
			if (parameterizedQuery != null) {
				QueryResourceDctHelper queryResourceDctHelper =
					new QueryResourceDctHelper(parameterizedQuery);
				CQFilterWizard filterWizard =
					new CQFilterWizard(queryResourceDctHelper.getProviderLocation(),
										parameterizedQuery,						
										listener);				
				// Uses QueryWizardDialog, not the plain WizardDialog that the display field action
				// uses.
				QueryWizardDialog wizardDialog =
					new QueryWizardDialog(WorkbenchUtils.getDefaultShell(), filterWizard);
				Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), wizardDialog);
			}
		} finally {
			// Add the query data change listener back
			QueryDataChangeDispatcher.getInstance().addListener(listener);
		}
	}
	
	private void refreshObjectSelected(QueryResource queryResource)
	{
		PTQueryListView queryListView = PTQueryListView.findInActivePerspective();
		
		// With no query list view in the active perspective, the refresh is skipped.
		if (queryListView != null) {
			queryListView.changeSelectionAndRefresh(
					queryResource);
		}		
	}
}
