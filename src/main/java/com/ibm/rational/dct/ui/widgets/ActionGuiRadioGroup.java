/*
 * Group subtype with no added members; its factory method takes an EList of buttons.
 */
package com.ibm.rational.dct.ui.widgets;

public interface ActionGuiRadioGroup extends ActionGuiWidgetGroup {
}
