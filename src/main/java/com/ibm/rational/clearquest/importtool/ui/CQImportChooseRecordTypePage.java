/*
 * Shows the wizard step where the user picks a record type, chooses whether to import records,
 * history and attachments, and chooses whether existing records are updated. createControl builds
 * a CQImportChooseRecordTypePanel into the inherited panel_ field, gives it the wizard's provider
 * location, and wires listeners on its checkboxes, record type combo and update button. Each
 * checkbox change is forwarded to the wizard through a signal method, and completeness is then
 * re-checked: at least one of the three data checkboxes must be checked. When the wizard asks for
 * the next page, the current state is copied into the wizard's parser input. Saved or default
 * configurations can be pushed back into the controls.
 */
package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.importtool.CQDelimitedTextParserInput;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQException;

import java.util.HashMap;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CQImportChooseRecordTypePage extends CQAbstractImportWizardPage {

    protected CQImportChooseRecordTypePage(String pageName) {
        super(pageName);
        
        setDescription( CQImportUIMessages.getString("ImportTool.selectRecordTypeDesc")); //$NON-NLS-1$
        setTitle( CQImportUIMessages.getString("ImportTool.selectRecordTypeTitle")); //$NON-NLS-1$
    }
    
    /**
     * Only delegates; the real completeness flag is kept up to date by the
     * setPageComplete(validatePageComplete()) calls in the listeners and apply methods.
     */
    public boolean isPageComplete() {
        return super.isPageComplete();
    }   
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {

        // Every later cast of panel_ to CQImportChooseRecordTypePanel relies on this assignment,
        // so createControl must run before any listener, getPanel caller or apply method.
        panel_ = new CQImportChooseRecordTypePanel( null );
        Control control = panel_.createDialogArea( parent );
        
        // listen for beeing pressed
        addRecordSelectionListener(((CQImportChooseRecordTypePanel)panel_).getRecordCheckBox() );

        // listen to history checkbox
        addHistorySelectionListener(((CQImportChooseRecordTypePanel)panel_).getHistoryCheckBox() );
        
        // listen to attachment checkbox
        addAttachmentSelectionListener(((CQImportChooseRecordTypePanel)panel_).getAttachmentCheckBox() );
        
        setControl( control );
        // The provider location is pushed into the panel before the record type listener is added.
        // The default type selected by setProviderLocation therefore does not reach the wizard or
        // the settings page through that listener.
        if ( getImportWizard().getProviderLocation()!= null) {
        	providerLocationSelectionChanged( getImportWizard().getProviderLocation() );
        }
        // listen for record type selection changes
        addRecordTypeSelectionListener(((CQImportChooseRecordTypePanel)panel_).getRecordTypeViewer());
        
        addUpdateSelectionListener(((CQImportChooseRecordTypePanel)panel_).getUpdateButton());
        
        // Sets the initial warning message, or clears it, to match the checkboxes as they stand
        // right after creation.
        setPageComplete(validatePageComplete());
  

    }
    
    /**
     * Passes the checked state of the update-existing-records box to the import settings page on
     * every click.
     */
    private void addUpdateSelectionListener ( final Button update ) {

        update.addSelectionListener(new SelectionAdapter () {
            public void widgetSelected(SelectionEvent e) {                     

                boolean checked = update.getSelection();

                getImportWizard().getImportSettingsPage().updateSelectionChanged(checked);
              
            }
        });
    }
    
    /**
     * The update-existing-records box is enabled only while records are imported. Disabling it
     * does not change its checked state.
     */
    private void addRecordSelectionListener ( final Button button ) {

        button.addSelectionListener(new SelectionAdapter () {
            public void widgetSelected(SelectionEvent e) {                     

                boolean selection = button.getSelection();
                
                // update enable states of controls in Update Existing Records group
                CQImportChooseRecordTypePanel panel = (CQImportChooseRecordTypePanel) panel_;
                Button update = panel.getUpdateButton();
                update.setEnabled(selection);
                
                // The wizard is signalled before completeness is re-checked, so the wizard's flag
                // is already current when the page state is refreshed.
                getImportWizard().signalRecordSelectionChange(selection);
                setPageComplete( validatePageComplete() );
              
            }
        });
    }
    
    /**
     * Works like the record listener but touches no other control. It only forwards the history
     * choice and re-validates.
     */
    private void addHistorySelectionListener ( final Button button ) {

        button.addSelectionListener(new SelectionAdapter () {
            public void widgetSelected(SelectionEvent e) {                     
 
                getImportWizard().signalHistorySelectionChange(button.getSelection());               
                setPageComplete( validatePageComplete() );
            }
        });
    }
    
    /**
     * Forwards the attachment choice to the wizard and re-validates the page, the same way as the
     * history listener.
     */
    private void addAttachmentSelectionListener ( final Button button ) {

        button.addSelectionListener(new SelectionAdapter () {
            public void widgetSelected(SelectionEvent e) {                     
                getImportWizard().signalAttachmentSelectionChange(button.getSelection());
                setPageComplete( validatePageComplete() );
            }
        });
    }
    
    /**
     * On a record type change, stores the type in the wizard (null when the combo selection is
     * empty), signals the change and rebuilds the import settings panel for that type. After that,
     * it sends all three checkbox states to the wizard again.
     */
    private void addRecordTypeSelectionListener ( final ComboViewer recordType ) {
        
        recordType.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {

                CQArtifactType artifactType = getSelectedArtifactType(recordType);
                getImportWizard().setArtifactType(artifactType);
                getImportWizard().signalArtifactTypeChange();
                // update fields and strategies
                try {
                    getImportWizard().getImportSettingsPage().getPanel().setImportSettings(artifactType);
                } catch (CQException e) {
                    // Both catch blocks do the same thing. They report the failure as a provider
                    // output event built from the wizard's provider location, then show the
                    // message on the settings page rather than on this page.
                    HashMap commandInfo = LoggingUtil.composeCommandInfo(getImportWizard().getProviderLocation(), CQImportUIMessages.getString("ImportTool.setImportSettings"),null,0);
                    ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo,0,e);
                    getImportWizard().getImportSettingsPage().setMessage(CQImportUIMessages.getString("ImportTool.exceptionOccurredDuring") + CQImportUIMessages.getString("ImportTool.setImportSettings")); //$NON-NLS-1$ //$NON-NLS-2$
                } catch (ProviderException e) {
                    HashMap commandInfo = LoggingUtil.composeCommandInfo(getImportWizard().getProviderLocation(), CQImportUIMessages.getString("ImportTool.setImportSettings"),null,0);
                    ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo,0,e);
                    getImportWizard().getImportSettingsPage().setMessage(CQImportUIMessages.getString("ImportTool.exceptionOccurredDuring") + CQImportUIMessages.getString("ImportTool.setImportSettings")); //$NON-NLS-1$ //$NON-NLS-2$
                }                    
                
            	// re-signal the current checkbox states read from the panel
            	getImportWizard().signalRecordSelectionChange(getPanel().getRecordCheckBox().getSelection());
            	getImportWizard().signalAttachmentSelectionChange(getPanel().getAttachmentCheckBox().getSelection());
            	getImportWizard().signalHistorySelectionChange(getPanel().getHistoryCheckBox().getSelection());
               
            	                
            }
        });
        
    }
    
    /**
     * Returns the first selected element, or null when nothing is selected. The cast assumes every
     * element the viewer offers is a CQArtifactType.
     */
    public CQArtifactType getSelectedArtifactType( ComboViewer recordType ) {
        
        IStructuredSelection selection = (IStructuredSelection) recordType.getSelection();
        if ( selection.isEmpty() )
            return ( null );
        else
            return ( (CQArtifactType) selection.getFirstElement() );
    }
    
    /**
     * Copies the page state into the parser input. The artifact type name is copied only while
     * a record type is selected.
     */
    public void applyParserInputSettings ( CQDelimitedTextParserInput parserInput ) {
        
        CQImportChooseRecordTypePanel panel = getPanel();
        
        parserInput.getRecordInfoInput().setImport(panel.getRecordCheckBox().getSelection());

        parserInput.getHistoryInfoInput().setImport(panel.getHistoryCheckBox().getSelection());
        
        parserInput.getAttachmentInfoInput().setImport(panel.getAttachmentCheckBox().getSelection());
                
        CQArtifactType artifactType = getSelectedArtifactType(panel.getRecordTypeViewer());
        // With no record type selected, the parser input keeps whatever artifact type name it
        // already had.
        if ( artifactType != null )
            parserInput.setArtifactTypeName( artifactType.getTypeName() );
        
        // The update flag is copied whether or not the button is enabled, so a checked but
        // disabled box is still passed on as true.
        parserInput.setUpdateExistingRecords(getPanel().isUpdate());
    }
    
    /**
     * The page is complete when at least one of the record, history or attachment boxes is
     * checked; the record type is not checked here. For example, with only history checked, the
     * result is true and the message is cleared. With none checked, the result is false and a
     * warning is shown.
     */
    private boolean validatePageComplete() {
        if (!((CQImportChooseRecordTypePanel)panel_).getRecordCheckBox().getSelection()&&
        		!((CQImportChooseRecordTypePanel)panel_).getHistoryCheckBox().getSelection()&&
        			!((CQImportChooseRecordTypePanel)panel_).getAttachmentCheckBox().getSelection()){
        	setMessage(CQImportUIMessages.getString("ImportTool.importDataWarning"),WizardPage.WARNING); //$NON-NLS-1$
        	return false;
        }
        else{ 
        	setMessage(null);
        return true;
        }
    }
    
    /**
     * Casts the inherited panel_ field. The result is only a usable panel once createControl has
     * assigned it.
     */
    protected  CQImportChooseRecordTypePanel getPanel() {
        return ( (CQImportChooseRecordTypePanel) panel_ );
    }
    
    
    /**
     * Refills the record type combo and selects the default type for the new location. A
     * ProviderException from that is logged against the new location and shown as a message on
     * this page. The cast requires a CQProviderLocation.
     */
    public void providerLocationSelectionChanged(ProviderLocation newProviderLocation) {
             try {                            
                if (getPanel() != null) {
                    getPanel().setProviderLocation((CQProviderLocation)newProviderLocation);
                }                
            } catch (ProviderException e) {
                HashMap commandInfo = LoggingUtil.composeCommandInfo(newProviderLocation, CQImportUIMessages.getString("ImportTool.setProviderLocation"),null,0);
                ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo,LoggingConstants.OTHER,e,LoggingConstants.DEFAULT_LOGGING_OPTION,newProviderLocation);
                setMessage(CQImportUIMessages.getString("ImportTool.exceptionOccurredDuring") + CQImportUIMessages.getString("ImportTool.setProviderLocation")); //$NON-NLS-1$ //$NON-NLS-2$
                
            }   
        
    }
    
    /**
     * JFace's default canFlipToNextPage also calls getNextPage. So this copying and focusing can
     * run whenever the wizard buttons are refreshed, not only when Next is pressed.
     */
    public IWizardPage getNextPage() {
        
        // apply current settings to the parser
        CQDelimitedTextParserInput fileParserInput = getImportWizard().getParserInput();
        applyParserInputSettings(fileParserInput);
        CQImportFileSpecificationPage fileSpecPage = getImportWizard().getFileSpecificationsPage();
        // Focus goes to the first checked type in the order records, history, attachments. For
        // example, with history and attachments checked, the history group's input file field gets
        // focus.
        if(getPanel().getRecordCheckBox().getSelection()){
        	fileSpecPage.getPanel().getRecordGroup().getInputFileText().setFocus();
        }else if(getPanel().getHistoryCheckBox().getSelection()){
        	fileSpecPage.getPanel().getHistoryGroup().getInputFileText().setFocus();
        	
        }else if(getPanel().getAttachmentCheckBox().getSelection()){
        	fileSpecPage.getPanel().getAttachmentsGroup().getInputFileText().setFocus();
        }
        return super.getNextPage();
    }

    /**
     * Restores the controls from the parser input saved by an earlier import. The panel's provider
     * location must already be set, because the saved type name is looked up through it.
     */
    public void applySavedUserConfigSettings() {
        CQImportChooseRecordTypePanel panel = getPanel();
        // restore settings as they were from the last import configuration
        CQDelimitedTextParserInput parserInput = getImportWizard().getParserInput();     
        // Selecting the type fires the record type listener, which re-signals the checkbox states
        // still shown at this point. The saved states set below then overwrite them.
        panel.setSelectedArtifactType(getPanel().getProviderLocation().getArtifactType(parserInput.getArtifactTypeName()));
        
        boolean importAttachment = parserInput.getAttachmentInfoInput().isImport();
        // SWT Button.setSelection does not fire selection events, so each restored checkbox value
        // is also signalled to the wizard explicitly.
        panel.getAttachmentCheckBox().setSelection(importAttachment);     
        getImportWizard().signalAttachmentSelectionChange(importAttachment);

        boolean importHistory = parserInput.getHistoryInfoInput().isImport();
        panel.getHistoryCheckBox().setSelection(importHistory);
        getImportWizard().signalHistorySelectionChange(importHistory);
        
        boolean importrecord = parserInput.getRecordInfoInput().isImport();
        panel.getRecordCheckBox().setSelection(importrecord);
        getImportWizard().signalRecordSelectionChange(importrecord);
    
        Button update = panel.getUpdateButton();
        // Uses the same rule as the record listener: update is enabled only with records imported.
        // The saved update choice is restored even when the box stays disabled.
        update.setEnabled(importrecord);
        boolean updateRecords = parserInput.isUpdateExistingRecords();
        update.setSelection(updateRecords);
        
        setPageComplete( validatePageComplete() );
        
    }
    
    /**
     * Clears the three data checkboxes and disables and unchecks the update box, leaving the
     * record type selection untouched. No signal methods are called here, unlike in
     * applySavedUserConfigSettings. The final validation leaves the page incomplete and shows the
     * warning.
     */
    public void applyDefaultConfiguration() {
        CQImportChooseRecordTypePanel panel = getPanel();
        panel.getAttachmentCheckBox().setSelection(false);
        panel.getHistoryCheckBox().setSelection(false);
        panel.getRecordCheckBox().setSelection(false);
        // by default grey out update check option
        panel.getUpdateButton().setEnabled(false);
        panel.getUpdateButton().setSelection(false);
                
        // re-validate page completeness
        setPageComplete( validatePageComplete() );
        
    }
}
