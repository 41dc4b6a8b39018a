package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IViewPart;

/**
 * The UI panel where import settings such as duplicates, states, original records are set.
 */
public class CQImportSettingsPanel
    extends CQAbstractImportPanel
{
    private Group duplicatesGroup_;

    private Button importDuplicates_;

    private ComboViewer duplicateID_;

    private ComboViewer originalRecordID_;
    
    private Button importSelfRef_;

    private Button importStates_;

    private CQArtifactType artifactType_;

    /**
     *  Fields which need to be changed to local IDs on import because they refer to the record being
     *  imported.  Filled in importRecordChangeSelected.
     */
    private EList selfRefFields = new BasicEList();

    public CQImportSettingsPanel()
    {
        super();
    }

    public CQImportSettingsPanel(IViewPart view)
    {
        super(view);
    }

    /**
     * Create a combo viewer combo with a label on the left.
     */
    protected ComboViewer createComboViewer( String labelText, Composite parent)
    {
        // The label is created first so it takes the left grid cell and the combo the right one.
        GUIFactory.getInstance( ).createLabel( parent, labelText);
        
        ComboViewer comboViewer = new ComboViewer( parent);
        GridData gridData = new GridData( GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        comboViewer.getCombo( ).setLayoutData( gridData);
        
        return comboViewer;
    }

    public Control createDialogArea(Composite parent)
    {
        Composite composite = GUIFactory.getInstance().createComposite(parent, 2);
        GridLayout layout = (GridLayout) composite.getLayout();
        // Children are created in this order, and that order fixes their position in the
        // two-column grid.
        layout.verticalSpacing = 12;
        layout.marginHeight = 20;
        // 1. Import State Group
        createStateGroup(composite);
        createDuplicatesGroup(composite);
        createSelfRefGroup( composite);
        createLinkageGroup(composite);
        return composite;
    }
    
    private void createSelfRefGroup( Composite parent)
    {
        
        final Group selfRefGroup = new Group(parent, SWT.NULL);
        selfRefGroup.setText(CQImportUIMessages.getString("ImportTool.importSelfReferenceGroup"));  //$NON-NLS-1$
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        selfRefGroup.setLayout(layout);
        layout.verticalSpacing = 5;
        layout.marginHeight = 10;
        layout.marginWidth = 10;

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        selfRefGroup.setLayoutData(gridData);

        GUIFactory.getInstance ( ).createWrappingLabel( selfRefGroup,
              CQImportUIMessages.getString("ImportTool.importSelfRefDesc"),  //$NON-NLS-1$
              0, 0);
        
        importSelfRef_ = createCheckBox( selfRefGroup,
              CQImportUIMessages.getString("ImportTool.importSelfReference"));  //$NON-NLS-1$
    }

    private void createStateGroup(Composite parent)
    {
        final Group stateGroup = new Group(parent, SWT.NULL);
        stateGroup.setText(CQImportUIMessages.getString("ImportTool.importStateGroup")); //$NON-NLS-1$
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        stateGroup.setLayout(layout);
        layout.verticalSpacing = 5;
        layout.marginHeight = 10;
        layout.marginWidth = 10;

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        // The span of 4 is wider than the parent's 2 columns, so the group fills the full row.
        gridData.horizontalSpan = 4;
        stateGroup.setLayoutData(gridData); // 4 spans

        importStates_ = createCheckBox(stateGroup, CQImportUIMessages.getString("ImportTool.importState")); //$NON-NLS-1$
    }

    private void createDuplicatesGroup(Composite parent)
    {
        duplicatesGroup_ = new Group(parent, SWT.NULL);
        duplicatesGroup_.setText(CQImportUIMessages.getString("ImportTool.duplicatesLabel")); //$NON-NLS-1$
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        duplicatesGroup_.setLayout(layout);
        layout.verticalSpacing = 5;
        layout.marginHeight = 10;
        layout.marginWidth = 10;

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 4;
        duplicatesGroup_.setLayoutData(gridData); // 4 spans

        importDuplicates_ = GUIFactory.getInstance().createCheckBox( duplicatesGroup_,
              CQImportUIMessages.getString("ImportTool.importDuplicatesLabel"));  //$NON-NLS-1$
        createLabel( duplicatesGroup_, CQImportUIMessages.getString(
              "ImportTool.duplicate.description"), 2, 1, 0, 10);  //$NON-NLS-1$
        
        duplicateID_ = createComboViewer( CQImportUIMessages.getString(
              "ImportTool.duplicateFieldIdLabel"), duplicatesGroup_);  //$NON-NLS-1$
    }

    /**
     * The linkage group is used to set the original record id field that changes to a local id.
     */
    private void createLinkageGroup(Composite parent)
    {
        Group originalRecordGroup = new Group(parent, SWT.NULL);
        originalRecordGroup.setText(CQImportUIMessages.getString("ImportTool.recordLinkageLabel")); //$NON-NLS-1$
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        originalRecordGroup.setLayout(layout);
        layout.verticalSpacing = 5;
        layout.marginHeight = 10;
        layout.marginWidth = 10;

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 4;
        originalRecordGroup.setLayoutData(gridData); // 4 spans

        Label importLinkingDesc = GUIFactory.getInstance().createWrappingLabel(originalRecordGroup,
            CQImportUIMessages.getString("ImportTool.importLinkingDesc"), 0, 0); //$NON-NLS-1$
        ((GridData) importLinkingDesc.getLayoutData()).horizontalSpan = 2;

        originalRecordID_ = createComboViewer( CQImportUIMessages.getString(
            "ImportTool.originalRecordIdLabel"), originalRecordGroup);  //$NON-NLS-1$
    }

    public ComboViewer getDuplicateID()
    {
        return duplicateID_;
    }

    public Button getImportDuplicates()
    {
        return importDuplicates_;
    }

    public Button getImportStates()
    {
        return importStates_;
    }

    public ComboViewer getOriginalRecordID()
    {
        return originalRecordID_;
    }

    /**
     * Returns the value of the duplicate id field selection, returns NULL if no selection
     * @return
     */
    public String getSelectedDuplicateID( )
	{
		IStructuredSelection selection = (IStructuredSelection) duplicateID_
				.getSelection( );

		// An empty selection returns null, while a selection of the empty string returns "", so
		// callers test for both.
		if (selection.isEmpty( ))
			return null;
		else
			return (String) selection.getFirstElement( );
	}
    
    /**
     * returns the value of the original record id field selection, returns NULL if no selection
     * @return
     */
    public String getSelectedOriginalRecordID( )
	{
		IStructuredSelection selection = (IStructuredSelection) originalRecordID_.getSelection( );
		
		if (selection.isEmpty( ))
			return null;
		else
			return (String) selection.getFirstElement( );
	}

    /**
     * filter the list to only include the String or int type fields
     * 
     * @param fields
     * @return
     * @throws ProviderException 
     */
    private EList getStringOrIntFields(EList fields) throws ProviderException
    {
        EList result = new BasicEList();
        if (fields != null)
        {
            for (int i = 0; i < fields.size(); i++)
            {
            		if ( CQImportWizardUtil.isIntTypeField((String) fields.get(i), artifactType_) ||
            			CQImportWizardUtil.isStringTypeField((String) fields.get(i), artifactType_))
                {
                    result.add(fields.get(i));
                }
            }
        }
        return result;
    }

    /**
     * A record entity (type 1) enables duplicates and states from checked; any other type disables
     * them whatever the value of checked.
     */
    public void importRecordChangeSelected(boolean checked) throws CQException, ProviderException
    {
        // Entity type LB_REQ_ENTITY is a record type
        if ( Constants.LB_REQ_ENTITY == artifactType_.getEntityDef().GetType())
        {
            setDuplicatesGroupEnabled(checked);
            importStates_.setEnabled(checked);
            importStates_.setSelection( checked);
        }
        else
        {
            setDuplicatesGroupEnabled(false);
            importStates_.setEnabled(false);
            importStates_.setSelection( false);
        }

        // Determine if there are any fields that refer to the object being added and
        // inform import wizard to include them.
        CQEntityDef artifactEntityDef = artifactType_.getEntityDef();
        String typeName = artifactType_.getTypeName();
        String recordType;

        // Get the names of the fields in this entity definition.
        String[] fieldDefs = artifactEntityDef.GetFieldDefNames();
        int i;
        boolean atLeastOneSelfRefFound = false;
        
        // clear first since this routine may be called again in the case where the wizard is 
        // revisited because the back button has been hit.
        selfRefFields.clear();
        
        if( checked )
        {
            // Search through all the fields.
            for( i = 0; i < fieldDefs.length; ++i )
            {
                String fieldName = fieldDefs[i];
                int fieldtype = artifactType_.getFieldDefType( fieldName );
                
                // Only consider fields that are a 'Record' or 'List Of Record' type.
                if( fieldtype == Constants.LB_REFERENCE_LIST || fieldtype == Constants.LB_REFERENCE)
                {
                    CQEntityDef refDef = artifactEntityDef.GetFieldReferenceEntityDef( fieldName );
                    recordType = refDef.GetName();
                
                    // If the record type being referenced is the same type as that
                    // of destination artifact, then we have a self-reference.
                    if ( recordType.equalsIgnoreCase( typeName ) )
                    {
                        atLeastOneSelfRefFound = true;
                        selfRefFields.add( fieldName );
                    }
                }        
            }
            // If no self-reference field is found, the checkbox keeps its previous enabled state.
            if( atLeastOneSelfRefFound )
            {
                importSelfRef_.setEnabled( true );
            }
        }
        else
        {
            importSelfRef_.setEnabled(false);
        }
        // Self references are always unchecked here, so the user must opt in again after each
        // change.
        importSelfRef_.setSelection( false);
    }

    /**
     * properly set the artifact type field on the page.
     * 
     * @param artifactType
     */
    public void setArtifactType(CQArtifactType artifactType)
    {
        artifactType_ = artifactType;
    }

    /**
     * Initialize the duplicate ID combo box to handle the string or int selection.
     */
    public void setDuplicateComboData( EList input, String targetSelection)
    {
        // Set the combo's content provider
        IContentProvider contentProvider = new FieldColumnsContentProvider( input);
        duplicateID_.setContentProvider( contentProvider);
        duplicateID_.setInput( contentProvider);
        duplicateID_.setSelection( new StructuredSelection( targetSelection));
        return;
    }

    /**
     * Initialize the original ID box to handle the list of selections contained in the current source file.
     */
    public void setOriginalComboData(EList input, String targetSelection)
    {
        // Set the combo's content provider
        IContentProvider contentProvider = new FieldColumnsContentProvider(input);
        originalRecordID_.setContentProvider(contentProvider);
        originalRecordID_.setInput(contentProvider);
        originalRecordID_.setSelection(new StructuredSelection(targetSelection));

        return;
    }

    /**
     * Enabled the items within duplicate group
     */
    public void setDuplicatesGroupEnabled(boolean checked)
    {
        duplicatesGroup_.setEnabled(checked);
        importDuplicates_.setEnabled(checked);
        // The box is always unchecked, so the duplicate ID combo always ends up disabled here.
        importDuplicates_.setSelection( false);
        duplicateID_.getCombo().setEnabled(checked & importDuplicates_.getSelection());
        
    }
    
    /**
     * Set the import states option and fill the original ID choices for the given artifact type.
     * 
     * @param artifactType
     * @throws CQException
     * @throws ProviderException
     */
    public void setImportSettings(CQArtifactType artifactType) throws CQException, ProviderException
    {
        // The original option only allows an id field, so get a list of ids.
        List includedField = new ArrayList();
        // Entity type LB_REQ_ENTITY is a record type
        if (Constants.LB_REQ_ENTITY == artifactType.getEntityDef().GetType())
        {
            getImportStates().setSelection(true);
            // Only record entities offer "id" as an original ID choice; the state selection set
            // here also filters the attribute list.
            includedField.add( "id");               
        }
        else
        {
            getImportStates().setSelection(false);
        }
        EList targetAttributes = AttributeHelper.getNonSystemAttributeNameList(artifactType,
                includedField, getImportStates().getSelection());
        
        // Remove any that are not int or String
        EList originalIDFields = getStringOrIntFields(targetAttributes);

        // Fill the combo with no selection.
        setOriginalComboData(originalIDFields, "");
       
    }

    /**
     * This method tests if the import self references selection is true or false.
     * 
     * @return
    */
    public boolean importSelfRef( )
    {
        return importSelfRef_.getSelection( );
    }    
    
    /**
     *  Returns the import self reference button.
     * @return
     */
    public Button getImportSelfRef()
    {
        return importSelfRef_;
    }

    /**
     *  Returns the list of self reference fields to use in the wizard.
     * 
     * @return
     */
    public EList getSelfRefFields()
    {
        return selfRefFields;
    }
}
