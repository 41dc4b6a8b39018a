package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import java.io.File;
import java.util.Vector;

/**
 * CM provider for views of the remote (web) client. The remote client is an outside program: its
 * command line tool (rcleartool, found through CCRC_HOME/bin or the PATH) takes the same
 * subcommands as cleartool, after a login to the remote server. CMAPIChain only creates this
 * provider when the remote client bundle is installed.
 */
public class CCRC implements ICMProvider
{
    private static final String RCLEARTOOL = "rcleartool"; //$NON-NLS-1$

    /**
     * ClearTool's commands, run through the remote client's tool instead of cleartool.
     */
    private static class RemoteTool extends ClearTool
    {
        /**
         * Every ClearTool command is redirected to the remote client's tool by swapping the first
         * array element. The array is cloned so the caller's array stays unchanged.
         */
        protected void exec(String[] cmdArray, Vector so, Vector se, File dir)
        {
            String[] cmd = cmdArray.clone();
            cmd[0] = getToolPath();
            super.exec(cmd, so, se, dir);
        }

        /**
         * Runs a command with no working directory.
         */
        void run(String[] cmdArray, Vector so, Vector se)
        {
            exec(cmdArray, so, se, null);
        }
    }

    private RemoteTool m_tool = new RemoteTool();

    /**
     * Uses CCRC_HOME/bin/rcleartool when that file exists. Otherwise it returns the bare name,
     * which the operating system then resolves through the PATH.
     */
    static String getToolPath()
    {
        String sHome = System.getenv("CCRC_HOME"); //$NON-NLS-1$
        if (sHome != null && new File(sHome, "bin" + File.separator + RCLEARTOOL).exists()) //$NON-NLS-1$
            return sHome + File.separator + "bin" + File.separator + RCLEARTOOL; //$NON-NLS-1$
        return RCLEARTOOL;
    }

    /**
     * Logs in to the remote server; the user name is qualified with the domain when one is given.
     */
    public void login(String sUser, String sPassword, String sDomain, String sServerURL) throws ClearCaseException
    {
        String sLogin = (sDomain != null && sDomain.length() > 0) ? sDomain + "\\" + sUser : sUser; //$NON-NLS-1$
        Vector so = new Vector();
        Vector se = new Vector();
        m_tool.run(new String[] { RCLEARTOOL, "login", "-lname", sLogin, "-password", sPassword, "-server", sServerURL }, so, se); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        // Any output on standard error counts as a failed login. The exception message is the
        // collected error lines.
        if (!se.isEmpty())
            throw new ClearCaseException(se.toString());
    }

    /**
     * Always false. The remote client has no set view.
     */
    public boolean isSetViewActive() throws ClearCaseException { return false; }
    /**
     * All the remaining operations delegate to the shared RemoteTool. They therefore run the same
     * subcommands as ClearTool, but through rcleartool.
     */
    public String getStreamName(String element) throws ClearCaseException { return m_tool.getStreamName(element); }
    public String path2OID(String viewContext) throws ClearCaseException { return m_tool.path2OID(viewContext); }
    public String OID2path(String OID, String viewContext) throws ClearCaseException { return m_tool.OID2path(OID, viewContext); }
    public int getState(String clearCasePath) throws ClearCaseException { return m_tool.getState(clearCasePath); }
    public boolean isDirInView(String sDirPath) throws ClearCaseException { return m_tool.isDirInView(sDirPath); }
    public void addElementToClearCase(String pathName, String comment, String viewTag) throws ClearCaseException { m_tool.addElementToClearCase(pathName, comment, viewTag); }
    /** Views of the remote client are always copies on the local disk. */
    public boolean isDynamicView(String pathName) throws ClearCaseException { return false; }
    public void update(String viewTag) throws ClearCaseException { m_tool.update(viewTag); }
    public String getConfigSpec(String viewTag) throws ClearCaseException { return m_tool.getConfigSpec(viewTag); }
    public String[] listViews() throws ClearCaseException { return m_tool.listViews(); }
    public String getViewTag(String pathName) throws ClearCaseException { return m_tool.getViewTag(pathName); }
    public String getViewContaining(String pathName) throws ClearCaseException { return m_tool.getViewContaining(pathName); }
    public void setConfigSpec(String pathName, String config) throws ClearCaseException { m_tool.setConfigSpec(pathName, config); }
    public boolean isLatest(String pathName) throws ClearCaseException { return m_tool.isLatest(pathName); }
    public void checkout(String pathName, String comment, boolean reserved, boolean unreserved) throws ClearCaseException { m_tool.checkout(pathName, comment, reserved, unreserved); }
    public void merge(String pathName, boolean recursive, boolean graphically) throws ClearCaseException { m_tool.merge(pathName, recursive, graphically); }
    public void checkin(String pathName, String comment) throws ClearCaseException { m_tool.checkin(pathName, comment); }
    public boolean renameFileSystem(String pathName, String newName) { return m_tool.renameFileSystem(pathName, newName); }
    public void mkActivity(String viewTag, String name) throws ClearCaseException { m_tool.mkActivity(viewTag, name); }
    public String getActivity(String pathName) throws ClearCaseException { return m_tool.getActivity(pathName); }
    public void setActivity(String viewTag, String pathName, boolean restore, String comment, String stream) throws ClearCaseException { m_tool.setActivity(viewTag, pathName, restore, comment, stream); }
    public String getVersion(String VOBpathName) throws ClearCaseException { return m_tool.getVersion(VOBpathName); }
    public boolean isCQEnabledUCM(String activityName) throws ClearCaseException { return m_tool.isCQEnabledUCM(activityName); }
    public String getProject(String external_activity_id) throws ClearCaseException { return m_tool.getProject(external_activity_id); }
    public boolean isActivityCQEnabled(String external_activity_id) throws ClearCaseException { return m_tool.isActivityCQEnabled(external_activity_id); }
}
