/*
 * Base wizard for opening a file named by a URI in a project whose file locations may be under
 * configuration management. The constructor resolves the URI's file location and refreshes the
 * mapping from iterations to views, and it ignores service failures. Subclasses call setPage from
 * addPages. performFinish reads the chosen view from that page, makes sure each iteration has a
 * project/view/iteration record, picks a matching iteration, and turns the URI into a local path
 * whose existence it checks. canOpenCM can choose the iteration without the page; open then uses
 * m_matchingIteration and m_sType, which subclasses set.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ProjectViewIterationRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ViewManager;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.views.ViewRegistrationViewPart;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;

import org.eclipse.jface.wizard.Wizard;

public abstract class OpenBaseWizard extends Wizard
{
	protected String m_sIteration;
	protected CQProject m_project;
	protected String m_sView;
	protected String m_sLocation;
	protected String m_sType;
	protected URI m_uri;
	protected OpenBasePage m_page;
	protected String m_sPath;
	protected int m_nType;
	/**
	 * Set by canOpenCM or performFinish and read by open to build the path; it is null until one
	 * of them sets it.
	 */
	protected Iteration m_matchingIteration;
	protected FileLocation m_fileLocation;

	public OpenBaseWizard(CQProject project, URI uri, int nType)
	{
		m_project = project;
		m_uri = uri;
		m_nType = nType;
		m_sLocation = m_uri.getFileLocationName();
		m_sPath = uri.getPath();
		
		try
		{
			// If this throws, m_fileLocation stays null, so isUnderCM reports false. The mapping
			// refresh below is skipped as well.
			m_fileLocation = m_project.findByName(m_sLocation);
			m_project.mapIteration2Views();//Sync up with most recent View defs.
		}
		catch (CQServiceException e)
		{
			//We did our best ... just press on without it.
		}
	}

	public void setPage(OpenBasePage page)
	{
		this.m_page = page;
		addPage(m_page);
	}
	
	public boolean isUnderCM()
	{
		try
		{
			// A missing location, a location not under CM for this file type, or a service error
			// all yield false.
			if(m_fileLocation == null || ! m_fileLocation.isUnderCM(m_nType))
				return false;
		}
		catch (CQServiceException e)
		{
			return false;
		}
		
		return true;
	}
	
	public boolean open() throws CQServiceException 
	{
		// Converts the URI with whatever iteration was matched earlier, so canOpenCM or
		// performFinish should run first.
		Path path = m_uri.toPath(m_project, m_matchingIteration, m_nType, m_sType);
		m_sPath = path.toString();
		boolean bExists = new File(m_sPath).exists();
		if (!bExists)
			new EclipseUI().displayError(Message.fmt(Messages.getString("OpenBaseWizard.no.exist"), m_sPath)); 
		return bExists;
	}
	
	
	/* (non-Javadoc)
		 * @see org.eclipse.jface.wizard.IWizard#performFinish()
		 */
		public boolean performFinish()
		{
			try
			{
				//save this view
				m_sView = m_page.getView();
				// getView returns the empty string on a ClearCase failure, and the page then holds
				// the message to show.
				if (m_sView.length() == 0)
				{
					new EclipseUI().displayError(m_page.getError());
					return false;
				}
				View view = new View(m_sView);
				ViewManager mgr = ViewManager.getInstance();
				Iteration[] iterations = m_project.getIterationManager().getIterations();
				
				// With no iterations there is nothing to bind the view to, so the wizard stops
				// here.
				if (iterations.length == 0)
				{
					new EclipseUI().displayError(Message.fmt(Messages.getString("OpenBaseWizard.no.iterations"), "ClearQuest Test Manager", m_sPath));
					return false;
				}

				//for every iteration in this project: build PVI records
				for (int i = 0; i < iterations.length; i++)
				{
					Iteration iteration = iterations[i];
					
					View candidateView = iteration.getView();
					
					// An iteration already bound to an equal view becomes the match.
					if (candidateView != null && candidateView.equals(view))
						m_matchingIteration = iteration;

					ProjectViewIterationRecord record = mgr.findRecordByIteration(m_project, iteration);
					
					if (record == null)
					{
						// Iterations without a record are bound to the chosen view, and each new
						// record's iteration replaces the match. For example, if A matches by view
						// and B has no record, the match ends as B.
						record = new ProjectViewIterationRecord(m_project, iteration, view);
						m_matchingIteration = record.getIteration();
						mgr.add(record);
					}
				}
				// Refreshes the registration view so it shows the records just added.
				ViewRegistrationViewPart.refresh();
				
				// This stays null only if no iteration's view equalled the chosen one and every
				// iteration already had a record.
				if (m_matchingIteration != null)
				{
					// The same path conversion and existence check as open(), now using the
					// iteration matched here.
					Path path = m_uri.toPath(m_project, m_matchingIteration, m_nType, m_sType);
					m_sPath = path.toString();
					boolean bExists = new File(m_sPath).exists();
					if (!bExists)
						new EclipseUI().displayError(Message.fmt(Messages.getString("OpenBaseWizard.no.exist"), m_sPath)); 
					return bExists;
				}
				
				new EclipseUI().displayError(Message.fmt(Messages.getString("OpenBaseWizard.unable.to.open"), "ClearQuest Test Manager", m_sPath)); 
				return false;//Failed.
			}
			catch (CQServiceException e)
			{
				new EclipseUI().displayError(e.getMessage());
				return false;
			}
		}
		
		/*
		 * Can the file be opened? True if it is not under CM, or if the project's iterations
		 * map to exactly one view.
		 */
		public boolean canOpenCM() throws CQServiceException 
		{
			// Not under CM: returns true with m_sView null. Under CM: counts the first non-null
			// view path plus each later iteration whose path differs from that first one, and
			// opens only when the count is 1. For example, paths X, X give 1, so the file opens;
			// X, Y give 2, and X, Y, Y give 3, so neither opens.
			try
			{
				String sLocation = m_uri.getFileLocationName();
				String sView = null;
				FileLocation location = m_project.findByName(sLocation);
				
				if (location != null && location.isUnderCM(m_nType))
				{
					Iteration [] iterations = m_project.getIterationManager().getIterations();
					int nCount = 0;
					
					for (int i = 0; i < iterations.length; i++)
					{
						View view = iterations[i].getView();
						
						if (view == null) //This iteration has no view info
							continue;
						
						String sCurrentView = view.getPath();
						// Only a null path is skipped; an empty path counts as a view like any
						// other.
						if (sCurrentView == null) //No view info. If empty string, keep going.  
							continue;
						
						if (sView == null)
						{
							nCount ++;
							sView = sCurrentView;
							// The first iteration with a view path becomes the match that open()
							// later uses.
							m_matchingIteration = iterations[i];
						}
						else
						{
							if (! sView.equals(sCurrentView))
								nCount++;
						}
					}
					
					if (nCount != 1)
						return false;
				}
				
				m_sView = sView;
				return true;
			}
			catch (CQServiceException e)
			{
				// The error is shown and logged to files, then rethrown so the caller also sees
				// it.
				new EclipseUI().displayError(e.getMessage());
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
						0, e, LoggingConstants.LOG_FILES_ONLY, null);
				throw e;
			}
		}
}
