/*
 * Shows a preferences page of checkboxes for the global problem-tracking settings and writes them
 * to the plug-in's preference store. createContents builds the boxes and then calls
 * initializeValues, which loads each box from GlobalPreferencesUtil and pushes the verbose flag to
 * every provider location that has open query result views. performOk and performApply both go
 * through storeValues, which writes the plain flags directly. For the multiple-views flag,
 * storeValues compares the box with the value already stored, so it can reset query associations
 * or close extra views.
 */
package com.ibm.rational.dct.ui.prefs;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.util.QueryResultsViewUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PartInitException;

public class PTGlobalPrefsPage extends PreferencePage implements
		IWorkbenchPreferencePage {

	/**
	 * The button fields stay null until createContents runs, so initializeValues, storeValues and
	 * performDefaults may only be called after it.
	 */
	private Button consoleFrontButton;

	private Button successDlgButton;

	private Button successMessageButton;
	private Button enableVerboseButton;
	private Button enableLoseDataButton;
	private Button multipleViewButton;
	private Button saveHierarchyButton;
	private ProblemTrackingUIPlugin defaultPlugin;

	
	/**
	 * The composite has two columns, but every checkbox and the label span both, so each control
	 * sits on its own row. initializeValues runs last because it needs all the buttons to exist.
	 */
	protected Control createContents(Composite parent) {
		Composite main = GUIFactory.getInstance().createComposite(parent, 2);

		consoleFrontButton = createPrefButton(main, GlobalPreferencesUtil.CONSOLE_TO_FRONT_TEXT);
		successDlgButton = createPrefButton(main, GlobalPreferencesUtil.SHOW_SUCCESS_DIALOG_TEXT);
		successMessageButton = createPrefButton(main, GlobalPreferencesUtil.SHOW_SUCCESS_MESSAGES_TEXT);
		// Add support for verbose logging
		enableVerboseButton = createPrefButton(main, GlobalPreferencesUtil.ENABLE_VERBOSE_TEXT);
		// Add support for lose data
		enableLoseDataButton = createPrefButton(main, GlobalPreferencesUtil.ENABLE_LOSEDATA_TEXT);
		// Add support for saving folder hierarchy
		saveHierarchyButton = createPrefButton(main, GlobalPreferencesUtil.SAVE_FOLDER_HIERARCHY_TEXT);
		// Add support for multiple query views
		multipleViewButton = createPrefButton(main, GlobalPreferencesUtil.MULTIPLE_VIEWS_TEXT);
		// Explanatory text shown under the multiple-views checkbox, left-aligned across both
		// columns.
		Label multipleViewLabel = new Label(main, SWT.NONE);
		GridData data = new GridData();
		data.horizontalSpan = 2;
		data.horizontalAlignment = SWT.BEGINNING;
		multipleViewLabel.setLayoutData(data);
		multipleViewLabel.setText(DCTPrefsMessages.getString("PTGlobalPrefsPage.multipleViews")); //$NON-NLS-1$
		initializeValues();
		return main;
	}

	/**
	 * Creates a wrapping checkbox that spans both grid columns, so the caller only supplies the
	 * caption.
	 */
	private Button createPrefButton(Composite main, String text) {
		Button newButton = new Button(main, SWT.CHECK | SWT.WRAP);
		newButton.setText(text);
		GridData data = new GridData();
		data.horizontalSpan = 2;
		newButton.setLayoutData(data);
		return newButton;
	}

	/**
	 * Sets each box from the current preference values. It also applies the verbose setting at
	 * once to the providers that own open query result views, without waiting for Apply.
	 */
	private void initializeValues() {
		consoleFrontButton.setSelection(GlobalPreferencesUtil
				.getBooleanPreference("CONSOLE_TO_FRONT")); //$NON-NLS-1$
		successDlgButton.setSelection(GlobalPreferencesUtil
				.getBooleanPreference("showSuccessDialog")); //$NON-NLS-1$
		successMessageButton.setSelection(GlobalPreferencesUtil
				.getBooleanPreference("SHOW_SUCCESS_MESSAGES")); //$NON-NLS-1$
		// Add support for verbose logging
		boolean enableVerbose = GlobalPreferencesUtil
				.getBooleanPreference("enableVerbose"); //$NON-NLS-1$
		enableVerboseButton.setSelection(enableVerbose);
		boolean enableLoseData = GlobalPreferencesUtil.getBooleanPreference("enableLoseData"); //$NON-NLS-1$
		enableLoseDataButton.setSelection(enableLoseData);
		multipleViewButton.setSelection(GlobalPreferencesUtil.getBooleanPreference("multipleViews")); //$NON-NLS-1$
		saveHierarchyButton.setSelection(GlobalPreferencesUtil.getBooleanPreference("saveFolderHierarchy")); //$NON-NLS-1$
		// The map's keys are walked, and any key that is not a ProviderLocation is skipped.
		Map queryResultsMap = QueryResultsViewUtil.getInstance().getViewsHashMap();
		Set providerLocationSet = queryResultsMap.keySet();
		for (Iterator iter = providerLocationSet.iterator(); iter.hasNext();) {
			Object obj = iter.next();
			if (obj instanceof ProviderLocation) {
				ProviderLocation providerLocation = (ProviderLocation) obj;
                if (providerLocation != null) {
                	providerLocation.setVerbose(enableVerbose);
                }
			}
		}
	}

	/**
	 * Uses the same store that init binds, so reads and writes go to one place.
	 */
	protected IPreferenceStore doGetPreferenceStore() {
		return ProblemTrackingUIPlugin.getDefault().getPreferenceStore();
	}

	/**
	 * The first six flags are written on every call. The multiple-views flag is read from the
	 * store before it is overwritten, because only a change from the stored value triggers extra
	 * work.
	 */
	protected void storeValues() {
		IPreferenceStore store = getPreferenceStore();
		store.setValue("CONSOLE_TO_FRONT", //$NON-NLS-1$
				consoleFrontButton.getSelection());
		store.setValue("showSuccessDialog", //$NON-NLS-1$
				successDlgButton.getSelection());
		store.setValue("SHOW_SUCCESS_MESSAGES", //$NON-NLS-1$
				successMessageButton.getSelection());
		// Add support for verbose logging
		store.setValue("enableVerbose", //$NON-NLS-1$
				enableVerboseButton.getSelection());
		store.setValue("enableLoseData", enableLoseDataButton.getSelection()); //$NON-NLS-1$
		store.setValue("saveFolderHierarchy", saveHierarchyButton.getSelection()); //$NON-NLS-1$
		// Set the multiple views preference
		if (multipleViewButton.getSelection())
		{
			// Turning the option on from off clears the old query-to-view associations. If it was
			// already on, they are kept.
			if (!store.getBoolean("multipleViews")) //$NON-NLS-1$
			{
				// Clear out the old associations between queries and views
				QueryResultsViewUtil.getInstance().resetQueryAssociations();
			}
			store.setValue("multipleViews", true); //$NON-NLS-1$
		}
		else
		{
			// Check for and close any non-primary views
			if (store.getBoolean("multipleViews")) //$NON-NLS-1$
			{
				// The user is asked only when extra views are open. With none open, the option is
				// turned off silently.
				List queryResultViews = QueryResultsViewUtil.getInstance().getNonPrimaryViews();
				if (queryResultViews.size() != 0)
				{
					boolean yes = MessageDialog.openQuestion(WorkbenchUtils.getDefaultShell(),
							DCTPrefsMessages.getString("PTGlobalPrefsPage.closeViews.title"), 
							DCTPrefsMessages.getString("PTGlobalPrefsPage.closeViews.msg")); 
					// On confirmation, the extra views are closed, associations are cleared, the
					// flag is stored as false, and the primary view is shown.
					if (yes)
					{
						QueryResultsViewUtil.getInstance().removeNonPrimaryViews();
						QueryResultsViewUtil.getInstance().resetQueryAssociations();
						store.setValue("multipleViews", false); //$NON-NLS-1$
						IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();	
						try {
							// If the primary view cannot be opened, an error dialog is shown, but
							// the flag has already been saved as false.
							page.showView("com.ibm.rational.dct.ui.queryresult.QueryResultView"); //$NON-NLS-1$
						} catch (PartInitException e) {
							MessageDialog.openError(WorkbenchUtils.getDefaultShell(),
									DCTPrefsMessages.getString("PTGlobalPrefsPage.singleview.title"), 
									DCTPrefsMessages.getString("PTGlobalPrefsPage.singleview.msg")); 							
						}
					}
					else
					{
						// If the user declines, the option stays on and the box is checked again,
						// so the page matches the store.
						store.setValue("multipleViews", true); //$NON-NLS-1$
						multipleViewButton.setSelection(true);
					}
				}
				else
				{
					// No extra views exist, so only the associations are cleared before the option
					// is switched off. If the option was already off and the box is unchecked,
					// nothing is written for it.
					QueryResultsViewUtil.getInstance().resetQueryAssociations();
					store.setValue("multipleViews", false); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * OK and Apply both persist through storeValues. OK always lets the dialog close.
	 */
	public boolean performOk() {
		storeValues();
		return true;
	}

	public void performApply() {
		storeValues();
		
	}
	
	/**
	 * Only the checkboxes are reset to their default values. Nothing reaches the store until Apply
	 * or OK calls storeValues.
	 */
	protected void performDefaults() {
		consoleFrontButton
				.setSelection(GlobalPreferencesUtil
						.getDefaultBoolean("CONSOLE_TO_FRONT")); //$NON-NLS-1$
		successDlgButton
				.setSelection(GlobalPreferencesUtil
						.getDefaultBoolean("showSuccessDialog")); //$NON-NLS-1$
		successMessageButton
				.setSelection(GlobalPreferencesUtil
						.getDefaultBoolean("SHOW_SUCCESS_MESSAGES")); //$NON-NLS-1$
		enableVerboseButton
		.setSelection(GlobalPreferencesUtil
				.getDefaultBoolean("enableVerbose")); //$NON-NLS-1$
		enableLoseDataButton.setSelection(GlobalPreferencesUtil
				.getDefaultBoolean("enableLoseData")); //$NON-NLS-1$
		multipleViewButton.setSelection(GlobalPreferencesUtil
				.getDefaultBoolean("multipleViews")); //$NON-NLS-1$
		saveHierarchyButton.setSelection(GlobalPreferencesUtil
				.getDefaultBoolean("saveFolderHierarchy")); //$NON-NLS-1$
	}

	/**
	 * Binds the page to the plug-in's preference store before the page contents are created.
	 */
	public void init(IWorkbench workbench) {

		defaultPlugin = ProblemTrackingUIPlugin.getDefault();
		setPreferenceStore(ProblemTrackingUIPlugin.getDefault()
				.getPreferenceStore());

	}

}
