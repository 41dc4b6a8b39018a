package com.ibm.rational.clearquest.core.dctprovider.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQParameter;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQActionImpl;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

/**
 * An action supported by a provider.
 */
public abstract class ProviderAction extends CQActionImpl {

	/**
	 * Construct a provider action with the indicated name and of the indicated
	 * type.
	 * 
	 * @param name
	 *            Name of action.
	 * @param type
	 *            Type of action.
	 */
	protected ProviderAction(String name, int type) {
		super(name, type);
	}

	/**
	 * Construct a provider action with the indicated name.
	 * 
	 * @param name
	 *            Name of action.
	 */
	protected ProviderAction(String name) {
		super(name);
	}

	/**
	 * Passes no name to the superclass.
	 */
	public ProviderAction() {
		super();
	}

	/**
	 * Do the actual work of this action.
	 * 
	 * @param artifacts
	 *            Selected artifacts for which the action should work.
	 * @param parms
	 *            Parameters used to do the work of this action.
	 * @param provider
	 *            Provider against which the action is to be done.
	 * @return An action result indicating success or failure of the action.
	 */
	public abstract ActionResult doActionInternal(EList artifacts,
			ParameterList parms, ProviderLocation provider)
			throws ProviderException;

	/**
	 * Return the user interface model used to get parameters for this action.
	 * 
	 * @param artifacts
	 *            Artifacts selected in the selection window for which this
	 *            action applies.
	 * @param provider
	 *            Information used to access the provider data.
	 * @return A parameter list used to provide necessary input for the action
	 *         and into which results of the execution of the action can be
	 *         placed.
	 */
	public abstract ParameterList getParameterList(EList artifacts,
			ProviderLocation provider) throws ProviderException;

    /**
     * Create a blank CQ Parameter object.
     * 
     * @return the blank parm.	
     */
	protected CQParameter createBlankParm() {
		CQParameter parm = DctproviderFactory.eINSTANCE.createCQParameter();
		// A descriptor is attached because callers read getDescriptor() straight away, for example
		// to add choices.
		parm.setDescriptor(CoreFactory.eINSTANCE
				.createParameterDescriptor());
		return parm;
	}

    /**
     * Find a parameter in our parm list given its name.
     * 
     * @param name the name of the parameter to find.
     * 
     * @return The found parm or null if none. 
     */
	protected Parameter findParameter(String name) {
		// Searches parmList, so getParameterList must have filled it first. Names match exactly
		// and case-sensitively, and the first match wins when names repeat.
		for (Iterator iter = parmList.getParameterList().iterator(); iter
				.hasNext();) {
			Parameter parm = (Parameter) iter.next();
			if (parm.getName().equals(name))
				return parm;
		}
		// Callers that dereference the result without a check will throw when the name is absent.
		return null;

	}

    /**
     * Create a CQ parm object that can be set to be readonly.
     * @param editable whether the parm may be edited.
     * @return a new parm.
     */
    protected CQParameter createBlankParm(boolean editable) {
        CQParameter parm = createBlankParm();
        // The read-only flag is the inverse of editable.
        parm.setReadOnly(!editable);
        return parm;
    }

}
