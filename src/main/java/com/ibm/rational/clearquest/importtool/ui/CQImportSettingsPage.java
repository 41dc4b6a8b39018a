package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.importtool.CQDelimitedTextParser;
import com.ibm.rational.clearquest.importtool.CQDelimitedTextParserInput;
import com.ibm.rational.clearquest.importtool.CQImportFieldMapping;
import com.ibm.rational.dct.artifact.core.ArtifactType;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * This class is the Page of the Import Wizard which handles the setting of<br>
 * the Contents within the CQImportSettingsPanel class
 */
public class CQImportSettingsPage extends CQAbstractImportWizardPage {

    /**
     * Main constructor which sets description and title
     * 
     * @param pageName
     */
    protected CQImportSettingsPage(String pageName) {
        super(pageName);
        setDescription(CQImportUIMessages.getString("ImportTool.importSettingsPageDescription")); //$NON-NLS-1$
        setTitle(CQImportUIMessages.getString("ImportTool.importSettingsPageTitle")); //$NON-NLS-1$
    }

    /**
     * Adds the listener to check the status of the page if
     * the duplicateField viewer field is changed.
     * 
     * @param duplicateCombo Duplicate Field ViewerCombo to listen
     */
    private void addDuplicateFieldListener(ComboViewer duplicateCombo) 
    {
    	duplicateCombo.addSelectionChangedListener( new ISelectionChangedListener()
    	{
    		public void selectionChanged(SelectionChangedEvent event)
    		{
    			setPageComplete(validatePageComplete());
    		}
    	});
    	
    	return;
    }
    
    /**
     * Adds the listener to validate the wizard button status
     * if duplicates are imported.
     * 
     * @param import_dups_button button to listen
     * @param duplicateID duplicate ID field visible when duplicates are to be imported
     */
    private void addImportDupsSelectionListener(final Button import_dups_button, final ComboViewer duplicateID)
    {
    	import_dups_button.addSelectionListener(
    		new SelectionAdapter()
    		{
    			public void widgetSelected(SelectionEvent e)
    			{
    				//Check the status of the importDups button and enable/disable the duplicateID
    				duplicateID.getCombo().setEnabled(import_dups_button.getSelection());

    				//Check to see if originalID needs to be disabled
    				ComboViewer original = getPanel().getOriginalRecordID();
    				// The original ID combo is shared by several options, so unchecking duplicates
    				// only disables it when no other option still needs it.
    				if(import_dups_button.getSelection()) //If importing drop down will be enabled
    				{
    					original.getCombo().setEnabled(true);
    				}
    				else //else testing for values that enable originalID to remain selectable
    				{
    					if(canDisableOriginalID()) //Validates that originalID can be disabled
    					{
    						original.getCombo().setEnabled(false);
    						// An empty selection makes the combo read as unset, so validation and
    						// the parser input do not keep a stale field name.
    						original.setSelection(new StructuredSelection("")); //clear the drop down contents
    					}
    				}
    				setPageComplete(validatePageComplete());
    			}
    		}
    	);
    	return;
    }
    
    /**
     * Adds the listener to check the status of the page if
     * the importState button is changed.
     * 
     * @param import_state_button importState button
     */
    private void addImportStateSelectionChangedListener(final Button import_state_button)
    {
    	import_state_button.addSelectionListener(
   				new SelectionAdapter()	{
    				public void widgetSelected(SelectionEvent e) 
    				{
    					//CQImportWizard vital for communication between pages of the wizard
    					getImportWizard().signalImportStateSelectionChange(import_state_button.getSelection());
    					setPageComplete(validatePageComplete());
    				}
    			}
    	);
    	return;
    }
    
    /**
     * Adds the listener to check the status of the page if
     * the original record id is changed.
     * 
     * @param originalRecordID paramater specifies the possible values to be set as originial Record ID 
     */
    private void addOriginalRecordIDSelectionListener(final ComboViewer originalRecordID)
    {
    	originalRecordID.addSelectionChangedListener( new ISelectionChangedListener()
    	{
    		public void selectionChanged(SelectionChangedEvent event)
    		{
    			// Copy the Original ID to the mappings panel because the value is can
    			// used to determine which fields to show in the relationship page.    			
    			getImportWizard().getRecordFieldMappingsPage().getPanel().setOriginalId(getPanel().getSelectedOriginalRecordID());
    			// Both flags are false here, and the same call is made after the self-reference
    			// and state changes.
    			getImportWizard().signalFieldMappingsSelectionChange(false, false); // Fire dialog so handle changes
    			setPageComplete(validatePageComplete());
    		}
    	} );
    	return;
    }
    
    /**
     * Add the listener for the import self references check box for the ui.
     *
     */
    private void addSelfRefListener()
    {
        final Button importSelfRef = getPanel().getImportSelfRef();
    	importSelfRef.addSelectionListener( new SelectionAdapter ()
    	{
    		public void widgetSelected(SelectionEvent e)
    		{
    			boolean have_self_ref = importSelfRef.getSelection();
    			ComboViewer original_id = getPanel().getOriginalRecordID();
                CQImportWizard wizard = getImportWizard();
                CQDelimitedTextParserInput parser_input = wizard.getParserInput( );
                // The self-reference flag goes to both the parser input and the mappings panel so
                // the two stay in step.
                parser_input.setImportSelfRef( have_self_ref );
                getImportWizard().getRecordFieldMappingsPage().getPanel().setImportSelfReference(have_self_ref);
                                
    			if( have_self_ref)
    			{
    			    original_id.getCombo().setEnabled( true);
    			}
    			else
    			{
    				// Self references need an original ID, but unchecking them must not disable
    				// the combo while duplicates, update mode, attachments or history still use
    				// it.
    				if(canDisableOriginalID()) //Validates that original ID can be disabled
    				{
    					original_id.getCombo().setEnabled(false);
    					original_id.setSelection(new StructuredSelection("")); //clear the drop down contents
    				
    				}
    			}
    			
    			//Signal the wizard to reset any changes to fields
                getImportWizard().signalFieldMappingsSelectionChange(false, false);
    			setPageComplete(validatePageComplete());
    		}
    	});
    	return;
    }
    
    /**
     * Copy the settings of this page, the import settings panel,
     * into the parser input.
     * @param parserInput contains input for the file parser
     * 
     */
    
    public void applyParserInputSettings(CQDelimitedTextParserInput parserInput)
    {
    	//Handle Original RecordID Field
    	if(getPanel().getOriginalRecordID().getCombo().isEnabled()) //Make sure field is enabled
    	{
	    	//assign original record id from drop down
	    	IStructuredSelection selection = (IStructuredSelection)  getPanel().getOriginalRecordID().getSelection();
			// A null first element is passed through as is when nothing is selected; only a
			// disabled combo yields the empty string.
			parserInput.setOriginalID((String) selection.getFirstElement());
    	}
    	else
    	{
    		//else original record id is not enabled so set value to empty
    		parserInput.setOriginalID("");
    	}
    	
    	//Handle Duplicates Group
    	if(getPanel().getImportDuplicates().isEnabled() && getPanel().getImportDuplicates().getSelection())
    	{
	    	//If duplicates are enabled and selected, then grab selection into duplicateID
	    	IStructuredSelection selection = (IStructuredSelection) getPanel().getDuplicateID().getSelection();
			parserInput.setDuplicateID((String) selection.getFirstElement());
    	}
    	else
    	{    		
    		parserInput.setDuplicateID("");
    	}
    	
        parserInput.setSelfRefFields( getPanel().getSelfRefFields() );

        parserInput.setImportState( getPanel().getImportStates().getSelection() );

    	return;
    }
    
    /**
     * Apply changes from the data set and existing UserConfig object
     * 
     */
    public void applySavedUserConfigSettings() 
    {
        CQImportSettingsPanel panel = getPanel( );
    	CQDelimitedTextParserInput parser_input = getImportWizard().getParserInput( );
    	// A null or zero-length saved original ID leaves the combo in its current state instead of
    	// disabling it.
    	if( parser_input.getOriginalIDInString()!=null && 0 < parser_input.getOriginalIDInString().length( ) )
        {
            // enable the original record dropdown then set the selection if an original is defined
            panel.getOriginalRecordID( ).getCombo( ).setEnabled( true );
            panel.getOriginalRecordID( ).setSelection( 
                  new StructuredSelection( parser_input.getOriginalIDInString( ) ));
        }
    	// The duplicate, state and self-reference settings are restored only when the record input
    	// is marked for import.
    	if( parser_input.getRecordInfoInput( ).isImport( ) )
    	{
    		// set the import states option
    		boolean import_states = parser_input.isImportState( );
    		boolean selected = panel.getImportStates( ).getSelection( );
    		// The wizard is signalled only on a real change, so restoring a matching value does
    		// not trigger page updates.
    		if( import_states != selected )
    		{
    			panel.getImportStates( ).setSelection( import_states );
    			getImportWizard( ).signalImportStateSelectionChange( import_states );
    		}
    		// set duplicates
    		String duplicate_id = parser_input.getDuplicateIDInString( );
    		if( null != duplicate_id && 0 < duplicate_id.length( ) )
    		{
    			// If the duplicates are defined then enable the field list for duplicates
    			panel.getImportDuplicates( ).setSelection( true );
    			// localize the duplicate id combo for use later
    			ComboViewer duplicate_id_viewer = panel.getDuplicateID( );
    			// A saved duplicate ID needs the original ID as well, so both combos are enabled
    			// together.
    			duplicate_id_viewer.getCombo( ).setEnabled( true );
    			// make sure the original record id combo is enabled.
    			panel.getOriginalRecordID( ).getCombo( ).setEnabled( true );
    			EList headerAry = null;
    			CQDelimitedTextParser fileParser = new CQDelimitedTextParser();
    			String codePage = getImportWizard().getCodePage();
    			try
    			{

    				// The code page is set before the file name and delimiter so the header is
    				// read in the target database encoding.
    				fileParser.setTargetDatabaseCodePage(codePage);
    				fileParser.setInputFileName( parser_input.getRecordInfoInput( ).getFileName( )
                       );               
    				fileParser.setDelimiter( parser_input.getRecordInfoInput( ).getDelimiter( ) );
    				headerAry = fileParser.readInputHeader( );
    				// The parser is closed only on success; after an exception the header list
    				// stays null.
    				fileParser.closeParserInput( );
    			} catch (Exception e)
    			{
    				setMessage( CQImportUIMessages.getString( "ImportTool.exceptionOccurredDuring" ) + //$NON-NLS-1$
    					CQImportUIMessages.getString( "ImportTool.parseFile" ), IMessageProvider.ERROR);
    			}
    			// This runs even when parsing failed, so the duplicate combo may get a null list
    			// with the saved ID as its selection.
    			getPanel( ).setDuplicateComboData( headerAry, duplicate_id );
    		}
    		else
    			// If empty the disable the combo box
    			panel.getDuplicateID( ).getCombo( ).setEnabled( false );

            panel.getImportSelfRef( ).setSelection( parser_input.isImportSelfRef( ) );
    	}
        
        setPageComplete(validatePageComplete());
    	return;
    	
    }

    /**
     * Resets the page to its default settings:<br>
     *   empty: original record id<br>
     *   false: import duplicates<br>
     *   "": duplicate id<br>
     *   false: import states<br>
     *   false: import self references<br>
     * 
     */
    public void applyDefaultConfiguration()
    {
    	CQImportSettingsPanel importSettings = getPanel();
    	
    	//Disable Original Record ViewerCombo, reset value
    	importSettings.getOriginalRecordID().setSelection(new StructuredSelection(""));
    	// The selection is cleared before disabling so validation sees an empty, disabled combo
    	// and passes.
    	importSettings.getOriginalRecordID().getCombo().setEnabled(false);
    	
    	//Disable Duplicates Group, uncheck and reset values
    	importSettings.setDuplicatesGroupEnabled(false);
    	importSettings.getImportDuplicates().setSelection(false);
    	importSettings.getDuplicateID().setSelection(new StructuredSelection(""));

    	//Disable and uncheck importStates
    	importSettings.getImportStates().setEnabled(false);
    	importSettings.getImportStates().setSelection(false);
    	
        //Disable and uncheck importSelfRef
        importSettings.getImportSelfRef().setEnabled(false);
        importSettings.getImportSelfRef().setSelection(false);
    	
        setPageComplete(validatePageComplete());
    	return;
    }
    
    /**
     * This method is signaled to update the page when the artifact type is changed.
     * 
     * @param newArtifactType Contains information of the type selected
     */
    
    public void artifactTypeSelectionChanged( ArtifactType newArtifactType)
    {
    	// Toggle the artifacttype for the import to be the selection.
    	CQArtifactType artifactType = (CQArtifactType) 
			getImportWizard().getProviderLocation()
	    		.getArtifactType(newArtifactType.getTypeName()); 
    	
    	getPanel().setArtifactType(artifactType);
    	return;
    }
    
    /**
     * This method creates the Import Settings Panel or Page for the Import Wizard<br>
     * and sets the value of the Page Complete flag<br>
     * 
     * @param parent
     * 
     */
    public void createControl(Composite parent)
    {
        // Create our main panel area
        panel_ = new CQImportSettingsPanel( null );
        // The panel is built with no view; listeners are attached only after createDialogArea
        // creates the widgets they use.
        Control control = panel_.createDialogArea(parent);
        		
        //Add selection changed listeners to validate Next/Finish buttons
        addImportStateSelectionChangedListener( getPanel().getImportStates());
        addDuplicateFieldListener( getPanel().getDuplicateID());
        addOriginalRecordIDSelectionListener(getPanel().getOriginalRecordID());
        addImportDupsSelectionListener(getPanel().getImportDuplicates(), getPanel().getDuplicateID());
        addSelfRefListener();
        
        setControl( control);
        // The page is validated once at creation so Next/Finish reflect the initial widget state.
        setPageComplete(validatePageComplete()); //Validate the page button status
    	return;
    }    

    /**
     * From an EList of CQImportFieldMappings get the source field names and return a
     * list of them.
     */
    private EList extractSourceFields( EList fieldMappingList)
    {
        EList sourceFields = new BasicEList();
        
        for( int i = 0; i < fieldMappingList.size(); i++)
        {
            CQImportFieldMapping mapping = (CQImportFieldMapping) fieldMappingList.get( i);
            sourceFields.add( mapping.getSourceField( ));
        }
        return sourceFields;
    }

    /**
     * Overridden method returns next page dependent on which object method<br>called the page.
     * 
     * The default page is the page dependent on the options selected on the ChooseRecordTypePage<br>
     * 
     * @return IWizardPage
     * 
     */
    public IWizardPage getNextPage()
    {
    	IWizardPage returnPage = null;
    	
    	CQImportWizard wizard = getImportWizard(); //Grab the wizard for quicker reference times
    	
    	// The settings are written to the parser input before choosing the next page, so the
    	// following page sees the current values.
    	applyParserInputSettings( wizard.getParserInput()); //Update the userConfig
    	
    	//Get the values of the checkboxes
    	boolean isRecordSelected = wizard.getChooseRecordTypePage().getPanel().getRecordCheckBox().getSelection();
    	// Record, then history, then attachment mappings take precedence; the first checked one
    	// wins and is revalidated before display.
    	if(isRecordSelected)
    	{
	    	returnPage = wizard.getRecordFieldMappingsPage();
	    	((CQImportFieldMappingsPage) returnPage).setPageComplete(
                ((CQImportFieldMappingsPage) returnPage).validatePageComplete());
	    	return returnPage;
    	}
    	
		boolean isHistorySelected = wizard.getChooseRecordTypePage().getPanel().getHistoryCheckBox().getSelection();
		if(isHistorySelected)
		{
			returnPage = wizard.getHistoryFieldMappingsPage();
			((CQImportFieldMappingsPage) returnPage).setPageComplete(
		           ((CQImportFieldMappingsPage) returnPage).validatePageComplete());		
			return returnPage;
		}
		
		boolean isAttachmentSelected = wizard.getChooseRecordTypePage().getPanel().getAttachmentCheckBox().getSelection();
		if(isAttachmentSelected)
		{
			returnPage = wizard.getAttachmentFieldMappingsPage();
			((CQImportFieldMappingsPage) returnPage).setPageComplete(
		           ((CQImportFieldMappingsPage) returnPage).validatePageComplete()); 
			return returnPage;
		}
    			
    	return super.getNextPage();
    }
    
    public CQImportSettingsPanel getPanel()
    {
        return (CQImportSettingsPanel)panel_;
    } 

    /**
     * This function enables/disables the UI components associated with the original record id
     * @param isSelected boolean of the of importAttachment's checkbox state
     */
    public void importAttachmentChangeSelected(boolean isSelected)
    {
    	//Grab original record UI so we can manhandle it
    	ComboViewer originalID = getPanel().getOriginalRecordID();
    	
    	//Now check state of importAttachment's checkBox and mushify accordingly
    	if(isSelected) //If box is checked, enable the GUI options
    	{
    		originalID.getCombo().setEnabled(true);
    	}
    	else //Else it's not so checked but we need to make sure we don't disable the context of it elsewhere
    	{
			if(canDisableOriginalID()) //Validates that original ID can be disabled
			{
				originalID.getCombo().setEnabled(false);
				originalID.setSelection(new StructuredSelection("")); //clear the drop down contents
			
			}
    	}
        
        return;
    }
    
    /**
     * This function fires when importHistory button from the<br>
     * Choose Record Type Page is changed.<br>
     * 
     * It checks for a unique scenario where originalID dropdown is enabled.<br>
     * 
     * If importAttachment button is now checked then it cannot be disabled.<br>
     * Which if disabled it <br>
     * goes into default mode and sets its state to Grayed.<br>
     * 
     * param logic_flag: boolean of the new selection for the importHistory button<br>
     */
    public void importHistoryChangeSelected(boolean logic_flag)
    {
    	//Grab original record UI so we can manhandle it
    	ComboViewer originalID = getPanel().getOriginalRecordID();
    	
    	//Now check state of importHistory's checkBox and mushify accordingly
    	if(logic_flag) //If box is checked, enable the GUI options
    	{
    		originalID.getCombo().setEnabled(true);
    	}
    	else //Else it's not so checked but we need to make sure we don't disable the context of it elsewhere
    	{
			if(canDisableOriginalID())
			{
				originalID.getCombo().setEnabled(false);
				originalID.setSelection(new StructuredSelection("")); //clear the drop down contents
			
			}
    	}
        
        return;
    }
    
    /**
     * Function that handles all the checks for valid data within the fields of importsettingpage
     * @return true/false based on the validation result.
     */
    public boolean validatePageComplete()
    {
        //If we are to go down the testing corridor we might as well get it over with for everyone involved
    	CQImportSettingsPanel panel = getPanel();
    	
    	
    	ComboViewer originalID = panel.getOriginalRecordID();
    	
    	//If originalID is enabled
    	if(originalID.getCombo().isEnabled())
    	{
    		// An enabled combo with no selection or an empty string counts as unset and blocks the
    		// page.
    		if( (getPanel().getSelectedOriginalRecordID()==null) || getPanel().getSelectedOriginalRecordID().equals(""))
    		{
    			//If both of these are true then the OriginalID ViewerCombo is enabled but does not have a value
    			setMessage(CQImportUIMessages.getString("ImportTool.originalIDWarning"), IMessageProvider.WARNING); //$NON-NLS-1$
    			return false; //return false because OriginalID is not set
    		}
    	}
    	
       	//If duplicates is selected for import
    	if(getPanel().getImportDuplicates().getSelection())
    	{
    		//If duplicateID ViewerCombo does not have a value
    		if((getPanel().getSelectedDuplicateID()==null) || (getPanel().getSelectedDuplicateID().equals("") ) )
    		{
    			setMessage(CQImportUIMessages.getString("ImportTool.errorEmptyDuplicateIDWarning"), IMessageProvider.WARNING); //$NON-NLS-1$
    			return false; //return false because DuplicateID is not set
    		}
    	}

        //If we survived everything up to this point we should go back to avoid being shot.
        setMessage(null);
        return true;
    }
    
    /**
     * This function is the eventListener to update the viewerSelection<br>
     * within the importState checkbox component of the wizard<br> 
     * 
     * @param checked
     */
    public void updateSelectionChanged( boolean checked)
    {
    	ComboViewer original = getPanel().getOriginalRecordID();
        // logic to handle
        if( checked)
        	//Since we are importing enable the original ID
        	original.getCombo().setEnabled(true);
        else
        {
    		if(canDisableOriginalID()) //Validates that original ID can be disabled
    		{
    			original.getCombo().setEnabled(false);
    			original.setSelection(new StructuredSelection("")); //clear the drop down contents
    		
    		}
        }
                    
        //Signal the wizard to reset any changes to fields
        getImportWizard().signalFieldMappingsSelectionChange(false, false);
        
    	setPageComplete(validatePageComplete());
    }
    
    /**
     * Method uses logic to return whether original ID can be disabled within the UI.<br>
     * 
     * This used in import settings page so that its buttons are independent and yet<br>
     * can be some what linked of their states. The scope of this method is to be called<br>
     * whenever the original page is trying to be disabled.
     * 
     * @return true/false
     */
    public boolean canDisableOriginalID()
    {
    	CQImportSettingsPanel panel = getPanel();
    	
    	//first check to see if self references is being imported
        if(panel.importSelfRef() == true)
            return false;
        
    	//Next to see if we are importing Duplicates
    	if(panel.getImportDuplicates().getSelection() == true)
    		return false;
    	
    	//Check for records update only
    	if( getImportWizard().getChooseRecordTypePage( ).getPanel( ).isUpdate( ) )
    	    return false;
    	
    	//Finally we can check the other radio buttons of the ChooseRecordType page wizard
    	//just so we can set our radio buttons
    	CQImportChooseRecordTypePage page = getImportWizard().getChooseRecordTypePage();
    	CQImportChooseRecordTypePanel recordPanel = page.getPanel();
    	
    	//If AttachmentImport is clicked return false to let the import proceed as is
    	if(recordPanel.getAttachmentCheckBox().getSelection() == true)
    		return false;
    	
    	//Same goes for History Import
    	if(recordPanel.getHistoryCheckBox().getSelection() == true)
    		return false;
    	
    	//By this point none of the cases have matched true and we can re-enable
    	//the original ID as we now know this is a straight up record import
    	return true;
    }    

}
