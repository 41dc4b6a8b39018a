/*
 * Shows an artifact's form in a dialog and runs actions on it from a toolbar with three drop-down
 * items and a print item. Each drop-down builds its menu from the form's action lists when
 * clicked: the arrow opens the menu at the cursor, and the button runs the first action. Form
 * notifications drive the state: a change of the form's action enables or disables the toolbar,
 * and a change of validity or editability recomputes the OK button. A successful action result
 * closes the dialog and refreshes the dialog context. The dialog registers with the provider
 * location dispatcher when built and passes session expiry and restore events for its own location
 * to the session helper.
 */
package com.ibm.rational.clearquest.ui.details.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.ui.attachments.AttachmentManager;
import com.ibm.rational.clearquest.ui.util.CQSessionUIHelper;
import com.ibm.rational.clearquest.ui.widgets.CQForm;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.FormPackage;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.ui.ActionExtensionProvider;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;

/**
 * A detail dialog that contains a form
 * 
 * 
 */
public class ActionableDetailDialog extends DetailDialog implements IProviderLocationChangeListener {
	/**
	 * Created by fillToolBar, which must run before enableActions, because enableActions reads
	 * these fields without a null check.
	 */
	private ToolItem changeStateToolItem = null;
	private ToolItem modifyToolItem = null;
	private ToolItem utilityToolItem = null;

	protected ActionResult actionResult = CoreFactory.eINSTANCE.createActionResult();
	/**
	 * Stays null unless set elsewhere, and while it is null getAction returns null.
	 */
	protected ActionWidget currentActionWidget = null;
	private boolean actionDone = false;
	/**
	 * May be null; when set, it is refreshed after every successful action result.
	 */
	protected IDialogContext _dContext = null;
	/**
	 * When true, the next successful action result leaves the dialog open, and the flag is then
	 * reset to false.
	 */
	protected boolean noDispose = false;

	/**
	 * Instantiate the dialog into the shell
	 * 
	 * @param shell
	 *            Shell to contain the dialog
	 */
	protected ActionableDetailDialog(Shell shell, Artifact artifact, IDialogContext dContext) {
		super(shell, artifact);
		_dContext = dContext;
		// Removed again in close, but only when forceClose() returns false.
		ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(this);
	}

	/**
	 * Asks every registered artifact action provider for actions, passing null and a one-element
	 * list that holds this dialog's artifact. A provider that returns null adds nothing. A new
	 * list is built on every call, so computeSizeOfUtilityActions and the utility menu each query
	 * the providers again.
	 */
	private EList getActionProviders() {
		EList artifacts = new BasicEList();
		EList /* <Action> */actions = new BasicEList();
		artifacts.add(artifact);

		// Collect actions from action extensions for this particular artifact
		Iterator ii = ProblemTrackingUIPlugin.getDefault().getArtifactActionProviderList().iterator();
		while (ii.hasNext()) {
			ActionExtensionProvider aep = (ActionExtensionProvider) ii.next();
			List aepActions = aep.getActions(null, artifacts);
			if (aepActions != null) {
				Iterator actionIter = aepActions.iterator();
				while (actionIter.hasNext()) {
					Object action = actionIter.next();
					// Actions whose label matches the show-record-details label are dropped, since
					// this dialog already shows the record's details; menus (Clone) are kept.
					if (action instanceof Action && ((Action) action).getText().equals(Messages.getString("ShowRecordDetails.label"))) {
						continue;
					}
					actions.add(action);
				}
			}
		}
		return actions;
	}

	/**
	 * Adds separators, actions, contribution items and menu managers to a new popup menu manager
	 * in list order, and skips objects of any other type. A new menu is created on the dialog's
	 * shell on every call.
	 */
	private Menu createContextMenu(EList actions) {
		MenuManager mm = new MenuManager("#PopupMenu");
		Iterator ii = actions.iterator();
		while (ii.hasNext()) {
			Object obj = ii.next();
			if (obj instanceof Separator) {
				mm.add((Separator) obj);
				continue;
			}
			if (obj instanceof Action) {
				mm.add((Action) obj);
				continue;
			}
			if (obj instanceof ContributionItem) {
				mm.add((ContributionItem) obj);
				continue;
			}
			if (obj instanceof MenuManager) {
				mm.add((MenuManager) obj);
				continue;
			}
		}
		return mm.createContextMenu(getShell());
	}

	protected void validateOkButton() {
		if (getButton(IDialogConstants.OK_ID) != null) {
			// OK is enabled for a read-only form, or for an editable form that is valid. An
			// editable form that is not valid disables it.
			getButton(IDialogConstants.OK_ID).setEnabled(detailForm.isEditable() && detailForm.isValid()
					|| !detailForm.isEditable());
		}
	}

	/**
	 * The change-state and modify items are enabled only when enable is true and the artifact is
	 * mastered locally. A non-CQ artifact counts as mastered locally, and a ProviderException
	 * leaves that default of true. The utility item needs at least one enabled utility action
	 * widget on a non-deleted CQ artifact. When enable is false, the utility item stays on only
	 * for an artifact that is not mastered locally. Example: enable=false, mastered locally false,
	 * one enabled widget: the utility item is enabled and the other two are disabled.
	 */
	protected void enableActions(boolean enable) {
		if (hasToolBarItems()) {
			boolean masteredLocally = true;
			CQArtifact art = null;
			if (getArtifact() instanceof CQArtifact) {
				art = (CQArtifact) getArtifact();
				try {
					masteredLocally = art.isMasteredLocally();
				} catch (ProviderException e) {
					// ignore...
				}
			}

			// The isDisposed checks let this run safely once the toolbar has been torn down while
			// notifications still arrive.
			if (!changeStateToolItem.isDisposed()) {
				changeStateToolItem.setEnabled(enable && masteredLocally);
			}
			if (!modifyToolItem.isDisposed()) {
				modifyToolItem.setEnabled(enable && masteredLocally);
			}
			if (!utilityToolItem.isDisposed()) {
				boolean hasEnabledActions = false;
				if (art != null && !art.isDeleted()) {
					Iterator ii = art.getUtilityActionWidgetList().iterator();
					// Stops at the first enabled widget.
					while (!hasEnabledActions && ii.hasNext()) {
						ActionWidget widget = (ActionWidget) ii.next();
						if (widget.getEnabled()) {
							hasEnabledActions = true;
						}
					}
				}

				if (enable) {
					utilityToolItem.setEnabled(hasEnabledActions);
				} else {
					utilityToolItem.setEnabled(!masteredLocally && hasEnabledActions);
				}
			}
		}

	}

	/**
	 * Only an editable form is reverted. Any exception is reported as an exception event and not
	 * thrown.
	 */
	protected void revert() {
		try {
			if (detailForm.isEditable()) {
				detailForm.revert();
			}
		} catch (Exception ex) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
		}
	}

	/**
	 * For an editable form, OK runs the form action and the dialog stays open; it closes later on
	 * a successful FORM__ACTION_RESULT notification. A read-only form closes at once.
	 */
	protected void okPressed() {
		if (detailForm.isEditable())
			apply();
		else
			super.okPressed();
	}

	/**
	 * Looks only at the first element. Nothing runs if the list is empty, if the first element is
	 * not an Action (for example a separator or a menu), or if that action is disabled.
	 */
	private void runFirstAction(EList actions) {
		if (actions.size() > 0 && actions.get(0) instanceof Action) {
			Action action = (Action) actions.get(0);
			if (action.isEnabled()) {
				action.run();
			}
		}
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);

	}

	/**
	 * Cancel a modal detail dialog
	 */
	protected void cancelPressed() {
		// When the form is editable and dirty, the user may refuse to discard changes, and the
		// dialog then stays open.
		if (!canClose()) {
			return;
		}
		if (getForm().isEditable()) {
			ActionResult result = CoreFactory.eINSTANCE.createActionResult();
			// ActionResult.CANCEL is set on a fresh result before the form is reverted, so
			// listeners see the action result before the cancel completes.
			result.setReasonCode(ActionResult.CANCEL);
			getForm().setActionResult(result);
			formCancelled();
		}
		super.cancelPressed();
	}

	/**
	 * Creates the change-state, modify and utility drop-down items in that order, then the print
	 * item. Each item's image is created here and disposed by that item's dispose listener, so the
	 * image lasts exactly as long as the item. The starting enablement comes from the current
	 * sizes of the action lists.
	 */
	public void fillToolBar(ToolBar toolBar) {
		changeStateToolItem = new ToolItem(toolBar, SWT.DROP_DOWN);
		changeStateToolItem.setToolTipText(Messages.getString("ActionableDialog.changeState.tooltip"));
		changeStateToolItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The action list is read at click time, so the menu reflects the form's current
				// actions.
				EList actions = ((com.ibm.rational.clearquest.ui.widgets.CQForm) detailForm).getChangeStateActions();
				Menu menu = createContextMenu(actions);
				// SWT.ARROW in detail means the drop-down arrow was clicked; a click on the button
				// itself runs the first action instead.
				if (e.detail == SWT.ARROW) {
					Point topLeft = Display.getDefault().getCursorLocation();
					menu.setLocation(topLeft.x, topLeft.y);
					menu.setVisible(true);
				} else {
					runFirstAction(actions);
				}
			}
		});

		changeStateToolItem.setImage(ImageDescriptor.createFromFile(ActionableDetailDialog.class, "change_state.gif")
				.createImage());
		changeStateToolItem.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				changeStateToolItem.getImage().dispose();
			}
		});
		// Enabled only if the form offers at least one change-state action.
		changeStateToolItem.setEnabled(((CQForm) getForm()).getChangeStateActions().size() > 0);
		modifyToolItem = new ToolItem(toolBar, SWT.DROP_DOWN);
		modifyToolItem.setToolTipText(Messages.getString("ActionableDialog.modify.tooltip"));
		modifyToolItem.setImage(ImageDescriptor.createFromFile(ActionableDetailDialog.class, "modify.gif")
				.createImage());
		modifyToolItem.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				modifyToolItem.getImage().dispose();
			}
		});
		modifyToolItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				EList actions = ((com.ibm.rational.clearquest.ui.widgets.CQForm) detailForm).getModifyActions();
				Menu menu = createContextMenu(actions);
				if (e.detail == SWT.ARROW) {
					Point topLeft = Display.getDefault().getCursorLocation();
					menu.setLocation(topLeft.x, topLeft.y);
					menu.setVisible(true);
				} else {
					runFirstAction(actions);
				}
			}
		});
		modifyToolItem.setEnabled(((CQForm) getForm()).getModifyActions().size() > 0);
		utilityToolItem = new ToolItem(toolBar, SWT.DROP_DOWN);
		utilityToolItem.setToolTipText(Messages.getString("ActionableDialog.utility.tooltip"));
		utilityToolItem
				.setImage(ImageDescriptor.createFromFile(ActionableDetailDialog.class, "utility.gif").createImage());
		utilityToolItem.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				utilityToolItem.getImage().dispose();
			}
		});
		utilityToolItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The utility menu lists the form's utility actions, then a separator, then the
				// extension provider actions. If the form has no utility actions, the first
				// element is the separator, so a click on the button runs nothing.
				EList actions = new BasicEList();
				actions.addAll(((CQForm) detailForm).getUtilityActions());
				actions.add(new Separator());
				actions.addAll(getActionProviders());
				Menu menu = createContextMenu(actions);

				if (e.detail == SWT.ARROW) {
					Point topLeft = Display.getDefault().getCursorLocation();
					menu.setVisible(true);

				} else {
					runFirstAction(actions);
				}
			}
		});
		// Example: 0 form utility actions and 2 provider actions give 2, so the item is enabled.
		utilityToolItem.setEnabled(computeSizeOfUtilityActions() > 0);
		createPrintTooItem(toolBar);

	}

	/**
	 * Counts the form's utility actions plus the provider actions; the separator added in the menu
	 * is not counted.
	 */
	private int computeSizeOfUtilityActions() {
		return ((com.ibm.rational.clearquest.ui.widgets.CQForm) getForm()).getUtilityActions().size()
				+ getActionProviders().size();
	}

	/**
	 * Always true, so enableActions always touches the three toolbar items.
	 */
	public boolean hasToolBarItems() {
		return true;
	}

	public ParameterList getParameterList() {
		return detailForm.getParameterList();
	}

	public com.ibm.rational.dct.artifact.core.Action getAction() {

		if (currentActionWidget != null)
			return currentActionWidget.getAction();

		return null;
	}

	public ActionWidget getActionWidget() {
		return currentActionWidget;
	}

	public EList getModifiedParms() {
		return detailForm.getModifiedParms();
	}

	/**
	 * Returns the result of super.close whether or not the listener is removed.
	 */
	public boolean close() {
		boolean result = super.close();
		if (!forceClose()) {
			ProviderLocationChangeDispatcher.getInstance().removeProviderLocationChangeListener(this);
		}
		return result;
	}

	public int providerLocationChanged(ProviderLocationChangeEvent event) {
		// The provider location is compared by reference, and events of any other type are
		// ignored.
		if (event.getProviderLocation() == getProviderLocation()) {

			int code = event.getEventType();
			switch (code) {
			case ProviderLocationChangeEvent.PRE_SESSION_EXPIRED:
				handlePreSessionExpired();
				break;
			case ProviderLocationChangeEvent.POST_SESSION_EXPIRED:
				handlePostSessionExpired();
				break;
			case ProviderLocationChangeEvent.SESSION_RESTORED:
				handleSessionRestored();
				break;
			}

		}
		// Always returns CONTINUE_EXECUTION, whatever the event type.
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}

	/**
	 * The record of a logged-out location can no longer be edited, so a dialog of that location
	 * closes.
	 */
	public void cleanupOnLogout(ProviderLocation providerLocation) {
		// The shell checks keep close from being called on a dialog that has no live shell.
		if (providerLocation == getProviderLocation() && getShell() != null && !getShell().isDisposed()) {
			close();
		}
	}

	/**
	 * Returns 1 when the user keeps unsaved changes, and 0 after reverting the form and
	 * cancelling. It calls super.cancelPressed directly, so this class's cancelPressed does not
	 * ask the discard question a second time.
	 */
	private int handlePreLogout() {
		if (canClose()) {
			formCancelled();
			super.cancelPressed();

		} else {
			return 1;
		}
		return 0;
	}

	/**
	 * This handler and the two below pass the form to the matching session helper call, and skip a
	 * null form.
	 */
	protected void handleSessionRestored() {
		CQForm form = (CQForm) getForm();
		if (form != null) {
			CQSessionUIHelper.handleSessionRestored(form);
		}
	}

	protected void handlePreSessionExpired() {
		CQForm form = (CQForm) getForm();
		if (form != null) {
			CQSessionUIHelper.handlePreSessionExpired(form);
		}
	}

	protected void handlePostSessionExpired() {
		CQForm form = (CQForm) getForm();
		if (form != null) {
			CQSessionUIHelper.handlePostSessionExpired(form);
		}
	}

	/**
	 * Closing the window goes through the same discard question as Cancel, and an editable form is
	 * reverted before the shell closes.
	 */
	protected void handleShellCloseEvent() {
		if (!canClose()) {
			return;
		}
		formCancelled();
		super.handleShellCloseEvent();
	}

	protected boolean canClose() {
		// Asks only for an editable, dirty form and returns the user's answer; in every other case
		// it returns true.
		if (detailForm != null && detailForm.isEditable() && detailForm.isDirty()) {
			return MessageDialog.openQuestion(getShell(), Messages.getString("ErrorDialog.title"), Messages
					.getString("ActionDialog.discardChanges.message"));
		} else {
			return true;
		}
	}

	protected void formCancelled() {
		if (detailForm != null && detailForm.isEditable()) {
			revert();
		}
	}

	public void notifyChanged(Notification notification) {
		// The notifier is assumed to be a CQForm; any other notifier fails this cast.
		CQForm form = (CQForm) notification.getNotifier();
		notification.getFeatureID(Form.class);
		// The handlers below touch widgets, so nothing is done once the shell is gone.
		if ((getShell() == null) || (getShell().isDisposed())) {
			return;
		}

		switch (notification.getFeatureID(Form.class)) {
		case FormPackage.FORM__ACTION:
			// A null action means no action is in progress, so the toolbar is enabled; a pending
			// action disables it.
			enableActions(form.getAction() == null);
			break;
		case FormPackage.FORM__VALID:
		case FormPackage.FORM__EDITABLE:
			validateOkButton();
			break;
		case FormPackage.FORM__ACTION_RESULT:
			// After a successful action the dialog closes, unless the message mode is
			// DO_NOT_DISPOSE or noDispose is set; noDispose applies to one result only and is reset
			// here.
			if ((form.getActionResult() != null) && (form.getActionResult().isSuccess())) {
				if (form.getActionResult().getMessageMode() != ActionResult.DO_NOT_DISPOSE
						&& !noDispose) {
					close();
				} else {
					noDispose = false;
				}
				if (_dContext != null) {
					_dContext.refresh();
				}
			}
			break;
		default:
			// Every other form feature is handled by the superclass.
			super.notifyChanged(notification);
			break;
		}
	}

	protected void sendFocusLostEvent() {
		/*
		 * Send a focus-out event to the focused control before the form action runs.
		 */
		if (Platform.getOS().equals(Platform.OS_WIN32)) {
			return; // no need to send a focusLost event on Windows
		}
		if (detailForm != null && detailForm.getFocusedWidget() != null) {
			ActionGuiWidget widget = detailForm.getFocusedWidget();
			// Only a Control can receive the event; other widget types are skipped.
			if (widget.getWidget() instanceof Control) {

				Event e = new Event();
				e.widget = (Widget) widget.getWidget();
				e.type = SWT.FocusOut;
				((Control) widget.getWidget()).notifyListeners(SWT.FocusOut, e);
			}
		}
	}

	
	protected Control createDialogArea(Composite parent) {
		return super.createDialogArea(parent);
	}

	
	/**
	 * Stops without doing anything if the connection check fails. The order is: focus-out first,
	 * so the focused control's listeners run before the action, then the artifact's open
	 * attachments are closed, then the action runs on an editable form. A ProviderException from
	 * the action is reported as an event.
	 */
	protected void apply() {
		if (!CQSessionHelper.verifyConnection(getProviderLocation())) {
			return;
		}
		sendFocusLostEvent();
		if (artifact != null)
			AttachmentManager.closeOpenAttachments(artifact, true);
		if (detailForm.isEditable()) {
			try {
				((CQForm) detailForm).doAction();
			} catch (ProviderException ex) {
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
			}
		}
	}

	/**
	 * The force flag is not read. The artifact is refreshed from its provider, then the form is
	 * updated and its action lists are invalidated. If doRefresh throws a ProviderException, the
	 * exception is swallowed and the form update is skipped.
	 */
	public void refreshSelected(boolean force) {
		try {
			artifact.doRefresh();
			if (getForm() != null) {
				getForm().update();
				((CQForm) getForm()).invalidateActionLists();
			}
		} catch (ProviderException e) {
			// ignore
		}
	}
}
