/*
 * An execute button that follows the selection and enables itself only when every selected element
 * is a CQArtifact that canExecute accepts. Each selection change refills m_artifactList and may
 * set m_helpId, and run hands both to ExecuteAction.doRun, which builds the executables and opens
 * the wizard.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.IExecutionAdapter;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.EclipseTestType;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ExternalFile;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

public class ExecuteButtonAction extends PTContextMenuAction
{
   /**
    * Refilled on every selection change with all the selected CQArtifacts, whether executable or
    * not.
    */
   private List m_artifactList = new Vector();
   /**
    * Help id for the wizard, set by canExecute from the kind of artifact it accepted last, or by
    * setHelpId.
    */
   private String m_helpId = "";
   
   public ExecuteButtonAction()
   {
      super(Messages.getString("ExecuteButtonAction.execute"),
            CQTMImages.EXECUTE_ICON);
      // Stays disabled until the first selection event arrives.
      setEnabled(false);
      setToolTipText(Messages.getString("ExecuteButtonAction.execute"));
   }

   /**
    * An empty selection, or one that is not a StructuredSelection, leaves isExecutable true, which
    * enables the action with an empty list; doRun then returns without opening anything. Every
    * element is checked even after one fails, so the list holds the whole selection.
    */
   public void selectionChanged(SelectionChangedEvent event)
   {
      //Executable only if every selected item is an executable artifact
      boolean isExecutable = true;

      m_artifactList.clear();

      if (event.getSelection() instanceof StructuredSelection)
      {
         StructuredSelection selection = (StructuredSelection) event.getSelection();

         Iterator itr = selection.iterator();

         while (itr.hasNext())
         {
            Object selectedElement = itr.next();
            if (selectedElement instanceof CQArtifact)
            {
               Artifact art = (Artifact) selectedElement;
               m_artifactList.add(art);
               if( !canExecute(art) )
               {
                  isExecutable = false;
               }
            }
            else
            {
               isExecutable = false;
            }
         }
      }
      setEnabled(isExecutable);
   }
   
   /**
    * Errors from doRun appear in an error dialog, as in ExecuteAction.run.
    */
   public void run()
   {
      try
      {
         ExecuteAction.doRun(m_artifactList, m_helpId);
      }
      catch (CQServiceException e)
      {
         ServicesPlugin.getDefault().getEclipseUI().displayError(e.getMessage());
      }
   }
   

   /**
    * Decides by type name, case-insensitively. A suite qualifies if its "configuredtestcases"
    * field is non-empty. A configured test case needs a referenced script file with a non-empty
    * path, a non-empty test type other than "ExternalFile", and an execution adapter for that type
    * that reports itself executable. Any other type, or any failed lookup, gives false.
    */
   private boolean canExecute( Artifact artifact )
   {
      ArtifactType artifactType = artifact.getArtifactType();
      String artifactName = artifactType.getTypeName();

      if ( artifactName.equalsIgnoreCase( "tmtestsuite" ) )
      {
         // if suite is ticked then provided there is at least 1 config test case in the
         // suite then it can be executed
         String ctcListValue = CQBridge.getFieldValue( artifact, "configuredtestcases" );
         if( ctcListValue != null && ctcListValue.length() != 0 )
         {
            m_helpId = "execute_dialog_from_testsuite";
            return true;
         }
      }
      else if ( artifactName.equalsIgnoreCase( "tmconfiguredtestcase" ) )
      {
         String testType = CQBridge.getFieldValue( artifact, "testtype" );
         String scriptName = null;
         try
         {
            Artifact xFileArtifact = CQBridge.getReferencedArtifact(artifact, "script");
            if (xFileArtifact == null)
               return false;
               
            ExternalFile xFile = new ExternalFile(xFileArtifact);
            scriptName = xFile.getFilePath();
         }
         catch( CQBridgeException e )
         {
            return false;
         }
         catch (ProviderException e)
         {
            return false;
         }
         if( scriptName == null || scriptName.length() == 0 )
            return false;
         
         // CTC is executable if it has a scriptname and testType
         if( testType != null && testType.length() != 0 && !testType.equalsIgnoreCase("ExternalFile") )
         {
            try
            {
               IExecutionAdapter adapter = EclipseTestType.getExecutionAdapter(testType);
               // The help id is set before the adapter answers, so it changes even when
               // isExecutable returns false.
               m_helpId = "execute_dialog_from_ctc";
               return adapter.isExecutable();
            }
            catch(Exception e)
            {
               // A failed adapter lookup is written only to the log files, and the button stays
               // disabled.
               ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
               0, e, LoggingConstants.LOG_FILES_ONLY, null);
      		   return false;
            }
         }
      }
      return false;
   }
   
   /**
    * The next selection change that reaches one of canExecute's accepting paths replaces this
    * value.
    */
   public void setHelpId( String helpId )
   {
      m_helpId = helpId;
   }
}
