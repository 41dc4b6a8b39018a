package com.ibm.rational.dct.artifact.core;

/**
 * This interface is implemented by a widget that can represent a separator in a menu.
 *
 * @see 
 *      It is a specialized ActionWidget that represents a line in a menu that separates menu items.  
 *      An instance of this class has no artifact, action, user-interface or help-provider associated with it.
 */
public interface ActionSeparator extends ActionWidget {
} // ActionSeparator
