/*
 * Runs a wizard that collects a project and an iteration for an import: it shows a project-choice
 * page only when no project was passed in, then always an iteration-choice page. Both pages start
 * incomplete, so the pages' own logic must mark them complete before the wizard can finish.
 * performFinish copies the selections into fields that callers read through getProject and
 * getIteration once the wizard has closed.
 */
package com.ibm.rational.clearquest.testmanagement.ui.importer;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.ui.common.GenericSelectIterationPage;
import com.ibm.rational.clearquest.testmanagement.ui.common.GenericSelectProjectPage;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;

public class PickProjectIterationWizard extends Wizard {

	

	
	
	/**
	 * Stays null when a project was given to the constructor; performFinish uses that null to keep
	 * the given project.
	 */
	GenericSelectProjectPage m_projectPage;
	
	GenericSelectIterationPage m_iterationPage;
	
	ImportResultsLogLocationPage m_logLocationPage;
	
	CQProject m_project;
	
	
	Iteration m_iteration;
	
	public PickProjectIterationWizard(CQProject project)
	{
		m_project = project;
		this.setDefaultPageImageDescriptor( CQTMImages.IMPORT_BANNER);
	}
	/**
	 * Left empty so the wizard does not build the controls of every page up front when the dialog
	 * opens.
	 */
	@Override
	public void createPageControls(Composite pageContainer) {
	}

	
	public PickProjectIterationWizard()
	{
		this.setDefaultPageImageDescriptor( CQTMImages.IMPORT_BANNER);
	}
	
	@Override
	public void addPages() 
	{
		// A project passed to the constructor skips the project page, so the wizard then has the
		// iteration page alone.
		if (m_project == null)
		{
			m_projectPage = new GenericSelectProjectPage("pick_project_iteration_wizard");
			m_projectPage.setTitle(Messages.getString("PickProjectIterationWizard.choose.asset.registry")); //$NON-NLS-1$) 
			m_projectPage.setDescription(Messages.getString("PickProjectIterationWizard.select.an.asset.registry")); //$NON-NLS-1$
			m_projectPage.setPageComplete(false);
			this.addPage(m_projectPage);
		}

		
		m_iterationPage = new GenericSelectIterationPage("pick_project_iteration_wizard");
		m_iterationPage.setTitle(Messages.getString("PickProjectIterationWizard.choose.iteration")); //$NON-NLS-1$
		m_iterationPage.setDescription(Messages.getString("PickProjectIterationWizard.select.an.iteration")); //$NON-NLS-1$
		m_iterationPage.setPageComplete(false);
		// Null here whenever the project page was added, because the project is not known until
		// that page is completed.
		m_iterationPage.setProject(m_project);
		this.addPage(m_iterationPage);		


	}
	/**
	 * Null until performFinish has run, and still null if reading the iteration page threw.
	 */
	public Iteration getIteration() {
		return m_iteration;
	}	
	
	public CQProject getProject() {
		return m_project;
	}

	@Override
	public boolean performFinish() {
		
		// Any failure while reading the pages is only written to the log files, and the method
		// still returns true so the wizard closes; the fields keep whatever values they had before
		// the failure.
		try
		{
			if (m_projectPage != null)
			{
				m_project = m_projectPage.getProject();
			}
			
			m_iteration = this.m_iterationPage.getIteration();
		}
	       catch (Exception e) {
	            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
	       }	

		return true;

	}

}
