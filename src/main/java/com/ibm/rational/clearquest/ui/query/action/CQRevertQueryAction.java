/*
 * Context-menu action that throws away unsaved edits to one selected ClearQuest query by reloading
 * its display fields and filters from the stored query definition. selectionChanged stores the
 * selected object and the event source, and enables the action only for a qualifying query; run
 * later reads both fields. After reloading, run clears the changed flag, broadcasts a data-change
 * event, and refreshes and reselects the query when the source was a tree viewer. ClearQuest and
 * provider errors are shown in an error dialog.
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
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFieldDefs;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Revert changes action
 *
 */
public class CQRevertQueryAction extends PTContextMenuAction {	

	/**
	 * Source of the last single-element selection, used by run to refresh and reselect the query;
	 * it is set only when the selection has exactly one element.
	 */
	private Object selectionSource_;
	/**
	 * Last single selected element; a rejected selection disables the action but leaves this value
	 * as it was.
	 */
	private Object selectedObject_;

	public CQRevertQueryAction() {
		super(Messages.getString("CQRevertQueryAction.name"), ImageDescriptor.createFromFile(CQRevertQueryAction.class, "revertQuery_tsk.gif")); //$NON-NLS-1$
	}

	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		if (!(selection instanceof IStructuredSelection)) {
			this.setEnabled(false);
			return;
		}
		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		if (structuredSelection.size() != 1) {
			this.setEnabled(false);
			return;
		}
		selectedObject_ = structuredSelection.getFirstElement();
		setEnabled(isValidObjectType());
		selectionSource_=event.getSource();
	}

	/**
	 * Rejects anything that is not a CQQueryResource, local folders and local parameterized
	 * queries, and report formats; the rest qualify only if they are valid parameterized queries
	 * that are changed or newly created.
	 */
	private boolean isValidObjectType() {
		if (!(selectedObject_ instanceof CQQueryResource) || selectedObject_ instanceof CQLocalQueryFolder
			|| selectedObject_ instanceof CQLocalParameterizedQuery) {
			return false;
		}
		CQQueryResource qr = (CQQueryResource) selectedObject_;
		//disable revert for report format
		if(qr instanceof ReportFormat){
			return false;
		}
		if (qr.isValid() && (qr instanceof ParameterizedQuery)){
			// Example: a saved query with no edits has isChanged and isCreated both false, so
			// revert stays disabled.
			if (qr.isChanged() || qr.isCreated()){
				return true;
			}
		}
		return false;
	}

	@Override
	public void run() {
		try {
			boolean bYes = MessageDialog.openQuestion(WorkbenchUtils.getDefaultShell(), Messages.getString("CQRevertQueryAction.confirmTitle"), Messages.getString("CQRevertQueryAction.confirmMessage"));
			if (bYes) {
				// The cast relies on the enablement check, since run is reached only through the
				// enabled action.
				CQParameterizedQuery query = (CQParameterizedQuery) selectedObject_;
				QueryResourceDctHelper qrHelper = new QueryResourceDctHelper(query);
				ProviderLocation pl = qrHelper.getProviderLocation();
				RetrieveQueryUtil retrieveQueryHelper = new RetrieveQueryUtil(pl);
				CQSession session = CQSessionHelper.getCQSession(pl);
				CQWorkSpaceMgr workSpaceMgr = session.GetWorkSpace();
				// Looks up the stored definition by the query's database id through the session
				// for the query's provider location.
				CQQueryDef queryDef = workSpaceMgr.GetQueryDefByDbId(query.getDbId());
				CQQueryFieldDefs queryFieldDefs = queryDef.GetQueryFieldDefs();
				// Both lists are emptied first so that the reloaded fields and filters replace the
				// edited ones instead of being appended to them.
				query.getDisplayFieldSet().getDisplayField().clear();
				query.getFilterResourceSet().getFilterResource().clear();
				retrieveQueryHelper.setAllQueryDisplayFields(query, queryFieldDefs); 
				retrieveQueryHelper.setAllFilterNodes(query.getFilterResourceSet(), queryDef);		
				// Clears the flag before the event is fired, so listeners see the reverted state;
				// the created flag is not touched.
				query.setChanged(false);
				
				fireDataChangedEvent(query);
				if (selectionSource_ != null && selectionSource_ instanceof TreeViewer) {
					TreeViewer viewer = (TreeViewer) selectionSource_;
					viewer.refresh(query);
					// Setting the selection makes the viewer notify its selection listeners, so
					// enablement is checked again; an unchanged, already saved query now disables
					// revert.
					viewer.setSelection(new StructuredSelection(query));
				}
			}
		} catch (CQException e) {
			MessageDialog.openError(WorkbenchUtils.getDefaultShell(), Messages.getString("CQRevertQueryAction.name"), e.getMessage());
		} catch (ProviderException e) {
			MessageDialog.openError(WorkbenchUtils.getDefaultShell(), Messages.getString("CQRevertQueryAction.name"), e.getMessage());
		}
		
	}

	/**
	 * Copies the query's current created and changed flags into an event and sends it through the
	 * shared dispatcher instance.
	 */
	private void fireDataChangedEvent(CQParameterizedQuery query) {
		QueryDataChangeEvent queryDataChangeEvent = new QueryDataChangeEvent(query);
		queryDataChangeEvent.setCreated(query.isCreated());
		queryDataChangeEvent.setChanged(query.isChanged());
		QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(queryDataChangeEvent);
	}
}
