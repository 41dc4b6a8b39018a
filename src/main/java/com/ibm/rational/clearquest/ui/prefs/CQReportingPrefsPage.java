/*
 * Builds an Eclipse workbench preference page that edits chart size, chart compression, the
 * multi-chart and multi-report view toggles, and the remote reporting host settings held in the
 * plugin's preference store. createContents lays the widgets into one two-column group, attaches
 * the listeners, then loads current values through CQReportingPrefsUtil. performDefaults refills
 * the widgets from defaults without saving them. performOk and performApply write widget values
 * back with storeValues and then push the saved multi-report setting to open report views. Key
 * listeners clamp the height and width fields while typing, and the remote reporting checkbox
 * gates the remote host field.
 */
package com.ibm.rational.clearquest.ui.prefs;

import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.clearquest.ui.report.util.ReportViewUtil;
import com.ibm.rational.common.ui.internal.GUIFactory;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class CQReportingPrefsPage extends PreferencePage implements
		IWorkbenchPreferencePage

{

	
	

	/*
	 *  Widgets
	 */
	
	// Enable remote reporting
	private Button enableRemoteReportingButton = null;
	/**
	 * Two-column group that parents every option widget; it is created first in createContents
	 * because all later widgets use it as their parent.
	 */
	private Group reportAndChartOptionsGroup = null;
	/**
	 * Enabled only while enableRemoteReportingButton is checked; see setEnablement.
	 */
	private Text remoteReportingHost = null; 
	/**
	 * Saved and loaded like remoteReportingHost, but setEnablement leaves it enabled whatever the
	 * checkbox state.
	 */
	private Text reportManagementHost = null;
	/**
	 * Holds the chart width as decimal text; the width key listener keeps it within 1 to 1600 so
	 * storeValues can parse it.
	 */
	private Text widthText = null;
	private Text heightText = null;
	private Button multiChartViewButton = null;
	private Button multiReportViewButton = null;
	/**
	 * Compression strength from 0 to 100, stored as a plain int under CHART_COMPRESSION.
	 */
	private Slider compressSlider = null;


	
	/*
	 *  Constants
	 */
	
	// Group Labels
	private static final String LABEL_ENABLE_REMOTE_REPORTING = Messages.getString("CQReportingPrefsPage.LABEL_ENABLE_REMOTE_REPORTING"); //$NON-NLS-1$
	private static final String LABEL_REPORT_AND_CHART_OPTIONS = Messages.getString("CQPrefsPage.chartPrefGroup"); //$NON-NLS-1$
	
	// Chart and view option labels
	private static final String LABEL_CHART_HEIGHT = Messages.getString("CQPrefsPage.chartHeight"); //$NON-NLS-1$
	private static final String LABEL_CHART_WIDTH = Messages.getString("CQPrefsPage.chartWidth"); //$NON-NLS-1$
	private static final String LABEL_MULTI_CHART_VIEW = Messages.getString("GlobalPreferences.multichartview"); //$NON-NLS-1$
	private static final String LABEL_MULTI_REPORT_VIEW = Messages.getString("CQPrefsPage.multiReportView"); //$NON-NLS-1$
	
	private static final String LABEL_COMPRESSION_STRENGTH = Messages.getString("CQPrefsPage.compressionStrength"); //$NON-NLS-1$
	private static final String LABEL_COMPRESSION_RANGE = Messages.getString("CQPrefsPage.compressionRange"); //$NON-NLS-1$
	
	// Remote Report Hosts
	private static final String LABEL_REMOTE_REPORTING_HOST = Messages.getString("CQReportingPrefsPage.LABEL_REPORT_SERVER_FOR_CRYSTAL");
	private static final String LABEL_REPORT_MANAGEMENT_HOST = Messages.getString("CQReportingPrefsPage.LABEL_REPORT_SERVER_FOR_CLEARQUEST");

	/**
	 * Compared against field text to detect a cleared height or width field.
	 */
	private static final String EMPTY_STRING = ""; //$NON-NLS-1$
	private static final String PERCENTAGE = "%"; //$NON-NLS-1$
	/**
	 * Kept as strings because the key listeners write them straight into the text fields;
	 * MAX_HEIGHT_TEXT is also parsed for the upper-bound check.
	 */
	private static final String DEFAULT_HEIGHT_TEXT = "500"; //$NON-NLS-1$
	private static final String MAX_HEIGHT_TEXT = "1600"; //$NON-NLS-1$
	
	/**
	 * Width counterpart of the height constants: empty, zero, negative or unparsable width text
	 * becomes 800, and anything above 1600 becomes 1600.
	 */
	private static final String DEFAULT_WIDTH_TEXT = "800"; //$NON-NLS-1$
	private static final String MAX_WIDTH_TEXT = "1600"; //$NON-NLS-1$
	
	// Constants for preference names
	public static final String ENABLE_REMOTE_REPORTING = CQReportingPrefsUtil.ENABLE_REMOTE_REPORTING;	
	/**
	 * These three keys come from CQReportingPrefsUtil, so the page and its static accessors read
	 * and write the same store entries.
	 */
	public static final String REMOTE_REPORTING_HOST = CQReportingPrefsUtil.REMOTE_REPORTING_HOST;	
	public static final String REPORT_MANAGEMENT_HOST = CQReportingPrefsUtil.REPORT_MANAGEMENT_HOST;	
	/**
	 * Chart keys are plain literals; their defaults come from CQGlobalPreferencesUtil by way of
	 * getDefaultInt.
	 */
	public static final String CHART_HEIGHT = "CHART_HEIGHT"; //$NON-NLS-1$
	public static final String CHART_WIDTH = "CHART_WIDTH"; //$NON-NLS-1$
	public static final String CHART_COMPRESSION = "CHART_COMPRESSION"; //$NON-NLS-1$
	public static final String MULTI_CHART_VIEW = "MULTI_CHART_VIEW"; //$NON-NLS-1$
	public static final String MULTI_REPORT_VIEW = "MULTI_REPORT_VIEW"; //$NON-NLS-1$

	
	// Constructor
	public CQReportingPrefsPage() {
	
	}
	

	/**
	 * Points this page at the plugin's store; storeValues and updateOpenViews use
	 * getPreferenceStore, so this must run before OK or Apply. Loading goes through
	 * CQReportingPrefsUtil, which fetches the same plugin store itself.
	 */
	public void init(IWorkbench workbench) {
		CQUIPlugin plugin = CQUIPlugin.getDefault();
		IPreferenceStore preferenceStore = plugin.getPreferenceStore();
		setPreferenceStore(preferenceStore);

	}
	
	/**
	 * storeValues must run before updateOpenViews, because updateOpenViews reads the multi-report
	 * flag back from the store rather than from the button.
	 */
	public boolean performOk() {
		storeValues();
		updateOpenViews() ;
		return isValid();
	}
	
	
	
	/**
	 * Delegates to performOk, so Apply both saves and refreshes open report views while the dialog
	 * stays open.
	 */
	public void performApply() {
		this.performOk();
	}
	
	
	/**
	 * Order matters: the widgets must exist before addListeners attaches to the checkbox, and
	 * initializePreferenceValues fills the widgets and then sets the host field's enablement.
	 */
	protected Control createContents(Composite parent)
	{
		GUIFactory guiFactoryInstance = GUIFactory.getInstance();
		Composite main = guiFactoryInstance.createComposite(parent, 1);
		// The cast assumes the factory's composite already carries GridData layout data.
		GridData gridData = (GridData) main.getLayoutData();
		gridData.grabExcessHorizontalSpace = true;
		
		// Reports and Charts Options
		reportAndChartOptionsGroup = createGroup(reportAndChartOptionsGroup, main, LABEL_REPORT_AND_CHART_OPTIONS);
		createSpacer(main);
		createReportAndChartOptions();

		addListeners();
		initializePreferenceValues();
		return main;        
	}
	
	
	/*
	 * Restore the default preferences. Overrides the default method to restore default based
	 * on contents; current state is irrelevant
	 */
	protected void performDefaults() {

		// Report Retrieval Service
		boolean enableRemoteReportingValue = getDefaultBoolean(ENABLE_REMOTE_REPORTING);
		// CQReportingPrefsUtil returns false for every default boolean and an empty string for
		// every default string, so defaults clear the checkboxes and the remote host field.
		String remoteReportingHostValue = getDefaultString(REMOTE_REPORTING_HOST);
		
		// View Options
		boolean multiChartViewValue = getDefaultBoolean(MULTI_CHART_VIEW);
		boolean multiReportViewValue = getDefaultBoolean(MULTI_REPORT_VIEW);
		
		// Chart Options
		int chartHeightValue = getDefaultInt(CHART_HEIGHT);
		// Default ints are turned into text for the fields; an int such as 500 becomes the text
		// "500".
		Integer chartHeightTextValue = new Integer(chartHeightValue);

		int chartWidthValue = getDefaultInt(CHART_WIDTH);
		Integer chartWidthTextValue = new Integer(chartWidthValue);
		
		int chartCompressionValue = getDefaultInt(CHART_COMPRESSION);
		
		// Update GUI
		
		// Report Retrieval Services
		enableRemoteReportingButton.setSelection(enableRemoteReportingValue);
		// Only the widgets change here; nothing reaches the store until performOk runs on OK or
		// Apply.
		remoteReportingHost.setText(remoteReportingHostValue);
		
		// View Options
		multiChartViewButton.setSelection(multiChartViewValue);
		multiReportViewButton.setSelection(multiReportViewValue);
		
		// Chart Options
		heightText.setText(chartHeightTextValue.toString());
		widthText.setText(chartWidthTextValue.toString());
		compressSlider.setSelection(chartCompressionValue);
				
		// Re-applies the checkbox gate; with the default of false, the remote host field becomes
		// disabled.
		setEnablement();
	}
	
	
	/**
	 * An empty label spanning two columns, giving a blank row in the two-column grid.
	 */
	private void createSpacer(Composite composite) {
		Label spacer = new Label(composite, SWT.NONE);
		GridData spacerData = new GridData();
		spacerData.horizontalSpan = 2;
		spacer.setLayoutData(spacerData);
	}
	
	
	
	/**
	 * Create listeners for controls
	 */
	private void addListeners() {
		RadioToggleSelectionListener radioButtonSelectionListener = new RadioToggleSelectionListener();
		enableRemoteReportingButton.addSelectionListener(radioButtonSelectionListener);
	}

	/**
	 * Set whether the  components can be accessed. This also updates the controls so that the state of the 
	 * controls reflect whether the values can be changed.
	 */
	private void setEnablement() {
		// The host field's enabled state simply mirrors the checkbox selection.
		boolean remoteEnabled = false;
	
		if ( enableRemoteReportingButton.getSelection() ) {
			remoteEnabled = true; 
		}
		
		remoteReportingHost.setEnabled(remoteEnabled);

		
	}
	
	/**
	 * Widgets are added in grid order, two columns per row: a label and field each for height and
	 * width, the full-row checkboxes, the compression label across both columns, the slider with
	 * its range label, then the remote host rows.
	 */
	private void createReportAndChartOptions() {

		// Chart options
		createLabel(reportAndChartOptionsGroup, LABEL_CHART_HEIGHT, SWT.NONE);
		heightText = createText(reportAndChartOptionsGroup, heightText, 100);
		heightText.addKeyListener(new ReportingHeightTextKeyListener());
		
		createLabel(reportAndChartOptionsGroup, LABEL_CHART_WIDTH, SWT.NONE);
		widthText = createText(reportAndChartOptionsGroup, widthText, 100);
		widthText.addKeyListener(new ReportingWidthTextKeyListener());

		// Multi-chart view and multi-report view toggle button configuration
        multiChartViewButton = createButton(reportAndChartOptionsGroup, LABEL_MULTI_CHART_VIEW, SWT.CHECK);
        multiReportViewButton = createButton(reportAndChartOptionsGroup, LABEL_MULTI_REPORT_VIEW, SWT.CHECK);

        // Spanning both columns puts the strength label on its own row, so the slider and range
        // label share the next row.
        Label compressionLabel = createLabel(reportAndChartOptionsGroup, LABEL_COMPRESSION_STRENGTH, SWT.NONE);
        GridData data = new GridData();
        data.horizontalSpan = 2;
        compressionLabel.setLayoutData(data);
                
        compressSlider = new Slider(reportAndChartOptionsGroup, SWT.HORIZONTAL);
        // Arguments are selection 0, minimum 0, maximum 105, thumb 5, increment 1 and page
        // increment 10; SWT caps the selection at maximum minus thumb, so the usable range is 0 to
        // 100.
        compressSlider.setValues(0, 0, 105, 5, 1, 10);
        compressSlider.setLayoutData(new GridData());
        // Updates the tooltip to the current percentage whenever the slider moves.
        compressSlider.addSelectionListener(new ReportingCompressionSelectionListener());
        
        createLabel(reportAndChartOptionsGroup, LABEL_COMPRESSION_RANGE, SWT.NONE);     

		// Spacer
		createSpacer(reportAndChartOptionsGroup);
		
		// Enable remote reporting toggle button
		enableRemoteReportingButton = createCheckBox(reportAndChartOptionsGroup, LABEL_ENABLE_REMOTE_REPORTING);

		// Report Server for Crystal
		createLabel(reportAndChartOptionsGroup, LABEL_REMOTE_REPORTING_HOST, SWT.NONE);
		// Created by the shared GUIFactory rather than createText, so it takes the factory's
		// layout instead of the fixed 100-pixel width.
		remoteReportingHost = GUIFactory.getInstance().createTextField(reportAndChartOptionsGroup);
		
		// Spacer
		createSpacer(reportAndChartOptionsGroup);
		
		// Report Management Server
		createLabel(reportAndChartOptionsGroup, LABEL_REPORT_MANAGEMENT_HOST, SWT.NONE);
		reportManagementHost = GUIFactory.getInstance().createTextField(reportAndChartOptionsGroup);
		
	}
	
	private Label createLabel(Composite composite, String text, int options) {
		Label newLabel = new Label(composite, options);
		newLabel.setText(text);
			
		GridData data = new GridData();
		newLabel.setLayoutData(data);
			
		return newLabel;
	}

	/**
	 * Builds a bordered, left-aligned text field with the given width hint; callers must use the
	 * returned widget, because the text argument is replaced.
	 */
	private Text createText(Composite composite, Text text, int widthHint) {
		text = new Text(composite, SWT.BORDER);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.BEGINNING;
		data.widthHint = widthHint;
		text.setLayoutData(data);
		return text;
	}
	
	
	/* Create various GridLayout Groups */
	private Group createGroup(Group group, Composite composite, String label) {
		GridData gridData = null;
		GridLayout gridLayout = null;
		
		// A new Group is always built and the group argument is only overwritten, so callers
		// assign the return value.
		group = new Group(composite, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		// Fills horizontally and grabs extra space, with 400 pixels as the preferred width; the
		// two columns fit the label and field pairs used throughout.
		gridData.widthHint = 400;
		gridData.horizontalSpan = 1;
		gridData.grabExcessHorizontalSpace = true;
		group.setLayoutData(gridData);
		gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 10;
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 10;
		group.setLayout(gridLayout);
		
		group.setText(label);
		return group;	
	}

	
	
	/**
	 * Initialize values with current preferences
	 */
	private void initializePreferenceValues()
	{
		// Remote Options
		enableRemoteReportingButton.setSelection(getBooleanPreference(ENABLE_REMOTE_REPORTING));
		
		// View Options
		multiChartViewButton.setSelection(getBooleanPreference(MULTI_CHART_VIEW));
		multiReportViewButton.setSelection(getBooleanPreference(MULTI_REPORT_VIEW));
		
		// Stored ints are shown as decimal text in the size fields.
		heightText.setText(new Integer(getIntPreference(CHART_HEIGHT)).toString());
		widthText.setText(new Integer(getIntPreference(CHART_WIDTH)).toString());
		
		// The tooltip is not set here; it first appears after the slider is moved.
		compressSlider.setSelection(getIntPreference(CHART_COMPRESSION));
		
		// Remote Options
		remoteReportingHost.setText(getStringPreference(REMOTE_REPORTING_HOST));
		reportManagementHost.setText(getStringPreference(REPORT_MANAGEMENT_HOST));
		
		// Runs last so the host field's enabled state matches the loaded checkbox value.
		setEnablement();
		
	}


	/**
	 * Store values back into preferences
	 */
	private void storeValues()
	{
		IPreferenceStore store = getPreferenceStore();

		// Remote reporting hosts
		boolean enableRemoteReportingValue = enableRemoteReportingButton.getSelection();
		String remoteReportingHostValue = remoteReportingHost.getText();
		String reportManagementHostValue = reportManagementHost.getText();
		
		// Chart Options
		int compressionSliderValue = compressSlider.getSelection();

		// View options
		boolean multiChartViewValue = multiChartViewButton.getSelection();
		boolean multiReportViewValue = multiReportViewButton.getSelection();
		
				
		// Store the values
		store.setValue(ENABLE_REMOTE_REPORTING, enableRemoteReportingValue);
		store.setValue(REMOTE_REPORTING_HOST, remoteReportingHostValue);
		store.setValue(REPORT_MANAGEMENT_HOST, reportManagementHostValue);
		
		// Store Compression Value as an int slider value.  
		store.setValue(CHART_COMPRESSION, compressionSliderValue);

		// An empty field is skipped, so the previously stored size stays; otherwise the text is
		// parsed, which relies on the key listeners having kept it numeric.
		if (heightText.getText().length() != 0) {
			store.setValue(CHART_HEIGHT, new Integer(heightText.getText()).intValue());
		}
		if (widthText.getText().length() != 0) {
			store.setValue(CHART_WIDTH, new Integer(widthText.getText()).intValue());
		}

		store.setValue(MULTI_CHART_VIEW, multiChartViewValue);
		store.setValue(MULTI_REPORT_VIEW, multiReportViewValue);

	}
	
	 
	
	/**
	 * Create the toggle button for an option.  Since the creation of buttons follows a similar sequence,
	 * put the code here to avoid code duplication.
	 *
	 */
	private Button createCheckBox(Composite composite, String text) {
		// Builds a check box (SWT.CHECK), so it toggles independently.
		return createButton(composite, text, SWT.CHECK);
	}
	
	
	/**
	 *  Create a button.
	 */
	private Button createButton(Composite composite, String text, int type) {
		// Callers pass SWT.CHECK to get independent toggles.
		Button newButton = new Button(composite, type);
		newButton.setText(text);
		GridData data = new GridData();
		data.horizontalSpan = 3;
		newButton.setLayoutData(data);
		return newButton;	
	}
	
	
	/**
	 * Synchronize the multi report view preference with 
	 * the open report views.
	 * 
	 */
	private void updateOpenViews() {
	
		IPreferenceStore store = getPreferenceStore();
		// Reads the value storeValues just saved, then passes it to ReportViewUtil so open report
		// views follow the new multi-report setting.
		boolean multiReport = store.getBoolean(MULTI_REPORT_VIEW);
		
		(ReportViewUtil.getInstance()).updateOpenViews(multiReport);
	}
	
	
	/**
	 * A thin wrapper over CQReportingPrefsUtil's static accessor, which reads the plugin store
	 * directly.
	 */
	private boolean getBooleanPreference(String preferenceName) {

		boolean result = false;
		
		result = CQReportingPrefsUtil.getBooleanPreference(preferenceName);		
		
		return result;
	}
	
	private boolean getDefaultBoolean(String preferenceName) {
		
		boolean result = false;
		
		// Always false, since CQReportingPrefsUtil has no boolean defaults.
		result = CQReportingPrefsUtil.getDefaultBoolean(preferenceName);		
		
		return result;
	}
	


	private String getStringPreference(String preferenceName)
	{
		
		String result = null;
		
		result = CQReportingPrefsUtil.getStringPreference(preferenceName);		
		
		return result;
	}
	
	private String getDefaultString(String preferenceName)
	{
		
		String result = null;
		
		// Always the empty string from CQReportingPrefsUtil.
		result = CQReportingPrefsUtil.getDefaultString(preferenceName);		
		
		return result;
	}


	private int getIntPreference(String preferenceName) {

		int result = 0;
		
		result = CQReportingPrefsUtil.getIntPreference(preferenceName);		
		
		return result;
	}
	
	
	private int getDefaultInt(String preferenceName) {

		int result = 0;
		
		// Delegates through CQReportingPrefsUtil to CQGlobalPreferencesUtil for the chart
		// defaults.
		result = CQReportingPrefsUtil.getDefaultInt(preferenceName);		
		
		return result;
	}

	
//	 A toggle listener so that the controls are enabled/disabled when the toggle button is selected
	private class RadioToggleSelectionListener implements SelectionListener {

		/**
		 * Fires when the remote reporting checkbox is toggled and re-gates the host field.
		 */
		public void widgetSelected(SelectionEvent e) {
			setEnablement();
		}

		public void widgetDefaultSelected(SelectionEvent e) {
		}

	}

	
    /**
     * 	Widget Listener for text fields of chart height
     *
     */    
	private class ReportingHeightTextKeyListener implements KeyListener {

		public void keyPressed(KeyEvent e) {
		}

		/**
		 * Validation runs on key release, after the keystroke has already changed the field text.
		 */
		public void keyReleased(KeyEvent e) {
	
			// A cleared field is refilled with 500 at once, so the height never stays empty after
			// a keystroke.
			if (heightText.getText().equals(EMPTY_STRING)) heightText.setText(DEFAULT_HEIGHT_TEXT);
			
			
			try {
				
				// Worked cases: typing 2000 parses above 1600 and becomes "1600"; 0 or -5 fall
				// below 1 and become "500"; text such as 12a fails to parse and the catch sets
				// "500".
				int val = Integer.parseInt(heightText.getText());
				if (val>Integer.parseInt(MAX_HEIGHT_TEXT))  heightText.setText(MAX_HEIGHT_TEXT); 
				if (val<1) heightText.setText(DEFAULT_HEIGHT_TEXT);
			}
			catch (Exception ex) {
				heightText.setText(DEFAULT_HEIGHT_TEXT);
			}

		}	
	}	


  /**
   * 	Widget Listener for text fields of chart width
   *
   */        
	private class ReportingWidthTextKeyListener implements KeyListener {

		public void keyPressed(KeyEvent e) {
		}

		public void keyReleased(KeyEvent e) {
	
			// A cleared width field is refilled with 800 at once.
			if (widthText.getText().equals(EMPTY_STRING)) widthText.setText(DEFAULT_WIDTH_TEXT);
			
			
			try {
				
				// The same clamping as for height: above 1600 gives "1600", below 1 or unparsable
				// gives "800".
				int val = Integer.parseInt(widthText.getText());
				if (val>Integer.parseInt(MAX_WIDTH_TEXT))  widthText.setText(MAX_WIDTH_TEXT); 
				if (val<1) widthText.setText(DEFAULT_WIDTH_TEXT);
			}
			catch (Exception ex) {
				widthText.setText(DEFAULT_WIDTH_TEXT);
			}

		}	
	}	


	private class ReportingCompressionSelectionListener implements SelectionListener {

		public void widgetSelected(SelectionEvent e) {
			// Shows the selection as a percentage; for example, a selection of 35 gives the
			// tooltip "35%".
			compressSlider.setToolTipText(compressSlider.getSelection() + PERCENTAGE);
		}

		public void widgetDefaultSelected(SelectionEvent e) {
		}
	}
		
}
