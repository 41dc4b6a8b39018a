/*
 * Reacts to a refresh action by refreshing the shared ViewManager first, then the registration
 * view part.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ViewManager;

public class ViewRefreshListener  implements IRefreshActionListener
{

	public void refreshActionPerformed(RefreshActionEvent e)
	{
		try
		{
			// If this throws, the view part refresh is skipped and the exception does not reach
			// the caller.
			ViewManager.getInstance().refresh();
			ViewRegistrationViewPart.refresh();
		} catch (CQServiceException e1)
		{
			
		}
	}
	

}
