/*
 * Wraps one test type, either backed by an artifact from a query or held as local id, name and
 * description strings. The three getters return the local string when it is set and otherwise read
 * the artifact attribute of the same key through getStringData. getStringData throws
 * NullArtifactException when there is no artifact, and turns a ProviderException into a
 * CQBridgeException. The changed flag is set by the string constructor, update and setArtifact,
 * and nothing here clears it. getAttributeHash gathers the three values into a map under those
 * same keys.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.NullArtifactException;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.HashMap;

/**
 * The TestType class is a wrapper class for an artifact returned from a query
 * It is a utility class
 */

public class TestType
{
    /**
     * Stays null for a type built from strings until setArtifact is called.
     */
    private Artifact m_artifact = null;
    /**
     * Stays false only for a type built around an artifact that has not been updated since.
     */
    private boolean m_isChanged = false;
    /**
     * When non-null, these local values take precedence over the artifact's attributes in the
     * getters.
     */
    private String m_sId = null;
    private String m_sDisplayName = null;
    private String m_sDescription = null;

    public TestType (Artifact artifact)
    {
        m_artifact = artifact;
    }

    public TestType (String id, String name, String description)
    {
        m_sId = id;
        m_sDisplayName = name;
        m_sDescription = description;
        // A type built from strings starts out marked changed, unlike one that wraps an artifact.
        m_isChanged = true;
    }

    public void update (String id, String name, String description)
    {
        m_sId = id;
        m_sDisplayName = name;
        m_sDescription = description;
        m_isChanged = true;
    }

    public String getId () throws NullArtifactException, CQBridgeException
    {
        String id = null;

        // The local id wins, so after update the artifact's id is no longer visible through this
        // getter.
        if (m_sId != null)
        {
            id = m_sId;
        }
        else
        {
            try
            {
                id = getStringData ("id");  //$NON-NLS-1$
            }
            catch (NullArtifactException e)
            {
                // Only getId logs the failure before rethrowing; the name and description getters
                // rethrow without logging.
                ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
                throw e;
            }
            catch (CQBridgeException e)
            {
                ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
                throw e;
            }
        }

        return id;
    }

    public String getCQDisplayName () throws NullArtifactException, CQBridgeException
    {
        String name = null;

        if (m_sDisplayName != null)
        {
            name = m_sDisplayName;
        }
        else
        {

            try
            {
                name = getStringData ("name");    //$NON-NLS-1$
            }
            catch (NullArtifactException e)
            {
                throw e;
            }
            catch (CQBridgeException e)
            {
                throw e;
            }
        }

        return name;
    }

    public String getDescription () throws NullArtifactException, CQBridgeException
    {
        String description = null;

        if (m_sDescription != null)
            description = m_sDescription;
        else
        {
            try
            {
                description = getStringData ("description"); //$NON-NLS-1$
            }
            catch (NullArtifactException e)
            {
                throw e;
            }
            catch (CQBridgeException e)
            {
                throw e;
            }
        }

        return description;
    }

    private String getStringData (String key) throws NullArtifactException, CQBridgeException
    {
        String data = null;

        // A type with no artifact and no local value for the requested key ends up here.
        if (m_artifact == null)
            throw new NullArtifactException ();
        try
        {
            Attribute attribute = m_artifact.getAttribute (key);
            // The attribute value is returned as its toString form, whatever its type.
            data = attribute.getValue ().toString();
        }
        catch (ProviderException e)
        {
            // Any ProviderException from the artifact is rethrown as a new CQBridgeException.
            throw new CQBridgeException ();
        }

        return data;
    }

    public HashMap getAttributeHash () throws NullArtifactException, CQBridgeException
    {
        // If any getter throws, the exception propagates and no map is returned.
        HashMap attributes = new HashMap ();

        attributes.put ("id", getId());    //$NON-NLS-1$
        attributes.put ("name", getCQDisplayName());  //$NON-NLS-1$
        attributes.put ("description", getDescription());    //$NON-NLS-1$

        return attributes;
    }

    public boolean isChanged ()
    {
        return m_isChanged;
    }

    public Artifact getArtifact ()
    {
        return m_artifact;
    }

    public void setArtifact (Artifact artifact)
    {
        m_artifact = artifact;
        // Attaching an artifact does not clear the local strings, so they still override its
        // attributes.
        m_isChanged = true;
    }
}
