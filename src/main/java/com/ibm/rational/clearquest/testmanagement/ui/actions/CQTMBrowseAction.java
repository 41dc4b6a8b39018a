/*
 * Lets the user pick one or more script or external files and writes references to them into a
 * chosen field of each selected ClearQuest test artifact. Callers queue artifacts with addItem and
 * then call run. run first requires every item to share one asset registry name, then drives
 * GetFileService with the first item's registry project and type, and finally edits, validates and
 * commits each item under a progress dialog. validAndCommit fills invalid fields from the static
 * _fields map and prompts through getRequiredFieldData when values are still missing;
 * refreshArtifact reloads each committed record into its artifact's attributes.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.services.GetFileService;
import com.ibm.rational.clearquest.testmanagement.services.IFileChooser;
import com.ibm.rational.clearquest.testmanagement.services.IService;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.TestOptions;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ExternalFile;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.views.ViewRegistrationViewPart;
import com.ibm.rational.clearquest.ui.details.dialogs.DetailDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.util.ProviderOutputEventDispatcher;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldInfos;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

/**
 * The action that operates upon a CQTMTestCase, CQTMTestPlan, or
 * CQTMTestConfiguredTestCase artifact. The action checks for multiple selection
 * and then retrieves a file using the file service.
 * 
 */
public class CQTMBrowseAction extends Action {

	private IPanelContainer m_panelContainer = null;

	/**
	 * Items are kept in the order addItem received them; the first one decides the asset registry,
	 * the help id and the task name used by run.
	 */
	private List m_itemList = null;

	// Kind of file being browsed; 'externalmotivators' and 'planfile' select
	// external files, anything else selects scripts
	private String m_type = null;

	/**
	 * Field values keyed by ClearQuest field name, collected from required-field prompts. run
	 * resets it at its start, so values are shared among the items of one run only; being static,
	 * the map is also shared by all instances of this action.
	 */
	private static HashMap _fields = null;

	/**
	 * Constructor.
	 */
	public CQTMBrowseAction(IPanelContainer panelContainer, String actionName,
			String type) {
		super(actionName);

		m_panelContainer = panelContainer;
		m_type = type;
		m_itemList = new Vector();
	}

	/**
	 * Runs this action.
	 * 
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		// A fresh map keeps values entered during an earlier run from being applied silently to
		// this run's records.
		_fields = new HashMap();
		// check to see ar matches
		Artifact firstAR = null;
		String firstARName = null;
		// Every item must resolve to an asset registry whose name matches the first item's
		// registry, ignoring case; e.g. "Reg1" and "reg1" pass, while "Reg1" and "Reg2" stop the
		// action with an error box and nothing is written.
		for (Iterator itemItr = m_itemList.iterator(); itemItr.hasNext();) {
			BrowseItem browseItem = (BrowseItem) itemItr.next();
			Artifact artifact = browseItem.getArtifact();
			if (firstAR == null) {
				try {
					firstAR = CQBridge.getAssetRegistryArtifact(artifact);
					firstARName = CQBridge.getFieldValue(firstAR, "name");
				} catch (CQBridgeException e) {
					// A failure to read the registry or its name is only logged, and the whole
					// action ends without any edits.
					ProviderOutputEventConstructionFactory.fireExceptionEvent(
							null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
					return;
				}
			} else {
				Artifact arArtifact = null;
				String arName = null;
				try {
					arArtifact = CQBridge.getAssetRegistryArtifact(artifact);
					arName = CQBridge.getFieldValue(arArtifact, "name");
				} catch (CQBridgeException e) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(
							null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
					return;
				}
				// The comparison is made on the first item's name, so every later item is checked
				// against the same reference value.
				if (!firstARName.equalsIgnoreCase(arName)) {
					MessageBox messagebox = new MessageBox(ServicesPlugin
							.getShell(), SWT.ICON_ERROR);
					messagebox.setMessage(Messages
							.getString("CQTMBrowseAction.browse"));
					messagebox.setText(Messages
							.getString("CQTMBrowseAction.multiple"));
					messagebox.open();
					return;
				}
			}
		}
		// run on the first
		String authString = CQBridge.getAuthString(firstAR);
		// The registry name is read again through the artifact attribute and later prefixes every
		// file location key; if the attribute is missing or unreadable, the value stays null.
		String assetRegName = null;
		if (firstAR != null) {
			try {

				Attribute nameAttribute = firstAR.getAttribute("name");
				if (nameAttribute != null)
					assetRegName = nameAttribute.getValue().toString();
			} catch (ProviderException e) {

			}
		}
		// The project and the file service are built from the first item's registry only, which
		// the matching check above makes valid for all items.
		CQProject project = new CQProject(firstAR);
		IService fileService = new GetFileService();
		// Open first item to get the artifact
		Iterator itemItr = m_itemList.iterator();
		// run expects at least one queued item, because this reads the first item without a
		// hasNext check.
		BrowseItem browseItem = (BrowseItem) itemItr.next();
		Artifact artifact = browseItem.getArtifact();

		ArtifactType artifactType = artifact.getArtifactType();
		// Only the first item's artifact type picks the help id, so a mixed selection gets the
		// help of whichever type was added first.
		String typeName = artifactType.getTypeName();
		// The file service browses for scripts, or for external files for the
		// 'externalmotivators' and 'planfile' kinds.
		int type = IConsoleAdapter.FILE_TYPE_SCRIPT;
		String taskName = null;
		if (m_type.equalsIgnoreCase("externalmotivators")
				|| m_type.equalsIgnoreCase("planfile")) {
			type = IConsoleAdapter.FILE_TYPE_EXTERNAL;

			if (typeName.equalsIgnoreCase("tmtestcase")) {
				fileService.getFileChooser().setHelpId(
						".associate_external_file_from_tc");
			} else
				fileService.getFileChooser().setHelpId(
						".associate_external_file_from_tp");
			taskName = Messages.getString("CQTMBrowseAction.associate.external.file");
		} else {
			if (typeName.equalsIgnoreCase("tmtestcase")) {
				fileService.getFileChooser().setHelpId(
						".associate_default_script_dialog");
			} else
				fileService.getFileChooser().setHelpId(
						".associate_script_dialog");
			taskName = Messages.getString("CQTMBrowseAction.associate.script");
		}
		try {
			// The view registration view is shown unless the project reports that all of its
			// projects are outside CM.
			if (!project.areAllProjectsOutsideCM())
				ViewRegistrationViewPart.show();
			fileService.setCQProject(project);
			fileService.setFileLocations(project.getFileLocations());
			fileService.setType(type);
			// Only a return code of 0 goes on to update records; any other code ends the action
			// quietly.
			int rc = fileService.execute(authString);
			if (rc == 0) {
				final IFileChooser chooser = fileService.getFileChooser();
				final String sTestTypeId = chooser.getTestTypeId();
				// The first URI is only used to decide whether a file was chosen; if its text
				// equals the localized empty-string message, nothing is written.
				URI[] objs = fileService.getURIs();
				URI obj = objs[0];
				String uriString = "";
				if (obj != null)
					uriString = obj.toString();

				// The provider location of the first registry artifact serves every item, both for
				// building ExternalFile keys and for toggling record creation.
				final ProviderLocation providerLocation = ((CQArtifact) firstAR)
						.getProviderLocation();
				// These copies are final so that the anonymous runnable below can capture them.
				final String sAssetRegistry = assetRegName;
				final String sTask = taskName;
				if (!uriString.equals(Messages
						.getString("FileBrowseAction.emptystring")))
				{
					// monitor the progress
					ProgressMonitorDialog dialog = new ProgressMonitorDialog(
							WorkbenchUtils.getDefaultShell());
					try {

						// The first false runs the work in the UI thread instead of forking it,
						// and the second false hides the cancel button in the dialog.
						dialog.run(false, false, new IRunnableWithProgress() {
							public void run(IProgressMonitor monitor)
									throws InvocationTargetException,
									InterruptedException {
								// Total work equals the number of items, and each finished item
								// adds one unit through monitor.worked(1).
								monitor.beginTask(sTask, m_itemList.size());
								// Iterate thru all of the selected items
								Iterator itemItr = m_itemList.iterator();
								try {
									// The loop sits inside one try, so the first failing item ends
									// processing of all remaining items, while items committed
									// before it stay committed.
									while (itemItr.hasNext()) {
										if (monitor.isCanceled())
											throw new InterruptedException();
										// new attribute values keyed by
										// attribute name
										HashMap attributes = new HashMap();
										BrowseItem browseItem = (BrowseItem) itemItr
												.next();
										Artifact artifact = browseItem
												.getArtifact();
										// Each of these null checks throws a ProviderException,
										// which the catch below turns into a database error
										// dialog.
										if (artifact == null) {
											throw new ProviderException(
													Messages
															.getString("CQTMBrowseAction.Unable_retrieve_artifact_during_browse"),
													ProviderException.ERROR);
										}
										String browseFieldName = browseItem
												.getBrowseField();
										if (browseFieldName == null) {
											throw new ProviderException(
													Messages
															.getString("CQTMBrowseAction.Unable_retrieve_browse_field_name_during_browse"),
													ProviderException.ERROR);
										}
										ArtifactType artifactType = artifact
												.getArtifactType();
										if (artifactType == null) {
											throw new ProviderException(
													Messages
															.getString("CQTMBrowseAction.Unable.retrieve.Artifact.Type.During.Browse"),
													ProviderException.ERROR);
										}
										String typeName = artifactType
												.getTypeName();
										if (typeName == null) {
											throw new ProviderException(
													Messages
															.getString("CQTMBrowseAction.unable.to.retrieve.artifact.type.name.during.browse"),
													ProviderException.ERROR);
										}
										Attribute fileField = artifact
												.getAttribute(browseFieldName);
										if (fileField == null) {
											throw new ProviderException(
													Messages
															.getString("CQTMBrowseAction.unable.retrieve.file.field.attribute.during.browse"),
													ProviderException.ERROR);
										}
										// result is overwritten by each setEntityField call and
										// finally by validAndCommit; only the last value decides
										// whether an event is fired.
										ActionResult result = null;
										CQEntity cqEntity = ((CQArtifact) artifact)
												.getCQEntity();
										if (cqEntity == null) {
											throw new ProviderException(
													Messages
															.getString("CQTMBrowseAction.unable.retrieve.entity.during.browse"),
													ProviderException.ERROR);
										}
										String sKeys = "";

										CQAction action = null;

										// A REFERENCE_LIST field gets all chosen files appended to
										// its existing keys, one key per line. Example: an
										// existing value "A" plus two URIs gives "A\nK1\nK2\n",
										// and an empty field gives "K1\nK2\n".
										if (fileField
												.getDescriptor()
												.getType()
												.getName()
												.equalsIgnoreCase(
														"REFERENCE_LIST")) {

											sKeys = fileField.getValue()
													.toString();
											if (sKeys.length() > 0)
												sKeys += "\n";
											for (int i = 0; i < objs.length; i++) {
												URI obj = objs[i];
												String sPath = obj.toString();
												String ccOid = obj.getCCOid();
												String fileLocation = fileService
														.getFileLocationFromURI(obj);
												// The file location key is the registry name, a
												// space, and the location the service derives from
												// the URI.
												String fileLocKey = sAssetRegistry
														+ " " + fileLocation;
												ExternalFile xFile = new ExternalFile(
														providerLocation,
														fileLocKey, sPath,
														ccOid);
												sKeys += xFile.getKey()
														+ "\n";

											}
											attributes.put(fileField.getName(),
													sKeys);

										}// REFERENCE_LIST
										else {

											// A single reference field takes only the first chosen
											// URI, even when several were selected.
											URI obj = objs[0];
											String sPath = obj.toString();
											String ccOid = obj.getCCOid();
											String fileLocation = fileService
													.getFileLocationFromURI(obj);
											String fileLocKey = sAssetRegistry
													+ " " + fileLocation;
											ExternalFile xFile = new ExternalFile(
													providerLocation,
													fileLocKey, sPath, ccOid);
											sKeys = xFile.getKey();
											// Test options
											Properties p = chooser
													.getFileProperties();
											TestOptions testOptions = null;

											// Test options are stored only when the chooser
											// returned properties: a test case's defaultscript
											// field also sets defaultscripttype and
											// defaultscriptoptions, and a configured test case
											// also sets testtype and scriptoptions.
											if (p != null) {
												testOptions = new TestOptions(p);
												String options = testOptions
														.getString();
												if (typeName
														.equalsIgnoreCase("tmtestcase")
														&& browseFieldName
																.equalsIgnoreCase("defaultscript")) {

													attributes
															.put(
																	"defaultscripttype",
																	sTestTypeId);
													attributes
															.put(
																	"defaultscriptoptions",
																	options);
												}

												if (typeName
														.equalsIgnoreCase("tmconfiguredtestcase")) {

													attributes
															.put(
																	"testtype",
																	sTestTypeId);
													attributes
															.put(
																	"scriptoptions",
																	options);
												}
											}
											// The browse field itself is always written, in both
											// branches, with the computed key string.
											attributes.put(browseFieldName,
													sKeys);

										}// REFERENCE
										// Record creation is enabled around the field edits and
										// disabled before the commit; if an exception is thrown in
										// between, the finally below disables it.
										CQBridge
												.EnableRecordCreation(
														providerLocation,
														"TestTypeEditing");

										// Get the CQAction object from the
										// RecordHelper.
										action = RecordHelper
												.getAction(
														artifact,
														2);

										if (action == null) {
											throw new ProviderException(
													com.ibm.rational.clearquest.ui.util.Messages
															.getString("RecordHelper.actionNotFound.message"),
													ProviderException.ERROR);
										} else {

											action.setArtifact(artifact);
											// The entity is put into edit mode under the action's
											// name before any field is set, and fields are then
											// set in the map's unspecified iteration order.
											cqEntity
													.EditEntity(action.getName());
											for (Iterator attribIter = attributes
													.keySet().iterator(); attribIter
													.hasNext();) {
												String key = (String) attribIter
														.next();
												result = action
														.setEntityField(
																key,
																(String) attributes
																		.get(key));
											}

											// Record creation is switched off here on the normal
											// path, before the commit in validAndCommit runs.
											CQBridge
													.DisableRecordCreation(
															providerLocation,
															"TestTypeEditing");

											// validAndCommit fills or prompts for invalid fields,
											// runs the action, and cancels it on failure; it
											// returns an ERROR result instead of throwing.
											result = validAndCommit(action);
											if (result != null) {
												// Each committed item is reported with its own event
												// object, since dispatch is asynchronous.
												final ProviderOutputEvent itemEvent = new ProviderOutputEvent(ProviderOutputEvent.ACTION_RESULT);
												itemEvent.setCommandInfoMap(null);
												itemEvent.setCommandType(LoggingConstants.QUERY_RESOURCE);
												itemEvent
														.setCommandName((result
																.getAssocAction() != null) ? result
																.getAssocAction()
																.getName()
																: "");
												itemEvent
														.setActionResult(result);
												Display
														.getDefault()
														.asyncExec(
																new Runnable() {
																	public void run() {
																		ProviderOutputEventDispatcher
																				.getInstance()
																				.fireProviderOutputEvent(
																						itemEvent);
																	}
																});

											}
										}
										// The record is reloaded after each item so that its
										// attributes show the committed values.
										refreshArtifact((CQArtifact) artifact);
										monitor.worked(1);
									} // end while
								} // end try
								catch (CQException e) {
									// Each catch reports the failure in a dialog with the
									// localized database error text; all three build the message
									// the same way.
									String s = ExceptionMessageMaker
											.makeMessageLogError(e);
									new EclipseUI()
											.displayError(Message
													.fmt(
															Messages
																	.getString("FileBrowseAction.database.error"),
															s));
								} // end try
								catch (ProviderException e) {
									String s = ExceptionMessageMaker
											.makeMessageLogError(e);
									new EclipseUI()
											.displayError(Message
													.fmt(
															Messages
																	.getString("FileBrowseAction.database.error"),
															s));
								} // end try
								catch (CQServiceException e) {
									String s = ExceptionMessageMaker
											.makeMessageLogError(e);
									new EclipseUI()
											.displayError(Message
													.fmt(
															Messages
																	.getString("FileBrowseAction.database.error"),
															s));
								} // end catch
								finally {
									// This runs once when the loop ends or fails, so record
									// creation is left off even when an exception skipped the
									// disable above; a failure here is ignored.
									try{CQBridge.DisableRecordCreation(providerLocation, "TestTypeEditing");}catch(CQBridgeException e2){}
								}

							} // end run
						}); // end runnable
					} // end try around progress monitor
					catch (Exception e) {
						// Failures that escape the runnable, such as the InterruptedException
						// raised by the cancel check, end here and no message is shown.
						String s = e.getMessage();

					}

				} // file choosen
			} // rc
		} // getfileservice
		catch (CQServiceException e) {
			// Errors from the project or the file service before the progress dialog opens are
			// reported in a dialog.
			String s = ExceptionMessageMaker.makeMessageLogError(e);
			new EclipseUI().displayError(Message.fmt(Messages
					.getString("FileBrowseAction.database.error"), s));

		}
	}

	/**
	 * Edits the entity if it is not already in edit mode, fills invalid fields from values stored
	 * earlier, and prompts for any still invalid before running the action. Errors are returned as
	 * ActionResult.ERROR with the exception's message; a failed action is cancelled.
	 */
	private ActionResult validAndCommit(CQAction action) {
		// The result starts as SUCCESS, so an entity that is not editable after the checks returns
		// SUCCESS without running the action.
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		result.setReasonCode(ActionResult.SUCCESS);
		CQArtifact art = (CQArtifact) action.getArtifact();
		try {
			if (art == null)
				throw new ProviderException(
						Messages
								.getString("CQTMBrowseAction.action.does.not.contain.valid.artifact.during.browse.action"),
						ProviderException.ERROR);
			CQEntity entity = art.getCQEntity();
			if (entity == null)
				throw new ProviderException(
						Messages
								.getString("CQTMBrowseAction.unable.to.retrieve.entity.during.browse.action"),
						ProviderException.ERROR);
			// The entity is put into edit mode only when it is not already editable, so an edit
			// started by run is not begun a second time.
			if (!entity.IsEditable())
				entity.EditEntity(action.getName());
			CQFieldInfos invalidFields = entity.GetInvalidFieldValues();
			String field = "";

			// See if the invalid action values are there.
			for (int i = 0; i < invalidFields.Count(); i++) {
				field = (String) _fields.get(invalidFields.Item(i).GetName());
				if (field != null) {
					entity.SetFieldValue(invalidFields.Item(i).GetName(), field);
				}
			}
			// The invalid list is read again after filling, and a dialog opens only when fields
			// still fail; its values go into _fields for later items.
			invalidFields = entity.GetInvalidFieldValues();
			if (invalidFields.Count() > 0)
				_fields.putAll(getRequiredFieldData(art, action, invalidFields));

			if (entity.IsEditable()) {
				EList artifacts = new BasicEList();
				artifacts.add(art);
				ParameterList parmList = DctproviderFactory.eINSTANCE
						.createCQParameterList();
				ProviderLocation location = art.getProviderLocation();

				// The action runs on a one-element list holding this artifact with an empty CQ
				// parameter list; a failed result cancels the action before it is returned.
				result = action.doActionInternal(artifacts, parmList, location);
				if (!result.isSuccess()) {
					action.cancelAction(artifacts, parmList, location);
					return result;
				}
			}
		} catch (Exception e) {
			// Any exception, including the ProviderExceptions thrown above, becomes an ERROR
			// result carrying the exception's localized message.
			result.setReasonCode(ActionResult.ERROR);
			result.setMessage(e.getLocalizedMessage());
		}
		return result;
	}

	/**
	 * Fill in required Field data
	 * 
	 * @param artifact
	 * @param action
	 * @param invalidFields
	 * 
	 */
	public HashMap getRequiredFieldData(CQArtifact artifact, CQAction action,
			CQFieldInfos invalidFields) throws CQException {
		HashMap fieldValues = new HashMap();

		// A null argument returns an empty map, so the caller adds nothing to _fields.
		if (artifact == null || invalidFields == null || action == null)
			return fieldValues;

		EList arts = new BasicEList();
		arts.add(artifact);
		// The action dialog is opened on the default shell, and DialogManager's event loop runs
		// before the return code is read.
		DetailDialog diag = DialogManager.openActionDialog(WorkbenchUtils
				.getDefaultShell(), artifact, null, action.getActionWidget());
		diag.open();
		DialogManager.runEventLoop(WorkbenchUtils.getDefaultShell());
		// A cancelled dialog yields an empty map, leaving the fields invalid for the commit that
		// follows.
		if (diag.getReturnCode() == Window.CANCEL) {
			return fieldValues;
		} else {
			// A value is taken from the action's updated parameters for each field that was
			// invalid, keyed by the field's name.
			for (int i = 0; i < invalidFields.Count(); i++) {
				String sName = invalidFields.Item(i).GetName();
				String sActionVal = (String) action.getUpdatedParms()
						.get(sName);
				fieldValues.put(sName, sActionVal);
			}
		}
		return fieldValues;
	}

	/**
	 * Adds the given artifact to the list of items to browse.
	 * 
	 * @param artifact
	 * @param browseField
	 */
	public void addItem(Artifact artifact, String browseField) {
		// The item is only queued; nothing is read or written until run is called.
		m_itemList.add(new BrowseItem(artifact, browseField));
	}

	/**
	 * An object that contains a browse field and the artifact for which that
	 * field is to be browsed.
	 */
	private class BrowseItem {
		private Artifact artifact_;

		private String browseField_;

		BrowseItem(Artifact artifact, String browseField) {
			artifact_ = artifact;
			browseField_ = browseField;
		}

		Artifact getArtifact() {
			return artifact_;
		}

		String getBrowseField() {
			return browseField_;
		}
	}
	/**
	 * Reloads the record and copies each field's string value into the artifact attribute named by
	 * its provider field name. A null artifact returns at once, and a reload failure is ignored so
	 * that the attributes are still refreshed from the entity as it stands.
	 */
	private static void refreshArtifact (CQArtifact staleArtifact)
			throws ProviderException
	{
		if (staleArtifact == null)
			return;
		
		CQEntity theEntity = staleArtifact.getCQEntity();
		
		try 
		{
			theEntity.Reload();			
		}
		catch (CQException e)
		{		
		}
		
	     // update each artifact attribute value
        Iterator ii = staleArtifact.getAttributeList().iterator();
        while (ii.hasNext()) 
        {
          // take the attribute's value from the reloaded entity
          Attribute attribute = (Attribute)ii.next();
          
          // A field that cannot be read leaves its attribute unchanged, and the loop goes on to
          // the next attribute.
          try 
          {
             attribute.setValue(theEntity.GetFieldStringValue(attribute.getProviderFieldName()));   
          }
          catch (CQException e)
          {
          	;
          }            
        }
	}
}
