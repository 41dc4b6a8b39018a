/*
 * Builds the list of test suite execution listeners registered through the register-adapter
 * extension point. It reads every configuration element of that point from the Eclipse extension
 * registry, instantiates one listener per "testsuite" element and returns them as an array.
 */
package com.ibm.rational.clearquest.testmanagement.services.common;

import com.ibm.rational.clearquest.testmanagement.registeradapter.testsuite.ITestSuiteExecutionListener;

import java.util.LinkedList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class TestSuiteExcutionManager {
	private static final String registerAdapterExtPtID = "com.ibm.rational.clearquest.testmanagement.registeradapter.registerAdapters";

	/**
	 * Attribute of a "testsuite" element whose value names the listener class to instantiate.
	 */
	private static String ATT_SUITE_CLASS = "suitelistenerclass";
	
	private ITestSuiteExecutionListener testSuiteExecution;
    
    public TestSuiteExcutionManager(){
       
    }
    
    public ITestSuiteExecutionListener[] getTestSuiteListeners(){
    	LinkedList list = new LinkedList();
    	
        if (testSuiteExecution == null) {
            IExtensionRegistry reg = Platform.getExtensionRegistry();
            IConfigurationElement[] configElements = reg
                    .getConfigurationElementsFor(registerAdapterExtPtID);
            for (int i = 0; i < configElements.length; i++) {
                String name = configElements[i].getName();
                // Elements with any other name under the same extension point are ignored.
                if (name.equals("testsuite")) {
                    try {
                        testSuiteExecution = (ITestSuiteExecutionListener) 
                        		configElements[i].createExecutableExtension(ATT_SUITE_CLASS);
                        list.add(testSuiteExecution);
                    } catch (CoreException e) {  
                    }
                }
            }
        }

        // With no matching element the result is an empty array, never null.
        return (ITestSuiteExecutionListener[]) list.toArray(new ITestSuiteExecutionListener[0]);
    }
}
