package com.ibm.rational.clearquest.testmanagement.services.cqbridge;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.GroupAttribute;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.RepositoryRecordData;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.exception.NullArtifactException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ExternalFile;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ICQExecutable;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Log;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SuiteLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestType;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.ui.util.RecordCreator;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.util.ProviderOutputEventDispatcher;
import com.ibm.rational.query.core.util.QueryResult;
import com.rational.clearquest.cqjni.CQDatabaseDesc;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQPackageRev;
import com.rational.clearquest.cqjni.CQPackageRevs;
import com.rational.clearquest.cqjni.CQSession;

import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class CQBridge {
	// attributes of the cq TC/CTC/Suite data types
	// CTC Type
	public static final String ATRIB_CTC_ID          = "id";
	public static final String ATRIB_CTC_HEADLINE    = "headline";
	public static final String ATRIB_CTC_OWNER       = "owner";
	public static final String ATRIB_CTC_TESTTYPE    = "testtype";
	public static final String ATRIB_CTC_TESTSCRIPT  = "script";
	public static final String ATRIB_CTC_SCRIPTOPTIONS  = "scriptoptions";	
	public static final String ATRIB_CTC_CONFIGURATION ="configuration";
	public static final String ATRIB_CTC_TESTCASE    = "testcase";
	public static final String ATRIB_CTC_ITERATIONS    = "iterations";
	public static final String ATRIB_CTC_STATE       = "state";
	public static final String ATRIB_CTC_LEGACYDESIGN       = "legacydesign";
	public static final String ATRIB_CTC_TESTLOGS    = "testlogs";
	public static final String ATRIB_CTC_TESTSUITES  = "testsuites";
	public static final String ATRIB_CTC_TC_TESTTYPE = "testcase.defaultscripttype";
	public static final String ATRIB_CTC_TC_SCRIPT = "testcase.defaultscript";

	// TC type
	public static final String ATRIB_TC_ID          = "id";
	public static final String ATRIB_TC_HEADLINE    = "headline";
	public static final String ATRIB_TC_OWNER       = "owner";
	public static final String ATRIB_TC_PARENTPLAN  = "parentplan";
	public static final String ATRIB_TC_DEFAULTTESTTYPE      = "defaultscripttype";
	public static final String ATRIB_TC_DEFAULTTESTSCRIPT    = "defaultscript";	
	public static final String ATRIB_TC_DEFAULTSCRIPTOPTIONS = "defaultscriptoptions";
	public static final String ATRIB_TC_EXTERNALFILE = "externalmotivators";	
	public static final String ATRIB_TC_ITERATIONS   = "iterations";		
	public static final String ATRIB_TC_STATE        = "state";
	public static final String ATRIB_TC_LEGACYDESIGN= "legacydesign";
	public static final String ATRIB_TC_CTCS         = "configuredtestcases";

    // Configuration
	public static final String ATRIB_CONFIG_DESCRIPTION      = "description";
	public static final String ATRIB_CONFIG_CONFIGVARS      ="variables";
	public static final String ATRIB_CONFIG_NAME      ="name";
	
	// TP type
	public static final String ATRIB_TP_ID           = "id";
	public static final String ATRIB_TP_HEADLINE     = "headline";
	public static final String ATRIB_TP_OWNER        = "owner";
	public static final String ATRIB_TP_ASSETREGISTRY= "assetregistry";
	public static final String ATRIB_TP_TESTEFFORT   = ATRIB_TP_ASSETREGISTRY;
	public static final String ATRIB_TP_PROJECT = ATRIB_TP_ASSETREGISTRY;
	public static final String ATRIB_TP_PLANFILE     = "planfile";
	public static final String ATRIB_TP_ITERATIONS   = "iterations";
	public static final String ATRIB_TP_PARENTPLAN   = "parentplan";
	public static final String ATRIB_TP_CHILDPLANS   = "childplans";
	public static final String ATRIB_TP_CHILDTESTCASES = "childtestcases";
	
	// Asset Registry type
	public static final String ATRIB_ASSETREGISTRY_NAME= "name";
	public static final String ATRIB_ASSETREGISTRY_ITERATIONS   = "iterations";
	public static final String ATRIB_ASSETREGISTRY_FILELOCATIONS = "filelocations";
	public static final String ATRIB_TESTEFFORT_NAME    = ATRIB_ASSETREGISTRY_NAME;
	public static final String ATRIB_TESTEFFORT_ITERATIONS   = ATRIB_ASSETREGISTRY_ITERATIONS;
	public static final String ATRIB_TESTEFFORT_FILELOCATIONS = ATRIB_ASSETREGISTRY_FILELOCATIONS;
	public static final String ATRIB_ASSETREGISTRY_PLANS = "plans";
	
	public static final String ATRIB_PROJECT_NAME       = "name";
	public static final String ATRIB_PROJECT_ITERATIONS   = "iterations";
	public static final String ATRIB_PROJECT_FILELOCATIONS = "filelocations";
	
	// Iteration type
	public static final String ATRIB_ITERATION_ASSETREGISTRY = "assetregistry";
	public static final String ATRIB_ITERATION_TESTEFFORT = ATRIB_ITERATION_ASSETREGISTRY;
	public static final String ATRIB_ITERATION_NAME = "name";
	public static final String ATRIB_ITERATION_SCMDATA = "scmdata";
	public static final String ATRIB_ITERATION_STARTDATE = "startdate";
	public static final String ATRIB_ITERATION_ENDDATE = "enddate";
	public static final String ATRIB_ITERATION_LEGACYUID = "legacyuid";
	public static final String ATRIB_ITERATION_LEGACYDOCUMENTS = "legacydocuments";
	public static final String ATRIB_ITERATION_LEGACYCUSTOM1 = "legacycustom1";
	public static final String ATRIB_ITERATION_LEGACYCUSTOM2 = "legacycustom2";
	public static final String ATRIB_ITERATION_LEGACYCUSTOM3 = "legacycustom3";
	
	// File location type
	public static final String ATRIB_FILELOCATION_LOGFILESLOCATION  = "logfileslocation";
	public static final String ATRIB_FILELOCATION_PROJECTCMMANAGED = "assetregistrycmmanaged";
	public static final String ATRIB_FILELOCATION_LOGSCMMANAGED= "logscmmanaged";
	public static final String ATRIB_FILELOCATION_SCRIPTFILESLOCATION = "scriptfileslocation";
	public static final String ATRIB_FILELOCATION_NAME = "name";
	public static final String ATRIB_FILELOCATION_ASSETREGISTRY = "assetregistry";
	public static final String ATRIB_FILELOCATION_PROJECT = ATRIB_FILELOCATION_ASSETREGISTRY;
	public static final String ATRIB_FILELOCATION_XFILES = "externalfiles";
	public static final String ATRIB_FILELOCATION_SCRIPTOID = "scriptlocationccoid";
	public static final String ATRIB_FILELOCATION_LOGOID = "loglocationccoid";

	// External file type
	public static final String ATRIB_EXTFILE_FILELOCATION = "filelocation";
	public static final String ATRIB_EXTFILE_FILE = "file";
	public static final String ATRIB_EXTFILE_CCOID = "ccoid";

	// Test type type
	public static final String ATRIB_TESTTYPE_ID = "id";
	public static final String ATRIB_TESTTYPE_NAME = "name";
	public static final String ATRIB_TESTTYPE_DESCRIPTION = "description";	
	
	// Test log type
	public static final String ATRIB_TESTLOG_BUILDRECORD = "buildRecord";
	public static final String ATRIB_TESTLOG_SCRIPT = "script";
	public static final String ATRIB_TESTLOG_CTC = "configuredtestcase";
	public static final String ATRIB_TESTLOG_SUITELOG = "suitelog";
	public static final String ATRIB_TESTLOG_ITERATION = "iteration";
	public static final String ATRIB_TESTLOG_TESTTYPE = "testtype";
	public static final String ATRIB_TESTLOG_CONFIGVARIABLES = "configurationvalues";
	public static final String ATRIB_TESTLOG_BUILD = "build";
	public static final String ATRIB_TESTLOG_STARTTIME = "starttime";
	public static final String ATRIB_TESTLOG_ENDTIME = "endtime";
	public static final String ATRIB_TESTLOG_RESULT = "verdict";
	public static final String ATRIB_TESTLOG_EXTENDEDDATA = "extendeddata";
	public static final String ATRIB_TESTLOG_OWNER = "owner";
	public static final String ATRIB_TESTLOG_LOGFILES = "tracefiles";	
	public static final String ATRIB_TESTLOG_HISTORY = "history";
	public static final String ATRIB_TESTLOG_RATLKEYSITE = "ratl_keysite";
	public static final String ATRIB_TESTLOG_RATLMASTERSHIP = "ratl_mastership";
	
	
	// Suite log type
	public static final String ATRIB_SUITELOG_DBID = "dbid";	
	public static final String ATRIB_SUITELOG_RESULT = "rollupresult";
	public static final String ATRIB_SUITELOG_TESTLOGS = "testlogs";	
	public static final String ATRIB_SUITELOG_SUITE= "suite";
	public static final String ATRIB_SUITELOG_ITERATION = "iteration";
	public static final String ATRIB_SUITELOG_BUILD = "build";
	public static final String ATRIB_SUITELOG_DESCRIPTION = "description";
	
	// Config attribute type
	public static final String ATRIB_CONFIGATTRIBUTE_NAME = "name";
	public static final String ATRIB_CONFIGATTRIBUTE_VARIABLES = "values";
	
	// Config value type
	public static final String ATRIB_CONFIGVALUE_VALUE = "value";
	public static final String ATRIB_CONFIGVALUE_ATTRIBUTE = "attribute";

	// Computer type
	public static final String ATRIB_COMPUTER_ADDRESS = "Address";
	public static final String ATRIB_COMPUTER_NAME = "Name";
	
	// Computer group type
	public static final String ATRIB_COMPUTERGROUP_ASSETREGISTRY = "assetregistry";
	public static final String ATRIB_COMPUTERGROUP_NAME = "Name";
	public static final String ATRIB_COMPUTERGROUP_COMPUTERS = "Computers";
	
	// build record type
	public static final String ATRIB_BUILD_NAME = "Build_System_ID";
	public static final String ATRIB_BUILD_ID = "id";	
	
	
	// TestSuite Type
	public static final String ATRIB_SUITE_ID           = "id";
	public static final String ATRIB_SUITE_HEADLINE    = "headline";
	public static final String ATRIB_SUITE_DESCRIPTION  = "description";
	public static final String ATRIB_SUITE_OWNER       = "owner";
	public static final String ATRIB_SUITE_ASSETREGISTRY     = "assetregistry";
	public static final String ATRIB_SUITE_TESTEFFORT        = ATRIB_SUITE_ASSETREGISTRY;
	public static final String ATRIB_SUITE_CONFIGURATION    = "configuration";
	public static final String ATRIB_SUITE_CONFIGUREDTESTCASES     = "configuredtestcases";
	public static final String ATRIB_SUITE_CTCORDER     ="ctcorder";
	public static final String ATRIB_SUITE_VISIBLEORDER    ="visibleorder";
	public static final String ATRIB_SUITE_ITERATIONS  = "iterations";
	public static final String ATRIB_SUITE_STATE        = "state";
	
	public static final String ATRIB_RAPROJECT       = "raproject";
	public static final String ATRIB_REQUIREMENTS_LIST = "requirements_list";

   // other types
	public static final String ATRIB_UCM_HEADLINE = "headline";
	public static final String ATRIB_UCM_PROJECT = "ucm_project";
	public static final String ATRIB_UCM_ID = "id";
	public static final String ATRIB_UCM_OWNER = "owner";
	
	public static final String TYPE_UCMACTIVITY = "ucmutilityactivity";
	public static final String TYPE_TP = "tmtestplan";
	public static final String TYPE_TC = "tmtestcase";
	public static final String TYPE_CTC = "tmconfiguredtestcase";
	public static final String TYPE_SUITE = "tmtestsuite";
	public static final String TYPE_EXTFILE = "tmexternalfile";
	public static final String TYPE_FILELOCATION = "tmfileLocation";
	public static final String TYPE_ASSETREGISTRY = "tmassetregistry";
	public static final String TYPE_PROJECT = TYPE_ASSETREGISTRY;
	public static final String TYPE_TESTTYPE = "tmtesttype";
	public static final String TYPE_TESTLOG ="tmtestlog";
	public static final String TYPE_SUITELOG ="tmsuitelog";
	public static final String TYPE_ITERATION ="tmiteration";
	public static final String TYPE_COMPUTER ="TMComputer";
	public static final String TYPE_COMPUTERGROUP ="TMComputerGroup";
	public static final String TYPE_CONFIGURATION ="tmconfiguration";
	public static final String TYPE_CONFIGATTRIBUTE ="tmconfigurationattribute";
	public static final String TYPE_CONFIGVALUE ="tmconfigurationvalue";
	public static final String TYPE_REQUIREMENT = "requirement";
	public static final String TYPE_BUILD = "BTBuild";

	// common query types
	public static final Integer QUERY_TYPE_QUERY = new Integer(1); 
	public static final Integer QUERY_TYPE_NONE = new Integer(0);
	public static final Integer QUERY_TYPE_STRING = new Integer(2);
	
    // Global variables
	public static final String GUARD_VAR_EXTFILE  ="ExternalFileCreation"; 
	public static final String GUARD_VAR_FILELOCATION  ="FileLocationCreation";
	public static final String GUARD_VAR_FOLDERS  ="FolderCreation";
	public static final String GUARD_VAR_TESTTYPE  ="TestTypeCreation";
	public static final String GUARD_VAR_TESTLOG  ="AdapterTestLogCreation";
	public static final String GUARD_VAR_SUITELOG  ="SuiteLogCreation";
	public static final String GUARD_VAR_CONFIGVARIABLE  ="ConfigVariableCreation";
	public static final String GUARD_VAR_TRACEFILESEDITING  ="TraceFilesEditing";
	public static final String GUARD_VAR_TESTTYPEEDITING  ="TestTypeEditing";
	public static final String GUARD_VAR_TESTPLANEDITING  ="TestPlanEditing";
	public static final String GUARD_VAR_BUILDEDITING  ="BuildEditing";
	// State names
	public static final String  STATE_TC_PLANNED  = "planned";
	public static final String  STATE_CTC_IMPLEMENTED  = "implemented";
	public static final String  STATE_SUITE_RUNNABLE  = "implemented";
	public static final String NAMED_LIST_BUILD = "Build";

	// Hook point strings 
	public static final String HOOKNAME_FILEOPEN = "FileOpen";
	public static final String HOOKNAME_DESIGNOPEN = "DesignOpen";

	// the seperator used by CQ to seperate strings in a list
	public static final char REFERENCESEPARATOR = '\n';
	private static final String CQDATEFORMAT = "yyyy-MM-dd HH:mm:ss";
    
    // the name of the ESignature package
    private static final String ESIG_PACKAGE_NAME = "eSignature";
	protected CQBridge() {
	}
	

/**
 * Returns a list of strings that the user can use to authenticate themselves on a given
 * CQ repository.
 * @return the list of auth strings
 */
public static Vector getAuthStrings()
{
	Vector locations = new Vector();
	String providerID = "ClearQuest";
	Provider provider =	ProviderFactory.getProvider(providerID);
	// Without a ClearQuest provider the list is empty. Only locations that already have an
	// authentication are listed.
	if (provider != null)
	{
		EList list = provider.getLocationList();
		Iterator itr = list.iterator();
		while(itr.hasNext())
		{
			ProviderLocation providerLoc = (ProviderLocation)itr.next();
			Authentication auth = providerLoc.getAuthentication();
			// we only accept those providers that have an authentication
			if (auth != null)
			{
				String name = providerLoc.getName();
				locations.add(name);
			}			
		}
	}
	return locations;
}
	
public static String getStringInCodePage(ProviderLocation providerLocation, String st)
{
	CQAuth auth = (CQAuth)providerLocation.getAuthentication();
	// does this string fit within the unicode character set of CQ?
	try
	{
		// Returns st unchanged only when the session confirms it fits the data code page.
		// Otherwise, or when the check fails, the localized replacement string is returned.
		if (auth.getCQSession().IsStringInCQDataCodePage(st))
		{
			return st; // yup, return it
		}
	}
	catch (CQException e)
	{
		// if we can't tell, fall back to the replacement string
	}
	return Messages.getString("CQBridge.2");//$NON-NLS-1$
}

/**
 * Public wrapper around the internal connect(). This first creates a new
 * runnable object that calls the real connectInternal(). It then syncExecs
 * that object, so the connect always runs in the UI thread.
 * 
 * @see connectInternal
 */
public static ProviderLocation connect(final String authString) throws CQBridgeException
{
	// exception stays null on successful connect
	final CQBridgeException[] exceptionHolder = new CQBridgeException[1];
	final ProviderLocation[] locationHolder = new ProviderLocation[1];
	// now do the connect in the UI thread
	Display display = Display.getDefault();
	display.syncExec(new Runnable()
	{
		public void run()
		{
			try
			{
				locationHolder[0] = connectInternal(authString);
			}
	        catch (CQBridgeException e) //catch it in the thread that it happens in
	        {
	        	exceptionHolder[0] = e; // save it for the calling thread
	           	ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
	        			0,
	        			e,
	        			LoggingConstants.LOG_FILES_ONLY,
	        			null);
	        }
		}
	});
	// Rethrowing here moves the failure from the UI thread to the caller. Without it the caller
	// would get a null location.
	if (exceptionHolder[0] != null) //the connect failed, rethrow the connect in the calling thread
	{
		throw exceptionHolder[0];
	}
	return locationHolder[0];
}

/**
 * Connect to a location with a set of authentication that we got from the server CQ
 * and return the ProviderLocation objet found on that database/auth set. This code
 * will search the provider's locations for the given server and user. If the location
 * does not exist, the location will be created and an authentication is requested
 * from the provider's callback.
 *  
 * @param authString the user name and the database in the form user,database@server
 * @return the providerLocation
 * @throws CQBridgeException if the location could not be found or created
 */
protected static ProviderLocation connectInternal(String authString) throws CQBridgeException
{	
   // The auth string is split at its first comma: "user1,set1@db1" gives user "user1" and location
   // name "set1@db1". A string with no comma fails here, before any provider lookup.
   int sepLoc = authString.indexOf(',');
	if (sepLoc == -1) // no separator in the auth string
	{
		CQBridgeException e = new CQBridgeException();
		throw e;
	}
	String userName = authString.substring(0,sepLoc);
	String serverName = authString.substring(sepLoc + 1);
	String providerID = "ClearQuest";
	Provider newProvider = ProviderFactory.getProvider(providerID);
	// try to find this database in the list	
	ProviderLocation providerLocation = newProvider.getLocation(serverName, userName);
	// An existing location for this server and user is reused as is. Only a new location prompts
	// the provider callback for credentials.
	if ( providerLocation == null )
	{
		// we don't have an authentication for this server and user name
		try
		{
			// create this location
			providerLocation = newProvider.createLocation(serverName);
		}
		catch (ProviderException e)
		{
			String s = ExceptionMessageMaker.makeMessageLogError(e);
			// couldn't do it, fail out
			throw new CQBridgeException(s);
		}	
		// The authentication is created for the requested user before the callback runs, so the
		// callback fills in credentials for that user and no other.
		providerLocation.createAuthentication(userName);
		
		// make sure that we got a good authentication
		Authentication auth = newProvider.getCallback().getAuthentication(providerLocation);
		if (auth == null)
		{
			throw new CQBridgeException(Messages.getString("CQBridge.3"));//$NON-NLS-1$
		}
		
	}
	// return the location object
	return providerLocation;
}

 public static boolean defectExists(String authString, String sName) throws CQBridgeException
 {
	Vector fields = new Vector();
	fields.add("id");

	List filterItems = new Vector();
	// Uses IN rather than equality, so sName goes to the provider as an IN operand.
	filterItems.add(new FilterItem("id",sName,QueryUtil.IN_OP));
	
	List artifacts = CQBridge.query(authString,"defect",fields,filterItems);
	if (artifacts.size() > 0)
	{
		return true;
	}
	return false;
 }
 
public static List getProjects(String authString) throws CQBridgeException
{
	Vector projectVector = new Vector();

	Vector fields = new Vector();
	fields.add("name"); //$NON-NLS-1$
	
	List artifacts = query(authString,TYPE_PROJECT,fields,null);
	Iterator itr = artifacts.iterator();
	while (itr.hasNext())
	{
		CQProject project = new CQProject((Artifact)itr.next(),false);
		projectVector.add(project);
	}
	return projectVector;	
}
/**
 * Returns a list of the test types in the CQ database. The type is a helper
 * structure as the CQ Artifact object is not sufficient for building a UI
 * 
 * @return a vector of testType objects
 */
public static Vector getTestTypes(String authString) throws CQBridgeException
{
	Vector testTypeVector = new Vector();

	Vector fields = new Vector();
	fields.add(ATRIB_TESTTYPE_NAME);
	fields.add(ATRIB_TESTTYPE_DESCRIPTION);
	fields.add(ATRIB_TESTTYPE_ID);
	
	List artifacts = query(authString,TYPE_TESTTYPE,fields,null);
	Iterator itr = artifacts.iterator();
	while (itr.hasNext())
	{
		TestType testType = new TestType((Artifact)itr.next());
		testTypeVector.add(testType);
	}
	return testTypeVector;
}	

/**
 * Perform a query on the CQ database
 * 
 * @param artifactTypeName the types of artifacts to return
 * @param fields the fields to set into the detail list (maybe null)
 * @param filterItems the information to place into query filter
 * @return the list of the artifacts retrieved by the query
 * @throws CQBridgeException
 */
public static List query(ProviderLocation providerLocation,String artifactTypeName,List fields,List filterItems) throws CQBridgeException
{ 
	LinkedList complexFields = new LinkedList();
	return query(providerLocation,artifactTypeName,fields,complexFields,filterItems);
	
}
	

/**
 * Perform a query on the CQ database
 * 
 * @param artifactTypeName the types of artifacts to return
 * @param fields the fields to set into the detail list (maybe null)
 * @param filterItems the information to place into query filter
 * @return the list of the artifacts retrieved by the query
 * @throws CQBridgeException
 */
public static List query(ProviderLocation providerLocation,String artifactTypeName,List fields,List complexFields, List filterItems) throws CQBridgeException
{ 
	QueryResult queryResult = null;
	CQParameterizedQuery recentlySubmittedQuery =
	   CQQueryFactory.eINSTANCE.createCQParameterizedQuery();

	recentlySubmittedQuery.setType(artifactTypeName);
 	recentlySubmittedQuery.setName("TempQuery");//$NON-NLS-1$
 	// the query runs against the location's server
 	recentlySubmittedQuery.setServerLocation(providerLocation.getName());
 	recentlySubmittedQuery.setProvider(providerLocation.getProvider().getName());
   
    // set the filter values
    if (filterItems != null)
    {
    	Iterator itr = filterItems.iterator();
    	while (itr.hasNext())
    	{
    		addFilter(recentlySubmittedQuery,(FilterItem)itr.next());
    	}
    }
    if (fields != null)
    {
     	addDefaultDisplayFields(recentlySubmittedQuery, providerLocation, fields);
    }
    
    if (complexFields != null)
    {
     	addComplexFields(recentlySubmittedQuery, providerLocation, complexFields);
    }
	// An unknown record type on this location throws. The query itself is built before this check
	// but never run.
	CQArtifactTypeImpl artifactTypeImpl = (CQArtifactTypeImpl)providerLocation.getArtifactType(artifactTypeName);
	if (artifactTypeImpl == null)
	{
		throw new CQBridgeException();
	}
	Vector vector = new Vector();
    try
    {
	   queryResult =  artifactTypeImpl.query(recentlySubmittedQuery,vector);
    }    
   	catch (ProviderException e)
	{
		String s = ExceptionMessageMaker.makeMessageLogError(e);
		throw new CQBridgeException(s);
	}
    List resultList = queryResult.getArtifacts();
    // Callers can rely on a non-null list; an empty result becomes an empty Vector.
    if (resultList == null)
    {
    	resultList = new Vector();
    }
    return resultList;
}
/**
 * Perform a query on the CQ database geting auth string and an artifact type name
 * 
 * @param authString the auth string to use
 * @param artifactTypeName the types of artifacts to return
 * @param fields the fields to set into the detail list (maybe null)
 * @param filterItems the information to place into query filter
 * @return the list of the artifacts retrieved by the query
 * @throws CQBridgeException
 */
public static List query(String authString,String artifactTypeName,List fields,List complexfields, List filterItems) throws CQBridgeException
{
	ProviderLocation providerLocation = connect(authString);
	return query(providerLocation,artifactTypeName,fields,complexfields,filterItems);
}

/**
 * Perform a query on the CQ database geting auth string and an artifact type name
 * 
 * @param authString the auth string to use
 * @param artifactTypeName the types of artifacts to return
 * @param fields the fields to set into the detail list (maybe null)
 * @param filterItems the information to place into simple query filter (no nesting is supported in this method)
 * @return the list of the artifacts retrieved by the query
 * @throws CQBridgeException
 */
public static List query(String authString,String artifactTypeName,List fields,List filterItems) throws CQBridgeException
{
	ProviderLocation providerLocation = connect(authString);
	List complexFields = new LinkedList();
	return query(providerLocation,artifactTypeName,fields,complexFields,filterItems);
}

/**
 * creates display fields from a list of field names, unless the query already has display fields.
 * @param recentlySubmittedQuery
 */
private static void addDefaultDisplayFields(CQParameterizedQuery recentlySubmittedQuery, ProviderLocation providerLocation, List fields)
{
	// The query passed in has just been created, so this guard returns early only if a display
	// field was already added.
	if(recentlySubmittedQuery.getDisplayFieldSet().getDisplayField().size() != 0)
		return;
	Iterator itr = fields.iterator();
	while (itr.hasNext())
	{
		String field = (String)itr.next();
		addDisplayField(providerLocation, recentlySubmittedQuery, field);
	}
}

private static void addComplexFields(CQParameterizedQuery recentlySubmittedQuery, ProviderLocation providerLocation, List fields)
{
	Iterator itr = fields.iterator();
	while (itr.hasNext())
	{
		String field = (String)itr.next();
		addComplexField(providerLocation, recentlySubmittedQuery, field);
	}
}
/**
 * Adds the field to the query.
 */
private static void addComplexField(ProviderLocation providerLocation, CQParameterizedQuery recentlySubmittedQuery, String fieldName)
{
	// Complex fields are added without checking that the type defines them, unlike
	// addDisplayField. Only an unknown record type stops them.
	CQArtifactTypeImpl cqArtifactTypeImpl = (CQArtifactTypeImpl)providerLocation.getArtifactType(recentlySubmittedQuery.getType());
	if (cqArtifactTypeImpl == null)
	{
		return;
	}
    	CQDisplayField displayField = CQQueryFactory.eINSTANCE.createCQDisplayField();
    	displayField.setField(fieldName);
    	displayField.setTitle(fieldName);
    	displayField.setShow(true);
		recentlySubmittedQuery.getDisplayFieldSet().getDisplayField().add(displayField);
}

private static void addDisplayField(ProviderLocation providerLocation, CQParameterizedQuery recentlySubmittedQuery, String fieldName)
{
	CQArtifactTypeImpl cqArtifactTypeImpl = (CQArtifactTypeImpl)providerLocation.getArtifactType(recentlySubmittedQuery.getType());
	if (cqArtifactTypeImpl == null)
	{
		return;
	}
	// Field names the record type does not define are skipped silently and not reported.
	if ( cqArtifactTypeImpl.isProviderFieldNameDefined(fieldName))
	{
    	CQDisplayField displayField = CQQueryFactory.eINSTANCE.createCQDisplayField();
    	displayField.setField(fieldName);
    	displayField.setTitle(fieldName);
    	displayField.setShow(true);
		recentlySubmittedQuery.getDisplayFieldSet().getDisplayField().add(displayField);
	}
}

/**
 * Adds the filter item passed to the query passed in.
 * @param query
 * @param filterItem
 */
private static void addFilter(CQParameterizedQuery query, FilterItem filterItem)
{
	CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
	filter.setName(filterItem.getName());
	CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
	operator.setName(filterItem.getOperator());
	CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
	operand.setOperandValue(filterItem.getValue());
	operator.getOperand().add(operand);
	filter.setOperator(operator);
	query.getFilterResourceSet().getFilterResource().add(filter);	
}

@SuppressWarnings("rawtypes")
public static Artifact getReferencedArtifact(Artifact artifact,String refName) throws CQBridgeException
{
	Artifact referencedArtifact = null;
	try
	{
		Attribute refAttribute = artifact.getAttribute(refName);
		if (refAttribute == null || refAttribute.getValue() == null)
		{
			return null;
		}
		String key = null;
		// for a standard reference
		if (!(refAttribute instanceof GroupAttribute))
		{
			CQArtifact cqArtifact = (CQArtifact)artifact;
			SafeCQEntity cqEntity = new SafeCQEntity(cqArtifact);
			String artifactTypeName = cqEntity.GetFieldReferencedEntityDefName(refAttribute.getProviderFieldName());
			ArtifactType type = artifact.getProviderLocation().getArtifactType(artifactTypeName);
			// A reference value may hold several keys separated by newlines. Each key is loaded,
			// but only the artifact for the last key is returned. Use getReferencedArtifacts to
			// get all of them.
			StringTokenizer st = new StringTokenizer(refAttribute.getValue().toString(),"\n");
			while (st.hasMoreTokens())
			{
				key = st.nextToken();
				referencedArtifact = getArtifact(type,key);
			}
			return referencedArtifact;
		}
		// for a group attribute
		GroupAttribute refGAttrib = (GroupAttribute)refAttribute;
		ArtifactType groupType = refGAttrib.getArtifactType();
		// A group attribute whose value is not an EList falls through and returns null.
		if (refGAttrib.getValue().getValue() instanceof EList)
		{
			EList list = (EList)refGAttrib.getValue().getValue();
			Iterator ii = list.iterator();
			while (ii.hasNext())
			{
				String id = (String)ii.next();
				referencedArtifact = ((CQArtifactType)groupType).getArtifact(id,LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
			}
			return referencedArtifact;
		}
	}
	catch (ProviderException e)
	{
		String s = ExceptionMessageMaker.makeMessageLogError(e);
		throw new CQBridgeException(s);
	}
	catch (CQException e)
	{
		String s = ExceptionMessageMaker.makeMessageLogError(e);
		throw new CQBridgeException(s);
	}
	return referencedArtifact;
}

public static boolean getCanCreateArtifact(String sArtifactTypeName, ProviderLocation providerLocation)
{
 boolean 		bPerm = false;
 
 try
 {
	// Any failure, including a missing session, is treated as no permission.
	bPerm = (((CQAuth)providerLocation.getAuthentication()).getCQSession()).CanSubmit(sArtifactTypeName);
 }
 catch (Exception ex)
 {
	ex.printStackTrace(); 	
 }
 
 return bPerm;
}

	 public static boolean getIsArtifactModifable(String sRecordID, String sArtifactTypeName, ProviderLocation providerLocation)
	 {
		 boolean			bModifiable		=	false;
		 Artifact			art				=	null;
		 
		 try
		 {
			 art = getArtifact(providerLocation.getArtifactType(sArtifactTypeName), sRecordID);
			 bModifiable = RecordHelper.getAction(art, Constants.LB_MODIFY)!=null;
		 }
		 catch (CQException e)
		 {
		 }
		 		 
		 return bModifiable;
	 }

	public static List getReferencedArtifacts(Artifact artifact,String refName) throws CQBridgeException
	{
		List artifacts = new Vector();
		Artifact referencedArtifact = null;
		try
		{
			Attribute refAttribute = artifact.getAttribute(refName);
			if (refAttribute == null || refAttribute.getValue() == null)
			{
				return artifacts;
			}
			String key = null;
			// for a standard reference
			if (!(refAttribute instanceof GroupAttribute))
			{
				String artifactTypeName = ((CQArtifact)artifact).getCQEntity().GetFieldReferencedEntityDefName(refAttribute.getProviderFieldName());
				ArtifactType type = artifact.getProviderLocation().getArtifactType(artifactTypeName);
				StringTokenizer st = new StringTokenizer(refAttribute.getValue().toString(),"\n");
				while (st.hasMoreTokens())
				{
					key = st.nextToken();
					referencedArtifact = getArtifact(type,key);
					artifacts.add(referencedArtifact);
				}
				return artifacts;
			}
			// for a group attribute
			GroupAttribute refGAttrib = (GroupAttribute)refAttribute;
			ArtifactType groupType = refGAttrib.getArtifactType();
			if (refGAttrib.getValue().getValue() instanceof EList)
			{
				EList list = (EList)refGAttrib.getValue().getValue();
				Iterator ii = list.iterator();
				while (ii.hasNext())
				{
					String id = (String)ii.next();
					referencedArtifact = ((CQArtifactType)groupType).getArtifact(id,LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
					artifacts.add(referencedArtifact);
				}
				return artifacts;
			}
		}
		catch (ProviderException e)
		{
			String s = ExceptionMessageMaker.makeMessageLogError(e);
			throw new CQBridgeException(s);
		}
		catch (CQException e)
		{
			String s = ExceptionMessageMaker.makeMessageLogError(e);
			throw new CQBridgeException(s);
		}
		return artifacts;
	}
	
	
/**
 * A helper that manages different index structures through the CQ API. 
 */
public static Artifact getArtifact(ArtifactType type,String key) throws CQException
{
	if (type == null)
	{
		return null;
	}
	// Records of these four types are loaded with only their primary key attribute. All other
	// types are loaded with every attribute, which costs more per record.
	if (type.getTypeName().equalsIgnoreCase(TYPE_FILELOCATION) || 
	    type.getTypeName().equalsIgnoreCase(TYPE_ITERATION)||
	    type.getTypeName().equalsIgnoreCase(TYPE_CONFIGURATION)||
	    type.getTypeName().equalsIgnoreCase(TYPE_ASSETREGISTRY))
	{
		return ((CQArtifactType)type).getArtifact(key,LoadedAttributeStatus.PRIMARY_KEY_ATTRIBUTE_LOADED_LITERAL);
	}	
	return ((CQArtifactType)type).getArtifact(key,LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
}
/**
 * This function provides a check to see if there is a record based on a set of primary key
 * values. The way records are identified vary across different record types but not across
 * actual record instances. This function is told which fields are the primary keys. It then
 * constructs a query for the apporpriate type of artifact, sets the correct filter values and
 * runs the query. This indicates that the user has made the decision that a certian set of
 * named values are what make an object unique.
 * 
 * The user of this function must understand something about the record type in question in order to
 * know how to set the right set of filter fields that will find a record if it actually exists.
 * @param artifactTypeName the type of artifact
 * @param keys a list of RecordData objects that contain the names and values of the primary keys
 * @return the artifact if found, null if not found.
 * @throws CQBridgeException
 */
public static Artifact checkIfRecordExists(ProviderLocation providerLocation,String artifactTypeName,List keys) throws CQBridgeException
{
	// make field list
	List fields = new Vector();

	// set up the list of filter parameters
	List filterItems = new Vector();
	Artifact artifact = null;
	
	// create the query to search for the record
	Iterator itr = keys.iterator();
	while (itr.hasNext())
	{
		RecordData recData = (RecordData)itr.next();
		fields.add(recData.getFieldName());
		// Every key must match exactly; the filters are combined across all keys.
		FilterItem filterItem = new FilterItem(recData.getFieldName(),recData.getFieldValue(),"=");
		filterItems.add(filterItem);
	}
	// The key fields are also the display fields. The first match is returned when the keys are
	// not unique.
	List artifacts = query(providerLocation,artifactTypeName,fields,filterItems);

	if (!artifacts.isEmpty())
	{
		artifact = (Artifact)artifacts.get(0);
	}
	return artifact;
}

/**
 * create a log record of the type of the given log
 * @param authString the authorization string
 * @param log the details of the log
 * @return the commit action result
 * @throws CQServiceException
 */
@SuppressWarnings("unchecked")
public static ActionResult createLogRecord(final String authString, final BaseLog log,IProgressMonitor monitor,HashMap prefill)
  throws CQServiceException, IOException
{
	if (log instanceof TestLog)
	{
		return createTestLogRecord(authString,(TestLog)log,null,prefill, monitor);
	}
	if (log instanceof SuiteLog)
	{
		ActionResult suiteResult = null;
		suiteResult = createSuiteLogRecord(authString,(SuiteLog)log,monitor,prefill);
		return suiteResult;
	}
	throw new CQBridgeException();
}

private static ActionResult createTestLogRecord(String authString, TestLog log, String suiteLogReference,HashMap prefill, IProgressMonitor monitor) throws CQServiceException,IOException
{
	return createTestLogRecord(authString,log,suiteLogReference,true,prefill, monitor);
}

private static void gbCollect()
{
	// Four finalize, collect and yield rounds run before and after log creation. The memory
	// figures read afterward are not used.
	for(int i=0;i<4;i++)
	{
		Runtime.getRuntime().runFinalization();
		Runtime.getRuntime().gc();
		Thread.currentThread().yield();
	}
    long totMem =  Runtime.getRuntime().totalMemory();
    long freeBal = Runtime.getRuntime().freeMemory();


}

/**
 * Create an TestLog object and populate it with the log data.
 * @param authString the authorization string
 * @param log the actual log data to write
 * @param suiteLogReference the reference to the suitelog (if any)
 * @param sendEvent a flag that indicates if an event should be sent
 * @param prefill attribute values to start with; receives the values updated for invalid fields
 * @param monitor the progress monitor
 * @return the action result from the commit
 * @throws CQBridgeException
 */
@SuppressWarnings("unchecked")
private static ActionResult createTestLogRecord(String authString,TestLog log,String suiteLogReference, boolean sendEvent,HashMap prefill, IProgressMonitor monitor) throws CQServiceException, IOException
{
  gbCollect();
  // The trace log writes to a fixed path on drive C.
  Log traceLog = new Log("c:\\log.txt");
	// connect up to the provider interface
	ProviderLocation providerLocation = connect(authString);
	// hash to hold the attributes
	HashMap attributes = new HashMap(64,.90f);
	if (prefill != null)
	{
		attributes.putAll(prefill);
	}
	
	ConfiguredTestCase ctc = (ConfiguredTestCase)log.getExecutable();
	
	// check the fields of the data structure we are writing out
	if (ctc.getConfigurationValues() == null)
	{
		throw new CQBridgeException(Messages.getString("CQBridge.intern1"));//$NON-NLS-1$
	}
	
	if (ctc.getScriptFile() == null)
	{
		throw new CQBridgeException(Messages.getString("CQBridge.intern2"));//$NON-NLS-1$
	}
	
	if (ctc.getID() == null)
	{
		throw new CQBridgeException(Messages.getString("CQBridge.intern3"));//$NON-NLS-1$
	}
	
	if (log.getVerdict() == null)
	{
		throw new CQBridgeException(Messages.getString("CQBridge.intern4"));//$NON-NLS-1$
	}
	
	if (ctc.getTestType() == null)
	{
		throw new CQBridgeException(Messages.getString("CQBridge.intern5"));//$NON-NLS-1$
	}
	
	// The variables that were in place used in the test run
	String configVars = ctc.getConfigurationValues();
	attributes.put(ATRIB_TESTLOG_CONFIGVARIABLES,configVars);
	// Configuration values are required by the checks above, so this never stores null.
	traceLog.write("configVars"+configVars);
	
	// get the AssetReigistry name
	String arName = ctc.getAssetRegistryName();

	// the external file
	ExternalFile xFile = null;
	try
	{
		// The path of the script that was used to run against
		URI scriptUri = ctc.getScriptURI();
		if (scriptUri != null)
		{
			String uri = ctc.getScriptURI().toString();
			String ccOid = ctc.getScriptURI().getCCOid();
			String fileLocation = ctc.getScriptURI().getFileLocationName();
			String fileLocationKey = arName + " " + fileLocation;//$NON-NLS-1$
			traceLog.write("About to create extenral file");
			xFile = new ExternalFile(providerLocation,fileLocationKey,uri,ccOid);
			traceLog.write("About to create extenral file worked");
		}
	}
	catch (CQBridgeException e)
	{
		traceLog.write("About to create extenral failed");
		throw e;
	}
	
	// put in the key, if there was one
	if (xFile != null)
	{
		try 
		{
			// A null key is stored as an empty string, so the script field is always set once a
			// file exists. A ProviderException leaves the field out.
			attributes.put(ATRIB_TESTLOG_SCRIPT,(xFile.getKey() == null)?"":xFile.getKey());//$NON-NLS-1$
		} 
		catch (ProviderException providerEx) 
		{
			traceLog.write("Provider exception");
			// just ignore it
		}
	}
	
	// if our test log object has a reference to the running CTC, then we can use
	// its ID as the reference
	attributes.put(ATRIB_TESTLOG_CTC,ctc.getID());	
	
	// verdict
	attributes.put(ATRIB_TESTLOG_RESULT,log.getVerdict());

	// testtype
	attributes.put(ATRIB_TESTLOG_TESTTYPE,ctc.getTestType());
	
	// owner is the current user
	Auth auth = new Auth(authString);
	CQAuth cqAuth = (CQAuth)providerLocation.getAuthentication();
	try
	{
		String loginName = cqAuth.getCQSession().GetUserLoginName();
		// The owner is the session's login user, not the user named in the auth string.
		attributes.put(ATRIB_TESTLOG_OWNER, loginName);
	}
	catch (CQException ex) 
	{
		throw new CQBridgeException(ex.getMessage());
	}
	
	// suite reference
	if (suiteLogReference != null)
	{
		attributes.put(ATRIB_TESTLOG_SUITELOG, suiteLogReference);
	}
	
	if (ctc.getIteration() != null)
	{
		attributes.put(ATRIB_TESTLOG_ITERATION,ctc.getIteration());
	}
	
	if (ctc.getBuild() != null)
	{
		attributes.put(ATRIB_TESTLOG_BUILD,ctc.getBuild());
	}
	
	if (ctc.getBuildRecord() != null)
	{
		attributes.put(ATRIB_TESTLOG_BUILDRECORD,ctc.getBuildRecord());
	}
	
	// set the time if we have it
	if (log.getStartTime() != null)
	{
		attributes.put(ATRIB_TESTLOG_STARTTIME,getCQDateString(log.getStartTime()));
	}
	if (log.getEndTime() != null)
	{
		attributes.put(ATRIB_TESTLOG_ENDTIME,getCQDateString(log.getEndTime()));
	}
	
	// the defect description goes into the extended data field
	String sLogDesc = log.getDefectDescription();
	if (sLogDesc != null)
	{
		// Defect text that does not fit the data code page is stored as the replacement string.
		attributes.put(ATRIB_TESTLOG_EXTENDEDDATA,getStringInCodePage(providerLocation, sLogDesc));
	}

	// any external files for the trace
	URI logs[] = log.getLogFileURI();
	if (logs != null)
	{
		// Log file keys are joined with REFERENCESEPARATOR and no trailing separator: three logs
		// give "k1\nk2\nk3". A key that cannot be read leaves its slot empty but keeps the
		// separator, so positions still line up.
		String logrefs = "";//$NON-NLS-1$
		for(int i = 0; i < logs.length; i++)
		{
    		String path = logs[i].toString();
			String ccOid = logs[i].getCCOid();
			String fileLocation = logs[i].getFileLocationName();
			// The file location key is the asset registry name, one space, then the location name,
			// e.g. "AR1 Logs". The script file key at the start of this method is built the same
			// way.
			String fileLocationKey = arName + " " + fileLocation;//$NON-NLS-1$
			ExternalFile extFile = new ExternalFile(providerLocation,fileLocationKey,path,ccOid);
			if (extFile != null)
			{
				try 
				{
					logrefs += extFile.getKey();
				} 
				catch (ProviderException providerEx) 
				{
					// ignore
				}
			}
			if (i < logs.length -1)
			{
				logrefs += REFERENCESEPARATOR;
			}
		}	
		attributes.put(ATRIB_TESTLOG_LOGFILES,logrefs); //$NON-NLS-1$
	}
	
	// Add the references of any submitted records to this testlog
	boolean cleanupNeeded = false;
	HashMap referenceHash = new HashMap();
	if (log.getReferenceName() != null && log.getReferenceValue() != null)
	{
		referenceHash.put(log.getReferenceName(),log.getReferenceValue());
	}
	List recordList = log.getSubmittedRecords();
	if(recordList != null)
	{
		Iterator itr = recordList.iterator();
		// The reference field list is fetched once per log, through a fresh connect, before any
		// record is matched.
		List refList = getTestLogReferences(authString);
		// get the database that the test log is currently one
		String sDatabase = auth.getDatabase();
		while(itr.hasNext())
		{
			RepositoryRecordData rData = (RepositoryRecordData)itr.next();
			ReferenceData referenceData = null;
			// Submitted records count only when they are in the test log's own database. A
			// record's type is matched case-insensitively against the types of the test log's
			// reference fields. If several fields reference the same type, the last one in the
			// list wins.
			if (sDatabase.equalsIgnoreCase(rData.getDatabase()))
			{
				Iterator refItr = refList.iterator();
				while (refItr.hasNext())
				{
					ReferenceData refData = (ReferenceData)refItr.next();
					if (refData.getReferencedRecordName().equalsIgnoreCase(rData.getType()))
					{
						referenceData = refData;
					}
				}
			}
		
			if (referenceData != null)
			{
				String sPreText = "";//$NON-NLS-1$
				// Several records going into the same field are joined with newlines, e.g.
				// "ID1\nID2", in submission order. A value already set from
				// getReferenceName/getReferenceValue comes first.
				if (referenceHash.containsKey(referenceData.getFieldName()))
				{
					sPreText = (String)referenceHash.get(referenceData.getFieldName()) + CQBridge.REFERENCESEPARATOR;
				}
				referenceHash.put(referenceData.getFieldName(),sPreText + rData.getId());
			}
		}	
	}
	
	// copy the references into the record attributes unless they are added afterwards
	if (!cleanupNeeded)
	{
		Iterator itr = referenceHash.entrySet().iterator();
		while (itr.hasNext())
		{
			Map.Entry entry = (Map.Entry)itr.next();
			attributes.put(entry.getKey(),entry.getValue());
		}
	}
	
	// The three guard variables are set true on the session before the create and set false again
	// after it. They bracket both create attempts, so a new create call belongs between this point
	// and the Disable calls.
	EnableRecordCreation(providerLocation,GUARD_VAR_TESTLOG);
	EnableRecordCreation(providerLocation,GUARD_VAR_TRACEFILESEDITING);
	EnableRecordCreation(providerLocation,GUARD_VAR_BUILDEDITING);
	
	final ActionResult [] result = new ActionResult[1];
	
	// The first create passes false as the sixth argument. It is retried with true below only when
	// the provider reports invalid fields.
	result[0] = RecordCreator.doCreate(providerLocation,TYPE_TESTLOG,attributes,null,null,false,false);
	
	// if any validators caused this to fail, then something is wrong
	if (result[0] != null && result[0].isError())
	{
		CQAction action = (CQAction)result[0].getAssocAction();
		if (action == null)
		{
			DisableRecordCreation(providerLocation,GUARD_VAR_TESTLOG);
			DisableRecordCreation(providerLocation,GUARD_VAR_TRACEFILESEDITING);
			DisableRecordCreation(providerLocation,GUARD_VAR_BUILDEDITING);
			throw new CQBridgeException(Message.fmt(Messages.getString("CQBridge.clearquest.was.unable.to.create"),result[0].getMessage()));//$NON-NLS-1$
		}
		// get the field names from the bad record
		Iterator fieldsIter = ((CQAction)result[0].getAssocAction()).getInvalidFieldNames().iterator();
		
		// if the record was bad, then we failed the validation of this record
		if(fieldsIter.hasNext())
		{	try {
				traceLog.write("About to create extenral failed");
			result[0] = RecordCreator.doCreate(providerLocation,TYPE_TESTLOG,attributes,null,null,true,false);
			} catch (IllegalStateException e) {
				traceLog.write("illegal state");
			}
		}
		// This runs only after an error result. A retry that succeeds writes the values the
		// provider updated for the invalid fields back into the caller's prefill map, and the next
		// log in a suite then starts from them.
		if (result[0].isSuccess())
		{	
			if (prefill != null)
			{
				HashMap updated = ((CQAction)result[0].getAssocAction()).getUpdatedParms();	
				while(fieldsIter.hasNext())
				{
					String sKey = (String)fieldsIter.next();
					prefill.put(sKey,updated.get(sKey));
				}
			}
		}
	}
	DisableRecordCreation(providerLocation,GUARD_VAR_TESTLOG);
	DisableRecordCreation(providerLocation,GUARD_VAR_TRACEFILESEDITING);
	DisableRecordCreation(providerLocation,GUARD_VAR_BUILDEDITING);
	// A null result from the create is returned as null rather than thrown. Callers must accept a
	// null ActionResult.
	if (result[0] == null)
	{
		return result[0];
	}
	if (result[0].isError())
	{
		throw new CQBridgeException(Message.fmt(Messages.getString("CQBridge.clearquest.was.unable.to.create"),result[0].getMessage()));//$NON-NLS-1$
	}
	
	// fire off the event, since we are doing this ourself.
	if (sendEvent)
	{
		final ProviderOutputEvent providerOutputEvent = new ProviderOutputEvent(ProviderOutputEvent.ACTION_RESULT);
		providerOutputEvent.setCommandName(result[0].getAssocAction().getName());
		providerOutputEvent.setCommandInfoMap(null);
		providerOutputEvent.setCommandType(LoggingConstants.QUERY_RESOURCE);
		providerOutputEvent.setActionResult(result[0]);
		Display.getDefault().syncExec(new Runnable()
		{
			public void run()
		    {				
				try
				{
					ProviderOutputEventDispatcher.getInstance().fireProviderOutputEvent(providerOutputEvent);
				}
				catch (IllegalStateException ex)
				{
				}
		    }
		});
	}
    traceLog.write("at cleanup needed");
	if (cleanupNeeded)
	{
		List artifactList = result[0].getReturnValueList();
		if (artifactList.size() == 0)
		{
				throw new CQBridgeException(Messages.getString("CQBridge.4"));//$NON-NLS-1$
		}
		CQArtifact artifact = (CQArtifact)artifactList.get(0);
		SafeCQEntity cqEntity = new SafeCQEntity(artifact);
		String res;
		boolean commitFlag = false;
		try
		{
			if (!cqEntity.IsEditable())
			{
				cqEntity.EditEntity("modify");
				commitFlag = true;
			}		
			
			Iterator itr = referenceHash.entrySet().iterator();
			while (itr.hasNext())
			{
				Map.Entry entry = (Map.Entry)itr.next();
				res = cqEntity.AddFieldValue((String)entry.getValue(),(String)entry.getKey());
				if (res.length() != 0)
				{
					// don't commit, fail out
					cqEntity.Revert();
		    		throw new CQBridgeException(Messages.getString("CQBridge.6"));//$NON-NLS-1$
				}
			}
			res = cqEntity.Validate();
			if (res.length() != 0)
			{
				cqEntity.Revert();
	    		throw new CQBridgeException(Messages.getString("CQBridge.7"));//$NON-NLS-1$
			}
			if (commitFlag)
			{
				res = cqEntity.Commit();
				if (res.length() != 0)
				{
					// don't commit, fail out
					cqEntity.Revert();
		    		throw new CQBridgeException(Messages.getString("CQBridge.8"));//$NON-NLS-1$
				}
			}
		}
		catch (CQException cqEx)
		{
		  traceLog.write("cqexception");
		}
		
	}
    traceLog.write("return");
	return result[0];
}

private static ActionResult createSuiteLogRecord(final String authString,final SuiteLog suiteLog,IProgressMonitor monitor,HashMap prefill) throws CQServiceException, IOException
{
	ProviderLocation providerLocation = connect(authString);
	final HashMap attributes = new HashMap();
	ICQExecutable exe = suiteLog.getExecutable();
	
	if (suiteLog.getVerdict() == null)
	{
		throw new CQBridgeException(Messages.getString("CQBridge.Unable.to.create.Suitelog.null.verdict"));
	}
	
	if (exe.getID() == null)
	{
		throw new CQBridgeException(Messages.getString("CQBridge.Unable.to.create.Suitelog.null.id"));
	}
	
  // The verdict is checked against the CQ data code page. A verdict that does not fit is replaced
  // by the localized fallback string.
  attributes.put(ATRIB_SUITELOG_RESULT,getStringInCodePage(providerLocation,suiteLog.getVerdict()));
	attributes.put("suite",exe.getID());
	
	if (exe.getIteration() != null)
	{
		attributes.put("iteration",exe.getIteration());
	}
	if (exe.getBuild() != null)
	{
		attributes.put("build",exe.getBuild());
	}
	// set the time if we have it
	if (suiteLog.getStartTime() != null)
	{
		attributes.put(ATRIB_TESTLOG_STARTTIME,getCQDateString(suiteLog.getStartTime()));
	}
	if (suiteLog.getEndTime() != null)
	{
		attributes.put(ATRIB_TESTLOG_ENDTIME,getCQDateString(suiteLog.getEndTime()));
	}
	
	// now submit and return the results of the operation
	final ActionResult [] resultHolder = new ActionResult[1];

	EnableRecordCreation(providerLocation,GUARD_VAR_SUITELOG);
    		// The suite log record must exist before its test logs, since each child log takes its
    		// dbid as the suitelog reference.
    		resultHolder[0] = RecordCreator.doCreate(providerLocation,TYPE_SUITELOG,attributes,null,null,false,false);
    
	// if any validators caused this to fail, then something is wrong
	if (resultHolder[0] != null && resultHolder[0].isError())
	{
		// get the field names from the bad record
		CQAction suiteAction = (CQAction)resultHolder[0].getAssocAction();
		if (suiteAction == null)
		{
			DisableRecordCreation(providerLocation,GUARD_VAR_SUITELOG);
			throw new CQBridgeException(resultHolder[0].getMessage());
		}
		Iterator fieldsIter = suiteAction.getInvalidFieldNames().iterator();
		
		// if the record was bad, then we failed the validation of this record
		if(fieldsIter.hasNext())
		{	
				IWorkbench workbench = PlatformUI.getWorkbench();
			    Display display = null;
			    display = workbench.getDisplay();
			    // The retry with the sixth argument true runs in the workbench UI thread and
			    // blocks until done. This requires a running workbench.
			    display.syncExec( new Runnable()
			    {
			    	public void run() 
			    	{
			    		resultHolder[0] = RecordCreator.doCreate(providerLocation,TYPE_SUITELOG,attributes,null,null,true,false);	
			    	}
			    });
		}
		if (resultHolder[0].isSuccess() && prefill != null)
		{	
			HashMap updated = ((CQAction)resultHolder[0].getAssocAction()).getUpdatedParms();
			while(fieldsIter.hasNext())
			{
				String sKey = (String)fieldsIter.next();
				prefill.put(sKey,updated.get(sKey));
			}
		}
	}
	ActionResult result = resultHolder[0]; 
	DisableRecordCreation(providerLocation,GUARD_VAR_SUITELOG);

	if (result == null)
	{
		return result;
	}
	if (result.isError())
	{
		throw new CQBridgeException(result.getMessage());
	}

	final ProviderOutputEvent providerOutputEvent = new ProviderOutputEvent(ProviderOutputEvent.ACTION_RESULT);
	providerOutputEvent.setCommandName(result.getAssocAction().getName());
	providerOutputEvent.setCommandInfoMap(null);
	providerOutputEvent.setCommandType(LoggingConstants.QUERY_RESOURCE);
	providerOutputEvent.setActionResult(result);
	
	Display.getDefault().syncExec(new Runnable()
	{
		public void run()
	    {				
			try
			{
				// Listener failures are swallowed, so a bad listener cannot stop the child logs
				// from being committed.
				ProviderOutputEventDispatcher.getInstance().fireProviderOutputEvent(providerOutputEvent);
			}
			catch (Throwable ex)
			{
			}
	    }
	});

	List resultList = result.getReturnValueList();
	// Exactly one created artifact is expected. Its dbid becomes the reference stored in every
	// child test log.
	if (resultList.size() != 1)
	{
		throw new CQBridgeException();
	}
	Artifact artifact = (Artifact)resultList.get(0);
	Attribute nameAttribute = null;
	try
	{
		nameAttribute = artifact.getAttribute(ATRIB_SUITELOG_DBID);
	}
	catch (final ProviderException e)
	{
		// The error is reported asynchronously and the method throws at once without waiting for
		// it.
		Display.getDefault().asyncExec(new Runnable()
		{		
			public void run() 
			{
				try
				{
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
							0,
							e,
							LoggingConstants.LOG_FILES_ONLY,
							null);
				}
				catch (Throwable ex)
				{
				}
			}
		});
		throw new CQBridgeException();
	}
	String name = nameAttribute.getValue().toString();
	
	TestLog [] logs = suiteLog.getLogs();
	EList returnList = new BasicEList();
	// Child logs are committed one by one and each advances the monitor by 1. The monitor must be
	// non-null whenever the suite has logs. A failing child throws and stops the loop, leaving
	// earlier children and the suite log in place.
	for (int i = 0; i < logs.length; i++)
	{
		exe= logs[i].getExecutable();
		monitor.subTask(com.ibm.rational.clearquest.testmanagement.services.repository.core.Messages.getString("BaseLog.commiting")+ " "+exe.getID() + " (" + exe.getHeadLine() + ")");//$NON-NLS-1$,
		result = createTestLogRecord(authString,logs[i],name,false,prefill,monitor);
		if (result != null && !result.getReturnValueList().isEmpty())
		{
			returnList.addAll(result.getReturnValueList());
		}
 		monitor.worked(1);
	}

	// With no child logs, result is still the suite's own result and is returned with its list
	// cleared. A null child result is returned as null.
	if (result == null)
	{
		return result;
	}
	
	// The last child's result is reused as the carrier for the combined event. Its return list is
	// replaced with every child artifact, so listeners see all the test logs in one event.
	result.getReturnValueList().clear();
	result.getReturnValueList().addAll(returnList);
	providerOutputEvent.setActionResult(result);
	
	Display.getDefault().syncExec(new Runnable()
	{
		public  void run() 
		{
			ProviderOutputEventDispatcher.getInstance().fireProviderOutputEvent(providerOutputEvent);
		}
	});
	gbCollect();

	return result;
}

/**
 * retrieves the asset registry from it self, or by looking at the parent plans
 * @param artifact
 * @return the asset registry artifact
 * @throws CQBridgeException
 */
public static Artifact getAssetRegistryArtifact(Artifact artifact) throws CQBridgeException
{
	// Walks references toward the asset registry: test log to CTC, CTC to test case, test case to
	// parent plan. A plan uses its own asset registry or else recurses through its parent plan. A
	// null at any step throws, except that a plan with neither reference returns null.
	Artifact referencedArtifact = null;
	if (artifact == null)
	{
		throw new CQBridgeException();
	}
	ArtifactType type = artifact.getArtifactType();
	String typeName = type.getTypeName();
	
	// follow the references until the asset registry is reached
	
	if (typeName.equalsIgnoreCase(TYPE_TP))
	{
		// try to get it from the asset registry
		Artifact ar = getReferencedArtifact(artifact,ATRIB_TP_ASSETREGISTRY);
		if (ar != null)
		{
			return ar; // found it
		}
		
		Artifact pp = getReferencedArtifact(artifact,ATRIB_TP_PARENTPLAN);
		if (pp == null)
		{
			return null;
		}
		return getAssetRegistryArtifact(pp);
	}
	// the test case does not have the information, but the parent plan does
	if (typeName.equalsIgnoreCase(TYPE_TC))
	{
		referencedArtifact = getReferencedArtifact(artifact,ATRIB_TP_PARENTPLAN);
		return getAssetRegistryArtifact(referencedArtifact);
	}
	
	if (typeName.equalsIgnoreCase(TYPE_CTC))
	{
		referencedArtifact = getReferencedArtifact(artifact,ATRIB_CTC_TESTCASE);
		return getAssetRegistryArtifact(referencedArtifact);
	}

	
	if (typeName.equalsIgnoreCase(TYPE_TESTLOG))
	{
		referencedArtifact = getReferencedArtifact(artifact,ATRIB_TESTLOG_CTC);
		return getAssetRegistryArtifact(referencedArtifact);
	}	

	if (typeName.equalsIgnoreCase(TYPE_FILELOCATION))
	{
		referencedArtifact = getReferencedArtifact(artifact,ATRIB_FILELOCATION_ASSETREGISTRY);
		return getAssetRegistryArtifact(referencedArtifact);
	}

	if (typeName.equalsIgnoreCase(TYPE_SUITE))
	{
		referencedArtifact = getReferencedArtifact(artifact,ATRIB_SUITE_ASSETREGISTRY);
		return getAssetRegistryArtifact(referencedArtifact);
	}	
	if (typeName.equalsIgnoreCase(TYPE_ASSETREGISTRY))
	{
		return artifact;
	}
	
	throw new CQBridgeException(Message.fmt(Messages.getString("CQBridge.cannot.retrieve.asset.registry.for.type"),typeName));
}

/**
 * Method that saves a test type. This can go two ways. Save the
 * contents of the test type if it has an artifact, or create a new
 * test type record if it has none.
 * @return the artifact of the saved test type
 */
public static Artifact saveTestType(String authString, TestType testType) throws NullArtifactException, CQBridgeException
{
	Artifact artifact = testType.getArtifact();
	// if we are not changed, then we won't write anything out
	if (!testType.isChanged())
	{
		return artifact;
	}
	if (testType.getArtifact() != null)
	{
 		HashMap attributes = testType.getAttributeHash();

    	try
    	{
    		ActionResult result = RecordHelper.modify(testType.getArtifact(),attributes);
    	
		  	if (result.isError())
		  	{
			  throw new CQBridgeException(result.getMessage());
		  	}

    	}
    	catch (ProviderException e)
    	{
       		ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
        			0,
        			e,
        			LoggingConstants.LOG_FILES_ONLY,
        			null);

        	throw new CQBridgeException();
    	}

	}
	else
	{
 		HashMap attributes = testType.getAttributeHash();
	 	ProviderLocation providerLocation = connect(authString);

	  	// The test type guard variable is set only around the create. Edits of an existing record
	  	// take the modify path above without it.
	  	EnableRecordCreation(providerLocation, GUARD_VAR_TESTTYPE);
	  	ActionResult result = RecordCreator.doCreate(providerLocation, TYPE_TESTTYPE, attributes,false);
	  	DisableRecordCreation(providerLocation, GUARD_VAR_TESTTYPE);
	  	if (result.isError())
	  	{
		  throw new CQBridgeException();
	  	}
	  	List artifacts = result.getReturnValueList();
	  	// The artifact is null when the create succeeds but returns no artifacts.
	  	if (!artifacts.isEmpty())
	  	{
		  	artifact = (Artifact)artifacts.get(0);
	  	}
	}
  	return artifact;
}

/**
 * wraps the sequence to enable record creation
 */
@SuppressWarnings("deprecation")
public static void EnableRecordCreation(ProviderLocation providerLocation,String recordGuardName) throws CQBridgeException
{
	CQAuth cqAuth = (CQAuth)providerLocation.getAuthentication();
	CQSession cqSession = cqAuth.getCQSession();
	if (cqSession != null)
	{
		try {
			cqSession.SetNameValue(recordGuardName, "true");
		} catch (CQException e1) {
			String s = ExceptionMessageMaker.makeMessageLogError(e1);
			throw new CQBridgeException(s);
		}
	}
}

/**
 * wraps the sequence to disable record creation
 */
@SuppressWarnings("deprecation")
public static void DisableRecordCreation(ProviderLocation providerLocation,String recordGuardName) throws CQBridgeException
{
	CQAuth cqAuth = (CQAuth)providerLocation.getAuthentication();
	CQSession cqSession = cqAuth.getCQSession();
	if (cqSession != null)
	{
		try {
			cqSession.SetNameValue(recordGuardName, "false");
		} catch (CQException e1) {
			String s = ExceptionMessageMaker.makeMessageLogError(e1);
			throw new CQBridgeException(s);
		}
	}	
}

public static String getCQDateString(Date date)
{
	// A new formatter is made on every call because SimpleDateFormat is not thread-safe. The
	// pattern is 24-hour and has no zone, so the JVM default time zone applies.
	SimpleDateFormat formatter = new SimpleDateFormat(CQDATEFORMAT);
	return formatter.format(date);
}

/**
 * Inverse of joining values with REFERENCESEPARATOR. Each newline marks one boundary.
 */
public static List parseAttributeString(String attributeString)
{
	Vector vector = new Vector();
	int firstPos = 0;
	int secondPos = 0;
	while (secondPos != -1)
	{
		// Splits on every newline, keeping empty pieces and always adding the tail. "a\nb\n" gives
		// ["a","b",""] and "" gives [""], so the result is never empty.
		secondPos = attributeString.indexOf('\n',firstPos);
		if (secondPos != -1) //$NON-NLS-1$
		{
			vector.add(attributeString.substring(firstPos,secondPos));
			firstPos = secondPos +1;
		}
	}
	vector.add(attributeString.substring(firstPos));
	return vector;
}

public static CQProject getCQProject(Artifact artifact)  throws CQBridgeException
{
	Artifact projArtifact = getAssetRegistryArtifact(artifact);
	return new CQProject(projArtifact);
}

public static String getAuthString(Artifact artifact) 
{
	ProviderLocation providerLoc = artifact.getProviderLocation();
	return providerLoc.getName();
}

public static String[] getBuildList(String authString) throws CQBridgeException
{
	String [] namedList = (String[]) null;
	ProviderLocation providerLocation = CQBridge.connect(authString);
	CQAuth cqAuth = (CQAuth)providerLocation.getAuthentication();
	CQSession cqSession = cqAuth.getCQSession();
	try
	{
		// The list name is the literal "Build", matching NAMED_LIST_BUILD.
		namedList = cqSession.GetListMembers("Build");
	}
	catch (CQException e)
	{
		String s = ExceptionMessageMaker.makeMessageLogError(e);
		throw new CQBridgeException(s);
	}	
	return namedList;
}

public static void addBuildListMember(String authString, String BuildTag) throws CQBridgeException
{
	ProviderLocation providerLocation = CQBridge.connect(authString);
	CQAuth cqAuth = (CQAuth)providerLocation.getAuthentication();
	CQSession cqSession = cqAuth.getCQSession();
	try
	{
		// Failures to add a list member are swallowed, so a caller cannot tell whether the tag was
		// added.
		cqSession.AddListMember("Build",BuildTag);
	}
	catch (CQException e)
	{
	}	
}

public static void refreshArtifact(CQArtifact staleArtifact) throws ProviderException
{
    if (staleArtifact == null)
    {
    	return;
    }
    CQEntity theEntity = staleArtifact.getCQEntity();
           
    // reload the data on the entity
    try
    {
    	// Reload failures are reported as events, not thrown, and the attributes are refreshed
    	// from whatever the entity holds.
    	theEntity.Reload();
    }
	catch (CQException ex) 
	{
        ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
        		0,
				ex,
				LoggingConstants.LOG_FILES_ONLY,
				null);
	}
        
    // force the update of all attributes in the artifact's attribute list
    Iterator ii = staleArtifact.getAttributeList().iterator();
    while (ii.hasNext())
    {
        Attribute attribute = (Attribute)ii.next();
        try
        {
            // Every attribute gets the field's string form, whatever its original value type.
            attribute.setValue((theEntity.GetFieldStringValue(attribute.getProviderFieldName())));
        }
        catch (CQException ex) 
    	{
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
            		0,
    				ex,
    				LoggingConstants.LOG_FILES_ONLY,
    				null);
    	}
    }
}

/**
 * retrieve the string value of a field; an empty string is returned
 * if the attribute can't be read
 * 
 * @param artifact
 * @param fieldName
 * @return
 */
public static String getFieldValue(Artifact artifact, String fieldName)
{
	Attribute logAttribute = null;
	try
	{
		logAttribute = artifact.getAttribute(fieldName);
		// A missing attribute or value raises NullPointerException here, which is not caught. Only
		// ProviderException gives the empty string.
		return logAttribute.getValue().toString();
	}
	catch (ProviderException e1)
	{
   		ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
   				0,
				e1,
				LoggingConstants.LOG_FILES_ONLY,
				null);
	}
	return "";//$NON-NLS-1$
}

public static List getTestLogReferences(String authString) throws CQBridgeException
{
	List return_fields = new Vector();
	ProviderLocation providerLocation = CQBridge.connect(authString);
	ArtifactType at = providerLocation.getArtifactType(TYPE_TESTLOG);
	if (at != null)
	{	
		Iterator i = at.getDefaultAttributeList().iterator();
		while (i.hasNext())
		{
			Attribute attribute = (Attribute)i.next();
			String fieldName = attribute.getName();
			// we only want group attributes
			// that are not fixed types
			if ( !(attribute instanceof GroupAttribute) ||
					fieldName.equalsIgnoreCase(ATRIB_TESTLOG_CONFIGVARIABLES) ||
					fieldName.equalsIgnoreCase(ATRIB_TESTLOG_CTC) ||
					fieldName.equalsIgnoreCase(ATRIB_TESTLOG_ITERATION) ||
					fieldName.equalsIgnoreCase(ATRIB_TESTLOG_OWNER) ||
					fieldName.equalsIgnoreCase(ATRIB_TESTLOG_SCRIPT) ||
					fieldName.equalsIgnoreCase(ATRIB_TESTLOG_SUITELOG) ||
					fieldName.equalsIgnoreCase(ATRIB_TESTLOG_TESTTYPE) ||
					fieldName.equalsIgnoreCase(ATRIB_TESTLOG_LOGFILES) ||
					fieldName.equalsIgnoreCase(ATRIB_TESTLOG_HISTORY) ||
					fieldName.equalsIgnoreCase(ATRIB_TESTLOG_RATLKEYSITE) ||
					fieldName.equalsIgnoreCase(ATRIB_TESTLOG_RATLMASTERSHIP) ||
					fieldName.equalsIgnoreCase("locked_by") ||//$NON-NLS-1$
					fieldName.equalsIgnoreCase(ATRIB_TESTLOG_BUILDRECORD))
			{
				continue;
			}
			GroupAttribute groupAttribute = (GroupAttribute)attribute;
			ArtifactType artifactType = groupAttribute.getArtifactType();
			if (artifactType != null)
			{
				String typeName = artifactType.getTypeName();
				ReferenceData refData = new ReferenceData(fieldName,typeName);
				return_fields.add(refData);
			}
		}	
		return return_fields;
	}
	return return_fields;
}

/**
 * submits a record based on the provided values
 * 
 * @param providerLocation
 * @param recordName
 * @param dataList
 * @return
 * @throws CQBridgeException
 */
public static String submitRecord(ProviderLocation providerLocation,String recordName,List dataList) throws CQBridgeException
{
	String id = null;
	
	// get the artifact type
	ArtifactType at = providerLocation.getArtifactType(recordName);
	if (at == null)
	{
		throw new CQBridgeException(Messages.getString("CQBridge.9"));//$NON-NLS-1$
	}
	
	// set up the necessary attribute hash
	HashMap attributeHash = new HashMap();
	Iterator dataItr = dataList.iterator();
	while (dataItr.hasNext())
	{	
		RecordData recData = (RecordData)dataItr.next();
		// Only names the record type defines are copied, matched ignoring case. The caller's
		// spelling of the name is kept as the key. Unknown names are dropped silently.
		Iterator i = at.getDefaultAttributeList().iterator();
		while (i.hasNext())
		{
			Attribute attribute = (Attribute)i.next();
			String fieldName = attribute.getName();
			if (fieldName.equalsIgnoreCase(recData.getFieldName()))
			{
				attributeHash.put(recData.getFieldName(),recData.getFieldValue());
			}
		}
	}
	ActionResult res = RecordCreator.doCreate(providerLocation,recordName,attributeHash,true);
	// The id is null when the create fails or yields anything but exactly one artifact.
	if (res != null && res.isSuccess())
	{
		EList artifacts = res.getReturnValueList();
		if (artifacts.size() == 1)
		{
			Artifact art = (Artifact)artifacts.get(0);
			
			Attribute key = art.getPrimaryKeyAttribute();
			id = key.getValue().toString();
		}
	}
	return id;
}

public static boolean isArtifactOfArtifactType(Artifact artifact, String artifactTypeName)
{
	return artifact.getArtifactType().getTypeName().equals(artifactTypeName);
}
public static boolean isTestLog(Artifact artifact)
{
	return isArtifactOfArtifactType(artifact, TYPE_TESTLOG);
}
public static List getRequirementsReference(ProviderLocation providerLocation, String ctcId) throws CQBridgeException
{
	List references = new Vector();
	ArtifactType at = providerLocation.getArtifactType(TYPE_REQUIREMENT);
	if (at == null)
	{
		return references;
	}
	
	// get the ctc artifact that has a ref. for the parent tc
	ArtifactType ctcAt = providerLocation.getArtifactType(TYPE_CTC);
	
	// does this record type support a reference from the ratl project for requirements?
	EList ctcAttList = ctcAt.getDefaultAttributeList();
	Iterator itr = ctcAttList.iterator();
	while (itr.hasNext())
	{
		Attribute att = (Attribute)itr.next();
		
		if (att.getName().equalsIgnoreCase(ATRIB_REQUIREMENTS_LIST))
		{
			try
			{
				Artifact ctcArtifact = getArtifact(ctcAt,ctcId);
				String project = ((Object)ctcArtifact.getAttribute(ATRIB_RAPROJECT).getValue()).toString();
				String reqList = ((Object)ctcArtifact.getAttribute(ATRIB_REQUIREMENTS_LIST).getValue()).toString();
				references.add(new RecordData(ATRIB_RAPROJECT,project));
				references.add(new RecordData(ATRIB_REQUIREMENTS_LIST,reqList));
			}
			catch (CQException e)
			{
				throw new CQBridgeException(e.getMessage());
			}
			catch (ProviderException e)
			{
				throw new CQBridgeException(e.getMessage());
			}
		}
	}
	
	// When the CTC type has no requirements field, the requirements of the CTC's parent test case
	// are used instead.
	if (references.size() == 0)
	{
		// fall back to the requirements of the parent test case
		ArtifactType tcAt = providerLocation.getArtifactType(TYPE_TC);
		
		// does this record type support a reference from the ratl project for requirements?
		EList tcAttList = tcAt.getDefaultAttributeList();
		itr = tcAttList.iterator();
		while (itr.hasNext())
		{
			Attribute att = (Attribute)itr.next();
			
			if (att.getName().equalsIgnoreCase(ATRIB_REQUIREMENTS_LIST))
			{
				try
				{
					Artifact ctcArtifact = getArtifact(ctcAt,ctcId);
					Artifact tcArtifact = getReferencedArtifact(ctcArtifact,ATRIB_CTC_TESTCASE);
					// The test case is reached through the CTC's testcase reference.
					String project = ((Object)tcArtifact.getAttribute(ATRIB_RAPROJECT).getValue()).toString();
					String reqList = ((Object)tcArtifact.getAttribute(ATRIB_REQUIREMENTS_LIST).getValue()).toString();
					references.add(new RecordData(ATRIB_RAPROJECT,project));
					references.add(new RecordData(ATRIB_REQUIREMENTS_LIST,reqList));
				}
				catch (CQException e)
				{
					throw new CQBridgeException(e.getMessage());
				}
				catch (ProviderException e)
				{
					throw new CQBridgeException(e.getMessage());
				}
				break;
			}
		}
	}
	return references;
}

/**
 * Given a log get the record related to it.
 * @param log
 * @return
 * @throws CQBridgeException
 */
public static Artifact getArtifact(BaseLog log) throws CQBridgeException
{
	List fields;
	List filterItems;	
	List list = null;
	if (log instanceof TestLog)
	{
		TestLog scriptLog = (TestLog)log;
		// we have a testlog that was sent to us from the test script
		ConfiguredTestCase ctc = (ConfiguredTestCase)scriptLog.getExecutable();
		fields = new Vector();
		fields.add(ATRIB_TESTLOG_CTC);
		
		filterItems = new Vector();
		filterItems.add(new FilterItem(ATRIB_TESTLOG_CTC,ctc.getID(),"="));
		// The log is found by matching its CTC id and its start time. The time string has
		// one-second resolution, so two runs of one CTC in the same second match the same record,
		// and the first one returned is used.
		filterItems.add(new FilterItem(ATRIB_TESTLOG_STARTTIME,getCQDateString(scriptLog.getStartTime()),"="));
		list = query(ctc.getAuthentication(),TYPE_TESTLOG,fields,filterItems);	
	}
	else if (log instanceof SuiteLog)
	{
		fields = new Vector();
		SuiteLog suiteLog = (SuiteLog)log;
		ICQExecutable exe = suiteLog.getExecutable();
		fields.add(ATRIB_TESTLOG_CTC);
		filterItems = new Vector();
		// For a suite log the query still runs against test log records, keyed on the suite
		// executable's id.
		filterItems.add(new FilterItem(ATRIB_TESTLOG_CTC,exe.getID(),"="));
		filterItems.add(new FilterItem(ATRIB_TESTLOG_STARTTIME,getCQDateString(log.getStartTime()),"="));
		list = query(exe.getAuthentication(),TYPE_TESTLOG,fields,filterItems);
	}
	else
	{
		throw new CQBridgeException(Messages.getString("CQBridge.10"));//$NON-NLS-1$
	}
	if (list == null || list.size()  == 0)
	{
		throw new CQBridgeException(Messages.getString("CQBridge.11"));//$NON-NLS-1$
	}
	return (Artifact)list.get(0);
}

/**
 * Given any CQEntity, this will try it's best to get the ProviderLocation associated with
 * it
 * @param entity the entity to run against
 * @return the location, CQBridgeException if you were not able to make a connection
 */
public static ProviderLocation getProviderLocationFromEntity(CQEntity entity) throws CQException, CQBridgeException
{
	CQSession session = entity.GetSession();
	String username = session.GetAuthenticationLoginName();
	CQDatabaseDesc database = session.GetSessionDatabase();
	String dbname = database.GetDatabaseName();
	String dbset = database.GetDatabaseSetName();
	
	// Builds the same "user,location" form that connectInternal splits, with the location written
	// as set@database, e.g. "user1,set1@db1".
	String authString = new StringBuilder(String.valueOf(username)).append(",").append(dbset).append("@").append(dbname).toString();
	return connect(authString);
}

private static int copySupported = -1;
/**
 * Is this the version of CQ that supports the CopyTree API?
 * @return
 *     true if it does
 */
public static boolean isCopyTreeSupported()
{
	try
	{
		// copySupported is a cached tri-state: -1 unknown, 0 no, 1 yes. A SecurityException or a
		// missing class leaves it at -1, so the probe runs again on the next call.
		if (copySupported == -1)
		{
			Class sessionClass = Class.forName("com.rational.clearquest.cqjni.CQSession");
			try 
			{
				Class [] parameterTypes = new Class[3];
				parameterTypes[0] = CQEntity.class;
				parameterTypes[1] = String[].class;
				parameterTypes[2] = String[].class;
				// CopyEntity(CQEntity, String[], String[]) is probed by reflection so this class
				// still loads against a CQ API that lacks it. A missing method throws
				// NoSuchMethodException and does not return null.
				Method method = sessionClass.getMethod("CopyEntity", parameterTypes);
				if (method == null)
				{
					copySupported = 0;
				}
				else
				{
					copySupported = 1;
				}
			} 
			catch (SecurityException e) 
			{
				e.printStackTrace();
			} 
			catch (NoSuchMethodException e) 
			{
				copySupported = 0;
			}	
		}
	}
	catch (ClassNotFoundException e) 
	{
	}
	if (copySupported ==  1)
	{
		return true;
	}
	return false;
}

// cache for the field name to isfield query
private static HashMap hasFieldHash = new HashMap();
/**
 * does this record type have the specified field
 * @param recordType
 *            the name record type
 * @param field
 *             the field to search on
 * @return
 *            true if it does, false if it doesn't
 */
public static boolean isFieldInRecordType(ProviderLocation pl, final String recordType, String field)
{
		// The cache key is the plain concatenation of record type and field, and it ignores the
		// location. Types that differ between databases share one entry. The lookup is
		// case-sensitive although the field match below ignores case, so "Owner" and "owner" get
		// separate entries.
		String hasField = (String)hasFieldHash.get(recordType+field);
		if (hasField == null)
		{
			ArtifactType at = pl.getArtifactType(recordType);
			List atList= at.getDefaultAttributeList();
			Iterator itr = atList.iterator();
			hasField = "false";
			while(itr.hasNext())
			{
				Attribute att = (Attribute)itr.next();
				String attName = att.getName();
				if (attName.equalsIgnoreCase(field))
				{
					hasField = "true";
					break;
				}
			}
			hasFieldHash.put(recordType+field, hasField);
		}
		
		if (hasField.equals("true"))
		{
			return true;
		}
		return false;
}

/**
 * Returns true if eSignature is active and the query performed with the given paramaters returns a non empty
 * list.
 */
public static boolean isESigActive(ProviderLocation providerLocation, String recordType, String when, String state, String action) throws CQBridgeException 
{ 
	// check that esig is enabled
	CQAuth auth = (CQAuth) providerLocation.getAuthentication();
	CQSession session = auth.getCQSession();
	try {
		CQPackageRevs revs = session.GetEnabledPackageRevs();
		// When no package list comes back the eSignature check is skipped and the decision rests
		// on the query alone.
		if (null!=revs) {
			CQPackageRev rev = revs.ItemByName(ESIG_PACKAGE_NAME);
			if (null ==rev) { return false; }
		}
	} catch (CQException e) {
		throw new CQBridgeException(e.getMessage());
	}
	// query for type/action
	List fields = new Vector();
	fields.add("esig_signed_record_type");
	List filters = new Vector();
	filters.add(new FilterItem("esig_sign_when",when,"="));
	filters.add(new FilterItem("esig_signiture_states", state,"="));
	filters.add(new FilterItem("esig_signed_actions", action, QueryUtil.IN_OP));
	filters.add(new FilterItem("esig_signed_record_type",recordType,"="));
	
	// True when at least one record of recordType matches all four filters. The actions filter
	// uses IN, the others use equality.
	List records = CQBridge.query(providerLocation, recordType,fields,filters);
	
	if (records != null) 
	{
	 	if (records.size() != 0) { return true; }
	}	
	return false;
}
}
