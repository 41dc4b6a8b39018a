/*
 * Builds executable objects from the selected test-management artifacts and opens an execution
 * wizard over them. doRun walks the selection. Each test suite is loaded, each of its configured
 * test cases becomes a services-layer ConfiguredTestCase through buildCTC, and the results are
 * wrapped in a services-layer TestSuite. Standalone configured test cases go through buildCTC
 * directly. doRun must store the asset registry artifact in the static m_projectArtifact before
 * any buildCTC call, because buildCTC reads it to build the project. Configuration values come
 * from a tmconfiguration query in getConfigValues and are cached per suite in SuiteConfigData.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.FilterItem;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ExternalFile;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ICQExecutable;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure.ConfiguredTestCase;
import com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure.TestSuite;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.ExecutionWizard;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;

public class ExecuteAction extends Action
{
   /**
    * Holds the selection to execute, set through setArtifactList; while it is still null, run
    * reaches doRun, which returns without opening anything.
    */
   private List            m_artifacts      = null;
   /**
    * This field is static and shared by every call of doRun and buildCTC; each doRun overwrites it
    * from the first selected artifact, so it holds the asset registry of the latest selection.
    */
   private static Artifact m_projectArtifact;
   /**
    * Passed unchanged to the ExecutionWizard that doRun opens.
    */
   private String          m_sExecHelpId;

   public ExecuteAction(IPanelContainer panelContainer, String actionName,
         String sExecHelpId)
   {
      super(actionName);
      
      m_sExecHelpId = sExecHelpId;
   }

   /**
    * Creates the two repository workspace views on the active page without bringing them to the
    * front (VIEW_CREATE). With no active page it does nothing, and any failure is written only to
    * the log files, never shown to the user.
    */
   protected void showViews()
   {
      IWorkbenchPage page = UiPlugin.getActivePage();

      if (page == null)
      {
         return;
      }

      try
      {
         page.showView(
               "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.viewregistrationviewpart",
               null, IWorkbenchPage.VIEW_CREATE);
         page
               .showView(
                     "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.projectregistrationviewpart",
                     null, IWorkbenchPage.VIEW_CREATE);
      }
      catch (Exception e)
      {
         ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e,
               LoggingConstants.LOG_FILES_ONLY, null);
      }
   }

   @Override
   public void run()
   {
      try
      {
         doRun(m_artifacts, m_sExecHelpId);
      }
      catch (CQServiceException e)
      {
         ServicesPlugin.getDefault().getEclipseUI().displayError(e.getMessage());
      }
   }

   /**
    * This method is static so that other actions, such as ExecuteButtonAction, can pass their own
    * list. It returns without a wizard if the list is null or empty, or if any configured test
    * case fails to build; otherwise the wizard receives suites and test cases in selection order.
    */
   public static void doRun(List artifactList, String sExecHelpId) throws CQServiceException
   {
      final Shell shell = ServicesPlugin.getShell();
      
      Display display = shell.getDisplay();

      // The wait cursor is set before any check, so even the early returns pass through the
      // finally block that resets and disposes it.
      Cursor cursor = new Cursor(display, SWT.CURSOR_WAIT);
      shell.setCursor(cursor);

      try
      {
         if ((artifactList == null) || artifactList.isEmpty())
         {         
            return;
         }

         // The asset registry of the first artifact is used for every artifact in the list, and
         // that first element must be a CQArtifact or the cast fails.
         m_projectArtifact = getAssetRegistryForSelection((CQArtifact) artifactList.get(0));

         Vector executableObjects = new Vector();

         TestSuite testSuite;
         SuiteConfigData scd;
         for (Iterator tsItr = artifactList.iterator(); tsItr.hasNext();)
         {
            Artifact artifact = (Artifact) tsItr.next();
            // Type names are compared case-insensitively, and artifacts of any other type are
            // skipped without a message.
            String stype = artifact.getArtifactType().getTypeName();
            if (stype.equalsIgnoreCase("tmtestsuite"))
            {
               testSuite = new TestSuite();
               testSuite.load(artifact);
               // A fresh SuiteConfigData per suite makes every test case in that suite share the
               // configuration name, values and project resolved for its first test case; a suite
               // of three test cases runs the tmconfiguration query once, not three times.
               scd = new SuiteConfigData();
               Vector ctcVector = new Vector();
               for (Iterator ctcItr = testSuite.iterator(); ctcItr.hasNext();)
               {
                  ConfiguredTestCase ctc = (ConfiguredTestCase) ctcItr.next();
                  com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase configuredTestCase = 
                     buildCTC(ctc.getArtifact(), scd);
                  // abort the whole execution if any test case cannot be built
                  if (configuredTestCase == null)
                     return;
                  ctcVector.add(configuredTestCase);
               }   
               // A suite with no configured test cases adds nothing, so a selection made only of
               // empty suites ends in the no-executables message.
               if(ctcVector.size() != 0)
               {
                  try
                  {
                     String sId = artifact.getAttribute("id").getValue().toString();
                     String sHeadline = artifact.getAttribute("headline").getValue().toString();    
                     ProviderLocation providerLocation = artifact.getProviderLocation();
                     String sAuthentication = providerLocation.getName();
                     // The suite's own configuration string is the "variables" attribute of its
                     // referenced configuration record, or empty when it references none; it is
                     // separate from the per-test-case values held in SuiteConfigData.
                     Artifact configArtifact = CQBridge.getReferencedArtifact(artifact, "configuration");
                     String configValueString = "";
                     if (configArtifact != null)
                     {
                        Attribute configAttribute = configArtifact.getAttribute("variables"); 
                        configValueString = configAttribute.getValue().toString();                 
                     }
                     com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase []ctcs = 
                        (com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase []) ctcVector.toArray(new com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase[0]);                 
                     com.ibm.rational.clearquest.testmanagement.services.repository.core.TestSuite icqTestSuite  = 
                        new com.ibm.rational.clearquest.testmanagement.services.repository.core.TestSuite( sId, sHeadline, sAuthentication, configValueString, ctcs );                                      
                     executableObjects.add(icqTestSuite);                                            
                  }
                  catch( ProviderException e )
                  {
                  }
               }            
            }
            else if (stype.equalsIgnoreCase("tmconfiguredtestcase"))
            {
               com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase ctc =
                  buildCTC(artifact, null);
               // As with suites, one test case that cannot be built stops the whole run; buildCTC
               // has already logged the reason.
               if (ctc == null)
                  return;
               executableObjects.add(ctc);
            }
         }

         // Reached when the list held only unsupported types or empty suites.
         if (executableObjects.size() == 0)
         {
            MessageBox box = new MessageBox(ServicesPlugin.getShell(), SWT.OK);
            box.setMessage(Messages.getString("ExecuteAction.no.executable.ctcs"));
            box.setText(Messages.getString("ExecuteAction.execution.error.title"));
            box.open();
         }
         else
         {
            ICQExecutable list[] = (ICQExecutable[]) executableObjects
                  .toArray(new ICQExecutable[0]);
            
            ExecutionWizard wizard = new ExecutionWizard(list, sExecHelpId);
            WizardDialog dialog = new WizardDialog(shell, wizard);
            dialog.create();
            dialog.open();
         }
      }
      finally
      {
         // Resets the shell to its default cursor and frees the Cursor, since SWT requires
         // disposal of every resource created with new.
         shell.setCursor(null);
         cursor.dispose();
      }

   }

   /**
    * Delegates to CQBridge; a CQBridgeException thrown here propagates out of doRun.
    */
   protected static Artifact getAssetRegistryForSelection(CQArtifact artifact)
         throws CQBridgeException
   {
      return CQBridge.getAssetRegistryArtifact(artifact);
   }

   /**
    * Must be called before run; the given list reference is stored as is.
    */
   public void setArtifactList(List artifacts)
   {
      m_artifacts = artifacts;
   }

   //Get the config variables by creating and executing a query against Configuration table
   protected static String getConfigValues(ProviderLocation providerLocation, String configName)
	         throws CQServiceException
	   {
      ArrayList fields = new ArrayList();
      ArrayList filters = new ArrayList();
      
      // Returns the "variables" attribute of every tmconfiguration record whose name equals
      // configName, each followed by a newline, in query order. For example, records holding "A=1"
      // and "B=2" give "A=1\nB=2\n", and no match gives an empty string.
      String sValue = "";
      
      // create field and filter lists (filtered on the configuration name)
      fields.add("name");
      fields.add("variables");
  
      FilterItem filterItem = new FilterItem("name", configName, "=");
      filters.add(filterItem);

      List configRecordList = new ArrayList();
      // The empty list created just above is replaced by the query result.
      configRecordList = CQBridge.query( providerLocation,"tmconfiguration", fields, filters);
     
      Iterator it = configRecordList.iterator();

      while( it.hasNext() )
      {
         CQArtifact configRecord = (CQArtifact) it.next();
        
        try
        {
            // A record whose attribute cannot be read is left out, and the remaining records are
            // still added.
            sValue = sValue.concat(configRecord.getAttribute("variables").getValue().toString());
            sValue = sValue + "\n";
        }
        
        catch (ProviderException e)
        {
           //currently a string so should not get here...
        }
        
      }
      return sValue;
   }
   
   /**
    * Turns one tmconfiguredtestcase artifact into a services-layer test case. It returns null on
    * any CQServiceException or ProviderException after logging it to the log files, and doRun
    * treats that null as a reason to stop. It reads m_projectArtifact, so doRun must set that
    * field first.
    */
   private static com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase buildCTC(Artifact artifact, SuiteConfigData scd)
   {
      // A null scd means a standalone test case, so a fresh one is made and nothing is shared with
      // other test cases.
      if (scd == null)
         scd = new SuiteConfigData();
         
      try
      {
         String id = artifact.getAttribute("id").getValue().toString();
         String headline = artifact.getAttribute("headline").getValue().toString();
         String testType = artifact.getAttribute("testtype").getValue().toString();
         String testScript = artifact.getAttribute("script").getValue().toString();
         // The script used is the file path of the referenced external-file record. scriptURI
         // stays null when there is no such record, when its path is empty, or when building the
         // URI throws.
         Artifact xFileArtifact = CQBridge.getReferencedArtifact(artifact, "script");
         URI scriptURI = null;

         ExternalFile xFile;
         if (xFileArtifact != null)
         {
            xFile = new ExternalFile(xFileArtifact);
            testScript = xFile.getFilePath();
            if (testScript != null && !testScript.equals(""))
            {
               try
               {
                  scriptURI = new URI(testScript, xFile.getCCOid(), true);
               }
               catch (Exception uoe)
               {
               }
            }
         }

         String options = artifact.getAttribute("scriptoptions").getValue()
               .toString();
         // Only the first test case of a suite fills these fields; later ones reuse its
         // configuration even if their own "configuration" attribute names another one.
         if (scd.configName == null || scd.configValues == null)
         {
            String name = artifact.getAttribute("configuration").getValue()
            .toString();
            scd.configName = name;
            scd.configValues = getConfigValues( artifact.getProviderLocation(), name );
         }
         ProviderLocation providerLocation = artifact.getProviderLocation();
         // The login passed on is the name of this test case's provider location.
         String login = providerLocation.getName();

         // The project is built once per SuiteConfigData from the static m_projectArtifact,
         // together with that artifact's "name" attribute.
         if (scd.project == null)
         {
            scd.arName = m_projectArtifact.getAttribute("name").getValue().toString();
            scd.project = new CQProject(m_projectArtifact);
         }

         return new com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase(id, headline, testType, login, scriptURI, null, scd.configName, scd.configValues, options, scd.project, scd.arName, artifact);
      }
      catch (CQServiceException e1)
      {
         ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0,
               e1, LoggingConstants.LOG_FILES_ONLY, null);
      }
      catch (ProviderException e2)
      {
         ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0,
               e2, LoggingConstants.LOG_FILES_ONLY, null);
      }

      return null;
   }
   
   /**
    * A per-suite cache that buildCTC fills lazily; every field starts null, and buildCTC takes
    * null to mean "not yet resolved".
    */
   private static class SuiteConfigData
   {
      public CQProject project;
      public String configName;
      public String configValues;
      public String arName;
      public void SuiteConfigData()
      {
         project = null;
         configName = null;
         configValues = null;
         arName = null;
      }
   }
}
