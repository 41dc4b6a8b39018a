package com.ibm.rational.dct.core.util;

import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.HashMap;

/**
 * Contains information needed to construct ProviderOutputEvents. 
 *
 */
public class ProviderOutputEvent {
    /**
     * Event is an exception
     */
    public static final int EXCEPTION = 0;
    
    /**
     * Event was the result of a command
     * @uml.property  name="aCTION_RESULT"
     */
    public static final int ACTION_RESULT = 1;
    
    /**
     * Event result is a message
     * @uml.property  name="mESSAGE"
     */
    public static final int MESSAGE = 2;
    
    /**
     * Event result is an error with a 
     * message
     * @uml.property  name="eRROR"
     */
    public static final int ERROR = 3;
    /**
     * Event result was a warning message
     */
    public static final int WARNING = 4;
    
    /**
     * Type of output event 
     */
    private int eventType = -1;    

    /**
     * Provider location  
     */
    private ProviderLocation providerLocation;
    
    /**
     * Blocking (or non-blocking) event result
     */
    private boolean blocking = true;
    
    /**
     * Value passed to logging listener
     */
    private int loggingOption = 0;
    
    /**
     * Type of the command
     * @uml.property  name="commandType"
     */
    private int commandType = 0;
    
    /**
     * @uml.property  name="commandInfoMap"
     */
    private HashMap commandInfoMap = null;
    
    /**
     * @uml.property  name="commandName"
     */
    private String commandName = null;
    
    /**
     * @uml.property  name="throwable"
     */
    private Throwable throwable = null;
    
    /**
     * @uml.property  name="result"
     */
    private ActionResult result = null;
    
    /**
     * @uml.property  name="message"
     */
    private String message = null;
    
    /**
     * @param eventType
     */
    public ProviderOutputEvent(int eventType) {
        // The type is fixed here and has no setter; the -1 field default is always overwritten by
        // this constructor.
        this.eventType = eventType;
    }
    
    /**
     *  Returns the event type
     */
    public int getEventType() {
        return eventType;
    }
    
    /**
     * @param throwable The throwable to set.
     * @uml.property  name="throwable"
     */
    public void setThrowable(Throwable throwable) {
        // Meaningful for EXCEPTION events; the factory sets it only for that type, and it stays
        // null otherwise.
        this.throwable = throwable;
    }
    
    /**
     * @return Returns the throwable.
     * @uml.property  name="throwable"
     */
    public Throwable getThrowable() {
        return throwable;
    }
    
    /**
     * @return Returns the command result.
     * @uml.property  name="result"
     */
    public ActionResult getActionResult() {
        return result;
    }
    
    /**
     * @param result The result to set.
     * @uml.property  name="result"
     */
    public void setActionResult(ActionResult result) {
        // Set only for ACTION_RESULT events by the factory; null for every other type.
        this.result = result;
    }
    
    /**
     * @return Returns the message.
     * @uml.property  name="message"
     */
    public String getMessage() {
        return message;
    }
    
    /**
     * @param message  The message to set.
     * @uml.property  name="message"
     */
    public void setMessage(String message) {
        // Holds the text for MESSAGE and ERROR events; it stays null for EXCEPTION and
        // ACTION_RESULT events built by the factory.
        this.message = message;
    }
    
    /**
     * @return Returns the commandInfoMap.
     * @uml.property  name="commandInfoMap"
     */
    public HashMap getCommandInfoMap() {
        return commandInfoMap;
    }
    
    /**
     * @param commandInfoMap The commandInfoMap to set.
     * @uml.property  name="commandInfoMap"
     */
    public void setCommandInfoMap(HashMap commandInfoMap) {
        // The map is stored by reference, so later changes by the caller are seen by listeners.
        this.commandInfoMap = commandInfoMap;
    }
    
    /**
     * Returns command name
     */
    public String getCommandName() {
        return commandName;
    }
    
    /**
     * Sets command name
     */
    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }
    
    /**
     * Returns logging option
     */
    public int getLoggingOption() {
        return loggingOption;
    }
    
    /**
     * Sets logging option
     */
    public void setLoggingOption(int loggingOption) {
        // Passed through to logging listeners unchanged; 0 unless the factory overload with a
        // logging option is used.
        this.loggingOption = loggingOption;
    }

    /**
     * Returns provider location
     */
    public ProviderLocation getProviderLocation() {
        return providerLocation;
    }
    
    /**
     * Sets provider location
     */
    public void setProviderLocation(ProviderLocation providerLocation) {
        // Null unless set; only the factory overloads that take a location fill it in.
        this.providerLocation = providerLocation;
    }
    
    /**
     * Returns command type
     */
    public int getCommandType() {
        return commandType;
    }
    
    /**
     * Sets command type
     */
    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }
    
    /**
     * Sets event result as non-blocking
     */
    public void setNonBlocking() {
        // Events start blocking; this one-way switch cannot be undone, since there is no setter
        // back to true.
        blocking = false;
    }
    
    /**
     * Returns true if the event is blocking
     */
    public boolean isBlocking() {
        return blocking;
    }
}
