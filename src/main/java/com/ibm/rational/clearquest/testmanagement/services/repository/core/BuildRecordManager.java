package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.dct.artifact.core.Artifact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * A manager class for the BuildRecord class.  Provides methods to access
 * data on any/all BuildRecord artifacts.
 */
public class BuildRecordManager 
{
    protected List m_buildRecordList = null;
    protected BuildRecord[] m_builds  = null;
    private String m_authString = null;

Hashtable m_viewTable = new Hashtable();

public BuildRecordManager(String authString)
{
    m_authString = authString;
    refresh();
}
/**
 * Reloads the build records from the database.
 */
public void refresh()
{
    Vector fields = new Vector();
    fields.add("Build_System_ID");
    try 
    {
        // On a query failure the list stays as it was, null on first use, and falls back to an
        // empty Vector below.
        m_buildRecordList = 
            CQBridge.query(m_authString, "BTBuild", fields, null);
    } catch (CQBridgeException ex)
    {
        ex.printStackTrace();
    }
    if (m_buildRecordList == null)
    {
        m_buildRecordList = new Vector();
    }
    // m_builds is rebuilt with one BuildRecord per queried artifact, so both hold the same count
    // immediately after refresh.
    m_builds = new BuildRecord[m_buildRecordList.size()];    
    for (int i = 0; i < m_buildRecordList.size(); i++)
    {
        m_builds[i] = new BuildRecord((Artifact) m_buildRecordList.get(i));
    }
}
/**
 * Returns true if this manager already contains the specified computer.
 * 
 * @return Returns true if found.
 */
public boolean contains(Computer item)
{
    if (m_buildRecordList.contains(item))
    {
        return true;
    }
    return false;
}
/**
 * If this manager does not already include the specified computer, adds it to
 * the list.
 * 
 * @param item The computer item.
 */
public void addComputer(Computer item)
{
    if (!m_buildRecordList.contains(item))
    {
        // Items added here extend m_buildRecordList but not m_builds, so afterwards the two sizes
        // no longer match.
        m_buildRecordList.add(item);
    }
}
/**
 * Finds a build by name.
 * 
 * @param sName The name to search for.
 * @return The build, or null if no match was found.
 */
public BuildRecord findByName(String sName)
{
    BuildRecord[] build = getBuilds();
    if (build!=null)
    {
        for (int i = 0; i < build.length; i++)
        {
            // Names are compared in the sorted order, so the first match alphabetically is
            // returned when names repeat.
            if (build[i].getName().equals(sName))
            {
                return build[i];
            }
        }
        return null;
    }
    else
    {
        return null;
    }
}
public BuildRecord[] getBuilds()
{
    // Sort the entries in alphabetical order
    List buildList = new ArrayList();
    // The size comes from m_buildRecordList while the elements are read from m_builds; the two
    // must be the same length, or indexing past m_builds throws.
    int s = m_buildRecordList.size();
    for (int i = 0; i < s; i++)
    {
        buildList.add(m_builds[i]);
    }
    Collections.sort(buildList, new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                // Elements are cast to Computer, so sorting succeeds only when each BuildRecord is
                // also a Computer.
                Computer first = (Computer)o1;
                Computer second = (Computer)o2;
                
                String name1 = null;
                String name2 = null;
                name1 = first.getName();
                name2 = second.getName();
                
                // A null name throws NullPointerException; equal names keep their relative order
                // because the sort is stable.
                return name1.compareTo(name2);
            }
         });
    BuildRecord[] r = new BuildRecord[s];
    for (int i = 0; i < s; i++)
    {
        r[i] = (BuildRecord) buildList.get(i);
    }
    return r;
}
/**
 * Finds a build by ID.
 * 
 * @param sID The ID for which to look.
 * @return The build, or null if no match was found.
 */
public BuildRecord get(String sID)
{
    if (sID!=null)
    {
        for (int i = 0; i < m_builds.length; i++)
        {
            if (m_builds[i].getID().equals(sID))
            {
                return m_builds[i];
            }
        }
        return null;
    }
    else
    {
        return null;
    }
}
} //class BuildRecordManager
