package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactImpl;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.dct.artifact.core.ProviderException;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Class to help with moving an artifact from parent folder to another folder
 */
public class MoveToFolderViewPart
{
	private Composite m_composite = null;
	private CQArtifactImpl m_rootObject = null; 
	private TreeViewer m_viewer;
	private TestFoldersLabelProvider m_labelProvider;
	private TestFoldersContentProvider m_contentProvider;
	private Object m_selectedObject;
	private CQProviderLocation m_loc = null;	
	private Button m_okButton = null; // button of dialog for enabling/disabling
	private String m_sAR = null; // AR of artifact/folder in parent folder
	private boolean m_bIsFolder = false; // whether the object is a folder or artifact
	private TitleAreaDialog m_parentDiag = null; // parent dialog
	private CQArtifactType m_artType = null; // folder or artifact
	private String m_sRootName = "";

	public MoveToFolderViewPart(CQArtifactImpl rootArt, CQProviderLocation loc, TitleAreaDialog parentDiag)
	{
		m_loc = loc;
		m_rootObject = rootArt;
		m_parentDiag = parentDiag;
		
		// set up data
		try {
			// if folder, folders take precedence
			if(m_rootObject.getArtifactType().getTypeName().equals("TMFolder")) {
				// use subclass of artifact type
				m_artType = (CQArtifactTypeImpl)m_loc.getArtifactType(m_rootObject.getAttributeAsString("FolderType"));
				m_bIsFolder = true;
			} else {
				// use subclass of artifact type
				m_artType = (CQArtifactType)m_rootObject.getArtifactType();
				m_bIsFolder = false;
			}
		
			// used for certain folders
			m_sAR = m_rootObject.getAttributeAsString("AssetRegistry");	
		} catch(ProviderException e) {
			
		}
	}
	
	/**
	 * This provides the button that can be enabled or disabled according to the selected object.
	 * @param okButton
	 */
	public void setButton(Button okButton)
	{
		m_okButton = okButton ;
	}

	/**
	 * Build the common elements of the view.
	 * @param parent - the parent composite.
	 */
	public Composite createControl(Composite parent, int nColumns)
	{
		m_composite = parent;

		m_viewer = new TreeViewer(m_composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);

		// Data resides here
		m_contentProvider = new TestFoldersContentProvider(m_loc, m_sAR);

		// Labels come from here
		m_labelProvider = new TestFoldersLabelProvider();

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 100;
		gd.widthHint= 300;
		gd.horizontalSpan = nColumns;
		m_viewer.getTree().setLayoutData(gd);

		m_viewer.setContentProvider(m_contentProvider);
		m_viewer.setLabelProvider(m_labelProvider);
		m_viewer.setUseHashlookup(true);
		// setInput needs the content provider already set; set it first.
		m_viewer.setInput(m_artType);
		
		m_viewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent e)
			{
				IStructuredSelection selection = (IStructuredSelection)e.getSelection();
				m_selectedObject = selection.getFirstElement();
		
				if (m_okButton != null)
					m_okButton.setEnabled(validateSelection());
			}
		});

		return m_composite;
	}
	
	private boolean validateSelection() {
		// The name is resolved lazily on the first validation and then cached. For a non-folder it
		// holds the parent folder value, not a name.
		if(m_sRootName == null || m_sRootName.length() == 0) {
			if(m_bIsFolder)
				m_sRootName = TestAssetBrowserUtil.getDisplayName(m_rootObject, false);
			else
				m_sRootName = TestAssetBrowserUtil.getAttributeValue(m_rootObject, "ParentFolder");
		}
		
		if(m_selectedObject instanceof CQArtifactImpl) {
			String sSelectedName = "";
			if(m_bIsFolder) {
				// cannot have selected value be the source folder itself
				if(wouldFormALoop()) {
					m_parentDiag.setErrorMessage(MessagesUI.getString("MoveToFolderViewPart.Destination.And.Source.Folder.Same"));
					return false;
				}
			} else {
				// cannot give artifact its own parent folder
				sSelectedName = ((CQArtifactImpl)m_selectedObject).getPrimaryKeyAttribute().getValue().toString();
				if(sSelectedName.equals(m_sRootName)) {
					m_parentDiag.setErrorMessage(MessagesUI.getString("MoveToFolderViewPart.Destination.And.Source.Folder.Same"));
					return false;
				}
			}
		}
				
		// This runs even when the selection is not a CQArtifactImpl, so getChildren receives
		// whatever object was selected.
		if(m_bIsFolder) {
			// cannot have same name in same parent
			Object[] list = m_contentProvider.getChildren(m_selectedObject);
			for(int x = 0; x < list.length; x++) {
				if(list[x] instanceof CQArtifactImpl) {
					String sName = TestAssetBrowserUtil.getDisplayName((CQArtifact)list[x], false);
					if(sName.equals(m_sRootName)) {
						m_parentDiag.setErrorMessage(MessagesUI.getString("MoveToFolderViewPart.Selected.Folder.Already.Has.Same.Name"));
						return false;
					}
				}
			}
		} 
		
		// no problems, unset error message
		m_parentDiag.setErrorMessage(null);
		
		// no problems so good to go
		return true;
	}
	
	/**
	 * Checks whether moving the root folder into the selected folder would make
	 * the root folder its own ancestor.
	 * @return true if the selected folder is the root folder or one of its descendants
	 */
	boolean wouldFormALoop() {
		// The walk goes up from the selection through ParentFolder until the root's dbid is found
		// or no parent remains.
		CQArtifactImpl current = (CQArtifactImpl)m_selectedObject;
		
		String DBID = "dbid";
		String sParent = "ParentFolder";
		
		try {
			String sRootDBID = m_rootObject.getAttributeAsString(DBID);
			
			// we are trying to move a folder to its "grandchild" which would form a loop
			while(current != null) 
			{
				String sDBID = current.getAttributeAsString(DBID);
	            if(sRootDBID.equals(sDBID)) {
	            	return true;
	            }
	            
	            // get parent folder
	            current =  (CQArtifactImpl)CQBridge.getReferencedArtifact(current, sParent);
			}
		} catch(Exception e) {}
		
		// passed validation
		return false;
	}

	/**
	 * Gets the currently selected folder.
	 * @return the selected object, or null if nothing is selected
	 */
	public Object getSelectedObject()
	{
		return m_selectedObject;
	}

}
