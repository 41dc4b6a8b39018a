/*
 * Provides a wizard page where the user enters a ClearCase view path for a project, and it warns
 * about file locations the project cannot resolve. createControl first resolves the project's
 * locations and joins the names of the unresolved ones into m_sLocations. It then builds the
 * view-path field from RegisterViewPart and validates the page. validatePage blocks the page when
 * the project has no iterations and otherwise defers to the view field. updateViewIfNecessary
 * applies the entered view to every iteration of the project through ViewManager.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ProjectViewIterationRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ViewManager;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class RegisterViewOrUnregisterLocationWizardPage extends BasePage
{
	private final  static String m_pageID = "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.RegisterViewOrUnregisterProjectWizardPage";
	private RegisterViewPart     m_registerViewPart;
	protected CQProject         m_project;
	/**
	 * Comma-separated names of unresolved locations; it is empty when there are none or when
	 * resolution fails. It is set only in createControl, and validatePage reads it, so validation
	 * relies on createControl having run first.
	 */
	String m_sLocations;
	
	public RegisterViewOrUnregisterLocationWizardPage(CQProject project)
	{
		super(m_pageID);
		setTitle(Messages.getString("RegisterViewOrUnregisterLocationWizardPage.View.Registration"));
		setDescription(Messages.getString("RegisterViewOrUnregisterLocationWizardPage.Configure.ClearCase.file.locations"));
		m_registerViewPart = new RegisterViewPart(this);
		m_project = project;
	}
	
	/**
	 * Reads the text of the view field, which exists only after createControl has built the part.
	 */
	public String getView() {
		return m_registerViewPart.getViewPath();
	}

	public void createControl(Composite parent)
	{
		super.createControl(parent);

		final int COLUMNS = 3;
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = COLUMNS;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		try
		{
			//resolve all locations, to get all file location states up to date...
			m_project.resolveUNC();
			
			FileLocation[] locations = m_project.getUnresolvedLocations();
			m_sLocations = "";
			// Adds the separator after every name but the last, so locations A, B and C yield "A,
			// B, C".
			for (int i = 0; i < locations.length; i++)
			{
				m_sLocations += locations[i].getName();
				if (i < (locations.length - 1))
					m_sLocations += ", "; //$NON-NLS-1$
			}
			
			
			

		}
		catch (CQServiceException e)
		{
			// On failure no locations are reported, so validatePage can still read its length.
			m_sLocations = "";
			EclipseUI uiMessage = new EclipseUI();
			uiMessage.displayError(Messages.getString("RegisterViewOrUnregisterLocationWizardPage.An.internal.error.occurred") + e.getMessage()); //$NON-NLS-1$
		}

		// Built whether or not the location scan succeeded, so the page always has a view field.
		m_registerViewPart.createControl(composite, COLUMNS);

		setControl(composite);
		// Completion is computed only now that the view field exists, because validatePage reads
		// it.
		setPageComplete(validatePage());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.rational.clearquest.testmanagement.ui.view_association_by_user_dialog");
	}
	
	public boolean validatePage()
	{
		Iteration[] iterations = m_project.getIterationManager().getIterations();
		// With no iteration there is nothing to attach a view to, so the page stays incomplete
		// whatever path is entered.
		if (iterations.length == 0)
		{
			setErrorMessage (Messages.getString("RegisterViewOrUnregisterLocationWizardPage.need.iteration.for.ClearCase.integration")); //$NON-NLS-1$
			return false;
		}
		else
		{
			// Either warning only sets a message; whether the page is complete still depends on
			// the view field alone.
			if (m_sLocations.length() == 1)
			  setMessage (Message.fmt (Messages.getString("RegisterViewOrUnregisterLocationWizardPage.doesnot.know.1"), "ClearQuest Test Manager", m_sLocations), WARNING); //$NON-NLS-1$ //$NON-NLS-2$
			else if (m_sLocations.length() > 1)
			  setMessage (Message.fmt (Messages.getString("RegisterViewOrUnregisterLocationWizardPage.doesnot.know.2"), "ClearQuest Test Manager", m_sLocations), WARNING); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return m_registerViewPart.validatePage();
	}

	/**
	 * Does nothing for a null or blank path. Otherwise one View is shared by all iterations: an
	 * existing record for an iteration has its view replaced, and a missing record is created and
	 * added only if it is not already listed. A service failure on one iteration is printed, and
	 * the loop continues with the next.
	 */
	public void updateViewIfNecessary()
	{
		ViewManager vmgr = ViewManager.getInstance();
		String sPath = m_registerViewPart.getViewPath();
		if ((sPath == null) || (sPath.length() == 0))
			return;
			
		View view = new View (sPath);
		Iteration[] iterations = m_project.getIterationManager().getIterations();
		for (int i = 0; i < iterations.length; i++)
		{
			try 
			{
				ProjectViewIterationRecord record = ViewManager.getInstance().findRecordByIteration(m_project, iterations[i]);
				if (record != null)
				  record.setView (view);
				else 
				{
					record = new ProjectViewIterationRecord(m_project, iterations[i], view);
					vmgr.addIfNotInList(record);
				}
				
			}
			catch (CQServiceException e) 
			{
				e.printStackTrace();
			}
		}
	}
}
