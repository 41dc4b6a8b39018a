package com.ibm.rational.clearquest.testmanagement.rptadapter;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.ModelUtil;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLog;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLog2;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLogAdapter2;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Message;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.PathEx;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IWorkspaceUI;
import com.ibm.rational.clearquest.testmanagement.tptp.logadapter.HyadesLogAdapter;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class RptLogAdapter extends HyadesLogAdapter implements ITestLogAdapter2 {
    public final String rpt_image = "icons/obj16/rptscript.gif"; //$NON-NLS-1$

    protected ITestLog2 getTestLog(EObject[] eObjects) {
        return new RptTestLog(eObjects);
    }

    /**
     * The framework will invoke this method to get the RPT logo.
     * </p>
     * 
     * @param testType
     *            testType id to set the image.
     */
    public String getTestTypeImage(String testType) {
        return rpt_image;
    }

    /**
     * Get the project containing the given path, loading it if necessary.
     * </p> If it can't be loaded, then return null.
     * </p>
     * 
     * @param path
     *            the file path.
     * @return
     *          </p> the corresponding project, or null.
     */
    public IProject getEclipseProject(String path) {
        IWorkspaceUI wui = ServicesPlugin.getDefault().getWorkspaceUI();
        try {
            return wui.getProjectLoadProjectIfNecessary(path, "", true, false, null);
        } catch (CoreException e) {
        }
        return null;
    }

    /**
     * Try to load model object from workspace path.
     * 
     */
    protected EObject tryModelLoad(ResourceSet resourceSet, String workspacePath) {
        // Up to 4 attempts one second apart, so a missing model waits about 4 seconds before null
        // is returned.
        final int INTERVAL = 1000; // wait in milliseconds between loading
                                    // attempts
        final int TRYS = 4; // number of load attempts

        EObject eObjs = null;
        for (int count = 0; count < TRYS; count++) {
            eObjs = ModelUtil.loadWorkspace(resourceSet, workspacePath);
            if (eObjs != null)
                break;
            try {
                Thread.sleep(INTERVAL);
            } catch (InterruptedException e) {
            }
        }
        return eObjs;
    }

    public ITestLog openTestLogCommon(String sLogFile, boolean bImport) throws LogAdapterException {
        ITestLog testLog = null;
        EObject eObj = null;
        eObjects = new EObject[1];
        try {
            ResourceSet resourceSet = new ResourceSetImpl();
            // The model set is reinitialised for the DLR or plain format depending on the file
            // name.
            boolean isDLR = sLogFile.contains("executiondlr");
            ModelUtil.reinitializeHyadesModels(isDLR);
            eObj = tryModelLoad(resourceSet, sLogFile);

            if (eObj == null)
                throw new LogAdapterException(Message.fmt("ClearQuest Test Manager was unable to load {0}", sLogFile));

            eObjects[0] = eObj;
            testLog = getTestLog(eObjects);
        } catch (Exception e) {
            String s = e.getMessage();
            if (s == null)
                s = e.toString();

            throw new LogAdapterException(s);
        }
        return testLog;
    }

    /**
     * Open a test log file.
     * </p>
     * 
     * @param logFilePaths
     *            list of log file paths, only the first one is used.
     * @return
     *          </p> </p> an implementation of TestLog. null if no log file is given.
     * @throws LogAdapterException
     */
    public ITestLog openTestLog(String[] logFilePaths) throws LogAdapterException {
        ITestLog testLog = null;

        eObjects = new EObject[1];
        if (logFilePaths == null || logFilePaths.length == 0) {
            return null;
        }
        String sLogFile = logFilePaths[0];
        sLogFile = convertAbsolute2ProjectRelative(sLogFile);
        final int INTERVAL = 1000; // wait in milliseconds between loading
        // attempts
        final int TRYS = 15; // number of load attempts
                             // wait time out
        try {
            for (int count = 0; count < TRYS; count++) {
                testLog = openTestLogCommon(sLogFile, false);
                // A log counts as complete only when its verdict is not inconclusive and it has a
                // start time; after all attempts the last log is returned even if incomplete.
                if (testLog != null && !(testLog.getVerdict().equalsIgnoreCase("inconclusive")) && testLog.getStartTime() != null)
                    return testLog;
                try {
                    Thread.sleep(INTERVAL);
                } catch (InterruptedException e) {
                }
            }
        } catch (Exception e) {
            String s = e.getMessage();
            if (s == null)
                s = e.toString();

            throw new LogAdapterException(s);
        }
        return testLog;
    }

    /**
     * converting the absolute file path to project related path
     * 
     * @param path
     *            (absolute)
     * @return path(projectName/sub-path:if log is in the subfolder)
     **/
    public String convertAbsolute2ProjectRelative(String path) throws LogAdapterException {
        PathEx filePath = new PathEx(path);
        // The path must lie inside a project; without one the log cannot be loaded.
        IProject p = getEclipseProject(path);
        if (p == null)
            throw new LogAdapterException(Message.fmt("ClearQuest Test Manager was unable to load {0}", path));
        String sProject = p.getLocation().toOSString();
        PathEx projectPath = new PathEx(sProject);
        Path rrlPat = filePath.getPathRelativeTo(projectPath);
        String name = p.getName();
        // The result is "<project name>/<relative path>", e.g. "Proj/results/run1.execution".
        path = name + File.separator + rrlPat.toString();
        return path;
    }

    /**
     * Open the first of the given log files for import.
     */
    public ITestLog openTestLogForImport(String[] logFilePaths) throws LogAdapterException {
        String path;

        // A null array is not accepted here, unlike openTestLog; an empty one yields null.
        if (logFilePaths.length > 0) {
            path = logFilePaths[0];
            // converting the absolute file path to project related path
            path = convertAbsolute2ProjectRelative(path);
            return openTestLogCommon(path, true);
        } else {
            return null;
        }
    }

}
