/*
 * Adds applyFont to the core label so an SWT Font can be applied.
 */
package com.ibm.rational.dct.ui.widgets;

import com.ibm.rational.dct.core.widget.WidgetLabel;

import org.eclipse.swt.graphics.Font;

public interface SWTWidgetLabel extends WidgetLabel {

	public void applyFont(Font font);
}
