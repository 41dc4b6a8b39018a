/*
 * Inline tree rename for test record artifacts. It overrides three hooks of the tree rename
 * action: which items qualify for renaming, what text the editor shows, and how a committed name
 * is stored on the record.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.common.ui.internal.tree.RenameObjectAction;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.HashMap;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.viewers.TreeViewer;

public class RenameTestRecordAction extends RenameObjectAction {

	protected ComposedAdapterFactory composedAdapterFactory_;
	protected TreeViewer treeViewer_;
	
	/**
	 * Extends RenameObjectAction for test record artifacts.
	 * The new name is written to the artifact's display field through RecordHelper.
	 * 
	 * @param treeViewer the viewer whose tree holds the item to be renamed.
	 * @param composedAdapterFactory the adapter factory of the viewer.
	 */
	public RenameTestRecordAction(TreeViewer treeViewer,ComposedAdapterFactory composedAdapterFactory) {
		super(treeViewer.getTree());
		treeViewer_ = treeViewer;
		composedAdapterFactory_ = composedAdapterFactory;
	}


	protected void saveChangesAndDispose(Object selObj, String string) {
	
		super.saveChangesAndDispose(selObj, string);
		
		// The cast comes after the inherited save, so a null selection still reaches the
		// superclass before this method returns.
		CQArtifact artifact = (CQArtifact)selObj; 
		
		if(artifact==null)
			return;
		
		// The target field name comes from the artifact itself, and the same name is used both to
		// read the old value and to write the new one.
		String field = TestAssetBrowserUtil.getFieldName(artifact);
	    try {
	    	String oldvalue = artifact.getAttributeAsStringByProviderFieldName(field);		
	    	// An unchanged name writes nothing: renaming "Plan A" to "Plan A" returns before any
	    	// modify call.
	    	if ( oldvalue!=null && oldvalue.equals(string))		
	    		return;
	    	
	    	HashMap properties = new HashMap();
			properties.put(field, string);
			RecordHelper.modify(artifact, properties);
		} catch (Exception e) {
			// Failures are reported as an exception event instead of being thrown back into the
			// tree editor.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
		}
    }

	protected boolean validateObjectSelected(Object selectedObj) {
		// Only locally mastered artifacts that are not file locations may be renamed; null and
		// non-artifact selections are refused.
		if (selectedObj != null && 
			selectedObj instanceof Artifact && 
			!TestAssetBrowserUtil.isFileLocation((Artifact)selectedObj) &&
			TestAssetBrowserUtil.isMasteredLocally((CQArtifact)selectedObj))
			return true;
		else return false; 
	}
	
	protected String getTextOfSelectedObject(Object selObj) {
		CQArtifact artifact = (CQArtifact)selObj;
		return TestAssetBrowserUtil.getDisplayName(artifact,false);
	}

}
