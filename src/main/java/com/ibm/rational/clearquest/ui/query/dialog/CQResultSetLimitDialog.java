/*
 * Shows a modal dialog with a title area and two tabs, a basic panel and an advance panel. Both
 * panels are built on the same ResultSetLimitEvent and receive this dialog as their
 * IErrorPanelContainer. The panels report errors through setErrorMessageOnContainer, which puts
 * the text in the title area, and they end the dialog through closeContainer. Choices reach the
 * caller by changing the shared event, such as its cancel flag, rather than through a return
 * value.
 */
package com.ibm.rational.clearquest.ui.query.dialog;

import com.ibm.rational.common.ui.internal.IErrorPanelContainer;
import com.ibm.rational.dct.core.util.ResultSetLimitEvent;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class CQResultSetLimitDialog extends TitleAreaDialog implements
        IErrorPanelContainer {

    private CQResultSetLimitedBasicPanel basicPanel;
    private ResultSetLimitEvent event;

    public CQResultSetLimitDialog(Shell parentShell, ResultSetLimitEvent event) {
        super(parentShell);
        this.event = event;

        // The style bits leave out SWT.CLOSE and SWT.RESIZE.
        setShellStyle(SWT.BORDER | SWT.TITLE | SWT.APPLICATION_MODAL);
    }

    protected void configureShell(Shell newShell) {

        super.configureShell(newShell);
        newShell.setText(CQQueryDialogMessages
                .getString("CQResultSetLimitDialog.SHELL_TITLE")); //$NON-NLS-1$;
    }

    protected Control createDialogArea(Composite parent) {
        Composite main = new Composite(parent, SWT.NONE);
        main.setLayout(new GridLayout());
        main.setLayoutData(new GridData(GridData.FILL_BOTH));
        CTabFolder folder = new CTabFolder(main, SWT.TOP);
        folder.setLayoutData(new GridData(GridData.FILL_BOTH));
        CTabItem basicPage = new CTabItem(folder, SWT.NONE);
        basicPage.setText(CQQueryDialogMessages
                .getString("CQResultSetLimitDialog.BASIC_TAB")); //$NON-NLS-1$
        basicPanel = new CQResultSetLimitedBasicPanel(this, event, folder,
                SWT.NONE);
        basicPage.setControl(basicPanel);

        CTabItem advancePage = new CTabItem(folder, SWT.NONE);
        advancePage.setText(CQQueryDialogMessages
                .getString("CQResultSetLimitDialog.ADVANCE_TAB")); //$NON-NLS-1$
        CQResultSetLimitedAdvancePanel advancePanel = new CQResultSetLimitedAdvancePanel(
                this, event, folder, SWT.NONE);
        advancePage.setControl(advancePanel);

        setMessage(CQQueryDialogMessages
                .getString("CQResultSetLimitDialog.DIALOG_MESSAGE")); //$NON-NLS-1$
        setTitle(CQQueryDialogMessages
                .getString("CQResultSetLimitDialog.DIALOG_TITLE")); //$NON-NLS-1$

        return main;
    }

    /**
     * Returns parent without creating any buttons, so the dialog has no OK or Cancel row of its
     * own and is ended through closeContainer or cancelPressed.
     */
    protected Control createButtonBar(Composite parent) {
        return parent;
    }

    public void setErrorMessageOnContainer(String errorMessage) {
        setErrorMessage(errorMessage);
    }

    /**
     * These refresh and selection hooks required by IErrorPanelContainer do nothing in this
     * dialog.
     */
    public void refresh() {
    }

    public void refresh(boolean force) {
    }

    public void refresh(Object object) {
    }

    public void selectObject(Object object) {
    }

    /**
     * Closes through okPressed, so the return code is OK; a panel that wants to cancel sets the
     * event's cancel flag before calling this.
     */
    public void closeContainer() {
        okPressed();
    }

    /**
     * Flags the shared event before closing so the caller sees the query as cancelled.
     */
    protected void cancelPressed() {

        event.setCancelQuery(true);
        super.cancelPressed();
    }

}
