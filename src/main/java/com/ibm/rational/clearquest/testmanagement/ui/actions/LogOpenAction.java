/*
 * Opens a trace file recorded on a test log, either from the artifact the panel shows (run) or
 * from a ClearQuest hook on a record (runHook). Both paths read the trace file list and test type,
 * ask the user to pick through selectFile when there is not exactly one file, and refuse the
 * ExternalFile test type. They then build an ExternalFile and hand it to openLog, which makes a
 * URI and shows OpenLogWizard synchronously on the display thread. runHook reports every failure
 * as a returned string, while run either shows a dialog or returns silently. m_artifact,
 * panelContainer_, getProject and getProviderLocation come from the superclass.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLogAdapter;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.EclipseTestType;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ExternalFile;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.dialogs.OpenFileListDialog;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.OpenLogWizard;
import com.ibm.rational.clearquest.ui.HookDelegator;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;


public class LogOpenAction extends CQTMOpenAction implements HookDelegator
{

	public LogOpenAction()
	{
	}

	/**
	 * Keeps the panel container in the inherited panelContainer_ field so that superclass helpers
	 * can reach it.
	 */
	public LogOpenAction(IPanelContainer container, String actionName)
	{
		super(actionName);		
		panelContainer_ = container;		
	}

	
	
	public void run() 
	{
		try
		{
			// A null registry name ends the action with no message to the user.
			String assetRegName = getAssetRegistryName();
			if ( assetRegName == null)
				return;
	
			// The project comes from the asset registry artifact that the current artifact refers
			// to, and it is later passed to the wizard.
			CQProject project = new CQProject(CQBridge.getAssetRegistryArtifact(m_artifact));
	
			// retrieve the trace file name and the test type
			
				
				String logField = null;
				String testtypeId = null;
				try	
				{
					Attribute scriptAttribute = m_artifact.getAttribute("tracefiles");
					String logNames = scriptAttribute.getValue().toString();
				
					// The tracefiles attribute is split into file names: exactly one name is used
					// directly; any other count, including zero, goes through the selection
					// dialog, and a cancelled choice ends the action.
					List logList = CQBridge.parseAttributeString(logNames);
					if (logList.size() == 1)
					{
						logField = (String)logList.get(0);
					}
					else
					{
						String[] logNameArray = (String[]) logList.toArray(new String[0]);
						logField = selectFile(logNameArray);
						if (logField == null)
							return;
					}
					
					Attribute testtypeAttribute = m_artifact.getAttribute("testtype");
					testtypeId = testtypeAttribute.getValue().toString();
				}
				catch (ProviderException e)
				{
					// A failure reading either attribute ends the action without a message.
					return;
				}
							
				// Get the iteration artifact
				Artifact iterationArtifact = CQBridge.getReferencedArtifact(m_artifact,
							"iteration");
				
				// The iteration is resolved from the record's iteration reference and is given to
				// OpenLogWizard.
				Iteration iteration = new Iteration(iterationArtifact);
					
			
			String message = "";
			String title = "";
			
			// Logs whose test type is ExternalFile cannot be opened here, so an error dialog is
			// shown instead.
			if (testtypeId.equalsIgnoreCase("ExternalFile"))
			{
				message = Messages.getString("LogOpenAction.cannot.open.file.of.type.external.file");//$NON-NLS-1$
			title = Messages.getString("LogOpenAction.error.opening.log");//$NON-NLS-1$
				MessageDialog.openError(ServicesPlugin.getShell(), title, message);
				return;
			}
			
			try
			{
				// The chosen file name is resolved against the artifact's provider location.
				ExternalFile xFile = new ExternalFile(m_artifact.getProviderLocation(), logField);
				openLog(project, testtypeId, xFile, iteration);
			}
			catch (ProviderException e)
			{
				return;
			}
			catch (CQException e2)
			{
			}
			
		}
		catch (CQServiceException e)
		{
			// A CQServiceException raised anywhere in run ends up in this single bridge-error
			// dialog.
			new EclipseUI().displayBridgeError(e);
			return ;
		}
	}
		
		
	/**
	 * Handles only tmtestlog records; an error text is returned for any failure or rejection, ""
	 * for an early stop, and the resource string LogOpenAction.empty.string after the log opens.
	 */
	public String runHook(CQEntity entity, String action, ActionGuiWidget widget)
	{
		String entityType = null;
		String parentType = null;
		String parentRefName = null;
		String testTypeId = null;
		String logField = null;
			
		CQProject project = null;
		String[] logNames = (String[]) null;
		Iteration iteration = null;
		ProviderLocation providerLocation = null;
		try
		{
			// The provider location is fetched first because both the iteration lookup and the
			// ExternalFile constructor need it.
			providerLocation = getProviderLocation(entity);
		}
		catch(CQBridgeException e1)
		{
			return e1.getMessage();
		}
		
		try
		{
			entityType = entity.GetEntityDefName();
		}
		catch(CQException e)
		{
			String s = ExceptionMessageMaker.makeMessageLogError(e);
			return Message.fmt(Messages.getString("LogOpenAction.falure.in.retrieving.the.record.type"),s);
		}
		
		// retrieve the trace file information
		if (entityType.equalsIgnoreCase("tmtestlog"))
		{
			// These names let getProject reach the project by way of the log's configured test
			// case.
			parentType = "tmconfiguredtestcase";
			parentRefName = "configuredtestcase";
			
			//Read the trace file and testtype from the testlog
			try
			{
				testTypeId = entity.GetFieldStringValue("testtype");
				logNames = entity.GetFieldStringValueAsList("tracefiles");
				// With no trace files or a blank test type the hook quietly returns an empty
				// string, which also keeps logNames from being empty further down.
				if (logNames.length == 0 || testTypeId == null || testTypeId.equals(""))
					return "";
				
				String iterationName = entity.GetFieldStringValue("iteration");

				// The iteration field holds a name, which is looked up among tmiteration artifacts
				// to build the Iteration.
				ArtifactType artifactType = providerLocation.getArtifactType("tmiteration");
				Artifact iterationArtifact = CQBridge.getArtifact(artifactType, iterationName);
				iteration = new Iteration(iterationArtifact);
			}
			catch(Exception e)
			{
				return Message.fmt(Messages.getString("LogOpenAction.falure.in.retrieving.the.testlog.information"), e.getMessage());
			}
				
			try
			{
				project = getProject(entity, parentRefName, parentType);
			}
			catch (CQBridgeException e)
			{
				return e.getMessage();
			}
			
			// Let's check the testtype identifier
			if (testTypeId.equalsIgnoreCase("ExternalFile"))
			{
				return Messages.getString("LogOpenAction.cannot.open.file.of.type.external.file");//$NON-NLS-1$
			}

			try			
			{
				// The test type's log adapter decides whether logs can be opened in this client;
				// any exception from the lookup or the check gives a generic error message.
				ITestLogAdapter logAdapter = EclipseTestType.getLogAdapter(testTypeId);
				if (! logAdapter.isLogOpenable())
				{
					return Message.fmt(Messages.getString("LogOpenAction.log.cannot.be.opened.in.RCP"), testTypeId);
				}
			}
			catch (Exception ex)
			{
				return Messages.getString("LogOpenAction.error.opening.log");//$NON-NLS-1$
			}
			
			// Thanks to the earlier length check, the array here always holds at least one name,
			// so the dialog is shown only for two or more.
			if (logNames.length == 1)
			{
				logField = logNames[0];
			}
			else
			{
				logField = selectFile(logNames);
				if (logField == null)
					return "";
			}
			
			try
			{
				ExternalFile xFile = new ExternalFile(providerLocation, logField);
				openLog(project, testTypeId, xFile, iteration);
			}
			catch (ProviderException e)
			{
				return e.getMessage();
			}
			catch (CQException e)
			{
				return e.getMessage();
			}
		}
		else
		{
			
			return Message.fmt(Messages.getString("LogOpenAction.unknown.entity.type"), entityType); //$NON-NLS-1$
		}

		// Reached only after openLog returns without an exception.
		return Messages.getString("LogOpenAction.empty.string");
	}
	
	/**
	 * Builds a URI from the file path and CC oid, and returns silently if the URI cannot be made;
	 * the parameters are final so that the anonymous Runnable can use them, and syncExec blocks
	 * the caller until the wizard code finishes.
	 */
	private void openLog(final CQProject project, final String testtypeId, ExternalFile logFile, final Iteration iteration)
	throws ProviderException
	{
		URI uri = null;
		try
		{
			uri = new URI(logFile.getFilePath(), logFile.getCCOid(), true);
		}
		catch (CQServiceException e1)
		{
			
			return;
		}
		final URI logURI = uri;
		
		final Shell shell = ServicesPlugin.getShell();
		
        Display.getDefault().syncExec(new Runnable()
        {
            public void run()
            {
				OpenLogWizard wizard = new OpenLogWizard(project, logURI, iteration, testtypeId);
				try {
					// Under CM, canOpenCM true opens the log straight away, and false shows the
					// wizard pages in a WizardDialog; a file not under CM is opened directly.
					if (wizard.isUnderCM()) {
						boolean bOpen = wizard.canOpenCM();
						if (bOpen) {
							wizard.open();
						} else {
							WizardDialog dialog = new WizardDialog(shell, wizard);
							dialog.create();
							dialog.open();
						}
					} else {
						wizard.open();
					}
				} catch (CQServiceException e) {
					// Wizard failures are only written to the log files, so the user sees nothing.
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
				}
            }
        });
		 
		
	}
	
	// Lets the user pick one of several files and returns the chosen name
	private String selectFile(String[] fileNames)
	{
		String fname = null;
		String[] fnames = fileNames;
		
		// The dialog takes a Vector as its input, so the array is copied into one in order.
		Vector fnameVector = new Vector();
		for (int i = 0; i < fnames.length; ++i)
			fnameVector.add(fnames[i]);
		
		final org.eclipse.swt.widgets.Shell shell = ServicesPlugin.getShell();
		
		final OpenFileListDialog ld = new OpenFileListDialog(shell);
		ld.setTitle(Messages.getString("LogOpenAction.choose.file.to.open"));//$NON-NLS-1$
		ld.setInput(fnameVector);

        // The dialog is opened synchronously on the display thread, so getResult below is read
        // only after the user has closed it.
        ServicesPlugin.getShell().getDisplay().syncExec(
             new Runnable() {
                   public void run()
                   {
				ld.create();
				ld.open();
                       }
             });
		
		// Returns the first selected entry, or null when nothing was chosen.
		Object[] objects = ld.getResult();
		if (objects == null || objects.length == 0)
			return null;
		fname = (String)objects[0];
		return fname;
	}

}
