package com.ibm.rational.common.core.internal.file;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * 
 * <p>
 * This base class provides URL/file-based storage for a simple set of properties. It is useful to avoid 
 * having to write the logic for loading a set of properties from a location that could be either a pure 
 * file or an URL.
 * </p>
 *
 */
public abstract class PropertiesUrlOrFile extends Properties
{
	/**
	 * Null when built with either of the first two constructors; setPath must be called before
	 * load or writeToFile.
	 */
	private String path_;

	/**
	 * Defaults to false, so a path is treated as a local file unless stated otherwise.
	 */
	private boolean isUrl_;
    
    
    /**
	 * Creates a new Properties object with an empty list, not even referencing an empty defaults list.
     */
    public PropertiesUrlOrFile()
    {
    }
    
    
    /**
	 * Creates a new Properties object with the given defaults list.
     */
    public PropertiesUrlOrFile(Properties defaults) 
    {
        super(defaults);
    }

    /**
	 * Creates a new Properties object for the given path, which is a file pathname. 
     */
    public PropertiesUrlOrFile(String path) 
    {
        this(path, false);
    }

    /**
	 * Creates a new Properties object for the given path, either a file pathname or a URL 
	 * depending upon the <code>isURL</code> parameter value specified.
     */
    public PropertiesUrlOrFile(String path, boolean isURL) 
    {
    	path_ = path;
    	isUrl_ = isURL;
    }

    /**
	 * @return The path of the file. 
     */
    public String getPath() 
    {
        return path_;
    }
    
    /**
	 * Replaces any previous file pathname value with the new one specified.
     * @param path The new path value to set.
     */
    public void setPath(String path) 
    {
        // Does not change isUrl_, so the new path is read in the storage mode already set.
        path_ = path;
    }
    
    /**
	 * Executes a <code>load</code> from thefile or URL, depending upon the storage option 
	 * previously set when this object was created.
     * @exception java.io.IOException If there is any trouble reading the file, I/O error occurs.
     */
    public void load() 
        throws IOException 
    {
    	// The mode is read at call time, so setUsingUrl takes effect on the next load.
    	if (isUrl_) 
            loadFromUrl();                
    	else 
            loadFromLocalFile();                
    }

    /**
	 * Executes a <code>store</code> to the local file at the stored path.
     * @param description A descriptive string to be stored in the file as a comment.
     * @exception java.io.IOException If there is any trouble writing the file, I/O error occurs.
     */
    public void writeToFile(String description) 
        throws IOException 
    {
	    // Always writes a local file, even when isUrl_ is true. A URL string would be used as a
	    // file name.
	    FileOutputStream out = null;
		
    	try 
		{
			out = new FileOutputStream(path_);	// Open a file stream for the location.
			// FileOutputStream truncates any existing file. store writes the description as a
			// comment line, followed by a timestamp comment.
			store(out, description);	// Store this object's content to the stream. 
	    }
    	finally 
		{
			// Closing in finally releases the stream even when store throws. out stays null only
			// if opening the file failed.
			if (out != null) out.close();  // Close the output stream.
	    }
    }

    /**
	 * Tests this object to determine if the storage pathname specified is a local file pathname. 
     * @return True if the specified pathname is a local-filename, else false if it is a URL. 
     */
    public boolean isUsingLocalFile() 
    {
    	return ! isUrl_;
    }
    
    
    /**
	 * Tests this object to determine if the storage pathname specified is a URL. This is the opposite of 
	 * the logic for <code>isUsingLocalFile</code>.
     * @return True if the specified pathname is a URL, else false if it is a local-filename.
     */
    public boolean isUsingUrl() 
    {
    	return isUrl_;
    }
    
    
    /**
	 * Sets whether the storage pathname specified is a URL or not. <code>true</code> if it is a URL, 
	 * <code>false</code> if it is a local-filename.
     */
    public void setUsingUrl(boolean usingUrl) 
    {
    	isUrl_ = usingUrl;
    }
    
    
    /**
	 * Loads this property list from the specified URL. 
     */
    private void loadFromUrl() 
        throws IOException 
    {
	    InputStream in = null;
		
    	try 
		{
			in = new URL(path_).openStream();
			// load adds to the current entries without clearing them: keys read here overwrite
			// existing ones and the others remain. The stream is read as ISO 8859-1.
			load(in);
	        
		}
		finally
		{
			if (in != null) in.close();
		}
	}

    /**
	 * Loads this property list from the specified local-file.
     */
    private void loadFromLocalFile() 
        throws IOException 
    {
		FileInputStream in = null;
		try
		{
			in = new FileInputStream(path_);
			load(in);
	        
		}
		finally
		{
			if (in != null) in.close();
		}
    }
    
	
    /**
     * @return value of a property with a specified name, as an int;
     * this method isn't supported by the java.util.Properties class; it is here 
     * for convenience. 
     */
    public int getIntegerProperty(String propName)
    {
    	// getProperty also searches the defaults. A missing key passes null to parseInt, and that
    	// throws NumberFormatException, as does a value like " 5" with a space.
    	return Integer.parseInt(getProperty(propName));
    }
    
    
    /**
     * This utility method tests a named boolean property to determine if it is 
     * true as a boolean value; it recognizes as <code>true</code> what is 
     * commonly recognized as <code>true</code>.  Note that in some cases when 
     * the named property is not defined, or there is no value, this method can 
     * return the same result as is returned by <code>isBooleanValueFalse</code>.
     * @return <code>true</code> if the named boolean value is true, else 
     * <code>false</code> if the named property does not recognized as 
     * <code>true</code>.
     */
    public boolean isBooleanValueTrue(String propName)
    {
		String propValue = getProperty(propName);
		if (propValue != null)
		{
			// The comparison ignores case but not surrounding spaces: "Yes" counts, " yes" does
			// not.
			if (	(propValue.equalsIgnoreCase("yes"))   //$NON-NLS-1$
				||	(propValue.equalsIgnoreCase("true"))  //$NON-NLS-1$
				||	(propValue.equalsIgnoreCase("on"))    ) //$NON-NLS-1$
				return true;
		}			

		// A missing or unrecognized value gives false, so false here does not mean the value is
		// "false".
		return false;
    }
    
    
    /**
     * This utility method tests a named boolean property to determine if it is 
     * false as a boolean value; it recognizes as <code>false</code> what is 
     * commonly recognized as <code>false</code>.  Note that in some cases when 
     * the named property is not defined, or there is no value, this method can 
     * return the same result as is returned by <code>isBooleanValueTrue</code>.
     * @return <code>true</code> if the named boolean value is false, else 
     * <code>false</code> if the named property does not recognized as 
     * <code>false</code>.
     */
    public boolean isBooleanValueFalse(String propName)
    {
		String propValue = getProperty(propName);
		if (propValue != null)
		{
			if (	(propValue.equalsIgnoreCase("no"))    //$NON-NLS-1$
				||	(propValue.equalsIgnoreCase("false")) //$NON-NLS-1$
				||	(propValue.equalsIgnoreCase("off"))   ) //$NON-NLS-1$
				return true;
		}			

		return false;
    }
    
    /**
	 * @return value of a property with a specified name, as a boolean, or the specified 
	 * default value when the property is not recognized as true or false;
     * this method isn't supported by the java.util.Properties class; it is here 
     * for convenience. 
     */
    public boolean getBooleanProperty(String propName, boolean deflt)
    {
		// "YES" gives true and "Off" gives false; "1" or a missing property gives deflt.
		if (isBooleanValueTrue(propName))
			return true;
		
		if (isBooleanValueFalse(propName))
			return false;            
	    
	    return deflt;
    }

}
