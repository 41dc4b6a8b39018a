package com.ibm.rational.clearquest.testmanagement.hyadesproxyfactory;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.IHyadesLogProxy;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.ITestUIProxy;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.execution.IDeploymentUtilProxy;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.execution.ITestExecutionHarnessProxy;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.IEMFUtilProxy;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.IManualGeneratorProxy;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Creates Hyades proxy objects from the hyadesProxy extension point, keeping only extensions whose
 * version attribute matches the proxy version required by the installed TPTP.
 */
public class HyadesProxyFactory {

	private static IConfigurationElement[] proxies = null;
	private static HashMap proxyMap = null;

	/**
	 * This constant represents proxies based on Hyades 3.3.0 APIs.
	 */
	public static final String HYADES33 = "3.3";

	/**
	 * This constant represents proxies based on Hyades 4.0 APIs.
	 */
	public static final String HYADES40 = "4.0";

	/**
	 * This constant represents proxies based on Hyades 4.2 APIs.
	 */
	public static final String HYADES421 = "4.2";
	
	/*
	 * creates the appropriate proxy mapped to the given interface
	 */
	private static Object createProxy(String proxyInterface) {
		// The map is filled once, on first use, and never rebuilt, so a TPTP version change is not
		// seen until restart. There is no synchronization around the lazy fill.
		if (proxyMap == null) 
			populateProxyMap();

		Object proxy = null;
		// Returns null after firing an error event when no extension for the required version
		// declares this interface; callers receive null rather than an exception.
		IConfigurationElement proxyClass = (IConfigurationElement)proxyMap.get(proxyInterface);
		if (proxyClass == null) {
			ProviderOutputEventConstructionFactory.fireErrorEvent(
					null, 
					0, 
					"no proxy class createProxy()", //$NON-NLS-1$
					1, 
					null);
		}
		else {
			try {
				// Instantiates the class named by the extension's "class" attribute; on
				// CoreException an exception event is fired and null is returned.
				proxy = proxyClass.createExecutableExtension("class"); //$NON-NLS-1$
			} catch (CoreException e) {
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);				
			}
		}

		return proxy;
	}
	
	private static void populateProxyMap() {
		proxies = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.rational.clearquest.testmanagement.hyadesproxy.hyadesProxy");
		proxyMap = new HashMap();
		String RequiredProxyVersion = getRequiredProxyVersion();
		for (int i=0; i<proxies.length; i++) {
			IConfigurationElement element = proxies[i];
			String version = element.getAttribute("version");
			// A missing version attribute becomes an empty string, which never equals a required
			// version, so such extensions are skipped.
			if (version == null)
				version = new String("");			
			// With two matching extensions for the same interface, the later one in registry order
			// replaces the earlier one.
			if (version.equals(RequiredProxyVersion))
				proxyMap.put(element.getAttribute("interface"), element);
		}		
	}
	
	public static ITestExecutionHarnessProxy createTestExecutionHarnessProxy() {
		return (ITestExecutionHarnessProxy)createProxy("com.ibm.rational.clearquest.testmanagement.hyadesproxy.execution.ITestExecutionHarnessProxy");
	}
	
	public static ITestUIProxy createTestUIProxy() {
		return (ITestUIProxy)createProxy("com.ibm.rational.clearquest.testmanagement.hyadesproxy.ITestUIProxy");
	}
	
	public static IHyadesLogProxy createHyadesLogProxy() {
		return (IHyadesLogProxy)createProxy("com.ibm.rational.clearquest.testmanagement.hyadesproxy.IHyadesLogProxy");
	}
	
	public static IDeploymentUtilProxy createDeploymentUtilProxy() {
		return (IDeploymentUtilProxy)createProxy("com.ibm.rational.clearquest.testmanagement.hyadesproxy.execution.IDeploymentUtilProxy");
	}
	
	public static IEMFUtilProxy createEMFUtilProxy() {
		return (IEMFUtilProxy)createProxy("com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.IEMFUtilProxy");
	}
	
	public static IManualGeneratorProxy createManualGeneratorProxy() {
		return (IManualGeneratorProxy)createProxy("com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.IManualGeneratorProxy");
	}

	/**
	 * Maps the installed TPTP version to the version of the proxies to use.
	 */
	public static String getRequiredProxyVersion()
	{
		// get version for org.eclipse.hyades.test.core
		String versionString = getTPTPVersion();
		
		// Throws NumberFormatException if any of the first three dot-separated parts is not an
		// integer.
		Version version = new Version(versionString);
		if (version.getVersion() > 4) {
			// assume this is later than 4.2.x
		    versionString = HYADES421;
		}
		else if (version.getVersion() == 4) {
		    // For example, 4.3.0 maps to 4.2 proxies, 4.2.0 to 4.0, 4.2.1 to 4.2 and 3.x to 3.3.
		    if (version.getRelease() > 2) {
			    versionString = HYADES421;
		    }
		    else if (version.getRelease() == 2) {
		        if (version.getMod() >= 1) {
				    versionString = HYADES421;
		        }
		        else {
	                // this is 4.2.0.
				    versionString = HYADES40;
		        }
		    }
		    else {
			    versionString = HYADES40;					
		    }
		}
		else {
			versionString = HYADES33;
		}

		return versionString;
	}

	/*
	 * Returns the version of the org.eclipse.hyades.test.core bundle,
	 * or "3.3" if the bundle or its version is not available.
	 */
	public static String getTPTPVersion()
	{
		String version = "3.3";
		Bundle b = Platform.getBundle("org.eclipse.hyades.test.core");
		
		if (b != null) {
			{
				// For example, "4.2.1.v200607" splits on "v" into a first part of length 6, so the
				// result is "4.2.1". A header of length 5 or less is returned unchanged.
				String bundleVersion = b.getHeaders().get("Bundle-Version");
				// The != "" test compares references, so a non-interned empty header passes and
				// reaches the substring and split logic.
				if (bundleVersion != null && bundleVersion != "") {
					String[] temp = bundleVersion.split("v");
					int j = temp[0].length(); 
					if (j >= 6) {
						version = bundleVersion.substring(0, 5);						
					} else
						version = bundleVersion;					
				}
			}
		}
		return version;		
	}
	
	/**
	 * Tells whether the installed version of Hyades supports remote execution.
	 * @return <code>true</code> if the installed Hyades version is at least 4.2.0; <code>false</code> otherwise.
	 */
	public static boolean isRemoteExecutionSupported()
	{
		boolean isRemoteExecSupported = false;
		
		// The following determines if the installed hyades bundle is at least 4.2.0
		Version version = new Version(getTPTPVersion());
		isRemoteExecSupported = version.getVersion() > 4 || (version.getVersion() == 4 && version.getRelease() >= 2);

		return isRemoteExecSupported;		
	}
}
