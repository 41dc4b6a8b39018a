/*
 * Builds the widgets for the summary page on a two-column grid with 10-pixel side and height
 * margins. From top to bottom it adds a wrapping description label and a read-only, scrollable
 * multi-line summary text, both spanning both columns. Below them come the maximum error field and
 * the save configuration checkbox. The getters expose these widgets to CQImportSummaryPage, which
 * fills the summary and validates the error field.
 */
package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.common.ui.internal.GUIFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;

/**
 * WizardPanel showing a summary of the import settings.
 */
public class CQImportSummaryPanel extends CQAbstractImportPanel {

    private Text summaryText_ = null;
    private Text maximumError_ = null;
    private Button saveConfiguration_ = null;
    
    /**
     * This default error count is used both when the field is first created and by
     * setDefaultMaxError.
     */
    private static final String MAX_ERROR = "25"; //$NON-NLS-1$
 
    public CQImportSummaryPanel(IViewPart part) {
        super(part);
    }
    
    /**
     * @see CQAbstractImportPanel#createDialogArea(Composite)
     */
    public Control createDialogArea(Composite parent) {
        Composite top = createSummaryComposite(parent);
        // The summary widgets are created before the other fields, so in the grid's row order they
        // appear above the error field and checkbox.
        createSummaryViewer(top);
        
        createOtherFields(top);
        
        return top;
    }

    private void createOtherFields(Composite top) {
        maximumError_ = 
            createTextField(CQImportUIMessages.getString("ImportTool.maxErrorCount"), top);  //$NON-NLS-1$
        
        // Four characters cap the count at 9999.
        maximumError_.setTextLimit(4);
        maximumError_.setText(MAX_ERROR);
        
        saveConfiguration_ = 
            createCheckBox(top, CQImportUIMessages.getString("ImportTool.saveConfiguration"));  //$NON-NLS-1$
    }
    
    private Composite createSummaryComposite(Composite parent) {
        Composite composite = GUIFactory.getInstance().createComposite(parent, 2);
        GridLayout gl = (GridLayout)composite.getLayout();
        gl.marginHeight = 10;
        gl.marginLeft = 10;
        gl.marginRight = 10;
        
        return composite;
    }
    
    private void createSummaryViewer(Composite composite) {
        Label l = GUIFactory.getInstance().createWrappingLabel(composite, CQImportUIMessages.getString("ImportTool.summaryPageDescription"), SWT.NORMAL, 0);  //$NON-NLS-1$
        ((GridData)l.getLayoutData()).horizontalSpan = 2;
        
        // READ_ONLY lets the user scroll and select the summary but not edit it. Its content is
        // set only through setSummaryTextContent.
        summaryText_ = new Text(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.READ_ONLY | SWT.BORDER);
        GridData layoutData = new GridData();
        layoutData.horizontalSpan = 2;
        layoutData.horizontalAlignment = GridData.FILL;
        layoutData.horizontalIndent = 0;
        layoutData.grabExcessHorizontalSpace = true;
        // A 350-pixel height hint reserves room for the multi-line summary. Width comes from
        // filling and grabbing the excess horizontal space.
        layoutData.heightHint = 350;
        summaryText_.setLayoutData(layoutData);
    }

    public Text getSummaryText() {
        return summaryText_;
    }
    
    public void setSummaryText(Text summaryText) {
        // This only replaces the stored reference; the widget created in createSummaryViewer stays
        // in its parent.
        summaryText_ = summaryText;
    }
    
    /**
     * set the summary text conetnt.
     * @param msg
     */
    public void setSummaryTextContent(String msg) {
        summaryText_.setText(msg);
    }
    
    /**
     * Return the widget with the max errrors field.
     */
    public Text getMaximumError() {
        return maximumError_;
    }
    
    /**
     * Return the widget with the save configuration field
     */
    public Button getSaveConfiguration() {
        return saveConfiguration_;
    }
    
    /**
     * Set the maximum error to the defaulted value.
     */
    public void setDefaultMaxError() {
        // This goes through setText, so the page's verify and modify listeners also see the
        // change.
        maximumError_.setText(MAX_ERROR);
    }
}
