/*
 * Checks, before an action on a query folder, whether the folder may be moved under multisite
 * mastership and whether it is valid, and reports any failure in an error dialog. verifyFolder
 * decides which checks apply and runs them through getOperation inside a progress dialog. It then
 * reads the two flags that the operation wrote. The flags are instance fields shared by the caller
 * and the runnable, so a check that is not run keeps the flag's current value.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.util.CQQueryFolderHelper;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * The query folder may or may not require mastership
 * 
 */
public class VerifyQueryFolderForActionHelper {

    private CQQueryFolder queryFolder_;

    /**
     * Starts true so that a skipped mastership check counts as passed; it is written only when the
     * provider location has multisite activated.
     */
    boolean canMove_ = true;

    /**
     * Starts true so that a skipped validity check counts as passed; it is written only when
     * verifyFolder is called with validate true.
     */
    boolean isValid_ = true;

    /**
     * @param aQueryFolder
     */
    public VerifyQueryFolderForActionHelper(CQQueryFolder aQueryFolder) {
        super();
        queryFolder_ = aQueryFolder;
    }

    /**
     * @param validate
     * @return
     */
    public boolean verifyFolder(boolean validate) {
        QueryResourceDctHelper helper = new QueryResourceDctHelper(queryFolder_);
        CQProviderLocation providerLocation = (CQProviderLocation) helper.getProviderLocation();
        // Mastership is checked only for a multisite provider location, while the validate
        // argument decides the validity check.
        IRunnableWithProgress op = getOperation(validate, providerLocation.isMultisiteActivated());
        ProgressMonitorDialog dialog = new ProgressMonitorDialog(WorkbenchUtils.getDefaultShell());

        try {
            // With fork false the operation runs in the calling thread, and cancelable false hides
            // the cancel button, so both flags are set by the time run returns.
            dialog.run(false, false, op);
            // When both checks fail, one combined message is shown; otherwise each failure gets
            // its own message. Every branch returns, so at most one error dialog opens.
            if (canMove_ == false && isValid_ == false) {
                Dialogs
                        .openError(
                                WorkbenchUtils.getDefaultShell(),
                                CQQueryMessages.getString("VerifyQueryFolderForActionHelper.errorDialogTitle"),
                                CQQueryMessages.getString("VerifyQueryFolderForActionHelper.CanMove_IsValid"));
                return false;
            }
            if (canMove_ == false) {
                Dialogs.openError(WorkbenchUtils.getDefaultShell(), CQQueryMessages
                        .getString("VerifyQueryFolderForActionHelper.errorDialogTitle"), CQQueryMessages
                        .getString("VerifyQueryFolderForActionHelper.CanMove"));
                return false;
            }
            if (isValid_ == false) {
                Dialogs
                        .openError(
                                WorkbenchUtils.getDefaultShell(),
                                CQQueryMessages.getString("VerifyQueryFolderForActionHelper.errorDialogTitle"),
                                CQQueryMessages.getString("VerifyQueryFolderForActionHelper.IsValid"));
                return false;
            }
            return true;
        } catch (InvocationTargetException e) {
            return false;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /**
     * @param validate
     * @param checkMastership
     * @return
     */
    private IRunnableWithProgress getOperation(final boolean validate, final boolean checkMastership) {

        return new IRunnableWithProgress() {

            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                // The task is declared with 100 units and the monitor is finished once the
                // optional checks have run.
                monitor.beginTask(CQQueryMessages
                        .getString("VerifyQueryFolderForActionHelper.progressDialogDescription"), 100);
                CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(queryFolder_);
                if (checkMastership) {
                    canMove_ = queryFolderHelper.canMove();
                }
                if (validate) {
                    isValid_ = queryFolderHelper.isValid();
                }

                monitor.done();
            }

        };
    }
}
