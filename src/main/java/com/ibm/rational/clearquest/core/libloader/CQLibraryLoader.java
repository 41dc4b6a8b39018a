package com.ibm.rational.clearquest.core.libloader;

import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * Utility class to load the CQ dynamic link libraries.
 */
public class CQLibraryLoader
{
	// Win32 registry path containing CQ install paths
	public static final String WIN32_RATLC_CQ_ROOT_REG_PATH = "SOFTWARE\\Rational Software\\ClearQuest\\"; //$NON-NLS-1$
	public static final String WIN32_RATLC_RATIONAL_ROOT_REG_PATH = "SOFTWARE\\Rational Software"; //$NON-NLS-1$
	public static final String WIN32_RATLC_CQ_CURRENT_VERSION_KEY = "CurrentVersion"; //$NON-NLS-1$
	public static final String WIN32_RATLC_CQ_TARGETDIR_KEY = "TARGETDIR"; //$NON-NLS-1$
	public static final String WIN32_RATLC_CQ_INSTALL_KEY = "Install"; //$NON-NLS-1$
	// The key that contains the Rational Software installation directory
	public static final String WIN32_RATLC_RS_INSTALL_DIR_KEY = "RSINSTALLDIR"; //$NON-NLS-1$
	// The registry path that contains the Rational Software Common directory
	public static final String WIN32_RATLC_RS_COMMON_DIR_PATH = "SOFTWARE\\Rational Software\\Common"; //$NON-NLS-1$
	// The key that contains the SDLC Common directory
	public static final String WIN32_SDLC_COMMON_DIR_KEY = "SDLCCommonDir"; //$NON-NLS-1$
	
	/**
	 * Cached after the first lookup; an empty string means the tool was searched for and not
	 * found, so the search is not repeated.
	 */
	private static String squidToolPath = null;
	
	// Array containing dlls in the order they are loaded
	private static String[] dlls = new String[] {
		"cqdiag",				//$NON-NLS-1$
		"cqlang",				//$NON-NLS-1$
		"cqmsglib",				//$NON-NLS-1$
		"cqexcpmsglib",			//$NON-NLS-1$
		"cqdatetimelib",		//$NON-NLS-1$
		"cqprodinfo",			//$NON-NLS-1$
		"cqcoreutil",			//$NON-NLS-1$
		"cqdbaccess", 			//$NON-NLS-1$
		"cqvbscriptmgr",		//$NON-NLS-1$
		"cqperlscriptmgr",		//$NON-NLS-1$
		"cqxmlparser",			//$NON-NLS-1$
		"cqmetadata", 			//$NON-NLS-1$
		"cqquery",				//$NON-NLS-1$
		"libatriagu",			//$NON-NLS-1$
		"og701cqas",			//$NON-NLS-1$
		"cqutil", 				//$NON-NLS-1$
		"cquserdata",			//$NON-NLS-1$
		"cqcrptenginelib",		//$NON-NLS-1$
		"cqcrdoc",				//$NON-NLS-1$
		"tls704d", 				//$NON-NLS-1$
		"thr4d",				//$NON-NLS-1$
		"net4d",				//$NON-NLS-1$
		"int4d",				//$NON-NLS-1$
		"cqinetlib",			//$NON-NLS-1$
		"cqmform",				//$NON-NLS-1$
		"cqmsglib",				//$NON-NLS-1$
		"cqaxmform",			//$NON-NLS-1$ 
		"cqole", 				//$NON-NLS-1$
		"cqobjectmodel",		//$NON-NLS-1$	
		"cqjniproxy"			//$NON-NLS-1$
	};	
	
	private static boolean libraryLoaded = false;
	
	public static String LIB_NAME = "eclipsecqjni.dll"; //$NON-NLS-1$
	
	/**
	 * On Windows the plugin's own JNI library loads at class initialization so the native
	 * getRegistryKey can be called; a failure is reported rather than thrown.
	 */
	static
	{
		if (Platform.getOS().equals(Platform.OS_WIN32))
		{
			try
			{
				loadCQEclipseJNILibrary();
			}
			catch (ProviderException e)
			{
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e,
						LoggingConstants.CONSOLE_AND_LOG_FILES, null);
			}
		}
	}

	/**
	 * Loads native code to connect to CQ
	 * 
	 * @throws ProviderException
	 */
	public static void loadCQJNILibrary() throws ProviderException 
	{
		// The flag is set only after the load succeeds, so a later call retries a failed load.
		if (!libraryLoaded)
		{ 
			if (Platform.getOS().equals(Platform.OS_WIN32))
			{
				// Has to run before the registry reads below, because getRegistryKey is native
				// code in this library.
				loadCQEclipseJNILibrary();
				
				// We're on Windows; we need to load all the Windows DLLs
				try
				{
					// find CQ installation, using the registry
					String latestversion = getRegistryKey(WIN32_RATLC_CQ_ROOT_REG_PATH, WIN32_RATLC_CQ_CURRENT_VERSION_KEY);
					
					// getRegistryKey returns an empty string rather than null when the key is
					// missing.
					if (latestversion.equals("")) //$NON-NLS-1$
					{
						throw new ProviderException(Messages.getString("CQLibraryLoader.cqNotInstalled.error"), ProviderException.INTERNAL_ERROR); //$NON-NLS-1$
					}
					
					// Builds the install directory from the CurrentVersion value, ending in a file
					// separator so the DLL names can be appended directly.
					String path = getRegistryKey(WIN32_RATLC_CQ_ROOT_REG_PATH +
									latestversion + "\\" + 				 //$NON-NLS-1$
									WIN32_RATLC_CQ_INSTALL_KEY, 
									WIN32_RATLC_CQ_TARGETDIR_KEY) +
									System.getProperty("file.separator"); //$NON-NLS-1$

					// load up those dlls
					for (int i = 0; i < dlls.length; i++)
					{
						System.load(path + dlls[i] + ".dll"); //$NON-NLS-1$
					}
				} 
				catch (UnsatisfiedLinkError ex)
				{
					ex.printStackTrace();
					// the above didn't work...well, try to find the cq
					// native library if its in PATH...
					try
					{
						// Fallback for when the registry path fails: load the proxy from the
						// system library path instead.
						System.loadLibrary("cqjniproxy"); //$NON-NLS-1$
					}
					catch (UnsatisfiedLinkError er)
					{
						// we can't find CQ system...
						throw new ProviderException(er.getMessage(), ProviderException.INTERNAL_ERROR);
					}

				}
			}
			else
			{
				// We're on UNIX or some other platform; just load the
				// JNI library.
				try
				{
					System.loadLibrary("cqjniproxy"); //$NON-NLS-1$
				} catch (UnsatisfiedLinkError ex)
				{
					ex.printStackTrace();
					throw new ProviderException(ex.getMessage(), ProviderException.INTERNAL_ERROR);
				}
			}
			
			libraryLoaded = true;
		}
	}
	
	private static void loadCQEclipseJNILibrary() 
	throws ProviderException
	{
		// Load the Eclipse-specific JNI library shipped with the plugin.
		try	
		{		
			URL url = null;
			URL relUrl = FileLocator.find(CQQueryEditPlugin.getPlugin().getBundle(), new Path(LIB_NAME), null);
			
			if (relUrl == null)
			{
				throw new ProviderException(
						Messages.getString("CQLibraryLoader.libNotFound.error"), //$NON-NLS-1$
						501);
			}
			else
			{
				try
				{
					url = FileLocator.resolve(relUrl);
				} 
				catch (IOException ex1)
				{
				}
			}
			
			// If FileLocator.resolve threw, url is still null and this line throws a
			// NullPointerException.
			String dll = url.getPath();
			
			if (dll.length() > 0)
			{
				// The URL path of a Windows file has a leading slash before the drive letter, and
				// System.load needs it removed.
				dll = dll.substring(1, dll.length()); // remove the leading '/'
			}
			
			System.load(dll);
		}
		catch (UnsatisfiedLinkError ex) 
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex,
					LoggingConstants.CONSOLE_AND_LOG_FILES, null);
		}
	}
	
	/**
	 * Return the Rational Software installation directory on win32 platform
	 * 
	 * @return The Rational Soft installation directory - Empty string ("") if not found
	 */
	private static String getWin32RationalSoftwareInstallDirectory()
	{
		return getRegistryKey(CQLibraryLoader.WIN32_RATLC_RATIONAL_ROOT_REG_PATH, 
	    WIN32_RATLC_RS_INSTALL_DIR_KEY);
	}

	/**
	 * Return the location of the squidtool.
	 * 
	 * @return The full pathname of the executable - empty string if the squidtool is not found
	 */
	public static String getSquidToolPath()
	{
		if (squidToolPath == null)
		{
			findSquidTool();
		}
		
		return squidToolPath;
	}
	
	public static String getRationalCommonDirectory()
	{
		return getRegistryKey(CQLibraryLoader.WIN32_RATLC_RS_COMMON_DIR_PATH, 
	    WIN32_SDLC_COMMON_DIR_KEY);
	}
	
	private static String findSquidTool()
	{
	    if (Platform.getOS().equals(Platform.OS_WIN32))
	    {	    
			String rationalInstallDir = getWin32RationalSoftwareInstallDirectory();
	    
			// If the RSINSTALLDIR key is empty, use the Rational Common Dir
			// and remove the last path component to get the parent directory.
			if ("".equals(rationalInstallDir)) //$NON-NLS-1$
			{
				String common = getRationalCommonDirectory();
	
				if (!"".equals(common)) //$NON-NLS-1$
				{
					int idx = common.lastIndexOf(File.separator);
					if (idx > -1) {
						rationalInstallDir = common.substring(0, idx + 1);
					}
				}
			}
			
			// If both registry values are empty, this becomes the relative path
			// "clearcase\bin\squidtool.exe", which is then checked against the working directory.
			squidToolPath = new StringBuilder().append(rationalInstallDir)
					.append("clearcase").append("\\").append("bin").append("\\").append("squidtool.exe").toString();  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$ 
		}
		else
		{
		    squidToolPath = "/opt/rational/clearcase/bin/squidtool";
		}
		   
		// The path is kept only if the file exists; otherwise the cached path is set to an empty
		// string.
		File squidtoolExecutable = new File(squidToolPath);
		
	    if (!squidtoolExecutable.exists())
	    {
	    	squidToolPath = ""; //$NON-NLS-1$
	    }
	    return squidToolPath;
	}
	
    /**
     * Returns the value of the given key in Win32 registry
     * 
     * @param keypath
     *            Key path in Win32 registry
     * @param valuename
     *            Name of the value of interest
     * 
     * @return Value of the given key - Empty string ("") if not found
     */
    public static native String getRegistryKey(String keypath, String valuename);

}
