/*
 * Creates Robot execution tasks for the test-management execution framework. Each task is a
 * RobotExecutionTask built from the test id and locations. The four-argument overload forwards
 * with an empty test case id. When building the task fails, the error is reported as a message
 * event and null is returned.
 */
package com.ibm.rational.clearquest.testmanagement.robot;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.IExecutionAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotIntegrationException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

public class RobotExecutionAdapter implements IExecutionAdapter {

	public ITask createTask(String testId, String testCaseId, String deployFile, String baseLoc, String destLoc) {
		try {
			return new RobotExecutionTask(testId, testCaseId, deployFile, baseLoc, destLoc);
		} catch (RobotIntegrationException e) {
			ProviderOutputEventConstructionFactory.fireMessageEvent(null, 0, e.getMessage(), LoggingConstants.CONSOLE_AND_LOG_FILES, null);
			// Callers receive null when the script is missing or the test suite cannot be saved,
			// so they must check the result.
			return null;
		}
	}	

	public ITask createTask(String testId, String deployFile, String baseLoc, String destLoc) {
		return createTask(testId, "", deployFile, baseLoc, destLoc);
	}
	    
	/**
	 * @see com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.IExecutionAdapter#isExecutable()
	 */
	public boolean isExecutable() {
		// Returns true without checking whether Robot is installed.
		return true;
	}
}
