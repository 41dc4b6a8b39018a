/*
 * Runs a delimited-text import into a ClearQuest repository as a background job. run reads the
 * import preferences, copies the create-record and list-replace choices onto the parser input, and
 * hands that input to a CQImportController along with the provider location and code page. The
 * controller's outcome becomes a message published through a command-result event, while
 * exceptions are published as exception events. runInUIThread reuses run, and setInput lets
 * callers swap the parser input that a later run uses.
 */
package com.ibm.rational.clearquest.importtool.ui.job;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.importtool.CQDelimitedTextParserInput;
import com.ibm.rational.clearquest.importtool.ui.CQImportController;
import com.ibm.rational.clearquest.importtool.ui.CQImportToolUIPlugin;
import com.ibm.rational.clearquest.importtool.ui.CQImportUIMessages;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.core.util.ArtifactJob;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import java.util.HashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * A Job to import the records (table based). Execution of this Job results in 
 * importing the records to the ClearQuest repository based on table in the 
 * supplied delimited file and the maps provided in the setup of the import tool.
 *
 */
public class CQImportRecordsJob
	  extends ArtifactJob
	implements
	  CQImportRecordsJobInterface {
  
	/**
	 * The delimited file and the maps to import the records 
	 * to the ClearQuest repository
	 */
  private CQDelimitedTextParserInput parserInput_;
  
  /**
   * The CQ ProviderLocation instance.
   */
  private CQProviderLocation providerLocation_;

  /**
   * The code page used for the delimited file
   */
  private String codePage_;

  /**
   * Constructor - the artifact type is not used.
   */
  public CQImportRecordsJob( 
     CQProviderLocation providerLocation,
	 CQDelimitedTextParserInput cqImportParserInput,
	 CQArtifactType artifactType,
	 String codePage)
  {
	// The job name shown to the user comes from the message bundle; the provider location goes
	// both to the superclass and to this class's own field, which run uses for logging and for the
	// controller.
	super(CQImportUIMessages.getString("ImportTool.importOperation"), providerLocation);
    parserInput_  = cqImportParserInput;	  
    providerLocation_ = providerLocation;
    codePage_ = codePage;
  }

  public CQDelimitedTextParserInput getCqParserInput()
  {
    return parserInput_;
  }

  private Status handleMonitorCancelled()
  {
	return new Status( IStatus.CANCEL,
					   ProblemTrackingUIPlugin.getID(),
					   IStatus.CANCEL,
					   CQImportUIMessages.getString("ExecuteImportJob.Execution_Cancelled_By_User"),
					   null ); 
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.rational.dct.core.util.ArtifactJob#run(org.eclipse.core.runtime.IProgressMonitor)
   */
  public IStatus run( IProgressMonitor monitor )
  {
	// Progress is declared as a fixed 50 units of work, and the same monitor is then passed to the
	// controller.
	monitor.beginTask(CQImportUIMessages.getString("ImportTool.importOperation"), 50);
	boolean isSuccess = false;
	HashMap commandInfo = LoggingUtil.composeCommandInfo(providerLocation_, 
    		CQImportUIMessages.getString("ImportTool.importRecords"), null, 0 );
	String message=null;
	IPreferenceStore preference=CQImportToolUIPlugin.getDefault().getPreferenceStore();
	// Logging is on when the preference is set or when the import_logging system property equals
	// true in any letter case, so the property can only switch logging on, never off.
	boolean logenable=preference.getBoolean("log_enable");
	String log=System.getProperty("import_logging");
	if("true".equalsIgnoreCase(log)){
		logenable=true;	
	}
   boolean create =preference.getBoolean("create_new_record"); 
   String update_list=preference.getString("update_list_choice");
   boolean replace=false;
   // replace is set when the literal update_list_replace ends with the stored choice, as it does
   // when the choice is exactly that value.
   if("update_list_replace".endsWith(update_list)){
	   replace=true;
   }
   // These two choices travel on the shared parser input, so they are set before the controller is
   // built from it.
   parserInput_.setCreateNewRecord(create);
   parserInput_.setReplaceReferenceList(replace);
   // No display and no log file are supplied here, unlike the UI job.
   CQImportController controller=new CQImportController(
			parserInput_,
			providerLocation_,
			 codePage_, 
			  logenable,
			  null,
			  null
			  );
	try
	{
	   isSuccess = controller.handleDelimitedTextImport( monitor );
	   // Cancellation is checked first, so a cancelled run reports the cancel message whatever the
	   // controller returned.
	   if (monitor.isCanceled())
	   {
		   message=CQImportUIMessages.getString("ExecuteImportJob.Execution_Cancelled_By_User");
	   }
	   else
	   {
		   if(isSuccess){
			   message=CQImportUIMessages.getString("ImportTool.end");
		   }else{
			   message=CQImportUIMessages.getString("ImportTool.endWithError");
		   }
	   }
	}
	catch (Exception e)
	{
		// On an exception message stays null, yet the command-result event below is still fired
		// with that null message.
		ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo,
				0, e, LoggingConstants.DEFAULT_LOGGING_OPTION, getProviderLocation());
	}
	finally
	{
	  // Closes the progress task on every path, including when the controller throws.
	  monitor.done();
	}
	ActionResult result = CoreFactory.eINSTANCE.createActionResult();
	result.setMessage(message);
	ProviderOutputEventConstructionFactory.fireCommandResultEvent(getName(), commandInfo,
						0, result);
    // The outcome reaches the user only through the events; the returned status is OK on every
    // path, including cancel and failure.
    return Status.OK_STATUS;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.rational.dct.core.util.ArtifactJob#runInUIThread(org.eclipse.core.runtime.IProgressMonitor)
   */
  public IStatus runInUIThread( IProgressMonitor monitor )
  {
	// Delegates to run, so the import runs on whatever thread calls this method.
	return run(monitor);
  }  
  
  /**
   * run reads this field when it starts, so a new input applies to the next run.
   */
  public void setInput( CQDelimitedTextParserInput cqParserInput ){
	  parserInput_ = cqParserInput;
  }
}
