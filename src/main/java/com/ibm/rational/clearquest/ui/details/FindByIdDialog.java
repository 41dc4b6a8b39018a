/*
 * Runs a lookup dialog where the user types a record id, picks one record type or searches all
 * types, and then either checks that the record exists or accepts it and closes. createDialogArea
 * builds the widgets and loads the saved search-all-types flag. addHistory refills the id
 * drop-down from find history whenever the type or that flag changes. handleSearch serves both the
 * Check button and OK, and fills the id, art and artType fields that callers read through the
 * getters once open returns. The caller must test cancelled() first, because cancelling clears
 * art.
 */
package com.ibm.rational.clearquest.ui.details;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.findrecord.impl.SearchAllRecordTypesValueListImpl;
import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.clearquest.ui.MetadataLocation;
import com.ibm.rational.clearquest.ui.findrecord.FindRecordSerializerAndLoader;
import com.ibm.rational.clearquest.ui.findrecordhistory.FindRecordHistoryManager;
import com.ibm.rational.clearquest.ui.findrecordhistory.FindRecordHistoryRecord;
import com.ibm.rational.common.core.internal.g11n.StringCollectionSorter;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.util.MessageDialogHandler;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class FindByIdDialog extends Dialog {
	/**
	 * Shared by every dialog instance; sorts both the type names shown in the combo and the
	 * all-types history keys.
	 */
	static StringCollectionSorter sorter = new StringCollectionSorter(0);

	/**
	 * Current type. It changes on combo selection and when the checkbox is unchecked, and
	 * queryRecord sets it to the type of the record found, so getArtifactType can report a type
	 * the user never picked.
	 */
	CQArtifactType artType;

	CQArtifactType defaultArtType;

	ProviderLocation location;

	/**
	 * Type name to CQArtifactType, holding only the types listed in the combo. queryRecord looks
	 * up the found record's type here, so a record of an unlisted type makes it throw, and
	 * handleSearch reports that as a failed lookup.
	 */
	HashMap artTypeMap = new HashMap();
	
	/**
	 * Set true only by cancelPressed (window close included) and reset by okPressed.
	 */
	boolean cancelled = false;
	
	String id;
	CQArtifact art;

	Combo artifactTypeCombo;
	Combo idCombo;
	Button allTypes;
	
	Button check;
	boolean searchAllTypes;
	
	public FindByIdDialog(Shell shell, CQArtifactType artType) {
		super(shell);

		setShellStyle(SWT.CLOSE | SWT.TITLE | SWT.RESIZE);
		this.artType = artType;
		this.defaultArtType = artType;
		// Every lookup, history query and saved setting in the dialog uses this one location,
		// taken from the starting type.
		this.location = artType.getProviderLocation();
	}

	protected Control createDialogArea(Composite parent) {
		// Three grid columns: a label, its widget, and a third cell used by the Check button on
		// the id row.
		Composite main = GUIFactory.getInstance().createComposite(parent, 3);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		main.setLayoutData(data);

		/*
		 * MessageLabel
		 */
		Text messageLabel = new Text(main, SWT.READ_ONLY);
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		messageLabel.setLayoutData(data);
		messageLabel.setText(Messages.getString("FindByIdDialog.helpmessage")); //$NON-NLS-1$

		/*
		 * Type Label
		 */
		Label artTypeLabel = new Label(main, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		artTypeLabel.setLayoutData(data);
		artTypeLabel.setText(Messages.getString("FindByIdDialog.entitytypeLabel")); //$NON-NLS-1$

		/*
		 * Type combo box
		 */
		artifactTypeCombo = new Combo(main, SWT.READ_ONLY);
		// Gathers the names to list. Attachments and History are dropped, as are family entity
		// definitions and any type whose definition throws CQException.
		List artTypeList = new Vector();
		try {
			Iterator iter = location.getQueryArtifactTypeList().iterator();
			while (iter.hasNext()) {
				CQArtifactType type = (CQArtifactType) iter.next();
				// skip the Attachments and History types
				if (type.getTypeName().equals("Attachments") || type.getTypeName().equalsIgnoreCase("History")) //$NON-NLS-1$ //$NON-NLS-2$
					continue;
				try {
					CQEntityDef entityDef = type.getEntityDef();
					if (entityDef.IsFamily())
						continue;
				} catch (CQException e) {
					// skip types whose definition can't be read
					continue;
				}
				artTypeList.add(type.getTypeName());
			}
			// Sorting before the combo is filled makes the drop-down order alphabetical.
			sorter.sort(artTypeList);
		} catch (ProviderException e) {
		}
		// If reading the type list threw ProviderException, the names gathered before the failure
		// are still added, unsorted.
		Iterator iter = artTypeList.iterator();
		while (iter.hasNext()) {
			String typeName = (String) iter.next();
			// The name is resolved again through the location, and the map key comes from the
			// resolved type's own name.
			CQArtifactType type = (CQArtifactType) location.getArtifactType(typeName);
			artifactTypeCombo.add(typeName);
			artTypeMap.put(type.getTypeName(), type);
		}
		artifactTypeCombo.setText(artType.getTypeName());
		data = new GridData(SWT.NONE);
		data.horizontalSpan = 2;
		artifactTypeCombo.setLayoutData(data);
		artifactTypeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				String artTypeName = artifactTypeCombo.getText();
				// A new type means different history, so the id drop-down is rebuilt.
				artType = (CQArtifactType) artTypeMap.get(artTypeName);
				addHistory();
			}
		});

		/*
		 * Search All Types Checkbox
		 */
		new Label(main, SWT.NONE);
		// The empty label created just above fills the first column, so the checkbox lines up
		// under the type combo.
		allTypes = new Button(main, SWT.CHECK);
		allTypes.setText(Messages.getString("FindByIdDialog.searchAllTypes")); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.horizontalSpan = 2;
		allTypes.setLayoutData(data);
		try {
			// The persisted settings are loaded before the flag is read; if loading or reading
			// throws ProviderException, the search is limited to one type.
			CQUIPlugin.getDefault().loadFindRecordPersistInfo();    // load find record persist info
			searchAllTypes = SearchAllRecordTypesValueListImpl.getInstance().isSearchAllRecordTypesForProviderLocation(location.getProviderServer());
		} 
		catch (ProviderException ePE) {
			searchAllTypes = false;
		} 
		// Checking the box disables the type combo. Unchecking it re-reads artType from the combo
		// text, because an all-types lookup may have changed artType. Either way, the new value is
		// stored for the server and written to the XMI file at once.
		allTypes.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (allTypes.getSelection()) {
					artifactTypeCombo.setEnabled(false);
					searchAllTypes = true;
				} else {
					artifactTypeCombo.setEnabled(true);
					searchAllTypes = false;
					String artTypeName = artifactTypeCombo.getText();
					artType = (CQArtifactType) artTypeMap.get(artTypeName);
				}
				addHistory();
				
				// record new setting
				SearchAllRecordTypesValueListImpl.getInstance().setSearchAllRecordTypesForProviderLocation(location.getProviderServer(), searchAllTypes);
				// update XMI file
				FindRecordSerializerAndLoader.getInstance().setXMIFileLocation(MetadataLocation.getPluginRootPath());
				FindRecordSerializerAndLoader.getInstance().setXMIFileNameToDefault();
				try {
					FindRecordSerializerAndLoader.getInstance().serializeSearchAllRecordTypesListToXMI();
				} catch (ProviderException ex) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
				}
			}
		});

		/*
		 * ID Label
		 */
		Label idLabel = new Label(main, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		idLabel.setLayoutData(data);
		idLabel.setText(Messages.getString("FindByIdDialog.idLabel")); //$NON-NLS-1$

		/*
		 * ID combo box
		 */
		idCombo = new Combo(main, SWT.BORDER | SWT.H_SCROLL);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 100;
		data.grabExcessHorizontalSpace = true;
		idCombo.setLayoutData(data);
		
		/*
		 * Check button
		 */
		check = new Button(main, SWT.PUSH);
		check.setText(Messages.getString("FindByIdDialog.checkButton.label")); //$NON-NLS-1$
		check.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				check();
			}
		});
		
		idCombo.setFocus();
		
		// Must run last: it needs the checkbox, the type combo, idCombo and the loaded flag to
		// exist.
		setInitialStatus();
		
		return main;
	}
	
	protected void setInitialStatus() {
		allTypes.setSelection(searchAllTypes);
		if(searchAllTypes)
			artifactTypeCombo.setEnabled(false);
		addHistory();
	}
	
	/**
	 * @see Window#configureShell
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// The title shows login name and server, for example "Find (admin,srv1)", so the user
		// knows which connection is searched.
		newShell.setText(Messages.getString("FindByIdDialog.title")+" ("+location.getAuthentication().getLoginName()+","+location.getProviderServer()+")"); //$NON-NLS-1$ //$NON-NLS-2$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell,
		"com.ibm.rational.clearquest.cshelp.action_find"); //$NON-NLS-1$
	}
	
	/**
	 * Closing the window is handled as Cancel, so cancelled becomes true and art becomes null.
	 */
	protected void handleShellCloseEvent() {
		this.cancelPressed();
	}

	/**
	 * Rebuilds the id drop-down. The typed text is saved and put back around removeAll, so a
	 * partly typed id survives. In all-types mode it lists every history key for the location,
	 * sorted. Otherwise it lists the non-deleted history of artType, in the order the manager
	 * returns it. Null or empty history leaves the list empty.
	 */
	private void addHistory() {
		String oldText = idCombo.getText();
		idCombo.removeAll();
		idCombo.setText(oldText);
		List historyRecords = new Vector();
		if(searchAllTypes) {
			List recordList = FindRecordHistoryManager
					.getHistoryRecordsForLocation(location);
			if (recordList == null || recordList.isEmpty())
				return;
			Iterator it = recordList.iterator();
			while (it.hasNext()) {
				historyRecords.add(((FindRecordHistoryRecord) it.next())
						.getUniqueKey());
			}
			sorter.sort(historyRecords);
		}
		else {
			List recordList = FindRecordHistoryManager.getHistoryForRecordTypeExcludeDeleted(
					location, artType);
			if (recordList == null || recordList.isEmpty())
				return;
			Iterator it = recordList.iterator();
			while (it.hasNext()) {
				historyRecords.add(((FindRecordHistoryRecord) it.next())
						.getUniqueKey());
			}
		}

		Iterator it = historyRecords.iterator();
		while (it.hasNext()) {
			idCombo.add((String)it.next());
		}
	}
	
	/**
	 * After a failed check, focus returns to the id field so the user can correct it.
	 */
	private void check() {
		if (!handleSearch(true))
			idCombo.setFocus();
	}
	
	/**
	 * Finds a record without knowing its type. The session supplies the entity definition that
	 * owns the id, its name selects a combo type, and artType is set to that type before only the
	 * primary key attribute is loaded. On ProviderException or CQException it prints the stack
	 * trace and returns null.
	 */
	private CQArtifact queryRecord(String id) {
		CQArtifact artifact;
		try {
			CQSession session = com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper.getCQSession(location);
			CQEntityDef def = session.GetEntityDefOfName(id, new String[0], 3L);
			CQArtifactType artifactType = (CQArtifactType) artTypeMap.get(def.GetName());
			artType = artifactType;
			artifact = (CQArtifact) artifactType.getArtifact(
					id, LoadedAttributeStatus.PRIMARY_KEY_ATTRIBUTE_LOADED_LITERAL);
			return artifact;
		} catch (ProviderException e1) {
			e1.printStackTrace();
		} catch (CQException e) {
			e.printStackTrace();
		}
		return null;
	}

	private void noIdMessage() {
		MessageDialogHandler.showErrorMessage(getShell(),
				Messages
				.getString("FindByIdDialog.checkresult.title"), Messages.getString("FindByIdDialog.noid")); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	private void handleCheckFailure(String artTypeName, String id) {
		MessageDialogHandler.showErrorMessage(getShell(),
				Messages
				.getString("FindByIdDialog.checkresult.title"), MessageFormat //$NON-NLS-1$
				.format(Messages.getString("FindByIdDialog.checkfailure"), //$NON-NLS-1$
						new String[] { id, artTypeName }));
	}

	private void handleCheckFailure(String id) {
		MessageDialogHandler.showErrorMessage(getShell(),
		Messages
		.getString("FindByIdDialog.checkresult.title"), MessageFormat //$NON-NLS-1$
		.format(Messages.getString("FindByIdDialog.checkfailureAllTypes"), //$NON-NLS-1$
				new String[] { id }));

	}
	
	private void checkSuccessful(String artTypeName, String id) {
		MessageDialogHandler.showInfoMessage(getShell(), Messages
				.getString("FindByIdDialog.checkresult.title"), MessageFormat //$NON-NLS-1$
				.format(Messages.getString("FindByIdDialog.checksuccess"), //$NON-NLS-1$
						new String[] {
				id, artTypeName }));
	}
	
	/**
	 * The dialog closes only when the search found a record; otherwise it stays open.
	 */
	protected void okPressed() {
		cancelled = false;
		if (handleSearch(false))
			super.okPressed();
		else
			idCombo.setFocus();
	}
	
	/**
	 * Used by Check (check true, which also shows a success message) and by OK. Returns true only
	 * when a record was found, storing it in art and the trimmed id in id. An empty id shows an
	 * error; a failed connection check returns false without a message of its own.
	 */
	private boolean handleSearch(boolean check) {
		id = idCombo.getText().trim();
		
		if(id.length()==0) {
			noIdMessage();
			return false;
		}
		
		if (!com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper.verifyConnection(location)) {
			return false;
		}
		
		try {
			// In all-types mode any exception, including one from an unlisted type, shows the
			// all-types failure message. The success message prefers the record's display name and
			// falls back to the typed id if reading that name throws.
			if(searchAllTypes) {
				art = queryRecord(id);
				if (art==null) {
					handleCheckFailure(id);
					return false;
				} else {
					if (check) {
						try {
							checkSuccessful(artType.getTypeName(), art.getCQEntity().GetDisplayName());
						} catch (CQException ce) {
							checkSuccessful(artType.getTypeName(), id);		
						}
					}
					return true;
				}
			}
		} catch(Exception e){
			handleCheckFailure(id);
			return false;
		}
		// In single-type mode the type comes from the combo text through the location, and the
		// record is loaded with all attributes.
		String artTypeName = artifactTypeCombo.getText();
		artType = (CQArtifactType) location.getArtifactType(artTypeName);
		try {
			art = com.ibm.rational.clearquest.core.dctprovider.util.FindRecordUtil.queryRecordByUniqueKey(artType,id);
		} catch (Exception e) {
			handleCheckFailure(artTypeName, id);
			return false;
		}

		if (art==null) {
			handleCheckFailure(artTypeName, id);
			return false;
		} else {
			if (check) {
				try {
					checkSuccessful(artTypeName, art.getCQEntity().GetDisplayName());
				} catch (CQException ce) {
					checkSuccessful(artTypeName, id);		
				}
			}
			
			return true;
		}

	}
	
	protected void cancelPressed() {
		cancelled = true;
		// Clearing art ensures a cancelled dialog never hands back a record from an earlier check.
		art = null;
		super.cancelPressed();
	}
	
	public String getId(){
		return this.id;
	}
	
	/**
	 * Null after a cancel or before any successful search.
	 */
	public CQArtifact getArtifact(){
		return this.art;
	}
	
	public CQArtifactType getArtifactType(){
		return artType;
	}
	
	public boolean cancelled(){
		return cancelled;
	}
}
