/*
 * An editable combo variant of the drop combo. It keeps the parameter in step with the typed text
 * for some fields, and it bases the details check on the combo's selection instead of on the
 * parameter value.
 */
package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.widget.WidgetLabel;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;

public class CQActionGuiComboBox extends CQActionGuiDropComboBox {

	public CQActionGuiComboBox() {
		super();
		
	}

	/**
	 * Constructor for CQActionGuiComboBox
	 */
	public CQActionGuiComboBox(WidgetLabel label, Combo inCombo,
			Parameter parameter) {
		super(label, inCombo, parameter);
		// Only the full constructor hooks the listener, so a widget built with the no-argument
		// constructor never pushes typed text into its parameter.
		hookListener();
	}
	
	/**
	 * Hooks a modify listener that copies the combo text into the parameter
	 * when the field is required or has dependent fields.
	 */
	private void hookListener() {		
		final Combo combo = (Combo) getWidget();
		combo.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
			    // Only required fields, or fields that other fields depend on, get each text
			    // change copied into the parameter at once.
			    if (getParameter().getDescriptor().isRequired() || ((FormField)getParameter()).getWebDependentFields().size() > 0) {
			        setParameterValue(combo.getText());
			    }
			}
		});
	}

	
	//
	// Overrides of CQActionGuiDropComboBox
	//
    public boolean canShowDetails() {
        Combo combo = (Combo) getWidget();
        // Index -1 means no list item is selected, for example after text was typed by hand, so
        // details are refused even for reference fields.
        if (combo.getSelectionIndex() == -1)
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
