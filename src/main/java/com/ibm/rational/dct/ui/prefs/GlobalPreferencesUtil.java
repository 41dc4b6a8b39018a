/*
 * Holds the keys, localized labels and default values for the plugin's global preferences, and
 * reads or writes them in the plugin's preference store. setDefaultPreferences registers the
 * defaults on the plugin's Preferences object, and getDefaultBoolean repeats the same values in
 * code, so the two must change together. Boolean reads go through getPreferenceStore and recognize
 * only the seven known keys. The string getters return the empty string for every key.
 */
package com.ibm.rational.dct.ui.prefs;

import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

public class GlobalPreferencesUtil {

	/**
	 * Two keys are upper-case names and the rest are camelCase strings. The literal string value
	 * is the stored key, so renaming one leaves values already saved under the old string unread.
	 */
	public static final String CONSOLE_TO_FRONT = "CONSOLE_TO_FRONT";
    public static final String SHOW_SUCCESS_MESSAGES = "SHOW_SUCCESS_MESSAGES";
    
    public static final String SHOW_SUCCESS_DIALOG = "showSuccessDialog";
    public static final String ENABLE_VERBOSE = "enableVerbose";
    public static final String ENABLE_LOSE_DATA = "enableLoseData";
    public static final String MULTIPLE_VIEWS = "multipleViews";
	public static final String SAVE_FOLDER_HIERARCHY = "saveFolderHierarchy";

    /**
     * Checkbox labels for the keys above; each one resolves through DCTPrefsMessages when the
     * class initializes.
     */
    public static final String CONSOLE_TO_FRONT_TEXT = DCTPrefsMessages.getString("GlobalPreferences.consoletofront"); //$NON-NLS-1$
    public static final String SHOW_SUCCESS_DIALOG_TEXT = DCTPrefsMessages.getString("GlobalPreferences.showsuccessdialog");
    public static final String SHOW_SUCCESS_MESSAGES_TEXT = DCTPrefsMessages.getString("GlobalPreferences.showsuccessconsole");
    public static final String ENABLE_VERBOSE_TEXT = DCTPrefsMessages.getString("GlobalPreferences.verbose");
    public static final String ENABLE_LOSEDATA_TEXT = DCTPrefsMessages.getString("GlobalPreferences.showlosedatawarning");
    public static final String MULTIPLE_VIEWS_TEXT = DCTPrefsMessages.getString("GlobalPreferences.multiView");
    public static final String SAVE_FOLDER_HIERARCHY_TEXT = DCTPrefsMessages.getString("GlobalPreferences.saveFolderHierarchy");

    private static final String DESCRIPTION = DCTPrefsMessages.getString("GlobalPreferences.description"); //$NON-NLS-1$


	/**
	 * Called from GlobalPreferenceInitializer. CONSOLE_TO_FRONT, SHOW_SUCCESS_DIALOG and
	 * ENABLE_VERBOSE default to false, and the other four keys default to true.
	 */
	public static void setDefaultPreferences() {
		ProblemTrackingUIPlugin.getDefault().getPluginPreferences().setDefault(CONSOLE_TO_FRONT,false);   
		ProblemTrackingUIPlugin.getDefault().getPluginPreferences().setDefault(SHOW_SUCCESS_DIALOG,false);
		ProblemTrackingUIPlugin.getDefault().getPluginPreferences().setDefault(SHOW_SUCCESS_MESSAGES,true);
		ProblemTrackingUIPlugin.getDefault().getPluginPreferences().setDefault(ENABLE_VERBOSE,false);
		ProblemTrackingUIPlugin.getDefault().getPluginPreferences().setDefault(ENABLE_LOSE_DATA,true);
		ProblemTrackingUIPlugin.getDefault().getPluginPreferences().setDefault(MULTIPLE_VIEWS,true);
		ProblemTrackingUIPlugin.getDefault().getPluginPreferences().setDefault(SAVE_FOLDER_HIERARCHY,true);
	}
	
	/**
	 * Returns the same value that setDefaultPreferences registers, key for key; any other key
	 * falls through to false.
	 */
	public static boolean getDefaultBoolean(String preference) {
        boolean result = false;

        if (preference.equals(CONSOLE_TO_FRONT)) {
            result = false;
        } else if (preference.equals(SHOW_SUCCESS_MESSAGES)) {
            result = true;
        } 
        else if (preference.equals(SHOW_SUCCESS_DIALOG)){
        	result = false ;
        }
        else if (preference.equals(ENABLE_VERBOSE)){
        	result = false ;
        }
        else if (preference.equals(ENABLE_LOSE_DATA )){
        	result = true;
        }
        else if (preference.equals(MULTIPLE_VIEWS )){
        	result = true;
        }
        else if (preference.equals(SAVE_FOLDER_HIERARCHY )){
        	result = true;
        }
        
        return result;
	}
	
    /**
     * Every key, including unknown ones, has the empty string as its default.
     */
    public static String getDefaultString(String preference) {
        return ""; //$NON-NLS-1$
    }

    private static IPreferenceStore getStore() {
        return ProblemTrackingUIPlugin.getDefault().getPreferenceStore();
    }

	/**
	 * Each branch reads exactly the key it matched, so for the seven known keys this equals
	 * getStore().getBoolean(preference). An unknown key returns false without touching the store.
	 */
	public static boolean getBooleanPreference(String preference) {
        boolean result = false;

        if (preference.equals(GlobalPreferencesUtil.CONSOLE_TO_FRONT)) {
            result =  getStore().getBoolean(GlobalPreferencesUtil.CONSOLE_TO_FRONT);
        } else if (preference.equals(GlobalPreferencesUtil.SHOW_SUCCESS_MESSAGES)) {
            result = getStore().getBoolean(GlobalPreferencesUtil.SHOW_SUCCESS_MESSAGES);
        }
        else if (preference.equals(SHOW_SUCCESS_DIALOG)){
        	result = getStore().getBoolean(GlobalPreferencesUtil.SHOW_SUCCESS_DIALOG);
        }
        else if (preference.equals(ENABLE_VERBOSE)){
        	result = getStore().getBoolean(GlobalPreferencesUtil.ENABLE_VERBOSE);
        }
        else if (preference.equals(ENABLE_LOSE_DATA)){
        	result = getStore().getBoolean(GlobalPreferencesUtil.ENABLE_LOSE_DATA);
        }
        else if (preference.equals(MULTIPLE_VIEWS)){
        	result = getStore().getBoolean(GlobalPreferencesUtil.MULTIPLE_VIEWS);
        }
        else if (preference.equals(SAVE_FOLDER_HIERARCHY)){
        	result = getStore().getBoolean(GlobalPreferencesUtil.SAVE_FOLDER_HIERARCHY);
        }

        return result;
    }
	
	/**
	 * Returns the empty string for every key; no store lookup happens.
	 */
	public static String getStringPreference(String preference) {
		return ""; //$NON-NLS-1$
	}

	/**
     * Sets the ENABLE_LOSE_DATA preference to the passed in value.
     * @param value
     *            The boolean value the preference will be set to.
     */
	public static void setTurnonLoseDataPreference(boolean value) {
		// Only updates the value in the store; this method does not call save on it.
		getStore().setValue(GlobalPreferencesUtil.ENABLE_LOSE_DATA, value);
	}

	
}
