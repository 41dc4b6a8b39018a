/*
 * Execution task for manual test scripts with the ".rmt" extension. The constructor computes the
 * default result location and name. taskExecute picks the route by machine name. A local run is
 * handed to the IMTInterface together with this task, the suite path, a log path built from the
 * log root and the result name, and the active perspective's id. Any other machine goes through
 * the base Hyades execution, which superExecute also exposes. associateTestAsset makes sure a
 * deployment links the suite through an artifact-location pair.
 */
package com.ibm.rational.clearquest.testmanagement.rftrmtadapter;

import com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.IMTInterface;
import com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.MTFactoryProxy;
import com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.RMTNotInstalledException;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.ExecutionException;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.junit.HyadesBaseTask;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.util.ConfigurationUtil;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;

/**
 * This task contains all the information to execute a script in RMT. Scripts for the
 * local machine are executed through the RMT interface, others through the base task.
 */
public class RmtExecutionTask extends HyadesBaseTask implements ITask {
	public static final String DEFAULT_DEPLOYMENT_ID = "default"; //NON-NLS-1$
	public RmtExecutionTask() {

	}

	public RmtExecutionTask(String test, String deploy,
			String scriptAssetRootLocation, String logAssetRootLocation) {
		super(test, deploy, scriptAssetRootLocation, logAssetRootLocation, false);

		//compute execution's default results location
		try
		{
			// Any failure here is ignored, so construction still succeeds.
			initExecLocationAndName(logAssetRootLocation,RmtConsoleAdapter.SCRIPT_EXT,true);
		} catch (Exception e)
		{
			// ignored
		}
	}

	/**
	 * Reuses the deployment's pair for the suite if there is one. Otherwise it finds or creates an
	 * artifact and the default location, pairs them, adds the pair and marks the deployment's
	 * resource modified. The suite is added to the pair's artifact only if no instance with the
	 * same id is there, so repeated calls add no duplicates.
	 */
	protected void associateTestAsset(TPFTestSuite suite,TPFDeployment deployment){
	        CFGArtifactLocationPair pair = ConfigurationUtil.searchPairWithTestAsset(suite, deployment);
	        if(pair == null)
	        {
	            CFGArtifact artifact = ConfigurationUtil.searchArtifactWithTestAsset(suite, deployment);
	            if(artifact == null)
	            {
	                artifact = ConfigurationUtil.createArtifact(null, null);
	                deployment.getArtifacts().add(artifact);
	            }
	            CFGLocation location = ConfigurationUtil.getDefaultLocation(deployment);
	            if(location == null)
	            {
	                location = ConfigurationUtil.createLocation(null, null, null);
	                deployment.getRefLocations().add(location);
	            }
	            pair = ConfigurationUtil.createArtifactLocationPair(artifact, location);
	            deployment.getArtifactLocations().add(pair);
	            if(deployment.eResource() != null)
	                deployment.eResource().setModified(true);
	        }
	        CFGArtifact artifact = pair.getArtifact();
	        if(artifact != null && !ConfigurationUtil.containsById(artifact.getDeployableInstances(), suite))
	            artifact.getDeployableInstances().add(suite);
	}

	/**
	 * Only delegates to the base lookup.
	 */
	@Override
	protected TPFDeployment getDeployment(TPFTestSuite suite,
			TPFDeployment deployment) throws ExecutionException {
		deployment = super.getDeployment(suite, deployment);
		return deployment;
	}
	
	/**
	 * Runs the base execution directly, without the local/remote choice made in taskExecute.
	 */
	public void superExecute() throws ExecutionException{
		super.taskExecute();
	}

	public void taskExecute() throws ExecutionException {

	    String sLog = logAssetRootLocation + File.separator + executionResultName;
	    String hostName = "localhost";
	      // If the host lookup fails, the name falls back to "localhost", so only a machine name
	      // of "localhost" counts as local.
	      try{
	      	hostName = InetAddress.getLocalHost().getHostName();
	      } catch(UnknownHostException uhe){
	      	hostName = "localhost";
	      }
	    // A machine name of "lab7" on host "lab7" is run through the RMT interface; "lab8" goes to
	    // the base execution.
	    if(machineName.equals("localhost") || machineName.equals(hostName))
	      try {
			IMTInterface mt = MTFactoryProxy.getInstance().getInterface();
			
			// The id of the active page's perspective is passed to the interface along with the
			// script.
			IWorkbenchPage activePage = ServicesPlugin.getActivePage();
			IPerspectiveDescriptor d=activePage.getPerspective();

			String sPerspective = d.getId();

			mt.executeScript(machineName, this,rootSuitePath, sLog,sPerspective);
			
		} catch (RMTNotInstalledException e) {
			// A missing RMT install surfaces as an ExecutionException with the same message.
			throw new ExecutionException(e.getMessage());
		}
		else
			super.taskExecute();
	}
}
