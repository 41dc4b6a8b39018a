package com.ibm.rational.dct.ui.util;

import com.ibm.rational.common.core.internal.Logger;
import com.ibm.rational.common.logging.core.CMLogRecord;
import com.ibm.rational.common.logging.core.CMLogger;
import com.ibm.rational.common.logging.core.CMLoggerFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.core.util.CQxe;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.job.CmLogJob;
import com.ibm.rational.dct.ui.prefs.GlobalPreferencesUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.logging.Level;

import org.w3c.dom.Document;

/**
 * This is util for logging message, error, action result and exception messages. 
 * DCT solution uses the same logging util to log all error messages.
 */
public class LoggingHandler 
{	
	/**
	 * Looked up once when the class loads. If the factory returns null, getCmLogger makes every CM
	 * log call a no-op.
	 */
	private static CMLogger cmLogger = CMLoggerFactory.getInstance().getCMLogger("CQ Eclipse Logger");
	/**
	 * This is to log message for action result. The action result is usually from
	 * a command operation
	 * @param result
	 * @param commandInfo
	 * @param commandName
	 * @param commandType
	 */
	protected static void logActionResult(ActionResult result, HashMap commandInfo, String commandName, int commandType)
	{
		// Customize the message
		ActionResultHandler.organizeActionResult(result);
		String sucMessage = ActionResultHandler.getSuccessMessageString();
		String errorMessage = ActionResultHandler.getFailureMessageString();
		StringBuffer messageConsole = new StringBuffer();
		
		boolean showSucMsgInConsole = GlobalPreferencesUtil.getBooleanPreference("SHOW_SUCCESS_MESSAGES");
		boolean showSucDlg = GlobalPreferencesUtil.getBooleanPreference("showSuccessDialog");		

		if (result.getReasonCode() == ActionResult.SUCCESS)
		{
			logMessageInCMLogger(sucMessage, commandInfo);
			// Message mode MUST_RETURN_TO_USER forces the success message to show in both the console
			// and a dialog, whatever the preferences say.
			if (!showSucMsgInConsole && ! showSucDlg 
					&& result.getMessageMode() != ActionResult.MUST_RETURN_TO_USER)
			{
				return;
			}
			
			if (showSucMsgInConsole || result.getMessageMode() == ActionResult.MUST_RETURN_TO_USER)
			{
				logMessageInConsole(commandInfo, sucMessage, commandType, true);
			}			
			
			if (showSucDlg || result.getMessageMode() == ActionResult.MUST_RETURN_TO_USER)
			{
				MessageDialogHandler.showInfoMessage(commandName, sucMessage);
			}			
		}
		else // generate the success and fail message accordingly
		{
			// no messages to show for a canceled action
			if (result.getReasonCode() == ActionResult.CANCEL)
			{
				return;
			}
			
			// Show the success message before showing error messages
			if (sucMessage.length() > 0)
			{	
				if (showSucMsgInConsole || result.getMessageMode() == ActionResult.MUST_RETURN_TO_USER)
				{
					logSuccessAndErrorMessageInConsole(commandInfo, sucMessage, errorMessage, commandType);
				}
				if (showSucDlg || result.getMessageMode() == ActionResult.MUST_RETURN_TO_USER)
				{
					MessageDialogHandler.showInfoMessage(commandName, sucMessage);
				}				
				logMessageInCMLogger(sucMessage, commandInfo);
			}

			// The error always goes to the console here, whatever the preferences; isError only
			// picks error versus warning for the dialog.
			logErrorMessageInConsole(commandInfo, errorMessage, commandType);
			
			String strippedMessage = stripUnwantedMessage(errorMessage);
			
			if (result.isError())
			{				
				MessageDialogHandler.showErrorMessage(WorkbenchUtils.getDefaultShell(), commandName, strippedMessage);
	
			}
			else 
			{
				MessageDialogHandler.showWarningMessage(WorkbenchUtils.getDefaultShell(), commandName, strippedMessage);
			}
			
			logErrorInCMLogger(errorMessage, commandInfo);
		}
	}
	
	/**
	 * This is to log message for JAVA exception.
	 * @param throwable
	 * @param commandInfo
	 * @param commandType
	 * @param loggingOption
	 */
	protected static void logException(Throwable throwable, HashMap commandInfo, 
			int commandType, int loggingOption)
	{
		// A null or empty message skips the console and dialogs, but the exception is still
		// written to both logs below.
		if (throwable.getMessage() != null && throwable.getMessage().length() != 0)
		{
			String exception = throwable.getMessage();
			Document doc = CQxe.parseText(exception);
			boolean isCustomizedException = false;
			String message = "";
			String level = "ERROR";
			if (doc != null)
			{
				isCustomizedException = CQxe.supportCustomMSG(doc);
				if (isCustomizedException)
				{
					// Structured message text is the summary and the details joined by a newline.
					// A non-empty msg_type overrides the default ERROR level.
					message = CQxe.getTextContentByTagName(doc, "msg_summary") + '\n'
						+ CQxe.getTextContentByTagName(doc, "msg_details");
					String type = CQxe.getTextContentByTagName(doc, "msg_type");
					if (!"".equals(type))
					{
						level = type;
					}
				}
			}
			
			// Logging option 0 means console plus dialog, 2 means console only, and any other
			// value means the logs only.
			if (loggingOption == 0 
					|| loggingOption == 2)
			{
				if (isCustomizedException)
				{
					// INFO and WARNING both print as normal console text, and any other level
					// prints as an error.
					if ("INFO".equals(level))
					{
						logMessageInConsole(commandInfo, message, commandType, false);
					}
					else if ("WARNING".equals(level))
					{
						logMessageInConsole(commandInfo, message, commandType, false);
					}
					else
					{
						logErrorMessageInConsole(commandInfo, message, commandType);
					}
				}
				else
				{
					logErrorMessageInConsole(commandInfo, throwable.getMessage(), commandType);
				}
			}
			
			if (loggingOption == 0)
			{
				if (isCustomizedException)
				{
					if ("INFO".equals(level))
					{
						MessageDialogHandler.showInfoMessage(
								WorkbenchUtils.getDefaultShell(), 
								Messages.getString("ErrorHandler.info.title"), message); //$NON-NLS-1$
					}
					else if ("WARNING".equals(level))
					{
						MessageDialogHandler.showWarningMessage(
								WorkbenchUtils.getDefaultShell(), 
								Messages.getString("ErrorHandler.warning.title"), message); //$NON-NLS-1$
					}
					else
					{
						MessageDialogHandler.showErrorMessage(
								WorkbenchUtils.getDefaultShell(), 
								Messages.getString("ErrorHandler.error.title"), message); //$NON-NLS-1$
					}
				}
				else
				{
					String strippedMessage = stripUnwantedMessage(exception);
					MessageDialogHandler.showErrorMessage(
							WorkbenchUtils.getDefaultShell(), 
							Messages.getString("ErrorHandler.exception.title"), strippedMessage); //$NON-NLS-1$
				}
			}
		}
		
		// The general log always receives the throwable, with an empty context string when there
		// is no command info.
		if (commandInfo != null)
		{
			Logger.logError(LoggingUtil.convertCommandInfoMapToString(commandInfo, commandType), throwable);
		}
		else
		{
			Logger.logError("", throwable);
		}
				
		logExceptionInCMLogger(throwable, commandInfo);
	}
	
	/**
	 * This is to log message in the general sense. The message can be displayed
	 * in the console or in the log only. It does not show in an dialog.
	 * @param message
	 * @param commandInfo
	 * @param commandType
	 * @param loggingOption
	 */
	protected static void logMessage(String message, HashMap commandInfo, int commandType, int loggingOption)
	{	
		if (loggingOption == 0 
				|| loggingOption == 2)
		{
			logMessageInConsole(commandInfo, message, commandType, false);
		}
		
		logMessageInCMLogger(message, commandInfo);		
	}
	
	/**
	 * This is to log the error message in the general sense with a non-blocking option
	 * @param errorMessage
	 * @param commandInfo
	 * @param commandType
	 * @param loggingOption
	 */
	protected static void logNonBlockingError(String errorMessage, HashMap commandInfo, int commandType, int loggingOption)
	{
		logErrorWithBlockingOption(errorMessage, commandInfo, commandType, loggingOption, false);
	}
	
	/**
	 * Same flow as logError, except that isBlocking picks a modal or a non-blocking dialog for
	 * option 0.
	 */
	private static void logErrorWithBlockingOption(String errorMessage, HashMap commandInfo, int commandType, int loggingOption, boolean isBlocking)
	{
		if (loggingOption == 0 
				|| loggingOption == 2)
		{
			logErrorMessageInConsole(commandInfo, errorMessage, commandType);
		}
		
		// The console gets the raw message (it strips its own copy), while dialogs get the
		// stripped text.
		String strippedMessage = stripUnwantedMessage(errorMessage);
		
		if (loggingOption == 0)
		{
			if (isBlocking)
			{
				MessageDialogHandler.showErrorMessage(WorkbenchUtils.getDefaultShell(), Messages.getString("ErrorHandler.error.title"), strippedMessage); //$NON-NLS-1$
			}
			else
			{
				MessageDialogHandler.showNonBlockingErrorMessage(WorkbenchUtils.getDefaultShell(), Messages.getString("ErrorHandler.error.title"), strippedMessage); //$NON-NLS-1$
			}
		}
		
		logErrorInCMLogger(errorMessage, commandInfo);
	}
	
	/**
	 * This is to log the error message, which will block the operation. It will display 
	 * a modal dialog to require users to intervene
	 * @param errorMessage
	 * @param commandInfo
	 * @param commandType
	 * @param loggingOption
	 */
	protected static void logError(String errorMessage, HashMap commandInfo, int commandType, int loggingOption)
	{
		if (loggingOption == 0 
				|| loggingOption == 2)
		{
			logErrorMessageInConsole(commandInfo, errorMessage, commandType);
		}
		
		String strippedMessage = stripUnwantedMessage(errorMessage);
		
		if (loggingOption == 0)
		{
			MessageDialogHandler.showErrorMessage(WorkbenchUtils.getDefaultShell(), Messages.getString("ErrorHandler.error.title"), strippedMessage); //$NON-NLS-1$
		}
		
		logErrorInCMLogger(errorMessage, commandInfo);
	}	
	
	/**
	 * This is to log the message in the console views. If the message is an action result
	 * then the message will be formated
	 * @param commandInfo
	 * @param message
	 * @param commandType
	 * @param isCommandResult
	 */
	private static void logMessageInConsole(HashMap commandInfo, String message, int commandType, boolean isCommandResult)
	{
		String commandInfoStr = "";
		if (commandInfo != null)
		{
			commandInfoStr = LoggingUtil.convertCommandInfoMapToString(commandInfo, commandType);
		}
		
		// if there is no command info, simply display message
		LinkedHashMap map = new LinkedHashMap();
		if (commandInfoStr != null && commandInfoStr.length() != 0)
		{
			if (!commandInfoStr.endsWith("\n"))
			{
				commandInfoStr = commandInfoStr + "\n";
			}
			// Trailing newline added so the command info and the message print on separate lines.
			map.put(commandInfoStr, new Integer(0));
		}
		
		message = stripUnwantedMessage(message);
		
		if (isCommandResult)
		{
			map.put(MessageFormat.format(Messages.getString("LoggingHandler.result"), new String[] {message}), //$NON-NLS-1$
				new Integer(1));
		}
		else
		{
			map.put(message + "\n", new Integer(1));
		}
		
		ProblemTrackingUIPlugin.getDefault().getConsole().messageReceived(map);
	}
	
	/**
	 * This is to log the error messages in the console views
	 * @param commandInfo
	 * @param message
	 * @param commandType
	 */
	private static void logErrorMessageInConsole(HashMap commandInfo, String message, int commandType)
	{
		String commandInfoStr = "";
		if (commandInfo != null)
		{
			commandInfoStr = LoggingUtil.convertCommandInfoMapToString(commandInfo, commandType);
		}
		
		// if there is no command info, simply display message
		LinkedHashMap map = new LinkedHashMap();
		if (commandInfoStr != null && commandInfoStr.length() != 0)
		{
			if (!commandInfoStr.endsWith("\n"))
			{
				commandInfoStr = commandInfoStr + "\n";
			}
			map.put(commandInfoStr, new Integer(0));
		}	
		
		message = stripUnwantedMessage(message);
		
		map.put(message + "\n", new Integer(2));
				
		ProblemTrackingUIPlugin.getDefault().getConsole().messageReceived(map);
	}
	
	private static void logSuccessAndErrorMessageInConsole(HashMap commandInfo, String sucMessage, 
			String errorMessage, int commandType)
	{
		String commandInfoStr = "";
		if (commandInfo != null)
		{
			commandInfoStr = LoggingUtil.convertCommandInfoMapToString(commandInfo, commandType);
		}
		
		// if there is no command info, simply display message
		LinkedHashMap map = new LinkedHashMap();
		if (commandInfoStr != null && commandInfoStr.length() != 0)
		{
			if (!commandInfoStr.endsWith("\n"))
			{
				commandInfoStr = commandInfoStr + "\n";
			}
			map.put(commandInfoStr, new Integer(0));
		}	
		
		errorMessage = stripUnwantedMessage(errorMessage);
		
		// The success message is not stripped here, so an empty one still adds a blank line.
		map.put(sucMessage + "\n", new Integer(1));
		map.put(errorMessage + "\n", new Integer(2));
		
		ProblemTrackingUIPlugin.getDefault().getConsole().messageReceived(map);
	}
	
	private static void logMessageInCMLogger(String message, HashMap commandInfo)
	{
		CMLogRecord cmLogRecord = new CMLogRecord(Level.INFO, message);
		cmLogRecord.setApplicationContext(commandInfo);
		
		CMLogger logger = getCmLogger(Level.INFO);
		if (logger != null) {
			// Written by a system job, so a slow logger never blocks the caller and no progress is
			// shown.
			CmLogJob cmLogJob = new CmLogJob(logger, cmLogRecord, Level.INFO);
			cmLogJob.setSystem(true);
			cmLogJob.schedule();
		}
	}
	
	private static void logErrorInCMLogger(String error, HashMap commandInfo)
	{
		CMLogRecord cmLogRecord = new CMLogRecord(Level.SEVERE,error);
		cmLogRecord.setApplicationContext(commandInfo);
		
		CMLogger logger = getCmLogger(Level.SEVERE);
		if (logger != null) {
			CmLogJob cmLogJob = new CmLogJob(logger, cmLogRecord, Level.SEVERE);
			cmLogJob.setSystem(true);
			cmLogJob.schedule();
		}
	}
	
	private static void logExceptionInCMLogger(final Throwable throwable, final HashMap commandInfo)
	{
		// Runs on the calling thread; scheduling the job needs no UI thread.
		CMLogRecord cmLogRecord = new CMLogRecord(Level.SEVERE,"");
		cmLogRecord.setApplicationContext(commandInfo);
		cmLogRecord.setThrown(throwable);
		
		CMLogger logger = getCmLogger(Level.SEVERE);
		if (logger != null) {
			CmLogJob cmLogJob = new CmLogJob(logger, cmLogRecord, Level.SEVERE);
			cmLogJob.setSystem(true);
			cmLogJob.schedule();
		}
	}
	
	/**
	 * Returns null when the logger is missing or the level is filtered out, so callers skip
	 * building a job.
	 */
	public static CMLogger getCmLogger(Level level)
	{
		if (cmLogger==null) {
			return null;
		} else {
			if (cmLogger.isLoggable(level)) {
				return cmLogger;
			} else {
				return null;
			}
		}
	}
	
	public static void logTracingInfoInCMLogger(String traceInfo, HashMap commandInfo)
	{
		CMLogRecord cmLogRecord = new CMLogRecord(Level.FINE, traceInfo);
		
		if (commandInfo != null) {
		cmLogRecord.setApplicationContext(commandInfo);
		}
		
		CMLogger logger = getCmLogger(Level.FINE);
		if (logger != null) {
			CmLogJob cmLogJob = new CmLogJob(logger, cmLogRecord,Level.FINE);
			cmLogJob.setSystem(true);
			cmLogJob.schedule();
		}
	}
	
	private static String stripUnwantedMessage(String message) {
		String newMessage = message != null ? new String(message) : "";
		// Drops everything up to and including the first hyphen of such messages. If there is no
		// hyphen, index is -1 and the whole message is kept.
		if (message!=null && message.indexOf("Caught a CQException at the JNI Boundary") != -1)
		{
			int index = message.indexOf("-");
			newMessage = message.substring(index + 1);
		}
		// A null or empty result is replaced by a generic error text, so dialogs never show a
		// blank message.
		if(newMessage.length()==0)
		{
			newMessage = Messages.getString("LoggingHandler.genericError.message");
		}
		
		return newMessage;
	}

}
