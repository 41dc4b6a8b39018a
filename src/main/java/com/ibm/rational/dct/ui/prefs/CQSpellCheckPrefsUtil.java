/*
 * Static helpers behind the spell-check preference page: they read the plugin's preference store,
 * supply default values and list the installed dictionaries. Dictionary names come from the plugin
 * bundle's /dictionaries/ entry, which is resolved to a file path and handed to DLT. The first
 * name doubles as the default dictionary selection, while every boolean default is false.
 */
package com.ibm.rational.dct.ui.prefs;

import com.ibm.dltj.DLT;
import com.ibm.dltj.DLTException;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;

public class CQSpellCheckPrefsUtil {

	//Constants used for dealing with DCT Global preference structure
    
    public static final String ENABLE_SPELL_CHECK = "ENABLE_SPELL_CHECK";
    public static final String IGNORE_FILE_NAME = "IGNORE_FILE_NAME";
    public static final String IGNORE_EMAIL = "IGNORE_EMAIL";
    public static final String IGNORE_DATES = "IGNORE_DATES";
    public static final String IGNORE_TIMES = "IGNORE_TIMES";
    public static final String IGNORE_NUMBERS = "IGNORE_NUMBERS";
    public static final String IGNORE_UPPERCASE = "IGNORE_UPPERCASE";
    public static final String IGNORE_CURRENCY = "IGNORE_CURRENCY";
    public static final String DICTIONARY_SELECTION = "DICTIONARY_SELECTION";
    
    private static final String EMPTY_STRING = "";
	
    private static final String DICTIONARY_DIRECTORY = "/dictionaries/";
    
    /**
     * Return the default value of the boolean preference.
     */
    public static boolean getDefaultBoolean(String preference) {
        // Every key, known or not, defaults to false.
        return false;
    }
    
    /**
     * Return the current value of the boolean preference.
     */
    public static boolean getBooleanPreference(String preference) {
        boolean result = false;

        IPreferenceStore store = getStore();
        // getBoolean yields false for a key with no stored value and no registered default.
        result = store.getBoolean(preference);
                
        return result;
    }

    public static String getDefaultString(String preference) {
    	String result = null;
    	
        // Only DICTIONARY_SELECTION has a real default: the first name in the dictionary list,
        // e.g. {"A","B"} gives "A". A null or empty list, or any other key, gives the empty
        // string. Each call repeats the full dictionary lookup.
        if (preference.equals(DICTIONARY_SELECTION)) {
        	String[] langList = CQSpellCheckPrefsUtil.getDictionaryPossibilities();
        	if (langList != null && langList.length != 0)
        		result = langList[0];
        	else result = EMPTY_STRING;
        }
        else result = EMPTY_STRING; 
        return result;
    }

	public static String getStringPreference(String preference) {
		String result = null;
        IPreferenceStore store = getStore();
        result = store.getString(preference);
        return result;
	}
	
	/**
	 * Returns an empty array when the bundle has no dictionaries entry and the names from
	 * DLT.getLanguages otherwise. If resolving the entry or DLT throws, both catch blocks leave
	 * results at its initial null.
	 */
	public static String[] getDictionaryPossibilities() {
		String[] results = null;
		try {
			URL url = ProblemTrackingUIPlugin.getDefault().getBundle().getEntry(DICTIONARY_DIRECTORY);
			if (url == null) results = new String[0];
			else {
				URL localURL = FileLocator.toFileURL(url);
				DLT.init(localURL.getFile() + "/*");
			    results= DLT.getLanguages();
			}
		} catch (DLTException e) {
		} catch (IOException e1) {
		}

		return results;
	}
	
	private static IPreferenceStore getStore() {
	        ProblemTrackingUIPlugin plugin = ProblemTrackingUIPlugin.getDefault();
	        return plugin.getPreferenceStore();
	}
	

}
