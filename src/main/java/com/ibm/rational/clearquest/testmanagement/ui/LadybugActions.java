/*
 * Builds the context-menu actions for a selection of test-management records. getActions walks the
 * selected artifacts and branches on each record's type name. It creates each action at most once
 * and disables it when the selection size, the field values, local mastering or the user's modify
 * rights rule it out. Before a type's fields are read, fillFieldUsingQuery fetches them for every
 * selected record with one ClearQuest query keyed by dbid and stores them on the artifacts. After
 * the loop an action is returned only if it was created and its show flag is still set;
 * canOpenScript, canOpenLog and canExecute decide by test type, asking the registered adapter for
 * anything other than ExternalFile.
 */
package com.ibm.rational.clearquest.testmanagement.ui;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.IExecutionAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLogAdapter;
import com.ibm.rational.clearquest.testmanagement.services.common.EclipseTestType;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.ui.actions.ExecuteAction;
import com.ibm.rational.clearquest.testmanagement.ui.actions.FileBrowseAction;
import com.ibm.rational.clearquest.testmanagement.ui.actions.FileOpenAction;
import com.ibm.rational.clearquest.testmanagement.ui.actions.LogOpenAction;
import com.ibm.rational.clearquest.testmanagement.ui.actions.ScriptBrowseAction;
import com.ibm.rational.clearquest.testmanagement.ui.actions.ScriptOpenAction;
import com.ibm.rational.clearquest.testmanagement.ui.actions.SuiteConfigureAction;
import com.ibm.rational.clearquest.testmanagement.ui.actions.TestLogImportAction;
import com.ibm.rational.clearquest.testmanagement.ui.actions.TreeCopyAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.TestRecordCreateAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserConstants;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.ActionExtensionProvider;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFilterNode;
import com.rational.clearquest.cqjni.CQResultSet;
import com.rational.clearquest.cqjni.CQSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

/**
 * Supplies actions through ActionExtensionProvider and keeps no state between calls, so every
 * getActions call builds its actions afresh.
 */
public class LadybugActions implements ActionExtensionProvider {

	private static final int LB_COPY_RECORD = 10; 


	/**
	 * Returns a Vector of actions for the selection, empty when no branch yields one. Each action
	 * is built from the first artifact of a type that needs it, and later artifacts of that type
	 * can only disable it. Most actions are disabled when more than one record is selected, so the
	 * artifact they hold is the one shown.
	 */
	public List getActions(IPanelContainer panelContainer, List artifacts) {
		Artifact artifact = null;
		Vector actionList = new Vector();
		ExecuteAction executeAction = null;
		TestRecordCreateAction newTestLogAction = null;
		LogOpenAction logOpenAction = null;
		FileBrowseAction fileBrowseAction = null;
		ScriptOpenAction scriptOpenAction = null;
		FileOpenAction fileOpenAction = null;
		SuiteConfigureAction suiteConfigureAction = null;
		TestLogImportAction testLogImportAction = null;
		ScriptBrowseAction scriptBrowseAction = null;
		TreeCopyAction treeCopyAction = null;
		// Shared by every fetch below and only ever appended to, so with a mixed selection a later
		// type's query also asks for the earlier type's fields; names the queried type does not
		// offer are dropped inside fillFieldUsingQuery.
		List fetchFields = new ArrayList();
				
		// Each flag makes its type's fetch run once, on the first artifact of that type, because
		// the query already covers the whole list.
		boolean bQueriedTC = false;
		boolean bQueriedCTC = false;
		boolean bQueriedTP = false;
		boolean bQueriedLog = false;
		
		// Show flags: a selected type that does not support an action clears its flag and nothing
		// sets it back. The exception is canTreeCopy, which the test plan and test case branches
		// set to true again, so its final value depends on the order of types in the selection.
		boolean executable = true; // enable the execute?
		boolean hasLogOpen = true; // enable log open?
		boolean hasFileOpen = true; 
		boolean hasScriptOpen = true;
		boolean hasFileBrowse = true;
		boolean hasScriptBrowse = true;
		boolean configurable = true; // enabled the configure action
		boolean importAllowed = true;
		boolean canTreeCopy = true;
		
		
		/* The modify permission check runs only once per record type */
		boolean bTPmodifyCheck = true;
		boolean bTCmodifyCheck = true;
		boolean bCTCmodifyCheck = true;
		boolean bSuitemodifyCheck = true;
		
		Iterator i = artifacts.iterator();
		while(i.hasNext()) {
			artifact = (Artifact) i.next();
			ArtifactType at = artifact.getArtifactType();
			String artifactName = at.getTypeName();
			
			// Records that are not CQArtifacts count as local; if the mastering check throws, the
			// record is treated as mastered elsewhere, which disables the browse and configure
			// actions below.
			boolean isMasteredLocally = true;
			if (artifact instanceof CQArtifact) {
				try {
					isMasteredLocally = ((CQArtifact)artifact).isMasteredLocally();
				} catch (ProviderException e) {
					isMasteredLocally = false;
				}
			}
			
			// Type names are compared ignoring case; any unmatched name falls to the last branch,
			// which clears every show flag except canTreeCopy.
			if(artifactName.equalsIgnoreCase("tmtestlog")) {
				// Disable the actions that don't apply
				executable = false;
				configurable = false;
				importAllowed = false;
				hasFileOpen = false;
				hasFileBrowse = false;
				hasScriptBrowse = false;
				canTreeCopy = false;
					
				// fill test log field using query
				if (!bQueriedLog) {
					fetchFields.add("tracefiles");
					fetchFields.add("script");
					fetchFields.add("testtype");
					
					// Called with the whole selection, so the dbid filter includes records of
					// other types too, while the query itself is built on the first artifact's
					// type.
					fillFieldUsingQuery(artifacts, fetchFields);
				
					bQueriedLog = true;
				} // fill field using query
				
				// Built from the first test log only; when more than one record is selected it is
				// disabled just below.
				if (logOpenAction == null) {
					logOpenAction = getLogOpenAction(panelContainer, artifact, "tracefiles");
				}
				if(artifacts.size() != 1){
                    logOpenAction.setEnabled(false);
                }
				
				if (scriptOpenAction == null) {
					scriptOpenAction = getScriptOpenAction(panelContainer, artifact, "script");
				}
				if(artifacts.size() != 1){
                    scriptOpenAction.setEnabled(false);
                }
				
				// These reads follow the fetch, which stored the requested values on the selected
				// artifacts.
				String testTypeValue = CQBridge.getFieldValue(artifact, "testtype");
				String scriptFieldValue = CQBridge.getFieldValue(artifact,"script");
				String logFieldValue = CQBridge.getFieldValue(artifact, "tracefiles");
				
				// A blank test type, a blank trace file or an ExternalFile type means no openable
				// log; other types ask the log adapter.
				if (!canOpenLog(testTypeValue,logFieldValue) && logOpenAction != null){
					logOpenAction.setEnabled(false);
				}
				
				if(!canOpenScript(testTypeValue,scriptFieldValue) && scriptOpenAction != null){
					scriptOpenAction.setEnabled(false);
				}
			} else if (artifactName.equalsIgnoreCase("tmtestplan")) {
				// Disable the actions that don't apply
				executable = false;
				configurable = false;
				importAllowed = false;
				hasLogOpen = false;
				hasScriptOpen = false;
				hasScriptBrowse = false;
				canTreeCopy = true;
				
				// fill test plan field using query
				if (!bQueriedTP) {
					fetchFields.add("planfile");
									
					fillFieldUsingQuery(artifacts, fetchFields);
					
					bQueriedTP = true;
				} // fill field using query
				
				String fileFieldValue = CQBridge.getFieldValue(artifact, "planfile");
				
				if (fileBrowseAction == null) {
					fileBrowseAction = getFileBrowseAction(panelContainer, artifact, "planfile");
				}
				if(artifacts.size() != 1){
                    fileBrowseAction.setEnabled(false);
                }
				
                // Records mastered at another site can't have their plan file changed from here.
                if (!isMasteredLocally){
                    fileBrowseAction.setEnabled(false);
                }
                
                try{
					// Only the first test plan is checked, because the flag is cleared before the
					// call; a failed lookup is not retried. A null modify action means the user
					// can't modify the record, so file association is disabled; a CQException
					// leaves the action as it was.
					if(bTPmodifyCheck){
						bTPmodifyCheck = false;
						if((RecordHelper.getAction(artifact, Constants.LB_MODIFY)) == null){
							fileBrowseAction.setEnabled(false);
						}
					}
				}catch(CQException e){}
                
				if (fileOpenAction == null) {
					fileOpenAction = getFileOpenAction(panelContainer, artifact, "planfile");
				}
				// Open needs exactly one record with a non-empty plan file path.
				if(artifacts.size() != 1 || fileFieldValue == null || fileFieldValue.length() == 0){
                    fileOpenAction.setEnabled(false);
                }
				
				// Tree copy is offered only when the bridge supports it, and stays enabled only
				// for a single record whose type the user may create.
				if (CQBridge.isCopyTreeSupported()) {
					if (treeCopyAction == null) { 
						treeCopyAction = getTreeCopyAction(panelContainer, artifact); 
					}
					
					// True when the user may not create this record type, which tree copy requires.
					boolean bCannotCreate = !CQBridge.getCanCreateArtifact(artifactName, artifact.getProviderLocation());
					if((artifacts.size() != 1) || bCannotCreate) { 
						treeCopyAction.setEnabled(false);
					}
				} // tree copy
				
			} else if (artifactName.equalsIgnoreCase("tmtestcase")) {
				// Disable the actions that don't apply
				executable = false;
				configurable = false;
				importAllowed = false;
				hasLogOpen = false;
				canTreeCopy = true;
				
				// fill test case field using query
				if (!bQueriedTC) {
					fetchFields.add("externalmotivators");
					fetchFields.add("defaultscript");
					fetchFields.add("defaultscripttype");
									
					fillFieldUsingQuery(artifacts, fetchFields);
					
					bQueriedTC = true;
				} // fill field using query
				
				String fileFieldValue = CQBridge.getFieldValue(artifact, "externalmotivators");
				
				if (fileBrowseAction == null) {
					fileBrowseAction = getFileBrowseAction(panelContainer, artifact, "externalmotivators");
				}
				if(artifacts.size() != 1){
                    fileBrowseAction.setEnabled(false);
                }
				
                if (!isMasteredLocally){
                    fileBrowseAction.setEnabled(false);
                }
                
				if (fileOpenAction == null) {
					fileOpenAction = getFileOpenAction(panelContainer, artifact, "externalmotivators");
				}
				if(artifacts.size() != 1 || fileFieldValue == null || fileFieldValue.equalsIgnoreCase("")){
                    fileOpenAction.setEnabled(false);
                }
				
				// Unlike file browse, script browse gathers every selected test case through
				// addItem, so one association can cover the whole selection.
				if (scriptBrowseAction == null) {
					scriptBrowseAction = getScriptBrowseAction(panelContainer, artifact, "defaultscript");
				} else {
					scriptBrowseAction.addItem(artifact, "defaultscript");
				}
				
				// The action is shared, so a single record mastered elsewhere disables script
				// browse for the whole selection.
				if (!isMasteredLocally){
                    scriptBrowseAction.setEnabled(false);
                }
                
                try{
					if(bTCmodifyCheck){
						bTCmodifyCheck = false;
						if((RecordHelper.getAction(artifact, Constants.LB_MODIFY)) == null){
							fileBrowseAction.setEnabled(false);
							scriptBrowseAction.setEnabled(false);
						}
					}
				}catch(CQException e){}
                
				if (scriptOpenAction == null) {
					scriptOpenAction = getScriptOpenAction(panelContainer, artifact, "defaultscript");
				}
				if(artifacts.size() != 1){
                    scriptOpenAction.setEnabled(false);
                }
				
				String testTypeValue = CQBridge.getFieldValue(artifact, "defaultscripttype");
				String scriptFieldValue = CQBridge.getFieldValue(artifact,"defaultscript");
				
				// The fields are blank here. Fetch them from the referenced test case
				if (testTypeValue == null || testTypeValue.length() == 0) {
					try {
						CQArtifact parent = (CQArtifact)CQBridge.getReferencedArtifact(artifact, "testcase");
						if (parent != null) {
							testTypeValue = CQBridge.getFieldValue(parent, "defaultscripttype");
						}
					} catch (CQBridgeException e) {
						e.printStackTrace();
					}
				}
				if (scriptFieldValue == null || scriptFieldValue.length() == 0) {
					try {
						CQArtifact parent = (CQArtifact)CQBridge.getReferencedArtifact(artifact, "testcase");
						if (parent != null) {
							scriptFieldValue = CQBridge.getFieldValue(parent, "defaultscript");
						}
					} catch (CQBridgeException e) {
						e.printStackTrace();
					}
				}
				// Example: type ExternalFile with script a.txt keeps open enabled; a blank type
				// disables it even when the script is set.
				if(!canOpenScript(testTypeValue,scriptFieldValue) && scriptOpenAction != null){
					scriptOpenAction.setEnabled(false);
				}
				
				if (CQBridge.isCopyTreeSupported()) {
					if (treeCopyAction == null) { 
						treeCopyAction = getTreeCopyAction(panelContainer, artifact); 
					}
					
					boolean bCannotCreate = !CQBridge.getCanCreateArtifact(artifactName, artifact.getProviderLocation());
					if((artifacts.size() != 1) || bCannotCreate) { 
						treeCopyAction.setEnabled(false);
					}
				} // tree copy
				
			} else if (artifactName.equalsIgnoreCase("tmconfiguredtestcase")) {
				// Disable the actions that don't apply
				configurable = false;
				hasLogOpen = false;
				hasFileOpen = false;
				hasFileBrowse = false;
				canTreeCopy = false;
				
				
				// fill configured test case field using query
				if (!bQueriedCTC) {
					fetchFields.add("script");
					fetchFields.add("testtype");
														
					fillFieldUsingQuery(artifacts, fetchFields);
					
					bQueriedCTC = true;
				}
				
				// Built from the first configured test case; after the loop it receives the whole
				// selection as its artifact list.
				if (newTestLogAction == null) {
					newTestLogAction = getNewTestLogAction(panelContainer, artifact);
				}
				
				if (scriptBrowseAction == null) {
					scriptBrowseAction = getScriptBrowseAction(panelContainer, artifact, "script");
				} else {
					scriptBrowseAction.addItem(artifact, "script");
				}
				
				if (!isMasteredLocally){
                    scriptBrowseAction.setEnabled(false);
                }
               				
				// Set the actions for the configured test record
				if (scriptOpenAction == null) {
					scriptOpenAction = getScriptOpenAction(panelContainer, artifact, "script");
				}
				if(artifacts.size() != 1){
                    scriptOpenAction.setEnabled(false);
                }
				
				// The dialog id depends on whether a configured test case or a test suite comes
				// first in the selection, since later records reuse this action.
				if (executeAction == null) {
					executeAction = new ExecuteAction(panelContainer, Messages.getString("LadybugActions.Execute"), "execute_dialog_from_ctc");
				}
				
				String testTypeValue = CQBridge.getFieldValue(artifact, "testtype");
				String scriptFieldValue = CQBridge.getFieldValue(artifact,"script");
				// Execute needs a script and a test type whose execution adapter reports it
				// executable; ExternalFile never is. Once one record disables it, it stays
				// disabled for the selection.
				if (!canExecute(testTypeValue, scriptFieldValue) && executeAction != null) {
					executeAction.setEnabled(false);
				}
				if (!canOpenScript(testTypeValue,scriptFieldValue) && scriptOpenAction != null){
					scriptOpenAction.setEnabled(false);
				}
				
				if (testLogImportAction == null) {
					testLogImportAction = new TestLogImportAction(panelContainer, Messages.getString("LadybugActions.Import.log"));
				}
				// Reset for each configured test case, so the last one wins; with more than one
				// record selected the action is disabled anyway.
				testLogImportAction.setArtifact(artifact);
				if(artifacts.size() != 1 || scriptFieldValue == null || scriptFieldValue.length() == 0){
                    testLogImportAction.setEnabled(false);
                }
				
				try {
					if (bCTCmodifyCheck) {
						/* Modify check on CT/CTC */
						bCTCmodifyCheck = false;
						// Without modify rights the record can take neither a new script nor an
						// imported log.
						if ((RecordHelper.getAction(artifact, Constants.LB_MODIFY)) == null) {
							scriptBrowseAction.setEnabled(false);
							testLogImportAction.setEnabled(false);
						}
					}
				}
				catch (CQException e) {}
				
			} else if (artifactName.equalsIgnoreCase("tmtestsuite")) {
				// Disable the actions that don't apply
				importAllowed = false;
				hasLogOpen = false;
				hasFileOpen = false;
				hasScriptOpen = false;
				hasFileBrowse = false;
				hasScriptBrowse = false;
				canTreeCopy = false;
				
				if (executeAction == null) {
					executeAction = new ExecuteAction(panelContainer, Messages.getString("LadybugActions.Execute"), "execute_dialog_from_testsuite");
				}
				
				// No fetch runs for suites; a blank configuredtestcases value means there is
				// nothing to run, so execute is disabled.
				String ctcListValue = CQBridge.getFieldValue(artifact, "configuredtestcases");
				if (ctcListValue == null || ctcListValue.length() == 0) {
					executeAction.setEnabled(false);
				}
				
				if (suiteConfigureAction == null) {
					suiteConfigureAction = new SuiteConfigureAction(panelContainer, Messages.getString("LadybugActions.Configure"));
				}
				suiteConfigureAction.setArtifact(artifact);
				if(artifacts.size() != 1){
                    suiteConfigureAction.setEnabled(false);
                }
				
                if (!isMasteredLocally){
                    suiteConfigureAction.setEnabled(false);
                }
				
				try{
					
					if (bSuitemodifyCheck) {
						/* Modify check on Testsuite record */
						bSuitemodifyCheck = false;
						if((RecordHelper.getAction(artifact, Constants.LB_MODIFY)) == null){
							suiteConfigureAction.setEnabled(false);
						}
					}
				}catch(CQException e){}
				
			} else if (artifactName.equalsIgnoreCase("tmassetregistry")) {
				// disable all the actions 
				executable = false;
				hasLogOpen = false;
				hasFileOpen = false;
				hasScriptOpen = false;
				hasFileBrowse = false;
				hasScriptBrowse = false;
				configurable = false;
				importAllowed = false;
			} else {
				hasLogOpen = false;
				hasFileOpen = false;
				hasScriptOpen = false;
				hasFileBrowse = false;
				hasScriptBrowse = false;
				importAllowed = false;
				executable = false;
				configurable = false;
				
			}
		}//end of while
	
		// Added whenever a configured test case was seen, with no show flag, so it appears even
		// when other types are mixed in.
		if (newTestLogAction != null) {
			newTestLogAction.setArtifactList(artifacts);
			actionList.add(newTestLogAction);
		} // new test log action
		
		// The returned list keeps this fixed order of actions.
		if ((logOpenAction != null) && hasLogOpen) { 
			actionList.add(logOpenAction);
		}
		
		if ((scriptOpenAction != null) && hasScriptOpen) { 
			actionList.add(scriptOpenAction);
		} 
		
		if ((fileOpenAction != null) && hasFileOpen) { 
			actionList.add(fileOpenAction); 
		}
		
		if ((fileBrowseAction != null) && hasFileBrowse) { 
			actionList.add(fileBrowseAction); 
		}
		
		if ((scriptBrowseAction != null) && hasScriptBrowse) { 
			actionList.add(scriptBrowseAction); 
		}
		
		if ((suiteConfigureAction != null) && configurable) { 
			actionList.add(suiteConfigureAction); 
		}
		
		// Test log action
		if ((testLogImportAction != null) && importAllowed) { 
			actionList.add(testLogImportAction); 
		}
		
		// Execute receives the full selection here, after the loop, not just one artifact.
		if ((executeAction != null) && executable) { 
			executeAction.setArtifactList(artifacts);
			actionList.add(executeAction); 
		}
		
		if ((treeCopyAction != null) && canTreeCopy) { 
			actionList.add(treeCopyAction); 
		}
		
		
		return actionList;
	}
	
	/**
	 * Builds a create action for TMTestLog records with the given record as its source;
	 * panelContainer is not used.
	 */
	private TestRecordCreateAction getNewTestLogAction(IPanelContainer panelContainer, Artifact artifact) {
		return new TestRecordCreateAction(
					artifact.getProviderLocation(), 
					artifact, 
					null,
					"TMTestLog", TestAssetBrowserConstants.TM_TEST_LOG_CREATOR_DISPLAY_NAME);
	}
	
	/**
	 * The browse action starts with this one item; getActions adds more through addItem.
	 */
	private ScriptBrowseAction getScriptBrowseAction(IPanelContainer panelContainer, Artifact artifact, String fileField) {
		ScriptBrowseAction browseAction = new ScriptBrowseAction(panelContainer, Messages.getString("LadybugActions.Associate.script"));
		browseAction.addItem(artifact, fileField);
		return browseAction;
	}
	
	/**
	 * Open actions are bound to one artifact and the name of the field holding the path; the log
	 * and script open helpers below follow the same pattern.
	 */
	private FileOpenAction getFileOpenAction(IPanelContainer panelContainer, Artifact artifact, String fileField) {
		FileOpenAction fileOpenAction = new FileOpenAction(panelContainer, Messages.getString("LadybugActions.Open.externalfile"));
		fileOpenAction.setArtifact(artifact);
		fileOpenAction.setField(fileField);
		return fileOpenAction;
	}
	
	private FileBrowseAction getFileBrowseAction(IPanelContainer panelContainer, Artifact artifact, String fileField) {
		FileBrowseAction browseAction = new FileBrowseAction(panelContainer, Messages.getString("LadybugActions.Associate.externalfile"));
		browseAction.addItem(artifact, fileField);
		return browseAction;
	}
	
	private LogOpenAction getLogOpenAction(IPanelContainer panelContainer, Artifact artifact, String fileField) {
		LogOpenAction logOpenAction = new LogOpenAction(panelContainer, Messages.getString("LadybugActions.Open.log"));
		logOpenAction.setArtifact(artifact);
		logOpenAction.setField(fileField);
		return logOpenAction;
	}
	
	private ScriptOpenAction getScriptOpenAction(IPanelContainer panelContainer, Artifact artifact, String fileField) {
		ScriptOpenAction scriptOpenAction = new ScriptOpenAction(panelContainer, Messages.getString("LadybugActions.Open.script"));
		scriptOpenAction.setArtifact(artifact);
		scriptOpenAction.setField(fileField);
		return scriptOpenAction;
	}
	
	private TreeCopyAction getTreeCopyAction(IPanelContainer panelContainer, Artifact artifact) {
		TreeCopyAction treeCopyAction = new TreeCopyAction(panelContainer, Messages.getString("LadybugActions.duplicate"));
		treeCopyAction.setArtifact(artifact);
		return treeCopyAction;
	}
	
	/**
	 * Script opening needs both values non-empty; an ExternalFile type can always be opened, and
	 * other types ask their console adapter. Any exception from the adapter lookup or call is
	 * logged to files only and counts as not openable. Example: ("ExternalFile", "") is false,
	 * since the blank script is checked first.
	 */
	private boolean canOpenScript(String testType, String scriptField){ 
		if(scriptField == null || scriptField.length() == 0){
			return false;
		}
		if(testType == null || testType.length() == 0){
			return false;
		}
		if(testType.equalsIgnoreCase("ExternalFile")){
			return true;
		}
		else{
			try{
				IConsoleAdapter adapter = EclipseTestType.getConsoleAdapter(testType);
				return adapter.isScriptOpenable();
			}
			catch(Exception e){
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
				return false;
			}
		}
			
	}
	
	/**
	 * Same checks as canOpenScript, except ExternalFile records have no openable log and return
	 * false; other types ask the log adapter.
	 */
	private boolean canOpenLog(String testType, String logField){ 
		if(logField == null || logField.length() == 0){
			return false;
		}
		if(testType == null || testType.length() == 0){
			return false;
		}
		if(testType.equalsIgnoreCase("ExternalFile")){
			return false;
		}
		else{
			try{
				ITestLogAdapter adapter = EclipseTestType.getLogAdapter(testType);
				return adapter.isLogOpenable();
			}
			catch(Exception e){
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
				return false;
			}
		}
	}
	/**
	 * Same checks as canOpenLog, using the execution adapter: blank inputs and ExternalFile are
	 * never executable.
	 */
	private boolean canExecute(String testType, String scriptField){ 
		if(scriptField == null || scriptField.length() == 0){
			return false;
		}
		if(testType == null || testType.length() == 0){
			return false;
		}
		if(testType.equalsIgnoreCase("ExternalFile")){
			return false;
		}
		else{
			try{
				IExecutionAdapter adapter = EclipseTestType.getExecutionAdapter(testType);
				return adapter.isExecutable();
				
			}
			catch(Exception e){
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
				return false;
			}
		}
	}
	
	/**
	 * Adds a new test log item and a separator to the menu only when every selected object is a
	 * configured test case; a single other record makes it return without adding anything.
	 */
	private void addNewTestLogAction(IMenuManager menuManager, Collection selectedObjects) {
		// Iterator.next throws NoSuchElementException on an empty collection, so artifacts[0]
		// below exists whenever this line passes.
		selectedObjects.iterator().next();
		// toArray throws ArrayStoreException if any selected object is not a CQArtifact.
		CQArtifact[] artifacts = (CQArtifact[]) selectedObjects.toArray(new CQArtifact[0]);
		for(int i = 0; i < artifacts.length; i++){
			if(TestAssetBrowserUtil.isConfiguredTestCase(artifacts[i]) != true){
				return;
			}
		}			
		menuManager.add(
				new TestRecordCreateAction(artifacts[0].getProviderLocation(), 
							artifacts, null,
							"TMTestLog", TestAssetBrowserConstants.TM_TEST_LOG_CREATOR_DISPLAY_NAME));
		menuManager.add(new Separator());
	}
	
	/**
	 * Fetches the requested fields for all listed artifacts with one query on the first artifact's
	 * record type, and writes each value back onto the matching artifact with setAttribute.
	 * Requested names must be lowercase, because they are matched against lowercased attribute
	 * names. Failures are printed and leave the artifacts unchanged.
	 */
	private void fillFieldUsingQuery(List artifactList, List fieldNames){
		// An empty list makes get(0) throw IndexOutOfBoundsException; a null first entry returns
		// with nothing fetched.
		CQArtifact firstArt = (CQArtifact) artifactList.get(0);
		if (firstArt == null) {
			return;
		}
		// The session comes from the first artifact's provider location, and the single query for
		// the whole list runs against it.
		CQSession session = ((CQAuth) firstArt.getProviderLocation().getAuthentication()).getCQSession();
		CQResultSet set = null;
		CQQueryDef def = null;
		boolean bEmpty = true;
		
		try {
		
			def = session.BuildQuery(firstArt.getArtifactType().getTypeName()); 
			
			// Have to get back dbid values for all the artifacts selected to map them to the fields collected. 
			HashMap dbidArtMap = new HashMap();
			
			// dbid is built first, so it comes back as column 1 and the requested fields start at
			// column 2.
			def.BuildField("dbid");
			CQQueryFilterNode filterNode;
			List attrList = new ArrayList();
			// Only names that are both requested and offered by the query wizard become columns,
			// in the wizard's order; attrList keeps that order for the result loop.
			for (Iterator iter = firstArt.getArtifactType().getAttributeListForQueryWizard().iterator(); iter.hasNext();) { 
				Attribute attr = (Attribute) iter.next();
				if (fieldNames.contains(attr.getName().toLowerCase())) {
					def.BuildField(attr.getName());
					attrList.add(attr.getName().toLowerCase());
					bEmpty = false;
				}
			} // query wizard attrs
			
			fieldNames.iterator();
			
			// If the type offers none of the requested fields, no query runs, and the finally
			// block still detaches the query definition.
			if (bEmpty) {
				return;
			}
			
			// setup the filter for the query
			filterNode = def.BuildFilterOperator(Constants.LB_BOOL_OP_AND);
			// Records with the same dbid share one map entry: the first artifact is kept, and only
			// it receives the fetched values.
			String[] dbids = new String[artifactList.size()];
			int i = 0;
			for (Iterator iter = artifactList.iterator(); iter.hasNext();) { 
				CQArtifact art = (CQArtifact) iter.next();
				String dbid = art.getAttributeAsString("dbid");
				dbids[i++] = dbid;
				if (!dbidArtMap.containsKey(dbid)) {
					dbidArtMap.put(dbid, art);
				}
			}
			
			// add the above dbids as a filter
			filterNode.BuildFilter("dbid", Constants.LB_COMP_OP_IN, dbids);
			
			set = session.BuildResultSet (def);
			set.Execute();
			
			// MoveNext returns LB_SUCCESS while a row is available.
			while(set.MoveNext() == Constants.LB_SUCCESS){
				// Example: with attrList [script, testtype], column 1 of a row is its dbid, column
				// 2 goes to script and column 3 to testtype on the artifact mapped to that dbid.
				String dbid = set.GetColumnValue(1);
	
				for(i = 0; i < attrList.size(); i++){
					CQArtifact art = (CQArtifact) dbidArtMap.get(dbid);
					art.setAttribute((String)attrList.get(i), set.GetColumnValue(i + 2));
				}
			}
		} catch (CQException e) {
			e.printStackTrace();
		} catch (ProviderException e) {
			e.printStackTrace();
		} finally {
			// Detaching in finally releases the query objects whether the query ran, returned
			// early or failed.
			if (set != null) 
				set.detach();
			if (def != null) 
				def.detach();
		}
	}
															  
}
