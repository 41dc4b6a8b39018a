/*
 * Adds no members; its factory method takes only a label and a form field.
 */
package com.ibm.rational.dct.ui.widgets;

public interface ActionGuiStaticTextWidget extends SWTActionGuiWidget {
}
