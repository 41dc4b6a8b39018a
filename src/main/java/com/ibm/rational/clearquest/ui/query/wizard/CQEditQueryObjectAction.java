/*
 * Adds a context-menu action that, when exactly one query-view element is selected, decides
 * whether it can be edited and, on run, opens the matching editor for it. selectionChanged records
 * the element and calls isValid, which sorts it into objectType_ and finds the query that owns it,
 * storing that in parameterizedQuery_. run reads only those two fields, so it acts on whatever the
 * last single-element selection left there. For every kind except a single filter, run removes the
 * dispatcher's query data change listener while the wizard is open, hands the listener to the
 * wizard, and re-adds it in a finally block.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQDisplayFieldSet;
import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQGroupFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.filter.util.CQFilterResourceConstructionUtil;
import com.ibm.rational.clearquest.core.query.filter.util.CQFilterResourceHelper;
import com.ibm.rational.clearquest.core.query.util.CQDisplayFieldHelper;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.clearquest.core.query.util.IQueryDataChangeListener;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.ui.query.filter.EditFilterDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.query.core.QueryResource;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Action for editing a logic object in the query view.
 */
public class CQEditQueryObjectAction extends PTContextMenuAction {
	/**
	 * Kind codes that isValid stores in objectType_ and run switches on; run sends
	 * RECENTLY_SUBMITTED_QUERY to the display field wizard, just as it does DISPLAY_FIELD.
	 */
	private final static int QUERY = 0;
	private final static int FILTER_SET = 1;
	private final static int FILTER = 2; 
	private final static int DISPLAY_FIELD = 3;
	private final static int RECENTLY_SUBMITTED_QUERY = 4;
	
	/**
	 * Query that owns the selection, set by isValid; for a query selection it is the selected
	 * object itself.
	 */
	private CQParameterizedQuery parameterizedQuery_;
	/**
	 * Last element chosen in a single-element selection; showEditFilterDialog looks up its
	 * position in the flattened filter list.
	 */
	private Object selectedObject_;
	private int objectType_;

	public CQEditQueryObjectAction() {
		// Label comes from the message bundle; the icon is loaded relative to the
		// CQEditDisplayFieldAction class.
		super(CQQueryWizardMessages.getString("CQEditQueryObjectAction.superDescription"),
				//Image containing the image with the icon
		        ImageDescriptor.createFromFile(CQEditDisplayFieldAction.class,
		                "EditQueryWizard.gif")); //$NON-NLS-1$
    }

	/**
	 * Enables the action only for a structured selection of exactly one element that isValid
	 * accepts; the early returns leave selectedObject_, objectType_ and parameterizedQuery_ from
	 * the previous selection unchanged.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		if (!(selection instanceof IStructuredSelection)) {
			setEnabled(false);
			return;
		}
		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		
		if (structuredSelection.size() != 1){
			setEnabled(false);
			return;
		}
		
		selectedObject_ = structuredSelection.getFirstElement();
		setEnabled(isValid(selectedObject_));
	}

	/**
	 * Besides answering, this sets objectType_ and parameterizedQuery_ as side effects, even on
	 * paths that return false; run depends on these values.
	 */
	private boolean isValid(Object selectedObject) {
		if(!(selectedObject instanceof CQParameterizedQuery || selectedObject instanceof CQFilterResource || selectedObject instanceof CQFilterResourceSet ||
			 selectedObject instanceof CQDisplayField || selectedObject instanceof CQDisplayFieldSet))
			return false;
		
		// can't edit CQFindRecordHistoryQuery
		if(selectedObject instanceof CQFindRecordHistoryQuery || selectedObject instanceof CQGroupFindRecordHistoryQuery) 
			return false;
		
		// The local subclass is tested before CQParameterizedQuery because a local query is also a
		// CQParameterizedQuery; swapping the branches would classify it as QUERY.
		if (selectedObject instanceof CQLocalParameterizedQuery){
			objectType_= RECENTLY_SUBMITTED_QUERY;
			parameterizedQuery_ = (CQParameterizedQuery)selectedObject;
		}
		else if(selectedObject instanceof CQParameterizedQuery){
			objectType_= QUERY;
			parameterizedQuery_ = (CQParameterizedQuery)selectedObject;
		}
		else if(selectedObject instanceof CQFilterResource){
			objectType_= FILTER;
			
			// A filter's owning query is found through the helper; filters under a local query are
			// rejected.
			CQFilterResourceHelper filterResourceHelper = CQFilterResourceConstructionUtil.createCQFilterResourceHelper((CQFilterResource)selectedObject);
			parameterizedQuery_ = (CQParameterizedQuery)filterResourceHelper.findCQQuery();
			
			if(parameterizedQuery_ instanceof CQLocalParameterizedQuery)
				return false;
		}
		else if(selectedObject instanceof CQFilterResourceSet){
			objectType_ = FILTER_SET;
			Object parent = ((CQFilterResourceSet)selectedObject).getParent();
			// A filter set counts only when its parent is a CQQuery; any other parent leaves no
			// owning query, and the set is rejected.
			if(parent!=null && parent instanceof CQQuery){
				parameterizedQuery_ = (CQParameterizedQuery)parent;
			}
			else
				parameterizedQuery_ = null;
			
			if(parameterizedQuery_ == null || parameterizedQuery_ instanceof CQLocalParameterizedQuery)
				return false;
		}
		else if(selectedObject instanceof CQDisplayField){
			objectType_ = DISPLAY_FIELD;
			CQDisplayFieldHelper displayFieldHelper = new CQDisplayFieldHelper((CQDisplayField)selectedObject);
			parameterizedQuery_ = (CQParameterizedQuery)displayFieldHelper.findCQQuery();
		}
		else if(selectedObject instanceof CQDisplayFieldSet){
			// A display field set gets the same kind code as a single field, and its parent is
			// taken as the owning query.
			objectType_ = DISPLAY_FIELD;
            parameterizedQuery_ = (CQParameterizedQuery)((CQDisplayFieldSet)selectedObject).getParent();
		}			
		
		// Shared final checks for every branch: with no owning query, or one whose artifact type
		// is null, the action stays disabled.
		if(parameterizedQuery_ == null)
			return false;
		
		if(parameterizedQuery_.getType() == null)
			return false;
		
		return true;
    }

    public void run() {   	
    	// A single filter opens the edit filter dialog directly, without removing or passing the
    	// listener.
    	if(objectType_ == FILTER){
    		showEditFilterDialog();
    		return;
    	}
    		
    	IQueryDataChangeListener listener = null;
    	try{
            // The listener is taken out of the dispatcher and handed to the wizard;
            // CQEditQueryWizard.fireDataChangeEvent adds it back before firing, and the finally
            // block adds it again even if the wizard throws.
            listener = QueryDataChangeDispatcher.getInstance().getQueryDataChangeListener();
            QueryDataChangeDispatcher.getInstance().removeListener(listener);
    		
    		switch(objectType_){
			case QUERY:
				showEditQueryWizard(listener);
				break;
			case FILTER_SET:
				showEditFilterWizard(listener);
				break;
			// Falls through so a recently submitted query is edited with the display field wizard.
			case RECENTLY_SUBMITTED_QUERY:
			case DISPLAY_FIELD:
				showEditDisplayFieldWizard(listener);
				break;
			default:
				break;
			}
    	}finally{    	
    		QueryDataChangeDispatcher.getInstance().addListener(listener);
    	}
    }

    /**
     * Opens the edit query wizard; once Dialogs.openDialog returns, the query is reselected and
     * refreshed in the query list view.
     */
    private void showEditQueryWizard(IQueryDataChangeListener listener) {
		if(parameterizedQuery_ != null){
			QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(parameterizedQuery_);
			CQEditQueryWizard editQueryWizard = new CQEditQueryWizard(queryResourceDctHelper.getProviderLocation(), parameterizedQuery_, listener);
			WizardDialog dialog = new QueryWizardDialog(WorkbenchUtils.getDefaultShell(), editQueryWizard);
			Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dialog);
			refreshObjectSelected(parameterizedQuery_);
		}
	}

    /**
     * Opens the filter wizard in a QueryWizardDialog; unlike the query wizard, no view refresh
     * follows.
     */
    private void showEditFilterWizard(IQueryDataChangeListener listener) {
		if(parameterizedQuery_ != null){
			QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(parameterizedQuery_);
			CQFilterWizard filterWizard = new CQFilterWizard(queryResourceDctHelper.getProviderLocation(), parameterizedQuery_, listener);
			WizardDialog dialog = new QueryWizardDialog(WorkbenchUtils.getDefaultShell(), filterWizard);
			Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dialog);
		}
	}

    private void showEditFilterDialog() {
    	// Flattens every filter of the owning query, so the dialog gets the full list plus the
    	// selected filter's position in it, the provider location and the artifact type.
    	CQParameterizedQueryHelper queryHelper = new CQParameterizedQueryHelper(parameterizedQuery_);
		List filterList = queryHelper.getAllFilterResourcesRecursively();
		int index = filterList.indexOf(selectedObject_);
		CQProviderLocation providerLocation = queryHelper.getProviderLocation();
		
		EditFilterDialog editFilterDialog = new EditFilterDialog(WorkbenchUtils.getDefaultShell(), filterList, 
		                                                      index, providerLocation, parameterizedQuery_.getType());
		Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), editFilterDialog);
    }
    
    private void showEditDisplayFieldWizard(IQueryDataChangeListener listener) {
    	if(parameterizedQuery_ != null){
    		QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(parameterizedQuery_);
			CQDisplayFieldWizard displayFieldWizard = new CQDisplayFieldWizard(queryResourceDctHelper.getProviderLocation(), parameterizedQuery_, listener);
			// Uses a plain WizardDialog rather than QueryWizardDialog.
			WizardDialog dialog = new WizardDialog(WorkbenchUtils.getDefaultShell(), displayFieldWizard);
			Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dialog);
		}
	}
    
    private void refreshObjectSelected(Object selectedObject){
    	// Refreshes only when the query list view is found in the active perspective; otherwise it
    	// does nothing.
    	PTQueryListView queryListView = PTQueryListView.findInActivePerspective();
		if(queryListView != null){
			queryListView.changeSelectionAndRefresh((QueryResource)selectedObject);
		}
     }
}
