/*
 * A wizard page that maps source columns to fields of one data type: records, history or
 * attachments. One class serves all three, and each instance works out which one it is by
 * comparing its page name with the wizard's three mapping pages. createControl builds the panel
 * that holds the mapping list, and applyParserInputSettings copies that list into the matching
 * info input of the wizard's parser input. validatePageComplete requires a non-empty list only
 * when the page's data type is being imported. getNextPage saves the list before routing to the
 * next mapping page or to the summary.
 */
package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.clearquest.importtool.CQDelimitedTextParserInput;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQException;

import java.text.MessageFormat;
import java.util.HashMap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * ClearQuest import wizard page for the field mappings of records, history
 * or attachments.
 */
public class CQImportFieldMappingsPage extends
        CQAbstractImportWizardPage {
   
    /**
     * Assigned in createControl, so getPanel and every method that uses it need the control to be
     * built first.
     */
    protected CQAbstractImportPanel panel_;
    
    /**
     * Basic constructor.
     * 
     * @param pPageName
     *            string - The name of this page.
     */
    protected CQImportFieldMappingsPage(String pPageName) {
        super(pPageName);
        
        // The name match ignores case; a name that matches none of the three leaves title and
        // description empty.
        String pageDescription = "";
        String pageTitle = "";
        if ("RecordFieldMappingsPage".equalsIgnoreCase(pPageName)){
            // Both message templates are filled with the localized word for the data type.
            pageDescription = MessageFormat.format(CQImportUIMessages.getString("ImportTool.configFieldMappings"), new String[]{CQImportUIMessages.getString("ImportTool.record")});
            pageTitle = MessageFormat.format(CQImportUIMessages.getString("ImportTool.fieldMappingsTitle"),new String[]{CQImportUIMessages.getString("ImportTool.record")});         
        } else if ("HistoryFieldMappingsPage".equalsIgnoreCase(pPageName)){
            pageDescription = MessageFormat.format(CQImportUIMessages.getString("ImportTool.configFieldMappings"), new String[]{CQImportUIMessages.getString("ImportTool.history")});
            pageTitle = MessageFormat.format(CQImportUIMessages.getString("ImportTool.fieldMappingsTitle"),new String[]{CQImportUIMessages.getString("ImportTool.history")});          
        } else if ("AttachmentFieldMappingsPage".equalsIgnoreCase(pPageName)){
            pageDescription = MessageFormat.format(CQImportUIMessages.getString("ImportTool.configFieldMappings"), new String[]{CQImportUIMessages.getString("ImportTool.attachments")});
            pageTitle = MessageFormat.format(CQImportUIMessages.getString("ImportTool.fieldMappingsTitle"),new String[]{CQImportUIMessages.getString("ImportTool.attachments")});          
        }
        setDescription(pageDescription);
        setTitle(pageTitle);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public void createControl(Composite pParent) {
    	panel_ = new CQImportFieldMappingsPanel(null);
        Control control = panel_.createDialogArea(pParent);
        getPanel().setDefaultPath(getImportWizard().getDefaultDirectory());
        setControl(control);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.importtool.ui.CQAbstractImportWizardPage#applyParserInputSettings(com.ibm.rational.clearquest.importtool.CQDelimitedTextParserInput)
     */
    @Override
    public void applyParserInputSettings(CQDelimitedTextParserInput pParserInput) {
        CQImportFieldMappingsPanel panel = getPanel();
        String pageName = super.getName();
        
        // The page's role is decided by name equality with the wizard's pages; a name with no
        // match leaves the parser input unchanged.
        if(pageName.equals(getImportWizard().getRecordFieldMappingsPage().getName())){
            pParserInput.getRecordInfoInput().setFieldMappingList(panel.getFieldMappingData());

        } else if(pageName.equals(getImportWizard().getHistoryFieldMappingsPage().getName())){
            pParserInput.getHistoryInfoInput().setFieldMappingList(panel.getFieldMappingData());
        } else if(pageName.equals(getImportWizard().getAttachmentFieldMappingsPage().getName())){
            pParserInput.getAttachmentInfoInput().setFieldMappingList(panel.getFieldMappingData());
        }
       
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
     */
    @Override
    public IWizardPage getNextPage() {
        CQImportWizard wizard = getImportWizard();
        CQDelimitedTextParserInput fileParserInput = wizard.getParserInput();
        // The mapping list is written to the parser input before routing, so the summary and later
        // pages see the current edits.
        applyParserInputSettings(fileParserInput);                
        CQImportFieldMappingsPage page = null;
        String pageName = super.getName();
        // Routing: the record page goes to history when history is checked; the record or history
        // page goes to attachments when attachments is checked; every other case, including the
        // attachment page, goes to the summary. For example, the record page with only attachments
        // checked leads to the attachment page. These name checks are exact and case-sensitive.
        boolean isHistorySelected = wizard.getChooseRecordTypePage().getPanel().getHistoryCheckBox().getSelection();
        if(isHistorySelected && pageName.equals("RecordFieldMappingsPage")){
            page = wizard.getHistoryFieldMappingsPage();
            // Completeness is recomputed on the target page so that its complete flag matches the
            // parser input just updated.
            page.setPageComplete(page.validatePageComplete());
            return page;
        }
        
        boolean isAttachmentSelected = wizard.getChooseRecordTypePage().getPanel().getAttachmentCheckBox().getSelection();
        if(isAttachmentSelected && (pageName.equals("RecordFieldMappingsPage") || pageName.equals("HistoryFieldMappingsPage"))){
            page = wizard.getAttachmentFieldMappingsPage();
            page.setPageComplete(page.validatePageComplete());
            return page;
        }
        
        CQImportSummaryPage summaryPage = wizard.getSummaryPage();
        // The summary is rebuilt and marked to save the configuration each time this route is
        // taken.
        summaryPage.makeSummary();
        summaryPage.setSaveConfiguration(true);
        summaryPage.setPageComplete(summaryPage.validatePageComplete());
        return summaryPage;
    }
   
    public CQImportFieldMappingsPanel getPanel() {
        return (CQImportFieldMappingsPanel)panel_;
    }

    @Override
    public void providerLocationSelectionChanged(ProviderLocation newProviderLocation) {
    }

	/**
	 * Returns false only when this page's data type is selected for import and the panel has no
	 * mappings; pages for types not being imported, and unknown names, count as complete.
	 */
	public boolean validatePageComplete() {
    	CQDelimitedTextParserInput parserInput = getImportWizard().getParserInput();
    	String pageName = super.getName();
    	if(pageName.equals(getImportWizard().getRecordFieldMappingsPage().getName())){
    		if(parserInput.getRecordInfoInput().isImport()){
    			return validateComplete();
    		}else{
    			return true;
    		}
    	}  	
    	if(pageName.equals(getImportWizard().getHistoryFieldMappingsPage().getName())){
    		if(parserInput.getHistoryInfoInput().isImport()){
    			return validateComplete();
    		} else {
    			return true;
    		}  	
    	}
    	
    	if(pageName.equals(getImportWizard().getAttachmentFieldMappingsPage().getName())){
    		if(parserInput.getAttachmentInfoInput().isImport()){
    			return validateComplete();
    		} else {
    			return true;
    		}  	
    	}
    	
		return true;
	}
	
	private boolean validateComplete(){
		if(getPanel().getFieldMappingData() == null
				|| (getPanel().getFieldMappingData().size() == 0) ){
			return false;					
		}
		return true;
	}

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.importtool.ui.CQAbstractImportWizardPage#applySavedUserConfigSettings()
     */
    @SuppressWarnings("unchecked")
	@Override
    public void applySavedUserConfigSettings() {        
        CQImportFieldMappingsPanel panel = getPanel();
        CQDelimitedTextParserInput parserInput = getImportWizard().getParserInput();
        String pageName = super.getName();
        EList fieldMappingList = null;
        try {
            // Loads the saved mapping list into the panel only when the page's data type is being
            // imported; otherwise the panel keeps its current data.
            if( parserInput.getRecordInfoInput().isImport()
                    && pageName.equals(getImportWizard().getRecordFieldMappingsPage().getName())){
                fieldMappingList = panel.getFieldMappingInput(parserInput.getRecordInfoInput().getFieldMappingList());
                panel.setFieldMappingData(fieldMappingList);
                setPageComplete(validatePageComplete());
            } else if(parserInput.getHistoryInfoInput().isImport()
                    && pageName.equals(getImportWizard().getHistoryFieldMappingsPage().getName())){
                fieldMappingList = panel.getFieldMappingInput(parserInput.getHistoryInfoInput().getFieldMappingList());
                panel.setFieldMappingData(fieldMappingList);
                setPageComplete(validatePageComplete());
            } else if(parserInput.getAttachmentInfoInput().isImport()
                    && pageName.equals(getImportWizard().getAttachmentFieldMappingsPage().getName())){
                fieldMappingList = panel.getFieldMappingInput(parserInput.getAttachmentInfoInput().getFieldMappingList());
                panel.setFieldMappingData(fieldMappingList);
                setPageComplete(validatePageComplete());
            }
        } catch (CQException ce) {
            HashMap errorInfo = LoggingUtil.composeCommandInfo(getImportWizard().getProviderLocation(), 
                    CQImportUIMessages.getString("ImportTool.getFieldMappingData"), (Exception)null, 0);   
            ProviderOutputEventConstructionFactory.fireExceptionEvent(errorInfo, 0, 
                    ce);
            getImportWizard().getImportSettingsPage().setMessage(CQImportUIMessages.getString("ImportTool.exceptionOccurredDuring")+CQImportUIMessages.getString("ImportTool.getFieldMappingData"));
        }               
    }

	@Override
	public void applyDefaultConfiguration() {
        CQImportFieldMappingsPanel panel = getPanel();
        // Clearing the mappings makes the page incomplete whenever its data type is being
        // imported.
        panel.setFieldMappingData(null);
        setPageComplete(validatePageComplete());
	}
    
}
