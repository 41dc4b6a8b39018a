/*
 * A single shared registry of the tree items created for the log view, kept in insertion order.
 * Items are added and removed explicitly. Lookups scan the whole list linearly, matching record
 * items by their base log, or suite-member rows by the configured test case their log executes.
 * Folders call getLogRecordItems to rebuild their children, so what they show follows this list's
 * contents.
 */
package com.ibm.rational.clearquest.testmanagement.ui.logview;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase;

import java.util.ArrayList;
import java.util.Iterator;

public class LogViewProviderItemManager
{
    ArrayList m_table;
    
    static LogViewProviderItemManager m_manager;
    
    protected LogViewProviderItemManager()
    {
        m_table = new ArrayList();
    }
    /**
     * The instance is created on the first call and the same one is returned after.
     */
    public static LogViewProviderItemManager getInstance()
    {
        if(m_manager == null)
            m_manager = new LogViewProviderItemManager();
        return m_manager;
    }

    public LogViewProviderBaseLogRecordItem[] getLogRecordItems()
    {
        ArrayList array = new ArrayList();        
        for(Iterator i=m_table.iterator(); i.hasNext(); ) {
            Object obj = i.next();
            // Other item kinds in the list, such as suite-member rows, are skipped.
            if(obj instanceof LogViewProviderBaseLogRecordItem)
                array.add(obj);
        }
        return (LogViewProviderBaseLogRecordItem[])array.toArray(new LogViewProviderBaseLogRecordItem[0]);
    }
    
    public void add(LogViewProviderBaseItem item)
    {
        m_table.add(item);
    }
    
    public void remove(LogViewProviderBaseItem item)
    {
        // ArrayList removes only the first equal entry, so an item added twice needs two removes.
        m_table.remove(item);
    }
    
    public LogViewProviderBaseLogRecordItem find(BaseLog r)
    {
        for(Iterator i=m_table.iterator(); i.hasNext(); ) {
            Object obj = i.next();
            if(obj instanceof LogViewProviderBaseLogRecordItem)
            {
                LogViewProviderBaseLogRecordItem o = (LogViewProviderBaseLogRecordItem)obj;
                // Equality is called on r, so a null r throws NullPointerException; the earliest
                // added match wins.
                if(r.equals(o.getBaseLog()))
                    return o;
            }                
        }
        return null;
        
    }
    
    public LogViewProviderCTCInSuiteItem find(ConfiguredTestCase ctc)
    {
        for(Iterator i=m_table.iterator(); i.hasNext(); ) {
            Object obj = i.next();
            if(obj instanceof LogViewProviderCTCInSuiteItem)
            {
                LogViewProviderCTCInSuiteItem o = (LogViewProviderCTCInSuiteItem)obj;
                // If the same test case appears in several suites, the earliest added row is
                // returned.
                if(ctc.equals(o.getLog().getExecutable()))
                    return o;
            }                
        }
        return null;
        
    }
    
}
