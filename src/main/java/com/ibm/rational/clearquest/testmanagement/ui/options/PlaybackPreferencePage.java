package com.ibm.rational.clearquest.testmanagement.ui.options;

import com.ibm.rational.clearquest.testmanagement.services.ui.IConstants;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Implements the Playback preference page
 *
 */
public class PlaybackPreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {

	BooleanFieldEditor cancelAll; // cancel all test tasks or return only?

	boolean cancelAllSetting;
	
	BooleanFieldEditor notShowDlg; // show the playback conflict dialog?

	boolean notShowDlgSetting;
		
    Composite parent;

	/**
	 * Standard constructor
	 */
	public PlaybackPreferencePage() {
		// GRID layout lets the base class lay out the field editors in a grid.
		super(FieldEditorPreferencePage.GRID);
	}

	public void createControl(Composite parent)
	{
	    super.createControl(parent);

	    // set standard font
	    Dialog.applyDialogFont(parent);	    
	    this.parent = parent;
	}

	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
	protected void createFieldEditors() {
		// Get the preference store
		IPreferenceStore preferenceStore = UiPlugin.getDefault()
				.getPreferenceStore();

		// Add field 'cancelAll' to preference store
		String fieldName = Messages.getString("PlaybackPreferencePage.task.cancelall");
		cancelAll = new BooleanFieldEditor(fieldName, fieldName,
				getFieldEditorParent());
		// The default is registered here each time the editors are built, so performDefaults finds
		// false for this key even if no initializer set it.
		preferenceStore.setDefault(IConstants.CQTM_CANCEL_ALL, false);
		cancelAllSetting = preferenceStore.getBoolean(IConstants.CQTM_CANCEL_ALL);
		addField(cancelAll);
		// The value is set after addField so the stored setting is shown instead of whatever the
		// editor loaded on its own.
		cancelAll.setValue(cancelAllSetting);		

		// Add field 'notShowDlg' to preference store
		fieldName = Messages.getString("PlaybackPreferencePage.dialog.notshow");
		notShowDlg = new BooleanFieldEditor(fieldName, fieldName,
				getFieldEditorParent());
		preferenceStore.setDefault(IConstants.CQTM_NOT_SHOW_DLG, false);
		notShowDlgSetting = preferenceStore.getBoolean(IConstants.CQTM_NOT_SHOW_DLG);
		addField(notShowDlg);
		notShowDlg.setValue(notShowDlgSetting);		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	protected void performDefaults() 
	{
		// Resets only the editors and cached settings; the store changes only in performOk.
		IPreferenceStore store = UiPlugin.getDefault().getPreferenceStore();

		// Set up the cancel All test tasks UI setting
		cancelAllSetting = store.getDefaultBoolean(
				IConstants.CQTM_CANCEL_ALL);
		cancelAll.setValue(cancelAllSetting);
		
		// Set up the display UI setting
		notShowDlgSetting = store.getDefaultBoolean(
				IConstants.CQTM_NOT_SHOW_DLG);
		notShowDlg.setValue(notShowDlgSetting);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#performOk()
	 */
	public boolean performOk() {
		// save UI setting on the preference store
		IPreferenceStore store = UiPlugin.getDefault().getPreferenceStore();

		// Set up the cancel All test tasks UI setting
		cancelAllSetting = cancelAll.getValue();
		// Writes directly to the plugin store under the IConstants key, not under the editor's own
		// name, which is the message text.
		store
				.setValue(IConstants.CQTM_CANCEL_ALL,
						cancelAllSetting);

		// Set up the display UI setting
		notShowDlgSetting = notShowDlg.getValue();
		store
				.setValue(IConstants.CQTM_NOT_SHOW_DLG, 
						notShowDlgSetting);

		return super.performOk();
	}
	
	/**
	 * Always valid, whatever the editors report, so OK is never disabled by this page.
	 */
	protected void checkState()
	{
		setValid(true);
	}
	
}
