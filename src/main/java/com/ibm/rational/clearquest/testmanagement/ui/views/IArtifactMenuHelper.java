package com.ibm.rational.clearquest.testmanagement.ui.views;

import java.util.Collection;

import org.eclipse.jface.action.IMenuManager;

/***
 * Provides support for adding menu actions to the context menu for the artifact tree.
 * 
 */
public interface IArtifactMenuHelper 
{
	/**
	 * Implementations need to add the Menu Items to menuManager. These menu items would be mostly
	 * for the selected artifacts
	 * @param artifacts selected artifacts by the users of the views
	 * @param menuManager 
	 */
	void addActionsToContextMenu(Collection artifacts, IMenuManager menuManager); 
}
