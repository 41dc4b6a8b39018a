/*
 * Adds no members; the factory builds it from a label and SWT Text.
 */
package com.ibm.rational.dct.ui.widgets;

public interface ActionGuiPasswordFieldWidget extends SWTActionGuiWidget {

}
