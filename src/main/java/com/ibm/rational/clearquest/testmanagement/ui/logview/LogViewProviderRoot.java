/*
 * Lazily created single root of the log view. It keeps the folder items added to it in order and
 * finds one by its type value, returning the first match, or null when none has that type.
 */
package com.ibm.rational.clearquest.testmanagement.ui.logview;

import java.util.ArrayList;

public class LogViewProviderRoot extends LogViewProviderBaseItem
{
    protected ArrayList m_roots;
    protected static LogViewProviderRoot m_instance = null;
    
    protected LogViewProviderRoot()
    {
        super(null);
        m_roots = new ArrayList();
    }
    
    public static LogViewProviderRoot getInstance()
    {
        if(m_instance == null)
            m_instance = new LogViewProviderRoot(); 
        return m_instance;
    } 

    public void add(LogViewProviderFolderItem item)
    {
        m_roots.add(item);
    }
    
    public LogViewProviderFolderItem get(int nType)
    {
        for(int i=0; i<m_roots.size(); i++)
        {
            // The cast cannot fail, because add accepts only folder items.
            LogViewProviderFolderItem folderItem = (LogViewProviderFolderItem)m_roots.get(i);
            if(folderItem.getType() == nType)
                return folderItem;    
        }
        return null;
               
    }
}
