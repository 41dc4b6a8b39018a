/*
 * Builds the last import wizard page. It shows a text summary of the choices made on the other
 * wizard pages and takes a maximum error count and a "save configuration" choice. createControl
 * must run first: it creates the CQImportSummaryPanel widgets that every other method reaches
 * through getPanel. A verify listener limits the error count field to digits without a leading
 * zero, and the page counts as complete only while that field is non-empty. makeSummary reads the
 * record type, file specification and import settings pages, so those pages' panels must already
 * exist. applyParserInputSettings passes the error count into the parser input, and the two apply
 * methods reload the field from saved or default settings.
 */
package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.clearquest.importtool.CQDelimitedTextParserInput;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * WizardPage showing a summary of the import settings.
 */
public class CQImportSummaryPage extends CQAbstractImportWizardPage  {
    
    /**
     * Constructor for CQImportSummaryPage.
     * @param pageName
     */
    public CQImportSummaryPage(String pageName) {
        super(pageName);
        setDescription("");
        setTitle(CQImportUIMessages.getString("ImportTool.summaryPageTitle"));  
    }
    
    /**
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
        // The panel gets a null view part. panel_ is assigned only here, so getPanel and every
        // method that relies on it need this to have run first.
        panel_ = new CQImportSummaryPanel(null);
        Control c = panel_.createDialogArea(parent);
        setControl(c);
        
        // Modify events fire after the text has changed, so this recheck sees the final field
        // contents.
        getPanel().getMaximumError().addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                setPageComplete(validatePageComplete());
            }
        
        });
        
        // Verify events fire before the change is applied. Setting e.doit to false discards the
        // inserted text. Deletions insert an empty string, so neither branch applies and they are
        // always allowed.
        getPanel().getMaximumError().addVerifyListener(new VerifyListener() {

            public void verifyText(VerifyEvent e) {
                // A single inserted character, as from one keystroke, must be a digit.
                if (e.text.length() == 1) {
                    e.doit = "0123456789".indexOf(e.text) >= 0;
        
                    // This checks the first character of the existing text, not the insertion
                    // point. Once the field starts with "0", every further digit is refused: with
                    // text "0", typing "5" is rejected.
                    if ((e.doit) && (getPanel().getMaximumError().getText(0, 1).equalsIgnoreCase("0"))) {
                        // avoid a leading zero if its the first digit
                        e.doit = false;
                    }
                }
                else if (e.text.length() > 1) {
                    // For multi-character input such as a paste, every character must be a digit.
                    // The loop stops at the first refusal: "12a" is rejected at 'a'.
                    for (int i = 0; i < e.text.length(); i++) {
                        e.doit = "0123456789".indexOf(e.text.substring(i, i + 1)) >= 0;
        
                        // A pasted string may not itself start with "0": "07" is rejected at index
                        // 0.
                        if ((e.doit) && (i == 0) && e.text.substring(i, i + 1).equalsIgnoreCase("0")) {
                            // avoid a leading zero if its the first digit
                            e.doit = false;
                        }
        
                        if (!e.doit) {
                            break;
                        }
                    }
        
                    // The same existing-text check as the single-character case: pasting "12"
                    // after a leading "0" is refused.
                    if ((e.doit) && (getPanel().getMaximumError().getText(0, 1).equalsIgnoreCase("0"))) {
                        // don't need this check if the text is 1 char long
                        e.doit = false;
                    }
                }
        
                // This runs before the edit is applied, so it still sees the old text. The modify
                // listener re-validates once the new text is in place.
                setPageComplete(validatePageComplete());
            }
        
        });
            // The page starts out incomplete until a listener or one of the apply methods calls
            // validatePageComplete.
            setPageComplete(false);
    }
    
    //
    // helper functions...
    //
    
    public CQImportSummaryPanel getPanel() {
        // The cast assumes panel_ holds the CQImportSummaryPanel created in createControl.
        return (CQImportSummaryPanel)panel_;
    }
    
    /**
     * create the summary.  get the information form all the different panels.
     */
    public void makeSummary() {
        // The summary is built in a fixed order: the abstract line, record type, the selected data
        // kinds, per-kind file sections, then yes/no flags. Each label comes from
        // CQImportUIMessages, so a missing key shows as "!key!".
        String msg;
        
        msg = CQImportUIMessages.getString("ImportTool.abstract") + "\n";  //$NON-NLS-1$
        
        //
        // record type
        //
        
        msg += CQImportUIMessages.getString("ImportTool.recordType");  //$NON-NLS-1$
        msg += CQImportUIMessages.getString("ImportTool.equals");  //$NON-NLS-1$
        
        msg += getImportWizard().getArtifactType().getTypeName() + "\n";
        
        msg += CQImportUIMessages.getString("ImportTool.importData");  //$NON-NLS-1$
        msg += CQImportUIMessages.getString("ImportTool.equals");  //$NON-NLS-1$
        
        CQImportChooseRecordTypePanel rtp =
            getImportWizard().getChooseRecordTypePage().getPanel();
        
        // The three checkbox states are read once here and reused below to decide which file
        // sections appear.
        Button record = rtp.getRecordCheckBox();
        if (record.getSelection()) {
            msg += CQImportUIMessages.getString("ImportTool.record") + " ";  //$NON-NLS-1$
        }
        
        Button history = rtp.getHistoryCheckBox();
        if (history.getSelection()) {
            msg += CQImportUIMessages.getString("ImportTool.history") + " ";  //$NON-NLS-1$
        }

        Button attachment = rtp.getAttachmentCheckBox();
        if (attachment.getSelection()) {
            msg += CQImportUIMessages.getString("ImportTool.attachments") + " ";  //$NON-NLS-1$
        }
        
        msg += "\n\n";
        
        //
        // file specifications
        //
        
        CQImportFileSpecificationPanel fsp =
            getImportWizard().getFileSpecificationsPage().getPanel();
        
        // Each selected kind contributes three lines: the input file, the discard file (labelled
        // as the log file) and the delimiter.
        if (record.getSelection()) {
            msg += CQImportUIMessages.getString("ImportTool.record") + " ";
            msg += CQImportUIMessages.getString("ImportTool.inputFile") + " ";
            msg += CQImportUIMessages.getString("ImportTool.equals") + " ";
            msg += fsp.getRecordGroup().getInputFileText().getText() + "\n";

            msg += CQImportUIMessages.getString("ImportTool.record") + " ";
            msg += CQImportUIMessages.getString("ImportTool.logFile") + " ";
            msg += CQImportUIMessages.getString("ImportTool.equals") + " ";
            msg += fsp.getRecordGroup().getDiscardFileText().getText() + "\n";
            
            msg += CQImportUIMessages.getString("ImportTool.record") + " ";
            msg += CQImportUIMessages.getString("ImportTool.delimiter") + " ";
            msg += CQImportUIMessages.getString("ImportTool.equals") + " ";
            // The delimiter is written as the string form of the first element selected in the
            // delimiter viewer.
            msg += ((IStructuredSelection)fsp.getRecordGroup().getDelimiterViewer().getSelection()).getFirstElement() + "\n";
        }
        
        // This blank line is appended even when the record section is skipped, so unchecked kinds
        // still leave empty lines.
        msg += "\n";
        
        if (history.getSelection()) {
            msg += CQImportUIMessages.getString("ImportTool.history") + " ";
            msg += CQImportUIMessages.getString("ImportTool.inputFile") + " ";
            msg += CQImportUIMessages.getString("ImportTool.equals") + " ";
            msg += fsp.getHistoryGroup().getInputFileText().getText() + "\n";

            msg += CQImportUIMessages.getString("ImportTool.history") + " ";
            msg += CQImportUIMessages.getString("ImportTool.logFile") + " ";
            msg += CQImportUIMessages.getString("ImportTool.equals") + " ";
            msg += fsp.getHistoryGroup().getDiscardFileText().getText() + "\n";
            
            msg += CQImportUIMessages.getString("ImportTool.history") + " ";
            msg += CQImportUIMessages.getString("ImportTool.delimiter") + " ";
            msg += CQImportUIMessages.getString("ImportTool.equals") + " ";
            msg += ((IStructuredSelection)fsp.getHistoryGroup().getDelimiterViewer().getSelection()).getFirstElement() + "\n";
        }

        msg += "\n";
        
        if (attachment.getSelection()) {
            msg += CQImportUIMessages.getString("ImportTool.attachments") + " ";
            msg += CQImportUIMessages.getString("ImportTool.inputFile") + " ";
            msg += CQImportUIMessages.getString("ImportTool.equals") + " ";
            msg += fsp.getAttachmentsGroup().getInputFileText().getText() + "\n";

            msg += CQImportUIMessages.getString("ImportTool.attachments") + " ";
            msg += CQImportUIMessages.getString("ImportTool.logFile") + " ";
            msg += CQImportUIMessages.getString("ImportTool.equals") + " ";
            msg += fsp.getAttachmentsGroup().getDiscardFileText().getText() + "\n";
            
            msg += CQImportUIMessages.getString("ImportTool.attachments") + " ";
            msg += CQImportUIMessages.getString("ImportTool.delimiter") + " ";
            msg += CQImportUIMessages.getString("ImportTool.equals") + " ";
            msg += ((IStructuredSelection)fsp.getAttachmentsGroup().getDelimiterViewer().getSelection()).getFirstElement() + "\n";
        }
        
        msg += "\n";
        
        msg += CQImportUIMessages.getString("ImportTool.summaryDuplicate") + " ";  //$NON-NLS-1$
        msg += CQImportUIMessages.getString("ImportTool.equals") + " ";  //$NON-NLS-1$
        // The duplicate, self-reference and state flags come from checkboxes on the import
        // settings page, and each is rendered as yes or no.
        if (getImportWizard().getImportSettingsPage().getPanel().getImportDuplicates().getSelection()) {
            msg += CQImportUIMessages.getString("ImportTool.yes");  //$NON-NLS-1$
        } else {
            msg += CQImportUIMessages.getString("ImportTool.no");  //$NON-NLS-1$
        }
        
        msg += "\n";
        
        msg += CQImportUIMessages.getString("ImportTool.summarySelfreference") + " ";  //$NON-NLS-1$
        msg += CQImportUIMessages.getString("ImportTool.equals") + " ";  //$NON-NLS-1$
        
        if (getImportWizard().getImportSettingsPage().getPanel().getImportSelfRef().getSelection()) {
            msg += CQImportUIMessages.getString("ImportTool.yes");  //$NON-NLS-1$
        } else {
            msg += CQImportUIMessages.getString("ImportTool.no");  //$NON-NLS-1$
        }
        
        msg += "\n";
        
        msg += CQImportUIMessages.getString("ImportTool.summaryState") + " ";  //$NON-NLS-1$
        msg += CQImportUIMessages.getString("ImportTool.equals") + " ";  //$NON-NLS-1$
        if (getImportWizard().getImportSettingsPage().getPanel().getImportStates().getSelection()) {
            msg += CQImportUIMessages.getString("ImportTool.yes");  //$NON-NLS-1$
        } else {
            msg += CQImportUIMessages.getString("ImportTool.no");  //$NON-NLS-1$
        }
        
        msg += "\n";
        
        msg += CQImportUIMessages.getString("ImportTool.summaryUpdate") + " ";  //$NON-NLS-1$
        msg += CQImportUIMessages.getString("ImportTool.equals") + " ";  //$NON-NLS-1$
        // Unlike the flags above, the update flag is read from the record type panel.
        if (getImportWizard().getChooseRecordTypePage().getPanel().isUpdate()) {
            msg += CQImportUIMessages.getString("ImportTool.yes");  //$NON-NLS-1$
        } else {
            msg += CQImportUIMessages.getString("ImportTool.no");  //$NON-NLS-1$
        }
        
        // The whole message replaces the summary text in one call, so calling this again rebuilds
        // the summary rather than appending to it.
        getPanel().setSummaryTextContent(msg);
    }
    
    public void applyParserInputSettings(CQDelimitedTextParserInput cqdatafile) {
        CQImportSummaryPanel pnl = getPanel();

        // Accept 4 chars, 0 - 9999
        String errorCount = pnl.getMaximumError().getText();
        
        // This expects non-empty digits, which is the condition validatePageComplete enforces. The
        // verify listener plus the four-character limit keep the value within 0 to 9999.
        // Integer.parseInt throws NumberFormatException on empty text.
        cqdatafile.setMaximumErrors(Integer.parseInt(errorCount));
    }
    
    public boolean validatePageComplete() {
        boolean complete = true;

        // Only emptiness is checked here, because the verify listener already keeps the field to
        // digits.
        if (getPanel().getMaximumError().getText().length() > 0) {
            complete = true;
        } else {
            complete = false;
        }

        return complete;
    }
    
    /**
     * @see CQAbstractImportWizardPage#applySavedUserConfigSettings()
     */
    public void applySavedUserConfigSettings() {
        CQImportSummaryPanel pnl = getPanel();
        CQDelimitedTextParserInput cqdatafile = getImportWizard().getParserInput();
        
        // The stored count is turned back into text, for example 25 becomes "25". setText also
        // goes through the verify listener.
        String maxError = String.valueOf(cqdatafile.getMaximumErrors());
        pnl.getMaximumError().setText(maxError);
        
        setPageComplete(validatePageComplete());
    }
    
    /**
     * @see CQAbstractImportWizardPage#applyDefaultConfiguration()
     */
    public void applyDefaultConfiguration() {
        CQImportSummaryPanel pnl = getPanel();

        // Defaults clear any earlier summary, reset the error count to the panel's "25" and turn
        // saving of the configuration on.
        pnl.getSummaryText().setText("");
        pnl.setDefaultMaxError();
        pnl.getSaveConfiguration().setSelection(true);
        setPageComplete(validatePageComplete());
    }
    
    /**
     * Tell whether we should save the configuration.
     * @return  true if save else false
     */
    public boolean saveConfiguration() {
        // The checkbox state is the only place this choice is held, so it is read live from the
        // widget.
        return getPanel().getSaveConfiguration().getSelection();
    }
    
    /**
     * Set the save configuration button.  false is don't save and 
     * true is save the configuration.
     * @param saveConfig
     */
    public void setSaveConfiguration(boolean saveConfig) {
        getPanel().getSaveConfiguration().setSelection(saveConfig);
    }

}
