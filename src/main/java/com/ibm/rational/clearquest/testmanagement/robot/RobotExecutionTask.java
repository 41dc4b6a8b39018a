/*
 * Runs a Robot script through the Hyades base task by first making sure a .testsuite file exists
 * for it.
 */
package com.ibm.rational.clearquest.testmanagement.robot;

import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.ExecutionException;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotIntegrationException;
import com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.junit.HyadesBaseTask;

import java.io.File;

public class RobotExecutionTask extends HyadesBaseTask {

	public RobotExecutionTask() {
		super();
	}
	
	/**
	 * testId is used as the script path and baseLoc as the project directory; the .testsuite is
	 * created or reused, and its absolute path goes to the base constructor.
	 */
	public RobotExecutionTask(String testId, String testCaseId, String deployFile, String baseLoc, String destLoc) throws RobotIntegrationException {
		super(HyadesTKit.getInstance().createTestSuite(
				new File(baseLoc), new File(testId)).getAbsolutePath(), 
				deployFile, baseLoc, destLoc, true);
	}

	public void taskExecute() throws ExecutionException {
		super.taskExecute();
	}

}
