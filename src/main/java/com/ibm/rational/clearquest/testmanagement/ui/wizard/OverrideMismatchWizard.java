/*
 * A one-page wizard that shows the configuration spec page for a view that does not match an
 * iteration. The page description depends on whether the iteration and the view are UCM. Finishing
 * looks up the project/view/iteration record for the iteration in the ViewManager singleton and
 * marks it overridden.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ProjectViewIterationRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ViewManager;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;

import org.eclipse.jface.wizard.Wizard;

/**
 *	Wizard to override pinned iteration mismatch.
 */
public class OverrideMismatchWizard extends Wizard
{
	View m_view;
	Iteration m_iteration;
	ConfigspecWizardPage m_overrideWizardPage;
	CQProject m_project;

	public OverrideMismatchWizard(CQProject project, View view, Iteration iteration)
	{
		setWindowTitle(Messages.getString("OverridePinnedIterationWizard.Title.Override.Pinned.Iteration")); 
		m_view = view;
		m_iteration = iteration;
		m_project = project;
		
		setDefaultPageImageDescriptor(CQTMImages.OVERRIDE_ITERATION_BANNER);

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish()
	{
		// Override the record of this iteration
		ViewManager vmgr = ViewManager.getInstance();
		// Expects a record to exist already for this project and iteration, because override is
		// called on it directly.
		ProjectViewIterationRecord record = vmgr.findRecordByIteration(m_project, m_iteration);

		record.override();

		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages()
	{
		m_overrideWizardPage =
			new ConfigspecWizardPage(m_view, m_iteration, ".override_configuration_specification_dialog");			
		m_overrideWizardPage.setTitle(Messages.getString("OverridePinnedIterationWizard.Override.Pinned.Iteration"));
		// Four cases. A UCM iteration is described by its SCM data, a non-UCM iteration by its
		// name, and in every case the view is described by its tag. Which message key is used
		// depends on whether the view is UCM.
		if (m_iteration.isUCM())
		{
			if (m_view.isUCM())
				m_overrideWizardPage.setDescription(Message.fmt(Messages.getString("OverrideMismatchWizard.view.no.part.stream"), m_view.getTag(), m_iteration.getSCMData()));
			else
				m_overrideWizardPage.setDescription(Message.fmt(Messages.getString("OverrideMismatchWizard.view.nopart.stream"), m_view.getTag(), m_iteration.getSCMData()));
		}
		else
		{
			// The view's UCM flag chooses between the UCM-view message and the config-spec
			// message.
			if (m_view.isUCM())
				m_overrideWizardPage.setDescription(Message.fmt(Messages.getString("OverrideMismatchWizard.ucm.view.no.match.iteration"), m_view.getTag(), m_iteration.getName()));
			else
				m_overrideWizardPage.setDescription(Message.fmt(Messages.getString("OverrideMismatchWizard.view.no.match.config.spec"), m_view.getTag(), m_iteration.getName()));
		}
			
		// Added last, so the page already has its title and description when the wizard shows it.
		addPage(m_overrideWizardPage);
	}
}
