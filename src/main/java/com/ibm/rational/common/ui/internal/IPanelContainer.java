package com.ibm.rational.common.ui.internal;

/**
 * A container of a panel (view, dialog) that the panel's actions ask to refresh itself or to
 * select an object after they have run.
 */
public interface IPanelContainer {

	/**
	 * Refreshes the whole container.
	 */
	public void refresh();

	/**
	 * Refreshes the container; force requests a refresh even when nothing seems changed.
	 */
	public void refresh(boolean force);

	/**
	 * Refreshes the given object in the container.
	 */
	public void refresh(Object object);

	/**
	 * Selects the given object in the container.
	 */
	public void selectObject(Object object);
}
