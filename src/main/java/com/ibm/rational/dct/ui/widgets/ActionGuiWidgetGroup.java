/*
 * Brings the core ActionGuiGroupWidget into this package; the factory can wrap an SWT Group.
 */
package com.ibm.rational.dct.ui.widgets;

import com.ibm.rational.dct.core.widget.ActionGuiGroupWidget;

public interface ActionGuiWidgetGroup extends ActionGuiGroupWidget {
}
