package com.ibm.rational.common.ui.internal;

/**
 * A panel container (typically a dialog) that can show a panel's error message and be closed by
 * the panel.
 */
public interface IErrorPanelContainer extends IPanelContainer {

	/**
	 * Shows the message (null clears it).
	 */
	public void setErrorMessageOnContainer(String errorMessage);

	/**
	 * Closes the container.
	 */
	public void closeContainer();
}
