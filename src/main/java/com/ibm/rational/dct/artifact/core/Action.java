package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This interface is implemented by Actions that users can perform on artifacts.
 * For example: update CQ, unix integrate, etc. These actions are created by the
 * developer of the provider adapter and added to artifact types.
 */
public interface Action extends EObject {

    /**
	 * Returns the name of the action.
	 * @return 
	 *      Returns the name of the action.
	 */
    public abstract String getName();

    /**
	 * Gets the action widget for this action.
	 * @return
	 *      Returns the action widget for this action.
	 */
    public abstract ActionWidget getActionWidget();

    /**
	 * Sets the action widget for this action.
	 * @param value 
	 *      The action widget for this action.
	 */
    public abstract void setActionWidget(ActionWidget value);

    /**
	 * Perform the action.
	 * @param assocArtifactList 
	 *      Ordered list of associated artifacts (if any) to do the action on. 
	 *      The first member 	of the list (index 0) is the topmost artifact.
	 * @param parameterValueList 
	 *      List of parameter values of type ParameterList. If parameters are
	 * 		required for doing the action.
	 * @param aLocation 
	 *      Server location to do the action on. If needed to actually perform 
	 *      the action on a remote server.
	 * @return 
	 *      ActionResult that indicates success or failure.
	 */
    public abstract ActionResult doAction(EList assocArtifactList, ParameterList parameterValueList, ProviderLocation aLocation) throws ProviderException;

    /**
	 * Perform the action by internally executing another action. Note: this method shall
	 * be called by the ActionWidget doAction(...) only.
	 * @param assocArtifactList
	 *      Ordered list of associated artifacts (if any) to do the action on. 
	 *      The first member 	of the list (index 0) is the topmost artifact.
	 * @param parameterValueList
	 *      List of parameter values of type ParameterList. If parameters are
	 * 		required for doing the action.
	 * @param aLocation
	 *      Server location to do the action on. If needed to actually perform 
	 *      the action on a remote server.
	 * @return
	 *      ActionResult that indicates success or failure.
	 * @throws ProviderException 
	 */
    public abstract ActionResult doActionInternal(EList assocArtifactList, ParameterList parameterValueList, ProviderLocation aLocation) throws ProviderException;

    /**
	 * Cancels/stops the execution of the action.
	 * @return 
	 *      ActionResult that indicates success or failure.
	 */
    public abstract ActionResult cancelAction(EList assocArtifactList, ParameterList parameterValueList, ProviderLocation aLocation) throws ProviderException;

    /**
	 * Gets the list of parameters required for doing the action. If used current 
	 * default parameters should be pre-filled everywhere possible.
	 * @param assocArtifactList
	 * 		Ordered list of associated artifacts (if any) to do the action on. The
	 * 		first member 	of the list (index 0) is the topmost artifact.
	 * @param aLocation
	 * 		Server location to do the action on. If needed to actually perform the
	 * 		action on a remote server.
	 * @return
	 * 		Returns the list of parameters to be used when doing the action. 
	 * 		Returns null if no parameters.
	 * @throws ProviderException 
	 * @see ParameterList, ParameterDescriptor, Parameter
	 */
    public abstract ParameterList getParameterList(EList assocArtifactList, ProviderLocation aLocation) throws ProviderException;

    /**
	 * Is a request to perform this action cancelable.
	 * @return
	 * 			True if cancelable, otherwise false.
	 */
    public abstract boolean isActionCancelable();

    /**
	 * Indicates the provider location to use for this action. 
	 *
	 * @return aLocation
	 * 			Returns the provider location to use for this action.
	 * @see ProviderLocation
	 */
    public abstract ProviderLocation getProviderLocation();

    /**
	 * Refresh the ParameterList for dependent parameters and choices.  
	 * @param oldParmList
	 * 			List of parameter values of type ParameterList. If parameters are
	 * 			required for doing the action.
	 * @throws ProviderException
	 */
    public abstract void refreshParameters(EList oldParmList) throws ProviderException;

    /**
	 * Set the value of a parameter in a parameter list. 
	 * @param parameter
	 * 				aParameter parameter to be updated.
	 * @param parmListToBeUpdated
	 * 				the ParameterList to use.
	 * @param assocArtifactList
	 *      Ordered list of associated artifacts (if any) to do the action on. 
	 *      The first member of the list (index 0) is the topmost artifact.
	 * @return ActionResult
	 * 				that indicates success or failure.
	 */
    public abstract ActionResult setParameterValue(Parameter parameter, ParameterList parmListToBeUpdated, EList assocArtifactList);

    /**
     * Return a list of parameters that have invalid values, in other words,
     * whose parameter values do not satisfy their constraints
     * (for example, they are missing, too long or not in some list of valid values).
     * 
     * If the ParameterList is empty, then the first error has been sorted out and 
     * this method can be called again for other possible problems.
     * 
     * This information can be used on a later call to refreshParameters(...)
     * so that the provider can update the ParameterList correctly.
     * 
     * @return
     * 			Returns null if no parameters with errors.
     */
    public abstract EList getInvalidFieldNames();

    /**
	 * Return the end user message text for a widget that caused an action to be performed 
	 * and returned by this action. The text is of the form "Performing..." while the
	 * action is being performed; "No Selection" when the widget causes no action.
	 * 
	 * @return
	 * 			Content of "message" text.
	 */
    public abstract String getMessageText();

    /**
	 * Set the end user message text for a widget that caused an action to be performed 
	 * and returned by this action. The text is of the form "Performing..." while the
	 * action is being performed; "No Selection" when the widget causes no action.
	 * Providers could set this text to something more specific.
	 * 
	 * @param value
	 * 			The content of "message" text.
	 */
    public abstract void setMessageText(String value);
}
