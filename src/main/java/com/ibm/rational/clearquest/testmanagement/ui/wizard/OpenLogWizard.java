/*
 * Opens a test log. It uses the log file type, an iteration supplied by the caller and the test
 * type used to find a log adapter. canOpenCM only checks that the supplied iteration has a view.
 * open lets the base class resolve the path and check that it exists, then hands the path to the
 * type's log viewer later on the UI thread. performFinish runs the base finish first and then
 * open.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLogAdapter;
import com.ibm.rational.clearquest.testmanagement.services.common.EclipseTestType;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import org.eclipse.swt.widgets.Display;

/**
 * Wizard for opening log files
 */
public class OpenLogWizard extends OpenBaseWizard
{
	/**
	 * The iteration the log belongs to; canOpenCM uses it in place of the base class's scan over
	 * all iterations.
	 */
	Iteration m_iteration;

	public OpenLogWizard(CQProject project, URI uri, Iteration iteration, String sType)
	{
		// FILE_TYPE_LOG is passed up for the log wizard; the repeated assignment below keeps the
		// same value.
		super(project, uri, IConsoleAdapter.FILE_TYPE_LOG);
		m_iteration = iteration;
		setDefaultPageImageDescriptor(CQTMImages.EXECUTETESTCASE_BANNER);
		m_sType = sType;
		m_nType = IConsoleAdapter.FILE_TYPE_LOG;
		setWindowTitle(Messages.getString("OpenLogWizard.Title.Open.Test.Log"));	
	}
	
	/*
	 * Can the log file be opened? True if its iteration has a view.
	 */
	public boolean canOpenCM() throws CQServiceException 
	{
		View view = m_iteration.getView();
		
		if (view != null)
		{
			// Makes the base open() convert the URI against this iteration.
			m_matchingIteration = m_iteration;
			return true;
		}
			
		return false;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish()
	{
		if (super.performFinish())
		{
			// Returns true once the base finish succeeds, whatever open reports.
			open();
			return true;
		}
		
		return false;
	}
	
	public boolean open()
	{
		try
		{
			// On false the base class has already shown the "does not exist" error.
			if (! super.open())
				return false;
		
			// Runs later on the UI thread, so open returns true before the viewer actually opens;
			// adapter failures are handled only inside this runnable.
			Display.getDefault().asyncExec(new Runnable(){
				public void run()
				{
					// Open the log viewer through the adapter.
					try 
					{
						ITestLogAdapter adapter = EclipseTestType.getLogAdapter(m_sType);
						String [] args = new String[1];
						args[0] = m_sPath;
						adapter.openLogViewer(args);
					}
					catch (Exception e)
					{
						// Any exception from adapter lookup or opening is turned into a message,
						// formatted with the product name and path, shown, and logged to files
						// only.
						String s = ExceptionMessageMaker.makeMessageLogError(Messages.getString("OpenLogWizard.openproblem"), e); //$NON-NLS-1$

						String sMessage = Message.fmt(s, "ClearQuest Test Manager", m_sPath); //$NON-NLS-1$
						new EclipseUI().displayError(sMessage);
						ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
								0, e, LoggingConstants.LOG_FILES_ONLY, null);
					}
				}
			});
			
			return true;
		}
		catch (CQServiceException e)
		{
			// A service failure from path conversion is only logged to files, with no dialog, and
			// open returns false.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
				0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
		
		return false;
	}

	/*
	 * @see IWizard#addPages()
	 */
	public void addPages()
	{
		// Goes through setPage so that m_page is set before performFinish reads it.
		setPage(new OpenLogWizardPage(m_project));
	}

}
