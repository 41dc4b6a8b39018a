package com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution;

/**
 * Contract for running a test script from ClearQuest and handing back a task that can be polled.
 */
public interface IExecutionAdapter {

    /**
     * Create and return a task to execute the specified test.
     * 
     * @param taskName
     * @param machineName
     * @param scriptURI
     *            path as it appears in the TP_SCRIPT_PATH field. It should be
     *            relative to the current directory or a project in the
     *            workspace, or be an absolute path.
     * @param recordPath
     *            path to the newly created log as it should appear in the
     *            TP_EXEC_LOG_PATH field. It will be a path relative to the
     *            current working directory in ClearQuest.
     * @param additionalOptions
     *            unused at this time.
     * @return the task that is created or null if there was a problem.
     */
    ITask createTask(String taskName, String machineName, String scriptURI,
            String recordPath, String additionalOptions);
    
    /**
     * Determine if the tool is installed and scripts are executable.
     * @return true if the adapter supports execution and the environment for execution is setup. false otherwise.
     */
    public boolean isExecutable();
}
