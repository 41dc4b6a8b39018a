package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.common.EclipseTestType;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.NullArtifactException;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

/**
 * TestTypeManager is a utility class which handles all communications with
 * the model for the TestType. Non-model friendly methods are also provided.
 */

public class TestTypeManager
{
    private Vector m_testTypes = new Vector ();
    static TestTypeManager m_mgr;
    protected Hashtable m_table = new Hashtable ();
    protected EclipseTestType m_types[];

    /**
     * Construction does a full refresh, so it talks to the database and may save new types.
     */
    public TestTypeManager (String authString) throws CQBridgeException, NullArtifactException
    {
        refresh (authString);
    }

    /**
     * Reconciles database types with local ones: database types unknown locally are dropped, and
     * local types missing from the database are created and saved.
     */
    public void refresh (String authString) throws CQBridgeException, NullArtifactException
    {
        int i;

        try
        {
            m_testTypes = CQBridge.getTestTypes (authString);
        }
        catch (CQServiceException e)
        {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
            // On a service failure the list starts empty, so every local type is then saved as
            // new.
            m_testTypes = new Vector ();
        }

        // Test to see if the testTypes in the database have a corresponding local eclipse testType
        EclipseTestType[] types = this.getLocalTypes ();
        for (i = 0 ; i < m_testTypes.size() ; i++)
        {
            boolean bFound = false;

            for (int j = 0 ; j < types.length ; j++)
            {
                TestType testType = (TestType)m_testTypes.get (i);
                String sDBName = testType.getId ();
                if (types[j].getId ().equals (sDBName))
                {
                    bFound = true;
                    break;
                }
            }
            if (!bFound)
            {
                m_testTypes.remove (i);
                // Steps back after the removal so the element shifted into slot i is not skipped.
                i--;
            }
        }

        // Test to see if any eclipse testTypes do not exist in the database
        Vector v = new Vector ();
        for (i = 0 ; i < types.length ; i++)
        {
            boolean bFound = false;
            for (int j = 0 ; j < m_testTypes.size() ; j++)
            {
                TestType tt = (TestType)m_testTypes.get (j);
                String sId = tt.getId ();
                if (sId.equals (types[i].getId ()))
                {
                    bFound = true;
                    break;
                }
            }
            if (!bFound)
            {
                // New types get an empty description and take the local id and display name.
                TestType cqType = new TestType (types[i].getId (), types[i].getCQDisplayName (),""); //$NON-NLS-1$
                v.add (cqType);
            }
        }

        // Add any new eclipse testTypes to the database
        for (i = 0 ; i < v.size() ; i++)
        {
            TestType tt = (TestType)v.get (i);
            m_testTypes.add (tt);
            // Each new type is saved after being added, and saving attaches the returned artifact
            // to it.
            saveTestType (authString, tt);
        }
    }

    /**
     * Retrieves the test types sorted by their ClearQuest display name.
     */
    public TestType[] getTestTypes ()
    {
        // Sorting reorders the shared list itself, so later index-based reads see the sorted
        // order.
        Collections.sort (m_testTypes, new Comparator()
        {
            public int compare (Object o1, Object o2)
            {
                TestType p1 = (TestType) o1;
                TestType p2 = (TestType) o2;
                String name1 = null;
                String name2 = null;

                try
                {
                    name1 = p1.getCQDisplayName();
                }
                catch (CQServiceException e)
                {
                    // After a failure here the name stays null and sorts before any other name.
                    ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
                }
                try
                {
                    name2 = p2.getCQDisplayName();
                }
                catch (CQServiceException e)
                {
                    ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
                }
                if (name1 == null || name2 == null)
                    return (name1 == null) ? ((name2 == null) ? 0 : -1) : 1;
                return name1.compareTo (name2);
            }
        });

        int s = m_testTypes.size();
        TestType tt[] = new TestType[s];
        for (int i = 0 ; i < s ; i++)
            tt[i] = (TestType) m_testTypes.get (i);

        return (tt);
    }

    /**
     * No duplicate check is made, and nothing is saved to the database.
     */
    public void addTestType (TestType testType)
    {
        m_testTypes.add (testType);
    }

    /**
     * Retrieves the array of local test types.
     */
    protected EclipseTestType[] getLocalTypes ()
    {
        return EclipseTestType.getTypes();
    }

    /**
     * Retrieves the array of test type ids
     */
    public String[] getIds() throws CQBridgeException, NullArtifactException
    {
        String[] sIds = new String[m_testTypes.size()];
        for (int i = 0 ; i < m_testTypes.size () ; i++ )
        {
            TestType type = (TestType) m_testTypes.get( i );
            sIds [i] = type.getId();
        }

        return sIds;
    }

    /**
     * Retrieves the array of test type display names
     */
    public String[] getDisplayNames() throws CQBridgeException, NullArtifactException
    {
        // Only types with a local match contribute, so the result can be shorter than the list; a
        // type matching several local entries adds each name.
        EclipseTestType[] eclipseTypes = EclipseTestType.getTypes();
        int nEclipseTypes = eclipseTypes.length;
        Vector vNames = new Vector();
        for (int i = 0 ; i < m_testTypes.size () ; i++ )
        {
            TestType type = (TestType) m_testTypes.get( i );
            String sId = type.getId();

            for (int j = 0 ; j < nEclipseTypes ; j++)
            {
                if (eclipseTypes [j].getId ().equals (sId))
                {
                    vNames.add (eclipseTypes[j].getDisplayName ());
                }
            }

        }
        return (String[])vNames.toArray (new String[0]);
    }

    /**
     * Retrieves the eclipse display name of a test type
     *
     * @return the display name or null if no local type matches
     */
    public String getDisplayName (TestType type) throws CQBridgeException, NullArtifactException
    {
        EclipseTestType[] eclipseTypes = EclipseTestType.getTypes();
        int nEclipseTypes = eclipseTypes.length;
        String sEclipseDisplayName = null;
        String sId = type.getId();

        for (int j = 0 ; j < nEclipseTypes ; j++)
        {
            if (eclipseTypes [j].getId ().equals (sId))
            {
                // No break, so if several local types share the id the last one's name wins.
                sEclipseDisplayName = eclipseTypes[j].getDisplayName ();
            }
        }

        return sEclipseDisplayName;
    }

    /**
     * Retrieves the array of test type display names, leaving out external file types
     */
    public String[] getDisplayNamesMinusExternal () throws CQBridgeException, NullArtifactException
    {
        EclipseTestType[] eclipseTypes = EclipseTestType.getTypes();
        int nEclipseTypes = eclipseTypes.length;
        Vector vNames = new Vector();
        for (int i = 0 ; i < m_testTypes.size () ; i++ )
        {
            TestType type = (TestType) m_testTypes.get( i );
            String sId = type.getId();

            for (int j = 0 ; j < nEclipseTypes ; j++)
            {
                if (eclipseTypes [j].getId ().equals (sId))
                {
                    if (!sId.equals ("ExternalFile")) //$NON-NLS-1$
                      vNames.add (eclipseTypes[j].getDisplayName ());
                }
            }

        }
        return (String[])vNames.toArray (new String[0]);
    }

    /**
     * Retrieves a test type by name
     *
     * @return the named test or null if not found
     */
    public TestType findByDisplayName( String sDisplayName ) throws CQBridgeException, NullArtifactException
    {
        // When no local type has this display name the id is null and nothing matches, so null is
        // returned.
        String id = getIDFromDisplayName (sDisplayName);

        for (int i = 0 ; i < m_testTypes.size () ; i++ )
        {
            TestType type = (TestType) m_testTypes.get( i );
            if (type.getId().equals( id ) )
            {
                return type;
            }
        }

        return null;
    }

    /**
     * Returns the id of the first local type whose display name matches, or null.
     */
    private String getIDFromDisplayName (String sDisplayName)
    {
        EclipseTestType[] eclipseTypes = EclipseTestType.getTypes();

        for (int i = 0 ; i < eclipseTypes.length ; i++)
        {
            if (eclipseTypes [i].getDisplayName ().equals(sDisplayName) )
                return eclipseTypes [i].getId();
        }

        return null;
    }

    /**
     * Retrieves a testType by its id
     *
     * @param sId the id of the testtype
     * @return the named testType or null if not found
     */
    public TestType findById( String sId ) throws CQBridgeException, NullArtifactException
    {
        for (int i = 0 ; i < m_testTypes.size() ; i++)
        {
            TestType type = (TestType) m_testTypes.get( i );
            if (type.getId().equals( sId ))
            {
                return type;
            }
        }

        return null;
    }

    /**
     * Creates a testType in the Clearquest database and attaches the
     * resulting artifact to it.
     */
    public void saveTestType (String authString, TestType testType) throws NullArtifactException, CQBridgeException
    {
        // The artifact returned by the bridge replaces any existing one and marks the type
        // changed.
        Artifact artifact = CQBridge.saveTestType (authString, testType);

        testType.setArtifact( artifact );
    }
}
