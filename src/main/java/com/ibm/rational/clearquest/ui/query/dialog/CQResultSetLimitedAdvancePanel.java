/*
 * Builds the advance tab of the result-set-limit dialog, a form that exports all results to a
 * delimited file. The form has a file name, a delimiter, header and quoting options, and Export
 * and Cancel buttons. On Export, the form is turned into a delimiter and an option string, and the
 * user is asked before an existing file is overwritten. The handler then either saves the event's
 * result set at once or schedules a SaveResultSetToFileJob for the event's query. For a
 * parameterized query, the user first fills in any dynamic filters on a clone. Except when the
 * overwrite is declined or the immediate save fails, every path ends by setting the event's cancel
 * flag and closing the container.
 */
package com.ibm.rational.clearquest.ui.query.dialog;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.clearquest.ui.job.SaveResultSetToFileJob;
import com.ibm.rational.common.ui.internal.IErrorPanelContainer;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ArtifactJob;
import com.ibm.rational.dct.core.util.ResultSetLimitEvent;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQResultSet;

import java.io.File;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CQResultSetLimitedAdvancePanel extends Composite {

    private Text fileNameText;
    private Button browseButton;
    private Combo delimiterCombo;
    private Button includeHeaderCheck;
    private Button quoteFieldsCheck;
    private Button exportResults;
    private Button cancel;
    private ResultSetLimitEvent event;
    private IErrorPanelContainer container;
    /**
     * Kept in a field so its return code can be read after the syncExec runnable that opens it has
     * finished.
     */
    protected DynamicFilterDialog dynamicFilterDialog_;

    public CQResultSetLimitedAdvancePanel(IErrorPanelContainer container,
            ResultSetLimitEvent event, Composite parent, int style) {
        super(parent, style);
        this.event = event;
        this.container = container;

        // The widgets must exist before addListeners runs, because it attaches listeners to
        // browseButton, cancel and exportResults.
        createPanel();
        addListeners();

    }

    private void addListeners() {
        browseButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                FileDialog dialog = new FileDialog(getShell(),
                        SWT.SAVE);
                dialog.setFilterExtensions(new String[] { "*.*" }); //$NON-NLS-1$
                dialog
                        .setText(CQQueryDialogMessages
                                .getString("CQResultSetLimitedAdvancePanel.FILE_BROWSE_DIALOG_TITLE")); //$NON-NLS-1$

                // open returns null when the user cancels, which leaves the current file name
                // unchanged.
                String fileName = dialog.open();
                if (fileName != null) {
                    fileNameText.setText(fileName);
                }
            }

        });
        cancel.addSelectionListener(new SelectionAdapter() {

            // Marks the query cancelled on the shared event, then ends the dialog through the
            // container.
            public void widgetSelected(SelectionEvent e) {
                event.setCancelQuery(true);
                container.closeContainer();
            }

        });
        exportResults.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {

                CQResultSet resultSet = (CQResultSet) event.getResultSet();
                String delimiterText = ""; //$NON-NLS-1$
                
                // The "<tab>" entry maps to a real tab character; the combo is editable
                // (DROP_DOWN), so any other text is passed through as typed, for example "|".
                if(delimiterCombo.getText().equals("<tab>")) //$NON-NLS-1$
                    delimiterText = "\t"; //$NON-NLS-1$
                else
                    delimiterText = delimiterCombo.getText();
                
                // Options are appended as semicolon-terminated pairs: with both boxes checked the
                // string is "INCLUDE_HEADER=1;QUOTE_FIELDS=1;", and with neither it stays empty.
                String options = ""; //$NON-NLS-1$
                if (includeHeaderCheck.getSelection())
                    options += "INCLUDE_HEADER=1;"; //$NON-NLS-1$
                if (quoteFieldsCheck.getSelection())
                    options += "QUOTE_FIELDS=1;"; //$NON-NLS-1$

                File file = new File(fileNameText.getText());
                // If the user declines the overwrite, the handler returns with the dialog still
                // open and the event unchanged.
                if (file.exists()) {
                    boolean answer = MessageDialog
                            .openQuestion(
                                    getShell(),
                                    CQQueryDialogMessages
                                            .getString("CQResultSetLimitedAdvancePanel.OVERWRITE_FILE"), //$NON-NLS-1$
                                    MessageFormat
                                            .format(
                                                    CQQueryDialogMessages
                                                            .getString("CQResultSetLimitedAdvancePanel.FILE_EXIST"), //$NON-NLS-1$
                                                    new String[] { fileNameText
                                                            .getText() }));
                    if (!answer)
                        return;
                }
                ProviderLocation location = event.getLocation();
                // With no query object, the held result set is run and saved right here on the UI
                // thread; a CQException is shown to the user and the dialog stays open.
                if (event.getQuery() == null) {
                    try {
                        resultSet.ExecuteAndSave(fileNameText.getText(),
                                delimiterText, options);
                    } catch (CQException e1) {

                        e1.printStackTrace();
                        MessageDialog.openError(getShell(), CQQueryDialogMessages
                                .getString("CQResultSetLimitedAdvancePanel.EXPORT_ALL_RESULTS"), //$NON-NLS-1$
                                e1.getMessage());
                        return;
                    }
                } else {
                    ArtifactJob job = null;
                    if (event.getQuery() instanceof CQParameterizedQuery) {

                        try {
                            // The filters are filled on a clone, and that clone, not the event's
                            // query object, is handed to the job.
                            CQParameterizedQuery cloneQuery = (CQParameterizedQuery) ((CQParameterizedQuery) event
                                    .getQuery()).clone();
                            CQParameterizedQueryHelper helper = new CQParameterizedQueryHelper(
                                    cloneQuery);

                            // With no dynamic filters the clone goes straight to the job;
                            // otherwise the filter dialog must be confirmed, and cancelling it
                            // cancels the query and closes the dialog without exporting.
                            if (helper.getAllDynamicFilters().size() == 0) {
                                // no dynamic filter
                            } else {
                                boolean returnCode = showDynamicFilterDialog(
                                        cloneQuery, location);
                                if (!returnCode) {
                                    event.setCancelQuery(true);
                                    container.closeContainer();
                                    return;
                                }

                            }
                            job = new SaveResultSetToFileJob(location,
                                    cloneQuery, fileNameText.getText(),
                                    delimiterText, options);
                        } catch (CloneNotSupportedException e1) {

                            // If cloning fails, job stays null and nothing is scheduled, but the
                            // steps below still flag the event and close the dialog.
                            e1.printStackTrace();
                        }

                    } else if (event.getQuery() instanceof CQFreeFormQuery) {
                        // A free-form query is handed to the job as is, with no cloning or filter
                        // prompt; a query of any other type leaves job null, so nothing is
                        // exported.
                        job = new SaveResultSetToFileJob(location,
                                (CQFreeFormQuery) event.getQuery(), fileNameText
                                        .getText(), delimiterText, options);
                    }
                    if (job != null) {
                        // In the Eclipse Jobs API, a user job that is not a system job runs with
                        // visible progress feedback rather than hidden.
                        job.setUser(true);
                        job.setSystem(false);
                        job.schedule();
                    }
                }
                // The flag is also set on success, including right after an export job was
                // scheduled; closeContainer then ends the dialog.
                event.setCancelQuery(true);
                container.closeContainer();
            }

        });

    }

    private void createPanel() {

        // Three columns hold a label, a field and a third cell for Browse; rows that do not fill
        // three cells use a filler label or horizontalSpan 3 to keep later rows aligned.
        this.setLayout(new GridLayout(3, false));
        this.setLayoutData(new GridData(GridData.FILL_BOTH));
        Label exportLabel = new Label(this, SWT.NONE);
        exportLabel.setText(CQQueryDialogMessages
                .getString("CQResultSetLimitedAdvancePanel.EXPORT_RESULTS_LABEL")); //$NON-NLS-1$
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 3;
        exportLabel.setLayoutData(gd);
        Label fileNameLabel = new Label(this, SWT.NONE);
        fileNameLabel.setText(CQQueryDialogMessages
                .getString("CQResultSetLimitedAdvancePanel.FILE_NAME_LABEL")); //$NON-NLS-1$
        fileNameText = new Text(this, SWT.BORDER);
        fileNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        browseButton = new Button(this, SWT.PUSH);
        browseButton
                .setText(CQQueryDialogMessages
                        .getString("CQResultSetLimitedAdvancePanel.BROWSE")); //$NON-NLS-1$
        browseButton.setLayoutData(new GridData());
        Label delimiterLabel = new Label(this, SWT.NONE);
        delimiterLabel
                .setText(CQQueryDialogMessages
                        .getString("CQResultSetLimitedAdvancePanel.DELIMITER_LABEL")); //$NON-NLS-1$

        delimiterCombo = new Combo(this, SWT.DROP_DOWN);
        delimiterCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        delimiterCombo.add("<tab>"); //$NON-NLS-1$
        delimiterCombo.add(","); //$NON-NLS-1$
        delimiterCombo.add(";"); //$NON-NLS-1$
        // Tab is the default delimiter, which the export handler maps from "<tab>".
        delimiterCombo.select(0);
        // This empty label fills the third column of the delimiter row so the options label starts
        // on a new row.
        Label exportOptionsLabelFiller = new Label(this, SWT.NONE);
        exportOptionsLabelFiller.setText(""); //$NON-NLS-1$
        Label exportOptionsLabel = new Label(this, SWT.NONE);
        exportOptionsLabel
                .setText(CQQueryDialogMessages
                        .getString("CQResultSetLimitedAdvancePanel.EXPORT_OPTIONS_LABEL")); //$NON-NLS-1$
        GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
        gd1.horizontalSpan = 3;
        exportOptionsLabel.setLayoutData(gd1);
        includeHeaderCheck = new Button(this, SWT.CHECK);
        includeHeaderCheck
                .setText(CQQueryDialogMessages
                        .getString("CQResultSetLimitedAdvancePanel.INCLUDE_HEADERS")); //$NON-NLS-1$
        GridData gd2 = new GridData();
        gd2.horizontalSpan = 3;
        includeHeaderCheck.setLayoutData(gd2);
        quoteFieldsCheck = new Button(this, SWT.CHECK);
        quoteFieldsCheck.setText(CQQueryDialogMessages
                .getString("CQResultSetLimitedAdvancePanel.QUOTE_FIELDS")); //$NON-NLS-1$
        GridData gd3 = new GridData();
        gd3.horizontalSpan = 3;
        quoteFieldsCheck.setLayoutData(gd3);

        createButtons();
    }

    private void createButtons() {
        Composite buttons = new Composite(this, SWT.NONE);
        GridData gd = new GridData();
        gd.horizontalSpan = 3;
        gd.horizontalAlignment = SWT.END;
        // Grabbing excess vertical space with END alignment pins the button pair to the panel's
        // bottom-right corner.
        gd.grabExcessVerticalSpace = true;
        gd.verticalAlignment = SWT.END;
        buttons.setLayoutData(gd);
        // Two equal-width columns give Export and Cancel the same width.
        buttons.setLayout(new GridLayout(2, true));
        exportResults = new Button(buttons, SWT.PUSH);
        exportResults.setText(CQQueryDialogMessages
                .getString("CQResultSetLimitedAdvancePanel.EXPORT_ALL_RESULTS")); //$NON-NLS-1$
        exportResults.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        cancel = new Button(buttons, SWT.PUSH);
        cancel
                .setText(CQQueryDialogMessages
                        .getString("CQResultSetLimitedAdvancePanel.CANCEL")); //$NON-NLS-1$
        cancel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }
    
    /**
     * Returns false only when the filter dialog ended with Window.CANCEL; any other return code
     * counts as confirmed.
     */
    private boolean showDynamicFilterDialog(final CQParameterizedQuery query, final ProviderLocation providerLocation) {
        
        // syncExec blocks until the runnable completes, and when it is called on the UI thread, as
        // from the Export listener, it runs the runnable directly, so the field is set before it
        // is read below.
        Display.getDefault().syncExec(new Runnable(){
            
            public void run() {
                try {
                    // The wait cursor covers building and opening the dialog, and the finally
                    // block restores the arrow cursor even if either step throws.
                    WorkbenchUtils.setWaitCursor();
                    dynamicFilterDialog_ = new DynamicFilterDialog(
                            WorkbenchUtils.getDefaultShell(), query,
                            providerLocation);
                    Dialogs.openDialog(WorkbenchUtils.getDefaultShell(),
                            dynamicFilterDialog_);
                } finally {
                    WorkbenchUtils.setArrowCursor();
                }
                
            }
            
        });
        if (dynamicFilterDialog_.getReturnCode() == Window.CANCEL)
            return false;
        else
            return true;
    }
}
