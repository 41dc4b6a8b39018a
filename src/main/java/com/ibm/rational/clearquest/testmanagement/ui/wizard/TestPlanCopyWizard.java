/*
 * Runs a single-page wizard that gathers options for duplicating a test plan or test case
 * artifact. The window title is chosen by a case-insensitive match on the artifact's type name,
 * with a fixed fallback for any other type. Finishing does no work itself; the chosen options are
 * read afterwards through getCopyInfo.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.copy.CopyInfo;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.dct.artifact.core.Artifact;

import org.eclipse.jface.wizard.Wizard;

public class TestPlanCopyWizard extends Wizard
{
	TestPlanCopyWizardPage page;
	private Artifact artifact_;
	private String typeName_;

	/**
	 * The artifact and its type must be non-null, since the type name is read at once. The page is
	 * created here, so getCopyInfo has a page to ask even before addPages runs.
	 */
	public TestPlanCopyWizard(Artifact artifact)
	{
		artifact_ = artifact;
		typeName_ = artifact.getArtifactType().getTypeName();
		setDefaultPageImageDescriptor (CQTMImages.IMPORT_BANNER);
		if(typeName_.equalsIgnoreCase("tmtestplan")){
			setWindowTitle(Messages.getString("TestPlanCopyWizard.duplicate_testplan")); //$NON-NLS-1$
		} else if(typeName_.equalsIgnoreCase("tmtestcase")){
			setWindowTitle(Messages.getString("TestPlanCopyWizard.duplicate_testcase")); //$NON-NLS-1$
		} else {
			setWindowTitle("Duplicate Unknown Type"); //$NON-NLS-1$
		}
		page = new TestPlanCopyWizardPage ();
		
	}

	public boolean performFinish()
	{
		return true;
	}

	public void addPages()
	{
		page.setTitle(Messages.getString("TestPlanCopyWizard.choose_options")); //$NON-NLS-1$
		page.setDescription(Messages.getString("TestPlanCopyWizard.select_parent")); //$NON-NLS-1$
		page.setArtifact(artifact_);
		addPage(page);
	}

	public CopyInfo getCopyInfo ()
	{
		return page.getCopyInfo();
	}
	
}
