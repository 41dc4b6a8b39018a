/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models): base of every model object.
 */
package org.eclipse.hyades.models.common.common.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A model object whose features are those of its EClass, kept by EMF's dynamic storage; the typed
 * accessors of the sub-classes read and write them by name.
 */
public class CommonEObjectImpl extends DynamicEObjectImpl
{
	protected Object get(String feature)
	{
		return eGet(eClass().getEStructuralFeature(feature));
	}

	protected void set(String feature, Object value)
	{
		eSet(eClass().getEStructuralFeature(feature), value);
	}

	protected EList list(String feature)
	{
		return (EList)get(feature);
	}
}
