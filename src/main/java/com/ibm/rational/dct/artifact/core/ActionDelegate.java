package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This interface is implemented by classes that act as a delegate of a class.
 * For each artifact action in a provider adapter's model, there can be one of these.
 * It is used as a reference in the action to the object that actually implements the action.
 */
public interface ActionDelegate extends EObject {

//	---------------------------------------------------------------------------
    /**
	 * Gets the name of the action delegate.
	 * 
	 * @return 
	 *            The name of the action delegate.
	 */
    public abstract String getName();

//	---------------------------------------------------------------------------
    /**
	 * Performs the action associated with the delegate,
	 * and returns the result.
	 * 
	 * @param assocArtifactList
	 *            List of artifacts that are associated with the request artifact.
     *
	 * @param actionParameterList
	 *            List of parameters and parameter values for the action
	 *
	 * @param providerLocation
	 * 		          Current providerLocation specified in the action widget
	 *
	 * @return 
	 *            Result of the action.
	 */
    public abstract ActionResult performAction(Action action, EList assocArtifactList, ParameterList actionParameterList, ProviderLocation providerLocation);

}
