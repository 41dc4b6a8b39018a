/*
 * Adds a list of context-menu actions to the core widget type for SWT widgets.
 */
package com.ibm.rational.dct.ui.widgets;

import com.ibm.rational.dct.core.widget.ActionGuiWidget;

import org.eclipse.emf.common.util.EList;

public interface SWTActionGuiWidget extends ActionGuiWidget {
	
	public EList getContextMenuActions();
}
