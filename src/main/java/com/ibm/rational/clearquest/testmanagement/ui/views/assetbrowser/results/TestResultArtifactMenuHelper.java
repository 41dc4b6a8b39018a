/*
 * Builds the context menu for selected test-result artifacts. When anything is selected it appends
 * a separator, a refresh action tied to the panel's structured viewer and the current selection,
 * then another separator and a properties action for the active workbench page. The panel given at
 * construction supplies the viewer that the refresh action works on.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results;

import com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactMenuHelper;
import com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactStructuredViewerRefreshAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.emfcommandhelper.PropertyAction;

import java.util.Collection;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public class TestResultArtifactMenuHelper  extends ArtifactMenuHelper {

	private ArtifactViewerPanel artifactViewerPanel_;
	
	public TestResultArtifactMenuHelper(ArtifactViewerPanel artifactViewerPanel){
		
		artifactViewerPanel_=artifactViewerPanel;
	}
	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactMenuHelper#addActionsToContextMenu(java.util.Collection, org.eclipse.jface.action.IMenuManager)
	 */
	public void addActionsToContextMenu(Collection selectedObjects,
			IMenuManager menuMgr) {
	
	        // A null or empty selection leaves the menu untouched, so neither refresh nor
	        // properties appears.
	        if (selectedObjects == null || selectedObjects.size() == 0)
	            return;
	        	    	
	        menuMgr.add(new Separator());
	         	        
	         addRefreshAction(menuMgr, selectedObjects);
	                
		       //artifact attributes 	
		       menuMgr.add(new Separator());
		       menuMgr.add(new PropertyAction(WorkbenchUtils
						.getActiveWorkbenchPage()));			        
	}

	private void addRefreshAction(IMenuManager menuMgr, Collection artifacts) {
		ArtifactStructuredViewerRefreshAction refreshAction;
		// The selection is copied into a new list because the refresh action takes a List while
		// this menu receives a Collection; the action receives this copy rather than the caller's
		// collection.
		List selectedObjectsAsList = new Vector();
		//convert collection to list
		selectedObjectsAsList.addAll(artifacts);
		refreshAction = new ArtifactStructuredViewerRefreshAction(artifactViewerPanel_.getStructuredViewer(),
				selectedObjectsAsList);
		menuMgr.add(refreshAction);
	}
	
}
