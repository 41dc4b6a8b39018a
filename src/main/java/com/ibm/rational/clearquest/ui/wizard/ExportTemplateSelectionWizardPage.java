/*
 * First page of the template export wizard. It lists every template from the
 * CreatorTemplateListImpl singleton in the inherited checkbox viewer and hands the same list to
 * the ExportTemplateWizard. Checking templates marks the page complete, and finish is enabled once
 * the file page is complete as well.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.clearquest.core.creatortemplate.impl.CreatorTemplateListImpl;
import com.ibm.rational.clearquest.ui.SerializerAndLoader;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;

public class ExportTemplateSelectionWizardPage extends
        ImportExportTemplateSelectionWizardPage {

    /**
     * @param pageName
     * @param title
     * @param titleImage
     */
    public ExportTemplateSelectionWizardPage(String pageName, String title,
            ImageDescriptor titleImage) {
        super(pageName, title, titleImage);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        super.createControl(parent);
        templates.addAll(CreatorTemplateListImpl.getInstance()
                .getTemplatesList());
        ((ExportTemplateWizard) getWizard()).setTemplates(templates);
        categorizeTemplates();
        setTemplatesInTable();
    }

    protected void updateWizardButtons() {
        // With nothing checked, both finish and page completion are turned off. Otherwise the page
        // is complete, and finish is turned on only when the file page also reports itself
        // complete.
        int checkedCount = viewer.getCheckedElements().length;
        if (checkedCount == 0) {
            ((ExportTemplateWizard) getWizard()).setCanFinish(false);
            this.setPageComplete(false);
        } else {
            if (this.getNextPage().isPageComplete()) {
                ((ExportTemplateWizard) getWizard()).setCanFinish(true);
            }
            this.setPageComplete(true);
        }
    }

    public IWizardPage getNextPage() {
        // Finds the file page by the name "FilePage" that ExportTemplateWizard gives it, so the
        // two strings must match; with no page of that name, getPage returns null.
        return getWizard().getPage("FilePage");
    }

    private boolean exportTemplates(List exportedTemplates) {
        SerializerAndLoader.getInstance().setXMIFileNameToDefault();
        return true;
    }
}
