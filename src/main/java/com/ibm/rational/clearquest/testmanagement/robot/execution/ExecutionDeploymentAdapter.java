package com.ibm.rational.clearquest.testmanagement.robot.execution;

import org.eclipse.hyades.execution.harness.JavaExecutionDeploymentAdapter;

/**
 * ExecutionDeploymentAdapter
 * @see JavaExecutionDeploymentAdapter
 */
public class ExecutionDeploymentAdapter extends
                JavaExecutionDeploymentAdapter {

            
};
