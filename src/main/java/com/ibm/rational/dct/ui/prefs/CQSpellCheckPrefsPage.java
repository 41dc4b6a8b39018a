/*
 * Builds the workbench preference page for spell checking: a master enable checkbox, a group of
 * ignore-option checkboxes and a read-only dictionary drop-down. The page reads and writes the
 * plugin's preference store, taking initial values and defaults through CQSpellCheckPrefsUtil and
 * copying widget state back on OK or Apply. createContents must build the options group before the
 * combo and the option checkboxes, because both are placed in the optionsGroup field. It loads
 * values last, since that step fills the dictionary list that the validity check and the
 * enablement logic read. When no dictionaries are found, every control is disabled, the master
 * checkbox included.
 */
package com.ibm.rational.dct.ui.prefs;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class CQSpellCheckPrefsPage extends PreferencePage 
								   implements IWorkbenchPreferencePage {

	/**
	 * Labels resolve through DCTPrefsMessages when the class loads, so a key missing from the
	 * bundle shows up as the key between exclamation marks rather than as an error.
	 */
	private static final String LABEL_DICTIONARY = DCTPrefsMessages.getString("CQSpellCheckPrefsPage.LABEL_DICTIONARY"); //$NON-NLS-1$
	private static final String LABEL_SPELL_CHECK_OPTIONS = DCTPrefsMessages.getString("CQSpellCheckPrefsPage.LABEL_SPELL_CHECK_OPTIONS"); //$NON-NLS-1$
	private static final String LABEL_IGNORE_UPPERCASE = DCTPrefsMessages.getString("CQSpellCheckPrefsPage.LABEL_IGNORE_UPPERCASE"); //$NON-NLS-1$
	private static final String LABEL_IGNORE_NUMBERS = DCTPrefsMessages.getString("CQSpellCheckPrefsPage.LABEL_IGNORE_NUMBERS"); //$NON-NLS-1$
	private static final String LABEL_IGNORE_TIMES = DCTPrefsMessages.getString("CQSpellCheckPrefsPage.LABEL_IGNORE_TIMES"); //$NON-NLS-1$
	private static final String LABEL_IGNORE_DATES = DCTPrefsMessages.getString("CQSpellCheckPrefsPage.LABEL_IGNORE_DATES"); //$NON-NLS-1$
	private static final String LABEL_IGNORE_EMAIL_ADDRESSES = DCTPrefsMessages.getString("CQSpellCheckPrefsPage.LABEL_IGNORE_EMAIL_ADDRESSES"); //$NON-NLS-1$
	private static final String LABEL_IGNORE_FILE_NAMES = DCTPrefsMessages.getString("CQSpellCheckPrefsPage.LABEL_IGNORE_FILE_NAMES"); //$NON-NLS-1$
	private static final String LABEL_IGNORE_CURRENCY = DCTPrefsMessages.getString("CQSpellCheckPrefsPage.LABEL_IGNORE_CURRENCY"); //$NON-NLS-1$
	private static final String LABEL_ENABLE_SPELL_CHECK = DCTPrefsMessages.getString("CQSpellCheckPrefsPage.LABEL_ENABLE_SPELL_CHECK"); //$NON-NLS-1$

	/**
	 * Widgets stay null until createContents runs; performDefaults, storeValues and setEnablement
	 * all dereference them, so they depend on the page contents having been created.
	 */
	private Button enableSpellCheckButton = null;
    private Button ignoreFileNameButton = null;
    private Button ignoreEmailButton = null;
    private Button ignoreDatesButton = null;
    private Button ignoreTimesButton = null;
    private Button ignoreNumbersButton = null;
    private Button ignoreUppercaseButton = null;
    private Button ignoreCurrencyButton = null;
    private Label  dictionaryLabel = null;
    private Combo  dictionaryCombo = null;
    private Group optionsGroup = null;

    /**
     * Dictionary names fetched in initializePreferenceValues; read by the initial-selection check
     * and by setEnablement, which treats an empty array as no dictionaries installed.
     */
    private String[] dictionaryList = null;
    private static final String EMPTY_STRING = "";
    
    //Constants used for dealing with DCT Global preference structure
    
    public static final String ENABLE_SPELL_CHECK = "ENABLE_SPELL_CHECK";
    /**
     * Together with ENABLE_SPELL_CHECK above, these keys carry the same string values as the
     * constants in CQSpellCheckPrefsUtil, so what this page writes is what the util methods read
     * back.
     */
    public static final String IGNORE_FILE_NAME = "IGNORE_FILE_NAME";
    public static final String IGNORE_EMAIL = "IGNORE_EMAIL";
    public static final String IGNORE_DATES = "IGNORE_DATES";
    public static final String IGNORE_TIMES = "IGNORE_TIMES";
    public static final String IGNORE_NUMBERS = "IGNORE_NUMBERS";
    public static final String IGNORE_UPPERCASE = "IGNORE_UPPERCASE";
    public static final String IGNORE_CURRENCY = "IGNORE_CURRENCY";
    public static final String DICTIONARY_SELECTION = "DICTIONARY_SELECTION";

	public CQSpellCheckPrefsPage() {
		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		// This is the same store CQSpellCheckPrefsUtil reads, so values saved by storeValues are
		// the ones shown the next time the page is built.
		ProblemTrackingUIPlugin plugin = ProblemTrackingUIPlugin.getDefault();
        IPreferenceStore store = plugin.getPreferenceStore();
        setPreferenceStore(store);
	}

	/**
	 * Overridden method stores contents of preference panel in the
	 *    panel's preference store.
	 */
	public boolean performOk() {
		// Saves without any validation; this page never calls setValid(false), so the result is
		// whatever the inherited valid flag holds.
		storeValues();
	    return isValid();
	}
	
	/**
	 * Apply stores the values the same way as OK.
	 */
	public void performApply() {
		// The boolean from performOk is discarded; Apply writes the store exactly as OK does.
		performOk();
	}
	
	protected Control createContents(Composite parent) {
		GUIFactory factory = GUIFactory.getInstance();
		
		Composite main = factory.createComposite(parent, 2);
		
        // The master checkbox sits directly in main, outside the options group it controls.
        enableSpellCheckButton = createPrefButton(main, LABEL_ENABLE_SPELL_CHECK);
        

		// Must run before createDictionaryCombo and createPreferenceButtons, which parent their
		// widgets on optionsGroup; SWT rejects a null parent.
		createOptionsGroup(main);
		
		// Created before the checkboxes so the label and the two-column combo fill the group's
		// first three-column row, with each option checkbox on its own row below.
		createDictionaryCombo();
		
        createPreferenceButtons(main);

        // The listener only reacts to user clicks, because setSelection calls made while loading
        // raise no selection events; that is why initializePreferenceValues calls setEnablement
        // itself.
        addSpellCheckingCheckBoxListeners();

		// Runs last because it touches every widget and also fills the combo.
		initializePreferenceValues();

        return main;
	}
	
    /**
     * Restores preferences to their default values.  Default values
     *   are supplied by CQSpellCheckPrefsUtil
     */
    protected void performDefaults() {

        // get the default preference values...
        boolean enableSpellCheckDefault = getDefaultBoolean(ENABLE_SPELL_CHECK);
        // Every boolean default comes back false from CQSpellCheckPrefsUtil, so restoring defaults
        // clears all checkboxes, the master one included.
        boolean ignoreFileNameDefault = getDefaultBoolean(IGNORE_FILE_NAME);
        boolean ignoreEmailDefault = getDefaultBoolean(IGNORE_EMAIL);
        boolean ignoreDatesDefault = getDefaultBoolean(IGNORE_DATES);
        boolean ignoreTimesDefault = getDefaultBoolean(IGNORE_TIMES);
        boolean ignoreNumbersDefault = getDefaultBoolean(IGNORE_NUMBERS);
        boolean ignoreUppercaseDefault = getDefaultBoolean(IGNORE_UPPERCASE);
        boolean ignoreCurrencyDefault = getDefaultBoolean(IGNORE_CURRENCY);
        // The dictionary default is the first installed dictionary name, or the empty string when
        // none exists.
        String dictionaryDefault = getDefaultString(DICTIONARY_SELECTION);

        // ...and set them in the effected widgets
        //
        enableSpellCheckButton.setSelection(enableSpellCheckDefault);
        ignoreFileNameButton.setSelection(ignoreFileNameDefault);
        ignoreEmailButton.setSelection(ignoreEmailDefault);
        ignoreDatesButton.setSelection(ignoreDatesDefault);
        ignoreTimesButton.setSelection(ignoreTimesDefault);
        ignoreNumbersButton.setSelection(ignoreNumbersDefault);
        ignoreUppercaseButton.setSelection(ignoreUppercaseDefault);
        ignoreCurrencyButton.setSelection(ignoreCurrencyDefault);
        // Only the widgets change here; the store keeps its old values until storeValues runs on
        // OK or Apply.
        dictionaryCombo.setText(dictionaryDefault);
    }
    
    /**
     * Copies the current state of each widget into the preference store under the shared keys;
     * with no dictionaries the combo text, and so the stored selection, is the empty string.
     */
    private void storeValues() {
        IPreferenceStore store = getPreferenceStore();

        // extract all of the selections from the effected widgets
        //
        boolean enableSpellCheckValue = enableSpellCheckButton.getSelection();
        boolean ignoreFileNameValue = ignoreFileNameButton.getSelection();
        boolean ignoreEmailValue = ignoreEmailButton.getSelection();
        boolean ignoreDatesValue = ignoreDatesButton.getSelection();
        boolean ignoreTimesValue = ignoreTimesButton.getSelection();
        boolean ignoreNumbersValue = ignoreNumbersButton.getSelection();
        boolean ignoreUppercaseValue = ignoreUppercaseButton.getSelection();
        boolean ignoreCurrencyValue = ignoreCurrencyButton.getSelection();
        String dictionaryValue = dictionaryCombo.getText();

        // ...and store them in the associated store
        //
        store.setValue(ENABLE_SPELL_CHECK, enableSpellCheckValue);
        store.setValue(IGNORE_FILE_NAME, ignoreFileNameValue);
        store.setValue(IGNORE_EMAIL, ignoreEmailValue);
        store.setValue(IGNORE_DATES, ignoreDatesValue);
        store.setValue(IGNORE_TIMES, ignoreTimesValue);
        store.setValue(IGNORE_NUMBERS, ignoreNumbersValue);
        store.setValue(IGNORE_UPPERCASE, ignoreUppercaseValue);
        store.setValue(IGNORE_CURRENCY, ignoreCurrencyValue);
        store.setValue(DICTIONARY_SELECTION, dictionaryValue);
    }
    
    /**
     * Create a checkbox in the parent composite with the specified label.  Return
     *   the checkbox.
     */
    private Button createPrefButton(Composite composite, String text) {
        Button newButton = new Button(composite, SWT.CHECK);
        newButton.setText(text);
        GridData data = new GridData();
        // Three columns matches the options group's GridLayout, so each checkbox placed there
        // takes a full row.
        data.horizontalSpan = 3;

        newButton.setLayoutData(data);

        return newButton;
    }
    
	private void createPreferenceButtons(Composite main) {
		// All seven checkboxes are parented on optionsGroup, so createOptionsGroup must already
		// have run.
		ignoreFileNameButton = createPrefButton(optionsGroup, LABEL_IGNORE_FILE_NAMES);
		ignoreEmailButton = createPrefButton(optionsGroup, LABEL_IGNORE_EMAIL_ADDRESSES);
		ignoreDatesButton = createPrefButton(optionsGroup, LABEL_IGNORE_DATES);
		ignoreTimesButton = createPrefButton(optionsGroup, LABEL_IGNORE_TIMES);
		ignoreNumbersButton = createPrefButton(optionsGroup, LABEL_IGNORE_NUMBERS);
		ignoreUppercaseButton = createPrefButton(optionsGroup, LABEL_IGNORE_UPPERCASE);
		ignoreCurrencyButton = createPrefButton(optionsGroup, LABEL_IGNORE_CURRENCY);
	}
	
	private void createOptionsGroup(Composite main) {
		GridData gridData = null;
        GridLayout gridLayout = null;

        optionsGroup = new Group(main, SWT.NONE);
        gridData = new GridData();
        // The group asks for 400 pixels of width and spans two columns of main's grid.
        gridData.widthHint = 400;
        gridData.horizontalSpan = 2;
        optionsGroup.setLayoutData(gridData);
        gridLayout = new GridLayout();
        gridLayout.horizontalSpacing = 10;
        // Three columns fit the first row's label plus two-column combo, then one spanning
        // checkbox per row.
        gridLayout.numColumns = 3;
        gridLayout.verticalSpacing = 10;
        optionsGroup.setLayout(gridLayout);
        optionsGroup.setText(LABEL_SPELL_CHECK_OPTIONS);
	}
	
	/**
	 * Order matters: checkboxes first, then the dictionary list and selection, then enablement,
	 * which reads both the master checkbox and dictionaryList.
	 */
	private void initializePreferenceValues() {
		// set initial values for the various buttons controlled by
        //   store values
        //
		enableSpellCheckButton.setSelection(getBooleanPreference(ENABLE_SPELL_CHECK));
		ignoreFileNameButton.setSelection(getBooleanPreference(IGNORE_FILE_NAME));
		ignoreEmailButton.setSelection(getBooleanPreference(IGNORE_EMAIL));
		ignoreDatesButton.setSelection(getBooleanPreference(IGNORE_DATES));
		ignoreTimesButton.setSelection(getBooleanPreference(IGNORE_TIMES));
		ignoreNumbersButton.setSelection(getBooleanPreference(IGNORE_NUMBERS));
		ignoreUppercaseButton.setSelection(getBooleanPreference(IGNORE_UPPERCASE));
		ignoreCurrencyButton.setSelection(getBooleanPreference(IGNORE_CURRENCY));
		
		// Because the possibilities for the dictionary combo box may change
		//   from time to time we need to populate the possible choices
		//
		populateDictionaryPossibilities();
		// Depends on populateDictionaryPossibilities having run, since it reads dictionaryList and
		// the combo's first item.
		makeInitialDictionarySelection();

        // set the enable/disable state for objects that are controlled by the
        //   spell check enable/disable button
        setEnablement();
	}
	
	/**
	 * Shows the saved dictionary if it is still installed, otherwise the first entry, otherwise
	 * empty. Example: saved "B" with list {"A","B"} shows "B"; saved "C" or "" with the same list
	 * shows "A"; with an empty list it shows "".
	 */
	private void makeInitialDictionarySelection() {
		String dictionarySelectionValue = getStringPreference(DICTIONARY_SELECTION);
		boolean dictionarySelectionIsValid = isDictionarySelectionValid(dictionarySelectionValue);
		if (!dictionarySelectionIsValid) {
			// Combo items were added in dictionaryList order, so item 0 is the same name as
			// dictionaryList[0].
			if (dictionaryList.length != 0)
				dictionarySelectionValue = dictionaryCombo.getItem(0);
			else dictionarySelectionValue = EMPTY_STRING;
		}
		
		dictionaryCombo.setText(dictionarySelectionValue);
	}

	/**
	 * Returns true if the value is one of the available dictionaries.
	 */
	private boolean isDictionarySelectionValid(String dictionarySelectionValue) {
		// An empty value is rejected up front; otherwise an exact, case-sensitive scan of
		// dictionaryList decides, stopping at the first match. A null value matches no entry and
		// also yields false.
		boolean result = false;
		
		if (!EMPTY_STRING.equals(dictionarySelectionValue)) {
			for (int i=0; i < dictionaryList.length; i++) {
				if (dictionaryList[i].equals(dictionarySelectionValue)) {
					result = true;
					break;
				}
			}
		}
		else result = false;
			
		return result;
	}

	private void createDictionaryCombo() {
		GridData gridData = null;

		// Label and combo live in optionsGroup so that setEnablement can grey them out along with
		// the other options.
		dictionaryLabel = new Label(optionsGroup,SWT.NONE);
		dictionaryLabel.setText(LABEL_DICTIONARY);
		
		// READ_ONLY lets the user pick only a listed dictionary, not type a name.
		dictionaryCombo = new Combo(optionsGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.widthHint = 200;
		dictionaryCombo.setLayoutData(gridData);

	}
	
	private void populateDictionaryPossibilities() {
		// Fetched each time the contents are built; items are appended to the combo in array
		// order.
		dictionaryList = CQSpellCheckPrefsUtil.getDictionaryPossibilities();
		
		for (int i = 0; i < dictionaryList.length; i++) 
			dictionaryCombo.add(dictionaryList[i]);
	}

	/**
	 * The master checkbox's checked state decides whether the option widgets are enabled. Example:
	 * checked with list {"A"} enables all of them; unchecked disables them.
	 */
	private void setEnablement() {
        // if spell check enabled then enable most of the other fields
		//   other wise diable them
		//
		boolean enablement = enableSpellCheckButton.getSelection();
		
		// With no dictionaries everything is forced off, and the master checkbox itself is
		// disabled whatever its checked state.
		if (dictionaryList.length == 0) {
			enablement = false;
			enableSpellCheckButton.setEnabled(enablement);
		}
		ignoreFileNameButton.setEnabled(enablement);
		ignoreEmailButton.setEnabled(enablement);
		ignoreDatesButton.setEnabled(enablement);
		ignoreTimesButton.setEnabled(enablement);
		ignoreNumbersButton.setEnabled(enablement);
		ignoreUppercaseButton.setEnabled(enablement);
		ignoreCurrencyButton.setEnabled(enablement);
		dictionaryLabel.setEnabled(enablement);
		dictionaryCombo.setEnabled(enablement);
		optionsGroup.setEnabled(enablement);
	}
	
	private void addSpellCheckingCheckBoxListeners() {
		// register a selection listener so that other fields will
		//   be enabled/disabled when the option to enable spell
		//   checking is selected/deselected
		//
		EnableSpellCheckSelectionListener selectionListener = new EnableSpellCheckSelectionListener();
		enableSpellCheckButton.addSelectionListener(selectionListener);
	}
	
	/**
	 * Recomputes enablement each time the master checkbox is toggled; default selection needs no
	 * action.
	 */
	private class EnableSpellCheckSelectionListener implements SelectionListener {
		public void widgetSelected(SelectionEvent e) {
			setEnablement();
		}
		public void widgetDefaultSelected(SelectionEvent e) {

		}	
	}
	
	/**
	 * Return the current value of the boolean preference.
	 */
	private boolean getBooleanPreference(String preferenceName) {
		// Forwards to CQSpellCheckPrefsUtil, which reads the plugin store; a key with no stored
		// value yields false unless a default is registered.
		boolean result = false;
		
		result = CQSpellCheckPrefsUtil.getBooleanPreference(preferenceName);
		
		return result;
	}
	
	private boolean getDefaultBoolean(String preferenceName) {
		boolean result = false;
		
		// The util returns false for every key.
		result = CQSpellCheckPrefsUtil.getDefaultBoolean(preferenceName);		
		
		return result;
	}

	private String getStringPreference(String preferenceName) {
		String result = null;
		
		// The store returns the empty string for an unset string key, which
		// makeInitialDictionarySelection treats as invalid.
		result = CQSpellCheckPrefsUtil.getStringPreference(preferenceName);
		
		return result;
	}
	
	private String getDefaultString(String preferenceName) {
		String result = null;
		
		// For DICTIONARY_SELECTION this is the first installed dictionary, or empty when none is
		// found.
		result = CQSpellCheckPrefsUtil.getDefaultString(preferenceName);		
		
		return result;
	}

}
