package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;

/**
 * Contains information about a share. This includes the Path and the ShareName.
 */
public class ShareRecord {
    String m_sPath;
    String m_sShareName;

    /**
     * Constructor
     * 
     * @param sPath {@link String}
     * @param sShareName {@link String}
     */
    
    public ShareRecord(String sPath, String sShareName) {
        m_sShareName = sShareName;
        m_sPath = sPath;
    }
    
    /**
     * Get the local {@link Path}
     * 
     * @return {@link Path}
     */
    
    public Path getPath() {
        return new Path(m_sPath);
    }

    /**
     * Get the local path
     * 
     * @return {@link String} full path
     */
    
    public String getPathString() {
        return m_sPath;
    }
    
    /**
     * Get the share name
     * 
     * @return {@link String} share name
     */

    public String getShareName() {
        // Builds the name as \\hostname\sharename from the current host, looking it up on each
        // call.
        Path path = new Path("\\\\" + OperatingSystem.getInstance().getHostname());
        path = path.append(m_sShareName);
        return path.toString();
    }
}
