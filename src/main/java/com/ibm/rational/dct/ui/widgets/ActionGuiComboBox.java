/*
 * Adds nothing to ActionGuiDropComboBox; the factory builds both from an SWT Combo.
 */
package com.ibm.rational.dct.ui.widgets;

public interface ActionGuiComboBox extends ActionGuiDropComboBox {
}
