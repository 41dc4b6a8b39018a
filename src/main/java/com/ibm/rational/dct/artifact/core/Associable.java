package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;

/**
 * This interface is implemented by any object that can contain a list of associated
 * artifacts.The Associable interface is extended by other interfaces when inheritance
 * is needed. 
 * Optional artifact attributes are supported though and used by the providers.
 */
public interface Associable extends EObject {

    /**
	 * Get an ordered list of associated objects-- which can be any artifact objects.
	 *
	 * @return an ordered list of associated artifact objects (it can be an empty list),
   *         the objects are of type: ArtifactType or Artifact.
	 */
    public abstract EList getAssociationList() throws WrappedException;

    /**
	 * Refresh the target structure.
	 * If there is an attribute that holds a list of associated objects,
	 * that list is refreshed. 
	 *
	 * @return 
	 * 			result of action taken
	 */
    public abstract ActionResult refreshAssociationList() throws ProviderException;

    /**
	 * Get the UI to use, this finds a matching UI, if necessary will go back to provide
	 * to get it.
	 *
	 * @see
	 *      This get call overriding base class.
	 *
	 * @return 
	 *      returns the user interface associated with this Artifact
	 */
    public abstract UI getUi();

    /**
	 * Get the UI to use, this finds a matching UI, if necessary will go back to provide
	 * to get it. Used by subclass, mainly to handle nested objects.
	 *
	 * @return
	 * 		returns the appropriate User Interface for this associable
	 */
    public abstract UI getUi(Associable nodeForObjectNeedingUI);

    /**
	 * The provider location that provided this associable.
	 *
	 * @return 
	 *      provider location
	 */
    public abstract ProviderLocation getProviderLocation();

    /**
	 * Sets the provider location that provided this associable.
	 *
	 * @param value 
	 *      provider location
	 */
    public abstract void setProviderLocation(ProviderLocation value);

    /**
	 * Gets an definitive ordered action widget list for this Associable.
	 *
	 * @return 
	 * 		The ordered list of ActionWidgets associated with this Associable.
	 * 		If the valve returned is null, then we don't know. The applications
	 * 		should go to the artifact provider to ask.
	 */
    public abstract EList getActionWidgetList() throws WrappedException;

    /**
	 * Gets a definitive ordered list of all actions that can be done to
	 * the artifact represented by this associable.
	 *
	 * @return 
	 * 			An ordered list of Actions.
	 */
    public abstract EList getActionList() throws WrappedException;

    /**
	 * Compares this associable to another object.
	 * 
	 * @param otherObject
	 *            Object to be compared.
	 *
	 * @return   
	 * 			boolean result.
	 */
    public abstract boolean equals(java.lang.Object otherObject);

}
