/*
 * Builds a wizard page for creating or editing a test configuration: a name field, a multi-line
 * description, and a two-column table that pairs each configuration attribute with its chosen
 * value. The table rows come from m_configurationEntryArray, which the content provider returns
 * directly, so handlers that change entries reload that array from the configuration, call
 * update() and refresh the viewer. Values are chosen through one shared combo cell editor whose
 * items are rebuilt for each row before editing, with combo index 0 meaning no value. Most changes
 * end with setPageComplete(validatePage()), and selection changes also call validateButtons() to
 * enable or disable the Edit button.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfigAttribute;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfigValue;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Configuration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfigurationEntry;
import com.ibm.rational.clearquest.testmanagement.ui.common.ButtonField;
import com.ibm.rational.clearquest.testmanagement.ui.common.LabelField;
import com.ibm.rational.clearquest.testmanagement.ui.common.TextField;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class NewConfigurationWizardPage extends BasePage {
    
    /**
     * Identifier passed to the BasePage constructor.
     */
    private static final String m_pageID = "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.newconfigurationwizardpage"; //$NON-NLS-1$
    
    /**
     * The configuration being created or edited; its entries feed the table, and the page calls
     * its update() after changes made through the table and buttons.
     */
    protected Configuration m_configuration = null;
    /**
     * Connection obtained in the constructor from m_authString; it stays null if connecting fails,
     * and is then passed as is to the create and modify permission checks.
     */
    protected ProviderLocation m_providerLocation = null;
    /**
     * Authorization string used to connect and to build new ConfigAttribute objects and attribute
     * wizards.
     */
    String m_authString;
    
    /**
     * Chooses the page title and whether name and description are prefilled from the
     * configuration.
     */
    protected boolean m_isNew;
    
    /**
     * Created in createControl; validatePage and validateButtons read its table, so neither can
     * run before the controls exist.
     */
    protected TableViewer m_attributesViewer = null;
    
    protected Label m_labelName;
    protected TextField m_textName;
    
    protected LabelField m_labelDescrip;
    protected Text m_textDescrip;
    
    protected ButtonField m_buttonNew = null;
    protected ButtonField m_buttonEdit = null;
    
    /**
     * Rows shown in the table and scanned by validatePage; null when reading the entries failed.
     * It is replaced with a freshly read array rather than edited in place.
     */
    protected ConfigurationEntry[] m_configurationEntryArray = null;
    
    /**
     * Column property keys, not header text: the cell modifier compares its property argument
     * against these, and columnNames registers them with the viewer in column order.
     */
    private final String ATTRIBUTE_COLUMN = "Attribute"; //$NON-NLS-1$
    private final String VALUES_COLUMN = "Value"; //$NON-NLS-1$
    private String[] columnNames = new String[]{
            ATTRIBUTE_COLUMN, VALUES_COLUMN};
    
    /**
     * Reads the entries and connects before any control exists, so the table has data as soon as
     * createControl sets its input; the title depends on isNew.
     */
    public NewConfigurationWizardPage( Configuration config, boolean isNew, String sAuthString) {
        super(m_pageID);
        m_authString = sAuthString;
        
        m_configuration = config;
        m_isNew = isNew;
        
        // initialize configuration entry array for viewer to use
        m_configurationEntryArray = getConfigurationEntries();
        
        try {
            // A CQBridgeException is swallowed here and leaves m_providerLocation null; the page
            // still opens.
            m_providerLocation = CQBridge.connect(m_authString);
        } catch ( CQBridgeException e ) {
        }
        
        if ( isNew ) {
            setTitle( Messages
                    .getString( "NewConfigurationWizardPage.CreateNewConfiguration" ) ); //$NON-NLS-1$
        } else {
            setTitle( Messages
                    .getString( "NewConfigurationWizardPage.EditConfiguration" ) ); //$NON-NLS-1$
        }
        
        setDescription( Messages
                .getString( "NewConfigurationWizardPage.NewConfiguration.Description" ) ); //$NON-NLS-1$
        // The page stays incomplete until createControl runs validatePage on the built controls.
        setPageComplete( false );
    }
    
    /**
     * Complete only when the table has at least one row, the name is non-empty and at least one
     * entry has a value; for example two rows both showing none with name "Win" give false. The
     * row count comes from the widget while the value check uses the array, so the array must be
     * reloaded whenever entries are added.
     */
    public boolean validatePage() {
        int i;
        
        int numItems = m_attributesViewer.getTable().getItemCount();
        
        if ( numItems <= 0 ) {
            return false;
        }
        
        // A name made only of spaces still counts as non-empty, since only length is checked.
        String text = m_textName.getText();
        if ( text == null || text.length() <= 0 ) {
            return false;
        }
        
        int count = m_configurationEntryArray.length;
        ConfigurationEntry entry;
        for ( i = 0; i < count; ++i ) {
            entry = m_configurationEntryArray[i];
            
            // One entry with a value is enough; entries without a value do not block completion.
            if ( entry.getValue() != null ) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Validate the "Edit" button
     *  
     */
    protected void validateButtons() {
        // Stays true unless the server check says otherwise; a CQBridgeException only prints its
        // trace and keeps it true, while a ProviderException forces it false.
        boolean bEditable = true;
        int[] selIdx = m_attributesViewer.getTable().getSelectionIndices();
        int numItems = m_attributesViewer.getTable().getItemCount();
        
        TableItem[] selItems = m_attributesViewer.getTable()
        .getSelection();
        
        // If the selected one contain attribute, then we need to check if user can edit the attribute
        if ( selItems.length > 0 ) {
            // check what we selected, Attribute or ConfigurationAttribute
            Object data = selItems[0].getData();
            // Only the first selected row is checked, and the table is created with SWT.SINGLE so
            // there is at most one.
            if ( data instanceof ConfigurationEntry ) {
                try {
                    ConfigAttribute attri = ( (ConfigurationEntry) data ).getAttribute();
                    bEditable = CQBridge.getIsArtifactModifable( attri.getKey(),
                            "tmconfigurationattribute", this.m_providerLocation ); //$NON-NLS-1$
                } catch ( CQBridgeException e ) {
                    e.printStackTrace();
                } catch ( ProviderException e ) {
                    e.printStackTrace();
                    bEditable = false;
                }
            }
        }
        // Enabled only with rows present, a row selected, and modify permission for the selected
        // attribute.
        m_buttonEdit
        .getWidget().setEnabled( ( numItems > 0 ) && ( selIdx.length > 0 ) && bEditable );
        
    }
    
    /**
     * Looks up the attribute at a position in the configuration's own entry order, which can
     * differ from the sorted table order; getAttributes gives null for a configuration without
     * entries, so index must refer to an existing entry.
     */
    protected ConfigAttribute getAttribute( int index ) {
        ConfigAttribute[] attriArray = getAttributes();
        return attriArray[index];
    }
    
    /**
     * Opens the attribute wizard on a fresh ConfigAttribute, passing true where editAttribute
     * passes false; this method does not touch the table, so the New button's handler reloads
     * entries afterwards.
     */
    public void createAttribute() {
        EditAttributeWizard editAttributeWizard = new EditAttributeWizard(
                new ConfigAttribute( m_authString ), true, m_authString );
        WizardDialogEx wizardDialog = new WizardDialogEx( WorkbenchUtils.getDefaultShell(),
                editAttributeWizard );
        Dialogs.openDialog( WorkbenchUtils.getDefaultShell(), wizardDialog );
    }
    
    /**
     * Opens the attribute wizard on the selected row's attribute; nothing happens without a
     * selection or when the row data is not a ConfigurationEntry. The Edit button's handler
     * updates and refreshes afterwards.
     */
    public void editAttribute() {
        TableItem[] selItems = m_attributesViewer.getTable()
        .getSelection();
        
        if ( selItems.length > 0 ) {
            // check what we selected, Attribute or ConfigurationAttribute
            Object data = selItems[0].getData();
            if ( data instanceof ConfigurationEntry ) {
                try {
                    ConfigAttribute attri = ( (ConfigurationEntry) data ).getAttribute();
                    EditAttributeWizard editAttributeWizard = new EditAttributeWizard(
                            attri, false, m_authString );
                    WizardDialogEx wizardDialog = new WizardDialogEx( WorkbenchUtils
                            .getDefaultShell(), editAttributeWizard );
                    Dialogs.openDialog( WorkbenchUtils.getDefaultShell(), wizardDialog );
                } catch ( CQBridgeException e ) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Creates the page: name and description fields, the attribute table
     * and the "Create" and "Edit" buttons.
     */
    public void createControl( Composite parent ) {
        // The base class builds its part first; this page then adds its own composite and hands it
        // to setControl at the end.
        super.createControl( parent );
        
        Composite composite = new Composite( parent, SWT.NONE );
        GridLayout layout = new GridLayout();
        // Full-width controls span all three grid columns; only the two push buttons at the bottom
        // take one cell each.
        final int COLUMNS = 3;
        layout.numColumns = COLUMNS;
        composite.setLayout( layout );
        composite.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
        
        // Name
        m_textName = new TextField( this );
        m_textName.createControl( composite, Messages
                .getString( "FileLocationEditWizardPage.name" ), SWT.NONE, COLUMNS );//$NON-NLS-1$
        // Revalidates on each key release so page completeness follows the typed name.
        m_textName.getTextWidget().addKeyListener( new KeyListener() {
            
            public void keyReleased( final KeyEvent ev ) {
                setPageComplete( validatePage() );
            }
            
            public void keyPressed( KeyEvent ev ) {
            }
        } );
        
        // For an existing configuration the name is prefilled; a ProviderException leaves the
        // field empty.
        if ( !m_isNew ) {
            try {
                m_textName.setText( m_configuration.getName() );
            } catch ( ProviderException e1 ) {
            }
        }
        
        // Empty label used as a spacer row across the grid.
        LabelField label = new LabelField();
        label.create( composite, "", COLUMNS ); //$NON-NLS-1$
        
        // Description
        m_labelDescrip = new LabelField();
        // Header text is taken from the log view's messages with a colon appended.
        m_labelDescrip.create( composite, com.ibm.rational.clearquest.testmanagement.ui.logview.Messages
                .getString( "LogView.HEADER_DESCRIPTION" ) + ":", COLUMNS ); //$NON-NLS-1$ //$NON-NLS-2$
        // Plain SWT Text without a listener, so typing a description does not revalidate the page.
        m_textDescrip = new Text( composite, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL );
        
        if ( !m_isNew ) {
            try {
                // Same prefill as the name; a ProviderException leaves the description empty.
                m_textDescrip.setText( m_configuration.getDescription() );
            } catch ( ProviderException e1 ) {
            }
        }
        
        // The description box spans the row with size hints of 400 by 100 pixels.
        GridData data = new GridData( GridData.FILL_HORIZONTAL );
        data.horizontalSpan = COLUMNS;
        data.heightHint = 100;
        data.widthHint = 400;
        m_textDescrip.setLayoutData( data );
        
        label = new LabelField();
        label.create( composite, "", COLUMNS ); //$NON-NLS-1$
        
        label = new LabelField();
        label
        .create( composite, Messages
                .getString( "NewConfigurationWizardPage.Instruction" ), COLUMNS ); //$NON-NLS-1$
        
        // Create viewer.
        m_attributesViewer = new TableViewer( composite, SWT.SINGLE | SWT.V_SCROLL
                | SWT.BORDER );
        data = new GridData( GridData.FILL_BOTH );
        data.horizontalSpan = COLUMNS;
        data.heightHint = 100;
        data.widthHint = 400;
        m_attributesViewer.getTable().setLayoutData( data );
        
        TableLayout tableLayout = new TableLayout();
        // Two equal weights split the table width evenly between attribute and value, each with a
        // minimum width of 10 pixels.
        tableLayout.addColumnData( new ColumnWeightData( 10, 10, false ) );
        tableLayout.addColumnData( new ColumnWeightData( 10, 10, false ) );
        
        // Hash lookup lets refresh and cell editing find an element's item quickly, which relies
        // on entries having consistent equals and hashCode.
        m_attributesViewer.setUseHashlookup( true );
        
        m_attributesViewer.setColumnProperties( columnNames );
        
        // Editors are indexed by column: column 0 gets a read-only text editor, though canModify
        // returns false for that column anyway; column 1 gets the shared combo whose items
        // canModify replaces per row.
        CellEditor[] editors = new CellEditor[columnNames.length];
        editors[0] = new TextCellEditor( m_attributesViewer.getTable() );
        editors[0].setStyle( SWT.READ_ONLY );
        editors[1] = new ComboBoxCellEditor();
        ( (ComboBoxCellEditor) editors[1] ).create( m_attributesViewer.getTable() );
        
        // The cast relies on ComboBoxCellEditor building its control as a CCombo.
        CCombo combo = (CCombo) editors[1].getControl();
        combo.addSelectionListener( new SelectionAdapter() {
            
            public void widgetDefaultSelected( SelectionEvent event ) {
                
            }
            
            // Picking a combo item reloads the entries from the configuration and recomputes
            // completeness.
            public void widgetSelected( SelectionEvent event ) {
                m_configurationEntryArray = getConfigurationEntries();
                setPageComplete( validatePage() );
            }
        } );
        
        m_attributesViewer.setCellEditors( editors );
        
        final Table table = m_attributesViewer.getTable();
        table.setLinesVisible( true );
        table.setHeaderVisible( true );
        table.setLayout( tableLayout );
        
        // Selection changes from keyboard or mouse re-check both the Edit button and page
        // completeness.
        table.addSelectionListener( new SelectionListener() {
            
            public void widgetDefaultSelected( SelectionEvent e ) {
            }
            
            public void widgetSelected( SelectionEvent e ) {
                validateButtons();
                setPageComplete( validatePage() );
            }
        } );
        
        // A click on a row selects it and is forwarded to the value column editor
        table.addListener( SWT.MouseUp, new Listener() {
            
            // Finds the clicked cell by walking rows from the first visible one and testing each
            // column's bounds against the click point.
            public void handleEvent( Event event ) {
                Rectangle clientArea = table.getClientArea();
                Point pt = new Point( event.x, event.y );
                // getTopIndex is the first visible row, so rows scrolled above the view are never
                // tested.
                int index = table.getTopIndex();
                while ( index < table.getItemCount() ) {
                    boolean visible = false;
                    final TableItem item = table.getItem( index );
                    for ( int i = 0; i < table.getColumnCount(); i++ ) {
                        Rectangle rect = item.getBounds( i );
                        // The hit row is selected so the Edit button and completeness reflect it
                        // before editing starts.
                        if ( rect.contains( pt ) ) {
                            // set the current drop down menu table item
                            table.setSelection( index );
                            
                            validateButtons();
                            
                            setPageComplete( validatePage() );
                            
                            // redirect clicks on the attribute column to the value column
                            if ( i == 0 ) {
                                // Clicks on the attribute column are moved to the horizontal
                                // centre of the value cell: a value cell at x=150 with width 100
                                // gives event.x = 150 + 100/2 = 200. The event is then re-sent as
                                // mouse-down so the viewer's editing support acts on the value
                                // cell.
                                rect = item.getBounds( 1 );
                                event.x = rect.x + rect.width / 2;
                            }
                            
                            // send event
                            table.notifyListeners( SWT.MouseDown, event );
                            
                        }
                        // After a redirect rect holds the value cell's bounds, so the visibility
                        // test still looks at a cell of the same row.
                        if ( !visible && rect.intersects( clientArea ) ) {
                            visible = true;
                        }
                    }
                    // A row with no cell inside the client area lies below the visible part, so
                    // the walk stops there.
                    if ( !visible ) {
                        return;
                    }
                    index++ ;
                }
            }
        } );
        
        // Columns are created after setLayout; TableLayout applies its column data by index when
        // the table is laid out.
        TableColumn tc = new TableColumn( m_attributesViewer.getTable(), SWT.NONE, 0 );
        tc.setResizable( true );
        tc.setText( Messages.getString( "NewConfigurationWizardPage.AttributeColumn" ) ); //$NON-NLS-1$
        
        tc = new TableColumn( m_attributesViewer.getTable(), SWT.NONE, 1 );
        tc.setResizable( true );
        tc.setText( Messages.getString( "NewConfigurationWizardPage.ValueColumn" ) ); //$NON-NLS-1$
        
        m_attributesViewer.setCellModifier( new ICellModifier() {
            
            // Rebuilds the shared combo's items for the row about to be edited, since one editor
            // serves every row: the items become the localized none text followed by the entry's
            // possible values, so possible values A and B give none, A, B. For the value column it
            // returns true even when reading the values fails, which leaves the previous row's
            // items in place.
            public boolean canModify( Object element, String property ) {
                if ( property.equals( ATTRIBUTE_COLUMN ) ) {
                    return false;
                }
                if ( element instanceof ConfigurationEntry ) {
                    try {
                        String[] values = ( (ConfigurationEntry) element )
                        .getPossbileValuesAsStrings();
                        String[] items;
                        if ( values != null && values.length >= 0 ) {
                            items = new String[values.length + 1];
                            items[0] = Messages
                            .getString( "NewConfigurationWizardPage.none" ); //$NON-NLS-1$
                            for ( int i = 0; i < values.length; i++ ) {
                                items[i + 1] = values[i];
                            }
                        } else {
                            items = new String[1];
                            items[0] = Messages
                            .getString( "NewConfigurationWizardPage.none" ); //$NON-NLS-1$
                        }
                        ( (ComboBoxCellEditor) editors[1] ).setItems( items );
                    } catch ( CQBridgeException e ) {
                        e.printStackTrace();
                    } catch ( ProviderException e ) {
                        e.printStackTrace();
                    } catch ( CQException e ) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            
            // Converts the entry's value to a combo index: 0 when there is no value or it matches
            // none of the possible values, otherwise its position plus one, so value B among A and
            // B yields 2. For the attribute column it returns the attribute name, or null on
            // failure.
            public Object getValue( Object element, String property ) {
                if ( element instanceof ConfigurationEntry ) {
                    if ( property.equals( ATTRIBUTE_COLUMN ) ) {
                        try {
                            return ( (ConfigurationEntry) element ).getAttribute()
                            .getAttributeName();
                        } catch ( CQBridgeException e ) {
                            e.printStackTrace();
                        } catch ( ProviderException e ) {
                            e.printStackTrace();
                        }
                        return null;
                    } else {
                        try {
                            ConfigValue cValue = ( (ConfigurationEntry) element ).getValue();
                            if ( cValue != null ) {
                                // The value's text is matched against the possible values by exact
                                // string equality.
                                String value = cValue.getValueField();
                                try {
                                    String[] possibleValues = ( (ConfigurationEntry) element )
                                    .getPossbileValuesAsStrings();
                                    for ( int i = 0; i < possibleValues.length; i++ ) {
                                        if ( possibleValues[i].equals( value ) ) {
                                            return new Integer( i + 1 );
                                        }
                                    }
                                } catch ( CQBridgeException e ) {
                                    e.printStackTrace();
                                } catch ( CQException e ) {
                                    e.printStackTrace();
                                }
                            }
                        } catch ( ProviderException e ) {
                            e.printStackTrace();
                            return null;
                        }
                        // Reached with no value, an unmatched value, or a failure while reading
                        // the possible values; the combo then shows none.
                        return new Integer( 0 );
                    }
                }
                return null;
            }
            
            // JFace passes the TableItem here rather than the element, so the entry comes from the
            // item's data. A negative index leaves the value unchanged.
            public void modify( Object element, String property, Object value ) {
                if ( ( element instanceof TableItem ) && property.equals( VALUES_COLUMN ) ) {
                    TableItem item = (TableItem) element;
                    ConfigurationEntry attriEntry = (ConfigurationEntry) item.getData();
                    // The combo editor's value is an Integer selection index.
                    int index = ( (Integer) value ).intValue();
                    try {
                        ConfigValue[] values = attriEntry.getAttribute().getValues();
                        // Combo index 0 clears the value. Any positive index k picks
                        // getValues()[k-1]. This assumes getValues() has the same order as
                        // getPossbileValuesAsStrings(), which filled the combo.
                        if ( index == 0 ) {
                            attriEntry.setValue( null );
                        } else if ( index > 0 ) {
                            attriEntry.setValue( values[index - 1] );
                        }
                    } catch ( CQBridgeException e ) {
                        e.printStackTrace();
                    } catch ( CQException e ) {
                        e.printStackTrace();
                    } catch ( ProviderException e ) {
                        e.printStackTrace();
                    }
                }
                // Runs for any property and any element, so the configuration is updated and the
                // table refreshed even when nothing above changed an entry.
                try {
                    m_configuration.update();
                    // update table the viewer
                    m_attributesViewer.refresh();
                } catch ( CQBridgeException e ) {
                    e.printStackTrace();
                } catch ( CQException e ) {
                    e.printStackTrace();
                } catch ( ProviderException e ) {
                    e.printStackTrace();
                }
                
                setPageComplete( validatePage() );
            }
        } );
        
        // The content provider ignores the input object and reads the field, but setInput is still
        // needed to make the viewer populate.
        m_attributesViewer.setContentProvider( new AttributeTableViewerContentProvider() );
        m_attributesViewer.setLabelProvider( new AttributeTableViewerLabelProvider() );
        m_attributesViewer.setInput( m_configurationEntryArray );
        
        // Sorting by category then by name moves a row into the top group as soon as it gets a
        // value.
        m_attributesViewer.setSorter( new AttributeTableViewerSorter() );
        
        // Button
        m_buttonNew = new ButtonField( this );
        m_buttonNew
        .createPushButton( composite, Messages
                .getString( "NewConfigurationWizardPage.Create" ), GridData.HORIZONTAL_ALIGN_CENTER, 1 ); //$NON-NLS-1$
        m_buttonNew.getWidget().setToolTipText(
                Messages.getString( "NewConfigurationWizardPage.tooltip.new" ) //$NON-NLS-1$
        );
        // After the wizard closes the entry array is reloaded, since a new attribute can add a
        // row; without it the content provider would keep returning the old array.
        m_buttonNew.getWidget().addSelectionListener( new SelectionAdapter() {
            public void widgetSelected( SelectionEvent e ) {
                createAttribute();
                
                try {
                    m_configuration.update();
                    
                    // update configuration Entry Array
                    m_configurationEntryArray = getConfigurationEntries();
                    // update table the viewer
                    m_attributesViewer.refresh();
                    setPageComplete( validatePage() );
                } catch ( CQBridgeException e1 ) {
                    e1.printStackTrace();
                } catch ( CQException e1 ) {
                    e1.printStackTrace();
                } catch ( ProviderException e1 ) {
                    e1.printStackTrace();
                }
            }
        } );
        // Creation permission is checked once, when the page is built.
        m_buttonNew.getWidget().setEnabled(
                CQBridge.getCanCreateArtifact( "tmconfigurationattribute", m_providerLocation ) ); //$NON-NLS-1$
        
        m_buttonEdit = new ButtonField( this );
        m_buttonEdit
        .createPushButton( composite, Messages
                .getString( "NewConfigurationWizardPage.Edit" ), GridData.HORIZONTAL_ALIGN_CENTER, 1 ); //$NON-NLS-1$
        m_buttonEdit.getWidget().setToolTipText(
                Messages.getString( "NewConfigurationWizardPage.tooltip.edit" ) //$NON-NLS-1$
        );
        // Editing only updates and refreshes the existing entries; unlike the New handler it does
        // not reload the array.
        m_buttonEdit.getWidget().addSelectionListener( new SelectionAdapter() {
            public void widgetSelected( SelectionEvent e ) {
                editAttribute();
                
                try {
                    m_configuration.update();
                    // update table the viewer
                    m_attributesViewer.refresh();
                    setPageComplete( validatePage() );
                } catch ( CQBridgeException e1 ) {
                    e1.printStackTrace();
                } catch ( CQException e1 ) {
                    e1.printStackTrace();
                } catch ( ProviderException e1 ) {
                    e1.printStackTrace();
                }
            }
        } );
        
        // Sets the initial Edit state, disabled while nothing is selected, and the initial
        // completeness before handing over the composite.
        validateButtons();
        setPageComplete( validatePage() );
        setControl( composite );
    }
    
    /**
     * Orders rows with a value first, then rows without one, then anything that is not a
     * ConfigurationEntry; rows in the same group are ordered by attribute name.
     */
    public class AttributeTableViewerSorter extends ViewerSorter {
        
        /**
         * Category numbers; a lower number sorts first.
         */
        private int VALUE_SET = 0;
        private int VALUE_UNSET = 1;
        private int NONE = 2;
        
        // Returns for the given element the category the element
        // belongs to. The category is a number used to allow to
        // group elements.
        public int category( Object object ) {
            if ( object instanceof ConfigurationEntry ) {
                if ( ( (ConfigurationEntry) object ).getValue() != null ) {
                    return VALUE_SET;
                }
                return VALUE_UNSET;
            }
            return NONE;
        }
        
        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer,
         *      java.lang.Object, java.lang.Object)
         */
        public int compare( Viewer viewer, Object o1, Object o2 ) {
            // A difference in category decides the order by itself: an entry with a value (0)
            // precedes one without (1) whatever their names.
            if ( category( o1 ) < category( o2 ) ) {
                return -1;
            }
            
            if ( category( o1 ) > category( o2 ) ) {
                return 1;
            }
            
            if ( ( o1 instanceof ConfigurationEntry ) && ( o2 instanceof ConfigurationEntry ) ) {
                try {
                    // change the o1 & o2 to attribute names
                    String name1 = ( (ConfigurationEntry) o1 ).getAttribute().getAttributeName();
                    String name2 = ( (ConfigurationEntry) o2 ).getAttribute().getAttributeName();
                    
                    // A null attribute name is compared as the empty string.
                    if ( name1 == null ) {
                        name1 = ""; //$NON-NLS-1$
                    }
                    if ( name2 == null ) {
                        name2 = ""; //$NON-NLS-1$
                    }
                    
                    return StringUtil.compare( name1, name2, 0 );
                } catch ( CQBridgeException e ) {
                    e.printStackTrace();
                } catch ( ProviderException e ) {
                    e.printStackTrace();
                }
            }
            // If a name cannot be read, or either object is not an entry, the two rows are treated
            // as equal.
            return 0;
        }
    }
    
    /**
     * Returns the current m_configurationEntryArray on each call, so replacing that field and
     * calling refresh changes the rows.
     */
    public class AttributeTableViewerContentProvider implements IStructuredContentProvider {
        
        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
         */
        public Object[] getElements( Object inputElement ) {
            return m_configurationEntryArray;
        }
        
        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IContentProvider#dispose()
         */
        public void dispose() {
            // NOOP
        }
        
        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
         *      java.lang.Object, java.lang.Object)
         */
        public void inputChanged( Viewer viewer, Object oldInput, Object newInput ) {
            // NOOP
        }
    }
    
    /**
     * Column 0 shows the attribute name and column 1 the entry's value text or the localized none
     * label; other columns or elements give an empty string.
     */
    public class AttributeTableViewerLabelProvider extends LabelProvider implements
            ITableLabelProvider {
        
        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
         */
        public Image getColumnImage( Object element, int columnIndex ) {
            // Neither column shows an image.
            return null;
        }
        
        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
         */
        public String getColumnText( Object element, int columnIndex ) {
            // Stays empty if reading the name or the value text fails.
            String result = ""; //$NON-NLS-1$
            if ( element instanceof ConfigurationEntry ) {
                ConfigurationEntry attriEntry = (ConfigurationEntry) element;
                switch ( columnIndex ) {
                case 0:
                    try {
                        result = attriEntry.getAttribute().getAttributeName();
                    } catch ( CQBridgeException e ) {
                        e.printStackTrace();
                    } catch ( ProviderException e ) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    if ( attriEntry.getValue() != null ) {
                        try {
                            result = attriEntry.getValue().getValueField();
                        } catch ( ProviderException e ) {
                            e.printStackTrace();
                        }
                    } else {
                        result = Messages.getString( "NewConfigurationWizardPage.none" ); //$NON-NLS-1$
                    }
                    break;
                }
            }
            return result;
        }
    }
    
    // get current configuration entries
    protected ConfigurationEntry[] getConfigurationEntries() {
        // Returns the configuration's current entries, or null if reading them throws; callers
        // store the result directly in m_configurationEntryArray.
        ConfigurationEntry[] entries = null;
        try {
            entries = m_configuration.getEntries();
        } catch ( CQBridgeException e ) {
            e.printStackTrace();
        } catch ( CQException e ) {
            e.printStackTrace();
        } catch ( ProviderException e ) {
            e.printStackTrace();
        }
        return entries;
    }
    
    // get current attributes list
    protected ConfigAttribute[] getAttributes() {
        // Builds an array holding each entry's attribute in entry order; it returns null both for
        // a configuration without entries and when reading fails.
        ConfigAttribute[] attri = null;
        try {
            ConfigurationEntry[] entries = m_configuration.getEntries();
            if ( entries != null && entries.length > 0 ) {
                int count = entries.length;
                attri = new ConfigAttribute[count];
                for ( int i = 0; i < count; i++ ) {
                    attri[i] = entries[i].getAttribute();
                }
            } else {
                // change to null, it was empty
                attri = null;
            }
        } catch ( CQBridgeException e ) {
            e.printStackTrace();
        } catch ( CQException e ) {
            e.printStackTrace();
        } catch ( ProviderException e ) {
            e.printStackTrace();
        }
        return attri;
    }
}
