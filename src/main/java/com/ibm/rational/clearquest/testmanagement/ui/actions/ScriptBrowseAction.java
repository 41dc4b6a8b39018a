package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.common.ui.internal.IPanelContainer;

/**
 * Browse action fixed to the "script" kind.
 */
public class ScriptBrowseAction extends CQTMBrowseAction
{	
	/**
	 * Constructor for the action.
	 * @param container is the panelcontainer the action was generated for
	 * @param name is the name of the action
	 */	
	public ScriptBrowseAction( IPanelContainer container, String name)
	{
		// "script" is passed as the third argument to the base browse action.
		super(container, name, "script");
	}
}
