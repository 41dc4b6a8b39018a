/*
 * Callback contract that is notified after a refresh action runs.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views;

public interface IRefreshActionListener
{
	
	
	public void refreshActionPerformed(RefreshActionEvent e);

}
