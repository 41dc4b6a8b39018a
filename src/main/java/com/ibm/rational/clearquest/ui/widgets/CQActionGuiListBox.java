/*
 * A list box for ClearQuest fields that can open the records whose names are selected.
 * canShowDetails allows details only when exactly one item is selected in a reference or
 * reference-list field. showSelection walks every selected name and resolves it through the form
 * field's artifact type, with all attributes loaded. It opens an actionable dialog for each record
 * found. The duplicate-dependent list extends this class.
 */
package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.impl.ActionGuiListBoxImpl;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.List;

public class CQActionGuiListBox extends ActionGuiListBoxImpl {

    /**
     * Constructor for CQActionGuiListBox.
     */
    public CQActionGuiListBox(
        WidgetLabel label,
        List list,
        Button edit,
        Parameter parameter) {

        super(label, list, edit, parameter);
    }

    /**
     * Updates the widget content based on parameter value.
     */
    public void update() {
        super.update();
        // Every attribute type takes the default branch, so the base update runs a second time
        // right after the first call.
        switch (getParameter().getDescriptor().getType().getValue()) {
            default:
                super.update();
        }
    }

    public boolean canShowDetails() {
        // No selection and several selections both refuse details; for example, two selected names
        // return false.
        if (((List) getWidget()).getSelectionCount() != 1)
            return false;
        switch (getParameter().getDescriptor().getType().getValue()) {
            case CQAttributeType.REFERENCE:
            case CQAttributeType.REFERENCE_LIST:
            return true;
            default:
            return false;
        }
    }

    public void showSelection() {
        String[] key = ((List) getWidget()).getSelection();
        for (int i = 0; i < key.length; ++i) {
            ArtifactType at = ((FormField) getParameter()).getArtifactType();
            // A missing artifact type ends the whole loop, so no name is opened.
            if (at == null)
                return;
            try {
                Artifact art =
                    ((CQArtifactType) at).getArtifact(
                        key[i],
                        LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
                // A name that matches no record also ends the loop, so the names selected after it
                // are not opened.
                if (art == null)
                    return;
                DialogManager.openActionableDialog(getWorkbenchShell(), art, null);
            } catch (CQException ex) {
                // A lookup error is reported as an event, and the loop continues with the next
                // name.
                ProviderOutputEventConstructionFactory.fireExceptionEvent(
                    null,
                    0,
                    ex);
            }
        }
    }

}
