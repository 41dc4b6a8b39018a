package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.ui.attachments.AttachmentManager;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.SelectionListenerExtensionProvider;
import com.ibm.rational.dct.ui.queryresult.MessageConfirmDialog;
import com.ibm.rational.dct.ui.queryresult.NodeElement;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener2;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Bridges query result selections to the Details view and keeps, per workbench page, the query
 * result view last selected so a newly shown Details view can be filled from it.
 */
public class DCTSelectionListener 
	implements SelectionListenerExtensionProvider, IPerspectiveListener2, IWindowListener {
	
	private ISelection previousSelection = null;
	private QueryResultView previousView = null;
	/**
	 * Maps an IWorkbenchPage to the QueryResultView last selected on it; one entry per page,
	 * replaced on each handled selection.
	 */
	private HashMap workbenchMap = new HashMap();
	
	public DCTSelectionListener() {
		// Registered once at construction; perspective listeners are then added per window as
		// windows open, so windows already open before this point get none.
		PlatformUI.getWorkbench().addWindowListener(this);
	}	
		
    public void handleDoubleClick(QueryResultView queryResultView, DoubleClickEvent event) {
    	
    	if (event.getSelection() instanceof IStructuredSelection){
        	IStructuredSelection sel = (IStructuredSelection)event.getSelection();
        	
        	Object obj = sel.getFirstElement();
        	if (obj instanceof NodeElement){
        		
        		NodeElement node =(NodeElement)obj;
        		
        		// The attachment check must come first: if CQAttachmentArtifact is a CQArtifact
        		// subtype, the record branch would otherwise catch attachments.
        		if (node != null && node.getAssociable() instanceof CQAttachmentArtifact){ 
        			
        			CQAttachmentArtifact art = (CQAttachmentArtifact) node.getAssociable();
        			AttachmentManager.openFile(art,art.getFieldName(),queryResultView.getCurrentLocation(),null,null);        		
        			        		
        		} else if (node != null && node.getAssociable() instanceof CQArtifact){
        			
        			CQArtifact art = (CQArtifact) node.getAssociable();
        			
        			try {
    					// Refresh before opening so a record deleted on the server reports an
    					// error instead of opening a stale dialog; a ProviderException is ignored
    					// and the dialog still opens.
    					ActionResult result = art.doRefresh();
    					if (result.isArtifactNotFound()){
    						ProviderOutputEventConstructionFactory.fireErrorEvent(null,0,result.getMessage());
    						return;
    					}
    				} catch (ProviderException e) {
    				}
        			
    				/**
    				 * Launch appropriate dialog for the double click open behavior
    				 */
    				DialogManager.openRevertableActionableDialog(WorkbenchUtils.getDefaultShell(), art, queryResultView);    					
        		}
        	}
        }
    }    

    /**
     * Returns 1 only when the user cancels the discard-pending-action prompt, telling the caller
     * to keep the old selection; every other path returns 0.
     */
    public int selectionChanged(QueryResultView queryResultView, ISelection selection) {
    	// Null, empty or unchanged selections are only recorded, so a repeat of the same selection
    	// does no work.
    	if ( (selection == null) || selection.isEmpty() || selection.equals(this.previousSelection)) {
    		this.previousSelection = selection;
    		return 0;
    	}

    	try {
        	WorkbenchUtils.setWaitCursor();
        	
    		IWorkbenchPage page = ProblemTrackingUIPlugin.getActivePage();
    		if (page == null)		//Not sure how this would be, since selection exists...but just to be safe
    			return 0;
    		
    		DetailsView detailsView = (DetailsView)page.findView("com.ibm.rational.clearquest.ui.details.DetailsView");
    		
    		//reopen a still selected node if needed
    		page.bringToTop(detailsView);
    		// Same view and same selection: skip the refresh unless the Details view shows a
    		// record that is no longer the first highlighted one.
    		if (queryResultView == previousView && (selection.equals(previousSelection))){
    			if (detailsView == null){
    				return 0;
    			}
    			Artifact detailsViewContent = detailsView.getCurrentObject();
    			if (detailsViewContent == null || queryResultView.recordIsFirstHightlighted(detailsViewContent)){
    				return 0;
    			}
    		}
    		
        	ActionDelegator.setStaticQueryResultView(queryResultView);
        	if (detailsView != null){
        		// A pending edit linked to the query view would be lost by switching records, so
        		// the user is asked first unless the click is on the record already shown.
        		if (detailsView.pendingAction() && detailsView.isLinkWithQRView()){
        			//do not nag the user if they are in the details view and they right click on the same node
        			if (selection != null && selection instanceof IStructuredSelection){
        				IStructuredSelection sel = (IStructuredSelection)selection;
        				if (sel.getFirstElement() != null && sel.getFirstElement() instanceof NodeElement){
        					NodeElement node = (NodeElement) sel.getFirstElement();
        					if(node.getAssociable() != null && node.getAssociable() == detailsView.getCurrentObject()){
        						previousSelection = selection;
        						previousView = queryResultView;
        						// Remove then put so the page's entry always points at the latest
        						// view.
        						workbenchMap.remove(previousView.getSite().getPage());
        						workbenchMap.put(previousView.getSite().getPage(), previousView);
        						return 0;
        					}
        				}
        			}
        			MessageConfirmDialog d = new MessageConfirmDialog(WorkbenchUtils.getDefaultShell(),Messages.getString("DetailsView.discardpendingaction.message"));
        			d.open();
        			if (d.canceled())
        				return 1;
        			// Return code Window.OK means discard; any other non-cancel answer keeps the
        			// action and still updates the view.
        			if (d.getReturnCode() == Window.OK)		//discard changes
        				detailsView.cancelCurrentAction();
        		}
        		detailsView.selectionChanged(queryResultView, selection);
        	}
        	//override restriction to update Details view
        	else if (selection != null && selection instanceof IStructuredSelection){
        		IStructuredSelection sel = (IStructuredSelection)selection;
        		if (sel.getFirstElement() != null && sel.getFirstElement() instanceof NodeElement){
        			NodeElement node = (NodeElement) sel.getFirstElement();
        			if (node.getAssociable() instanceof CQArtifact){
        				
        				// With no Details view on the page, it is opened only when the
        				// OPEN_DETAILS_VIEW preference is set.
        				if (CQGlobalPreferencesUtil.getBooleanPreference("OPEN_DETAILS_VIEW"))
        					DetailsView.findInActivePerspective().selectionChanged(queryResultView, selection);
        			}
        		}
        	}
        	
        	/*
        	 * If the current selection moves out of the hierarchy of the previous selection then we want to 
        	 * close all downloaded attachments. If the current selection stays in the same hierarachy then
        	 * leave the attachments open as is without rechecking for the modified state.
        	 */
        	if(hasCurrentSelectionLeftHierarchy(selection)) {
        		checkForOpenAttachment(selection);
        	}
        	
        	// Recorded only after the attachment check, which compares against the old
        	// previousSelection.
        	previousSelection = selection;
        	previousView = queryResultView;
    		workbenchMap.remove(previousView.getSite().getPage());
    		workbenchMap.put(previousView.getSite().getPage(), previousView);
        	
        	return 0;
    	}
    	finally {
       	    // Runs on every return path, including the early exits, so the wait cursor set above
       	    // is always cleared.
       	    WorkbenchUtils.setArrowCursor();
    	}
	}

    /**
     * Closes the open attachments of the record in the previous selection, unless the new
     * selection equals the previous one.
     * @param newSelection
     */
    void checkForOpenAttachment(ISelection newSelection) {	
    	
    	// Nothing to close when the selection has not changed.
    	if (newSelection.equals(this.previousSelection)) {
    		return;
    	}
    	
    	if (previousSelection != null && previousSelection instanceof IStructuredSelection){
    		
			IStructuredSelection sel = (IStructuredSelection)previousSelection;
				
			if (sel.getFirstElement() != null && sel.getFirstElement() instanceof NodeElement){
				
				NodeElement node = (NodeElement) sel.getFirstElement();
				if (node.getAssociable() instanceof CQArtifact){
					
					CQArtifact artifact = (CQArtifact) node.getAssociable();
					if (artifact instanceof CQAttachmentArtifact) {
						// For an attachment node, the owning record's attachments are the ones
						// closed.
						artifact = ((CQAttachmentArtifact)artifact).getCQArtifact();
					}
					
					/*
					 * Check for open attachments with the passed in artifact but only if the artifact has
					 * a valid CQ entity
					 */
					if(artifact.hasCQEntity()) {
						AttachmentManager.closeOpenAttachments(artifact, true);
					}
				}
			}
    	}
    	return;
    }
    
    /**
     * Gets the top level ancestral node.
     * 
     * @param node
     * @return
     */
    private NodeElement getTopLevelNode(NodeElement node) {
    	// Walks parents until a top-level node; assumes every ancestor is a NodeElement.
    	if(node.isTopLevelNode()) {
    		return node;
    	}
    	else {
    		return getTopLevelNode((NodeElement) node.getParent());
    	}    	
    }
    
    /**
     * Checks the previous selection and the current selection to see if the selections are in the same
     * hierarchy or not.     
     * 
     * @param selection
     * @return true if the top level ancestor of any node in the current selection differs from the top
     * level ancestor of any node in the previous selection.
     */
    private boolean hasCurrentSelectionLeftHierarchy(ISelection selection) {
    	
    	// First selection ever: nothing to compare with, so attachments stay open.
    	if (previousSelection == null) {
    		return false;
    	}
    	// Casts assume both selections are StructuredSelections holding only NodeElements; other
    	// element types throw ClassCastException.
    	Iterator currentIterator = ((StructuredSelection)selection).iterator();   	
    	while(currentIterator.hasNext()) {
    		NodeElement nodeElement = (NodeElement)currentIterator.next();
    		NodeElement currentTopLevel = getTopLevelNode(nodeElement);   		    		
    		Iterator prevIter = ((StructuredSelection)previousSelection).iterator();
    		while(prevIter.hasNext()) {
    			NodeElement prevNode = (NodeElement) prevIter.next();  
    			NodeElement prevTopLevel = getTopLevelNode(prevNode);
    			// True as soon as any pair differs, so a multi-selection spanning two trees counts
    			// as leaving even if one node stays in place.
    			if(!currentTopLevel.equals(prevTopLevel)) {
    				return true;
    			}
    		}
    	}
    	
    	return false;
    }

	public void perspectiveChanged(	IWorkbenchPage page,
									IPerspectiveDescriptor perspective,
									IWorkbenchPartReference partRef,
									String changeId) {
		// Only reacts when the Details view is shown, refilling it from the query view last used
		// on that page.
		if (changeId.equals(IWorkbenchPage.CHANGE_VIEW_SHOW) && partRef.getId().equals("com.ibm.rational.clearquest.ui.details.DetailsView")){
			QueryResultView view = (QueryResultView) workbenchMap.get(page);
			if(view != null) {
				// Activating the query view first makes it the active part before the Details view
				// is filled.
				page.activate(view);
				DetailsView details = (DetailsView) partRef.getPart(false);
				if (details != null)
					details.selectionChanged(view, view.getTreeViewer().getSelection());
			}
		}
	}

	public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
	}

	public void perspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {
	}

	public void windowActivated(IWorkbenchWindow window) {
		
	}

	public void windowDeactivated(IWorkbenchWindow window) {
	}

	public void windowClosed(IWorkbenchWindow window) {
		// Mirrors windowOpened so closed windows no longer call back into this listener.
		window.removePerspectiveListener(this);
	}

	public void windowOpened(IWorkbenchWindow window) {
		window.addPerspectiveListener(this);
	}
}
