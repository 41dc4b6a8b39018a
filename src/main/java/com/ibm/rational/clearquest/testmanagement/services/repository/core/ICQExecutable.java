/*
 * Declares an item that can be run against an Iteration through an ExecutionServiceJob and a
 * progress monitor, with the outcome reported as an Eclipse IStatus. It can also be checked for
 * whether its files are inside or outside configuration management, and it exposes identity,
 * headline, build, iteration and authentication strings. Callers can record builds and results
 * through it and get a new instance from newInstance.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.execution.ExecutionServiceJob;

import java.util.HashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public interface ICQExecutable {
	
	/**
	 * Three integer codes for configuration-management membership: 1 means in, 0 means not in, and
	 * -1 means unknown.
	 */
	public static final int IN_CM = 1;
	public static final int NOT_IN_CM = 0;
	public static final int CM_STATUS_UKNOWN = -1;
	

	public abstract void resolveByIteration(String sIterationURI);

	public CQProject getProject() ;
	
	public abstract void addBuild(String sDate);
	
	public abstract boolean areAllOutsideCM() throws CQServiceException;

	public abstract boolean areAnyUnderCM() throws CQServiceException;

	/**
	 * open resolved files in the workspace
	 * 
	 */
	public abstract boolean openInWorkspace(HashMap resolvedByDate);
	
	/**
	 * Receives the job, a progress monitor, a suffix string and the iteration to run against, and
	 * returns the outcome.
	 */
	public abstract IStatus run(
			ExecutionServiceJob job, IProgressMonitor exec,
			String sSuffix, Iteration iteration);

	public abstract String getID();
	
	public String getHeadLine();
	
	public abstract boolean isTestSuite();
	
	public abstract String getAuthentication();
	
	public abstract String getBuild();
	
	public abstract String getIteration();

	public abstract void addResultToLogView();
	
	public abstract void addBuildRecord(String sIterationName);
	
	public abstract ICQExecutable newInstance();
	
	public boolean shouldShowProgress();
	
	public String buildResultString();
	
	public String commandLineCommit();
	
}
