/*
 * Sets out the callback contract: concrete subclasses must supply authentication for a provider
 * location, accept a message, and report whether authentication was canceled. doAction has a
 * default that performs nothing and returns a result carrying the ERROR reason code and a
 * looked-up message. Subclasses that handle actions override doAction; the others inherit this
 * reply.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.Callback;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class CallbackImpl extends EObjectImpl implements Callback {
	protected CallbackImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return CorePackage.eINSTANCE.getCallback();
	}

	abstract public Authentication getAuthentication(ProviderLocation prov);

	abstract public void setMessage(String msg);

	abstract public boolean authenticationCanceled();

	/**
	 * Default implementation: reports that the action is not implemented.
	 */
	public ActionResult doAction(ActionWidget ag, ArtifactType ctype, EList arts, ParameterList parms,
			ProviderLocation loc) throws ProviderException {
		// A fresh result is created through the factory singleton for each call, so callers never
		// share a result object.
		ActionResult res = CoreFactory.eINSTANCE.createActionResult();
		// The ERROR reason code marks the action as not performed; callers must read the code, not expect
		// an exception.
		res.setReasonCode(ActionResult.ERROR);
		// The message text is looked up by key from the Messages resource bundle rather than
		// written inline.
		res.setMessage(Messages.getString("Provider.error.notimplemented"));
		return res;
	}

}
