package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ExternalFile;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.dialogs.OpenFileListDialog;
import com.ibm.rational.clearquest.ui.HookDelegator;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Action to open files on the client machine ClearQuest operates on that machine as well, if the
 * file is not on the client machine ClearQuest will not be able to find it.
 */
public class FileOpenAction extends CQTMOpenAction implements HookDelegator
{
   String selectedFile = null;

   /**
    * Leaves panelContainer_ unset.
    */
   public FileOpenAction()
   { // Empty constructor required for hook delegator
   }

   public FileOpenAction(IPanelContainer panelContainer, String actionName)
   {
      super(actionName);
      panelContainer_ = panelContainer;
   }

   @Override
   public void run()
   {

      try
      {
         // Nothing is shown when the name is null; any message is left to whoever looked up the
         // name.
         String assetRegName = getAssetRegistryName();

         //  If the asset registry cannot be found, don't put up a message.
         //  Presumably the code that grabbed that name put out an error message as well.
         if (assetRegName == null)
         {
            return;
         }

         CQProject project = new CQProject(CQBridge.getAssetRegistryArtifact(m_artifact));

         String fileField = null;
         try
         {
            if (m_fileFieldName == null || m_fileFieldName.length() == 0)
            {
               String title = Messages.getString("FileOpenAction.Unable.to.open"); //$NON-NLS-1$
               String error = Messages.getString("FileOpenAction.Unable.to.find.file.field"); //$NON-NLS-1$;
               MessageDialog.openError(ServicesPlugin.getShell(), title, error);
               return;
            }
            Attribute fileAttribute = m_artifact.getAttribute(m_fileFieldName);
            String fileNames = fileAttribute.getValue().toString();

            List fileList = CQBridge.parseAttributeString(fileNames);

            // A single file is opened directly; zero or several go to the selection dialog, which
            // returns "" on cancel.
            if (fileList.size() == 1)
            {
               fileField = (String) fileList.get(0);
            }
            else
            {
               String fileNameArray[] = (String[]) fileList.toArray(new String[0]);

               fileField = selectFile(fileNameArray);
            }
         }

         catch (ProviderException e)
         {
            String title = Messages.getString("FileOpenAction.Unable.to.open"); //$NON-NLS-1$
            MessageDialog.openError(ServicesPlugin.getShell(), title, title);
            return;
         }

         if (fileField == null || fileField.length() == 0)
         {
            return;
         }

         try
         {
            ExternalFile xFile = new ExternalFile(m_artifact.getProviderLocation(),
                  fileField);
            openFile(xFile.getFilePath(), xFile.getCCOid(), project);
         }
         catch (ProviderException e)
         {
            return;
         }
         catch (CQException e)
         {
            return;
         }

      }
      catch (CQServiceException e)
      {
         new EclipseUI().displayBridgeError(e);
         return;
      }

   }

   /**
    * Runs the FileOpen hook on the specified CQ entity
    * 
    * @param entity
    *           The CQ entity with which this hook is running
    * @param hookName
    *           The name of the hook
    * @param widget
    *           The widget object which uniquely identifies the screen item on which the hook
    *           has been specified.
    * @return String
    *           The success or failure message.
    *           Return "" if there is a GUI, else return success or failure message
    */
   public String runHook(CQEntity entity, String hookName, ActionGuiWidget widget)
   {

      String entityType = null;
      String parentType = null;
      String parentRefName = null;
      CQProject project = null;
      String fileNames[] = (String[]) null;

      try
      { // Determine the record type of the entity
         entityType = entity.GetEntityDefName();
      }
      catch (CQException e)
      {
         String s = ExceptionMessageMaker.makeMessageLogError(e);
         return Message.fmt(Messages
               .getString("FileOpenAction.failure.in.retrieving.the.record.type"), s); //$NON-NLS-1$
      }

      if (entityType.equalsIgnoreCase("tmtestcase"))
      { //$NON-NLS-1$
         parentType = "tmtestplan"; //$NON-NLS-1$
         parentRefName = "parentplan"; //$NON-NLS-1$
         try
         {
            if (hookName.equalsIgnoreCase("FileOpen"))
            {
               fileNames = entity.GetFieldStringValueAsList("externalmotivators"); //$NON-NLS-1$
            }
            else
            {
               fileNames = entity.GetFieldStringValueAsList("legacydesign"); //$NON-NLS-1$
            }
         }
         catch (Exception e2)
         {
            return Message
                  .fmt(
                        Messages
                              .getString("FileOpenAction.failure.in.retrieving.the.test.script.information"), e2.getMessage()); //$NON-NLS-1$
         }
      }
      else if (entityType.equalsIgnoreCase("tmtestplan"))
      { //$NON-NLS-1$
         parentType = "tmassetregistry"; //$NON-NLS-1$
         parentRefName = "assetregistry"; //$NON-NLS-1$
         try
         {
            fileNames = entity.GetFieldStringValueAsList("planfile"); //$NON-NLS-1$
         }
         catch (Exception e3)
         {
            return Message
                  .fmt(
                        Messages.getString("FileOpenAction.failure.in.retrieving.the.test.script.information"), e3.getMessage()); //$NON-NLS-1$
         }
      }
      else if (entityType.equalsIgnoreCase("tmconfiguredtestcase"))
      { //$NON-NLS-1$
         if (hookName.equalsIgnoreCase("DesignOpen"))
         {
            parentType = "tmtestcase"; //$NON-NLS-1$
            parentRefName = "testcase"; //$NON-NLS-1$
            try
            {
               fileNames = entity.GetFieldStringValueAsList("legacydesign"); //$NON-NLS-1$
            }
            catch (Exception e5)
            {
               return Message
                     .fmt(
                           Messages.getString("FileOpenAction.failure.in.retrieving.the.test.script.information"), e5.getMessage()); //$NON-NLS-1$
            }
         }
         else
         {
            parentType = "tmtestplan"; //$NON-NLS-1$
            // Dotted path reaches the plan through the configured test case's test case reference.
            parentRefName = "testcase.parentplan"; //$NON-NLS-1$
            try
            {
               fileNames = entity.GetFieldStringValueAsList("externalmotivators"); //$NON-NLS-1$
            }
            catch (Exception e6)
            {
               return Message
                     .fmt(
                           Messages.getString("FileOpenAction.failure.in.retrieving.the.test.script.information"), e6.getMessage()); //$NON-NLS-1$
            }
         }
      }
      else
      {
         return Message.fmt(Messages.getString("FileOpenAction.unknown.entity.type"),
               entityType);
      }

      try
      {
         // The project is resolved before the file list is checked, so a lookup failure is
         // reported even when there is nothing to open.
         project = getProject(entity, parentRefName, parentType);
      }
      catch (CQBridgeException e)
      {
         return e.getMessage();
      }

      if (fileNames.length == 0)
      {
         return ""; //$NON-NLS-1$
      }

      String xFileKey = (String) null;
      if (fileNames.length == 1)
      { // Only one file, use it directly
         xFileKey = fileNames[0];
      }
      else
      { // More than one file: open a selection dialog where
         // the user can select the file.
         xFileKey = selectFile(fileNames);
      }

      // An empty key means the user cancelled or chose nothing; "" means nothing to report.
      if (xFileKey.length() == 0)
      {
         return ""; //$NON-NLS-1$
      }

      ProviderLocation providerLocation = null;
      try
      { // Resolve the database location of the entity
         providerLocation = CQBridge.getProviderLocationFromEntity(entity);
      }
      catch (CQBridgeException e)
      {
         return Messages.getString("FileOpenAction.error.retrieving.database.information"); //$NON-NLS-1$
      }
      catch (CQException e)
      {
         return Messages.getString("FileOpenAction.error.retrieving.database.information"); //$NON-NLS-1$
      }

      ExternalFile xFile = null;
      try
      {
         xFile = new ExternalFile(providerLocation, xFileKey);
      }
      catch (CQException e1)
      {
         return Messages.getString("FileOpenAction.error.retrieving.the.file.path"); //$NON-NLS-1$
      }

      try
      {
         openFile(xFile.getFilePath(), xFile.getCCOid(), project);
      }
      catch (ProviderException e3)
      {
         return Messages.getString("FileOpenAction.error.retrieving.the.file.path"); //$NON-NLS-1$
      }
      return Messages.getString("FileOpenAction.empty.string");
   }

   /**
    * Open the file selection dialog.
    * @param fileNames Array of file names, which will be filled into the list field.
    * @return String The user's select choice. Return "" if the user cancel the dialog.
    */
   private String selectFile(final String fileNames[])
   {
      // syncExec blocks until the dialog closes, so selectedFile is set before it is returned; it
      // is a field because the anonymous Runnable cannot assign a local.
      ServicesPlugin.getShell().getDisplay().syncExec(new Runnable() {
         public void run()
         {
            Vector fnameVector = new Vector();

            for (int index = 0; index < fileNames.length; index++)
            {
               fnameVector.add(fileNames[index]);
            }

            Shell shell = ServicesPlugin.getShell();
            OpenFileListDialog ld = new OpenFileListDialog(shell);
            ld.setTitle(Messages.getString("FileOpenAction.choose.file.to.open")); //$NON-NLS-1$
            ld.setInput(fnameVector);
            ld.open();

            if (ld.getReturnCode() == Window.CANCEL)
            {
               selectedFile = ""; //$NON-NLS-1$
            }
            else
            {
               Object[] objects = ld.getResult();
               // An OK with no selection is treated the same as cancel.
               if (objects.length == 0)
               {
                  selectedFile = ""; //$NON-NLS-1$
               }
               else
               {
                  selectedFile = (String) objects[0];
               }
            }
         }
      });

      return selectedFile;
   }

}
