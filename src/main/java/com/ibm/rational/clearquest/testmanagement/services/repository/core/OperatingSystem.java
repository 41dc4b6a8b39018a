package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.ui.IMessageDialog;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Provides platform specific access.
 */
public class OperatingSystem {
    /**
     * The native methods on these objects work only once the library load in the constructor has
     * succeeded.
     */
    OperatingSystemAPI m_api = new OperatingSystemAPI();
    WindowsOperatingSystemAPI m_windows_os = new WindowsOperatingSystemAPI();
    public boolean m_bLoaded = false;

    /**
     * The singleton is created lazily without synchronization, so two threads making the first
     * call at the same time can each construct an instance and load the native libraries twice.
     */
    private static OperatingSystem m_operatingSystemInstance;

    /**
     * Retrieve the singleton.
     * 
     * @return {@link OperatingSystem}
     */
    
    public static OperatingSystem getInstance() {
        if (m_operatingSystemInstance == null) {
            m_operatingSystemInstance = new OperatingSystem();
        }    
        return m_operatingSystemInstance;
    }
    
    /**
     * Startup RAC if this is Windows.
     */
    
    public synchronized boolean startupRAC() {
        boolean bRet = true;
        if (isWindows() && (m_windows_os != null)) {
            // On other platforms, or without the Windows API object, this reports success without
            // doing anything.
            bRet = m_windows_os.startRAC();
        }
        return bRet;
    }
    
    /**
     * Check if the current platform supports FileStat.
     * 
     * @return <code>true</code> if the platform supports FileStat.
     */
    
    public boolean supportsFileStat() {
        if (isWindows() && (m_windows_os != null)) {
            return true;
        }  
        return false;
    }

    /**
     * List the contents of the path handing UNC paths if applicable
     * 
     * @param sPath
     *            to list
     * @return {@link FileStat}[] of the files, found
     */
    
    public FileStat[] listFileStat(String sPath) {
        if (isWindows() && (m_windows_os != null)) {
            // A non-Windows platform gets an empty array rather than null.
            return m_windows_os.listFiles(sPath);
        }  
        return new FileStat[0];
    }

    /**
     * Convert the path to UNC
     * 
     * @param sPath
     * @return new path that is UNC; on other platforms the share path of the mounted SMB share
     *         that holds it, or an empty {@link String} when none does.
     */
    
    public String toUNC(String sPath) {
        if (isWindows()) {
            return m_windows_os.toUNC(sPath); 
        }  
        return SMBMount.getInstance().resolveMountedPathToSharePath(sPath);
    }

    /**
     * Starts as an empty array so getShares never returns null, even when the lookup fails.
     */
    private ShareRecord m_shares[] = new ShareRecord[0];
    private boolean m_bSharesInit = false;

    /**
     * List the shares available.
     * 
     * @return array of shares
     */
    
    public ShareRecord[] getShares() {
    	if (!m_bSharesInit) {
    		try {
	        	if (isWindows()) {
	        		m_shares = m_windows_os.getShares();
	        	} 
	    	} catch (Exception e) {
	    		// Looking up the shares can fail unexpectedly, so default to no shares
	        	m_shares = new ShareRecord[0];
	    	}
	    	// The flag is set even after a failure, so a failed lookup is never retried and no
	    	// shares are reported for the rest of the session.
	    	m_bSharesInit = true;
	    }	
        return m_shares;
    }

    /**
     * Construct the single instance.
     *
     */
    protected OperatingSystem() {
        // A failure to load is caught as a LinkageError and leaves m_bLoaded false; the calls
        // guarded by m_bLoaded then return empty strings.
        try {
            if (isWindows()) {
                System.loadLibrary("cqtmos_71");
            } else {
                System.loadLibrary("cqtmos");
            }
            m_bLoaded = true;
        } catch (LinkageError e) {
        	IMessageDialog dlg = ServicesPlugin.getDefault().getMessageDialog();
            // Only Windows users see an error dialog; on other platforms a missing library is
            // silent.
            if (isWindows() && (dlg != null)) {
                dlg.showError(Messages.getString("OperatingSystem.none.windows"));
            }
        }

        try {
	        // This library is optional, so a failure to load it is ignored and does not affect
	        // m_bLoaded.
	        System.loadLibrary("cqtmexcel_71");
	    } catch (LinkageError e) {
	    }
    }

    /**
     * Are we running on a Windows platform.
     * 
     * @return <code>true</code> if so
     */
    
    public boolean isWindows() {
        boolean bIsWindows = true;
        // Matching is case-insensitive and looks for "windows" anywhere in os.name.
        String os = System.getProperty("os.name").toLowerCase();
        if (os.indexOf("windows") == -1)
            bIsWindows = false; // no match
        return bIsWindows;
    }

    private String ccHome = null;

    /**
     * Find the ClearCase installation directory, caching the result.
     * 
     * @return {@link String} to the ClearCase installation directory or
     *         <code>null</code> if it could not be found
     */
    
    public String getClearCasePath() {
        String homeDir = null;
        // A null result is not cached, so every call repeats the search until a directory is
        // found.
        if (ccHome == null) {
            if (isWindows()) {
                homeDir = m_bLoaded ? m_api.getClearCasePath() : null;
            } else {
                // When the native library is not loaded, getenv returns "" rather than null; new
                // File("") does not exist, so the search falls through to the fixed directories.
                String tempDir = getenv("CLEARCASEHOME");
                if (tempDir != null) {
                    File testDir = new File(tempDir);
                    if (testDir.exists() && testDir.isDirectory()) {
                        homeDir = tempDir;
                    }
                }
                // fallback if CLEARCASEHOME is not set
                if (homeDir == null) {
                    tempDir = getenv("ATRIAHOME");
                    if (tempDir != null) {
                        File testDir = new File(tempDir);
                        if (testDir.exists() && testDir.isDirectory()) {
                            homeDir = tempDir;
                        }
                    }
                }
                // fallback if CLEARCASEHOME is not set
                if (homeDir == null) {
                    // Lookup order is CLEARCASEHOME, then ATRIAHOME, then these two fixed paths;
                    // each candidate must exist and be a directory.
                    tempDir = "/opt/rational/clearcase";
                    File testDir = new File(tempDir);
                    if (testDir.exists() && testDir.isDirectory()) {
                        homeDir = tempDir;
                    }
                }
                // fallback if CLEARCASEHOME is not set
                if (homeDir == null) {
                    tempDir = "/usr/atria";
                    File testDir = new File(tempDir);
                    if (testDir.exists() && testDir.isDirectory()) {
                        homeDir = tempDir;
                    }
                }
            }
            ccHome = homeDir;
        }
        return ccHome;
    }

    /**
     * Get the specified environment variable from the platform.
     * 
     * @param sEnv
     *            to get
     * @return {@link String} representation of <code>sEnv</code>
     */
    
    public String getenv(String sEnv) {
        if (!m_bLoaded) {
            // Callers cannot tell "library not loaded" from "variable is empty", because both give
            // an empty string.
            return "";
        }
        return m_api.getenv(sEnv);
    }

    /**
     * Get the value from the Windows registery
     * 
     * @return
     */
    
    public String getRegistryValueForNetInstall() {
        if (!m_bLoaded) {
            return "";
        }
        if (isWindows()) {
            return m_api.getRegistryValueForNetInstall();
        }
        // Without the library the result is "", but on a non-Windows platform it is null, so
        // callers must handle both.
        return null;
    }
    
    public String getRegistryValueForRFTNetAssemblyNameInstall() {
        if (!m_bLoaded) {
            return "";
        }
        if (isWindows()) {
            return m_api.getRegistryValueForRFTNetAssemblyNameInstall();
        }
        return null;
    }
    /**
     * Check if ClearCase is installed on this machine.
     * 
     * @return <code>true</code> if so
     */
    
    public boolean isClearCaseInstalled() {
        String path = null;

        try {
            path = getClearCasePath();
        } catch (Exception e) {
            return false;
        }

        // An empty path counts as not installed, the same as null.
        if (path == null || path.length() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Is this a UNC path?
     * 
     * @param sPath
     *            to check
     * @return <code>true</code> if so
     */
    
    public boolean isUNC(String sPath) {
        // Accepts both backslash and forward-slash forms, so "\\\\host\\share" and "//host/share"
        // both count; a null path throws NullPointerException.
        if (sPath.startsWith("\\\\", 0) || sPath.startsWith("//")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get the hostname of the machine TMTP is running upon.
     * 
     * @return {@link String} of the hostname
     */
    
    public String getHostname() {
        // If the lookup fails, "localhost" is returned after the exception event is fired.
        String hostname = "localhost";
        try {
            hostname = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
        }
        return hostname;
    }
}
