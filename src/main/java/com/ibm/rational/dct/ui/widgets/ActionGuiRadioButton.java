/*
 * Button subtype with no added members; the factory wraps an SWT Button.
 */
package com.ibm.rational.dct.ui.widgets;

public interface ActionGuiRadioButton extends ActionGuiButton {
}
