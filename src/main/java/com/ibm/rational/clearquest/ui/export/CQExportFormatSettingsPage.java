/*
 * Wizard page that shows the format settings panel and keeps the export wizard's formatter in step
 * with the panel's choice. createControl builds a CQExportFormatSettingsPanel and listens to its
 * formatter combo, pushing each new selection to the wizard. getNextPage pushes the current
 * selection once more before the page is left. applyFormatSettings and
 * providerLocationSelectionChanged simply forward to the panel.
 */
package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.ui.util.CQSessionUIHelper;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.ui.ExportCodePage;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Component for customizing export settings
 * 
 * 
 */
public class CQExportFormatSettingsPage extends CQAbstractExportWizardPage
{

    /**
     * The constructor only sets the title and description; the widgets are built later, in
     * createControl.
     */
    protected CQExportFormatSettingsPage(String pageName)
    {
        super(pageName);
        
        setDescription(
            CQExportUIMessages.getString("ExportTool.toolFormatSettingsDesc")); //$NON-NLS-1$
        
        setTitle(
            CQExportUIMessages.getString("ExportTool.toolFormatSettingsTitle")); //$NON-NLS-1$
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public void createControl(Composite parent)
    {
        // The panel is created without a view. panel_ must be assigned before the listener line
        // below, because getPanel casts that field.
        panel_ = new CQExportFormatSettingsPanel(null);
        Control outerPanel = panel_.createDialogArea(parent);

        addReportFormatterSelectionChangeListener(getPanel().getReportFormatterViewer());

        setControl(outerPanel);
    }

    private void addReportFormatterSelectionChangeListener(ComboViewer reportFormatterViewer)
    {
        reportFormatterViewer.addSelectionChangedListener(new ISelectionChangedListener()
        {
            public void selectionChanged(SelectionChangedEvent event)
            {
                // getFirstElement is null for an empty selection, in which case the wizard
                // receives a null formatter.
                IStructuredSelection selection = (IStructuredSelection)event.getSelection();
                ReportFormatter formatter = (ReportFormatter)selection.getFirstElement();
                getExportWizard().setFormatter(formatter);
            }
        });
    }
    
    protected CQExportFormatSettingsPanel getPanel()
    {
        return ( (CQExportFormatSettingsPanel) panel_ );
    }

    @Override
    public void applyFormatSettings( ReportFormat format )
    {
        getPanel().applyFormatSettings( format );
    }

    @Override
    public IWizardPage getNextPage() 
    {
        // Hands the panel's current formatter to the wizard again, so the wizard holds it when the
        // page is left, whatever events fired before.
        getExportWizard().setFormatter(getPanel().getSelectedFormatter());
        return super.getNextPage();
    }

    @Override
    public void providerLocationSelectionChanged(ProviderLocation newProviderLocation)
    {
        // A null location is ignored. Any other location is cast to CQProviderLocation before its
        // data code page is looked up.
        if (newProviderLocation != null)
        {
            ExportCodePage codePage = CQSessionUIHelper.getDataCodePage((CQProviderLocation)newProviderLocation);               
            this.getPanel().setDataCodePage(codePage);
        }
    }
}
