/*
 * Runs a delimited-text import inside a modal progress dialog on the UI thread and reports success
 * and failure totals. It first counts the entries in each file the input marks for import to size
 * the progress bar. It then reads the import preferences onto the parser input, builds a
 * timestamped log file path in the user's home directory, and drives a CQImportController with the
 * display and that file. The counts and log path are published as a command-result message and
 * exceptions as exception events, while status_ carries the result out of the runnable.
 */
package com.ibm.rational.clearquest.importtool.ui.job;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.importtool.CQDelimitedTextParserInput;
import com.ibm.rational.clearquest.importtool.CQImportFileInfo;
import com.ibm.rational.clearquest.importtool.RecordCounter;
import com.ibm.rational.clearquest.importtool.ui.CQImportController;
import com.ibm.rational.clearquest.importtool.ui.CQImportToolUIPlugin;
import com.ibm.rational.clearquest.importtool.ui.CQImportUIMessages;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.util.ArtifactUIJob;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.HashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;

/**
 * A Job to import the records (table based). Execution of this Job results in
 * importing the records to the ClearQuest repository based on table in the
 * supplied delimited file and the maps provided in the setup of the import
 * tool.
 * 
 */
public class CQImportRecordsUIJob extends ArtifactUIJob {
	/**
	 * The status of the job.
	 */
	private IStatus status_ = null;

	/**
	 * The delimited file and the maps to import the records to the ClearQuest
	 * repository
	 */
	private CQDelimitedTextParserInput parserInput_;

	/**
	 * The code page used for the delimited file
	 */
	private String codePage_;

	/**
	 * The Display
	 */
	private Display display_;
	
	/**
	 * The log file written during the import
	 */
	private File file_ = null;


	/**
	 * Constructor - the artifact type is not used.
	 */
	public CQImportRecordsUIJob(CQProviderLocation providerLocation,
			CQDelimitedTextParserInput cqImportParserInput,
			CQArtifactType artifactType, String codePage, Display display) {
		super(CQImportUIMessages.getString("ImportTool.importOperation"),
				providerLocation);
		parserInput_ = cqImportParserInput;
		// providerLocation_ is not declared in this class, so it is the inherited field; it is
		// cast back to CQProviderLocation when the controller is built.
		providerLocation_ = providerLocation;
		codePage_ = codePage;
		display_ = display;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rational.dct.ui.util.ArtifactUIJob#runInUIThread(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus runInUIThread(IProgressMonitor monitor) {
		// The dialog is parented to the workbench's default shell.
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(WorkbenchUtils
				.getDefaultShell());
		HashMap commandInfo = LoggingUtil
				.composeCommandInfo(
						providerLocation_,
						CQImportUIMessages
								.getString("ImportTool.importRecords"), null,
						0);
		try {
			// fork is false, so the runnable executes on the calling UI thread, and cancelable is
			// true, so the dialog offers a cancel button that sets the monitor's canceled flag.
			dialog.run(false, true, new IRunnableWithProgress() {

				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {

					// Count the entries of all imported files to size the progress monitor
					int total = 0;
					// Record, history and attachment files are each counted with their own
					// delimiter setter and count method, and a file whose isImport is false adds
					// nothing; for example 120 records, 30 history entries and a skipped
					// attachment file give a total of 150.
					CQImportFileInfo fileInfo = parserInput_
							.getRecordInfoInput();
					if (fileInfo.isImport()) {
						String file = fileInfo.getFileName();
						String deli = fileInfo.getDelimiter();
						RecordCounter counter = new RecordCounter(file,
								codePage_);
						counter.setRecordDelimiter(deli);
						// The running sum is narrowed to int after each addition.
						total = (int)(total + counter.countRecord());
					}
					fileInfo = parserInput_.getHistoryInfoInput();

					if (fileInfo.isImport()) {
						String file = fileInfo.getFileName();
						String deli = fileInfo.getDelimiter();
						RecordCounter counter = new RecordCounter(file,
								codePage_);
						counter.setHistoryDelimiter(deli);
						total = (int)(total + counter.countHistory());
					}
					fileInfo = parserInput_.getAttachmentInfoInput();

					if (fileInfo.isImport()) {
						String file = fileInfo.getFileName();
						String deli = fileInfo.getDelimiter();
						RecordCounter counter = new RecordCounter(file,
								codePage_);
						counter.setAttachmentDelimiter(deli);
						total = (int)(total + counter.countAttachment());
					}

					monitor
							.beginTask(CQImportUIMessages
									.getString("ImportTool.importOperation"),
									total);
					// This commandInfo shadows the outer one and is the one used by the events
					// fired inside the runnable.
					HashMap commandInfo = LoggingUtil
							.composeCommandInfo(
									providerLocation_,
									CQImportUIMessages
											.getString("ImportTool.importRecords"),
									null, 0);
					String message = null;
					IPreferenceStore preference = CQImportToolUIPlugin
							.getDefault().getPreferenceStore();
					boolean logenable = preference
							.getBoolean("log_enable");
					// As with the preference, the import_logging property can only turn logging
					// on.
					String log = System.getProperty("import_logging");
					if ("true".equalsIgnoreCase(log)) {
						logenable = true;
					}
					boolean create = preference
							.getBoolean("create_new_record");
					String update_list = preference
							.getString("update_list_choice");
					boolean replace = false;
					// replace is set when the literal update_list_replace ends with the stored
					// choice, as it does when the choice is exactly that value.
					if ("update_list_replace".endsWith(update_list)) {
						replace = true;
					}
					parserInput_.setCreateNewRecord(create);
					parserInput_.setReplaceReferenceList(replace);
					String filePath=System.getProperty("user.home");
					// Underscores instead of colons keep the time part usable in a file name, and
					// the seconds field makes names from separate runs differ unless two runs
					// start within the same second.
					SimpleDateFormat simpleFormat=new SimpleDateFormat("yyyy-MM-dd HH_mm_ss");
					Date date=new Date();
					String time=simpleFormat.format(date);
					String fileName="Import_"+time+".txt";
					// file_ is kept on the job and also handed to the controller together with the
					// display.
					file_=new File(filePath, fileName);
					CQImportController controller = new CQImportController(
							parserInput_, (CQProviderLocation) providerLocation_, codePage_,
							logenable, display_, file_);
					try {
						controller.handleDelimitedTextImport(monitor);
						// The success and failure counts are read after the import returns, so
						// they reflect the whole run, including a cancelled one.
						int Success=controller.getSuccess();
						int Failed=controller.getFailed();
						long maxError=parserInput_.getMaximumErrors();
						if (monitor.isCanceled()) {
							message = CQImportUIMessages
									.getString("ExecuteImportJob.Execution_Cancelled_By_User");
						} else {
							// Failed is widened to long for the comparison; the error heading
							// appears only when failures exactly equal the maximum, e.g. a limit
							// of 10 with 10 failures, while 9 or 11 failures get the plain report
							// that starts with a line break.
							if (Failed == maxError){
								// Both reports list the success count, the failure count and the
								// full log path, each followed by a CR LF line ending.
								message =CQImportUIMessages.getString("ImportTool.endWithError")+"\r\n"+
									CQImportUIMessages.getString("ImportTool.Success")+
									" "+Success+"\r\n"+
									CQImportUIMessages.getString("ImportTool.Failed")+
									" "+Failed+"\r\n"+
									CQImportUIMessages.getString("ImportTool.LogFile")+
									" "+filePath+File.separatorChar+fileName+"\r\n";
							}else{
								message = "\r\n" +
									CQImportUIMessages.getString("ImportTool.Success")+
									" "+Success+"\r\n"+
									CQImportUIMessages.getString("ImportTool.Failed")+
									" "+Failed+"\r\n"+
									CQImportUIMessages.getString("ImportTool.LogFile")+
									" "+filePath+File.separatorChar+fileName+"\r\n";
							}
						}
					} catch (Exception e) {
						// An exception from the import is reported with command type 0, and
						// message stays null for the result event below.
						ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo,
										0, e,
										LoggingConstants.DEFAULT_LOGGING_OPTION,
										getProviderLocation());
					} finally {
						// Ends the progress task whether the import finished, was cancelled or
						// threw.
						monitor.done();
					}
					ActionResult result = CoreFactory.eINSTANCE
							.createActionResult();
					result.setMessage(message);
					ProviderOutputEventConstructionFactory
							.fireCommandResultEvent(getName(), commandInfo,
									0, result);
					// status_ is set only when the runnable finishes; if the dialog fails before
					// that, status_ keeps any earlier value and the method falls back to OK below.
					status_ = Status.OK_STATUS;
				}
			});
		} catch (Exception e) {
			// Errors raised by the dialog itself, outside the runnable, are reported here with
			// command type OTHER.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(
					commandInfo, LoggingConstants.OTHER, e, LoggingConstants.DEFAULT_LOGGING_OPTION,
					getProviderLocation());
		}
		// Every path returns OK, either the status_ set by the runnable or the default.
		if (status_ != null) {
			return status_;
		}
		return Status.OK_STATUS;
	}
}
