/*
 * Lets the user choose which unsaved artifacts to save; every listed item that is not checked is
 * reverted. Work goes through the IArtifactSaver given to open(IArtifactSaver), and progress shows
 * in a monitor bar below the list. After saving, log events are fired. There is one command-result
 * event per associated action name, one for saved artifacts with no action, and one creator
 * message for selected String entries. The dialog must be opened through open(IArtifactSaver),
 * because okPressed calls the saver without a null check.
 */
package com.ibm.rational.clearquest.ui.details.dialogs;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Artifact selection dialog.
 */
public class UnsavedArtifactSelectionDialog extends ArtifactSelectionDialog {
	private ArtifactCheckboxViewerPanel _checkboxViewerPanel = null;
	private ProgressMonitorPart _progressMonitorPart = null;
	private String _dialogTitle = Messages.getString("SaveRecordsDialog.title");
	private String _selectionAreaTitle = Messages.getString("SaveRecordsDialog.label");
	private Collection _artifacts = null;
	/**
	 * Set only by open(IArtifactSaver); okPressed calls saveArtifact or revertArtifact on it for
	 * every listed item.
	 */
	private IArtifactSaver _artifactSaver = null;
	/**
	 * When false, the button bar shows only OK, so the user must decide per artifact.
	 */
	private boolean _canCancel = true;

	/**
	 * Constructor for this dialog.
	 * @param shell
	 * @param artifacts
	 * @param canCancel
	 */
	public UnsavedArtifactSelectionDialog(Shell shell,  Collection artifacts, boolean canCancel) {
		super(shell);
		_artifacts = artifacts;
		_canCancel = canCancel;
	}

	public void createSelectionArea(Composite composite) {
		// The panel lists every artifact in _artifacts, and its checked items become
		// getSelectedArtifacts.
		_checkboxViewerPanel = new ArtifactCheckboxViewerPanel(composite, _artifacts);

		_progressMonitorPart = new ProgressMonitorPart(composite, null);
		_progressMonitorPart.addDisposeListener(new DisposeListener() {
			        public void widgetDisposed(DisposeEvent e) {
			        }
		});

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		_progressMonitorPart.setLayoutData(gd);
	}
	
	public List getSelectedArtifacts() {
		return _checkboxViewerPanel.getSelectedArtifacts();
	}

	public String getDialogTitle() {
		return _dialogTitle;
	}

	public String getSelectionListLabel() {
		return _selectionAreaTitle;
	}

	protected void okPressed() {
		List selArts = getSelectedArtifacts();

		HashMap actionArtMap = new HashMap();
		
		Iterator ii = _artifacts.iterator();
		_progressMonitorPart.beginTask("", selArts.size());
		
		ActionResult ar = null;
		ProviderLocation location = null;
		String n = null;

		while (ii.hasNext()) {
			Object obj = ii.next();
			
			// The progress label is the item's toString(), or for an Artifact the value of its
			// primary key attribute.
			n = obj.toString();
			if (obj instanceof Artifact)
				n = ((Artifact)obj).getPrimaryKeyAttribute().getValue().toString();
			
			_progressMonitorPart.worked(1);
			// Membership uses equals, so each listed item is either saved or reverted, never both.
			boolean save = selArts.contains(obj);
			
			if (save) {
				_progressMonitorPart.setTaskName(MessageFormat.format(Messages.getString("SaveRecordsDialog.progress.label"), new String[] { n }));
				ar = _artifactSaver.saveArtifact(obj);
				// The first failed save cancels the dialog. Items handled before it stay saved or
				// reverted, later items are left untouched, and no log events fire.
				if (ar.isError()) {
					cancelPressed();
					return;
				}
				// The stored action may be null; such artifacts are logged later in the unnamed
				// event.
				actionArtMap.put(obj, ar.getAssocAction());
				// The provider location of the first saved artifact that has an associated action is
				// used for every log event below.
				if (location == null && ar.getAssocAction() != null) location = ar.getAssocAction().getProviderLocation();
			}
			else {
				_artifactSaver.revertArtifact(obj);
			}
		}
		_progressMonitorPart.done();
		
		List actionNames = new ArrayList();
		List createdArts = new ArrayList();
		
		// Collects the distinct non-null action names in HashMap iteration order; for example,
		// actions named A, A and B give ["A", "B"].
		Collection values = actionArtMap.values();
		Iterator valuesIter = values.iterator();
		while (valuesIter.hasNext())
		{
			Action action = (Action)valuesIter.next();
			boolean found = false;
			for (int i = 0; i < actionNames.size(); i++)
			{
				if (action != null && actionNames.get(i).equals(action.getName()))
					found = true;
			}
			if (!found && action != null)
				actionNames.add(action.getName());
		}
		
		Iterator actionsIter = actionNames.iterator();
		while (actionsIter.hasNext())
		{
			String name = (String)actionsIter.next();
			
			// Gathers the selected Artifacts whose action has this name, so each name yields one
			// event covering all of its artifacts.
			Iterator arts = selArts.iterator();
			List list = new ArrayList();
			while (arts.hasNext())
			{
				Object obj = arts.next();
				if (obj instanceof Artifact)
				{
					Artifact art = (Artifact)obj;
					Action action = (Action)actionArtMap.get(art);
					if ((action != null && action.getName().equals(name)))
						list.add(art);
				}
			}
			
			if (list.size() > 0)
			{
				// location is null if no saved artifact had an associated action.
				HashMap commandInfo = LoggingUtil.composeCommandInfo(location, name, list, 0);
				ProviderOutputEventConstructionFactory.fireCommandResultEvent(name, commandInfo, 0, CoreFactory.eINSTANCE.createActionResult() );
			}
		}
		
		// Second pass: selected Artifacts saved without an action go into one unnamed event, and
		// selected String entries are collected as newly created items.
		Iterator arts = selArts.iterator();
		List list = new ArrayList();
		while (arts.hasNext())
		{
			Object obj = arts.next();
			if (obj instanceof Artifact)
			{
				Artifact art = (Artifact)obj;
				if (actionArtMap.get(art) == null)
					list.add(art);
			}
			else if (obj instanceof String) {
				createdArts.add(obj);
				}
			}
		
		if (list.size() > 0)
		{
			HashMap commandInfo = LoggingUtil.composeCommandInfo(location, null, list, 0);
			ProviderOutputEventConstructionFactory.fireCommandResultEvent(null, commandInfo, 0, CoreFactory.eINSTANCE.createActionResult() );
		}	
		
		if (createdArts.size() > 0)
		{
			// Here we Log those new Artifacts have been created
			HashMap commandInfo = LoggingUtil.composeCommandInfo(location, null, null, LoggingConstants.CREATOR);
			// The message text is the list's toString, for example "[a, b]" for two created
			// entries.
			ProviderOutputEventConstructionFactory.fireMessageEvent(commandInfo, LoggingConstants.CREATOR, createdArts.toString());
		}

		// The dialog closes with OK only after all saves, reverts and log events have run.
		super.okPressed();
	}


	public int open(IArtifactSaver artifactSaver) {
		_artifactSaver = artifactSaver;
		return open();
	}
	
	/**
	 * Creates only an OK button if cancelling is not allowed.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		if (!_canCancel)
			createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		else
			super.createButtonsForButtonBar(parent);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// The shell icon is loaded from clrqst.gif, which sits beside this class on the classpath.
		shell.setImage(ImageDescriptor.createFromFile(UnsavedArtifactSelectionDialog.class, "clrqst.gif").createImage());
	}
}
