/*
 * Menu action that shows an artifact action widget's label and enabled state. When run, it opens
 * that widget's action dialog on the workbench's default shell for the first artifact in its
 * collection.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views;

import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;

import java.util.Collection;

import org.eclipse.jface.action.Action;

public class ArtifactContentMenuAction extends Action {
    private ActionWidget actionWidget_;
    private Collection artifacts_;

    public ArtifactContentMenuAction(Collection artifacts, ActionWidget actionWidget) {
        super(actionWidget.getUI().getLabel());
        this.artifacts_ = artifacts;
        this.actionWidget_ = actionWidget;
        setEnabled(actionWidget.getEnabled());
    }

    public void run() {
        Artifact artifact = null;
        if (this.artifacts_ != null) {
            // Only the first artifact is passed on, and a null collection passes a null artifact
            // to the dialog.
            artifact = (Artifact) this.artifacts_.iterator().next();
        }
        DialogManager.openActionDialog(WorkbenchUtils.getDefaultShell(), artifact, null, this.actionWidget_);
    }
}
