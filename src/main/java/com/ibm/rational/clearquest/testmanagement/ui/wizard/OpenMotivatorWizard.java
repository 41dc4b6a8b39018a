/*
 * Opens a test motivator file. It uses the script file type and sets no test type. After the base
 * class resolves the path and checks that it exists, it launches the file with the program the
 * desktop associates with it, through SWT's Program.launch, and not through a test adapter.
 * performFinish reports its own error when the base finish fails.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;

/**
 * Wizard for opening test motivator files
 */
public class OpenMotivatorWizard extends OpenBaseWizard
{

	public OpenMotivatorWizard(CQProject project, URI uri)
	{
		super(project, uri, IConsoleAdapter.FILE_TYPE_SCRIPT);
		setDefaultPageImageDescriptor(CQTMImages.EXECUTETESTCASE_BANNER);
		m_nType = IConsoleAdapter.FILE_TYPE_SCRIPT;
		setWindowTitle(Messages.getString("OpenMotivatorWizard.0"));
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish()
	{
		if (super.performFinish())
		{
			// Reads the view from the page again after the base finish has already stored it.
			m_sView = m_page.getView();
			open();
			return true;
		}
		else
		{
			//	Tell the user why it won't open
			String sMessage = Message.fmt(Messages.getString("OpenMotivatorWizard.open.no.exist"), "ClearQuest Test Manager", m_sPath); //$NON-NLS-1$
			new EclipseUI().displayError(sMessage);
		}
		return false;
	}
	
	public boolean open()
	{
		try
		{
			if (super.open())
			{
				Display.getDefault().asyncExec(new Runnable(){
					public void run()
					{
						boolean bLaunched = false;
						
						try 
						{
							// Program.launch returns false when it cannot launch the file. The
							// finally block shows the error in that case, and also when launch
							// throws.
							bLaunched = Program.launch(m_sPath);
						}
						finally
						{
							if (!bLaunched)
							{
								String sMessage = Message.fmt(Messages.getString("OpenMotivatorWizard.open.fail"), "ClearQuest Test Manager", m_sPath); //$NON-NLS-1$
								new EclipseUI().displayError(sMessage);
							}
						}
					}
				});
			}
		}
		catch (CQServiceException e)
		{
			// A service failure from path conversion is only logged to files.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
				0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
		// Returns true in every case, whether or not the base check passed.
		return true;
	}
	


	/*
	 * @see IWizard#addPages()
	 */
	public void addPages()
	{
		setPage(new OpenMotivatorWizardPage(m_project));
	}

}
