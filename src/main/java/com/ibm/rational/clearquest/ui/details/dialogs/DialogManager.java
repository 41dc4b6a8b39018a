/*
 * Keeps one registry of open detail dialogs and sends every open request through openDialog, so a
 * record that already has a dialog is brought to the front instead of being opened twice. Dialogs
 * are keyed by provider server plus the record's display name, or by a random number when they
 * have no artifact. openDialog adds the entry, and a dispose listener on the shell removes it. The
 * same registry is walked to refresh, restyle, find or close dialogs on a global refresh, a font
 * change or a logout. processException turns form commands carried in exception messages into
 * opened URLs or forms, and openForm fires the command's save or cancel hook when that form
 * closes.
 */
package com.ibm.rational.clearquest.ui.details.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.ui.recentlysubmitted.AddQueryToRecentlySubmitted;
import com.ibm.rational.clearquest.ui.widgets.CQForm;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.link.LinkHandler;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.util.FormCommand;
import com.ibm.rational.dct.core.util.IRefreshSelectionEventListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.util.RefreshSelectionEventDispatcher;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Manages all detail dialogs, possibly in one place
 * 
 */
public class DialogManager {
	static {
		// Registered once, when the class is loaded, so any refresh-selection event refreshes
		// every cached dialog; the force flag and the reload id are not used here.
		RefreshSelectionEventDispatcher.getInstance().addRefreshSelectionEventListener(new IRefreshSelectionEventListener() {
			public void refreshSelected(boolean force) {
				refreshAll();
			}
			public void refreshSelected(boolean force, long _reloadId) {
				refreshSelected(force);
			}
			
		});
	}
	/**
	 * Check if the dialog for the given artifact is already opened
	 * 
	 * @param artifact
	 * @param pressedWidget
	 * @return
	 */
	private static boolean isDialogAlreadyOpenForAction(Artifact artifact, ActionWidget pressedWidget) {
		DetailDialog existingDialog = getDialogFromCache(artifact);
		if (existingDialog == null)
			return false;

		// True only when the cached dialog's form holds a non-null action equal to the pressed
		// widget's action; a dialog for the same record running another action gives false.
		if (existingDialog.getForm().getAction() != null && existingDialog.getForm().getAction().equals(pressedWidget.getAction()))
			return true;

		return false;
	}
	
	/**
	 * Open an action dialog for the given artifact
	 * 
	 */
	public static DetailDialog openActionDialog(Shell parentShell, Artifact artifact, QueryResultView qrView, ActionWidget pressedWidget) {
		// For the same record and the same action, the existing dialog is shown again. For the
		// same record with another action, the old dialog is closed first; once its shell is
		// disposed its key is dropped, so openDialog can register the new one under that key.
		if (isDialogAlreadyOpenForAction(artifact, pressedWidget))
			return showCachedDialog(artifact);
		if (isDialogInCache(artifact)) {
			DetailDialog existingDialog = getDialogFromCache(artifact);
			existingDialog.close();
		}
		return openDialog(new ActionDetailDialog(parentShell, artifact, new EclipseDialogContext(qrView), pressedWidget));
	}

	/**
	 * Open a read-only detail dialog for given artifact. If this artifact is already opened then just pop it
	 * up.
	 * 
	 */
	public static DetailDialog openReadOnlyDialog(Artifact artifact, Shell parentShell) {
		return openDialog(new ReadOnlyDetailDialog(parentShell, artifact));
	}

	/**
	 * Open a revertable detail dialog for the given artifact. If this artifact is already opened then just pop it up.
	 * 
	 *
	 */
	public static DetailDialog openActionableDialog(Shell parentShell, Artifact artifact, QueryResultView qrView) {
		return openRevertableActionableDialog(parentShell, artifact, qrView);
	}

	/**
	 * @param parentShell
	 * @param artifact
	 * 
	 * @return DetailDialog for the given artifact
	 */
	public static DetailDialog openRevertableActionableDialog(Shell parentShell, Artifact artifact, QueryResultView qrView) {
		// Deleted records get no dialog and the caller receives null; the cast requires every
		// artifact passed here to be a CQArtifact.
		if(((CQArtifact)artifact).isDeleted())
			return null;
		return openDialog(new RevertableActionableDetailDialog(parentShell, artifact, new EclipseDialogContext(qrView)));
	}

	public static DetailDialog openCreatorDialog(Shell parentShell, ArtifactType artifactType, ActionWidget newBlankRecordAction) {
		// Opens in non-synchronous mode and returns at once; unlike the overload that takes
		// synchMode, it does not wait for the action result.
		CreatorActionDetailDialog createDialog = new CreatorActionDetailDialog(parentShell, artifactType, newBlankRecordAction, null, false);
		return openDialog(createDialog);
	}

	public static void processException(final ProviderLocation location, final CQArtifact parentArtifact, final Exception ex) {
		// The work is posted to the UI thread with asyncExec, so this can be called from any
		// thread and returns before anything is shown.
		final Display display = Display.getDefault();
		display.asyncExec(new Runnable() {						
			public void run() {
				String message = ex.getMessage();
				// A message that does not parse into a form command is reported as a plain
				// exception event; a parsed command of any type other than open-URL or open-form
				// is dropped.
				FormCommand command = FormCommand.parseException(message);
				if (command != null) {
					try {
						int t = command.getCommandType();
						if (t == FormCommand.OPEN_URL_CMD) {
							// The URL opens only if the user confirms the command's message in a
							// dialog with an empty title.
							boolean res = MessageDialog.openConfirm(WorkbenchUtils.getDefaultShell(), "", command.getMessage());
							if (res) LinkHandler.getInstance().openLink(command.getURL());					
						}
						else if (t == FormCommand.OPEN_FORM_CMD) {
							openForm(location, command, parentArtifact);
						}
					} catch (Exception exception) {
						// A failure while acting on the command goes through this method again, so
						// it is either turned into a new command or reported.
						processException(location, parentArtifact, exception);
					}
				}
				else {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
				}
			}

		});
	}
	
	private static void openForm(ProviderLocation location,
			final FormCommand command, final CQArtifact parentArtifact) throws Exception {
		// Final because the dispose listener at the end reads it after the dialog closes.
		final DetailDialog dialog;
		String rec = command.getRecordType();
		String displayName = command.getDisplayName();
		String action = command.getAction();
		CQArtifactTypeImpl artifactType = (CQArtifactTypeImpl) location.getArtifactType(rec);
		Shell shell = WorkbenchUtils.getActiveWorkbenchWindow().getShell();
		// Action type LB_SUBMIT creates a new record; any other type edits the existing record
		// named by the command's display name.
		if (command.getActionType() == Constants.LB_SUBMIT) {
			dialog = new CreatorActionDetailDialog(shell, artifactType, artifactType.getArtifactCreatorWidget(), null,true);
			CQEntity newEntity = ((CQArtifactCreatorAction)((CreatorActionDetailDialog)dialog).getAction()).getCQEntity();
			populateFields(newEntity, command);
		}
		else {		
			CQEntity ent = null;
			// The record is looked up in the session by type and display name, and it is put into
			// edit mode with the command's action only when it is not already editable.
			ent = ((CQAuth)location.getAuthentication()).getCQSession().GetEntity(rec, displayName);
			if(!ent.IsEditable()) {
				ent.EditEntity(action);
			}
			populateFields(ent, command);
			// The artifact is built after the fields are filled, so its attributes carry the
			// command's values.
			Artifact artifact = artifactType.populateArtifactWithAllAttributes(ent);
			ActionWidget widget = CoreFactory.eINSTANCE.createActionWidget();
			CQAction cqAction = DctproviderFactory.eINSTANCE.createCQAction(action);
			cqAction.setArtifact(artifact);
			widget.setAction(cqAction);
			
			// Same reuse rule as openActionDialog: a dialog already running this action is reused,
			// and any other dialog for the record is closed first.
			if (isDialogAlreadyOpenForAction(artifact, widget))
				dialog = getDialogFromCache(artifact);
			else {
				if (isDialogInCache(artifact)) {
					DetailDialog existingDialog = getDialogFromCache(artifact);
					existingDialog.close();
				}
				dialog = new ActionDetailDialog(shell, artifact, null, widget);
			}				
		}
		openDialog(dialog);
		Shell dialogShell = dialog.getShell();
		// Runs when the dialog closes. Return code 0 calls the save hook with the record type and
		// display name joined by a newline, e.g. Defect and ABC00000001, but only when both the
		// hook name and the display name are non-empty. Any other code calls the cancel hook with
		// an empty argument. A non-empty hook result is reported as an error event.
		dialogShell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				try {
					int returnCode = dialog.getReturnCode();
					String saveCallback = command.getSaveCallback();
					String cancelCallback = command.getCancelCallback();
					String callbackResult = "";
					if (returnCode == 0) {
						String displayName = dialog.getDisplayNameOfArtifact();
						if ((saveCallback != null) && (saveCallback.length() > 0)) {
							if ((displayName != null) && (displayName.length() > 0)) {
								callbackResult = parentArtifact.getCQEntity().FireNamedHook(saveCallback, command.getRecordType() + "\n" + displayName);
							}
						}
					}
					else {
						if ((cancelCallback != null) && (cancelCallback.length() > 0)) {
							callbackResult = parentArtifact.getCQEntity().FireNamedHook(cancelCallback, "");
						}
					}
					if (callbackResult.length() > 0) {
						ProviderOutputEventConstructionFactory.fireErrorEvent(new HashMap(), 0, callbackResult);
					}
				} catch (Exception exception) {
					// Errors from the hooks are handed back to processException, which handles
					// them on the UI thread.
					processException(location, parentArtifact, exception);
				}
			}			
		});
	}
			
	public static ActionResult openCreatorDialog(Shell parentShell, ArtifactType artifactType, ActionWidget newBlankRecordAction, boolean synchMode) {
		// Unlike the overload above, this waits in block() and reads the action result only
		// afterwards.
		CreatorActionDetailDialog createDialog = new CreatorActionDetailDialog(parentShell, artifactType, newBlankRecordAction, null, synchMode);
		openDialog(createDialog);
		
		// A query is added to the recently submitted list only when block returns 0, the action
		// succeeded and it returned at least one value. The first value is taken as the new
		// record, and its database id goes into the query. Failures there are ignored, and the
		// action result is returned either way.
		if(createDialog.block() == 0 && createDialog.getActionResult().isSuccess() 
				&& createDialog.getActionResult().getReturnValueList().size()>0){
			CQArtifact artifact = (CQArtifact) createDialog.getActionResult().getReturnValueList().get(0);
			try {
				AddQueryToRecentlySubmitted.createQuery(artifactType.getProviderLocation(), artifactType.getTypeName(), String.valueOf( artifact.getCQEntity().GetDbId()));
			} catch (Exception e) {
				// Do nothing
			}
		}
		return createDialog.getActionResult();
	}
	
	/**
	 * Fields are applied in the command's order; any CQException stops the loop and propagates to
	 * the caller.
	 */
	private static void populateFields(CQEntity entity, FormCommand command) throws CQException {
		List fields = command.getFieldNames();
		for(int i=0; i<fields.size(); i++) {
			String name = (String)fields.get(i);
			if(name.equals("CQXE_DISPLAY_NAME")) continue;
			String value = command.getFieldValue(name);
			long type = entity.GetFieldType(name);
			// multi-value field: one value per line
			if(type == Constants.LB_REFERENCE_LIST) {
     			// For example, the value A, newline, B adds A and then B to the list.
     			String[] values = value.split("\n");
     			for (String item : values) {
     				entity.AddFieldValue(name, item);
				}
			} 
			else {
				entity.SetFieldValue(name, value);
			}
			CQFieldInfo fieldInfo = entity.GetFieldValue(name);
			long valid = fieldInfo.GetValidationStatus();
			// A value that fails validation (status other than LB_KNOWN_VALID) is cleared to an
			// empty string rather than left in place.
			if (valid != Constants.LB_KNOWN_VALID) {
				entity.SetFieldValue(name, "");
			}
		}
	}

	/**
	 * Supplies keys for dialogs with no artifact. A random long makes collisions between such keys
	 * unlikely, and as a bare number it cannot equal a server-colon-name key.
	 */
	private static Random _random = new Random();

	/**
	 * Apart from fetching the artifact's entity first, this follows the same steps as
	 * openDialog(DetailDialog).
	 */
	public static DetailDialog openDialog(DetailDialog dialog, 
			final FormCommand command) {
		// Returns null without opening when the dialog refuses to open.
		if (!dialog.canOpenDialog()) {
			return null;		
		}
		if (dialog.getArtifact() != null)
			((CQArtifact)dialog.getArtifact()).getCQEntity();
		final String key;
		if (dialog.getArtifact() == null) 
			key = Long.toString(getUID());
		else
			key = calculateHash(dialog);
		if (isDialogInCache(key)) {
			return showCachedDialog(key);
		}
		cacheDialog(key, dialog);
		dialog.setBlockOnOpen(false);
		dialog.open();
		Shell shell = dialog.getShell();
		shell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				removeDialogFromCache(key);
			}	
		});
		return dialog;	
	}	
	
	public static DetailDialog openDialog(DetailDialog dialog) {
		if (!dialog.canOpenDialog()) {
			return null;		
		}

		final String key;
		// Dialogs without an artifact get a fresh random key, so they are never reused. Dialogs
		// with one share a key per server and display name, which is what lets a second request
		// for the same record reach the cached dialog.
		if (dialog.getArtifact() == null) 
			key = Long.toString(getUID());
		else
			key = calculateHash(dialog);
		// When the key is taken, the new dialog is not opened; the cached one is brought to the
		// front and returned, so callers may get back a different object than the one they passed.
		if (isDialogInCache(key)) {
			return showCachedDialog(key);
		}
		cacheDialog(key, dialog);
		// A non-blocking open returns right away, so the shell already exists for the dispose
		// listener below and callers can keep working with the returned dialog.
		dialog.setBlockOnOpen(false);
		dialog.open();
		Shell shell = dialog.getShell();
		// Removing the key on dispose keeps the cache limited to dialogs whose shells are alive,
		// whichever way the dialog is closed.
		shell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				removeDialogFromCache(key);
			}
		});
		return dialog;
	}

	/**
	 * Pumps UI events until the shell is disposed, sleeping when no event is pending; any
	 * Throwable raised while dispatching is reported and the loop keeps going.
	 */
	public static void runEventLoop(Shell shell) {
		Display d = shell.getDisplay();
		while (shell != null && !shell.isDisposed()){
			try {
				if (!d.readAndDispatch())
					d.sleep();
			} catch (Throwable ex) {
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
				continue;
			}
		}
	}
	
	/**
	 * Group forms are keyed by their first artifact only, fetched with a reload id taken from the
	 * current time; an empty list or any other exception gives the shared key UNKNOWN.
	 */
	private static String calculateHash(DetailDialog dialog) {
		long reloadId = System.currentTimeMillis();
		try {
			if (dialog instanceof ActionFormHandler.ActionGroupForm) {
				List arts = ((ActionFormHandler.ActionGroupForm) dialog).getArtifacts();
				String key = "";
				Artifact art = null;
				art = (Artifact) arts.get(0);
				art.setReloadId(reloadId);
				key += art.getProviderLocation().getProviderServer() + ":" + ((CQArtifact)art).getCQEntity(reloadId).GetDisplayName();
				return key;
			} else {
				return calculateHash(dialog.getArtifact());
			}
		} catch (Exception e) {
			return "UNKNOWN";
		}
	}

	/**
	 * The key is the server, a colon, then the display name, e.g. server cqsrv and record
	 * ABC00000001 give cqsrv:ABC00000001. Any exception gives UNKNOWN, so all such dialogs share
	 * one key.
	 */
	private static String calculateHash(Artifact art) {
		try {
			return art.getProviderLocation().getProviderServer() + ":" + ((CQArtifact)art).getCQEntity().GetDisplayName();
		} catch (Exception e) {
			return "UNKNOWN";
		}
	}
	
	/**
	 * Maps each key to its open dialog, one entry per key; the map is raw, so values are cast back
	 * to DetailDialog on every read.
	 */
	private static HashMap _dialogCache = new HashMap();
	
	private static void cacheDialog(Object key, DetailDialog dialog) {
		// On a duplicate key the dialog already stored stays, and the new one is not recorded.
		if (_dialogCache.containsKey(key)) {
			return;
		}
		_dialogCache.put(key, dialog);
	}
	
	private static boolean isDialogInCache(Artifact art) {
		return _dialogCache.containsKey(calculateHash(art));
	}
	
	private static boolean isDialogInCache(String key) {
		return _dialogCache.containsKey(key);
	}
	
	private static DetailDialog getDialogFromCache(Artifact art) {
		return getDialogFromCache(calculateHash(art));
	}
	
	private static DetailDialog getDialogFromCache(Object key) {
		return (DetailDialog) _dialogCache.get(key);
	}
	
	/**
	 * @param form
	 * @return <code>DetailDialog</code> that contains this form instance
	 */
	public static DetailDialog getDialogFromCache(CQForm form) {
		// Linear scan over the open dialogs, matching forms with equals; null when no dialog holds
		// this form.
		Iterator iterator = _dialogCache.values().iterator();
		DetailDialog dialog;
		while (iterator.hasNext()) {
			dialog = (DetailDialog) iterator.next();
			if (dialog.getForm().equals(form))
				return dialog;
		}
		return null;
	}
	
	public static void removeDialogFromCache(Object key) {
		_dialogCache.remove(key);
	}

	private static DetailDialog showCachedDialog(Artifact artifact) {
		return showCachedDialog(calculateHash(artifact));
	}
	
	private static DetailDialog showCachedDialog(String key) {
		// A minimized shell is restored before being forced active; null comes back when nothing
		// is cached under the key.
		DetailDialog cachedDialog = getDialogFromCache(key);
		if (cachedDialog != null) {
			if (cachedDialog.getShell().getMinimized()) {
	        	cachedDialog.getShell().setMinimized(false);
	        }
	        cachedDialog.getShell().forceActive();
		}
		return cachedDialog;
	}
	
	/**
	 * @param shell
	 * @return
	 */
	public static DetailDialog getDialog(Shell shell) {
		// Linear scan comparing each cached dialog's shell with the given one; null if none
		// matches.
		Iterator iterator = _dialogCache.values().iterator();
		while (iterator.hasNext()) {
			DetailDialog dialog = (DetailDialog) iterator.next();
			if (shell.equals(dialog.getShell()))
				return dialog;
		}
		return null;
	}

	private static long getUID() {
		return _random.nextLong();
	}

	public static void handleFontChange(ProviderLocation location, FontScheme scheme) {
		Iterator iterator = _dialogCache.values().iterator();
		while (iterator.hasNext()) {
			DetailDialog dialog = (DetailDialog) iterator.next();
			// Dialogs are matched by provider server name, so every dialog on that server gets the
			// new scheme.
			if (dialog.getProviderLocation().getProviderServer().equals(location.getProviderServer())){
				dialog.getForm().setFontScheme(scheme);
			}
		}
	}
	
	private static void refresh(DetailDialog dialog) {
		// Dialogs without an artifact are left alone. A deleted record closes its dialog, which
		// then leaves the cache on dispose, and any other record has its form updated.
		if (dialog.getArtifact() == null) return;
		if(dialog.getArtifact().isDeleted()) {
			dialog.close();
		}
		else {
			dialog.getForm().update();
		}
	}
	
	public static void refresh(Artifact artifact) {
		DetailDialog dialog = getDialogFromCache(artifact);
		if (dialog == null) return;
		refresh(dialog);
	}

	private static void refreshAll() {
		// iterate over a copy: closing a dialog removes it from the cache
		Iterator iterator = new ArrayList(_dialogCache.values()).iterator();
		while (iterator.hasNext()) {
			DetailDialog dialog = (DetailDialog) iterator.next();
			refresh(dialog);
		}
	}

	/**
	 * Return unsaved forms for the given provider or all unsaved forms for all afilial providers if given param is <code>null</code>
	 * @param location could be <code>null</code> and this means return for all registered providers
	 * @return
	 */
	public static EList getUnsavedForms(ProviderLocation location) {
		EList forms = new BasicEList();
		Iterator iterator = _dialogCache.values().iterator();		
		while (iterator.hasNext()) {
			DetailDialog dialog = (DetailDialog) iterator.next();
			// if location is not null compare it with all other locations
			// otherwise just collect all unsaved forms
			if ((location != null) 
				&& !dialog.getProviderLocation().equals(location)) {
				continue;
			} 
			// Editable forms are the ones counted as unsaved here; read-only forms are never
			// returned.
			if (dialog.getForm().isEditable()) 
				forms.add(dialog.getForm());
		}
		return forms;
	}
	
	public static void cleanupOnLogout(ProviderLocation providerLocation) {
		// iterate over a copy: closing a dialog removes it from the cache
		Iterator iterator = new ArrayList(_dialogCache.values()).iterator();
		while (iterator.hasNext()) {
			DetailDialog dialog = (DetailDialog) iterator.next();
			if (dialog.getProviderLocation().equals(providerLocation))
				dialog.close();
		}
	}
	
	/**
	 * @param event
	 * @return status
	 */
	public static int providerLocationChanged(ProviderLocationChangeEvent event) {
		switch (event.getEventType()) {
			// PRE_LOGOUT_EVENT closes every dialog on that location; the cache values are copied first
			// because closing a dialog edits the cache.
			case ProviderLocationChangeEvent.PRE_LOGOUT_EVENT:
				List temp = new Vector();
				temp.addAll(_dialogCache.values());
				Iterator iterator = temp.iterator();
				while (iterator.hasNext()) {
					DetailDialog dialog = (DetailDialog) iterator.next();
					if (dialog.getProviderLocation().equals(event.getProviderLocation()))
						dialog.close();
				}				
				break;
			default :
				break;
		}
		// Every event type, logout included, lets the dispatcher continue.
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}
	public static List getActiveDialogs (ProviderLocation location) {
		Iterator iterator = _dialogCache.values().iterator();
		List result = new ArrayList ();
		while (iterator.hasNext()) {
			DetailDialog dialog = (DetailDialog) iterator.next();
			// Locations are compared by reference here, so only dialogs holding this same location
			// object are returned.
			if (dialog.getProviderLocation() == location) {
				result.add(dialog);
			}
		}
		return result;
		
	}
}
