package com.ibm.rational.clearquest.ui;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.PropertyResourceBundle;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Reads the CQ/CQEC version from the about.mappings file in the branding
 * plugin.
 */
public class AboutMappingsReader {

	/**
	 * Filled lazily by getBundle; stays null while about.mappings cannot be found or read, so each
	 * later call tries again.
	 */
	private PropertyResourceBundle aboutMappingBundle_ = null;

	private static final String RCP_BRANDING_PLUGIN_ID = "com.ibm.rational.clearquest.rcp";
	private static final String IDE_BRANDING_PLUGIN_ID = "com.ibm.rational.clearquest";
	private static final String ABOUT_MAPPINGS = "$nl$/about.mappings";

	/**
	 * No-op
	 */
	public AboutMappingsReader() {
	}

	
	/**
	 * Create a resource bundle containing the key value pairs from 
	 * the branding plugin's about.mappings file.
	 * @return the bundle
	 */
	private PropertyResourceBundle createMappingBundle() {
		Bundle brandingPluginBundle = getBrandingPluginBundle();
		// The $nl$ segment makes FileLocator look for a locale-specific copy of about.mappings
		// first.
		URL location = FileLocator.find(brandingPluginBundle, new Path(ABOUT_MAPPINGS), null);

		PropertyResourceBundle bundle = null;
		if (location != null) {
			InputStream is = null;
			try {
				is = location.openStream();
				bundle = new PropertyResourceBundle(is);
			} catch (IOException e) {
				// A read failure counts the same as a missing file, and getVersion then returns
				// null.
				bundle = null;
			} finally {
				try {
					if (is != null) is.close();
				} catch (IOException e) {}
			}
		}

		return bundle;
	}

	/**
	 * Get the bundle of the plug-in that contains the about mapping property
	 * file.
	 * @return the branding plugin bundle
	 */
	private Bundle getBrandingPluginBundle() {
		// The RCP branding plugin wins when both plugins are installed; the IDE plugin is used
		// only when it is absent.
		Bundle bundle = Platform.getBundle(RCP_BRANDING_PLUGIN_ID);
		if (bundle == null) {
			bundle = Platform.getBundle(IDE_BRANDING_PLUGIN_ID);
		}

		return bundle;
	}

	/**
	 * Get the bundle that contains the key value pairs for the branding product
	 * @return the bundle containing key value pairs for branding product
	 */
    private PropertyResourceBundle getBundle(){
		if (aboutMappingBundle_ == null) {
			aboutMappingBundle_ = createMappingBundle();
		}

		return aboutMappingBundle_;
    }


    /**
     * Return the version of the branding plugin. 
     * @return the version of the branding, may be four digit x.x.x.x
     */
    public String getVersion() {
    	
    	PropertyResourceBundle bundle = getBundle();
    	if (bundle == null) {
    		return null;
    	}
    	// PropertyResourceBundle.getString throws MissingResourceException rather than returning
    	// null when key "1" is absent, so the null check below does not cover that case.
    	String version = bundle.getString("1");
    	if (version != null)
	    	return convertVersionString(version);
    	else 
    		return null;
    }

    /**
     * Return the version string from the branding product
     * properties as a four part dotted string, e.g. 7.1.2.0.
     * 
     * @param version
     * @return formatted string.
     */
    private String convertVersionString(String version) {

    	String majorVersion = "0";
    	String minorVersion = "0";
    	String mod1 = "0";
    	String mod2 = "0";

        String[] tokens = version.split("\\.");
        
       if (tokens.length > 0)
    	   majorVersion = tokens[0];
       
       if (tokens.length > 1){
    	   String temp = tokens[1];
    	   if (temp.length() == 3) {
    		   // a three digit second token holds the remaining parts, one digit each, in order
    		   minorVersion = String.valueOf(temp.charAt(0));
    		   mod1 = String.valueOf(temp.charAt(1));
    		   mod2 = String.valueOf(temp.charAt(2));
    		   return majorVersion + "." + minorVersion + "." + mod1 + "." + mod2;   
    	   }
       }
       
       if (tokens.length >= 2) {
    	   minorVersion = trimLeadingZero(tokens[1]);
       }
       if (tokens.length >= 3) {
    	   mod1 = trimLeadingZero(tokens[2]);
       }
       
       if (tokens.length > 3){
    	   mod2 = trimLeadingZero(tokens[3]);
       }
       
       return majorVersion + "." + minorVersion + "." + mod1 + "." + mod2;

    }

	/**
	 * Trim leading 0s up to length of 1. but at least one character
	 * @param versionString the version stirng to trim
	 * @return trimmed version string
	 */
	private String trimLeadingZero(String versionString) {
		// do not trim anything but leading 0s
		if (versionString.length() > 1 && 
				versionString.charAt(0) != '0') {
			// Any string that is longer than one character and does not start with '0' is returned
			// as it is, so "10" stays "10".
			return versionString;
		}
	
		// find how many leading zeroes
		int index = 0;
		// The last character is never stripped, so "00" gives "0" and "007" gives "7"; an empty
		// string comes back empty.
		while (index < versionString.length() - 1) {
			if (versionString.charAt(index) != '0') {
				break;
			}
			index++;
		}
	
		return versionString.substring(index);
	}

}
