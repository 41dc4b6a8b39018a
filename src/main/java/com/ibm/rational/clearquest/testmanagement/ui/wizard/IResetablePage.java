package com.ibm.rational.clearquest.testmanagement.ui.wizard;

/**
 * This interface exists because the displayed wizard is reused with the values
 * retained. If this interface is implemented, the page can be reinitialized
 * with defaults when a new wizard is launched
 */
public interface IResetablePage {
	/**
	 * Restores the page's default values before a reused wizard is shown again.
	 */
	public abstract void resetPage();
}
