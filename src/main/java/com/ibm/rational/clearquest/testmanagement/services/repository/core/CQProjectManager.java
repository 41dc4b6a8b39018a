package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;

import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Singleton. Enumerates CQProjects found in the DB.
 * @see CQProject
 */
 
public class CQProjectManager 
{
    static CQProjectManager m_projectManager;
    
    /*package*/ List m_projectList = new LinkedList();
    
    protected CQProjectManager() {}
    
/**
 * Returns the objects with matching script locations.
 * 
 * @param project The project for which the locations are to be found.
 * @param sLocation The script path to find.
 * @return An array of locations found.
 */
public FileLocation[] getMatchingLocations(
        CQProject project, String sLocation)
{
    Vector v = new Vector();
    FileLocation[] locations = project.getMatchingLocations(sLocation);
    for (int k=0; k<locations.length; k++)
    {
        v.add(locations[k]);
    }
    return (FileLocation[])v.toArray(new FileLocation[0]);
}
public static CQProjectManager getInstance() 
{
    // Lazy creation is not synchronized, so concurrent first calls may each create an instance.
    if (m_projectManager == null) 
    {
        m_projectManager = new CQProjectManager();
    }
    return m_projectManager;
}
/**
 * Finds the project with the specified name.
 * 
 * @param sAuth The value returned from a particular DB.
 * @param sName The name to be searched for.
 * @return The object with the specified name or null if none is found.
 */
public CQProject getProjectFromName(String sAuth, String sName)
    throws CQServiceException
{
    CQProject[] projects = getProjects (sAuth);
    for (int i = 0; i < projects.length; i++)
    {
        // Name matching is exact and case-sensitive; the first match wins, and a null sName
        // throws.
        if (sName.equals(projects[i].getName()))
        {
            return projects[i];
        }
    }
    return null;
}
/**
 * Gets the project list for the specified database.
 * 
 * @param sAuth  The value returned from a particular DB.
 * @exception CQServiceException If a CQ-specific error occurs.
 */
public CQProject[] getProjects(String sAuth) throws CQServiceException
{
    // The list is replaced on each call, so it only holds the most recent database's projects.
    m_projectList = new Vector();
    try 
    {
        List projectList = CQBridge.getProjects(sAuth);
        for (int j = 0; j < projectList.size(); j++)
        {
            m_projectList.add(projectList.get(j));
        }
    } 
        catch (CQServiceException e) 
        {
            throw e;
        }
    
    int s = m_projectList.size();
    CQProject[] r = new CQProject[s];
    
    for (int i = 0; i < s; i++)
    {
        // Each element returned by CQBridge.getProjects must be a CQProject, or this cast fails.
        r[i] = (CQProject)m_projectList.get(i);
    }
    
    return r;
}
} //class CQProjectManager
