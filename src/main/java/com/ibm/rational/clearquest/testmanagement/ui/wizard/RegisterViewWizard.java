/*
 * Runs a three-page wizard that associates a ClearCase view with one iteration of a ClearQuest
 * project: the user enters a view path, then picks a project and an iteration. performFinish reads
 * all three pages. Only when every value is present does it create or update the project/iteration
 * record in ViewManager and refresh the registration view.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ProjectViewIterationRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ViewManager;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.common.GenericSelectIterationPage;
import com.ibm.rational.clearquest.testmanagement.ui.common.GenericSelectProjectPage;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.clearquest.testmanagement.ui.views.ViewRegistrationViewPart;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;

public class RegisterViewWizard extends Wizard
{
	RegisterViewWizardPage     m_pickViewPage;
	GenericSelectProjectPage   m_pickProjectPage;
	GenericSelectIterationPage m_pickIterationPage;

	/**
	 * Empty override, so pages are not all built up front; each page's control is created when the
	 * dialog first shows it.
	 */
	public void createPageControls(Composite pageContainer)
	{
	}
	
	public RegisterViewWizard()
	{
		super();
		setDefaultPageImageDescriptor (CQTMImages.REGISTER_VIEW_BANNER); //$NON-NLS-1$
		setWindowTitle(Messages.getString("RegisterViewWizard.Register.View.with")); //$NON-NLS-1$
	}

	/**
	 * Pages appear in the order view, project, iteration; the project and iteration pages share
	 * one help context id.
	 */
	public void addPages(){

		m_pickViewPage = new RegisterViewWizardPage();
		m_pickViewPage.setTitle(Message.fmt (Messages.getString("RegisterViewWizard.Register.View.with"), "ClearQuest Test Manager"));
		m_pickViewPage.setDescription(Messages.getString("RegisterViewWizard.select.the.view.you.want"));
		addPage(m_pickViewPage);

	    	m_pickProjectPage = new GenericSelectProjectPage ("clearcase_association_dialog");
		m_pickProjectPage.setTitle(Message.fmt (Messages.getString("RegisterViewWizard.Register.View.with"), "ClearQuest Test Manager"));
		m_pickProjectPage.setDescription(Messages.getString("RegisterViewWizard.Select.a.project"));
		addPage(m_pickProjectPage);
		
		
		m_pickIterationPage = new GenericSelectIterationPage ("clearcase_association_dialog");
		m_pickIterationPage.setTitle(Message.fmt (Messages.getString("RegisterViewWizard.Register.View.with"), "ClearQuest Test Manager"));
		m_pickIterationPage.setDescription(Messages.getString("RegisterViewWizard.Select.an.iteration"));
		addPage(m_pickIterationPage);
	}

	/**
	 * Registers the selected view for the selected project and iteration.
	 * @return false if a ClearQuest service error occurred, true otherwise.
	 */   
	public boolean performFinish ()
	{
		try
		{
	        	String sViewPath    = m_pickViewPage.getViewPath ();
	        	Iteration iteration = m_pickIterationPage.getIteration();
		       	CQProject    project   = m_pickProjectPage.getProject   ();
		       	
		       	// If any of the three values is null, nothing is registered, yet the method still
		       	// returns true and the wizard closes.
		       	if ((project != null) && 
		       	    (iteration != null) &&
		       	    (sViewPath != null))
		       	{
	  			View view = new View(sViewPath);
				if (view != null)
				{
					ViewManager mgr = ViewManager.getInstance();
					// An existing record for the project and iteration is reused, so the pair
					// keeps a single record whose view is replaced.
					ProjectViewIterationRecord record = mgr.findRecordByIteration (project, iteration);
					if (record == null)
					{
						record = new ProjectViewIterationRecord (project, iteration, view);
						mgr.add (record);
					}
					record.setView (view);
				}
			       	ViewRegistrationViewPart.refresh();
			}
			return true;
		}
		catch (CQServiceException e)
		{
			// The bridge error is shown, and returning false keeps the wizard open.
			new EclipseUI().displayBridgeError(e);
			return false;
		}
	}



}
