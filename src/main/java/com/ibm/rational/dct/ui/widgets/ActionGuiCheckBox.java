/*
 * Button subtype with no added members; the factory builds it from an SWT Button.
 */
package com.ibm.rational.dct.ui.widgets;

public interface ActionGuiCheckBox extends ActionGuiButton {
}
