/*
 * Two refresh callbacks; the second also takes a preserve flag and a wait in milliseconds.
 */
package com.ibm.rational.dct.core.util;

public interface IRefreshSelectionEventListener {
	public void refreshSelected(boolean checkIfPreviouslySet);
	public void refreshSelected(boolean preserveSelection, long waitForMs);
}
