/*
 * Context-menu action that saves a changed ClearQuest query under a new name through a wizard,
 * then returns the original query to its stored state. Enablement uses the same rules as revert: a
 * single, valid, changed or newly created, non-local, non-report parameterized query. Unless the
 * wizard is cancelled, the original's display fields and filters are reloaded from the database
 * and a data-change event is fired. The new query is then revealed and selected in the tree viewer
 * that produced the selection.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.dctprovider.util.RetrieveQueryUtil;
import com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQLocalQueryFolder;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.clearquest.ui.savequery.wizard.SaveQueryAsWizard;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryResource;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFieldDefs;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Action to save query as implementation for ClearQuest
 **/
public class CQSaveQueryAsAction extends PTContextMenuAction{
	/**
	 * Last single selected element, read by run(); a rejected selection leaves it as it was.
	 */
	Object selectedObject_ = null;
	/**
	 * Event source of that selection; the tree-viewer work happens only when it is a TreeViewer.
	 */
	Object selectionSource_ = null;

	public CQSaveQueryAsAction(){
		super(Messages.getString("CQSaveQueryAsAction.SaveAs"), ImageDescriptor.createFromFile(CQSaveQueryAsAction.class, "save.gif"));
	}

	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		if(!(selection instanceof IStructuredSelection)){
			this.setEnabled(false);
			return;
		}
        IStructuredSelection structuredSelection = (IStructuredSelection)selection;
        if (structuredSelection.size() != 1) {
        	this.setEnabled(false);
        	return;
        }
		selectedObject_ = structuredSelection.getFirstElement();
		setEnabled(isValidObjectType());
		selectionSource_ = event.getSource();
	}

	/**
	 * Same checks as the revert action: no local folders, local queries or report formats, and
	 * only valid parameterized queries that are changed or created.
	 */
	private boolean isValidObjectType(){
		if (!(selectedObject_ instanceof CQQueryResource) || selectedObject_ instanceof CQLocalQueryFolder
			|| selectedObject_ instanceof CQLocalParameterizedQuery) {
			return false;
		}
		CQQueryResource qr = (CQQueryResource) selectedObject_;
		//disable for report format
		if(qr instanceof ReportFormat){
			return false;
		}
		if (qr.isValid() && (qr instanceof ParameterizedQuery)){
			if (qr.isChanged() || qr.isCreated()){
				return true;
			}
		}
		return false;
	}


    /**
     * Opens the save-as wizard for the given query; the cast assumes a CQParameterizedQuery, as
     * the enablement check ensures for calls through run().
     */
    public void run(Object targetObject){
    	CQParameterizedQuery query = (CQParameterizedQuery) targetObject;
    	QueryResourceDctHelper qrHelper = new QueryResourceDctHelper(query);
		ProviderLocation pl = qrHelper.getProviderLocation();
    	SaveQueryAsWizard wizard = new SaveQueryAsWizard();

        // The one query object serves as the wizard's query, as the source of display fields and
        // filters, and as the original to keep.
        wizard.setProviderLocation(pl);
		//Pass in original query object to wizard
		wizard.setQuery(query);
		//Pass in query for displayFields and FilterNodes
		wizard.setQueryForDisplayFields(query);

		//save original query object
		wizard.setOriginalQuery(query);
		wizard.setRemoveUnusedDynamicFields(false);

		WizardDialog dlg = new WizardDialog(WorkbenchUtils.getDefaultShell(), wizard);
        
		// Any result other than Window.CANCEL counts as completed, so the original's unsaved
		// edits, now stored under the new name, are discarded from it.
		int returnVal = dlg.open();
		
		// unless the wizard was cancelled, reload the original query from the database
        if(returnVal!=Window.CANCEL){
        	try {
				RetrieveQueryUtil retrieveQueryHelper = new RetrieveQueryUtil(pl);
				CQSession session = CQSessionHelper.getCQSession(pl);
				CQWorkSpaceMgr workSpaceMgr = session.GetWorkSpace();
				CQQueryDef queryDef = workSpaceMgr.GetQueryDefByDbId(query.getDbId());
				// Emptied before the helpers refill them, so the stored fields and filters replace
				// the edited ones.
				query.getDisplayFieldSet().getDisplayField().clear();
				query.getFilterResourceSet().getFilterResource().clear();
				CQQueryFieldDefs queryFieldDefs = queryDef.GetQueryFieldDefs();
				retrieveQueryHelper.setAllQueryDisplayFields(query, queryFieldDefs); 
				retrieveQueryHelper.setAllFilterNodes(query.getFilterResourceSet(), queryDef);
				// The changed flag is cleared before the event, so listeners see the original as
				// unmodified.
				query.setChanged(false);
				
				fireDataChangedEvent(query);
				if (selectionSource_ != null && selectionSource_ instanceof TreeViewer) {
					TreeViewer viewer = (TreeViewer) selectionSource_;
					viewer.refresh(query);
				}
			} catch (CQException e) {
			} catch (ProviderException e) {
			}
        
	        // May be null, in which case nothing is revealed or selected.
	        Query resource = wizard.getNewQuery(); 
	        if(resource!=null && selectionSource_ != null && selectionSource_ instanceof TreeViewer){
					TreeViewer viewer = (TreeViewer) selectionSource_;
					// Expands the ancestors first so that the new query can be shown and selected.
					findQuery(resource, viewer);
					viewer.setSelection(new StructuredSelection(resource));
			}
        }
     }
    
	@Override
	public void run() {
		// Delegates with the stored selection; it is reached only while the action is enabled.
		run(selectedObject_);
	}
    
    /**
     * Dispatches an event that carries the query's current created and changed flags.
     */
    private void fireDataChangedEvent(CQParameterizedQuery query) {
		QueryDataChangeEvent queryDataChangeEvent = new QueryDataChangeEvent(query);
		queryDataChangeEvent.setCreated(query.isCreated());
		queryDataChangeEvent.setChanged(query.isChanged());
		QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(queryDataChangeEvent);
	}


	/**
	 * Walks up containers recursively and reveals the outermost folders first. Example: a query in
	 * folder B inside folder A inside a query list calls findQuery(B), then findQuery(A); A's
	 * parent is the list, so nothing is revealed there, then A is revealed, then B. A null parent
	 * does nothing.
	 */
	private void findQuery(QueryResource queryResource, TreeViewer viewer){
		Object queryResourceParent = queryResource.getContainer();
		if(queryResourceParent!=null){
			if(queryResourceParent instanceof  QueryFolder) {
				findQuery((QueryResource) queryResourceParent, viewer);
			}else if(queryResourceParent instanceof QueryList){
				return;
			}
			viewer.reveal(queryResourceParent);						  
		}
	}     
}
