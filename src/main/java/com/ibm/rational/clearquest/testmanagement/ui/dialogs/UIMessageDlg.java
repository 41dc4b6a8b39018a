/*
 * Shows modal JFace dialogs on the UI thread for callers on any thread. Each method gets the
 * display and runs its dialog inside Display.syncExec, so the calling thread blocks until the user
 * answers. The answer comes back through the instance fields ret and intRet. The check-box
 * variants read and write boolean entries in the plugin preference store, keyed by the setting
 * name the caller supplies. Throwables are turned into text by createMessage and then shown as
 * plain or detailed errors.
 */
package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.ui.IMessageDialog;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * Handles showing messages and dialogs to the user.
 */
public class UIMessageDlg implements IMessageDialog {
    /**
     * Every dialog uses one of these three titles, which are loaded once from the message bundle
     * by the static block below.
     */
    private static String CQTM_TITLE;
    private static String CQTM_ERROR_TITLE;
    private static String CQTM_TASK_CANCEL_TITLE;

    static {
        CQTM_TITLE = Messages.getString("UIMessageDlg.cqtm.title"); //$NON-NLS-1$
        CQTM_ERROR_TITLE = Messages.getString("UIMessageDlg.cqtm.error.title"); //$NON-NLS-1$
        CQTM_TASK_CANCEL_TITLE = Messages.getString("UIMessageDlg.cqtm.task.cancel.title"); //$NON-NLS-1$
    }

    /**
     * YES, NO, CANCEL and ABORT expose the SWT constants, so callers of the interface can compare
     * them with the result of askYesNoCancelQuestion.
     */
    public int YES() {
        return SWT.YES;
    }

    public int NO() {
        return SWT.NO;
    }
    public int CANCEL() {
        return SWT.CANCEL;
    }
    public int ABORT() {
        return SWT.ABORT;
    }

    /**
     * Used as the plug-in id of the Status built in showErrorDetail.
     */
    private static final String PRODUCT_ID = "com.ibm.rational.clearquest.testmanagement"; //$NON-NLS-1$

    /**
     * Written inside the syncExec runnables and read after syncExec returns; syncExec waits for
     * the runnable to finish, so the read sees the dialog's answer.
     */
    private boolean ret;
    private int intRet;

    public boolean askYesNoQuestion(final String message) {

        Display display = UiPlugin.getDisplay(null);
        display.syncExec(new Runnable() {
            public void run() {
                ret = MessageDialog.openQuestion(UiPlugin.getShell(), CQTM_TITLE, message);
            }
        });
        return ret;
    }

    public boolean askYesNoQuestion(final String message,final Object[] details) {

        Display display = UiPlugin.getDisplay(null);
        display.syncExec(new Runnable() {
            public void run() {

                // The buttons are Yes and No, and No (index 1) is the default button. Only index 0
                // (Yes) gives true; any other return value gives false.
                DetailDialog dialog = new DetailDialog(UiPlugin.getShell(),CQTM_TITLE,details,null,
                        message,MessageDialog.QUESTION,
                        new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL},1);
                int sel = dialog.open();
                if(sel ==0)
                	ret = true;
                else
                	ret = false;
            }
        });
        return ret;
    }

    public int askYesNoCancelQuestion(final String message) {
        Display display = UiPlugin.getDisplay(null);
        display.syncExec(new Runnable() {
            public void run() {
                // The default button is index 2 (Cancel).
                MessageDialog dialog = new MessageDialog(UiPlugin.getShell(),CQTM_TITLE,null, message,
                        MessageDialog.QUESTION,
                        new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL},2);
                int sel = dialog.open();
                // Button index 0 maps to SWT.YES, 1 to SWT.NO and 2 to SWT.CANCEL. Any other
                // return value maps to SWT.ABORT.
                if(sel ==0)
                	intRet = SWT.YES;
                else if(sel ==1)
                	intRet = SWT.NO;
                else if(sel ==2)
                	intRet = SWT.CANCEL;
                else
                	intRet = SWT.ABORT;
            }
        });
        return intRet;
    }
    /**
     * The Yes/No answer becomes the result. The check state is read through the static
     * CheckDialog.getCheckValue, so it has to come after openCheckYesNo. The stored setting is the
     * negation of that state, so a ticked box stores false.
     */
    public boolean askCheckedCheckedYesNo(final String message,final String checkMessage,final String setting) {
        Display display = UiPlugin.getDisplay(null);
        display.syncExec(new Runnable() {
            public void run() {
            	IPreferenceStore store = UiPlugin.getDefault().getPreferenceStore();
            	ret = CheckDialog.openCheckYesNo(UiPlugin.getShell(),CQTM_TITLE,checkMessage,message);
            	store.setValue(setting, !CheckDialog.getCheckValue());
            }
        });
        return ret;
    }

    /**
     * The stored setting only sets the box's initial state. The value openCheckError returns
     * becomes the result, and nothing is written back to the store.
     */
    public boolean showErrorWithCheckBox(final String message,final String checkMessage,final String setting) {
        Display display = UiPlugin.getDisplay(null);
        display.syncExec(new Runnable() {
            public void run() {
            	IPreferenceStore store = UiPlugin.getDefault().getPreferenceStore();
            	boolean cancel = store.getBoolean(setting);
            	cancel = CheckDialog.openCheckError(UiPlugin.getShell(),CQTM_ERROR_TITLE,checkMessage,message,cancel);
            	ret = cancel;
            }
        });
        return ret;
    }

    /**
     * No dialog appears when the setting is already true. Otherwise the returned check state is
     * stored only if it differs from false, which means only when the user ticked the box.
     */
    public void showCheckWarning(final String message,final String checkMessage,final String setting) {
        Display display = UiPlugin.getDisplay(null);
        display.syncExec(new Runnable() {
            public void run() {
            	IPreferenceStore store = UiPlugin.getDefault().getPreferenceStore();
                boolean cancelAllCheckbox = store.getBoolean(setting);
                if(!cancelAllCheckbox ) {
                	boolean curCancelState = CheckDialog.openCheckInformation(UiPlugin.getShell(),CQTM_TITLE,checkMessage,message);
                    if(curCancelState != cancelAllCheckbox)
                    	store.setValue(setting, curCancelState);
                }
            }
        });
    }

    /**
     * setting2 decides whether the dialog appears, and setting supplies the initial state of the
     * second check box. After the dialog closes, setting2 takes the returned value and setting
     * takes CheckDialog.getCheckValue(), each written only when it changed.
     */
    public void showCheckWarning(final String message,final String checkMessage,final String setting,final String checkMessage2,final String setting2) {
        Display display = UiPlugin.getDisplay(null);
        display.syncExec(new Runnable() {
            public void run() {
            	IPreferenceStore store = UiPlugin.getDefault().getPreferenceStore();
            	boolean cancelAllCheckbox = store.getBoolean(setting);
            	boolean cancelCheckbox = store.getBoolean(setting2);
            	if(!cancelCheckbox ) {
                	boolean curCancelCheckbox = CheckDialog.openCheckInformation(UiPlugin.getShell(),CQTM_TASK_CANCEL_TITLE,
                			checkMessage,checkMessage2,cancelAllCheckbox,message);
                    if(curCancelCheckbox != cancelCheckbox)
                    	store.setValue(setting2,curCancelCheckbox );
                	boolean curCancelState = CheckDialog.getCheckValue();
                    if(cancelAllCheckbox !=curCancelState)
                    	store.setValue(setting, curCancelState);
                }
            }
        });
    }

    public void showWarning(final String message) {
        Display display = UiPlugin.getDisplay(null);
        display.syncExec(new Runnable() {
            public void run() {
                MessageDialog.openWarning(UiPlugin.getShell(),CQTM_TITLE,message);
            }
        });
    }

    public void showError(final String message) {
        Display display = UiPlugin.getDisplay(null);
        display.syncExec(new Runnable() {
            public void run() {
                MessageDialog.openError(UiPlugin.getShell(), CQTM_ERROR_TITLE, message);
            }
        });
    }

    public void showThrowableAsError(Throwable t) {
        showError(createMessage(t));
    }

    public void showErrorDetail(final String message, final String messageDetail) {
        Display display = UiPlugin.getDisplay(null);
        display.syncExec(new Runnable() {
            public void run() {
                // The detail text is carried in a Status with ERROR severity and ERROR code.
                // ErrorDialog shows it as the expandable details under message, and the ERROR mask
                // lets that status through.
                IStatus status = new Status(IStatus.ERROR, PRODUCT_ID, IStatus.ERROR, messageDetail, null);
                ErrorDialog.openError(UiPlugin.getShell(), CQTM_ERROR_TITLE, message, status, IStatus.ERROR);
            }
        });
    }

     public void showThrowableAsErrorDetail(String message, Throwable t) {
        showErrorDetail(message, createMessage(t));
    }

    /**
     * Unwraps an InvocationTargetException to its target and builds text with
     * ExceptionMessageMaker.makeMessageLogError. A CoreException passed in directly returns its
     * status message instead. The instanceof test uses t, not the unwrapped exception, so a
     * CoreException wrapped in an InvocationTargetException takes the ExceptionMessageMaker path.
     */
    private String createMessage(Throwable t) {
        Throwable realException = (t instanceof InvocationTargetException) ? ((InvocationTargetException) t).getTargetException() : t;
        String msg = ExceptionMessageMaker.makeMessageLogError(realException);
        if (t instanceof CoreException) {
            CoreException cex = (CoreException) t;
            return cex.getStatus().getMessage();
        }
        return msg;
    }

    /**
     * Runs on the calling thread without syncExec. A key that was never set returns the store's
     * boolean default.
     */
    public boolean getsetting(String setting) {
    	IPreferenceStore store = UiPlugin.getDefault().getPreferenceStore();
    	return store.getBoolean(setting);
     }

}
