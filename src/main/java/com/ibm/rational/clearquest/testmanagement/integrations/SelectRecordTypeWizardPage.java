/*
 * Shows a wizard page where the user picks a ClearQuest authentication string (a database) and a
 * record type. createControl loads the auth strings through CQBridge and restores the last saved
 * database and type from the dialog settings section. It then loads the types with getTypes and
 * wires three listeners. Picking another database reloads the types and reselects the type
 * remembered for that database in defaultTypeHash, or else the session's default entity
 * definition. The checkbox switches between all types and stateful types. saveSettings stores
 * authString and type for the next run, and validatePage needs a selection in both combos.
 */
package com.ibm.rational.clearquest.testmanagement.integrations;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.ReferenceData;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Text;

/**
 *	The Wizard page for selecting a database and record type
 */
public class SelectRecordTypeWizardPage extends WizardPage {
	/**
	 * Page ID handed to the WizardPage constructor.
	 */
	private static final String m_pageID = "com.ibm.rational.clearquest.testmanagement.integrations.selectrecordtypewizardpage"; //$NON-NLS-1$
	private Combo databaseCombo = null; // the combo for displaying auth strings
	private Combo typeCombo = null; // the combo for displaying record types
	
	private String authString = null; // the selected authstring
	private String type = null; // the selected record type

	  /**
	   * Keys inside the SECTION dialog-settings section; saveSettings writes them and
	   * createControl reads them back.
	   */
	  private static final String AUTHSTRING_NEW = "authstring_new";
	  private static final String TYPE_NEW = "type_new";
	  
	  private static final String SECTION = "selectrecordtypewizardpage"; //$NON-NLS-1$
	  
	private List m_fields = new Vector(); // the selected field mappings

	private List authStringList = null; // the list of known authStrings
	private TypeList typeList = null; // the known record types
	private Button allTypesButton = null;
    /**
     * False means the type combo lists only stateful types; the checkbox listener flips it, and it
     * is passed to TypeList.getTypes everywhere.
     */
    private boolean showingAllTypes = false;
	
	/**
	 * Set by getTypes when the database has test log references; the type list then comes from
	 * those references and the show-all checkbox is hidden.
	 */
	private boolean CQTMInSchema = false;
	
	/**
	 * Maps each authString to the record type last chosen for it, so switching back to a database
	 * reselects that type in setTypeToDefault.
	 */
	private HashMap defaultTypeHash = new HashMap();
	
	SelectRecordTypeWizardPage() {
		super(m_pageID);
	}

	/**
	 * A selection index of -1 means nothing is selected, for example when the chosen database
	 * yields no types or a view toggle dropped the current type.
	 */
	public boolean validatePage() {
		if (databaseCombo.getSelectionIndex() != -1 && typeCombo.getSelectionIndex() != -1) {
			return true;
		} else {
			return false;
		}
	}
	
	public void createControl(Composite parent) {
		IDialogSettings settings = IntegrationsUiPlugin.getDefault().getDialogSettings();
		IDialogSettings section = settings.getSection(SECTION);
		
		Composite pageComposite = new Composite(parent, SWT.NONE);
		Layout layout = new GridLayout(1, true);
		pageComposite.setLayout(layout);
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL);
		pageComposite.setLayoutData(gridData);

		Text selectDatabase = new Text(pageComposite, SWT.READ_ONLY | SWT.SINGLE);
		selectDatabase.setText(Messages.getString("SelectRecordTypeWizardPage.select_a_database")); //$NON-NLS-1$

		databaseCombo = new Combo(pageComposite, SWT.READ_ONLY | SWT.DROP_DOWN);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		databaseCombo.setLayoutData(gridData);

		// The list is loaded once, or again after clear() nulls it; loadAuthStrings sets
		// authString to the first entry, so a null authString here means no databases are known
		// and the combo stays empty.
		if (authStringList == null)
			loadAuthStrings();
		if (authString != null) {
			Iterator itr = authStringList.iterator();
			while (itr.hasNext()) {
				String thisString = (String) itr.next();
				databaseCombo.add(thisString);
			}
			// The first entry matches the authString set by loadAuthStrings; a saved choice found
			// below overrides it.
			databaseCombo.select(0);
			if (section != null) {
			    String savedAuth = null;
				savedAuth = section.get(AUTHSTRING_NEW);
				if (savedAuth != null) {
					int index = databaseCombo.indexOf(savedAuth);
					if (index != -1) {
						databaseCombo.select(index);
						// Types are loaded here only when the saved database differs from the
						// first entry; otherwise the load before filling the type combo covers it,
						// because typeList is still null then.
						if (!authString.equalsIgnoreCase(savedAuth)){
							authString = savedAuth;
							loadRecordTypes();
						}
					}
				}
			}
		}
		
		databaseCombo.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				// Reloads only when a different database is picked, so choosing the current one
				// again keeps the type selection.
				if (!authString.equals(databaseCombo.getItem(databaseCombo.getSelectionIndex()))) {
					authString = databaseCombo.getItem(databaseCombo.getSelectionIndex());
					// update the List of available record types
					loadRecordTypes();				
					typeCombo.removeAll();
					if (typeList != null && typeList.getTypes(showingAllTypes).size() > 0) {
						Iterator itr = typeList.getTypes(showingAllTypes).iterator();
						while (itr.hasNext()) {
							String thisString = (String) itr.next();
							typeCombo.add(thisString);
						}
						
						// Selects the remembered or session-default type for the new database and
						// updates the type field to match.
						setTypeToDefault(authString);

					}
				}
				setPageComplete(validatePage());
			}
		});

		Text selectType = new Text(pageComposite, SWT.READ_ONLY | SWT.SINGLE);
		selectType.setText(Messages.getString("SelectRecordTypeWizardPage.select_a_record_type")); //$NON-NLS-1$

		typeCombo = new Combo(pageComposite, SWT.READ_ONLY | SWT.DROP_DOWN);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		typeCombo.setLayoutData(gridData);

		// Skipped when the saved-database branch above, or an earlier createControl, already
		// loaded the list.
		if (typeList == null)
			loadRecordTypes();
		if (typeList != null && typeList.getTypes(showingAllTypes).size() > 0) {
			Iterator itr = typeList.getTypes(showingAllTypes).iterator();
			while (itr.hasNext()) {
				String thisString = (String) itr.next();
				typeCombo.add(thisString);
			}
			// The first entry is the fallback; it matches the type that loadRecordTypes set.
			typeCombo.select(0);
			
			String defaultTypeName = null;
			if (section != null) {
				defaultTypeName = section.get(TYPE_NEW); // the last selected type
			}
			// With no saved type, the session's default entity definition is used; connection or
			// session errors are ignored and the first entry stays selected.
			if (defaultTypeName == null || defaultTypeName.length() == 0) {
				CQProviderLocation pl;
				try {
					pl = (CQProviderLocation) CQBridge.connect(authString);
					CQAuth auth = (CQAuth) pl.getAuthentication();
					CQEntityDef def = auth.getCQSession().GetDefaultEntityDef();
					if (def != null) defaultTypeName = def.GetName();
				} catch (CQException e) {
					
				} catch (CQBridgeException e) {
					
				}
			}
			if (defaultTypeName != null) {
				int index = typeCombo.indexOf(defaultTypeName);
				if (index != -1) {
					typeCombo.select(index);
					type = defaultTypeName;
					// Remembered for this database so that switching away and back restores it.
					this.setDefaultTypeHash(authString, type);
				}
			}
		}
			
		typeCombo.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				// record type has changed, remember it for this database
				if (type == null || !type.equals(typeCombo.getItem(typeCombo.getSelectionIndex()))) {
					type = typeCombo.getItem(typeCombo.getSelectionIndex());
					setDefaultTypeHash(authString, type);
				}
				setPageComplete(validatePage());
			}
		});

		allTypesButton = new Button(pageComposite, SWT.CHECK);
		allTypesButton.setText(Messages.getString("SelectRecordTypeWizardPage.show.all.record.types")); //$NON-NLS-1$
		allTypesButton.setToolTipText(Messages.getString("SelectRecordTypeWizardPage.show.all.record.types.tooltip")); //$NON-NLS-1$
		allTypesButton.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				// The toggle follows its own flag rather than the button state; the two stay in
				// step because each click flips the flag once.
				if (showingAllTypes) { // if currently showing all types, now show only stateful types
                    showStatefulTypes();
					showingAllTypes = false;
				} else {
					showAllTypes();
					showingAllTypes = true;
				}
				setPageComplete(validatePage());
			}});
		
		// getTypes may have run before the button existed, so it could not hide the button; this
		// applies its result now.
		if (CQTMInSchema) {
			allTypesButton.setVisible(false);
		}
		
		setControl(pageComposite);
		setPageComplete(validatePage());
	}

	/**
	 * Get the list of record types from the database
	 * 
	 * @param String authString
	 * @return a TypeList of record type names, or null on some errors
	 */
	private TypeList getTypes(String authString) {
		List references = null;
		TypeList typeList = new TypeList();
		try {
			references = CQBridge.getTestLogReferences(authString);
		} catch (CQBridgeException e) {
			String title = Messages.getString("SelectRecordTypeWizardPage.error_retrieving_record_types"); //$NON-NLS-1$
			MessageDialog.openError(ServicesPlugin.getShell(), 
					title,
			e.getMessage());
			return null;
		}
		// With test log references, the referenced record names serve as both lists, e.g.
		// references to A and B give all = stateful = [A, B], so the toggle would change nothing.
		if (references.size() != 0) {
			this.CQTMInSchema = true;
			// Null during the first createControl, because loadRecordTypes runs before the
			// checkbox is created.
			if (allTypesButton != null) {
				allTypesButton.setVisible(false);
			}
			Iterator itr = references.iterator();
			List types = new Vector();
			while (itr.hasNext()) {
				ReferenceData data = (ReferenceData) itr.next();
				types.add(data.getReferencedRecordName());
			}
			typeList.setAllTypes(types);
			typeList.setStatefulTypes(types);
		} else {
			this.CQTMInSchema = false;
			if (allTypesButton != null) {
				allTypesButton.setVisible(true);
			}
			CQProviderLocation providerLocation = null;
			try {
			    providerLocation = (CQProviderLocation) CQBridge.connect(authString);
			} catch (CQBridgeException e) {
				String title = Messages.getString("SelectRecordTypeWizardPage.error_retrieving_record_types"); //$NON-NLS-1$
				MessageDialog.openError(ServicesPlugin.getShell(), 
						title,
				e.getMessage());
				// A failed connect returns the empty TypeList, while a failed artifact-type fetch
				// returns null; callers check for both null and size 0.
				return typeList;
			}
			List atList = null;
			try {
			    atList = providerLocation.getArtifactTypeList();
			} catch (ProviderException e) {
				String title = Messages.getString("SelectRecordTypeWizardPage.error_retrieving_record_types"); //$NON-NLS-1$
				MessageDialog.openError(ServicesPlugin.getShell(), 
						title,
				e.getMessage());
				return null;
			}
			Iterator itr = atList.iterator();
		
			List allTypes = new Vector();
			List statefulTypes = new Vector();
			// Every artifact type goes into allTypes; e.g. three types of which two are
			// LB_REQ_ENTITY give three entries in all and two in stateful.
			while (itr.hasNext()) {
				CQArtifactType type = (CQArtifactType) itr.next();
				allTypes.add(type.getTypeName());
				CQEntityDef entityDef = type.getEntityDef();
				try {
					// Only entity definitions whose GetType() is LB_REQ_ENTITY go into the stateful
					// list; a definition whose type cannot be read is left out of that list but
					// stays in the full list.
					if (entityDef.GetType() == Constants.LB_REQ_ENTITY) {
						// this is a stateful entity (i.e. a record)
						statefulTypes.add(type.getTypeName());
					}
				} catch (CQException e) {
					// skip it
				}
			}
			typeList.setAllTypes(allTypes);
			typeList.setStatefulTypes(statefulTypes);
		}
		return typeList;
	}

	/**
	 * Get the authString from the page
	 * 
	 * @return the selected authString
	 */
	public String getSelectedAuthString() {
		return authString;
	}

	/**
	 * Get the selected record type
	 * 
	 * @return the selected record type name
	 */
	public String getSelectedRecordType() {
		return type;
	}

	/**
	 * Get the List of available authStrings
	 */
	public List getAuthStrings() {
		return authStringList;
	}

	/**
	 * Get the List of available types
	 */
	public List getRecordTypes() {
		return typeList.getTypes(showingAllTypes);
	}

	/**
	 * Get the selected fields
	 * 
	 * @return the List of selected fields
	 */
	public List getSelectedFields() {
		return m_fields;
	}

	/**
	 * load the available authStrings
	 * 
	 * @return a List of authStrings
	 */
	public List loadAuthStrings() {
		// Cleared first so that an empty list leaves authString null, which loadRecordTypes turns
		// into a null typeList.
		authString = null; // get rid of old ones
		// fill out the authStrings
		authStringList = CQBridge.getAuthStrings();
        if (authStringList.size() > 0) {
        	authString = (String) authStringList.get(0);
        }
		return authStringList;
	}

	/**
	 * Load the available recordtypes
	 * 
	 * @return the TypeList of record types
	 */
	public TypeList loadRecordTypes() {
		// Reset so that type never names a type from the previous database; it becomes the first
		// entry of the current view, or stays null when that view is empty.
		type = null;
		if (authString == null) {
			typeList = null;
		} else {
		typeList = getTypes(authString);
		if (typeList != null && typeList.getTypes(showingAllTypes).size() > 0) {
			type = (String) typeList.getTypes(showingAllTypes).get(0);
		}
		}
		return typeList;
	}

	/**
	 * Clears all the stored data
	 * 
	 */
	public void clear() {
		// Nulling the lists makes the next createControl reload them from CQBridge; the
		// per-database choices in defaultTypeHash are kept.
		authString = null;
		type = null;
		authStringList = null;
		typeList = null;
	}
	
	private void setDefaultTypeHash (String authString, String type) {

		// The map holds one remembered type per authString; a new choice replaces the old one.
		if (defaultTypeHash.containsKey(authString)) {
			defaultTypeHash.remove(authString);
		}
		defaultTypeHash.put(authString, type);
	}
	
	private void setTypeToDefault(String authString) {
		if (typeCombo == null) return;
		
		if (defaultTypeHash.containsKey(authString)) {
			String type = (String) defaultTypeHash.get(authString);
			int index = typeCombo.indexOf(type);
			// A remembered type that is absent from the current view, for example a non-stateful
			// type while only stateful types are shown, falls back to the first entry.
			typeCombo.select(index != -1 ? index : 0);
		} else {
			try {
				CQProviderLocation pl = (CQProviderLocation) CQBridge.connect(authString);
				CQAuth auth = (CQAuth) pl.getAuthentication();
				CQEntityDef def = auth.getCQSession().GetDefaultEntityDef();
				String defaultEntityDefName = null;
				if (def != null) {
					defaultEntityDefName = def.GetName();
					int index = typeCombo.indexOf(defaultEntityDefName);
					if (index > -1) {
						typeCombo.select(index);
					} else {
						typeCombo.select(0);
					}
				} else {
					typeCombo.select(0);
				}
			} catch (CQException e) {
				typeCombo.select(0);
			} catch (CQBridgeException e) {
				typeCombo.select(0);
			}
		}
		// type is read back from the combo so the field matches what is shown, whichever branch
		// chose the selection.
		this.type = typeCombo.getItem(typeCombo.getSelectionIndex());
	}
	
    // save the authstring and type in the dialog settings
	  public void saveSettings() {
		  IDialogSettings settings = IntegrationsUiPlugin.getDefault().getDialogSettings();
		  IDialogSettings	section = settings.getSection(SECTION);
			// The section is created on the first save; createControl treats a missing section as
			// nothing saved.
			if (section == null) {
				section = settings.addNewSection(SECTION);
			}
		    section.put(AUTHSTRING_NEW, authString);
		    section.put(TYPE_NEW, type);
	  }
	  
	  private void showStatefulTypes() {
		  typeCombo.removeAll();
		  if (typeList == null) return;
		  Iterator itr = typeList.getTypes(false).iterator();
		  while (itr.hasNext()) {
			  typeCombo.add((String)itr.next());
		  }
	      // A type still present in the new list stays selected; otherwise type is cleared and the
	      // combo is left without a selection, so validatePage reports the page incomplete until
	      // the user picks one.
	      if (type != null) {
			  int index = typeCombo.indexOf(type);
			  if (index != -1) {
				  typeCombo.select(index);
				  setDefaultTypeHash(authString, type);
			  } else {
				  type = null;
			  }
		  }
	  }
	  
	  private void showAllTypes() {
		  typeCombo.removeAll();
		  if (typeList == null) return;
		  Iterator itr = typeList.getTypes(true).iterator();
		  while (itr.hasNext()) {
			  // This local shadows the field only inside the loop; after it, type again refers to
			  // the selected-type field.
			  String type = (String) itr.next();
			  typeCombo.add(type);
		  }
		  if (type != null) {
			  int index = typeCombo.indexOf(type);
			  if (index != -1) {
				  typeCombo.select(index);
				  setDefaultTypeHash (authString, type);
			  } else {
				  type = null;
			  }
		  }
	  }
	
	 /**
	  * Holds the two views of a database's types; the setters keep the given list itself, and
	  * getTypes(true) returns all types while getTypes(false) returns the stateful ones.
	  */
	 private class TypeList {
		private List allTypes = new Vector();
		private List statefulTypes = new Vector();
		
		public void setAllTypes(List types) {
			allTypes = types;
		}
		
		public void setStatefulTypes(List types) {
			statefulTypes = types;
		}
		
		public List getTypes(boolean all) {
			if (all) return allTypes;
			else return statefulTypes;
		}
	 }
}
