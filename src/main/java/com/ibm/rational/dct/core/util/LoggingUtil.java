package com.ibm.rational.dct.core.util;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Logging Utility
 * 
 *
 */
public class LoggingUtil
{
	private static String PROVIDER_LOCATION_KEY = "ProviderLocation";
	private static String ACTION_KEY = "Action";
	private static String QUERY_KEY = "Query";
	private static String RECORD_TYPE_KEY = "RecordType";
	private static String RECORD_ID_KEY = "RecordId";
	
	
	/**
	 * Compose the logging command info map.
	 * 
	 * @param providerLocation
	 *           The provider location, may be null
	 * @param commandName
	 *           The action or query name
	 * @param artifacts
	 *           The artifacts the command applies to
	 * @param commandType
	 *           The command type - see 
	 * 			 	{@link com.ibm.rational.dct.core.util.LoggingConstants}
	 * 
	 * @return HashMap command info
	 * 
	 * 
	 */
	public static HashMap composeCommandInfo(ProviderLocation providerLocation, 
											 String commandName, 
											 List artifacts, 
											 int commandType)
	{
		// A null location is passed on as "", which skips the provider section of the map.
		if (providerLocation!= null)  
		{
			return composeCommandInfo(providerLocation.getName(),
								  commandName,
								  artifacts,
								  commandType);
		}
		else
		{
			return composeCommandInfo("",
								  commandName,
								  artifacts,
								  commandType);
		}
	}


	/**
	 * Compose the logging command info map for callers that pass something other than the
	 * artifacts list (a record name or an exception, often null): only a List adds records.
	 * 
	 * @param providerLocation
	 *           The provider location, may be null
	 * @param commandName
	 *           The action or query name
	 * @param artifactsOrOther
	 *           The artifacts the command applies to, or any other object
	 * @param commandType
	 *           The command type - see 
	 * 			 	{@link com.ibm.rational.dct.core.util.LoggingConstants}
	 * 
	 * @return HashMap command info
	 */
	public static HashMap composeCommandInfo(ProviderLocation providerLocation, 
											 String commandName, 
											 Object artifactsOrOther, 
											 int commandType)
	{
		return composeCommandInfo(providerLocation, commandName,
				artifactsOrOther instanceof List ? (List) artifactsOrOther : null, commandType);
	}
	
	/**
	 * Compose the logging command info map.
	 * 
	 * @param providerLocationString
	 *           The provider location name
	 * @param commandName
	 *           The action or query name
	 * @param artifacts
	 *           The artifacts the command applies to
	 * @param commandType
	 *           The command type - see 
	 * 			 	{@link com.ibm.rational.dct.core.util.LoggingConstants}
	 * 
	 * @return HashMap command info
	 * 
	 * 
	 */
	public static HashMap composeCommandInfo(String providerLocationString, 
											 String commandName, 
											 List artifacts, 
											 int commandType)
	{
		// The record type comes from the first Artifact only; later artifacts of other types are
		// not recorded.
		String recordType = null;
		StringBuffer recordIDs = new StringBuffer();
		if (artifacts != null && !artifacts.isEmpty())
		{
			Iterator iter = artifacts.iterator();
			while ( iter.hasNext())
			{
				Object o = iter.next();
				// Null entries and entries that are not Artifacts are skipped.
				if (o != null && o instanceof Artifact)
				{
					Artifact art = ((Artifact)o);
					if (recordType == null)
					{
						recordType = art.getArtifactType().getTypeName();
					}
					// Each ID is preceded by a newline, e.g. keys 12 and 34 give "\n12\n34".
					recordIDs.append("\n")
						.append(art.getPrimaryKeyAttribute().getValue().toString());
				}
			}
		}
        return composeCommandInfo(providerLocationString, 
								  commandName,
								  recordType,
								  recordIDs.toString(),
								  commandType);
	}
	
	/**
	 * Compose the logging command info map.
	 * 
	 * @param providerLocationString
	 *           The provider location name
	 * @param commandName
	 *           The action or query name
	 * @param recordType
	 *           The record type
	 * @param recordIDs
	 *          The record IDs
	 * @param commandType
	 *           The command type - see 
	 * 			 	{@link com.ibm.rational.dct.core.util.LoggingConstants}
	 * 
	 * @return HashMap command info
	 * 
	 * 
	 */
	public static HashMap composeCommandInfo(String providerLocationString, 
											 String commandName, 
											 String recordType, 
											 String recordIDs, 
											 int commandType)
	{
		HashMap commandInfo = new HashMap();
		
		//create command info
		if ( providerLocationString != null && providerLocationString.length() != 0)
		{
			switch (commandType)
			{
				// If logged in, just say the string
				case LoggingConstants.LOGIN: 
					commandInfo.put(ACTION_KEY, MessageFormat.format(DctCoreUtilMessages.getString("LoggingUtil.login"), new String[] { providerLocationString } ) ); //$NON-NLS-1$
					return commandInfo;				
			
				// If logging out, just say the string
				case LoggingConstants.LOGOUT: 
					commandInfo.put(ACTION_KEY, MessageFormat.format(DctCoreUtilMessages.getString("LoggingUtil.logout"), new String[] { providerLocationString } ) ); //$NON-NLS-1$
					return commandInfo;	
				case LoggingConstants.SESSION_EXPIRED:
					commandInfo.put(ACTION_KEY, MessageFormat.format(DctCoreUtilMessages.getString("LoggingUtil.sessionExpired"), new String[] { providerLocationString } ) ); //$NON-NLS-1$
					return commandInfo;	
				case LoggingConstants.SESSION_RESTORED:
					commandInfo.put(ACTION_KEY, MessageFormat.format(DctCoreUtilMessages.getString("LoggingUtil.sessionRestored"), new String[] { providerLocationString } ) ); //$NON-NLS-1$
					return commandInfo;					
				default:
					commandInfo.put(PROVIDER_LOCATION_KEY, providerLocationString);
					break;
			}
		}
		// QUERY_RESOURCE and CREATOR return here, so record type and IDs are never stored for
		// them.
		if ( commandName != null && commandName.length() != 0)
		{
			switch (commandType)
			{
				case LoggingConstants.QUERY_RESOURCE:
					
					commandInfo.put(QUERY_KEY, commandName);
					return commandInfo;
				
				case LoggingConstants.CREATOR:
					
					commandInfo.put(ACTION_KEY, commandName);
					return commandInfo;
				
				default:
					
					commandInfo.put(ACTION_KEY, commandName);
					break;
			}
		}
		// Empty or null record data adds no key, and convertCommandInfoMapToString then omits that
		// part.
		if ( recordType != null && recordType.length() != 0)
		{
			commandInfo.put(RECORD_TYPE_KEY, recordType);
		}
		if ( recordIDs != null && recordIDs.length() != 0)
		{
			commandInfo.put(RECORD_ID_KEY, recordIDs);
		}
		return commandInfo;
	}
	

	
	/**
	 * Get command name
	 * @param providerLocation
	 * @param commandType
	 * @return
	 */
	public static String getCommandName(ProviderLocation providerLocation, int commandType)
	{				
		// providerLocation must be non-null for LOGIN and LOGOUT. Other types return "" without
		// touching it.
		switch(commandType)
		{			
			case LoggingConstants.LOGIN:  				
				return MessageFormat.format(DctCoreUtilMessages.getString("LoggingUtil.login"), new String[] { providerLocation.getName() } ); //$NON-NLS-1$
			
			case LoggingConstants.LOGOUT:				
				return MessageFormat.format(DctCoreUtilMessages.getString("LoggingUtil.logout"), new String[] { providerLocation.getName() } ); //$NON-NLS-1$
			
			default:
				
				return ""; //$NON-NLS-1$
		}	
	}
	
	/**
	 * Convert command info map to a string
	 * @param commandInfo
	 * @param commandType
	 * @return
	 */
	public static String convertCommandInfoMapToString(HashMap commandInfo, int commandType)
	{
		StringBuffer commandInfoStr = new StringBuffer();
		
		// The output order is connection, then action or query, then record type, then record IDs;
		// each part is added only if its key exists.
		switch(commandType)
		{
			case LoggingConstants.LOGIN:  				
				if ( commandInfo.containsKey(ACTION_KEY))
				{				
					commandInfoStr.append((String) commandInfo.get(ACTION_KEY));
				}	
				return commandInfoStr.toString();
			
			case LoggingConstants.LOGOUT:				
				if ( commandInfo.containsKey(ACTION_KEY))
				{				
					commandInfoStr.append((String) commandInfo.get(ACTION_KEY));
				}	
				return commandInfoStr.toString();
			
			default:
			{
				if ( commandInfo.containsKey(PROVIDER_LOCATION_KEY))
				{				
					commandInfoStr.append(MessageFormat.format(DctCoreUtilMessages.getString("LoggingUtil.connection"), new String[] { (String) commandInfo.get(PROVIDER_LOCATION_KEY) } ) ); //$NON-NLS-1$
				}
				
				switch(commandType)
				{
					// OTHER appends the action text as is, without the action message format.
					case LoggingConstants.OTHER:
						if ( commandInfo.containsKey(ACTION_KEY))
						{				
							commandInfoStr.append((String) commandInfo.get(ACTION_KEY));
						}
						return commandInfoStr.toString();
					case LoggingConstants.QUERY_RESOURCE: 
						if ( commandInfo.containsKey(QUERY_KEY))
						{				
							commandInfoStr.append(MessageFormat.format(DctCoreUtilMessages.getString("LoggingUtil.query"), new String[] { (String) commandInfo.get(QUERY_KEY) } ) ); //$NON-NLS-1$
						}			
						return commandInfoStr.toString();
						
					case LoggingConstants.CREATOR: 
						if ( commandInfo.containsKey(ACTION_KEY))
						{				
							commandInfoStr.append(MessageFormat.format(DctCoreUtilMessages.getString("LoggingUtil.action"), new String[] { (String) commandInfo.get(ACTION_KEY) } ) ); //$NON-NLS-1$
						}			
						return commandInfoStr.toString();
						
					default:
						if ( commandInfo.containsKey(ACTION_KEY))
						{				
							commandInfoStr.append(MessageFormat.format(DctCoreUtilMessages.getString("LoggingUtil.action"), new String[] { (String) commandInfo.get(ACTION_KEY) } ) ); //$NON-NLS-1$
						}						
						if ( commandInfo.containsKey(RECORD_TYPE_KEY))
						{				
							commandInfoStr.append(MessageFormat.format(DctCoreUtilMessages.getString("LoggingUtil.recordtype"), new String[] { (String) commandInfo.get(RECORD_TYPE_KEY) } ) ); //$NON-NLS-1$
						}	
						if ( commandInfo.containsKey(RECORD_ID_KEY))
						{				
							commandInfoStr.append(MessageFormat.format(DctCoreUtilMessages.getString("LoggingUtil.records"), new String[] { (String) commandInfo.get(RECORD_ID_KEY) } ) ); //$NON-NLS-1$
						}						
						return commandInfoStr.toString();					
				}
			}
		}
	}
	}
