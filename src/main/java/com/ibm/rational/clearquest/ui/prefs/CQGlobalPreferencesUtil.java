/*
 * Declares the UI plugin's preference keys and built-in defaults, and gives typed access to them.
 * setDefaultPreferences registers each default with the plugin's Preferences object and is called
 * from the preference initializer. It takes the export and import directory defaults from
 * getDefaultString. The getDefault* methods return a hard-coded default without touching any
 * store, while the get*Preference methods read the current value from the plugin's
 * IPreferenceStore. Each lookup matches the key through a chain of equals checks, so a key outside
 * a method's chain gives false, an empty string or 0, and a null key throws NullPointerException.
 */
package com.ibm.rational.clearquest.ui.prefs;

import com.ibm.rational.clearquest.core.query.report.util.CQReportHelper;
import com.ibm.rational.clearquest.ui.CQUIPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

public class CQGlobalPreferencesUtil {

	/**
	 * Each public constant is the key string under which a value is stored, and callers must pass
	 * these exact strings to the lookup methods below.
	 */
	public static final String OPEN_DETAILS_VIEW = "OPEN_DETAILS_VIEW"; //$NON-NLS-1$
	public static final String HIDE_TEMPLATE_AREA = "HIDE_TEMPLATE_AREA"; //$NON-NLS-1$
	public static final String USE_CQ_FONTS = "USE_CQ_FONTS"; //$NON-NLS-1$
	public static final String REPORT_OUTPUT_FORMAT = "REPORT_OUTPUT_FORMAT"; //$NON-NLS-1$
	public static final String MULTI_CHART_VIEW = "MULTI_CHART_VIEW"; //$NON-NLS-1$
	public static final String MULTI_REPORT_VIEW = "MULTI_REPORT_VIEW"; //$NON-NLS-1$
	public static final String CHART_HEIGHT = "CHART_HEIGHT"; //$NON-NLS-1$
	/**
	 * The private *_DEFAULT values are reachable from outside only through getDefaultInt,
	 * getDefaultString or the registered defaults.
	 */
	private static final int CHART_HEIGHT_DEFAULT = 500;
	public static final String CHART_WIDTH = "CHART_WIDTH"; //$NON-NLS-1$
	private static final int CHART_WIDTH_DEFAULT = 800;
	public static final String CHART_COMPRESSION = "CHART_COMPRESSION"; //$NON-NLS-1$
	private static final int CHART_COMPRESSION_DEFAULT = 0;
	public static final String RESULTS_PAGE_SIZE = "RESULTS_PAGE_SIZE"; //$NON-NLS-1$
	public static final int DEFAULT_QUERY_RESULT_PAGE_SIZE = 100;
	public static final String RESULTS_COLUMN_WIDTH = "RESULTS_COLUMN_WIDTH"; //$NON-NLS-1$
	public static final int DEFAULT_RESULTS_COLUMN_WIDTH = 80;
	/**
	 * The stored key for the export and import directories is mixed-case text, so callers must use
	 * the constant rather than its name spelled out.
	 */
	public static final String EXPORT_DEFAULT_DIRECTORY = "ExportDefaultDirectory"; //$NON-NLS-1$
	private static final String ATTACHMENT_PROJECT_NAME_DEFAULT = "ClearQuestAttachments"; //$NON-NLS-1$
	public static final String ATTACHMENT_PROJECT_NAME = "ATTACHMENT_PROJECT_NAME"; //$NON-NLS-1$
	public static final String ALWAYS_USE_EXTERNAL_EDITOR_FOR_ATTACHMENTS = "ALWAYS_USE_EXTERNAL_EDITOR"; //$NON-NLS-1$
	public static final String IMPORT_DEFAULT_DIRECTORY = "ImportDefaultDirectory"; //$NON-NLS-1$
	
	/**
	 * Each call fetches the plugin singleton again and sets one default; it writes defaults only,
	 * never the user's chosen values.
	 */
	public static void setDefaultPreferences() {
		
		CQUIPlugin.getDefault().getPluginPreferences().setDefault(OPEN_DETAILS_VIEW,false);
		CQUIPlugin.getDefault().getPluginPreferences().setDefault(HIDE_TEMPLATE_AREA,false);
		CQUIPlugin.getDefault().getPluginPreferences().setDefault(USE_CQ_FONTS,true);
		CQUIPlugin.getDefault().getPluginPreferences().setDefault(MULTI_CHART_VIEW,false);
		CQUIPlugin.getDefault().getPluginPreferences().setDefault(MULTI_REPORT_VIEW,false);
		CQUIPlugin.getDefault().getPluginPreferences().setDefault(CHART_COMPRESSION,CHART_COMPRESSION_DEFAULT);
		CQUIPlugin.getDefault().getPluginPreferences().setDefault(CHART_HEIGHT,CHART_HEIGHT_DEFAULT);
		CQUIPlugin.getDefault().getPluginPreferences().setDefault(CHART_WIDTH,CHART_WIDTH_DEFAULT);
		CQUIPlugin.getDefault().getPluginPreferences().setDefault(RESULTS_PAGE_SIZE,DEFAULT_QUERY_RESULT_PAGE_SIZE);
		CQUIPlugin.getDefault().getPluginPreferences().setDefault(RESULTS_COLUMN_WIDTH,DEFAULT_RESULTS_COLUMN_WIDTH);
		CQUIPlugin.getDefault().getPluginPreferences().setDefault(ATTACHMENT_PROJECT_NAME,ATTACHMENT_PROJECT_NAME_DEFAULT);
		// The directory default is the JVM's java.io.tmpdir property, read once when defaults are
		// registered.
		CQUIPlugin.getDefault().getPluginPreferences().setDefault(EXPORT_DEFAULT_DIRECTORY,getDefaultString(EXPORT_DEFAULT_DIRECTORY));
		CQUIPlugin.getDefault().getPluginPreferences().setDefault(REPORT_OUTPUT_FORMAT,CQReportHelper.ReportFormat_HTML32);  // default is always HTML
		CQUIPlugin.getDefault().getPluginPreferences().setDefault(ALWAYS_USE_EXTERNAL_EDITOR_FOR_ATTACHMENTS,false);
		CQUIPlugin.getDefault().getPluginPreferences().setDefault(IMPORT_DEFAULT_DIRECTORY,getDefaultString(IMPORT_DEFAULT_DIRECTORY));
	}
	
	
	
	/**
	 * Returns true only for USE_CQ_FONTS; every other name, known or not, falls through to false.
	 */
	public static boolean getDefaultBoolean(String propname) {
		
		boolean ret = false;
		
		if(propname.equals(OPEN_DETAILS_VIEW))
			ret = false;
		else if (propname.equals(HIDE_TEMPLATE_AREA))
			ret = false;
		else if (propname.equals(USE_CQ_FONTS))
			ret = true;
		else if(propname.equals(MULTI_CHART_VIEW))
			ret = false;
		else if (propname.equals(MULTI_REPORT_VIEW))
			ret = false;
		
		return ret;
	}
	
	/**
	 * Looks up the default for the attachment project name and the two directory keys. For
	 * example, ATTACHMENT_PROJECT_NAME gives "ClearQuestAttachments".
	 */
	public static String getDefaultString(String propname) {
		
		// An unrecognised key returns this empty string, not null.
		String ret = "";

		
		if(propname.equals(ATTACHMENT_PROJECT_NAME))
			ret = ATTACHMENT_PROJECT_NAME_DEFAULT;
		else if(propname.equals(EXPORT_DEFAULT_DIRECTORY))
			ret = System.getProperty("java.io.tmpdir"); //$NON-NLS-1$
		else if(propname.equals(IMPORT_DEFAULT_DIRECTORY))
			ret = System.getProperty("java.io.tmpdir"); //$NON-NLS-1$
		
		return ret;
	}
	
	/**
	 * Maps an integer key to its constant. For example, CHART_WIDTH gives 800 and
	 * RESULTS_PAGE_SIZE gives 100. Any other name, including REPORT_OUTPUT_FORMAT, gives 0.
	 */
	public static int getDefaultInt(String propname) {
		
		int ret = 0;
		
		if(propname.equals(CHART_COMPRESSION))
			ret = CHART_COMPRESSION_DEFAULT;
		else if (propname.equals(CHART_HEIGHT))
			ret = CHART_HEIGHT_DEFAULT;
		else if (propname.equals(CHART_WIDTH))
			ret = CHART_WIDTH_DEFAULT;
		else if (propname.equals(RESULTS_PAGE_SIZE))
			ret = DEFAULT_QUERY_RESULT_PAGE_SIZE;
		else if (propname.equals(RESULTS_COLUMN_WIDTH))
			ret = DEFAULT_RESULTS_COLUMN_WIDTH;
		
		return ret;
	}
	
	/**
	 * Fetched on every call rather than cached, so each read goes through the current plugin
	 * singleton.
	 */
	private static IPreferenceStore getStore() {
		return CQUIPlugin.getDefault().getPreferenceStore();
	}
	
	/**
	 * Only keys listed in the chain are read from the store; any other key returns false without a
	 * store lookup.
	 */
	public static boolean getBooleanPreference (String key) {
		boolean isTrue = false;
		
		if(key.equals(OPEN_DETAILS_VIEW))	isTrue = getStore().getBoolean(OPEN_DETAILS_VIEW);
		else if(key.equals(HIDE_TEMPLATE_AREA))	isTrue = getStore().getBoolean(HIDE_TEMPLATE_AREA);
		else if(key.equals(USE_CQ_FONTS))	isTrue = getStore().getBoolean(USE_CQ_FONTS);
		else if(key.equals(MULTI_CHART_VIEW))	isTrue = getStore().getBoolean(MULTI_CHART_VIEW);
		else if(key.equals(MULTI_REPORT_VIEW))	isTrue = getStore().getBoolean(MULTI_REPORT_VIEW);
		else if(key.equals(ALWAYS_USE_EXTERNAL_EDITOR_FOR_ATTACHMENTS)) isTrue = getStore().getBoolean(ALWAYS_USE_EXTERNAL_EDITOR_FOR_ATTACHMENTS);
		return isTrue;
	}
	
	/**
	 * Reads one of the three string keys from the store; any other key returns an empty string.
	 */
	public static String getStringPreference(String key) {
		String value = "";
		
		if(key.equals(ATTACHMENT_PROJECT_NAME)) value = getStore().getString(ATTACHMENT_PROJECT_NAME);
		else if(key.equals(EXPORT_DEFAULT_DIRECTORY))	value = getStore().getString(EXPORT_DEFAULT_DIRECTORY);
		else if(key.equals(IMPORT_DEFAULT_DIRECTORY))	value = getStore().getString(IMPORT_DEFAULT_DIRECTORY);
		return value;
	}
	
	/**
	 * Reads integer keys, including REPORT_OUTPUT_FORMAT, from the store with getInt; an unlisted
	 * key returns 0 without a lookup.
	 */
	public static int getIntPreference(String key) {
		int ret = 0;
		
		if(key.equals(CHART_COMPRESSION))	ret = getStore().getInt(CHART_COMPRESSION);
		else if(key.equals(CHART_HEIGHT))	ret = getStore().getInt(CHART_HEIGHT);
		else if(key.equals(CHART_WIDTH))	ret = getStore().getInt(CHART_WIDTH);
		else if (key.equals(RESULTS_PAGE_SIZE))	ret = getStore().getInt(RESULTS_PAGE_SIZE);
		else if (key.equals(RESULTS_COLUMN_WIDTH))	ret = getStore().getInt(RESULTS_COLUMN_WIDTH);
		else if (key.equals(REPORT_OUTPUT_FORMAT))	ret = getStore().getInt(REPORT_OUTPUT_FORMAT);
		
		
		return ret;
	}
	
	
}
