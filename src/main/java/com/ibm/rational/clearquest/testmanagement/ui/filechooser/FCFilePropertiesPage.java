/*
 * Wizard page that shows a two-column name/value table of properties for the first selected script
 * and returns the edited entries as java.util.Properties. The wizard calls setScript and
 * needToResetResource first. When the page becomes visible with a reset pending, setResource asks
 * the console adapter of the current test type for the script's built-in property names, wraps
 * them in a TableDataModeler and gives that to the TableViewer. TableLabelProvider and
 * TableCellModifier read and edit Property objects of that model in place, and the model adds
 * blank rows as edits near its end. getFileProperties converts the model, building it from the
 * adapter if the page was never shown.
 */
package com.ibm.rational.clearquest.testmanagement.ui.filechooser;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.services.IFileChooser;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.EclipseTestType;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

public class FCFilePropertiesPage extends WizardPage {
    private static final String m_pageID = "PROPERTIES"; //$NON-NLS-1$
    private IFileChooser m_fileChooser;
    
    /**
     * Internal class to maintain properties data.
     */
    private class Property {
        /**
         * toProperties writes the untranslated name as the key. The translated name is only what
         * the name column shows.
         */
        String m_sUntranslatedName;
        String m_sTranslatedName;
        String m_sValue;
        /**
         * TableCellModifier.canModify checks these flags, one per column.
         */
        boolean m_bNameChangeable;
        boolean m_bValueChangeable;
        
        Property(String sUntranslatedName, String sTranslatedName, String value,
                boolean nameChangeable, boolean valueChangeable) {
            m_sUntranslatedName = sUntranslatedName;
            m_sTranslatedName = sTranslatedName;
            m_sValue = value;
            m_bNameChangeable = nameChangeable;
            m_bValueChangeable = valueChangeable;
        }
        
        /**
         * Used for plain String keys and for blank custom rows; the displayed name and the key are
         * the same.
         */
        Property(String name, String value, boolean nameChangeable,
                boolean valueChangeable) {
            m_sUntranslatedName = name;
            m_sTranslatedName = name;
            m_sValue = value;
            m_bNameChangeable = nameChangeable;
            m_bValueChangeable = valueChangeable;
        }
    }

    /**
     * The internal data modeler for the table.
     */
    private class TableDataModeler {
        /**
         * Indices into the two-element String[] keys that mark built-in properties: element 0 is
         * the untranslated name, element 1 the translated one.
         */
        private final static int UNTRANSLATED_KEY = 0;
        private final static int TRANSLATED_KEY = 1;
        
        /**
         * Built-in rows come first, then blank custom rows. lastElementIndex is set only by the
         * constructor.
         */
        Property[] elements;
        int lastElementIndex;
        boolean allowCustomProperties;
        
        /**
         * Fills every slot: one row per built-in, plus exactly 10 blank rows when custom
         * properties are allowed. For example, 3 built-ins with custom allowed give 13 slots, 0 to
         * 2 built-in and 3 to 12 blank. Built-in rows have a fixed name and an editable value;
         * blank rows allow both.
         */
        TableDataModeler(Hashtable buildinProps, boolean allowCustomProperties) {
            this.allowCustomProperties = allowCustomProperties;
            
            int size = buildinProps.size();
            if (!allowCustomProperties) {
                elements = new Property[size];
            }
            else {
                elements = new Property[size + 10]; // make room for the custom properties.
            }
            
            lastElementIndex = -1;  // Keeps track of the index of the last valid Property object.

            // Hashtable enumeration order is unspecified, so built-in rows appear in no particular
            // order.
            Enumeration e = buildinProps.keys();
            while (e.hasMoreElements()) {
                boolean canChangeName = false;
                boolean canChangeValue = true;
                
                Object key = e.nextElement();
                lastElementIndex++;
                
                if (key instanceof String[]) {
                    // Since the key is a String array, it is assumed that
                    // this is a built-in property
                    String[] sKeyArray = (String[]) key;
                    String sTranslatedKey = sKeyArray[TRANSLATED_KEY];
                    String sUntranslatedKey = sKeyArray[UNTRANSLATED_KEY];
                    elements[lastElementIndex] = new Property(sUntranslatedKey, sTranslatedKey, buildinProps.get(key).toString(), canChangeName, canChangeValue);
                } else {
                    String sKey = key.toString();
                    // The value is looked up by key.toString(), which is the key itself for String
                    // keys.
                    elements[lastElementIndex] = new Property(sKey, buildinProps.get(sKey).toString(), canChangeName, canChangeValue);
                }
            }
    
            if (allowCustomProperties) {
                // Leave room for 10 user-definable properties.
                for (int i = 0; i < 10; i++) {
                    lastElementIndex++;
                    elements[lastElementIndex] = new Property("", "", true, true);  //$NON-NLS-1$  //$NON-NLS-2$
                } 
            }
        }
        
        /**
         * Finds the edited row by a linear equals search and appends 5 blank rows when 5 or fewer
         * slots remain from its index. With 13 slots, editing index 8 gives 13 - 8 = 5, so the
         * array grows to 18; index 7 gives 6, so it does not. A row that is not found leaves index
         * at the length, which also grows the array. The refresh lets the viewer pick up the new
         * array through getElements.
         */
        void resizeIfNecessary(Property prop) {
            if (allowCustomProperties) {
                // Find the position of the edited property; grow the list when it is near the end.
                int index = 0;
                while (index<elements.length && !prop.equals(elements[index])) {
                    index++;
                }
                if ((elements.length - index) <= 5) {
                    Property[] newElements = new Property[elements.length + 5];
                    System.arraycopy(elements, 0, newElements, 0, elements.length);
                    for (index = 0; index < 5; index++) {
                        newElements[elements.length + index] = new Property("", "", true, true); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    elements = newElements;
                }
                m_viewer.refresh();
            }
        }
        
        
        
        /**
         * Returns the live array, so the viewer shows these Property objects directly and cell
         * edits change them.
         */
        Object[] getElements() {
            return elements;
        }
        
        /**
         * Rows whose untranslated name is empty are skipped, so untouched blank rows are dropped.
         * When two rows share a name, the one at the later index wins.
         */
        Properties toProperties() {
            Properties props = new Properties();
            for (int i=0; i < elements.length; i++) {
                if (!elements[i].m_sUntranslatedName.equals("")) //$NON-NLS-1$
                    props.put(elements[i].m_sUntranslatedName, elements[i].m_sValue);
            }
            return props;
        }
    }
    
    /**
     * Table content provider
     */
    private class TableContentProvider implements IStructuredContentProvider {
        public TableContentProvider() {
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }

        public void dispose() {
        }

        /**
         * Any input other than a TableDataModeler shows an empty table.
         */
        public Object[] getElements(Object element) {
            if (!(element instanceof TableDataModeler))
                return new Object[0];
            return ((TableDataModeler) element).getElements();
        }
    }
    
    /**
     * Table Label provider.
     */
    private class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

        public TableLabelProvider() {
            super();
        }

        public Image getColumnImage(Object element, int columnIndex) {
            return null;
        }

        /**
         * Column 0 shows the translated name and column 1 the value; any other column is blank.
         */
        public String getColumnText(Object element, int columnIndex) {
            if (!(element instanceof Property))
                return ""; //$NON-NLS-1$

            Property prop = (Property) element;
            if (columnIndex == 0) {
                return prop.m_sTranslatedName;
            } else if (columnIndex == 1) {
                return prop.m_sValue;
            } else
                return ""; //$NON-NLS-1$
        }
    }

    /**
     * Applies cell edits to the properties shown in the table.
     */
    private class TableCellModifier implements ICellModifier {

        public TableCellModifier() {
            super();
        }

        /**
         * property is one of the column properties set from m_columnNames. The first column checks
         * the name flag, and every other column checks the value flag.
         */
        public boolean canModify(Object element, String property) {
            if (!(element instanceof Property))
                return false;
            Property prop = (Property) element;
            if (property.equals(m_columnNames[0])) {
                return prop.m_bNameChangeable;
            } else {
                return prop.m_bValueChangeable;
            }
        }

        /**
         * The editor starts from the untranslated name. Only rows with an editable name reach it,
         * and for those both names are equal.
         */
        public Object getValue(Object element, String property) {
            if (!(element instanceof Property))
                return ""; //$NON-NLS-1$
            Property prop = (Property) element;
            if (property.equals(m_columnNames[0])) {
                return prop.m_sUntranslatedName;
            } else {
                return prop.m_sValue;
            }
        }

        /**
         * element may be the TableItem, whose data is the Property, or the Property itself. A
         * rename sets both names to the typed text, so the shown name and the output key stay
         * equal. The row is redrawn, and the model may grow, only when something actually changed.
         */
        public void modify(Object element, String property, Object value) {
            boolean doUpdate = false;
            // The cell editors are TextCellEditors, so the value is a String.
            String newValue = (String) value;
            Property prop = null;
            if (element instanceof Item) {
                TableItem item = (TableItem) element;
                prop = (Property) item.getData();
            } else if (element instanceof Property) {
                prop = (Property) element;
            }
            if (prop == null) {
                return;
            }

            if (property.equals(m_columnNames[0])) {
                if (!prop.m_sUntranslatedName.equals(newValue)) {
                    prop.m_sTranslatedName = newValue;
                    prop.m_sUntranslatedName = newValue; // Convert untranslated property name to the user entered value
                    doUpdate = true;
                }
            }
            if (property.equals(m_columnNames[1])) {
                if (!prop.m_sValue.equals(newValue)) {
                    prop.m_sValue = newValue;
                    doUpdate = true;
                }
            }
            if (doUpdate) {
                m_viewer.update(prop, null);
                m_data.resizeIfNecessary(prop);
            }
        }
    }

    /**
     * These localized labels double as the viewer's column properties, so TableCellModifier
     * identifies columns by comparing against them.
     */
    private static final String[] m_columnNames = { Messages.getString("FCFilePropertiesPage.name"), Messages.getString("FCFilePropertiesPage.value") };  //$NON-NLS-1$ //$NON-NLS-2$
    private Table m_table;
    private TableColumn[] m_columns; // column name and value
    private TableViewer m_viewer;
    private TableDataModeler m_data;
    /**
     * Set by setScript; only element 0 is asked for property names.
     */
    private File[] m_scripts;
    /**
     * True while the table still has to be rebuilt; isPageComplete returns its negation.
     */
    private boolean m_resetResource;

    public FCFilePropertiesPage(IFileChooser fc) {
        super(m_pageID, Messages.getString("properties.page.title"), null); //$NON-NLS-1$
        this.m_fileChooser = fc;
    }

    public void createControl(Composite parent) {
        Composite topComposite = new Composite(parent, SWT.NONE);
        topComposite.setLayout(new GridLayout());
        Label descriptionLabel = new Label(topComposite, SWT.NONE);
        descriptionLabel.setText(Messages.getString("properties.page.description")); //$NON-NLS-1$
        addPropertyTable(topComposite);

        setControl(topComposite);
        
        PlatformUI.getWorkbench().getHelpSystem().setHelp(topComposite, "com.ibm.rational.clearquest.testmanagement.ui.associate_script_dialog");  //$NON-NLS-1$

    }

    private void addPropertyTable(Composite topComposite) {
        m_table = new Table(topComposite, SWT.BORDER | SWT.FULL_SELECTION);
        m_table.setLinesVisible(true);
        m_table.setHeaderVisible(true);
        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.grabExcessHorizontalSpace = true;
        gd.verticalAlignment = GridData.FILL;
        gd.grabExcessVerticalSpace = true;
        // Initial size hints, since both FILL directions also grab excess space.
        gd.heightHint = 200;
        gd.widthHint = 300;
        m_table.setLayoutData(gd);
        m_columns = new TableColumn[2];
        for (int i = 0; i < m_columnNames.length; i++) {
            m_columns[i] = new TableColumn(m_table, SWT.NONE, i);
            m_columns[i].setText(m_columnNames[i]);
            m_columns[i].setWidth(150);
        }

        createTableViewer();
    }

    private void createTableViewer() {
        m_viewer = new TableViewer(m_table);
        // Property does not override equals or hashCode, so the viewer's hash lookup matches by
        // identity.
        m_viewer.setUseHashlookup(true);
        m_viewer.setColumnProperties(m_columnNames);

        m_viewer.setContentProvider(new TableContentProvider());
        m_viewer.setLabelProvider(new TableLabelProvider());

        // One TextCellEditor per column, in the same order as the column properties.
        m_viewer.setCellEditors(new CellEditor[] { new TextCellEditor(m_table), new TextCellEditor(m_table) });
        m_viewer.setCellModifier(new TableCellModifier());
    }

    /**
     * m_scripts must already be set and createControl must have run, because both m_scripts.length
     * and m_viewer are read.
     */
    public void setResource() {
         m_data = null;
        try {
            if (m_scripts.length > 0) {
                String sId = m_fileChooser.getCurrentTestTypeId();
                IConsoleAdapter consoleAdapter = null;
                try {
                    consoleAdapter = EclipseTestType.getConsoleAdapter(sId);
                }
                catch (Exception e) {
                    // Returning here skips the fallback model and setInput, so m_data stays null
                    // and m_resetResource keeps its value, which leaves the page incomplete.
                    String message = ExceptionMessageMaker.makeMessageLogError(e);
                    ServicesPlugin.getDefault().getMessageDialog().showError(message);
                    // the console adapter could not be obtained; leave the page without input.
                    return;
                }
                boolean allowCustomProperties = consoleAdapter.allowCustomizedPropertyNames();
                Hashtable buildInPropertyNames = consoleAdapter.getPropertyNames(m_scripts[0]);
                // A null from the adapter is treated as no built-in properties.
                if (buildInPropertyNames == null) {
                    buildInPropertyNames = new Hashtable();
                }
                m_data = new TableDataModeler(buildInPropertyNames, allowCustomProperties);
            } 
        }
        catch (Throwable t) {
            // Any other failure is logged to files only, and the empty fallback below is used.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, t, LoggingConstants.LOG_FILES_ONLY, null);
        }
        // Also reached when m_scripts is empty. The fallback has no rows and allows no custom
        // rows.
        if (m_data == null) {
            // either we don't have any file selected, or there is an exception, empty data model.
            m_data = new TableDataModeler(new Hashtable(), false);
        }
        m_viewer.setInput(m_data);
        // Clearing the flag makes isPageComplete return true.
        m_resetResource = false;
    }

    public void setScript(File[] scripts) {
        m_scripts = scripts;
    }

    public void needToResetResource(boolean restResource) {
        m_resetResource = restResource;
    }

    public void setVisible(boolean visible) {
        // Rebuilds before super.setVisible, so the table already has its rows when the page is
        // shown.
        if (visible && m_resetResource) {
            setResource();
        }
        super.setVisible(visible);
    }

    public boolean isPageComplete() {
        return !m_resetResource;
    }
    
    /**
     * Builds a model when setResource never did, for example when the page was never shown. Here
     * adapter exceptions propagate and m_scripts must be non-empty. No blank rows are added, and
     * toProperties would drop them anyway.
     */
    public Properties getFileProperties(){
        if (m_data == null) {
            String sId = m_fileChooser.getCurrentTestTypeId();
            IConsoleAdapter consoleAdapter = EclipseTestType.getConsoleAdapter(sId);
            Hashtable table = consoleAdapter.getPropertyNames(m_scripts[0]);
            if (table == null) {
                table = new Hashtable();
            }
            m_data = new TableDataModeler(table, false);
       }
        return m_data.toProperties();
    }

}
