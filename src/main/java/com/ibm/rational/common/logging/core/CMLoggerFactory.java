package com.ibm.rational.common.logging.core;

import java.util.HashMap;

/**
 * CMLoggerFactory 
 *
 * @see CMLogger
 * 
 */

public class CMLoggerFactory 
{
	// Real instance of the factory. 
	private static CMLoggerFactory instance_ = null;
	
	/**
	 * Maps each logger name to its CMLogger. Keys are whatever the caller passes, and null is
	 * allowed as a key.
	 */
	private HashMap cmLoggerHashMap_ ;
	
	// Private constructor. We do not want to just create multiple instances of 
	// the factory.
	private CMLoggerFactory() 
	{
		// The HashMap holding the the loggers. We keep track of all loggers that 
		// are created. This guarantees that we only create one per name.
		cmLoggerHashMap_ = new HashMap();
	}
	
	/**
	 * Gets an instance of this class. 
	 *
	 * We only have one factory for all the loggers. We access the singleton through this
	 * method.
	 */	
	public static CMLoggerFactory getInstance() 
	{
		// Lazy creation without synchronization, so two threads calling this for the first time at
		// once can each build a separate factory.
		if ( instance_ == null) {
			instance_ = new CMLoggerFactory();
		}
		return instance_;
	}

	/**
	 * This method returns an existing CMLogger if one exists with that name.
	 *
	 * @param loggerName The name used to identify the logger. This normally should be a class name. 
	 * @return The logger registered under that name, or null if none was created.
	 *
	 * @see CMLogger
	 * 
	 */	
	public CMLogger getCMLogger(String loggerName)
	{
		return (CMLogger)cmLoggerHashMap_.get(loggerName);
	}
	
    /**
     * Returns the existing logger for this name if there is one, so repeated calls with the same
     * name give the same instance.
     */
    public CMLogger createCMLogger(String loggerName)
    {
        
        //first check if logger exists and if not, create one
        if (getCMLogger(loggerName) == null)
        {
            //create logger and register it under its name
            CMLogger logger = new CMLogger(loggerName);
            cmLoggerHashMap_.put(loggerName, logger);
        }
        
        // The map is read again here instead of returning the local variable, so both branches
        // return the registered instance.
        return getCMLogger(loggerName);
    }
    	
}
