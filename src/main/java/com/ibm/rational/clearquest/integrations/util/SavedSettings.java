package com.ibm.rational.clearquest.integrations.util;

import com.ibm.rational.clearquest.integrations.CQIntegrationsPlugin;

import java.util.HashMap;
import java.util.Map;

public class SavedSettings
{

	/**
	 * Maps a project name to a String[5]: provider, serverName, user, pass, recordType.
	 */
	private Map projectMap = new HashMap();
	private static SavedSettings settings = null;
	static String SETTINGS_FILE_NAME = ".projectLocations.xml";
	static String filePath = null;
	
	/**
	 * Returns the SavedSettings object
	 * @return the shared instance
	 */
	public static SavedSettings getInstance(){
		// Lazily created, not synchronized.
		if ( settings == null ) settings = new SavedSettings();
		return settings;
	}
	
	/**
	 * Loads the project location information stored in an Xml file
	 */
	public void loadSettings(){
		CQUIXmlParser.parseXml(getFilePath());
	}
	
	/**
	 * Saves the project location information to disk
	 */
	public void saveToDisk(){
		CQUIXmlWriter.writeXml(getFilePath());
	}

	/**
	 * The settings file in the plug-in's state location, worked out on first use (the plug-in must
	 * be started by then).
	 */
	private static String getFilePath(){
		if ( filePath == null )
			filePath = CQIntegrationsPlugin.getDefault().getStateLocation().toOSString() + System.getProperty("file.separator") + SETTINGS_FILE_NAME;
		return filePath;
	}
	
	/**
	 * Inserts a project name and corresponding location information 
	 * @param projName
	 * @param provider
	 * @param serverName
	 * @param user
	 * @param pass
	 * @param recordType
	 */
	public void saveProject(String projName, String provider, String serverName, String user, String pass, String recordType){
		// A second call with the same projName replaces the earlier entry.
		projectMap.put(projName, new String[]{provider, serverName, user, pass, recordType} );
	}
	
	/**
	 * Returns project location information given a project name
	 * @param projName The name of the project whose location info is sought
	 * @return array containing location info
	 */
	public String[] getLocationInfoForProject(String projName){
		return (String[])projectMap.get(projName);
	}
	
	/**
	 * Returns the entire map of project locations
	 * @return the map of project names to location info
	 */
	public Map getProjectMap(){
		return projectMap;
	}
	
	/**
	 * Returns the default record type for a project given its name
	 * @param projName
	 * @return the record type, or null if none is stored
	 */
	public String getRecordTypeForProject(String projName){
		String defaultRecordType = null;
		String[] info = getLocationInfoForProject(projName);
		if ( info != null ){
			// Entries shorter than five elements yield null here.
			if ( info.length >= 5 )
				defaultRecordType = info[4];
		}
		
		return defaultRecordType;
	}
	
	/**
	 * Returns the server name for a project given its name
	 * @param projName
	 * @return the server name for the project
	 */
	public String getServerNameForProject(String projName){
		String serverName = null;
		String[] info = getLocationInfoForProject(projName);
		if ( info != null ){
			// Requires five elements even though only index 1 is read.
			if ( info.length >= 5 )
				serverName = info[1];
		}
		
		return serverName;
	}
	
	/**
	 * Checks to see if location info exists for a specified project
	 * @param projName
	 * @return true if location info is stored for the project
	 */
	public boolean isLocationExist(String projName){
		if ( projectMap.get(projName) != null )
			return true;
		else
			return false;
	}
}
