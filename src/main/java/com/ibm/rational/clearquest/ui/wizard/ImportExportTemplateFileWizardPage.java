/*
 * Shared base for the template file pages. It lays out a label, a file text field and a browse
 * button in three columns. Typed edits go to textModified and browse-dialog picks go to
 * fileSelectedFromBrowserDialog, both left for subclasses to implement. The browse helper turns
 * the native file dialog's result into a full path ending in .xmi. fileName is filled in by
 * subclasses.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.common.ui.internal.GUIFactory;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class ImportExportTemplateFileWizardPage extends WizardPage {

    /**
     * Read from the system property once, when the class loads, and used to join the directory and
     * the file name.
     */
    protected static String FILE_SEPARATOR = System.getProperty("file.separator");

    protected Text fileText;

    protected String fileName;

    /**
     * @param pageName
     * @param title
     * @param titleImage
     */
    public ImportExportTemplateFileWizardPage(String pageName, String title,
            ImageDescriptor titleImage) {
        super(pageName, title, titleImage);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        Label label;
        GridData data;
        Button browseButton;
        Font font = parent.getFont();

        Composite main = GUIFactory.getInstance().createComposite(parent, 3);

        label = GUIFactory.getInstance()
				.createLabel(main,
						Messages.getString("ImportExportTemplateFileWizardPage.filelabel")); //$NON-NLS-1$
        label.setFont(font);

        fileText = new Text(main, SWT.BORDER);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 100;
        fileText.setLayoutData(data);
        fileText.setFont(font);

        browseButton = new Button(main, SWT.NONE);
        browseButton.setText("..."); //$NON-NLS-1$
        browseButton.setFont(font);

        fileText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                textModified();
            }
        });

        browseButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                String file = OpenFileBrowserAndGetFileName();
                // A cancelled or blank dialog result returns null, and the field is then left
                // unchanged.
                if (file == null)
                    return;
                fileSelectedFromBrowserDialog(file);
            }
        });

        this.setControl(main);
    }

    protected String OpenFileBrowserAndGetFileName() {
        FileDialog d = null;
        StringBuffer fileNameBuf;
        String returnS;
        d = new FileDialog(this.getShell(), SWT.OPEN);
        d.setText(Messages
                .getString("ImportExportTemplateFileWizardPage.filebrowsedialog.title")); //$NON-NLS-1$
        d.setFilterExtensions(new String[] { "*.xmi" });
        returnS = d.open();
        if (returnS == null)
            return null;
        // open can return non-null while the file name is blank, and that case is treated like a
        // cancel.
        if ((d.getFileName() == null) || (d.getFileName().trim().length() == 0))
            return null;
        fileNameBuf = new StringBuffer();
        // The separator is added only when the directory lacks one. For example, directory /tmp
        // and name a give /tmp/a.xmi on a system whose separator is /.
        if (d.getFilterPath() != null && d.getFilterPath().length() != 0) {
            fileNameBuf.append(d.getFilterPath());
            if (!d.getFilterPath().endsWith(FILE_SEPARATOR))
                fileNameBuf.append(FILE_SEPARATOR);
        }
        fileNameBuf.append(d.getFileName());
        // The check is case-sensitive, so a name such as a.XMI becomes a.XMI.xmi.
        if (!fileNameBuf.toString().endsWith(".xmi"))
            fileNameBuf.append(".xmi");
        return fileNameBuf.toString().trim();
    }

    protected abstract void textModified();

    protected abstract void fileSelectedFromBrowserDialog(String file);
}
