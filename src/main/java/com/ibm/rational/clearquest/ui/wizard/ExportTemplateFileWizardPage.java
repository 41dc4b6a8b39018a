/*
 * Final page of the template export wizard, where the user names an .xmi target file. Typed edits
 * and picks from the browse dialog both store the name locally and on the ExportTemplateWizard,
 * then refresh page completion and the wizard's finish flag. On finish, the page asks before
 * overwriting an existing file and creates a missing one. It then clones the templates selected on
 * the previous page and serializes the clones through SerializerAndLoader.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.clearquest.core.creatortemplate.impl.CreatorTemplateImpl;
import com.ibm.rational.clearquest.core.creatortemplate.impl.CreatortemplateFactoryImpl;
import com.ibm.rational.clearquest.ui.SerializerAndLoader;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.queryresult.MessageConfirmDialog;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;

public class ExportTemplateFileWizardPage extends
        ImportExportTemplateFileWizardPage {

    /**
     * @param pageName
     * @param title
     * @param titleImage
     */
    public ExportTemplateFileWizardPage(String pageName, String title,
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
        updateWizardButtons();
    }

    /**
     * A name made only of spaces counts as empty, so page completion and finish both stay off
     * until real text is entered.
     */
    protected void updateWizardButtons() {
        if (this.fileText.getText().trim().length() != 0) {
            ((ImportExportTemplateWizard) getWizard()).setCanFinish(true);
            this.setPageComplete(true);
        } else {
            ((ImportExportTemplateWizard) getWizard()).setCanFinish(false);
            this.setPageComplete(false);
        }
    }

    protected boolean finish() {
        MessageConfirmDialog cd;
        String message = ""; //$NON-NLS-1$
        File newFile = new File(fileName);
        // An existing file needs confirmation; cancelling makes finish return false, so the wizard
        // stays open.
        if (newFile.exists()) {
            message = MessageFormat
                    .format(
                            Messages
                                    .getString("ExportTemplateFileWizardPage.overwriteconfirm.message"), //$NON-NLS-1$
                            new String[] { fileName });
            cd = new MessageConfirmDialog(getShell(), message);
            cd.open();
            if (cd.canceled()) {
                return false;
            }
        } else {
            // Creating the file first reports path or permission errors as an exception event
            // before any serialization starts.
            try {
                newFile.createNewFile();
            } catch (Exception ex) {
                ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
                        0, ex);
                return false;
            }
        }
        return exportTemplates();
    }

    private boolean exportTemplates() {
        List selected;
        List cloned;
        CreatorTemplateImpl orig;

        ((ExportTemplateSelectionWizardPage) this.getPreviousPage())
                .loadSelected();
        // loadSelected on the previous page is called first, so that page can update what the
        // wizard returns here. A null or empty selection fails the export.
        selected = ((ExportTemplateWizard) getWizard()).getSelected();
        if (selected == null || selected.size() == 0) {
            return false;
        }
        // The selected originals are cloned, and only the clones are passed to the serializer.
        cloned = new Vector();
        for (Iterator it = selected.iterator(); it.hasNext();) {
            orig = (CreatorTemplateImpl) it.next();
            cloned.add(CreatortemplateFactoryImpl.eINSTANCE
                    .cloneCreatorTemplate(orig));
        }
        try {
            // SerializerAndLoader is a shared singleton, so its location and file name are set on
            // every export rather than carried over from earlier use.
            SerializerAndLoader.getInstance().setXMIFileLocation(null);
            SerializerAndLoader.getInstance().setXMIFileName(fileName);
            SerializerAndLoader.getInstance().serializeTemplateMapToXMI(cloned);
            return true;
        } catch (ProviderException ex) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
                    0, ex);
        }
        return false;
    }

    protected void textModified() {
        // The typed name is trimmed before it is stored, so leading or trailing spaces never reach
        // the file path.
        fileName = fileText.getText().trim();
        ((ExportTemplateWizard) getWizard()).setFileName(fileName);
        updateWizardButtons();
    }

    protected void fileSelectedFromBrowserDialog(String file) {
        fileText.setText(file);
        fileName = fileText.getText();
        ((ExportTemplateWizard) getWizard()).setFileName(fileName);
        updateWizardButtons();
    }
}
