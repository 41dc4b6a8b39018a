/*
 * Builds the command line that starts an MT test document on the target machine and stores it in
 * the Java process executable object. setupExecutableObject asks the shared
 * RmtExecutionDeploymentAdapter for the document's target path and root folder. It resolves the
 * install directory from the implementor's environment variables, or from
 * RmtExecutionEnvironmentAdapter when that lookup throws. It then appends, in order, the runner
 * system properties, the install-dir VM argument, the bootstrap main class and the program
 * arguments.
 */
package com.ibm.rational.test.mt.execution.harness;

import org.eclipse.hyades.execution.core.IExecutableObject;
import org.eclipse.hyades.execution.harness.IExecutableObjectAdapter;
import org.eclipse.hyades.execution.harness.JavaProcessExecutableObjectAdapter;
import org.eclipse.hyades.execution.local.JavaProcessExecutableObjectStub;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.facades.behavioral.IProperty;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Sets up the Java process executable object that starts an MT test document on the target.
 */
public class RmtProcessExecutableObjectAdapter
    extends JavaProcessExecutableObjectAdapter 
    implements IExecutableObjectAdapter
{
    private static final boolean DEBUG = false;
    
    public RmtProcessExecutableObjectAdapter() {
        super();
    }

    // @see org.eclipse.hyades.execution.harness.IExecutableObjectAdapter#setupExecutableObject(org.eclipse.hyades.execution.core.IExecutableObject, org.eclipse.hyades.models.common.configuration.CFGClass, org.eclipse.hyades.models.common.facades.behavioral.IImplementor, org.eclipse.hyades.models.common.testprofile.TPFDeployment)
    public void setupExecutableObject(final IExecutableObject execObj, final CFGClass rootRes, final IImplementor theImplementor, final TPFDeployment dpmt)
			throws ClassCastException {
		// rootRes must be a TPFTestSuite, otherwise a ClassCastException leaves this method before
		// any argument is set.
		TPFTestSuite ts = (TPFTestSuite) rootRes;
		String testID = rootRes.getId();
		String scriptName = getScriptName(theImplementor.getResource());

		// scriptName points to the relative pathname of the file in a suite.
		// Need targetScriptName to point to latest copy of the script on target 
		RmtExecutionDeploymentAdapter deployment = RmtExecutionDeploymentAdapter.get();
		// docName is the document's path on the target; it is passed twice, as the testClass
		// property and as the document= argument.
		String docName = deployment.getTargetFilePath(ts);
		String targetRootPath = deployment.getTargetRootPath();
		
		// The testMethod property is added only when rootRes is not an ITestSuite. For a suite the
		// string starts with " -Dhyades.runner.testClass=" followed by the quoted docName, then
		// the testID property, and ends with a space so the next part stays a separate token.
		String jvmArgs = (!(rootRes instanceof ITestSuite) ? "-Dhyades.runner.testMethod=" + theImplementor.getLocation() : "")
					+ " -D" + "hyades.runner.testClass" + "=\"" + docName +"\""
					+ " -D" + "hyades.runner.testID" + "=" + testID + " ";

		String installDir=null;
		try {
		    // A missing property is not an error here: getValue turns a null property into "".
		    // Only an exception from the lookup leads to the fallback below.
		    IProperty installDirProperty = theImplementor.getEnvironmentVariables().getPropertyByName("IBM_RATIONAL_RMT_INSTALL_DIR") ;
			installDir = getValue(installDirProperty);
		} catch (Exception e) {
		    // fall back to the install dir known to the environment adapter, if any
		    if (RmtExecutionEnvironmentAdapter.installDir == null) {
		        throw new RuntimeException("IBM_RATIONAL_RMT_INSTALL_DIR not defined on target");
		    } else {
		        installDir = RmtExecutionEnvironmentAdapter.installDir;
		    }
		}

		// The order matters: VM options must come before the main class, and the document,
		// rootfolder and remote arguments after it are read by StartMtProcess.
		jvmArgs += getVMArguments(installDir); 
		jvmArgs += "com.ibm.rational.test.mt.bootstrap.StartMtProcess ";
		jvmArgs += " \"document=" + docName +"\"";
		jvmArgs += " \"rootfolder="+targetRootPath+"\"";
		jvmArgs += deployment.isDeployedScript() ? " remote=true": "";
		if (DEBUG) debug("jvmArgs="+jvmArgs, "RmtExecutableObjectAdapter");

        // execObj must be a JavaProcessExecutableObjectStub; the suite ID and the test ID are both
        // set from rootRes's ID.
        JavaProcessExecutableObjectStub eo = (JavaProcessExecutableObjectStub) execObj;
        eo.setArgs(jvmArgs);
        eo.setTestID(testID);
        eo.setSuiteID(rootRes.getId());

		if (DEBUG) debug("setupExecutableObject() exit", "RmtExecutableObjectAdapter");
	}

    
	private String getVMArguments(String installDirectory){
	    // The whole option is quoted so an install path with spaces stays one argument; for
	    // example "/opt/mt" gives "\"-Dcom.ibm.rational.test.mt.install_dir=/opt/mt\" " with a
	    // trailing space.
	    String installDir = "\"-Dcom.ibm.rational.test.mt.install_dir=" + installDirectory + "\" ";
	    
	    String debugMain = "";
	    
	    return installDir+debugMain;
	}
   
	private String getValue(IProperty prop) {
		// Returns "" rather than null when the property is absent.
		return (prop != null ? prop.getValue() : "");
	}

	private static boolean alreadyWarnedAboutTraceFailure = false;

    protected static void debug(String msg) {
        debug(msg, "ExecutableObjectAdapter");
    }

    /**
     * Prints only when DEBUG is true; a null ident falls back to "ExecutableObjectAdapter".
     */
    protected static void debug(String msg, String ident) {
        if (DEBUG) {
            java.util.Date timeVal = new java.util.Date();
            if (ident == null) {ident = "ExecutableObjectAdapter";}
            System.out.println(ident + " (" + timeVal + "): " + msg);
        }
    }


	/**
	 * Converts backslashes to slashes, so "a\\b.rmt" becomes "a/b.rmt"; null becomes "".
	 */
	private String getScriptName(String scriptName) {
		// Normalize '\' file separators to '/'
		if (scriptName != null)
			return scriptName.replace('\\', '/');
		else
			return "";
	}
}
