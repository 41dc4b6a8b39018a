package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This interface is implemented by objects that serve as line items in menus. Menus
 * are available in the client-user interface for performing an action on the
 * selected artifact in the user interface.
 */
public interface ActionWidget extends EObject {

    /**
     * Returns the action to perform on the artifact when this action widget is selected.
     * .
     * @return 
     *          action instance
     */
    public abstract Action getAction();

    /**
	 * Sets the action to perform on the artifact when this action widget is selected.
	 * @param value 
	 *          action instance
	 */
    public abstract void setAction(Action value);

    /**
	 * Returns the user interface to use if this action widget is displayed in the client GUI.
	 * @return 
	 *         user interface instance
	 */
    public abstract UI getUI();

    /**
	 * Sets the user interface to use if this action widget is displayed in the client GUI.
	 * @param value 
	 *         user interface instance
	 */
    public abstract void setUI(UI value);

    /**
	 * Returns the help provider to use to display information about the action widget.
	 * @return
	 *        help provider
	 */
    public abstract HelpProvider getHelpProvider();

    /**
	 * Sets the help provider to use to display information about the action widget.
	 * @param value 
	 *         help provider
	 */
    public abstract void setHelpProvider(HelpProvider value);

    /**
	 * Perform the action when this widget is selected.
	 * @param targetArtifactList 
	 *      Ordered list of associated artifacts (if any) to do the action on. 
	 *      The first member of the list (index 0) is the target artifact.  The target artifact
	 *      is the artifact held by the source artifact that is clicked on. If the source 
	 *      artifact is the target then this parm will be an empty list.
	 * @param sourceArtifactType 
	 *      Indicates what artifact type provided the targetArtifactList for the action.
	 *	    This is normally the artifact type that is selected when the action is selected.
	 *      The same artifact type can appear in different locations in the user interface. If
	 *      desired this parm can be used to differentiate between locations.
	 * @param actionParmListValues 
	 *      List of parameter values of type ParameterList, If parameters are
	 *      required for doing the action. 
	 * @param theProviderLocation 
	 *      Server location to do the action on. If needed to actually perform 
	 *      the action on a remote server.
	 * @param fromMenu
	 *      Boolean to indicate whether or not the action is performed as a result 
	 * 		of a menu item selection
	 * @return 
	 *      ActionResult that indicates success or failure.
	 * @throws ProviderException 
	 */
    public abstract ActionResult doAction(EList targetArtifactList, ArtifactType sourceArtifactType, ParameterList actionParmListValues, ProviderLocation theProviderLocation, boolean fromMenu) throws ProviderException;

    /**
	 * Indicate whether the action widget is enabled for the current user.
	 * This method is also called to look for possible enablement before the display of the user interface.
	 * @return 
	 * 		true if the action widget is enabled, false otherwise.
	 */
    public abstract boolean getEnabled();

    /**
	 * Explicitly sets the indication of whether the action widget is enabled for the current user.
	 * This method is also called to set possible enablement before the display of the user interface.
	 * Enablement can be set locally or via a provider with access to back end security data.
	 */
    public abstract void setEnabled(boolean value);

}
