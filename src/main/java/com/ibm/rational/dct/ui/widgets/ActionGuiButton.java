package com.ibm.rational.dct.ui.widgets;

import com.ibm.rational.dct.artifact.core.Action;

/**
 * A button widget bound to an Action, with hooks named to run before and after a click.
 */
public interface ActionGuiButton extends SWTActionGuiWidget {

	/**
	 * @return Returns the preClickHook.
	 */
	public String getPreClickHook();

	/**
	 * @param preClickHook The preClickHook to set.
	 */
	public void setPreClickHook(String preClickHook);
		
	/**
	 * @return Returns the postClickHook.
	 */
	public String getPostClickHook();

	/**
	 * @param postClickHook The postClickHook to set.
	 */
	public void setPostClickHook(String postClickHook);

	/**
	 * @return Returns the action.
	 */
	public Action getAction();

	/**
	 * @param action The action to set.
	 */
	public void setAction(Action action);

	/**
	 * Runs the hook held by getPreClickHook.
	 */
	public void firePreClickHook();
	
	/**
	 * Runs the hook held by getPostClickHook.
	 */
	public void firePostClickHook();
	
	/**
	 * @return Returns the button type.
	 */
	public int getButtonType();
	
}
