/*
 * Action that calls openScript on a single test log record.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.actions;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class OpenScriptAction extends Action
{
    protected BaseLog logRecord_ = null;

    public OpenScriptAction(BaseLog logRecord)
    {
        this.setText(ExecutionActionMessages.getString("OpenScriptAction.actionName"));
        this.setImageDescriptor(ImageDescriptor.createFromFile(OpenScriptAction.class, "openscript.gif"));
        logRecord_ = logRecord;
    }

    public void run()
    {
    	// No null check: a null record throws when the action runs, not when it is built.
    	logRecord_.openScript();
    }
}
