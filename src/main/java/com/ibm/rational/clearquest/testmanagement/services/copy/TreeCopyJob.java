/*
 * Deep-copies a test plan or test case record, with whatever sub-records the user chose, under a
 * destination that is either a project (asset registry) or another test plan, as a background job.
 * run first compares the source and destination registry names. When they differ, it maps or
 * creates iterations, file locations and external files in the destination, building maps from old
 * keys to new keys. It then builds copy and skip rule paths with addRules and calls the session's
 * entity copy. After that it reparents the root, rewrites registry, file and iteration references
 * on the copies through those maps, fills blank mandatory fields through a dialog, then validates
 * and commits. A class-wide job lock keeps copies from overlapping, and m_prefill carries values
 * the user already entered so later records reuse them.
 */
package com.ibm.rational.clearquest.testmanagement.services.copy;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.NullArtifactException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ExternalFile;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocationManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IterationManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestPlan;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.ui.details.dialogs.ActionDetailDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.DetailDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.util.RecordCreator;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ArtifactJob;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQEntities;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Used to perform deep copyies of 
 * tmtestplan and tmtestcase recods
 */
public class TreeCopyJob extends ArtifactJob 
{
	/**
	 * Plugin identifier passed as the plugin id of every Status this job returns.
	 */
	private static String pluginID = ServicesPlugin.getDefault().getBundle().getSymbolicName();
	 
	private Artifact 				artifact 			= null;		// record to copy from
	/**
	 * Number of nested plan levels that addRules emits rule paths for; a value of 3 yields paths
	 * under tmtestplan., tmtestplan.childplans. and tmtestplan.childplans.childplans.
	 */
	private int						maxTpLevel			= 0;		// max copy depth
	private CopyInfo 				copyInfo 			= null;		// contains copy options chosen by user
	private IPanelContainer 		panelContainer 		= null;		
	private FileLocationManager 	fLocs 				= null;		// used to get associated file locations if exist
	private IterationManager 		iterations 			= null; 	// iterations
	/**
	 * Only the values of this map are read; each is an ExternalFile from the source tree that
	 * createExternalFiles recreates against the translated file locations.
	 */
	private HashMap 				externalFileHash	= null;
	/**
	 * Field name to value, filled from required-field dialogs and from successful retry creations
	 * in handleError; a later record with the same blank field gets the stored value instead of a
	 * new prompt.
	 */
	private HashMap 				m_prefill			= null;
	
	/**
	 * Field names of the plan record, used both as segments of copy and skip rule paths and as
	 * field names in the edits after the copy.
	 */
	private static final String TPAR 			= "assetregistry";
	private static final String TPPARENTPLAN	= "parentplan";
	private static final String TPCHILDPLANS	= "childplans";	
	private static final String TPCHILDTESTCASES= "childtestcases";
	private static final String TPITERATIONS	= "iterations";
	private static final String TPPLANFILE		= "planfile";
	
	/**
	 * Field names of the test case record; TCPARENTPLAN and TPPARENTPLAN hold the same string, so
	 * either one addresses the parent link.
	 */
	private static final String TCPARENTPLAN	= "parentplan";
	private static final String TCCTCS			= "configuredtestcases";
	private static final String TCITERATIONS 	= "iterations";
	private static final String TCSCRIPT		= "defaultscript";
	private static final String TCTESTTYPE		= "defaultscripttype";
	private static final String TCXFILE			= "externalmotivators";
	
	/**
	 * Field names of the configured test case record, used under the configuredtestcases segment
	 * in rule paths and in the reference rewriting.
	 */
	private static final String CTCTESTCASE		= "testcase";
	private static final String CTCTESTLOGS		= "testlogs";
	private static final String CTCITERATIONS 	= "iterations";
	private static final String CTCSCRIPT 		= "script";	
	private static final String CTCTESTTYPE		= "testtype";
	
	private static final String TESTPLAN		= "tmtestplan";
	private static final String TESTCASE		= "tmtestcase";

	/**
	 * Only the presence of this artifact type at the provider location is checked; it decides
	 * whether configured test cases also carry externalmotivators references.
	 */
	private static final String TMFolder	= "TMFolder";
	
	/**
	 * The artifact must be non-null because its provider location is read before any field is set;
	 * m_prefill starts empty for each job, so remembered values do not carry over between jobs.
	 */
	public TreeCopyJob(String name, Artifact artifact, int level, 
					   CopyInfo copyInfo, IPanelContainer panelContainer,
					   FileLocationManager fLocs, IterationManager iterations,
					   HashMap externalFileHash)
	{
		super(name, artifact.getProviderLocation());
		this.artifact = artifact;
		maxTpLevel = level;
		this.copyInfo = copyInfo;
		this.panelContainer = panelContainer;
		this.fLocs = fLocs;
		this.iterations = iterations;
		this.externalFileHash = externalFileHash;
		m_prefill = new HashMap();
	}

	/**
	 * open a lock, to prevent multiple copies going on at once
	 * get the assetregsitry name from the record to copy
	 * get the new parent assetregistry name
	 * updatre the iterations and filelocations as necessary
	 * Copy the record and respond to cancel as necessary
	 * remove attachments if necessary
	 * add ctcs and test logs as necessary
	 * fix up assetregistry and parentplan values as necessary
	 * set the new headline if necessary
	 * validate and commita
	 */
	protected IStatus run(IProgressMonitor monitor)
	{
		// Returns OK_STATUS only after commit, lock release and the panel refresh; failures return
		// a Status of severity CANCEL with code ERROR, a user cancel returns code CANCEL, and a
		// failed lock wait returns severity ERROR.
		System.out.println("execJob Starting...");
		// Four units of work are declared; the shown steps report one unit each after preparation,
		// after the copy and after commit.
		monitor.beginTask(Messages.getString("TreeCopyJob.copying.clearquest.reacord"), 4);
		String 					originalArName 		= null;
		String 					newArName 			= null;
		// The lock is keyed by this class, so all copy jobs share it; it is only acquired further
		// down, so the early returns before that point need no release.
		ILock  					lock 				= ArtifactJobManager.getJobManager().getLock(getClass());
		//	get assetregistry name form the old record 
		try
		{
			// The source registry name is read before the lock is taken; any lookup failure ends
			// the job with the exception message.
			Artifact arArtifact = CQBridge.getAssetRegistryArtifact(artifact);
			originalArName = arArtifact.getAttribute("name").getValue().toString();
		}
		catch(CQBridgeException e)
		{
			return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  e.getMessage(), null);
		}
		catch(ProviderException e)
		{
			return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  e.getMessage(), null);
		}
		
		CQProject	pAr = null;
		TestPlan 	pTp	= null;
		boolean		crossArCopy = false;
		
		// Of the accepted parent kinds, a project gives its registry directly and a test plan is
		// resolved to its registry with a CQProject built around it, so pAr is non-null in both;
		// pTp is set only when a plan is the target.
		if(copyInfo.getNewParent() == null)
		{
			return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR, Messages.getString("TreeCopyJob.no.parent.chosen"), null);
		}
		else if(copyInfo.getNewParent() instanceof CQProject)
		{
			pAr = (CQProject)copyInfo.getNewParent();
			newArName = pAr.getName();
		}
		else if(copyInfo.getNewParent() instanceof TestPlan)
		{
			pTp = (TestPlan)copyInfo.getNewParent();
			try
			{
				Artifact arArtifact = CQBridge.getAssetRegistryArtifact(pTp.getArtifact());
				newArName = arArtifact.getAttribute("name").getValue().toString();
				pAr = new CQProject(arArtifact);
			}
			catch(CQBridgeException e)
			{
				return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  e.getMessage(), null);
			}
			catch(ProviderException e)
			{
				return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  e.getMessage(), null);
			}
			
		}
		else
		{
			// should never happen
			return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR, Messages.getString("TreeCopyJob.unknown.record.type"), null);			
		}

		HashMap iterationTranslationHash = null;
		HashMap fLocTranslationHash = null;
		HashMap xFileTranslationHash = null;
		
		try
		{
			// Waits up to 10000 milliseconds for another copy to finish; if the wait times out or
			// is interrupted, the job returns an ERROR status without copying.
			if(!lock.acquire(10000))
			{
				return new Status(IStatus.ERROR, pluginID, IStatus.ERROR,  Messages.getString("TreeCopyJob.Could.not.get.lock"), null);	
			}
		}
		catch(InterruptedException e)
		{
			return new Status(IStatus.ERROR, pluginID, IStatus.ERROR,  e.getLocalizedMessage(), null);	
		}
		
		ProviderLocation providerLocation = artifact.getProviderLocation();

		// bCTCXfile turns on the externalmotivators rules and rewriting for configured test cases
		// only when the TMFolder type exists.
		ArtifactType artifactType = providerLocation.getArtifactType(TMFolder);
		boolean bCTCXfile = false;

		if( artifactType != null )
		{
			bCTCXfile = true;
		}

		String destAssetReg = newArName;
		// Names are compared ignoring case; when they match, no translation maps are built and the
		// whole reference-rewriting pass after the copy is skipped, so copies keep pointing at the
		// same iterations and files.
		if(!newArName.equalsIgnoreCase(originalArName))		
		{
			crossArCopy = true;
			/**
			 * deal with iterations as required
			 */
			if(copyInfo.isKeepIterationRefs())
			{
				monitor.subTask(Messages.getString("TreeCopyJob.copying.the.iterations"));
				IterationManager existingIterations = null;
				try 
				{
					existingIterations = pAr.getIterationManager();
					// createIterations returns null on cancel or when iterations may not be
					// created. In the second case, answering Yes in its dialog clears the
					// keep-iterations flag, so this test fails, the copy goes on, and the
					// iteration skip rules are added later; answering No keeps the flag and
					// cancels the copy.
					iterationTranslationHash = createIterations(monitor, providerLocation, iterations, existingIterations, newArName);

					if(iterationTranslationHash == null && copyInfo.isKeepIterationRefs())
					{
						monitor.done();
						cleanUpJob(); 
						lock.release(); 
						return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, Messages.getString("TreeCopyJob.copy.cancelled"), null);
					}
				}
				catch(CQServiceException e)
				{
					lock.release();
					return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  e.getMessage(), null); 				
				}
			}
			/**
			 * deal with file locations as required
			 */
			if(copyInfo.isCopyFileRefs())
			{
				monitor.subTask(Messages.getString("TreeCopyJob.copying.the.file.locations"));
				FileLocationManager existingFLocs = null;
				try 
				{
					existingFLocs = pAr.getFileLocationManager();
					// Record creation is enabled under the name FileLocationCreation only around
					// the file location step and disabled again right after it or in the catch
					// below.
					CQBridge.EnableRecordCreation(providerLocation, "FileLocationCreation");
					fLocTranslationHash = createFileLocations(monitor, providerLocation, fLocs, existingFLocs, destAssetReg);
					CQBridge.DisableRecordCreation(providerLocation, "FileLocationCreation");

					// Same pattern as for iterations: a Yes in the permission dialog clears the
					// copy-file-refs flag so the copy continues without file references, while a
					// cancel or a No ends the job.
					if(fLocTranslationHash == null && copyInfo.isCopyFileRefs())
					{
						monitor.done();
						cleanUpJob();
						lock.release();
						return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, Messages.getString("TreeCopyJob.copy.cancelled"), null);						
					}
				}
				catch(CQServiceException e)
				{
					try{CQBridge.DisableRecordCreation(providerLocation, "FileLocationCreation");}catch(CQBridgeException e2){}
					lock.release();
					return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  e.getMessage(), null); 
				}
				
				/**
				 * deal with attachments as required
				 */
				if(copyInfo.isCopyFileRefs())
				{
					try
					{
						// Returns null only when the monitor is cancelled, and then has already
						// cleared artifact and copyInfo.
						xFileTranslationHash = createExternalFiles(monitor, providerLocation, externalFileHash, fLocTranslationHash);
	
						if(xFileTranslationHash == null)
						{
							lock.release();
							return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, Messages.getString("TreeCopyJob.copy.cancelled"), null);
						}
					}
					catch(CQServiceException e)
					{
						lock.release();
						return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  e.getMessage(), null); 				
					}
					catch(ProviderException e)
					{
						lock.release();
						return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  e.getMessage(), null); 				
					}
				}
			}
		}
		monitor.worked(1);

		/**
		 * copy the record and all subrecords as required and respond to the cancel option
		 */
		monitor.subTask(Messages.getString("TreeCopyJob.performing.the.copy"));

		// The session of the location's authentication performs the copy, and entity is the source
		// record's underlying entity that CopyEntity starts from.
		CQAuth 		auth 	= (CQAuth)providerLocation.getAuthentication();
		CQSession 	session = auth.getCQSession();
		CQEntity	entity	= ((CQArtifact)artifact).getCQEntity();
		List		toCopyList = new Vector();
		List 		toSkipList	= new Vector();
		
		String		type 	= artifact.getArtifactType().getTypeName();

		// For a plan root, each rule is repeated for every nesting level through addRules.
		// History, esig_log and at_field_history are skipped at all levels, and iterations and
		// planfile are skipped when the user did not keep them.
		if(type.equalsIgnoreCase(TESTPLAN))
		{	
			/**
			 * change history and attachment rules
			 */
			toSkipList = addRules(toSkipList, "history", maxTpLevel);
			toSkipList = addRules(toSkipList, "esig_log", maxTpLevel);	
			toSkipList = addRules(toSkipList, "at_field_history", maxTpLevel);

			if(!copyInfo.isKeepIterationRefs())
			{
				toSkipList = addRules(toSkipList, "iterations", maxTpLevel);
			}
			if(!copyInfo.isCopyFileRefs())
			{
				toSkipList = addRules(toSkipList, "planfile", maxTpLevel);
			}
			if(copyInfo.isCopyTestPlans())
			{
				// Child plan rules use maxTpLevel-1 because child plans exist one level below the
				// root. With maxTpLevel 2, this adds only tmtestplan.childplans, while test case
				// rules get both tmtestplan.childtestcases and
				// tmtestplan.childplans.childtestcases.
				toCopyList = addRules(toCopyList, TPCHILDPLANS, maxTpLevel-1);
				toCopyList = addRules(toCopyList, TPCHILDPLANS + "." + TCPARENTPLAN, maxTpLevel-1);
				toSkipList = addRules(toSkipList, TPCHILDPLANS+".history", maxTpLevel-1);
				toSkipList = addRules(toSkipList, TPCHILDPLANS+".esig_log", maxTpLevel);
				toSkipList = addRules(toSkipList, TPCHILDPLANS+".at_field_history", maxTpLevel);
				if(!copyInfo.isKeepIterationRefs())
				{
					toSkipList = addRules(toSkipList, TPCHILDPLANS+".iterations", maxTpLevel-1);
				}
				if(!copyInfo.isCopyFileRefs())
				{
					toSkipList = addRules(toSkipList, TPCHILDPLANS+".planfile", maxTpLevel);
				}
			}	
			else
			{
				// When child plans are not wanted, they are skipped at each level instead of
				// copied.
				toSkipList = addRules(toSkipList, TPCHILDPLANS, maxTpLevel-1);
			}
			if(copyInfo.isCopyTestCases())
			{
				toCopyList = addRules(toCopyList, TPCHILDTESTCASES, maxTpLevel);
				toCopyList = addRules(toCopyList, TPCHILDTESTCASES+ "." + TCPARENTPLAN, maxTpLevel);
				toSkipList = addRules(toSkipList, TPCHILDTESTCASES+".history", maxTpLevel);
				toSkipList = addRules(toSkipList, TPCHILDTESTCASES+".esig_log", maxTpLevel);
				toSkipList = addRules(toSkipList, TPCHILDTESTCASES+".at_field_history", maxTpLevel);

				if(!copyInfo.isKeepIterationRefs())
				{
					toSkipList = addRules(toSkipList, TPCHILDTESTCASES+".iterations", maxTpLevel);
				}
				if(!copyInfo.isCopyFileRefs())
				{
					toSkipList = addRules(toSkipList, TPCHILDTESTCASES+".defaultscript", maxTpLevel);
					toSkipList = addRules(toSkipList, TPCHILDTESTCASES+".defaultscripttype", maxTpLevel);
					toSkipList = addRules(toSkipList, TPCHILDTESTCASES+".externalmotivators", maxTpLevel);
				}
				// Configured test cases are reachable only through copied test cases, so their
				// rules nest under childtestcases.configuredtestcases and use the same per-level
				// expansion.
				if(copyInfo.isCopyCTCs())
				{
					toCopyList = addRules(toCopyList, TPCHILDTESTCASES+"."+TCCTCS, maxTpLevel);
					toCopyList = addRules(toCopyList, TPCHILDTESTCASES+"."+TCCTCS+"."+CTCTESTCASE, maxTpLevel);
					toSkipList = addRules(toSkipList, TPCHILDTESTCASES+"."+TCCTCS+".history", maxTpLevel);
					toSkipList = addRules(toSkipList, TPCHILDTESTCASES+"."+TCCTCS+".esig_log", maxTpLevel);
					toSkipList = addRules(toSkipList, TPCHILDTESTCASES+"."+TCCTCS+".at_field_history", maxTpLevel);
					if(!copyInfo.isKeepIterationRefs())
					{
						toSkipList = addRules(toSkipList, TPCHILDTESTCASES+"."+TCCTCS+".iterations", maxTpLevel);
					}
					if(!copyInfo.isCopyFileRefs())
					{
						toSkipList = addRules(toSkipList, TPCHILDTESTCASES+"."+TCCTCS+"."+CTCSCRIPT, maxTpLevel);
						toSkipList = addRules(toSkipList, TPCHILDTESTCASES+"."+TCCTCS+"."+CTCTESTTYPE, maxTpLevel);
						toSkipList = addRules(toSkipList, TPCHILDTESTCASES+"."+TCCTCS+"."+CTCTESTLOGS, maxTpLevel);
						if(  bCTCXfile ) toSkipList = addRules(toSkipList, TPCHILDTESTCASES+"."+TCCTCS+"."+TCXFILE, maxTpLevel);
					}					
				}
				else
				{
					// Without configured test cases, the copied test cases drop their
					// configuredtestcases references at every level.
					toSkipList = addRules(toSkipList, TPCHILDTESTCASES+"."+TCCTCS, maxTpLevel);
				}
				
			}
			else
			{
				toSkipList = addRules(toSkipList, TPCHILDTESTCASES, maxTpLevel);
			}
		}
		else if(type.equalsIgnoreCase(TESTCASE))
		{
			// A test case root takes flat rules keyed on "tmtestcase." instead of the plan-depth
			// rules.
			toSkipList.add(TESTCASE+".history");
			toSkipList.add(TESTCASE+".esig_log");
			toSkipList.add(TESTCASE+".at_field_history");
					
			if(!copyInfo.isKeepIterationRefs())
			{
				toSkipList.add(TESTCASE+".iterations");
			}
			
			if(!copyInfo.isCopyFileRefs())
			{
				toSkipList.add(TESTCASE + "." + TCSCRIPT);	
				toSkipList.add(TESTCASE + "." + TCTESTTYPE);
				toSkipList.add(TESTCASE + "." + TCXFILE);
			}
			// For a test case root, configured test cases get the same copy and skip choices as
			// under a plan, except that their testlogs are skipped whatever the file option is.
			if(copyInfo.isCopyCTCs())
			{
				toCopyList.add(TESTCASE+"."+TCCTCS);
				toCopyList.add(TESTCASE+"."+TCCTCS+"."+CTCTESTCASE);
				toSkipList.add(TESTCASE+"."+TCCTCS+".history");
				toSkipList.add(TESTCASE+"."+TCCTCS+".esig_log");
				toSkipList.add(TESTCASE+"."+TCCTCS+".at_field_history");
				if(!copyInfo.isKeepIterationRefs())
				{
					toSkipList.add(TESTCASE+"."+TCCTCS+".iterations");
				}
				if(!copyInfo.isCopyFileRefs())
				{
					toSkipList.add(TESTCASE+"."+TCCTCS+"."+CTCSCRIPT);
					toSkipList.add(TESTCASE+"."+TCCTCS+"."+CTCTESTTYPE);
					if(  bCTCXfile ) toSkipList.add(TESTCASE+"."+TCCTCS+"."+TCXFILE);
				}
				toSkipList.add(TESTCASE+"."+TCCTCS+"."+CTCTESTLOGS);
			}
			else
			{
				toSkipList.add(TESTCASE+"."+TCCTCS);
			}
		}
		
		// For a root type that is neither plan nor case, both arrays stay empty and CopyEntity
		// runs with no rules.
		String [] toCopyArr = (String [])toCopyList.toArray(new String [0]);
		String [] toSkipArr = (String [])toSkipList.toArray(new String [0]);
		CQEntities 	copyEntities = null;
		
		try
		{
			// Record creation under the name TestPlanEditing stays enabled through the copy, the
			// field edits, validation and commit, and is disabled on the way out.
			CQBridge.EnableRecordCreation(providerLocation, "TestPlanEditing");
		}
		catch(CQBridgeException e)
		{
			lock.release();
			return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  e.getMessage(), null);
		}
		try
		{
			// CopyEntity returns the new entities, with the root copy expected at index 0; the
			// source entity is detached as soon as the copy exists.
			copyEntities = session.CopyEntity(entity, toCopyArr, toSkipArr);
			entity.detach();
			entity = null;
			// Cancel is checked only after the copy has run; a cancel reverts the uncommitted
			// copies before releasing them.
			if(monitor.isCanceled())
			{
				monitor.done();
				session.RevertEntities(copyEntities);
				cleanUpJob();	
				releaseCQEntities(copyEntities);
				lock.release();
				return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, Messages.getString("TreeCopyJob.copy.cancelled"), null);
			}
		}
		catch (CQException e)
		{
			// A copy failure is shown to the user in a modal box on the UI thread, and the job
			// then ends with a generic copy-error status.
			releaseCQEntities(copyEntities);
			lock.release();
			final String sTemp = Messages.getString("TreeCopyJob.error.performing.the.copy") + "\n" + e.getLocalizedMessage();
			IWorkbench workbench = PlatformUI.getWorkbench();
			Display display = null;
			display = workbench.getDisplay();
			
			display.syncExec(new Runnable(){
				public void run(){
					MessageBox   box = new MessageBox(ServicesPlugin.getShell(), SWT.OK);
					box.setMessage(sTemp);
					box.open();				
				  }
			});
			
			return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  Messages.getString("TreeCopyJob.error.performing.the.copy"), null);
		}
		monitor.worked(1);

		/**
		 * fix up the assetregistry and parent plan of the root record as necessary
		 */		
		monitor.subTask(Messages.getString("TreeCopyJob.validating.the.copied.records"));
		CQEntity root = null;
		String		ret = null;
		try
		{
			// Each SetFieldValue below returns a string, and any non-empty result is treated as an
			// error message that reverts the copy and becomes the status message.
			root = copyEntities.Item(0);
			if( type.equalsIgnoreCase(TESTPLAN) )
			{			
				// pAr is never null here, so a copied plan root always receives the destination
				// registry name.
				if(pAr != null)
				{
					ret = root.SetFieldValue(TPAR, pAr.getName());
					if(ret != null && ret.length() != 0)
					{
						session.RevertEntities(copyEntities);
						cleanUpJob();
						try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
						releaseCQEntities(copyEntities);
						lock.release();
						return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
					}
				}
				// A plan copied under a project gets an empty parentplan, which makes it
				// top-level; under a plan, it takes that plan's id.
				if(pTp == null)
				{
					ret = root.SetFieldValue(TPPARENTPLAN,"");
					if(ret != null && ret.length() != 0)
					{
						session.RevertEntities(copyEntities);
						cleanUpJob();
						try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
						releaseCQEntities(copyEntities);
						lock.release();
						return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
					}
				}
				else
				{
					ret = root.SetFieldValue(TPPARENTPLAN, pTp.getId());
					if(ret != null && ret.length() != 0)
					{
						session.RevertEntities(copyEntities);
						cleanUpJob();
						try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
						releaseCQEntities(copyEntities);
						lock.release();
						return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
					}
				}
				// The headline is replaced only for plan roots, and only when a non-empty new name
				// was given.
				if(copyInfo.getNewName() != null && copyInfo.getNewName().length() != 0)
				{
					ret = root.SetFieldValue("headline", copyInfo.getNewName());
					if(ret != null && ret.length() != 0)
					{
						session.RevertEntities(copyEntities);
						cleanUpJob();
						try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
						releaseCQEntities(copyEntities);
						lock.release();
						return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
					}
				}
			}
			else if( type.equalsIgnoreCase(TESTCASE) && pTp != null )
			{
				ret = root.SetFieldValue(TPPARENTPLAN, pTp.getId());
				if(ret != null && ret.length() != 0)
				{
					session.RevertEntities(copyEntities);
					cleanUpJob();
					try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
					releaseCQEntities(copyEntities);
					lock.release();
					return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
				}
			}
			root.detach();
			root = null;
		}
		catch(CQException e)
		{
			try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
			releaseCQEntities(copyEntities);
			lock.release();
			return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  e.getMessage(), null); 		
		}
		/**
		 * update the iterations and filelocations as per assetregistry name change
		 */
		if(crossArCopy)
		{
			try 
			{
				// Every copied plan, not just the root, is moved to the new registry, because
				// child plans were copied with the old registry value.
				for(int i=0; i<copyEntities.Count(); i++)
				{
					CQEntity ent = copyEntities.Item(i);
					String typeName = ent.GetEntityDefName();
					if(typeName.equalsIgnoreCase(TESTPLAN))
					{
						ret = ent.SetFieldValue(TPAR, newArName);
						if(ret != null && ret.length() != 0)
						{
							session.RevertEntities(copyEntities);
							cleanUpJob();
							try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
							releaseCQEntities(copyEntities);
							lock.release();
							return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
						}
					}
					ent.detach();
					ent = null;
				}

				// Reaching here with the flag on means createExternalFiles ran and returned a map,
				// so xFileTranslationHash is non-null. Each old key is swapped by deleting it and
				// adding its mapped key. With planfile holding X1 and X2 and a map X1 to N1 and X2
				// to N2, the field ends as N1 and N2.
				if(copyInfo.isCopyFileRefs())
				{
					for(int i=0; i<copyEntities.Count(); i++)
					{
						CQEntity ent = copyEntities.Item(i);
						String typeName = ent.GetEntityDefName();
						if(typeName.equalsIgnoreCase(TESTPLAN))
						{
							String [] xFileRefs = ent.GetFieldStringValueAsList(TPPLANFILE);

							// The list was read before any edit, so values added in this loop are
							// not visited again.
							for(int j=0; j<xFileRefs.length; j++)
							{
								String newXFileKey = (String)xFileTranslationHash.get(xFileRefs[j]);
								ret = ent.DeleteFieldValue(TPPLANFILE, xFileRefs[j]);
								if(ret != null && ret.length() != 0)
								{
									session.RevertEntities(copyEntities);
									cleanUpJob();
									try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
									releaseCQEntities(copyEntities);
									lock.release();
									return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
								}
								ret = ent.AddFieldValue(TPPLANFILE, newXFileKey);
								if(ret != null && ret.length() != 0)
								{
									session.RevertEntities(copyEntities);
									cleanUpJob();
									try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
									releaseCQEntities(copyEntities);
									lock.release();
									return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
								}
							}
						}
						else if(typeName.equalsIgnoreCase(TESTCASE))
						{
							String [] xFileRefs = ent.GetFieldStringValueAsList(TCXFILE);

							for(int j=0; j<xFileRefs.length; j++)
							{
								String newXFileKey = (String)xFileTranslationHash.get(xFileRefs[j]);
								ret = ent.DeleteFieldValue(TCXFILE, xFileRefs[j]);
								if(ret != null && ret.length() != 0)
								{
									session.RevertEntities(copyEntities);
									cleanUpJob();
									try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
									releaseCQEntities(copyEntities);
									lock.release();
									return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
								}
								ret = ent.AddFieldValue(TCXFILE, newXFileKey);
								if(ret != null && ret.length() != 0)
								{
									session.RevertEntities(copyEntities);
									cleanUpJob();
									try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
									releaseCQEntities(copyEntities);
									lock.release();
									return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
								}
							}
							// The single-valued default script reference is translated with the
							// same map, and only when it is non-empty.
							String scriptRef = ent.GetFieldStringValue(TCSCRIPT);
							if(scriptRef != null && scriptRef.length() != 0)
							{
								String newXFileKey = (String)xFileTranslationHash.get(scriptRef);
								ret = ent.SetFieldValue(TCSCRIPT, newXFileKey);
								if(ret != null && ret.length() != 0)
								{
									session.RevertEntities(copyEntities);
									cleanUpJob();
									try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
									releaseCQEntities(copyEntities);
									lock.release();
									return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
								}								
							}
						}
						else if(typeName.equalsIgnoreCase("tmconfiguredtestcase"))
						{
							String scriptRef = ent.GetFieldStringValue(CTCSCRIPT);
							if(scriptRef != null && scriptRef.length() != 0)
							{
								String newXFileKey = (String)xFileTranslationHash.get(scriptRef);
								ret = ent.SetFieldValue(CTCSCRIPT, newXFileKey);
								if(ret != null && ret.length() != 0)
								{
									session.RevertEntities(copyEntities);
									cleanUpJob();
									try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
									releaseCQEntities(copyEntities);
									lock.release();
									return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
								}								
							}
							// Configured test cases hold externalmotivators only when the TMFolder
							// type exists, matching the rules that skipped them.
							if(  bCTCXfile )
							{
									String [] xFileRefs = ent.GetFieldStringValueAsList( TCXFILE );
									for(int j=0; j<xFileRefs.length; j++)
									{
										String newXFileKey = (String)xFileTranslationHash.get(xFileRefs[j]);
										ret = ent.DeleteFieldValue(TCXFILE, xFileRefs[j]);
										if(ret != null && ret.length() != 0)
										{
											session.RevertEntities(copyEntities);
											cleanUpJob();
											try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
											lock.release();
											return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
										}
										ret = ent.AddFieldValue(TCXFILE, newXFileKey);
										if(ret != null && ret.length() != 0)
										{
											session.RevertEntities(copyEntities);
											cleanUpJob();
											try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
											lock.release();
											return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
										}
									}
								}
						}
						// Each entity handle is detached after its edits; the edits remain in the
						// session until commit or revert.
						ent.detach();
						ent = null;
					}
				}
				// The keep-iterations flag still on means createIterations returned a map, so
				// iterationTranslationHash is non-null. Plans, test cases and configured test
				// cases each swap their iteration keys through it.
				if(copyInfo.isKeepIterationRefs())
				{
					for(int i=0; i<copyEntities.Count(); i++)
					{
						CQEntity ent = copyEntities.Item(i);
						String typeName = ent.GetEntityDefName();
						if(typeName.equalsIgnoreCase(TESTPLAN))
						{
							String [] iterationRefs = ent.GetFieldStringValueAsList(TPITERATIONS);
	
							for(int j=0; j<iterationRefs.length; j++)
							{
								String newIterationKey = (String)iterationTranslationHash.get(iterationRefs[j]);
								ret = ent.DeleteFieldValue(TPITERATIONS, iterationRefs[j]);
								if(ret != null && ret.length() != 0)
								{
									session.RevertEntities(copyEntities);
									cleanUpJob();
									try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
									releaseCQEntities(copyEntities);
									lock.release();
									return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
								}
								ret = ent.AddFieldValue(TPITERATIONS, newIterationKey);
								if(ret != null && ret.length() != 0)
								{
									session.RevertEntities(copyEntities);
									cleanUpJob();
									try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
									releaseCQEntities(copyEntities);
									lock.release();
									return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
								}
							}
						}
						else if(typeName.equalsIgnoreCase(TESTCASE))
						{
							String [] iterationRefs = ent.GetFieldStringValueAsList(TCITERATIONS);
	
							for(int j=0; j<iterationRefs.length; j++)
							{
								String newIterationKey = (String)iterationTranslationHash.get(iterationRefs[j]);
								ret = ent.DeleteFieldValue(TCITERATIONS, iterationRefs[j]);
								if(ret != null && ret.length() != 0)
								{
									session.RevertEntities(copyEntities);
									cleanUpJob();
									try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
									releaseCQEntities(copyEntities);
									lock.release();
									return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
								}
								ret = ent.AddFieldValue(TCITERATIONS, newIterationKey);
								if(ret != null && ret.length() != 0)
								{
									session.RevertEntities(copyEntities);
									cleanUpJob();
									try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
									releaseCQEntities(copyEntities);
									lock.release();
									return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
								}
							}
						}
						else if(typeName.equalsIgnoreCase("tmconfiguredtestcase"))
						{
							String [] iterationRefs = ent.GetFieldStringValueAsList(CTCITERATIONS);

							for(int j=0; j<iterationRefs.length; j++)
							{
								String newIterationKey = (String)iterationTranslationHash.get(iterationRefs[j]);
								ret = ent.DeleteFieldValue(CTCITERATIONS, iterationRefs[j]);
								if(ret != null && ret.length() != 0)
								{
									session.RevertEntities(copyEntities);
									cleanUpJob();
									try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
									releaseCQEntities(copyEntities);
									lock.release();
									return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
								}
								ret = ent.AddFieldValue(CTCITERATIONS, newIterationKey);
								if(ret != null && ret.length() != 0)
								{
									session.RevertEntities(copyEntities);
									cleanUpJob();
									try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
									releaseCQEntities(copyEntities);
									lock.release();
									return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  ret, null); 				
								}
							}
						}
						ent.detach();
						ent = null;
					}
				}	
			}
			catch(CQException e)
			{
				try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
				releaseCQEntities(copyEntities);
				lock.release();
				return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  e.getMessage(), null); 		
			}
		}

		/**
		 * validate and commit the records as necessary
		 */
		long iCount = 0;
		try
		{
			iCount = copyEntities.Count();
			// The strings returned by this first validation are not read; blank mandatory fields
			// are found entity by entity below.
			session.ValidateEntities(copyEntities);

			for(long i = 0; i<iCount; i++)
			{
				if(monitor.isCanceled())
				{
					monitor.done();
					session.RevertEntities(copyEntities);
					cleanUpJob();
					try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
					releaseCQEntities(copyEntities);
					lock.release();
					return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, Messages.getString("TreeCopyJob.copy.cancelled"), null);
				}
				
				CQEntity ent = copyEntities.Item(i);
				// Lists every field of this entity that is mandatory and currently empty.
				List invalidFields = getInvalidFields(ent);

				Iterator ii = invalidFields.iterator();
				if(ii.hasNext())
				{
					while(ii.hasNext())
					{
						String sName = (String)ii.next();
						// Values remembered from an earlier dialog or retry creation are applied
						// before any prompt is shown.
						if(m_prefill.containsKey(sName))
						{
							ent.SetFieldValue(sName, (String)m_prefill.get(sName));
						}
					}
					/** 
					 * we may have gotten a set a fields back from the doCReate that had new required fields originally
					 * which wouldnt fail validation, these may still need to be set to new values if blank, so requery and
					 * set those again if necessary.
					 */
					invalidFields = getInvalidFields(ent, invalidFields);
					if(invalidFields.size() > 0)
					{
						// The dialog needs an artifact and action, so the record is fetched by
						// type and id and its current action is used. Commit is off while the
						// dialog runs and is turned back on afterwards.
						ArtifactType arType = providerLocation.getArtifactType(ent.GetEntityDefName());
						CQArtifact art = (CQArtifact)CQBridge.getArtifact(arType, ent.GetFieldStringValue("id"));
						CQAction action = RecordHelper.getAction(art, ent.GetActionName());
						action.setCommit(false);
						HashMap reqData = getRequiredFieldData(action, invalidFields);
						action.setCommit(true);
						// A cancelled dialog gives no values; the loop's cancel check then reverts the copy.
						if(reqData.isEmpty())
							monitor.setCanceled(true);
						m_prefill.putAll(reqData);	
						// Decrementing i re-examines the same entity after the dialog has
						// collected values. The loop repeats until no required fields are blank,
						// or until the user cancels, in which case the copy is reverted.
						i--;
					}
				}
			}
			// This second validation is authoritative: the first non-empty message reverts
			// everything and is formatted into the status.
			String [] retValStrings = session.ValidateEntities(copyEntities);
			
			for(int i = 0; i<retValStrings.length; i++)
			{
				if(retValStrings[i].length() != 0)
				{
					session.RevertEntities(copyEntities);
					try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
					releaseCQEntities(copyEntities);
					lock.release();
					return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  
							          Message.fmt(Messages.getString("TreeCopyJob.validation.error"), retValStrings[i]), null); 		
				}
			}

			// Commit results are checked the same way; any non-empty string reverts and ends the
			// job.
			String [] retComStrings = session.CommitEntities(copyEntities);
			for(int i = 0; i<retComStrings.length; i++)
			{
				if(retComStrings[i].length() != 0)
				{
					session.RevertEntities(copyEntities);
					try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
					releaseCQEntities(copyEntities);
					lock.release();
					return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR, 
									  Message.fmt(Messages.getString("TreeCopyJob.validation.error"), retComStrings[i]), null);
				}
			}
			if(monitor.isCanceled())
			{
				monitor.done();
				session.RevertEntities(copyEntities);
				cleanUpJob();
				try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
				releaseCQEntities(copyEntities);
				lock.release();
				return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, Messages.getString("TreeCopyJob.copy.cancelled"), null);
			}
		}
		catch(CQException e)
		{
			try
			{
				session.RevertEntities(copyEntities);
			}
			catch(CQException e2)
			{
			}
			try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e2){}
			releaseCQEntities(copyEntities);
			lock.release();
			return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  e.getMessage(), null); 
		}
		
		// The lock is freed before record creation is disabled; if disabling fails, the entities
		// are released and a failure status is returned even though the commit went through.
		lock.release();
		try{CQBridge.DisableRecordCreation(providerLocation, "TestPlanEditing");}catch(CQBridgeException e){
			releaseCQEntities(copyEntities);
			return new Status(IStatus.CANCEL, pluginID, IStatus.ERROR,  e.getMessage(), null); 		
		}
		monitor.worked(1);
		monitor.subTask(Messages.getString("TreeCopyJob.committing.the.copied.records"));
		// The destination panel is refreshed on the UI thread: the target plan when there is one,
		// otherwise the target project.
		final CQProject fpAr = pAr; 
		final TestPlan	fpTp = pTp;
		Display.getDefault().syncExec(new Runnable(){
			public void run()
			{
				if(fpTp != null)
				{
					panelContainer.refresh(fpTp.getArtifact());
				}
				else if(fpAr != null)
				{
					Artifact	ar = fpAr.getArtifact();
					panelContainer.refresh(ar);
				}
			}
		});
		releaseCQEntities(copyEntities);
		lock.release();
		
		return Status.OK_STATUS;
	}
	
	/**
	 * Keeps only the names in invalidFields that the entity marks as required (LB_MANDATORY) and
	 * whose current string value is empty. The result is a new list, so the caller's list is never
	 * changed, and an empty input gives an empty result.
	 */
	private List getInvalidFields(CQEntity ent, List invalidFields) throws CQException
	{
		ArrayList fields = new ArrayList();
		Iterator ii = invalidFields.iterator();
		while(ii.hasNext())
		{
			String sField = (String)ii.next();
			// A field counts only when it is both mandatory and empty; a mandatory field with a
			// value, or an optional blank one, is left out.
			if(ent.GetFieldRequiredness(sField) == Constants.LB_MANDATORY && ent.GetFieldStringValue(sField).length() == 0)
			{
				fields.add(sField);
			}
		}
		return fields;
	}
	/**
	 * Checks every field of the entity by passing all its field names to the filtering overload.
	 */
	private List getInvalidFields(CQEntity ent) throws CQException
	{
		ArrayList list = new ArrayList((Collection<? extends String>) Arrays.asList(ent.GetFieldNames()));
		return getInvalidFields(ent, list);
	}
	
	/**
	 * Clears the source artifact and copy options; every caller returns right after, so nothing in
	 * run reads them again.
	 */
	private void cleanUpJob()
	{
		artifact = null;
		copyInfo = null;
	}
	
	/**
	 * Shows an action dialog for the record and returns field name to entered value for each field
	 * in invalidFields. It returns an empty map for null arguments or when the user cancels, and
	 * run treats that empty map as a cancel.
	 */
	private HashMap getRequiredFieldData(CQAction action, List invalidFields) throws CQException
	{
		HashMap fieldValues = new HashMap();
		if(invalidFields == null || action == null)
		{
			return fieldValues;
		}
		// A one-element array lets the UI-thread Runnable report the cancel back to this thread.
		final boolean [] bCanceled = new boolean[1];

		IWorkbench workbench = PlatformUI.getWorkbench();
		Display display = workbench.getDisplay();
		display.syncExec(new Runnable(){
			public void run(){
				try
				{		
					boolean bGood=false;
					// The dialog reopens until the artifact validates or the user cancels. A
					// return code of Window.CANCEL counts as cancel.
					while(!bGood)
					{
						// The dialog is reopened after each failed validation; on each pass the
						// message box shows the artifact's validate text.
						DetailDialog diag = DialogManager.openDialog(new ActionDetailDialog( WorkbenchUtils.getDefaultShell(), 
																						 action.getArtifact(), 
																						 null, 
																						 action.getActionWidget())
						{
							// Edits are applied with the current widget's action and a fresh empty
							// parameter list, and provider errors are fired as output events
							// instead of being thrown.
							protected void performEdit()
							{
								try
								{
									if(detailForm == null)
									{
										return;
									}
									detailForm.edit(currentActionWidget.getAction(), DctproviderFactory.eINSTANCE.createCQParameterList());
								}
								catch(ProviderException ex)
								{
									ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0,ex);
								}
							}
						});
				
						diag.open();
						
						DialogManager.runEventLoop(WorkbenchUtils.getDefaultShell());

						// The return code is read after the event loop, so a Cancel ends the loop
						// even when validation still reports errors.
						final String sTemp = ((CQArtifact)action.getArtifact()).validate();
						bCanceled[0] = (diag.getReturnCode() == Window.CANCEL);
						if(sTemp.length() > 0 && !bCanceled[0])
						{
							IWorkbench workbench = PlatformUI.getWorkbench();
							Display display = null;
							display = workbench.getDisplay();
							
							display.syncExec(new Runnable(){
								public void run(){
									MessageBox   box = new MessageBox(ServicesPlugin.getShell(), SWT.OK);
									box.setMessage(sTemp);
									box.open();				
								  }
							});
						}
						else
						{
							bGood = true;
						}						
					}
				}
				catch( Exception e )
				{
					e.getLocalizedMessage();
				}
			}
		});
		if(bCanceled[0]) return fieldValues;
		
		// Each value comes from the action's updated parameters, so a field the user left
		// untouched maps to whatever that map holds for it, possibly null.
		for(int i=0; i<invalidFields.size(); i++)
		{
			String sName = (String)invalidFields.get(i);
			String sActionVal = (String)action.getUpdatedParms().get(sName);
			fieldValues.put(sName, sActionVal);
		}
		return fieldValues;
	}
	
	/**
	 * 
	 * @param ruleList
	 * @param subrule
	 * @param numLevels
	 * @return constructs a test plan rule to correspond to maxTpLevel levels
	 */
	private List addRules(List ruleList, String subrule, int numLevels)
	{
		// Adds one rule per level, each with one more childplans segment: numLevels 3 and subrule
		// history gives tmtestplan.history, tmtestplan.childplans.history and
		// tmtestplan.childplans.childplans.history. A count of zero or less adds nothing and
		// returns the list unchanged.
		for(int i=0; i<numLevels; i++)
		{
			String	rule = "tmtestplan.";
			for(int j=0; j<i; j++)
			{
				rule = rule + TPCHILDPLANS+".";
			}
			rule = rule+subrule;
			ruleList.add(rule);
		}
		return ruleList;
	}
	
	/**
	 * 
	 * @param monitor
	 * @param pl
	 * @param fLocsToCopy
	 * @param existingFLocs
	 * @param newARName
	 * @return
	 * @throws CQServiceException
	 * creates filelocations into the destination tree that exist in the original tree if they do not already exist
	 * rename them if they do and arent equivalent, otherwise map them
	 */
	private HashMap createFileLocations(IProgressMonitor monitor, ProviderLocation pl, 
										FileLocationManager fLocsToCopy, FileLocationManager existingFLocs, 
										String newARName)
										throws CQServiceException
	{
		// Returns an empty map when there are no locations, and null on cancel or when file
		// locations may not be created. In that case a Yes in the dialog clears the copy-file-refs
		// flag so run continues without file references.
		FileLocation [] fLocs 		= fLocsToCopy.getFileLocations();
		HashMap			fLocHash 	= new HashMap();

		if(fLocs.length > 0)
		{
			if(!CQBridge.getCanCreateArtifact("tmfileLocation", pl))
			{
				IWorkbench workbench = PlatformUI.getWorkbench();
				Display display = null;
				display = workbench.getDisplay();
				display.syncExec(new Runnable(){
					public void run(){
						MessageBox   box = new MessageBox(ServicesPlugin.getShell(), SWT.YES | SWT.NO);
						box.setMessage(Messages.getString("TreeCopyJob.Could.not.create.filelocation"));
						int iReturn = box.open();
						if(iReturn == SWT.YES)
						{
							copyInfo.setCopyFileRefs(false);
						}
					}
				});
				return null;
			}
			for(int i=0; i<fLocs.length; i++)
			{
				/**
				 * respond to the cancel
				 */
				if(monitor.isCanceled())
				{
					return null;
				}
				String name = fLocs[i].getName();
				// The same map is passed on and returned, so all entries accumulate in one map.
				fLocHash = createFileLocation(pl, existingFLocs, newARName, fLocHash, fLocs[i], name);
			}
		}
		return fLocHash;
	}
	/**
	 * 
	 * @param pl
	 * @param existingFLocs
	 * @param newARName
	 * @param fLocHash
	 * @param fLoc
	 * @param name
	 * @return
	 * @throws CQServiceException
	 * @throws NullArtifactException
	 * @throws CQBridgeException
	 * handler for createing individual filelocations
	 */
	private HashMap createFileLocation(ProviderLocation pl, FileLocationManager existingFLocs, String newARName, HashMap fLocHash,
									   FileLocation fLoc, String name) 
									   throws CQServiceException, NullArtifactException, CQBridgeException
	{
		// A destination location with the same name is reused only if both paths match ignoring
		// case and both CM flags are equal; otherwise the name gets a trailing star and the check
		// repeats. For example, Loc becomes Loc* and then Loc**, until an equal or unused name is
		// found.
		String path = fLoc.getScriptField();
		String logPath = fLoc.getLogField();
		boolean isScriptCM = fLoc.isUnderCM(IConsoleAdapter.FILE_TYPE_SCRIPT);
		boolean isLogCM = fLoc.isUnderCM(IConsoleAdapter.FILE_TYPE_LOG);
		FileLocation f = existingFLocs.getFileLocation(name, FileLocationManager.IDTYPE_NAME);
		
		if(f != null)
		{
			if(path.equalsIgnoreCase(f.getScriptField()) && 
			   logPath.equalsIgnoreCase(f.getLogField()) &&
			   isScriptCM == f.isUnderCM(IConsoleAdapter.FILE_TYPE_SCRIPT) &&
			   isLogCM == f.isUnderCM(IConsoleAdapter.FILE_TYPE_LOG))
			{
				// Two kinds of entries share this map: old key to new key for record references,
				// and old name to final name for convertURIString.
				fLocHash.put(fLoc.getKey(), f.getKey());
				fLocHash.put(fLoc.getName(), name);
			}
			else
			{
				/**
				 * try to get another name for the thing and hope for the best
				 */
				createFileLocation(pl, existingFLocs, newARName, fLocHash, fLoc, name+"*");
			}
		}
		else
		{
			HashMap attributes = new HashMap();
			attributes.put(TPAR, newARName);
			attributes.put("logfileslocation", logPath);
			String isCM = isLogCM ? "1" : "0";
			attributes.put("logscmmanaged", isCM);
			attributes.put("name", name);
			isCM = isScriptCM ? "1" : "0";
			attributes.put("assetregistrycmmanaged", isCM);
			attributes.put("scriptfileslocation", path);
			
			// When the first create fails, handleError retries once with remembered or prompted
			// values; anything other than exactly one created record throws, and the new primary
			// key is recorded.
			ActionResult result = RecordCreator.doCreate(pl, "tmfileLocation", attributes, null, null,false, false);
			if(result != null && result.isError())
			{
				result = handleError((CQAction)result.getAssocAction(), "tmfileLocation", attributes);
			}
			List resultList = result.getReturnValueList();
			if(resultList.size() != 1)
			{
				throw new CQBridgeException(Message.fmt(Messages.getString("TreeCopyJob.creation.of.filelocation.record.failed"), name));
			}
			Artifact artifact = (Artifact)resultList.get(0);
			String key = artifact.getPrimaryKeyAttribute().getValue().toString();
			fLocHash.put(fLoc.getKey(), key);
			fLocHash.put(fLoc.getName(), name);
		}
		return fLocHash;
	}
	
	/**
	 * Retries a failed creation. It first fills fields the failed action reports invalid from
	 * m_prefill, then re-reads the invalid list. If fields are still invalid, it recreates on the
	 * UI thread with the sixth doCreate argument true and stores the new values in m_prefill on
	 * success. If none are left invalid, it repeats the plain create with the merged attributes.
	 */
	private ActionResult handleError(CQAction action, String sType, HashMap attributes)
	{
		// The default result has ActionResult.ERROR, and it is returned unchanged when there is no
		// action to retry.
		final ActionResult [] result = {CoreFactory.eINSTANCE.createActionResult()};
		result[0].setReasonCode(ActionResult.ERROR);
		final String in_sType = sType;
		
		if(action == null)
		{
			return result[0];
		}
		final ProviderLocation prov = action.getProviderLocation();
		Iterator ii = action.getInvalidFieldNames().iterator();
		
		final HashMap mergedMap = new HashMap();
		// The merged map starts from the caller's attributes, and prefilled values override them
		// by field name.
		mergedMap.putAll(attributes);
		
		while(ii.hasNext())
		{
			String sName = (String)ii.next();
			if(m_prefill.containsKey(sName))
			{
				action.setEntityField(sName, (String)m_prefill.get(sName));
				mergedMap.put(sName, m_prefill.get(sName));
			}
		}
		
		/** 
		 * we may have gotten a set a fields back from the first doCReate that had new required fields originally
		 * which wouldnt fail validation, these may still need to be set to new values if blank, so requery and
		 * set those again if necessary.
		 */
		List invalidFields = action.getInvalidFieldNames();
		
		if(invalidFields.size() > 0)
		{
			IWorkbench workbench = PlatformUI.getWorkbench();
			Display display = null;
			display = workbench.getDisplay();
			
			display.syncExec(new Runnable(){
				public void run(){
					result[0] = RecordCreator.doCreate(prov, in_sType, mergedMap, null, null, true, false);
				}
			});
			
			if(result[0].isSuccess() && m_prefill != null)
			{
				HashMap updated = ((CQAction)result[0].getAssocAction()).getUpdatedParms();
				ii = invalidFields.iterator(); 

				while(ii.hasNext())
				{
					String sTemp = (String)ii.next();
					if(updated.get(sTemp) != null)
					{
						m_prefill.put(sTemp, updated.get(sTemp));
					}
				}
			}
		}
		else
		{
			result[0] = RecordCreator.doCreate(prov, in_sType, mergedMap, null, null, false, false);
		}
		return result[0];
	}
	
	/**
	 * 
	 * @param monitor
	 * @param pl
	 * @param externalFileHash
	 * @param fLocHash
	 * @return
	 * @throws ProviderException
	 * @throws CQServiceException
	 * translates external file record fo external file location if it has been translated, otherwise, it uses the original location
	 */
	private HashMap createExternalFiles(IProgressMonitor monitor, ProviderLocation pl, HashMap externalFileHash, HashMap fLocHash)
										throws ProviderException, CQServiceException
	{
		// Builds a new ExternalFile at the destination for each source file. It keeps the ccOid,
		// takes the file location key from the translation map and rewrites the path, then maps
		// the old file key to the new one. On cancel it clears the job state and returns null.
		HashMap xFileTranslationHash = new HashMap();
		Collection	externalFiles = externalFileHash.values();
		
		Iterator itr = externalFiles.iterator();
		
		while(itr.hasNext())
		{
			if(monitor.isCanceled())
			{
				monitor.done();
				cleanUpJob();
				return null;
			}
			
			ExternalFile xFile 	= (ExternalFile)itr.next();
			String fLocKey 		= xFile.getFileLocation();
			String ccOid		= xFile.getCCOid();
			String path			= convertURIString(xFile.getFilePath(), fLocHash);
			String newFLocKey	= (String)fLocHash.get(fLocKey);	
			ExternalFile newXFile	= new ExternalFile(pl, newFLocKey, path, ccOid);
			xFileTranslationHash.put(xFile.getKey(), newXFile.getKey());
		}
		return xFileTranslationHash;	
	}
	
	/**
	 * 
	 * @param uriString
	 * @param fLocTranslationHash
	 * @return
	 * uses translated filelocation if that exists, otherwise uses original filelocation in 
	 * the uri string
	 */
	private String convertURIString(String uriString, HashMap fLocTranslationHash)
	{
		// An unparsable string is returned unchanged. For a scheme-0 URI, the file location name
		// is looked up in the name entries of the translation map; for example, Loc renamed to
		// Loc* rewrites the URI to Loc*, and a missing or empty mapping leaves the string as
		// given.
		String newUri = uriString;
		URI uri = null;
		try
		{
			uri = new URI(uriString, null, true);
		}catch(CQServiceException e)
		{
			return uriString;
		}
		// scheme id 0: path relative to a file location
		if((uri.getSchemeId() == 0))
		{
			String fLocName = uri.getFileLocationName();
			String newFLocName = (String)fLocTranslationHash.get(fLocName);
			if(newFLocName != null && newFLocName.length() != 0)
			{
				uri.setFileLocationName(newFLocName);
				newUri = uri.toString(); 
			}
		}
		return newUri;
	}
	
	
	/**
	 * 
	 * @param monitor
	 * @param pl
	 * @param iterationsToCopy
	 * @param existingIterations
	 * @param newARName
	 * @return
	 * @throws CQServiceException
	 * looks to see if iterations in the original tree exist in the destination tree, if they do, 
	 * map them in, otherwise create them
	 */
	private HashMap createIterations(IProgressMonitor monitor, ProviderLocation pl, IterationManager iterationsToCopy, IterationManager existingIterations, 
									 String newARName)
									 throws CQServiceException
	{
		// The permission check uses the source artifact's provider location. Null is returned both
		// on a denied create, after asking whether to continue without iterations, and on cancel,
		// and run tells these apart by the keep-iterations flag.
		if(!CQBridge.getCanCreateArtifact("tmiteration", artifact.getProviderLocation()))
		{
			IWorkbench workbench = PlatformUI.getWorkbench();
			Display display = null;
			display = workbench.getDisplay();
			
			display.syncExec(new Runnable(){
				public void run(){
					MessageBox   box = new MessageBox(ServicesPlugin.getShell(), SWT.YES | SWT.NO);
					box.setMessage(Messages.getString("TreeCopyJob.could.not.create.iteration"));
					int iReturn = box.open();
					if(iReturn == SWT.YES)
					{
						copyInfo.setKeepIterationRefs(false);
					}
				  }
			});
			return null;
		}
		
		HashMap iterHash = new HashMap();
		Iteration [] iterations = iterationsToCopy.getIterations();
		for(int i=0; i<iterations.length; i++)
		{
			/**
			 * respond to cancel
			 */
			if(monitor.isCanceled())
			{
				return null;
			}
			iterHash = createIteration(pl, existingIterations, newARName, iterHash, iterations[i]);
		}
		return iterHash;
	}
	/**
	 * 
	 * @param pl
	 * @param existingIterations
	 * @param newARName
	 * @param iterationHash
	 * @param iteration
	 * @return
	 * @throws CQServiceException
	 * @throws NullArtifactException
	 * @throws CQBridgeException
	 * handler for creating iterations and their uids
	 */
	private HashMap createIteration(ProviderLocation pl, IterationManager existingIterations, String newARName, HashMap iterationHash,
								    Iteration iteration) 
								    throws CQServiceException, NullArtifactException, CQBridgeException
	{
		iteration.getAssetRegistry();
		String 		name 		= iteration.getName();
		// Iterations are matched by name only: an existing one with that name is reused whatever
		// its dates, and otherwise a new one is created with the source's dates, SCM data and
		// legacy fields.
		Iteration	iter = existingIterations.findByName(name);

		if(iter != null)
		{
			iterationHash.put(iteration.getKey(), iter.getKey());
		}
		else
		{
			HashMap attributes = new HashMap();
			attributes.put(TPAR, newARName);
			attributes.put("startdate", iteration.getStartDate());
			attributes.put("enddate", iteration.getEndDate());
			attributes.put("scmdata", iteration.getSCMData());
			attributes.put("name", name);
			attributes.put("legacyuid", iteration.getLegacyUID());
			attributes.put("legacydocuments", iteration.getLegacyDocuments());
			attributes.put("legacycustom1", iteration.getLegacyCustom1());
			attributes.put("legacycustom2", iteration.getLegacyCustom2());
			attributes.put("legacycustom3", iteration.getLegacyCustom3());
			
			
			// As for file locations, a failed create goes through handleError once, and the key of
			// the single created record is mapped from the old iteration key.
			ActionResult result = RecordCreator.doCreate(pl, "tmiteration", attributes, null, null,false, false);
			CQAction action = (CQAction)result.getAssocAction();
			
			if(result != null && result.isError())
			{
				result = handleError(action, "tmiteration", attributes);
			}
			
			List resultList = result.getReturnValueList();
			if(resultList.size() != 1)
			{
				throw new CQBridgeException(Message.fmt(Messages.getString("TreeCopyJob.creation.of.filelocation.record.failed"), name));
			}
			Artifact artifact = (Artifact)resultList.get(0);
			String key = artifact.getPrimaryKeyAttribute().getValue().toString();
			iterationHash.put(iteration.getKey(), key);
		}
		return iterationHash;
	}
	
	/**
	 * Runs finalization and garbage collection four times, yielding between rounds, after entity
	 * handles have been detached.
	 */
	private void _GBCollect() 
	{
		for (int i=0;i<4;i++ ) 
		{
			Runtime.getRuntime().runFinalization();
			Runtime.getRuntime().gc();
			Thread.currentThread().yield();
		}
	}

	/**
	 * Detaches each item handle and then the collection itself, and tolerates a null collection. A
	 * session error while walking the items is printed, and the collection is still detached
	 * before the forced collection.
	 */
	private  void releaseCQEntities(CQEntities copyEntities) 
	{		
		if(copyEntities == null)
		{
			return;
		}
		try
		{
			for(int i=0; i<copyEntities.Count(); i++)
				{
					CQEntity ent = copyEntities.Item(i);
					ent.detach();
					ent = null;		
				}
		}catch(CQException e){e.printStackTrace();}
		copyEntities.detach();
		copyEntities = null;
		_GBCollect();
	}
}
