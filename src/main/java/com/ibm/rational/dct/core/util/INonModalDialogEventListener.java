/*
 * Callbacks for a non-modal dialog opening, closing, being force-closed, or changing its tooltip.
 */
package com.ibm.rational.dct.core.util;

public interface INonModalDialogEventListener
{
	public void nonModalDialogOpened();
	public void nonModalDialogClosed();
	public void nonModalDialogForceClosed();
	public void toolTipUpdate(String msg);
}
