/*
 * Creates a ClearQuest utility activity record, or wraps one that already exists. The first
 * constructor only stores the location, headline and project. Its artifact stays null until
 * doCreate builds the record. doCreate fills headline, ucm_project and owner, the owner being the
 * login name of the session's user. It then creates a "ucmutilityactivity" record through
 * RecordCreator. The second constructor wraps an existing artifact and rejects null. getKey and
 * getId read from the wrapped artifact, so on a created instance they need a successful doCreate
 * first.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.ui.util.RecordCreator;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;

import java.util.HashMap;

import org.eclipse.emf.common.util.EList;

/**
 * UCMUtilityActivity is a utility class responsible for creating the Activity
 *
 */

public class UCMUtilityActivity
{
    Artifact artifact_;
    String m_sHeadline;
    String m_sProject;
    ProviderLocation m_providerLocation;

    public UCMUtilityActivity (ProviderLocation providerLocation, String sHeadline, String sProject) throws CQException
    {
        artifact_ = null;
        m_sHeadline = sHeadline;
        m_sProject = sProject;
        m_providerLocation = providerLocation;
    }

    public UCMUtilityActivity (Artifact artifact) throws CQBridgeException
    {
        // Cleared first so the field is already set when the null check throws.
        artifact_ = null;
        if (artifact == null)
            throw new CQBridgeException ("Unable to create Utility Activity"); //$NON-NLS-1$
        artifact_ = artifact;
    }

    /*
     * Creates the Clearquest record for the activity record
     */
    public Artifact doCreate () throws CQServiceException
    {
        HashMap hash = new HashMap ();

        hash.put ("headline", m_sHeadline); //$NON-NLS-1$
        hash.put ("ucm_project", m_sProject); //$NON-NLS-1$
        // The authentication is cast to CQAuth, so the owner lookup works only with a
        // CQAuth-backed location.
        CQAuth cqAuth = (CQAuth) m_providerLocation.getAuthentication ();

        try
        {
            String loginName = cqAuth.getCQSession ().GetUserLoginName ();
            hash.put ("owner", loginName); //$NON-NLS-1$
        }
        catch (CQException ex)
        {
            // The CQException is rethrown as a CQBridgeException carrying its message; the throws
            // clause only compiles because it is a kind of CQServiceException.
            throw new CQBridgeException (ex.getMessage ());
        }

        ActionResult result = RecordCreator.doCreate (m_providerLocation, "ucmutilityactivity", hash, null, null, false, //$NON-NLS-1$
                false);

        // An error result becomes a CQServiceException with the result's message.
        if (result.isError ())
            throw new CQServiceException (result.getMessage ());
        EList list = result.getReturnValueList ();
        // Anything other than exactly one returned artifact yields null and leaves artifact_ as it
        // was.
        if (list.size () != 1)
            return null;
        artifact_ = (Artifact) list.get (0);

        return artifact_;
    }

    public String getKey () throws ProviderException
    {
        // Reads the primary key attribute, which is not necessarily the "id" attribute that getId
        // reads.
        Attribute keyAtt = artifact_.getPrimaryKeyAttribute ();
        return keyAtt.getValue ().toString ();
    }

    public Artifact getArtifact ()
    {
        return artifact_;
    }

    public String getId () throws ProviderException
    {
        return (artifact_.getAttribute ("id").getValue ().toString ()); //$NON-NLS-1$
    }
}
