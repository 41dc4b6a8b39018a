/*
 * A text field that shows the record a duplicate points to and can open that record. The widget
 * stays disabled whatever callers pass. It offers details whenever its text is non-empty.
 * showSelection looks the text up through the owning artifact's type and opens an actionable
 * dialog.
 */
package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.impl.ActionGuiStyledTextImpl;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.swt.custom.StyledText;

public class CQActionGuiDuplicateBase extends ActionGuiStyledTextImpl {

    /**
     * Constructor for CQActionGuiDuplicateBase.
     */
    public CQActionGuiDuplicateBase(
        WidgetLabel label,
        StyledText textField,
        FormField parameter) {
        super(label, textField, parameter);
        // Disables the widget at construction, so it is locked before any caller calls setEnabled.
        setEnabled(false);
    }
    
    public void setEnabled(boolean enabled) {
        super.setEnabled(false); // always disabled, whatever the caller asks
    }
    
    // Overrides from ActionGuiStyledTextImpl

    public boolean canShowDetails() {
        // Any text counts, so even a value that names no record turns details on.
        if (((StyledText) getWidget()).getText().length() > 0)
            return true;
        else
            return false;
    }

    public void showSelection() throws ProviderException {
        // The lookup goes through the owning artifact's type, so without an artifact there is
        // nothing to resolve.
        if (getArtifact() == null)
            return;
        if (canShowDetails()) {
            try {
                DialogManager.openActionableDialog(
                    getWorkbenchShell(),
                    ((CQArtifactType) getArtifact().getArtifactType()).getArtifact(
                        ((StyledText) getWidget()).getText(),
                        LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL),
                    null);
            } catch (CQException ex) {
                // A lookup error is rethrown as an error-level ProviderException for the caller,
                // instead of being fired as an event.
                throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
            }
        }
    }

}
