/*
 * Runs a one-page wizard that changes which view is registered for a project iteration. addPages
 * creates the page filled in with the current view. performFinish reads the path, finds the
 * ViewManager record for the project and iteration, creates and adds one if none exists, sets its
 * view and refreshes the registration view.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ProjectViewIterationRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ViewManager;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.clearquest.testmanagement.ui.views.ViewRegistrationViewPart;

import org.eclipse.jface.wizard.Wizard;

public class EditViewWizard extends Wizard
{
	EditViewWizardPage		m_page;
	View					m_view;
	Iteration				m_iteration;
	CQProject				m_project;

	//=================================
	public EditViewWizard( CQProject project, Iteration iteration, View view )
	{
		m_view = view;

		m_iteration = iteration;
		m_project = project;

		setDefaultPageImageDescriptor( CQTMImages.EDIT_VIEW_BANNER );
		setWindowTitle( Messages.getString("EditViewWizard.CreateViewAssociation") );
	}
	//=================================
	public boolean performFinish( )
	{
		EclipseUI		uiMessage = new EclipseUI( );
		try
		{
			String sViewPath = m_page.getViewPath( );
			// A null path finishes without changing any record.
			if( sViewPath != null )
			{
				View view = new View(sViewPath);

				if( view != null )
				{
					ViewManager				mgr =  ViewManager.getInstance( );
					ProjectViewIterationRecord
											record = mgr.findRecordByIteration(m_project, m_iteration);

					// A new record is added to the manager before setView, so either way the
					// record ends up holding the new view.
					if( record == null )
					{
						record = new ProjectViewIterationRecord(
								m_project,
								m_iteration,
								view );

						mgr.add( record );
					}

					record.setView( view );

					ViewRegistrationViewPart.refresh( );
				}
			}
		}
		catch( CQServiceException ves )
		{
			// A service error is shown to the user, and returning false keeps the wizard open.
			uiMessage.displayBridgeError( ves );
			return false;
		}
		return true;
	}
	//=================================
	public void addPages( )
	{
		m_page = new EditViewWizardPage( m_project, m_iteration, m_view );
		addPage( m_page );
	}
}
