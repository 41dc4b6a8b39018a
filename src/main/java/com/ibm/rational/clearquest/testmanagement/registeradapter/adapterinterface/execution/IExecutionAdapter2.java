/*
 * Extends the execution adapter with a task-creation overload that also takes the project name and
 * project path of the script.
 */
package com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution;

public interface IExecutionAdapter2 extends IExecutionAdapter {
    public ITask createTask(String taskName,
    		String projectName,
    		String projectPath,
            String machineName, 
            String scriptURI,
            String recordPath, 
            String additionalOptions);
}
