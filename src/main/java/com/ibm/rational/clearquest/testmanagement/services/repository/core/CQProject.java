package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.RCPUtil;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.query.core.util.QueryResult;
import com.rational.clearquest.cqjni.CQException;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * CQProject class.
 */
public class CQProject implements ITreeNode
{
     IterationManager m_iterationManager;

private ProjectData m_projData = null;
     FileLocationManager m_fileLocationManager;

/**
 * Constructor; refreshes the artifact first only if requested.
 */
public CQProject(Artifact artifact, boolean bRefresh) 
{
    try 
    {
        // Refresh errors are swallowed, so the project is built from whatever state the artifact
        // has.
        if (bRefresh) 
        {
            CQBridge.refreshArtifact((CQArtifact) artifact);
        }
    } catch (Exception e) {}

    m_projData = new ProjectData(artifact);
} //constructor(Artifact, boolean)
/**
 * Constructor; always refreshes the artifact first.
 */
public CQProject(Artifact artifact) 
{
    try
        {
            CQBridge.refreshArtifact((CQArtifact)artifact);
        } catch (Exception e) {}

    m_projData = new ProjectData(artifact);
} //constructor(Artifact)
/**
 * Returns the objects with matching script locations.
 * 
 * @param sCandidateLocation The location to be matched.
 * @return An array of locations.
 */
public FileLocation[] getMatchingLocations(String sCandidateLocation)
{
    Vector v = new Vector();
    try 
    {
        FileLocation[] locations = getFileLocationManager().getFileLocations();
        for (int i=0;i<locations.length; i++)
        {
            String sExistingScriptPath = null;
            sExistingScriptPath =locations[i].getScriptPath();
            if (sExistingScriptPath!=null) 
            {
                // Both sides are wrapped in Path so the comparison uses Path.equals rather than
                // raw string equality.
                Path candidatePath = new Path(sCandidateLocation);
                Path existingPath = new Path(sExistingScriptPath);
                if (existingPath.equals(candidatePath))
                {
                    v.add(locations[i]);
                }
            }
        }
    } 
    catch (CQServiceException e) 
    {
        // Errors are reported as events and the matches gathered so far, possibly none, are still
        // returned.
        ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
    }
    return (FileLocation[])v.toArray(new FileLocation[0]);
}
    public void resolveUNC() throws CQServiceException
    {
        // Resolve all locations
        FileLocation[] fileLocations = this.getFileLocations();
        for (int i = 0; i < fileLocations.length; i++)
        {
            FileLocation fileLoc = fileLocations[i];
            fileLoc.resolveUNC();
        }
    }
/*========================================================================= 
* Get and set methods.
*=========================================================================*/
public String getName()
{
    return (m_projData.getName());
} //getName()
/* 
* Returns the distinct views of this project's iterations.
*/
public View[] getViews()
{
    Hashtable h = new Hashtable();
    Iteration[] iterations = getIterationManager().getIterations();
    for (int i = 0; i < iterations.length; i++)
    {
        View view = iterations[i].getView();
        if (view!=null)
        {
            // Keying by view path keeps one view per path; a later iteration with the same path
            // replaces the earlier entry.
            h.put(view.getPath(), iterations[i].getView());
        }
    }
    Collection values = h.values();
    return (View[]) values.toArray(new View[0]);
}
public FileLocation[] getUnresolvedLocations() throws CQServiceException
{
    FileLocation[] fileLocations = getFileLocations();
    Vector v = new Vector();
    for (int i = 0; i < fileLocations.length; i++)
    {
        if (!fileLocations[i].isScriptResolved())
        {
            v.add(fileLocations[i]);
        }
    }
    return (FileLocation[])v.toArray(new FileLocation[0]);
}
public boolean equals(Object o) 
{
    if (o instanceof CQProject) 
    {
        CQProject op = (CQProject)o;
        // Projects are equal by name only; hashCode below uses the name length, which stays
        // consistent with this.
        if (op.getName().equals(getName())) 
        {
            return true;
        }
    }
    return false;
} //equals(Object)
public void unregister(FileLocation location) throws CQServiceException
{
    FileLocation[] locations = getFileLocations();
    Vector v = new Vector();
    for (int i = 0; i< locations.length; i++)
    {
        // Every location equal to the argument is dropped, so duplicates go too; the filtered list
        // then replaces the manager's contents.
        if (!locations[i].equals(location))
        {
            v.add(locations[i]);
        }
    }
    getFileLocationManager().setFileLocations(v);
}

/**
 * Get a manager object giving access to the file locations for this project.
 * @return The file location manager.
 */
public FileLocationManager getFileLocationManager()
    throws CQServiceException
{
    try 
    {
        // A new manager is fetched on every call; only the first one is kept, and later ones are
        // used just to detect locations.
        FileLocationManager manager = m_projData.getFileLocationManager(this);
        if(m_fileLocationManager != null) 
        {
            // Keep the previously returned manager instance.
            FileLocation[] locations = m_fileLocationManager.getFileLocations();

            for(int i =0; i<locations.length; i++) 
            {
                // A location already in the new manager is skipped; only the others are added back
                // to the cached manager. The cached instance is what is returned.
                if (manager.contains(locations[i])) 
                {
                } 
                else 
                {
                    m_fileLocationManager.addFileLocation(locations[i]);
                }
            } //for
        } //if
        else 
        {
            m_fileLocationManager = manager;
        }
    } 
    catch (ProviderException ex) 
    {
        String s = ExceptionMessageMaker.makeMessageLogError(ex);
        throw new CQServiceException (s);
    } 
    catch (CQException e) 
    {
        String s = ExceptionMessageMaker.makeMessageLogError(e);
        throw new CQServiceException (s);
    }
    return  m_fileLocationManager;
}

/**
 * Get a manager object giving access to the iterations for this project.
 * @return The iteration manager, or null if the model is unavailable.
 */
public IterationManager getIterationManager() 
{
    try 
    {
        // Same caching as for file locations: the first manager is kept and returned on later
        // calls.
        IterationManager manager = m_projData.getIterationManager();
        if(m_iterationManager != null) 
        {
            // Keep the previously returned manager instance.
            Iteration[] iterations = m_iterationManager.getIterations();
            for(int i =0; i<iterations.length; i++) 
            {
                if (manager.contains(iterations[i])) 
                {
                } 
                else 
                {
                    m_iterationManager.addIteration(iterations[i]);
                }
            }
        } //if
        else 
        {
            m_iterationManager = manager;
        }
    } 
        catch (ProviderException e) 
        {
            // Errors are reported rather than thrown, so this returns the cached manager, or null
            // if none was ever obtained.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
        } 
        catch (CQException e) 
        {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
        }
    return m_iterationManager;
}
/**
 * Finds a file location by name.
 * 
 * @param sName The name to be found.
 * @return The found location, or null if no match.
 */
public FileLocation findByName(String sName)
        throws CQServiceException
{
    FileLocation[] fileLocations = getFileLocations();
    for (int i = 0; i < fileLocations.length; i++)
    {
        if (fileLocations[i].getName().equals(sName))
        {
            return fileLocations[i];
        }
    }
    return null;
}
/**
 * Finds a file location by resolved name.
 * 
 * @param sName The name to be found.
 * @return The found location, or null if no match.
 */
public FileLocation findByResolvedName(String sName, int nType)
        throws CQServiceException
{
    FileLocation[] fileLocations = getFileLocations();
    for (int i = 0; i < fileLocations.length; i++)
    {
        IResolvedLocation rl = fileLocations[i].getResolved(nType);
        if (rl!=null && rl.getName().equals(sName))
        {
            return fileLocations[i];
        }
    }
    return null;
}
/**
 * Saves a new file location.
 * 
 * @param f The location to be saved.
 * @exception CQServiceException If a CQ-specific error occurs.
 */
public void addFileLocation(FileLocation f)
        throws CQServiceException
{
    getFileLocationManager().addFileLocation(f);
    f.save();
}
/**
 * For each iteration in this project, find the views mapped to it.
 * @exception CQServiceException
 * @exception ClearCaseException
 */
public void mapIteration2Views()
    throws ClearCaseException, CQServiceException
{
    if (RCPUtil.isRCP()==false)
    {
        IWorkspaceUI workspaceui = ServicesPlugin.getDefault().getWorkspaceUI();
        if (workspaceui!=null)
        {
            workspaceui.mapWorkspaceViews(this);
        }
    }
}
/**
 * Returns a string listing any script/log/datapool locations that do not
 * exist.
 * 
 * @param iteration The iteration with respect to which the file
 *                  locations are examined.
 * @param nType     Indicator of which type of file location to check.
 * @return A comma-separated list of locations that do not exist, or the
 *         empty string if all checked items were found.
 */
public String getLocationIfNoExist(Iteration iteration, int nType)
    throws CQServiceException
{
    FileLocation[] fileLocations = getFileLocations();
    String sLocationsNoExist = "";
    for (int i = 0; i < fileLocations.length; i++)
    {
        String location = fileLocations[i].getLocationIfNoExist(iteration, nType);
        // A location is added to the list only when it reports a missing path; the call is made
        // twice per location.
        if (location.length()!=0)
        {
            // The first entry is preceded by a space and later ones by a comma, so a result looks
            // like " a,b".
            String sSeparator = " "; 
            if (sLocationsNoExist.length() > 0)
            {
                sSeparator = ",";
            }
            sLocationsNoExist += sSeparator 
                    + fileLocations[i].getLocationIfNoExist(iteration, nType);
        }
    }
    return sLocationsNoExist;
}
/**
 * Resolve the file locations in this project with respect to the specified
 * iteration.  All file locations are processed, so only those that match
 * the iteration are affected.
 * 
 * @param iteration The iteration whose directory is to be used as the
 *                  search location.
 * @exception CQServiceException
 * @exception ClearCaseException
 */
public void resolveIteration(Iteration iteration)
    throws CQServiceException, ClearCaseException
{
    //Consider optimization - resolveIteration invoked for each iteration
    mapIteration2Views();

    FileLocation[] fileLocations = getFileLocations();
    for (int i = 0; i < fileLocations.length; i++)
    {
        fileLocations[i].resolveIteration(iteration);
    }
    // Listeners are notified once after all locations have been processed.
    ServicesPlugin.getDefault().getEclipseUI().notifyModelChanged();
}
/**
 * Return true if all project file locations are outside of configuration management.
 * 
 * @return True if the project files are outside of ConfigMgmnt.
 */
public boolean areAllProjectsOutsideCM() throws CQServiceException
{
    FileLocation[] fileLocations = getFileLocations();
    for(int i =0; i < fileLocations.length; i++ )
    {
        // Check both location types
        try
        {
            // FILE_TYPE_LOG and FILE_TYPE_SCRIPT are checked; any location under CM in either one
            // makes the result false.
            if (fileLocations[i].isUnderCM(IConsoleAdapter.FILE_TYPE_LOG) ||
                fileLocations[i].isUnderCM(IConsoleAdapter.FILE_TYPE_SCRIPT) )
            {
                return false;
            }
        }
        catch(CQServiceException e)
        {
            // An error ends the check with false after it has been reported.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
            return false;
        }
    }
    return true;
}
/**
 * Return true if all project file locations of the given type are outside of
 * configuration management.
 * 
 * @param nType The location type.
 * 
 * @return True if the project files are outside of ConfigMgmnt.
 */
public boolean areAllProjectsOutsideCM(int nType)
{
    try
    {
        FileLocation[] fileLocations = getFileLocations();
        for (int i = 0; i < fileLocations.length; i++)
        {
            if (fileLocations[i].isUnderCM(nType))
            {
                return false;
            }
        }
        return true;
    }
    catch(CQServiceException e)
    {
        // Failures count as "not all outside CM" and are not reported.
        return false;
    }
}
/**
 * Return the file locations contained in this project.
 * 
 * @return An array of file locations.
 */
public FileLocation[] getFileLocations() 
        throws CQServiceException
{
    return getFileLocationManager().getFileLocations();
}
public FileLocation findLocationContaining(String sPath, int nType) throws CQServiceException
{
    return getFileLocationManager().findLocationContaining(sPath, nType);
}
/**
 * This method returns the CQArtifact.  It is for internal use only.
 * 
 * @return The corresponding CQArtifact.
 */
public Artifact getArtifact()
{
    return m_projData.getArtifact();
} //getArtifact()
public String getAuthString() throws CQServiceException
{
    if (this.getArtifact()==null)
    {
        // Without an artifact there is no database to derive the auth string from.
        throw new CQServiceException(Messages.getString("CQProject.no.artifact.set.for.project")); //$NON-NLS-1$
    }
    return CQBridge.getAuthString( getArtifact());
}
public TestPlan[] getChildPlans()
{
    List testPlans = testPlanQuery(m_projData.getArtifact());
    return (TestPlan[])testPlans.toArray(new TestPlan[0]);
}
    private List testPlanQuery(Artifact arArtifact) {
    	QueryResult queryResult = null;
    	
    	ProviderLocation providerLocation = arArtifact.getProviderLocation();
    	Attribute arNameAtt;
    	try {
    	arNameAtt = arArtifact.getAttribute("name");
    	}
    	catch (ProviderException e) {
    		// A project whose name attribute cannot be read yields no test plans instead of an
    		// error.
    		return new Vector();
    	}
    	
    	String arName = arNameAtt.getValue().toString();
    	
    	CQParameterizedQuery parameterizedQuery = CQQueryFactory.eINSTANCE.createCQParameterizedQuery();
    	parameterizedQuery.setType("tmtestplan");
    	parameterizedQuery.setName("TempQuery");
    	parameterizedQuery.setServerLocation(providerLocation.getName());
    	parameterizedQuery.setProvider(providerLocation.getProvider().getName());
    	
    	CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
    	// The first filter matches plans whose assetregistry is this project's name.
    	filter.setName("assetregistry");
    	
    	CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
    	operator.setName("=");
    	
    	CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
    	operand.setOperandValue(arName);
    	
    	operator.getOperand().add(operand);
    	filter.setOperator(operator);
    	
    	parameterizedQuery.getFilterResourceSet().getFilterResource().add(filter);

    	filter = CQFilterFactory.eINSTANCE.createCQFilter();
    	// The second filter keeps only top-level plans, those with no parent plan.
    	filter.setName("parentplan");
    	
    	operator = CQFilterFactory.eINSTANCE.createCQOperator();
    	operator.setName(QueryUtil.NULL_OP);
    	
    	filter.setOperator(operator);
    	
    	parameterizedQuery.getFilterResourceSet().getFilterResource().add(filter);

    	
    	List fields = new Vector();
    	fields.add("id");
    	fields.add("headline");
    	
    	addDefaultDisplayFields(parameterizedQuery,providerLocation,fields);

    	CQArtifactTypeImpl artifactTypeImpl = 
    		(CQArtifactTypeImpl) providerLocation.getArtifactType("tmtestplan");

    	// Without a tmtestplan type at this location the query cannot be run, so the result is
    	// empty.
    	if(artifactTypeImpl == null) {
    		return new Vector();
    	}

    	Vector vector = new Vector();

    	try {
    		queryResult= artifactTypeImpl.query(parameterizedQuery,vector);
    	}

    	catch (ProviderException e) {
    		return new Vector();
    	}

    	List resultList = queryResult.getArtifacts();
    	List tpList = new Vector();

    	if(resultList != null) 
    	{
    		Iterator itr = resultList.iterator();
    		while(itr.hasNext()) 
    		{
    		        try {
    					// Artifacts that cannot be wrapped as a TestPlan are skipped silently.
    					tpList.add(new TestPlan((Artifact)itr.next()));
    		        } catch (CQServiceException e) {
    		        }
    		}
    		return tpList;

    	}
    	return tpList;
    	}

    private static void addDefaultDisplayFields(
					CQParameterizedQuery recentlySubmittedQuery,
					ProviderLocation providerLocation,
					List fields) 
    {
    // Existing display fields are left untouched; defaults are added only to an empty set.
    if (	recentlySubmittedQuery.getDisplayFieldSet().getDisplayField().size() != 0)
    {
    	// the query already has display fields
    	return;
    }
    Iterator itr = fields.iterator();
    while (itr.hasNext())
    {
	String field = (String)itr.next();
	addDisplayField(providerLocation, recentlySubmittedQuery, field);
		
    }
    }

    private static void addDisplayField(
    			ProviderLocation providerLocation,
    			CQParameterizedQuery recentlySubmittedQuery,
    			String fieldName) 
    {
    			CQArtifactTypeImpl cqArtifactTypeImpl = 
    				(CQArtifactTypeImpl)providerLocation.getArtifactType(recentlySubmittedQuery.getType());

    			if(cqArtifactTypeImpl == null) 
    			{
    				return;
    			}
    			// Only fields the record type defines are added, so an unknown name is ignored
    			// instead of breaking the query.
    			if (cqArtifactTypeImpl.isProviderFieldNameDefined(fieldName)) 
    			{
    				CQDisplayField displayField =
    					CQQueryFactory.eINSTANCE.createCQDisplayField();
    				displayField.setField(fieldName);
    				displayField.setTitle(fieldName);
    				displayField.setShow(true);
    				recentlySubmittedQuery.getDisplayFieldSet().getDisplayField().add(displayField);
    			}	
    }


public boolean hasChildTestPlans()
{
    Artifact artifact = m_projData.getArtifact();
    Attribute childrenAtt;
    try 
    {
        childrenAtt = artifact.getAttribute("plans");
    } catch (ProviderException e) 
    {
        return false;
    }
    AttributeValue childrenAV = childrenAtt.getValue();
    if (childrenAV==null)
    {
        return false;
    }
    // Any non-empty value of the plans attribute counts as having children.
    if (childrenAV.toString().length()!=0)
    {
        return true;
    }
    return false;
}
/* (non-Javadoc)
 * @see java.lang.Object#hashCode()
 */
public int hashCode() 
{
    return getName().length();
} //hashCode()
   
/* (non-Javadoc)
 * @see ITreeNode#getParent()
 */
public ITreeNode getParent()
{
    return null;
} //getParent()

/* (non-Javadoc)
 * @see ITreeNode#hasChildren()
 */
public boolean hasChildren()
{
    return true;
} //hasChildren()

/* (non-Javadoc)
 * @see ITreeNode#getNodeText()
 */
public String getNodeText()
{
    return getName();
} //getNodeText()

/* (non-Javadoc)
 * @see ITreeNode#getChildren()
 */
public ITreeNode[] getChildren()
{
    try 
    {
        // The single child is a folder over this project's artifact; on failure there are no
        // children.
        return new TestPlanFolder[] {new TestPlanFolder(m_projData.getArtifact())};
    } catch (CQServiceException e) {}
    return new TestPlanFolder[0];
} //getChildren()

} //class CQProject
