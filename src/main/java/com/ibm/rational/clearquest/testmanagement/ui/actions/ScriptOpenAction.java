/*
 * Opens the script attached to a test case, configured test case or test log, either from the
 * panel's artifact (run) or from a ClearQuest hook on a record (runHook). Both paths map the
 * record type to its script field and test-type field and build an ExternalFile for the script.
 * When the test type is ExternalFile they open the file directly through the inherited openFile;
 * otherwise openScript makes a URI and shows OpenScriptWizard synchronously on the display thread.
 * runHook returns failures as message strings, while run shows bridge errors in a dialog and
 * otherwise returns silently.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.EclipseTestType;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ExternalFile;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.OpenScriptWizard;
import com.ibm.rational.clearquest.ui.HookDelegator;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ScriptOpenAction extends CQTMOpenAction implements HookDelegator
{
	String m_actionName = null;
	
	public ScriptOpenAction()
	{
	}

	/**
	 * Stores the action name and hands the container to the inherited panelContainer_ field.
	 */
	public ScriptOpenAction(IPanelContainer container, String actionName)
	{
		super(actionName);
		m_actionName = actionName;		
		panelContainer_ = container;		
	}

	
	public void run()
	{
		try
		{
			String assetRegName = getAssetRegistryName();
			if ( assetRegName == null)
				return;
	
			// The project is taken from the artifact's asset registry and is used by both openFile
			// and the wizard.
			CQProject project = new CQProject(CQBridge.getAssetRegistryArtifact(m_artifact));
	
			// retrieve the script name and the entity type
			
			String type = m_artifact.getArtifactType().getTypeName();
	
			ExternalFile xFile = null;
			String testtypeId = null;
			String scriptField = null;
			String typeField = null;
					
			try
			{
			
				// Need to handle the test cases, configured test cases and the test logs
				
				// get the fieldnames for the script and the testtype
				if (type.equalsIgnoreCase("tmtestcase"))
				{
					// Test cases keep the script in defaultscript and defaultscripttype;
					// configured test cases and test logs both use script and testtype; any other
					// record type ends the action.
					scriptField = "defaultscript";
					typeField = "defaultscripttype";
				}
				else if (type.equalsIgnoreCase("tmconfiguredtestcase"))
				{
					scriptField = "script";
					typeField = "testtype";
				}
				else if (type.equalsIgnoreCase("tmtestlog"))
				{
					scriptField = "script";
					typeField = "testtype";
				}
				else
				{
					return;
				}
		
				// create an xFile from the referenced script artifact
				Artifact xFileArtifact = CQBridge.getReferencedArtifact(m_artifact, scriptField);
				// Here the file comes from the referenced script artifact, whereas runHook builds
				// it from the provider location and the field's string value.
				xFile = new ExternalFile(xFileArtifact);
				
				// Get the testtype identifier from the attribute
				Attribute testtypeAttribute = m_artifact.getAttribute(typeField);
				testtypeId = testtypeAttribute.getValue().toString();
	
				// If the testtype is external - open the file directly - we are sort of done
				if (testtypeId.equalsIgnoreCase("ExternalFile"))
				{
					// External files skip the wizard and the adapter check altogether.
					openFile(xFile.getFilePath(), xFile.getCCOid(), project);
					return;
				}
				
				// if not externalfile we have a little work to do
				openScript(project, xFile, testtypeId);
					
			}
			catch (ProviderException e)
			{
				// Provider errors while reading fields or the referenced artifact end the action
				// silently.
				return;
			}
		}
		catch (CQServiceException e)
		{
			new EclipseUI().displayBridgeError(e);
			return ;
		}
	}
	
	/**
	 * The record type picks both the script fields and the parent used to find the project:
	 * tmtestcase reaches tmtestplan through parentplan, tmconfiguredtestcase reaches tmtestcase
	 * through testcase, and tmtestlog reaches tmconfiguredtestcase through configuredtestcase.
	 */
	public String runHook(CQEntity entity, String hookName, ActionGuiWidget widget)
	{
		String entityType = null;
		String parentType = null;
		String parentRefName = null;
		String testTypeId = null;
		String scriptField = null;
		CQProject project = null;
		
		try
		{
			entityType = entity.GetEntityDefName();
		}
		catch(CQException e)
		{
			String s = ExceptionMessageMaker.makeMessageLogError(e);
			return Message.fmt(Messages.getString("ScriptOpenAction.failure.in.retrieving.the.record.type"), s);
		}
			
	
		if (entityType.equalsIgnoreCase("tmtestcase"))
		{
			parentType = "tmtestplan";
			parentRefName = "parentplan";
			try
			{
				testTypeId = entity.GetFieldStringValue("defaultscripttype");
				scriptField = entity.GetFieldStringValue("defaultscript");
			}
			catch(Exception e)
			{
				return Message.fmt(Messages.getString("ScriptOpenAction.failure.in.retrieving.the.test.script.information"), e.getMessage());
			}
		}
		else if (entityType.equalsIgnoreCase("tmconfiguredtestcase"))
		{
			parentType = "tmtestcase";
			parentRefName = "testcase";
			try
			{
				testTypeId = entity.GetFieldStringValue("testtype");
				scriptField = entity.GetFieldStringValue("script");
			}
			catch(Exception e)
			{
				return Message.fmt(Messages.getString("ScriptOpenAction.failure.in.retrieving.the.test.script.information"), e.getMessage());
			}
		}
		else if (entityType.equalsIgnoreCase("tmtestlog"))
		{
			parentType = "tmconfiguredtestcase";
			parentRefName = "configuredtestcase";
			try
			{
				testTypeId = entity.GetFieldStringValue("testtype");
				scriptField = entity.GetFieldStringValue("script");
			}
			catch(Exception e)
			{
				return Message.fmt(Messages.getString("ScriptOpenAction.failure.in.retrieving.the.test.script.information"), e.getMessage());
			}
		}
		else
		{
			return Message.fmt(Messages.getString("ScriptOpenAction.unknown.entity.type"), entityType);
		}		
		
		try
		{
			// The project is resolved before the blank-field check, so a broken parent reference
			// is reported even when the record has no script.
			project = getProject(entity, parentRefName, parentType);
		}
		catch (CQBridgeException e)
		{
			return e.getMessage();
		}
		
		// A null or empty script name or test type ends the hook quietly with an empty string.
		if ( scriptField == null || testTypeId == null || scriptField.equals("") || testTypeId.equals("") )
			return "";
	
		ProviderLocation providerLocation = null;
		ExternalFile xFile = null;
		
		try
		{
			// Both failure kinds give the same database-information message.
			providerLocation = CQBridge.getProviderLocationFromEntity(entity);
			xFile = null;
		}
		catch(CQBridgeException e)
		{
			return Messages.getString("ScriptOpenAction.error.retrieving.database.information");//$NON-NLS-1$
		}
		catch (CQException e)
		{
			return Messages.getString("ScriptOpenAction.error.retrieving.database.information");//$NON-NLS-1$
		}
		
		try
		{
			// The script field's value is resolved against the entity's provider location.
			xFile = new ExternalFile(providerLocation, scriptField);
		}
		catch (CQException e)
		{
			return Messages.getString("ScriptOpenAction.error.retrieving.the.file.path");//$NON-NLS-1$
		}
			
		// Check the testtype identifier
		if (testTypeId.equalsIgnoreCase("ExternalFile"))
		{
			try
			{
				// ExternalFile scripts return "" once openFile succeeds, without consulting any
				// console adapter.
				openFile(xFile.getFilePath(), xFile.getCCOid(), project);
				return "";
			}
			catch (ProviderException e)
			{
				return e.getMessage();
			}
		}
		
		IConsoleAdapter consoleAdapter = null;
		try
		{
			// The console adapter decides whether the script can be opened in this client; any
			// exception from the lookup or the check returns an empty string with no message.
			consoleAdapter = EclipseTestType.getConsoleAdapter(testTypeId);
			if (! consoleAdapter.isScriptOpenable())
			{
				return Message.fmt(Messages.getString("ScriptOpenAction.script.cannot.be.opened.in.RCP"), testTypeId); //$NON-NLS-1$
			}
		}
		catch (Exception ex)
		{
			return "";
		}
		

		try
		{
			openScript(project, xFile, testTypeId);
		}
		catch (ProviderException e)
		{
			return e.getMessage();
		}

		// Reached only after openScript returns without a ProviderException.
		return Messages.getString("ScriptOpenAction.empty.string");		//$NON-NLS-1$
		
	}

	/**
	 * Builds the script URI and shows OpenScriptWizard inside syncExec, so the caller waits for
	 * it; if the URI cannot be created the method returns without opening anything.
	 */
	private void openScript(final CQProject project, final ExternalFile script, final String testtypeId)
	throws ProviderException
	{
		URI scriptURI;
		
		try
		{			
			scriptURI = new URI(script.getFilePath(), script.getCCOid(), true);
		}
		catch (CQServiceException e1)
		{
			return;
		}

		final Shell shell = ServicesPlugin.getShell();
		Display.getDefault().syncExec(new Runnable()
		{
			public void run()
			{
				try
				{
					OpenScriptWizard wizard = new OpenScriptWizard(project, scriptURI, testtypeId);
					// Under CM, canOpenCM true opens the script at once, and false shows the
					// wizard in a WizardDialog; an uncontrolled file is opened directly.
					if (wizard.isUnderCM())
					{
						boolean bOpen = wizard.canOpenCM();
						if (bOpen)
						{
							wizard.open();
						}
						else
						{
							WizardDialog dialog = new WizardDialog(shell, wizard);
							dialog.create();
							dialog.open();
						}
					}
					else
					{
						// flat file/un controlled
						wizard.open();
					}
				}
				catch(Exception e)
				{
					// Any exception from the wizard is only written to the log files and never
					// reaches the user.
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
				}
			}
		});
	
	}	

}
