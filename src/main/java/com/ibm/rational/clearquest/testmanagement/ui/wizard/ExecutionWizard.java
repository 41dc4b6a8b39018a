package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.common.EclipseTestType;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.execution.CQTMService;
import com.ibm.rational.clearquest.testmanagement.services.execution.data.ExecutionQueue;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BuildRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Computer;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ICQExecutable;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.clearquest.testmanagement.ui.views.ViewRegistrationViewPart;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.Wizard;

/**
 * This is the wizard that you use to launch tests in ClearQuest Test Manager.
 */
public class ExecutionWizard extends Wizard
{
	/**
	 * The test type this wizard launches; it is never assigned in this class.
	 */
	EclipseTestType				type;
	ExecutionWizardPage			m_page;

	String							m_sIteration;
	String							m_sBuild;
	BuildRecord					m_build;
	ICQExecutable[]					m_exes;
	URI[]						m_uris;
	URI[]						m_deploys;
	/**
	 * Shared by every wizard instance and keyed by machine address, so a service thread started by
	 * one run is reused by later runs while it is still alive.
	 */
	static Hashtable			m_services = new Hashtable(10);
	private String m_sExecHelpId;

	/**
	 * Create an execution wizard
	 * 
	 * @param info the info on the tests 
	 */
	public ExecutionWizard(ICQExecutable[]  info, String sExecHelpId)
	{
		super();
		setDefaultPageImageDescriptor(CQTMImages.EXECUTETESTCASE_BANNER);
		m_exes = info;
		setWindowTitle(Messages
				.getString("ExecutionWizard.Title.Execute.Test")); //$NON-NLS-1$
		if (SourceControlManager.getInstance().isProviderInstalled())
		{
			ViewRegistrationViewPart.show();
		}
		m_sExecHelpId = sExecHelpId;
	}

	/**
	 * Save the page settings
	 */
	public void persistSettings()
	{
		// The same "execution" section is read when the page is built, so settings saved here are
		// restored the next time the wizard opens.
		IDialogSettings settings = getDialogSettings("execution"); //$NON-NLS-1$
		m_page.persist(settings);
	}

	/**
	 * respond to a cancel operation
	 */
	public boolean performCancel()
	{
		// Settings are saved on cancel as well as on finish, so choices made on the page survive
		// either way out.
		persistSettings();
		return true;
	}

	/**
	 * This actually runs the test
	 * 
	 * @return if the test finished correctly
	 */
	public boolean performFinish()
	{
		// Stays null if the page throws before the machine list is read; the wizard then stays
		// open without queuing anything.
		Hashtable computers = null;
		boolean brc = false;
		persistSettings();
		ExecutionQueue executionQueue = null;
		Hashtable execQueues = new Hashtable(10);

		try
		{
			// set up framework per previous pages
			m_sIteration = m_page.getIteration();
			m_sBuild = m_page.getBuild();
			m_page.addBuildToCQ();
			
			m_build = m_page.getBuildRecord();
			
			// fnx gets lists of what we're working with
			computers = m_page.getMachines();
			
			m_page.setOverrideIfNecessary();
			
		} catch (ClearCaseException e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		} catch (CQServiceException e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}

		if (computers == null)
			return false;

		String machine = null;
		String computerName = null;
		Computer computer;
		ICQExecutable exe;

		// One map is passed to every openInWorkspace call across all machines and executables.
		HashMap openMap=new HashMap();
		// adds items to the execution queue
		for (Enumeration list = computers.elements(); list.hasMoreElements();)
		{
			computer = (Computer) list.nextElement();

			machine = computer.getAddress();
			computerName = computer.getName();

			for (int i = 0; i < m_exes.length; i++)
			{
				// Each machine gets its own new copy of every executable, so one queued item is
				// never shared between two machines' queues.
				exe = m_exes[i].newInstance();

				exe.resolveByIteration(m_sIteration);
				if (m_sBuild != null)
					exe.addBuild(m_sBuild);
				if(m_build!=null)
					exe.addBuildRecord(m_build.getID());
				
				brc = exe.openInWorkspace(openMap);

				// An executable that fails to open is skipped quietly and is never queued.
				if (brc)
				{
					// Queues are keyed by address, not by name; two computers sharing an address
					// share one queue, and the first name seen is kept.
					executionQueue = (ExecutionQueue) execQueues.get(machine);
					if (executionQueue == null)
					{
						executionQueue = new ExecutionQueue();
						executionQueue.setComputerName(computerName);
						execQueues.put(machine, executionQueue);
					}
					executionQueue.enqueue(exe);
				}
			}
		}

		CQTMService service;
		computerName = null;
		for (Enumeration machines = execQueues.keys(); machines
				.hasMoreElements();)
		{
			machine = (String) machines.nextElement();

			// set up a command service
			service = (CQTMService) m_services.get(machine);
			executionQueue = (ExecutionQueue) execQueues.get(machine);

			if (executionQueue != null)
			{
				computerName = executionQueue.getComputerName();
			} else
			{
				computerName = "localhost"; //$NON-NLS-1$
			}

			// A dead or missing service is replaced, and the replacement keeps this run's
			// iteration; a live service keeps the iteration it was created with.
			if (service == null || !service.isAlive())
			{
				service = new CQTMService();
				service.setMachine(machine);
				service.setComputerName(computerName);
				service.setIteration(m_sIteration);
				m_services.put(machine, service);
			}

			// give the service the execution queue and make sure it is running
			if (executionQueue != null)
			{
				service.setQueue(executionQueue);

				// After start() the thread may not report alive yet, so the block below waits in
				// 100 ms steps until it does; interrupts are ignored during the wait.
				if (!service.isAlive())
				{
					service.start();
					service.setQueue(executionQueue);
					// make sure that the service thread starts first
					if (!service.isAlive())
					{
						service.start();
						while (!service.isAlive())
							try
							{
								Thread.sleep(100);
							} catch (InterruptedException e)
							{
							}
					}
				}
			} else
			{
				String sMessage = Messages.getString("ExecutionWizard.ClearQuest.was.unable.to"); //$NON-NLS-1$
				new EclipseUI().displayError(sMessage);
			}
		}

		// Always reports success, so the wizard closes even if nothing was queued or started.
		return true;
	}

	/**
	 * Returns the named section of the plugin's dialog settings, creating it
	 * if it does not exist yet.
	 * 
	 * @return the dialog settings to be used
	 */
	private static IDialogSettings getDialogSettings(String sSectionName)
	{
		IDialogSettings settings = UiPlugin.getDefault().getDialogSettings();
		IDialogSettings section = settings.getSection(sSectionName);
		if (section == null)
		{
			section = settings.addNewSection(sSectionName);
		}
		return section;
	}

	/**
	 * All wizards should override this method and add pages
	 * 
	 */
	public void addPages()
	{
		// The page is created here rather than in the constructor, so m_page is null until the
		// framework adds pages; persistSettings depends on that.
		IDialogSettings settings = getDialogSettings("execution"); //$NON-NLS-1$
		m_page = new ExecutionWizardPage(settings, m_sExecHelpId);
		m_page.setData(m_exes);
		addPage(m_page);
	}
}
