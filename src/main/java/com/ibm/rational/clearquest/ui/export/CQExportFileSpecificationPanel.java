/*
 * Builds the export file specification form: an export directory row with a Browse button, an
 * export file name row, and a group of optional outputs for history, duplicates and attachments.
 * createDialogArea must run first, because it creates every widget that the getters, browse
 * listeners and formatterChanged use. Each optional check box turns its own fields on and off
 * through a selection listener. formatterChanged switches the whole group at once, depending on
 * whether the chosen formatter is a CQDelimitedTextFormatter. Each directory dialog writes the
 * picked path back into its matching text field.
 */
package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.clearquest.core.export.impl.CQDelimitedTextFormatter;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.ui.export.AbstractExportPanel;
import com.ibm.rational.report.core.ReportFormatter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;

/**
 * Panel for collecting export specifications
 *  
 */
public class CQExportFileSpecificationPanel extends AbstractExportPanel
{
    /**
     * These fields are assigned only by createDialogArea and its helpers, so every getter returns
     * null before that method has run.
     */
    private Text attachmentsDirectoryText_;
    private Text attachmentsFileNameText_;
    private Text duplicatesFileNameText_;
    private Text historyFileNameText_;
    private Text exportFileNameText_;
    private Text exportDirectoryText_;
    /**
     * This group holds every widget of the optional rows as a direct child, which is what
     * setEnableOptionalSelections relies on.
     */
    Group  optionalGroup_;
    /**
     * The attachments box controls three widgets (its file name field, the directory field and
     * that row's Browse button); each of the other two boxes controls one field.
     */
    Button historyCheckBox_;
    Button attachmentsCheckBox_;
    Button duplicatesCheckBox_;


    /**
     * Creates the panel for the given view.
     */
    public CQExportFileSpecificationPanel( IViewPart view )
    {
        super( view );
    }

    /**
     * The label is added first so that it takes one grid cell and the text field takes the next.
     */
    private Text createTextField( String label, Composite composite )
    {
        GUIFactory.getInstance().createLabel( composite, label );
        return GUIFactory.getInstance().createTextField( composite );
    }
    
    /**
     * This unlabelled variant is used in the optional rows, where the check box in front of the
     * field acts as its label.
     */
    private Text createTextField(Composite composite)
    {
        return GUIFactory.getInstance().createTextField( composite );
    }
    
    /**
     * An empty label that only occupies one grid cell, so the widgets that follow start in the
     * intended column.
     */
    private void createFillerLabel(Composite composite)
    {
        GUIFactory.getInstance().createLabel( composite, "" );
    }
    
    
    /**
     * The cast assumes GUIFactory.createComposite installed a GridLayout. Rows are added top to
     * bottom, and each fills three cells: directory (label, field, Browse), file name (label,
     * field, filler), then the group, which spans three.
     */
    @Override
    public Control createDialogArea( Composite parent )
    {
        Composite composite = GUIFactory.getInstance().createComposite( parent, 3 );
        GridLayout layout = (GridLayout) composite.getLayout();
        layout.verticalSpacing = 20;
        layout.marginHeight = 20;
        layout.marginWidth = 20;
        
        createExportDirectoryText( composite );
        
        createExportFileNameText( composite );
        createOptionalGroup( composite );

        return composite;
    }

    /**
     * Builds a four-column group that spans three cells of the outer grid. The row order matters:
     * createAttachmentsFileNameText assigns attachmentsCheckBox_, and
     * createAttachmentsDirectoryText then attaches listeners to it. If those two calls were
     * swapped, the listener would be added to a null check box and fail.
     */
    private void createOptionalGroup( Composite composite )
    {        
        optionalGroup_ = new Group(composite, SWT.NONE);
        optionalGroup_.setText(CQExportUIMessages.getString("ExportTool.optionalFieldsLabel")); //$NON-NLS-1$
        GridLayout layout = new GridLayout();
        layout.numColumns = 4;
        optionalGroup_.setLayout(layout);
        layout.verticalSpacing = 20;
        layout.marginHeight = 20;
        layout.marginWidth = 20;
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 3;
        optionalGroup_.setLayoutData(data);
        
        createHistoryFileNameText(optionalGroup_);
        createDuplicatesFileNameText(optionalGroup_);
        createAttachmentsFileNameText(optionalGroup_);
        createAttachmentsDirectoryText(optionalGroup_);        
    }

    private void createOverwriteFilesCheckbox( Composite composite )
    {
        Button button = GUIFactory.getInstance().createCheckBox(composite,
                CQExportUIMessages.getString("ExportTool.overwriteCheckboxLabel")); //$NON-NLS-1$
        button.setSelection(true);
        
        GridData gridData = (GridData) button.getLayoutData();
        gridData.horizontalSpan = 2;
    }

    /**
     * Each optional row is check box spanning two columns, text field and filler, which fills all
     * of the group's four columns.
     */
    private void createDuplicatesFileNameText( Composite composite )
    {
        duplicatesCheckBox_ = createCheckBox( composite, 
                CQExportUIMessages.getString("ExportTool.duplicatesFilenameLabel"));
        duplicatesFileNameText_ = createTextField( composite );
        createFillerLabel(composite);
        // Only selection events on the box change the field's enabled state;
        // setEnableOptionalSelections sets it directly.
        addCheckBoxSelectionListener( duplicatesCheckBox_, duplicatesFileNameText_ );
    }

    /**
     * Fills all four columns of the group with a label, a filler, the field and a Browse button.
     * This puts the directory field in column three, under the file name fields of the rows above.
     */
    private void createAttachmentsDirectoryText( Composite composite )
    {
        GUIFactory.getInstance().createLabel( composite,
                CQExportUIMessages.getString("ExportTool.attachmentsDirectoryLabel"));
        createFillerLabel(composite);
        attachmentsDirectoryText_ = GUIFactory.getInstance().createTextField( composite );

        Button browseButton = new Button( composite, SWT.BORDER );
        browseButton.setText( CQExportUIMessages.getString( "ExportTool.browseLabel" ) );
        addBrowseAttachmentsButtonSelectionListener( browseButton );
        
        // attachmentsCheckBox_ must already exist at this point; the same box toggles both the
        // directory field and the Browse button.
        addCheckBoxSelectionListener( attachmentsCheckBox_, attachmentsDirectoryText_ );
        addCheckBoxSelectionListener( attachmentsCheckBox_, browseButton );
    }

    private void createAttachmentsFileNameText( Composite composite )
    {
        attachmentsCheckBox_ = createCheckBox( composite, 
                CQExportUIMessages.getString("ExportTool.attachmentsFilenameLabel"));
        attachmentsFileNameText_ = createTextField( composite );
        createFillerLabel(composite);
        
        addCheckBoxSelectionListener( attachmentsCheckBox_, attachmentsFileNameText_ );
    }

    /**
     * Widening the box to two columns lands the following text field in column three. The cast
     * assumes GUIFactory attached GridData to the box.
     */
    private Button createCheckBox( Composite composite, String label )
    {
        Button checkBox = GUIFactory.getInstance().createCheckBox(composite,
                label);
        GridData gridData = (GridData) checkBox.getLayoutData();
        gridData.horizontalSpan = 2;
        return checkBox;
    }

    private void createHistoryFileNameText( Composite composite )
    {
        historyCheckBox_ = createCheckBox( composite, 
                CQExportUIMessages.getString("ExportTool.historyFilenameLabel"));
        historyFileNameText_ = createTextField( composite );
        createFillerLabel(composite);
        
        addCheckBoxSelectionListener( historyCheckBox_, historyFileNameText_ );
    }

    /**
     * Enables the control whenever the check box is selected.
     */
    private void addCheckBoxSelectionListener( final Button checkBox, final Control control )
    {
        // The listener reads the box's state on every event, so ticking the box enables the
        // control and unticking disables it. SWT's setSelection, as used in formatterChanged,
        // sends no selection event, so in that case the enabled state comes from
        // setEnableOptionalSelections instead.
        checkBox.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                control.setEnabled( checkBox.getSelection() );
            }
        });
    }

    /**
     * The filler takes the third cell, which the Browse button occupies in the row above.
     */
    private void createExportFileNameText( Composite composite )
    {
        exportFileNameText_ = createTextField( CQExportUIMessages.getString("ExportTool.exportFilenameLabel"), composite );
        createFillerLabel(composite);
    }

    /**
     * The label, field and Browse button fill the row's three cells; the button writes the chosen
     * path into exportDirectoryText_.
     */
    private void createExportDirectoryText( Composite composite )
    {
        exportDirectoryText_ = createTextField( CQExportUIMessages.getString("ExportTool.exportDirectoryLabel"), composite );

        Button browseButton = new Button(composite, SWT.BORDER);
        browseButton.setText( CQExportUIMessages.getString("ExportTool.browseLabel"));
        addBrowseExportButtonSelectionListener(browseButton);
    }

    /**
     * @return Returns the attachmentsDirectoryText_.
     */
    public Text getAttachmentsDirectoryText()
    {
        return attachmentsDirectoryText_;
    }

    /**
     * @return Returns the attachmentsFileNameText_.
     */
    public Text getAttachmentsFileNameText()
    {
        return attachmentsFileNameText_;
    }

    /**
     * @return Returns the duplicatesFileNameText_.
     */
    public Text getDuplicatesFileNameText()
    {
        return duplicatesFileNameText_;
    }

    /**
     * @return Returns the exportDirectoryText_.
     */
    public Text getExportDirectoryText()
    {
        return exportDirectoryText_;
    }

    /**
     * @return Returns the exportFileNameText_.
     */
    public Text getExportFileNameText()
    {
        return exportFileNameText_;
    }

    /**
     * @return Returns the historyFileNameText_.
     */
    public Text getHistoryFileNameText()
    {
        return historyFileNameText_;
    }

    /**
     * DirectoryDialog.open returns null when the dialog is cancelled, which leaves the field's
     * current text untouched.
     */
    private void addBrowseExportButtonSelectionListener( Button button )
    {
        button.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                String dirName = browseForExportDirectory();
                if ( dirName != null )
                    exportDirectoryText_.setText( dirName );
            }
        });
    }

    /**
     * Behaves like the export Browse button but writes into attachmentsDirectoryText_; a cancelled
     * dialog leaves that field unchanged.
     */
    private void addBrowseAttachmentsButtonSelectionListener( Button button )
    {
        button.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                String dirName = browseForAttachmentsDirectory();
                if ( dirName != null )
                    attachmentsDirectoryText_.setText( dirName );
            }
        });
    }

    /**
     * Opens the chooser at the path currently typed in the export directory field and returns the
     * chosen path, or null if cancelled.
     */
    private String browseForExportDirectory()
    {
        DirectoryDialog directoryDialog = new DirectoryDialog( getShell(),
                SWT.SAVE );
        directoryDialog.setText( CQExportUIMessages.getString( "ExportTool.exportDirectoryLabel" ) );
        directoryDialog.setFilterPath( exportDirectoryText_.getText() );
        directoryDialog.setMessage( CQExportUIMessages
                .getString( "ExportTool.exportDirectoryMessage" ) );

        return directoryDialog.open();
    }

    /**
     * This chooser is also seeded with the export directory field's text, so it opens at the main
     * export location; only its title and message differ from browseForExportDirectory.
     */
    private String browseForAttachmentsDirectory()
    {
        DirectoryDialog directoryDialog = new DirectoryDialog( getShell(),
                SWT.SAVE );
        directoryDialog.setText( CQExportUIMessages.getString( "ExportTool.attachmentsDirectory.dialog.label" ) );
        directoryDialog.setFilterPath( exportDirectoryText_.getText() );
        directoryDialog.setMessage( CQExportUIMessages.getString( "ExportTool.attachmentsDirectoryMessage" ) );

        return directoryDialog.open();
    }

    /**
     * Sets the group and each of its direct children, which covers every label, field, check box
     * and Browse button in the optional rows. The check boxes' own states are not consulted here.
     */
    public void setEnableOptionalSelections( boolean enable )
    {
        optionalGroup_.setEnabled( enable );
        Control [] control = optionalGroup_.getChildren();
        for ( int i = 0; i < control.length; i++ )
        {
            control[i].setEnabled( enable );
        }
    }

    /**
     * Optional files are only offered for the delimited text format.
     */
    public void formatterChanged( ReportFormatter formatter )
    {
        // For example, a CQDelimitedTextFormatter enables every optional widget and ticks all
        // three boxes. Any other formatter, null included, disables them and clears the ticks.
        boolean isDelimitedTextFormat = formatter instanceof CQDelimitedTextFormatter;
        setEnableOptionalSelections( isDelimitedTextFormat );
        
        historyCheckBox_.setSelection( isDelimitedTextFormat );
        attachmentsCheckBox_.setSelection( isDelimitedTextFormat );
        duplicatesCheckBox_.setSelection( isDelimitedTextFormat );
    }
}
