/*
 * Builds an Eclipse workbench preference page for the plug-in and moves its settings between the
 * form and the plug-in's preference store. createContents lays out check boxes, two numeric
 * fields, a report-format combo and two directory rows with Browse buttons, then calls
 * initializeValues to fill them through CQGlobalPreferencesUtil. While the user edits, key
 * listeners on the numeric fields set the page message and its valid flag, and modify listeners on
 * the directory fields set only the message. On OK, performApply runs storeValues to write every
 * control back under the same keys, and updateOpenViews then pushes the stored multi-report flag
 * to the open report views. performDefaults refills the controls from defaults without storing
 * anything.
 */
package com.ibm.rational.clearquest.ui.prefs;

import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.clearquest.ui.report.util.ReportViewUtil;
import com.ibm.rational.common.ui.internal.GUIFactory;

import java.io.File;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 *  Preferences Page for the CQ plug-in.
 */
public class CQPrefsPage extends PreferencePage implements
		IWorkbenchPreferencePage {

    /**
     * Page size above which the page-size field shows a warning but stays valid.
     */
    private final int LARGE_QUERY_RESULT_PAGE_SIZE = 500;
    /**
     * Column widths from this value + 1 up to the maximum show a warning; 1 to this value raise no
     * message.
     */
    private final int NORMAL_QUERY_RESULT_TEXT_LENGTH = 100;
    /**
     * Column widths above this value are an error and make the page invalid.
     */
    private final int MAX_QUERY_RESULT_TEXT_LENGTH = 255;

    /**
     * These controls exist only after createContents has run; initializeValues, storeValues and
     * performDefaults all read or write them, so they must not be called before it.
     */
    private Button hideTemplateAreaButton;
    private Text exportDirectoryText;
    private Text importDirectoryText;
    private Text maxRecordsText;
    private Text maxResultColumnWidthText;
    private Combo reportFormatCombo_;
    private Button useExternalEditor;

    protected Control createContents(Composite parent) {

        Composite main = GUIFactory.getInstance().createComposite(parent, 2);

        hideTemplateAreaButton = createPrefButton(main, Messages
                .getString("GlobalPreferences.hiderecordtemplate"));

        // An empty label spanning both columns gives a blank row between the check box and the
        // numeric fields.
        Label spacer2 = new Label(main, SWT.NULL);
        GridData spcr2Dat = new GridData();
        spcr2Dat.horizontalSpan = 2;
        spacer2.setLayoutData(spcr2Dat);

        Label maxRecords = new Label(main, SWT.NULL);
        maxRecords.setText(Messages.getString("CQPrefsPage.maxNumberRecords"));
        maxRecords.setLayoutData( new GridData() );
        
        maxRecordsText = new Text(main, SWT.BORDER);
        // Nine characters hold at most 999,999,999, which fits in an int, so parseInt can fail
        // only on text that is not a number, never on overflow.
        maxRecordsText.setTextLimit(9);
        
        //
        // Warn when the result page size is large and reject values below 1
        //
        maxRecordsText.addKeyListener(new KeyListener(){
            
            // Validation is done on key release instead, when getText already includes the
            // character just typed.
            public void keyPressed(KeyEvent e) {
                
            }
            
            public void keyReleased(KeyEvent e) {
                
                if( ! maxRecordsText.getText().equals( "" ) ){
                    try{
                        
                        // Worked cases: "600" shows the large-results warning and stays valid;
                        // "50" clears the message; "0" or "-5" show an error and make the page
                        // invalid.
                        int val = Integer.parseInt( maxRecordsText.getText() );
                        
                        // Values above 500 show a warning and are accepted.
                        if( val > LARGE_QUERY_RESULT_PAGE_SIZE ){
                            // The order of the checks matters: the above-500 test runs first, so
                            // only 1 to 500 reaches the plain-valid branch.
                            CQPrefsPage.this.setMessage( 
                               Messages.getString("CQPrefsPage.largeResultsWarning"), IMessageProvider.WARNING );                           
                            CQPrefsPage.this.setValid( true );
                        }
                        else if( val >= 1 ){
                            CQPrefsPage.this.setMessage( null );
                            CQPrefsPage.this.setValid( true );
                        }
                        else{
                            CQPrefsPage.this.setMessage( Messages.getString("CQPrefsPage.resultsNoNegative"), IMessageProvider.ERROR );
                            CQPrefsPage.this.setValid( false );                        
                        }                        
                    }
                    catch( Exception e1 ){
                        //
                        // The user most likely entered text into the field. 
                        // Set max records back to 100
                        //
                        maxRecordsText.setText( String.valueOf( 100 ) );
                        CQPrefsPage.this.setMessage( null );
                        CQPrefsPage.this.setValid( true );
                    }                    
                }
                else{
                    //
                    // The preferences page can't have an empty result page size
                    //                    
                    CQPrefsPage.this.setMessage( Messages.getString( "CQPrefsPage.resultsEmpty" ), IMessageProvider.ERROR );
                    CQPrefsPage.this.setValid( false );
                }
            }
            
        });
        GridData maxData = new GridData();
        maxData.widthHint = 100;
        maxRecordsText.setLayoutData(maxData);


        // Create max column width text field 
        Label maxTextLength = new Label(main, SWT.NULL);
        maxTextLength.setText(Messages
                .getString("CQPrefsPage.maxTextResultLength"));
        maxTextLength.setLayoutData( new GridData() );

        maxResultColumnWidthText = new Text(main, SWT.BORDER);
        // Same nine-character limit as the page-size field, so parsing fails only on text that is
        // not a number.
        maxResultColumnWidthText.setTextLimit( 9 );
        
        //
        // Warn about long column widths and reject values above the maximum
        //
        maxResultColumnWidthText.addKeyListener(new KeyListener(){
            
            public void keyPressed(KeyEvent e) {
                
            }
            
            public void keyReleased(KeyEvent e) {
                
                if( ! maxResultColumnWidthText.getText().equals( "" ) ){
                    try{
                        // Worked cases, tested in this order: "200" falls in 101 to 255 and warns
                        // but stays valid; "300" is above 255 and is an error; "80" clears the
                        // message; "0" or "-3" are errors. The literal 255 is the same value as
                        // the maximum constant.
                        int val = Integer.parseInt( maxResultColumnWidthText.getText() );

                        if( val > NORMAL_QUERY_RESULT_TEXT_LENGTH && val <= 255  ){
                            CQPrefsPage.this.setMessage( Messages.getString("CQPrefsPage.largeLengthWarning"), IMessageProvider.WARNING );                           
                            CQPrefsPage.this.setValid( true );
                        }
                        else if( val > MAX_QUERY_RESULT_TEXT_LENGTH ){
                            CQPrefsPage.this.setMessage( Messages.getString("CQPrefsPage.largeLengthError"), IMessageProvider.ERROR );
                            CQPrefsPage.this.setValid( false );
                        }
                        else if( val >= 1 ){
                            CQPrefsPage.this.setMessage( null );
                            CQPrefsPage.this.setValid( true );
                        }
                        else{
                            CQPrefsPage.this.setMessage( Messages.getString("CQPerfsPage.columnLengthNoNegative"), IMessageProvider.ERROR );
                            CQPrefsPage.this.setValid( false );
                        }                        
                    }
                    catch( Exception e1 ){
                        //
                        // The user most likely entered text into the field. 
                        // Set the column width back to 80
                        //
                        maxResultColumnWidthText.setText( String.valueOf( 80 ) );
                        CQPrefsPage.this.setMessage( null );
                        CQPrefsPage.this.setValid( true );
                    }
                }
                else{
                    // An empty column width makes the page invalid, as an empty page size does.
                    CQPrefsPage.this.setMessage( Messages.getString("CQPerfsPage.columnLengthEmpty"), IMessageProvider.ERROR );                    
                    CQPrefsPage.this.setValid( false );
                }
            }
            
        });
        
        GridData maxTextData = new GridData();
        maxTextData.widthHint = 100;
        maxResultColumnWidthText.setLayoutData( maxTextData );

        Label spacer = new Label(main, SWT.NULL);
        GridData spcrData = new GridData();
        spcrData.horizontalSpan = 2;
        spacer.setLayoutData(spcrData);

        // The group spans both columns of the page grid and uses its own two-column grid, with 10
        // pixels of spacing, for the format label and combo.
        Group chartGroup = new Group(main, SWT.NULL);
        GridData chartGrpData = new GridData();
        chartGrpData.horizontalSpan = 2;
        chartGroup.setLayoutData(chartGrpData);
        GridLayout chartLayout    = new GridLayout();
        chartLayout.horizontalSpacing = 10;
        chartLayout.numColumns    = 2;
        chartLayout.verticalSpacing = 10;
        chartGroup.setLayout(chartLayout);

        chartGroup.setText(Messages.getString("CQPrefsPage.chartPrefGroup"));

        reportFormatCombo_ = createReportFormatCombo(chartGroup);

        // Creation order sets the visual order below the chart group: the export directory row,
        // then the external-editor check box, then the import directory row.
        createExportDirectoryText( main );

        useExternalEditor = createPrefButton( main, Messages.getString( "CQPrefsPage.alwaysUseExternalEditor" ) );

        createImportDirectoryText( main );

        // Runs last because it writes the stored values into the controls created above.
        initializeValues();
        return main;
    }

    /**
     * Create report output format combo
     * 
     * @param chartGroup -
     *            parent component
     * @return report format combo UI component
     */

    private Combo createReportFormatCombo(Group chartGroup) {
        Label formatLabel = new Label(chartGroup, SWT.NULL);
        formatLabel.setText(Messages.getString("CQPrefsPage.reportOutputFormatLabel"));
        formatLabel.setLayoutData( new GridData() );
        GridData widthData = new GridData();
        widthData.widthHint = 100;
        // The combo is read-only, so its selection is always one of the two items added here. Item
        // positions map to the stored format as index + 1, so the first item is stored as 1 and
        // the second as 2.
        Combo combo = new Combo(chartGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        combo.setLayoutData(widthData);
        combo.add(Messages.getString("CQPrefsPage.html32"));
        combo.add(Messages.getString("CQPrefsPage.html40"));
        // A starting selection only; initializeValues replaces it with the stored format.
        combo.select(0);
        return combo;
    }

    
    private void createImportDirectoryText( Composite composite ){
        // A nested row spanning both page columns with three columns of its own: label, path field
        // and Browse button. Zero margin width lines the label up with the labels in the other
        // page rows.
        Composite main = GUIFactory.getInstance().createComposite(composite, 3);
        GridData gridData = (GridData) main.getLayoutData();
        gridData.horizontalSpan = 2;
        gridData.horizontalIndent = 0;
        GridLayout layout = (GridLayout) main.getLayout();
        layout.numColumns = 3;
        layout.marginWidth = 0;

        Label importDirLabel = new Label(main, SWT.NONE);
        importDirLabel.setText(Messages.getString("CQPrefsPage.defaultImportDirectory"));
        importDirLabel.setLayoutData( new GridData() );

        importDirectoryText = new Text(main, SWT.BORDER);
        gridData = new GridData();
        gridData.widthHint = 200;
        importDirectoryText.setLayoutData(gridData);
        
        // Fires on every change to the text, including setText from initializeValues,
        // performDefaults and the Browse button. It only sets the message and never calls
        // setValid, so a bad directory does not block OK; storeValues simply skips storing it.
        // Clearing the message here also removes any message a numeric field set.
        importDirectoryText.addModifyListener( new ModifyListener(){

            public void modifyText(ModifyEvent e) {
                
                if( ! validateImportDirectory() ){
                    setMessage( Messages.getString( "CQPrefsPage.invalidImportDirectory" ), 
                                IMessageProvider.ERROR );
                }                
                else{
                    setMessage( null );
                }
            }
            
        });
        
        Button button = new Button(main, SWT.PUSH);
        button.setText(Messages.getString("CQPrefsPage.defaultImportBrowse.label"));
        addImportBrowseButtonSelectionListener(button);   
    }
    
    private void createExportDirectoryText( Composite composite ){
        // Built the same way as the import row: a three-column nested row spanning both page
        // columns.
        Composite main = GUIFactory.getInstance().createComposite(composite, 3);
        GridData gridData = (GridData) main.getLayoutData();
        gridData.horizontalSpan = 2;
        gridData.horizontalIndent = 0;
        GridLayout layout = (GridLayout) main.getLayout();
        layout.numColumns = 3;
        layout.marginWidth = 0;

        Label exportDirLabel = new Label(main, SWT.NONE);
        exportDirLabel.setText(Messages.getString("CQPrefsPage.defaultExportDirectory"));
        exportDirLabel.setLayoutData( new GridData() );

        exportDirectoryText = new Text(main, SWT.BORDER);
        gridData = new GridData();
        gridData.widthHint = 200;
        exportDirectoryText.setLayoutData(gridData);
        
        // Same rule as the import field: the message reports an invalid path, but page validity is
        // left unchanged.
        exportDirectoryText.addModifyListener( new ModifyListener(){

            public void modifyText(ModifyEvent e) {
                
                if( ! validateExportDirectory() ){
                    setMessage( Messages.getString( "CQPrefsPage.invalidExportDirectory" ), 
                                IMessageProvider.ERROR );
                }                
                else{
                    setMessage( null );
                }
            }
            
        });
        
        Button button = new Button(main, SWT.PUSH);
        button.setText(Messages.getString("CQPrefsPage.defaultExportBrowse.label"));
        addExportBrowseButtonSelectionListener(button);        
    }
    
   
    private void addImportBrowseButtonSelectionListener(Button button) {
        button.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // DirectoryDialog.open returns null when the user cancels, so the field keeps its
                // text. A chosen path goes through setText, which fires the modify listener and
                // revalidates it.
                String dirName = browseForImportDirectory();
                if (dirName != null) {
                    importDirectoryText.setText(dirName);
                }
            }
        });
    }
    private void addExportBrowseButtonSelectionListener(Button button) {
        button.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // A cancelled dialog returns null and leaves the export field unchanged.
                String dirName = browseForExportDirectory();
                if (dirName != null) {
                    exportDirectoryText.setText(dirName);
                }
            }
        });
    }
    
    private String browseForImportDirectory() {
        DirectoryDialog directoryDialog = new DirectoryDialog(getShell(),
                SWT.SAVE);
        directoryDialog.setText(Messages.getString("CQPrefsPage.defaultImportDirectory"));
        // Starts the dialog at the folder already typed in the field, so browsing begins from the
        // current setting.
        directoryDialog.setFilterPath( importDirectoryText.getText() );
        directoryDialog.setMessage( Messages.getString( "CQPrefsPage.selectImportDirectory"));
        return directoryDialog.open();
    }

    private String browseForExportDirectory() {
        DirectoryDialog directoryDialog = new DirectoryDialog(getShell(),
                SWT.SAVE);
        directoryDialog.setText(Messages.getString("CQPrefsPage.defaultExportDirectory"));
        // Opens at the current export path so the user can adjust it from there.
        directoryDialog.setFilterPath( exportDirectoryText.getText() );
        directoryDialog.setMessage( Messages.getString( "CQPrefsPage.selectExportDirectory"));
        return directoryDialog.open();
    }
    /**
     * Creates a check box spanning both grid columns, so each preference check box takes a full
     * row of the page.
     */
    private Button createPrefButton(Composite main, String text) {

        Button newButton = new Button(main, SWT.CHECK);
        newButton.setText( text );

        GridData data = new GridData();
        data.horizontalSpan = 2;
        newButton.setLayoutData(data);
        return newButton;

    }

    /**
     * Makes a left-aligned label that fills the given number of grid columns, so a span of 2 gives
     * it a full row.
     */
    protected Label createPrefLabel(Composite parent, String text, int span) {
        Label label = new Label(parent, SWT.LEFT);

        label.setText( text );

        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.horizontalSpan = span;
        label.setLayoutData(data);

        return label;
    }

    /**
     * Initialize data controls.
     */
    private void initializeValues() {

        // Each key read here is the same key storeValues writes, so a value saved on OK appears
        // here the next time the page opens.
        hideTemplateAreaButton.setSelection( CQGlobalPreferencesUtil.getBooleanPreference( "HIDE_TEMPLATE_AREA" ) );
        
        maxRecordsText.setText(new Integer(CQGlobalPreferencesUtil.getIntPreference( "RESULTS_PAGE_SIZE" )).toString());

        maxResultColumnWidthText.setText(new Integer(CQGlobalPreferencesUtil.getIntPreference( "RESULTS_COLUMN_WIDTH" )).toString());

        exportDirectoryText.setText(CQGlobalPreferencesUtil.getStringPreference( "ExportDefaultDirectory" ));

        // The stored format is 1-based and combo indexes are 0-based: a stored 2 selects index 1,
        // the second item.
        reportFormatCombo_.select( CQGlobalPreferencesUtil.getIntPreference( "REPORT_OUTPUT_FORMAT" ) - 1); // stored value is 1-based
        
        useExternalEditor.setSelection( CQGlobalPreferencesUtil.getBooleanPreference( "ALWAYS_USE_EXTERNAL_EDITOR" ));
    
        importDirectoryText.setText(CQGlobalPreferencesUtil.getStringPreference( "ImportDefaultDirectory" ));
    }

    /**
     * Access the preference store for this page.  This is the preference store for the UI plug-in.
     * 
     * @return the preference store for the Global Preferences page.
     */
    
    protected IPreferenceStore doGetPreferenceStore() {

        // Returns the same plug-in store that init sets, so getPreferenceStore resolves to it
        // whichever way it is reached.
        return CQUIPlugin.getDefault().getPreferenceStore();
    }

    public boolean performOk(){
        // Storing comes first. storeValues can call setValid(false) when a numeric field holds
        // text that is not a number, and the isValid result returned below then keeps the dialog
        // open. Any values that did pass are already in the store by that point.
        performApply();
        // Runs whether or not storing succeeded, so open report views pick up the stored
        // multi-report setting even when OK returns false.
        updateOpenViews();
        return isValid();
    }
    
    //
    // Update open report views with the current multi-report setting
    //
    private void updateOpenViews(){
        IPreferenceStore store = getPreferenceStore();
        // No control on this page edits this key; the value is only read from the store and passed
        // on to the report views.
        boolean multiReport = store.getBoolean( "MULTI_REPORT_VIEW" );   
        ReportViewUtil.getInstance().updateOpenViews( multiReport );
    }
    public void performApply() {

        // Apply only stores the values. Unlike performOk, it does not refresh the open report
        // views.
        storeValues();        
    }
    
    private boolean validateExportDirectory(){
        String directoryName = exportDirectoryText.getText();
        // An empty path counts as valid, so it can be stored to clear the default directory. A
        // non-empty path must name an existing directory; a plain file or a missing path returns
        // false.
        if( directoryName == null || directoryName.length() == 0 ){
            return true;
        }
        
        File testDir = new File( directoryName );
        return testDir.isDirectory();
    }
    
    private boolean validateImportDirectory(){
        String directoryName = importDirectoryText.getText();
        // Same rule as the export check: an empty path is accepted, and any other path must be an
        // existing directory.
        if( directoryName == null || directoryName.length() == 0 ){
            return true;
        }
        
        File testDir = new File( directoryName );
        return testDir.isDirectory();
    }
    
    protected void storeValues() {

        IPreferenceStore store = getPreferenceStore();

        store.setValue("HIDE_TEMPLATE_AREA", hideTemplateAreaButton.getSelection());
        
        // An empty field leaves the stored page size unchanged instead of storing zero. Text that
        // is not a number, pasted past the key listener, makes the page invalid instead.
        if( maxRecordsText.getText().length() != 0 ){
            try{
                // new Integer throws NumberFormatException on text such as "12a". The catch below
                // shows an error and makes the page invalid, and performOk then returns false.
                // Numbers are stored here without a range check.
                store.setValue( "RESULTS_PAGE_SIZE", new Integer(maxRecordsText.getText()).intValue());
            }
            catch( NumberFormatException e ){
                setMessage( Messages.getString("CQPrefsPage.resultsNoNegative"), IMessageProvider.ERROR );
                setValid( false );
            }
        }
        
        // An empty field leaves the stored column width unchanged; text that is not a number makes
        // the page invalid.
        if( maxResultColumnWidthText.getText().length() != 0 ){
           try{
               // Text that is not a number, such as "8x", falls into the catch, which shows the
               // column-length error and makes the page invalid.
               store.setValue("RESULTS_COLUMN_WIDTH", new Integer(maxResultColumnWidthText.getText()).intValue());
           }
           catch( NumberFormatException e ){
               setMessage( Messages.getString("CQPerfsPage.columnLengthNoNegative"), IMessageProvider.ERROR );
               setValid( false );
           }
        }
        
        // An invalid directory is not stored, so the previous value stays in the store, and the
        // page is not made invalid.
        if( validateExportDirectory() ){
            store.setValue("ExportDefaultDirectory", exportDirectoryText.getText());
        }
        
        if( validateImportDirectory() ){
            store.setValue("ImportDefaultDirectory", importDirectoryText.getText());
        }       
        // Store as a 1-based value
        store.setValue("REPORT_OUTPUT_FORMAT", reportFormatCombo_.getSelectionIndex()+ 1); 

        // Saved unconditionally, like the template-area check box.
        store.setValue( "ALWAYS_USE_EXTERNAL_EDITOR", useExternalEditor.getSelection() );

    }

    /**
     * Refills the controls from default values without writing them; they reach the store only
     * through Apply or OK. The report format combo keeps its current selection. setText on the
     * numeric fields does not fire their key listeners, so the page message and validity stay as
     * they were.
     */
    protected void performDefaults() {


        hideTemplateAreaButton.setSelection(CQGlobalPreferencesUtil.getDefaultBoolean("HIDE_TEMPLATE_AREA"));
        
        maxRecordsText.setText(new Integer(CQGlobalPreferencesUtil.getDefaultInt( "RESULTS_PAGE_SIZE" )).toString());

        maxResultColumnWidthText.setText(new Integer(CQGlobalPreferencesUtil.getDefaultInt( "RESULTS_COLUMN_WIDTH" )).toString());

        exportDirectoryText.setText(CQGlobalPreferencesUtil.getDefaultString( "ExportDefaultDirectory" ));

        useExternalEditor.setSelection( CQGlobalPreferencesUtil.getDefaultBoolean("ALWAYS_USE_EXTERNAL_EDITOR") );
        
        importDirectoryText.setText(CQGlobalPreferencesUtil.getDefaultString( "ImportDefaultDirectory" ));
    }

    public void init(IWorkbench workbench) {
        // Points the page at the plug-in's preference store, which storeValues and updateOpenViews
        // then reach through getPreferenceStore.
        setPreferenceStore(CQUIPlugin.getDefault().getPreferenceStore());        
    }
}
