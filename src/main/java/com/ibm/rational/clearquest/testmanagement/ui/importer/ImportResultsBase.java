/*
 * Provides the shared wizard logic for importing test logs and attaching them to matching
 * configured test cases. performFinish validates the log-location page, saves its settings and
 * starts an ImportLogService thread, which schedules a user Job and waits on it. The job expands
 * each selected entry into leaf files, optionally converts or prepares each file through the test
 * type's log adapter, and reads the script path recorded in the log. It then queries configured
 * test cases by that script and configuration, and registers a TestLog for each match.
 * performFinish fills m_files, m_list, m_testType, m_sConfiguration and m_sBuild before the thread
 * reads them.
 */
package com.ibm.rational.clearquest.testmanagement.ui.importer;

import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.IAetnaLogAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLog;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLogAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLogAdapter2;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.common.EclipseTestType;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.common.PathEx;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.FilterItem;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BuildRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileEx;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestType;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.Wizard;

public abstract class ImportResultsBase extends Wizard
{
    /**
     * Symbolic name of the UI plugin bundle, resolved once when the class loads. Every Status the
     * import job returns uses it as the plugin id.
     */
    private static String pluginID = UiPlugin.getDefault().getBundle().getSymbolicName();
    /**
     * Top-level files or folders chosen on the log-location page. traverseTree expands any folders
     * among them.
     */
    File []m_files;
    /**
     * The log currently being imported. It is replaced when conversion or preparation yields a
     * different path, and it is the file passed to addItemToLogView.
     */
    File m_file;
    /**
     * Leaf log files collected from all selections. performFinish resets it to an empty set on
     * every run.
     */
    HashSet m_list;
    TestType m_testType;
    String m_sConfiguration;
    String m_sBuild;
    ImportResultsLogLocationPage m_logLocationPage;
    /**
     * When a subclass sets this, only results equal to it are kept, and the conversion step
     * resolves its script from it. When null, any valid configured test case can match.
     */
    protected ConfiguredTestCase m_ctc;
    
    /**
     * Queries tmconfiguredtestcase records whose script field is LIKE sPath and whose
     * configuration is LIKE sConfiguration, fetching only the headline field. Each result is
     * passed through addItems. When the test type's adapter is an IAetnaLogAdapter, a second query
     * matches testcase.defaultscript instead of script and adds into the same set. The result is
     * an array built from the set, so it is empty rather than null when nothing matches.
     */
    protected ConfiguredTestCase[] findCTCMatching(String sConfiguration, CQProject project, Iteration iteration,
                                                   String sPath, String sBuild, BuildRecord build)
        throws CQServiceException
    {
        ArrayList fields = new ArrayList();
        fields.add( "headline" ); //$NON-NLS-1$
        
        ArrayList filters = new ArrayList();
        // Both queries run with the auth string taken from the project's artifact.
        String authString = CQBridge.getAuthString(project.getArtifact());
        FilterItem filterItem = new FilterItem( "script", sPath, QueryUtil.LIKE_OP ); //$NON-NLS-1$
        filters.add(filterItem);
        filterItem = new FilterItem( "configuration", sConfiguration, QueryUtil.LIKE_OP ); //$NON-NLS-1$
        filters.add(filterItem);
        
        List artifacts = CQBridge.query(authString, "tmconfiguredtestcase", fields, filters); //$NON-NLS-1$
        
        HashSet prunedCTCList = new HashSet();
        Iterator itr = artifacts.iterator();
        
        addItems(artifacts, prunedCTCList, project, iteration, sBuild, build);
        
        // m_testType must already be set, as performFinish does, before this method is called.
        ITestLogAdapter logAdapter = EclipseTestType.getLogAdapter(m_testType.getId());
        if (logAdapter instanceof IAetnaLogAdapter)
        {
            filters = new ArrayList();
            filterItem = new FilterItem( "configuration", sConfiguration, QueryUtil.LIKE_OP ); //$NON-NLS-1$
            filters.add(filterItem);
            filterItem = new FilterItem( "testcase.defaultscript", sPath, QueryUtil.LIKE_OP ); //$NON-NLS-1$
            filters.add(filterItem);

            artifacts = CQBridge.query(authString, "tmconfiguredtestcase", fields, filters); //$NON-NLS-1$        
            addItems(artifacts, prunedCTCList, project, iteration, sBuild, build);
        }
        return (ConfiguredTestCase[])prunedCTCList.toArray(new ConfiguredTestCase [0]);
    }
    
    /**
     * Wraps each artifact as a ConfiguredTestCase for the given project, iteration and build. It
     * keeps the case only when m_ctc is null or equals it, and isValid accepts it for the project.
     * Example: with m_ctc set to case A and a query returning A and B, only A can be added, and
     * only if it is valid.
     */
    protected void addItems(List artifactList, HashSet prunedCTCList, CQProject project, Iteration iteration,
                            String sBuild, BuildRecord build)
    {
        Iterator itr = artifactList.iterator();
        while (itr.hasNext())
        {
            Artifact a = (Artifact)itr.next();
            ConfiguredTestCase ctc = new ConfiguredTestCase(a, project, iteration, sBuild, build);
            if ((m_ctc == null || m_ctc.equals(ctc)) && ctc.isValid(a, project))
            {
                if (!prunedCTCList.contains(ctc))
                    prunedCTCList.add(ctc);
            }
        }
    }
    
    /**
     * Creates one TestLog per matching case, all pointing at the same file, and registers each
     * with the manager. An empty array adds nothing.
     */
    public void addItemToLogView(ConfiguredTestCase []ctc, TestType testType, File file)
    throws CQServiceException
    {
        TestLog log = null;
        for (int j = 0; j < ctc.length; j++)
        {
            log = new TestLog(ctc[j], file);
            log.addToManager();
        }
    }
    
    /**
     * Returns the named section of the plugin's dialog settings. The first time, it creates and
     * attaches an empty section, so callers never get null. Both wizards and persistSettings use
     * the "import" section, so they share saved state.
     */
    public static IDialogSettings getDialogSettings(String sSectionName)
    {
        IDialogSettings settings = UiPlugin.getDefault().getDialogSettings();
        IDialogSettings section = settings.getSection((sSectionName));
        if (section == null)
            section = settings.addNewSection(sSectionName);
        
        return section;
    }
    
    /**
     * Writes the log-location page's state into the shared section. It is called on both cancel
     * and finish, so the user's choices are kept even when the import is abandoned or fails
     * validation.
     */
    public void persistSettings()
    {
        IDialogSettings settings = getDialogSettings("import"); //$NON-NLS-1$
        m_logLocationPage.persist(settings);
    }

    /**
     * Passes the path to the test type's log adapter and returns the path the adapter leaves
     * behind, which may name a different, prepared file. It returns null when the test type, its
     * id or its adapter is missing, and the job then skips the file.
     */
    private String prepareTestLog(String sPath, TestType testType)
    throws LogAdapterException, CQServiceException
    {
        if (testType == null)
            return null;
        
        String sTestType = testType.getId();
        if (sTestType == null)
            return null;
        
        ITestLogAdapter logAdapter = EclipseTestType.getLogAdapter(testType.getId());
        if (logAdapter == null)
            return null;

        // The one-element array serves as an in-out parameter. The adapter reads element 0 and may
        // overwrite it with a new path.
        String []logFilePaths = new String[1];
        logFilePaths[0] = sPath;
        logAdapter.prepareTestLog(logFilePaths);
        
        return logFilePaths[0];
    }
    
    /**
     * Opens the log through the adapter, using openTestLogForImport when the adapter implements
     * ITestLogAdapter2. It reads the script path recorded in the log and then closes it. It
     * returns null when the type, id or adapter is missing or no log record is opened.
     */
    private String getTestScript(String sPath, TestType testType)
    throws LogAdapterException, CQServiceException
    {
        if (testType == null)
            return null;
        
        String sTestType = testType.getId();
        if (sTestType == null)
            return null;
        
        ITestLogAdapter logAdapter = EclipseTestType.getLogAdapter(testType.getId());
        if (logAdapter == null)
            return null;
        
        ITestLog record = null;

        if (logAdapter instanceof ITestLogAdapter2)
            record = ((ITestLogAdapter2)logAdapter).openTestLogForImport(new String[] {sPath});
        else
            record = logAdapter.openTestLog(new String[] {sPath});
        if (record != null)
        {
            String s = record.getScript();
            // A failure while closing is ignored, so the script path already read is still
            // returned.
            try 
            {
                record.close();
            } 
            catch (LogAdapterException e) 
            {
            }
            return s;
        }
        return null;
    }
    
    
    /**
     * Walks the console adapter's tree depth first from element. It adds every element with no
     * children that is not a directory to list, and returns that same set. Example: a folder
     * holding a.log and an empty subfolder adds only a.log. Elements with no children must be
     * FileEx for the cast to succeed.
     */
    HashSet traverseTree(HashSet list, Object element)
    {
        IConsoleAdapter consoleAdapter = m_logLocationPage.getConsoleAdapter();
        Object []children = consoleAdapter.getChildren(element);
        if (children.length == 0)
        {
            FileEx file = (FileEx)element;
            if (!file.isDirectory())
                list.add(element);
        }
        for (int i = 0; i < children.length; i++)
            traverseTree(list, children[i]);
        
        return list;
    }
    
    /**
     * Saves the page settings and always allows the wizard to close.
     */
    public boolean performCancel()
    {
        persistSettings();
        return true;
    }
    
    /**
     * Called when the finish button is pressed on the last page
     *
     * OK button translates as finish
     * @return false if the input is incomplete, true once the import has been started
     */
    public boolean performFinish() 
    {
        try
        {
            // Settings are saved before validation, so they survive the early returns below.
            persistSettings();
            // A fresh set on each finish keeps files from an earlier run out of this import.
            m_list = new HashSet();
            
            m_testType = m_logLocationPage.getTestType();
            if (m_testType == null)
            {
                (new EclipseUI()).displayError(Messages.getString("ImportResultsWizard.ttype.not.registered")); //$NON-NLS-1$
                return false;
            }
            if (!m_logLocationPage.hasTextForLogLocation())
            {
                (new EclipseUI()).displayError(Messages.getString("ImportResultsWizard.nothing.selected")); //$NON-NLS-1$
                return false;
            }
            m_files = m_logLocationPage.getSelectedFiles();
            if (m_files.length == 0)
            {
                (new EclipseUI()).displayError(Messages.getString("ImportResultsWizard.logName")); //$NON-NLS-1$
                return false;
            }
            m_sConfiguration = m_logLocationPage.getConfigurationName();
            // This call may write the build into the repository. A CQServiceException from it, or
            // from the calls above, is shown to the user and keeps the wizard open.
            m_sBuild = m_logLocationPage.getBuildAndSetInDatabase();
        }
        catch (CQServiceException e)
        {
            (new EclipseUI()).displayError( e.getMessage() );
            return false;
        }
        
        // We run this thread so that the Import Results Dialog can go
        // away... progress is handled through the ProgressMonitor
        ImportLogService service = new ImportLogService();
        try 
        {
            // start returns at once, so the wizard can close while the thread schedules the job
            // and waits on it. If start throws, the error is only logged and the method still
            // returns true.
            service.start();
        } 
        catch (Exception e) 
        {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
        }
        return true;
    }
    
    /**
     * Background thread that schedules the import Job, blocks until the job ends and prints its
     * outcome. It reads the wizard fields that performFinish filled.
     */
    class ImportLogService extends Thread
    {  
        public ImportLogService()
        {
            super("import test results"); //$NON-NLS-1$
        }
        /**
         * Converts the given Excel results log to a TPTP log, using the script file
         * of the configured test case resolved for the selected iteration.
         * 
         * @return the path of the converted TPTP log, or null if the log adapter
         *         of the test type is not an Aetna log adapter
         * @throws CQServiceException
         * @throws LogAdapterException
         */
        protected String convertExcel2TPTP(String sLog)
        throws CQServiceException, LogAdapterException
        {
            ITestLogAdapter logAdapter = EclipseTestType.getLogAdapter(m_testType.getId());
            String sPath = null;

            //Find the configured test case
            m_ctc.resolveByIteration(m_logLocationPage.getIteration());
            String sScript = m_ctc.getScriptFile();
            
            if (logAdapter instanceof IAetnaLogAdapter)
            {
                 IAetnaLogAdapter aetnalogAdapter = (IAetnaLogAdapter)logAdapter;
                 sPath = aetnalogAdapter.convertExcel2TPTP(sScript, sLog);
            }
            return sPath;
        }

        public void run()
        {
            // The job returns CANCEL at the first checkpoint where the monitor reports
            // cancellation. It returns ERROR when no file matched any case or a CQServiceException
            // escapes, and OK_STATUS otherwise.
            Job importJob = new Job(Messages.getString("ImportResultsWizard.job.name")) { //$NON-NLS-1$
                protected IStatus run(IProgressMonitor monitor) {
                    Status status = null;
                    // Becomes true once any file finds at least one matching case. If it stays
                    // false, the job ends with the no-match error even if files were read.
                    boolean bMatch = false;
                    
                    for (int i = 0; i < m_files.length; ++i )
                    {
                        // The task is begun with a single unit for each selection, then begun
                        // again below with the running count of collected files as its total.
                        monitor.beginTask(Messages.getString("ImportResultsWizard.task.import.results") + m_files[i].getAbsolutePath(), 1); //$NON-NLS-1$
                        if (monitor.isCanceled())
                        {
                            monitor.done();
                            return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, 
                                              Messages.getString("ImportResultsWizard.4"), null); //$NON-NLS-1$
                        }
                        // This selection's leaf files join the set shared across all selections.
                        // Example: selections holding 3 and then 2 logs give totals of 3 and then
                        // 5.
                        m_list = traverseTree(m_list, new FileEx(m_files[i]));
                        monitor.beginTask(Messages.getString("ImportResultsWizard.task.import.results") + m_files[i].getAbsolutePath(), m_list.size()); //$NON-NLS-1$
                        if (monitor.isCanceled())
                        {
                            monitor.done();
                            return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, 
                                              Messages.getString("ImportResultsWizard.5"), null); //$NON-NLS-1$
                        }                        
                    }
                    
                    try
                    {
                        // With no files collected, the job goes straight to the no-match error.
                        if (m_list.size() > 0)
                        {
                            Iterator it = m_list.iterator();
                            while (it.hasNext())
                            {
                                if (monitor.isCanceled())
                                {
                                    monitor.done();
                                    return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, 
                                                      Messages.getString("ImportResultsWizard.6"), null); //$NON-NLS-1$
                                }                        
                                
                                // m_file is reset for each file and may be replaced below by a
                                // converted or prepared file. The final form is the one attached
                                // to the matches.
                                m_file = (File)it.next();
                                String sPath = m_file.getAbsolutePath();
                                String sScript = null;
                                String sTPTPLogPath;
                                try
                                {
                                    //
                                    // The Aetna log adapter takes an Excel file, so it is
                                    // converted to TPTP format first
                                    //
                                    ITestLogAdapter logAdapter = EclipseTestType.getLogAdapter(m_testType.getId());
                                    // Logs for this adapter type are converted with
                                    // convertExcel2TPTP before the normal preparation step.
                                    if (logAdapter instanceof IAetnaLogAdapter)
                                    {
                                        // Without a configured test case there is no script to convert against
                                        if (m_ctc == null)
                                            continue;
                                        //Convert excel to TPTP file
                                        sPath = convertExcel2TPTP(sPath);
                                        // If the conversion returns null, the original path is
                                        // kept and passed on to prepareTestLog.
                                        if (sPath != null)
                                            m_file = new File(sPath);
                                    }
                                    // A null result means the type id or adapter is missing. The
                                    // file is then skipped without advancing progress.
                                    sTPTPLogPath = prepareTestLog(sPath, m_testType);
                                    if (sTPTPLogPath == null)
                                        continue;
                                    // When preparation produced a different file, that file is
                                    // used to read the script and is the one attached.
                                    if (!sTPTPLogPath.equals(sPath))
                                    {
                                        sPath = sTPTPLogPath;
                                        m_file = new File(sPath);
                                    }
                                    
                                    // A log that yields no script is skipped without advancing
                                    // progress.
                                    sScript = getTestScript(sPath, m_testType);
                                    if (sScript == null)
                                        continue;
                                    // The script is converted from URI form to a path, then to UNC
                                    // form, before the repository URI is built.
                                    sScript = Path.fromURIString(sScript).toString();
                                    sScript = (new PathEx(sScript)).toUNC().toString();
                                }
                                catch (LogAdapterException e)
                                {
                                    // Files that are not recognized as a test log are skipped
                                }
                                
                                // Files whose adapter steps threw before a script was read arrive
                                // here with sScript null. They are only counted as worked.
                                monitor.subTask(Messages.getString("ImportResultsWizard.import.finding")); //$NON-NLS-1$
                                if (sScript != null)
                                {
                                    CQProject project = m_logLocationPage.getProject();
                                    Iteration iteration = m_logLocationPage.getIteration();
                                    URI scriptURI = null;
                                    try
                                    {
                                        // Builds a repository URI for the script relative to the
                                        // selected project. If that fails, the error is logged and
                                        // the file is skipped.
                                        scriptURI = new URI(sScript, null, 2, project);
                                    }
                                    catch (Exception e)
                                    {
                                        ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
                                    }
                                    if (scriptURI == null)
                                        continue;
                                    sScript = scriptURI.toString();
                                    if (monitor.isCanceled())
                                    {
                                        monitor.done();
                                        return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, 
                                                          Messages.getString("ImportResultsWizard.7"), null); //$NON-NLS-1$
                                    }
                                    // Matching uses the configuration and build read in
                                    // performFinish. A null BuildRecord is passed to every
                                    // ConfiguredTestCase built.
                                    ConfiguredTestCase [] ctc = findCTCMatching(m_sConfiguration,
                                                                                project, iteration, 
                                                                                sScript, m_sBuild, null);
                                    // A file with no matching case is skipped without advancing
                                    // progress.
                                    if (ctc == null || ctc.length < 1)
                                        continue;
                                    bMatch = true;
                                    if (monitor.isCanceled())
                                    {
                                        monitor.done();
                                        return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, "Job was canceled.", null); //$NON-NLS-1$
                                    }
                                    // The subtask reports how many configured test cases will
                                    // receive this log.
                                    monitor.subTask(Message.fmt(Messages.getString("ImportResultWizard.subtask.display.results"), //$NON-NLS-1$
                                                    new Integer(ctc.length).toString())); 
                                    
                                    if (monitor.isCanceled())
                                    {
                                        monitor.done();
                                        return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, 
                                                          Messages.getString("ImportResultsWizard.8"), null); //$NON-NLS-1$
                                    }
                                    // Each matching case gets its own TestLog entry for the same
                                    // file.
                                    addItemToLogView(ctc, m_testType, m_file);
                                }
                                // Progress advances only for files that reach this point. Files
                                // skipped by continue above do not add a unit.
                                monitor.worked(1);

                            }
                        }
                        else
                            status = new Status(IStatus.ERROR, pluginID, IStatus.ERROR, Messages.getString("ImportResultsWizard.no.match"), null); //$NON-NLS-1$
                        
                        // This covers the case where files were read but none matched. It produces
                        // the same no-match error as an empty set.
                        if (!bMatch)
                            status = new Status(IStatus.ERROR, pluginID, IStatus.ERROR, Messages.getString("ImportResultsWizard.no.match"), null); //$NON-NLS-1$
                    }
                    catch (CQServiceException e)
                    {
                        // A repository failure ends the whole loop, so any files after it are not
                        // imported.
                        status = new Status(IStatus.ERROR, pluginID, IStatus.ERROR, e.getMessage(), null);
                    }
                    monitor.done();
                    if (status == null)
                        return Status.OK_STATUS;
                    return status;
                }
            };
            // Marking the job as user-initiated with interactive priority lets the platform show
            // its progress to the user.
            importJob.setUser(true);
            importJob.setPriority(Job.INTERACTIVE);
            importJob.schedule();
            // The listener only prints the outcome to standard output. For errors, it appends the
            // exception's message when one exists and is not the text "null".
            importJob.addJobChangeListener(new JobChangeAdapter() {
                public void done(IJobChangeEvent event) {
                    IStatus status = event.getResult();
                    if (status.getCode() == IStatus.CANCEL) {
                        System.out.println("importJob is cancelled!"); //$NON-NLS-1$
                    }
                    else if (status.getCode() == IStatus.ERROR) {
                        String msg = status.getMessage();
                        Throwable t = status.getException();
                        String details = null;
                        
                        if (t != null)
                        {
                            details = t.getMessage();
                        }

                        if (details != null && !details.equals("null")) //$NON-NLS-1$
                            msg += "\r\n\r\n" + "Reason:\r\n" + details; //$NON-NLS-1$    //$NON-NLS-2$
                        System.out.println(msg);
                    }
                    else if (status.isOK()) {
                        System.out.println("importJob ran to completion!"); //$NON-NLS-1$ 
                    }
                }
            });
            
            try 
            {
                System.out.println("Waiting on the importJob..."); //$NON-NLS-1$
                // join blocks this background thread, not the wizard, until the job finishes.
                importJob.join();
                System.out.println("importJob Done!"); //$NON-NLS-1$
            } 
            catch (InterruptedException e) 
            {
                System.out.println("thread interrupted."); //$NON-NLS-1$
            } 
            finally 
            {
                if (importJob != null) {
                    if (importJob.getResult().getCode() == IStatus.CANCEL) {
                        System.out.println(importJob.getName() + " was canceled."); //$NON-NLS-1$
                    }
                }
                else {
                    System.out.println(importJob.getName() + "Completed."); //$NON-NLS-1$
                }
            }
        }
    }
}
