package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactImpl;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.clearquest.ui.details.dialogs.CreatorActionDetailDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.IDialogContext;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * This subclass of the CreatorActionDetailDialog is used when creating a folder.
 * Before the dialog is accepted, it checks whether another folder of the same type
 * with the same name already exists in the same parent folder.  If so, the user is
 * told and the dialog stays open so the name can be changed.
 */
public class FolderCreatorDlg extends CreatorActionDetailDialog 
{

	public FolderCreatorDlg(Shell parentShell, ArtifactType artifactType,
			ActionWidget action,
			IDialogContext context, boolean usePeek)
	{
		super(parentShell, artifactType, action, context, usePeek);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 * The dialog is only accepted if no folder with the same name exists in the
	 * same parent folder; otherwise a message is shown.
	 */
	protected void okPressed() {
			
		// The action is cast without a check, so this dialog only works with a
		// CQArtifactCreatorAction; any other action type throws ClassCastException here.
		CQArtifactCreatorAction action = (CQArtifactCreatorAction) getAction();
		try {
			// Only a passing name check closes the dialog; otherwise it stays open so the user can
			// rename.
			if (validateSelection(action.getCQEntity())) {
				super.okPressed();
			} else {
				IWorkbench wb = PlatformUI.getWorkbench(); 
	            Display display = null;
	            
	            display = wb.getDisplay();
	           	
				// syncExec blocks until the message box is dismissed, so okPressed does not return
				// before the user has seen it.
				display.syncExec(new Runnable()
				{
					public void run()
					{
						MessageBox box = new MessageBox(ServicesPlugin.getShell(), SWT.OK);
						box.setMessage(MessagesUI.getString("FolderCreatorDlg.Name.Already.Exists"));
						box.open();
					}
				});
			}
		// report the provider error as an exception event
		} catch (ProviderException e) {
			// The exception event is queued with asyncExec, so it is reported after okPressed
			// returns and the dialog stays open.
			Display.getDefault().asyncExec(new Runnable(){public void run() {ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.DEFAULT_LOGGING_OPTION, null);}});  
		} 
	}
	
	/**
	 * Check if name for new artifact already exists
	 * @param ent - entity for new folder
	 * @return whether or not the selection is valid
	 */
	private boolean validateSelection(CQEntity ent) {
		// A CQException while reading fields or querying is treated as valid, so creation goes
		// ahead rather than being blocked.
		try {
			// new folder name
			String sRootName = ent.GetFieldStringValue("Name");
			// parent of new folder
			String sParent = ent.GetFieldStringValue("ParentFolder");
			String sFolderType = ent.GetFieldStringValue("FolderType");
			String sAR = ent.GetFieldStringValue("AssetRegistry");
			
			// check for folders with same name inside same parent folder
			Iterator iter = getChildren(sParent, sFolderType, sAR).iterator();
			String sName;
			while(iter.hasNext()) {
				// Every query result is assumed to be a CQArtifactImpl; any other element type
				// throws ClassCastException.
				CQArtifactImpl child = (CQArtifactImpl)iter.next();
				sName = TestAssetBrowserUtil.getDisplayName(child, false);
				// The comparison is exact and case-sensitive: "Tests" and "tests" count as
				// different names.
				if(sName.equals(sRootName))
					return false;
			}
			
			// we passed all tests
			return true;
		} catch(CQException e) {
			// there was a problem, but trust the DCT direction to go through with new folder
		}
		
		// there was a problem, but trust the DCT direction to go through with new folder
		return true;
	}
	
	/**
	 * Get the folders of the given type inside the given parent folder
	 * @param sParent - the parent folder
	 * @param folderType - the type of folder to look for
	 * @param sAR - the asset registry, used for iteration and test suite folders
	 * @return Collection of folders underneath the parent folder.  This may be empty.
	 */
	Collection getChildren(String sParent, String folderType, String sAR) {
		// All folders share the artifact type "TMFolder"; the folder kind is told apart by the
		// FolderType filter below.
		CQArtifactTypeImpl folderArtType = (CQArtifactTypeImpl)getProviderLocation().getArtifactType("TMFolder");
		
		CQParameterizedQuery parameterizedQuery = TestAssetBrowserQueryUtil.createQuery( (CQProviderLocation)getProviderLocation(), folderArtType);
		
		TestAssetBrowserQueryUtil.addFilter(parameterizedQuery, "ParentFolder", sParent);
		// The asset registry filter is added only for iteration and test suite folders, and only
		// when sAR is a non-empty string; a null or empty sAR adds no filter.
		if((folderType.equals("TMIteration") || folderType.equals("TMTestSuite")) && 
			(sAR != null && sAR.length() != 0))
			TestAssetBrowserQueryUtil.addFilter(parameterizedQuery, "AssetRegistry", sAR);	
		TestAssetBrowserQueryUtil.addFilter(parameterizedQuery, "FolderType", folderType);
		// Name is requested as a display field so getDisplayName can read it from each result.
		TestAssetBrowserQueryUtil.addDisplayField(getProviderLocation(), folderArtType, parameterizedQuery, "Name");
			
		return TestAssetBrowserQueryUtil.executeQuery(parameterizedQuery, folderArtType, this);
	}
}
