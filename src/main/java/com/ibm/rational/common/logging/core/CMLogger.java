package com.ibm.rational.common.logging.core;

import java.util.HashMap;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * CMLogger 
 */
public class CMLogger 
{	
    /**
     * Meant to hold a per-thread id; the id is read from here in setThreadID but is never stored
     * back.
     */
    private static ThreadLocal threadIds = new ThreadLocal();
    /**
     * Shared across all threads and incremented without synchronization.
     */
    private static int nextThreadId = 10;
    
    private String loggerName_;
    private Logger logger_;
	/**
	 * CMLogger constructor
	 *
	 * Wraps the Java logger of the given name. The logger only accepts
	 * CMLogRecord instances and does not pass records to parent handlers.
	 *
	 * @param loggerName The name used to identify the logger. This normally should be a class name. 
	 */	
    public CMLogger(String loggerName)
    {
    	loggerName_ = loggerName;
    	logger_ = Logger.getLogger(loggerName);
    	logger_.setFilter(new CMLogFilter());     	
        // Records go only to handlers added here, never to the root logger's console handler.
        logger_.setUseParentHandlers(false);
    }
        
    /**
     * For a given logger, add a handler
     * @param handler
     */
    public void addHandler(Handler handler)
    {
        logger_.addHandler(handler);
    }
    
    /**
     * For a given logger, remove a handler.
     * @param handler the handler to remove
     */
    public void removeHandler(Handler handler)
    {
        logger_.removeHandler(handler);
    }    
    
    public Handler[] getHandlers()
    {
        return logger_.getHandlers();
    }
    
    public void log(Level level, String message)
    {        
        log(level, message, (HashMap)null);
    }

    public void log(Level level, String message, HashMap info)
    {
        log(level, message, info, (Throwable)null);
    }
    
    public void log (Level level, String message, Throwable throwable)
    {
        log(level, message, null, throwable);    
    }
        
    public void log (Level level, String message, HashMap info, Throwable throwable)    
    {
        CMLogRecord cmLogRecord = new CMLogRecord(level, message);
        if (info != null)
        {
            cmLogRecord.setApplicationContext(info);
        }
        
        if (throwable != null)
        {
            cmLogRecord.setThrown(throwable);
        }
        
        log(cmLogRecord);
    }
    
    public void log(CMLogRecord logRecord)
    {
        // Name and source must be set before logger_.log, because the handlers format the record
        // when it is passed to them.
        setLoggerName(logRecord);   
        setSourceClassAndMethod(logRecord);
        logger_.log(logRecord);
    }
    
    private void setLoggerName(LogRecord record) {
        // A record that already carries a non-empty logger name keeps it; only a missing or empty
        // name is replaced.
        if (record.getLoggerName() == null || record.getLoggerName().equals(""))
            record.setLoggerName(loggerName_);
    }
    
    /**
     * Not called from anywhere in this class.
     */
    private void setThreadID(LogRecord record)
    {
        System.out.println("Thread Name = " + Thread.currentThread().getName());
        Integer id = (Integer)threadIds.get();
        if (id == null)
        {
            id = new Integer(nextThreadId++);
        }
        record.setThreadID(id);
    }
    /**
     * Try to determine the calling class name to set the record source class name.
     * @param logRecord
     */
    private void setSourceClassAndMethod(LogRecord logRecord) 
    {   
        // We already have it we do not need to determine who it is       
        if (logRecord.getSourceClassName() != null && logRecord.getSourceClassName().length() != 0) 
        {
            // A caller that set the source class explicitly keeps it, which skips the stack walk.
            return;
        } 
        
        // The stack is captured here, so the frames for setSourceClassAndMethod and log are always
        // among the CMLogger frames skipped below.
        StackTraceElement[] trace = (new Throwable()).getStackTrace();
        //starts at the index of CMLogger and works its way up
        int cmLoggerFrameIdx = 0;
        for (; cmLoggerFrameIdx < trace.length; cmLoggerFrameIdx++) 
        {
            StackTraceElement element = trace[cmLoggerFrameIdx];
            String className = element.getClassName();
            // The first loop finds the first CMLogger frame; the second then skips every
            // consecutive CMLogger frame, so chained overloads such as log(level, msg) ->
            // log(record) all count as one logging call.
            if (className.equals("com.ibm.rational.common.logging.core.CMLogger")) 
            {
                // We've found the relevant logging frame ;so break out of the loop
                break;
            }
        }
        for (; cmLoggerFrameIdx < trace.length; cmLoggerFrameIdx++) 
        {
            StackTraceElement element = trace[cmLoggerFrameIdx];
            String className = element.getClassName();
            // The first frame from any other class is taken as the caller. If none is found, the
            // source stays unset.
            if (!className.equals("com.ibm.rational.common.logging.core.CMLogger")) 
            {
                // We've found the relevant frame with the calling class
                logRecord.setSourceClassName(className);
                logRecord.setSourceMethodName(element.getMethodName());
                break;
            }
        }
    }
    
     public boolean isLoggable(Level level)
     {
         // logger_ is always set by the constructor, so this check only matters if an instance is
         // used before construction has finished.
         if (logger_ == null)
             return false;
         return logger_.isLoggable(level);
     }
  
    
}
