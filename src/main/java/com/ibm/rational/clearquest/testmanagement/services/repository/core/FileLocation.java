package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.RCPUtil;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.common.PathEx;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.NullArtifactException;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.ui.util.RecordCreator;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * This class represents the notion of a FileLocation within CQ. A CQProject that represents a
 * Component Based Test project can have 1..N FileLocations associated to it.
 */
public class FileLocation {

	// Artifact that represents this FileLocation within the providers object model
	private Artifact m_artifact = null; 

	// Whether this external representation is out of sync with CQ
	private boolean m_isChanged = false;
	
	// Values assigned at creation time until we can save
	private String m_sName;

	// Project which owns this file
	private CQProject m_project;	

	// values resolved at runtime
	private IResolvedLocation m_resolvedScriptLocation; 
	private IResolvedLocation m_resolvedLogLocation; 

	private IWorkspaceUI m_workspaceui = ServicesPlugin.getDefault().getWorkspaceUI();
	private IEclipseUI m_eclipseui     = ServicesPlugin.getDefault().getEclipseUI();
	

	
	/**
	 * Wraps an existing record: name, URIs and CM flags stay unset and are read lazily from the
	 * artifact's attributes.
	 */
	public FileLocation(CQProject project, Artifact artifact) {
		m_project  = project;
		m_artifact = artifact;
	}

	/**
	 * Builds a location not yet in CQ; it is marked changed so the first save() creates the
	 * record, and until then getName() answers from m_sName.
	 */
	public FileLocation(CQProject project, String name, 
			            URI scriptURI, boolean bLocationInClearCase,
			            URI logURI, boolean bLogInClearCase) 
	{
		m_project  = project;
		m_sName    = name;
		m_isChanged = true;
		m_scriptURI = scriptURI;
		m_logURI    = logURI;
		
		// The two flags become tri-state codes so isUnderCM can tell a value set here from one
		// still to be read from the record (UNKNOWN_CM).
		if (bLocationInClearCase) {
			m_nLocationInClearCase = UNDER_CM;
		}
		else
			m_nLocationInClearCase = OUTSIDE_CM;		// must be on filesystem
		
		if (bLogInClearCase) {
			m_nLogInClearCase = UNDER_CM;
		}
		else
			m_nLogInClearCase = OUTSIDE_CM;		// must be on filesystem
		
	}

	/**
	 * Overwrites both URIs and CM flags, then saves at once; a failing save leaves the new values
	 * in memory with m_isChanged still true.
	 */
	public void update(URI scriptURI, boolean bLocationInClearCase,
			           URI logURI, boolean bLogInClearCase) throws CQServiceException 
	{
		if (bLocationInClearCase) {
			m_nLocationInClearCase = UNDER_CM;
		}
		else
			m_nLocationInClearCase = OUTSIDE_CM;		// must be on filesystem
		
		if (bLogInClearCase) {
			m_nLogInClearCase = UNDER_CM;
		}
		else
			m_nLogInClearCase = OUTSIDE_CM;		// must be on filesystem
		
		m_scriptURI = scriptURI;
		m_logURI    = logURI;
		
		m_isChanged = true;
		
		save(); 
	}

	// 
	// return the local eclipse workspace path which is associated to this CM path 
	//
	protected String resolve(URI uri, Iteration iteration, int nType) throws CQServiceException 
	{
		// FILE_TYPE_LOG means the log location and any other value the script location; the cached
		// resolved field for that kind is replaced here.
		IResolvedLocation location = null;
		if (isUnderCM(nType)) {
			// under CM so we need a CM view 
			View view = iteration.getView();
			if (view == null) {
				throw new RepositoryException(Message.fmt(Messages.getString("FileLocation.no.view.associated"), //$NON-NLS-1$
                                                          iteration.getName()));
			}
			
			// Under CM the uri argument is resolved against the iteration's view; outside CM the
			// uri is not used and the stored script or log path is matched instead.
			location = m_eclipseui.getResolvedProject(view, this, nType, uri);
			if (nType != IConsoleAdapter.FILE_TYPE_LOG) 
				m_resolvedScriptLocation = location;
			else m_resolvedLogLocation   = location;
		}
		else {
			if (nType != IConsoleAdapter.FILE_TYPE_LOG) {
				if (m_workspaceui != null) {
					m_resolvedScriptLocation = m_workspaceui.getMatchingWorkspaceProject(m_project, this, getScriptPath());
				}
				// Falls back to the Eclipse resolver when no workspace UI is present or no
				// workspace project matches the path.
				if (m_resolvedScriptLocation == null) {
					m_resolvedScriptLocation = m_eclipseui.getResolvedProjectOutsideCM(m_project, this, IConsoleAdapter.FILE_TYPE_SCRIPT);
				}
				location = m_resolvedScriptLocation;
			}
			else
			{
				if (m_workspaceui != null) {
					m_resolvedLogLocation = m_workspaceui.getMatchingWorkspaceProject(m_project, this, getLogPath());
				}
				if (m_resolvedLogLocation == null) {
					m_resolvedLogLocation = m_eclipseui.getResolvedProjectOutsideCM(m_project, this, IConsoleAdapter.FILE_TYPE_LOG); 
				}
				location = m_resolvedLogLocation;
			}
		}

		// Throws NullPointerException if both resolvers returned null.
		return location.getLocation();
	}

	public String resolve(Iteration iteration, int nType) throws CQServiceException 
	{
		// Loads the URI from the record on first use so later calls reuse the cached value.
		String sLocation = null;
		
		if (nType == IConsoleAdapter.FILE_TYPE_LOG) 
		{
			if (m_logURI == null) 
			{
				String sURI = getStringData("logfileslocation");
				String ccOid = getStringData("loglocationccoid");
				m_logURI = new URI(sURI, ccOid, true);
			}

			sLocation = resolve(m_logURI, iteration, nType);
		}
		else {
			if (m_scriptURI == null) {
				String sURI = getStringData("scriptfileslocation");
				String ccOid = getStringData("scriptlocationccoid");
				m_scriptURI = new URI(sURI, ccOid, true);
				
			}
			sLocation = resolve(m_scriptURI, iteration, nType);
		}
		return sLocation;
	}

	public IResolvedLocation getResolvedLocation(Iteration it, int nType) throws CQServiceException 
	{
		 IResolvedLocation resolvedLocation = null;

		 if (nType == IConsoleAdapter.FILE_TYPE_LOG)
			 resolvedLocation = m_resolvedLogLocation;
		 else	 
			 resolvedLocation = m_resolvedScriptLocation;
		 
		 if (resolvedLocation == null)
			 return null;			// not defined yet

		 // A resolved CM location is only valid for the view it was resolved in; any other or
		 // missing view returns null so the caller re-resolves.
		 if (isUnderCM(nType)) {
			 View view = it.getView();
			 if (view == null)			// iteration has no view so we can't resolve.
				 return null;
			 
			 View resolvedView = resolvedLocation.getView();
			 if (resolvedView == null)
				 return null;
			 
			 if (!view.equals(resolvedView))
				 return null;	// mismatch views 
		 }

		 return resolvedLocation;		// we are good
	}

	/**
	 * Equality is by name only, so two locations sharing a name are equal even with different
	 * URIs; a name lookup failure is reported and treated as unequal. hashCode is not overridden.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof FileLocation) {
			FileLocation f = (FileLocation) o;
			try {
				if (!f.getName().equals(getName()))
					return false;
				
				return true;
			} catch (CQServiceException e) {
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);

			}
		}
		return false;
	}

	public CQProject getProject() {
		return m_project;
	}

	public void resolveUNC() throws CQServiceException 
	{
		boolean bIsLogUnderCM 	    = isUnderCM(IConsoleAdapter.FILE_TYPE_LOG);
		boolean bIsLocationUnderCM  = isUnderCM(IConsoleAdapter.FILE_TYPE_SCRIPT);
		
		// The workspace match is skipped under RCP; the Eclipse resolver below still runs.
		if (RCPUtil.isRCP() == false) {
	
			if (m_workspaceui != null) {
			
				if (bIsLocationUnderCM == false) {
					m_resolvedScriptLocation = m_workspaceui.getMatchingWorkspaceProject(m_project, this, getScriptPath());
				}
				if (bIsLogUnderCM == false) {
					m_resolvedLogLocation = m_workspaceui.getMatchingWorkspaceProject(m_project, this, getLogPath());
				}
			}
		}
		
		// Resolver failures are swallowed so one side failing leaves it unresolved without
		// stopping the other.
		try {
			if (bIsLocationUnderCM == false) {
				if (m_resolvedScriptLocation == null) {
					m_resolvedScriptLocation = m_eclipseui.getResolvedProjectOutsideCM(m_project, this, IConsoleAdapter.FILE_TYPE_SCRIPT);
				}
			}
		} catch (CQServiceException e) {
		}
		try {
			if (bIsLogUnderCM == false) {
				if (m_resolvedLogLocation == null) {
					m_resolvedLogLocation = m_eclipseui.getResolvedProjectOutsideCM(m_project, this, IConsoleAdapter.FILE_TYPE_LOG);
				}
			} 
		} catch (CQServiceException e) {
		}
	}
		
	/*
	 *  returns the external (CM) location that does not exist, otherwise an empty string.
	 */
	
	public String getLocationIfNoExist(Iteration iteration, int nType) throws CQServiceException 
	{
		// Empty string means the location resolved; otherwise the unresolved path is returned.
		// Under CM with a null iteration the result is always empty.
		String sNotThere = "";										//$NON-NLS-1$
		IResolvedLocation location;
		
		if (isUnderCM(nType)) {
			if (iteration != null) {
				// under CM so we need a CM view
				View view = iteration.getView();

				if (view == null) {							// view on this iteration is unknown
					location = this.getResolved(nType);
					if (location == null) 
						sNotThere = getPath(nType);
				}
				else
				{
					location = this.getResolved(nType);
					if (location == null) 
						sNotThere = getPath(nType);
				}
			}
		}
		else							// else is outside CM so this path is literal, check if we exist
		{
			location = this.getResolved(nType);
			if (location == null) 
				sNotThere = getPath(nType);
		}
		
		return sNotThere;
	}
		
	public void resolveIteration(Iteration iteration) throws CQServiceException 
	{	
		View view = null;
		
		// view is shared by both blocks, so a view found for the script is reused for the log even
		// if the iteration is null there.
		if (isUnderCM(IConsoleAdapter.FILE_TYPE_SCRIPT)) {
			// under CM so we need a CM view
			if (iteration != null)
				view = iteration.getView();
			if (view == null) 				// iteration view unknown, we are done
				m_resolvedScriptLocation = null;
			else {
				getScriptPath();		// loads m_scriptURI from the record if not yet set
				m_resolvedScriptLocation = m_eclipseui.getResolvedProject(view, this, IConsoleAdapter.FILE_TYPE_SCRIPT, m_scriptURI);
				// A resolved CM path that does not exist on disk is discarded so the location is
				// not used for this iteration.
				File file = new File(m_resolvedScriptLocation.getLocation());
				if (file.exists() == false)		// this isn't suitable for our Iteration
					m_resolvedScriptLocation = null;
			}
		}
		
		if (isUnderCM(IConsoleAdapter.FILE_TYPE_LOG)) {
			// under CM so we need a CM view
			if (iteration != null)
				view = iteration.getView();
			if (view == null)
				m_resolvedLogLocation = null;
			else {
				getLogPath();		// loads m_logURI from the record if not yet set
				m_resolvedLogLocation = m_eclipseui.getResolvedProject(view, this, IConsoleAdapter.FILE_TYPE_LOG, m_logURI);	
				File file = new File(m_resolvedLogLocation.getLocation());
				if (file.exists() == false) 		// this isn't suitable for our Iteration
					m_resolvedLogLocation = null;
			}
		}
	
		return;
	}
	
	public IResolvedLocation getResolved(int nType)
	{
		//check type
		if (nType == IConsoleAdapter.FILE_TYPE_LOG)
			return getResolvedLogLocation();
		return getResolvedScriptLocation();
	}
	
	public IResolvedLocation getResolvedScriptLocation()
	{
		return m_resolvedScriptLocation;
	}
	
	public IResolvedLocation getResolvedLogLocation()
	{
		return m_resolvedLogLocation;
	}
	
	public boolean isAnyUnder() throws CQServiceException {
		
		boolean bUnder = false;
		
		if (isUnderCM(IConsoleAdapter.FILE_TYPE_LOG))
			bUnder = true;
		else if (isUnderCM(IConsoleAdapter.FILE_TYPE_SCRIPT))
			bUnder = true;
		return bUnder;
	}
	
	public boolean isUnderCM(int nType) throws NullArtifactException, CQBridgeException 
	{
		boolean bUnderCM = false;
		
		if (nType == IConsoleAdapter.FILE_TYPE_LOG) 
		{
			// A flag set in memory wins; only UNKNOWN_CM falls back to the stored field, whose
			// value must parse as an int.
			if (m_nLogInClearCase != UNKNOWN_CM)
			{
				if (m_nLogInClearCase == UNDER_CM)
					bUnderCM = true;
			}
			else {
				int nManaged = getIntData("logscmmanaged");
    			if (nManaged == UNDER_CM) 
    				bUnderCM = true;
			}
		}
		else			// else location is CM managed?
		{
			if (m_nLocationInClearCase != UNKNOWN_CM)
			{
				if (m_nLocationInClearCase == UNDER_CM)
					bUnderCM = true;
			}
			else {
				int nManaged = getIntData("assetregistrycmmanaged");
		    	if (nManaged == UNDER_CM) 
		    		bUnderCM = true;
			}
		}
		return bUnderCM;
	}
	
	public boolean isResolved(int nType)
	{
		if (nType == IConsoleAdapter.FILE_TYPE_LOG)
			return isLogResolved();
		// FILE_TYPE_SCRIPT and FILE_TYPE_EXTERNAL both map to the script location; any other value
		// is unresolved.
		if ((nType == IConsoleAdapter.FILE_TYPE_SCRIPT) || (nType == IConsoleAdapter.FILE_TYPE_EXTERNAL))
			return isScriptResolved();
		return false;
	}
	
	protected boolean isScriptResolved()
	{
		if (this.m_resolvedScriptLocation != null)
			return true;
		return false;
	}
	
	protected boolean isLogResolved()
	{
		if (this.m_resolvedLogLocation != null)
			return true;
		return false;
	}
	
	public String getFileLocationRelativePath(String sPath, int nType) throws CQServiceException 
	{
		Path  path = new Path(sPath);
		Path relativePath = null;
		
		IResolvedLocation rl = getResolved(nType);
		if (rl != null) {
			// Relativizes against the resolved local location first, then against the stored CM
			// path; failing both is an internal error.
			relativePath  = path.getPathRelativeTo(new Path(rl.getLocation()));
		}
		if (relativePath == null) 
		{
			Path locationPath = new Path(getPath(nType));
			relativePath  = path.getPathRelativeTo(locationPath);
			if (relativePath == null)
				throw new RepositoryException(Messages.getString("FileLocation.internal.error")); //$NON-NLS-1$
		}
		return relativePath.toString();
	}
	
	//
	// module path is cm resolved name of the location for log or script. the location names are stored in CQ. the
	// resolved form of the path is resolved by the utility/bridge for us via local config information.
	//
	// A point on the design here is that this notion of script file location is a property of the project in CQ
	//
	// The project in this case 'owns' a collection of locations.
	//
	// So, getting a path for LOCATION means 
	//         (a) find the location from the project that contains the path in one of its locations
	//     	   (b) resolve the location into a local workspace equivalent and use it to
	//         (c) relativize the path in terms of (b) 
	//
	
	public String getPath(int nType) throws CQServiceException
	{
		if (nType == IConsoleAdapter.FILE_TYPE_LOG)
			return getLogPath();
		return getScriptPath();
	}

	//
	// is the specified external CM path within this FileLocation?
	//
	boolean contains(String sExternalPath, int nType) throws CQServiceException 
	{
		IResolvedLocation rls = getResolved(nType);		
		PathEx externalPath = new PathEx(sExternalPath);
		String sLocationPath = getPath(nType);
		if (rls != null) {
			PathEx path = new PathEx(rls.getLocation());
			// Matches either the resolved local location or the stored CM path, so both local and
			// CM forms of a path are accepted.
			if (externalPath.contains(path))
				return true;
		}
		
		PathEx locationPath = new PathEx(sLocationPath);
		if (externalPath.contains(locationPath))
			return true;
		
		return false;
	}
	
	public String getName() throws CQServiceException 
	{
		String name = null;

		if (this.m_sName != null)
			name = m_sName;
		else
			name = getStringData("name");
		
		return name;
	}
	
	public String getLogPath() throws CQServiceException
	{
		String sLogPath = null;
		String sURI = null;
		
		if (m_logURI == null) {
			sURI = getStringData("logfileslocation");
			
			String ccOid = getStringData("loglocationccoid");
			m_logURI = new URI(sURI, ccOid, true);
		}
		// getPath() is a raw URI path, so fixupURIPath strips the leading slash before a UNC
		// prefix.
		sLogPath = fixupURIPath(m_logURI.getPath());
		Path path = new Path(sLogPath);
		sLogPath = path.toString();
		return sLogPath;
	}
	
	protected String fixupURIPath(String sLocationPath)
    {
    	// Turns "/\\server\share" into "\\server\share"; any other path is unchanged.
    	if (sLocationPath.startsWith("/\\"))	//$NON-NLS-1$
				sLocationPath = sLocationPath.substring(1);
    	return sLocationPath;
    }
	
	public String getScriptPath() throws CQServiceException 
	{
		String sScriptPath = null;
		String sURI = null;
		
		if (m_scriptURI == null) {
			sURI = getStringData("scriptfileslocation");
			String ccOid = getStringData("scriptlocationccoid");
			m_scriptURI = new URI(sURI, ccOid, true);
		}
		sScriptPath = fixupURIPath(m_scriptURI.getPath());
		Path path = new Path(sScriptPath);
		sScriptPath = path.toString();
		return sScriptPath;
	}

	private String getStringData(String key) throws NullArtifactException, CQBridgeException 
	{	
		String data = null;
		
		if (m_artifact == null)
			throw new NullArtifactException();

		try {
			Attribute attribute = m_artifact.getAttribute(key);
			if (attribute != null) {
				// A missing attribute yields null rather than an exception; callers such as
				// getName may then return null.
				data = attribute.getValue().toString();
			}
		} catch (ProviderException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
			throw new CQBridgeException();
		}
			
		return data;
	}

	private int getIntData(String key) throws NullArtifactException, CQBridgeException {
	
		int data  = 0;
			
		if (m_artifact == null)
			throw new NullArtifactException();
		
		try {
			Attribute attribute = m_artifact.getAttribute(key);
			// Unlike getStringData, a missing attribute throws NullPointerException, and a
			// non-numeric value NumberFormatException.
			String sdata = attribute.getValue().toString();
			data = Integer.parseInt(sdata);
		} catch (ProviderException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
			throw new CQBridgeException();
		}
		
		return data;
	}
	

	public void save() throws CQServiceException 
	{
		if (m_isChanged == false)			// no save required
			return;
		
		// Existing records are modified in place; otherwise a new tmfileLocation record is created
		// and linked to the project by name.
		ProviderLocation providerLocation = m_project.getArtifact().getProviderLocation();
		
		if (m_artifact != null)
		{
			// Modify
			HashMap attributes = getAttributeHash(providerLocation);
			
			try {
				ActionResult result = RecordHelper.modify(m_artifact, attributes);
				if (result.isError())
					throw new CQBridgeException(result.getMessage());
			} catch (ProviderException e) {
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
				throw new CQBridgeException();
			}
		}
		else 
		{		// create
			HashMap attributes = getAttributeHash(providerLocation);
			String projectName = m_project.getName();
			attributes.put("assetregistry", projectName);
			
			// Record creation is enabled only around doCreate; if doCreate throws,
			// DisableRecordCreation is skipped.
			CQBridge.EnableRecordCreation(providerLocation, "FileLocationCreation");	
			ActionResult result = RecordCreator.doCreate(providerLocation, "tmfileLocation", attributes, false);
			CQBridge.DisableRecordCreation(providerLocation, "FileLocationCreation");		
		
			if (result.isError())
				throw new CQBridgeException(result.getMessage());
			
			List artifacts = result.getReturnValueList();
			// The artifact is taken from the first returned value; an empty list leaves m_artifact
			// null, so the next save would create again.
			if (artifacts.isEmpty() == false)
				m_artifact = (Artifact) artifacts.get(0);
		}
		
		// Cleared only after success, so a failed save is retried on the next call.
		m_isChanged = false;        // we are in synch now 
	}
	
	protected String toString(int i) {
		StringBuffer s = new StringBuffer();
		s.append(i);
		return s.toString();
	}
	
	private HashMap getAttributeHash(ProviderLocation pl) throws CQServiceException
	{
		HashMap attributes = new HashMap();
		
		// Both URIs must be set; a record-backed location never resolved or updated has null URIs
		// and throws here.
		attributes.put("logfileslocation", m_logURI.toString());
		attributes.put("logscmmanaged", toString(m_nLogInClearCase));
		attributes.put("name", getName());
		attributes.put("assetregistrycmmanaged", toString(m_nLocationInClearCase));
		attributes.put("scriptfileslocation", m_scriptURI.toString());

		// CC oid fields are only set when the record type has them
		if (CQBridge.isFieldInRecordType(pl, "tmfileLocation", "scriptlocationccoid")) {
			attributes.put("scriptlocationccoid", m_scriptURI.getCCOid());
		}
		if (CQBridge.isFieldInRecordType(pl, "tmfileLocation", "loglocationccoid")) {
			attributes.put("loglocationccoid", m_logURI.getCCOid());
		}

		return attributes;
	}

	public Artifact getArtifact() {
		return m_artifact;
	}

	// we need a way to associated a FileLocation with an Iteration that is relative to the view 

	public void registerView(View view) throws CQServiceException {
		
		Iteration[] iterations = m_project.getIterationManager().getIterations();
		
		for (int i = 0; i < iterations.length; i++) {

			// what is the FileLocation that we are associated to?
			if (isUnderCM(IConsoleAdapter.FILE_TYPE_LOG)) 
				getLogPath();
			else
				getScriptPath();
			
			// Only iterations without a view get this view, and only when the view path exists on
			// disk.
			if (iterations[i].getView() == null) {
				
				String sLocation = new Path(view.getPath()).toString();
				if (new File(sLocation).exists() == false)		// this isn't suitable for our Iteration
					continue;
				
				 ProjectViewIterationRecord record = new ProjectViewIterationRecord(m_project, iterations[i], view);
				 
				 ViewManager.getInstance().add(record);
			}
		}
	}

	public String getKey() {
		// Requires a saved record; throws NullPointerException before the first save.
		return m_artifact.getPrimaryKeyAttribute().getValue().toString();
	}

	public String getScriptField() throws CQBridgeException, NullArtifactException {
		return getStringData("scriptfileslocation");
	}

	public String getLogField() throws CQBridgeException, NullArtifactException {
		return getStringData("logfileslocation");
	}
	
	public String getScriptOid() throws CQBridgeException, NullArtifactException {
		return getStringData("scriptlocationccoid");
	}

	public String getLogOid() throws CQBridgeException, NullArtifactException {
		return getStringData("loglocationccoid");
	}
	
	private int m_nLocationInClearCase = UNKNOWN_CM;
	private int m_nLogInClearCase = UNKNOWN_CM;
	private URI m_scriptURI;
	private URI m_logURI;
	/**
	 * Values stored as strings in the cmmanaged fields; UNKNOWN_CM is in-memory only and means
	 * read from the record.
	 */
	static final int UNDER_CM = 1;
	static final int UNKNOWN_CM = -1;	
	static final int OUTSIDE_CM = 0;	
}
