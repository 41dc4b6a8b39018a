package com.ibm.rational.clearquest.ui.details.dialogs;

/**
 * Used for every ActionDetailDialog.
 * In eclipse environment, the "refresh" method is implemented in EclipseDialogContext.
 *
 */
public interface IDialogContext {
	/**
	 * Called to refresh whatever view the dialog was opened from.
	 */
	public void refresh();
}
