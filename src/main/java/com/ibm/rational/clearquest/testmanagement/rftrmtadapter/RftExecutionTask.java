/*
 * Runs a functional-test script as a Hyades-based task after checking that the scripting support
 * it needs is installed, and builds the name and folder where its execution result goes.
 * taskExecute first calls canScriptBeExecuted, which loads the root suite model to find its
 * script. The base task runs only if that check passes. finalizeExecutionResultName calls
 * resetResultLocationAndResultName, which uses makeLogName to build a log name from the suite's
 * behavior resource and then derives the location from it. It then shortens the name when the log
 * path is too long. These steps share the executionResultName and executionResultLocation fields
 * of the base task, so the reset must happen before the length check.
 */
package com.ibm.rational.clearquest.testmanagement.rftrmtadapter;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.ModelUtil;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.RCPUtil;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.ExecutionException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.OperatingSystem;
import com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.junit.HyadesBaseTask;

import java.io.File;
import java.util.Date;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.testprofile.TPFBehavior;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.osgi.framework.Bundle;

public class RftExecutionTask extends HyadesBaseTask
{
  public RftExecutionTask() {
  }

  public RftExecutionTask(String test, String deploy, String scriptLocation, String logLocation){
    super(test, deploy, scriptLocation, logLocation, true);

    // The log location also serves as the default deployment location.
    defaultDeploymentLocation = logLocation;
  }

  public void taskExecute() throws ExecutionException {
    // canScriptBeExecuted either returns true or throws, so the base execution is skipped only by
    // way of an ExecutionException.
    if(canScriptBeExecuted()) {
      super.taskExecute();
    }
  }
  
  private boolean canScriptBeExecuted()
  		throws ExecutionException
  {
      // Each call opens the root suite into a fresh resource set and takes the first content
      // object as the suite.
      ResourceSet resourceSet = new ResourceSetImpl();
      Resource res = ModelUtil.open(resourceSet, rootSuitePath);
      TPFTestSuite ts = (TPFTestSuite)res.getContents().get(0);
      URI fullURI = RftConsoleAdapter.getRFTscript(ts);
      // A script whose URI has the extension "java" needs the wswplugin bundle; every other case,
      // including a null URI, falls through to the registry check for the .NET install.
      if(fullURI != null && fullURI.fileExtension().equals("java"))
      {
          Bundle wswPlugin = Platform.getBundle("com.rational.test.ft.wswplugin");
          if(wswPlugin == null)
              throw new ExecutionException(Messages.getString("RftExecutionTask.java.scripting.not.installed"));
          else
              return true;
      }
      String installDir = OperatingSystem.getInstance().getRegistryValueForRFTNetAssemblyNameInstall();
      // A null or empty install directory means that scripting support is missing, and an
      // ExecutionException is thrown.
      if(installDir != null && installDir.length() > 0)
          return true;
      else
          throw new ExecutionException(Messages.getString("RftExecutionTask.vb.scripting.not.installed"));
  }

  protected void finalizeExecutionResultName() throws ExecutionException, CoreException {
	  resetResultLocationAndResultName();
	  
	  //--- check and adjust length
	  int nAmountToRemove;
	  String sPath = getTestLogPath();
	  // A positive result means the log path is longer than allowed by that many characters.
	  nAmountToRemove = getAmountToShortenBy(sPath);

	  // The name is built again with a fresh timestamp, so it can differ from the name set by the
	  // reset just above.
	  executionResultName = makeLogName(DEFAULT_SUITE_EXTENSION);
	  if(nAmountToRemove > 0) {
		  //--- remove some part of the front of the name
		  executionResultName=executionResultName.substring(nAmountToRemove/2);
	  
	      // Only half the excess is cut from the front of the name, which starts with the machine
	      // name. For an excess of 10, the first 5 characters go. The location is then rebuilt
	      // from the shorter name.
	      setResultLocationBaseOnNameAndAppType();
	  }
  }
  
  /**
   * Outside RCP, loads the project named by the last segment of logAssetRootLocation. It uses that
   * project's workspace location when known, otherwise the log root, and appends the result name
   * as a folder. Under RCP the location is left as it was.
   */
  private void setResultLocationBaseOnNameAndAppType()
	throws CoreException
   	{
		  if(!RCPUtil.isRCP())
		  {
			  Path logPath = new Path(logAssetRootLocation);
		      m_workspaceui.getProjectLoadProjectIfNecessary(logAssetRootLocation, logPath.getSegment(logPath.getSegmentCount() - 1), false, true, null);
		      String workspaceLocation = m_workspaceui.getSuiteWorkspaceLocation(logAssetRootLocation, false);
		          if(workspaceLocation==null){
		              executionResultLocation=logAssetRootLocation+File.separator;
		          }else{
		              executionResultLocation=workspaceLocation;
		              // The workspace location is wrapped in separators, so "proj/logs" becomes
		              // "/proj/logs/" where the separator is "/".
		              executionResultLocation=File.separator+executionResultLocation+File.separator;
		          }
		          executionResultLocation=executionResultLocation+executionResultName+File.separatorChar;
		  }
   	}
  
  protected void resetResultLocationAndResultName()
			throws ExecutionException, CoreException {
		executionResultName = makeLogName(DEFAULT_SUITE_EXTENSION);
		// This location from the log root stands unless setResultLocationBaseOnNameAndAppType
		// replaces it outside RCP.
		executionResultLocation = logAssetRootLocation + File.separator
				+ executionResultName + File.separatorChar;
		setResultLocationBaseOnNameAndAppType();
	}

	/**
	 * Builds machineName_resource_timestamp_CQTM, with the resource path's separators turned into
	 * dots and its extension removed. With "/" as separator, "scripts/Login.java" on host1 gives a
	 * name like "host1_scripts.Login_1700000000000_CQTM". A missing resource, suite, behavior or
	 * an empty path ends in the ExecutionException at the bottom.
	 */
	private String makeLogName(String suiteFileExtension)
  		throws ExecutionException
  {
      java.lang.String filename = null;
      ResourceSet resourceSet = new ResourceSetImpl();
      Resource res = ModelUtil.open(resourceSet, rootSuitePath);
      
      if(res != null)
      {
          TPFTestSuite ts = (TPFTestSuite)res.getContents().get(0);
          if(ts != null)
          {
	          TPFBehavior behavior = ts.getBehavior();
	          if(behavior != null)
	          {
	              filename = behavior.getResource();
	              Path path = new Path(filename);
	              filename = path.toString();
	              if(filename != null && filename.length() > 0)
	              {
	                  // Separators become dots so that the whole resource path fits into one file
	                  // name.
	                  filename = filename.replace(File.separatorChar, '.');
	                  if(filename.endsWith(".java"))
	                      filename = filename.substring(0, filename.lastIndexOf(".java"));
	                  else
	                  if(filename.endsWith(".vb"))
	                      filename = filename.substring(0, filename.lastIndexOf(".vb"));
	                  else
	                	  //--- a simple chop off the suite extension
	                      filename = filename.substring(0, filename.lastIndexOf(suiteFileExtension));
	                  //--- add machine name and current time as suffix
	                  long timestamp = (new Date()).getTime();
	                  filename = new StringBuilder(String.valueOf(machineName)).append("_").append(filename).append("_").append(timestamp).append("_").append("CQTM").toString();
	                  return filename;
	              }
	          }
	      }      
      }
      throw new ExecutionException(" " + rootSuitePath, Messages.getString("HyadesJUnitTask.cant.specifiy.execution.file.name"));
  }
}
