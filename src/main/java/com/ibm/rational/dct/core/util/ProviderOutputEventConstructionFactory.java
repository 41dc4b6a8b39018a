package com.ibm.rational.dct.core.util;

import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.HashMap;

/**
 * Creates ProviderOutputEvents
 * 
 */
public class ProviderOutputEventConstructionFactory {
    /**
     * Creates a ProviderOutputEvent representing results from a command
     * @see ActionResult 
     * @param commandName
     * @param commandInfo
     * @param commandType
     * @param result
     */    
    public static void fireCommandResultEvent(String commandName, HashMap commandInfo, int commandType, ActionResult result) {        
        // Each method builds the event and dispatches it synchronously, so every listener has run
        // by the time the method returns.
        ProviderOutputEvent providerOutputEvent = new ProviderOutputEvent(ProviderOutputEvent.ACTION_RESULT);
        providerOutputEvent.setCommandName(commandName);
        providerOutputEvent.setCommandInfoMap(commandInfo);
        providerOutputEvent.setCommandType(commandType);
        providerOutputEvent.setActionResult(result);
        
        ProviderOutputEventDispatcher.getInstance().fireProviderOutputEvent(providerOutputEvent);
    }
    
    /**
     * Creates a ProviderOutputEvent representing exceptions that have occurred
     * @param commandInfo
     * @param commandType 
     * @param throwable 
     */ 
    public static void fireExceptionEvent(HashMap commandInfo, int commandType, Throwable throwable) {        
        // This overload leaves the logging option at 0 and the provider location at null; use the
        // five-argument form to supply them.
        ProviderOutputEvent providerOutputEvent = new ProviderOutputEvent(ProviderOutputEvent.EXCEPTION);
        providerOutputEvent.setCommandInfoMap(commandInfo);
        providerOutputEvent.setCommandType(commandType);
        providerOutputEvent.setThrowable(throwable);
        
        ProviderOutputEventDispatcher.getInstance().fireProviderOutputEvent(providerOutputEvent);
    }
    
    /**
     * Creates a ProviderOutputEvent representing errors that have occurred
     * @param commandInfo
     * @param commandType 
     * @param error 
     */ 
    public static void fireErrorEvent(HashMap commandInfo, int commandType, String error) {        
        // Stays blocking by default; fireNonBlockingErrorEvent is the only factory method that
        // clears the flag.
        ProviderOutputEvent providerOutputEvent = new ProviderOutputEvent(ProviderOutputEvent.ERROR);
        providerOutputEvent.setCommandInfoMap(commandInfo);
        providerOutputEvent.setCommandType(commandType);
        providerOutputEvent.setMessage(error);
        
        ProviderOutputEventDispatcher.getInstance().fireProviderOutputEvent(providerOutputEvent);
    }
    
    /**
     * Creates a ProviderOutputEvent representing an error. The event is marked
     * as non-blocking.
     * @param commandInfo
     * @param commandType 
     * @param error 
     */ 
    public static void fireNonBlockingErrorEvent(HashMap commandInfo, int commandType, String error) {        
        ProviderOutputEvent providerOutputEvent = new ProviderOutputEvent(ProviderOutputEvent.ERROR);
        providerOutputEvent.setCommandInfoMap(commandInfo);
        providerOutputEvent.setCommandType(commandType);
        providerOutputEvent.setMessage(error);
        // Marking must happen before dispatch, since listeners read isBlocking when they receive
        // the event.
        providerOutputEvent.setNonBlocking();
        
        ProviderOutputEventDispatcher.getInstance().fireProviderOutputEvent(providerOutputEvent);
    }
    
    /**
     * Creates a ProviderOutputEvent representing messages
     * @param commandInfo
     * @param commandType
     * @param message 
     */ 
    public static void fireMessageEvent(HashMap commandInfo, int commandType, String message) {        
        // The command name is set only by fireCommandResultEvent; message events leave it null.
        ProviderOutputEvent providerOutputEvent = new ProviderOutputEvent(ProviderOutputEvent.MESSAGE);
        providerOutputEvent.setCommandInfoMap(commandInfo);
        providerOutputEvent.setCommandType(commandType);
        providerOutputEvent.setMessage(message);
        
        ProviderOutputEventDispatcher.getInstance().fireProviderOutputEvent(providerOutputEvent);
    }
    
    /**
     * Creates a ProviderOutputEvent representing exceptions that have occurred
     * @param commandInfo
     * @param commandType 
     * @param throwable 
     * @param loggingOption
     * @param providerLocation
     */ 
    public static void fireExceptionEvent(HashMap commandInfo, int commandType, Throwable throwable, int loggingOption, ProviderLocation providerLocation) {        
        // Same as the three-argument fireExceptionEvent plus logging option and location, both
        // read by listeners.
        ProviderOutputEvent providerOutputEvent = new ProviderOutputEvent(ProviderOutputEvent.EXCEPTION);
        providerOutputEvent.setCommandInfoMap(commandInfo);
        providerOutputEvent.setCommandType(commandType);
        providerOutputEvent.setThrowable(throwable);
        providerOutputEvent.setLoggingOption(loggingOption);
        providerOutputEvent.setProviderLocation(providerLocation);
        
        ProviderOutputEventDispatcher.getInstance().fireProviderOutputEvent(providerOutputEvent);
    }
    
    /**
     * Creates a ProviderOutputEvent representing errors that have occurred
     * @param commandInfo
     * @param commandType 
     * @param error 
     * @param loggingOption
     * @param providerLocation
     */ 
    public static void fireErrorEvent(HashMap commandInfo, int commandType, String error, int loggingOption, ProviderLocation providerLocation) {        
        // Unlike fireNonBlockingErrorEvent, this form always produces a blocking event.
        ProviderOutputEvent providerOutputEvent = new ProviderOutputEvent(ProviderOutputEvent.ERROR);
        providerOutputEvent.setCommandInfoMap(commandInfo);
        providerOutputEvent.setCommandType(commandType);
        providerOutputEvent.setMessage(error);
        providerOutputEvent.setLoggingOption(loggingOption);
        providerOutputEvent.setProviderLocation(providerLocation);
        
        ProviderOutputEventDispatcher.getInstance().fireProviderOutputEvent(providerOutputEvent);
    }
    
    /**
     * Creates a ProviderOutputEvent representing messages
     * @param commandInfo
     * @param commandType
     * @param message 
     * @param loggingOption
     * @param providerLocation
     */ 
    public static void fireMessageEvent(HashMap commandInfo, int commandType, String message, int loggingOption, ProviderLocation providerLocation) {        
        ProviderOutputEvent providerOutputEvent = new ProviderOutputEvent(ProviderOutputEvent.MESSAGE);
        providerOutputEvent.setCommandInfoMap(commandInfo);
        providerOutputEvent.setCommandType(commandType);
        providerOutputEvent.setMessage(message);
        providerOutputEvent.setLoggingOption(loggingOption);
        providerOutputEvent.setProviderLocation(providerLocation);
        
        ProviderOutputEventDispatcher.getInstance().fireProviderOutputEvent(providerOutputEvent);
    }
}
