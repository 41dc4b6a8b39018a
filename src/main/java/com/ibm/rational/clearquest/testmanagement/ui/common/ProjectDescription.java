package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;

/**
 * Holds a project's path, file location and display names. The decorated name adds the path to the
 * plain name.
 */
class ProjectDescription 
{
    protected String       m_sDisplayName;
    protected String       m_sDecoratedDisplayName;
    protected String       m_sPath;
    protected FileLocation m_location;
    
    
    /**
     * Constructor
     * @param sLocation The path information for keeping control of the project
     * @param location The file location of the project.
     */
    ProjectDescription( String sLocation, FileLocation location )
    {
        m_sPath = sLocation;
        m_location = location;
    }
    
    
    /**
     * @param sName The display name
     */
    public void setDisplayName(String sName)
    {
        m_sDisplayName = sName;
    }

    
    /**
     * @return The path of the project
     */
    public String getPath()
    {
        return m_sPath; 
    }
    
    
    /**
     * @return The file location of the project
     */
    public FileLocation getFileLocation() 
    {
        return m_location;
    }

    
    /**
     * @return The decorated display name if set, otherwise the display name
     */
    String getDisplayName()
    {
        // After updateDisplayName, the decorated name wins. A later setDisplayName is not shown
        // until updateDisplayName runs again.
        if( m_sDecoratedDisplayName != null )
        {
            return m_sDecoratedDisplayName;
        }
        return m_sDisplayName; 
    }
    
    
    /**
     * Build the decorated display name from the display name and the path
     */
    void updateDisplayName()
    {
        // String.valueOf prints a null name as "null". For example, name "Tests" and path "C:\p"
        // give "Tests(C:\p)", with no space.
        m_sDecoratedDisplayName = new StringBuilder(String.valueOf(m_sDisplayName))
        .append("(") //$NON-NLS-1$
        .append(m_sPath).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
