/*
 * Builds the command line for the child JVM that runs one Robot script under the Hyades harness.
 * The virtual user count comes from the suite's first configuration instance, and the project path
 * and script name come from the implementor's encoded resource. The Robot and RAC install folders
 * come from the system properties that ExecutionEnvironmentAdapter sets. These become -D
 * properties, followed by the RobotScriptRunner main class and its /script, /scriptUID and
 * /project arguments, which RobotScriptRunner.parseArgs reads back. The finished string is set as
 * the stub's arguments along with the test and suite ids.
 */
package com.ibm.rational.clearquest.testmanagement.robot.execution;

import com.ibm.rational.clearquest.testmanagement.hyadesproxyfactory.HyadesProxyFactory;
import com.ibm.rational.clearquest.testmanagement.robot.common.Messages;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotUtils;
import com.ibm.rational.clearquest.testmanagement.robot.common.TestImplementorResourceInfo;

import org.eclipse.hyades.execution.core.IExecutableObject;
import org.eclipse.hyades.execution.harness.JavaProcessExecutableObjectAdapter;
import org.eclipse.hyades.execution.local.JavaProcessExecutableObjectStub;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.configuration.CFGInstance;
import org.eclipse.hyades.models.common.configuration.Common_ConfigurationFactory;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * ProcessExecutableObjectAdapter 
 * @see JavaProcessExecutableObjectAdapter
 */


public class ProcessExecutableObjectAdapter extends JavaProcessExecutableObjectAdapter {
    
    /**
     * These property names are passed to the runner JVM only when remote execution is supported;
     * TEST_ID carries the implementor id and TEST_METHOD carries the implementor location.
     */
    static final String TEST_CLASS= "hyades.runner.testClass"; //$NON-NLS-1$
    static final String TEST_ID = "hyades.runner.testID"; //$NON-NLS-1$
    static final String AGENT_NAME = "hyades.runner.agentName"; //$NON-NLS-1$
    static final String TEST_METHOD = "hyades.runner.testMethod"; //$NON-NLS-1$

    private static boolean DEBUG = false;

    static {
        try {
            DEBUG = Boolean.valueOf( System.getProperty("com.ibm.rational.test.ft.robot.debug")).booleanValue();
        } catch (Exception ex) {}
    }
    /*
     *  (non-Javadoc)
     * @see org.eclipse.hyades.execution.harness.JavaProcessExecutableObjectAdapter#setupExecutableObject(org.eclipse.hyades.execution.core.IExecutableObject, org.eclipse.hyades.models.common.configuration.CFGClass, org.eclipse.hyades.models.common.facades.behavioral.IImplementor, org.eclipse.hyades.models.common.testprofile.TPFDeployment)
     */
    public void setupExecutableObject(IExecutableObject execObj,
            CFGClass rootResource, IImplementor theImplementor,
            TPFDeployment deployment) throws ClassCastException {

        // A root resource that is not a TPFTestSuite fails on this cast with ClassCastException,
        // so the instanceof check below is true whenever it is reached.
        TPFTestSuite suite = (TPFTestSuite) rootResource;
        String testID = theImplementor.getId();

        int nusers = 1;
        try {
		    if (rootResource instanceof TPFTestSuite) {
		        // An empty instance list gets a new CFGInstance added to the suite model itself,
		        // so that instance 0 exists for the read below.
		        if (((TPFTestSuite)rootResource).getInstances().isEmpty()) {
		            CFGInstance cfg = Common_ConfigurationFactory.eINSTANCE.createCFGInstance();
		            ((TPFTestSuite)rootResource).getInstances().add(cfg);
		        }
		        CFGInstance cfg = (CFGInstance) ((TPFTestSuite)rootResource).getInstances().get(0);
		        nusers = cfg.getMaxCount();
		    }
		}
		catch (Exception e) {
		    // Any failure while reading the count falls back to a single user.
		    nusers = 1;
		}
		
        // Get info from script resource
        String encodedScriptID = theImplementor.getResource();
        // <ES> marks an unknown value, and RobotScriptRunner turns it back into null; a null
        // script or project makes the runner return without playing anything. scriptUID is not
        // filled from the resource info, so it is always sent as <ES>.
        String scriptName = "<ES>";
        String project = "<ES>";
        String scriptUID = "<ES>";

        TestImplementorResourceInfo info = RobotUtils.parseImplementorResource(encodedScriptID);
        if (info.projectPath != null)
            project = info.projectPath;
        if (info.scriptName != null) 
            scriptName = info.scriptName;
        
        String robotInstallDir = null;
        String racInstallDir = null;
        
        try {
            // get robot installation directory from system property.
            // this value has been previously set by the environment adapter
            robotInstallDir = System.getProperty("rational.robot.install.dir"); //$NON-NLS-1$

            // check RAC installation folder
            racInstallDir = System.getProperty("rational.rac.install.dir"); //$NON-NLS-1$
        }
        catch (Exception e) {}
        
        // Both folders come only from the properties set by the environment adapter, and a missing
        // one stops setup with a localized not-installed message.
        if (robotInstallDir == null) {
            throw new RuntimeException(Messages.getResourceString("ProcessExecutableObjectAdapter.robot_not_installed")); //$NON-NLS-1$
        }
        if (racInstallDir == null) {
            throw new RuntimeException(Messages.getResourceString("ProcessExecutableObjectAdapter.rac_not_installed")); //$NON-NLS-1$
        }
    
        String jvmArgs = "";

        // pass the RAC home and the Robot home as JVM system properties
        jvmArgs += "-Drac.home=\"" + racInstallDir + "\"" + " -D" + "ratl.rthome" + "=\"" + robotInstallDir + "\" ";
        // In debug mode the runner JVM starts suspended and waits for a debugger to attach on
        // socket port 8005.
        if (DEBUG) {
            jvmArgs += "-Dcom.ibm.rational.test.ft.robot.debug=true -Xdebug -Xrunjdwp:transport=dt_socket,server=y,suspend=y,address=8005 ";
        }
        jvmArgs += "-Dhyades.loadtest.nusers=" + nusers;
        
		if (HyadesProxyFactory.isRemoteExecutionSupported()) {
		    jvmArgs += (" -D"+TEST_CLASS+"=\"" + scriptName + "\"")  + " -D"+TEST_ID+"=" + testID ;
		    String location = theImplementor.getLocation();
		    if (location != null && !location.equals("")) {
		        jvmArgs += " -D"+TEST_METHOD+"=\"" + location + "\"";
		    }
		}
		
		// main class followed by its script, script UID and project arguments
		jvmArgs += " com.ibm.rational.clearquest.testmanagement.robot.runner.RobotScriptRunner";
	    // With script S, project P, RAC folder R, Robot folder B, one user, and neither debug nor
	    // remote support, the full string is -Drac.home="R" -Dratl.rthome="B"
	    // -Dhyades.loadtest.nusers=1
	    // com.ibm.rational.clearquest.testmanagement.robot.runner.RobotScriptRunner /script "S"
	    // /scriptUID "<ES>" /project "P".
	    jvmArgs += " /script \"" + scriptName  + "\"";
	    jvmArgs += " /scriptUID " + "\"" + scriptUID + "\"";
	    jvmArgs += " /project " + "\"" + project + "\"";
    	
        
        JavaProcessExecutableObjectStub eo = (JavaProcessExecutableObjectStub)execObj;
        eo.setArgs(jvmArgs);        
        eo.setTestID(testID); 
        eo.setSuiteID(suite.getId());
    }

}
