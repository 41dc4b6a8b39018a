/*
 * Lets a ClearQuest CCombo field open a details dialog for the record named in it. canShowDetails
 * offers details only for non-empty reference and reference-list fields. showSelection takes the
 * combo text as the key and looks the record up through the form field's artifact type, with all
 * attributes loaded. It then opens an actionable dialog in the workbench shell.
 */
package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.impl.ActionGuiCComboBoxImpl;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.swt.custom.CCombo;

public class CQActionGuiCComboWidget extends ActionGuiCComboBoxImpl {
    
    public CQActionGuiCComboWidget() {
        super();
    }

    public CQActionGuiCComboWidget(WidgetLabel label, CCombo combo, Parameter parameter) {
        super(label, combo, parameter);
    }

    public boolean canShowDetails() {
        // An empty value rules out details before the type is checked; the value is read with
        // toString, so it must not be null.
        if (getParameter().getValue().toString().length() == 0) return false;
        switch (getParameter().getDescriptor().getType().getValue()) {
        case CQAttributeType.REFERENCE:
        case CQAttributeType.REFERENCE_LIST:
            return true;
        default:
            return false;
        }
    }

    public void showSelection() throws ProviderException {
        // The key is the text shown in the combo, not the parameter value.
        String key = getCombo().getText();
        ArtifactType at = ((FormField) getParameter()).getArtifactType();
        // Without an artifact type there is no record set to look the key up in, so the method
        // returns quietly.
        if (at == null)
            return;
        try {
            Artifact art =
                ((CQArtifactType) at).getArtifact(
                    key,
                    LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
            // A key that matches no record yields null, and no dialog opens.
            if (art == null)
                return;
            DialogManager.openActionableDialog(getWorkbenchShell(), art, null);
        } catch (CQException ex) {
            // A lookup failure becomes an exception event with no source and code 0, so it never
            // reaches the caller even though the method declares ProviderException.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(
                null,
                0,
                ex);
        }
    }
}
