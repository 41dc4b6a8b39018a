/*
 * Describes the ClearCase view that contains a given path. Every lookup goes through the
 * SourceControlManager singleton. The constructor finds the view root, its config spec and, for
 * UCM views, its stream; a ClearCaseException there is logged and leaves those fields null. The
 * tag drives equals and hashCode and is queried again on every call. Whether the view is dynamic
 * is asked once and then cached. getSCMData returns the stream for UCM views and the config spec
 * otherwise.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

/**
 * Represents a view or base ClearCase path.
 *
 */
public class View
{
    String m_sPath;
    String m_sTag;
    String m_sConfigSpec;
    String m_sStream;
    boolean m_bDynamic;
    /**
     * Stays true until the first isDynamic call.
     */
    boolean m_bFirst = true;
    /**
     * Cleared by getTag when there is no path or the tag lookup fails, and never set back to true.
     */
    boolean m_bValid = true;

    public String getConfigSpecOfView ()
    {
        return m_sConfigSpec;
    }

    public String getStreamName ()
    {
        return m_sStream;
    }

    public String getSCMData ()
    {
        if (isUCM ()) return (m_sStream);
        return (m_sConfigSpec);
    }

    public boolean isDynamic () throws ClearCaseException
    {
        // m_bFirst is cleared before the query, so if the query throws, later calls return the
        // default false without asking again.
        if (m_bFirst)
        {
            m_bFirst = false;
            m_bDynamic = SourceControlManager.getInstance ().isDynamicView (m_sPath);
            return m_bDynamic;
        }
        else
        {
            return m_bDynamic;
        }
    }

    public boolean isUCM ()
    {
        // Examples: a null or empty spec is taken as UCM, a spec starting with "ucm" is UCM, and
        // any other spec is not.
        if (m_sConfigSpec == null || m_sConfigSpec.length () == 0)
            return true;

        if (m_sConfigSpec != null && m_sConfigSpec.startsWith ("ucm")) //$NON-NLS-1$
        {
            return true;
        }

        return false;
    }

    public void useIterationAsConfigSpec (Iteration it)
    {
        // The local config spec is replaced even when setting it on the view fails; that failure
        // is only logged.
        m_sConfigSpec = it.getSCMData ();
        try
        {
            SourceControlManager.getInstance ().setConfigSpec (m_sPath, m_sConfigSpec);
        }
        catch (ClearCaseException e)
        {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
        }
    }

    public View (String sPath)
    {
        SourceControlManager mgr = SourceControlManager.getInstance ();

        Path path = new Path (sPath);
        try
        {
            // A Unix root path is used as it is; any other path is mapped to the root of the view
            // containing it.
            if (path.isUnixRoot ())
                m_sPath = sPath;
            else
                m_sPath = mgr.getViewContaining (sPath);
            // A null path means no view was found, so the config spec and stream stay null.
            if (m_sPath != null)
            {
                m_sConfigSpec = mgr.getConfigSpec (m_sPath);

                if (isUCM ())
                    m_sStream = mgr.getStreamName (m_sPath);
            }
        }
        catch (ClearCaseException e)
        {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
        }
    }

    public int hashCode ()
    {
        // Equal tags have equal lengths, so this hash agrees with equals.
        return getTag ().length ();
    }

    public boolean equals (Object o)
    {
        if (o instanceof View)
        {
            View p = (View) o;
            if (p != null && p.getTag () != null)
            {
                // A view whose tag is null equals no other view, not even one whose tag is also
                // null.
                if (getTag () == null) return false;
                return getTag ().equals (p.getTag ());
            }
            return false;
        }
        return false;
    }
    public String getTag ()
    {
        try
        {
            if (m_sPath == null)
            {
                // A view with no path gets the localized "none" tag and is marked invalid.
                m_sTag = Messages.getString ("View.None"); //$NON-NLS-1$
                m_bValid = false;
            }
            else
                m_sTag = SourceControlManager.getInstance ().getViewTag (m_sPath);
        }
        catch (ClearCaseException e)
        {
            m_bValid = false;
            // On failure the "none" text is returned, but m_sTag keeps its earlier value.
            return Messages.getString ("View.None"); //$NON-NLS-1$
        }
        return m_sTag;
    }

    public boolean isValid ()
    {
        return m_bValid;
    }

    /*
     * Sometimes we just want some iteration that has this view. However,
     * there may be more than one within the same project. So we simply
     * return the _first_ iteration with this view.
     */
    public Iteration getFirstIteration ()
    {
        ProjectViewIterationRecord[] records = ViewManager.getInstance ().getResolvedRecords ();
        for (int i = 0; i < records.length; i++)
        {
            // A view with no path matches no record, so it gets null.
            if (m_sPath != null)
            {
                if (records[i].getView ().getPath ().equals (m_sPath))
                {
                    return records[i].getIteration ();
                }
            }
        }
        return null;
    }

    public String getPath ()
    {
        // Callers get the localized "none" text instead of null.
        if (m_sPath == null) return Messages.getString ("View.None"); //$NON-NLS-1$
        return m_sPath;
    }
}
