package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.NullArtifactException;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;

/**
 * A data accessor for the BuildRecord class
 */
public class BuildRecordData 
{
    private Artifact m_artifact = null;

/**
 * Refreshes the underlying artifact, ignoring provider errors.
 */
public void refresh()
{
    // Provider failures are swallowed, so the artifact may keep stale values; a null artifact
    // still throws NullPointerException.
    try
        {
            m_artifact.doRefresh();
        }
        catch (ProviderException e)
        {
        }
}
/**
 * Constructor for BuildRecordData.
 */
public BuildRecordData(Artifact artifact) 
{
    m_artifact = artifact;
} //constructor(Artifact)
/**
 * Returns the record id.
 * 
 * @return The record id.
 * @exception NullArtifactException If the artifact is null.
 * @exception CQBridgeException If a provider-specific error occurs.
 */
public String getID()
    throws NullArtifactException, CQBridgeException
{
    String sID = null;

    // Both exception types are rethrown unchanged, so callers see exactly what getStringData
    // raised.
    try 
    {
        sID = getStringData("id");    
    }
    catch (NullArtifactException e)
    {
        throw e;
    }
    catch (CQBridgeException e)
    {
        throw e;
    }
    return sID;
}    public String getName()        throws NullArtifactException, CQBridgeException        {        String name = null;        try         {            name = getStringData("Build_System_ID");        }        catch (NullArtifactException e)        {            throw e;        }        catch (CQBridgeException e)        {            throw e;        }        return name;    }
/**
 * Gets the datum with the specified key from the m_artifact object.
 * 
 * @param key   The name of the attribute to be read. 
 * @return  The value of the specified attribute.
 * @exception NullArtifactException If the artifact is null.
 * @exception CQBridgeException If the attribute cannot be read.
 */
private String getStringData(String key)
        throws NullArtifactException, CQBridgeException
{
    String data = null;
    // A missing artifact is reported as NullArtifactException before any attribute is read.
    if (m_artifact == null)
    {
        throw new NullArtifactException();
    }
    else
    {
        try
        {
            Attribute attribute = m_artifact.getAttribute(key);    
            // A null attribute or a null value makes this throw NullPointerException rather than
            // CQBridgeException.
            data = attribute.getValue().toString();            
        }
        catch (ProviderException e)
        {
            throw new CQBridgeException();
        }
    }
    
    return data;
}

} //class BuildRecordData
