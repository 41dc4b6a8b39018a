package com.ibm.rational.clearquest.ui.prefs;

import com.ibm.rational.clearquest.ui.CQUIPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * A collection of methods to manage constants for the report service preferences.
 */

public class CQReportingPrefsUtil {
   
    /*
     * Constants used in the Preferences for Reports Page
     */
    public static final String ENABLE_REMOTE_REPORTING   = "ENABLE_REMOTE_REPORTING"; //$NON-NLS-1$
    public static final String REMOTE_REPORTING_HOST     = "REMOTE_REPORTING_HOST"; //$NON-NLS-1$
    public static final String REPORT_MANAGEMENT_HOST    = "REPORT_MANAGEMENT_HOST"; //$NON-NLS-1$
    
	private static final String EMPTY_STRING = ""; //$NON-NLS-1$


    
	/*
	 * There are no default boolean values for the report services preferences page
	 */
	public static boolean getDefaultBoolean(String preference) {

		return false;
	}


	/*
	 *  Accessors for report server preference boolean values
	 */ 
	
	/**
	 * Access preference for boolean value
	 * 
	 * @param preference
	 * @return
	 */  
	public static boolean getBooleanPreference(String preference) {
		
		boolean result = false;
		
		IPreferenceStore store = getStore();
		
		result = store.getBoolean(preference);
		
		return result;			
		
	}
		

	/*
	 *  Accessors for report server strings
	 */
	
	/**
	 * There are no  default strings for the report services preferences page
	 * 
	 * @param preference
	 * @return
	 */  
	public static String getDefaultString(String preference) {
		
		return EMPTY_STRING;			
		
	}


	
	/**
	 * Access preference for string value
	 * 
	 * @param preference
	 * @return
	 */
	public static String getStringPreference(String preference) {
		
		String result = null;
		
		IPreferenceStore store = getStore();
		
		result = store.getString(preference);
		
		return result;			
		
	}
	
	/*
	 *  Accessors for report server int values
	 */
	
	/**
	 * Access preference for int value
	 * 
	 * @param preference
	 * @return
	 */  
	public static int getIntPreference(String preference) {
		
		int result = 0;
		
		IPreferenceStore store = getStore();
		
		result = store.getInt(preference);
		
		return result;			
		
	}
	
	
	/**
	 * Access default for int value.
	 * 
	 * @param preference
	 * @return
	 */    
	public static int getDefaultInt(String preference) {
		
		int result = 0;
		
		result = CQGlobalPreferencesUtil.getDefaultInt(preference);
		
		return result;			
		
	}
	
	
	
	
	/**
	 * Get the preference store.
	 * 
	 * @return preference store.
	 */
	private static IPreferenceStore getStore() {
		
		CQUIPlugin plugin = CQUIPlugin.getDefault();
		return plugin.getPreferenceStore();
	}
	
	
}
