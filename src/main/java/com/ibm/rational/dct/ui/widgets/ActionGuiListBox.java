/*
 * Adds no members; the factory builds it from an SWT List and Button.
 */
package com.ibm.rational.dct.ui.widgets;

public interface ActionGuiListBox extends SWTActionGuiWidget {
}
