/*
 * Adds no members; the factory builds it from an SWT CCombo.
 */
package com.ibm.rational.dct.ui.widgets;

public interface ActionGuiCComboBox extends SWTActionGuiWidget {
}
