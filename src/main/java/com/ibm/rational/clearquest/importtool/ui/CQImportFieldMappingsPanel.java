/*
 * Builds a panel whose four-column table maps each target record field to a source field name and,
 * for reference fields, to a field of the referenced record type. Target lists come in through
 * fillTargetFields, which has setFieldMappingData rebuild fieldMappingList_ and matches source
 * names against sourceAttributes_, so setSourceAttributes must run first for those matches and for
 * updateCellEditors. The cell modifier, label provider and color provider all read and write the
 * same CQImportFieldMapping objects in that list. Load, Save and Clean buttons merge mappings from
 * an .xmi file, write the list out, or blank the source and reference values.
 */
package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.importtool.CQImportFieldMapping;
import com.ibm.rational.clearquest.importtool.CQImportFieldMappingFormatter;
import com.ibm.rational.clearquest.importtool.CQImportFieldMappingParser;
import com.ibm.rational.clearquest.importtool.jface.CellColorProvider;
import com.ibm.rational.clearquest.importtool.jface.ComboBoxCellEditorContentProvider;
import com.ibm.rational.clearquest.importtool.jface.DynamicTableViewer;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IViewPart;
import org.xml.sax.SAXException;

public class CQImportFieldMappingsPanel extends CQAbstractImportPanel 
{
	/**
	 * Filter for both file dialogs; the save path also appends ".xmi" when the chosen name lacks
	 * it.
	 */
	private String[] fileSuffix_ = new String[]{"*.xmi"}; 
	private DynamicTableViewer fieldMappingTable_ = null; 
	private CQArtifactType artifactType_ = null;
	/**
	 * The table's rows; the cell modifier and the buttons edit these mapping objects in place,
	 * while setFieldMappingData and the Load button replace the whole list.
	 */
	private EList fieldMappingList_ = null;
	/**
	 * Sorted source names with "" at index 0, added by setSourceAttributes; the source combo's
	 * item index equals the index here, so index 0 leaves a field unmapped.
	 */
	private EList sourceAttributes_ = null;
	private String defaultPath_ = null;
	/**
	 * Used only when setFieldMappingData keeps existing mappings: when true and originalId_ is
	 * non-empty, reference fields pointing to the same record type get originalId_ as their
	 * reference ID.
	 */
	private boolean importSelfReference_ = false;
	private String originalId_ = "";

	/**
	 * Column property keys in the same order as the index constants below; the cell modifier tells
	 * columns apart by comparing against these strings.
	 */
	public static String[] PROPERTIES = {
		"target",
		"type",
		"source",
		"reference_field"};

	/**
	 * Column indexes, used as TableColumn positions, as indexes into columnNames and PROPERTIES,
	 * and as the label provider's switch cases.
	 */
	public static final int TARGET_FIELD_NAME = 0;
	public static final int TARGET_FIELD_TYPE = 1;
	public static final int SOURCE_FIELD_NAME = 2;
	public static final int REFERENCE_FIELD_NAME = 3;
	private static String[] columnNames = new String[]{
			CQImportUIMessages.getString("ImportTool.targetFieldLabel"),
			CQImportUIMessages.getString("ImportTool.targetFieldDataType"),
			CQImportUIMessages.getString("ImportTool.sourceFieldLabel"),
			CQImportUIMessages.getString("ImportTool.referenceRecordOriginalID")};

	/**
	 * Background returned by cellColorProvider for reference-column cells that cannot be edited.
	 */
	static private Color colorGray = Display.getDefault().getSystemColor(SWT.COLOR_GRAY);


	private ICellModifier cellModifier = new ICellModifier()
	{
		// The source column is always editable; target name and type columns never are. A
		// reference cell is editable only when the type starts with "REFERENCE" and the referenced
		// definition is not built-in system owned; a CQException falls through to false.
		public boolean canModify(Object element, String property)
		{
			// Cells for Source Field and reference field type are user inputs
			if( property.equals(PROPERTIES[SOURCE_FIELD_NAME]))	
			{
				return true;
			}
			// Reference field is only editable for reference field types
			else if( property.equals(PROPERTIES[REFERENCE_FIELD_NAME]))
			{
				// Non-reference type fields will be displayed in grey color
				String fieldType =((CQImportFieldMapping)element).getTargetFieldType();		
				if(fieldType.startsWith("REFERENCE"))
				{					
					// If reference field is readonly, will be displayed in grey, and can not be edited.
					String targetField =((CQImportFieldMapping)element).getTargetField();
					try {
						// The same test appears in cellColorProvider, so grey reference cells and
						// non-editable reference cells coincide.
						if(artifactType_.getEntityDef().GetFieldReferenceEntityDef(targetField).IsBuiltInSystemOwned())
							return false;	
						else
							return true;
					} catch (CQException e) {
					}
				}
				return false;
			}			
			return false;
		}

		// Combo cell editors work with Integer indexes, so the stored strings are turned into
		// positions. For example, with sourceAttributes_ = ["", "Owner", "Title"] and source
		// "Title" the result is 2; a source missing from the list gives -1. Other properties
		// return "".
		public Object getValue(Object element, String property)
		{
			CQImportFieldMapping mapping = (CQImportFieldMapping)element;

			// Source Field
			if( property.equals(PROPERTIES[SOURCE_FIELD_NAME]))
			{
				// Set the cell editor index
				String sourceField = mapping.getSourceField();				
				int result = sourceAttributes_.indexOf(sourceField);
				return new Integer(result);
			}
			// Reference Field ID
			else if (property.equals(PROPERTIES[REFERENCE_FIELD_NAME]))
			{
				CellEditor[] editors = fieldMappingTable_.getCellEditors();
				// Slot 3 is the reference column; the null check covers the case where no editor
				// occupies that slot, which then yields -1.
				CellEditor ce = editors[3];
				if(ce != null)
				{
					ComboBoxCellEditor cCe = (ComboBoxCellEditor)ce;					
					return new Integer(getIndex(cCe.getItems(), mapping.getReferenceFieldID()));
				}
				else
					return new Integer(-1);
			}
			return "";
		}

		public void modify(Object element, String property, Object value)
		{
			// The viewer passes the TableItem here rather than the mapping, so the mapping is
			// taken from its data.
			TableItem item = (TableItem)element;
			CQImportFieldMapping mapping = (CQImportFieldMapping)item.getData();

			// Source Field
			if( property.equals(PROPERTIES[SOURCE_FIELD_NAME]))
			{
				//	Set value back into the element
				int index = ((Integer)value).intValue();
				// A negative index means no combo entry was chosen and leaves the mapping
				// unchanged; index 0 stores "" and clears it.
				if(index >= 0)
				{
					String sourceField = (String)sourceAttributes_.get(index);
					mapping.setSourceField(sourceField);
				}
			}
			// Reference field ID
			else if (property.equals(PROPERTIES[REFERENCE_FIELD_NAME]))
			{
				int index = ((Integer)value).intValue();
				// Update the reference field
				CellEditor[] editors = fieldMappingTable_.getCellEditors();
				CellEditor ce = editors[3];
				// The chosen index is read back against the same editor's items that getValue
				// searched, so both sides must use slot 3.
				if(ce != null && index >= 0)
				{
					ComboBoxCellEditor cCe = (ComboBoxCellEditor)ce;
					mapping.setReferenceFieldID(cCe.getItems()[index]);
				}
			}
			// Force the viewer to refresh
			fieldMappingTable_.refresh();

		}

		// Linear, case-sensitive search; returns -1 when the value is absent or null, since
		// String.equals(null) is false.
		private int getIndex(String[] list, String value)
		{
			for(int i = 0; i < list.length; i++)
			{
				if(list[i].equals(value))
					return i;
			}
			return -1;
		}
	};

	/**
	 * Accepts any List, which includes the EList fields used here; null or any other input shows
	 * an empty table.
	 */
	private IStructuredContentProvider contentProvider = new IStructuredContentProvider()
	{
		public Object[] getElements(Object inputElement)
		{
			if( inputElement instanceof java.util.List )
				return  ((java.util.List)inputElement).toArray();
			return new Object[0];
		}

		public void dispose()
		{
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
		}
	};

	private ComboBoxCellEditorContentProvider cellEditorContentProvider = new ComboBoxCellEditorContentProvider()
	{
		// Supplies one row's reference-column choices: the attribute names of the record type that
		// the row's target field refers to, as returned by AttributeHelper. A CQException is
		// logged through the provider event factory and rethrown unchecked.
		public String[] getContent(Object element)
		{
			try
			{
				CQImportFieldMapping item = (CQImportFieldMapping)element;
				String target = item.getTargetField();

				return AttributeHelper.getReferenceEntityAttributeArray(artifactType_, target);
			}
			catch(CQException e)
			{
				HashMap properties = LoggingUtil.composeCommandInfo(artifactType_.getProviderLocation(), CQImportUIMessages.getString("ImportTool.updateCellEditor"),null, 0);		
				ProviderOutputEventConstructionFactory.fireExceptionEvent(properties, LoggingConstants.OTHER, e, LoggingConstants.DEFAULT_LOGGING_OPTION, artifactType_.getProviderLocation());

				throw new RuntimeException(e);
			}
		}
	};

	private ITableLabelProvider tableLabelProvider = new ITableLabelProvider()
	{
		// One text per column constant, taken directly from the mapping; an unknown column index
		// yields "".
		public String getColumnText(Object element, int columnIndex)
		{
			CQImportFieldMapping mapping = (CQImportFieldMapping)element;			
			switch(columnIndex)
			{
			case TARGET_FIELD_NAME:
				return mapping.getTargetField();
			case TARGET_FIELD_TYPE:
				return mapping.getTargetFieldType();
			case SOURCE_FIELD_NAME:
				return mapping.getSourceField();					
			case REFERENCE_FIELD_NAME:
				return mapping.getReferenceFieldID();
			default:
				break;
			}
			return "";
		}

		public Image getColumnImage(Object element, int columnIndex)
		{
			return null;
		}

		public void addListener(ILabelProviderListener listener)
		{

		}

		public void dispose()
		{

		}

		public boolean isLabelProperty(Object element, String property)
		{
			return false;
		}

		public void removeListener(ILabelProviderListener listener)
		{
		}
	};

	private CellColorProvider cellColorProvider = new CellColorProvider()
	{
		// Only the reference column is colored. It is grey for non-reference types and for
		// references to built-in system owned types; a CQException gives the normal background,
		// while canModify still refuses edits in that case.
		public Color getColor(Object element, int column)
		{
			if(column!=REFERENCE_FIELD_NAME)
				return null;// normal background

			CQImportFieldMapping mapping = (CQImportFieldMapping)element;						
			String fieldType =mapping.getTargetFieldType();		
			if(fieldType.startsWith("REFERENCE"))
			{					
				// If reference field is readonly, will be displayed in grey, and can not be edited.
				String targetField =mapping.getTargetField();
				try {
					if(artifactType_.getEntityDef().GetFieldReferenceEntityDef(targetField).IsBuiltInSystemOwned())
						return colorGray;	
					else
						return null; // normal background
				} catch (CQException e) {
					return null;
				}
			}
			return colorGray;
		}

	}; // Color background

	public Control createDialogArea(Composite parent)
	{
		// Three grid columns: the table spans all three, so the Load, Save and Clean buttons
		// created after it sit side by side on the next row.
		Composite container = GUIFactory.getInstance().createComposite(parent, 3);

		createFieldMappingTable( container );
		createLoadButton( container );
		createSaveButton( container );
		createCleanButton( container );       
		return container;
	}

	/**
	 * Create a new instance of CQImportFieldMappingsPanel
	 */
	public CQImportFieldMappingsPanel( IViewPart view )
	{
		super( view );
	}
	
	/**
	 * Create the field mapping table
	 * @param parent The parent component
	 */
	private void createFieldMappingTable( Composite parent )
	{
		// SINGLE with FULL_SELECTION allows one whole row to be selected at a time.
		int tableStyle = (SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.HIDE_SELECTION | SWT.BORDER);
		Table theTable = new Table(parent, tableStyle);
		theTable.setHeaderVisible(true);
		theTable.setLinesVisible(true);
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		layoutData.heightHint = 100;
		layoutData.grabExcessHorizontalSpace = true;
		layoutData.horizontalSpan = 3;		
		theTable.setLayoutData(layoutData);

		// Create the table columns with the specified header data
		TableLayout layout = new TableLayout();
		theTable.setLayout(layout); 

		TableColumn col = new TableColumn(theTable, SWT.LEFT, TARGET_FIELD_NAME);		
		col.setText(columnNames[TARGET_FIELD_NAME]);
		col.setWidth(140);
		
		col = new TableColumn(theTable, SWT.LEFT, TARGET_FIELD_TYPE);
		col.setText(columnNames[TARGET_FIELD_TYPE]);
		col.setWidth(140);
		
		col = new TableColumn(theTable, SWT.LEFT, SOURCE_FIELD_NAME);
		col.setText(columnNames[SOURCE_FIELD_NAME]);
		col.setWidth(140);
		
		col = new TableColumn(theTable, SWT.LEFT, REFERENCE_FIELD_NAME);
		col.setText(columnNames[REFERENCE_FIELD_NAME]);
		col.setWidth(Double.valueOf(168).intValue());
		

		// Create the table viewer and add the table columns
		this.fieldMappingTable_ = new DynamicTableViewer(theTable);
		// Hash lookup maps elements to table items through a hash table, so each mapping object's
		// equals and hashCode must stay stable while it is shown.
		fieldMappingTable_.setUseHashlookup(true);
		fieldMappingTable_.setColumnProperties(CQImportFieldMappingsPanel.PROPERTIES);
		fieldMappingTable_.setContentProvider(contentProvider);	
		fieldMappingTable_.setLabelProvider(this.tableLabelProvider);

		// Starts with four empty editor slots; updateCellEditors later fills slot 2, and the cell
		// modifier reads slot 3.
		CellEditor[] allCellEditors = new CellEditor[4];
		fieldMappingTable_.setCellEditors(allCellEditors);
		fieldMappingTable_.setCellModifier(this.cellModifier);
		// Registers the per-row provider for the reference column, so its choices depend on each
		// row's target field.
		fieldMappingTable_.addCellEditorContentProvider(PROPERTIES[REFERENCE_FIELD_NAME], cellEditorContentProvider);
		fieldMappingTable_.setCellColorProvider(cellColorProvider);
	}

	/**
	 * Builds a read-only combo from sourceAttributes_, including its leading "", so combo indexes
	 * match getValue and modify. sourceAttributes_ must be non-null here, so setSourceAttributes
	 * must be called first.
	 */
	public void updateCellEditors()
	{
		// update source attribute cell editor	
		CellEditor[] allCellEditors = this.fieldMappingTable_.getCellEditors();
		String[] source = CQImportWizardUtil.getStringArray(sourceAttributes_.toArray());
		allCellEditors[2] = new ComboBoxCellEditor(fieldMappingTable_.getTable(), source, SWT.READ_ONLY);
		fieldMappingTable_.refresh();
	}
	/**
	 * Create Load field mapping button
	 * @param parent The parent component
	 */
	private void createLoadButton( Composite parent )
	{       
		Button loadButton = new Button( parent,SWT.RIGHT | SWT.PUSH );
		loadButton.setText(CQImportUIMessages.getString("ImportTool.loadButtonLabel"));

		//Add selection listener
		this.addLoadBrowseButtonSelectionListener(loadButton, CQImportUIMessages.getString("ImportTool.loadFileLabel"), CQImportUIMessages.getString("ImportTool.loadDirectoryMessage"));
	}

	/**
	 * Create save field mapping button
	 * @param parent The parent component
	 */
	private void createSaveButton( Composite parent )
	{       
		Button saveButton = new Button( parent,SWT.RIGHT | SWT.PUSH );
		saveButton.setText(CQImportUIMessages.getString("ImportTool.saveButtonLabel"));

		//Add selection listener
		this.addSaveBrowseButtonSelectionListener(saveButton, CQImportUIMessages.getString("ImportTool.saveFileLabel"), CQImportUIMessages.getString("ImportTool.saveDirectoryMessage"));
	}

	/**
	 * Create clean field mapping button
	 * @param parent The parent component
	 */

	private void createCleanButton( Composite parent )
	{       
		// Declared final so the listener can reach the button's shell for the confirmation box.
		final Button cleanButton = new Button( parent,SWT.RIGHT | SWT.PUSH );
		cleanButton.setText(CQImportUIMessages.getString("ImportTool.cleanButtonLabel"));
        cleanButton.addSelectionListener(new SelectionAdapter(){
        	public void widgetSelected(SelectionEvent e) {
        		MessageBox warning = new MessageBox(cleanButton.getShell(), SWT.YES | SWT.NO );
        		warning.setText(CQImportUIMessages.getString("ImportTool.CleanText"));
        		warning.setMessage(CQImportUIMessages.getString("ImportTool.warning.clean"));
        		int input = warning.open();
				// Only a Yes answer clears anything; each mapping keeps its target name and type
				// but loses its source and reference ID, and a null list is left alone.
				if(input == SWT.YES){
        		if(fieldMappingList_!=null){        			
        			for (int i = 0; i< fieldMappingList_.size();i++){
        				CQImportFieldMapping f = (CQImportFieldMapping)fieldMappingList_.get(i);
            			f.setSourceField("");
            			f.setReferenceFieldID("");
        			}        			
        			fieldMappingTable_.refresh();
        		}
				}
        	}
        });        
	}

	/**
	 * Add the Save selection listener to the specified button 
	 * @param button The Save button
	 */
	private void addSaveBrowseButtonSelectionListener(final Button button, final String label, final String Message)
	{   
		button.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{				
				String fileName = browseForFile(label, Message, SWT.SAVE);
				if(fileName==null){
					return;
				} else if (!fileName.endsWith(".xmi")){
					fileName = fileName.concat(".xmi");
				}

				//write the field mapping list to the file
				CQImportFieldMappingFormatter xmlFormatter = new CQImportFieldMappingFormatter();
				// The formatter receives the live list, so the file holds whatever the table
				// currently shows.
				xmlFormatter.setFieldMappingList(fieldMappingList_);
				xmlFormatter.setOutputFileName(fileName);
				try {
					xmlFormatter.write();
				} catch(ParserConfigurationException parserException) {      	
					HashMap properties = LoggingUtil.composeCommandInfo(artifactType_.getProviderLocation(), CQImportUIMessages.getString("ImportTool.writeFile"),null, 0);		
					ProviderOutputEventConstructionFactory.fireExceptionEvent(properties, LoggingConstants.OTHER, parserException, LoggingConstants.DEFAULT_LOGGING_OPTION, artifactType_.getProviderLocation());

					throw new RuntimeException(parserException);
				}catch(IOException ioException){      	
					HashMap properties = LoggingUtil.composeCommandInfo(artifactType_.getProviderLocation(), CQImportUIMessages.getString("ImportTool.writeFile"),null, 0);		
					ProviderOutputEventConstructionFactory.fireExceptionEvent(properties, LoggingConstants.OTHER, ioException, LoggingConstants.DEFAULT_LOGGING_OPTION, artifactType_.getProviderLocation());

					throw new RuntimeException(ioException);
				}
				xmlFormatter.closeFormatter();			
			}
		});
	}

	/**
	 * Add the button selection listener to the specified button 
	 * @param button The button
	 */
	private void addLoadBrowseButtonSelectionListener(final Button button, final String label, final String Message)
	{
		button.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				String fileName = browseForFile(label, Message, SWT.OPEN);
				if(fileName == null)
					return; //no file selected, Cancel pressed

				//parse file and fill in field mapping table_
				try {
					CQImportFieldMappingParser xmlParser = new CQImportFieldMappingParser();
					xmlParser.setFileName(fileName);
					fieldMappingList_ = getFieldMappingInput(xmlParser.getFieldMappingList());
					
					if(fieldMappingList_!= null){
						for (int i =0;i<fieldMappingList_.size();i++){
							CQImportFieldMapping mapping = (CQImportFieldMapping)fieldMappingList_.get(i);
							String source = mapping.getSourceField();
							// For example, a file mapping a target to "Priority" while the current
							// source list lacks that name leaves the target unmapped;
							// sourceAttributes_ must be non-null whenever the list has rows.
							if (!sourceAttributes_.contains(source)){										
								mapping.setSourceField("");			
							}
						}
					}
					
					xmlParser.closeParser();
				} catch (ParserConfigurationException e1) {					
					HashMap properties = LoggingUtil.composeCommandInfo(artifactType_.getProviderLocation(), CQImportUIMessages.getString("ImportTool.parseFile"),null, 0);		
					ProviderOutputEventConstructionFactory.fireExceptionEvent(properties, LoggingConstants.OTHER, e1, LoggingConstants.DEFAULT_LOGGING_OPTION, artifactType_.getProviderLocation());

					throw new RuntimeException(e1);
				} catch (SAXException e1) {	
					HashMap properties = LoggingUtil.composeCommandInfo(artifactType_.getProviderLocation(), CQImportUIMessages.getString("ImportTool.parseFile"),null, 0);		
					ProviderOutputEventConstructionFactory.fireExceptionEvent(properties, LoggingConstants.OTHER, e1, LoggingConstants.DEFAULT_LOGGING_OPTION, artifactType_.getProviderLocation());					
					throw new RuntimeException(e1);
				} catch (IOException e1) {			
					HashMap properties = LoggingUtil.composeCommandInfo(artifactType_.getProviderLocation(), CQImportUIMessages.getString("ImportTool.parseFile"),null, 0);		
					ProviderOutputEventConstructionFactory.fireExceptionEvent(properties, LoggingConstants.OTHER, e1, LoggingConstants.DEFAULT_LOGGING_OPTION, artifactType_.getProviderLocation());

					throw new RuntimeException(e1);
				} catch (CQException e1) {	
					HashMap properties = LoggingUtil.composeCommandInfo(artifactType_.getProviderLocation(), CQImportUIMessages.getString("ImportTool.parseFile"),null, 0);		
					ProviderOutputEventConstructionFactory.fireExceptionEvent(properties, LoggingConstants.OTHER, e1, LoggingConstants.DEFAULT_LOGGING_OPTION, artifactType_.getProviderLocation());				
					throw new RuntimeException(e1);

				}				
				fieldMappingTable_.setInput(fieldMappingList_);		
			}
		});
	}
	/**
	 * Merge loaded field mappings into the current ones; reference field IDs
	 * that are not editable in the referenced record type are cleared.
	 * @param newFieldMappingList The loaded field mappings
	 */
	public EList getFieldMappingInput(EList newFieldMappingList) throws CQException
	{		
		// The current rows act as the frame: each is replaced by the loaded mapping with the same
		// target name (case-insensitive), and rows with no loaded counterpart are cleared. Loaded
		// mappings for targets absent from the current list are dropped, and the list is changed
		// in place and returned.
		EList fieldmappings = fieldMappingList_;
		if (fieldmappings != null && fieldmappings.size() >0)
		{
			for (int i = 0; i < fieldmappings.size() ; i++){
				CQImportFieldMapping tmp = (CQImportFieldMapping)fieldmappings.get(i);
				String  targetFieldName = tmp.getTargetField();
				// get this field from fieldMappingList
				CQImportFieldMapping newRmElt = getFieldMappingFromTarget(targetFieldName, newFieldMappingList);
				if( newRmElt!= null ){		
					EList validRmIds= AttributeHelper.getReferenceEntityEditableFields(artifactType_,targetFieldName);
					// For example, a loaded reference ID not among AttributeHelper's editable
					// fields of the referenced type becomes "", while the loaded source field is
					// kept.
					if(!validRmIds.contains(newRmElt.getReferenceFieldID())){
						newRmElt.setReferenceFieldID("");						
					}
					fieldmappings.set(i,newRmElt);
				}else{
					tmp.setSourceField("");
					tmp.setReferenceFieldID("");
				}
			}
			return fieldmappings;
		}
		// With no current rows the loaded list is returned as is, without the reference ID check.
		return newFieldMappingList;
	}

	/**
	 * Open browse dialog
	 * @param label The dialog title
	 * @param type The dialog style (open or save)
	 */
	private String browseForFile(String label, String Message, int type )
	{       
		// Both dialogs start in defaultPath_ and show only .xmi files; open returns null when the
		// user cancels.
		FileDialog dlg= new FileDialog(getShell(), type);
		dlg.setText(label);        
		dlg.setFilterPath(defaultPath_);
		dlg.setFilterExtensions(fileSuffix_);
		return dlg.open();
	}

	public void fillTargetFields(CQArtifactType type, List fileHeader, CQArtifactType newType, boolean fromImportReferenceRecordPage, boolean listChanged)throws CQException
	{
		// Get legitimate target attributes in this type
		EList targetAttributes = AttributeHelper.getNonSystemAttributeList(type, fileHeader, false);
		EList source = new BasicEList();
		
		// History and Attachments types also get one attribute per header name, made through
		// newType, which must therefore be a CQArtifactTypeImpl.
		if (type.getTypeName().equalsIgnoreCase("History")|| type.getTypeName().equalsIgnoreCase("Attachments")){
			CQArtifactTypeImpl newArtiImpl = (CQArtifactTypeImpl)newType;
			for(int i=0; i<fileHeader.size();i++){
				String s = (String)fileHeader.get(i);
				Attribute tt = newArtiImpl.createAttributeUsingProviderFieldName(s);
				targetAttributes.add(tt);
			}			
		}
		setFieldMappingData(source, targetAttributes, fromImportReferenceRecordPage, listChanged, fileHeader);
		
		// Force the viewer to update the data in the table
		fieldMappingTable_.setInput(getFieldMappingData());
		// artifactType_ is assigned only after setFieldMappingData, so a cast to artifactType_
		// inside it still sees the type from the previous call.
		artifactType_= type;
	}

	public void fillTargetFields(CQArtifactType artifactType, List sourceLabel, boolean fromImportReferenceRecordPage, boolean fileChanged, boolean ImportFromFile)throws CQException
	{
		// Get legitimate target attributes in this type
		EList targetAttributes = AttributeHelper.getNonSystemAttributeList(artifactType, sourceLabel,ImportFromFile);
		// Same as the other overload without the extra header attributes; artifactType_ again
		// changes only after the mappings are rebuilt.
		setFieldMappingData(sourceAttributes_, targetAttributes,fromImportReferenceRecordPage, fileChanged, null);

		artifactType_= artifactType;	
		fieldMappingTable_.setInput(getFieldMappingData());
	}

	/**
	 * Three paths. From the reference record page, or with no list yet, the list is rebuilt and
	 * read-only or untyped attributes are skipped. With listChanged, rows follow the new target
	 * order, keeping existing objects but re-matching their sources. Otherwise existing objects
	 * and sources are kept as they are. In every path targets missing from targetAttributes are
	 * dropped, and type "LB_INT" is shown as "INT".
	 */
	public void setFieldMappingData(EList sourceAttributes, EList targetAttributes, boolean fromImportReferenceRecordPage, boolean listChanged, List labels)
	{
		// Record type unchanged and mappings exist: update the existing mappings
		if((!fromImportReferenceRecordPage)&&(fieldMappingList_!=null)){
			if(listChanged){ // Merge input to fieldMappingList
				EList result = new BasicEList();
				for(Iterator i = targetAttributes.iterator(); i.hasNext(); )
				{
					Attribute target = (Attribute)i.next();
					CQImportFieldMapping temp = getFieldMappingFromTarget(target.getProviderFieldName(), fieldMappingList_);
					if(temp!=null){
						Attribute s = target;
						// Re-matching overwrites any source the user chose with the name-matched
						// one, or with "" when no source name matches.
						temp.setSourceField(getSourceFieldName(s.getName()));
						result.add(temp);
					}else{
						CQImportFieldMapping newM = new CQImportFieldMapping();
						Attribute tmp = target;
						String name = tmp.getProviderFieldName();
						newM.setTargetField(name);
						Attribute s = target;
						newM.setSourceField(getSourceFieldName(s.getName()));					
						if(tmp.getDescriptor()!= null){								
							if(tmp.getDescriptor().getType().getName().equalsIgnoreCase("LB_INT"))
								newM.setTargetFieldType("INT");
							else
								newM.setTargetFieldType(tmp.getDescriptor().getType().getName());
						}else{
							newM.setTargetFieldType("");
						}
						result.add(newM);
					}
				}

				fieldMappingList_ = result;
			}
			else{ // Keep existing mappings, add mappings for new target fields
				EList result = new BasicEList();
				Iterator i = targetAttributes.iterator();
				// A null artifactType_ casts without error; impl is dereferenced only when the
				// self-reference condition below holds.
				CQArtifactTypeImpl impl = (CQArtifactTypeImpl)artifactType_;
				while(i.hasNext())
				{
					Attribute target = (Attribute)i.next();
					CQImportFieldMapping temp = getFieldMappingFromTarget(target.getProviderFieldName(), fieldMappingList_);
					if(temp!=null){
						// For example, with the flag set and originalId_ "Id", a reference field
						// whose referenced entity has the same name (case-insensitive) as this
						// record type gets "Id"; references to other types are left alone. A
						// CQException is printed and the mapping is still kept.
						if(importSelfReference_ && originalId_.length() > 0){
							try {
								// Reference fields pointing to the same record type use the original id
								if(impl.getEntityDef().GetFieldDefType(target.getProviderFieldName()) == Constants.LB_REFERENCE_LIST
										|| impl.getEntityDef().GetFieldDefType(target.getProviderFieldName()) == Constants.LB_REFERENCE){
									CQEntityDef cqEntityDef = impl.getEntityDef().GetFieldReferenceEntityDef(target.getProviderFieldName());
									if(cqEntityDef.GetName().equalsIgnoreCase(impl.getEntityDef().GetName()))
										temp.setReferenceFieldID(originalId_);
								}
							} catch (CQException e) {
								e.printStackTrace();
							}
						}
						result.add(temp);
					}else{
						CQImportFieldMapping newM = new CQImportFieldMapping();
						String name = target.getProviderFieldName();
						newM.setTargetField(name);
						newM.setSourceField(getSourceFieldName(target.getName()));
						if(target.getDescriptor()!= null){
							if(target.getDescriptor().getType().getName().equalsIgnoreCase("LB_INT"))
								newM.setTargetFieldType("INT");
							else
								newM.setTargetFieldType(target.getDescriptor().getType().getName());
						}else{
							newM.setTargetFieldType("");
						}
						result.add(newM);
					}
				}

				fieldMappingList_ = result;
			}
		}
		else{//Reference field-- always initial Data.
			fieldMappingList_ = new BasicEList();
			Iterator i = targetAttributes.iterator();
			while(i.hasNext()){
				CQImportFieldMapping initial = new CQImportFieldMapping();		
				Attribute s = (Attribute)i.next();
				// Read-only attributes and attributes without a descriptor, type or type name get
				// no row.
				if ((s.isReadOnly())||(s.getDescriptor()==null)||(s.getDescriptor().getType()==null)||(s.getDescriptor().getType().getName()==null))
					continue; 
				String name = s.getProviderFieldName();
				initial.setTargetField(name);
				initial.setSourceField(getSourceFieldName(s.getName()));
				if(s.getDescriptor()!= null){
					if(s.getDescriptor().getType().getName().equalsIgnoreCase("LB_INT"))
						initial.setTargetFieldType("INT");
					else
						initial.setTargetFieldType(s.getDescriptor().getType().getName());
				}else{
					initial.setTargetFieldType("");
				}
				fieldMappingList_ .add(initial); 
			}
		}
		return;
	}

	/*
	 * return requested object from FieldMapping if targetField is listed in table_. otherwise, return null;
	 */
	private CQImportFieldMapping getFieldMappingFromTarget(String targetField, EList list)
	{
		CQImportFieldMapping result =null;
		if(list!= null && list.size()>0){
			for(int i = 0; i<list.size(); i++){
				if(((CQImportFieldMapping)list.get(i)).getTargetField().equalsIgnoreCase(targetField)){
					result = (CQImportFieldMapping)list.get(i);
				}
			}
			return result;
		}else{
			return result;
		}
	}

	/**
	 * Sorts the caller's list in place and then inserts "" at the front, e.g. ["Title", "Owner"]
	 * becomes ["", "Owner", "Title"]; a null list is stored as null.
	 */
	public void setSourceAttributes(EList sourceAttributes)
	{   
		sourceAttributes_ = sourceAttributes;
		// An empty entry lets a field stay unmapped
		if(sourceAttributes_!=null){
			Collections.sort(sourceAttributes_);
			sourceAttributes_.add(0,"");
		}
	}
	/*
	 * return sourceAttribute Name in sourceAttributes_, according targetAttrName
	 */
	private String getSourceFieldName(String nameOfTarget){
		String result = "";
		if(sourceAttributes_ == null)
			return  result;
		for (int i = 0; i < sourceAttributes_.size(); i++)
		{
			result = (String)sourceAttributes_.get(i);
			if (result.equalsIgnoreCase(nameOfTarget))
				return result;
		}
		return result = "";
	}
	
	/**
	 * Gets the field mapping data.
	 * @return EList
	 */
	public EList getFieldMappingData()
	{
		return fieldMappingList_;
	}
	/**
	 * Sets the field mapping data.
	 * @param fieldMappingList The field mapping data to set
	 */
	public void setFieldMappingData(EList fieldMappingList)
	{
		this.fieldMappingList_= fieldMappingList;
		fieldMappingTable_.setInput(this.fieldMappingList_);
		this.fieldMappingTable_.refresh();
	}
	/**
	 * Sets the default path.
	 * @param defaultPath The default path to set
	 */
	public void setDefaultPath(String defaultPath)
	{
		// Starting folder for both the load and save dialogs.
		this.defaultPath_ = defaultPath;
	}
	public void setImportSelfReference(boolean selfReference) {
		this.importSelfReference_ = selfReference;		
	}
	/**
	 * Takes effect only while importSelfReference_ is true and the id is non-empty.
	 */
	public void setOriginalId(String id) {
		this.originalId_ = id;		
	}
}
