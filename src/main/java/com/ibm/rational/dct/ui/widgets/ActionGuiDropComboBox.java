/*
 * Adds no members; the factory builds it from a label, a Combo and a form field.
 */
package com.ibm.rational.dct.ui.widgets;

public interface ActionGuiDropComboBox extends SWTActionGuiWidget {

}
