package com.ibm.rational.artifact.api.logging;

import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Stateless helper: every public method is static and funnels into one of three seven-argument
 * methods, which share the same resolve, normalise, compose and fire sequence. The command type
 * and logging option values are passed on as plain ints and are not checked against the constants
 * declared here.
 */
public class LoggingUtilities  {
	/**
	 * This indicates that the output event is for an "action" command
	 **/
    public static final int COMMAND_TYPE_ACTION = 0;
	/**
	 * This indicates that the output event is for an "query resource" command
	 **/
	public static final int COMMAND_TYPE_QUERY_RESOURCE = 1;
	/**
	 * This indicates that the output event is for an "login" command 
	 **/
	public static final int COMMAND_TYPE_LOGIN = 2;
	/**
	 * This indicates that the output event is for an "logout" command 
	 **/
	public static final int COMMAND_TYPE_LOGOUT = 3;
	/**
	 * This indicates that the output event is for an "creator" command 
	 **/
	public static final int COMMAND_TYPE_CREATOR = 4;
	/**
	 * This indicates that the output event is for an "session expired" command  
	 **/
	public static final int COMMAND_TYPE_SESSION_EXPIRED = 5;
	/**
	 * This indicates that the output event is for an "session restored" command
	 **/
	public static final int COMMAND_TYPE_SESSION_RESTORED = 6;
	/**
	 * This indicates that the output event is for a command other than types defined above
	 **/
	public static final int COMMAND_TYPE_OTHER = -1;

	/**
	 * This indicates that the exception should be fired with default logging
	 **/
	public static final int LOGGING_OPTION_DEFAULT = 0;
	/**
	 * This indicates that the exception should be fired with logging to the log files only.
	 **/
	public static final int LOGGING_OPTION_LOG_FILES_ONLY = 1;
	/**
	 * This indicates that the exception should be fired with logging to the console and the log files.
	 **/
	public static final int LOGGING_OPTION_CONSOLE_AND_LOG_FILES = 2;

	/**
	 * Fires an exception event for the specified exception, for the specified command type, and with Default logging options
	 * <br>
	 * NOTE:  No provider location, record type or record ID is passed on.  If this is needed, use the method:fireExceptionEvent(int commandType, String commandName, Throwable throwable, String providerLocationInfo, String recordType, String recordID)
	 * <br>
	 * @param commandType used to specify which command the event is being fired for
	 * @param commandName used to specify the name of the command being executed
	 * @param throwable used to specify the Exception object to be displayed in the event message
	 * @see #fireExceptionEvent(int commandType, String commandName, Throwable throwable, String providerLocationInfo, String recordType, String recordID)
	 **/
	public static void fireExceptionEvent(int commandType, String commandName, Throwable throwable) {
		// Delegates to the seven-argument form with default logging and null location, record type
		// and record ID; the location is later recorded as an empty string and no provider is
		// resolved.
		LoggingUtilities.fireExceptionEvent(commandType,commandName,throwable, LoggingUtilities.LOGGING_OPTION_DEFAULT, null, null, null);
	}

	/**
	 * Fires an error event for the specified message, for the specified command type, and with Default logging options
	 * <br>
	 * NOTE:  No provider location, record type or record ID is passed on.  If this is needed, use the method:fireErrorEvent(int commandType, String commandName, String errorMessage, String providerLocationInfo, String recordType, String recordID)
	 * <br>
	 * @param commandType used to specify which command the event is being fired for
	 * @param commandName used to specify the name of the command being executed
	 * @param errorMessage used to specify the message to be displayed in the event message
	 * @see #fireErrorEvent(int commandType, String commandName, String errorMessage, String providerLocationInfo, String recordType, String recordID)
	 **/
	public static void fireErrorEvent(int commandType, String commandName, String errorMessage) {
		// Delegates to the seven-argument form with default logging and null location, record type
		// and record ID; the location is later recorded as an empty string and no provider is
		// resolved.
		LoggingUtilities.fireErrorEvent(commandType,commandName,errorMessage, LoggingUtilities.LOGGING_OPTION_DEFAULT, null, null, null);
	}

	/**
	 * Fires a message event for the specified message, for the specified command type, and with Default logging options
	 * <br>
	 * NOTE:  No provider location, record type or record ID is passed on.  If this is needed, use the method:fireMessageEvent(int commandType, String commandName, String message, String providerLocationInfo, String recordType, String recordID)
	 * <br>
	 * @param commandType used to specify which command the event is being fired for
	 * @param commandName used to specify the name of the command being executed
	 * @param message used to specify the message to be displayed in the event message 
	 * @see #fireMessageEvent(int commandType, String commandName, String message, String providerLocationInfo, String recordType, String recordID)
	 **/
	public static void fireMessageEvent(int commandType, String commandName, String message) {
		// Delegates to the seven-argument form with default logging and null location, record type
		// and record ID; the location is later recorded as an empty string and no provider is
		// resolved.
		LoggingUtilities.fireMessageEvent(commandType,commandName,message, LoggingUtilities.LOGGING_OPTION_DEFAULT, null, null, null);
	}

	/**
	 * Fires an exception event for the specified exception,
	 * with the provided logging options.
	 * 
	 * @param commandType
	 *            used to specify which command the event is being fired for
	 * @param commandName
	 *            used to specify the name of the command being executed
	 * @param throwable
	 *            used to specify the Exception object to be displayed in the
	 *            event message
	 * @param loggingOption
	 *            used to specify where the event should be logged
	 * 
	 **/
	public static void fireExceptionEvent(int commandType, String commandName, Throwable throwable, int loggingOption) {
		// Keeps the caller's logging option but drops location, record type and record ID, so no
		// provider is resolved for this event.
		LoggingUtilities.fireExceptionEvent(commandType,commandName,throwable, loggingOption, null, null, null);
	}

	/**
	 * Fires an error event for the specified message, for the
	 * specified command type, and with the provided logging options
	 * <p>
	 * NOTE: No provider location, record type or record ID is passed on.
	 * If this is needed, use
	 * the method:fireErrorEvent(int commandType, String commandName, String
	 * errorMessage, String providerLocationInfo, String recordType, String recordID)
	 * <p>
	 * 
	 * @param commandType
	 *            used to specify which command the event is being fired for
	 * @param commandName
	 *            used to specify the name of the command being executed
	 * @param errorMessage
	 *            used to specify the message to be displayed in the event
	 *            message
	 * @param loggingOption
	 *            used to specify where the event should be logged
	 * @see #fireErrorEvent(
	 *      int commandType, String commandName, String errorMessage, String
	 *      providerLocationInfo, String recordType, String recordID)
	 **/
	public static void fireErrorEvent(int commandType, String commandName, String errorMessage, int loggingOption) {
		// Keeps the caller's logging option but drops location, record type and record ID, so no
		// provider is resolved for this event.
		LoggingUtilities.fireErrorEvent(commandType,commandName,errorMessage, loggingOption, null, null, null);
	}

	/**
	 * Fires a message event for the specified message, for the
	 * specified command type, and with the provided logging options
	 * <p>
	 * NOTE: No provider location, record type or record ID is passed on.
	 * If this is needed, use
	 * the method:fireMessageEvent(
	 * int commandType, String commandName, String message, String
	 * providerLocationInfo, String recordType, String recordID)
	 * <p>
	 * 
	 * @param commandType
	 *            used to specify which command the event is being fired for
	 * @param commandName
	 *            used to specify the name of the command being executed
	 * @param message
	 *            used to specify the message to be displayed in the event
	 *            message
	 * @param loggingOption
	 *            used to specify where the event should be logged
	 * @see #fireMessageEvent(
	 *      int commandType, String commandName, String message, String
	 *      providerLocationInfo, String recordType, String recordID)
	 **/
	public static void fireMessageEvent(int commandType, String commandName, String message, int loggingOption) {
		// Keeps the caller's logging option but drops location, record type and record ID, so no
		// provider is resolved for this event.
		LoggingUtilities.fireMessageEvent(commandType,commandName,message, loggingOption, null, null, null);
	}

	/**
	 * Fires an exception event for the specified exception, and
	 * with Default logging options.
	 * <p>
	 * 
	 * @param commandType
	 *            used to specify which command the event is being fired for
	 * @param commandName
	 *            used to specify the name of the command being executed
	 * @param throwable
	 *            used to specify the Exception object to be displayed in the
	 *            event message
	 * @param providerLocationInfo
	 *            used to specify the name of the Provider/Location associated
	 *            with the event being logged
	 * @param recordType
	 *            used to specify the type of the record
	 * @param recordID
	 *            used to specify the id of the record
	 * @see #fireExceptionEvent(int commandType, String commandName, Throwable
	 *      throwable, int loggingOption, String providerLocationInfo, String
	 *      recordType, String recordID)
	 */
	public static void fireExceptionEvent(
			int commandType,
			String commandName,
			Throwable throwable,
			String providerLocationInfo,
			String recordType,
			String recordID)  {
		// Only the logging option is fixed here; location, record type and record ID pass through
		// unchanged, so a named location is looked up by name.
		LoggingUtilities.fireExceptionEvent(commandType, commandName, throwable, LoggingUtilities.LOGGING_OPTION_DEFAULT, providerLocationInfo, recordType, recordID);
	}
	
	/**
	 * Fires an error event for the specified message, for the
	 * specified command type, and with Default logging options
	 * <p>
	 * 
	 * @param commandType
	 *            used to specify which command the event is being fired for
	 * @param commandName
	 *            used to specify the name of the command being executed
	 * @param errorMessage
	 *            used to specify the message to be displayed in the event
	 *            message
	 * @param providerLocationInfo
	 *            used to specify the name of the Provider/Location associated
	 *            with the event being logged
	 * @param recordType
	 *            used to specify the type of the record
	 * @param recordID
	 *            used to specify the id of the record
	 * @see #fireErrorEvent(int commandType, String commandName, String errorMessage,
	 *      int loggingOption, String providerLocationInfo, String recordType,
	 *      String recordID)
	 **/
	public static void fireErrorEvent(
			int commandType,
			String commandName,
			String errorMessage,
			String providerLocationInfo,
			String recordType,
			String recordID)  {
		// Only the logging option is fixed here; location, record type and record ID pass through
		// unchanged, so a named location is looked up by name.
		LoggingUtilities.fireErrorEvent(commandType, commandName, errorMessage, LoggingUtilities.LOGGING_OPTION_DEFAULT, providerLocationInfo, recordType, recordID);
	}
	
	/**
	 * Fires a message event for the specified message, for the
	 * specified command type, and with Default logging options
	 * <p>
	 * 
	 * @param commandType
	 *            used to specify which command the event is being fired for
	 * @param commandName
	 *            used to specify the name of the command being executed
	 * @param message
	 *            used to specify the message to be displayed in the event
	 *            message
	 * @param providerLocationInfo
	 *            used to specify the name of the Provider/Location associated
	 *            with the event being logged
	 * @param recordType
	 *            used to specify the type of the record
	 * @param recordID
	 *            used to specify the id of the record
	 * @see #fireMessageEvent(
	 *      int commandType, String commandName, String message, int
	 *      loggingOption, String providerLocationInfo, String recordType,
	 *      String recordID)
	 **/
	public static void fireMessageEvent(
			int commandType,
			String commandName,
			String message,
			String providerLocationInfo,
			String recordType,
			String recordID) {
		// Only the logging option is fixed here; location, record type and record ID pass through
		// unchanged, so a named location is looked up by name.
		LoggingUtilities.fireMessageEvent(commandType, commandName, message, LoggingUtilities.LOGGING_OPTION_DEFAULT, providerLocationInfo, recordType, recordID);
	}

	/**
	 * Fires an exception event for the specified exception, and
	 * with the provided logging options
	 * <p>
	 * All other exception event methods of this class call this method.
	 * <p>
	 * The provider location is a String.  It gets converted to a ProviderLocation
	 * by calling the static method "resolveLocation( String providerLocationInfo)"
	 * <p>
	 * The provider location, command name, record type, record ID and command type
	 * are combined into the command info passed with the event.
	 * <p>
	 * 
	 * @param commandType
	 *            used to specify which command the event is being fired for
	 * @param commandName
	 *            used to specify the name of the command being executed
	 * @param throwable
	 *            used to specify the Exception object to be displayed in the
	 *            event message
	 * @param loggingOption
	 *            used to specify where the event should be logged
	 * @param providerLocationInfo
	 *            used to specify the name of the Provider/Location associated
	 *            with the event being logged
	 * @param recordType
	 *            used to specify the type of the record
	 * @param recordID
	 *            used to specify the id of the record
	 */
	public static void fireExceptionEvent(int commandType, String commandName, Throwable throwable, int loggingOption, String providerLocationInfo, String recordType, String recordID)  {
		// The lookup runs on the raw argument, before null is replaced, so a null or empty
		// location yields a null ProviderLocation here; the event is still fired, and provider may
		// be null when it reaches the factory.
		ProviderLocation provider = resolveLocation(providerLocationInfo);
		// Only the text written into the command info is normalised: a missing location becomes an
		// empty string so composeCommandInfo never receives null for it. Swapping this line above
		// the lookup changes nothing, since resolveLocation treats null and empty alike.
		providerLocationInfo = (providerLocationInfo == null ? "" : providerLocationInfo);
		// commandType goes both into the command info and, separately, to the factory below; both
		// must receive the same value.
		HashMap commandInfo = LoggingUtil.composeCommandInfo( providerLocationInfo, commandName, recordType, recordID, commandType);
		ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, commandType, throwable, loggingOption, provider);
	}

	/**
	 * Fires an error event for the specified message, and with
	 * the provided logging options
	 * <p>
	 * All other error event methods of this class call this method.
	 * <p>
	 * The provider location is a String.  It gets converted to a ProviderLocation
	 * by calling the static method "resolveLocation( String providerLocationInfo)"
	 * <p>
	 * The provider location, command name, record type, record ID and command type
	 * are combined into the command info passed with the event.
	 * <p>
	 * @param commandType
	 *            used to specify which command the event is being fired for
	 * @param commandName
	 *            used to specify the name of the command being executed
	 * @param errorMessage
	 *            used to specify the message to be displayed in the event
	 *            message
	 * @param loggingOption
	 *            used to specify where the event should be logged
	 * @param providerLocationInfo
	 *            used to specify the name of the Provider/Location associated
	 *            with the event being logged
	 * @param recordType
	 *            used to specify the type of the record
	 * @param recordID
	 *            used to specify the id of the record
	 */
	public static void fireErrorEvent(int commandType, String commandName, String errorMessage, int loggingOption, String providerLocationInfo, String recordType, String recordID)  {
		// Same order as the exception path: resolve from the raw argument first, so a null
		// location gives a null provider rather than a failed lookup.
		ProviderLocation provider = resolveLocation(providerLocationInfo);
		// A missing location is stored in the command info as an empty string, never as null.
		providerLocationInfo = (providerLocationInfo == null ? "" : providerLocationInfo);
		HashMap commandInfo = LoggingUtil.composeCommandInfo( providerLocationInfo, commandName, recordType, recordID, commandType);
		ProviderOutputEventConstructionFactory.fireErrorEvent(commandInfo, commandType, errorMessage, loggingOption, provider);
	}

	/**
	 * Fires a message event for the specified message, and with
	 * the provided logging options
	 * <p>
	 * All other message event methods of this class call this method.
	 * <p>
	 * The provider location is a String.  It gets converted to a ProviderLocation
	 * by calling the static method "resolveLocation( String providerLocationInfo)"
	 * <p>
	 * The provider location, command name, record type, record ID and command type
	 * are combined into the command info passed with the event.
	 * <p>
	 * @param commandType
	 *            used to specify which command the event is being fired for
	 * @param commandName
	 *            used to specify the name of the command being executed
	 * @param message
	 *            used to specify the message to be displayed in the event
	 *            message
	 * @param loggingOption
	 *            used to specify where the event should be logged
	 * @param providerLocationInfo
	 *            used to specify the name of the Provider/Location associated
	 *            with the event being logged
	 * @param recordType
	 *            used to specify the type of the record
	 * @param recordID
	 *            used to specify the id of the record
	 */
	public static void fireMessageEvent(int commandType, String commandName, String message, int loggingOption, String providerLocationInfo, String recordType, String recordID) {
		// Same order as the other two entry points: resolve first, then normalise, so all three
		// event kinds carry identical command info for identical arguments.
		ProviderLocation provider = resolveLocation(providerLocationInfo);
		// A missing location is stored in the command info as an empty string, never as null.
		providerLocationInfo = (providerLocationInfo == null ? "" : providerLocationInfo);
		HashMap commandInfo = LoggingUtil.composeCommandInfo( providerLocationInfo, commandName, recordType, recordID, commandType);
		ProviderOutputEventConstructionFactory.fireMessageEvent(commandInfo, commandType, message, loggingOption, provider);
	}
	
	/**
	 * Returns the first location, across all providers in the order the provider list iterates,
	 * whose name equals providerLocationInfo exactly (case-sensitive). If two providers share a
	 * location name, the earlier one wins. Returns null for a null or empty name, or when nothing
	 * matches; callers pass that null straight on to the event factory.
	 */
	private static ProviderLocation resolveLocation(String providerLocationInfo) {
		// find the ProviderLocation instance for the providerLocationInfo
		if ( providerLocationInfo != null && !providerLocationInfo.equals("")) {
			// get the ProviderLocation based on name
			Collection providerList = ProviderFactory.getProviderList();
			// This is a full linear scan of every provider and every location on each event fired,
			// so its cost grows with the number of configured locations.
			Iterator providerIterator = providerList.iterator();
			while(providerIterator.hasNext()) {
				Provider provider = (Provider)providerIterator.next();
				List providerLocationList = provider.getLocationList();
				Iterator providerLocationIterator = providerLocationList.iterator();
				while ( providerLocationIterator.hasNext()) {
					ProviderLocation providerLocation = (ProviderLocation)providerLocationIterator.next();
					// Null entries in a location list are skipped. The name is read from the
					// location, so a location whose name is null throws a NullPointerException
					// here.
					if ( providerLocation != null &&
						 providerLocation.getName().equals(providerLocationInfo)){
						// Returning at the first match stops the scan, so later locations with the
						// same name are never reached.
						return providerLocation;
					}
				}
			}
		}
		// Reached for a null or empty name as well as for a name with no matching location; the
		// two cases cannot be told apart by the caller.
		return null;
	}
}
