/*
 * EMF model object exposing an EList of parameters and a query string.
 */
package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface QueryParameterList extends EObject
{
	public EList getParameterList();
	public String getQueryString();
}
