/*
 * Shows six check boxes, each bound to one boolean key in the UI plugin's preference store. init
 * points the page at that store, and createContents builds the boxes and loads each one from its
 * stored value. performOk writes the boxes back through storePrefs before the base class finishes.
 * performDefaults resets only the boxes and leaves the store untouched until OK. The boxes exist
 * only after createContents, so it has to run before storePrefs or performDefaults.
 */
package com.ibm.rational.clearquest.testmanagement.ui.options;

import com.ibm.rational.clearquest.testmanagement.services.ui.IConstants;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Implements the General Test Manager preference page
 * 
 * 
 */
public class CQTMGeneralPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {	
	/**
	 * Each box maps to exactly one preference key, and the same pairing is repeated in
	 * createContents, storePrefs and performDefaults, so adding a box means changing all three.
	 */
	Button openTestManagerView;
	Button addLogsToCM;
	Button showAddToCMDialog;
	Button submitConfirmationDialog;
	Button copyLegacyCTC;
	Button abbreviateHeadline;	
	
	protected Control createContents(Composite parent)
	{
		// A single-column GridLayout stacks the boxes vertically, and FILL_BOTH lets the composite
		// take the page's space.
		Composite main = new Composite(parent,SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		main.setLayout(gridLayout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		main.setLayoutData(gd);				
		openTestManagerView = new Button(main, SWT.CHECK);
		openTestManagerView
				.setText(Messages
						.getString("CQTMGeneralPreferencePage.Open.TMView.When.Connect.DB"));
		// getBoolean returns the stored value, or the registered default if the user has never
		// stored one.
		openTestManagerView.setSelection(getPreferenceStore().getBoolean(
				IConstants.CQTM_SHOW_TESTMANAGER_VIEW));
		addLogsToCM = new Button(main, SWT.CHECK);
		addLogsToCM.setText(Messages
				.getString("CQTMGeneralPreferencePage.add.logs.to.clearcase"));
		addLogsToCM.setSelection(getPreferenceStore().getBoolean(
				IConstants.CQTM_ADD_LOGS_TO_CM));
		showAddToCMDialog = new Button(main, SWT.CHECK);
		showAddToCMDialog
				.setText(Messages
						.getString("CQTMGeneralPreferencePage.show.add.to.clearcase"));
		showAddToCMDialog.setSelection(getPreferenceStore().getBoolean(
				IConstants.SHOW_CQTM_ADD_LOGS_TO_CM_DIALOG));	
		submitConfirmationDialog = new Button(main, SWT.CHECK);
		submitConfirmationDialog
				.setText(Messages
						.getString("CQTMGeneralPreferencePage.Submit.Confirmation"));
		submitConfirmationDialog.setSelection(getPreferenceStore().getBoolean(
				IConstants.SHOW_SUBMIT_CONFIRMATION_DIALOG));
		
		copyLegacyCTC = new Button(main,SWT.CHECK);
		copyLegacyCTC.setText(Messages.getString("CQTMGeneralPreferencePage.Copy.Legacy.Into.New.CTC"));
		copyLegacyCTC.setSelection(getPreferenceStore().getBoolean(IConstants.CQTM_COPY_LEGACY_FOR_NEW_CTC));
		
		abbreviateHeadline = new Button(main,SWT.CHECK);
		abbreviateHeadline.setText("Abbreviate Test Manager View Headlines");
		abbreviateHeadline.setSelection(getPreferenceStore().getBoolean(IConstants.ABBREVIATE_HEADLINE));
		
		return main;
	}	
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		// Sets the store that every getPreferenceStore call in this page reads and writes; the
		// workbench calls init before the page's contents are created.
		setPreferenceStore(UiPlugin.getDefault().getPreferenceStore());		
	}
	
	/**
	 * Copies each box's state into the store under the same key it was loaded from.
	 */
	protected void storePrefs(){    	    			
		getPreferenceStore().setValue(IConstants.CQTM_SHOW_TESTMANAGER_VIEW, openTestManagerView.getSelection());
		getPreferenceStore().setValue(IConstants.CQTM_ADD_LOGS_TO_CM, addLogsToCM.getSelection());
		getPreferenceStore().setValue(IConstants.SHOW_CQTM_ADD_LOGS_TO_CM_DIALOG, showAddToCMDialog.getSelection());
		getPreferenceStore().setValue(IConstants.SHOW_SUBMIT_CONFIRMATION_DIALOG, submitConfirmationDialog.getSelection());
		getPreferenceStore().setValue(IConstants.CQTM_COPY_LEGACY_FOR_NEW_CTC, copyLegacyCTC.getSelection());
		getPreferenceStore().setValue(IConstants.ABBREVIATE_HEADLINE, abbreviateHeadline.getSelection());					
	}	
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#performOk()
	 */
	public boolean performOk() {
		// Stores first and then defers to the base class, whose result decides whether the page
		// may close.
		storePrefs();	
		return super.performOk();
	}
	
	
	/**
	 * Restores the values in the fields to be the defaults for all the fields.
	 * 
	 */
	protected void performDefaults() {
		// Only the boxes change here; the store keeps its values until performOk. Keys with no
		// registered default, such as the add-to-CM dialog and headline keys that the initializer
		// does not set, read as false.
		openTestManagerView.setSelection(getPreferenceStore().getDefaultBoolean(IConstants.CQTM_SHOW_TESTMANAGER_VIEW));
		addLogsToCM.setSelection(getPreferenceStore().getDefaultBoolean(IConstants.CQTM_ADD_LOGS_TO_CM));
		showAddToCMDialog.setSelection(getPreferenceStore().getDefaultBoolean(IConstants.SHOW_CQTM_ADD_LOGS_TO_CM_DIALOG));
		submitConfirmationDialog.setSelection(getPreferenceStore().getDefaultBoolean(IConstants.SHOW_SUBMIT_CONFIRMATION_DIALOG));				
		copyLegacyCTC.setSelection(getPreferenceStore().getDefaultBoolean(IConstants.CQTM_COPY_LEGACY_FOR_NEW_CTC));				
		abbreviateHeadline.setSelection(getPreferenceStore().getDefaultBoolean(IConstants.ABBREVIATE_HEADLINE));
		
	}
	
	
}
