/*
 * Collects the settings for duplicating a test plan or test case into one CopyInfo object, which
 * is exposed through getCopyInfo. setArtifact must run before createControl, because
 * createControl, initialize and validatePage all read the type name it caches; for a test plan it
 * also seeds the new name from the headline. createControl builds a tree for choosing the new
 * parent, rooted at the asset registry's provider location, then checkboxes whose listeners write
 * straight into copyInfo. initialize then preselects the current parent. validatePage decides
 * whether the page is complete and, on success, stores the selected parent in copyInfo.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.copy.CopyInfo;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestPlan;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestPlanFolder;
import com.ibm.rational.clearquest.testmanagement.ui.common.TestPlanSelectTreeViewerPart;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.ui.ExceptionHandler;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page that is part of the Test Plan Copy wizard.
 * The wizard page is used to specify information for Test Plans or Test Case folders. The
 * information that is collected here is what will be used when creating a duplicate
 * test plan or test case folder.
 */
public class TestPlanCopyWizardPage extends BasePage 
{
	
	private Button copyTPButton = null;
	private Button copyTCButton = null;
	private Button copyCTCButton = null;
	private Button iterationButton = null;
	private Button keepRefButton = null;
	private Artifact artifact_;
	private String typeName_;
	private static final String m_pageID = 
		"com.ibm.rational.clearquest.testmanagement.integrations.testplancopywizardpage"; //$NON-NLS-1$

	/**
	 * Created with the page, so setArtifact can store the name before any control exists; every
	 * listener below writes into this one object.
	 */
	private CopyInfo copyInfo = new CopyInfo(); 
	public CopyInfo getCopyInfo() { return copyInfo; } 
	
	private TestPlanSelectTreeViewerPart treeViewer = null;
	private Text newNameEdit = null;

	TestPlanCopyWizardPage() {
		super(m_pageID); 
	}

	@Override
	public boolean validatePage() 
	{
		// A test plan copy needs a name: if the user clears the field, the page stays incomplete.
		if (typeName_.equalsIgnoreCase("tmtestplan") && 
				copyInfo.getNewName().length() == 0)
			return false;
				
		// A test case may not be placed directly under a project; it needs a plan as its parent.
		if (typeName_.equalsIgnoreCase("tmtestcase") && 
			treeViewer.getSelectedParent() instanceof CQProject)
			return false;
		
		// A test plan folder is rejected for every type, so only a plan or a project, depending on
		// the type, gets past this point.
		if (treeViewer.getSelectedParent() instanceof TestPlanFolder)
			return false;
		
		// This is reached only for a valid choice, so copyInfo never holds a rejected parent; it
		// keeps the last parent that passed validation.
		copyInfo.setNewParent(treeViewer.getSelectedParent());
		return true;
	}

	/**
	 * If the asset registry artifact cannot be resolved the error is shown and the page gets its
	 * empty composite as control and stays incomplete.
	 */
	public void createControl(Composite parent) 
	{
		 Composite pageComposite = new Composite(parent, SWT.NONE); 
		 Layout layout = new GridLayout(1, true); 
	     pageComposite.setLayout(layout); 
	     GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL); 
		 pageComposite.setLayoutData(gridData); 
		 
	     Artifact arArtifact; 
	     try 
		 { 
	     	// The asset registry artifact supplies the provider location used both as the tree
	     	// root and for the record-type checks that enable the checkboxes.
	     	arArtifact = CQBridge.getAssetRegistryArtifact(artifact_);
		 } 
	     catch (CQBridgeException e1) {
	     	ExceptionHandler.handleException(e1, getShell());
	     	setControl(pageComposite);
	     	setPageComplete(false);
	     	return; 
	     }
		 
	     Object rootObject = (Object) arArtifact.getProviderLocation();
		 
	     treeViewer = new TestPlanSelectTreeViewerPart(this, rootObject);
	     treeViewer.createControl(pageComposite, 1);
	    
		// The name field and the child plan and test case options exist only for test plans, so
		// copyTPButton and copyTCButton stay null for other types.
		if (typeName_.equalsIgnoreCase("tmtestplan"))
		{
			Text nameText = new Text(pageComposite, SWT.READ_ONLY);
			nameText.setText(Messages.getString("TestPlanCopyWizardPage.enter_testplan_name")); //$NON-NLS-1$
		 	newNameEdit = new Text(pageComposite, SWT.BORDER);
			// Shows the headline that setArtifact copied into copyInfo as the starting name.
			newNameEdit.setText(copyInfo.getNewName());
			Layout editLayout = new GridLayout(1, true); 
		    pageComposite.setLayout(editLayout); 
		    GridData editGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL); 
			newNameEdit.setLayoutData(editGridData); 
			newNameEdit.addModifyListener( new ModifyListener() {
				      public void modifyText(ModifyEvent e) {
				    	  // Each edit copies the text into copyInfo first and then revalidates, so
				    	  // page completeness follows the field as the user types.
				    	  copyInfo.setNewName(newNameEdit.getText());
				          setPageComplete(validatePage());
				        }
				      } );

	 	 	
			copyTPButton = new Button(pageComposite, SWT.CHECK);
			copyTPButton.setText(Messages.getString("TestPlanCopyWizardPage.copy_child_testplans")); //$NON-NLS-1$
			copyTPButton.setSelection(false);
			copyTPButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}
				public void widgetSelected(SelectionEvent e) 
				{
					if (!copyTPButton.getSelection())
					{
						copyInfo.setCopyTestPlans(false);
					}
					else
					{
						copyInfo.setCopyTestPlans(true);
					}
				}
	    	});

			copyTCButton = new Button(pageComposite, SWT.CHECK);
			copyTCButton.setText(Messages.getString("TestPlanCopyWizardPage.copy_child_testcases")); //$NON-NLS-1$
			copyTCButton.setSelection(false);
			copyTCButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}
				public void widgetSelected(SelectionEvent e) 
				{
					if (copyTCButton.getSelection())
					{
						copyInfo.setCopyTestCases(true);
					}
					else
					{
						// Clearing test cases also clears configured test cases, both the checkbox
						// and the flag, because the handler below allows configured test cases
						// only together with test cases.
						copyCTCButton.setSelection(false);
						copyInfo.setCopyTestCases(false);
						copyInfo.setCopyCTCs(false);
					}
				}
	    	});
			 
			//allow duplicate test case task is enabled if the current project has the test case record type
			copyTCButton.setEnabled(
					CQBridge.getCanCreateArtifact("tmtestcase", arArtifact.getProviderLocation()));		 		
		  }
		  else if (typeName_.equalsIgnoreCase("tmtestcase"))
		  {
				// A test case has no child plans or test cases, so both flags are forced off
				// rather than left at CopyInfo's defaults.
				copyInfo.setCopyTestPlans(false);
				copyInfo.setCopyTestCases(false);
		  }
			// This checkbox is created outside the type branches, so it appears for every artifact
			// type.
			copyCTCButton = new Button(pageComposite, SWT.CHECK);
			copyCTCButton.setText(Messages.getString("TestPlanCopyWizardPage.copy_child_ctcs")); //$NON-NLS-1$
			copyCTCButton.setSelection(false);
			copyCTCButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}
				public void widgetSelected(SelectionEvent e) 
				{
					if (copyCTCButton.getSelection())
					{
						// copyTCButton is null unless the artifact is a test plan. So for a plan,
						// choosing configured test cases also ticks and sets test case copying;
						// for a test case only the CTC flag changes.
						if( copyTCButton != null ) {
							copyTCButton.setSelection(true);
							copyInfo.setCopyTestCases(true);
						}
						copyInfo.setCopyCTCs(true);
					}
					else
					{
						copyInfo.setCopyCTCs(false);
					}
					
				}
	    	});
		 
			//allow duplicate ctc task is enabled if the current project has both the test case and Configured test case record types
			copyCTCButton.setEnabled(
					CQBridge.getCanCreateArtifact("tmconfiguredtestcase", arArtifact.getProviderLocation()) && 
					CQBridge.getCanCreateArtifact("tmtestcase", arArtifact.getProviderLocation()));		 		
			
			iterationButton = new Button(pageComposite, SWT.CHECK);
			iterationButton.setText(Messages.getString("TestPlanCopyWizardPage.copy_iteration_references")); //$NON-NLS-1$
			iterationButton.setSelection(false);
			iterationButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}
				public void widgetSelected(SelectionEvent e) 
				{
					if (iterationButton.getSelection())
					{
						copyInfo.setKeepIterationRefs(true);
					}
					else
					{
						copyInfo.setKeepIterationRefs(false);
					}
				}
	    	});
			
			keepRefButton = new Button(pageComposite, SWT.CHECK);
			keepRefButton.setText(Messages.getString("TestPlanCopyWizardPage.keep.external.file.references")); //$NON-NLS-1$
			// It starts checked, but nothing here writes that state into copyInfo, so copyInfo's
			// own default applies until the user toggles it.
			keepRefButton.setSelection(true);
			keepRefButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}
				public void widgetSelected(SelectionEvent e) 
				{
					if (keepRefButton.getSelection())
					{
						copyInfo.setCopyFileRefs(true);
					}
					else
					{
						copyInfo.setCopyFileRefs(false);
					}
				}
	    	});
			
		 	// Must follow the tree's creation, since initialize selects into the tree.
		 	initialize();

		 	setControl(pageComposite);

		 	// Validation runs after the preselection, so the preselected parent is checked and, if
		 	// accepted, stored in copyInfo.
		 	setPageComplete(validatePage());
		    
	      PlatformUI.getWorkbench().getHelpSystem().setHelp( pageComposite, "com.ibm.rational.clearquest.testmanagement.ui.duplicate_asset_tree" ); //$NON-NLS-1$
		    
	}
    /**
     * Finds the artifact's current parent and selects it in the tree. For a test plan this is its
     * parent plan, or the project from the asset registry reference when it has none; for a test
     * case it is its parent plan. A service error, a null parent or any other type leaves the tree
     * unselected.
     */
    private void initialize()
    {
    	Artifact parent = null;
    	Object parentNode = null;
    	try {
				if (typeName_.equalsIgnoreCase("tmtestplan")) //$NON-NLS-1$
				{
					parent = CQBridge.getReferencedArtifact(artifact_,
							"parentplan");
					if (parent != null)
					{
						parentNode = new TestPlan(parent);
					}
					else
					{
						parent = CQBridge.getReferencedArtifact(artifact_,
								"assetregistry");
						parentNode = new CQProject(parent);
					}
				}
				else if (typeName_.equalsIgnoreCase("tmtestcase"))
				{
					parent = CQBridge.getReferencedArtifact(artifact_,
							"parentplan");
					// If the test case has no parent plan, the null check below returns before
					// this node is used.
					parentNode = (Object) new TestPlan(parent);
				}
				else
				{
					return;
				}
			} catch (CQServiceException e) { 
				return; 
			}
			
			if (parent == null)
				return;
			
			treeViewer.selectElement(parentNode); 
    }
	/**
	 * Caches the artifact and its type name for the other methods; for a test plan the headline
	 * becomes the default new name. A ProviderException is swallowed, leaving copyInfo's name
	 * unchanged.
	 */
	public void setArtifact (Artifact artifact)
	{
		artifact_ = artifact;
		typeName_ = artifact_.getArtifactType().getTypeName();
		if (typeName_.equalsIgnoreCase("tmtestplan"))
		{
			try {
				Attribute att = artifact_.getAttribute("headline");
				copyInfo.setNewName(att.getValue().toString());
			} catch (ProviderException e) {}
		}
	}

}
