/*
 * EMF model object exposing a single EList of parameters.
 */
package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ParameterList extends EObject
{
	public EList getParameterList();
}
