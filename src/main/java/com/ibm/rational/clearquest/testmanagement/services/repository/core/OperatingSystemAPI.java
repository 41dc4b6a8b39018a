package com.ibm.rational.clearquest.testmanagement.services.repository.core;

/**
 * Access to the native methods required to access Windows.
 */
public class OperatingSystemAPI {
    /**
     * Get the ClearCase installation path
     * 
     * @return {@link String}
     */
    native String getClearCasePath();

    /**
     * Get the andvironment variables
     * @param sEnv to get
     * 
     * @return {@link String}
     */
    native String getenv(String sEnv);

    /**
     * Get the network install value from the Windows System Registry.
     * 
     * @return {@link String}
     */
    native String getRegistryValueForNetInstall();
    /**
     * Reads a network-install value from the registry; callers guard it with the library-loaded
     * check, the same as the other methods.
     */
    native String getRegistryValueForRFTNetAssemblyNameInstall();

}
