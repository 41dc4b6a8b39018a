package com.ibm.rational.dct.ui;

/**
 * This interface should be implemented by an extension to provide infopop information.
 * There are 2 methods here, the first is called by various view objects when the view 
 * becomes a custom view and when that custom view is getting built. A composite is 
 * created at this point and an infopop context id needs to be attached to that composite
 * so that when a user presses The Help key while in the composite, we know what
 * infopop information to display.
 * 
 * The second method is called to supply the infopop context id for
 * the action that this infopop extension is responsible for (wrapping.) Since 
 * several different actions may be wrapped in one of these objects, this method 
 * has an extra argument: actionID.
 */
public interface InfopopExtension 
{
	/**
	 * Get the actions infopop context id 
	 * @return Proudct_Name_Comp_ID.Problem_Tracker_Plugin.ITM_Action.category
	 */
	public String getContextId(String actionId);
	
	/**
	 * Get the actions infopop context id 
	 * @return Proudct_Name_Comp_ID.Problem_Tracker_Plugin.ITM_Action.category
	 */
	public String getContextIdForAction(String actionID);
}
