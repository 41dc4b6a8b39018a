/*
 * A menu action with a bundled label, which starts disabled through MenuAction. Its run shows an
 * information dialog with a bundled title and fixed text.
 */
package com.ibm.rational.clearquest.ui.menu.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * TODO Print stub
 */
public class PrintMenuAction extends MenuAction {

    public PrintMenuAction() {
        super(Messages.getString("MenuAction.print.label"));
    }

    public void run() {
        MessageDialog.openInformation(WorkbenchUtils.getDefaultShell(), Messages
                .getString("PrintMenuAction.printstubdialog.title"), "Print stub");
    }
}
