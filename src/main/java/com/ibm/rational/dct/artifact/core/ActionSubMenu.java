package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.common.util.EList;

/**
 * This interface is implemented by a widget that can represent a sub menu in a menu.
 */
public interface ActionSubMenu extends ActionWidget {

    /**
	 * Return an ordered list of the sub menu action widgets to display. 
	 *
	 * @return
	 * 		      Return an ordered list of the sub menu action widgets to display.
	 */
    public abstract EList getActionWidgetList();

}
