/*
 * A LogRecord that also carries a map of application context values. CMLogger fills this map from
 * a caller's map, and CMLogFilter accepts only records of this type.
 */
package com.ibm.rational.common.logging.core;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class CMLogRecord extends LogRecord {
    private static final long serialVersionUID = 3688507675445246259L;
    
    private String messageId_;
    private HashMap applicationContext_ = new HashMap();
    
    public CMLogRecord(Level aLevel, String message)
    {
        super(aLevel,message);
    }
    
    public void setApplicationContext(HashMap applicationContext)
    {
        // A null map empties the current map instead of replacing it, so getApplicationContext
        // never returns null. A non-null map is kept as passed, so later changes the caller makes
        // to it show up in this record.
        if (applicationContext == null)
        {
            applicationContext_.clear();
        }
        else
        {
            applicationContext_ = applicationContext;
        }
    }
    
    public void addApplicationContextInformation(Object applicationContextKey, Object applicationContext)
    {
        applicationContext_.put(applicationContextKey, applicationContext);
    }
    
    /**
     * Keys are added as any Object but looked up here by String, so only String keys can be found
     * this way.
     */
    public Object getApplicationContext(String applicationContextKey)
    {
        return applicationContext_.get(applicationContextKey);
    }
    
    public HashMap getApplicationContext()
    {
        return applicationContext_;
    }
    
}
