package com.ibm.rational.clearquest.testmanagement.ui.logview;

import com.ibm.rational.clearquest.testmanagement.services.model.logview.LogManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SuiteLog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * A dialog that can be used to remove zero or more LogRecord objects from the
 * LogManager cache.
 * 
 * Supply a list of the logs to remove when you create the instance of the
 * dialog.
 * 
 * Call runDialog() to actually run the dialog.
 */
public class RemoveRecordsDlg
{
    /**
     * This is cast to List in runDialog, so callers must pass a List, not just any Collection.
     */
    private Collection logRecords_;

    protected final static int CLOSED = -1;
    protected final static int YES = 0;
    protected final static int NO = 1;

    /**
     * Multi-record dialogs have five buttons and single ones have two. Shifting the multi-record
     * return code by 10 lets one switch tell them apart: for example, button 1 means NO when
     * single but becomes 11 (YES_TO_ALL) when multiple.
     */
    protected final static int MULTIPLE_OFFSET = 10;
    /**
     * Closing the window returns -1, which becomes 9 after the offset.
     */
    protected final static int MULTIPLE_CLOSED = -1 + MULTIPLE_OFFSET;
    protected final static int MULTIPLE_YES = 0 + MULTIPLE_OFFSET;
    protected final static int MULTIPLE_YES_TO_ALL = 1 + MULTIPLE_OFFSET;
    protected final static int MULTIPLE_NO = 2 + MULTIPLE_OFFSET;
    protected final static int MULTIPLE_NO_TO_ALL = 3 + MULTIPLE_OFFSET;
    protected final static int MULTIPLE_CANCEL = 4 + MULTIPLE_OFFSET;
    
    /**
     * Create the dialog object
     * 
     * @param logRecords
     *            a collection of LogRecord objects that should be removed. This
     *            may be a collection of LogRecords that are in the LogView, or
     *            a collection of LogRecords that are not being viewed.
     */
    public RemoveRecordsDlg(Collection logRecords)
    {
        logRecords_ = logRecords;
    }

    /**
     * Call this method to run the dialog. If the user cancels the dialog no
     * logs will be deleted.
     */
    public void runDialog()
    {
        List records = (List)logRecords_;

        List recordsToRemove = new ArrayList();

        boolean yesToAll = false;
        boolean noToAll = false;

        if(logRecords_ == null || logRecords_.size() == 0)
        {
            return;
        }

        // Several records give the five-button dialog. A single record gives Yes/No only.
        boolean multiple = records.size() > 1;

        // After "No to All" the loop stops without asking about the rest. Records already accepted
        // are still removed.
        for(int i = 0; i < records.size() && !noToAll; i++)
        {
            BaseLog logRecord = (BaseLog)records.get(i);
            int type = CLOSED;

            if(!yesToAll)
            {
                type = confirmDelete(logRecord, multiple);
            } else
            {
                // Once "Yes to All" is chosen, no further dialogs appear. Each remaining record is
                // accepted as a plain YES, which becomes MULTIPLE_YES after the offset.
                type = YES;
            }

            // Bump up the type because this is a different dialog.
            if(multiple)
                type += MULTIPLE_OFFSET;

            // NO, MULTIPLE_NO and either closed value fall through to skip just this record.
            switch(type)
            {
                case YES:
                case MULTIPLE_YES:
                    recordsToRemove.add(logRecord);
                    break;

                case MULTIPLE_YES_TO_ALL:
                    recordsToRemove.add(logRecord);
                    yesToAll = true;
                    break;

                case MULTIPLE_NO_TO_ALL:
                    noToAll = true;
                    break;

                case MULTIPLE_CANCEL:
                    // Cancel discards all earlier Yes answers; nothing is removed.
                    return;
            }
        }

        // Removal is done once in a batch after all prompts, so cancelling midway leaves the cache
        // untouched.
        if(!recordsToRemove.isEmpty())
        {
            BaseLog[] logRecordsArray = new BaseLog[recordsToRemove.size()];
            logRecordsArray = (BaseLog[])recordsToRemove
                    .toArray(logRecordsArray);
            LogManager.getManager().removeLogs(logRecordsArray);
        }
    }

    /**
     * Show the dialog asking the user to confirm whether the log record should
     * be removed.
     * 
     * @param logRecord
     * @param multiple
     *            flag that indicates whether this is a multiple delete or not.
     *            If true then there will be buttons with Yes to All and No To
     *            All options.
     * 
     * @return a value indicating what the user wants to do with all of the
     *         logRecords. Return value will be one of: RemoveRecordsDlg.CLOSED RemoveRecordsDlg.YES
     *         RemoveRecordsDlg.NO RemoveRecordsDlg.MULTIPLE_CLOSED RemoveRecordsDlg.MULTIPLE_YES
     *         RemoveRecordsDlg.MULTIPLE_YES_TO_ALL RemoveRecordsDlg.MULTIPLE_NO RemoveRecordsDlg.MULTIPLE_NO_TO_ALL ;
     */
    public int confirmDelete(BaseLog logRecord, boolean multiple)
    {
        String[] buttons = (String[])null;

        if(multiple)
        {
            buttons = new String[] { IDialogConstants.YES_LABEL,
                    IDialogConstants.YES_TO_ALL_LABEL, IDialogConstants.NO_LABEL,
                    IDialogConstants.NO_TO_ALL_LABEL,
                    IDialogConstants.CANCEL_LABEL };
        } else
        {
            buttons = new String[] { IDialogConstants.YES_LABEL,
                    IDialogConstants.NO_LABEL };
        }

        String message = null;
        if(logRecord instanceof SuiteLog)
        {
            message = Messages
                    .getString("DeleteTestResultsAction.confirmationBeforeDeleteTestSuite");
        } else
        {
            message = Messages
                    .getString("DeleteTestResultsAction.confirmationBeforeDeleteTestCase");
        }

        // The message patterns get {0} the executable ID, {1} the headline and {2} the display
        // start time. Button 0 (Yes) is the default.
        MessageDialog messageDialog = new MessageDialog(WorkbenchUtils
                .getDefaultShell(), Messages
                .getString("DeleteTestResultsAction.confirmationDialogTitle"), //$NON-NLS-1$
                null,
                MessageFormat
                        .format(
                                message, new String[] {
                                        logRecord.getExeID(),
                                        logRecord.getExecutable()
                                                .getHeadLine(),
                                        logRecord
                                                .getStartTimeForDisplay() }),//$NON-NLS-1$
                MessageDialog.QUESTION, buttons, 0);

        Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), messageDialog);

        // Returns the index of the pressed button in the buttons array, or -1 if the dialog was
        // closed. The caller adds the offset for the multiple case.
        return messageDialog.getReturnCode();
    }
}
