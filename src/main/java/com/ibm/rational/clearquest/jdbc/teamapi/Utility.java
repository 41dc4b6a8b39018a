package com.ibm.rational.clearquest.jdbc.teamapi;

import com.ibm.rational.clearquest.jdbc.CQConnection;
import com.ibm.rational.clearquest.jdbc.CQDriver;
import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.StpProvider;
import com.ibm.rational.wvcm.stp.StpResource;
import com.ibm.rational.wvcm.stp.cq.CqDbSet;
import com.ibm.rational.wvcm.stp.cq.CqFieldDefinition;
import com.ibm.rational.wvcm.stp.cq.CqProvider;
import com.ibm.rational.wvcm.stp.cq.CqQuery;
import com.ibm.rational.wvcm.stp.cq.CqQueryFolder;
import com.ibm.rational.wvcm.stp.cq.CqQueryFolderItem;
import com.ibm.rational.wvcm.stp.cq.CqReport;
import com.ibm.rational.wvcm.stp.cq.CqUser;
import com.ibm.rational.wvcm.stp.cq.CqUserDb;

import java.io.IOException;
import java.io.StringReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.wvcm.PropertyRequestItem;
import javax.wvcm.ProviderFactory;
import javax.wvcm.ResourceList;
import javax.wvcm.WvcmException;

/**
 * The purpose of this class is to provide utility methods
 * fetch the dbsets, schemas, pathnames, display names, etc
 * 
 */
public class Utility {

    /**
     * Returns the list of all CqDbSet objects
     * @param driver Not used yet
     * @param url
     * @param loginProps
     * @return List of all CqDbSet objects
     */
    public static List getDbSetList(CQDriver driver, String url, Properties loginProps) throws SQLException {
        try {
            CqProvider provider = Utility.createProvider(url, loginProps);
            return provider.doGetDbSetList(null);
        }
        catch (Exception e) {
            // Any failure, including provider creation, is reported as an SQLException.
            throw TeamExceptionHandler.wrapAsSQLException(e);
        }
	}

    /**
     * Returns the list of CqDbSet object of accessible CqDbSet
     * @param driver Not used yet
     * @param url
     * @param loginProps
     * @return List of accessible CqDbSet
     */
    public static List getAccessibleDbSetList(CQDriver driver, String url, Properties loginProps) throws SQLException {
        List accessibleDbSetList = new ArrayList();
        try {
            CqProvider provider = Utility.createProvider(url, loginProps);
            // The callback is the LoginCallback built in createProvider, cast to CheckCredentials.
            CheckCredentials callback = (CheckCredentials)provider.callback();
            List dbset_list = provider.doGetDbSetList(null);
            Iterator iter = dbset_list.iterator();
            while (iter.hasNext()){
                CqDbSet currentDbSet = (CqDbSet) iter.next();
                /*
                 * Validate the credentials and then obtain the database
                 * user corresponding to the credentials.
                 */
                CqUserDb cachedUserDb = callback.validateDbSetUserCredentials(currentDbSet);
                // A null user database means the credentials did not validate for this set, so it
                // is left out.
                if(cachedUserDb != null) {
                    accessibleDbSetList.add(currentDbSet);
                }
            }
            return accessibleDbSetList;
        }
        catch (Exception e) {
            throw TeamExceptionHandler.wrapAsSQLException(e);
        }
	}
    

    /**
     * Given a schema name, returns the associated CqDbSet object
     * @param driver
     * @param url
     * @param schemaName
     * @param loginProps
     * @return CqDbSet object for the provided schema name
     */
    public static CqDbSet getDbSet(CQDriver driver, String url, String schemaName, Properties loginProps) throws SQLException {
        try {
            CqProvider provider = Utility.createProvider(url, loginProps);
            // The location string is built as "cq.dbset:" followed by the schema name.
            StpLocation loc =
                provider.location(
                        "cq.dbset:" + schemaName);
            return provider.cqDbSet(loc);            
        }
        catch (Exception e) {
            throw TeamExceptionHandler.wrapAsSQLException(e);
        }
    }

    /**
     * Returns array of schema names for the given CqDbSet objects
     * @param dbset_list
     * @return array of schema names
     */
    public static String[] getSchemaNames(List dbset_list) {
        String[] schemas = new String[dbset_list.size()];
        for (int i = 0; i < dbset_list.size(); i++) {
            CqDbSet dbSet = (CqDbSet) dbset_list.get(i);
            // Null entries leave a null slot, so the array always matches the list size and order.
            if (dbSet != null)
            {
                StpLocation location = dbSet.stpLocation();
                schemas[i] = location.getRepo();
            }
        }
        return schemas;
    }

    private static boolean isSSOEnabled(Properties props){
	    // The property must hold a Boolean object when present. The cast fails for any other type,
	    // such as a String.
	    Object isSSOEnabled = props.get("ssoEnabled");
	    if(isSSOEnabled == null) return false;
	    return ((Boolean)isSSOEnabled).booleanValue();
    }
    /**
     * Creates the STP provider for given url and properties 
     * @param url
     * @param props Properties object to extract user and password 
     * @return the created provider
     */
    public static CqProvider createProvider(String url, Properties props) throws Exception {
        // The same callback object is passed to the factory and to setAuthentication.
        LoginCallback callback = new LoginCallback(props);
        String serverUrl = getServerUrl(url);
        String providerName = getProviderName(serverUrl);
        CqProvider provider = (CqProvider) ProviderFactory.createProvider(providerName, callback);
        provider.setDefaultDomain(StpProvider.Domain.CLEAR_QUEST);
        if (serverUrl != null)
            provider.setServerUrl(serverUrl);

        //Now set the schema.
        String cqSchema = getSchemaName(url);
        // Authentication is set only when the URL yields a non-empty schema. The last argument is
        // true unless SSO is enabled.
        if (cqSchema != null && cqSchema.length() > 0)
            provider.setAuthentication(StpProvider.Domain.CLEAR_QUEST,
                    cqSchema, callback, !isSSOEnabled(props));       
        return provider;
    }

    /**
     * Without a server URL the JNI-only provider is used. With one, the web-services-only provider
     * is used.
     */
    private static String getProviderName(String serverUrl) {
        if (serverUrl == null){
            return "com.ibm.rational.stp.client.internal.cq.CqJniOnlyProvider";
        }else{
            return "com.ibm.rational.stp.client.internal.cq.CqWsOnlyProvider";
        }
    }

    /**
     * Given a CqDbSet object,returns the array of accessible database names
     * @param dbSet
     * @return Array of accessible database names
     */
    public static String[] getUserDatabases(CqDbSet dbSet) throws SQLException {
        try {
            // The accessible-databases property must be read onto the resource before
            // getAccessibleDatabases can be called.
            PropertyRequestItem.PropertyRequest pr = new PropertyRequestItem.PropertyRequest(
            new PropertyRequestItem[] {CqDbSet.ACCESSIBLE_DATABASES });
            dbSet = (CqDbSet) dbSet.doReadProperties(pr);
            ResourceList<CqUserDb> rlistUserdbs = dbSet.getAccessibleDatabases();
            String[] subscribedDBs = new String[rlistUserdbs.size()];
            int i=0;
            // The display-name read is skipped for an empty list. An empty array is returned.
            if (rlistUserdbs.size() > 0)
            {
                ResourceList.ResponseIterator<CqUserDb> iterateUserdbs = rlistUserdbs.doReadProperties(TeamAPIProperties.DISPLAY_NAME);
                while (iterateUserdbs.hasNext())
                {
                    subscribedDBs[i++] = (iterateUserdbs.next()).getDisplayName();
                }
            }
            return subscribedDBs;
        }
        catch (WvcmException e) {
            System.out.println(String.valueOf(CqUser.SUBSCRIBED_DATABASES));
            throw TeamExceptionHandler.wrapAsSQLException(e);
        }
    }

    /**
     * Returns the server component of the given jdbc URL
     * @param url
     * @return server component of the URL
     */
    public static String getServerUrl(String url) {
        String temp = null;
        if (url == null)
            return null;

        int index = url.indexOf("@");
        // Needs an '@' that is neither the first nor the last character. Otherwise there is no
        // server part and null is returned.
        if (index > 0 && (index != url.length() -1))
        {
            temp = url.substring(index + 1);
        }
        else
            return null;
        
        index = temp.indexOf("?");
        if (index > 0)
        {
            temp = temp.substring(0, index);
        }
        return temp;
    }

    /**
     * Returns the schema name component of the given jdbc URL
     * @param jdbcURL
     * @return schema name component of the URL
     */
    public static String getSchemaName(String jdbcURL) {
        List tokens = getUrlTokens(jdbcURL);
        // A schema is returned only when at least a schema and a second token are present. A URL
        // with just "cq:S1" gives null.
        if (tokens.size() > 1)
            return (String) tokens.get(0);
        return null;
    }

    
    /**
     * Extracts parameters from the URL and places them in a map. This method returns null if there
     * no parameters in the URL.
     * If the parameter is considered "valueless" by the HTTP specification:
     *
     * http://foo/bar??login&password
     *
     * Then the value will be null.
     *
     * @return a Map from parameter name to parameter value.
     */
    public static Map<String,String> getParameterMap(String jdbcUrl) {
        Map<String,String> paramMap = null;
        // Returns null when there is no '?' or when '?' is the first character.
        int index = jdbcUrl.indexOf('?');
        if (index > 0) {
            paramMap = new HashMap<String,String>();
            String queryString = jdbcUrl.substring(index + 1);
            // '=' and '&' are treated alike, so tokens are read in alternating name/value order.
            StringTokenizer st = new StringTokenizer(queryString, "=&");
            String currentParam = null;
            String currentValue = null;
            while (st.hasMoreTokens()) {
                currentParam = st.nextToken();
                if (st.hasMoreTokens()) {
                    currentValue = st.nextToken();
                }
                paramMap.put(currentParam, currentValue);
            }
        }
        return paramMap;
    }

    /**
     * Returns the jdbcUrl token array for given jdbcURL
     * if the tokens array is empty, then it is invalid url
     * User should not be returned from the url
     * @param jdbcUrl
     * @return tokens array
     */
    public static List getUrlTokens(String jdbcUrl) {
        List tokens = new ArrayList();
        StringTokenizer st = new StringTokenizer(jdbcUrl, ":/@?");
    	// Advance past every token up to and including the first one equal to "cq", ignoring case.
    	// If no such token exists, the tokenizer is exhausted and an empty list is returned.
    	while(st.hasMoreTokens() && !(st.nextToken(":/@?").equalsIgnoreCase("cq")))
    		;
    	// For example, "jdbc:cq:S1/DB1@..." yields "S1" here and "DB1" below.
    	if(st.hasMoreTokens()) {
    		String tempToken = st.nextToken();
    		// The URL carries no schema part when the token right after "cq" is "http". An empty
    		// list signals this, so getSchemaName returns null.
    		if(tempToken.equalsIgnoreCase("http") )
    			return tokens;
    		tokens.add(tempToken);
    	}
    	if(st.hasMoreTokens())
    		tokens.add(st.nextToken());
    	
        //retrieve the database name
    	if(st.hasMoreTokens())
    		tokens.add(st.nextToken("@"));
    	
        return tokens;
    }


    /**
     * This method is used to tokenize callableStatement string.
     * Tokens should be separated by "'" symbol
     * It handles escape sequence in string literals
     * @param callString Callablestatement statement string
     * @return tokens list of tokens
     */
    public static List getCallableStatementTokens(String callString) {
        char apostrophe = '\'';
        char escape = '\\';
        List tokens = new ArrayList();
        String newString = callString;
        String _callString = callString.toUpperCase();
        // Cuts everything up to and including the first "CALL " found, ignoring case. For "{call
        // p('a','b\'c')}" this leaves "p('a','b\'c')}".
        int x = _callString.indexOf("CALL ");
        if(x >= 0)
            newString = newString.substring(x+5);

        StringReader reader = new StringReader(newString);
        int c = 0;
        char lbrace = '(';
        char rbrace = '}';
        
        String currentToken = new String();
        // The procedure name runs until '(' or '}' or the end of input, with apostrophes dropped.
        // In the example it is "p".
        for(;;){
            c = readCharacter(reader);
            if(c < 0 || c == lbrace || c == rbrace) // c < 0 means EOF
                break;
            if(c != apostrophe)
                currentToken += (char) c;
        }
        
        //To get rid of the spaces!
        currentToken = currentToken.trim();
        //must be the procedure name.
        tokens.add(currentToken);
        
        //null means we are outside a string literal
        currentToken = null;

        // After the name, only text inside apostrophes is collected. The example gives "a" and
        // "b'c". Characters outside literals are ignored, and so is an escaped character outside a
        // literal.
        for(;;){
            c = readCharacter(reader);
            if(c < 0) //EOF c < 0
                break;
            else if(c == escape){
                // A trailing backslash at end of input ends parsing. Any literal still open is not
                // added.
                c = readCharacter(reader);
                if(c < 0)
                    break;
                
                //currentToken has been set to something!
                if(currentToken != null)
                    currentToken += (char) c;
            
            }else if(c == apostrophe){
                //
                // An unescaped quote either opens a literal (start a new
                // token) or closes one (add the collected token).
                //
                if(currentToken == null)
                    currentToken = new String();
                else{
                    tokens.add(currentToken);
                    currentToken = null;
                }
            }else if(currentToken != null)
                currentToken += (char) c;
        }
        return tokens;
    }
    
    /**
     * An I/O error is reported as -1, so callers treat it exactly like end of input.
     */
    private static int readCharacter(StringReader reader) {
        try {
            return reader.read();
        }catch (IOException e) {
            return -1;
        }
    }

    /**
     * This method is used to return the name of the pathname location
     * of the given query folder item.
     * @param item
     * @return pathName
     */
	public static String getPathName(CqQueryFolderItem item)
	{
		if (item == null)
			return null;

        StpLocation pathName = null;
        try {
           // The getter throws when the pathname property has not been read yet. In that case the
           // property is read and the call retried.
           pathName = item.getPathnameLocation();
        }catch(WvcmException wex){
            //The the property is not read. Read the property
            try { 
                item = (CqQueryFolderItem)item.doReadProperties(
                        TeamAPIProperties.PATHNAME_LOCATION);
                pathName = item.getPathnameLocation();
            }catch(WvcmException wex2){
                // Returns null if the property still cannot be read.
                return null;
            }
        }
        return pathName.getName();

    }

    /**
     * This method returns personal query folder for the 
     * given CQConnection
     * @param con
     * @return the personal query folder
     */
    public static CqQueryFolder getPersonalQueryFolder(CQConnection con) throws SQLException {
        CqUserDb userDb = (CqUserDb)con.getUserDb();
        CqQueryFolder folder = null;
        try {
            // The personal folder property must be read before getPersonalFolder. The folder's
            // display name is then read as well.
            userDb = (CqUserDb)userDb.doReadProperties(TeamAPIProperties.USERDB_PERSONAL_FOLDER);
            folder = userDb.getPersonalFolder();
            //may raise an WvcmException exception
            folder = (CqQueryFolder)folder.doReadProperties(TeamAPIProperties.DISPLAY_NAME);
            return folder;
        }
        catch (WvcmException e){
            throw TeamExceptionHandler.wrapAsSQLException(e);
        }
    }

    /**
     * This method returns public query folder for the 
     * given CQConnection
     * @param con
     * @return the public query folder
     */
    public static CqQueryFolder getPublicQueryFolder(CQConnection con) throws SQLException {
        CqUserDb userDb = (CqUserDb)con.getUserDb();
        CqQueryFolder folder = null;
        try {
            // The public folder property must be read before getPublicFolder. The folder's display
            // name is then read as well.
            userDb = (CqUserDb)userDb.doReadProperties(TeamAPIProperties.USERDB_PUBLIC_FOLDER);
            folder = userDb.getPublicFolder();
            //may raise an WvcmException exception
            folder = (CqQueryFolder)folder.doReadProperties(TeamAPIProperties.DISPLAY_NAME);
            return folder;
        }
        catch (WvcmException e){
            throw TeamExceptionHandler.wrapAsSQLException(e);
        }
    }


    /**
     * This method returns List of queries (CqQuery objects) for the 
     * given query folder
     * @param folder
     * @return list of query (CqQuery) objects
     * @see com.ibm.rational.wvcm.stp.cq.CqQuery
     */

    public static List getQueryResources(CqQueryFolder folder) throws SQLException
    {
        //Filter the folder resources List.
        return primGetQueryResources(folder);
    }
    
    private static List primGetQueryResources(CqQueryFolder folder) throws SQLException
    {
        List filteredList = new ArrayList();
        try {
            // Folder items must be read before getQueryFolderItems can be used.
            folder = (CqQueryFolder)folder.doReadProperties(
                    TeamAPIProperties.FOLDER_PROPERTIES);
            ResourceList rl = folder.getQueryFolderItems();
            Iterator iter = rl.iterator();
            while (iter.hasNext()) {
                StpResource res = (StpResource)iter.next();
                //Add it to the list only if it is a query or is a folder.
                if (res instanceof CqQueryFolder) {
                    filteredList.add(res);
                }
                if (res instanceof CqQuery) {
                    CqQuery query = (CqQuery)res;
                    //Find the type of query.
                    query = (CqQuery)query.doReadProperties(
                            TeamAPIProperties.QUERY_TYPE_PROPERTY);
                    CqQuery.QueryType queryType = query.getQueryType();
                    if (queryType == CqQuery.QueryType.LIST ||
                            queryType == CqQuery.QueryType.CHART) {
                        filteredList.add(res);
                    }
                }
            }
            return (filteredList);
        } 
        catch (WvcmException e)
        {
            throw TeamExceptionHandler.wrapAsSQLException(e);
        }
    }
    
    /**
     * This method returns the display name of the given queryFolderItem
     * if the given resource is of type (CqQuery, CqReport,CqQueryFolder)
     * There is no way for a user to remember about whether an item has a 
     * display name or not. So, it handles the exception thrown by 
     * CqQueryFolderItem.getDisplayName method and returns null
     * @param queryFolder
     * @return display name
     */
    public static String getDisplayName(CqQueryFolderItem queryFolder) 
    {
        if (queryFolder == null)
            return null;
        else {
            try{
			    // Returns null when the display name is not available.
			    return queryFolder.getDisplayName();
            }catch(WvcmException wex){//The exception is thrown only if not set
                return null;
            }
        }
    }
    
    /**
     * This method returns the report (CqReport) object for the given
     * report name
     * @param con
     * @param reportName name of the report
     * @return CqReport
     */
    public static CqReport getReport(CQConnection con, String reportName) throws SQLException
    {
        CqReport report;
        try {
            report = con.getReport(reportName);
        }
        catch (WvcmException e)
        {
            throw TeamExceptionHandler.wrapAsSQLException(e);
        }
        return report;
    }
    
    /**
	 * Returns the list of all queries (CqQuery objects) for the given CQConnection
	 * @param con CQConnection
	 */
	public static List getAllQueries(CQConnection con) throws SQLException{
		List allQueries = new ArrayList();
        // Public queries are collected before personal ones. The final sort by path name then sets
        // the returned order.
        CqQueryFolder folder = Utility.getPublicQueryFolder(con);
		addAllQueries(folder, allQueries);
		
		folder = Utility.getPersonalQueryFolder(con);
		addAllQueries(folder, allQueries);
		//sort the query list
		java.util.Collections.sort(allQueries, new FolderItemPathNameComparator());
		return allQueries;
	}

   
	private static void addAllQueries(CqQueryFolder folder, List allQueries) throws SQLException {
		List tempList = primGetQueryResources(folder);
        Iterator iterFolder = tempList.iterator();
        while(iterFolder.hasNext()){
            StpResource res = (StpResource) iterFolder.next();
            // Recursion flattens the folder tree. Only non-folder items end up in the result.
            if(res instanceof CqQueryFolder)
                addAllQueries((CqQueryFolder) res, allQueries);
            else
            	allQueries.add(res);
        }
    }
	/**
     * Returns the DBName of the specified field definition.
     * @param fd
     * @return db name
     */
    public static String getDbName(CqFieldDefinition fd) throws WvcmException {
        String dbName = null;
    	try {
            // Same lazy-read pattern as getPathName. Here a failure of the second read is not
            // caught and propagates to the caller.
            dbName = fd.getDbName();
    	}catch(WvcmException wex){
            fd = (CqFieldDefinition)fd.doReadProperties(
                    TeamAPIProperties.FIELD_DEFINITION_DBNAME_PROPERTY);
            dbName = fd.getDbName();
    	}
        return dbName;
    }

}
