package com.ibm.rational.test.mt.launcher;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.test.core.launch.configurations.TestLaunchConfigurationFacade;
import org.eclipse.hyades.test.core.util.EMFUtil;

/**
 * Launch configuration facade for Mt Test Suite execution.
 * 
 *
 */
public class MtTestLaunchConfigurationFacade extends TestLaunchConfigurationFacade {
    
    /** Launch configuration identifier. */
    public static final String LAUNCH_CONFIGURATION_TYPE = 
            "com.ibm.rational.test.mt.launch.mtTestSuite"; //$NON-NLS-N$
    
    /** PROPERTIES **/
    
    /** Property identifier for the test. */
    private static final String PROPERTY_TEST = "org.eclipse.hyades.test.ui.launch.test";       //$NON-NLS-1$
    
    /** Property identifier for the project. */
    private static final String PROPERTY_PROJECT = "org.eclipse.hyades.test.ui.launch.project"; //$NON-NLS-1$
    
    /**
     * Construct
     */
    public MtTestLaunchConfigurationFacade() {
        super();
    }
 
    /**
     * Returns the Mt Test Suite launch configuration type for running tests.
     * 
     * @return The Mt Test Suite launch configuration type for running tests.
     */
    public static ILaunchConfigurationType getLaunchConfigurationType() {
        ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
        return launchManager.getLaunchConfigurationType(LAUNCH_CONFIGURATION_TYPE);
    }
    
    /**
         * Returns the test to be run as specified by the given launch
         * configuration, or <code>null</code> if none.
         * 
         * @param configuration The launch configuration to get the test name from.
         *   
         * @return The test to be run as specified by the given launch
         *     configuration, or <code>null</code> if none.
         *     
         * @throws CoreException if an exception occurs while reading the
         *     launch configuration's contents.
         */
        public static synchronized TPFTest getTest(ILaunchConfiguration configuration) throws CoreException {
                // Each call resolves into a fresh resource set, so the returned test never shares
                // loaded resources with earlier calls.
                EObject eObject = resolveEMFReference(configuration, PROPERTY_TEST, new ResourceSetImpl());
                // Non-test references and unresolved references both yield null.
                if (eObject != null && eObject instanceof TPFTest) {
                    TPFTest test = (TPFTest)eObject;
                    if (test != null) {
                        // The test is loaded again into a second fresh resource set, so the caller
                        // gets a copy detached from the one used for resolving.
                        EObject obj = EMFUtil.getEObjectInResourceSet(test, new ResourceSetImpl());
                        return obj == null ? null : (TPFTest)obj;
                    }
                }
                return null;
        }
        
        /**
         * Sets the specified test within the given launch configuration. 
         * 
         * @param configuration The launch configuration to set the test name within.
         * @param test The test to be set.
         */
        public static void setTest(ILaunchConfigurationWorkingCopy configuration, TPFTest test) {
            storeEMFReference(configuration, PROPERTY_TEST, test);
        }
        
    /**
         * Returns the project attribute as specified by the given launch configuration, or
         * 1 if none.
         * 
         * @param configuration The launch configuration to get the project attribute from. 
         *   
         * @return the project attribute as specified by the given launch configuration, or
         *         1 if none.
         *     
         * @throws CoreException if an exception occurs while reading the
         *     launch configuration's contents.
         */
        public static int getMtProject(ILaunchConfiguration configuration) throws CoreException {
            // Reads the project attribute as an int, returning 1 when it is absent or not an int.
            Object value = configuration.getAttributes().get(PROPERTY_PROJECT);
            return value instanceof Integer ? ((Integer) value).intValue() : 1;
        }
        
    /**
         * Sets the project attribute within the given launch configuration to an empty string.
         * 
         * @param configuration the launch configuration to set the project attribute within
         */
        public static void setMtProject(ILaunchConfigurationWorkingCopy configuration) {
            // Stores an empty string under the same key that getMtProject reads, which then yields 1.
            configuration.setAttribute(PROPERTY_PROJECT, ""); //$NON-NLS-1$
        }
}
