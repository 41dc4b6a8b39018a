/*
 * A drop-down combo for ClearQuest fields that can open the record named by its current text.
 * canShowDetails enables details only for non-empty reference and reference-list values.
 * showSelection resolves the combo text to an artifact through the form field's artifact type,
 * loading all attributes, and opens an actionable dialog in the workbench shell. The editable
 * combo box extends this class and replaces only the details check.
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
import com.ibm.rational.dct.ui.widgets.impl.ActionGuiDropComboBoxImpl;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.swt.widgets.Combo;

public class CQActionGuiDropComboBox extends ActionGuiDropComboBoxImpl {

    public CQActionGuiDropComboBox() {
        super();
    }

    /**
     * Constructor for CQActionGuiDropComboBox.
     */
    public CQActionGuiDropComboBox(WidgetLabel label, Combo inCombo, Parameter parameter) {
        super(label, inCombo, parameter);
    }
    
    public void showSelection() {
        // The widget is cast to Combo, so the widget must be built with a Combo.
        Combo combo = (Combo) getWidget();
        String key = combo.getText();
        ArtifactType at = ((FormField) getParameter()).getArtifactType();
        // Without an artifact type there is no record set to search, so the method returns without
        // opening anything.
        if (at == null)
            return;
        try {
            Artifact art =
                ((CQArtifactType) at).getArtifact(
                    key,
                    LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
            // A key that matches no record gives null, and no dialog opens.
            if (art == null)
                return;
            DialogManager.openActionableDialog(getWorkbenchShell(), art, null);
        } catch (CQException ex) {
            // A CQException does not propagate; it is fired as an exception event with no source
            // and code 0.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(
                null,
                0,
                ex);
        }
    }
    
    public boolean canShowDetails() {
        // An empty value refuses details before the attribute type is checked; toString means the
        // value must not be null.
        if (getParameter().getValue().toString().length() == 0)
            return false;
        switch (getParameter().getDescriptor().getType().getValue()) {
            case CQAttributeType.REFERENCE:
            case CQAttributeType.REFERENCE_LIST:
            return true;
            default:
            return false;
        }
    }
}
