package com.ibm.rational.clearquest.testmanagement.rptadapter;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.ModelUtil;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.RCPUtil;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.HyadesLog;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Project;
import com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter.HyadesConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter.HyadesTestType;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.util.Hashtable;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

/**
 * <b>RptConsoleAdapter</b> is derived from HyadesConsoleAdapter. It provides methods to process TestPlan data and
 * script data.
 */

public class RptConsoleAdapter extends HyadesConsoleAdapter {
    /**
     * Type id that marks a performance test; must match the value the suite file reports through
     * HyadesTestType, and the log's own type for isLogMatched.
     */
    public static final String PERFORMANCE_TEST_SUITE_TYPE = "com.ibm.rational.test.lt.lttest"; //$NON-NLS-1$

    /**
     * Type id that marks a schedule; compared by exact string equality, so a case or spelling
     * difference makes a schedule unrecognised.
     */
    public static final String PERFORMANCE_SCHEDULETEST_SUITE_TYPE = "com.ibm.rational.test.common.schedule.Schedule"; //$NON-NLS-1$

    public static final String IMG_PROJECT = "icons/obj16/rptlocation.gif"; //$NON-NLS-1$

    public static final String IMG_RPTSCHEDULE_SUITE = "icons/obj16/perfschedule.gif"; //$NON-NLS-1$

    public static final String IMG_RPTTEST_SUITE = "icons/obj16/perftest.gif"; //$NON-NLS-1$

    public static final String RPT_TEST_PERSPECTIVE_ID = "org.eclipse.hyades.ui.perspective.TestPerspective";

    /**
     * 
     * @param testSuiteFile
     *            the OSFile file representation for the test plan file.
     *            </p>
     * @return
     *          </p> true if the given file is an RPT test or schedule.
     */
    protected boolean isTestSuiteMatched(File testSuiteFile) {
        // A file is accepted when it is either a test or a schedule; any other suite type, or a
        // file that is not a test suite, is rejected.
        if (!isRPTTest(testSuiteFile) && !isRPTSchedule(testSuiteFile))
            return false;
        return true;
    }

    /**
     * 
     * @param logFile
     *            the OSFile file representation for the log file.
     *            </p>
     * @return
     *          </p> true if the log file is an RPT log file.
     */
    protected boolean isLogMatched(File logFile) {
        HyadesLog log = new HyadesLog(logFile);
        // A log is accepted when it matches either type id, so logs of tests and schedules are
        // both handled by this adapter.
        if (!log.matches(PERFORMANCE_TEST_SUITE_TYPE) && !log.matches(PERFORMANCE_SCHEDULETEST_SUITE_TYPE))
            return false;

        return true;
    }

    /**
     * 
     * @param element
     *            for Eclipse project or OSFile file representation.
     *            </p>
     * @return
     *          </p> the image path for the icon of RPT test or schedule.
     */
    public String getImage(Object element) {
        boolean isfolder = false;
        // Projects are checked first, so a Project never falls into the File checks below.
        if (element instanceof Project)
            return IMG_PROJECT;

        if (element instanceof File)
            isfolder = (((File) element).isDirectory());
        // Directories get the folder icon before any suite type is read, so isRPTTest is never
        // asked to parse a directory.
        if (isfolder)
            return "icons/obj16/folder.gif";

        if (element instanceof File) {
            if (isRPTTest((File) element))
                return IMG_RPTTEST_SUITE;
            else if (isRPTSchedule((File) element))
                return IMG_RPTSCHEDULE_SUITE;
            else if (HyadesLog.isLog((File) element))
                return "icons/obj16/log.gif";
        }

        // Reached for files that are neither test, schedule nor log, and for any other object
        // type; callers must accept null.
        return null;
    }

    /**
     * 
     * @param testFile
     *            the OSFile test file.
     *            </p>
     * @return
     *          </p> the property name list for RPT test.
     */
    public Hashtable getPropertyNames(File testFile) {
        Hashtable option = new Hashtable();
        // A null file or a directory yields an empty table rather than null.
        if (testFile == null || testFile.isDirectory()) {
            return option;
        } else {
            if (isRPTTest(testFile)) {
                // Only performance tests get a user count, defaulting to 1; schedules get no
                // properties.
                Integer numUser = new Integer(1);
                option.put("NumOfUser", numUser);
                return option;
            }
        }
        return option;
    }

    /**
     * Check the suite file is RPT test or not
     * 
     * @param testSuiteFile
     *            the OSFile file representation for the test plan file.
     *            </p>
     * @return
     *          </p> true if the test suite file is an RPT test.
     */
    private boolean isRPTTest(File testSuiteFile) {
        if (isTestSuite(testSuiteFile)) {
            String type = HyadesTestType.getTestType(testSuiteFile);
            // A null or empty type is treated the same as a non-matching type.
            if (type != null && type.length() != 0) {
                if (type.equals(PERFORMANCE_TEST_SUITE_TYPE))
                    return true;
                else
                    return false;
            }
        }
        return false;
    }

    /**
     * Check the suite file is RPT schedule or not
     * 
     * @param testSuiteFile
     *            the OSFile file representation for the test plan file.
     *            </p>
     * @return
     *          </p> true if the test suite file is an RPT schedule.
     */
    private boolean isRPTSchedule(File testSuiteFile) {
        if (isTestSuite(testSuiteFile)) {
            String type = HyadesTestType.getTestType(testSuiteFile);
            if (type != null && type.length() != 0) {
                if (type.equals(PERFORMANCE_SCHEDULETEST_SUITE_TYPE))
                    return true;
                else
                    return false;
            }
        }
        return false;
    }

    /**
     * Scripts can be opened only outside RCP and when the RPT core bundle is installed.
     */
    public boolean isScriptOpenable() {
        // Both conditions are required: the editor is unavailable under RCP, and without the core
        // bundle there is no script editor to open.
        if (!RCPUtil.isRCP() && Platform.getBundle("com.ibm.rational.test.lt.core") != null)
            return true;
        else
            return false;
    }

    /**
     * Open the RPT script of the given test file in an editor of the test perspective.
     */
    public void openScript(String testfilePath) {
        // A null path or running under RCP makes this call do nothing.
        if (testfilePath != null && !RCPUtil.isRCP()) {
            Resource res = ModelUtil.open(new ResourceSetImpl(), testfilePath);
            if (res != null) {
                // The first root object of the loaded resource is taken to be the test suite; an
                // empty resource would fail here.
                TPFTestSuite ts = (TPFTestSuite) res.getContents().get(0);
                // The script is looked up by the suite name plus ".testsuite", e.g. suite "Login"
                // gives "Login.testsuite".
                String scriptName = ts.getName() + ".testsuite";
                URI uri = getRPTscript(ts, scriptName);
                IWorkbench workbench = PlatformUI.getWorkbench();
                if (uri != null) {
                    try {
                        // A failure to switch perspective is reported but does not stop the editor
                        // from being opened.
                        workbench.showPerspective(RPT_TEST_PERSPECTIVE_ID, workbench.getActiveWorkbenchWindow());
                    } catch (WorkbenchException e) {
                        ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
                    }
                    try {
                        m_workspaceui.openEditor(uri);
                    } catch (PartInitException e) {
                        ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
                    }
                }
            }
        }
    }

    /**
     * Get the platform URI of RPT script
     * 
     * @param ts
     *            the TPFTestSuite of RPT test
     * @param script
     *            the script file name
     * @return
     *          </p>the resource platform URI of RPT script.
     */

    private URI getRPTscript(TPFTestSuite ts, String script) {
        URI scriptURI = null;
        if (ts != null) {
            Resource res = ts.eResource();
            if (res != null) {
                URI tsURI = res.getURI();
                String tsPath = tsURI.toFileString();
                // A suite outside the workspace yields null, and then no URI is built and nothing
                // is opened.
                String tsWorkspaceLocation = m_workspaceui.getSuiteWorkspaceLocation(tsPath, false);
                if (tsWorkspaceLocation != null) {
                    // The workspace location becomes a platform:/resource URI so the script can be
                    // resolved relative to the suite's folder.
                    URI tsLocationURI = URI.createPlatformResourceURI(tsWorkspaceLocation);
                    scriptURI = m_workspaceui.getPlatformURI(tsLocationURI, script, true);
                }
            }
        }
        return scriptURI;
    }
}
