package com.ibm.rational.dct.ui;

import com.ibm.rational.common.ui.internal.IPanelContainer;

import java.util.List;

/**
 * This interface defines what is required of a class in order to add Actions to a panel container
 * 
 */
public interface ActionExtensionProvider
{
    /**
     * Return a list of Actions to add to a panel container
     * 
     * @param panelContainer The current context for the Actions
     * @param actions The Actions this provider should add to
     * @return The Actions
     */
    public List getActions(IPanelContainer panelContainer, List actions);
}
