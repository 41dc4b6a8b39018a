/*
 * Context-menu action that opens the display field wizard for the query behind the selected node.
 * selectionChanged enables the action only for a single selected query, display field or display
 * field set, and only when the owning query it resolves to is modifiable. The resolved query is
 * kept in a field, which run passes to performAction. performAction takes the dispatcher's query
 * data change listener out while it builds and opens the wizard dialog, and a finally block puts
 * it back.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQDisplayFieldSet;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.util.CQDisplayFieldHelper;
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
import org.eclipse.jface.wizard.WizardDialog;

public class CQEditDisplayFieldAction extends PTContextMenuAction {
	/**
	 * Set as a side effect of isValid during selection handling, and read by run.
	 */
	private CQParameterizedQuery parameterizedQuery_;
	
	public CQEditDisplayFieldAction() {
		super(CQQueryWizardMessages.getString("CQEditDisplayFieldAction.superDescription"), //$NON-NLS-1$
				ImageDescriptor.createFromFile(CQEditDisplayFieldAction.class, "displayfieldWizard.gif")); //$NON-NLS-1$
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
				!(selectedObject instanceof CQDisplayField) && 
				!(selectedObject instanceof CQDisplayFieldSet)) {
			return false;	
		}
		
		if (selectedObject instanceof CQParameterizedQuery) {
			// Selected the query node
			parameterizedQuery_ = (CQParameterizedQuery) selectedObject;		
		} else if(selectedObject instanceof CQDisplayField) {
			// Selected the field node
			CQDisplayFieldHelper fieldHelper = 
				new CQDisplayFieldHelper((CQDisplayField)selectedObject);
			// A field node is walked up to its query through the helper; the cast throws
			// ClassCastException if the query found is not a CQParameterizedQuery.
			parameterizedQuery_ = (CQParameterizedQuery)fieldHelper.findCQQuery();
		} else if(selectedObject instanceof CQDisplayFieldSet) {
			//Selected the displayfieldset
			parameterizedQuery_ = (CQParameterizedQuery)((CQDisplayFieldSet)selectedObject).getParent();			
		}
		
		// A field or set whose query cannot be found, or a query that is not modifiable, leaves
		// the action disabled.
		return parameterizedQuery_ != null && parameterizedQuery_.isModifiable();
	}
	
	public void run() {
		performAction(parameterizedQuery_);
	}

	/**
	 * Takes the query as a parameter instead of reading the field; a null query opens nothing, but
	 * the listener is still added back.
	 */
	public void performAction(CQParameterizedQuery parameterizedQuery) {
		IQueryDataChangeListener listener = null;
		try {
			// The same listener is handed to the wizard, which registers it again before firing
			// its change event.
			listener = QueryDataChangeDispatcher.getInstance().getQueryDataChangeListener();			
			
			// Remove the query data change listener while the wizard is open
			QueryDataChangeDispatcher.getInstance()
					.removeListener(listener);
			// The try/finally puts the listener back even if building or opening the wizard
			// throws.
			if (parameterizedQuery != null) {
				QueryResourceDctHelper queryResourceDctHelper =
					new QueryResourceDctHelper(parameterizedQuery);
				CQDisplayFieldWizard displayFieldWizard =
					new CQDisplayFieldWizard(queryResourceDctHelper.getProviderLocation(),
										parameterizedQuery,						
										listener);				
				WizardDialog wizardDialog =
					new WizardDialog(WorkbenchUtils.getDefaultShell(), displayFieldWizard);
				Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), wizardDialog);
			}
		} finally {
			// Add the query data change listener back
			QueryDataChangeDispatcher
					.getInstance().addListener(listener);
		}
	}
}
