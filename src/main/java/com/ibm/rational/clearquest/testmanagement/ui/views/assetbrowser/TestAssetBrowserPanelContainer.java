/*
 * Adapts an ArtifactViewerPanel to IPanelContainer by forwarding refresh and selection requests to
 * the wrapped panel and to its structured viewer.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser;

import com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel;
import com.ibm.rational.common.ui.internal.IPanelContainer;

import org.eclipse.jface.viewers.StructuredSelection;

public class TestAssetBrowserPanelContainer implements IPanelContainer
{
	private ArtifactViewerPanel artifactViewerPanel_;
	
	public TestAssetBrowserPanelContainer(ArtifactViewerPanel artifactViewerPanel)
	{
		artifactViewerPanel_ = artifactViewerPanel;
	}
	
	public void refresh()
	{
		refresh(true);
	}
	
	/**
	 * The force flag is ignored, so both refresh overloads that take no object reload the whole
	 * viewer.
	 */
	public void refresh(boolean force)
	{
		artifactViewerPanel_.refreshViewer();
	}
	
	public void refresh(Object object)
	{
		artifactViewerPanel_.refresh(object);
		
	}
	
	public void selectObject(Object object)
	{
    	// Wraps the single object in a selection; the true argument asks the viewer to reveal it.
    	StructuredSelection selection = new StructuredSelection(object);
    	artifactViewerPanel_.getStructuredViewer().setSelection(selection, true);
	}

}
