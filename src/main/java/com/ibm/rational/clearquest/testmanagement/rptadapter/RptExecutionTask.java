/*
 * Launches a performance test or schedule through an execution-service extension looked up in the
 * Eclipse extension registry, driving that extension only by reflection. taskExecute resolves the
 * suite and log locations to workspace projects through m_workspaceui and fills a Properties map
 * with workspace, project, schedule or suite and users, results and resultsproject. It then calls
 * configure(Properties) and execute() on the extension object, in that order. getTestLog locates
 * the result file under executionResultLocation, and getFileDate reports when that file was last
 * modified. The suite type, read by loading rootSuitePath, decides whether the schedule or the
 * suite keys are set.
 */
package com.ibm.rational.clearquest.testmanagement.rptadapter;

import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.ExecutionException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Log;
import com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter.Messages;
import com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.junit.HyadesBaseTask;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Properties;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.hyades.models.common.facades.behavioral.impl.HyadesFactory;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.osgi.service.datalocation.Location;

/**
 * <b>RptExecutionTask</b> is derived from HyadesBaseTask</p> It provides run method to execute the
 * RPT test suite or schedule. The result will be added to corresponding path.
 */
public class RptExecutionTask extends HyadesBaseTask {
    /**
     * Compared by exact string equality with the loaded suite's type in isRPTTest.
     */
    public static final String PERFORMANCE_TEST_SUITE_TYPE = "com.ibm.rational.test.lt.lttest"; //$NON-NLS-1$

    /**
     * Compared by exact string equality with the loaded suite's type in isRPTSchedule.
     */
    public static final String PERFORMANCE_SCHEDULETEST_SUITE_TYPE = "com.ibm.rational.test.common.schedule.Schedule"; //$NON-NLS-1$

    /**
     * Option key for the user count, resolved from the message bundle and read through getOption
     * in taskExecute.
     */
    protected final String NUMOFUSER = Messages.getString("HyadesConsoleAdapter.numOfUser");

    protected final String RptLaunchJob_Schedule = "Launch Schedule";

    protected final String RptLaunchJob_Test = "Launch Test";

    /**
     * Set in taskExecute to the schedule or test label depending on the suite type; it stays unset
     * when the type matches neither.
     */
    private String RptLaunchJob_Name;

    private Log log;

    public RptExecutionTask() {
        log = new Log("c:\\log.txt");
    }

    /**
     * Forwards the four locations and a fixed true flag to the base task, which holds the paths
     * taskExecute and getTestLog read.
     */
    public RptExecutionTask(String test, String deploy, String scriptAssetRootLocation, String logAssetRootLocation) {
        super(test, deploy, scriptAssetRootLocation, logAssetRootLocation, true);
        log = new Log("c:\\log.txt");
    }

    /**
     * Execute this Task
     * </p>
     * @throws ExecutionException
     *             if the project of the test suite can't be found or its launcher can't be created
     */
    public void taskExecute() throws ExecutionException {
        log.write("rpt task execute");
        Properties properties = new Properties();
        String workspace = null;
        String suiteProjName = null;
        String logProjName = null;
        String suiteProjRelatedPath = null;
        String logProjRelatedPath = null;

        // The workspace project name is prefixed with File.separator before it is used to get the
        // suite's project-relative path and stored under the "project" key.
        suiteProjName = m_workspaceui.getSuiteWorkspaceLocation(rootSuitePath, false);

        if (suiteProjName != null && suiteProjName.length() > 0) {
            suiteProjName = File.separator + suiteProjName;
            suiteProjRelatedPath = m_workspaceui.getProjectRelatedPath(suiteProjName, rootSuitePath);
        }

        // Resolved the same way as the suite project; the log project is optional and only adds
        // the resultsproject key when found.
        logProjName = m_workspaceui.getSuiteWorkspaceLocation(logAssetRootLocation, false);
        if (logProjName != null && logProjName.length() > 0) {
            logProjName = File.separator + logProjName;
            logProjRelatedPath = m_workspaceui.getProjectRelatedPath(logProjName, logAssetRootLocation);
        }

        // throw exception
        if (suiteProjName == null) {
            // Only a missing suite project aborts the run; a missing log project just makes the
            // result path fall back to the bare result name below.
            throw new ExecutionException(" " + rootSuitePath, "Project name is null.");
        }

        // The workspace property is the file part of the running instance's location URL.
        Location location = Platform.getInstanceLocation();
        workspace = location.getURL().getFile();
        properties.put("workspace", workspace);
        properties.put("project", suiteProjName);

        // testSuiteFileName is replaced by the project-relative path only when it was resolved;
        // otherwise the value set by the base task is passed on.
        if (suiteProjRelatedPath != null) {
            testSuiteFileName = suiteProjRelatedPath;
        }

        // The tptp.automation.command entry is dropped from the system properties and the modified
        // set is written back before the extension is configured.
        String sTPTPProp = "tptp.automation.command";
        Properties props = System.getProperties();
        props.remove(sTPTPProp);
        System.setProperties(props);

        log.write("rpt is schedule");
        // The schedule check runs first: a schedule gets only the "schedule" key, a test gets
        // "suite" and "users". When the type matches neither, no suite or schedule key is set but
        // the extension is still configured and executed.
        if (isRPTSchedule()) {
            RptLaunchJob_Name = RptLaunchJob_Schedule;
            properties.put("schedule", testSuiteFileName);
        } else {
            if (isRPTTest()) {
                properties.put("suite", testSuiteFileName);
                // When the option is absent the user count defaults to "1", so a test with no
                // NUMOFUSER option runs with users=1.
                String num = (String) getOption(NUMOFUSER);
                num = (num != null) ? num : "1";
                properties.put("users", num);
                RptLaunchJob_Name = RptLaunchJob_Test;
            }
        }

        // For example, a log project path "results" and result name "run1" give "results" +
        // separator + "run1"; with no log project the value is just "run1".
        String ProjRelatedLogFile = logProjRelatedPath != null ? (logProjRelatedPath + File.separator + this.executionResultName) : executionResultName;
        properties.put("results", ProjRelatedLogFile);
        if (logProjName != null) {
            properties.put("resultsproject", logProjName);
        }

        log.write("get extension point");
        Object executableExt = null;
        // If this extension is not installed, executableExt stays null and taskExecute returns
        // without launching and without throwing.
        IExtension extension = Platform.getExtensionRegistry().getExtension("org.eclipse.hyades.execution.service",
                "com.ibm.rational.test.lt.execution.automation.execute");

        if (extension != null) {
            IConfigurationElement[] configElements = extension.getConfigurationElements();
            try {
                // Only the first configuration element is used; a CoreException is turned into an
                // ExecutionException that carries the suite path.
                executableExt = configElements[0].createExecutableExtension("implementation");
            } catch (CoreException e) {
                log.write(e.getMessage());
                System.out.println("taskExecute():" + e.getMessage());
                throw new ExecutionException(" " + rootSuitePath, e.getMessage());
            }
        }

        Class c = null;
        Method m = null;
        log.write("configure");
        if (executableExt != null) {
            c = executableExt.getClass();

            try {
                // getMethod matches the parameter type exactly, so the extension must declare
                // configure(java.util.Properties); lookup failures are only logged, and execute is
                // still looked up afterwards.
                m = c.getMethod("configure", properties.getClass());
            } catch (NoSuchMethodException e) {
                log.write("no such method exception");
                log.write(e.getMessage());
                System.out.println("taskExecute()-- invoke the getMethod(): " + e.getMessage());
            } catch (SecurityException e) {
                log.write("security exception");
                log.write(e.getMessage());
                System.out.println("taskExecute()-- invoke the getMethod(): " + e.getMessage());
            }

            if (m != null) {
                Object[] args = new Object[] { properties };
                try {
                    // Any exception thrown while configuring is logged and swallowed, so the run
                    // continues to execute().
                    m.invoke(executableExt, args);
                } catch (IllegalAccessException e) {
                    log.write("illegalaccess exception");
                    log.write(e.getMessage());
                    System.out.println("taskExecute()-- invoke the method configure(): " + e.getMessage());
                } catch (InvocationTargetException e) {
                    log.write("invocation target exception");
                    log.write(e.getMessage());
                    System.out.println("taskExecute()-- invoke the method configure(): " + e.getMessage());
                } catch (Exception e) {
                    log.write("other exception");
                    log.write(e.getMessage());
                    System.out.println("taskExecute()-- invoke the method configure(): " + e.getMessage());
                }
            }
            
            log.write("execute get method");
            try {
                // execute is looked up with no parameters and is invoked with an empty argument
                // array below.
                m = c.getMethod("execute");
            } catch (NoSuchMethodException e) {
                log.write("no such method");
                log.write(e.getMessage());
                System.out.println("taskExecute()-- invoke the getMethod(): " + e.getMessage());
            } catch (SecurityException e) {
                log.write("security");
                log.write(e.getMessage());
                System.out.println("taskExecute()-- invoke the getMethod(): " + e.getMessage());
            }
            
            log.write("execute  invoke");
            if (m != null) {
                Object[] args = new Object[] {};
                try {
                    // Failures of the launch itself are logged and printed but never rethrown, so
                    // callers see taskExecute return normally.
                    m.invoke(executableExt, args);
                } catch (IllegalAccessException e) {
                    log.write("illegal access");
                    log.write(e.getMessage());
                    System.out.println("taskExecute()-- invoke the method execute(): " + e.getMessage());
                } catch (InvocationTargetException e) {
                    log.write("illegal access");
                    log.write(e.getMessage());
                    System.out.println("taskExecute()-- invoke the method execute(): " + e.getMessage());
                } catch(Exception e){
                	log.write("illegal access");
                    log.write(e.getMessage());
                    System.out.println("taskExecute()-- invoke the method configure(): " + e.getMessage());
                }
                log.write("execute  return");
            }
        }
    }

    /**
     * Builds both candidate paths by plain concatenation, so executionResultLocation must end with
     * a separator; e.g. "/Proj/results/" and "run1" give "/Proj/results/run1.executiondlr" and
     * then "/Proj/results/run1.execution".
     */
    public String[] getTestLog() {
        // the result is either a .executiondlr or a .execution file; the first one found is returned
        String[] paths = new String[2];
        paths[0] = executionResultLocation + executionResultName + ".executiondlr";
        paths[1] = executionResultLocation + executionResultName + ".execution";
        if (paths[0] != null) {
            String[] logPaths = new String[1];
            for(int i=0; i<2; i++){
                // findMember resolves against the workspace root, so the candidates are workspace
                // paths; the match is returned as its file system location.
                IResource res = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(paths[i]));
                if (res != null && res.exists()) {
                    logPaths[0] = res.getLocation().toFile().getPath();
                    break;
                }
            }
            if (logPaths[0] != ""){
                return logPaths;
            }
        }
        return new String[0];
    }
    
    /**
     * Returns one Date per path from getTestLog, built from the file's last-modified time; an
     * entry stays null when its path is null or the file does not exist.
     */
    public Date[] getFileDate() {
        String [] path = getTestLog();
        Date[] date = new Date[path.length];
        for(int i=0;i<path.length;i++){
            if(path[i] != null){
                File file = new File(path[i]);
                if(file != null && file.exists()){
                    long time = file.lastModified();
                    date[i] = new Date(time);
                }     
            }
        }        
        return date;
    }

    /**
     * Check Test is RPTTest or not
     * </p>
     * @return true if the test Suite is a RPT Test Suite
     */
    private boolean isRPTTest() {
        // Each call loads the suite again through getPropertyNames; an empty or null type counts
        // as no match.
        String type = getPropertyNames();

        if (type != null && type.length() != 0) {
            if (type.equals(PERFORMANCE_TEST_SUITE_TYPE))
                return true;
            else
                return false;
        }

        return false;
    }

    /**
     * Check Test is the RPTSchedule or not </p>
     * @return true, if the test Suite is RPTschedule
     */
    private boolean isRPTSchedule() {
        // Same check as isRPTTest against the schedule type; taskExecute calls this first and
        // isRPTTest only when it fails.
        String type = getPropertyNames();

        if (type != null && type.length() != 0) {
            if (type.equals(PERFORMANCE_SCHEDULETEST_SUITE_TYPE))
                return true;
            else
                return false;
        }

        return false;
    }

    /**
     * Get the type of the test suite
     * </p>
     * @return the test suite type
     */
    public String getPropertyNames() {
        TPFTestSuite testSuite = null;

        // The suite is loaded from rootSuitePath on every call and only its type is returned,
        // despite the method's name.
        testSuite = (TPFTestSuite) HyadesFactory.INSTANCE.loadTestSuite(rootSuitePath);

        return testSuite.getType();
    }
}
