/*
 * Builds JFace Action objects for ClearQuest action widgets and routes each run to the matching
 * handler. getSWTActionforActionWidget first filters with canHandleAction and, for
 * attachment-modify names, sets the widget's enablement. It then returns an anonymous Action.
 * Attachment actions go to performAttachmentAction. All other actions verify the connection,
 * re-check canPerformAction, then dispatch to a modify confirmation, the duplicate or unduplicate
 * flow, delete, a script alias, one of three named wizards or the generic action form. A static
 * treeView, written by either setter, is shared by every instance and by the static helpers. After
 * a run the affected top-level records are pushed to that view or the view is refreshed.
 */
package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQActionImpl;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQAttachmentActionImpl;
import com.ibm.rational.clearquest.core.dctprovider.util.CQExceptionWrapper;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.ui.attachments.AttachmentManager;
import com.ibm.rational.clearquest.ui.details.dialogs.ActionFormHandler;
import com.ibm.rational.clearquest.ui.details.dialogs.DetailDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.findrecordhistory.FindRecordHistoryManager;
import com.ibm.rational.clearquest.ui.menu.actions.ChangeProfileDialog;
import com.ibm.rational.clearquest.ui.recentlysubmitted.AddQueryToRecentlySubmitted;
import com.ibm.rational.clearquest.ui.wizard.EmailOptionsWizard;
import com.ibm.rational.clearquest.ui.wizard.EmailWizardDialog;
import com.ibm.rational.clearquest.ui.wizard.NamedListWizard;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactHierarchy;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.ActionDelegatorExtensionProvider;
import com.ibm.rational.dct.ui.queryresult.MessageConfirmDialog;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.queryresult.actions.ContextMenuAction;
import com.ibm.rational.dct.ui.util.DataUpdateAfterActionUtil;
import com.ibm.rational.dct.ui.util.QueryResultsViewUtil;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Creates the SWT Action for a ClearQuest action widget and delegates its
 * execution to attachment handling, special dialogs or the action form.
 */
public class ActionDelegator implements ActionDelegatorExtensionProvider {
	/**
	 * Static, so the last view set through either setter is seen by every ActionDelegator and by
	 * the static helpers. The run bodies read it when they run, not when the Action is built.
	 */
	private static QueryResultView treeView = null;
	/**
	 * Two-level cache from action class to a map of icon file name to ImageDescriptor.
	 * getActionImage creates it lazily, and nothing here ever clears it.
	 */
	private static HashMap actionImageCache;

	/**
	 * Returns null when canHandleAction rejects the action, so callers must handle a null result.
	 * As a side effect, the widget's enablement may change before the Action is returned.
	 */
	public Action getSWTActionforActionWidget(final ProviderLocation location, final ActionWidget actionWidget,
			final EList artifacts, final ArtifactType artType, final Shell shell) {
		final CQAction action = (CQAction) actionWidget.getAction();
		final String command = actionWidget.getUI().getLabel();
		// canPerformAction is checked here at build time and again inside run. A failure at run
		// time is reported as an error event instead of removing the entry.
		if (!canHandleAction(action, artifacts)) {
			return null;
		}

		// Actions that need modify access get their enablement updated from
		// the record:
		//  1) "Delete Attachment"
		//  2) "Add Attachment"
		//  3) "Edit Description"
		if (actionRequiresModify(action)) {
			// Set the enablement of the action widget.
			setActionWidgetEnablement(actionWidget, artifacts);
		}
		// Attachment actions are handled separately from all others
		if (action instanceof CQAttachmentAction) {
			// An icon is used only when the file name is non-empty. It is loaded relative to
			// CQAttachmentActionImpl, not through the image cache used for other actions.
			if (actionWidget.getUI().getIconFile() != null &&
				actionWidget.getUI().getIconFile().length() > 0) {
					return new Action(actionWidget.getUI().getLabel(),
						ImageDescriptor.createFromFile(CQAttachmentActionImpl.class, actionWidget.getUI().getIconFile())) {
						public void run() {
							performAttachmentAction((CQAttachmentAction)action, treeView, artifacts, location);
						}
					};
			}
			// No icon
			return new Action(actionWidget.getUI().getLabel()) {
				public void run() {
					performAttachmentAction((CQAttachmentAction)action, treeView, artifacts, location);
				}
			};
		}
		// For all other action widget types.
		return new Action(actionWidget.getUI().getLabel(), getActionImage(actionWidget)) {
			public void run() {

				// If the connection check fails, run returns before anything executes and no event
				// is fired here.
				if (!CQSessionHelper.verifyConnection(location)) {
					return;
				}
								
				// Without artifacts or a result view there are no records to update.
				boolean recordsUpdated = true;
				// recordsUpdated decides whether updateRecords pushes the selection to the view at
				// the end. The delete and email-options branches clear it later, so nothing is
				// pushed after them.
				if (artifacts == null || artifacts.size() == 0 || treeView == null) {
					recordsUpdated = false;
				}
				try {
					int actionType = action.getType();
					// Check whether the action can be performed.
					ActionResult ar = action.canPerformAction(artifacts);
					if (ar.isError()) {
						// The error is fired as an output event carrying the command label and the
						// selection, and no UI opens. The finally block still restores the arrow
						// cursor.
						ProviderOutputEventConstructionFactory.fireErrorEvent(LoggingUtil.composeCommandInfo(location, command, artifacts, 0), 0, ar.getMessage());
						return;
					}
	
					// HANDLE MODIFY...
					if (actionRequiresModify(action)) {
						// Actions named DeleteAttachment, Add or EditDescription bypass the type
						// switch. updateRecords runs even when the user declines the question in
						// performWithModify.
						performWithModify(location, actionWidget, artifacts, artType, shell);
						updateRecords(recordsUpdated);
						return;
					}

					// HANLDE NON MODIFY...
					switch (actionType) {
					// Handle mark duplicate as a special case.
					case Constants.LB_DUPLICATE:
						WorkbenchUtils.setWaitCursor(shell);
						MarkDuplicateDialog dd = new MarkDuplicateDialog(shell, actionWidget, artifacts, location);
						dd.setQueryResultView(treeView);
						dd.open();
						// The action form opens after the duplicate dialog when its result is an
						// error, or when it succeeded and the dialog allows modification. A
						// success without that flag ends here.
						if (dd.getActionResult().isError() || (dd.getActionResult().isSuccess() && dd.getAllowModify())) {
							ActionFormHandler actionForm = new ActionFormHandler(WorkbenchUtils.getDefaultShell(), actionWidget, artifacts,
									artType, location, treeView);
							actionForm.open();
						}
						break;
					// Handle mark unduplicate as a special case.
					case Constants.LB_UNDUPLICATE:
						WorkbenchUtils.setWaitCursor(shell);
						performUnduplicateAction(location, actionWidget, artifacts, shell, treeView);
						break;
					// Delete after confirmation.
					case Constants.LB_DELETE:
						// Cancel returns before the wait cursor is set. The finally block restores
						// the arrow cursor either way.
						MessageConfirmDialog d = new MessageConfirmDialog(shell, Messages.getString("Action.delete.confirm.message"));
						d.open();
						if (d.canceled()) {
							return;
						}
						WorkbenchUtils.setWaitCursor(shell);
						performDeleteAction(location, actionWidget, artifacts, shell);
						// performDeleteAction already marks the deleted artifacts in every result
						// view for the location, so no updated-records list is pushed afterwards.
						recordsUpdated = false;
						break;
		            // Special case of a RECORD_SCRIPT ALIAS action.
		            case Constants.LB_RECORD_SCRIPT_ALIAS:
		                WorkbenchUtils.setWaitCursor(shell);
		                performRecordScriptAlias(location, actionWidget, artifacts, shell, treeView);
		                break;
					default:
						// This branch dispatches on the action's internal name, not its label. Any
						// unmatched name opens the generic action form on the given shell, while
						// the three named cases use the workbench default shell.
						if (action.getName().equals("changeProfileAction")) {
							ChangeProfileDialog dialog = new ChangeProfileDialog(WorkbenchUtils.getDefaultShell(), location, actionWidget,
									actionWidget.getAction().getParameterList(null, location));
							dialog.open();
						} else if (action.getName().equals("emailOptionAction")) {
							EmailWizardDialog wizard = new EmailWizardDialog(WorkbenchUtils.getDefaultShell(), new EmailOptionsWizard(actionWidget,
									location));
							wizard.open();
							recordsUpdated = false;
						} else if (action.getName().equals("editNamedList")) {
							WizardDialog wizard = new WizardDialog(WorkbenchUtils.getDefaultShell(), new NamedListWizard(actionWidget, (CQProviderLocation)location));
							wizard.open();
						} else {
							ActionFormHandler handler = new ActionFormHandler(shell, actionWidget, artifacts, artType, location, treeView);
							handler.open();
						}
						break;
					}
					updateRecords(recordsUpdated);
				} catch (Exception e) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil.composeCommandInfo(location, command,
							artifacts, 0), 0, e);
				}
				finally {
					// Runs on every exit, including the early returns inside try, so a wait cursor
					// set by a branch is reset.
					WorkbenchUtils.setArrowCursor(shell);
				}
			}

			// The parameters carry the same values that run passes in. On No, the arrow cursor is
			// restored and nothing executes. On Yes, the work goes to a ContextMenuAction built
			// with the same widget, selection and static view.
			private void performWithModify(ProviderLocation location, ActionWidget actionWidget, EList artifacts, ArtifactType artType, Shell shell) {
				// Ask before modifying the record; don't leave the cursor in wait mode.
				// TODO: perhaps put message in status line?
				if (MessageDialog.openQuestion(shell, com.ibm.rational.dct.ui.queryresult.actions.Messages.getString("Dialog.title"),		 //$NON-NLS-1$
						com.ibm.rational.dct.ui.queryresult.actions.Messages.getString("AttachmentModifyDialog.text")) == false) {			 //$NON-NLS-1$
					WorkbenchUtils.setArrowCursor();
					return;
				}
				ContextMenuAction contextMenuAction = new ContextMenuAction(actionWidget.getUI().getLabel(), getActionImage(actionWidget), actionWidget, artifacts, location, treeView);
				contextMenuAction.run();
			}

			// Does nothing when recordsUpdated is false or the action creates artifacts. Otherwise
			// it collects artifacts from the start of the selection up to the first associated
			// artifact. For example, [A, B, associated C, D] gives [A, B], so D is excluded too.
			// Every element must be a CQArtifact.
			private void updateRecords(boolean recordsUpdated) {
				if (recordsUpdated) {
					// Don't update anything on action creates
					if (actionWidget.getAction() instanceof CQArtifactCreatorAction)
						return;
					// Only update top level artifacts...
					List updatedArtifacts = new Vector();
					Iterator iter = artifacts.iterator();
					while (iter.hasNext()) {
						CQArtifact art = (CQArtifact) iter.next();
						if (art.getArtifactHierarchy().equals(ArtifactHierarchy.ASSOCIATED_ARTIFACT_LITERAL))
							break;
						updatedArtifacts.add(art);
					}
					// treeView was non-null when run began, since run clears recordsUpdated when
					// the view is null.
					treeView.setUpdatedRecords(updatedArtifacts);
				}
			}
		};
	}

	/**
	 * Runs the delete through ActionExecuter. On success with a non-empty return list, it updates
	 * the recently submitted query, flags deleted top-level artifacts, notifies all views for the
	 * location and updates find-record history. The static view is refreshed whether or not the
	 * delete succeeded, and the executor's result is returned unchanged.
	 */
	public static ActionResult performDeleteAction(ProviderLocation location, ActionWidget actionWidget, EList artifacts, Shell shell) {
		ActionResult result = ActionExecuter.execute(actionWidget, artifacts, null, location, true);
		if (result.isSuccess()) {
			EList deletedArtifacts = result.getReturnValueList();
			if (deletedArtifacts != null && deletedArtifacts.size() > 0) {
				// The first returned artifact supplies the type name for the recently submitted
				// update, so the whole return list is treated as that one type.
				Artifact first = (Artifact) deletedArtifacts.get(0);

				// Update Query in Recently Submitted View
				AddQueryToRecentlySubmitted.updateQueryForDeletedRecords(location, first.getArtifactType().getTypeName(),
						result.getReturnValueList());

				// Get the DisplayName or IDs of deleted artifacts...
				List deletedArtifactNames = new Vector();
				Iterator iter = deletedArtifacts.iterator();
				CQArtifactType artType = null;
				while (iter.hasNext()) {
					CQArtifact art = (CQArtifact) iter.next();
					// Only the first artifact's type is kept, and it is later passed to the
					// find-record history update.
					if (artType == null) {
						artType = (CQArtifactType) art.getArtifactType();
					}
					CQEntity entity = art.getCQEntity();

					// Stop at associated artifacts
					if (art.getArtifactHierarchy().equals(ArtifactHierarchy.ASSOCIATED_ARTIFACT_LITERAL))
						break;
					try {
						// If GetDisplayName throws a CQException, this artifact is missing from
						// the name list but is still flagged as deleted below.
						deletedArtifactNames.add(entity.GetDisplayName());
					}
					catch (CQException ex) {
					}
					art.setDeleted(true);
				}
				notifyResultViewsOfDelete(deletedArtifacts, deletedArtifactNames);
				// Update if this artifact is also in the Find Record History
				FindRecordHistoryManager.markRecordDeletedInHistory(location, artType, artifacts, deletedArtifactNames);
			}
		}
		DataUpdateAfterActionUtil.refresh(treeView, true);
		return result;
	}
	
	/**
	 * For each view related to this ProviderLocation notify that
	 * these records have been deleted
	 * @param deletedArtifactsParam
	 * @param deletedArtifactNames
	 */
	protected static void notifyResultViewsOfDelete(List deletedArtifactsParam, List deletedArtifactNames) {
		// An empty list returns at once. The provider location comes from the first artifact, and
		// every view registered for that location receives the same two lists.
		if (deletedArtifactsParam.size() <= 0)
			return;
		Artifact artifact = (Artifact) deletedArtifactsParam.get(0);
		ProviderLocation providerLocation = artifact.getProviderLocation();
		List views = QueryResultsViewUtil.getInstance().getViews(providerLocation);
		Iterator iterator = views.iterator();
		while (iterator.hasNext()) {
			QueryResultView resultView = (QueryResultView)iterator.next();
			resultView.setDeleted(deletedArtifactsParam, deletedArtifactNames);
		}
	}
	
	/**
	 * Returns null when the widget has no icon file, so the Action has no image. Otherwise it
	 * looks up the action's class, then the file name, and on a miss loads the file relative to
	 * that class and stores it. Two widgets whose actions share a class and icon name get the same
	 * descriptor; the same name under another class gets a new one.
	 */
	private ImageDescriptor getActionImage(ActionWidget actionWidget) {
    	// Keep a map of maps from action class and file name to images already created.
		if(actionImageCache == null) {
			actionImageCache = new HashMap();
		}
		String actionIconFileName = actionWidget.getUI().getIconFile();
		if(actionIconFileName == null || actionIconFileName.length() == 0) {
			return null;
		}
		Class actionClass = actionWidget.getAction().getClass();
		HashMap placeToSaveNewImage = null;
		// use cached version?
		if(actionImageCache.containsKey(actionClass) == true) {
			placeToSaveNewImage = (HashMap) actionImageCache.get(actionClass);
			if(placeToSaveNewImage.containsKey(actionIconFileName)) {
				return (ImageDescriptor) placeToSaveNewImage.get(actionIconFileName);
			}
		}
		// New one we are looking for.
		else {
			placeToSaveNewImage = new HashMap();
			actionImageCache.put(actionClass, placeToSaveNewImage);
		}
		ImageDescriptor newActionImage = ImageDescriptor.createFromFile(actionClass, actionIconFileName);
		placeToSaveNewImage.put(actionIconFileName, newActionImage);
		return newActionImage;
	}

	/**
	 * Although this is an instance method, it writes the static field, so it changes the view for
	 * every delegator.
	 */
	public void setQueryResultView(QueryResultView view) {
		treeView = view;
	}

	public static void setStaticQueryResultView(QueryResultView view) {
		treeView = view;
	}

	/**
	 * Perfrom the recorded script alias action.
	 * 
	 * TODO: Place the alias in the recently gone to list.
	 *  
	 * @param location
	 * @param actionWidget
	 * @param artifacts
	 * @param shell
	 */
    public static void performRecordScriptAlias(ProviderLocation location, ActionWidget actionWidget, EList artifacts, Shell shell, QueryResultView treeView) {
        // Executes with a fresh empty parameter list. On error, RecordUtil.handleError receives
        // another new empty list; on success the given view is refreshed. Exceptions are only
        // printed to the console, not fired as output events.
        try {
            WorkbenchUtils.setWaitCursor();
            ActionResult result = ActionExecuter.execute(actionWidget, artifacts, DctproviderFactory.eINSTANCE.createCQParameterList(),
                    location, false, false);
            WorkbenchUtils.setArrowCursor();
            if (result.isError()) {
                RecordUtil.handleError(result, actionWidget, artifacts, location, DctproviderFactory.eINSTANCE.createCQParameterList(),
                		treeView);
            } else {
            	refresh(treeView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
        	WorkbenchUtils.setArrowCursor();
        }
    }

	public static void performUnduplicateAction(ProviderLocation location, ActionWidget actionWidget, EList artifacts, Shell shell, QueryResultView treeView) {
		String command = actionWidget.getUI().getLabel();
		// Pretend we have just one one artifact.
		((CQAction) actionWidget.getAction()).setCommit(false);
		EList artifactList = new BasicEList();
		if (artifacts != null && artifacts.size() > 0)
			artifactList.add(artifacts.get(0));
		ActionResult result = ActionExecuter.execute(actionWidget, artifactList, DctproviderFactory.eINSTANCE.createCQParameterList(), location,
				false, true);
		// On error the result is reported. Unless the message is a validation hook failure, the
		// pending action is cancelled on the full selection and no form opens. A validation hook
		// failure falls through to the form.
		if (result.isError()) {
			ProviderOutputEventConstructionFactory.fireCommandResultEvent(command, LoggingUtil.composeCommandInfo(location, command, artifacts, 0), 0, result);
			// If record was not already a duplicate then deal with error...
			CQExceptionWrapper wrapper = CQExceptionWrapper.formatMessage(result.getMessage());
			if (!wrapper.isValidationHookFailure()) {
				try {
					((CQActionImpl) actionWidget.getAction()).cancelAction(artifacts, null, null);
				}
				catch (ProviderException ex) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil.composeCommandInfo(location, command, artifacts, 0), 0, ex);
				}
				return;
			}
		}
		// Execute action on the selected artifact.
		((CQAction) actionWidget.getAction()).setCommit(true);
		ActionFormHandler handler = new ActionFormHandler(shell, actionWidget, artifacts, null, location, treeView);
		handler.open();
	}

	/**
	 * Attachment actions are accepted without any check. Other CQActions are accepted only when
	 * canPerformAction succeeds for the selection. Any other action type makes
	 * getSWTActionforActionWidget return null.
	 */
	private boolean canHandleAction(com.ibm.rational.dct.artifact.core.Action action, EList artifacts) {
		if (action instanceof CQAttachmentAction) {
			return true;
		}
		if (action instanceof CQAction) {
			CQAction cqAction = (CQAction) action;
			if (cqAction.canPerformAction(artifacts).isSuccess()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An empty selection leaves enablement unchanged. Otherwise the first artifact is used, mapped
	 * to its owning record when it is an attachment. The widget is enabled only if that record has
	 * at least one modify action widget.
	 */
	private void setActionWidgetEnablement(ActionWidget actionWidget, EList artifacts) {
		if (!artifacts.isEmpty()) {
	  		CQArtifact artifact = (CQArtifact)artifacts.get(0);
			artifact = getParentArtifact(artifact);
	  		List mactions = artifact.getModifyActionWidgetList();
	  		if (mactions == null || mactions.size() == 0) {
	  			actionWidget.setEnabled(false);
	  		} else {
	  			actionWidget.setEnabled(true);
	  		}
		}
	}
	
	private CQArtifact getParentArtifact(CQArtifact artifact) {
		if (artifact instanceof CQAttachmentArtifact) {
			return ((CQAttachmentArtifact)artifact).getCQArtifact();
		}
		return artifact;
	}
	
  	
    /**
     * Compares internal names case-insensitively: "add" or "ADD" match, while "AddAttachment" does
     * not.
     */
    private boolean actionRequiresModify(com.ibm.rational.dct.artifact.core.Action action) {
    	// Name != label
    	
    	String actionName = action.getName();
    	// Check...
		if (!actionName.equalsIgnoreCase("DeleteAttachment") &&
	    	!actionName.equalsIgnoreCase("Add") &&
	    	!actionName.equalsIgnoreCase("EditDescription"))
    		return false;
    	// Action name matches 
	   	return true;
    }
	
	void performDynamicListEdit(ProviderLocation location, ActionWidget actionWidget) throws ProviderException {
		actionWidget.getAction();

		// location must be a CQProviderLocation, otherwise the cast throws ClassCastException.
		WizardDialog dialog = new WizardDialog(WorkbenchUtils.getDefaultShell(), new NamedListWizard(actionWidget, (CQProviderLocation) location));
		dialog.open();
	}

	/**
	 * Dispatches on the exact, case-sensitive action name. Save returns without a refresh, and
	 * Delete and EditDescription act on the whole selection. Any other name except Add opens the
	 * first artifact's attachment file and returns. Add creates an attachment for each artifact
	 * and overwrites result each time, so the last artifact's result decides the refresh.
	 */
	private void performAttachmentAction(CQAttachmentAction action, QueryResultView treeView, EList artifacts, ProviderLocation location) {
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		if (action.getName().equals("Save")) { //$NON-NLS-1$
			AttachmentManager.saveAs(artifacts, location);
			return;
		} else if (action.getName().equals("Delete")) { //$NON-NLS-1$
			result = AttachmentManager.remove(artifacts, location);
		} else if (action.getName().equals("EditDescription")) { //$NON-NLS-1$
			result = AttachmentManager.editDescription(artifacts, location);
		} else {
			Iterator artifactIterator = artifacts.iterator();
			while (artifactIterator.hasNext()) {
				Artifact art = (Artifact) artifactIterator.next();
				if (!action.getName().equals("Add")) { //$NON-NLS-1$
					// TODO: enhance assertion
					AttachmentManager.openFile((CQAttachmentArtifact) art, ((CQAttachmentArtifact) art).getFieldName(), location, null, null);
					return;
				}
				// Else, action is Add
				result = AttachmentManager.create(art, null);
				// Whether any nested result asks for the record form to be opened.
				boolean openForm = false;
				// openForm becomes true if any nested result carries the OPEN_CQFORM parameter,
				// whatever that nested result's own status.
				Iterator iterator = result.getNestedResultList().iterator();
				while (iterator.hasNext()) {
					ActionResult nestedResult = (ActionResult) iterator.next();
					if (nestedResult.getResultParameter(CQAttachmentActionImpl.OPEN_CQFORM) != null) {
						openForm = true;
					}
				}
				// TODO: is there an error if an attachment Add
				if (result.isError() && openForm) {
					// When creation failed and a nested result asks for the form, the record's
					// actionable dialog opens and editing starts with the record's first LB_MODIFY
					// action. A ProviderException is fired as an event; without any modify action
					// the dialog stays open without an edit.
					DetailDialog dialog = DialogManager.openActionableDialog(WorkbenchUtils.getDefaultShell(), art, treeView);
					DialogManager.openDialog(dialog);
					Iterator actionIterator = art.getActionList().iterator();
					while (actionIterator.hasNext()) {
						CQAction act = (CQAction) actionIterator.next();
						// Start the first edit action on the form.
						if (act.getType() == Constants.LB_MODIFY) {
							try {
								dialog.getForm().edit(act, DctproviderFactory.eINSTANCE.createCQParameterList());
							}
							catch (ProviderException ex) {
								ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil.composeCommandInfo(location, null, artifacts,0), 0, ex);
							}
							break;
						}
					}
				}
			}
		}
		if (shouldRefresh(result))
			refresh(treeView);
	}

	/**
	 * With no nested results, the view refreshes unless the top-level result is an error. With
	 * nested results the top-level flag is ignored and one non-error nested result is enough:
	 * [error, success] gives true, while [error, error] gives false.
	 */
	private static boolean shouldRefresh(ActionResult result) {
		if (result.getNestedResultList() == null || result.getNestedResultList().isEmpty()) {
			// If the action failed - don't refresh.
			return !result.isError();
		}
		// Check the nested result list for success
		Iterator iter = result.getNestedResultList().iterator();
		ActionResult nested;
		while (iter.hasNext()) {
			nested = (ActionResult) iter.next();
			if (!nested.isError())
				return true;
		}
		return false;
	}

	/**
	 * Used by the attachment and script-alias paths. It makes the same call that
	 * performDeleteAction makes directly.
	 */
	private static void refresh(QueryResultView view) {
		DataUpdateAfterActionUtil.refresh(view, true);
	}
}
