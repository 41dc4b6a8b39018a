/*
 * Opens a test script. It uses the script file type and a caller-supplied test type that selects a
 * console adapter. After the base finish succeeds, open lets the base class resolve the URI to a
 * path and check that it exists. It then asks the type's adapter, later on the UI thread, to open
 * the script at that path. performFinish returns open's result.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.services.common.EclipseTestType;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import org.eclipse.swt.widgets.Display;

/**
 * Wizard for opening script  files
 */
public class OpenScriptWizard extends OpenBaseWizard
{
	public OpenScriptWizard(CQProject project, URI uri, String sType)
	{
		super(project, uri, IConsoleAdapter.FILE_TYPE_SCRIPT);
		m_sType = sType;
		m_nType = IConsoleAdapter.FILE_TYPE_SCRIPT;

		setDefaultPageImageDescriptor(CQTMImages.EXECUTETESTCASE_BANNER);
		setWindowTitle(Messages.getString("OpenScriptWizard.Title.Open.Test.Script"));
	}
	
	/* (non-Javadoc)
		 * @see org.eclipse.jface.wizard.Wizard#performFinish()
		 */
		public boolean performFinish()
		{
			if (super.performFinish())
			{
				// Unlike the log wizard, this passes open's result back, so a missing file keeps
				// the wizard from finishing.
				return open();
			}
			
			return false;
		}
		
		public boolean open()
		{
			try
			{
				if (! super.open())
					return false;
			
				// Deferred to the UI thread, so true is returned before the adapter runs; any
				// failure is reported from inside the runnable.
				Display.getDefault().asyncExec(new Runnable(){
					public void run()
					{
						// Open the script through the adapter.
						try 
						{
							IConsoleAdapter adapter = EclipseTestType.getConsoleAdapter(m_sType);
							adapter.openScript(m_sPath);
						}
						catch (Exception e)
						{
							// Any exception from adapter lookup or openScript is formatted with
							// the product name and path, shown, and logged to files only.
							String s = ExceptionMessageMaker.makeMessageLogError(Messages.getString("OpenScriptWizard.Open.Fail"), e); //$NON-NLS-1$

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
				// A service failure from path conversion is only logged to files, and open returns
				// false.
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
		// Goes through setPage so that m_page is set for the base performFinish.
		setPage(new OpenScriptWizardPage(m_project));
	}

}
