/*
 * Action that opens the log viewer for a single test log record.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.actions;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class OpenLogAction extends Action
{
    protected BaseLog logRecord_ = null;

    public OpenLogAction(BaseLog logRecord)
    {
        this.setText(ExecutionActionMessages.getString("OpenLogAction.actionName"));
        this.setImageDescriptor(ImageDescriptor.createFromFile(OpenLogAction.class, "openlog.gif"));

        logRecord_ = logRecord;
    }

    public void run()
    {
        // The record is not checked for null, so a null record fails only when the action runs,
        // not at construction.
        logRecord_.openLogViewer();
    }

}
