package com.ibm.rational.clearquest.core.dctprovider.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQParameter;
import com.ibm.rational.clearquest.core.dctprovider.CQParameterList;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQAdminSession;
import com.rational.clearquest.cqjni.CQException;

import java.util.Iterator;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;

/**
 * Class that represents the 'Add DBSet' action
 */
public class AddDBSetAction extends ProviderAction
{
    //
    // CONSTANTS
    //

	/**
	 * Id of the action
	 */
    public static final String ACTION_NAME = "addDBSetAction";

    /**
     * Name of the 'ORACLE' vendor type, used for passing to the system as
     * a value
     */
    public static final String VENDOR_ORACLE_NAME = "ORACLE";

    /**
     * Name of the 'DB2' vendor type, used for passing to the system as
     * a value
     */
    public static final String VENDOR_DB2_NAME = "DB2";

    /**
     * Name of the 'SQL' vendor type, used for passing to the system as
     * a value
     */
    public static final String VENDOR_SQL_NAME = "SQL_SERVER";

    /**
     * Name of the 'MS Access' vendor type, used for passing to the system as
     * a value
     */
    public static final String VENDOR_ACCESS_NAME = "MS_ACCESS";

    /**
     * The vendor 'Oracle' user visible label
     */
    public static final String VENDOR_ORACLE_LABEL = 
    	CQCoreProviderActionsMessages.getString("AddDBSetAction.oracle.label"); //$NON-NLS-1$

    /**
     * The vendor 'DB2' user visible label
     */
    public static final String VENDOR_DB2_LABEL = 
    	CQCoreProviderActionsMessages.getString("AddDBSetAction.db2.label"); //$NON-NLS-1$

    /**
     * The vendor 'SQL' user visible label
     */
    public static final String VENDOR_SQL_LABEL = 
    	CQCoreProviderActionsMessages.getString("AddDBSetAction.SQL_Server.label"); //$NON-NLS-1$

    /**
     * The vendor 'MS Access' user visible label
     */
    public static final String VENDOR_ACCESS_LABEL = 
    	CQCoreProviderActionsMessages.getString("AddDBSetAction.MS_Access.label"); //$NON-NLS-1$

    /**
     * Parameter name of the name of the DBSet to be updated
     */
    public static final String DB_SET_NAME_PARM_NAME = "dbSetName"; //$NON-NLS-1$

    /**
     * Parameter name of the vendor type
     */
    public static final String VENDOR_PARM_NAME = "vendor"; //$NON-NLS-1$

    /**
     * Common parameter name of the server
     */
    public static final String SERVER_PARM_NAME = "server"; //$NON-NLS-1$

    /**
     * Common parameter name of the database
     */
    public static final String DATABASE_PARM_NAME = "database"; //$NON-NLS-1$

    /**
     * Common parameter name of the user name
     */
    public static final String USER_NAME_PARM_NAME = "userName"; //$NON-NLS-1$

    /**
     * Common parameter name of the password
     */
    public static final String PASSWORD_PARM_NAME = "password"; //$NON-NLS-1$

    /**
     * Common parameter name of the connect option
     */
    public static final String CONNECT_OPTION_PARM_NAME = "connectOption"; //$NON-NLS-1$

    /**
     * Parameter name of the physical database name
     */
    public static final String PHYSICAL_DB_PARM_NAME = "physicalDB"; //$NON-NLS-1$

    /**
     * Parameter name of the system id
     */
    public static final String SID_PARM_NAME = "sid"; //$NON-NLS-1$

    /**
     * Parameter name of the server name
     */
    public static final String DB_SERVER_PARM_NAME = "dbServer"; //$NON-NLS-1$

    /**
     * 'DBSet Name' user visible label
     */
    public static final String DB_SET_NAME_LABEL = 
    	CQCoreProviderActionsMessages.getString("AddDBSetAction.dbset"); //$NON-NLS-1$

    /**
     * The 'vendor' user visible label
     */
    public static final String VENDOR_LABEL = 
    	CQCoreProviderActionsMessages.getString("AddDBSetAction.vendor"); //$NON-NLS-1$

    /**
     * The 'server' user visible label
     */
    public static final String SERVER_LABEL = 
    	CQCoreProviderActionsMessages.getString("AddDBSetAction.server"); //$NON-NLS-1$

    /**
     * The 'database' user visible label
     */
    public static final String DATABASE_LABEL = 
    	CQCoreProviderActionsMessages.getString("AddDBSetAction.database"); //$NON-NLS-1$

    /**
     * The 'user name' user visible label
     */
    public static final String USERNAME_LABEL = 
    	CQCoreProviderActionsMessages.getString("AddDBSetAction.userName"); //$NON-NLS-1$

    /**
     * The 'password' user visible label
     */
    public static final String PASSWORD_LABEL = 
    	CQCoreProviderActionsMessages.getString("AddDBSetAction.password"); //$NON-NLS-1$

    /**
     * The 'physical database' user visible label
     */
    public static final String PHYSICAL_DB_LABEL = 
    	CQCoreProviderActionsMessages.getString("AddDBSetAction.physicalDatabase"); //$NON-NLS-1$

    /**
     * The 'sid' user visible label
     */
    public static final String SID_LABEL = 
    	CQCoreProviderActionsMessages.getString("AddDBSetAction.sid"); //$NON-NLS-1$

    /**
     * The 'connect option' user visible label
     */
    public static final String CONNECT_OPTION_LABEL = 
    	CQCoreProviderActionsMessages.getString("AddDBSetAction.connectOption"); //$NON-NLS-1$

    /**
     * The 'database server' user visible label
     */
    public static final String DB_SERVER_LABEL = 
    	CQCoreProviderActionsMessages.getString("AddDBSetAction.databaseServer"); //$NON-NLS-1$

    //
    // PRIVATE ATTRIBUTES
    //
   
    /**
     * Holds the Oracle specific ParameterList
     */
    private CQParameterList oracle_parmList;

    /**
     * Holds the DB2 specific ParameterList
     */
    private CQParameterList db2_parmList;

    /**
     * Holds the SQL specific ParameterList
     */
    private CQParameterList sql_parmList;

    /**
     * Holds the MS Access specific ParameterList
     */
    private CQParameterList access_parmList;

    /**
     * Hold the 'Name of the DBSet' parameter
     */
    private CQParameter dbSetName;

    /**
     * Holds the 'Vendor Type' parameter
     */
    private CQParameter vendor;

    /**
     * Holds the 'Oracle server name' parameter
     */
    private CQParameter oracle_server;

    /**
     * Holds the 'Oracle system id' parameter
     */
    private CQParameter oracle_sid;

    /**
     * Holds the 'Oracle user name' parameter
     */
    private CQParameter oracle_userName;

    /**
     * Holds the 'Oracle password' parameter
     */
    private CQParameter oracle_password;

    /**
     * Holds the 'Oracle connection option' parameter
     */
    private CQParameter oracle_connectOption;

    /**
     * Holds the 'DB2 server name' parameter
     */
    private CQParameter db2_server;

    /**
     * Holds the 'DB2 database name' parameter
     */
    private CQParameter db2_database;

    /**
     * Holds the 'DB2 user name' parameter
     */
    private CQParameter db2_userName;

    /**
     * Holds the 'DB2 password' parameter
     */
    private CQParameter db2_password;

    /**
     * Holds the 'DB2 connection option' parameter
     */
    private CQParameter db2_connectOption;

    /**
     * Holds the 'SQL physical database name' parameter
     */
    private CQParameter sql_physical;

    /**
     * Holds the 'SQL server name' parameter
     */
    private CQParameter sql_dbServer;

    /**
     * Holds the 'SQL user name' parameter
     */
    private CQParameter sql_userName;

    /**
     * Holds the 'SQL password' parameter
     */
    private CQParameter sql_password;

    /**
     * Holds the 'SQL connection option' parameter
     */
    private CQParameter sql_connectOption;

    /**
     * Holds the 'Access physical string' parameter
     */
    private CQParameter access_physical;

    //
    // CONSTRUCTORS
    //

    /**
     * Constructor
     */
    public AddDBSetAction()
    {
        // ACTION_NAME is the id under which this action is registered with ProviderAction.
        super(ACTION_NAME);
    }

    //
    // PUBLIC METHODS
    //

    /**
     * Implements the actual adding of the DBSet. This method only works
     * for a subset of the database vendor types.
     * 
     * @see #doAction(EList, ParameterList, ProviderLocation).
     * 
     * @param artifacts list of artifacts upon which to operate the action against
     * @param parms parms to the action
     * @param provider the current provider
     * @return ActionResult the result of the action
     * @throws ProviderException general error
     */
    public ActionResult doActionInternal(EList artifacts, ParameterList parms,
    	ProviderLocation provider) throws ProviderException 
    {
		// Create a new result...
    	ActionResult result = CoreFactory.eINSTANCE.createActionResult();
    	
        // A new admin session is created for every call and detached in the finally block below,
        // whatever the outcome.
        CQAdminSession session = new CQAdminSession();
        
        // Get the ParameterList for the type of vendor specified...
        ParameterList vendorSpecificParms = getParameterList(vendor.getValue().toString());
        
		// Loop through the parameters and get their values...
        Iterator iter = vendorSpecificParms.getParameterList().iterator();
        // Five slots, matching the five arguments of InstallAddDbSetEx; slots with no matching
        // parameter stay empty strings, e.g. the MS Access list fills only slot 0.
        String[] parmStringValues= {"", "", "", "", ""};
        // Values are read by position, so the order in which each vendor list adds its parameters
        // decides which API argument each one feeds.
        for (int index = 0; iter.hasNext() && (index < parmStringValues.length); index++)
        {
            // A parameter with no value leaves its slot as an empty string.
            CQParameter p = (CQParameter)iter.next();
            if (p.getValue() != null)
                parmStringValues[index] = p.getValue().toString();
        }
		
        String resultMessage = "";

        // The vendor value holds the user-visible label rather than a VENDOR_*_NAME constant, so
        // the checks below compare against the labels.
        String vendorLabel = vendor.getValue().toString();
		
        // A CQException from the add or refresh call sets ActionResult.ERROR and its message; any
        // message returned by the API is handled after the session is detached.
        try
        {
            // ORACLE, DB2 and SQL Server are added with InstallAddDbSetEx,
            // MS Access with InstallAddDbSet. In both cases the DB set is
            // then refreshed with InstallRefreshDbSetEx.
	        
	        // If vendor type is supported, execute the action...
	    	if (StringUtil.equals(vendorLabel, VENDOR_ORACLE_LABEL) ||
	    		StringUtil.equals(vendorLabel, VENDOR_DB2_LABEL) ||
	    		StringUtil.equals(vendorLabel, VENDOR_SQL_LABEL))
	    	{
	            // Add the DBSet using the API...
	            String dbSetNameValue = dbSetName.getValue().toString();
	            
	            // Add the database set...
	            resultMessage = session.InstallAddDbSetEx(
	            		dbSetNameValue,
	                getVendorName(vendorLabel),
	                parmStringValues[0], // serverName
	                parmStringValues[1], // dbName
	                parmStringValues[2], // login
	                parmStringValues[3], // password
	                parmStringValues[4]  // dbOption
	            );
	          
	            // Force the changes into the database by Reinstalling the database set...
	            session.InstallRefreshDbSetEx(dbSetNameValue);
	    	}
	        else if (StringUtil.equals(vendorLabel, VENDOR_ACCESS_LABEL))
	        {
	        	// MS Access takes only the physical database name, held in slot 0.
	        	String dbSetNameValue = dbSetName.getValue().toString();
	        	
	            // Add the database set...
	            resultMessage = session.InstallAddDbSet(
	            	dbSetNameValue,
	                getVendorName(vendorLabel), // Vendor Name
	                "", // Server Name (not used by Access)
	                parmStringValues[0], // Physical Database Name
	                "", // Login (not used by MS Access)
	                ""  // Password (not used by MS Access)
	            );
	          
	            // Force the changes into the database by Reinstalling the database set...
	            session.InstallRefreshDbSetEx(dbSetNameValue);
	        }
	        else
	        {
	        	// An unknown vendor makes no API call; this message is reported as an error below.
	        	resultMessage = CQCoreProviderActionsMessages.getString(
	        		"AddDBSetAction.vendorNotSupported.message");	//$NON-NLS-1$ 
	        }
        }
        
        catch(CQException e)
        {
			// Set the result code...
            result.setReasonCode(ActionResult.ERROR);
            
            // Set the error text...
            result.setMessage(e.getMessage());
        }

        finally
		{
			// The session is always non-null here, but the check keeps detach from failing if its
			// creation is ever moved inside the try.
			if (session != null)
			{
	            // Detaching releases the session on both the success and the failure paths.
	            session.detach();
	            session = null;
	        }
		}
        
        // Any non-empty text returned by the install calls counts as a failure; an empty string
        // means success.
        if (resultMessage.length() > 0)
        {
            // Store the error message in the result message...
			result.setReasonCode(ActionResult.ERROR);
			// This replaces the message set in the catch block, if any, though both set the same
			// reason code.
			result.setMessage(resultMessage);
        }

        // Return the result...
        return result;
    }

    /**
     * Returns all the ParameterList needed to populate all possible
     * parameters for the 'Add DBSet' action.
     * 
     * @param artifacts list of artifacts to pass into the action
     * @param provider the provider to pass into the action
     * @return ParameterList a list of possible parameters to the action
     * @throws ProviderException general error
     */
    public ParameterList getParameterList(EList artifacts, ProviderLocation provider)
		throws ProviderException
   {
      // The list is built once and cached, so the artifacts and provider arguments are ignored,
      // and the dbSetName and vendor fields keep the instances built on the first call.
      if (parmList == null)
      {
   	   // doActionInternal reads dbSetName and vendor, so this method has to run before the action
   	   // is executed.
   	   parmList = DctproviderFactory.eINSTANCE.createCQParameterList();

   	   // Create a descriptor that describes which fields are required...
   	   ParameterDescriptor requiredDesc = CoreFactory.eINSTANCE.createParameterDescriptor();
   	   // One required descriptor object is shared by both parameters below.
   	   requiredDesc.setRequired(true);

   	   // Create the name of the DBSet parameter...
   	   dbSetName = DctproviderFactory.eINSTANCE.createCQParameter();
   	   // This first descriptor is replaced a few lines later by requiredDesc.
   	   dbSetName.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
   	   dbSetName.setName(DB_SET_NAME_PARM_NAME);
   	   dbSetName.getUI().setLabel(DB_SET_NAME_LABEL);
        dbSetName.setDescriptor(requiredDesc);
   	   parmList.getParameterList().add(dbSetName);

   	   // Create the vendor parameter and descriptor...
   	   vendor = DctproviderFactory.eINSTANCE.createCQParameter();
   	   vendor.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
   	   vendor.setName(VENDOR_PARM_NAME);
        vendor.setDescriptor(requiredDesc);
   	   vendor.getUI().setLabel(VENDOR_LABEL);
   	   vendor.getDescriptor().getChoicesList().add(VENDOR_ORACLE_LABEL);
   	   vendor.getDescriptor().getChoicesList().add(VENDOR_DB2_LABEL);
   	   vendor.getDescriptor().getChoicesList().add(VENDOR_SQL_LABEL);
        
        // MS Access is offered as a choice only on Windows.
        if (Platform.getOS().equals(Platform.OS_WIN32))
            vendor.getDescriptor().getChoicesList().add(VENDOR_ACCESS_LABEL);
        
   	   // Only these two parameters are stored here; the vendor-specific ones come from
   	   // getParameterList(String).
   	   parmList.getParameterList().add(vendor);
      }

      // Later calls return this same list, including the values the user entered earlier.
      return parmList;
   }

    /**
     * Returns the ParameterList needed to populate the parmList
     * for the 'Add DBSet' action based on the vendor type passed in.
     * 
     * @param vendor the vendor type to return the modified ParameterList for
     * @return ParameterList the ParameterList populated based on vendor type
     * @throws ProviderException general error
     */
   	public ParameterList getParameterList(String vendor)
   		throws ProviderException
   	{
		// Create a standard descriptor for CQParameters...
		ParameterDescriptor desc = CoreFactory.eINSTANCE.createParameterDescriptor();
		// desc is required and remembers previous values; it is shared by the server, sid,
		// database and physical parameters.
		desc.setPreviousValuesRemembered(true);
        desc.setRequired(true);
        
        ParameterDescriptor requiredDesc = CoreFactory.eINSTANCE.createParameterDescriptor();
        requiredDesc.setRequired(true);

		// ecyDesc marks passwords as encrypted and is not marked required.
		ParameterDescriptor ecyDesc = CoreFactory.eINSTANCE.createParameterDescriptor();
		ecyDesc.setEncrypted(true);
		
   		//Now we need the dynamic part
   		if (StringUtil.equals(vendor, VENDOR_ORACLE_LABEL))
   		{
   			// Each vendor list is built once and cached, so values entered earlier are kept when
   			// the user switches vendor and back.
   			if (oracle_parmList == null)
   			{
   				oracle_parmList = DctproviderFactory.eINSTANCE.createCQParameterList();
   				
   				oracle_server = DctproviderFactory.eINSTANCE.createCQParameter(); 
   				oracle_server.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
   				oracle_server.setName(SERVER_PARM_NAME);
                oracle_server.getUI().setLabel(SERVER_LABEL);
                oracle_server.setDescriptor(desc);
   				// Order matters: server, sid, user, password and option fill API slots 0 to 4.
   				oracle_parmList.getParameterList().add(oracle_server);
   	 
   	            oracle_sid = DctproviderFactory.eINSTANCE.createCQParameter();
   	            oracle_sid.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
   	            oracle_sid.setName(SID_PARM_NAME);
                oracle_sid.getUI().setLabel(SID_LABEL);
                oracle_sid.setDescriptor(desc);
   	            oracle_parmList.getParameterList().add(oracle_sid);
   	 
   	            oracle_userName = DctproviderFactory.eINSTANCE.createCQParameter();
   	            oracle_userName.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
   	            oracle_userName.setName(USER_NAME_PARM_NAME);
                oracle_userName.getUI().setLabel(USERNAME_LABEL);
                oracle_userName.setDescriptor(requiredDesc);
   	            oracle_parmList.getParameterList().add(oracle_userName);
   	 
            oracle_password = DctproviderFactory.eINSTANCE.createCQParameter();
            oracle_password.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
            oracle_password.setName(PASSWORD_PARM_NAME);
                oracle_password.getUI().setLabel(PASSWORD_LABEL);
                oracle_password.setDescriptor(ecyDesc);
   	            oracle_parmList.getParameterList().add(oracle_password);
   	            
   	            oracle_connectOption = DctproviderFactory.eINSTANCE.createCQParameter();
   	            ParameterDescriptor ora_conn_desc = CoreFactory.eINSTANCE.createParameterDescriptor();
                ora_conn_desc.setRequired(true);
   	            // Oracle's connect option is required and defaults to LOB_TYPE=CLOB.
   	            ora_conn_desc.setDefaultValue(CoreFactory.eINSTANCE.createStringAttributeValue("LOB_TYPE=CLOB"));
   	            oracle_connectOption.setDescriptor(ora_conn_desc);
   	            oracle_connectOption.setName(CONNECT_OPTION_PARM_NAME);
                oracle_connectOption.getUI().setLabel(CONNECT_OPTION_LABEL);
   	            oracle_parmList.getParameterList().add(oracle_connectOption);
   			}

   			return oracle_parmList;
   		}

   		else if (StringUtil.equals(vendor, VENDOR_DB2_LABEL))
   		{
   			if (db2_parmList == null)
   			{
   				// Order server, database, user, password, option matches API slots 0 to 4.
   				db2_parmList = DctproviderFactory.eINSTANCE.createCQParameterList();
   	            db2_server = DctproviderFactory.eINSTANCE.createCQParameter();
   	            db2_server.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
   	            db2_server.setName(SERVER_PARM_NAME);
                db2_server.getUI().setLabel(SERVER_LABEL);
                db2_server.setDescriptor(desc);
   	            db2_parmList.getParameterList().add(db2_server);

   	            db2_database = DctproviderFactory.eINSTANCE.createCQParameter();
   	            db2_database.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
   	            db2_database.setName(DATABASE_PARM_NAME);
                db2_database.getUI().setLabel(DATABASE_LABEL);
                db2_database.setDescriptor(desc);
   	            db2_parmList.getParameterList().add(db2_database);

   	            db2_userName = DctproviderFactory.eINSTANCE.createCQParameter();
   	            db2_userName.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
   	            db2_userName.setName(USER_NAME_PARM_NAME);
                db2_userName.getUI().setLabel(USERNAME_LABEL);
                db2_userName.setDescriptor(requiredDesc);
   	            db2_parmList.getParameterList().add(db2_userName);

   	            db2_password = DctproviderFactory.eINSTANCE.createCQParameter();
   	            db2_password.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
   	            db2_password.setName(PASSWORD_PARM_NAME);
                db2_password.getUI().setLabel(PASSWORD_LABEL);
                db2_password.setDescriptor(ecyDesc);
   	            db2_parmList.getParameterList().add(db2_password);
   	            
   	            db2_connectOption = DctproviderFactory.eINSTANCE.createCQParameter();
   	            db2_connectOption.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
   	            db2_connectOption.setName(CONNECT_OPTION_PARM_NAME);
                db2_connectOption.getUI().setLabel(CONNECT_OPTION_LABEL);
   	            // This connect option keeps its fresh default descriptor, so it is not marked
   	            // required.
   	            db2_parmList.getParameterList().add(db2_connectOption);
   			}
            return db2_parmList;
   		}

   		else if (StringUtil.equals(vendor, VENDOR_SQL_LABEL))
   		{
   			if (sql_parmList == null)
   			{
   				// The SQL Server list puts the server in slot 0 and the physical database in slot
   				// 1, matching serverName and dbName.
   				sql_parmList = DctproviderFactory.eINSTANCE.createCQParameterList();

   	            sql_dbServer = DctproviderFactory.eINSTANCE.createCQParameter();
   	            sql_dbServer.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
   	            sql_dbServer.setName(DB_SERVER_PARM_NAME);
                sql_dbServer.getUI().setLabel(DB_SERVER_LABEL);
                sql_dbServer.setDescriptor(desc);
   	            sql_parmList.getParameterList().add(sql_dbServer);

   	            sql_physical = DctproviderFactory.eINSTANCE.createCQParameter();
   	            sql_physical.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
   	            sql_physical.setName(PHYSICAL_DB_PARM_NAME);
                sql_physical.getUI().setLabel(PHYSICAL_DB_LABEL);
                sql_physical.setDescriptor(desc);
   	            sql_parmList.getParameterList().add(sql_physical);

   	            sql_userName = DctproviderFactory.eINSTANCE.createCQParameter();
   	            sql_userName.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
   	            sql_userName.setName(USER_NAME_PARM_NAME);
                sql_userName.getUI().setLabel(USERNAME_LABEL);
                sql_userName.setDescriptor(requiredDesc);
   	            sql_parmList.getParameterList().add(sql_userName);

   	            sql_password = DctproviderFactory.eINSTANCE.createCQParameter();
   	            sql_password.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
   	            sql_password.setName(PASSWORD_PARM_NAME);
                sql_password.getUI().setLabel(PASSWORD_LABEL);
                sql_password.setDescriptor(ecyDesc);
   	            sql_parmList.getParameterList().add(sql_password);
   	            
   	            sql_connectOption = DctproviderFactory.eINSTANCE.createCQParameter();
   	            sql_connectOption.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
   	            sql_connectOption.setName(CONNECT_OPTION_PARM_NAME);
                sql_connectOption.getUI().setLabel(CONNECT_OPTION_LABEL);
   	            sql_parmList.getParameterList().add(sql_connectOption);
   			}

            return sql_parmList;
   		}
   		else if (StringUtil.equals(vendor, VENDOR_ACCESS_LABEL))
   		{
   			if (access_parmList == null)
   			{
   				access_parmList = DctproviderFactory.eINSTANCE.createCQParameterList();

   	            access_physical = DctproviderFactory.eINSTANCE.createCQParameter();
   	            access_physical.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
   	            access_physical.setName(PHYSICAL_DB_PARM_NAME);
   	            // The physical database is chosen as a file, which may be a new one because of
   	            // setNewFileResource.
   	            access_physical.setFileResource(true);
                access_physical.getUI().setLabel(PHYSICAL_DB_LABEL);
   	            ParameterDescriptor accessDesc = CoreFactory.eINSTANCE.createParameterDescriptor();
                accessDesc.setRequired(true);
   	            accessDesc.setNewFileResource(true);
                access_physical.setDescriptor(accessDesc);
   	            // This is the only parameter, so it lands in slot 0 as the physical database name.
   	            access_parmList.getParameterList().add(access_physical);
   			}
   			return access_parmList;
   		}
   		else
   			return getParameterList(null, null);
   	}

    /**
     * Maps a user visible vendor label to the vendor name passed to the system.
     */
    private static String getVendorName(String label)
    {
        if (StringUtil.equals(label, VENDOR_ORACLE_LABEL))
            return VENDOR_ORACLE_NAME;
        if (StringUtil.equals(label, VENDOR_DB2_LABEL))
            return VENDOR_DB2_NAME;
        if (StringUtil.equals(label, VENDOR_SQL_LABEL))
            return VENDOR_SQL_NAME;
        if (StringUtil.equals(label, VENDOR_ACCESS_LABEL))
            return VENDOR_ACCESS_NAME;
        return label;
    }
}
